/*
 * Updates a connection set on a background thread through ConnectAPI, then queues either an
 * UpdateConnSetRsp or an ErrorHandler carrying the API error string on the Swing event thread.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.ConnectAPI;

public class UpdateConnSetCmd extends CmdBase {
	UpdateConnSetRsp rspHandler;
	public UpdateConnSetCmd(Object thisRef) {
		parent_window = thisRef;
	}

	public void Execute(final int handle, final String oldName, final String name, final String username, final boolean globaccess){
	Runnable runCmd = new Runnable() {
		  public void run(){
			  ConnectAPI connectApi = new ConnectAPI(); 
			  // A return of zero is success, and any other value goes to the error handler.
			  if(connectApi.UpdateConnSet(handle, oldName, name, username, globaccess) == 0){
					rspHandler = new UpdateConnSetRsp();
					rspHandler.parentWindow = parent_window;
					SwingUtilities.invokeLater(rspHandler);
				}else{
					ErrorHandler errHandler = new ErrorHandler(connectApi.getErrorString());
					SwingUtilities.invokeLater(errHandler);
				}
		    } 
		  };

		runThread = new Thread(runCmd);
        runThread.start();
    }
}
