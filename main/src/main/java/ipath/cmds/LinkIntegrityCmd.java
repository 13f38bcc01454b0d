/*
 * Starts a link integrity test on a new background thread and passes the outcome to a
 * LinkIntegrityRsp run on the Swing event thread. The response receives the parent window, the
 * setup, the switch handle and the test id.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.LinkIntegrityAPI;
import project.api.data.LinkIntegrityParms;

public class LinkIntegrityCmd extends CmdBase {

	public LinkIntegrityCmd(Object thisRef) {
		parent_window = thisRef;
	}
        
       public void Execute(final LinkIntegrityParms setup, int index) {
           
           Runnable runCmd = new Runnable() {
               @Override
		public void run() {
                    
                    LinkIntegrityAPI liApi = new LinkIntegrityAPI();
                    // A test id of 0 counts as failure; only then is the error string copied,
                    // which makes LinkIntegrityRsp show the error instead of starting to poll.
                    int testId = liApi.StartLinkIntegrity(setup.getSwitchHandle(), setup);

                    rspHandler = new LinkIntegrityRsp();
                    rspHandler.parentWindow = parent_window;
                    rspHandler.setup = setup;

                    rspHandler.handle = setup.getSwitchHandle();
                    rspHandler.testId = testId;

                    if (testId == 0) {
                        rspHandler.error = liApi.getErrorString();
                    }

                    // Every field of the response is set on this worker thread before it is
                    // queued, so the event thread reads only finished values.
                    SwingUtilities.invokeLater(rspHandler);    
		}
            };
            
            runThread = new Thread(runCmd);
            runThread.start();
        }
       
       LinkIntegrityRsp rspHandler;

}
