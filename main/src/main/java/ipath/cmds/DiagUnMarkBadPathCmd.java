/*
 * Unmarks a list of half-path addresses for a handle on a background thread started by execute. It
 * shows no wait cursor. The local Runnable calls unMarkBadPath only when the list is non-null and
 * not empty, then always posts a DiagUnMarkBadPathRsp holding the status and the parent. A nonzero
 * status is paired with the fixed text "Error in Processing", not the API's own error string.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.DiagnosticsAPI;
import project.api.data.HalfPathAddr;

public class DiagUnMarkBadPathCmd extends CmdBase
{
	 public DiagUnMarkBadPathCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess) 
	    {
		parent_window  = thisRef;
		disposeOnError   = closeOnError;
		disposeOnSuccess = closeOnSuccess;
	    }

	//------------------------------------------------------------------------

	/**
	 * @param handle
	 * @param myData
	 */
	    public void execute(final int handle, final ArrayList<HalfPathAddr> myData)
	    {
	    	// Local class
	    	class MyRunnable implements Runnable
	    	{
	    		public void run() 
	    		{
                    // The status starts at zero, so a null or empty list skips the API call and
                    // the response reports nothing.
                    long results = 0;
                    
	    			//
	    			// Unmark bad paths
	    			//
	    			DiagnosticsAPI diagAPI  = new DiagnosticsAPI();
	    			if (myData != null && myData.size() > 0) {
	    				results = diagAPI.unMarkBadPath(handle, myData);
	    			}

	    			rspHandler = new DiagUnMarkBadPathRsp();
	    			rspHandler.parentWindow = parent_window;
	    			rspHandler.disposeOnError = disposeOnError;
	    			rspHandler.disposeOnSuccess = disposeOnSuccess;
	    			rspHandler.status = results;

	    			
					// The message is fixed text, so the specific cause from the API is not shown
					// to the user.
					if(results != 0)
					{
						rspHandler.errorStr = "Error in Processing"; 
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
	    DiagUnMarkBadPathRsp  rspHandler = null;
}
