/*
 * Marks a bad path, given a handle, two numbers csIn and csOut and a port list, on a background
 * thread started by execute. The parent must be a JDialog, since the wait cursor is started and
 * stopped through that cast. When markBadPath returns false, the thread stops the cursor itself
 * and posts an ErrorHandler carrying the API error text, the parent and disposeOnError. When it
 * returns true, it posts a DiagMarkBadPathRsp, which stops the cursor, confirms success and may
 * dispose of the dialog. Either way exactly one object is queued to the event thread.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.gui.CursorControl;

import project.api.DiagnosticsAPI;
import project.api.data.Port;

/**
 * Class for issuing commands on background thread.
 */
public class DiagMarkBadPathCmd extends CmdBase  
{
//------------------------------------------------------------------------

/**
 * Contstructor Definition
 */
    public DiagMarkBadPathCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess) 
    {
	// The CmdBase fields are set directly, and disposeOnError and disposeOnSuccess later decide
	// whether the dialog closes.
	parent_window  = thisRef;
	disposeOnError   = closeOnError;
	disposeOnSuccess = closeOnSuccess;
    }

//------------------------------------------------------------------------

/**
 * @param handle
 * @param csIn
 * @param csOut
 * @param port
 */
    public void execute(final int handle, final int csIn, final int csOut, final ArrayList<Port> port)
    {
	//
	// Local class
	//
	class MyRunnable implements Runnable
	{
	    public void run() 
	    {
	    	//
	    	// Start Wait Cursor
	    	//
	    	CursorControl.startWaitCursor((JDialog)parent_window);                
                
                //
	    	// Mark bad path
	    	//
	    	DiagnosticsAPI diagAPI  = new DiagnosticsAPI();
	    	// markBadPath reports success as true, unlike the int or long status codes used by the
	    	// other diagnostic calls.
	    	if(!diagAPI.markBadPath(handle, csIn, csOut, port))
	    	{
				//
				// now remove wait cursor
				//
				CursorControl.stopWaitCursor((JDialog)parent_window);
		    	// On failure the ErrorHandler gets the parent and disposeOnError, so whether the
		    	// dialog closes after an error depends on that flag.
		    	ErrorHandler errHandler = new ErrorHandler(diagAPI.getErrorString(), parent_window, disposeOnError);
		    	SwingUtilities.invokeLater(errHandler);
	    	}
	    	else
	    	{
	    		rspHandler = new DiagMarkBadPathRsp();
		        rspHandler.parentWindow = parent_window;
		        rspHandler.disposeOnError = disposeOnError;
		        rspHandler.disposeOnSuccess = disposeOnSuccess;
		        SwingUtilities.invokeLater(rspHandler);                
	    	}
	    }
	}


	// Start Thread
	Runnable runCmd = new MyRunnable();
	runThread = new Thread(runCmd);
	runThread.start();        
    }
    
//------------------------------------------------------------------------
// Member vars
//------------------------------------------------------------------------
    DiagMarkBadPathRsp  rspHandler = null;    
}
