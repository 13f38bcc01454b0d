/*
 * Loads the server's syslog parameters and facility over GlobalVar.serverHandle on a background
 * thread. Non-null parameters go to GetLogonMsgRsp on the event thread for the requesting
 * SysLogDialog. A null result queues an ErrorHandler with the API error.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.SysLogParmAPI;
import project.api.data.SysLogParm;

public class GetLogonMsgCmd extends CmdBase{
     
    public GetLogonMsgCmd(Object thisRef){
        parent_window = thisRef;
    }
    
    public void Execute(){
        Runnable runCmd = new Runnable() {
            public void run(){
                SysLogParm[] syslogParms;

                SysLogParmAPI sysApi = new SysLogParmAPI();
                syslogParms = sysApi.getSysLogParms(GlobalVar.serverHandle);

                if (syslogParms != null){
                    rspHandler = new GetLogonMsgRsp();
                    rspHandler.parentWindow = parent_window;
                    rspHandler.sysLogParms = syslogParms;
                    // Read from the same API instance after the parameter fetch, and sent along
                    // with the parameters.
                    rspHandler.facility = sysApi.GetFacility();
                    SwingUtilities.invokeLater(rspHandler);
                }
                else{
                    ErrorHandler errHandler = new ErrorHandler(sysApi.getErrorString());
                    SwingUtilities.invokeLater(errHandler);
                }
            }
        };
        runThread = new Thread(runCmd);
        runThread.start();
    }
    
    

    GetLogonMsgRsp rspHandler;
}
