/*
 * Success response queued by ReviseDevTopCmd: on the event thread it stops the wait cursor on the
 * CfgDevTopDialog in parentWindow and closes that dialog.
 */
package ipath.cmds;

import main.gui.CfgDevTopDialog;
import main.gui.CursorControl;

//--------------------------------------------------------------------------
public class ReviseDevTopRsp extends RspBase implements Runnable {
//--------------------------------------------------------------------------


    public Object parentWindow;


    public ReviseDevTopRsp() {
    }

    //-----------------------------------------------------------------------
    public void run() {
        ensureEventThread(); // we are in the correct thread

        // Any parentWindow type other than CfgDevTopDialog throws ClassCastException.
        CursorControl.stopWaitCursor((CfgDevTopDialog) parentWindow);
        ((CfgDevTopDialog) parentWindow).dispose();
    }
}
