/*
 * Drives the login frame's progress bar from runs queued on the event thread. setText stores the
 * message, and each run shows it and advances one stage. Stage 0 shows the bar at 0 percent, and
 * later stages move it to stage divided by numStages of 100. clear switches to stage -1, which
 * hides the bar on every later run because that branch never changes the stage.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

public class LogonProgressHandler implements Runnable {
	
	public LogonProgressHandler() {
		stage = 0;
	}
	
	public void setNumberOfStages(int stages) {
		numStages = stages;
	}
	
	public void setText(String text) {
		progText.setLength(0);
		progText.append(text);
	}
	
	public void clear() {
		progText.setLength(0);
		progText.append("    ");
		stage = -1;
	}
	
        protected void ensureEventThread() {
            if (SwingUtilities.isEventDispatchThread()) {
                return;
            }
            throw new RuntimeException("Not in Event Dispatch Thread");
        }
        
	public void run() {
		
                ensureEventThread();

		if(stage == -1) {
			GlobalVar.loginFrame.showProgressBar(false);
			GlobalVar.loginFrame.moveProgress(progText.toString(), 0);
		} else {
			if(stage == 0) {
				GlobalVar.loginFrame.showProgressBar(true);
				GlobalVar.loginFrame.moveProgress(progText.toString(), 0);
			} else {
				// Example: with 5 stages, the run at stage 2 gives 1/5 * 2 * 100 = 40 percent. If
				// numStages is still 0 the value is infinite, and the int cast gives
				// Integer.MAX_VALUE.
				double val = (1.0 / (double)numStages) * stage * 100.0;
				GlobalVar.loginFrame.moveProgress(progText.toString(), (int)val);
			}
			stage++;
		}
	}
	
	/**
	 * setText writes this buffer on the loading thread and run reads it on the event thread, so a
	 * run shows whatever text is current when it executes.
	 */
	StringBuffer progText = new StringBuffer();
	int numStages = 0;
	int stage = 0;
}
