package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.SNMPTrapDlg;

import project.api.SNMPConfigAPI;
import project.api.data.SNMPConfigParm;

/**
 * Issue the GetSNMPConfig command to the iPath appliance
 */
public class GetSNMPConfigCmd extends CmdBase {
    GetSNMPConfigRsp rspHandler;

    public GetSNMPConfigCmd(Object thisRef) {
        parent_window = thisRef;
    }

    /**
     * The request runs on a new thread. The parent is cast to SNMPTrapDlg before the result is
     * checked, so it must be one on both paths.
     */
    public void Execute() {
        Runnable runCmd = new Runnable() {
            @Override
            public void run() {
                SNMPConfigAPI cfgApi = new SNMPConfigAPI();

                SNMPConfigParm snmpParms = cfgApi.getSNMPConfig(GlobalVar.serverHandle);
                //get the parent  
                SNMPTrapDlg cfgDlg = (SNMPTrapDlg) parent_window;

                // A null result means failure. The cursor is stopped here because no response will
                // run.
                if (snmpParms != null) {

                    // success - send a response to the parent
                    rspHandler = new GetSNMPConfigRsp();
                    rspHandler.parentWindow = parent_window;
                    rspHandler.snmpCfgParms = snmpParms;
                    SwingUtilities.invokeLater(rspHandler);

                } else {
                    // post an error to the event queue and do no response
                    //stop the wait cursor
                    CursorControl.stopWaitCursor(cfgDlg);

                    ErrorHandler errHandler = new ErrorHandler(cfgApi.getErrorString());

                    SwingUtilities.invokeLater(errHandler);

                }

            }
        };

        runThread = new Thread(runCmd);
        runThread.start();
    }
};
