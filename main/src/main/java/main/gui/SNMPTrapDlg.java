/*
 * Runs a Swing properties panel that edits SNMP trap settings: the port, the protocol version,
 * three server rows (enable flag, IPv4 address, community string) and the SNMPv3 username with its
 * auth and privacy passwords. setSNMPConfig loads caller-supplied values into the widgets and the
 * table model and records them as the original values. onOk then calls fieldsOk to validate and
 * fieldsChanged to compare against those originals, copies the values into an SNMPConfigParm and
 * passes it to ReviseSNMPConfigCmd with the global server handle. fieldsOk caches the four
 * password strings in fields that fieldsChanged and onOk read, so it must run before them. The
 * version combo's index 0..2 stands for server version 1..3.
 */
package main.gui;

import ipath.cmds.PingSysLogCmd;
import ipath.cmds.ReviseSNMPConfigCmd;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractCellEditor;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

import main.global.GlobalVar;
import main.gui.Controls.IPAddressBox;

import project.api.data.SNMPConfigParm;

public class SNMPTrapDlg extends PropertiesPanel {
    /** Creates new form SNMPTrapDlg */
    public SNMPTrapDlg() {
    	initComponents();
    	
        // The port field takes digits only and is capped at 65535, the largest TCP/UDP port; the
        // text limits keep usernames to 32 and passwords to 63 characters.
        extTextFieldPort.setDigitOnly(true);
        extTextFieldPort.setMaxValue(65535);
        extTextFieldUser.setTextLimit(32);
        extPasswordField1.setTextLimit(63);
        extPasswordField2.setTextLimit(63);
        extPasswordEncField1.setTextLimit(63);
        extPasswordEncField2.setTextLimit(63);        
        SNMPTable.getTableSelectionModel().setValidationMode(false);
        // The v3 fields start disabled even though the combo defaults to index 2; setSNMPConfig
        // enables them again when the loaded version is 3.
        EnableSnmpV3Fields(false);
    }
    
    /**
     * Greys out or restores the v3 panel's border and toggles each v3 label and field one by one,
     * because disabling a JPanel does not disable the components inside it.
     */
    private void EnableSnmpV3Fields(boolean flag)
    {
    	jPanelV3Specific.setEnabled(flag);
    	if (flag) {
    		jPanelV3Specific.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "SNMP v/3 Specific"));
    	}    		
    	else {
    		jPanelV3Specific.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(192, 192, 192)), "SNMP v/3 Specific", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(192, 192, 192)));
    	}
    	extTextFieldUser.setEnabled(flag);
    	extPasswordEncField1.setEnabled(flag);
        extPasswordEncField2.setEnabled(flag);
        extPasswordField1.setEnabled(flag);
        extPasswordField2.setEnabled(flag);
        jCheckBoxShow.setEnabled(flag);
        jLabelUser.setEnabled(flag);
        jLabelPswd.setEnabled(flag);
        jLabelPswdV.setEnabled(flag);
        jLabelEncPswd.setEnabled(flag);
        jLabelEncPswdV.setEnabled(flag);
    }
    
    /**
     * Fills the form from one configuration and records the originals that fieldsChanged compares
     * against. Each of the arrays must hold at least NBR_SNMP_SERVERS entries or indexing fails,
     * and nVersion 1..3 selects combo index 0..2 (for example 3 selects "v3").
     */
    public void setSNMPConfig(int nPort, int nVersion, boolean[] enabled, long[] ServerIps,
    		String[] strCommunity, String strUser, String strPswd, String strEncPswd){
    	extTextFieldPort.setText(Integer.toString(nPort));
    	// If the index changes, the combo's item listener fires here and sets the v3 fields for
    	// versions 1 and 2.
    	jComboBoxVersion.setSelectedIndex(nVersion -1);
    	
    	int iRow = 1;
    	// Rows are counted from 1, so each array is read at iRow-1 and each row is inserted at
    	// position iRow-1, giving model rows 0..2 in array order.
    	for(iRow=1; iRow <= NBR_SNMP_SERVERS; iRow++){
    		ArrayList<Object> rowVals = new ArrayList<Object> ();   		
    		ArrayList values = new ArrayList ();
    		
    		// Column 0 gets an Integer, which the Integer renderer registered in initComponents
    		// draws.
    		rowVals.add(Integer.valueOf(0));
    		rowVals.add(Boolean.valueOf(enabled[iRow-1]));
    		IPAddressBox ipObj = new IPAddressBox();
    		long IpAddr = ServerIps[iRow-1];
    		
    	    // A zero address leaves the IPAddressBox unset, which is the same form onClear uses
    	    // for an empty row.
    	    if (IpAddr != 0) {
    			String strIp = (IpAddr & 0xFF) + "." +
    			((IpAddr >>> 8) & 0xFF) + "." +
    			((IpAddr >>> 16) & 0xFF) + "." +
    			((IpAddr >>> 24) & 0xFF);
    			
    			ipObj.setValue(strIp);
    			
    		}
    		rowVals.add(ipObj);
    		rowVals.add(strCommunity[iRow -1]);
    		
    		// The row values are copied into a raw ArrayList, and that list is what insertRow
    		// receives.
    		for (int j = 0; j < rowVals.size(); j++) {
    			values.add(rowVals.get(j));
    		}
    		
    		model.insertRow(iRow -1, values);
    		SNMPTable.validate();
    		model.fireTableRowsInserted(0,0);
    		SNMPTable.setVisible(true);    		
    	}
    	
    	extTextFieldUser.setText(strUser);
    	extPasswordField1.setText(strPswd);
    	extPasswordField2.setText(strPswd);
    	extPasswordEncField1.setText(strEncPswd);
    	extPasswordEncField2.setText(strEncPswd);   	  
    	
    	//Setting Orignal config values
    	origPort = nPort;
    	// The combo index is stored, not nVersion, because fieldsChanged compares it with
    	// getSelectedIndex.
    	origVersion = jComboBoxVersion.getSelectedIndex();
    	origUser = strUser;
    	origPswd2 = strPswd;
    	origPswd = strPswd;
    	origEncPswd2 = strEncPswd;
    	origEncPswd = strEncPswd;
    	// The community, address and enable originals are read back from the model, so they hold
    	// exactly what the table stores for rows 0..2.
    	origCommunity = (String)(model.getValueAt(0,COMMUNITY_COL));
    	origCommunity2 =(String)(model.getValueAt(1,COMMUNITY_COL));
    	origCommunity3 = (String)(model.getValueAt(2,COMMUNITY_COL));
    	origIpAddr =((IPAddressBox)model.getValueAt(0,IPADDR_COL)).getLongIPAddress();
    	origIpAddr2 =((IPAddressBox)model.getValueAt(1,IPADDR_COL)).getLongIPAddress();
    	origIpAddr3 =((IPAddressBox)model.getValueAt(2,IPADDR_COL)).getLongIPAddress();
		origEnabled1 = ((Boolean)model.getValueAt(0,ENABLE_COL)).booleanValue();
		origEnabled2 = ((Boolean)model.getValueAt(1,ENABLE_COL)).booleanValue();
		origEnabled3 = ((Boolean)model.getValueAt(2,ENABLE_COL)).booleanValue();
		
		// This explicit call is needed because the combo starts at index 2, so for version 3
		// setSelectedIndex fires no change event and the fields would stay disabled from the
		// constructor.
		if(nVersion == 3){
		    EnableSnmpV3Fields(true);	
		}   	
    }
           
	public void enableButtons(boolean flag) {
	}
    
    /**
     * Builds every widget, wires the listeners, sets up the server table's model, renderers,
     * editors and column widths, and lays out both sub-panels; the constructor calls it before
     * touching any field.
     */
    private void initComponents()
    {
    	buttonGroupOnOff = new ButtonGroup();
        jPanelV3Specific = new JPanel();
        jLabelUser = new JLabel();
        extTextFieldUser = new ExtTextField();
        jLabelPswd = new JLabel();
        jLabelPswdV = new JLabel();
        jLabelEncPswd = new JLabel();
        jLabelEncPswdV = new JLabel();
        extPasswordField1 = new ExtPasswordField();
        extPasswordField2 = new ExtPasswordField();
        extPasswordEncField1 = new ExtPasswordField();
        extPasswordEncField2 = new ExtPasswordField();
        jCheckBoxShow = new JCheckBox();
        jPanel1 = new JPanel();
        jComboBoxVersion = new JComboBox<>();
        jLabel5 = new JLabel();
        extTextFieldPort = new ExtTextField();
        jLabel4 = new JLabel();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        SNMPTable = new BaseTable();
        // This border is replaced by the one EnableSnmpV3Fields sets when the constructor runs.
        jPanelV3Specific.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "SNMPv3 Specific", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Tahoma", 1, 11))); // NOI18N

        jLabelUser.setText("Username:");

        jLabelPswd.setText("Auth Password:");

        jLabelPswdV.setText("Auth Password Verify:");

        jLabelEncPswd.setText("Privacy Password:");

        jLabelEncPswdV.setText("Privacy Password Verify:");

        jCheckBoxShow.setText("Show passwords");
        // Ticking or unticking the check box shows or masks all four password fields together.
        jCheckBoxShow.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCheckBoxShowItemStateChanged(evt);
            }
        });

        GroupLayout jPanelV3SpecificLayout = new GroupLayout(jPanelV3Specific);
        jPanelV3Specific.setLayout(jPanelV3SpecificLayout);
        jPanelV3SpecificLayout.setHorizontalGroup(
            jPanelV3SpecificLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelV3SpecificLayout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addGroup(jPanelV3SpecificLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelV3SpecificLayout.createSequentialGroup()
                        .addComponent(jCheckBoxShow, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 302, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelV3SpecificLayout.createSequentialGroup()
                        .addGroup(jPanelV3SpecificLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanelV3SpecificLayout.createSequentialGroup()
                                .addGroup(jPanelV3SpecificLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabelEncPswd, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE)
                                    .addComponent(jLabelPswd, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE)
                                    .addComponent(jLabelUser, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabelPswdV, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE))
                                .addGap(23, 23, 23))
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanelV3SpecificLayout.createSequentialGroup()
                                .addComponent(jLabelEncPswdV, GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE)
                                .addGap(18, 18, 18)))
                        .addGroup(jPanelV3SpecificLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(extPasswordField1, GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE)
                            .addComponent(extPasswordField2, GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE)
                            .addComponent(extPasswordEncField1, GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE)
                            .addComponent(extPasswordEncField2, GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE)
                            .addComponent(extTextFieldUser, GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE))))
                .addGap(27, 27, 27))
        );
        jPanelV3SpecificLayout.setVerticalGroup(
            jPanelV3SpecificLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelV3SpecificLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelV3SpecificLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelV3SpecificLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jLabelUser))
                    .addGroup(jPanelV3SpecificLayout.createSequentialGroup()
                        .addGap(7, 7, 7)
                        .addComponent(extTextFieldUser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanelV3SpecificLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabelPswd)
                            .addComponent(extPasswordField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(jPanelV3SpecificLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabelPswdV)
                            .addComponent(extPasswordField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(jPanelV3SpecificLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabelEncPswd)
                            .addComponent(extPasswordEncField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(jPanelV3SpecificLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabelEncPswdV)
                            .addComponent(extPasswordEncField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addGap(18, 18, 18)
                .addComponent(jCheckBoxShow)
                .addContainerGap(20, Short.MAX_VALUE))
        );

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "SNMP Server Configuration", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Tahoma", 1, 11))); // NOI18N

        jComboBoxVersion.setModel(new DefaultComboBoxModel<>(new String[] { "v1", "v2c", "v3"}));
        // v3 is preselected; setSNMPConfig later compares the requested version against this
        // index.
        jComboBoxVersion.setSelectedIndex(2);
        jComboBoxVersion.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBoxVersionItemStateChanged(evt);
            }
        });

        jLabel5.setText("SNMP Version:");

        jLabel4.setText("Port:");

        jLabel2.setText("Server Configuration:");

        // The column arrays passed here are instance fields, and their initializers run before the
        // constructor body, so they are filled by the time initComponents runs.
        SNMPTable.setModel(new BaseTableModel(SNMPTable, columnNames, canEdit, hasTreeMap, types));
        jScrollPane1.setViewportView(SNMPTable);
        SNMPTable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                SNMPTableMousePressed(evt);
            }
        });
        // Every key release commits any edit in progress in the IP address column, so typed values
        // reach the model.
        SNMPTable.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                SNMPTableKeyReleased(evt);
            }
        });

        // The cast model is cached, and all the other methods read and write the table through
        // this field.
        model = (BaseTableModel) SNMPTable.getModel();
        jScrollPane1.setViewportView(SNMPTable);
        
        // commit a running cell edit when the table loses focus
        SNMPTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        
        // set the table selection model up and connect to table
        SNMPTable.getTableSelectionModel().setTable(SNMPTable);
        // Renderers are chosen by column class: String for the community column, Object for the
        // IPAddressBox column and Integer for the number column.
        CenterCellRenderer centerCellRenderer = new CenterCellRenderer();
        SNMPTable.setDefaultRenderer(String.class, centerCellRenderer);
        centerCellRenderer.setParent(this);
        TableObjectRenderer objRenderer = new TableObjectRenderer();
        SNMPTable.setDefaultRenderer(Object.class, objRenderer);
        objRenderer.setParent(this);
        RowNbrCellRenderer nbrRenderer = new RowNbrCellRenderer();
        SNMPTable.setDefaultRenderer(Integer.class, nbrRenderer);
        nbrRenderer.setParent(this);
        
        // set the row selection column, then the column widths and cell editors
        SNMPTable.getTableSelectionModel().setRowSelectionColumn(0);
        
        // The loop runs over all four columns declared in columnNames, matching the
        // NBR_COL..COMMUNITY_COL indexes.
        for (int i = 0; i < 4; i++)
        {
            TableColumn column = SNMPTable.getColumnModel().getColumn(i);
            if (i == NBR_COL)
            {
                column.setPreferredWidth(25);   // number column
            }
            else if (i == ENABLE_COL)
            {
                column.setPreferredWidth(45);   // Enable column
            }
            else if (i == IPADDR_COL)
            {
                column.setPreferredWidth(120);  // IP Address column
                // The IP address column gets its own editor, which is given a reference back to
                // this panel.
                IPAddressCellEditor cellEditor = new IPAddressCellEditor();
                column.setCellEditor(cellEditor);
                cellEditor.setPanel(this);
            }
            else if (i == COMMUNITY_COL)
            {
                column.setPreferredWidth(300);   // Community column
                // Community cells are edited through MyTableCellEditor, which caps them at 255
                // characters.
                column.setCellEditor(new MyTableCellEditor());
            }
        }                
                
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE))
                        .addGap(30, 30, 30)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jComboBoxVersion, GroupLayout.PREFERRED_SIZE, 193, GroupLayout.PREFERRED_SIZE)
                            .addComponent(extTextFieldPort, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE))
                        .addGap(143, 143, 143))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 318, GroupLayout.PREFERRED_SIZE))
                        .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(18, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(25, 25, 25)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jComboBoxVersion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel5)))
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(extTextFieldPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel4)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(19, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanelV3Specific, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // Both sub-panels are forced to the same width.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[] {jPanel1, jPanelV3Specific});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(26, 26, 26)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addComponent(jPanelV3Specific, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(-1, Short.MAX_VALUE))
        );
    }                       

    /**
     * Mouse presses on the table trigger no action.
     */
    private void SNMPTableMousePressed(MouseEvent evt) {                                       

    }                                      

    private void SNMPTableKeyReleased(java.awt.event.KeyEvent evt) {          
    	// Asks the table for the editor at row 0, column 2 (the IP address column) and stops
    	// editing, which commits the typed text to the model.
    	SNMPTable.getCellEditor(0,2).stopCellEditing();
    }                                                          
    
    /**
     * Edits community cells with one ExtTextField that is reused for every cell. Each time editing
     * starts, the field is reset to SNMP-safe mode, a 255-character limit and the cell's current
     * text, and on commit its text goes back as a String.
     */
    public class MyTableCellEditor extends AbstractCellEditor implements TableCellEditor {
        JComponent component = new ExtTextField();

        public MyTableCellEditor() {
        }
        public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int rowIndex, int vColIndex) {
        	((ExtTextField)component).setSNMPSafeMode(true);
        	((ExtTextField)component).setTextLimit(255);
        	((ExtTextField)component).setText((String)value);
            return component;
        }
        public Object getCellEditorValue() {
            return ((ExtTextField)component).getText();
        };
    }
    
    /**
     * Validates every rule and shows an error dialog for each rule that fails, without stopping at
     * the first, so a user may see several dialogs; it returns false if any check failed. It also
     * caches the four password strings that fieldsChanged and onOk use.
     */
    public boolean fieldsOk(){
    	
    	boolean bValid = true;
    	boolean bEnabled = true;
    	strPswd1 = new String(extPasswordField1.getPassword());
    	strPswd2 = new String(extPasswordField2.getPassword());
    	strEncPswd1 = new String(extPasswordEncField1.getPassword());
    	strEncPswd2 = new String(extPasswordEncField2.getPassword());
    
	    for (int iRow =0; iRow < NBR_SNMP_SERVERS; iRow++)
	    {
	    	bEnabled = ((Boolean)model.getValueAt(iRow, ENABLE_COL)).booleanValue();
	    	long ipAddress = ((IPAddressBox)model.getValueAt(iRow, IPADDR_COL)).getLongIPAddress();
	       	String community = (String)model.getValueAt(iRow, COMMUNITY_COL);
	    	
	       	// Disabled rows are not checked at all, so they may keep an empty address or
	       	// community.
	       	if(bEnabled) {
	    		if (ipAddress == 0) {
	    			JOptionPane.showMessageDialog(this, "IP Address must be specified on enabled row!", "ERROR", JOptionPane.ERROR_MESSAGE);
	    			bValid = false;
	    		} else if(jComboBoxVersion.getSelectedIndex() != 2 && community.isEmpty()){
	    			JOptionPane.showMessageDialog(this, "Community string must be specified on enabled row!", "ERROR", JOptionPane.ERROR_MESSAGE);
	    			bValid = false;
	    		}
	    	} 
	    }
	    
	    // An empty or zero port is rejected; the port field's digit-only input and 65535 cap keep
	    // parseInt within range.
	    if (extTextFieldPort.getText().isEmpty() || Integer.parseInt(extTextFieldPort.getText()) == 0) {
    		JOptionPane.showMessageDialog(this.getParent(), "Invalid Server Port!", "ERROR", JOptionPane.ERROR_MESSAGE);
    		bValid = false;
    	}		
	    	
		if(jComboBoxVersion.getSelectedIndex() == 2){
			
		    // In this else-if chain only the first failing check among username, auth match and
		    // privacy match is reported.
		    if(extTextFieldUser.getText().isEmpty()) {
		    	JOptionPane.showMessageDialog(this.getParent(), "Invalid Username!", "ERROR", JOptionPane.ERROR_MESSAGE);
	    		bValid = false;
		    } else if(!strPswd1.equals(strPswd2)){
	    		JOptionPane.showMessageDialog(this.getParent(), "Password and Password Verify do not match!", "ERROR", JOptionPane.ERROR_MESSAGE);
	    		bValid = false;
		    } else if(!strEncPswd1.equals(strEncPswd2)) {
		    	JOptionPane.showMessageDialog(this.getParent(), "Encryption Password and Encryption Password Verify do not match!", "ERROR", JOptionPane.ERROR_MESSAGE);
	    		bValid = false;
		    }
	    	    
		    // The length check applies only to non-empty passwords, for example a 3-character
		    // password fails because 3 is less than MIN_SNMP_PSWD_LEN (8); empty passwords are
		    // caught by the next check instead.
		    if(!strPswd1.isEmpty() && strPswd1.length() < MIN_SNMP_PSWD_LEN) {
		    	JOptionPane.showMessageDialog(this.getParent(), "Password must be at least 8 characters!", "ERROR", JOptionPane.ERROR_MESSAGE);
	    		bValid = false;
		    } else if(!strEncPswd1.isEmpty() && strEncPswd1.length() < MIN_SNMP_PSWD_LEN){
		    	JOptionPane.showMessageDialog(this.getParent(), "Encryption Password must be at least 8 characters!", "ERROR", JOptionPane.ERROR_MESSAGE);
	    		bValid = false;
		    }
		    
		   	// Under v3 both passwords must be non-empty, so an empty one is rejected even though
		   	// the length check above skipped it.
		   	if(strPswd1.isEmpty() || strEncPswd1.isEmpty()) {
				JOptionPane.showMessageDialog(this.getParent(), "Both password and encrypted password must be specified!", "ERROR", JOptionPane.ERROR_MESSAGE);
				bValid = false;
			}	
					   
		}
    	return bValid;    	
    }
    
    /**
     * Returns true when any enable flag differs from the originals. Otherwise it checks addresses,
     * port, version, communities, username and the four cached passwords in that order, and
     * returns true at the first difference. Call it only after setSNMPConfig, which sets origUser
     * and the password originals used with equals here, and after fieldsOk, which fills strPswd1
     * and the other cached passwords.
     */
    public boolean fieldsChanged(){
    	
    	boolean fChanged = false;
    	
		if(origEnabled1 == ((Boolean)model.getValueAt(0, ENABLE_COL)).booleanValue() 
				&& origEnabled2  == ((Boolean)model.getValueAt(1, ENABLE_COL)).booleanValue() 
				&& origEnabled3 == ((Boolean)model.getValueAt(2, ENABLE_COL)).booleanValue())
		{					
			if((origIpAddr == ((IPAddressBox)model.getValueAt(0, IPADDR_COL)).getLongIPAddress()
		    		&& origIpAddr2 == ((IPAddressBox)model.getValueAt(1, IPADDR_COL)).getLongIPAddress()
		    		&& origIpAddr3 == ((IPAddressBox)model.getValueAt(2, IPADDR_COL)).getLongIPAddress()) == false){    	
		    	fChanged = true;
			}else if(origPort != Integer.parseInt(extTextFieldPort.getText())){
		    	fChanged = true;
			}else if(origVersion != jComboBoxVersion.getSelectedIndex()){
		    	fChanged = true;
			}else if(!(origCommunity.equals((String)model.getValueAt(0, COMMUNITY_COL)))
		    		|| !(origCommunity2.equals((String)model.getValueAt(1, COMMUNITY_COL)))
		    		|| !(origCommunity3.equals((String)model.getValueAt(2, COMMUNITY_COL)))){
		    	fChanged = true;
			}else if(!origUser.equals(extTextFieldUser.getText())){
		    	fChanged = true;
			}else if(!origPswd.equals(strPswd1)){
		    	fChanged = true;
			}else if(!origPswd2.equals(strPswd2)){
		    	fChanged = true;
			}else if(!origEncPswd.equals(strEncPswd1)){
		    	fChanged = true;
			}else if(!origEncPswd2.equals(strEncPswd2)){
		    	fChanged = true;		
			}		
		}else{
			fChanged = true;
		}
		
		return fChanged;
    }
    
    /**
     * Sends the configuration only when validation passes and something differs from the loaded
     * values; otherwise the method returns without sending anything.
     */
    public void onOk()
    {   
    	// fieldsOk runs first because it also caches the password strings that fieldsChanged and
    	// the setters below read.
    	boolean bFieldsOk = fieldsOk();
        
        if(bFieldsOk && fieldsChanged())
        {
        	snmpCfg.setEnabled1(((Boolean)(model.getValueAt(0, ENABLE_COL))).booleanValue());
        	snmpCfg.setEnabled2(((Boolean)(model.getValueAt(1, ENABLE_COL))).booleanValue());
        	snmpCfg.setEnabled3(((Boolean)(model.getValueAt(2, ENABLE_COL))).booleanValue());
        		
        	// The combo index is shifted up by one, for example "v2c" at index 1 is sent as
        	// version 2.
        	snmpCfg.setVersion(jComboBoxVersion.getSelectedIndex() + 1); //(+1) to get server value
        	snmpCfg.setPort(Integer.parseInt(extTextFieldPort.getText()));
           	snmpCfg.setServerIP(((IPAddressBox)model.getValueAt(0, IPADDR_COL)).getLongIPAddress());
           	snmpCfg.setCommunityString((String)model.getValueAt(0, COMMUNITY_COL));
           	snmpCfg.setUsername(extTextFieldUser.getText());
           	snmpCfg.setPassword(strPswd1);
           	snmpCfg.setEncryptionPassword(strEncPswd1);
           	snmpCfg.setCommunity2String((String)model.getValueAt(1, COMMUNITY_COL));
        	snmpCfg.setServer2IP(((IPAddressBox)model.getValueAt(1, IPADDR_COL)).getLongIPAddress());
        	snmpCfg.setCommunity3String((String)model.getValueAt(2, COMMUNITY_COL));
        	snmpCfg.setServer3IP(((IPAddressBox)model.getValueAt(2, IPADDR_COL)).getLongIPAddress());
           	
			// The command receives this panel and the shared snmpCfg object, which every
			// successful onOk overwrites field by field.
			ReviseSNMPConfigCmd cfgCmd = new ReviseSNMPConfigCmd(this);
			cfgCmd.Execute(GlobalVar.serverHandle, snmpCfg);
        }          

    }
    
    /**
     * Tests only the first selected entry: the view row is mapped to a model row, then the address
     * and the port are checked before the address is passed to PingSysLogCmd.
     */
    public void onTestClick()
    {
    	PingSysLogCmd getParms = new PingSysLogCmd(this);
    	ArrayList<Point> selectedCells = SNMPTable.getTableSelectionModel().getSelectedEntries();
    	// An empty port becomes 0, so it fails the port check below instead of throwing in
    	// parseInt.
    	int port = extTextFieldPort.getText().isEmpty() ? 0 : Integer.parseInt(extTextFieldPort.getText());
		if (!selectedCells.isEmpty())
        {
            // The Point's x is used as the view row, and convertRowIndexToModel keeps the lookup
            // correct when the view order differs from the model.
            int modelRow = SNMPTable.convertRowIndexToModel(selectedCells.get(0).x);
            IPAddressBox ipObj = ((IPAddressBox)model.getValueAt(modelRow, IPADDR_COL));
            if (ipObj.getLongIPAddress() != 0L)            	
            {   
            	// The port is checked but not passed; Execute receives only the address.
            	if (port != 0) {
            		// The cast keeps the low 32 bits, which hold the whole IPv4 address in the
            		// byte order that setSNMPConfig decodes.
            		getParms.Execute((int) ipObj.getLongIPAddress());
            	} else {
            		JOptionPane.showMessageDialog(this, "Invalid port!!", "ERROR", JOptionPane.ERROR_MESSAGE);            		
            	}
            }           
            else
            {
                JOptionPane.showMessageDialog(this, "Invalid IP Address!!", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
        }
        else
        {
            JOptionPane.showMessageDialog(this, "No entry selected!", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
    	
    }
    private void jCheckBoxShowItemStateChanged(java.awt.event.ItemEvent evt) {                                               
        if(jCheckBoxShow.isSelected())
        {
        	extPasswordField1.showPassword(true);
            extPasswordField2.showPassword(true);
            extPasswordEncField1.showPassword(true);
            extPasswordEncField2.showPassword(true);
        }
        else
        {
        	extPasswordField1.showPassword(false);
            extPasswordField2.showPassword(false);
            extPasswordEncField1.showPassword(false);
            extPasswordEncField2.showPassword(false);
        }
    } 
   
    /**
     * Index 2 is "v3". Both the deselect and select events call this method, and each call reads
     * the current selection, so they end in the same state.
     */
    private void jComboBoxVersionItemStateChanged(java.awt.event.ItemEvent evt) {                                            
        if (jComboBoxVersion.getSelectedIndex() == 2) {
        	EnableSnmpV3Fields(true);
        }
        else {
        	EnableSnmpV3Fields(false);
        }
    }                                           

    /**
     * Resets each selected entry's row to disabled, with no address and an empty community, in the
     * same form setSNMPConfig uses for a zero address. A row selected through several cells is
     * reset once for each, with the same result.
     */
    public void onClear()
    {
    	ArrayList<Point> selectedCells = SNMPTable.getTableSelectionModel().getSelectedEntries();
    	
		for(int i =0; i < selectedCells.size(); i++)
        {
            int modelRow = SNMPTable.convertRowIndexToModel(selectedCells.get(i).x);
            model.setValueAt(false, modelRow, ENABLE_COL);
            IPAddressBox ipObj = new IPAddressBox();
            model.setValueAt(ipObj, modelRow, IPADDR_COL);             
    		model.setValueAt("", modelRow, COMMUNITY_COL);			
		}      	
    }
            
    /**
     * The array order matches NBR_COL, ENABLE_COL, IPADDR_COL and COMMUNITY_COL.
     */
    String[] columnNames = new String [] {
            "", "Enable", "IP Address", "Community String"
    };
    
    /**
     * The IP column is typed Object so that the Object renderer draws its IPAddressBox values.
     */
    Class[] types = new Class [] {
        java.lang.Integer.class, java.lang.Boolean.class, java.lang.Object.class, java.lang.String.class
    };

    /**
     * Only the row-number column is read-only.
     */
    boolean[] canEdit = new boolean [] {
        false, true, true, true
    };

    boolean[] hasTreeMap = new boolean [] {
            false, false, true, true
    };
    private BaseTable SNMPTable;
    private ButtonGroup buttonGroupOnOff;
    private ExtPasswordField extPasswordEncField1;
    private ExtPasswordField extPasswordEncField2;
    private ExtPasswordField extPasswordField1;
    private ExtPasswordField extPasswordField2;
    private ExtTextField extTextFieldPort;
    private ExtTextField extTextFieldUser;
    private JCheckBox jCheckBoxShow;
    private JComboBox jComboBoxVersion;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabelEncPswd;
    private JLabel jLabelEncPswdV;
    private JLabel jLabelPswd;
    private JLabel jLabelPswdV;
    private JLabel jLabelUser;
    private JPanel jPanel1;
    private JPanel jPanelV3Specific;
    private JScrollPane jScrollPane1;

    // custom code added to support table models and renderers
    private BaseTableModel model = null;   
    /**
     * A single instance is reused across onOk calls, with each setter overwriting the value from
     * the last call.
     */
    private SNMPConfigParm snmpCfg = new SNMPConfigParm();
    /**
     * Filled by fieldsOk from the password fields and read by fieldsChanged and onOk.
     */
    private String strPswd1;
    private String strPswd2;
    private String strEncPswd1;
    private String strEncPswd2;
    /**
     * Originals recorded by setSNMPConfig so that fieldsChanged can detect edits.
     */
    private boolean origEnabled1, origEnabled2, origEnabled3;
    private long origIpAddr, origIpAddr2, origIpAddr3;
    private int origPort;
    /**
     * Holds the combo index 0..2, not the protocol version sent to the server.
     */
    private int origVersion;
    private String origCommunity,origCommunity2,origCommunity3,origUser,origPswd,origPswd2,origEncPswd, origEncPswd2;
    {
		// The community originals start as empty strings rather than null; the other string
		// originals stay null until setSNMPConfig sets them.
		origCommunity = "";
		origCommunity2 = "";
		origCommunity3 = "";
	}
    
    /** Number column for the server table */
    public static final int NBR_COL = 0;

    /** Column for determining if snmp trap is enabled */
    public static final int ENABLE_COL = 1;

    /** Column holding the IP address of an SNMP server */
    public static final int IPADDR_COL = 2;
    
    /** Column holding the community string of an SNMP server */
    public static final int COMMUNITY_COL = 3;
    
    /** Minimum SNMP Password Length */
    public static final int MIN_SNMP_PSWD_LEN = 8;
    
    /** Maximum number of SNMP Servers */
    public static final int NBR_SNMP_SERVERS = 3;    
}
