/*
 * Runs the maintenance API's XSL connection check for a handle and an array of switch handles on a
 * new background thread, then queues a MaintVerifyXslRsp on the Swing event thread with the error
 * code and, for a nonzero code, the API's error text.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.MaintenanceAPI;

public class MaintVerifyXslCmd extends CmdBase
{
   public MaintVerifyXslCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess)
   {
      parent_window = thisRef;
      disposeOnError = closeOnError;
      disposeOnSuccess = closeOnSuccess;
   }
   
	public void Execute(final int handle, final int[] swiHandles)
	{		
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
			  	// The global myAbort flag is set to true before the check runs.
			  	GlobalVar.myAbort = true;
           
				MaintenanceAPI maintAPI = new MaintenanceAPI();
				int error = maintAPI.verifyXslConnections(handle, swiHandles);
				
				rspHandler = new MaintVerifyXslRsp(error);			
				rspHandler.handle = handle;
				rspHandler.parentWindow = parent_window;
				rspHandler.disposeOnError = disposeOnError;
				rspHandler.disposeOnSuccess = disposeOnSuccess;
				
				if(error != 0)
					rspHandler.errorStr = maintAPI.getErrorString();
				
				SwingUtilities.invokeLater(rspHandler);
			}
		};
		
		this.runThread = new Thread(runCmd);
		this.runThread.start();
	}
	
	
	MaintVerifyXslRsp rspHandler = null;
}
