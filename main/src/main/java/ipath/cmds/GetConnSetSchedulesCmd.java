/*
 * Fetches a user's connection-set schedules on a background thread and queues a
 * GetConnSetSchedulesRsp on the Swing event thread, passing the parent window and the x and y
 * values through unchanged. A null result queues an ErrorHandler with the API's error text
 * instead.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.ConnectAPI;
import project.api.data.ConnSetSchedule;

public class GetConnSetSchedulesCmd extends CmdBase{
	

    public GetConnSetSchedulesCmd(Object thisRef) {
    	parent_window = thisRef;
    }

    public void Execute(final int handle, final String username, final int x, final int y )
	{
		Runnable RunCmd = new Runnable() {
	         public void run() {
	        	int allIndex = 0;
	        	ConnSetSchedule[] schedules = null;
	     		ConnectAPI connectApi = new ConnectAPI();
	     		schedules = connectApi.GetConnSetSchedules(handle, username);


				if ( schedules != null ) {
					rspHandler = new GetConnSetSchedulesRsp();
					rspHandler.parentWindow = parent_window;
					rspHandler.aConnSetSchedules = schedules;
					rspHandler.iSchedCount = schedules.length;
					rspHandler.x = x;
					rspHandler.y = y;
					SwingUtilities.invokeLater(rspHandler);
				} else {
					ErrorHandler errHandler = new ErrorHandler( connectApi.getErrorString());
					SwingUtilities.invokeLater(errHandler);                        
				}

	         }};

		runThread = new Thread(RunCmd);
         runThread.start(); 
	 }
	
	/**
	 * Assigned on the worker thread only when the fetch succeeds.
	 */
	GetConnSetSchedulesRsp rspHandler;
}
