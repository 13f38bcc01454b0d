/*
 * Processes the result of one ConnectCmd in a batch on the Swing event thread and decides what
 * happens next. A query shows a dialog: a yes-type answer resends the same entry in connect state,
 * while a no answer undoes that entry's table cell and moves on. A failure undoes the cell before
 * moving on. The next entry is sent in check state while prompt is 0, and in connect state once an
 * answer stands. When the last entry is done, or prompt is 3, and errors were recorded, one
 * ErrorHandler reports them all.
 */
package ipath.cmds;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.BaseTableModel;
import main.gui.ConMgrPanel;
import main.gui.ConnectionTable;
import main.gui.ConnectionType;
import main.gui.CursorControl;
import main.gui.SwitchManagerPanel;
import main.gui.TableElementComponent;

import project.api.constants.ConnectConstants;
import project.api.data.BaseObject;

public class ConnectRsp extends RspBase implements Runnable {

	public Object parentWindow;
	public int row;
	public int col;
	public long Status;
	/**
	 * Position in Obj1, Obj2 and conType of the entry just tried.
	 */
	public int index;
	/**
	 * 0 means ask on each query; any other value is the option index chosen in an earlier dialog
	 * and is carried forward to later commands.
	 */
	public int prompt;
	public int errorCnt;
	public String errorStr;
	public String queryStr;
	public BaseObject[] Obj1;
	public BaseObject[] Obj2;
	public ConnectionType[] conType;
	public String connSetName;
	public String JobId;
	public String Comment;
	public boolean force;

	@Override
	public void run() {
		ConMgrPanel conMgrPnl = null;
		SwitchManagerPanel swiGraph = null;
		ConnectionTable conTbl = null;
		JComponent component = null;
		// cast the pointer back to the proper class

		if (parentWindow instanceof ConMgrPanel) {
			conMgrPnl = (ConMgrPanel) parentWindow;
			conTbl = conMgrPnl.getActiveTable();
			component = conMgrPnl;
		} else if (parentWindow instanceof SwitchManagerPanel) {
			swiGraph = (SwitchManagerPanel)parentWindow;
			component = swiGraph;
		}

		ensureEventThread();
		// first table row of this batch of connections
		int start = row - Obj1.length + 1;
		if (prompt == 0) {
			if (index < Obj1.length) {
				if (Status == ConnectConstants.I_ERR_CONNECT_QUERY) {
					// Several entries get a three-option dialog built from
					// GlobalVar.yesNoAllValues. A single entry gets yes/no, with no or a closed
					// dialog mapped to 2 so both cases share the skip branch.
					if (Obj1.length > 1) {
						prompt = JOptionPane.showOptionDialog(component,queryStr,
																			 "QUESTION",
																			 JOptionPane.DEFAULT_OPTION,
																			 JOptionPane.QUESTION_MESSAGE,
																			 null, GlobalVar.yesNoAllValues, GlobalVar.yesNoAllValues[0]);
					} else {
						prompt = JOptionPane.showConfirmDialog(component,queryStr,
								 "QUESTION",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
						if (prompt == JOptionPane.NO_OPTION || prompt == JOptionPane.CLOSED_OPTION) 
							prompt = 2;
					}
					// Resends the same index in connect state with the answer as prompt. An answer
					// of 1 is nonzero, so later entries skip the dialog, while 0 keeps asking.
					if (prompt == 1 || prompt == 0) {
						ConnectCmd cmd = new ConnectCmd(component, false, false);
						cmd.execute(Obj1, Obj2, conType, ConnectConstants.I_CONNECT_STATE, 
								connSetName, JobId, Comment, false, index, prompt,errorStr, errorCnt);
					} 
					else if (prompt == 2) {
						if (parentWindow instanceof ConMgrPanel) {
							// check if connection broadcast or multicast
							if (conType[0].getConnectionType() == ConnectConstants.I_CT_BCAST_DTE) {
								GlobalVar.ConMgrPnl.GetAllActiveConnections();
							} else if (conType[0].getConnectionType() == ConnectConstants.I_CT_MCAST) {
								GlobalVar.ConMgrPnl.GetAllActiveConnections();
							} else {
								TableElementComponent replacedObj = conTbl.getLastObjReplaced();
								if (replacedObj != null && replacedObj.getSource().getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
									// restore the entity we replaced
									conTbl.restoreCell(start+index, col);
								} else {
									// Clears one cell per receiver, moving up from this entry's
									// row.
									for (int j=0;j<Obj2.length;j++) {
										conTbl.clearCell(start+index-j, col);
									}
								}
							}
						}

						// After a skip, the next entry goes out in check state with prompt reset
						// to 0, so the no answer does not carry over.
						index++;
						if (index < Obj1.length) {
							prompt = 0;
							ConnectCmd cmd = new ConnectCmd(component, false, false);
							cmd.execute(Obj1, Obj2, conType, ConnectConstants.I_CHECK_STATE, connSetName, JobId, Comment, false, index, prompt, errorStr, errorCnt);
						} else {
							CursorControl.stopWaitCursor(component);
						}
					} 
					else {
						// Any other answer, including a closed option dialog, ends the batch and
						// restores the cursor.
						CursorControl.stopWaitCursor(component);
					}
				} else if (Status == ConnectConstants.I_ERR_CONNECT_FAIL) {
					if (parentWindow instanceof ConMgrPanel) {
						TableElementComponent replacedObj = conTbl.getLastObjReplaced();
						if (replacedObj != null && replacedObj.getSource().getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
							// restore the entity we replaced
							conTbl.restoreCell(start+index, col);
						} else {
							// clear the last cell we replaced
							conTbl.clearCell(start+index, col);
						}
					}

					index++;
					if (index < Obj1.length) {
						ConnectCmd cmd = new ConnectCmd(component, false, false);
						cmd.execute(Obj1, Obj2, conType, ConnectConstants.I_CHECK_STATE, connSetName, JobId, Comment, false, index, prompt, errorStr, errorCnt);
					} else {
						CursorControl.stopWaitCursor(component);
					}
				} else {
					// On success the batch moves on to the next entry in check state.
					index++;
					if (index < Obj1.length) {
						prompt = 0;
						ConnectCmd cmd = new ConnectCmd(component, false, false);
						cmd.execute(Obj1, Obj2, conType, ConnectConstants.I_CHECK_STATE, connSetName, JobId, Comment, false, index, prompt, errorStr, errorCnt);
					} else {
						CursorControl.stopWaitCursor(component);
					}
				}
			}
		} else {
			// Once the prompt is nonzero, a failure undoes the cell in the row of this entry.
			if (Status != 0) {
				if (parentWindow instanceof ConMgrPanel) {
					TableElementComponent replacedObj = conTbl.getLastObjReplaced();
					if (replacedObj != null && replacedObj.getSource().getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
						// restore the entity we replaced
						conTbl.restoreCell(start+index,col);
					}
					else {
						conTbl.clearCell(start+index, col);
					}
				}
			}
			index++;
			if (index < Obj1.length) {
				ConnectCmd cmd = new ConnectCmd(component,
						false, false);
				cmd.execute(Obj1, Obj2, conType, ConnectConstants.I_CONNECT_STATE, 
						connSetName, JobId, Comment, false, index, prompt,errorStr, errorCnt);
			} else {
				CursorControl.stopWaitCursor(component);
			}
		}
		
		TableElementComponent replacedObj = null;
		int objLocation = -1;
		// Model columns 3 to 6 are searched for the name of the last tried source to find the row
		// to restore or clear.
		if ((index == Obj1.length || prompt == 3) && errorCnt > 0) {
			if (conTbl != null) {
				replacedObj = conTbl.getLastObjReplaced();
				int column = 3;
				while (column <= 6 && objLocation == -1) {
					BaseTableModel model = (BaseTableModel)conTbl.getTable().getModel();
					objLocation = model.findObject(Obj1[index-1].getObjectName(), column);
					// increment the column
					column++;
				}
			}
			ErrorHandler errHandler = null;
			// a single error is shown directly, several are collected in the details
			if (errorCnt == 1) {
				errHandler = new ErrorHandler(errorStr, GlobalVar.appMain, false);
			}
			else {
				errHandler = new ErrorHandler("Error during connects! See details for more information!", errorStr, GlobalVar.appMain, false);
			}
			if (replacedObj != null
					&& replacedObj.getSource().getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT
					&& objLocation != -1) {
				// restore the entity we replaced
				conTbl.restoreCell(objLocation, col);	
			}
			else {
				if (objLocation != -1) {
					// make sure we find the object
					conTbl.clearCell(objLocation, col);
				}
			}
			SwingUtilities.invokeLater(errHandler);
			// Resets the main window's cursor as well as stopping the wait cursor on the
			// component.
			GlobalVar.appMain.setCursor(GlobalVar.normalCursor);
		}
	}

}
