/*
 * Wraps the message text, display mode and enabled flag into a LogonMsg and sends it with
 * reviseLogonMsg on a background thread, using the shared GlobalVar.serverHandle. On success a
 * ReviseLogonMsgRsp carrying the parent dialog is queued on the event thread. On failure the wait
 * cursor on that dialog is stopped and an ErrorHandler carrying the API's error string is queued
 * instead.
 */
package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.LogonMsgAPI;
import project.api.data.LogonMsg;

//-----------------------------------------------------------------------
public class ReviseLogonMsgCmd extends CmdBase {
    //----------------------------------------------------------------------

    ReviseLogonMsgRsp rspHandler;

    public ReviseLogonMsgCmd(Object thisRef) {
        parent_window = thisRef;
    } // ReviseLogonMsgCmd

    //----------------------------------------------------------------------
    public void Execute(final String msg, final int displayMode, final boolean enabled) {
        //----------------------------------------------------------------------

        Runnable runCmd = new Runnable() {
            public void run() {
                LogonMsgAPI sysApi = new LogonMsgAPI();
                LogonMsg logonMsg = new LogonMsg(msg, displayMode, enabled);
                if (sysApi.reviseLogonMsg(GlobalVar.serverHandle, logonMsg)) {
                    rspHandler = new ReviseLogonMsgRsp();
                    rspHandler.parentWindow = parent_window;
                    SwingUtilities.invokeLater(rspHandler);
                } else {
                    // parent_window is cast to JDialog, so any dialog subclass is accepted here
                    // and in the response.
                    CursorControl.stopWaitCursor((JDialog) parent_window);

                    ErrorHandler errHandler = new ErrorHandler(sysApi.getErrorString());
                    SwingUtilities.invokeLater(errHandler);
                }
            }
        };
        runThread = new Thread(runCmd);
        runThread.start();

    } // ReviseLogonMsgCmd.Execute

}
