package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.SysLogParmAPI;
import project.api.data.SysLogParm;

/**
 * Issue the GetSysLogParms command to the iPath appliance
 */
public class GetSysLogParmsCmd extends CmdBase {
    GetSysLogParmsRsp rspHandler;

    /**
     * Create a new instance of GetSysLogParmsCmd
     */
    public GetSysLogParmsCmd(Object thisRef) {
        parent_window = thisRef;
    }

    /**
     * Execute the command by starting a new thread
     */
    public void Execute() {
        // The request runs on a new thread. Neither path stops a wait cursor.
        Runnable runCmd = new Runnable() {
            @Override
            public void run() {
                SysLogParmAPI sysApi = new SysLogParmAPI();

                SysLogParm[] syslogParms = sysApi.getSysLogParms(GlobalVar.serverHandle);

                // A null array means failure. Facility and TLS are read from the API only after a
                // successful fetch.
                if (syslogParms != null) {
                    // success - send a response to the parent
                    rspHandler = new GetSysLogParmsRsp();
                    rspHandler.parentWindow = parent_window;
                    rspHandler.sysLogParms = syslogParms;
                    rspHandler.facility = sysApi.GetFacility();
                    rspHandler.tlsSyslog = sysApi.GetTlsSyslog();
                    SwingUtilities.invokeLater(rspHandler);
                } else {
                    // post an error to the event queue and do no response
                    ErrorHandler errHandler = new ErrorHandler(sysApi.getErrorString());

                    // No response is queued on failure, so the dialog keeps its buttons as they
                    // were.
                    SwingUtilities.invokeLater(errHandler);
                }
            }
        };

        runThread = new Thread(runCmd);
        runThread.start();
    }
};
