/*
 * Connects a batch of connection objects on a background thread through ConnectAPI.MultiConnect,
 * starting at a given index in the array. Statuses of 0 or one of three connect-fail or
 * connect-query codes pass the results to a QuickConnectRsp on the event thread. The response also
 * gets the full array, the query index reported by the API, and the caller's prompt, error text,
 * error count and last index. Any other status stops the wait cursor and queues an ErrorHandler.
 * An empty array makes no server call and refreshes the connection manager's active connections
 * instead.
 */
package ipath.cmds;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.ConMgrPanel;
import main.gui.CursorControl;

import project.api.ConnectAPI;
import project.api.constants.ConnectConstants;
import project.api.data.ConnectionObject;
import project.api.data.MultiConnectResults;

public class QuickConnectCmd  extends CmdBase {
    

    QuickConnectRsp rspHandler;

    /**
     * The two flags are stored in the inherited dispose fields.
     */
    public QuickConnectCmd(Object thisRef, boolean closeOnError,boolean closeOnSuccess)
    {
            parent_window = thisRef;
            disposeOnError = closeOnError;
            disposeOnSuccess =closeOnSuccess;
    }


    public void Execute(final ConnectionObject[] conObjs,  final int connectState, final String connSetName, final String JobId, final String Comment,
            final boolean force,final int index,final int prompt,final String errorStr,final int errorCount,final int lastIndex)
    {

              Runnable runCmd = new Runnable() {
                  
                  public void run()
                  {
			// The force flag is only passed on to the response; MultiConnect is not given it.
			boolean forceIt=force;
                        JComponent comp = null;

                        // comp stays null unless the parent is a ConMgrPanel, and that null is
                        // what the error path hands to stopWaitCursor.
                        if(parent_window instanceof ConMgrPanel)
                        {
                            comp = (ConMgrPanel)parent_window;
                        }

			if (conObjs.length !=0)
			{

                            // index must lie between 0 and the array length; with 10 objects and
                            // index 3 the slice holds conObjs[3] through conObjs[9], 7 entries.
                            ConnectionObject []  conObjsList  =  new ConnectionObject[conObjs.length-index];

                            for(int i=0 ;i < (conObjs.length-index) ; i++){
                                conObjsList[i] = conObjs[i+index];
                            }
                               
                            ConnectAPI connectApi = new ConnectAPI();
                            MultiConnectResults results =   connectApi.MultiConnect(GlobalVar.serverHandle,conObjsList, connectState,connSetName,JobId,Comment);

                            int Status = results.getErrorCode();

                            // A status of 0 and the three connect-fail or connect-query codes all
                            // reach the response, so partial failures are reported there rather
                            // than through ErrorHandler.
                            if ((Status == ConnectConstants.I_ERR_CONNECT_FAIL)|| (Status == ConnectConstants.I_ERR_CONNECT_QUERY)||(Status ==ConnectConstants.I_ERR_CONNECT_FAIL_QUERY) || Status ==0)
                            {

                                rspHandler = new QuickConnectRsp(results);
                                rspHandler.connSetName = connSetName;
                                // The response receives the whole original array, not the slice
                                // sent to the server.
                                rspHandler.Objs       = conObjs;
                                rspHandler.parentWindow= parent_window;
                                rspHandler.force = forceIt;
                                // The index passed on comes from the API after the call, not from
                                // the index given to Execute.
                                rspHandler.index = connectApi.getQueryIndex();
                                rspHandler.lastIndex = lastIndex;
                                rspHandler.prompt = prompt;
                                // The error text and count are passed through unchanged from the
                                // caller.
                                rspHandler.errorStr = errorStr;
                                rspHandler.errorCnt = errorCount;
                                rspHandler.JobId = JobId;
                                rspHandler.Comment = Comment;

                                SwingUtilities.invokeLater(rspHandler);
                            }
                            else{
                             // Only this error path stops the cursor; on the other statuses the
                             // cursor is left running.
                             CursorControl.stopWaitCursor(comp);
                             ErrorHandler errHandler = new ErrorHandler(connectApi.getErrorString());
                             SwingUtilities.invokeLater(errHandler);

                            }
                        }
			else
                        {
                            // With an empty array the refresh happens only if a connection manager
                            // panel has been set globally.
                            if (GlobalVar.ConMgrPnl != null)
			    GlobalVar.ConMgrPnl.GetAllActiveConnections();
                            
                        }
                  }
              };

         runThread = new java.lang.Thread(runCmd);
         runThread.start();
    }


}
