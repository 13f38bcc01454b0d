/*
 * Handles one round of xSL association removal on the event thread. It formats the server's
 * messages, reports a failure or extra information, and, when the server returns a query code,
 * asks the user and issues the next XSLDeleteCmd. The answer picks the next connection state. Yes
 * goes on with I_CONNECT_CONTINUE_STATE, No resends with I_CONNECT_STATE, and Cancel skips one
 * association and rechecks the rest with I_CHECK_STATE. Each round reuses the full association
 * array, starting at lastIndex plus the server-reported index. The loop ends when the server stops
 * asking, the dialog is closed, or a skip passes the end of the array.
 */
package ipath.cmds;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.FloatablePanel;

import project.api.constants.ConnectConstants;
import project.api.constants.GenConstants;
import project.api.data.MultiConnectResults;
import project.api.data.XSLAssociation;

public class XSLDeleteRsp extends RspBase implements Runnable {
    public XSLAssociation[] xSLAssocs = null;
    public int xslMode = 0;
    public int trunkId = 0;
    /**
     * index is the server's offset within the slice sent this round, and lastIndex is the position
     * in xSLAssocs where that slice began.
     */
    public int row, col, index, lastIndex = 0;
    public Object parentWindow;
    public int prompt;
    public boolean force;
    public int errorCnt;
    public String errorStr;
    public int handle;
    public MultiConnectResults results;

    public XSLDeleteRsp(MultiConnectResults myResults) {
        results = myResults;
    }

    public void run() {
        // do sanity check
        ensureEventThread();

        StringBuffer strBuf = new StringBuffer();
        int errCode = results.getErrorCode();

        if (errCode != 0) {
            String strErrors[] = results.getErrors();

            // For a query, the last message is the question to ask; any earlier ones describe
            // problems from earlier removals.
            if (errCode == ConnectConstants.I_ERR_CONNECT_QUERY && strErrors.length > 1) {
                // With exactly two messages, the first is split into an HTML heading and detail.
                // Characters 0 to 48 form the heading, character 49 is dropped, and the rest
                // follows, so that message must be at least 50 characters long.
                if (strErrors.length == 2) {
                    strBuf.append("<html>Error occurred on previous association removal:<p>");

                    for (int i = 0; i < strErrors.length - 1; i++) {
                        strBuf.append("&nbsp; &nbsp;").append(strErrors[i].substring(0, 49)).append(":<p>");
                        strBuf.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;").append(strErrors[i].substring(50)).append(
                                "<p><html>");
                    }

                    // The question is appended after blank lines, so the prompt shows the earlier
                    // error and then the question.
                    strBuf.append("\n\n").append(strErrors[strErrors.length - 1]).append("\n\n");
                } else {
                    // With three or more messages, all but the last are shown in one error
                    // handler.
                    for (int i = 0; i < strErrors.length - 1; i++)
                        strBuf.append(strErrors[i]).append("\n");

                    ErrorHandler errHandler = new ErrorHandler("Error during association removals! See details for more information!", strBuf.toString(), GlobalVar.appMain, false);

                    // Called directly on the event thread rather than queued, so it runs before
                    // the question dialog below is built.
                    errHandler.run();

                    // Clears the buffer so that the prompt that follows carries only the question.
                    strBuf.setLength(0);
                    strBuf.append(strErrors[strErrors.length - 1]).append("\n");
                }
            } else
                for (int i = 0; i < strErrors.length; i++)
                    strBuf.append(strErrors[i]).append("\n");
        }

        // The parent must be a FloatablePanel here.
        CursorControl.stopWaitCursor((FloatablePanel) parentWindow);

        if (errCode == ConnectConstants.I_ERR_CONNECT_FAIL) {
            ErrorHandler errHandler = new ErrorHandler("Error during removing xSL association(s)! See details for more information!", strBuf.toString(), GlobalVar.appMain, false);
            SwingUtilities.invokeLater(errHandler);
        } else if (errCode == GenConstants.I_INFO_ONLY) {
            ErrorHandler errHandler = new ErrorHandler("Removing xSL association(s) complete with additional information.", strBuf.toString(), parentWindow, false, "Information");
            SwingUtilities.invokeLater(errHandler);
        } else {
            // Only the two query codes lead to a prompt; a zero code ends the sequence here.
            if (errCode == ConnectConstants.I_ERR_CONNECT_QUERY
                    || errCode == ConnectConstants.I_ERR_CONNECT_FAIL_QUERY) {
                // The test uses the length of the whole array, not the remaining part. The chosen
                // button's position is stored in prompt and compared below with YES_OPTION,
                // NO_OPTION and CANCEL_OPTION. Closing the dialog gives CLOSED_OPTION, which
                // matches none of them and ends the sequence.
                if (xSLAssocs.length > 1)
                    prompt = JOptionPane.showOptionDialog((FloatablePanel) parentWindow, strBuf.toString(), "QUESTION", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, GlobalVar.yesNoAllValues, GlobalVar.yesNoAllValues[0]);
                else {
                    prompt = JOptionPane.showConfirmDialog((FloatablePanel) parentWindow, strBuf.toString(), "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

                    // a single "No" is handled like skipping this association
                    if (prompt == JOptionPane.NO_OPTION) {
                        prompt = JOptionPane.CANCEL_OPTION;
                    }
                }

                // Goes on from the server's position. Example: lastIndex 3 and index 1 start the
                // next round at 4, with lastIndex 4.
                if (prompt == JOptionPane.YES_OPTION) {
                    CursorControl.startWaitCursor((FloatablePanel) parentWindow);

                    XSLDeleteCmd cmd = new XSLDeleteCmd(parentWindow);

                    cmd.Execute(xSLAssocs, ConnectConstants.I_CONNECT_CONTINUE_STATE, xslMode, trunkId, false, index + lastIndex, prompt, errorStr, errorCnt, lastIndex + index);
                } else if (prompt == JOptionPane.NO_OPTION) {
                    CursorControl.startWaitCursor((FloatablePanel) parentWindow);
                    XSLDeleteCmd cmd = new XSLDeleteCmd((FloatablePanel) parentWindow);

                    cmd.Execute(xSLAssocs, ConnectConstants.I_CONNECT_STATE, xslMode, trunkId, false, index + lastIndex, prompt, errorStr, errorCnt, lastIndex + index);
                } else if (prompt == JOptionPane.CANCEL_OPTION) {
                    // Skips the association the server asked about. Example: lastIndex 3 and index
                    // 1 become a start of 5, sent only if 5 is less than the array length.
                    // Otherwise the sequence ends without restarting the wait cursor.
                    index++;

                    if (index + lastIndex < xSLAssocs.length) {
                        prompt = JOptionPane.YES_OPTION;
                        CursorControl.startWaitCursor((FloatablePanel) parentWindow);
                        XSLDeleteCmd cmd = new XSLDeleteCmd((FloatablePanel) parentWindow);

                        cmd.Execute(xSLAssocs, ConnectConstants.I_CHECK_STATE, xslMode, trunkId, false, index + lastIndex, prompt, errorStr, errorCnt, index + lastIndex);
                    }
                }
            }
        }
    }
}
