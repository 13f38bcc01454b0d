package ipath.cmds;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.data.Subport;
import project.api.data.UtilizationStats;

/**
 * Applies averaged statistics to the historical stats table. The wait cursor is then stopped and
 * the report dialog disposed, whether or not any entries came back.
 */
public class GetUtilStatsAvgRsp extends RspBase implements Runnable {
    @Override
    public void run() {
    	// Be sure we are running in the event thread
    	ensureEventThread();

    	// Process any configuration entries that were returned
		if (stats.length == 0) {
		    // Notify the user that no records were found
			 JOptionPane.showMessageDialog(GlobalVar.appMain, "No entries found for the provided report criteria.",
			 "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
		} else {
		    // Obtain subport objects for all requested subports that exist
			// in SystemData.
			ArrayList<Subport> subports = new ArrayList<Subport>();
			// Stats whose source id has no subport in SystemData are left out of addPorts, but the
			// full array still goes to reviseRowUtilization.
			for (int i = 0; i < stats.length; i++) {
                Subport sp = GlobalVar.SystemData.getSubport(
                		stats[i].getSourceId());
                if (sp != null) {
                	subports.add(sp);
                }
			}
	        
			// Add any needed entries to the statistics table
	        GlobalVar.portHistoricalStatsPanel.history_table.addPorts(subports);
	        
	        // Set the actual utilization for the requested subports
            GlobalVar.portHistoricalStatsPanel.history_table.
                reviseRowUtilization(stats, type);
		}

		// Stop the wait cursor
		CursorControl.stopWaitCursor((JDialog)parentWindow);
		
        // Close the report dialog
		((JDialog)parentWindow).dispose();
    }
    
    /** A handle to the parent window (if needed) */
    public Object parentWindow;

    /** The array of utilization statistics */
    public UtilizationStats [] stats;
    
    /** The type of the desired average */
    public int type = 0;
}
