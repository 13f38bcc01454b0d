/*
 * Reads the XSL trunk list from the server on a new background thread for each Execute call. On
 * success it posts an XSLReadTrunksRsp to the Swing event thread, carrying the list, its size, the
 * parent window and the search string. A null list instead stops the parent's wait cursor and
 * posts an ErrorHandler with the API's error text.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.PortAPI;
import project.api.data.XSLTrunk;

public class XSLReadTrunksCmd extends CmdBase
{
    XSLReadTrunksRsp rspHandler;

    public XSLReadTrunksCmd(Object thisRef)
    {
        this.parent_window = thisRef;
    }

    /**
     * searchString may be null, in which case the response selects the first trunk row.
     */
    public void Execute(final String searchString)
    {

        Runnable runCmd = new Runnable()
        {
            @Override
            public void run()
            {
                PortAPI portApi = new PortAPI();

                ArrayList<XSLTrunk> AllTrunks = portApi.readXSLTrunks(GlobalVar.serverHandle);

                if (AllTrunks != null)
                {

                    rspHandler = new XSLReadTrunksRsp();

                    rspHandler.aTrunks = AllTrunks;
                    rspHandler.iTrunkCount = AllTrunks.size();
                    rspHandler.parentWindow = parent_window;
                    rspHandler.searchString = searchString;

                    SwingUtilities.invokeLater(rspHandler);
                }
                else
                {
                    // parent_window must be a JComponent here, or the cast throws.
                    CursorControl.stopWaitCursor((JComponent) parent_window);
                    ErrorHandler errHandler = new ErrorHandler(portApi.getErrorString());
                    SwingUtilities.invokeLater(errHandler);
                }
            }

        };

        this.runThread = new Thread(runCmd);
        this.runThread.start();
    }
}
