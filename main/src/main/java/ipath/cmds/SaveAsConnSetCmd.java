/*
 * Runs a connection-set save-as on a new worker thread so the Swing thread is not held by the API
 * call. A zero return from SaveAsConnSet counts as success and queues a SaveAsConnSetRsp carrying
 * the new name; any other value queues an ErrorHandler built from the API's error text.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.ConnectAPI;

public class SaveAsConnSetCmd extends CmdBase {
	SaveAsConnSetRsp rspHandler;

	public SaveAsConnSetCmd(Object thisRef) {
		parent_window = thisRef;
	}

	public void Execute(final int handle, final String name, final String newName) {
		Runnable runCmd = new Runnable() {
			public void run() {
				int allIndex = 0;
				ConnectAPI connectApi = new ConnectAPI();
				if (connectApi.SaveAsConnSet(handle, name, newName) == 0) {
					// The response fields are filled before invokeLater, so the event thread sees
					// them set when it runs the handler.
					rspHandler = new SaveAsConnSetRsp();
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
