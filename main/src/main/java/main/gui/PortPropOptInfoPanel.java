/*
 * A Swing panel for editing five text properties of a port's extended info: ID name, port number,
 * contact, telephone and comment. The constructor loads each field from the port and then picks a
 * mode. In single-record mode the per-field check boxes are hidden and every field can be edited.
 * In multi-revise mode every field starts disabled, and each check box's item listener enables or
 * disables its own field. anyFieldsChanged and updateData compare or write back only the fields
 * the mode covers, GetRevisedFields reports the ticked boxes as a bit mask, and okToLeavePanel
 * commits edits through updateData.
 */
package main.gui;

import project.api.data.Port;

public class PortPropOptInfoPanel extends PropertiesPanel {

    /**
     * initComponents has to run first, because it creates every text field and check box the later
     * lines use. The port reference is kept and read again by anyFieldsChanged and updateData, so
     * both methods work against the port's current extended info.
     */
    public PortPropOptInfoPanel(Port dPort, boolean multiRevise, boolean canRevise) {
        initComponents();
        port = dPort;
        m_canRevise = canRevise;
        // Length limits per field are 50 for ID name, 80 for comment, 50 for contact, 50 for port
        // number and 21 for telephone. They are set before the port's text is loaded.
        idNameTextField.setTextLimit(50);
        commentTextField.setTextLimit(80);
        contactTextField.setTextLimit(50);
        portNumTextField.setTextLimit(50);
        teleTextField.setTextLimit(21);

        // The constructor reads each value from the port once. Later edits to the port while the
        // panel is open do not refresh these fields.
        commentTextField.setText(port.getExtendedInfo().getComment());
        contactTextField.setText(port.getExtendedInfo().getContact());
        idNameTextField.setText(port.getExtendedInfo().getIdName());
        portNumTextField.setText(port.getExtendedInfo().getPortNumber());
        teleTextField.setText(port.getExtendedInfo().getTelephoneNumber());
        
        // The check boxes start unselected. In multi-revise mode this leaves all five fields
        // disabled until the user ticks a box, and the item listeners then enable the matching
        // field.
        if( !multiRevise ){//hide check boxes
            revComment.setVisible(false);
            revContact.setVisible(false);
            revID.setVisible(false);
            revPortNum.setVisible(false);
            revTelephone.setVisible(false);            
        }else{
            idNameTextField.setEnabled(false);
            portNumTextField.setEnabled(false);
            contactTextField.setEnabled(false);
            teleTextField.setEnabled(false);
            commentTextField.setEnabled(false);
            
        }
        // The item listeners and the other methods branch on this flag. While it is false, ticking
        // a box never changes any field's enabled state.
        multiRev = multiRevise;
        // This runs after the mode setup, so when revising is not allowed the whole panel is
        // passed to enableComponents with false on top of whatever the mode branch set.
        if( !m_canRevise )
            enableComponents(this, false);        
        // The panel is laid out again after the visibility and enabled changes made above.
        validate();
    }
   
    /** returns true if any of fields has been changed 
     *  In multi-revise mode only fields whose check box is selected are compared;
     *  returns false if no check box is selected.
     * */
    public boolean anyFieldsChanged(){
        // The method checks all five fields without stopping early, and the result is true if any
        // single check fires. It compares with String.equals, so the test is exact: an ID name "A"
        // against field text "A " counts as changed.
        boolean fChanged = false;
        
        // In multi-revise mode an unticked field is never compared, even if its text differs. With
        // no box ticked, the result stays false.
        if( multiRev ){
            if(  revID.isSelected() && !idNameTextField.getText().equals(port.getExtendedInfo().getIdName()) )
                fChanged = true;
            if(  revComment.isSelected() && !commentTextField.getText().equals(port.getExtendedInfo().getComment()) )
                fChanged = true;
            if(  revContact.isSelected() && !contactTextField.getText().equals(port.getExtendedInfo().getContact()) )
                fChanged = true;
            if(  revPortNum.isSelected() && !portNumTextField.getText().equals(port.getExtendedInfo().getPortNumber()) )
                fChanged = true;
            if(  revTelephone.isSelected() && !teleTextField.getText().equals(port.getExtendedInfo().getTelephoneNumber()) )
                fChanged = true;
        }else{
            // In single-record mode the check boxes are ignored, and every field is compared with
            // the port's value.
            if( !idNameTextField.getText().equals(port.getExtendedInfo().getIdName()) )
                fChanged = true;
            if( !commentTextField.getText().equals(port.getExtendedInfo().getComment()) )
                fChanged = true;
            if( !contactTextField.getText().equals(port.getExtendedInfo().getContact()) )
                fChanged = true;
            if( !portNumTextField.getText().equals(port.getExtendedInfo().getPortNumber()) )
                fChanged = true;
            if( !teleTextField.getText().equals(port.getExtendedInfo().getTelephoneNumber()) )
                fChanged = true;
        }
        
        return fChanged;
    }

    @Override
    public boolean updateData() {
        // Single-record mode writes all five fields back to the port, including those the user did
        // not touch. The method always returns true, so callers that check the result never see a
        // refusal.
        if( !multiRev ){
            port.getExtendedInfo().setComment(commentTextField.getText());
            port.getExtendedInfo().setContact(contactTextField.getText());
            port.getExtendedInfo().setIdName(idNameTextField.getText());
            port.getExtendedInfo().setPortNumber(portNumTextField.getText());
            port.getExtendedInfo().setTelephoneNumber(teleTextField.getText());
        }else{
            // In multi-revise mode only the ticked fields are written. Unticked fields leave the
            // port's values unchanged, whatever text they show.
            if(  revComment.isSelected() )
                port.getExtendedInfo().setComment(commentTextField.getText());
            if(  revContact.isSelected() )
                port.getExtendedInfo().setContact(contactTextField.getText());
            if(  revID.isSelected() )
                port.getExtendedInfo().setIdName(idNameTextField.getText());
            if(  revPortNum.isSelected() )
                port.getExtendedInfo().setPortNumber(portNumTextField.getText());
            if(  revTelephone.isSelected() )
                port.getExtendedInfo().setTelephoneNumber(teleTextField.getText());
        }
        return true;
    }
    
    /** Returns the value of which fields the user has requested to revise via
     *  the check boxes.
     *  
     *  @return Or'd together bits for the fields that user has selected to revise.
     *  Note: this function returns 0 if the object is a single-record property panel.
     * */
    public long GetRevisedFields(){
        // Each ticked box ORs in its own bit: comment 0x400, contact 0x80, ID name 0x40, port
        // number 0x100, telephone 0x200. With contact and telephone ticked, for example, the
        // result is 0x80 | 0x200 = 0x280, and with no box ticked it is 0. The bits do not overlap,
        // so the order of the tests does not change the result.
        long ret = 0;
        
        if( revComment.isSelected() )
            ret = ret | 0x400L;
        if( revContact.isSelected() )
            ret = ret | 0x80L;
        if( revID.isSelected() )
            ret = ret | 0x40L;
        if( revPortNum.isSelected() )
            ret = ret | 0x100L;
        if( revTelephone.isSelected() )
            ret = ret | 0x200L;

        return ret;
    }
  
    @Override
    public boolean okToLeavePanel() {
        // Leaving the panel commits its edits to the port through updateData. Because updateData
        // always returns true, leaving is never blocked.
        return updateData();
    }

    /**
     * Nothing is reloaded on display, so the fields keep the values loaded in the constructor plus
     * any edits the user has made.
     */
    @Override
    public void aboutToDisplayPanel() {
    }

    /**
     * This builds the five labels, text fields and check boxes, registers one item listener per
     * check box, and arranges everything with a GroupLayout. The layout has three columns: check
     * boxes, labels, then text fields.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        idNameLabel = new javax.swing.JLabel();
        portNumLabel = new javax.swing.JLabel();
        contactLabel = new javax.swing.JLabel();
        teleNumLabel = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        idNameTextField = new ExtTextField();
        portNumTextField = new ExtTextField();
        contactTextField = new ExtTextField();
        teleTextField = new ExtTextField();
        commentTextField = new ExtTextField();
        revID = new javax.swing.JCheckBox();
        revPortNum = new javax.swing.JCheckBox();
        revContact = new javax.swing.JCheckBox();
        revTelephone = new javax.swing.JCheckBox();
        revComment = new javax.swing.JCheckBox();

        idNameLabel.setText("ID Name:");

        portNumLabel.setText("Port Number:");

        contactLabel.setText("Contact:");

        teleNumLabel.setText("Telephone:");

        jLabel1.setText("Comments:");

        // The empty border and zero margin keep each check box to its bare size, so it fits the
        // narrow first column.
        revID.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        revID.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Each listener passes the event to the matching handler below. The handler links one
        // check box to one text field.
        revID.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                revIDItemStateChanged(evt);
            }
        });

        revPortNum.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        revPortNum.setMargin(new java.awt.Insets(0, 0, 0, 0));
        revPortNum.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                revPortNumItemStateChanged(evt);
            }
        });

        revContact.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        revContact.setMargin(new java.awt.Insets(0, 0, 0, 0));
        revContact.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                revContactItemStateChanged(evt);
            }
        });

        revTelephone.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        revTelephone.setMargin(new java.awt.Insets(0, 0, 0, 0));
        revTelephone.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                revTelephoneItemStateChanged(evt);
            }
        });

        revComment.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        revComment.setMargin(new java.awt.Insets(0, 0, 0, 0));
        revComment.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                revCommentItemStateChanged(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        setLayout(layout);
        // The text fields share a trailing-aligned column with a preferred width of 253 and a
        // maximum of Short.MAX_VALUE. They are the only components that stretch when the panel
        // widens. Labels are held at 104 or 114 pixels, with an 18-pixel gap before the fields.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(revComment)
                    .addComponent(revID, javax.swing.GroupLayout.PREFERRED_SIZE, 13, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(revPortNum)
                    .addComponent(revContact)
                    .addComponent(revTelephone))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(portNumLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 104, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(contactLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 104, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(teleNumLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 104, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 104, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(idNameLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 114, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(commentTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 253, Short.MAX_VALUE)
                    .addComponent(teleTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 253, Short.MAX_VALUE)
                    .addComponent(contactTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 253, Short.MAX_VALUE)
                    .addComponent(portNumTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 253, Short.MAX_VALUE)
                    .addComponent(idNameTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 253, Short.MAX_VALUE))));
        // Vertically, each row groups a check box, label and field, aligned on their centres.
        // Fixed gaps of 17, 26, 27, 27 and 24 pixels separate the rows, and the container gap
        // below the last row can grow to fill extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(17, 17, 17)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(revID)
                    .addComponent(idNameLabel)
                    .addComponent(idNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(26, 26, 26)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(revPortNum)
                    .addComponent(portNumLabel)
                    .addComponent(portNumTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(27, 27, 27)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(revContact)
                    .addComponent(contactLabel)
                    .addComponent(contactTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(27, 27, 27)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(revTelephone)
                    .addComponent(teleNumLabel)
                    .addComponent(teleTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(24, 24, 24)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(revComment)
                    .addComponent(jLabel1)
                    .addComponent(commentTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(22, Short.MAX_VALUE)));
    }//GEN-END:initComponents

    /**
     * In multi-revise mode the ID name field's enabled state follows the box: ticked enables it,
     * unticked disables it. In single-record mode the handler does nothing.
     */
    private void revIDItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_revIDItemStateChanged
        if( multiRev ){
            if( revID.isSelected() )
                idNameTextField.setEnabled(true);
            else
                idNameTextField.setEnabled(false);
        }
    }//GEN-LAST:event_revIDItemStateChanged

    /**
     * This handler does the same for the port number field, and only in multi-revise mode.
     */
    private void revPortNumItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_revPortNumItemStateChanged
        if( multiRev ){
            if( revPortNum.isSelected() )
                portNumTextField.setEnabled(true);
            else
                portNumTextField.setEnabled(false);
        }
    }//GEN-LAST:event_revPortNumItemStateChanged

    /**
     * This handler does the same for the contact field, and only in multi-revise mode.
     */
    private void revContactItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_revContactItemStateChanged
        if( multiRev ){
            if( revContact.isSelected() )
                contactTextField.setEnabled(true);
            else
                contactTextField.setEnabled(false);
        }
    }//GEN-LAST:event_revContactItemStateChanged

    /**
     * This handler does the same for the telephone field, and only in multi-revise mode.
     */
    private void revTelephoneItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_revTelephoneItemStateChanged
        if( multiRev ){
            if( revTelephone.isSelected() )
                teleTextField.setEnabled(true);
            else
                teleTextField.setEnabled(false);
        }
    }//GEN-LAST:event_revTelephoneItemStateChanged

    /**
     * This handler does the same for the comment field, and only in multi-revise mode.
     */
    private void revCommentItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_revCommentItemStateChanged
        if( multiRev ){
            if( revComment.isSelected() )
                commentTextField.setEnabled(true);
            else
                commentTextField.setEnabled(false);
        }
    }//GEN-LAST:event_revCommentItemStateChanged

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ExtTextField commentTextField;
    private javax.swing.JLabel contactLabel;
    private ExtTextField contactTextField;
    private javax.swing.JLabel idNameLabel;
    private ExtTextField idNameTextField;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel portNumLabel;
    private ExtTextField portNumTextField;
    private javax.swing.JCheckBox revComment;
    private javax.swing.JCheckBox revContact;
    private javax.swing.JCheckBox revID;
    private javax.swing.JCheckBox revPortNum;
    private javax.swing.JCheckBox revTelephone;
    private javax.swing.JLabel teleNumLabel;
    private ExtTextField teleTextField;
    // End of variables declaration//GEN-END:variables
    private Port port = null;
    /**
     * The constructor sets this once from its multiRevise argument. Every mode-dependent branch in
     * the panel reads it.
     */
    private boolean multiRev = false;
}
