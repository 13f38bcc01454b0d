/*
 * Sends revised system parameters to the server from a background thread. It builds a
 * ReviseCliPortRsp before the call and always queues it, marking it with the error text and bError
 * only when the API returns false. The response then decides whether to show the error or close
 * the dialog, so this command does both outcomes through one object.
 */
package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.SysParmAPI;
import project.api.data.SysParm;

public class ReviseCliPortCmd extends CmdBase
{
	public ReviseCliPortCmd(Object thisRef)
	{
		parent_window = thisRef;
	}

	public void Execute(final SysParm sysParm)
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				SysParmAPI sysApi = new SysParmAPI();
 				// Built before the API call so that one queued response serves both success and
 				// failure.
 				rspHandler = new ReviseCliPortRsp();
 				rspHandler.parentWindow = parent_window;
				if(!sysApi.reviseSystemParams(GlobalVar.serverHandle, sysParm))
				{
					rspHandler.errorStr = sysApi.getErrorString();
					rspHandler.bError = true;

					// Runs only on failure and off the event thread; the response clears the
					// cursor again on the event thread.
					CursorControl.stopWaitCursor((JDialog) parent_window);
				}
				
				SwingUtilities.invokeLater(rspHandler);
			}
		};
		runThread = new Thread(runCmd);
		runThread.start();
	}

	ReviseCliPortRsp rspHandler;
}
