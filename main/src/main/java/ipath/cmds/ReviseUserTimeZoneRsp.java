/*
 * Success response for ReviseUserTimeZoneCmd: on the event thread it casts parentWindow to
 * CfgTimeZoneDialog and disposes it, without touching any cursor.
 */
package ipath.cmds;

import main.gui.CfgTimeZoneDialog;

//-----------------------------------------------------------------------
public class ReviseUserTimeZoneRsp extends RspBase implements Runnable {
    //-----------------------------------------------------------------------

    public Object parentWindow;


    public void run() {
        ensureEventThread();

        CfgTimeZoneDialog dialog = (CfgTimeZoneDialog) parentWindow;
        dialog.dispose();
    }
} // ReviseUserTimeZoneRsp
