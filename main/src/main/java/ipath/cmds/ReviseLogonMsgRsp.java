/*
 * Success response for ReviseLogonMsgCmd: on the event thread it clears the wait cursor on the
 * JDialog in parentWindow and then disposes that dialog.
 */
package ipath.cmds;

import javax.swing.JDialog;

import main.gui.CursorControl;

//--------------------------------------------------------------------------
public class ReviseLogonMsgRsp extends RspBase implements Runnable {
//--------------------------------------------------------------------------

    public Object parentWindow;

    public ReviseLogonMsgRsp() {
    }

    //-----------------------------------------------------------------------
    public void run() {
        ensureEventThread(); // we are in the correct thread

        // The cursor is reset before the dialog is disposed.
        CursorControl.stopWaitCursor((JDialog) parentWindow);
        ((JDialog) parentWindow).dispose();
    }
}
