/*
 * Saves the live connections under a new name, with a user and a global-access flag, on a new
 * worker thread. A zero return from SaveLiveAsConnSet queues a SaveLiveAsRsp holding the new name
 * on the event thread; any other code queues an ErrorHandler with the API's error text.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.ConnectAPI;

public class SaveLiveAsCmd extends CmdBase {
	SaveLiveAsRsp rspHandler;

	public SaveLiveAsCmd(Object thisRef) {
		parent_window = thisRef;
	}

	public void Execute(final int handle, final String newName,
			final String user, final boolean globAccess) {
		Runnable runCmd = new Runnable() {
			public void run() {
				int allIndex = 0;
				ConnectAPI connectApi = new ConnectAPI();
				if (connectApi.SaveLiveAsConnSet(handle, newName, user,
						globAccess) == 0) {
					rspHandler = new SaveLiveAsRsp();
					rspHandler.parentWindow = parent_window;
					rspHandler.connSetName = newName;
					SwingUtilities.invokeLater(rspHandler);
				} else {
					ErrorHandler errHandler = new ErrorHandler(connectApi
							.getErrorString());
					SwingUtilities.invokeLater(errHandler);
				}

			}
		};

		runThread = new Thread(runCmd);
		runThread.start();
	}
}
