/*
 * Builds the first page of the switch wizard, where the user names a switch and then either picks
 * a row from a table of discovered switches or picks a model from a type combo box. The
 * constructor chooses one of three setups from the license and server flags. Only the
 * external-server setup offers discovered switches: it disables the inputs and runs a discovery
 * command. The two radio buttons switch which of the table or the combo box is enabled. updateData
 * validates the chosen mode and writes the name, addresses, type, model and version into the
 * Switch held in swi, leaving an error string for the caller when a check fails.
 */
package main.gui;

import ipath.cmds.SwiDiscoverSwiCmd;

import java.util.Comparator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

import main.global.GlobalImages;
import main.global.GlobalUtil;
import main.global.GlobalVar;
import main.global.SwitchItemObjects;

import project.api.constants.SwitchConstants;
import project.api.data.Switch;

public class SwitchWizardNamePanel extends PropertiesPanel {

    /**
     * Indices into the model of discoverTable, in the same order as the six column headers set in
     * initComponents; updateData reads cells by these indices, and the sorter setup uses the
     * literal values 2 and 3 for the two IP columns, so reordering the headers means changing both
     * places.
     */
    public static final int AVAIL_COL 		= 0;
    public static final int MODEL_COL 		= 1;
    public static final int IPADDRESS_COL 	= 2;
    public static final int IPADDRESS2_COL 	= 3;
    public static final int MAC_COL 		= 4;
    public static final int CODEVERSION_COL = 5;

    /**
     * These accessors return the live components rather than copies, so a caller can fill the
     * table, read the selection or change the radio buttons directly.
     */
    public JTable getDiscoverTable() 	 { return discoverTable; }
    public JComboBox getTypeComboBox() 	 { return typeComboBox;  }
    public ExtTextField getNameField()   { return nameTextField; }
    public JRadioButton getTypeRadioBut() {
    	 return jRadioButtonNew;
    }
    public JRadioButton getDiscoverRadioBut() { return jRadioButtonDiscovered; }
    public InfoMsgBox	getInfoMsgBox()  { return infoMsg; }


    /**
     * initComponents must run first because every following line dereferences fields it creates;
     * dSwitch is kept and later filled by updateData, and wiz may be null, which only skips the
     * wait cursor and status message.
     */
    public SwitchWizardNamePanel(final Switch dSwitch, SwitchWizard wiz) {
        initComponents();

       	swi = dSwitch;

    	// Caps the switch name at 50 characters.
    	nameTextField.setTextLimit(50);
    	nameTextField.setBaseObjNameMode(true);
    	// The table starts disabled in every setup; only the Discovered radio handler enables it.
    	discoverTable.setEnabled(false);
    	nameTextField.requestFocus();


    	// The virtual-server license is checked first and wins over externalServer; it offers only
    	// three models and forces New mode. No item is selected explicitly because
    	// DefaultComboBoxModel selects the first element added to an empty model.
    	if (GlobalVar.licenseKey.getVirtualServerEnabled() ) {
        	((DefaultComboBoxModel)typeComboBox.getModel()).addElement(SwitchItemObjects.model3901O);
        	((DefaultComboBoxModel)typeComboBox.getModel()).addElement(SwitchItemObjects.modelOS_96);
        	((DefaultComboBoxModel)typeComboBox.getModel()).addElement(SwitchItemObjects.model3903O);

           	discoverTable.setEnabled(false);
        	jRadioButtonDiscovered.setEnabled(false);
        	// Selecting New overrides the Discovered default set in initComponents, so updateData
        	// takes the New branch.
        	jRadioButtonNew.setSelected(true);
       	}
       	else if ( GlobalVar.externalServer ) {
           	((DefaultComboBoxModel)typeComboBox.getModel()).addElement(SwitchItemObjects.model3901);
           	((DefaultComboBoxModel)typeComboBox.getModel()).addElement(SwitchItemObjects.model3901R);
           	((DefaultComboBoxModel)typeComboBox.getModel()).addElement(SwitchItemObjects.model3903);
           	((DefaultComboBoxModel)typeComboBox.getModel()).addElement(SwitchItemObjects.model3912);
           	((DefaultComboBoxModel)typeComboBox.getModel()).addElement(SwitchItemObjects.model3901A);
           	((DefaultComboBoxModel)typeComboBox.getModel()).addElement(SwitchItemObjects.model3901C);

        	// The lab-manager license adds two more models to the external-server list, between
        	// the standard and the O-suffixed entries.
        	if (GlobalVar.licenseKey.isLabManager())
        	{
           		((DefaultComboBoxModel)typeComboBox.getModel()).addElement(SwitchItemObjects.modelMRV);
           		((DefaultComboBoxModel)typeComboBox.getModel()).addElement(SwitchItemObjects.modelPolatis);

        	}


        	((DefaultComboBoxModel)typeComboBox.getModel()).addElement(SwitchItemObjects.model3901O);
        	((DefaultComboBoxModel)typeComboBox.getModel()).addElement(SwitchItemObjects.modelOS_96);
        	((DefaultComboBoxModel)typeComboBox.getModel()).addElement(SwitchItemObjects.model3903O);
        	((DefaultComboBoxModel)typeComboBox.getModel()).setSelectedItem(SwitchItemObjects.model3903);
        	// Every input, including both radio buttons, is disabled while discovery runs, and the
        	// Discovered button set in initComponents stays selected.
        	typeComboBox.setEnabled(false);
        	discoverTable.setEnabled(false);
        	nameTextField.setEnabled(false);
        	jRadioButtonDiscovered.setEnabled(false);
        	jRadioButtonNew.setEnabled(false);

        	// The wait cursor and status line are shown only when a wizard was passed in.
        	if (wiz != null) {
				CursorControl.startWaitCursor(wiz.getDialog());
            	wiz.statusWrite("Please wait while switch discovery is in progress....", GlobalImages.workingGif);
			}

			// The discovery command receives only GlobalVar.appMain; this panel does not itself
			// add any rows to the table.
			SwiDiscoverSwiCmd discCmd = new SwiDiscoverSwiCmd(GlobalVar.appMain);
        	discCmd.Execute();
		}
        else {

        	// Without either flag the panel offers exactly one model, looked up from the numeric
        	// GlobalVar.switchModel code, and selects it. Any code not matched below falls through
        	// to model3912.
        	jRadioButtonNew.setSelected(true);
        	jRadioButtonDiscovered.setEnabled(false);
        	if ( GlobalVar.switchModel == 6 ) {
            	((DefaultComboBoxModel)typeComboBox.getModel()).addElement(SwitchItemObjects.model3901);
            	((DefaultComboBoxModel)typeComboBox.getModel()).setSelectedItem(SwitchItemObjects.model3901);
        	}
        	else if ( GlobalVar.switchModel == 10 ) {
            	((DefaultComboBoxModel)typeComboBox.getModel()).addElement(SwitchItemObjects.model3901R);
            	((DefaultComboBoxModel)typeComboBox.getModel()).setSelectedItem(SwitchItemObjects.model3901R);
        	}
        	else if ( GlobalVar.switchModel == 7 ) {
            	((DefaultComboBoxModel)typeComboBox.getModel()).addElement(SwitchItemObjects.model3903);
            	((DefaultComboBoxModel)typeComboBox.getModel()).setSelectedItem(SwitchItemObjects.model3903);
        	}
        	else if ( GlobalVar.switchModel == 16 ) {
            	((DefaultComboBoxModel)typeComboBox.getModel()).addElement(SwitchItemObjects.model3901A);
            	((DefaultComboBoxModel)typeComboBox.getModel()).setSelectedItem(SwitchItemObjects.model3901A);
        	}
        	else if ( GlobalVar.switchModel == 18 ) {
            	((DefaultComboBoxModel)typeComboBox.getModel()).addElement(SwitchItemObjects.model3901C);
            	((DefaultComboBoxModel)typeComboBox.getModel()).setSelectedItem(SwitchItemObjects.model3901C);
        	}
            else if ( GlobalVar.switchModel == 17 ) {
            	((DefaultComboBoxModel)typeComboBox.getModel()).addElement(SwitchItemObjects.model3901B);
            	((DefaultComboBoxModel)typeComboBox.getModel()).setSelectedItem(SwitchItemObjects.model3901B);
        	}
        	else {
             	((DefaultComboBoxModel)typeComboBox.getModel()).addElement(SwitchItemObjects.model3912);
              	((DefaultComboBoxModel)typeComboBox.getModel()).setSelectedItem(SwitchItemObjects.model3912);
        	}
        }
    }


    Comparator<String> IPAddressComparator =
    	    new Comparator<String>() {
    	    public int compare(String strA, String strB) {

    	    // compare the IP addresses octet by octet
    	    IPAddress ipAddrA = new IPAddress(strA);
    	    IPAddress ipAddrB = new IPAddress(strB);

    	    int octetA1 = ipAddrA.getOctet1();
    	    int octetA2 = ipAddrA.getOctet2();
    	    int octetA3 = ipAddrA.getOctet3();
    	    int octetA4 = ipAddrA.getOctet4();

    	    int octetB1 = ipAddrB.getOctet1();
    	    int octetB2 = ipAddrB.getOctet2();
    	    int octetB3 = ipAddrB.getOctet3();
    	    int octetB4 = ipAddrB.getOctet4();

    	    // The nested branches decide by the first octet that differs, and return 0 only when
    	    // all four octets are equal.
    	    if (octetA1 < octetB1) return -1;
    	    else if (octetA1 == octetB1) {
    	    	if (octetA2 < octetB2) return -1;
    	    	else if (octetA2 == octetB2) {
    	    		if (octetA3 < octetB3) return -1;
    	    		else if (octetA3 == octetB3) {
    	    			if (octetA4 < octetB4) return -1;
    	    			else if (octetA4 == octetB4) return 0;
    	    			else return 1;
    	    		}
    	    		else return 1;
    	    	}
    	    	else return 1;
    	    }
    	    else return 1;
    	}};


	/**
	 * Update the switch object based on the GUI settings
	 */
	public boolean updateData() {
        // ret only ever goes from true to false, and the checks after a failure still run, so a
        // later failure calls setErrorString again. The fields of swi that were already set stay
        // changed even when ret ends up false.
        boolean ret = true;

       	// Trimming makes a name of only spaces count as empty; in that case swi keeps its previous
       	// name.
       	String swName = nameTextField.getText().trim();
       	if ( ! swName.isEmpty() ) {
       		swi.setObjectName(swName);
       	}
       	else {
            setErrorString("Must enter a switch name!");
            ret = false;
        }

       	DefaultTableModel model = (DefaultTableModel)discoverTable.getModel();
        // The discovered path is taken only when externalServer is set, which is the one setup
        // that leaves the Discovered button selected.
        if ( GlobalVar.externalServer && jRadioButtonDiscovered.isSelected() ) {

        	// getSelectedRow returns a view index, and the table is sorted by IP, so it must go
        	// through convertRowIndexToModel before reading the model. Using the view index
        	// directly would read the wrong switch after sorting.
        	int index = discoverTable.getSelectedRow();
            if ( index != -1 ) {
            	int modelRow = discoverTable.convertRowIndexToModel(index);
            	if ( modelRow != -1 ) {
        	        // The casts to String rely on getColumnClass reporting String for every
        	        // column.
        	        String strIpAddr = (String)model.getValueAt(modelRow, IPADDRESS_COL);
                	IPAddress ipAddr = new IPAddress(strIpAddr);

        	        strIpAddr = (String)model.getValueAt(modelRow, IPADDRESS2_COL);
                	IPAddress ipAddr2 = new IPAddress(strIpAddr);

                	swi.setIpAddress(ipAddr.getIpAddress());
                	swi.setIpAddress2(ipAddr2.getIpAddress());
                   	// Both the discovered path and the new path set the same switch type; only the
                   	// model, addresses and version differ.
                   	swi.setType(SwitchConstants.I_SWITCH_TYPE_BLAZE);

                	// set the Mac Address
                    String strMac = (String)model.getValueAt(modelRow, MAC_COL);
                    swi.setMacAddress(strMac);

                    // set the model 
                    int modelVal = SwitchConstants.I_SWITCH_MODEL_3903;
                    // The model text must match exactly, including case. Text not listed here
                    // keeps the 3903 default, so for example "HS-9999" becomes
                    // I_SWITCH_MODEL_3903.
                    String strModel = (String)model.getValueAt(modelRow, MODEL_COL);
                    if( strModel.equals("3901") ) modelVal = SwitchConstants.I_SWITCH_MODEL_3901;
                    else if ( strModel.equals("3901R") ) modelVal = SwitchConstants.I_SWITCH_MODEL_3901R;
                    else if ( strModel.equals("HS-3200") ) modelVal = SwitchConstants.I_SWITCH_MODEL_HS_3200;
                    else if ( strModel.equals("HS-6400") ) modelVal = SwitchConstants.I_SWITCH_MODEL_HS_6400;
                    else if ( strModel.equals("3901-100B") ) modelVal = SwitchConstants.I_SWITCH_MODEL_3901_100B;
                    else if ( strModel.equals("3903") ) modelVal = SwitchConstants.I_SWITCH_MODEL_3903;
                    else if ( strModel.equals("3912") ) modelVal = SwitchConstants.I_SWITCH_MODEL_3912;

                    swi.setModel(modelVal);
                    
    	        	// set the Code Version
                    String strVersion = (String)model.getValueAt(modelRow, CODEVERSION_COL);
                    // The version text from the table is converted to the integer form by
                    // GlobalUtil.GetIntegerVersion, the same helper the new path uses for its
                    // fixed default.
                    swi.setVersion(GlobalUtil.GetIntegerVersion(strVersion));
            	}
            	else {
            		setErrorString("Please select a discovered switch from the table!");
                	ret = false;
            	}
            }
            else {
               	// getSelectedRow returned -1, so no row is selected.
               	setErrorString("Please select a discovered switch from the table!");
               	ret = false;
            }
       	} else if(jRadioButtonNew.isSelected()) {
            // A new (non-discovered) switch starts without an IP or MAC address
            swi.setIpAddress(0);
    	    swi.setMacAddress("");

            // getSelectedIndex returns -1 when the combo box has no selection.
            int index = typeComboBox.getSelectedIndex();
            if ( index != -1 ) {
                ItemObject typeItemObject = (ItemObject)typeComboBox.getItemAt(index);
                // Each ItemObject carries its model constant as its value, which is unboxed to int
                // here.
                int swiModel = (int)typeItemObject.getValue();
                swi.setType(SwitchConstants.I_SWITCH_TYPE_BLAZE);
                swi.setModel(swiModel);

                // Default switch version for a new switch
                swi.setVersion(GlobalUtil.GetIntegerVersion("05.01.000.025"));
            }
            else {
           		setErrorString("Please select a switch type!");
               	ret = false;
            }

        } else {
	    // If a user doesn't select a switch from the discovered dialog and
	    // they do not select the 'new' radio button, then we don't allow
	    // them to continue.  We must have a switch type at this step.
           	setErrorString("Must select either a discovered switch or a switch type!");
           	ret = false;
        }

        // Link propagation is enabled on every call, whether or not validation passed.
        swi.setLinkPropagation(SwitchConstants.I_SWITCH_LINK_PROP_ENABLED);

        // True only if the name and the chosen mode both passed their checks.
        return(ret);
	}

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // jTable1 and jScrollPane1 get a placeholder model, but the layout below adds neither of
        // them.
        buttonGroup1 = new javax.swing.ButtonGroup();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        textLbl = new javax.swing.JLabel();
        nameLbl = new javax.swing.JLabel();
        nameTextField = new ExtTextField();
        jLabel1 = new javax.swing.JLabel();
        typeComboBox = new javax.swing.JComboBox<ItemObject>();
        jRadioButtonNew = new javax.swing.JRadioButton();
        jRadioButtonDiscovered = new javax.swing.JRadioButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        discoverTable = new javax.swing.JTable();

        jTable1.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(jTable1);

        // The layout below is built around this 488 by 420 preferred size.
        setPreferredSize(new java.awt.Dimension(488, 420));

        textLbl.setText("<html>Welcome to the Switch Configuration Wizard.  To begin configuration please enter your switch name and either select a switch from the discovered switches or select the type of your new switch.</html>");
        textLbl.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        textLbl.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));

        nameLbl.setText("Name:");

        jLabel1.setText("Type:");

        buttonGroup1.add(jRadioButtonNew);
        jRadioButtonNew.setText("New");
        jRadioButtonNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonNewActionPerformed(evt);
            }
        });

        buttonGroup1.add(jRadioButtonDiscovered);
        // Discovered is the default selection; the constructor moves it to New in the
        // virtual-server and local setups.
        jRadioButtonDiscovered.setSelected(true);
        jRadioButtonDiscovered.setText("Discovered Switch");
        jRadioButtonDiscovered.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonDiscoveredActionPerformed(evt);
            }
        });

        // The table starts with no rows and six columns whose order must match the *_COL
        // constants.
        discoverTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                
            },
            new String [] {
                 "", "Model", "IP Address", "Secondary IP", "MAC", "CodeVersion"
            }
        ) {
            // Declaring every column as String makes the String renderer set below apply to all
            // cells, and it means the sorter passes Strings to IPAddressComparator.
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class, java.lang.String.class,  java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            // All cells are read-only, so the table is only used to select a row.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false,false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane2.setViewportView(discoverTable);
        javax.swing.table.TableColumn column = null;
        // Column 0 has a blank header and is held to 10 pixels, and the Model column is held to at
        // most 60.
        column = discoverTable.getColumnModel().getColumn(0);
        column.setPreferredWidth(10);
        column.setMaxWidth(10);

        column = discoverTable.getColumnModel().getColumn(1);
        column.setPreferredWidth(60);
        column.setMaxWidth(60);

        // The renderer is registered for String.class, which covers every column because of
        // getColumnClass above.
        final CenterCellRenderer centerCellRenderer = new CenterCellRenderer();
        discoverTable.setDefaultRenderer(String.class, centerCellRenderer);
        centerCellRenderer.setParent(this);
    	
        // Single selection guarantees that updateData has at most one row to read.
        discoverTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    	// The sorter wraps the same model instance that updateData later reads, which is what
    	// makes convertRowIndexToModel valid there.
    	sorter = new TableRowSorter<DefaultTableModel>((DefaultTableModel)discoverTable.getModel());
        discoverTable.setRowSorter(sorter);
        // Columns 2 and 3 are IPADDRESS_COL and IPADDRESS2_COL; without these comparators the
        // sorter would order addresses as plain text.
        sorter.setComparator(2,IPAddressComparator);
        sorter.setComparator(3,IPAddressComparator);
        // A single toggle sorts the primary IP column in ascending order from the start.
        sorter.toggleSortOrder(2);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(textLbl, javax.swing.GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(39, 39, 39)
                                .addComponent(jLabel1)
                                .addGap(29, 29, 29)
                                .addComponent(typeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 106, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(jRadioButtonNew)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 294, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                    .addComponent(nameLbl)
                                    .addGap(26, 26, 26)
                                    .addComponent(nameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 284, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addGap(111, 111, 111)))
                            .addComponent(jRadioButtonDiscovered, javax.swing.GroupLayout.PREFERRED_SIZE, 191, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(26, Short.MAX_VALUE))
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE)))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(textLbl, javax.swing.GroupLayout.PREFERRED_SIZE, 57, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLbl)
                    .addComponent(nameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jRadioButtonNew)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(typeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(12, 12, 12)
                .addComponent(jRadioButtonDiscovered)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(109, 32767))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Only enables or disables the widgets; updateData decides the mode from which button
     * isSelected, not from which widget is enabled.
     */
    private void jRadioButtonNewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonNewActionPerformed
        discoverTable.setEnabled(false);
        typeComboBox.setEnabled(true);

    }//GEN-LAST:event_jRadioButtonNewActionPerformed

    /**
     * The reverse of the New handler: the table is enabled for row selection and the type list is
     * disabled.
     */
    private void jRadioButtonDiscoveredActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonDiscoveredActionPerformed
        typeComboBox.setEnabled(false);
        discoverTable.setEnabled(true);
}//GEN-LAST:event_jRadioButtonDiscoveredActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private Switch  swi = null;
    private InfoMsgBox	infoMsg = null;
    /**
     * Package-private so that code in the same package can reach the sorter; it is created in
     * initComponents.
     */
    TableRowSorter<DefaultTableModel> sorter;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JTable discoverTable;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JRadioButton jRadioButtonDiscovered;
    private javax.swing.JRadioButton jRadioButtonNew;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel nameLbl;
    private ExtTextField nameTextField;
    private javax.swing.JLabel textLbl;
    private javax.swing.JComboBox typeComboBox;
    // End of variables declaration//GEN-END:variables

}
