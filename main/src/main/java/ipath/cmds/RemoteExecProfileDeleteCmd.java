package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.RemoteExecProfileAPI;
import project.api.data.RemoteExecProfile;

/**
 * Deletes a remote exec profile on a background thread. parent_window is passed on to the handler
 * but never cast.
 */
public class RemoteExecProfileDeleteCmd extends CmdBase
{
	RemoteExecProfileDeleteRsp rspHandler;
	
	public RemoteExecProfileDeleteCmd(Object thisRef)
	{
		parent_window = thisRef;
	}
	
	public void Execute(final RemoteExecProfile rep)
	{
        Runnable runCmd = new Runnable()
        {
            public void run()
            {	
                RemoteExecProfileAPI api = new RemoteExecProfileAPI();
                boolean bSuccess = api.deleteRemoteExecProfile(GlobalVar.serverHandle, rep);
                
                // Listen for event on calling method
                if(bSuccess)
                {
                	// Set up delete response handler
                	rspHandler = new RemoteExecProfileDeleteRsp();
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
