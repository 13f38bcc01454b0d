package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.RemoteServerAPI;
import project.api.data.RemoteServer;

/**
 * Deletes a remote server on a background thread. parent_window is passed on to the handler but
 * never cast.
 */
public class RemoteServerDeleteSeverCmd extends CmdBase
{
	RemoteServerDeleteServerRsp rspHandler;
	
	public RemoteServerDeleteSeverCmd(Object thisRef)
	{
		parent_window = thisRef;
	}
	
	public void Execute(final RemoteServer rs)
	{
        Runnable runCmd = new Runnable()
        {
            public void run()
            {	
                RemoteServerAPI api = new RemoteServerAPI();
                boolean bSuccess = api.deleteRemoteServer(GlobalVar.serverHandle, rs);
                
                // Listen for event on calling method
                if(bSuccess)
                {
                	// Set up delete response handler
                	rspHandler = new RemoteServerDeleteServerRsp();
                	rspHandler.parentWindow = parent_window;

                	// Call the handler's response method on this event thread
                	SwingUtilities.invokeLater( rspHandler );
                }
                else
                { 
			        // Failure uses the parentless ErrorHandler and stops no cursor. Success stops
			        // the cursor on GlobalVar.appMain.
			        ErrorHandler errHandler = new ErrorHandler(api.getErrorString());
			        SwingUtilities.invokeLater( errHandler );
                }
            }
        };

        // Run the code in a background thread
        runThread = new Thread(runCmd);    
        runThread.start();
	}
}
