/*
 * Sends server redundancy settings with setServerRedundancy against GlobalVar.serverHandle on a
 * background thread. On success it sets GlobalVar.SwitchPowerOffInProgress, then queues a
 * ReviseServerRedundancyRsp, which restarts the client. On failure it stops the wait cursor on the
 * IPConfigDlg and queues an ErrorHandler with the API's error string.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.IPConfigDlg;

import project.api.IPConfigAPI;
import project.api.data.IPConfigParm;

//-----------------------------------------------------------------------
public class ReviseServerRedundancyCmd extends CmdBase {
    //-----------------------------------------------------------------------

    ReviseServerRedundancyRsp rspHandler;

    public ReviseServerRedundancyCmd(Object thisRef) {
        // used to stop wait cursors
        parent_window = thisRef;
    } // ReviseServerRedundancyCmd

    //-----------------------------------------------------------------------
    public void Execute(final IPConfigParm cfgParms) {
        //-----------------------------------------------------------------------

        Runnable runCmd = new Runnable() {
            public void run() {
                IPConfigAPI cfgApi = new IPConfigAPI();
                if (cfgApi.setServerRedundancy(GlobalVar.serverHandle, cfgParms)) {
                    // The flag is set before invokeLater, so it is already true when the response
                    // runs on the event thread.
                    GlobalVar.SwitchPowerOffInProgress = true;
                    rspHandler = new ReviseServerRedundancyRsp();
                    rspHandler.parentWindow = parent_window;
                    SwingUtilities.invokeLater(rspHandler);
                } else {
                    CursorControl.stopWaitCursor((IPConfigDlg) parent_window);
                    ErrorHandler errHandler = new ErrorHandler(cfgApi.getErrorString());
                    SwingUtilities.invokeLater(errHandler);
                }
            }
        };
        runThread = new Thread(runCmd);
        runThread.start();

    } // ReviseServerRedundancyCmd.Execute

}
