/*
 * Reads the xSL association overview for a mode and trunk on a background thread. It passes the
 * list, the search string and the configured and in-use counts to XSLReadAssocOverviewRsp on the
 * event thread. A null list counts as failure: the wait cursor is stopped and ErrorHandler shows
 * the API error string. On success the cursor is not stopped here.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.PortAPI;
import project.api.data.XSLAssocOverview;

//Get a list of xsl associations
public class XSLReadAssocOverviewCmd extends CmdBase {
    XSLReadAssocOverviewRsp rspHandler;

    public XSLReadAssocOverviewCmd(Object thisRef) {
        parent_window = thisRef;
    }

    /**
     * searchString is not sent to the server; it is only passed to the response.
     */
    public void Execute(final String searchString, final int xslMode,
                        final int trunkId) {
        Runnable RunCmd = new Runnable() {
            public void run() {
                PortAPI portApi = new PortAPI();

                ArrayList<XSLAssocOverview> AllAssociations = portApi.readXSLAssocOverview(GlobalVar.serverHandle, xslMode, trunkId);

                if (AllAssociations != null) {
                    rspHandler = new XSLReadAssocOverviewRsp();
                    rspHandler.aAssociations = AllAssociations;
                    // The count is the size of the returned list, so an empty list gives 0 and
                    // still goes to the response.
                    rspHandler.iAssocCount = AllAssociations.size();
                    rspHandler.searchString = searchString;
                    // Both counts are read from the same PortAPI instance after
                    // readXSLAssocOverview, so they belong to this read.
                    rspHandler.cfgCount = portApi.getxSLCfgCount();
                    rspHandler.inUseCount = portApi.getxSLInUseCnt();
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
