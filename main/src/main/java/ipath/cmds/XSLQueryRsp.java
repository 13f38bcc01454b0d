/*
 * Shows a query's connection text in an XSLShowPortsDialog on the event thread. It first stops the
 * wait cursor on the parent, which is cast to JFrame unless it is a FloatablePanel, so it must be
 * one of the two.
 */
package ipath.cmds;

import javax.swing.JFrame;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.FloatablePanel;
import main.gui.XSLShowPortsDialog;

import project.api.data.Port;

public class XSLQueryRsp extends RspBase implements Runnable {
    public Object parentWindow;
    public int trunkId;
    public Port port1;
    public Port port2;
    public String strConn;
    public String trunkName;

    public void run() {
        // do sanity check
        ensureEventThread();

        if (!(parentWindow instanceof FloatablePanel)) {
            CursorControl.stopWaitCursor((JFrame) parentWindow);
        } else {
            CursorControl.stopWaitCursor((FloatablePanel) parentWindow);
        }

        XSLShowPortsDialog dlg = new XSLShowPortsDialog(GlobalVar.appMain, false);

        String title = "";

        // The title follows the same choice as the query. A non-zero trunkId uses trunkName; zero
        // joins the two ports' names with "/", so both ports must be non-null.
        if (trunkId != 0)
            title = "Connections using trunk:  " + trunkName;
        else
            title = "Connections using XSL:  " + port1.getObjectName() + "/" + port2.getObjectName();

        dlg.setShowPortsText(strConn, title, 300, 100);
        dlg.setVisible(true);
    }
}
