/*
 * Adds a remote-execution reservation on the server from a background thread, leaving the calling
 * dialog's thread free. On success a ReservationRemoteExecAddRsp receives the dialog and runs on
 * the event thread. On failure an ErrorHandler gets the API error text, the dialog and false, and
 * the wait cursor on the dialog is cleared. The constructor argument is later cast to JDialog, so
 * it must be one.
 */
package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.ReservationRemoteExecAPI;
import project.api.data.PacketReservationRemoteExec;

public class ReservationRemoteExecAddCmd extends CmdBase
{
	public ReservationRemoteExecAddCmd(Object thisRef)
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
				// The boolean from the API is the only signal of success; the error text is
				// fetched only when it returns false.
				if (api.addReservationRemoteExec(GlobalVar.serverHandle, rre))
				{

					rspHandler = new ReservationRemoteExecAddRsp();
					rspHandler.parentWindow = parent_window;
					SwingUtilities.invokeLater(rspHandler);
				} else
				{
					// The third argument here is false, while the remote-server revise command
					// passes true.
					ErrorHandler errHandler = new ErrorHandler(api.getErrorString(), parent_window, false);
					SwingUtilities.invokeLater(errHandler);
					CursorControl.stopWaitCursor((JDialog) parent_window);
				}
			}
		};
		runThread = new Thread(runCmd);
		runThread.start();
	}

	ReservationRemoteExecAddRsp rspHandler;
}
