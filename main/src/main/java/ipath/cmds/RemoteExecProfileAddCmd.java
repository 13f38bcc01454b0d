/*
 * Adds a remote execution profile on a background thread. Success queues a RemoteExecProfileAddRsp
 * that closes the parent dialog. Failure queues an error dialog tied to the parent and stops the
 * wait cursor, leaving the dialog open.
 */
package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.RemoteExecProfileAPI;
import project.api.data.RemoteExecProfile;

public class RemoteExecProfileAddCmd extends CmdBase
{
	RemoteExecProfileAddRsp rspHandler;
	
	public RemoteExecProfileAddCmd(Object thisRef)
	{
		parent_window = thisRef;
	}
	
	/**
	 * The parent must be a JDialog, since both the failure branch and the response cast it.
	 */
	public void Execute(final RemoteExecProfile rep)
	{
        Runnable runCmd = new Runnable()
        {
            public void run()
            {	
                RemoteExecProfileAPI api = new RemoteExecProfileAPI();
                boolean bSuccess = api.addRemoteExecProfile(GlobalVar.serverHandle, rep);
                
                if(bSuccess)
                {
                	// Set up add response handler
                	rspHandler = new RemoteExecProfileAddRsp();
                	rspHandler.parentWindow = parent_window;

                	// Call the handler's response method on this event thread
                	SwingUtilities.invokeLater( rspHandler );
                }
                else
                { 
			        ErrorHandler errHandler = new ErrorHandler(api.getErrorString(), parent_window, false);
			        SwingUtilities.invokeLater( errHandler );
			        
			        // Called from the background thread right after queuing the error dialog, so
			        // the cursor may reset before the dialog shows.
			        CursorControl.stopWaitCursor((JDialog) parent_window);
                }
            }
        };

        // Run the code in a background thread
        runThread = new Thread(runCmd);    
        runThread.start();
	}
}
