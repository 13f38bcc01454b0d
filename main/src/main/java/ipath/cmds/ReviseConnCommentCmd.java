/*
 * Turns connection comments on or off on the server from a background thread. On success a
 * ReviseConnCommentRsp closes the dialog on the event thread. On failure only the error text
 * reaches an ErrorHandler.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.SysParmAPI;

public class ReviseConnCommentCmd extends CmdBase
{
	public ReviseConnCommentCmd(Object thisRef)
	{
		parent_window = thisRef;
	}

	/**
	 * The flag is sent as is; the choice between enabling and disabling is made by the caller.
	 */
	public void Execute(final boolean connCmtEnabled)
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				SysParmAPI sysApi = new SysParmAPI();
				if (sysApi.reviseConnectComments(GlobalVar.serverHandle, connCmtEnabled))
				{
					rspHandler = new ReviseConnCommentRsp();
					rspHandler.parentWindow = parent_window;
					SwingUtilities.invokeLater(rspHandler);
				} else
				{
					// This path clears no cursor and leaves the dialog open.
					ErrorHandler errHandler = new ErrorHandler(sysApi.getErrorString());
					SwingUtilities.invokeLater(errHandler);
				}
			}
		};
		runThread = new Thread(runCmd);
		runThread.start();
	}

	ReviseConnCommentRsp rspHandler;
}
