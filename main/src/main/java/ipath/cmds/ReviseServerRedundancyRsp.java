/*
 * Success response for ReviseServerRedundancyCmd that always ends the client. On the event thread
 * it stops the wait cursor, shows a modal success message, disposes the IPConfigDlg, shows the
 * shutdown notice and calls System.exit(0).
 */
package ipath.cmds;

import javax.swing.JOptionPane;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.IPConfigDlg;

//--------------------------------------------------------------------------
public class ReviseServerRedundancyRsp extends RspBase implements Runnable {
//--------------------------------------------------------------------------

    public Object parentWindow;


    public ReviseServerRedundancyRsp() {
    }

    //-----------------------------------------------------------------------
    public void run() {
        ensureEventThread(); // we are in the correct thread

        CursorControl.stopWaitCursor((IPConfigDlg) parentWindow);

        // showMessageDialog blocks until the user closes it, so dispose and exit wait for that.
        JOptionPane.showMessageDialog((IPConfigDlg) parentWindow, "Configuration change was successful.  Client will be restarted.", "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
        ((IPConfigDlg) parentWindow).dispose();
        GlobalVar.appMain.showShutdownInProgress(GlobalVar.appMain, 0, 7000, 10000);
        System.exit(0);
    }
}
