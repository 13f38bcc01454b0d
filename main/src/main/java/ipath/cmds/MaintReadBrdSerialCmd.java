/*
 * Reads board serialization data on a worker thread and hands the result to MaintReadBrdSerialRsp
 * on the event thread. Every argument is copied into the response, including start, which the API
 * call does not take. With these values the response can re-issue the same read with force set
 * when the controller reports busy.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.MaintenanceAPI;

/******************************************************************************
* MaintReadBrdSerialCmd.java
* Handle command to retrieve board serialization data.
******************************************************************************/
public class MaintReadBrdSerialCmd extends CmdBase {

  public MaintReadBrdSerialCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess) {

    parent_window	 = thisRef;
    disposeOnError 	= closeOnError;
    disposeOnSuccess =closeOnSuccess;
  }

  public void Execute(
    final int handle, 
    final boolean force,
    final boolean start,
    final boolean autoCfgPimsPorts,
    final String  portPrefix
  ) {

  	final Runnable runCmd;
  
  
    runCmd = new Runnable() {
    	public void run() {

				GlobalVar.myAbort=true;

      	MaintenanceAPI maintAPI = new MaintenanceAPI();
      	int error = maintAPI.readBoardSerialization(handle, force, autoCfgPimsPorts, portPrefix);

      	rspHandler = new MaintReadBrdSerialRsp(error);
      	rspHandler.handle         = handle;
      	rspHandler.force          = force;
      	rspHandler.start          = start;
      	rspHandler.parentWindow 	= parent_window;
      	rspHandler.disposeOnError = disposeOnError;
      	rspHandler.disposeOnSuccess=disposeOnSuccess;
      	// brdInvAutoCfg and brdInvPortPrefix carry autoCfgPimsPorts and portPrefix, so a forced
      	// retry repeats them unchanged.
      	rspHandler.brdInvAutoCfg  = autoCfgPimsPorts;
      	rspHandler.brdInvPortPrefix=portPrefix;

      	// The error string comes from this API instance for every nonzero code, including the busy
      	// code that the response handles on its own.
      	if (error != 0) {
        	rspHandler.errorStr = maintAPI.getErrorString();
      	}

      	SwingUtilities.invokeLater(rspHandler);
      }
    };

    runThread = new Thread(runCmd);
    runThread.start();
  }

  MaintReadBrdSerialRsp rspHandler = null;
}
