/*
 * Runs the maintenance API's connection check for a handle and switch type on a new background
 * thread, then queues a MaintVerifyConnRsp on the Swing event thread with the error code and, only
 * when it is nonzero, the API's error text.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.MaintenanceAPI;

public class MaintVerifyConnCmd extends CmdBase
{
   public MaintVerifyConnCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess)
   {
      parent_window = thisRef;
      disposeOnError = closeOnError;
      disposeOnSuccess = closeOnSuccess;
   }
   
	public void Execute(final int handle, final int swiType)
	{		
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
			  	// The shared GlobalVar.myAbort flag is set to true on the worker thread before the
			  	// check starts.
			  	GlobalVar.myAbort = true;
             
				MaintenanceAPI maintAPI = new MaintenanceAPI();
				int error = maintAPI.verifyConnections(handle, swiType);
				
				rspHandler = new MaintVerifyConnRsp(error);			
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
	
	
	MaintVerifyConnRsp rspHandler = null;
}
