/*
 * Shows a diagnostics status string in a DiagStatusDialog on the Swing event thread. The dialog is
 * made visible and then given the text, title and size set by DiagStatusCmd. Afterwards run stops
 * the wait cursor on the parent, but only when the parent is a BaseTree or a ConnectionTable, the
 * same two types DiagStatusCmd checks.
 */
package ipath.cmds;

import main.global.GlobalVar;
import main.gui.BaseTree;
import main.gui.ConnectionTable;
import main.gui.CursorControl;
import main.gui.DiagStatusDialog;

public class DiagStatusRsp extends RspBase implements Runnable 
{

	/**
	 * Constructor
	 */
	public DiagStatusRsp() 
	{
	}

	public void run() 
	{
	    ensureEventThread();

	    // Display diagnostics status dialog
	    DiagStatusDialog dlg = new DiagStatusDialog(GlobalVar.appMain, false);
        dlg.setVisible(true);
        // The width and height from the command set the dialog size, for example 512 by 350 for
        // switch status.
        dlg.setDiagStatus(strStatus, title, width, height);
        
        if(parentWindow instanceof BaseTree)
        {
            CursorControl.stopWaitCursor((BaseTree)parentWindow);
        }
        else if(parentWindow instanceof ConnectionTable)
        {
            CursorControl.stopWaitCursor((ConnectionTable)parentWindow);
        }
    }
    
    
// Member vars
	public Object parentWindow;
	
	public String strStatus;
	public String title;
	public int height;
	public int width;
}
