/*
 * Validates ports dropped into the xSL association table and turns paired port arrays into add or
 * delete commands. ValidPortDrop is the gate. It rejects non-xSL ports and ports already in the
 * table, using DuplicateEntry. It then checks the port against whatever sits in the opposite
 * column of the same row, using CompatibleXsls and, through it, ValidOpticalIfc. Every rejection
 * shows an error dialog on the panel given to the constructor and returns false. doConnect and
 * doDisconnect pair portA[i] with portB[i] into associations and pass the whole batch to one
 * command, also parented on that panel.
 */
package main.gui;

import ipath.cmds.XSLAddCmd;
import ipath.cmds.XSLDeleteCmd;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import project.api.constants.PortConstants;
import project.api.constants.XSLConstants;
import project.api.data.BaseObject;
import project.api.data.Port;
import project.api.data.XSLAssociation;

public class XSLConnManager
{
	// The xSL Connection Mgr form...
	private XSLConMgrPanel conMgrFrm;
	
	// Local Error Strings...
	private static final String szDuplicateEntry = "xSL already exists in table!";
	private static final String szSameSubSwitchErr = "Cannot associate xSLs on the same switch!";
	private static final String szSameBladeErr = "Cannot associate xSLs on the same blade!";
	private static final String szNotxSL = "Cannot drop a non-xSL Port into table!";
	private static final String szInvalidDropLocation = "Cannot drop a port from a different server into the table!";
	private static final String szCannotConnect = "Cannot associate xSLs of unlike types!";
	
	//################################################################################################
	public XSLConnManager(XSLConMgrPanel conMgr)
	{
		conMgrFrm = conMgr;
	}
	//################################################################################
	public boolean DuplicateEntry(BaseTable jTable, Port port1, int row)
	{
		boolean bDuplicateEntry = false;
		// Model columns 1 and 2 are searched by object name, and the loop stops at the first
		// location other than -1, so a port already on either side of any row counts as a
		// duplicate.
		BaseTableModel model = (BaseTableModel) jTable.getModel();
		
      for(int col = 1; col <= 2 && !bDuplicateEntry; col++) {
      	int objLocation = model.findObject(port1.getObjectName(), col);
			if(objLocation != -1)
				bDuplicateEntry = true;
      }

      return bDuplicateEntry;
	}
	//################################################################################
	public boolean ValidOpticalIfc(int ifc)
	{
		// The interface code is compared against a fixed set of character values; any other code
		// returns false.
		boolean bOk = false;
		
		// Interface types that may be associated with an optical xSL...
		if(ifc == 'Z'  ||
				ifc == 'O'  ||
				ifc == 'P'  ||
				ifc == 'Q'  ||
				ifc == 'W'  ||
				ifc == ']'  ||
				ifc == '['  ||
				ifc == 'M'  ||
				ifc == 'N'  ||
				ifc == 'S'  ||
				ifc == 'R'  ||
				ifc == 'U'  ||
				ifc == 'a'  ||
				ifc == 'q'  ||
				ifc == 'e'  ||
				ifc == 't')
			bOk = true;
		
		return bOk;
	}
	//################################################################################
	public boolean CompatibleXsls(Port port1, Port port2)
	{
		boolean bOk = false;
		String ifc1 = port1.getInterfaceClass();
		String ifc2 = port2.getInterfaceClass();
		
		// Matching interface classes are always compatible. When they differ, the pair is accepted
		// only if one side's class is "Optical" and the other port's interface code passes
		// ValidOpticalIfc. For example, an "Optical" port paired with a port whose code is outside
		// that set is rejected.
		if(!ifc1.equals(ifc2))
		{
			// check exceptions...
			if(ifc1.equals("Optical") && ValidOpticalIfc(port2.getInterface()))
				bOk = true;
			else if(ifc2.equals("Optical") && ValidOpticalIfc(port1.getInterface()))
				bOk = true;
		}
		else
			bOk = true;
		
		return bOk;
	}
	//################################################################################
	public boolean ValidPortDrop(JTable table, int modelRow, int modelCol, Port port)
	{
	  BaseTableModel model = (BaseTableModel) table.getModel();
	  int altCol;
	  // The rules compare the dropped port with the cell in the other side's column of the same
	  // model row, so a drop on the To column is checked against From and the reverse.
	  if(modelCol == XSLConMgrPanel.TO_COL)
	    	altCol = XSLConMgrPanel.FROM_COL;
	  else
	    	altCol = XSLConMgrPanel.TO_COL;
	  
	  BaseObject port2 = (BaseObject) model.getValueAt(modelRow, altCol);
	 
	  
	  if(!port.isxSL())
	  {
	    	JOptionPane.showMessageDialog(conMgrFrm, szNotxSL, "ERROR", JOptionPane.ERROR_MESSAGE); // Invalid port type...
	    	return false;
	  }
	  // Can't duplicate entryin the table...
	  if(DuplicateEntry((BaseTable) table, port, modelRow))
	  {
	   	 // Can't duplicate entryin the table...
	   	 JOptionPane.showMessageDialog(conMgrFrm, szDuplicateEntry, "ERROR", JOptionPane.ERROR_MESSAGE); // Duplicate entry!
	   	 return false;
	  }
	  // If the opposing entry is not blank at the drop location...
	  if(port2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)
	  {
	   	  // Same-switch pairs need at least one optical side and must differ in chassis or PIM
	   	  // number. For example, chassis 1 with PIMs 2 and 3 passes, chassis 1 PIM 2 on both sides
	   	  // fails with the blade error, and a pair with no optical side fails with the switch
	   	  // error.
	   	  if(port.getSwitchHandle() == ((Port)port2).getSwitchHandle())
	   	  {
	   		  // Dropping on the same switch are only valid for optical ports...
	   		  boolean bOne96 = false;
	   		  if(port.getInterface() == PortConstants.I_PORT_IFC_OPTICAL || ((Port)port2).getInterface() == PortConstants.I_PORT_IFC_OPTICAL)
					  bOne96 = true;
	   		  
		   		if(!(bOne96)
		   			 || ((port.getAddress().getChassisNumber() == ((Port)port2).getAddress().getChassisNumber()) && (port.getAddress().getPimNumber() == ((Port)port2).getAddress().getPimNumber())))
		   		{
		   				if(!bOne96)
								 JOptionPane.showMessageDialog(conMgrFrm, szSameSubSwitchErr, "ERROR", JOptionPane.ERROR_MESSAGE); // Cannot connect xSLs on same switch!
		   				else
							 JOptionPane.showMessageDialog(conMgrFrm, szSameBladeErr, "ERROR", JOptionPane.ERROR_MESSAGE); // Cannot connect xSLs on same blade!
		   				return false;
		   		}
	    	}
	    	else
	  		{
	    		// Ports on different switches only need compatible interface classes.
	    		if(!CompatibleXsls(port, (Port)port2))
	    		{
					 JOptionPane.showMessageDialog(conMgrFrm, szCannotConnect, "ERROR", JOptionPane.ERROR_MESSAGE); // Cannot connect incompatible xSLs!
					 return false;
	    		}
	  		}
	  }
	  return true;
	}
	//################################################################################	
    public void doConnect(Port[] portA, Port[] portB)
    {
     	// The arrays are paired by index, so portB must hold at least as many entries as portA;
     	// each association takes its switch handles and ports from both sides.
     	XSLAssociation[] conObjs = new XSLAssociation[portA.length];
     	// Setup the connBbaseObjects...
     	for(int i = 0; i < conObjs.length; i++)
     	{
     		conObjs[i] = new XSLAssociation();
     		conObjs[i].setSwitchHandleA(portA[i].getSwitchHandle());
     		conObjs[i].setSwitchHandleB(portB[i].getSwitchHandle());
     		
     		conObjs[i].setPortA(portA[i]);
     		conObjs[i].setPortB(portB[i]);
     	}
     	
     	XSLAddCmd iXSLAdd = new XSLAddCmd(conMgrFrm);
     	
     	// The whole batch goes to the add command in a single call with fixed mode and option
     	// arguments.
     	iXSLAdd.Execute(conObjs, 1, XSLConstants.XSL_GUARANTEED_MODE_E, 0, false, 0,0, 0);
    }
    //#################################################################################
    public void doDisconnect(Port[] portA, Port[] portB, int selRow)
    {
     	// The batch is built the same way as in doConnect, then handed to the delete command in
     	// one call.
     	XSLAssociation[] conObjs = new XSLAssociation[portA.length];
     	// Setup the connBbaseObjects...
     	for(int i = 0; i < conObjs.length; i++)
  		{
     		conObjs[i] = new XSLAssociation();
     		conObjs[i].setSwitchHandleA(portA[i].getSwitchHandle());
     		conObjs[i].setSwitchHandleB(portB[i].getSwitchHandle());
     		
     		conObjs[i].setPortA(portA[i]);
     		conObjs[i].setPortB(portB[i]);
  	 	}
     	
     	XSLDeleteCmd iXSLDel = new XSLDeleteCmd(conMgrFrm);
     	
     	iXSLDel.Execute(conObjs, 1, XSLConstants.XSL_GUARANTEED_MODE_E, 0, false, 0,0, "", 0, 0);
    }
	//################################################################################
	
}
