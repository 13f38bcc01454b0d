/*
 * Loads bad data paths for a handle on a background thread and shows them in a BadPathPanel.
 * execute starts a thread whose local Runnable starts the panel's wait cursor and calls
 * DiagnosticsAPI.getBadPaths. It then builds a DiagDispPathRsp with the results, parent and
 * dispose flags, adding the API error text only on a nonzero error code, and posts it to the event
 * thread. That response stops the cursor.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.gui.BadPathPanel;
import main.gui.CursorControl;

import project.api.DiagnosticsAPI;
import project.api.data.DataPathResults;

public class DiagDispPathCmd extends CmdBase
{

//------------------------------------------------------------------------

/**
 * Contstructor Definition
 */
    public DiagDispPathCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess) 
    {
    	// The inherited CmdBase fields are assigned directly, the same pattern as the other
    	// diagnostic commands here.
    	parent_window  = thisRef;
    	disposeOnError   = closeOnError;
    	disposeOnSuccess = closeOnSuccess;
    }

//------------------------------------------------------------------------

/**
 * @param handle
 */
    public void execute(final int handle)
    {
    	// Local class
    	class MyRunnable implements Runnable
    	{
    		public void run() 
    		{
    			//
    			// Start Wait Cursor
    			//
    			CursorControl.startWaitCursor((BadPathPanel)parent_window);                

    			//
    			// Get Display Path Results
    			//
    			DiagnosticsAPI diagAPI  = new DiagnosticsAPI();
    			DataPathResults results = diagAPI.getBadPaths(handle);
    			rspHandler = new DiagDispPathRsp(results);
    			rspHandler.parentWindow = parent_window;
    			rspHandler.disposeOnError = disposeOnError;
    			rspHandler.disposeOnSuccess = disposeOnSuccess;


    			if(results.getErrorCode() != 0)
    			{
    				// errorStr stays null on success, and the response only reads it on the error
    				// branch.
    				rspHandler.errorStr = diagAPI.getErrorString(); 
    			}

    			SwingUtilities.invokeLater(rspHandler);                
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
    DiagDispPathRsp rspHandler = null;
}
