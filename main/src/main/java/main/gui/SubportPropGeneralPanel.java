/*
 * Builds the general properties page for a subport. In single mode it edits one subport's name and
 * interface; in multi-revise mode it offers a port prefix and an interface, each enabled by a
 * check box. The constructor splits the object name into an editable base and a dot suffix, caps
 * the name length, and fills the interface combo box from the parent port's interface through
 * loadComboBoxes and getIfcList. anyFieldsChanged then compares the widgets with the saved values,
 * and updateData writes them back to the subport or stores the prefix for getSubportPrefix.
 * okToLeavePanel runs updateData and reports a failure.
 */
package main.gui;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import main.global.GlobalVar;
import main.global.PortItemObjects;

import project.api.constants.SwitchConstants;
import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.Switch;

public class SubportPropGeneralPanel extends PropertiesPanel   
{
	private Subport subport = null;
	private boolean multiRev = false;
	/**
	 * Name shown in the text field, without the dot suffix; anyFieldsChanged compares the edited
	 * text against it.
	 */
	private String oldName = null;
	/**
	 * Stays null until updateData runs in multi mode with the prefix box checked; callers read it
	 * through getSubportPrefix.
	 */
	private String portPrefix=null;
	/**
	 * Text after the last dot of the object name, re-appended by updateData; it stays null for the
	 * special switch model or when the name has no dot.
	 */
	private String suffix=null;
	/**
	 * Interface value at construction time; it is not refreshed after updateData writes a new
	 * interface.
	 */
	private int oldIfc;
	private final Switch swi;
	
	public SubportPropGeneralPanel(Subport dSubport, boolean multiRevise)
	{
		// initComponents must run first, because every widget touched below is created there.
		initComponents();
		
		extTextFieldSubportPrefix.setBaseObjNameMode(true);
				
		subport = dSubport;
		oldIfc = subport.getInterface();
		swi = GlobalVar.SystemData.getSwitch(subport);
		
		// Single mode hides the prefix row and both check boxes. Multi mode leaves them visible
		// and makes the name read-only, so only checked fields are applied.
		if (!multiRevise)
		{
			revPrefix.setVisible(false);
			extTextFieldSubportPrefix.setVisible(false);
			prefixLabel.setVisible(false);
			revIfc.setVisible(false);
		}
		else
			nameTextField.setEditable(false);
		
		// For the model constant tested here, the full object name is edited as is, with no suffix
		// split and no length cap.
		if (swi.getModel() == SwitchConstants.I_SWITCH_MODEL_POLATIS)
			oldName = subport.getObjectName();
		else
		{
			// The cap is 50 minus the suffix and its dot. For a name "abc.12" the suffix "12"
			// gives 2+1=3, so the limit is 47. With no dot, or a dot at index 0, the default 3
			// gives a limit of 46.
			int suffixLength = 3;
	        int lastDotIndex = subport.getName().lastIndexOf('.');
	        if (lastDotIndex > 0)
	        {
	        	String subPortSuffix = subport.getName().substring(lastDotIndex + 1);
	        	suffixLength = subPortSuffix.length();
	        }
	        
	        suffixLength++; // for the dot
	        nameTextField.setTextLimit(50 - suffixLength);
	        // Splits at the last dot of the object name. "port7.3" becomes oldName "port7" and
	        // suffix "3"; a name with no dot is kept whole and suffix stays null.
	        if (subport.getObjectName ().lastIndexOf(".") < 0)
	        	oldName = subport.getObjectName ();
	        else
	        {
	        suffix = subport.getObjectName ().substring(subport.getObjectName ().lastIndexOf(".")+1);   
	        oldName = subport.getObjectName ().substring(0, subport.getObjectName ().lastIndexOf(".")); 
	        }
		}				    	     
    	
		// The combo box is filled before the name is set; loadComboBoxes relies on subport already
		// being assigned above.
		initComboItems();
        loadComboBoxes();
     	nameTextField.setText(oldName);	
     	nameTextField.setBaseObjNameMode(true);
     	     	
     	// The field is assigned last; the constructor itself branches on the parameter.
     	multiRev = multiRevise;
	}
	/**
	 * In multi mode, the prefix counts only when its box is checked and its text is non-empty, and
	 * the interface counts whenever its box is checked, even if the value is unchanged. In single
	 * mode, both name and interface are compared with the values saved at construction.
	 */
	public boolean anyFieldsChanged()
	{
		boolean fChanged=false;
		
		if (multiRev)
		{
			if (revPrefix.isSelected() && !extTextFieldSubportPrefix.getText().isEmpty() )
				fChanged = true;
			if (revIfc.isSelected())
				fChanged = true;
		}
		else
		{
			if (!oldName.equals(nameTextField.getText()))
				fChanged = true;
			if (((ItemObject)ifcComboBox.getSelectedItem()).getValue() != oldIfc)
				fChanged = true;				
		}
		return fChanged;
	}
	
	public void initComboItems()
	{
	}
	
    /**
     * Offers only the interfaces allowed by the parent port's interface and preselects the
     * subport's current one. If none matches, DefaultComboBoxModel keeps the first added item
     * selected. Each call appends to the model, so a second call would list every item twice.
     */
    public void loadComboBoxes()
    {
    	int ifc = subport.getInterface();
    	
    	Port port = GlobalVar.SystemData.getPort(subport.getParent());
    	int t = port.getInterface();
        java.util.ArrayList<ItemObject> interface_list = getIfcList(t);
    	
        for(int i=0; i<interface_list.size(); i++)
        {
        	    	
            ((DefaultComboBoxModel)ifcComboBox.getModel()).addElement(interface_list.get(i));

        	//select the subport's current interface
        	if(ifc == (interface_list.get(i)).getValue()) 	        	
        		((DefaultComboBoxModel)ifcComboBox.getModel()).setSelectedItem(interface_list.get(i));
        }
    }        
    /**
     * Maps a port interface value to the subport interface choices, in the order they appear in
     * the combo box. For example, 93 yields four items, beginning with ifc8GFC and ending with
     * ifc1GFC.
     */
    public java.util.ArrayList<ItemObject> getIfcList(int port_ifc)
    {    	
    	java.util.ArrayList<ItemObject> interface_list = new java.util.ArrayList<ItemObject>();
    	
    	switch (port_ifc)
        {
        	case 80:
        		interface_list.add(PortItemObjects.ifc1GFC);
        		break;
        	case 81:
        		interface_list.add(PortItemObjects.ifc2GFC);
        		interface_list.add(PortItemObjects.ifc1GFC);
        		break;
        	case 87:
        		interface_list.add(PortItemObjects.ifc4GFC);
        		interface_list.add(PortItemObjects.ifc2GFC);
        		interface_list.add(PortItemObjects.ifc1GFC);
        		break;
        	case 93:
        		interface_list.add(PortItemObjects.ifc8GFC);
        		interface_list.add(PortItemObjects.ifc4GFC);
        		interface_list.add(PortItemObjects.ifc2GFC);
        		interface_list.add(PortItemObjects.ifc1GFC);
        		break;
        	case 101:
        		interface_list.add(PortItemObjects.ifc16GFC);
        		interface_list.add(PortItemObjects.ifc8GFC);
        		interface_list.add(PortItemObjects.ifc4GFC);
        		interface_list.add(PortItemObjects.ifc2GFC);
        		interface_list.add(PortItemObjects.ifc1GFC);
        		break;
        	case 79:
        		interface_list.add(PortItemObjects.ifcGIGE);
        		break;
        	case 90:
        		interface_list.add(PortItemObjects.ifc10GEth);
        		interface_list.add(PortItemObjects.ifcGIGE);	
        		break;
        	case 100:
        		interface_list.add(PortItemObjects.ifc50GEth);
        		break;
        	case 97:
        		interface_list.add(PortItemObjects.ifc40GEth);
        		break;
        	case 98:
        		interface_list.add(PortItemObjects.ifc100GEth);
        		break;
        	case 96:
        		interface_list.add(PortItemObjects.ifcOptical);
        		break;
        	case 110:
        		interface_list.add(PortItemObjects.ifcCpri1);
        		break;
        	case 109:
        		interface_list.add(PortItemObjects.ifcCpri2);
        		break;
        	case 108:
        		interface_list.add(PortItemObjects.ifcCpri3);
        		break;
        	case 107:
        		interface_list.add(PortItemObjects.ifcCpri4);
        		break;
        	case 106:
        		interface_list.add(PortItemObjects.ifcCpri5);
        		break;
        	case 105:
        		interface_list.add(PortItemObjects.ifcCpri6);
        		break;
        	case 104:
        		interface_list.add(PortItemObjects.ifcCpri7);
        		break;	
        	case 103:
        		interface_list.add(PortItemObjects.ifcCpri8);
        		break;
        	case 102:
        		interface_list.add(PortItemObjects.ifcCpri9);
        		break;	
        	case 86:
        		interface_list.add(PortItemObjects.ifcGIGECU);
        		break;
        	case 113:
        		interface_list.add(PortItemObjects.ifc100MFib);
        		break;
        	case 116:
        		interface_list.add(PortItemObjects.ifcSas);
        		break;   
        	case 77:
        		interface_list.add(PortItemObjects.ifcOC12);
        		break;  
        	case 78:
        		interface_list.add(PortItemObjects.ifcOC48);
        		break;
        	case 92:
        		interface_list.add(PortItemObjects.ifcOC192);
        		break;
        	case 99:
        		interface_list.add(PortItemObjects.ifc25GEth);
        		break;
			case 120:
				interface_list.add(PortItemObjects.ifcOut1);
				break;
			case 111:
				interface_list.add(PortItemObjects.ifcOut2);
				break;
			case 112:
				interface_list.add(PortItemObjects.ifcOut2e);
				break;
			// Any unlisted port value yields an empty list, which leaves the combo box with no
			// items.
			default:
				break;
        }
    	
    	return interface_list;
    }
    
	@Override
	public boolean updateData()
	{
		boolean updateOk = true;
		
		// Single mode rejects an empty name. In that case neither the name nor the interface is
		// written, and okToLeavePanel shows its error.
		if (!multiRev)
		{
			String newName = nameTextField.getText();
			if (newName.length() > 0)
			{			    	 
		    	 // The stored suffix is re-joined with a dot, so "port8" with suffix "3" is saved
		    	 // as "port8.3".
		    	 if(swi.getModel() == SwitchConstants.I_SWITCH_MODEL_POLATIS || suffix == null)
					    subport.setObjectName(newName);
		    	 else
		    		 subport.setObjectName(newName + "." + suffix);
			}
			else
				updateOk = false;
			if (updateOk)
				subport.setInterface((int)((ItemObject)ifcComboBox.getSelectedItem()).getValue());
		}
		else
		{
			// Multi mode only records the prefix for the caller and writes the interface to this
			// subport when its box is checked; it always returns true.
			if (revPrefix.isSelected())
				portPrefix= extTextFieldSubportPrefix.getText();
			if (revIfc.isSelected())
				subport.setInterface((int)((ItemObject)ifcComboBox.getSelectedItem()).getValue());
		}
			
		return updateOk;		
	}
	
	public String getSubportPrefix()
	{		
		return portPrefix;
	}
	
	/**
	 * Callers get one flag per checked box. With both boxes checked the result is 0x40000 | 2 =
	 * 0x40002; with none it is 0.
	 */
	public long GetRevisedFields()
	{
		long ret=0;
		
		// bit flags of the fields selected for revision
		if (revPrefix.isSelected())
			ret |= 0x40000L;
		if (revIfc.isSelected())
			ret |= 2L;
		
		return ret;
	}
	
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

        // Layout built with GroupLayout. The prefix row and the interface row each pair a check
        // box, a label and an input, and the name row has no check box.
        buttonGroup1 = new javax.swing.ButtonGroup();
        nameLabel = new JLabel();
        nameTextField = new ExtTextField();
        ifcLabel = new JLabel();
        ifcComboBox = new JComboBox<Object>();
        revIfc = new JCheckBox();
        revPrefix = new JCheckBox();
        prefixLabel = new JLabel();
        extTextFieldSubportPrefix = new ExtTextField();

        setPreferredSize(new java.awt.Dimension(337, 500));

        nameLabel.setText("Name:");

        ifcLabel.setText("Interface:");

        revIfc.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        revIfc.setMargin(new java.awt.Insets(0, 0, 0, 0));

        revPrefix.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        revPrefix.setMargin(new java.awt.Insets(0, 0, 0, 0));

        prefixLabel.setText("Port Prefix:");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(revIfc, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(revPrefix))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(ifcLabel)
                    .addComponent(prefixLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(extTextFieldSubportPrefix, javax.swing.GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE)
                    .addComponent(ifcComboBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(nameTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 304, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameLabel))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(revPrefix)
                    .addComponent(prefixLabel)
                    .addComponent(extTextFieldSubportPrefix, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(19, 19, 19)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(revIfc)
                    .addComponent(ifcLabel)
                    .addComponent(ifcComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(144, 144, 144))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Leaving the panel applies the edits through updateData, so any later checks see the subport
     * already updated; a false result keeps the user on the panel after an error dialog.
     */
    @Override
    public boolean okToLeavePanel()
    {
    	boolean isOk = false;
    	
    	if( updateData() )
    	    isOk = true;
    	else
			JOptionPane.showMessageDialog(this.getParent(),
					"Invalid port name!",
					"ERROR",
					JOptionPane.ERROR_MESSAGE);     	
    	
    	return isOk;
    }    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    private ExtTextField extTextFieldSubportPrefix;
    /**
     * Holds ItemObject entries from getIfcList; every read casts the selected item to ItemObject.
     */
    private JComboBox ifcComboBox;
    private JLabel ifcLabel;
    private JLabel nameLabel;
    private ExtTextField nameTextField;
    private JLabel prefixLabel;
    private JCheckBox revIfc;
    private JCheckBox revPrefix;
    // End of variables declaration//GEN-END:variables
}
