package ipath.cmds;

import main.gui.CursorControl;
import main.gui.StatsReportDisplayDialog;

import project.api.data.PortStat;

/**	This class contains the data that was returned from an iPath appliance
 *	request to populate the table.
 *
 */
public class GetPortStatsRsp extends RspBase
	implements Runnable
{
	public Object parentWindow;
	public PortStat[] portStats;

	/**
	 * Queued through SwingUtilities.invokeLater by the command, so it runs on the event thread.
	 * The parent must be a StatsReportDisplayDialog.
	 */
	public void run()
	{
		ensureEventThread();
		// process the response
		((StatsReportDisplayDialog)parentWindow).buildPortInfo(portStats);
		CursorControl.stopWaitCursor((StatsReportDisplayDialog)parentWindow);
	}
}
