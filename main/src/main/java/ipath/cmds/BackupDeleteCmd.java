/*
 * Deletes a named backup file on a server from a worker thread. It always queues a BackupDeleteRsp
 * with the outcome, so the wizard dialog is cleaned up on the event thread whether the call
 * succeeded or failed.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.BackupAPI;

public class BackupDeleteCmd extends CmdBase
{
	
	public BackupDeleteCmd(Object this_ref, boolean closeOnError, boolean closeOnSuccess)
	{
	    parent_window = this_ref;
	    disposeOnError = closeOnError;
	    disposeOnSuccess = closeOnSuccess;
	}
	
	
	//========== Execute the command (complete API call) ==========
	public void execute(final int hServer, final String fileName)
	{
		Runnable runCmd = new Runnable()
	    {
		  public void run()
		  {
			// Make API call
			BackupAPI backupAPI = new BackupAPI();
			if( !backupAPI.deleteBackupFile(hServer, fileName) )
				bError = true;

			// The response is built on the worker thread but runs only after invokeLater posts it,
			// so its Swing calls happen on the event thread.
			rspHandler = new BackupDeleteRsp();
			rspHandler.parentWindow = parent_window;
			rspHandler.disposeOnSuccess = disposeOnSuccess;
			rspHandler.bError = bError;
			rspHandler.errorStr = backupAPI.getErrorString();
			rspHandler.fileName = fileName;
			SwingUtilities.invokeLater(rspHandler);			
		  } // run()
	    }; // RunCmd class
	  
	    runThread = new Thread(runCmd);
	    runThread.start();
	    
	} // Execute
	
	
	BackupDeleteRsp rspHandler = null;
	boolean bError = false;
	
}
