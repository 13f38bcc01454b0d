/*
 * Completes a backup edit on the event thread for a DatabaseWizard owner. In both outcomes it
 * clears the wizard's status line and wait cursor. It then queues an ErrorHandler on failure, or
 * on success disposes the dialog when disposeOnSuccess is set.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.gui.CursorControl;
import main.gui.DatabaseWizard;

import project.api.data.BackupFile;

public class BackupEditRsp extends RspBase implements Runnable 
{
    public BackupEditRsp()
    {
	    super();
    }
  
    public Object parentWindow;
    public boolean bError = false;
    public String errorStr = null;
    public BackupFile file = null;
    public String origFileName = null;
    public boolean disposeOnSuccess;
    public boolean disposeOnError;
    
    // ========== Override run() to provide implementation ==========
    public void run()
    {
        // Ensure it executes on event thread
      	ensureEventThread();
        
        // Process result
      	DatabaseWizard wiz = (DatabaseWizard) parentWindow;
		// The cursor and status are restored before the error is posted, and the ErrorHandler runs
		// in a later event.
		if( bError)
	    {
	        wiz.statusClear();
	        CursorControl.stopWaitCursor(wiz.getDialog());
	
	        // Error
	        ErrorHandler errHandler = new ErrorHandler(errorStr,parentWindow,false);
	        SwingUtilities.invokeLater(errHandler);	        
		} else
		{
	        wiz.statusClear();
		  CursorControl.stopWaitCursor(wiz.getDialog());
		  if(disposeOnSuccess == true)
			{
			  wiz.getDialog().dispose();
			}
		} // if
    } // run
} // class
