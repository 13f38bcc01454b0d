/*
 * Sends SNMP agent settings with setSNMPAgentConfig on a new background thread. It addresses both
 * the serverHandle and the swiHandle passed by the caller, not the global server handle. A true
 * result queues a ReviseSNMPAgentConfigRsp on the event thread. False queues an ErrorHandler with
 * the API's error string, and that path leaves the wait cursor alone.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.SNMPAgentConfigAPI;
import project.api.data.SNMPAgentConfigParm;

//-----------------------------------------------------------------------
public class ReviseSNMPAgentConfigCmd extends CmdBase {
    //-----------------------------------------------------------------------

    ReviseSNMPAgentConfigRsp rspHandler;

    public ReviseSNMPAgentConfigCmd(Object thisRef) {
        // The parent window is only forwarded to the response.
        parent_window = thisRef;
    } // ReviseSNMPAgentConfigCmd

    //----------------------------------------------------------------------
    public void Execute(final int serverHandle,
                        final int swiHandle, final SNMPAgentConfigParm configParms) {
        //----------------------------------------------------------------------

        Runnable runCmd = new Runnable() {
            public void run() {

                SNMPAgentConfigAPI cfgApi = new SNMPAgentConfigAPI();
                if (cfgApi.setSNMPAgentConfig(serverHandle, swiHandle, configParms)) {
                    rspHandler = new ReviseSNMPAgentConfigRsp();
                    rspHandler.parentWindow = parent_window;
                    SwingUtilities.invokeLater(rspHandler);
                } else {

                    ErrorHandler errHandler = new ErrorHandler(cfgApi.getErrorString());
                    SwingUtilities.invokeLater(errHandler);
                }
            }
        };
        runThread = new Thread(runCmd);
        runThread.start();

    } // ReviseSNMPAgentConfigCmd.Execute

}
