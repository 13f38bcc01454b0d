/*
 * Creates a backup file on a server from a worker thread. It then always queues a BackupRsp
 * carrying the outcome, the API error string and the BackupFile, so the event thread can finish
 * the wizard dialog and run any export.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.BackupAPI;
import project.api.data.BackupFile;

public class BackupCmd extends CmdBase
{
	
	public BackupCmd(Object this_ref, boolean closeOnError, boolean closeOnSuccess)
	{
	    parent_window = this_ref;
	    disposeOnError = closeOnError;
	    disposeOnSuccess = closeOnSuccess;
	}
	
	
	//========== Execute the command (complete API call) ==========
	public void execute(final int hServer, final BackupFile file)
	{
		Runnable runCmd = new Runnable()
	    {
		  public void run()
		  {
			// Make API call
			BackupAPI backupAPI = new BackupAPI();
			if( !backupAPI.createBackupFile(hServer, file))
			{
			    // Only a false return sets this flag; the response also receives the error string,
			    // which is copied even on success.
			    bError = true;
			}

			rspHandler = new BackupRsp();
			rspHandler.parentWindow = parent_window;
			rspHandler.disposeOnSuccess = disposeOnSuccess;
			rspHandler.bError = bError;
			rspHandler.errorStr = backupAPI.getErrorString();
			rspHandler.file = file;
			SwingUtilities.invokeLater(rspHandler);
		  } // run()
	    }; // RunCmd class
	  
	    runThread = new Thread(runCmd);
	    runThread.start();
	    
	} // Execute
	
	
	BackupRsp rspHandler = null;
	boolean bError = false;
	
}
