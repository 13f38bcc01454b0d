package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.SNMPAgent;

import project.api.SNMPAgentConfigAPI;
import project.api.data.SNMPAgentConfigParm;

/**
 * Issue the GetSNMPAgentConfig command to the iPath appliance
 */
public class GetSNMPAgentConfigCmd extends CmdBase {
    GetSNMPAgentConfigRsp rspHandler;

    public GetSNMPAgentConfigCmd(Object thisRef) {
        parent_window = thisRef;
    }

    /**
     * configParms is sent with the request. The parent is cast to SNMPAgent before the result is
     * checked, so it must be one even when the call succeeds.
     */
    public void Execute(SNMPAgentConfigParm configParms) {
        Runnable runCmd = new Runnable() {
            @Override
            public void run() {
                SNMPAgentConfigParm snmpAgentParms = null;
                SNMPAgentConfigAPI cfgApi = new SNMPAgentConfigAPI();

                snmpAgentParms = cfgApi.getSNMPAgentConfig(GlobalVar.serverHandle, configParms);
                //get the parent  
                SNMPAgent cfgDlg = (SNMPAgent) parent_window;

                // On failure the cursor is stopped here, because no response will run to stop it.
                if (snmpAgentParms != null) {

                    // success - send a response to the parent
                    rspHandler = new GetSNMPAgentConfigRsp();
                    rspHandler.parentWindow = parent_window;
                    rspHandler.snmpAgentCfgParms = snmpAgentParms;
                    SwingUtilities.invokeLater(rspHandler);

                } else {
                    // post an error to the event queue and do no response
                    //stop the wait cursor
                    CursorControl.stopWaitCursor(cfgDlg);

                    // The error is queued after the cursor stop so the message appears with a
                    // normal cursor.
                    ErrorHandler errHandler = new ErrorHandler(cfgApi.getErrorString());

                    SwingUtilities.invokeLater(errHandler);

                }

            }
        };

        runThread = new Thread(runCmd);
        runThread.start();
    }
};
