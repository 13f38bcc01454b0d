/*
 * Deletes a remote-execution reservation on the server from a background thread. On success a
 * ReservationRemoteExecDeleteRsp is queued on the event thread with parent_window attached. On
 * failure only the API's error text goes to an ErrorHandler, with no window argument, and this
 * command clears no cursor itself. Because parent_window is never cast here, it need not be a
 * dialog.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.ReservationRemoteExecAPI;
import project.api.data.PacketReservationRemoteExec;

public class ReservationRemoteExecDeleteCmd extends CmdBase
{
	public ReservationRemoteExecDeleteCmd(Object thisRef)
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
				if (api.deleteReservationRemoteExec(GlobalVar.serverHandle, rre))
				{
					rspHandler = new ReservationRemoteExecDeleteRsp();
					rspHandler.parentWindow = parent_window;
					SwingUtilities.invokeLater(rspHandler);
				} else
				{
					// This is the one-argument ErrorHandler form, so no parent window is passed
					// along with the error text.
					ErrorHandler errHandler = new ErrorHandler(api.getErrorString());
					SwingUtilities.invokeLater(errHandler);
				}
			}
		};
		runThread = new Thread(runCmd);
		runThread.start();
	}

	ReservationRemoteExecDeleteRsp rspHandler;
}
