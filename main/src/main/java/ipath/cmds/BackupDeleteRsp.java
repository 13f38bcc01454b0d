/*
 * Finishes a backup deletion on the event thread for a DatabaseWizard owner. In both outcomes it
 * clears the wizard status and wait cursor. It then either queues an ErrorHandler with the API
 * text or, on success, disposes the wizard dialog when disposeOnSuccess was set.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.gui.CursorControl;
import main.gui.DatabaseWizard;

public class BackupDeleteRsp extends RspBase implements Runnable 
{
    public BackupDeleteRsp()
    {
	    super();
    }
  
    public Object parentWindow;
    public boolean bError = false;
    public String errorStr = null;
    public boolean disposeOnSuccess;
    public boolean disposeOnError;
    public String fileName = null;
    
    // ========== Override run() to provide implementation ==========
    public void run()
    {
        // Ensure it executes on event thread
      	ensureEventThread();
        
        // Process result
      	DatabaseWizard wiz = (DatabaseWizard) parentWindow;
      	// parentWindow must be a DatabaseWizard, otherwise the cast above throws before any
      	// cleanup happens.
      	if( bError )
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
