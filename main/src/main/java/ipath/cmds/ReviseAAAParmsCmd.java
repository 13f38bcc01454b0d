/*
 * Sends revised AAA parameters to the server from a background thread. On success a
 * ReviseAAAParmsRsp closes the dialog on the event thread. On failure only the error text goes to
 * an ErrorHandler, so the dialog stays open.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.AAAParmAPI;
import project.api.data.AAAParm;

public class ReviseAAAParmsCmd extends CmdBase
{
	public ReviseAAAParmsCmd(Object thisRef)
	{
		parent_window = thisRef;
	}

	public void Execute(final AAAParm aaaParm)
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				AAAParmAPI aaaApi = new AAAParmAPI();
				if (aaaApi.reviseAAAParams(GlobalVar.serverHandle, aaaParm))
				{
					rspHandler = new ReviseAAAParmsRsp();
					rspHandler.parentWindow = parent_window;
					SwingUtilities.invokeLater(rspHandler);
				} else
				{
					// This form passes no window, and this command clears no cursor on failure.
					ErrorHandler errHandler = new ErrorHandler(aaaApi.getErrorString());
					SwingUtilities.invokeLater(errHandler);
				}
			}
		};
		runThread = new Thread(runCmd);
		runThread.start();
	}

	ReviseAAAParmsRsp rspHandler;
}
