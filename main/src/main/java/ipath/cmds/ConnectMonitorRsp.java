/*
 * Handles the result of a monitor connection on the Swing event thread. A query status without
 * force asks the user, and OK runs a new ConnectMonitorCmd in connect state; any other nonzero
 * status shows the error. On success the test port is added to the dialog's attached list unless a
 * port with the same name is already there. The dialog's close button is re-enabled on every path
 * except OK on a query, where the new command's response does it.
 */
package ipath.cmds;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.AddTestEquipDialog;
import main.gui.BaseList;

import project.api.constants.ConnectConstants;
import project.api.data.BaseObject;
import project.api.data.Port;

public class ConnectMonitorRsp extends RspBase implements Runnable {
	public Object parentWindow;
	public int row;
	public int col;
	public Port port;
	public Port testPort;
	public boolean force;
	public boolean disruptive;
	public String connSet;
	public String JobId;
	public String Comment;
	public AddTestEquipDialog testEquipFrm;
	public long status;
	public String errorString;

	@Override
	public void run() {
		boolean bFound = false;
		ensureEventThread();
		if ((status == ConnectConstants.I_ERR_CONNECT_QUERY) && (!force)) {
            int confirm = JOptionPane.showConfirmDialog(testEquipFrm, errorString,"QUESTION",JOptionPane.OK_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE);
			if (confirm == JOptionPane.OK_OPTION) {
				ConnectMonitorCmd cmd = new ConnectMonitorCmd(parentWindow);
				cmd.execute(testPort, port, row ,col, ConnectConstants.I_CONNECT_STATE, force, disruptive, connSet, JobId, Comment);
			} else {
				testEquipFrm.disableCloseButton(false);
			}
		}
		else if (status != 0) {
			testEquipFrm.disableCloseButton(false);
			ErrorHandler errHandler = new ErrorHandler(errorString, testEquipFrm,false);
			SwingUtilities.invokeLater(errHandler);
		}
		else {
			BaseList<BaseObject> jList = testEquipFrm.getAttachedList();
			DefaultListModel<BaseObject> listModel = (DefaultListModel<BaseObject>) jList.getModel();
			// The port is fetched again by name from GlobalVar.SystemData, so the list holds that
			// object rather than the one passed in.
			testPort = GlobalVar.SystemData.getPort(testPort.getObjectName());
			// Matching is by name, so a port is never listed twice.
			for (int i=0;(!bFound)&&(i<listModel.size());i++) {
				Port tempPort = (Port)listModel.getElementAt(i);
				if (tempPort.getObjectName().equals(testPort.getObjectName())) {
					bFound = true;
				}
			}
			if (!bFound) {
				listModel.addElement(testPort);
			}
			testEquipFrm.disableCloseButton(false);
		}
	}
}
