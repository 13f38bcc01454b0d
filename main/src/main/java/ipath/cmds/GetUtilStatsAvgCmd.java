package ipath.cmds;

import javax.swing.JDialog;

import main.gui.CursorControl;

import project.api.UtilizationAPI;
import project.api.data.UtilizationStats;

/**
 * Fetches averaged utilization statistics on a background thread. parent_window must be a JDialog,
 * because both the failure path and the response cast it.
 */
public class GetUtilStatsAvgCmd extends CmdBase {
	public GetUtilStatsAvgCmd(Object thisRef)	{
		parent_window = thisRef;
	}

	public void Execute(final int serverHandle, final int swiId, final int type,
	                    final int max, final int min, final long timestamp) {
	    //Create a new anonymous Runnable object for the thread that fetches the
	    //statistics from the remote server
		Runnable runCmd = new Runnable() {
			@Override
			public void run() {
	            // Get the statistics
				UtilizationAPI utilApi = new UtilizationAPI();
				UtilizationStats [] stats = utilApi.getUtilizationsStatsAvg(
						                      serverHandle, swiId, type, max, min, timestamp);
		        // A null array means failure. The wait cursor is stopped here, on the worker
		        // thread, before the error handler is queued with the parent window.
		        if (stats == null) {
		        	// Close the wait cursor
		            CursorControl.stopWaitCursor((JDialog) parent_window);

		            // Handle any errors
		            ErrorHandler errHandler = new ErrorHandler(utilApi.getErrorString(),
		            		parent_window, true);
		            javax.swing.SwingUtilities.invokeLater(errHandler);
		        } else {
				    // Create a new response handler and set its data
	                rspHandler = new GetUtilStatsAvgRsp();
	                rspHandler.parentWindow = parent_window;
	                rspHandler.stats = stats;
	                // The average type is carried along so the response can pass it to
	                // reviseRowUtilization.
	                rspHandler.type = type;
	                
	                // Invoke the GUI response handler later
			        javax.swing.SwingUtilities.invokeLater(rspHandler);
		        }
		     }
		};
		
		// Create a thread using the runnable descriptor and start it
		runThread = new Thread(runCmd);
		runThread.start();
	}

	GetUtilStatsAvgRsp rspHandler;
}
