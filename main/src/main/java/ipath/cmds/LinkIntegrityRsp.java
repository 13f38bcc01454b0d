/*
 * Handles the start of a link integrity test on the event thread. On error it shows a dialog and
 * re-enables the panel's buttons. Otherwise it records the test id on the panel and starts the
 * shared poll thread.
 */
package ipath.cmds;

import javax.swing.JOptionPane;

import main.global.GlobalVar;
import main.gui.LinkIntegrityPanel;
import main.gui.LinkIntegrityPollThrd;

import project.api.data.LinkIntegrityParms;

public class LinkIntegrityRsp extends RspBase implements Runnable {
    
    public Object parentWindow;
    public int handle;
    public int testId;
	
	public LinkIntegrityRsp() {
		
	}
	
	public void run() {
            
            ensureEventThread();

            // The error dialog and the panel updates apply only when the parent is a
            // LinkIntegrityPanel; for any other parent an error just ends run.
            if(parentWindow instanceof LinkIntegrityPanel) {

                LinkIntegrityPanel liPanel = (LinkIntegrityPanel)parentWindow;

                if(error != null) {
                    JOptionPane.showMessageDialog(GlobalVar.appMain, error, "ERROR", JOptionPane.ERROR_MESSAGE);
                    liPanel.EnableButtons(true);
                    return;
                }

                liPanel.setTstId(testId);
            }

            if(error != null) { return; }

            // A single poll thread is shared through GlobalVar, and a new one is started only when
            // none exists, so starting another test while one is polling does not start a second
            // poll thread.
            if(GlobalVar.liPollThrd == null) {
                GlobalVar.liPollThrd = new LinkIntegrityPollThrd();
                GlobalVar.liPollThrd.Execute(parentWindow, setup.getSwitchHandle(), testId, 5);
            }
            
	}
        public String error = null;
        public LinkIntegrityParms setup;
} /* end of class LinkIntegrityRsp */
