/*
 * Renders the usage result of QueryBackplaneUsageCmd as HTML in a non-modal QueryBackplaneDialog
 * on the event thread. It looks up the switch for the state's handle to pick the dialog's model
 * and builds three tables: the total size with the largest connection still available, current
 * connections by speed, and available connections by speed. It then stops the parent's wait
 * cursor.
 */
package ipath.cmds;

import javax.swing.JComponent;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.QueryBackplaneDialog;

import project.api.data.BackplaneState;
import project.api.data.BackplaneUsage;
import project.api.data.Switch;

public class QueryBackplaneUsageRsp extends RspBase implements Runnable {

    public BackplaneUsage usage;
    public BackplaneState state;
    public String title;
    public Object parentWindow;

    public void run()
    {
       ensureEventThread();

       // The state's switch handle must resolve in SystemData, since the switch's model is read
       // without a null check.
       Switch swi = GlobalVar.SystemData.getSwitch(state.getSwitchHandle());

       QueryBackplaneDialog dlg = new QueryBackplaneDialog(GlobalVar.appMain,false, swi.getModel());
       dlg.setVisible(true);

       String strInfo;
       // Both bandwidth figures are divided by 1000 before the G suffix is appended; the
       // connection counts below are shown as returned.
       strInfo = "<h1>Backplane</h1><table border=\"1\" cellpadding=\"4\" width=\"100%\"><tr><td align=\"center\" style=\"font-weight:bold;\">Total Size</td><td align=\"center\" style=\"font-weight:bold;\">Max Available Connection Size</td></tr>"
               +"<tr><td align=\"center\">"+usage.getTotalBandwidth()/1000+"G</td><td align=\"center\">"+usage.getMaxConnectionSize()/1000+"G</td></tr></table>"
               +"<br/><h1>Current Connections</h1><table border=\"1\" cellpadding=\"4\" width=\"100%\"><tr><td align=\"center\" style=\"font-weight:bold;\">1G</td><td align=\"center\" style=\"font-weight:bold;\">10G</td><td align=\"center\" style=\"font-weight:bold;\">40G</td></tr>"
               +"<tr><td align=\"center\">"+usage.getNConnections1G()+"</td><td align=\"center\">"+usage.getNConnections10G()+"</td><td align=\"center\">"+usage.getNConnections40G()+"</td></tr></table>";
       // The available-connection table uses the same 1G, 10G and 40G column order as the
       // current-connection table above it.
       strInfo += "<br/><h1>Available Connections</h1><table border=\"1\" cellpadding=\"4\" width=\"100%\"><tr><td align=\"center\" style=\"font-weight:bold;\">1G</td><td align=\"center\" style=\"font-weight:bold;\">10G</td><td align=\"center\" style=\"font-weight:bold;\">40G</td></tr>"
               +"<tr><td align=\"center\">"+usage.getNAvailConnections1G()+"</td><td align=\"center\">"+usage.getNAvailConnections10G()+"</td><td align=\"center\">"+usage.getNAvailConnections40G()+"</td></tr></table>";
       // The text is set after the dialog is made visible, so the dialog first appears empty.
       dlg.setBackplaneInfo(strInfo, title);
       // The parent window must be a JComponent for this cast.
       CursorControl.stopWaitCursor((JComponent)parentWindow);
    }
}
