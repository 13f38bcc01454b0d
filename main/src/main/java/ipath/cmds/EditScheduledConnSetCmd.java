/*
 * Edits a scheduled connection set through ConnectAPI on a worker thread. A zero result posts an
 * EditScheduledConnSetRsp, which confirms the change to the user; any other result posts an
 * ErrorHandler with the API's error text.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.ConnectAPI;

public class EditScheduledConnSetCmd extends CmdBase
{
	public EditScheduledConnSetCmd (Object thisRef)
	{
		parent_window = thisRef;
	}// end constructor
	
	public void Execute (final int handle, final String name, final int date, final int time, final int frequency, final int interval, final int action, final boolean bForce, final int newdate, final int newtime)
	{
		Runnable runCmd = new Runnable()
		{ 
			public void run ()
			{ 
				ErrorHandler errHandler;
				ConnectAPI connectApi = new ConnectAPI();	
				
				if(connectApi.EditScheduledConnSet(handle, name, date, time, frequency, interval, action, bForce, newdate, newtime) ==0)
				{
					// The response receives the original date and time, not newdate and newtime.
					rspHandler = new EditScheduledConnSetRsp ();
					rspHandler.parentWindow = parent_window;
					rspHandler.connSetName = name;
					rspHandler.action = action;
					rspHandler.scheddate = date;
					rspHandler.schedtime = time;
					
					SwingUtilities.invokeLater (rspHandler);
				}
				else
				{
					//Error handling
					errHandler = new ErrorHandler(connectApi.getErrorString());
					// This ErrorHandler is built from the message alone, with no parent window.
					SwingUtilities.invokeLater(errHandler);
				}	
				
			}
		};// end Runnable
		
		runThread = new Thread (runCmd);
		runThread.start();
	}//End Execute
	
	EditScheduledConnSetRsp rspHandler;
}
