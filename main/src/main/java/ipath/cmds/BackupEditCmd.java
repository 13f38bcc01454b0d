/*
 * Revises a backup file on a server from a worker thread, given the file's original name and the
 * new BackupFile. It then always queues a BackupEditRsp carrying the outcome, error string, file
 * and original name for the event thread.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.BackupAPI;
import project.api.data.BackupFile;

public class BackupEditCmd extends CmdBase
{
	
	public BackupEditCmd(Object this_ref, boolean closeOnError, boolean closeOnSuccess)
	{
	    parent_window = this_ref;
	    disposeOnError = closeOnError;
	    disposeOnSuccess = closeOnSuccess;
	}
	
	
	//========== Execute the command ==========
	public void execute(final int hServer, final String origFileName, final BackupFile file)
	{
		
		Runnable runCmd = new Runnable()
	    {
		  public void run()
		  {
			// Make API call
			BackupAPI backupAPI = new BackupAPI();
			// A false return marks failure; the error string is still copied to the response when
			// the call succeeds.
			if( !backupAPI.reviseBackupFile(hServer, origFileName, file) )
				bError = true;

			rspHandler = new BackupEditRsp();
			rspHandler.parentWindow = parent_window;
			rspHandler.disposeOnSuccess = disposeOnSuccess;
			rspHandler.bError = bError;
			rspHandler.errorStr = backupAPI.getErrorString();
			rspHandler.file = file;
			rspHandler.origFileName = origFileName;
			SwingUtilities.invokeLater(rspHandler);			
		  } // run()
	    }; // RunCmd class
	    
	    runThread = new Thread(runCmd);
	    runThread.start();
	    
	} // Execute
	
	
	BackupEditRsp rspHandler = null;
	boolean bError = false;
}
