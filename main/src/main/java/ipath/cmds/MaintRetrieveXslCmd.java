/*
 * Retrieves XSL connection hardware assignments for a handle and an array of switch handles on a
 * worker thread. It then queues MaintRetrieveXslRsp on the event thread with the integer result
 * and, on failure, the API's error text.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.MaintenanceAPI;

/******************************************************************************
* MaintRetrieveXslCmd.java
* Handle command for retrieving XSL connection hardware assignments.
******************************************************************************/
public class MaintRetrieveXslCmd extends CmdBase {

  public MaintRetrieveXslCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess) {

    parent_window	  = thisRef;
    disposeOnError	= closeOnError;
    disposeOnSuccess= closeOnSuccess;
  }

  public void Execute(final int handle, final int[] swiHandles) {

    final Runnable runCmd;

    runCmd = new Runnable() {
      public void run() {

        GlobalVar.myAbort = true;

        MaintenanceAPI maintAPI = new MaintenanceAPI();
        // The swiHandles array is captured by reference, so changes the caller makes before the
        // thread reaches this call are seen by it.
        int            error    = maintAPI.retrieveXslConnections(handle, swiHandles);

        rspHandler = new MaintRetrieveXslRsp(error);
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

  MaintRetrieveXslRsp rspHandler = null;
}
