package ipath.cmds;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.data.UtilizationStats;

/**
 * Revises the historical table with the fetched stats, passing -1 as the type, then stops the main
 * window's wait cursor.
 */
public class GetUtilStatsRsp extends RspBase implements Runnable {
    @Override
    public void run() {
    	// Be sure we are running in the event thread
    	ensureEventThread();

    	// Process any statistics that were returned
        GlobalVar.portHistoricalStatsPanel.history_table
            .reviseRowUtilization(stats, -1);
		
		// Stop the wait cursor
		CursorControl.stopWaitCursor(GlobalVar.appMain);
    }
    
    /** A handle to the parent window (if needed) */
    public Object parentWindow;

    /** The array of utilization statistics */
    public UtilizationStats [] stats;
}
