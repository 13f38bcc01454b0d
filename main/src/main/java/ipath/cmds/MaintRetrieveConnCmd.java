/*
 * Retrieves connection hardware assignments for a handle on a worker thread and queues
 * MaintRetrieveConnRsp on the event thread with the integer result. GlobalVar.myAbort is set
 * first, and the API's error string is stored only when the result is nonzero.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.MaintenanceAPI;

/******************************************************************************
* MaintRetrieveConnCmd.java
* Handle command for retrieving connection hardware assignments.
******************************************************************************/
public class MaintRetrieveConnCmd extends CmdBase {

  public MaintRetrieveConnCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess) {

    parent_window	  = thisRef;
    disposeOnError	= closeOnError;
    disposeOnSuccess= closeOnSuccess;
  }

  public void Execute(final int handle) {

    final Runnable runCmd;

    runCmd = new Runnable() {
      public void run() {

        GlobalVar.myAbort = true;

        MaintenanceAPI maintAPI = new MaintenanceAPI();
        int            error    = maintAPI.retrieveConnections(handle);

        // The response is built and filled on the worker thread before invokeLater hands it off,
        // so the event thread sees every field already set.
        rspHandler = new MaintRetrieveConnRsp(error);
        rspHandler.handle         = handle;
        rspHandler.parentWindow   = parent_window;
        rspHandler.disposeOnError = disposeOnError;
        rspHandler.disposeOnSuccess=disposeOnSuccess;

        if (error != 0) {
          rspHandler.errorStr = maintAPI.getErrorString();
        }

        SwingUtilities.invokeLater(rspHandler);
      }
    };

    runThread = new Thread(runCmd);
    runThread.start();
  }

  MaintRetrieveConnRsp rspHandler = null;
}
