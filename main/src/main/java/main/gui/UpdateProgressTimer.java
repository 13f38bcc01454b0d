/*
 * Drives a once-per-second refresh of an UpdateProgressPanel. The constructor starts a
 * java.util.Timer whose task hands a BarUpdater for the panel to the Swing event thread.
 * mandatorySuicide stops the refresh.
 */
package main.gui;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UpdateProgressTimer {
    private UpdateProgressPanel p = null;
    private Timer timer;

    public UpdateProgressTimer(UpdateProgressPanel panel) {
        p = panel;
        timer = new Timer();
        // With zero delay the first refresh runs at once, and fixed rate keeps later runs one
        // second apart from the start time.
        timer.scheduleAtFixedRate(new UpdateProgressTimerHandler(),0,1000);
    }

    public void mandatorySuicide() {
        if (this.timer != null) {
            // Clearing the field makes repeated calls do nothing.
            this.timer.cancel();
            this.timer = null;
        }
    }

    class UpdateProgressTimerHandler extends TimerTask {
        @Override
        public void run() {
            try {
                // invokeAndWait blocks the timer thread until the update has run, so only one
                // update is queued at a time.
                EventQueue.invokeAndWait(new BarUpdater(p));
            } catch (InterruptedException ex) {
                Logger.getLogger(UpdateProgressTimer.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InvocationTargetException ex) {
                Logger.getLogger(UpdateProgressTimer.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
