/*
 * Fetches, on a background thread, the text that lists the connections using either a trunk or the
 * xSL between two ports, and hands it to XSLQueryRsp on the event thread. A non-zero trunkId
 * selects the trunk query and sends both port ids as zero. A zero trunkId takes the ids from the
 * two ports, which must then be non-null. A null reply counts as failure and is reported through
 * ErrorHandler with the API error string.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.gui.CursorControl;
import main.gui.FloatablePanel;

import project.api.PortAPI;
import project.api.data.Port;

//Query connections using a trunk or an xSL
public class XSLQueryCmd extends CmdBase {
    XSLQueryRsp rspHandler;

    public XSLQueryCmd(Object thisRef) {
        parent_window = thisRef;
    }

    public void Execute(final int handle, final int trunkId, final Port port1, final Port port2, final String trunkName) {
        Runnable RunCmd = new Runnable() {
            public void run() {
                PortAPI portApi = new PortAPI();
                int id1 = 0;
                int id2 = 0;

                // port1 and port2 are only read when trunkId is zero; otherwise they may be null
                // here, but the response still stores them.
                if (trunkId == 0) {
                    id1 = port1.getObjectId();
                    id2 = port2.getObjectId();
                }

                String strConn = portApi.QueryXSLConnections(handle, trunkId, id1, id2);

                // On success the wait cursor is left for the response to stop.
                if (strConn != null) {
                    rspHandler = new XSLQueryRsp();
                    rspHandler.parentWindow = parent_window;
                    rspHandler.trunkId = trunkId;
                    rspHandler.trunkName = trunkName;
                    rspHandler.port1 = port1;
                    rspHandler.port2 = port2;
                    rspHandler.strConn = strConn;
                    SwingUtilities.invokeLater(rspHandler);
                } else {
                    // On failure the cursor is stopped only for a FloatablePanel parent; any other
                    // parent keeps its wait cursor.
                    if (parent_window instanceof FloatablePanel) {
                        CursorControl.stopWaitCursor((FloatablePanel) parent_window);
                    }
                    ErrorHandler errHandler = new ErrorHandler(portApi.getErrorString(), parent_window, false);
                    SwingUtilities.invokeLater(errHandler);
                }
            }
        };

        runThread = new Thread(RunCmd);
        runThread.start();
    }
}
