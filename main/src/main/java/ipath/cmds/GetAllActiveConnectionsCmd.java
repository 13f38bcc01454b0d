/*
 * Fetches every active connection from the server on a background thread, then hands the array,
 * the caller's search string, the error flag and the parent window to a GetAllActiveConnectionsRsp
 * queued on the Swing event thread. A null result instead queues an ErrorHandler carrying the
 * API's error text, whatever showError says.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.ConnectAPI;
import project.api.data.Connection;

public class GetAllActiveConnectionsCmd extends CmdBase {
	
    public GetAllActiveConnectionsCmd(Object thisRef) {
    	parent_window = thisRef;
    }

	public void Execute(final String searchString, final boolean showError )
	{
		Runnable RunCmd = new Runnable() {
	         public void run() {
	        	Connection[] aConn = null;
	     		ConnectAPI connectApi = new ConnectAPI();
	     		aConn = connectApi.GetAllActiveConnections(GlobalVar.serverHandle,true);

				if ( aConn != null ) {
					GetAllActiveConnectionsRsp rsp = new GetAllActiveConnectionsRsp();
					rsp.aConnections = aConn;
					rsp.iConnCount = aConn.length;
					rsp.searchString = searchString;
					rsp.parentWindow = parent_window;
					rsp.showError = showError;
					rspHandler = rsp;
					SwingUtilities.invokeLater(rsp);                                   
				} else {
					ErrorHandler errHandler = new ErrorHandler( connectApi.getErrorString());
					SwingUtilities.invokeLater(errHandler);                        
				}

	         }};

		runThread = new Thread(RunCmd);
         runThread.start(); 
	 }
	
	
	/**
	 * Assigned on the worker thread only when the fetch succeeds, so it stays null after a failed
	 * call.
	 */
	GetAllActiveConnectionsRsp rspHandler;
}
