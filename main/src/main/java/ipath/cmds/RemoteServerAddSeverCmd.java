/*
 * Adds a remote server on a background thread. Success queues a RemoteServerAddServerRsp that
 * stops the cursor and closes the parent dialog. Failure queues an error dialog tied to the parent
 * and stops the cursor, leaving the dialog open.
 */
package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.RemoteServerAPI;
import project.api.data.RemoteServer;

public class RemoteServerAddSeverCmd extends CmdBase
{
	RemoteServerAddServerRsp rspHandler;
	
	public RemoteServerAddSeverCmd(Object thisRef)
	{
		parent_window = thisRef;
	}
	
	/**
	 * The parent passed to the constructor must be a JDialog, as both result paths cast it.
	 */
	public void Execute(final RemoteServer rs)
	{
        Runnable runCmd = new Runnable()
        {
            public void run()
            {	
                RemoteServerAPI api = new RemoteServerAPI();
                boolean bSuccess = api.addRemoteServer(GlobalVar.serverHandle, rs);
                
                // Listen for event on calling method
                if(bSuccess)
                {
                	// Set up add response handler
                	rspHandler = new RemoteServerAddServerRsp();
                	rspHandler.parentWindow = parent_window;

                	// Call the handler's response method on this event thread
                	SwingUtilities.invokeLater( rspHandler );
                }
                else
                {
			        ErrorHandler errHandler = new ErrorHandler(api.getErrorString(), parent_window, false);
			        SwingUtilities.invokeLater( errHandler );
			        
			        CursorControl.stopWaitCursor((JDialog) parent_window);
                }
            }
        };

        // Run the code in a background thread
        runThread = new Thread(runCmd);    
        // Execute returns once the thread starts; the dialog is closed only later, by the
        // response.
        runThread.start();
	}
}
