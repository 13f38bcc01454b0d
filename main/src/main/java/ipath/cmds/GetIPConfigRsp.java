/*
 * Fills an IPConfigDlg with the fetched addresses, masks, gateways and servers on the event
 * thread, then stops its wait cursor and enables its buttons. When no configuration came back, it
 * shows a yes/no question with the error text. Answering yes keeps the dialog open in
 * database-only update mode; any other answer disposes of it.
 */
package ipath.cmds;

import javax.swing.JOptionPane;

import main.gui.CursorControl;
import main.gui.IPConfigDlg;

import project.api.data.IPConfigParm;

public class GetIPConfigRsp  extends RspBase implements Runnable {
    public Object parentWindow;
    public IPConfigParm ipCfgParms;
    public String errString;
    private int prompt;
    
    public void run(){
        
        ensureEventThread();
        IPConfigDlg cfgFrm = (IPConfigDlg)parentWindow;

        if (ipCfgParms != null){
            cfgFrm.setIPConfig(ipCfgParms.getPrimaryIP(), ipCfgParms.getNetMask1(), ipCfgParms.getGateway1(),
            ipCfgParms.getSecondaryIP(), ipCfgParms.getNetMask2(), ipCfgParms.getGateway2(),
            ipCfgParms.getServer1IP(), ipCfgParms.getServer2IP() );
            //stop cursor
            CursorControl.stopWaitCursor(cfgFrm);
            //enable buttons
            cfgFrm.enableButtons(true);
        }
        else {
            // on failure, ask whether to continue with a database-only update
            prompt = JOptionPane.showConfirmDialog((IPConfigDlg)parentWindow, errString, "QUESTION",
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            // 0 is JOptionPane.YES_OPTION; closing the question dialog returns -1, which takes the
            // dispose path.
            if (prompt == 0){
                CursorControl.stopWaitCursor(cfgFrm);
                cfgFrm.enableButtons(true);
                cfgFrm.setDBUpdateOnly(true);
            }
            else
                ((IPConfigDlg)parentWindow).dispose();
        }
    }
}
