/*
 * Applies SNMP settings for the given handle with setSNMPConfig on a background thread, so Execute
 * returns at once. True queues a ReviseSNMPConfigRsp on the event thread; false queues an
 * ErrorHandler with the API's error string.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.SNMPConfigAPI;
import project.api.data.SNMPConfigParm;

//-----------------------------------------------------------------------
public class ReviseSNMPConfigCmd extends CmdBase {
    //-----------------------------------------------------------------------

    ReviseSNMPConfigRsp rspHandler;

    public ReviseSNMPConfigCmd(Object thisRef) {
        parent_window = thisRef;
    } // ReviseSNMPConfigCmd

    //----------------------------------------------------------------------
    public void Execute(final int handle, final SNMPConfigParm configParms) {
        //----------------------------------------------------------------------

        Runnable runCmd = new Runnable() {
            public void run() {

                SNMPConfigAPI cfgApi = new SNMPConfigAPI();
                // Neither branch changes the wait cursor or the parent window.
                if (cfgApi.setSNMPConfig(handle, configParms)) {
                    rspHandler = new ReviseSNMPConfigRsp();
                    rspHandler.parentWindow = parent_window;
                    SwingUtilities.invokeLater(rspHandler);
                } else {

                    ErrorHandler errHandler = new ErrorHandler(cfgApi.getErrorString());
                    SwingUtilities.invokeLater(errHandler);
                }
            }
        };
        // Each Execute call starts a new thread and replaces runThread, so overlapping calls run
        // side by side.
        runThread = new Thread(runCmd);
        runThread.start();

    } // ReviseSNMPConfigCmd.Execute

}
