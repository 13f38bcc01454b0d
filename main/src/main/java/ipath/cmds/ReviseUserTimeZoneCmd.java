/*
 * Sends time zone settings with reviseUserTimeZone on a background thread, addressing
 * GlobalVar.serverHandle. True queues a ReviseUserTimeZoneRsp that closes the parent dialog on the
 * event thread. False queues an ErrorHandler with the API's error string and leaves the dialog
 * open.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.UserAPI;
import project.api.data.TimeZoneSettings;

//-----------------------------------------------------------------------
public class ReviseUserTimeZoneCmd extends CmdBase {
    //----------------------------------------------------------------------

    ReviseUserTimeZoneRsp rspHandler;

    public ReviseUserTimeZoneCmd(Object thisRef) {
        parent_window = thisRef;
    } // ReviseUserTimeZoneCmd

    //----------------------------------------------------------------------
    public void Execute(final String user, final TimeZoneSettings timeZoneSettings) {
        //----------------------------------------------------------------------

        Runnable runCmd = new Runnable() {
            public void run() {
                UserAPI usrApi = new UserAPI();
                // The user name sent is read from GlobalVar.currentUser when the thread runs, so
                // currentUser must be set before Execute.
                if (usrApi.reviseUserTimeZone(GlobalVar.serverHandle, GlobalVar.currentUser.getName(), timeZoneSettings)) {
                    rspHandler = new ReviseUserTimeZoneRsp();
                    rspHandler.parentWindow = parent_window;
                    SwingUtilities.invokeLater(rspHandler);
                } else {

                    ErrorHandler errHandler = new ErrorHandler(usrApi.getErrorString());
                    SwingUtilities.invokeLater(errHandler);
                }
            }
        };
        runThread = new Thread(runCmd);
        runThread.start();

    } // ReviseUserTimeZoneCmd.Execute

} // ReviseUserTimeZoneCmd
