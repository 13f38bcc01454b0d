/*
 * Panel where the user names a port, or gives a shared name prefix when several ports are
 * configured, and may enter transmit and receive suffixes for two subports. The constructor fills
 * the fields from the switch's defaults and shows or hides controls by switch type and model.
 * updateData later checks the input, writes the trimmed name into the port it was given and keeps
 * the suffixes, which the getters return and getError explains on failure. initComponents must run
 * first in the constructor, because every widget it creates is used right after.
 */
package main.gui;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import main.global.GlobalVar;

import project.api.constants.SwitchConstants;
import project.api.data.Port;
import project.api.data.Switch;

public class PortWizardNamePanel extends JPanel {

    /**
     * multi is true when several ports are configured at once; it turns the name field into an
     * optional prefix that may be left empty.
     */
    public PortWizardNamePanel(Port dPort, boolean multi) {
        initComponents();
        Switch swi = GlobalVar.SystemData.getSwitch(dPort);
        // On switches of model 20 the whole suffix area is hidden.
        if (swi.getModel() == 20) {
            jPanel1.setVisible(false);
        }

        multiRev = multi;
        extTextFieldRcv.setTextLimit(3);
        extTextFieldXmit.setTextLimit(3);

        // The suffix controls are visible only on Blaze switches, but the hidden fields are still
        // filled with the switch's default suffixes below, and updateData still checks and keeps
        // them.
        if (swi.getType() != SwitchConstants.I_SWITCH_TYPE_BLAZE) {
            jLabel1.setVisible(false);
            prefixLabel1.setVisible(false);
            prefixLabel2.setVisible(false);
            extTextFieldRcv.setVisible(false);
            extTextFieldXmit.setVisible(false);
        }

        // Multi mode starts the field with the switch's port prefix and allows 35 characters.
        // Single mode allows 50 and pre-fills prefix, a space and the current name; prefix "SW1"
        // and name "P5" give "SW1 P5". An empty prefix leaves a leading space, which updateData
        // trims off.
        if (multi) {
            textLbl.setText(
                    "<html>Welcome to the Port Configuration Wizard.<p><p> "
                            + " To begin configuration please enter the port prefix.</html>");
            nameLbl.setText("Optional Port Prefix:");
            nameTextField.setTextLimit(35);
            nameTextField.setText(swi.getPortPrefix());
            nameTextField.setBaseObjNameMode(true);
        } else {
            nameTextField.setTextLimit(50);
            nameTextField.setText(swi.getPortPrefix() + " " + dPort.getObjectName());
            nameTextField.selectAll();
        }
        
        extTextFieldRcv.setText(swi.getReceiveSuffix());
        extTextFieldXmit.setText(swi.getTransmitSuffix());
        
        nameTextField.setBaseObjNameMode(true);

        // port is the same object the wizard holds, so the name set in updateData reaches the port
        // the later steps read.
        port = dPort;
        origPort = new Port(dPort);
    }

    /**
     * Returns the transmit suffix kept by the last successful check in updateData, or "" if none
     * has been kept.
     */
    public String getTransmitSuffix() {
        return XmitSuffix;
    }

    public String getReceiveSuffix() {
        return RcvSuffix;
    }

    /**
     * Checks rules in order and stops at the first failure, setting errorText and returning false.
     * In single mode the trimmed name must not be empty; in multi mode an empty prefix is allowed
     * and stored. Suffixes must come as a pair: transmit "A" with receive "" fails the first
     * check, transmit "" with receive "B" fails the second, and "A" with "B" stores both. When
     * both are empty, XmitSuffix and RcvSuffix keep the values they had. The suffixes are not
     * trimmed, unlike the name.
     */
    public boolean updateData() {

        boolean ret = true;

        // Trimming makes a name of only spaces count as empty.
        String portName = nameTextField.getText().trim();
        if (!multiRev && portName.isEmpty()) {
            errorText = "Invalid port name!";
            ret = false;
        } else {
            port.setObjectName(portName);
        }
        // This check and the next one run only if the name was accepted, so a bad name leaves the
        // stored suffixes unchanged.
        if (ret && !extTextFieldXmit.getText().isEmpty()) {
            if (extTextFieldRcv.getText().isEmpty()) {
                errorText = "Both transmit and receive suffixes must be entered!";
                ret = false;
            } else {
                XmitSuffix = extTextFieldXmit.getText();
            }
        }
        if (ret && !extTextFieldRcv.getText().isEmpty()) {
            if (extTextFieldXmit.getText().isEmpty()) {
                errorText = "Both transmit and receive suffixes must be entered!";
                ret = false;
            } else {
                RcvSuffix = extTextFieldRcv.getText();
            }
        }

        return ret;
    }

    /**
     * Returns the message from the last failed updateData; it is null before any failure and is
     * not cleared by a later success.
     */
    public String getError() {
        return errorText;
    }

    /**
     * Creates the form's components and lays them out.
     */
    private void initComponents() {
        // Creates all widgets first, because both GroupLayouts below refer to them.
        portTypebuttonGroup = new ButtonGroup();
        textLbl = new JLabel();
        nameLbl = new JLabel();
        nameTextField = new ExtTextField();
        jPanel1 = new JPanel();
        prefixLabel2 = new JLabel();
        prefixLabel1 = new JLabel();
        extTextFieldXmit = new ExtTextField();
        extTextFieldRcv = new ExtTextField();
        jLabel1 = new JLabel();

        // The panel asks for 361 by 440 pixels.
        setPreferredSize(new Dimension(361,440));
        textLbl.setText(
                "<html>Welcome to the Port Configuration Wizard.<p><p> "
                        + " To begin configuration please enter the name of your new port.</html>");
        textLbl.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        textLbl.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

        nameLbl.setText("Name:");

        prefixLabel2.setText("Subport 2");

        prefixLabel1.setText("Subport 1");

        jLabel1.setText("Optional Subport Suffix:");

        // jPanel1 lays out the suffix area. Across, one row holds a 34 px indent, the "Subport 1"
        // label (58 px), the transmit field (65 px), a 24 px gap, the "Subport 2" label (55 px)
        // and the receive field (67 px), with the 140 px caption aligned to the left above it; a
        // trailing gap of up to 20 px may stretch.
        GroupLayout jPanel1Layout = new GroupLayout(
                jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout
                .setHorizontalGroup(jPanel1Layout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout
                                .createSequentialGroup()
                                .addGroup(jPanel1Layout
                                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel1Layout
                                                .createSequentialGroup()
                                                .addGap(34, 34, 34)
                                                .addComponent(prefixLabel1, GroupLayout.PREFERRED_SIZE,
                                                        58,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(extTextFieldXmit,
                                                        GroupLayout.PREFERRED_SIZE,
                                                        65,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addGap(24, 24, 24)
                                                .addComponent(prefixLabel2, GroupLayout.PREFERRED_SIZE,
                                                        55,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(extTextFieldRcv,
                                                        GroupLayout.PREFERRED_SIZE,
                                                        67,
                                                        GroupLayout.PREFERRED_SIZE))
                                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 140,
                                                GroupLayout.PREFERRED_SIZE))
                                .addGap(0, 20, Short.MAX_VALUE)));
        // Down, the caption sits above one row in which each label and its field share a baseline,
        // followed by a gap that prefers 29 px and may stretch.
        jPanel1Layout
                .setVerticalGroup(jPanel1Layout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout
                                .createSequentialGroup()
                                .addComponent(jLabel1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout
                                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel1Layout
                                                .createParallelGroup(
                                                        GroupLayout.Alignment.BASELINE)
                                                .addComponent(prefixLabel2)
                                                .addComponent(extTextFieldRcv,
                                                        GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.PREFERRED_SIZE))
                                        .addGroup(jPanel1Layout.createParallelGroup(
                                                GroupLayout.Alignment.BASELINE)
                                                .addComponent(extTextFieldXmit,
                                                        GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addComponent(prefixLabel1)))
                                .addGap(0, 29, Short.MAX_VALUE)));

        // Across, the outer layout starts with a 10 px gap, puts the name label beside a 291 px
        // name field, and lets the welcome text (preferring 351 px) span the same column; jPanel1
        // takes its own row below at its preferred width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout
                        .createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(layout
                                .createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout
                                        .createSequentialGroup()
                                        .addComponent(nameLbl)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(nameTextField,
                                                GroupLayout.PREFERRED_SIZE, 291,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addContainerGap())
                                .addComponent(textLbl, GroupLayout.DEFAULT_SIZE, 351,
                                        Short.MAX_VALUE)))
                .addGroup(layout.createSequentialGroup().addContainerGap()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE)));
        // Down, the welcome text is fixed at 67 px, then a 20 px gap, the name row and the suffix
        // panel; the last gap prefers 242 px and takes any extra height, so the controls stay at
        // the top.
        layout.setVerticalGroup(layout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(textLbl, GroupLayout.PREFERRED_SIZE, 67,
                                GroupLayout.PREFERRED_SIZE)
                        .addGap(20, 20, 20)
                        .addGroup(layout
                                .createParallelGroup(
                                        GroupLayout.Alignment.BASELINE)
                                .addComponent(nameLbl)
                                .addComponent(nameTextField,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(242, Short.MAX_VALUE)));
    }

    private ButtonGroup portTypebuttonGroup;
    private Port port = null;
    private Port origPort = null;
    /**
     * True in multi mode; updateData reads it to allow an empty name.
     */
    private boolean multiRev;
    /**
     * Message for the last failed check, returned by getError.
     */
    private String errorText = null;
    /**
     * This field and RcvSuffix hold the last accepted suffix pair and stay "" until updateData
     * accepts one.
     */
    private String XmitSuffix = "";
    private String RcvSuffix = "";
    private ExtTextField extTextFieldRcv;
    private ExtTextField extTextFieldXmit;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JLabel nameLbl;
    private ExtTextField nameTextField;
    private JLabel prefixLabel1;
    private JLabel prefixLabel2;
    private JLabel textLbl;

}
