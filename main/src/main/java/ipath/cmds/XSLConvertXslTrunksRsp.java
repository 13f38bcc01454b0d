/*
 * Shows the result of a trunk conversion on the event thread. On error code zero it shows an
 * information dialog built from the two counts. On any other code it joins the result's error
 * strings one per line, and it queues an ErrorHandler with those details only for
 * I_ERR_CONNECT_FAIL. In every case it stops the wait cursor on the parent JFrame and clears the
 * second status bar.
 */
package ipath.cmds;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.constants.ConnectConstants;
import project.api.data.MultiConnectResults;

public class XSLConvertXslTrunksRsp extends RspBase implements Runnable {
    public Object parentWindow;
    public MultiConnectResults results;
    public int countConverted;
    public int countXslConverted;

    public XSLConvertXslTrunksRsp(MultiConnectResults myResults) {
        results = myResults;
    }

    public void run() {
        // do sanity check
        ensureEventThread();

        StringBuffer strBuf = new StringBuffer();
        String msgStr;
        int errCode = results.getErrorCode();

        if (errCode != 0) {
            String strErrors[] = results.getErrors();

            for (int i = 0; i < strErrors.length; i++)
                strBuf.append(strErrors[i]).append("\n");
        } else {
            // countConverted alone picks the message: with countConverted 0 the text is "No
            // guaranteed xSLs converted." whatever countXslConverted holds. With 4 and 2 it reads
            // "4 guaranteed xSLs successfully converted into 2  trunk(s).".
            if (countConverted > 0)
                msgStr = "" + countXslConverted + " guaranteed xSLs successfully converted into " + countConverted + "  trunk(s).";
            else
                msgStr = "No guaranteed xSLs converted.";

            JOptionPane.showMessageDialog(GlobalVar.appMain, msgStr, "INFORMATION", JOptionPane.INFORMATION_MESSAGE);

        }

        CursorControl.stopWaitCursor((JFrame) parentWindow);
        GlobalVar.appMain.statusBar2Clear();

        // Other non-zero codes build strBuf, but nothing here displays it.
        if (errCode == ConnectConstants.I_ERR_CONNECT_FAIL) {
            ErrorHandler errHandler = new ErrorHandler("Error during association removals! See details for more information!", strBuf.toString(), GlobalVar.appMain, false);
            SwingUtilities.invokeLater(errHandler);
        }
    }
}
