/*
 * Modal dialog that saves an existing topology under a new name and lets the user choose whether
 * it is visible to all users or only the current one. The constructor records the source name,
 * builds the widgets, makes OK the default button and shows the dialog centred on the owning
 * panel's window. The radio handlers keep bGlobalAvailability in step with the selection. The OK
 * handler sends the old name, the trimmed new name, the current user and that flag to the server
 * through PacketAPI.SaveAsTopology. It closes the dialog only on a zero status; otherwise it shows
 * the API's error text and leaves the dialog open.
 */
package main.gui;

import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import main.global.GlobalVar;

import project.api.PacketAPI;

public class NewTopologyDialog extends JDialogX

{
    /** Creates new form NewTopologyDialog */
    public NewTopologyDialog(FloatablePanel pp, String name)
    {
        // Passing true makes the dialog modal over the panel's window, and the same window is used
        // below as the reference for centring.
        super(pp.getWindow(), true);   // set modal

        // Kept for the save call in the OK handler as the name of the topology being copied;
        // nothing here checks it.
        oldName = name;

        initComponents();
        // Pressing Enter triggers OK through the root pane's default button. This must follow
        // initComponents, which creates jButtonOk.
        getRootPane().setDefaultButton(jButtonOk);
        jFormattedTextFieldName.setTextLimit(50);    // limit the name length

        // Leaves Global selected so the radio buttons agree with the initial true of
        // bGlobalAvailability.
        jRadioButtonGlobal.setSelected(true);

        // Centres the dialog over the owning window before it is made visible. All fields the
        // handlers use are already set by this point.
        setLocationRelativeTo(pp.getWindow());
        setVisibleNoOverrideLocation(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents()
    {

        buttonGroupAvailability = new ButtonGroup();
        jLabel1 = new JLabel();
        jRadioButtonGlobal = new JRadioButton();
        jRadioButtonUserOnly = new JRadioButton();
        jButtonOk = new JButton();
        jButtonCancel = new JButton();
        jFormattedTextFieldName = new ExtTextField();

        // Normal close behaviour. The OK handler switches it off only while the server call is
        // running.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("New Topology");
        setModalExclusionType(getModalExclusionType());
        setResizable(false);

        jLabel1.setText("New Topology Name:");

        buttonGroupAvailability.add(jRadioButtonGlobal);
        jRadioButtonGlobal.setSelected(true);
        jRadioButtonGlobal.setText("Visible to all");
        jRadioButtonGlobal.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRadioButtonGlobal.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jRadioButtonGlobal.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jRadioButtonGlobalActionPerformed(evt);
            }
        });

        buttonGroupAvailability.add(jRadioButtonUserOnly);
        jRadioButtonUserOnly.setText("Visible to this user only");
        jRadioButtonUserOnly.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRadioButtonUserOnly.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jRadioButtonUserOnly.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jRadioButtonUserOnlyActionPerformed(evt);
            }
        });

        jButtonOk.setText("OK");
        buttonGroupAvailability.add(jButtonOk);
        jButtonOk.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonOkActionPerformed(evt);
            }
        });

        jButtonCancel.setText("Cancel");
        buttonGroupAvailability.add(jButtonCancel);
        jButtonCancel.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonCancelActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(26, 26, 26)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jRadioButtonGlobal)
                                .addGap(18, 18, 18)
                                .addComponent(jRadioButtonUserOnly))
                            .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jFormattedTextFieldName, GroupLayout.PREFERRED_SIZE, 242, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(54, 54, 54)
                        .addComponent(jButtonOk)
                        .addGap(46, 46, 46)
                        .addComponent(jButtonCancel)))
                .addContainerGap(26, Short.MAX_VALUE))
        );

        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jButtonCancel, jButtonOk});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(28, 28, 28)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jFormattedTextFieldName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(35, 35, 35)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jRadioButtonGlobal)
                    .addComponent(jRadioButtonUserOnly))
                .addGap(38, 38, 38)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonCancel)
                    .addComponent(jButtonOk))
                .addGap(31, 31, 31))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Runs when the user clicks the user-only button. Together with the Global handler below, it
     * keeps bGlobalAvailability matching the visible choice.
     */
    private void jRadioButtonUserOnlyActionPerformed(java.awt.event.ActionEvent evt) // GEN-FIRST:event_jRadioButtonUserOnlyActionPerformed
    {
        bGlobalAvailability = false;
    }

    private void jRadioButtonGlobalActionPerformed(java.awt.event.ActionEvent evt) // GEN-FIRST:event_jRadioButtonGlobalActionPerformed
    {
        bGlobalAvailability = true;
    }

    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) // GEN-FIRST:event_jButtonCancelActionPerformed
    {
        dispose();
    }

    /**
     * A blank name shows an error and keeps the dialog open so the user can try again. A failed
     * save also keeps it open, and only a zero status from SaveAsTopology closes it.
     */
    private void jButtonOkActionPerformed(java.awt.event.ActionEvent evt) // GEN-FIRST:event_jButtonOkActionPerformed
    {
        String  newName = jFormattedTextFieldName.getText().trim();
        PacketAPI   packetApi;
        String      user;
        long        stat;

        if(newName.length() != 0)
        {
            // The wait cursor and DO_NOTHING_ON_CLOSE cover the blocking server call, so the user
            // can see it is busy and cannot close the window mid-save. Both are restored as soon
            // as the call returns, whatever the status.
            CursorControl.startWaitCursor(this);
            setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            user = GlobalVar.appMain.getCurrentUser();
            packetApi = new PacketAPI();
            // The flag on the packet manager panel is set before the request is sent, whether or
            // not the save then succeeds.
            GlobalVar.packetManagerPanel.setInitiatedNewCircCmd(true);

            // Zero means success. Any other value is treated as an error, and its text is read
            // back from this same packetApi object.
            stat = packetApi.SaveAsTopology(GlobalVar.serverHandle, oldName, newName, user, bGlobalAvailability);

            CursorControl.stopWaitCursor(this);
            setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

            if(stat != 0)
            {
                JOptionPane.showMessageDialog(this, packetApi.getErrorString(), "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            else
            {
                dispose();
            }
        }
        else
        {
            JOptionPane.showMessageDialog(this, "Must specify a Topology name!", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Package-private, unlike the widgets. It starts true to match the Global button, which is
     * selected by default.
     */
    boolean bGlobalAvailability = true;
    String   oldName = null;
    private ButtonGroup buttonGroupAvailability;
    private JButton jButtonCancel;
    private JButton jButtonOk;
    private ExtTextField jFormattedTextFieldName;
    private JLabel jLabel1;
    private JRadioButton jRadioButtonGlobal;
    private JRadioButton jRadioButtonUserOnly;
}
