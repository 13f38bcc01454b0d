/*
 * Edits the name, the two subport suffixes and the interface of one or more device members in a
 * properties panel. The constructor fills the fields from the member at the focus index and keeps
 * a copy of it, which anyFieldsChanged later compares the fields against. updateData checks the
 * fields and writes them into the caller's list of members; when a check fails it returns false
 * and leaves a message for getError. In multi-revise mode, two check boxes choose whether the
 * interface and the suffixes are applied to every member. Otherwise the name goes to the first
 * member, and the suffixes, interface and configured flag go to all of them.
 */
package main.gui;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import main.global.PortItemObjects;

import project.api.data.BaseObject;
import project.api.data.DeviceMember;

public class DeviceMemberPropNamePanel extends PropertiesPanel  {
    
    /**
     * Creates new form DeviceMemberPropNamePanel
     */
    public DeviceMemberPropNamePanel(ArrayList<DeviceMember> dDeviceMembers, int fIndex, boolean multiRevise, boolean canRevise) {
    	
        // Must come first, because every component the constructor configures below is created
        // inside initComponents.
        initComponents();
        
        multiRev = multiRevise;
        m_canRevise = canRevise;
        deviceMembers = dDeviceMembers;
        // fIndex must be a valid index into the list, or get throws IndexOutOfBoundsException; the
        // member is referenced, not copied.
        deviceMember = dDeviceMembers.get(fIndex);
        // Taken before any edit, so anyFieldsChanged measures changes against the values the panel
        // opened with.
        oldDeviceMember = new DeviceMember(deviceMember);
        
        nameTextField.setTextLimit(55);
        nameTextField.setBaseObjNameMode(true);
        nameTextField.setText(deviceMember.getObjectName());
        
        extTextFieldRx.setTextLimit(3);
        extTextFieldTx.setTextLimit(3);
        extTextFieldRx.setText(deviceMember.getRxSuffix());
        extTextFieldTx.setText(deviceMember.getTxSuffix());
        
        boolean selectedIfc = false;
        // Adds every entry of PortItemObjects.scALL in order and selects the one whose value
        // equals the member's interface; if several match, the last match stays selected.
        for (int i = 0; i < PortItemObjects.scALL.length; i++) {
        	
            ((DefaultComboBoxModel)ifcCombo.getModel()).addElement(PortItemObjects.scALL[i]);
            
            if(deviceMember.getInterface() == PortItemObjects.scALL[i].getValue()) {
                ((DefaultComboBoxModel)ifcCombo.getModel()).setSelectedItem(PortItemObjects.scALL[i]);
                selectedIfc = true;
            }
        }
        // With no match the combo is left empty, so in single mode updateData reports "Must select
        // an interface!" until the user picks one.
        if (!selectedIfc) ifcCombo.setSelectedIndex(-1);
        	
        // Name editing needs exactly one member; updateData writes the name only while this field
        // is enabled, so a single name is never copied onto several members.
        if (deviceMembers.size() > 1) {
        	nameTextField.setEnabled(false);
        }
        
        // Subport suffixes only apply to mapped members of type 3
        if (deviceMember.isMapped() && (deviceMember.getMemberType() == BaseObject.OBJ_TYPE_PORT)) {
        	jPanel1.setVisible(true);
        } else {
        	jPanel1.setVisible(false);
        }
        // In multi mode the combo and suffix fields start disabled and only open when their check
        // box is ticked (see the handlers near the end of the class).
        if (!multiRev) {
            ifcCheckBox.setVisible(false);
            subCheckBox.setVisible(false);
        } else {
            ifcCombo.setEnabled(false);
            extTextFieldRx.setEnabled(false);
            extTextFieldTx.setEnabled(false);
        }
        // One mapped member anywhere in the list locks the interface for the whole group, in both
        // modes; the existing selection is kept.
        for (int i = 0; i < dDeviceMembers.size(); i++) {
        	if (dDeviceMembers.get(i).isMapped()) {
        		ifcCheckBox.setEnabled(false);
		        ifcCombo.setEnabled(false);
		        break;
        	}
        }
        // Read-only panels pass false to enableComponents for the whole panel after setup, so the
        // steps above do not re-enable anything.
        if (!m_canRevise) {
            enableComponents(this, false);
		}
    }
    
    //Property Dialog Requires this method
    @Override
    public boolean updateData() {
    	
        boolean ret = true;
        
		// Multi mode applies only the parts whose check box is ticked; both checks return before
		// any member is written, so a failure leaves the list untouched.
		if (multiRev) {
			
			if (ifcCheckBox.isSelected() && ifcCombo.getSelectedIndex() == -1) {
				errorText = "Must select an interface!";
				return false;
			}
			
			// Suffixes are trimmed first, so an entry of only spaces counts as empty and fails
			// with the subport 1 message.
			if (subCheckBox.isSelected()) {
                
				String rxSuffix = extTextFieldRx.getText().trim();
                String txSuffix = extTextFieldTx.getText().trim();
                
				if (rxSuffix.isEmpty()) {
					errorText = "Must specify subport 1 suffix!";
					return false;
				} else if (txSuffix.isEmpty()) {
					errorText = "Must specify subport 2 suffix!";
					return false;
				}
				
				for (int i = 0; i < deviceMembers.size(); i++) {
                    
					deviceMembers.get(i).setRxSuffix(rxSuffix);
                    deviceMembers.get(i).setTxSuffix(txSuffix);
                }
			}
			
            if (ifcCheckBox.isSelected()) {
            	
            	// The combo holds ItemObject entries despite its String type, so the selection is
            	// cast back to read its value; every member gets the same value.
            	for (int i = 0; i < deviceMembers.size(); i++)
            		deviceMembers.get(i).setInterface((int)((ItemObject)ifcCombo.getSelectedItem()).getValue());
            }
		} else {
            
			String deviceName = nameTextField.getText().trim();
            String rxSuffix = extTextFieldRx.getText().trim();
            String txSuffix = extTextFieldTx.getText().trim();
                
			// Same condition that shows the suffix row in the constructor: suffixes are required
			// only when the user could see them.
			if (deviceMember.isMapped() && (deviceMember.getMemberType() == BaseObject.OBJ_TYPE_PORT)) {
                	
				if (rxSuffix.isEmpty()) {
					errorText = "Must specify subport 1 suffix!";
					return false;
				} else if (txSuffix.isEmpty()) {
					errorText = "Must specify subport 2 suffix!";
					return false;
				}
			}

            if (!deviceName.isEmpty()) {
                
				if (nameTextField.isEnabled()) {
					// The name field is enabled only when the list holds one member, so index 0 is
					// the focused member here.
					deviceMembers.get(0).setObjectName(deviceName);
				}

				if (ifcCombo.getSelectedIndex() != -1) {
                	
					// Suffixes, interface and the configured flag are written to every member,
					// even when the suffix row is hidden.
					for (int i = 0; i < deviceMembers.size(); i++) {
                    
						deviceMembers.get(i).setRxSuffix(rxSuffix);
                        deviceMembers.get(i).setTxSuffix(txSuffix);
                        deviceMembers.get(i).setInterface((int)((ItemObject)ifcCombo.getSelectedItem()).getValue());                    
                        deviceMembers.get(i).setConfigured(true);
                    }
                } else {
                    errorText = "Must select an interface!";
                    ret = false;
                }
            } else {
					
				// This branch is reached only with an empty trimmed name.
				if (deviceName.isEmpty()) {
                    errorText = "Invalid device member name!";
                } else if (rxSuffix.isEmpty()) {
					errorText = "Must specify subport 1 suffix!";
				} else if (txSuffix.isEmpty()) {
					errorText = "Must specify subport 2 suffix!";
				}
                ret = false;
            }
        }
        
        // Re-applies the read-only state after the update, as the constructor does.
        if (!m_canRevise) {
            enableComponents(this, false);
        }
        
        return ret;
    }
    
    /**
     * Returns the message from the last failed updateData, or null if none has failed yet.
     */
    public String getError() {
    	return errorText;
    }
    
    //Property Dialog Requires this method
    public boolean anyFieldsChanged() {
    
    	// In multi mode a ticked box alone counts as a change, whatever the chosen values are.
    	if (multiRev) {
    		
    		if (ifcCheckBox.isSelected()) {
    			return true;
    		}
    		if (subCheckBox.isSelected())
    			return true;
        } else {
        	
        	// Fields are trimmed before comparing, so a name that differs from the original only
        	// by trailing spaces does not count as changed.
        	String deviceName = nameTextField.getText().trim();
        	String rxSuffix = extTextFieldRx.getText().trim();
            String txSuffix = extTextFieldTx.getText().trim();
            
            if (!oldDeviceMember.getObjectName().equals(deviceName)) {
            	return true;
            }
            if (!oldDeviceMember.getRxSuffix().equals(rxSuffix)) {
            	return true;
            }
            if (!oldDeviceMember.getTxSuffix().equals(txSuffix)) {
            	return true;
            }
            // An empty combo selection is skipped, so clearing the interface never reports a
            // change by itself.
            if(ifcCombo.getSelectedItem() != null && oldDeviceMember.getInterface() != (int)((ItemObject)ifcCombo.getSelectedItem()).getValue()) {
            	return true;
            }
        }
        return false;
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        portTypebuttonGroup = new javax.swing.ButtonGroup();
        nameLbl = new javax.swing.JLabel();
        nameTextField = new main.gui.ExtTextField();
        // Declared for String, but the constructor adds ItemObject entries through a raw
        // DefaultComboBoxModel cast.
        ifcCombo = new javax.swing.JComboBox<String>();
        jLabel2 = new javax.swing.JLabel();
        ifcCheckBox = new javax.swing.JCheckBox();
        jPanel1 = new javax.swing.JPanel();
        prefixLabel2 = new javax.swing.JLabel();
        subCheckBox = new javax.swing.JCheckBox();
        extTextFieldTx = new main.gui.ExtTextField();
        prefixLabel1 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        extTextFieldRx = new main.gui.ExtTextField();

        setPreferredSize(new java.awt.Dimension(361, 300));

        nameLbl.setText("Name:");

        ifcCombo.setMaximumRowCount(14);
        ifcCombo.setModel(new javax.swing.DefaultComboBoxModel<String>());

        jLabel2.setText("Interface:");

        ifcCheckBox.setMargin(new java.awt.Insets(2, 0, 2, 0));
        ifcCheckBox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ifcCheckBoxActionPerformed(evt);
            }
        });

        prefixLabel2.setText("Subport 2");

        subCheckBox.setMargin(new java.awt.Insets(2, 0, 2, 0));
        subCheckBox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                subCheckBoxActionPerformed(evt);
            }
        });

        prefixLabel1.setText("Subport 1");

        jLabel3.setText("Subport Suffix:");

        // Suffix row: check box, label, then subport 1 and subport 2 fields, each 52 wide.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(subCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(prefixLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 58, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(extTextFieldRx, javax.swing.GroupLayout.PREFERRED_SIZE, 52, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(prefixLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(extTextFieldTx, javax.swing.GroupLayout.PREFERRED_SIZE, 52, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(subCheckBox)
                    .addComponent(jLabel3)
                    .addComponent(prefixLabel1)
                    .addComponent(extTextFieldRx, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(prefixLabel2)
                    .addComponent(extTextFieldTx, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                )
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Stacks the name row, the suffix panel, fixed at 34 high, and the interface row from top
        // to bottom.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(nameLbl, javax.swing.GroupLayout.PREFERRED_SIZE, 41, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nameTextField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(layout.createSequentialGroup()
                .addComponent(ifcCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 62, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ifcCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 203, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLbl)
                    .addComponent(nameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 34, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(ifcCheckBox)
                    .addComponent(jLabel2)
                    .addComponent(ifcCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(190, Short.MAX_VALUE))
        );
    }

    /**
     * Only wired to a visible box in multi mode; the combo follows the tick.
     */
    private void ifcCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {                                            
        ifcCombo.setEnabled(ifcCheckBox.isSelected());
    }                                           

    /**
     * Both suffix fields follow the one check box, matching updateData, which writes both or
     * neither in multi mode.
     */
    private void subCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {                                            
        extTextFieldRx.setEnabled(subCheckBox.isSelected());
        extTextFieldTx.setEnabled(subCheckBox.isSelected());
    }                                           


    /**
     * Set once in the constructor; chooses between the two branches of updateData and
     * anyFieldsChanged.
     */
    private boolean multiRev = false;
    /**
     * The caller's list, held by reference; updateData writes results straight into its members.
     */
    private ArrayList<DeviceMember> deviceMembers = null;
    private DeviceMember deviceMember = null;
    /**
     * Snapshot of the focused member as opened; it is never written after the constructor.
     */
    private DeviceMember oldDeviceMember = null;
    /**
     * Null until an updateData check fails.
     */
    private String errorText = null;
    private main.gui.ExtTextField extTextFieldRx;
    private main.gui.ExtTextField extTextFieldTx;
    private javax.swing.JCheckBox ifcCheckBox;
    private javax.swing.JComboBox<String> ifcCombo;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel nameLbl;
    private main.gui.ExtTextField nameTextField;
    private javax.swing.ButtonGroup portTypebuttonGroup;
    private javax.swing.JLabel prefixLabel1;
    private javax.swing.JLabel prefixLabel2;
    private javax.swing.JCheckBox subCheckBox;
}
