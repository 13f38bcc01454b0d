/*
 * Boolean variant of the IP configuration update: setIPConfigNoSwiDef runs on a background thread
 * with no mode argument. On true it sets GlobalVar.SwitchPowerOffInProgress and queues a
 * ReviseIPConfigRsp with only parentWindow set. On false it stops the wait cursor on the
 * IPConfigDlg and queues an ErrorHandler with the API's error text.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.IPConfigDlg;

import project.api.IPConfigAPI;
import project.api.data.IPConfigParm;

//-----------------------------------------------------------------------
public class ReviseIPConfigNoSwiDefCmd extends CmdBase {
    //-----------------------------------------------------------------------

    ReviseIPConfigRsp rspHandler;

    public ReviseIPConfigNoSwiDefCmd(Object thisRef) {
        // used to stop wait cursors
        parent_window = thisRef;
    } // ReviseIPConfigNoSwiDefCmd

    //-----------------------------------------------------------------------
    public void Execute(final int handle, final IPConfigParm configParms) {
        //-----------------------------------------------------------------------

        Runnable runCmd = new Runnable() {
            public void run() {

                IPConfigAPI cfgApi = new IPConfigAPI();
                if (cfgApi.setIPConfigNoSwiDef(handle, configParms)) {
                    GlobalVar.SwitchPowerOffInProgress = true;
                    // Only parentWindow is filled in: errCode keeps its default 0, and errString,
                    // handle and configParms stay null.
                    rspHandler = new ReviseIPConfigRsp();
                    rspHandler.parentWindow = parent_window;
                    SwingUtilities.invokeLater(rspHandler);
                } else {

                    // A parent_window that is not an IPConfigDlg throws ClassCastException on the
                    // worker thread.
                    CursorControl.stopWaitCursor((IPConfigDlg) parent_window);

                    ErrorHandler errHandler = new ErrorHandler(cfgApi.getErrorString());
                    SwingUtilities.invokeLater(errHandler);
                }
            }
        };
        runThread = new Thread(runCmd);
        runThread.start();

    } // ReviseIPConfigNoSwiDefCmd.Execute

}
