/*
 * Sends a revised remote execution profile to the server on a background thread. On success, a
 * RemoteExecProfileReviseRsp closes the parent dialog on the event thread. On failure, an error
 * dialog tied to the parent is queued and the wait cursor stopped, so the dialog stays open.
 */
package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.RemoteExecProfileAPI;
import project.api.data.RemoteExecProfile;

public class RemoteExecProfileReviseCmd extends CmdBase
{
	RemoteExecProfileReviseRsp rspHandler;
	
	public RemoteExecProfileReviseCmd(Object thisRef)
	{
		parent_window = thisRef;
	}
	
	/**
	 * parent_window must be a JDialog; the failure branch and the response both cast it.
	 */
	public void Execute(final RemoteExecProfile rep)
	{
        Runnable runCmd = new Runnable()
        {
            public void run()
            { 
            	RemoteExecProfileAPI api = new RemoteExecProfileAPI();
                boolean bSuccess = api.reviseRemoteExecProfile(GlobalVar.serverHandle, rep);
                
                // Listen for event on calling method
                if(bSuccess)
                {
                	// Set up revise response handler
                	rspHandler = new RemoteExecProfileReviseRsp();
                	rspHandler.parentWindow = parent_window;

                	// Call the handler's response method on this event thread
                	SwingUtilities.invokeLater( rspHandler );
                }
                else
                { 
			        ErrorHandler errHandler = new ErrorHandler(api.getErrorString(), parent_window, false);
			        SwingUtilities.invokeLater( errHandler );
			        
			        // Runs on the background thread, not on the event thread that shows the queued
			        // dialog.
			        CursorControl.stopWaitCursor((JDialog) parent_window);
                }
            }
        };

        // Run the code in a background thread
        runThread = new Thread( runCmd );    
        runThread.start();
	}
}
