/*
 * Runs on the event thread with the statistics list from ReservationReportUtilCmd, feeding it to
 * the reservation stats panel's chart and then clearing the main window's wait cursor.
 */
package ipath.cmds;

import java.util.ArrayList;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.data.ReservationReportUtil;

public class ReservationReportUtilRsp extends RspBase implements Runnable
{
	public Object parentWindow;
	ArrayList<ReservationReportUtil> report;

	public void run()
	{
		ensureEventThread();

		// When no stats panel is registered, the chart update is skipped, but the cursor below is
		// still cleared.
		if(GlobalVar.reservationStatsPanel != null)
		{
			GlobalVar.reservationStatsPanel.setChart(report);
		}
		

		CursorControl.stopWaitCursor(GlobalVar.appMain);
	}
}
