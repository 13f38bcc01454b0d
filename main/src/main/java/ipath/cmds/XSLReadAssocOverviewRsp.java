/*
 * Fills the association table of either a connection-manager panel or a trunk connection-manager
 * panel with association overview data, running on the Swing event thread. A caller sets the
 * public fields (count, list, parent window, search string) before the object is run. run stops
 * the panel's wait cursor and asks the panel to clear its table for max(40, count + 1) rows. It
 * then places each association's two ports in From and To columns relative to the first
 * association's switches, and writes per-direction bandwidth and a maximum-speed text. Finally it
 * selects the first row or searches for the given text.
 */
package ipath.cmds;

import java.util.ArrayList;

import main.global.GlobalVar;
import main.gui.BaseTable;
import main.gui.BaseTableModel;
import main.gui.CursorControl;
import main.gui.XSLConMgrPanel;
import main.gui.XSLTrunkConMgrPanel;

import project.api.constants.XSLConstants;
import project.api.data.Port;
import project.api.data.Switch;
import project.api.data.XSLAssocOverview;

public class XSLReadAssocOverviewRsp extends RspBase implements Runnable
{

    /**
     * Number of entries of aAssociations that are read; the loops index the list from 0 up to this
     * value, so it must not exceed the list size.
     */
    public int iAssocCount = 0;

    public int cfgCount = 0;

    public int inUseCount = 0;

    public int xslType = 0;

    public ArrayList<XSLAssocOverview> aAssociations = null;

    /**
     * Must be an XSLConMgrPanel or an XSLTrunkConMgrPanel; run casts to the trunk panel whenever
     * it is not the former, so any other type throws a ClassCastException.
     */
    public Object parentWindow;

    /**
     * When null, run selects the first row; otherwise it searches the table for this text instead.
     */
    public String searchString;

    
    public int calculateTrunkSize(XSLConMgrPanel pConMgrFrm) 
    {
    	int trunkIdx = 0;
    	
        for (int i = 0; i < iAssocCount; i++)
        {
        	XSLAssocOverview curAssoc =  aAssociations.get(i);
        	
            GlobalVar.SystemData.getPort(curAssoc.getPortA().getSwitchHandle(), 
                            			curAssoc.getPortA().getAddress().getChassisNumber(), 
                                        curAssoc.getPortA().getAddress().getPimNumber(), 
                                        curAssoc.getPortA().getAddress().getPortNumber());
            GlobalVar.SystemData.getPort(curAssoc.getPortB().getSwitchHandle(), 
    			curAssoc.getPortB().getAddress().getChassisNumber(), 
                curAssoc.getPortB().getAddress().getPimNumber(), 
                curAssoc.getPortB().getAddress().getPortNumber());            
       }
        return 0;
    }
    
    public void run()
    {
        // Every following step touches Swing tables and panels, which belong to the event thread.
        this.ensureEventThread();

        // Column indices into the association table model; the trunk-panel branch assigns the same
        // values again.
        int TO_COL = 2;
        int FROM_COL = 1;
        int A2B_BW_MB_COL = 4;
        int B2A_BW_MB_COL = 5;
        int MAXSPEED_COL = 3;
        int nbrToAdd = 0;

        Switch switchA = null;
        Switch switchB = null;

        XSLTrunkConMgrPanel pTrunkConMgrFrm = null;
        XSLConMgrPanel pConMgrFrm = null;

        boolean aggregationTrunk = false;
        BaseTable jTable;

        // Both panel kinds supply the table and own the wait cursor; the cursor is stopped here,
        // before any of the early returns below.
        if (this.parentWindow instanceof XSLConMgrPanel)
        {
            pConMgrFrm = (XSLConMgrPanel) this.parentWindow;
            jTable = pConMgrFrm.getTable();
            CursorControl.stopWaitCursor(pConMgrFrm);
        }
        else
        {
            pTrunkConMgrFrm = (XSLTrunkConMgrPanel) this.parentWindow;
            jTable = pTrunkConMgrFrm.getTable();
            CursorControl.stopWaitCursor(pTrunkConMgrFrm);

            TO_COL = 2;
            FROM_COL = 1;
            MAXSPEED_COL = 3;
            A2B_BW_MB_COL = 4;
            B2A_BW_MB_COL = 5;
            
            // 201 is the aggregation trunk mode
            if (pTrunkConMgrFrm.getConnMgr().getTrunkMode() == XSLConstants.XSL_AGGREGATION_MODE_E)
            {
                // In aggregation mode every bandwidth cell later shows "---" instead of a GB
                // value.
                aggregationTrunk = true;
            }
        }
        
        BaseTableModel model = (BaseTableModel) jTable.getModel();

        // Row count passed to the panel is at least 40 and otherwise one more than the association
        // count, e.g. 3 associations give 40 and 55 give 56.
        nbrToAdd = Math.max(40, iAssocCount + 1);
        
        if(this.parentWindow instanceof XSLTrunkConMgrPanel)
            pTrunkConMgrFrm.clearAssociationTable(nbrToAdd);
        else 
            pConMgrFrm.clearAssociationTable(nbrToAdd);

        // With no associations the table stays cleared; the switch lookups below would otherwise
        // read index 0 of an empty list.
        if (iAssocCount == 0)
        {
            return;
        }

        Port portA;
        Port portB;
        
        if ((this.parentWindow instanceof XSLTrunkConMgrPanel) || (this.parentWindow instanceof XSLConMgrPanel))
        {
            // The first association's A and B switches set the orientation for every row: ports on
            // switch A go to From, ports on switch B go to To.
            switchA = GlobalVar.SystemData.getSwitch(aAssociations.get(0).getPortA().getSwitchHandle());
            switchB = GlobalVar.SystemData.getSwitch(aAssociations.get(0).getPortB().getSwitchHandle());
        }

        // If either reference switch is unknown to SystemData, the rows stay blank, since the
        // orientation checks below dereference both switches.
        if ((switchA == null) || (switchB == null))
        {
        	return;
        }
        

		// Model row i holds association i; rows past the count stay as the panel left them.
		for (int i = 0; i < iAssocCount; i++)
		{
			XSLAssocOverview curAssoc =  aAssociations.get(i);
						
	            // Ports are resolved from SystemData by switch handle, chassis, PIM and port
	            // number; an unresolved port leaves its cell empty.
	            portA = GlobalVar.SystemData.getPort(curAssoc.getPortA().getSwitchHandle(), 
	            			curAssoc.getPortA().getAddress().getChassisNumber(), 
	                        curAssoc.getPortA().getAddress().getPimNumber(), 
	                        curAssoc.getPortA().getAddress().getPortNumber());
	            if (portA != null)
	            {
	                // A port on the reference switch A goes to From; otherwise the association is
	                // reversed relative to the first row and the port goes to To.
	                if (switchA.getSwitchHandle() == portA.getSwitchHandle())
	                {
	                    model.setValueAt(portA, i, FROM_COL);
	                }
	                else
	                {
	                    model.setValueAt(portA, i, TO_COL);
	                }
	            }

	            portB = GlobalVar.SystemData.getPort(curAssoc.getPortB().getSwitchHandle(), 
								            		curAssoc.getPortB().getAddress().getChassisNumber(), 
								                    curAssoc.getPortB().getAddress().getPimNumber(), 
								                    curAssoc.getPortB().getAddress().getPortNumber());
	                            
	            if (portB != null)
	            {
	                if (switchB.getSwitchHandle() == portB.getSwitchHandle())
	                {
	                    model.setValueAt(portB, i, TO_COL);
	                }
	                else
	                {
	                    model.setValueAt(portB, i, FROM_COL);
	                }
	            }
	
	            // Zero bandwidth, or any aggregation trunk, shows "---". Otherwise Mb is divided
	            // by 1000 as a float, e.g. 2500 shows "2.5 GB". A reversed association has its two
	            // directions swapped as well.
	            boolean swapped = (switchA.getSwitchHandle() != curAssoc.getPortA().getSwitchHandle());
	            if ((curAssoc.getA2bBwMb() == 0) || aggregationTrunk)
	            {
	                model.setValueAt("---", i, swapped ? B2A_BW_MB_COL : A2B_BW_MB_COL);
	            }
	            else
	            {
	            	// The float division keeps fractions, and String.valueOf on a float always
	            	// prints a decimal part, so 1000 shows "1.0 GB".
	            	model.setValueAt(String.valueOf((float)curAssoc.getA2bBwMb() / 1000) + " GB", i, swapped ? B2A_BW_MB_COL : A2B_BW_MB_COL);
	            }
	
				if ((curAssoc.getB2aBwMb() == 0) || aggregationTrunk)
	            {
	                model.setValueAt("---", i, swapped ? A2B_BW_MB_COL : B2A_BW_MB_COL);
	            }
	            else
	            {
	            	model.setValueAt(String.valueOf((float)curAssoc.getB2aBwMb() / 1000) + " GB", i, swapped ? A2B_BW_MB_COL : B2A_BW_MB_COL);
	            }
	
				
				// The max-speed text needs both resolved ports, and the panel of the matching type
				// formats it.
				if ((portA != null) && (portB != null))
				{
				    if (this.parentWindow instanceof XSLConMgrPanel)
					{
						model.setValueAt(pConMgrFrm.getMaxSpeedText(portA, portB), i, MAXSPEED_COL);
					}
					else
					{
						model.setValueAt(pTrunkConMgrFrm.getMaxSpeedText(portA, portB), i, MAXSPEED_COL);
					}
	            }
		}
		
		// Without a search string the first row is selected only if the table has rows; with one,
		// the table's own text search picks the row.
		if (searchString == null && jTable.getRowCount() > 0)
		{
			jTable.getTableSelectionModel().setSelection(0, 0);
		}
		else if (searchString != null)
		{
			jTable.searchForText(searchString, false, 4);
		}						
		
        // Revalidates the table so the refreshed rows are laid out.
        jTable.validate();

    }
}
