/*
 * Fetches the server redundancy settings on a new thread. On success, a GetServerRedundancyRsp
 * carrying them is posted to the Swing event queue. Otherwise the IP config dialog's wait cursor
 * is stopped and an error with the API's text is posted.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.IPConfigDlg;

import project.api.IPConfigAPI;
import project.api.data.IPConfigParm;

/**
 * Issue the GetServerRedundancy command to the iPath appliance
 */
public class GetServerRedundancyCmd extends CmdBase {
    GetServerRedundancyRsp rspHandler;

    public GetServerRedundancyCmd(Object thisRef) {
        parent_window = thisRef;
    }

    /**
     * Returns immediately; the result arrives later through the event queue either way.
     */
    public void Execute() {
        Runnable runCmd = new Runnable() {
            @Override
            public void run() {
                IPConfigAPI redApi = new IPConfigAPI();

                IPConfigParm ipParms = redApi.getServerRedundancy(GlobalVar.serverHandle);

                // A null result means the request failed.
                if (ipParms != null) {

                    // success - send a response to the parent
                    rspHandler = new GetServerRedundancyRsp();
                    rspHandler.parentWindow = parent_window;
                    rspHandler.ipCfgParms = ipParms;
                    SwingUtilities.invokeLater(rspHandler);
                } else {
                    // The parent is cast only on this path; on success the response does the cast.
                    IPConfigDlg cfgDlg = (IPConfigDlg) parent_window;

                    CursorControl.stopWaitCursor(cfgDlg);
                    // post an error to the event queue and do no response
                    ErrorHandler errHandler = new ErrorHandler(redApi.getErrorString());

                    SwingUtilities.invokeLater(errHandler);
                }
            }
        };

        // The worker is kept in runThread, inherited from CmdBase.
        runThread = new Thread(runCmd);
        runThread.start();
    }
};
