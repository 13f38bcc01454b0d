/*
 * Fetches usage statistics for one reservation report on a background thread and returns them to
 * the event thread. A non-null list is attached to a ReservationReportUtilRsp, which draws it. A
 * null list counts as failure, and only the API error text is sent to an ErrorHandler.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.ReservationReportAPI;
import project.api.data.ReservationReportUtil;

public class ReservationReportUtilCmd extends CmdBase
{
	public ReservationReportUtilCmd(Object thisRef)
	{
		parent_window = thisRef;
	}

	/**
	 * reportId is captured as a final local so the worker thread can read it after Execute
	 * returns.
	 */
	public void Execute(final int reportId)
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				ReservationReportAPI api = new ReservationReportAPI();
				ArrayList<ReservationReportUtil> report = api.getReservationReportUtil(GlobalVar.serverHandle,
						reportId);

				// Null is treated as the failure signal, so an empty list still counts as success
				// and is passed on to the chart.
				if (report != null)
				{
					rspHandler = new ReservationReportUtilRsp();
					rspHandler.parentWindow = parent_window;
					rspHandler.report = report;
					SwingUtilities.invokeLater(rspHandler);
				} else
				{
					ErrorHandler errHandler = new ErrorHandler(api.getErrorString());
					SwingUtilities.invokeLater(errHandler);
				}
			}
		};
		runThread = new Thread(runCmd);
		runThread.start();
	}

	ReservationReportUtilRsp rspHandler;
}
