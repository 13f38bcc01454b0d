/*
 * Shuts down the TLS tunnel on a new thread, then has the dialog closed on the Swing event thread.
 * When TLS is enabled, the thread waits the given delay in milliseconds and calls shutdownStunnel
 * with the exit method and timer. In every case it posts a KillTlsRsp carrying the parent window
 * and flags.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.StunnelManager;

public class KillTlsCmd extends CmdBase
{
    public KillTlsCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess)
    {
        parent_window = thisRef;

        disposeOnError = closeOnError;
        disposeOnSuccess = closeOnSuccess;
    }
    public void execute(final int exitMethod, final int timer, final int waitServerToDie)
    {
    	Runnable runCmd = new Runnable()
    	{
			public void run()
			{
				System.out.println("Running kill STUNNEL command");
				if (GlobalVar.bTLS) {
					// A delay of 0 skips the pause. An interrupt ends the pause early, and
					// shutdown still goes ahead.
					if (waitServerToDie != 0) {
						try {
							Thread.sleep(waitServerToDie);
						} catch (InterruptedException e) {
						}
					}
			        StunnelManager sm = new StunnelManager();
			        System.out.println("Calling STUNNEL shutdown");
			        sm.shutdownStunnel(exitMethod, timer);
				} else {
					System.out.println("STUNNEL is not selected");
				}
			    
				// Build kill TLS Response
				rspHandler = new KillTlsRsp();
				
	            rspHandler.parentWindow = parent_window;
	            rspHandler.disposeOnSuccess = disposeOnSuccess;
	            rspHandler.bError = bError;	   
	            rspHandler.errorStr = "";
				SwingUtilities.invokeLater(rspHandler);   
			
			}
    	};
    	runThread = new Thread(runCmd);
    	runThread.start();
    	    
    }
    KillTlsRsp rspHandler = null;
    boolean bError = false;
	
}
