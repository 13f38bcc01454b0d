/*
 * Stops a switch through the maintenance API on a new background thread, then queues a
 * MaintStopSwitchRsp on the Swing event thread carrying the error code, handle, window and dispose
 * flags.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.MaintenanceAPI;

public class MaintStopSwitchCmd extends CmdBase
{
   public MaintStopSwitchCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess)
   {
      parent_window = thisRef;
      disposeOnError = closeOnError;
      disposeOnSuccess = closeOnSuccess;
   }
	
	public void Execute(int handle, boolean force)
	{		
		Runnable runCmd = new Runnable()
		{
			public void run()
			{				
				MaintenanceAPI maintAPI = new MaintenanceAPI();
				int error = maintAPI.stopSwitch(handle);
				
				rspHandler = new MaintStopSwitchRsp(error);			
				rspHandler.handle = handle;
				rspHandler.parentWindow = parent_window;
				rspHandler.disposeOnError = disposeOnError;
				rspHandler.disposeOnSuccess = disposeOnSuccess;
				
				// The error text is fetched only for a nonzero code, so on success errorStr stays
				// null.
				if(error != 0)
					rspHandler.errorStr = maintAPI.getErrorString();
				
				SwingUtilities.invokeLater(rspHandler);
			}
		};
		
		this.runThread = new Thread(runCmd);
		this.runThread.start();
	}
	
	
	MaintStopSwitchRsp rspHandler = null;
}
