/*
 * Reports a trunk deletion result on the event thread. Messages are formatted as for association
 * removal. For I_ERR_CONNECT_QUERY with two messages, the first becomes HTML heading and detail
 * text; with three or more, all but the last are shown at once in an error handler. Other errors
 * are joined one per line. After the wait cursor is stopped, only I_ERR_CONNECT_FAIL shows the
 * built text, and this class asks no question and issues no follow-up command.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.FloatablePanel;

import project.api.constants.ConnectConstants;
import project.api.data.MultiConnectResults;

public class XSLDeleteTrunkRsp extends RspBase implements Runnable {
    public int queryIndex = 0;
    public int[] trunkIds;
    public Object parentWindow;
    public int errorCnt;
    public String errorStr;
    public int handle;
    public MultiConnectResults results;

    public XSLDeleteTrunkRsp(MultiConnectResults myResults) {
        results = myResults;
    }

    public void run() {
        // do sanity check
        ensureEventThread();

        StringBuffer strBuf = new StringBuffer();
        int errCode = results.getErrorCode();

        if (errCode != 0) {
            String strErrors[] = results.getErrors();

            if (errCode == ConnectConstants.I_ERR_CONNECT_QUERY && strErrors.length > 1) {
                // The first message is split at fixed positions: characters 0 to 48, then from 50
                // on. It must be at least 50 characters long.
                if (strErrors.length == 2) {
                    strBuf.append("<html>Error occurred on previous association:<p>");

                    for (int i = 0; i < strErrors.length - 1; i++) {
                        strBuf.append("&nbsp; &nbsp;").append(strErrors[i].substring(0, 49)).append(":<p>");
                        strBuf.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;").append(strErrors[i].substring(50)).append("<p><html>");

                    }

                    strBuf.append("\n\n").append(strErrors[strErrors.length - 1]).append("\n\n");
                } else {
                    for (int i = 0; i < strErrors.length - 1; i++)
                        strBuf.append(strErrors[i]).append("\n");

                    ErrorHandler errHandler = new ErrorHandler("Error deleting trunk! See details for more information!", strBuf.toString(), GlobalVar.appMain, false);

                    // Runs directly on the event thread, before the buffer is reset to hold only
                    // the last message.
                    errHandler.run();

                    strBuf.setLength(0);

                    strBuf.append(strErrors[strErrors.length - 1]).append("\n");
                }
            } else
                for (int i = 0; i < strErrors.length; i++)
                    strBuf.append(strErrors[i]).append("\n");
        }

        // The parent must be a FloatablePanel for this cast.
        CursorControl.stopWaitCursor((FloatablePanel) parentWindow);

        if (errCode == ConnectConstants.I_ERR_CONNECT_FAIL) {
            ErrorHandler errHandler = new ErrorHandler("Error deleting trunk! See details for more information!", strBuf.toString(), GlobalVar.appMain, false);
            SwingUtilities.invokeLater(errHandler);
        }
    }
}
