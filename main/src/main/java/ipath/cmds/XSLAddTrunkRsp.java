package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.BaseTable;
import main.gui.BaseTableModel;
import main.gui.CursorControl;
import main.gui.FloatablePanel;
import main.gui.XSLTrunkConMgrPanel;

import project.api.constants.ConnectConstants;
import project.api.data.BaseObject;
import project.api.data.MultiConnectResults;
import project.api.data.Switch;
import project.api.data.XSLTrunk;

/**
 * <p>Title: xSLAddTrunkRsp</p>
 *
 * <p>Description: This class is the response class that handles and reports
 * the results of adding xSL tunks.</p>
 *
 */
public class XSLAddTrunkRsp extends RspBase implements Runnable {
	// members
	public int queryIndex = 0;
	public Object parentWindow;
	public XSLTrunk trunks[] = null;
	public int errorCnt;
	public String errorStr;
	public int handle;
	public MultiConnectResults results;
	/** a flag used to determine if a new trunk was added */ 
	public int addedTrunkId = 0;

	/**
	 * Constructor that creates the xSLAddTrunkRsp object and initializes it with the specified response data
	 * 
	 * @param myResults   (the response data)
	 */
	public XSLAddTrunkRsp(MultiConnectResults myResults) {
		results = myResults;

	}

	/**
	 * This method is called after the XSL Trunks were attempted to be added. 
	 * It also displays a confirmation dialog in case of any errors.
	 * 
	 */
	public void run()  {
		// You can only create and manipulate Swing components in the event-dispatching thread
		ensureEventThread();
		StringBuffer strBuf = new StringBuffer();
		int errCode = results.getErrorCode();
		// Negative codes are failures; zero or a positive code means the trunk was added.
		if (errCode  < 0) {
			String[] strErrors = results.getErrors();
			if (errCode==ConnectConstants.I_ERR_CONNECT_QUERY && strErrors.length > 1) {
				if (strErrors.length == 2) { 
					strBuf.append("<html>Error occurred on previous association:<p>");
					for (int i = 0; i < strErrors.length-1;  i++) {
						strBuf.append("&nbsp; &nbsp;").append(strErrors[i].substring(0, 49)).append(":<p>");
						strBuf.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;").append(strErrors[i].substring(50)).append("<p><html>");
					}
					strBuf.append("\n\n").append(strErrors[strErrors.length-1]).append("\n\n");
				} else {
					for (int i = 0; i < strErrors.length-1;  i++) {
						strBuf.append(strErrors[i]).append("\n");
					}
					ErrorHandler errHandler = new ErrorHandler("Error addinng xSL Trunks! See details for more information!", strBuf.toString(), GlobalVar.appMain, false);
					errHandler.run();
					strBuf.setLength(0);
					strBuf.append(strErrors[strErrors.length-1]).append("\n");
				}
			} else {
				for (int i = 0; i < strErrors.length;  i++) {
					strBuf.append(strErrors[i]).append("\n");
				}
			}

			
			// Update the xSL Trunk Connection Manager
			if (GlobalVar.xSLTrunkConMgrPnl != null) {
				// clear the trunk table cell selection fields
				XSLTrunkConMgrPanel trunkConMgrFrm = GlobalVar.xSLTrunkConMgrPnl;
				// On failure, the remembered trunk cell in the connection manager is cleared.
				trunkConMgrFrm.clearLastTrunkCellEntered();
			}
			
		} else {

			// refresh the domain panel and close the trunk wizard
			if (GlobalVar.TrunkWizard.getDomainPanel() != null) {
				GlobalVar.TrunkWizard.getDomainPanel().updateData();
			}
			// TrunkWizard is dereferenced without a null check here, so it must be set whenever a
			// trunk is added successfully.
			GlobalVar.TrunkWizard.close();
			
			// Update the xSL Trunk Connection Manager
			if (GlobalVar.xSLTrunkConMgrPnl != null) {
				XSLTrunkConMgrPanel trunkConMgrFrm = GlobalVar.xSLTrunkConMgrPnl;
				/////////////////////////////////////////////////////////////
				// update our list of trunks
				int trunkId = -1;
				BaseTable jTable = trunkConMgrFrm.getTrunkTable();
				BaseTableModel model = (BaseTableModel)jTable.getModel();
				int objLocation = -1;
				boolean bFound = false;
				BaseObject obj2;
				// Rows are matched on switch A's name in column 2, switch B in column 3 and the
				// trunk ID in column 12.
				Switch swiA = GlobalVar.SystemData.getSwitch(trunks[0].getSwitchHandleA());
				Switch swiB = GlobalVar.SystemData.getSwitch(trunks[0].getSwitchHandleB());
				// find the record with the added trunk name populated
				objLocation = model.findObject(swiA.getName(), XSLTrunkConMgrPanel.SWITCH_A_COL);
				// if a match was found then check the other criteria of table
				while (objLocation!=-1 && !bFound) {
					obj2 = (BaseObject)model.getValueAt(objLocation, XSLTrunkConMgrPanel.SWITCH_B_COL);
					if (swiB!=null && obj2.getObjectName().equals(swiB.getObjectName())) {
						trunkId = ((Integer)model.getValueAt(objLocation,XSLTrunkConMgrPanel.TRUNK_ID_COL)).intValue();
						// If the trunk ID is 0 then the trunk list is new and
						// had no previous content.
						// If the trunk ID equals the added trunk ID then we
						// will do a table cell update.
						// Otherwise we need to create a new connection record.
						if (trunkId==0 || trunkId==addedTrunkId) {
							bFound = true;
						}
					}
					// The search continues from the current row until a match is found or
					// findNextObject returns -1.
					if (!bFound) {
						objLocation = model.findNextObject(swiA.getName(), XSLTrunkConMgrPanel.SWITCH_A_COL, objLocation);
					}
				}
				// if we still didn't find a matching row then add a new one
				if (objLocation==-1) {
					// When no row matches, the first empty row gets switch A, switch B and a new
					// XSLTrunk that carries only the name.
					objLocation = trunkConMgrFrm.findFirstEmptyRow(model.getRowCount(), model);
					model.setValueAt(swiA,objLocation, XSLTrunkConMgrPanel.SWITCH_A_COL);
					model.setValueAt(swiB,objLocation, XSLTrunkConMgrPanel.SWITCH_B_COL);
					XSLTrunk trunk = new XSLTrunk();
					trunk.setTrunkName(trunks[0].getTrunkName());
					model.setValueAt(trunk,objLocation, XSLTrunkConMgrPanel.NAME_COL);
				}
				trunkConMgrFrm.setTrunkNameHeading(trunks[0].getTrunkName());
				// addedTrunkId is 0 when the API returned 0 instead of a trunk ID.
				trunkConMgrFrm.setTrunkInfo(GlobalVar.SystemData.getSwitch(trunks[0].getSwitchHandleA()), GlobalVar.SystemData.getSwitch(trunks[0].getSwitchHandleB()), addedTrunkId, trunks[0].getTrunkMode(), trunks[0].getTrunkName());
				// Selects the matched or new row, then clears the association table.
				trunkConMgrFrm.getTrunkTable().getTableSelectionModel().setSelection(objLocation, 0);
				trunkConMgrFrm.clearAssociationTable(trunkConMgrFrm.getTrunkTable().getModel().getRowCount());				
			}
		}

		// Now stop the wait cursor from the parent.
		CursorControl.stopWaitCursor((FloatablePanel)parentWindow);
		
		// clear the trunk wizard status
		if (GlobalVar.TrunkWizard != null) {
			GlobalVar.TrunkWizard.statusClear();
		}
		// If ErrorCode is -300, -301 or -302 then flash the error message and return.
		if ((errCode==ConnectConstants.I_ERR_CONNECT_FAIL || errCode==ConnectConstants.I_ERR_CONNECT_QUERY || errCode==ConnectConstants.I_ERR_CONNECT_FAIL_QUERY)) {
			ErrorHandler errHandler = new ErrorHandler("Error adding xSL Trunks! See details for more information!", strBuf.toString(), GlobalVar.appMain, false);
			SwingUtilities.invokeLater(errHandler);
		}
	}
}
