/*
 * Asks the server to reconnect XSL connections, either for a pair of XSL port IDs or for one
 * trunk, on a new background thread for each call. Both Execute overloads read the error code from
 * the MultiConnectResults. Zero and the three listed connect codes go inside an XSLReconnectRsp
 * posted to the Swing event thread. Any other code stops the parent's wait cursor and posts an
 * ErrorHandler carrying the API error text and the parent window.
 */
package ipath.cmds;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import main.gui.CursorControl;
import main.gui.FloatablePanel;

import project.api.PortAPI;
import project.api.constants.ConnectConstants;
import project.api.data.MultiConnectResults;

public class XSLReconnectCmd extends CmdBase
{
    XSLReconnectRsp rspHandler;

    public XSLReconnectCmd(Object thisRef)
    {
        this.parent_window = thisRef;
    }

    /**
     * Reconnects by a pair of XSL port IDs; handle is passed to the API together with both IDs.
     */
    public void Execute(final int handle, final int xslPortId1, final int xslPortId2)
    {
        Runnable runCmd = new Runnable()
        {
            @Override
            public void run()
            {
                MultiConnectResults results = null;
                int Status = 0;

                PortAPI portApi = new PortAPI();

                results = portApi.ReconnectXSLConnections(handle, xslPortId1, xslPortId2);
                Status = results.getErrorCode();

                // these status codes are passed on to the response handler
                if (Status == ConnectConstants.I_ERR_CONNECT_FAIL || Status == ConnectConstants.I_ERR_CONNECT_QUERY
                        || Status == ConnectConstants.I_ERR_CONNECT_FAIL_QUERY || Status == 0)
                {
                    // The response handler receives the whole results object, including the error
                    // code that let it through.
                    rspHandler = new XSLReconnectRsp(results);

                    rspHandler.parentWindow = parent_window;

                    SwingUtilities.invokeLater(rspHandler);
                }
                else
                {
                    // This overload casts the parent to FloatablePanel only, whereas the trunk
                    // overload below also accepts a JFrame.
                    CursorControl.stopWaitCursor((FloatablePanel) parent_window);
                    ErrorHandler errHandler = new ErrorHandler(portApi.getErrorString(), parent_window, false);
                    SwingUtilities.invokeLater(errHandler);
                }
            }
        };

        this.runThread = new Thread(runCmd);
        this.runThread.start();
    }
    
    /**
     * Reconnects by trunk ID, following the same status routing as the port-pair overload.
     */
    public void Execute(final int handle, final int trunkId)
    {
        Runnable runCmd = new Runnable()
        {
            @Override
            public void run()
            {
                MultiConnectResults results = null;
                int Status = 0;

                PortAPI portApi = new PortAPI();

                results = portApi.ReconnectXSLConnections(handle, trunkId);
                Status = results.getErrorCode();

                // these status codes are passed on to the response handler
                if (Status == ConnectConstants.I_ERR_CONNECT_FAIL || Status == ConnectConstants.I_ERR_CONNECT_QUERY
                        || Status == ConnectConstants.I_ERR_CONNECT_FAIL_QUERY || Status == 0)
                {
                    // The response handler receives the whole results object, including the error
                    // code that let it through.
                    rspHandler = new XSLReconnectRsp(results);

                    rspHandler.parentWindow = parent_window;

                    SwingUtilities.invokeLater(rspHandler);
                }
                else
                {
                	// A parent that is not a FloatablePanel is cast to JFrame, so any other type
                	// throws a ClassCastException.
                	if (parent_window instanceof FloatablePanel)
                	{
                		CursorControl.stopWaitCursor((FloatablePanel) parent_window);
                	}
                	else
                	{
                		CursorControl.stopWaitCursor((JFrame) parent_window);
                	}
                	
                    ErrorHandler errHandler = new ErrorHandler(portApi.getErrorString(), parent_window, false);
                    SwingUtilities.invokeLater(errHandler);
                }
            }
        };

        this.runThread = new Thread(runCmd);
        this.runThread.start();
    }
}
