/*
 * Loads the connections of one named connection set on a background thread and queues a
 * GetConnSetConnsRsp on the Swing event thread to fill the parent's connection table. On a null
 * result it stops the parent's wait cursor and queues an ErrorHandler, so the parent must be a
 * ConMgrPanel.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.gui.ConMgrPanel;
import main.gui.CursorControl;

import project.api.ConnectAPI;
import project.api.data.Connection;

public class GetConnSetConnsCmd extends CmdBase {

    public GetConnSetConnsCmd(Object thisRef) {
    	parent_window = thisRef;
    }

	public void Execute(final int handle, final String name )
	{
		Runnable RunCmd = new Runnable() {
	         public void run() {
	        	int allIndex = 0;
	        	Connection[] aConn = null;
	     		ConnectAPI connectApi = new ConnectAPI();
	     		aConn = connectApi.GetConnSetConns(handle, name);

				if ( aConn != null ) {
					rspHandler = new GetConnSetConnsRsp();
					rspHandler.parentWindow = parent_window;
					rspHandler.aConnections = aConn;
					rspHandler.iConnCount = aConn.length;
					SwingUtilities.invokeLater(rspHandler);                                   
				} else {
					// Runs on the worker thread, before the error dialog is queued.
					CursorControl.stopWaitCursor((ConMgrPanel)parent_window);
					ErrorHandler errHandler = new ErrorHandler( connectApi.getErrorString());
					SwingUtilities.invokeLater(errHandler);                        
				}

	         }};

		runThread = new Thread(RunCmd);
         runThread.start(); 
	 }
	
	
	GetConnSetConnsRsp rspHandler;
}
