/*
 * Completes a backup creation on the event thread for a DatabaseWizard owner. On success with a
 * non-empty export path, run executes twice. The first pass starts a worker that fetches the
 * backup over SFTP, audits a good transfer and reposts this object. The second pass shows any
 * export error, then restores status, cursor and close behaviour. Failure or an empty path
 * finishes in one pass.
 */
package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.DatabaseWizard;
import main.gui.SftpWrapper;

import project.api.BackupAPI;
import project.api.data.BackupFile;

public class BackupRsp extends RspBase implements Runnable 
{
    public BackupRsp()
    {
	    super();
    }
  
    public Object parentWindow;
    public boolean bError = false;
    public String errorStr = null;
    public BackupFile file = null;
    public boolean disposeOnSuccess;
    public boolean disposeOnError;
    /**
     * Written by the export worker and read on the event thread's second pass; volatile makes the
     * worker's writes visible there.
     */
    private volatile boolean exportDone = false;
    private volatile String exportError = null;
    
    // ========== Override run() to provide implementation ==========
    public void run()
    {
        // Ensure it executes on event thread
      	ensureEventThread();
        
        // Process result
      	DatabaseWizard wiz = (DatabaseWizard) parentWindow;
		if( bError)
	    {
	        wiz.statusClear();
	        CursorControl.stopWaitCursor(wiz.getDialog());
	        // Both outcomes set the wizard dialog to be disposed when closed.
	        wiz.getDialog().setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	
	        // Error
	        ErrorHandler errHandler = new ErrorHandler(errorStr,parentWindow,false);
	        SwingUtilities.invokeLater(errHandler);	        
		} else
		{
			// exportDone splits the passes: it is false on the first pass, so the export starts
			// and run returns, and true once the worker reposts this object.
			if(!file.getPath().isEmpty() && !exportDone)
			{
				wiz.statusWrite("Exporting Backup file....please wait",GlobalImages.workingGif);
				new Thread(new Runnable() { public void run() {
				SftpWrapper sftp = new SftpWrapper();
				String error = sftp.Get(file.getObjectName(),file.getPath(),2);
				if(error != null)
				{
					exportError = error;
				}
				else
				{
					AuditMsgCmd cmd = new AuditMsgCmd();
					cmd.Execute(0, "Exported Backup '" + file.getObjectName() + "' to "
							+ file.getPath());
				}
				
					// In test streams the server copy is deleted after the transfer, whether or
					// not the transfer succeeded.
					if (GlobalVar.isTestStream) {
					BackupAPI backupAPI = new BackupAPI();
					backupAPI.deleteBackupFile(GlobalVar.serverHandle, file.getObjectName());
					}
				exportDone = true;
				SwingUtilities.invokeLater(BackupRsp.this);
				} }).start();
				return;
			}
			if(exportError != null)
			{
				JOptionPane.showMessageDialog(wiz.getDialog(),exportError, "ERROR",JOptionPane.ERROR_MESSAGE);
			}
			

	        // Cleanup comes after the export, so the wait cursor stays up for the whole transfer,
	        // which runs on a worker thread and then re-enters run() on the event thread.
	        wiz.statusClear();
		  CursorControl.stopWaitCursor(wiz.getDialog());
		  wiz.getDialog().setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		  if(disposeOnSuccess == true)
			{
			  wiz.getDialog().dispose();
			}
		} // if
    } // run
} // class
