/*
 * Runs the conversion of guaranteed xSLs into trunks on a background thread and hands the outcome
 * to the Swing event thread. Execute builds a Runnable that calls PortAPI.ConvertXslTrunks and
 * then stops the wait cursor on the parent window. It then queues either an XSLConvertXslTrunksRsp
 * holding the results and the two conversion counts, or an ErrorHandler holding the API's error
 * string. Both branches cast the parent to JFrame, so it must be one.
 */
package ipath.cmds;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import main.gui.CursorControl;

import project.api.PortAPI;
import project.api.constants.ConnectConstants;
import project.api.data.MultiConnectResults;

//Convert guaranteed xSLs into trunks
public class XSLConvertXslTrunksCmd extends CmdBase {
    /**
     * Set on the worker thread just before it is queued to the event thread.
     */
    XSLConvertXslTrunksRsp rspHandler;

    public XSLConvertXslTrunksCmd(Object thisRef) {
        parent_window = thisRef;
    }

    /**
     * Returns at once; all server work happens on runThread.
     */
    public void Execute(final int handle, final int xslMode) {
        Runnable RunCmd = new Runnable() {
            public void run() {
                PortAPI portApi = new PortAPI();

                MultiConnectResults results = portApi.ConvertXslTrunks(handle, xslMode);

                int Status = results.getErrorCode();

                // These four statuses, success included, go to the response handler, which sorts
                // them further; any other status is shown only as the API error string.
                if (Status == ConnectConstants.I_ERR_CONNECT_FAIL ||
                        Status == ConnectConstants.I_ERR_CONNECT_QUERY ||
                        Status == ConnectConstants.I_ERR_CONNECT_FAIL_QUERY ||
                        Status == 0) {
                    CursorControl.stopWaitCursor((JFrame) parent_window);
                    rspHandler = new XSLConvertXslTrunksRsp(results);
                    rspHandler.parentWindow = parent_window;
                    // Both counts are read from the same PortAPI instance after ConvertXslTrunks,
                    // so they must be fetched after that call and not from a new instance.
                    rspHandler.countConverted = portApi.getCountConvertedXsls();
                    rspHandler.countXslConverted = portApi.getCountXslConvertedXsls();
                    SwingUtilities.invokeLater(rspHandler);
                } else {
                    CursorControl.stopWaitCursor((JFrame) parent_window);
                    ErrorHandler errHandler = new ErrorHandler(portApi.getErrorString(), parent_window, false);
                    SwingUtilities.invokeLater(errHandler);
                }
            }

        };

        runThread = new Thread(RunCmd);
        runThread.start();
    }
}
