/*
 * Runs on the Swing event thread to stop the wait cursor on the CfgConnMgrDialog held in
 * parentWindow and then dispose that dialog.
 */
package ipath.cmds;

import main.gui.CfgConnMgrDialog;
import main.gui.CursorControl;

//-----------------------------------------------------------------------
public class ReviseConnMgrReadOnlyRsp extends RspBase implements Runnable {
    //-----------------------------------------------------------------------

    public Object parentWindow;

    public void run() {
        ensureEventThread(); // this code is run in the EDT

        // Any parentWindow type other than CfgConnMgrDialog throws ClassCastException here.
        CursorControl.stopWaitCursor((CfgConnMgrDialog) parentWindow);
        ((CfgConnMgrDialog) parentWindow).dispose();
    }

}
