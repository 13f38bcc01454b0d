/*
 * Reports a successful bad-path mark on the Swing event thread. run casts parentWindow to JDialog
 * and stops its wait cursor. It then shows a confirmation message and disposes of the dialog only
 * when disposeOnSuccess is true. It is created only on the success path of DiagMarkBadPathCmd, so
 * it has no error branch.
 */
package ipath.cmds;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import main.gui.CursorControl;

public class DiagMarkBadPathRsp extends RspBase implements Runnable
{
    //-----------------------------------------------------------------
    /**
     * Constructor
     */
        public DiagMarkBadPathRsp() 
        {
        }

    //-----------------------------------------------------------------
        public void run() 
        {
            ensureEventThread();
            
            JDialog markBadPathDiag = (JDialog)parentWindow;
            	            	            
                //
                // Stop Wait Cursor
                //
                CursorControl.stopWaitCursor(markBadPathDiag);
           	    JOptionPane.showMessageDialog((Component)parentWindow, "Marked bad path successfully.");
           	    // The dispose happens after the modal message returns, so the user sees the
           	    // confirmation before the dialog closes.
           	    if(disposeOnSuccess)
           	    	markBadPathDiag.dispose(); 
       	    
        }

    //-----------------------------------------------------------------
    // Member vars
    //-----------------------------------------------------------------
        public Object parentWindow; 
        public boolean disposeOnError;
        public boolean disposeOnSuccess;
}
