/*
 * Sends IP configuration to the server with setIPConfig on a background thread and routes the
 * integer status it returns. Status 0 and I_ERROR_COMMAND_FAILED both go to a ReviseIPConfigRsp
 * queued on the event thread. That response carries the status, error text, handle and parameters
 * so it can ask the user and resend. Any other status stops the wait cursor and queues an
 * ErrorHandler with the API's error text.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.IPConfigDlg;

import project.api.IPConfigAPI;
import project.api.constants.GenConstants;
import project.api.data.IPConfigParm;

//-----------------------------------------------------------------------
public class ReviseIPConfigCmd extends CmdBase {
    //-----------------------------------------------------------------------

    ReviseIPConfigRsp rspHandler;

    public ReviseIPConfigCmd(Object thisRef) {
        // used to stop wait cursors
        parent_window = thisRef;
    } // ReviseIPConfigCmd

    //-----------------------------------------------------------------------
    public void Execute(final int handle, final IPConfigParm configParms, final int mode) {
        //-----------------------------------------------------------------------

        Runnable runCmd = new Runnable() {
            public void run() {

                IPConfigAPI cfgApi = new IPConfigAPI();

                int stat = cfgApi.setIPConfig(handle, configParms, mode);
                if ((stat == 0) || (stat == GenConstants.I_ERROR_COMMAND_FAILED)) {
                    // Only full success sets the global power-off flag; the command-failed status
                    // leaves it as it was.
                    if (stat == 0)
                        GlobalVar.SwitchPowerOffInProgress = true;
                    rspHandler = new ReviseIPConfigRsp();
                    rspHandler.errCode = stat;
                    rspHandler.errString = cfgApi.getErrorString();
                    rspHandler.parentWindow = parent_window;
                    rspHandler.handle = handle;
                    // handle and configParms are kept so the response can call Execute again with
                    // the same values and mode 1.
                    rspHandler.configParms = configParms;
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

    } // ReviseIPConfigCmd.Execute

}
