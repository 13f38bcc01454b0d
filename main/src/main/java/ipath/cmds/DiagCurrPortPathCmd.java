/*
 * Fetches the current port paths for a set of ports on a background thread and passes them to a
 * DiagCurrPortPathPanel. execute starts a new thread running a local Runnable. That Runnable
 * starts the panel's wait cursor, calls DiagnosticsAPI.getCurrentPortPaths, and fills a
 * DiagCurrPortPathRsp with the results, the parent and the dispose flags. On failure it also
 * passes the API error text. The response is posted to the event thread. The response, not this
 * class, stops the wait cursor.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.DiagCurrPortPathPanel;

import project.api.DiagnosticsAPI;
import project.api.data.CurrPortPathResults;
import project.api.data.Port;

public class DiagCurrPortPathCmd extends CmdBase 
{

//------------------------------------------------------------------------

/**
 * Contstructor Definition
 */
    public DiagCurrPortPathCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess) 
    {
	// These fields are inherited from CmdBase and set directly here instead of through a super
	// constructor.
	parent_window  = thisRef;
	disposeOnError   = closeOnError;
	disposeOnSuccess = closeOnSuccess;
    }

//------------------------------------------------------------------------

/**
 * @param handle
 * @param ports
 */
    public void execute(final int handle, final ArrayList<Port> ports)
    {
    	// Local class
    	class MyRunnable implements Runnable
    	{
    		public void run() 
    		{

    			//
    			// Start Wait Cursor
    			//
    			CursorControl.startWaitCursor((DiagCurrPortPathPanel)parent_window);                

    			//
    			// Get Current Port Path Results
    			//
    			DiagnosticsAPI diagAPI  = new DiagnosticsAPI();
    			// The server comes from GlobalVar.serverHandle, not from a parameter, while handle
    			// and ports come from the execute call.
    			CurrPortPathResults results = diagAPI.getCurrentPortPaths(GlobalVar.serverHandle, handle, ports);
    			rspHandler = new DiagCurrPortPathRsp(results);
    			rspHandler.parentWindow = parent_window;
    			rspHandler.disposeOnError = disposeOnError;
    			rspHandler.disposeOnSuccess = disposeOnSuccess;


    			// The error text is copied only on a nonzero code, so errorStr stays null on
    			// success.
    			if(results.getErrorCode() != 0)
    			{
    				rspHandler.errorStr = diagAPI.getErrorString(); 
    			}

    			SwingUtilities.invokeLater(rspHandler);                
    		}
    	}

    	// Start Thread
    	Runnable runCmd = new MyRunnable();
    	// The thread is kept in the inherited runThread field, and each execute call starts a new
    	// one.
    	runThread = new Thread(runCmd);
    	runThread.start();        
    }

//------------------------------------------------------------------------
// Member vars
//------------------------------------------------------------------------
    DiagCurrPortPathRsp  rspHandler = null;

}
