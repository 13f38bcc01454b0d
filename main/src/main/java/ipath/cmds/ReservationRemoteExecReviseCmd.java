/*
 * Revises an existing remote-execution reservation on the server from a background thread. When
 * the API returns true, a ReservationRemoteExecReviseRsp gets the dialog and runs on the event
 * thread to close it. When the API returns false, an ErrorHandler with the error text, the dialog
 * and false is queued, and the wait cursor is cleared. parent_window must be a JDialog.
 */
package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.ReservationRemoteExecAPI;
import project.api.data.PacketReservationRemoteExec;

public class ReservationRemoteExecReviseCmd extends CmdBase
{
	public ReservationRemoteExecReviseCmd(Object thisRef)
	{
		parent_window = thisRef;
	}

	public void Execute(final PacketReservationRemoteExec rre)
	{

		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				ReservationRemoteExecAPI api = new ReservationRemoteExecAPI();
				if (api.reviseReservationRemoteExec(GlobalVar.serverHandle, rre))
				{
					rspHandler = new ReservationRemoteExecReviseRsp();
					rspHandler.parentWindow = parent_window;
					SwingUtilities.invokeLater(rspHandler);
				} else
				{
					// The dialog is not closed on this path; only the wait cursor is cleared
					// below.
					ErrorHandler errHandler = new ErrorHandler(api.getErrorString(), parent_window, false);
					SwingUtilities.invokeLater(errHandler);
					CursorControl.stopWaitCursor((JDialog) parent_window);
				}
				
			}
		};
		runThread = new Thread(runCmd);
		runThread.start();
	}

	ReservationRemoteExecReviseRsp rspHandler;
}
