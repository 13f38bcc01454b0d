package main.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import main.global.GlobalVar;
import main.gui.Common.ImageClass;

import project.api.data.Device;

/**
 * Image tab of a device, in the device properties dialog and the device wizard. The image is
 * picked from the server's device images through EquipImageChooserDialog, which writes the chosen
 * path into the device.
 */
public class DeviceSettingsPanel extends PropertiesPanel {

    public DeviceSettingsPanel(JDialog parent, Device dDevice, boolean canRevise) {
        initComponents();

        myParent = parent;
        device = dDevice;
        origImagePath = device.getImagePath();

        showImage();
        // Stores the device's current image path under the preference key "Device.ImageNode"
        // before the image chooser can be opened.
        GlobalVar.userPreferences.put("Device.ImageNode", device.getImagePath());

        imageButton.setEnabled(canRevise);
    }

    private void showImage() {
        imageIcon.setIcon(ImageClass.sizeImage(device.getIcon(GlobalVar.strHttp + GlobalVar.ServerIpAddress
                + GlobalVar.strHttpPort), 48));
    }

    private void initComponents() {
        imageLabel = new JLabel();
        imageIcon = new JLabel();
        imageButton = new JButton();

        imageLabel.setText("Image:");

        imageIcon.setHorizontalAlignment(SwingConstants.CENTER);
        imageIcon.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

        imageButton.setText("Change...");
        imageButton.setToolTipText("Select the device image");
        imageButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                imageButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(imageLabel)
                .addGap(18, 18, 18)
                .addComponent(imageIcon, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(imageButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(imageLabel)
                    .addComponent(imageIcon, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                    .addComponent(imageButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * An IOException from the chooser leaves the device's image unchanged.
     */
    private void imageButtonActionPerformed(ActionEvent evt) {
        try {
            EquipImageChooserDialog dlg = new EquipImageChooserDialog(myParent, true, device);
            if (dlg.showModalDialog() == EquipImageChooserDialog.SELECT_RETURN_CODE) {
                showImage();
            }
        } catch (IOException e) {
        }
    }

    /**
     * The chosen image is already in the device, so there is nothing more to save.
     */
    @Override
    public boolean updateData() {
        return true;
    }

    public boolean anyFieldsChanged() {
        return !origImagePath.equals(device.getImagePath());
    }

    private final JDialog myParent;
    private final Device device;
    private final String origImagePath;

    private JButton imageButton;
    private JLabel imageIcon;
    private JLabel imageLabel;
}
