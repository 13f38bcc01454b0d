package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.AddTestEquipDialog;
import main.gui.ConMgrPanel;
import main.gui.ConnectionTable;

import project.api.ConnectAPI;
import project.api.constants.ConnectConstants;
import project.api.data.Port;

/**
 * The Class DisconnectMonitorCmd.
 * 
 * This class is used to issue a disconnect command from a particular 
 * test device to a destination port.
 * 
 */
public class DisconnectMonitorCmd extends CmdBase 
{
    /** The response handler. */
    DisconnectMonitorRsp rspHandler;
        
    /**
     * Instantiates a new disconnect monitor cmd given the parent window reference.
     */
    public DisconnectMonitorCmd(Object thisRef) 
    {
        parent_window = thisRef;
    }

    /**
     * Executes the disconnect monitor command (disconnection is from a test equipment 
     * to a destination port) by invoking the API methods for disconnecting 
     * and invokes the command response handler class to handle the response.  
     * 
     * @param test - the test device from which to disconnect
     * @param row - the row of the destination port
     * @param col - the column of the test device cell
     * @param connectState - int value representing the connection state
     * @param connSetName - String value containing the name of the selected connection set
     * @param force - if true, then the disconnect monitor operation isn't 
     * verified, otherwise it is verified
     * @param testPortIndex - the index of the port inside the test device from which 
     * to disconnect
     */
    public void Execute(final Port test,
            			final int row,
                        final int col,
                        final int connectState,
                        final String connSetName,
                        final boolean force,
                        final int testPortIndex)
    {
        // Nothing happens unless the parent is a ConMgrPanel whose active table has a test
        // equipment dialog open. In every other case no response or error is posted.
        Runnable runCmd = new Runnable() 
        {
            public void run() 
            {
                long Status;

                if (parent_window instanceof ConMgrPanel)
                {
                    final ConMgrPanel conMgrFrm = (ConMgrPanel)parent_window;
                    ConnectionTable table = conMgrFrm.getActiveTable();
                    final AddTestEquipDialog testFrame = table.getTestEquipFrame();

                    if (testFrame != null)
                    {
                        ConnectAPI connectApi = new ConnectAPI();

                        // Only -300 is handled here. Every other status, including 0 and -301,
                        // goes to DisconnectMonitorRsp, which decides between confirming,
                        // reporting and updating the list.
                        if ((Status = connectApi.DisconnectMonitor(GlobalVar.serverHandle,
                                                                   test.getObjectName(),
                                                                   connectState, connSetName)) != ConnectConstants.I_ERR_CONNECT_FAIL)
                        {

                            rspHandler = new DisconnectMonitorRsp();
                            rspHandler.row = row;
                            rspHandler.col = col;
                            rspHandler.test = test;
                            rspHandler.connSetName = connSetName;
                            rspHandler.testFrame = testFrame;
                            rspHandler.testName = test.getObjectName();
                            rspHandler.parentWindow = parent_window;
                            rspHandler.testPortIndex = testPortIndex;
                            // The error string is captured whatever the status, because for -301
                            // the handler shows it as the confirmation question.
                            rspHandler.errorString = connectApi.getErrorString();
                            rspHandler.force = force;
                            rspHandler.status = Status;
                            SwingUtilities.invokeLater(rspHandler);
                        }
                        else
                        {
                            // On a hard failure the last cell entered is cleared and the dialog's
                            // close button is re-enabled, so the user can retry or close. The
                            // error is then shown on the event thread.
                            SwingUtilities.invokeLater(new Runnable()
                            {
                                public void run()
                                {
                                    conMgrFrm.getActiveTable().clearLastCellEntered();
                                    testFrame.disableCloseButton(false);
                                }
                            });
                            ErrorHandler errHandler = 
                                new ErrorHandler(connectApi.getErrorString());
                            SwingUtilities.invokeLater(errHandler);
                        }
                    }
                }
            }
        }; // end of the Runnable

        // Create a thread for the Runnable and run it
        runThread = new Thread(runCmd);
        runThread.start();
    }
}
