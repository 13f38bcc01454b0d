/*
 * Edits the general settings of one xSL trunk (name, bandwidth mode, balance type, congestion
 * alarm), either as a step of TrunkWizard or inside a TrunkPropDialog for one or several trunks.
 * The constructor fills the combo boxes from the two switches' builds and then sets the initial
 * field values. modeComboBoxActionPerformed keeps the type and congestion controls, the dialog's
 * Thresholds button and the wizard's Next/Finish text in step with the chosen mode. The owner
 * calls updateData to write the fields back into the shared trunk object, and anyFieldsChanged and
 * GetRevisedFields to learn what changed.
 */
package main.gui;

import javax.swing.DefaultComboBoxModel;

import main.global.GenItemObjects;
import main.global.GlobalVar;
import main.global.SwitchItemObjects;

import project.api.constants.XSLConstants;
import project.api.data.FeatureToggles;
import project.api.data.Switch;
import project.api.data.XSLTrunk;

public class TrunkPropGeneralPanel extends PropertiesPanel {

    // Data members
    private XSLTrunk trunk = null;
    /**
     * Copy of the trunk built from it in the dialog path only, used as the baseline by
     * anyFieldsChanged; it stays null when the panel runs inside the wizard.
     */
    private XSLTrunk oldTrunk = null;
    /**
     * True when several trunks are revised at once; the fields are then locked until the matching
     * revise check box is ticked.
     */
    private boolean multiRev = false;
    private String errorString = null;
    /**
     * Non-null only in the wizard path; the constructor and the mode handler branch on this to
     * choose between wizard and dialog behaviour.
     */
    TrunkWizard myWiz = null;
    /**
     * Set after construction through setPropDialog, so the mode handler checks it for null before
     * touching the Thresholds button.
     */
    TrunkPropDialog propDialog = null;
    
    public TrunkPropGeneralPanel(XSLTrunk dTrunk, TrunkWizard wiz, boolean multiRevise) {
        // Save the trunk dataobject
        trunk = dTrunk;
        multiRev = multiRevise;
        myWiz = wiz;

        // Initialize all components
        initComponents();

        // Both switch handles must resolve, since their names and builds are read at once without
        // a null check.
        Switch swiA = GlobalVar.SystemData.getSwitch(trunk.getSwitchHandleA());
        Switch swiB = GlobalVar.SystemData.getSwitch(trunk.getSwitchHandleB());

        // Set up the switch name labels
        switchALabel.setText("SwitchA:  " + swiA.getName());
        switchBLabel.setText("SwitchB:  " + swiB.getName());

        // Set text limit for trunk name to 110
        nameTextField.setTextLimit(110);
        
        // Fill up combo boxes
        loadComboBoxes(swiA.getVersionLessBuild(), swiB.getVersionLessBuild());

        // A null wizard means the panel sits in a properties dialog and starts from the existing
        // trunk's values.
        if (wiz == null) {
        	// Instance of dialog
            nameTextField.setText(trunk.getTrunkName());
            oldTrunk = new XSLTrunk(trunk);
            // Selecting through the model makes Swing fire modeComboBoxActionPerformed, so enable
            // states follow the stored mode.
            setMode(trunk.getTrunkMode());
            setType(trunk.getTrunkType());
            congestionCheckBox.setSelected(trunk.getCongestionEnabled());
            // The name has no revise check box, so in multi-revise it can't be changed at all; the
            // other fields are unlocked by their revise handlers.
            if (multiRevise) {
                nameTextField.setEnabled(false);
                modeComboBox.setEnabled(false);
                typeComboBox.setEnabled(false);
                congestionCheckBox.setEnabled(false);             
            } else {            	
                // Revise check boxes only make sense when several trunks are edited together, so a
                // single-trunk dialog hides them.
                revModeChkBox.setVisible(false);
                revTypeChkBox.setVisible(false);
                revCongChkBox.setVisible(false);
            }
        } else {
        	// Instance of wizard.
        	congestionCheckBox.setSelected(true);
            revModeChkBox.setVisible(false);
            revTypeChkBox.setVisible(false);
            revCongChkBox.setVisible(false);
        }

  	// If mode 101 is selected, disable BalanceType config
        if (((ItemObject) modeComboBox.getSelectedItem()).getValue() == 101L) {
            typeLabel.setEnabled(false);
            typeComboBox.setEnabled(false);
            revTypeChkBox.setEnabled(false);
            congestionCheckBox.setSelected(false);
            congestionCheckBox.setEnabled(false);
            revCongChkBox.setEnabled(false);
        }
        
        // When the "TO" toggle is on, the whole bandwidth group (mode, type, congestion) is
        // hidden, while updateData still reads its controls.
        if(FeatureToggles.isOn("TO"))
        	bandwidthpanel.setVisible(false);

    }


    // Exposed public methods
    public void setPropDialog(TrunkPropDialog dialog) {	
    	propDialog = dialog;
    }
    
    /**
     * Rebuilds both models from the shared item arrays; both boxes start empty, so repeated calls
     * don't duplicate entries.
     */
    public void loadComboBoxes(int swiAVersion, int swiBVersion) {
    	
    	// Add the Trunk mode and BalanceType Objects to the combo boxes;
    	// only mode 101 is offered unless both switches are new enough
        ((DefaultComboBoxModel) modeComboBox.getModel()).removeAllElements();
        for (int i = 0; i < GenItemObjects.trunk_mode.length; i++) {
        	// Because && binds tighter than ||, every mode is offered when both builds reach the
        	// threshold; otherwise only the item with value 101 is added, e.g. if either switch is
        	// older, the box holds just one entry.
        	if ( (swiAVersion >= 50659328)   && (swiBVersion >= 50659328) 
        		|| GenItemObjects.trunk_mode[i].getValue() == 101L) {
        		((DefaultComboBoxModel) modeComboBox.getModel()).addElement(GenItemObjects.trunk_mode[i]);
        	}
        }
        ((DefaultComboBoxModel) typeComboBox.getModel()).removeAllElements();
        // Balance types are offered in full, whatever the switch builds are.
        for (int i = 0; i < SwitchItemObjects.balance_type.length; i++) {
            ((DefaultComboBoxModel) typeComboBox.getModel()).addElement(SwitchItemObjects.balance_type[i]);
        }
    }

    /**
     * Searches the mode model for the item whose value equals mode; if none matches, as when a
     * stored mode was filtered out by loadComboBoxes, the first item is selected instead.
     */
    public void setMode(int mode) {
        ItemObject temp = null;
        // Find and set the item object.
        int count = ((DefaultComboBoxModel) modeComboBox.getModel()).getSize();
        for (int i = 0; i < count; i++) {
            temp = (ItemObject) ((DefaultComboBoxModel) modeComboBox.getModel()).getElementAt(i);
            // getValue returns a long here, so the int argument is widened before comparing.
            if (temp.getValue() == mode) {
                ((DefaultComboBoxModel) modeComboBox.getModel()).setSelectedItem(temp);
                return;
            }
        }

        ((DefaultComboBoxModel) modeComboBox.getModel()).setSelectedItem((ItemObject) ((DefaultComboBoxModel) modeComboBox.getModel()).getElementAt(0));
    }

    /**
     * Same search and first-item fallback as setMode, applied to the balance type model.
     */
    public void setType(int type) {
        ItemObject temp = null;
        // Find and set the item object.
        int count = ((DefaultComboBoxModel) typeComboBox.getModel()).getSize();
        for (int i = 0; i < count; i++) {
            temp = (ItemObject) ((DefaultComboBoxModel) typeComboBox.getModel()).getElementAt(i);
            if (temp.getValue() == type) {
                ((DefaultComboBoxModel) typeComboBox.getModel()).setSelectedItem(temp);
                return;
            }
        }

        ((DefaultComboBoxModel) typeComboBox.getModel()).setSelectedItem((ItemObject) ((DefaultComboBoxModel) typeComboBox.getModel()).getElementAt(0));
    }

    @Override
    public boolean updateData() {
        boolean fOk = true;
        if (nameTextField.getText().isEmpty()) {
            setErrorString("Must enter a trunk name!");
            return false;
        }
        
        trunk.setTrunkName(nameTextField.getText());
        trunk.setCongestionEnabled(congestionCheckBox.isSelected());
        // The selected item's long value is cast to int, as the trunk stores mode and type as
        // ints.
        trunk.setTrunkMode((int) ((ItemObject) modeComboBox.getSelectedItem()).getValue());
        trunk.setTrunkType((int) ((ItemObject) typeComboBox.getSelectedItem()).getValue());
        // In mode 101 the BalanceType is not used
        if (trunk.getTrunkMode() == XSLConstants.XSL_GUARANTEED_MODE_E) {
            // Whatever type was selected, a guaranteed-mode trunk is saved with type 0.
            trunk.setTrunkType(0);
        }
        return fOk;
    }

    @Override
    public String getErrorString() {
        return errorString;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        chassisLabel = new javax.swing.JLabel();
        switchALabel = new javax.swing.JLabel();
        switchBLabel = new javax.swing.JLabel();
        nameTextField = new main.gui.ExtTextField();
        bandwidthpanel = new javax.swing.JPanel();
        revModeChkBox = new javax.swing.JCheckBox();
        modeComboBox = new javax.swing.JComboBox();
        revTypeChkBox = new javax.swing.JCheckBox();
        typeComboBox = new javax.swing.JComboBox();
        typeLabel = new javax.swing.JLabel();
        revCongChkBox = new javax.swing.JCheckBox();
        modeLabel = new javax.swing.JLabel();
        congestionCheckBox = new javax.swing.JCheckBox();

        chassisLabel.setText("Name:");

        switchALabel.setText("SwitchA:");

        switchBLabel.setText("SwitchB:");

        // Each revise check box enables or disables its own control through the handlers below.
        revModeChkBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                revModeChkBoxActionPerformed(evt);
            }
        });

        modeComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                modeComboBoxActionPerformed(evt);
            }
        });

        revTypeChkBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                revTypeChkBoxActionPerformed(evt);
            }
        });

        typeComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                typeComboBoxActionPerformed(evt);
            }
        });

        typeLabel.setText("Type:");

        revCongChkBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                revCongChkBoxActionPerformed(evt);
            }
        });

        modeLabel.setText("Bandwidth Mode:");

        congestionCheckBox.setText("Congestion Alarm");

        // The bandwidth group has three rows: revise box, label and combo for mode; the same for
        // type; and revise box plus congestion check box.
        javax.swing.GroupLayout bandwidthpanelLayout = new javax.swing.GroupLayout(bandwidthpanel);
        bandwidthpanel.setLayout(bandwidthpanelLayout);
        bandwidthpanelLayout.setHorizontalGroup(
            bandwidthpanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bandwidthpanelLayout.createSequentialGroup()
                .addGroup(bandwidthpanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(bandwidthpanelLayout.createSequentialGroup()
                        .addGroup(bandwidthpanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(revModeChkBox)
                            .addComponent(revCongChkBox))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(bandwidthpanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(congestionCheckBox)
                            .addGroup(bandwidthpanelLayout.createSequentialGroup()
                                .addComponent(modeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 108, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addGroup(bandwidthpanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(typeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 186, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(modeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 186, javax.swing.GroupLayout.PREFERRED_SIZE)))))
                    .addGroup(bandwidthpanelLayout.createSequentialGroup()
                        .addComponent(revTypeChkBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(typeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 0, Short.MAX_VALUE))
        );
        bandwidthpanelLayout.setVerticalGroup(
            bandwidthpanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bandwidthpanelLayout.createSequentialGroup()
                .addGroup(bandwidthpanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(revModeChkBox)
                    .addComponent(modeLabel)
                    .addComponent(modeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(bandwidthpanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(revTypeChkBox)
                    .addComponent(typeLabel)
                    .addComponent(typeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(bandwidthpanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(revCongChkBox)
                    .addComponent(congestionCheckBox))
                .addGap(0, 18, Short.MAX_VALUE))
        );

        // The outer layout stacks the two switch labels, the name row and the bandwidth group.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(bandwidthpanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(switchALabel, javax.swing.GroupLayout.PREFERRED_SIZE, 357, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(switchBLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 357, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 71, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(chassisLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 41, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nameTextField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(switchALabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(switchBLabel)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(chassisLabel)
                    .addComponent(nameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(bandwidthpanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(87, Short.MAX_VALUE))
        );
    }

    /**
     * Runs on every mode selection, also those made from code; it switches the dependent controls
     * between guaranteed and other modes.
     */
    private void modeComboBoxActionPerformed(java.awt.event.ActionEvent evt) {

        // Reads the selection through the model, as the rest of the class does.
        int mode = (int) ((ItemObject) (modeComboBox.getModel()).getSelectedItem()).getValue();
        if (mode == XSLConstants.XSL_GUARANTEED_MODE_E) {

            typeLabel.setEnabled(false);
            typeComboBox.setEnabled(false);
            revTypeChkBox.setEnabled(false);
            // Guaranteed mode forces the congestion alarm off and locks it, so updateData will
            // store false.
            congestionCheckBox.setSelected(false);
            congestionCheckBox.setEnabled(false);
            revCongChkBox.setEnabled(false);
            // If in non-wizard mode hide the Thresholds button
            if (this.myWiz == null && propDialog != null) {
            	// Hides the dialog's Thresholds button while guaranteed mode is selected.
            	propDialog.setVisiblePropBtn("Thresholds", "", false);
            }
            // If in wizard mode show the Finish text
            if (this.myWiz != null) {
                // Makes the wizard's forward button show the Finish text instead of Next.
                this.myWiz.getModel().setNextFinishButtonText(Wizard.FINISH_TEXT);
            }
            if (multiRev) {
                // The type is not revised in guaranteed mode, so its revise bit is cleared from
                // GetRevisedFields.
                revTypeChkBox.setSelected(false);
            }
        } else {            
            typeLabel.setEnabled(true);
            typeComboBox.setEnabled(true);
        	// Leaving guaranteed mode turns the congestion alarm back on, overwriting the user's
        	// earlier choice.
        	congestionCheckBox.setSelected(true);
        	congestionCheckBox.setEnabled(true);
            if (multiRev) {
            	// Going from a trunk that was guaranteed to another mode needs a real type, so the
            	// type revise box is ticked for the user.
            	if (oldTrunk.getTrunkMode() == XSLConstants.XSL_GUARANTEED_MODE_E) {
            		revTypeChkBox.setSelected(true);
            	}                
            	revTypeChkBox.setEnabled(true);
            	revCongChkBox.setEnabled(true);
            	// In multi-revise the revise boxes decide again whether the type and congestion
            	// controls stay editable.
            	typeComboBox.setEnabled(revTypeChkBox.isSelected());
            	congestionCheckBox.setEnabled(revCongChkBox.isSelected());
            }
            // If in non-wizard mode show the Thresholds button
            if (this.myWiz == null && propDialog != null) {
                propDialog.setVisiblePropBtn("Thresholds", "", true);
            }
            // If in wizard mode show the Next text
            if (this.myWiz != null) {
                this.myWiz.getModel().setNextFinishButtonText(Wizard.NEXT_TEXT);
            }
        }

    }

    /**
     * In multi-revise a change is any ticked revise box; otherwise each control is compared with
     * oldTrunk, so the dialog path is needed for that branch.
     */
    public boolean anyFieldsChanged() {
        boolean fChanged = false;
        if (multiRev) {
        	if (revModeChkBox.isSelected()) fChanged = true;
        	if (revTypeChkBox.isSelected()) fChanged = true;
        	if (revCongChkBox.isSelected()) fChanged = true;
        } else {
            if (!oldTrunk.getTrunkName().equals(nameTextField.getText())) fChanged = true;
            // Mode and type compare an int from oldTrunk against the item's long value.
            if (oldTrunk.getTrunkMode() != ((ItemObject) modeComboBox.getSelectedItem()).getValue()) fChanged = true;
            if (oldTrunk.getTrunkType() != ((ItemObject) typeComboBox.getSelectedItem()).getValue()) fChanged = true;
            if (oldTrunk.getCongestionEnabled() != congestionCheckBox.isSelected()) fChanged = true;
        }
        return fChanged;
    }

    /**
     * Packs the revise boxes into a bitmask: mode 1, type 2, congestion 4; e.g. mode and
     * congestion ticked gives 1 | 4 = 5.
     */
    public long GetRevisedFields() {
        long ret = 0;
        if (revModeChkBox.isSelected()) ret |= 1L;
        if (revTypeChkBox.isSelected()) ret |= 2L;
        if (revCongChkBox.isSelected()) ret |= 4L;
        return ret;
    }
    
    private void typeComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Ticking the box makes the mode combo editable; clearing it locks the combo again without
     * resetting its value.
     */
    private void revModeChkBoxActionPerformed(java.awt.event.ActionEvent evt) {
        if (revModeChkBox.isSelected()) {
            modeComboBox.setEnabled(true);
        } else {
            modeComboBox.setEnabled(false);
        }
    }

    /**
     * Same enable toggle for the congestion check box; its selected state is left as it is.
     */
    private void revCongChkBoxActionPerformed(java.awt.event.ActionEvent evt) {
        if (revCongChkBox.isSelected()) {
            congestionCheckBox.setEnabled(true);
        } else {
            congestionCheckBox.setEnabled(false);
        }
    }

    /**
     * Same enable toggle for the type combo box.
     */
    private void revTypeChkBoxActionPerformed(java.awt.event.ActionEvent evt) {
        if (revTypeChkBox.isSelected()) {
            typeComboBox.setEnabled(true);
        } else {
            typeComboBox.setEnabled(false);
        }
    }
    // Variables declaration
    private javax.swing.JPanel bandwidthpanel;
    private javax.swing.JLabel chassisLabel;
    private javax.swing.JCheckBox congestionCheckBox;
    private javax.swing.JComboBox modeComboBox;
    private javax.swing.JLabel modeLabel;
    private main.gui.ExtTextField nameTextField;
    private javax.swing.JCheckBox revCongChkBox;
    private javax.swing.JCheckBox revModeChkBox;
    private javax.swing.JCheckBox revTypeChkBox;
    private javax.swing.JLabel switchALabel;
    private javax.swing.JLabel switchBLabel;
    private javax.swing.JComboBox typeComboBox;
    private javax.swing.JLabel typeLabel;
}
