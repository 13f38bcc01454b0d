/*
 * Queries the backplane connections between two addresses on a switch from a worker thread. A
 * non-null result string goes to BackplaneQueryRsp for display. A null result stops the wait
 * cursor and queues an ErrorHandler with the API's error text. Both outcomes are posted through
 * SwingUtilities.invokeLater.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.gui.CursorControl;
import main.gui.FloatablePanel;

import project.api.PortAPI;
import project.api.data.PimAddress;

public class BackplaneQueryCmd extends CmdBase
{
	/**
	 * Replaced on every successful query, so it holds only the latest response.
	 */
	BackplaneQueryRsp rspHandler;

	public BackplaneQueryCmd(Object this_ref)
	{
	    parent_window = this_ref;
	}
  
	// ========== Execute the command (complete API call) ==========
	public void Execute(int handle, int switch_id, PimAddress from_addr, PimAddress to_addr)
	{
			Runnable runCmd = new Runnable()
			  {
				public void run()
				{
					// Make API call
					PortAPI portAPI = new PortAPI();
					String strConn = portAPI.QueryBackplaneConnections(handle, switch_id,from_addr,to_addr);
	
					// Set up to process response to API call
					if(strConn != null)
					{
					  rspHandler = new BackplaneQueryRsp();
					  rspHandler.parentWindow = parent_window;
					  rspHandler.switchId = switch_id;
					  rspHandler.fromAddress = from_addr;
					  rspHandler.toAddress = to_addr;
					  rspHandler.strConn = strConn;
					  SwingUtilities.invokeLater(rspHandler);
					} else
					{
					    // Error
					    CursorControl.stopWaitCursor((FloatablePanel)parent_window);
					    // On this error path parent_window is cast to FloatablePanel just above,
					    // so the owner must be one or the cast throws.
					    ErrorHandler errHandler = new ErrorHandler(portAPI.getErrorString(),parent_window,false);
					    SwingUtilities.invokeLater(errHandler);
					}
				} // run()
			  };
	  
			runThread = new Thread(runCmd);
			runThread.start();
	} // Execute
} // class
