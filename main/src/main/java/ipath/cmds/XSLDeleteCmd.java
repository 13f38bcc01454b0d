/*
 * Removes xSL cross-connect associations on a background thread, starting at a given position in
 * the array. It passes the outcome, plus all the state needed to go on, to XSLDeleteRsp on the
 * event thread. The response may call Execute again with a new start position and connection
 * state, so the two classes walk the list one server round and one user prompt at a time. prompt,
 * errorStr and errorCount are not used here; they are only passed through to the response.
 */
package ipath.cmds;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.PortAPI;
import project.api.constants.ConnectConstants;
import project.api.constants.GenConstants;
import project.api.data.MultiConnectResults;
import project.api.data.XSLAssociation;

//Remove xSL cross-connect associates
public class XSLDeleteCmd extends CmdBase {
    XSLDeleteRsp rspHandler;

    public XSLDeleteCmd(Object thisRef) {
        parent_window = thisRef;
    }

    /**
     * index is the first association to send and must lie between 0 and xslAssoc.length. Above
     * that the slice size is negative and the array allocation throws; at exactly the length an
     * empty slice is sent.
     */
    public void Execute(final XSLAssociation[] xslAssoc, final int connState,
                        final int xslMode, final int trunkId,
                        final boolean force, final int index,
                        final int prompt, final String errorStr, final int errorCount,
                        final int lastIndex) {

        Runnable RunCmd = new Runnable() {
            public void run() {
                PortAPI portApi = new PortAPI();
                boolean forceIt = force;

                // The server handle comes from the global, not from a parameter.
                int handle = GlobalVar.serverHandle;

                // Copies only the tail from index on. Example: five associations with index 2 send
                // copies of entries 2, 3 and 4.
                XSLAssociation[] assocs = new XSLAssociation[xslAssoc.length - index];

                for (int i = 0; i < xslAssoc.length - index; i++)
                    assocs[i] = new XSLAssociation(xslAssoc[index + i]);

                MultiConnectResults results = portApi.deleteXSLAssociations(handle, connState, xslMode, trunkId, assocs);
                int Status = results.getErrorCode();

                // I_INFO_ONLY also goes to the response, which shows it as information.
                if (Status == ConnectConstants.I_ERR_CONNECT_FAIL ||
                        Status == ConnectConstants.I_ERR_CONNECT_QUERY ||
                        Status == ConnectConstants.I_ERR_CONNECT_FAIL_QUERY ||
                        Status == GenConstants.I_INFO_ONLY ||
                        Status == 0) {
                    // The parent is cast to JComponent here, while the response casts the same
                    // object to FloatablePanel, so it must be both.
                    CursorControl.stopWaitCursor((JComponent) parent_window);
                    rspHandler = new XSLDeleteRsp(results);
                    rspHandler.handle = handle;
                    // The full original array is handed on, not the sliced copy, so the response
                    // can compute positions in the whole list.
                    rspHandler.xSLAssocs = xslAssoc;
                    rspHandler.xslMode = xslMode;
                    rspHandler.trunkId = trunkId;
                    // The server's query index, read after the call. The response treats it as an
                    // offset into the slice sent in this round and adds lastIndex to it.
                    rspHandler.index = portApi.getQueryIndex();
                    rspHandler.parentWindow = parent_window;
                    rspHandler.force = forceIt;
                    rspHandler.lastIndex = lastIndex;
                    rspHandler.prompt = prompt;
                    rspHandler.errorStr = errorStr;
                    rspHandler.errorCnt = errorCount;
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
