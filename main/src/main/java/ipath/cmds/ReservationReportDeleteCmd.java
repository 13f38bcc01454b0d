/*
 * Deletes a reservation report on the server from a background thread. On success a
 * ReservationReportDeleteRsp is queued on the event thread with parent_window attached. On failure
 * the error text alone goes to an ErrorHandler, and no cursor is cleared here.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.ReservationReportAPI;
import project.api.data.ReservationReport;

public class ReservationReportDeleteCmd extends CmdBase
{
	public ReservationReportDeleteCmd(Object thisRef)
	{
		parent_window = thisRef;
	}

	public void Execute(final ReservationReport report)
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				ReservationReportAPI api = new ReservationReportAPI();
				if (api.deleteReservationReport(GlobalVar.serverHandle, report))
				{
					rspHandler = new ReservationReportDeleteRsp();
					rspHandler.parentWindow = parent_window;
					SwingUtilities.invokeLater(rspHandler);
				} else
				{
					// No window is passed, so this is the message-only ErrorHandler form.
					ErrorHandler errHandler = new ErrorHandler(api.getErrorString());
					SwingUtilities.invokeLater(errHandler);
				}
			}
		};
		runThread = new Thread(runCmd);
		runThread.start();
	}

	ReservationReportDeleteRsp rspHandler;
}
