/*
 * Response for both IP configuration commands, run on the Swing event thread. After stopping the
 * wait cursor, it either asks the user about the command-failed status or reports success. On
 * success the dialog is closed. Unless GlobalVar.externalServer is set, the client then shows its
 * shutdown notice and exits the JVM.
 */
package ipath.cmds;

import javax.swing.JOptionPane;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.IPConfigDlg;

import project.api.constants.GenConstants;
import project.api.data.IPConfigParm;

//--------------------------------------------------------------------------
public class ReviseIPConfigRsp extends RspBase implements Runnable {
//--------------------------------------------------------------------------

    public Object parentWindow;
    public String errString;
    public int errCode;
    public int handle;
    public IPConfigParm configParms;
    /**
     * Holds the JOptionPane answer: YES_OPTION, NO_OPTION, or CLOSED_OPTION when the dialog is
     * closed without a choice.
     */
    public int prompt;

    public ReviseIPConfigRsp() {
    }

    //-----------------------------------------------------------------------
    public void run() {
        ensureEventThread(); // we are in the correct thread

        CursorControl.stopWaitCursor((IPConfigDlg) parentWindow);
        // On -128 the server's error text is shown with a yes/no question. Only YES resends the
        // same handle and parameters with mode 1, through ReviseIPConfigCmd, whose response
        // reports that call's result.
        if (errCode == GenConstants.I_ERROR_COMMAND_FAILED) {
            prompt = JOptionPane.showConfirmDialog((IPConfigDlg) parentWindow, errString + " Do you want to modify the IP Address in the database?", "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (prompt == JOptionPane.YES_OPTION) {
                // The cursor is started again because a new ReviseIPConfigCmd now runs in the
                // background, and its own response stops it.
                CursorControl.startWaitCursor((IPConfigDlg) parentWindow);
                ReviseIPConfigCmd cmd = new ReviseIPConfigCmd(parentWindow);

                cmd.Execute(handle, configParms, 1);
            }
        } else {
            // With an external server only the dialog closes; otherwise the client must restart,
            // so the process exits below.
            if (GlobalVar.externalServer) {
                JOptionPane.showMessageDialog((IPConfigDlg) parentWindow, "Configuration change was successful.", "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
                ((IPConfigDlg) parentWindow).dispose();
            } else {
                JOptionPane.showMessageDialog((IPConfigDlg) parentWindow, "Configuration change was successful.  Please restart your client.", "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
                ((IPConfigDlg) parentWindow).dispose();
                GlobalVar.appMain.showShutdownInProgress(GlobalVar.appMain, 0, 7000, 10000);
                // System.exit(0) ends the whole process after the shutdown notice, so no code
                // after this call runs.
                System.exit(0);
            }
        }
    }
}
