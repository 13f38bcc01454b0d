/*
 * Sends the facility, the SysLogParm array and tlsSyslog with reviseSysLogParms on a background
 * thread, using GlobalVar.serverHandle. True queues a ReviseSysLogParmsRsp on the event thread;
 * false queues an ErrorHandler with the API's error string. Neither path touches the wait cursor.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.SysLogParmAPI;
import project.api.data.SysLogParm;

//-----------------------------------------------------------------------
public class ReviseSysLogParmsCmd extends CmdBase {
    //-----------------------------------------------------------------------

    ReviseSysLogParmsRsp rspHandler;

    public ReviseSysLogParmsCmd(Object thisRef) {
        parent_window = thisRef;
    } // ReviseSysLogParmsCmd

    //----------------------------------------------------------------------
    public void Execute(final int facility, final SysLogParm[] sysLogParms, final int tlsSyslog) {
        //----------------------------------------------------------------------

        Runnable runCmd = new Runnable() {
            public void run() {
                SysLogParmAPI sysApi = new SysLogParmAPI();
                // The API receives the same array object the caller passed to Execute.
                if (sysApi.reviseSysLogParms(GlobalVar.serverHandle, facility, sysLogParms, tlsSyslog)) {
                    rspHandler = new ReviseSysLogParmsRsp();
                    rspHandler.parentWindow = parent_window;
                    SwingUtilities.invokeLater(rspHandler);
                } else {

                    ErrorHandler errHandler = new ErrorHandler(sysApi.getErrorString());
                    SwingUtilities.invokeLater(errHandler);
                }
            }
        };
        runThread = new Thread(runCmd);
        runThread.start();

    } // ReviseSysLogParmsCmd.Execute

}
