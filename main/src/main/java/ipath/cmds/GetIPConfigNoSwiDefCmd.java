/*
 * Works like GetIPConfigCmd but calls getIPConfigNoSwiDef and handles failure itself. A null
 * result stops the IPConfigDlg wait cursor and queues an ErrorHandler instead of a response. On
 * success, GetIPConfigRsp fills the dialog.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.gui.CursorControl;
import main.gui.IPConfigDlg;

import project.api.IPConfigAPI;
import project.api.data.IPConfigParm;

public class GetIPConfigNoSwiDefCmd extends CmdBase{
    public GetIPConfigNoSwiDefCmd(Object thisRef){
        parent_window = thisRef;
    }
    
    public void Execute(final int handle){
        Runnable runCmd = new Runnable() {
            public void run(){
                IPConfigAPI cfgApi = new IPConfigAPI();
                IPConfigParm ipParms = cfgApi.getIPConfigNoSwiDef(handle);
                
               // The parent must be an IPConfigDlg; otherwise this cast throws ClassCastException
               // on the worker thread.
               IPConfigDlg cfgDlg = (IPConfigDlg)parent_window;
               
               if (ipParms != null){
                    rspHandler = new GetIPConfigRsp();
                    rspHandler.parentWindow = parent_window;
                    // errString stays null here. The response reads it only when ipCfgParms is
                    // null, which this branch excludes.
                    rspHandler.ipCfgParms = ipParms;
                    SwingUtilities.invokeLater(rspHandler);
                }
                else {
                    // The cursor is stopped directly from the worker thread here, not through the
                    // event queue.
                    CursorControl.stopWaitCursor(cfgDlg);
                    ErrorHandler errHandler = new ErrorHandler(cfgApi.getErrorString());
                    SwingUtilities.invokeLater(errHandler);
                }
            }
        };
        runThread = new Thread(runCmd);
        runThread.start();
    }
    GetIPConfigRsp rspHandler;
}
