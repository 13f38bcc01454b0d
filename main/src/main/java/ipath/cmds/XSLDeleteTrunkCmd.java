/*
 * Deletes the given trunks on a background thread using the global server handle. It stops the
 * parent's wait cursor, then queues either an XSLDeleteTrunkRsp or an ErrorHandler. The response
 * carries the results, the trunk ids and the server's query index; the ErrorHandler carries the
 * API error string. The parent is cast to JComponent, while the response casts it to
 * FloatablePanel.
 */
package ipath.cmds;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.PortAPI;
import project.api.constants.ConnectConstants;
import project.api.data.MultiConnectResults;

//Delete trunks
public class XSLDeleteTrunkCmd extends CmdBase {
    XSLDeleteTrunkRsp rspHandler;

    public XSLDeleteTrunkCmd(Object thisRef) {
        parent_window = thisRef;
    }

    /**
     * The trunkIds array is given to the response by reference, so later changes to it by the
     * caller would be seen there.
     */
    public void Execute(final int[] trunkIds) {

        Runnable RunCmd = new Runnable() {
            public void run() {
                PortAPI portApi = new PortAPI();

                int handle = GlobalVar.serverHandle;

                MultiConnectResults results = portApi.deleteXSLTrunks(handle, trunkIds);
                int Status = results.getErrorCode();

                // Success and the three connect statuses go to the response; only
                // I_ERR_CONNECT_FAIL among them leads to a dialog there.
                if (Status == ConnectConstants.I_ERR_CONNECT_FAIL ||
                        Status == ConnectConstants.I_ERR_CONNECT_QUERY ||
                        Status == ConnectConstants.I_ERR_CONNECT_FAIL_QUERY ||
                        Status == 0) {
                    CursorControl.stopWaitCursor((JComponent) parent_window);
                    rspHandler = new XSLDeleteTrunkRsp(results);
                    rspHandler.handle = handle;
                    rspHandler.trunkIds = trunkIds;
                    // Read from the same PortAPI instance after deleteXSLTrunks, so it reflects
                    // this call.
                    rspHandler.queryIndex = portApi.getQueryIndex();
                    rspHandler.parentWindow = parent_window;

                    SwingUtilities.invokeLater(rspHandler);
                } else {
                    CursorControl.stopWaitCursor((JComponent) parent_window);
                    ErrorHandler errHandler = new ErrorHandler(portApi.getErrorString());
                    SwingUtilities.invokeLater(errHandler);
                }
            }
        };

        runThread = new Thread(RunCmd);
        runThread.start();
    }
}
