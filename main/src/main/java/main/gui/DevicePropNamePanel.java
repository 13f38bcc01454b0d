/*
 * Lets a user edit a device's name, two subport suffixes, description, port count and reserve-all
 * flag, and writes the values back into the Device passed to the constructor. The constructor
 * fills the fields from that device and keeps a copy of it. updateData checks the text and copies
 * it into the live device, leaving a message for getError when it refuses. anyFieldsChanged then
 * compares the live device with the copy. What can be edited depends on the canRevise flag, the
 * user's device security bit, the user's security level and whether the device already has a name.
 */
package main.gui;

import main.global.GlobalVar;

import project.api.data.Device;

public class DevicePropNamePanel extends PropertiesPanel
{
    /**
     * The caller's object; updateData writes the edited values straight into it, not into a copy.
     */
    private Device device = null;
    /**
     * Message from the last updateData call that failed; it stays null until one does.
     */
    private String errorText = null;
    /**
     * Snapshot taken in the constructor, so anyFieldsChanged has the starting values to compare
     * against.
     */
    private Device origDevice = null;
    
    public DevicePropNamePanel(Device dDevice, boolean canRevise)
    {
        // Must run first, because every component field used below is created there.
        initComponents();
        
        // m_canRevise is inherited; when it is false, every component is disabled here and again
        // at the end of updateData.
        m_canRevise = canRevise;
        device = dDevice;
        origDevice = new Device(dDevice);
        
        // Replaces the label text set in initComponents so that it matches the 999 maximum given
        // to the field below.
        numDevPortLbl.setText("Number of Device Ports (0-999):");
        
        nameTextField.setTextLimit(50);
        nameTextField.setBaseObjNameMode(true);
        descTextField.setTextLimit(249);
        // The text is later read back with Integer.parseInt in updateData, which expects digits
        // only.
        numDevPortsTextField.setDigitOnly(true);
        numDevPortsTextField.setMaxValue(999L);
        
        // Port count editing starts out enabled only if the user holds device security bit 1; the
        // name check below can still turn it off.
        numDevPortsTextField.setEnabled(GlobalVar.userSecurity.checkDeviceSecurityBit(1));
        extTextFieldRx.setTextLimit(3);
        extTextFieldTx.setTextLimit(3);
        
        nameTextField.setText(device.getObjectName());
        descTextField.setText(device.getDescription());
        extTextFieldRx.setText(device.getRxSuffix());
        extTextFieldTx.setText(device.getTxSuffix());
        numDevPortsTextField.setText("" + device.getMemberCount());
        
        // A device that already has a name gets a fixed port count whatever its security bit, so
        // only an unnamed device gets an editable count.
        if (!device.getObjectName().isEmpty())
            numDevPortsTextField.setEnabled(false);
        
        resvAllCheckBox.setSelected(device.isReserveAll());
        // Reserve-all can be changed only when the current user's security level equals
        // "Administrator" exactly, with case significant.
        resvAllCheckBox.setEnabled(GlobalVar.currentUser.getSecurityLevel().equals("Administrator"));
        
        // Comes last so it overrides every enable set above: a panel that can't be revised shows
        // the values, but nothing in it is editable.
        if (!m_canRevise)
            enableComponents(this,false);
    }
    /**
     * Checks the trimmed name and both suffixes and, only if all three are non-empty, copies every
     * field into device and returns true. On failure the device is left untouched and false is
     * returned. errorText names the first empty field in the order name, subport 1, subport 2; for
     * example, if both suffixes are blank, the message is the subport 1 one. Description and port
     * count may be empty.
     */
    @Override
    public boolean updateData()
    {
        boolean ret = true;
        String deviceName = nameTextField.getText().trim();
        String rxSuffix = extTextFieldRx.getText().trim();
        String txSuffix = extTextFieldTx.getText().trim();
        
        if (deviceName.isEmpty() || rxSuffix.isEmpty() || txSuffix.isEmpty() )
        {
            // check for empty fields and set the error text accordingly
            if (deviceName.isEmpty()) {
                errorText = "Must specify a device name!";
            } else if (rxSuffix.isEmpty()) {
                errorText = "Must specify subport 1 suffix!";
            } else if (txSuffix.isEmpty()) {
                errorText = "Must specify subport 2 suffix!";
            }
            ret = false;
        } else {
            device.setObjectName(deviceName);
            device.setRxSuffix(rxSuffix);
            device.setTxSuffix(txSuffix);
            device.setDescription(descTextField.getText().trim());
            // Blank count text is stored as 0; otherwise the trimmed digits are parsed, so " 12 "
            // becomes 12.
            device.setNewMemberCount(numDevPortsTextField.getText().trim().isEmpty() ? 0 : Integer.parseInt(numDevPortsTextField.getText().trim()));
            device.setReserveAll(resvAllCheckBox.isSelected());
        }
        // Repeats the constructor's disable whenever canRevise is false, so the panel stays
        // read-only after every call.
        if (!m_canRevise)
            enableComponents(this,false);
        return ret;
    }
    /**
     * Returns the message from the most recent failed updateData; a later successful call does not
     * clear it, so check updateData's result first.
     */
    public String getError()
    {
        return errorText;
    }
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        portTypebuttonGroup = new javax.swing.ButtonGroup();
        nameLbl = new javax.swing.JLabel();
        nameTextField = new main.gui.ExtTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        descTextField = new main.gui.ExtTextArea();
        jLabel1 = new javax.swing.JLabel();
        numDevPortLbl = new javax.swing.JLabel();
        numDevPortsTextField = new main.gui.ExtTextField();
        jLabel2 = new javax.swing.JLabel();
        prefixLabel1 = new javax.swing.JLabel();
        extTextFieldRx = new main.gui.ExtTextField();
        prefixLabel2 = new javax.swing.JLabel();
        extTextFieldTx = new main.gui.ExtTextField();
        resvAllCheckBox = new javax.swing.JCheckBox();

        // Preferred panel size is 361 by 300 pixels.
        setPreferredSize(new java.awt.Dimension(361, 300));

        nameLbl.setText("Name:");

        descTextField.setColumns(20);
        descTextField.setLineWrap(true);
        descTextField.setRows(5);
        descTextField.setWrapStyleWord(true);
        // Same 249 character limit that the constructor sets again.
        descTextField.setTextLimit(249);
        jScrollPane1.setViewportView(descTextField);

        jLabel1.setText("Description:");

        // The constructor overwrites this text with the 0-999 wording.
        numDevPortLbl.setText("Number of Device Ports (0-256):");

        // Pressing Enter in the port count field goes to numDevPortsTextFieldActionPerformed,
        // whose body has no statements.
        numDevPortsTextField.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                numDevPortsTextFieldActionPerformed(evt);
            }
        });

        jLabel2.setText("Subport Suffix:");

        prefixLabel1.setText("Subport 1");

        prefixLabel2.setText("Subport 2");

        resvAllCheckBox.setText("Entire device must be reserved");
        resvAllCheckBox.setMargin(new java.awt.Insets(2, 0, 2, 2));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(nameLbl, javax.swing.GroupLayout.PREFERRED_SIZE, 41, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(nameTextField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 141, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(prefixLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 58, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(extTextFieldRx, javax.swing.GroupLayout.PREFERRED_SIZE, 52, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(37, 37, 37)
                                .addComponent(prefixLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(extTextFieldTx, javax.swing.GroupLayout.PREFERRED_SIZE, 52, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                .addComponent(resvAllCheckBox, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(numDevPortLbl, javax.swing.GroupLayout.PREFERRED_SIZE, 190, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(numDevPortsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))))
                        .addGap(0, 91, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // Both suffix fields get one shared width, the larger of their preferred widths, which is
        // 52 for each here.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {extTextFieldRx, extTextFieldTx});

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(nameLbl)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(prefixLabel1)
                    .addComponent(extTextFieldRx, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(prefixLabel2)
                    .addComponent(extTextFieldTx, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 129, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(numDevPortLbl)
                    .addComponent(numDevPortsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(resvAllCheckBox)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Gives both suffix fields the same height, so the subport row stays aligned.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {extTextFieldRx, extTextFieldTx});

    }// </editor-fold>//GEN-END:initComponents

    private void numDevPortsTextFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_numDevPortsTextFieldActionPerformed
    }//GEN-LAST:event_numDevPortsTextFieldActionPerformed

    /**
     * Reports whether the name, either suffix or the description differs between the constructor's
     * snapshot and device; the port count and reserve-all flag are not compared. Text only reaches
     * device through a successful updateData, so edits still sitting in the fields do not count
     * until that call.
     */
    public boolean anyFieldsChanged()
    {
        return !(origDevice.getName().equals(device.getName())) ||
               !(origDevice.getRxSuffix().equals(device.getRxSuffix())) ||
               !(origDevice.getTxSuffix().equals(device.getTxSuffix())) ||
               !(origDevice.getDescription().equals(device.getDescription()));
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private main.gui.ExtTextArea descTextField;
    /**
     * The Rx field holds the subport 1 suffix and the Tx field the subport 2 suffix, matching the
     * labels and error messages.
     */
    private main.gui.ExtTextField extTextFieldRx;
    private main.gui.ExtTextField extTextFieldTx;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel nameLbl;
    private main.gui.ExtTextField nameTextField;
    private javax.swing.JLabel numDevPortLbl;
    private main.gui.ExtTextField numDevPortsTextField;
    private javax.swing.ButtonGroup portTypebuttonGroup;
    private javax.swing.JLabel prefixLabel1;
    private javax.swing.JLabel prefixLabel2;
    private javax.swing.JCheckBox resvAllCheckBox;
    // End of variables declaration//GEN-END:variables
}
