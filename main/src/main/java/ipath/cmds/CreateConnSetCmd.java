/*
 * Creates a named connection set through ConnectAPI on a worker thread. A zero result queues a
 * CreateConnSetRsp carrying the name; any other result queues an ErrorHandler with the API's error
 * text. Both are queued on the Swing event thread.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.ConnectAPI;

public class CreateConnSetCmd extends CmdBase {
	CreateConnSetRsp rspHandler;

	public CreateConnSetCmd(Object thisRef) {
		parent_window = thisRef;
	}

	public void execute(final int handle, final String name, final String username, final boolean globaccess) {
		Runnable runCmd = new Runnable() {

			@Override
			public void run() {
				ConnectAPI connectApi = new ConnectAPI();
				if (connectApi.CreateConnSet(handle, name, username, globaccess) == 0) {
					rspHandler = new CreateConnSetRsp();
					rspHandler.parentWindow = parent_window;
					rspHandler.connSetName = name;
					SwingUtilities.invokeLater(rspHandler);
				} else {
					ErrorHandler errHandler = new ErrorHandler(connectApi.getErrorString());
					SwingUtilities.invokeLater(errHandler);
				}
			}
		};

		runThread = new Thread(runCmd);
		runThread.start();
	}
}
