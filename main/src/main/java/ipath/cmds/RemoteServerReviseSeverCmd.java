/*
 * Sends a revised remote-server record to the server from a new background thread, so Execute
 * returns as soon as the thread starts. On success it passes the dialog to a
 * RemoteServerReviseServerRsp queued on the event thread. On failure it queues an ErrorHandler
 * built with the API's error text, the dialog and true, then clears the wait cursor. parent_window
 * must be a JDialog for either path.
 */
package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.RemoteServerAPI;
import project.api.data.RemoteServer;

public class RemoteServerReviseSeverCmd extends CmdBase
{
	public RemoteServerReviseSeverCmd(Object thisRef)
	{
		parent_window = thisRef;
	}

	public void Execute(final RemoteServer rs)
	{

		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				RemoteServerAPI api = new RemoteServerAPI();
				if (api.reviseRemoteServer(GlobalVar.serverHandle, rs))
				{
					rspHandler = new RemoteServerReviseServerRsp();
					rspHandler.parentWindow = parent_window;
					SwingUtilities.invokeLater(rspHandler);
				} else
				{
					// Only the message is read from the API instance; the ErrorHandler itself runs
					// later on the event thread.
					ErrorHandler errHandler = new ErrorHandler(api.getErrorString(), parent_window, true);
					SwingUtilities.invokeLater(errHandler);
					// This runs on the worker thread, after the error handler has been queued.
					CursorControl.stopWaitCursor((JDialog) parent_window);
				}
				
			}
		};
		runThread = new Thread(runCmd);
		runThread.start();
	}

	RemoteServerReviseServerRsp rspHandler;
}
