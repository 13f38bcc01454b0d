/*
 * Cancels a scheduled activation or deactivation of a named connection set from a worker thread. A
 * zero result queues CancelConnSetScheduleRsp to confirm on the event thread, and any other value
 * queues an ErrorHandler with the API error string.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.ConnectAPI;

public class CancelConnSetScheduleCmd extends CmdBase
{
	CancelConnSetScheduleRsp rspHandler;

	public CancelConnSetScheduleCmd(Object this_ref)
	{
	    parent_window = this_ref;
	}
		
	//========== Execute the command (complete API call) ==========
	public void execute(final int handle, final String name, final int schedDate, final int schedTime)
	{
		Runnable runCmd = new Runnable()
	    {
      		public void run()
      		{
      			// Make API call
      			ConnectAPI connectAPI = new ConnectAPI();
      			// Any non-zero return, not only a negative one, is treated as failure.
      			long res = connectAPI.CancelScheduledConnSet(handle,name,schedDate,schedTime);
 	
      			// Set up to process response to API call
      			if(res == 0)
      			{
      				rspHandler = new CancelConnSetScheduleRsp();
      				rspHandler.parentWindow = parent_window;
      				rspHandler.connSetName = name;
      				SwingUtilities.invokeLater(rspHandler);
      			} else
      			{
      			    // Error
      			    ErrorHandler errHandler = new ErrorHandler(connectAPI.getErrorString());
      			    // The error handler gets only the message here; no parent window is passed and
      			    // no wait cursor is stopped.
      			    SwingUtilities.invokeLater(errHandler);
      			}
      		} // run()
	    };
	  
	    runThread = new Thread(runCmd);
	    runThread.start();
	} // Execute

} // class
