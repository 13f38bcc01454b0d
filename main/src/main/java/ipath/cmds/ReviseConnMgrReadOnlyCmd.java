/*
 * Sets the connection-manager read-only option on the server from a background thread. On success
 * it queues a ReviseConnMgrReadOnlyRsp on the event thread with parent_window attached. On failure
 * it passes only the API's error text to an ErrorHandler.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.SysParmAPI;

public class ReviseConnMgrReadOnlyCmd extends CmdBase
{
	public ReviseConnMgrReadOnlyCmd(Object thisRef)
	{
		parent_window = thisRef;
	}

	/**
	 * The boolean is captured as final so the worker thread can read it after Execute returns.
	 */
	public void Execute(final boolean connMgrReadOnlyEnabled)
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				SysParmAPI sysApi = new SysParmAPI();
				// The API's boolean result alone chooses between the response and the error path.
				if (sysApi.reviseConnMgrReadOnly(GlobalVar.serverHandle, connMgrReadOnlyEnabled))
				{
					rspHandler = new ReviseConnMgrReadOnlyRsp();
					rspHandler.parentWindow = parent_window;
					SwingUtilities.invokeLater(rspHandler);
				} else
				{
					ErrorHandler errHandler = new ErrorHandler(sysApi.getErrorString());
					SwingUtilities.invokeLater(errHandler);
				}
			}
		};
		runThread = new Thread(runCmd);
		runThread.start();
	}
	
	ReviseConnMgrReadOnlyRsp rspHandler;
}
