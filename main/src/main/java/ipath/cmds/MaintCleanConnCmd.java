/*
 * Sends a clean connections maintenance request on a new background thread and queues a
 * MaintCleanConnRsp with the result code on the event thread. The response is built with 8 when
 * dbOnly is set and 7 otherwise. It also receives the handle, the parent window, both dispose
 * flags and, when the result is nonzero, the library error string.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.MaintenanceAPI;

public class MaintCleanConnCmd extends CmdBase {

	public MaintCleanConnCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess) {
		parent_window = thisRef;
		disposeOnError = closeOnError;
		disposeOnSuccess = closeOnSuccess;
	}
        
    public void Execute(final int handle, final boolean dbOnly) {
        
        Runnable runCmd = new Runnable() {
                @Override
                public void run() {
                    
                    // myAbort is set to true on the worker thread before the request is sent.
                    GlobalVar.myAbort = true;
                    MaintenanceAPI maintAPI = new MaintenanceAPI();
                    int error = maintAPI.cleanConnections(handle, dbOnly);
                    
                    if(dbOnly) {
                        rspHandler = new MaintCleanConnRsp(error, 8);
                    } else {
                        rspHandler = new MaintCleanConnRsp(error, 7);
                    }
                    
                    rspHandler.handle = handle;
                    rspHandler.parentWindow = parent_window;
                    rspHandler.disposeOnError = disposeOnError;
                    rspHandler.disposeOnSuccess = disposeOnSuccess;
                    
                    // A result of 0 counts as success; only a nonzero result copies the error
                    // string.
                    if(error != 0) {
                        rspHandler.errorStr = maintAPI.getErrorString();
                    }
                    
                    SwingUtilities.invokeLater(rspHandler);

                }
            };

        runThread = new Thread(runCmd);
        runThread.start();
    }
	
	/**
	 * Replaced by each Execute from its worker thread.
	 */
	MaintCleanConnRsp rspHandler = null;
}
