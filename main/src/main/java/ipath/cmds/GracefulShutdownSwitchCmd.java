package ipath.cmds;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import main.gui.IPAddress;

import project.api.data.Switch;

/**
 * GracefulShutdownSwitchCmd implements the background process for
 * waiting for a switch to become unreachable after it is
 * commanded to perform a graceful shutdown.
 */
public class GracefulShutdownSwitchCmd extends CmdBase {
    /**
     * The type is passed unchanged to the response, which treats 13 as a switch shutdown and
     * anything else as a blade.
     */
    public GracefulShutdownSwitchCmd(int shutdownType) {
    	type = shutdownType;
    }

	/** Executes the command */
    public void Execute(final Switch swi) {
	    //Create a new anonymous Runnable object for the thread that waits
    	//until the switch can no longer be reached.
		Runnable runCmd = new Runnable() {
			@Override
			public void run() {
	       		// Wait until the switch is unreachable
        	   boolean bReachable = true;
        	   IPAddress ipAddr = new IPAddress((int) swi.getIpAddress());
        	   try {
				InetAddress netAddr = InetAddress.getByName(ipAddr.toString());
				// Keeps probing until a probe fails. Each isReachable call waits up to 5000 ms,
				// and an IOException leaves bReachable true, so the loop just probes again. An
				// unresolvable address skips the wait entirely.
				while (bReachable) {
					try {
						bReachable = netAddr.isReachable(5000);
					} catch (IOException e) {
						// Nothing, try again
					}
				}
			} catch (UnknownHostException e1) {
				// Nothing, skip the wait
			}
        	   
        	   // Sleep a few more seconds just in case
               try {
				// Adds a fixed 5000 ms pause after the switch stops answering. An interrupt only
				// ends this pause early.
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				// Nothing, we don't really care if this is interrupted
			}

        	   // Send the result of the command to the SwingUtilities
        	   // thread so it can be processed
	           rspHandler = new GracefulShutdownSwitchRsp();
	           rspHandler.swi = swi;
	           rspHandler.type = type;
	           // The response is queued even when the wait was skipped.
	           javax.swing.SwingUtilities.invokeLater(rspHandler);
		     }
		};
		
		// Create a thread using the runnable descriptor and start it
		runThread = new Thread(runCmd);
		runThread.start();
	}
	
	/** The GracefulShutdownSwitchRsp object that was passed to SwingUtilities */
	GracefulShutdownSwitchRsp rspHandler = null;
	
	/** The type of shutdown performed */
	int type;
}
