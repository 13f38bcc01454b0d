/*
 * Rebuilds the active connection table of a ConMgrPanel from a fetched connection array on the
 * Swing event thread. It clears the model and pads it with blank rows, then writes connection i
 * into row i. Each end is resolved as a port, subport or group, and when both ends resolve, the
 * switch, state, type, details and activity columns follow. Finally it refreshes every row,
 * reapplies the type filter, selects the first cell, shows one error dialog if any end failed and
 * stops the wait cursor.
 */
package ipath.cmds;

import javax.swing.JOptionPane;

import main.event.EventConnectionUpdate;
import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.BaseTable;
import main.gui.BaseTableModel;
import main.gui.ConMgrPanel;
import main.gui.ConnectionTable;
import main.gui.ConnectionType;
import main.gui.CursorControl;
import main.gui.IconObject;
import main.gui.TableElementComponent;

import project.api.constants.ConnectConstants;
import project.api.data.Connection;
import project.api.data.Group;
import project.api.data.Impairment;
import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.Switch;

public class GetConnSetConnsRsp extends RspBase implements Runnable {

	@Override
	public void run() {
		ensureEventThread();
		// The table written is whichever one the panel reports as active when this runs.
		ConMgrPanel pConMgrFrm = (ConMgrPanel)parentWindow;

		String szInvalidObject = "Connection set contains subports/ports/groups/supergroups that are not in database!";

		ConnectionTable boxedTable = pConMgrFrm.getActiveTable();
		BaseTable jTable = boxedTable.getTable();
		BaseTableModel model = (BaseTableModel)jTable.getModel();
		
		TableElementComponent tComp;
		ConnectionType conType;
		boolean bInvalidObject = false;
		boolean bAnyInvalidObject = false;
		String DATE_FORMAT = "MM/dd/yy hh:mm:ss aa";

		model.clear();
		
		// There are at least 40 rows and always one more than the connection count: 3 connections
		// give 40 rows and 50 give 51.
		int nbrToAdd = Math.max(40, iConnCount+1);
		if ( nbrToAdd > 0 ){
			for (int i=0; i < nbrToAdd; i++){
				boxedTable.addBlankEntry(i);
			}
		}
		
		int iRows = 0;
		boolean bShowConnection = true;
		// Row i always holds connection i, so a skipped connection leaves its blank row in place
		// rather than shifting later rows up.
		for (int i=0; i<iConnCount ; i++) {
			Connection curConn = aConnections[i];
			bShowConnection = true;
			bInvalidObject = false;
			
			// connection type 41 is skipped entirely when running as a test stream
			
		    int curConType = curConn.getType();
		    if ( !GlobalVar.isTestStream || curConType != ConnectConstants.I_CT_PACKET){		
		    			    	
			    // Hide types with the 0x04 bit but not all of 0x15, unless the 0x8000 bit is set
				if (((curConType & 0x15) != 0x15) && ((curConType & 0x04) == 0x04))
				{
					if ((curConType & 0x8000) != 0x8000)
					{
						bShowConnection = false;
					}
				}
				
				// Worked example: 0x24 meets the rule above and is hidden, while 0x8024 is shown.
				// 0x23 is hidden here unless 0x8000 is set, 0x21 is hidden by the next rule, and
				// 0x400F is hidden even with 0x8000.
				if (((curConType & 0x23) == 0x23) &&
					((curConType & 0x8000) != 0x8000))
				{
					bShowConnection = false;
				}	
				if (((curConType & 0x22) != 0x22) && ((curConType & 0x21) == 0x21) && 
						((curConType & 0x8000) != 0x8000))
					bShowConnection = false;
			
				if (((curConType & 0x0f) == 0x0f)  && 
					((curConType & 0x4000) == 0x4000))
					bShowConnection = false;
	
				// bShowConnection only decides whether the row counts toward iRows; the cells
				// below are filled either way.
				if ( bShowConnection == true)
					iRows += 1;
								
				// One icon is shared by both ends, so an alarm on either end marks the row "A".
				IconObject iconObj = new IconObject(" " , null, boxedTable);
				// The from end is tried as a port, then a subport, then a group, and the first one
				// that exists and passes ValidForFromConnectionType wins. Ports and subports also
				// fill interface, path and left monitor count, but a group fills only the object
				// and alarm columns.
				Port portA = GlobalVar.SystemData.getPort(curConn.getLeftName());
				if (portA != null && EventConnectionUpdate.ValidForFromConnectionType(portA, curConn.getType()) ) {
					tComp = new TableElementComponent(jTable, portA, false);
					model.setValueAt(tComp, i, ConnectionTable.FROM_COL);
					model.setValueAt(portA.getInterfaceClass(),i,ConnectionTable.INTERFACE_COL);
					model.setValueAt(portA.getAddress().toString(), i, ConnectionTable.FROMPATH_COL);
					if ( portA.isAlarmed())
		        		iconObj.setState("A", GlobalImages.problemIcon12);
					model.setValueAt(iconObj,i,ConnectionTable.ALARM_COL);
					model.setValueAt(curConn.getLeftMonCnt(),i,ConnectionTable.LEFTMON_COL);
				} else {
					Subport subportA = GlobalVar.SystemData.getSubport(curConn.getLeftName());
					if (subportA != null && EventConnectionUpdate.ValidForFromConnectionType(subportA, curConn.getType()) ) {
						tComp = new TableElementComponent(jTable, subportA, false);
						model.setValueAt(tComp, i, ConnectionTable.FROM_COL);
						model.setValueAt(subportA.getInterfaceClass(),i,ConnectionTable.INTERFACE_COL);
						model.setValueAt(subportA.getAddress().toString(), i, ConnectionTable.FROMPATH_COL);
						if ( subportA.isAlarmed())
			        		iconObj.setState("A", GlobalImages.problemIcon12);
						model.setValueAt(iconObj,i,ConnectionTable.ALARM_COL);
						model.setValueAt(curConn.getLeftMonCnt(),i,ConnectionTable.LEFTMON_COL);
					} else {
						Group grpA = GlobalVar.SystemData.getGroup(curConn.getLeftName());
						if (grpA != null && EventConnectionUpdate.ValidForFromConnectionType(grpA, curConn.getType()) ) {
							tComp = new TableElementComponent(jTable, grpA, false);
							model.setValueAt(tComp, i, ConnectionTable.FROM_COL);
							if ( grpA.isAlarmed())
								iconObj.setState("A", GlobalImages.problemIcon12);
							model.setValueAt(iconObj,i,ConnectionTable.ALARM_COL);
						} else {
							// bInvalidObject marks only this row. It skips the switch, state, type
							// and connection columns, and one dialog is shown at the end.
							bInvalidObject = true;
						}
					}
				}
				
				// The to end is resolved in the same order with ValidForToConnectionType and fills
				// the path and right monitor count.
				Port portB = GlobalVar.SystemData.getPort(curConn.getRightName());
				if (portB != null && EventConnectionUpdate.ValidForToConnectionType(portB, curConn.getType()) ) {
					tComp = new TableElementComponent(jTable, portB, false);
					model.setValueAt(tComp, i, ConnectionTable.TO_COL);
					model.setValueAt(portB.getAddress().toString(), i, ConnectionTable.TOPATH_COL);
					if ( portB.isAlarmed())
		        		iconObj.setState("A", GlobalImages.problemIcon12);
					model.setValueAt(iconObj,i,ConnectionTable.ALARM_COL);
					model.setValueAt(curConn.getRightMonCnt(),i,ConnectionTable.RIGHTMON_COL);
				} else {
					Subport subportB = GlobalVar.SystemData.getSubport(curConn.getRightName());
					if (subportB != null && EventConnectionUpdate.ValidForToConnectionType(subportB, curConn.getType()) ) {
						tComp = new TableElementComponent(jTable, subportB, false);
						model.setValueAt(tComp, i, ConnectionTable.TO_COL);
						model.setValueAt(subportB.getAddress().toString(), i, ConnectionTable.TOPATH_COL);
						if ( subportB.isAlarmed())
			        		iconObj.setState("A", GlobalImages.problemIcon12);
						model.setValueAt(iconObj,i,ConnectionTable.ALARM_COL);
						model.setValueAt(curConn.getRightMonCnt(),i,ConnectionTable.RIGHTMON_COL);
					} else {
						Group grpB = GlobalVar.SystemData.getGroup(curConn.getRightName());
						if (grpB != null && EventConnectionUpdate.ValidForToConnectionType(grpB, curConn.getType()) ) {
							tComp = new TableElementComponent(jTable, grpB, false);
							model.setValueAt(tComp, i, ConnectionTable.TO_COL);
							if ( grpB.isAlarmed())
								iconObj.setState("A", GlobalImages.problemIcon12);
							model.setValueAt(iconObj,i,ConnectionTable.ALARM_COL);
						} else {
							bInvalidObject = true;
						}
					}
				}
				// Accumulated so that a single dialog after the loop covers every row with an
				// unresolved end.
				bAnyInvalidObject |= bInvalidObject;
				if ( bInvalidObject == false ){
					Switch swi = GlobalVar.SystemData.getSwitch(curConn.getSwitchHandle());
					// Other types leave the switch column unset.
					if ( (curConn.getType() == ConnectConstants.I_CT_SUBPORT) ||
	                     (curConn.getType() == ConnectConstants.I_CT_PORT) ||
	                     (curConn.getType() == ConnectConstants.I_CT_TEST_DTE) ||
	                     ((curConn.getType() & 0x21) == 0x21) || 
	                     ((curConn.getType() & 0x04) == 0x04) ||
	                     ((curConn.getType() & 0x23) == 0x23) ){
						model.setValueAt(swi,i,ConnectionTable.SWITCH_COL);
					}

					model.setValueAt("I",i,ConnectionTable.CONSTATE_COL);
					
					if (curConn.getConActive() != 0)
						model.setValueAt("A",i,ConnectionTable.CONSTATE_COL);

					// Starts as "P" with I_CT_PORT, and the first matching branch below overrides
					// it. A type that passes the 0x0f or 0x4000 test becomes "MM" before the
					// broadcast tests are reached, and a type that matches no branch stays "P".
					conType = new ConnectionType("P", ConnectConstants.I_CT_PORT, boxedTable);
					// Set the connection type text
					if (curConType == ConnectConstants.I_CT_SUBPORT)
					{
						conType.setName("sP");
						conType.setConnectionType(ConnectConstants.I_CT_SUBPORT);

					}
					else if (curConType == ConnectConstants.I_CT_GROUP)
					{
						conType.setName("G");
						conType.setConnectionType(ConnectConstants.I_CT_GROUP);
					}
					else if (curConType == ConnectConstants.I_CT_SUPERGROUP)
					{
						conType.setName("S");
						conType.setConnectionType(ConnectConstants.I_CT_SUPERGROUP);
					}
					else if (((curConType & 0x0f) == 0x0f) ||
							 ((curConType & 0x4000) == 0x4000) ) {
						conType.setName("MM");
						conType.setConnectionType(curConType);
					} else if (((curConType & ~0x8000) == ConnectConstants.I_CT_BCAST_DTE) || 
							   ((curConType & ~0x8000) == ConnectConstants.I_CT_BCAST_DCE) ||
							   ((curConType & 0x15) == 0x15)){
						conType.setName("B");
						if ( (curConType & 0x15) == 0x15 ){
							conType.setConnectionType(ConnectConstants.I_CT_BCAST_GROUP);
						} else {
							conType.setConnectionType(ConnectConstants.I_CT_BCAST_DTE);
						}
						String details;
						// Rows after the first that lack 0x8000 and fail the 0x15 test become "S",
						// and a "P" in the row above becomes "P+". Example: a broadcast row 0 with
						// 0x8000 gets "P", then a row 1 without it gets "S" and row 0 turns into
						// "P+".
						if ( (curConn.getType() & 0x8000) != 0x8000  &&
								(curConn.getType() & 0x15) != 0x15 && i!= 0){
							details = "S";
							String oldDetails = (String)model.getValueAt(i-1, ConnectionTable.DETAILS_COL);
							if (oldDetails.equals("P")){
								model.setValueAt("P+", i-1, ConnectionTable.DETAILS_COL);
							}
						} else {
							details = "P";
						}
						model.setValueAt(details, i, ConnectionTable.DETAILS_COL);	
					} else if ((curConType & ~0x8000) == ConnectConstants.I_CT_MIRROR ) {
						conType.setName("MT");
						conType.setConnectionType(ConnectConstants.I_CT_MIRROR);
						String details;
						// The same pairing rule as broadcast, using "mP", "mS" and "mP+" and keyed
						// on 0x8000 alone.
						if ( (curConn.getType() & 0x8000) != 0x8000 && i!= 0){
							details = "mS";
							String oldDetails = (String)model.getValueAt(i-1, ConnectionTable.DETAILS_COL);
							if (oldDetails.equals("mP")){
								model.setValueAt("mP+", i-1, ConnectionTable.DETAILS_COL);
							}
						} else {
							details = "mP";
						}
						model.setValueAt(details, i, ConnectionTable.DETAILS_COL);	
						
					} else if (((curConType & 0x21) == 0x21) ||
							   ((curConType & 0x22) == 0x22)){
						conType.setName("sM");
						if ( (curConType & 0x22) == 0x22){
							conType.setConnectionType(ConnectConstants.I_CT_MCAST_GROUP);
						} else {
							conType.setConnectionType(ConnectConstants.I_CT_MCAST);
						}
						String details;
						// The same pairing rule with the "s" prefix; rows that pass the 0x22 test
						// are always "sP".
						if ( (curConn.getType() & 0x8000) != 0x8000 &&
								(curConn.getType() & 0x22) != 0x22 &&
								i!= 0){
							details = "sS";
							String oldDetails = (String)model.getValueAt(i-1, ConnectionTable.DETAILS_COL);
							if (oldDetails.equals("sP")){
								model.setValueAt("sP+", i-1, ConnectionTable.DETAILS_COL);
							}
						} else {
							details = "sP";
						}
						model.setValueAt(details, i, ConnectionTable.DETAILS_COL);	

					} else if ((curConType == ConnectConstants.I_CT_TEST_DTE) || (curConType == ConnectConstants.I_CT_TEST_DCE)){
						conType.setName("T");
						conType.setConnectionType(ConnectConstants.I_CT_TEST_DTE);
					} 
					model.setValueAt(conType,i,ConnectionTable.CONTYPE_COL);
					
					// Only active connections fill these columns, and inactive rows leave them
					// untouched.
					if (curConn.getConActive() != 0) {
						model.setValueAt(curConn.getConnectedBy(),i,ConnectionTable.CONBY_COL);
						String inTime = curConn.getConnDateTimeString();	        
						String conTime = GlobalVar.appMain.ConvertUTCToTimeZone(inTime, GlobalVar.timeZoneSettings.getTimeZone(), DATE_FORMAT);
			            model.setValueAt(conTime,i,ConnectionTable.CONAT_COL);
						model.setValueAt(curConn.getJobId(),i,ConnectionTable.JOBCODE_COL);
						model.setValueAt(curConn.getComment(),i,ConnectionTable.COMMENT_COL);
						model.setValueAt(curConn.getConnId(),i,ConnectionTable.CONNID_COL);
					}
				}
				// Every row not skipped by the test-stream check gets this placeholder, even rows
				// with an unresolved end.
				Impairment imp = new Impairment();
				imp.setObjectName("  ---");
				model.setValueAt(imp,i,ConnectionTable.IMPAIRMENT_COL);
		    }
		}

		model.fireTableRowsUpdated(0, (model.getRowCount()-1));
		// after building the table we want to apply the filter.
		boxedTable.sorter.setRowFilter(boxedTable.conTypeFilter);
		boxedTable.getTable().changeSelection(0, 0, false, false);
		if ( bAnyInvalidObject )
			JOptionPane.showMessageDialog(boxedTable,szInvalidObject, "ERROR", JOptionPane.ERROR_MESSAGE);			

		// This runs last, after the modal error dialog, if shown, has been dismissed.
		CursorControl.stopWaitCursor(pConMgrFrm);

	}

	

	/**
	 * Must be a ConMgrPanel, because run casts it.
	 */
	public Object parentWindow;
	/**
	 * The number of aConnections entries to render; the command sets it to the array length.
	 */
	public int iConnCount=0;
	public Connection aConnections[];


}
