package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.ConMgrPanel;
import main.gui.ConnectionType;

import project.api.ConnectAPI;
import project.api.constants.ConnectConstants;
import project.api.data.BaseObject;
import project.api.data.Group;

/**
 * The Class DisconnectCmd.
 * 
 * This class is used when the user needs to disconnect connections from the connection
 * manager table. It runs the disconnect in a thread and hands the result to the
 * corresponding response handling class.
 *
 */
public class DisconnectCmd extends CmdBase 
{
    /** The response handler. */
    DisconnectRsp rspHandler;

    /**
     * Instantiates a new disconnect cmd given the parent window reference, and the flags for
     * disposing on error and on success.
     */
    public DisconnectCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess)
    {
        parent_window = thisRef;
        disposeOnError = closeOnError;
        disposeOnSuccess = closeOnSuccess;
    }

    /**
     * Executes the disconnect command by invoking the API methods for disconnecting different 
     * connection types depending upon the selected connection set and the connection type
     * on each selected cell. After the connections are disconnected, the RspHandler is 
     * invoked which checks for errors/dialogs to be displayed.
     * 
     * @param Obj - array of BaseObject for the source to be disconnected for disconnect all 
     * and one source for disconnect multiple. These are the source or src1 devices.
     * @param conType - array of ConnectionType for which connection types these disconnects 
     * may be selected
     * @param connectState - int value representing the connection state
     * @param connSetName - String value containing the name of the selected connection set
     * @param force - force flag passed on to the response handler
     * @param selRow - the row where the selection is made
     * @param index - the index into the Obj and conType arrays for the disconnect cmd
     * @param prompt - flag for the prompt to be displayed for disconnecting multiple connections
     * @param errorStr - String containing error details
     * @param errorCount - count of errors so far during disconnect all or disconnect several
     */
    public void Execute(final BaseObject[] Obj,
                        final ConnectionType[] conType,
                        final int connectState,
                        final String connSetName,
                        final boolean force,
                        final int selRow,
                        final int index,
                        final int prompt,
                        final String errorStr,
                        final int errorCount)
    {
        // Each call starts its own worker thread and returns at once. The response handler calls
        // Execute again with the next index, so a batch is processed one entry per thread. Obj and
        // conType are shared with that handler across all steps.
        Runnable runCmd = new Runnable()
        {
            public void run()
            {
                // Local copies, because the error count is changed below while the parameters are
                // final.
                boolean forceIt = force;
                int errorCnt = errorCount;
                long Status;
                String Error = null;
                String queryStr = null;
                ConnectAPI connectApi = new ConnectAPI();
                Status = 0;

                // index must be valid for both Obj and conType. An unlisted type code throws on
                // the worker thread, so no response handler is posted for that entry.
                switch (conType[index].getConnectionType())
                {
                    case ConnectConstants.I_CT_PORT:

                        Status = connectApi.DisconnectPorts(GlobalVar.serverHandle,
                                                            Obj[index].getObjectName(),
                                                            connectState,
                                                            connSetName);
                        break;
                    case ConnectConstants.I_CT_GROUP:

                        // The group has to be known to GlobalVar.SystemData; its member count is
                        // passed to the API with the disconnect.
                        Group grpp = GlobalVar.SystemData.getGroup(Obj[index].getObjectName());
                        Status = connectApi.DisconnectGroups(GlobalVar.serverHandle,
                                                             Obj[index].getObjectName(),
                                                             connectState, connSetName,
                        								 	 grpp.getMemberCount());
                        break;
                    case ConnectConstants.I_CT_BCAST_DTE:
                        int broadcastMode;
                        // Type 4 always uses broadcast mode 1; types 21, 33 and 34 choose a mode
                        // from the object type.
                        broadcastMode = 1;
                        Status = connectApi.DisconnectBroadcast(GlobalVar.serverHandle,
                                                                Obj[index].getObjectName(),
                                                                connectState,
                                                                broadcastMode,
                                                                connSetName);
                        break;
                    // Type 21 goes through the broadcast call, with mode 5 for object type 4 and
                    // mode 2 otherwise. The shared conType entry is set to 4 only for the duration
                    // of the call and then set back to 21, so the handler still sees the original
                    // type.
                    case ConnectConstants.I_CT_BCAST_GROUP:
                        if (Obj[index].getObjectType() == BaseObject.OBJ_TYPE_GROUP)
                        {
                            broadcastMode = 5;
                        }
                        else
                        {
                            broadcastMode = 2;
                        }
                        // converts to broadcast
                        conType[index].setConnectionType(ConnectConstants.I_CT_BCAST_DTE);
                        Status = connectApi.DisconnectBroadcast(GlobalVar.serverHandle,
                        										Obj[index].getObjectName(),
                        										connectState,
                        										broadcastMode,
                                                                connSetName);
                        // restores type back
                        conType[index].setConnectionType(ConnectConstants.I_CT_BCAST_GROUP);                        
                        break;
                    case ConnectConstants.I_CT_1WAY_MON:
                        Status = connectApi.DisconnectMonitor(GlobalVar.serverHandle,
                                                              Obj[index].getObjectName(),
                                                              connectState,
                                                              connSetName);
                        break;
                    case ConnectConstants.I_CT_MIRROR:
                        Status = connectApi.DisconnectMirror(GlobalVar.serverHandle,
                                                             Obj[index].getObjectName(),
                                                             connectState,
                                                             connSetName);
                        break;
                    case ConnectConstants.I_CT_MCAST:
                        // Object type 4 uses multicast mode 6; any other object type uses mode 3.
                        if (Obj[index].getObjectType() == BaseObject.OBJ_TYPE_GROUP)
                        {
                            broadcastMode = 6;
                        }
                        else
                        {
                            broadcastMode = 3;
                        }
                        Status = connectApi.DisconnectMulticast(GlobalVar.serverHandle,
                                                                Obj[index].getObjectName(),
                                                                connectState,
                                                                broadcastMode,
                                                                connSetName);
                        break;
                    case ConnectConstants.I_CT_MCAST_GROUP:
                        // Type 34 uses the same multicast call as 33, with mode 6 or 4. The entry
                        // is relabelled 33 for the call and restored to 34 afterwards, because the
                        // handler reads the same array.
                        if (Obj[index].getObjectType() == BaseObject.OBJ_TYPE_GROUP)
                        {
                            broadcastMode = 6;
                        }
                        else
                        {
                            broadcastMode = 4;
                        }
                        conType[index].setConnectionType(ConnectConstants.I_CT_MCAST);
                        Status = connectApi.DisconnectMulticast(GlobalVar.serverHandle,
                                                                Obj[index].getObjectName(),
                                                                connectState,
                                                                broadcastMode,
                                                                connSetName);
                        conType[index].setConnectionType(ConnectConstants.I_CT_MCAST_GROUP);
                        break;
                    case ConnectConstants.I_CT_SUBPORT:
                        Status = connectApi.DisconnectSubports(GlobalVar.serverHandle,
                                                               Obj[index].getObjectName(),
                                                               connectState,
                                                               connSetName);
                        break;
                    case ConnectConstants.I_CT_TEST_DTE:
                        Status = connectApi.DisconnectTest(GlobalVar.serverHandle,
                                                           Obj[index].getObjectName(),
                                                           connectState,
                                                           connSetName);
                        break;
                    default:
                        throw new IllegalArgumentException("unknown connect type");
                }

                // For -300 each failed object adds one line, and only the first line gets the
                // "Disconnect " prefix. Lines are joined with "\n\r". For example, two failures
                // give "Disconnect A - e1\n\rB - e2" with errorCnt 2.
                if (Status == ConnectConstants.I_ERR_CONNECT_FAIL)
                {
                    if (errorCnt == 0)
                    {
                        Error = "Disconnect " + Obj[index].getObjectName() 
                                + " - " + connectApi.getErrorString();
                    }
                    else
                    {
                        Error = errorStr 
                                + "\n\r" +
                                Obj[index].getObjectName() + " - " + connectApi.getErrorString();
                    }
                    errorCnt++;
                }
                else if (Status == ConnectConstants.I_ERR_CONNECT_QUERY)
                {
                    // -301 is not counted as an error. The server's text is passed on as the
                    // question the handler asks the user.
                    queryStr = connectApi.getErrorString();
                    Error = errorStr;
                }
                else if (Status == ConnectConstants.I_ERR_CONNECT_FAIL_MULTIPLE)
                {
                    // A first -303 sets the count straight to 2. The handler then shows the
                    // summary dialog with details instead of the single-error dialog that a count
                    // of 1 gets.
                    if (errorCnt == 0)
                    {
                        Error = connectApi.getErrorString();
                        errorCnt = 2;
                    }
                    else
                    {
                        Error = errorStr + "\n\r" + connectApi.getErrorString();
                        errorCnt++;
                    }
                }
                else if (Status != 0)
                {
                    // Any other non-zero status counts one error and carries only this call's
                    // error text.
                    Error = connectApi.getErrorString();
                    errorCnt++;
                }
                else
                {
                    // On success the text gathered by earlier entries is carried forward
                    // unchanged.
                    Error = errorStr;
                }

                // Hand the result to the response handler on the event thread
                rspHandler = new DisconnectRsp();
                // The handler gets the full state needed to continue the batch, including the
                // arrays and the running error count.
                rspHandler.conType = conType;
                rspHandler.Obj = Obj;
                rspHandler.parentWindow = parent_window;
                rspHandler.selRow = selRow;
                // The cell a failed disconnect clears, kept as ConnectCmd keeps it: the last one entered.
                if (parent_window instanceof ConMgrPanel)
                {
                    rspHandler.row = ((ConMgrPanel) parent_window).getActiveTable().getLastRowEntered();
                    rspHandler.col = ((ConMgrPanel) parent_window).getActiveTable().getLastColEntered();
                }
                rspHandler.Status = Status;
                rspHandler.force = forceIt;
                rspHandler.index = index;
                rspHandler.prompt = prompt;
                rspHandler.errorStr = Error;
                rspHandler.errorCnt = errorCnt;
                rspHandler.queryStr = queryStr;
                rspHandler.connSetName = connSetName;
                SwingUtilities.invokeLater(rspHandler);
            } // end run
        }; // end of the Runnable

        // Create a thread for the Runnable and run it
        runThread = new Thread(runCmd);
        // Nothing waits for this thread; the outcome arrives only through the handler posted to
        // the event thread.
        runThread.start();
    }
}
