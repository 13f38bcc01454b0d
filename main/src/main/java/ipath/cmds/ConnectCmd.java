/*
 * Runs one connect request from a batch on a worker thread and hands the outcome to a ConnectRsp
 * on the Swing event thread. execute takes entry index from the parallel arrays Obj1, Obj2 and
 * conType. It calls the ConnectAPI method that matches the connection type and folds the returned
 * status into a running error text and count. ConnectRsp then prompts, undoes a table cell, or
 * starts a new ConnectCmd for the next index, so a batch moves forward one command per entry. The
 * error text, error count and prompt answer travel through execute's arguments from one command to
 * the next.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.ConMgrPanel;
import main.gui.ConnectionTable;
import main.gui.ConnectionType;

import project.api.ConnectAPI;
import project.api.constants.ConnectConstants;
import project.api.data.BaseObject;
import project.api.data.Group;
import project.api.data.Port;
import project.api.data.Subport;

public class ConnectCmd extends CmdBase {
	/**
	 * Created on the worker thread just before it is queued; each execute call replaces it.
	 */
	ConnectRsp rspHandler;
	/**
	 * Taken from the active table when the caller is a ConMgrPanel, or set through setConnSetName;
	 * the request itself uses the connSetName argument instead.
	 */
	String currentConnSetName;

	/**
	 * thisRef becomes the window the response reports back to; the two flags are stored in the
	 * CmdBase fields.
	 */
	public ConnectCmd(Object thisRef, boolean closeOnError,
			boolean closeOnSuccess) {
		parent_window = thisRef;
		disposeOnError = closeOnError;
		disposeOnSuccess = closeOnSuccess;
	}

	/**
	 * Returns at once, and the work runs on a new thread kept in runThread. errorStr and
	 * errorCount carry messages gathered from earlier entries of the batch. prompt carries the
	 * user's earlier answer.
	 */
	public void execute(final BaseObject[] Obj1, final BaseObject[] Obj2,
			final ConnectionType[] conType, final int connectState,
			final String connSetName, final String JobId, final String Comment,
			final boolean force, final int index, final int prompt,
			final String errorStr, final int errorCount) {
		Runnable runCmd = new Runnable() {
			@Override
            public void run() {
				boolean forceIt = force;
				String Error = null;
				String queryStr = null;
				int errorCnt = errorCount;
				// These stay -1 unless the caller is a ConMgrPanel; ConnectRsp uses row to find
				// the cells it restores or clears.
				int delRow = -1;
				int delCol = -1;

				// Save the last cell entered
				if (parent_window instanceof ConMgrPanel) {
					ConMgrPanel conMgrPnl = (ConMgrPanel) parent_window;
					ConnectionTable conTbl = conMgrPnl.getActiveTable();
					currentConnSetName = conTbl.getConnSetName();
					delRow = conTbl.getLastRowEntered();
					delCol = conTbl.getLastColEntered();
				}

				ConnectAPI connectApi = new ConnectAPI();
				long Status = 0;
				// Each case sends exactly one request; the status it returns is interpreted after
				// the switch.
				switch (conType[index].getConnectionType()) {
				case ConnectConstants.I_CT_PORT:
					Status = connectApi.ConnectPorts(GlobalVar.serverHandle,
													 Obj1[index].getObjectName(), 
													 Obj2[index].getObjectName(),
													 connectState, 
													 connSetName, 
													 JobId, 
													 Comment);
					break;

				case ConnectConstants.I_CT_GROUP:
					// Obj1[index] is cast to Group, so a group connection expects a Group as its
					// source and passes that group's member count along.
					Status = connectApi.ConnectGroups(GlobalVar.serverHandle,
													  Obj1[index].getObjectName(),
													  Obj2[index].getObjectName(), 
													  connectState, 
													  connSetName, 
													  JobId,
													  Comment, 
													  ((Group)Obj1[index]).getMemberCount());
					break;

				// Broadcast reads the sender from position 0 and uses the whole Obj2 array as
				// receivers. Mode 1 sends to a list of ports; mode 2 sends to a single receiving
				// group taken from Obj2[0].
				case ConnectConstants.I_CT_BCAST_DTE:
					int broadcastMode = 1;
					int nbrRcvPorts;
					String rcvPorts[];
					if (Obj2[0].getObjectType() == BaseObject.OBJ_TYPE_GROUP) {
						broadcastMode = 2;
						nbrRcvPorts = 1;
						rcvPorts = new String[nbrRcvPorts];
						rcvPorts[0] = Obj2[0].toString();
					} else {
						Port sendPort = (Port)Obj1[0];
						// If the sender is already connected, its current receiver goes first and
						// the others follow without repeating it. Example: current receiver B with
						// Obj2 = {A, B} gives {B, A} and a count of 2, while Obj2 = {A, C} gives
						// {B, A, C} and a count of 3.
						if (sendPort.isConnected()) {
							boolean primeInList = false;
							String primeRecv = sendPort.getConnInfo().getConnectedToName();
							for (int j=0;j<Obj2.length;j++) {
								if (Obj2[j].toString().equals(primeRecv)) {
									primeInList = true;
									break;
								}
							}
							nbrRcvPorts = Obj2.length;
							if (!primeInList) nbrRcvPorts++;
							rcvPorts = new String[nbrRcvPorts];
							rcvPorts[0] = primeRecv;
							int j=0;
							// k starts at 1 because slot 0 already holds the current receiver.
							int k=j+1;
							for (j=0;j<Obj2.length;j++) {
								if (!Obj2[j].toString().equals(primeRecv)) {
									rcvPorts[k] = Obj2[j].toString();
									k++;
								}
							}
						} else {
							// When the sender is not connected, the receivers keep the order they
							// were given in.
							nbrRcvPorts = Obj2.length;
							rcvPorts = new String[nbrRcvPorts];
							for (int j=0;j<Obj2.length;j++) {
								rcvPorts[j] = Obj2[j].toString();
							}
						}
					}
					Status = connectApi.ConnectBroadcast(GlobalVar.serverHandle, 
														 Obj1[index].getObjectName(),
														 rcvPorts, 
														 nbrRcvPorts, 
														 connectState, 
														 broadcastMode, 
														 connSetName, 
														 JobId,
														 Comment);
					break;

				case ConnectConstants.I_CT_1WAY_MON:
					Status = connectApi.ConnectMonitor(GlobalVar.serverHandle,
													   Obj1[index].getObjectName(),
													   Obj2[index].getObjectName(), 
													   connectState, 
													   false, 
													   connSetName, 
													   JobId, 
													   Comment);
					break;

				case ConnectConstants.I_CT_TEST_DTE:
					Status = connectApi.ConnectTest(GlobalVar.serverHandle,
													Obj1[index].getObjectName(),
													Obj2[index].getObjectName(), 
													connectState, 
													connSetName, 
													JobId, 
													Comment);
					break;

				case ConnectConstants.I_CT_SUBPORT:
					Status = connectApi.ConnectSubports(GlobalVar.serverHandle,
														Obj1[index].getObjectName(),
														Obj2[index].getObjectName(),
														connectState, 
														connSetName, 
														JobId, 
														Comment);
					break;

				case ConnectConstants.I_CT_MCAST:
					// Same layout as the broadcast case but with subports: mode 3 takes a subport
					// list and mode 4 a single group.
					int multicastMode = 3;
					int nbrRcvSubports;
					String rcvSubports[];
					if (Obj2[0].getObjectType() == BaseObject.OBJ_TYPE_GROUP) {
						multicastMode = 4;
						nbrRcvSubports = 1;
						rcvSubports = new String[nbrRcvSubports];
						rcvSubports[0] = Obj2[0].toString();
					} else {
						Subport sendSubport = (Subport)Obj1[0];
						if (sendSubport.isConnected()) {
							boolean primeInList = false;
							String primeRecv = sendSubport.getConnInfo().getConnectedToName();
							for (int j=0;j<Obj2.length;j++) {
								if (Obj2[j].toString().equals(primeRecv)) {
									primeInList = true;
									break;
								}
							}
							nbrRcvSubports = Obj2.length;
							if (!primeInList) nbrRcvSubports++;
							rcvSubports = new String[nbrRcvSubports];
							rcvSubports[0] = primeRecv;
							int j=0;
							int k=j+1;
							for (j=0;j<Obj2.length;j++) {
								if (!Obj2[j].toString().equals(primeRecv)) {
									rcvSubports[k] = Obj2[j].toString();
									k++;
								}
							}
						} else {
							nbrRcvSubports = Obj2.length;
							rcvSubports = new String[nbrRcvSubports];
							for (int j=0;j<Obj2.length;j++) {
								rcvSubports[j] = Obj2[j].toString();
							}
						}
					}
					Status = connectApi.ConnectMulticast(GlobalVar.serverHandle, 
														 Obj1[index].getObjectName(),
														 rcvSubports, 
														 nbrRcvSubports, 
														 connectState, 
														 multicastMode, 
														 connSetName, 
														 JobId, 
														 Comment);
					break;

				// Mirror orders its tap ports the same way, with the sender's current connection
				// first, but has no group form.
				case ConnectConstants.I_CT_MIRROR:
					int nbrTapPorts;
					String tapPorts[];	
					Port sendPort = (Port)Obj1[0];
					if (sendPort.isConnected()) {
						boolean primeInList = false;
						String primeRecv = sendPort.getConnInfo().getConnectedToName();
						for (int j=0;j<Obj2.length;j++) {
							if (Obj2[j].toString().equals(primeRecv)) {
								primeInList = true;
								break;
							}
						}
						nbrTapPorts = Obj2.length;
						if (!primeInList) nbrTapPorts++;
						tapPorts = new String[nbrTapPorts];
						tapPorts[0] = primeRecv;
						int j=0;
						int k=j+1;
						for (j=0;j<Obj2.length;j++) {
							if (!Obj2[j].toString().equals(primeRecv)) {
								tapPorts[k] = Obj2[j].toString();
								k++;
							}
						}
					} else {
						nbrTapPorts = Obj2.length;
						tapPorts = new String[nbrTapPorts];
						for (int j=0;j<Obj2.length;j++) {
							tapPorts[j] = Obj2[j].toString();
						}
					}
					Status = connectApi.ConnectMirror(GlobalVar.serverHandle, 
													  Obj1[index].getObjectName(),
													  tapPorts, 
													  nbrTapPorts, 
													  connectState, 
													  connSetName, 
													  JobId, 
													  Comment);
					break;
				default:
					// An unhandled type ends the worker thread with this exception, so no response
					// is queued.
					throw new IllegalArgumentException("unknown connect type");
				}

				// Once errorCnt is above zero, each new error is appended to errorStr after a \n\r
				// separator. Example: errorCnt 1, errorStr "E1" and a new failure "E2" give
				// "E1\n\rE2" with a count of 2.
				if (Status == ConnectConstants.I_ERR_CONNECT_FAIL) {
					if (errorCnt == 0) {
						Error = connectApi.getErrorString();
					} else {
						Error = errorStr + "\n\r" + connectApi.getErrorString();
					}
					errorCnt++;
				} else if (Status == ConnectConstants.I_ERR_CONNECT_QUERY) {
					queryStr = connectApi.getErrorString();
					Error = errorStr;
				} else if (Status == ConnectConstants.I_ERR_CONNECT_FAIL_MULTIPLE) {
					// When a multiple failure is the first error, the count jumps to 2, so
					// ConnectRsp shows the summary message instead of a single one.
					if (errorCnt == 0) {
						Error = connectApi.getErrorString();
						errorCnt = 2;
					}
					else
					{
						Error = errorStr + "\n\r" + connectApi.getErrorString();
						errorCnt++;
					}
				} else if (Status != 0) {
					if (errorCnt == 0) {
						Error = connectApi.getErrorString();
					} else {
						Error = errorStr + "\n\r" + connectApi.getErrorString();
					}
					errorCnt++;
				} else {
					// On success the earlier errors and count pass through unchanged.
					Error = errorStr;
				}

				// Sets up the ConnectRsp
				rspHandler = new ConnectRsp();
				rspHandler.row = delRow;
				rspHandler.col = delCol;
				rspHandler.conType = conType;
				rspHandler.connSetName = connSetName;
				rspHandler.Obj1 = Obj1;
				rspHandler.Obj2 = Obj2;
				rspHandler.parentWindow = parent_window;
				rspHandler.Status = Status;
				rspHandler.force = forceIt;
				rspHandler.index = index;
				rspHandler.prompt = prompt;
				rspHandler.errorStr = Error;
				rspHandler.errorCnt = errorCnt;
				rspHandler.queryStr = queryStr;
				rspHandler.JobId = JobId;
				rspHandler.Comment = Comment;
				// The response reads these fields on the event thread; this worker does nothing
				// after queuing it.
				SwingUtilities.invokeLater(rspHandler);

			}
		};

		runThread = new Thread(runCmd);
		runThread.start();
	}

	/**
	 * Only stores the name; execute overwrites it when the caller is a ConMgrPanel.
	 */
	public void setConnSetName(String connSet) {
		currentConnSetName = connSet;
	}
}
