/*
 * Sends one monitor connection between a test port and a port on a worker thread, then reports
 * back on the Swing event thread. Any status other than I_ERR_CONNECT_FAIL, success included, goes
 * to a ConnectMonitorRsp, which prompts, reports the error or updates the test equipment dialog.
 * On that failure the command handles the result itself: it clears the last entered table cell,
 * re-enables the dialog's close button and queues an ErrorHandler with the API's error text.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.AddTestEquipDialog;
import main.gui.ConMgrPanel;

import project.api.ConnectAPI;
import project.api.constants.ConnectConstants;
import project.api.data.Port;

public class ConnectMonitorCmd extends CmdBase {
	ConnectMonitorRsp rspHandler;

	public ConnectMonitorCmd(Object thisRef) {
		parent_window = thisRef;
	}

	public void execute(final Port testPort, final Port port, final int row,
			final int col, final int connectState, final boolean force,
			final boolean disruptive, final String connSet, final String JobId, final String Comment) {
		Runnable runCmd = new Runnable() {
			@Override
            public void run() {
				int confirm = 0;
				AddTestEquipDialog testFrame = null;
				ConMgrPanel conMgrFrm = null;

				// conMgrFrm and testFrame stay null unless the caller is a ConMgrPanel.
				if (parent_window instanceof ConMgrPanel) {
					conMgrFrm = (ConMgrPanel) parent_window;
					testFrame = conMgrFrm.getActiveTable().getTestEquipFrame();
				}

				ConnectAPI connectApi = new ConnectAPI();
				long Status;
				if ((Status = connectApi.ConnectMonitor(GlobalVar.serverHandle,
						testPort.getObjectName(), port.getObjectName(), connectState,
						disruptive, connSet,JobId, Comment)) != ConnectConstants.I_ERR_CONNECT_FAIL) {
					rspHandler = new ConnectMonitorRsp();
					rspHandler.row = row;
					rspHandler.col = col;
					rspHandler.testPort = testPort;
					rspHandler.parentWindow = parent_window;
					rspHandler.port = port;
					rspHandler.force = force;
					rspHandler.disruptive = disruptive;
					rspHandler.connSet = connSet;
					rspHandler.JobId = JobId;
					rspHandler.Comment = Comment;
					rspHandler.testEquipFrm = testFrame;
					rspHandler.status = Status;
					rspHandler.errorString = connectApi.getErrorString();
					SwingUtilities.invokeLater(rspHandler);
				} else {
					// Copied into final locals so the event-thread runnable can read them.
					final ConMgrPanel conMgrPnl = conMgrFrm;
					final AddTestEquipDialog testDlg = testFrame;
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							if (parent_window instanceof ConMgrPanel) {
								conMgrPnl.getActiveTable().clearLastCellEntered();
							}
							if (testDlg != null) {
								testDlg.disableCloseButton(false);
							}
						}
					});
					// invokeLater runs tasks in the order they are queued, so the cell is cleared
					// and the button re-enabled before the error is shown.
					ErrorHandler errHandler = new ErrorHandler(connectApi.getErrorString(),
							testFrame,false);
					SwingUtilities.invokeLater(errHandler);
				}
			}
		};

		runThread = new Thread(runCmd);
		runThread.start();
	}
}
