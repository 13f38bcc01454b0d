package ipath.cmds;

import java.util.ArrayList;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.UtilizationAPI;
import project.api.data.UtilizationStats;

/**
 * Fetches current utilization for the given subport ids on a background thread. Unlike the
 * averaged variant, the wait cursor here belongs to the main window.
 */
public class GetUtilStatsCmd extends CmdBase {
	public GetUtilStatsCmd(Object thisRef)	{
		parent_window = thisRef;
	}

	public void Execute(final int serverHandle, final ArrayList<Integer> subports, final long timestamp) {
	    //Create a new anonymous Runnable object for the thread that fetches the
	    //statistics from the remote server
		Runnable runCmd = new Runnable() {
			@Override
			public void run() {
	            // Get the statistics
				UtilizationAPI utilApi = new UtilizationAPI();
				UtilizationStats [] stats = utilApi.getUtilizationsStats(
						                      serverHandle, subports, timestamp);
		        // A null array is a failure: the cursor is stopped here and the API error string
		        // is shown. The subport list is read on the worker thread, so callers must not
		        // change it afterwards.
		        if (stats == null) {
		        	// Close the wait cursor
		            CursorControl.stopWaitCursor(GlobalVar.appMain);

		           // Handle any errors
		            ErrorHandler errHandler = new ErrorHandler(utilApi.getErrorString());
		            javax.swing.SwingUtilities.invokeLater(errHandler);
		        } else {
				    // Create a new response handler and set its data
	                rspHandler = new GetUtilStatsRsp();
	                rspHandler.parentWindow = parent_window;
	                rspHandler.stats = stats;
	                
	                // Invoke the GUI response handler later
			        javax.swing.SwingUtilities.invokeLater(rspHandler);
		        }
		     }
		};
		
		// Create a thread using the runnable descriptor and start it
		runThread = new Thread(runCmd);
		runThread.start();
	}

	GetUtilStatsRsp rspHandler;
}
