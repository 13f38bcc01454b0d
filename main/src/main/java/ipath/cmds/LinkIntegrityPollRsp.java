/*
 * Carries one batch of link integrity poll results to the event thread, where run passes them to
 * the table of the LinkIntegrityPanel held in parentWindow.
 */
package ipath.cmds;

import main.gui.LinkIntegrityPanel;

import project.api.data.LinkIntegrityPollResults;

public class LinkIntegrityPollRsp extends RspBase implements Runnable {
    
    public Object parentWindow;
    public LinkIntegrityPollResults Results;
    
	public LinkIntegrityPollRsp() {
		
	}
	
	public void run() {
            
            LinkIntegrityPanel panel = (LinkIntegrityPanel)parentWindow;
            ensureEventThread();
            panel.updateTable(Results);

	}
}
