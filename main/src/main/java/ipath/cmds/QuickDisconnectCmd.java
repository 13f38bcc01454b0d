/*
 * Runs a multi-disconnect on a background thread and hands the outcome to a QuickDisconnectRsp on
 * the event thread. Execute sends the objects from position index onward. On a zero code or one of
 * the three connect error codes, the response gets the full array, the query index reported by the
 * API, and the passed lastIndex, prompt and error data, so it can continue the sequence. Any other
 * code stops the cursor and queues an error dialog.
 */
package ipath.cmds;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.ConMgrPanel;
import main.gui.ConnectionTable;
import main.gui.CursorControl;

import project.api.ConnectAPI;
import project.api.constants.ConnectConstants;
import project.api.data.ConnectionObject;
import project.api.data.MultiConnectResults;

public class QuickDisconnectCmd extends CmdBase
{
	QuickDisconnectRsp rspHandler;
	String currentConnSetName;
	
	public QuickDisconnectCmd( Object thisRef, boolean closeOnError, boolean closeOnSuccess )
	{
		parent_window = thisRef;
		disposeOnError = closeOnError;
		disposeOnSuccess = closeOnSuccess;
	}
	
	/**
	 * index must lie between 0 and conObjs.length; a larger value makes the slice size negative
	 * and the array allocation throws.
	 */
	public void Execute( final ConnectionObject[] conObjs, final int connectState, final String connSetName, final boolean force, final int index, final int prompt, final String errorStr, final int errorCount, final int lastIndex )
	{
        Runnable runCmd = new Runnable()
        {
            public void run()
            {
            	boolean forceIt = force;

                // Setup the API parameters
            	ConMgrPanel conMgrPnl = null;
            	ConnectionTable conTbl = null;
            	JComponent component = null;
            	// For any other parent type, component stays null, and the failure branch passes
            	// that null to stopWaitCursor.
            	if(parent_window instanceof ConMgrPanel)	
        		{
            		conMgrPnl = (ConMgrPanel) parent_window;
            		conTbl = conMgrPnl.getActiveTable();
            		component = conMgrPnl;
            		currentConnSetName = conTbl.getConnSetName();
	            }
            	
            	// Example: 5 objects and index 2 send conObjs[2] to conObjs[4] as a list of 3.
            	ConnectionObject conObjsList[] = new ConnectionObject[conObjs.length - index];
            	for(int i = 0; i < conObjs.length - index; i++)
            		conObjsList[i] = conObjs[i+index];
       

            	// Invoke the remote server method
            	ConnectAPI connectApi = new ConnectAPI();
         
            	MultiConnectResults results = connectApi.MultiDisconnect(GlobalVar.serverHandle, conObjsList, connectState, connSetName);
    				
            	// Listen for event on calling method
				long Status = results.getErrorCode();
				if(Status == ConnectConstants.I_ERR_CONNECT_FAIL || Status == ConnectConstants.I_ERR_CONNECT_QUERY || Status == ConnectConstants.I_ERR_CONNECT_FAIL_QUERY || Status == 0)
				{
					// Set up QuickDisconnect response handler
	                rspHandler = new QuickDisconnectRsp(results);
	                rspHandler.connSetName = connSetName;
	                rspHandler.Objs = conObjs;
	                rspHandler.parentWindow = parent_window;
	                rspHandler.force = forceIt;
	                // The index comes from the API's query index, not from the passed index; the
	                // response adds lastIndex to it to find its place in the full array.
	                rspHandler.index = connectApi.getQueryIndex();
	                rspHandler.lastIndex = lastIndex;
	                rspHandler.prompt = prompt;
	                rspHandler.errorStr = errorStr;
	                rspHandler.errorCnt = errorCount;
	                
    	            // Call the handler's response method on this event thread
    	            SwingUtilities.invokeLater( rspHandler );
				}
				else
				{
					CursorControl.stopWaitCursor(component);
					
					// Display the error in a dialog
			        ErrorHandler errHandler = new ErrorHandler(connectApi.getErrorString());
			        SwingUtilities.invokeLater( errHandler );
				}
            }
        };

        // Run the code in a background thread
        runThread = new Thread( runCmd );    
        // Execute returns at once; the result arrives only through the queued response or error
        // dialog.
        runThread.start();
	}
	
	public void setConnSetName(String connSet)
	{
		currentConnSetName = connSet;
	}
}
