package ipath.cmds;

import main.global.GlobalVar;

import project.api.data.TimeZoneSettings;

/**
 * Runs on the event thread and replaces GlobalVar.timeZoneSettings with the fetched value.
 */
public class GetUserTimeZoneRsp extends RspBase implements Runnable {
    @Override
    public void run() {
    	// Be sure we are running in the SwingUtilities event thread
    	ensureEventThread();
    	
    	// Save the time zone settings
    	GlobalVar.timeZoneSettings = timeZoneSettings;
    }
    
    /** A handle to the parent window (if needed) */
    public Object parentWindow;

    /** The time zone settings */
    public TimeZoneSettings timeZoneSettings;
}
