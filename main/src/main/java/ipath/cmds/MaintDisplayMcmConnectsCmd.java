/*
 * Fetches the connection listing for one chassis and board on a worker thread and hands the text
 * to MaintDisplayMcmConnectsRsp for display. Execute starts a new thread for each call. That
 * thread calls the maintenance API, fills the response handler with the caller's window and
 * dispose flags, and queues it with invokeLater so the dialog work runs on the event thread.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.MaintenanceAPI;

/******************************************************************************
* MaintDisplayMcmConnectsCmd.java
* Handle command for displaying MCM connections.
******************************************************************************/
public class MaintDisplayMcmConnectsCmd extends CmdBase {

  public MaintDisplayMcmConnectsCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess) {

    parent_window	  = thisRef;
    disposeOnError	= closeOnError;
    disposeOnSuccess= closeOnSuccess;
  }

  public void Execute(
    final int handle,
    final int chassis,
    final int board,
    final String type
  ) {

    final Runnable runCmd;

    runCmd = new Runnable() {
      public void run() {

        GlobalVar.myAbort = true;

        MaintenanceAPI maintAPI = new MaintenanceAPI();
        String         result   = maintAPI.getMcmConnects(handle, chassis, board);

        // type is never sent to the API; it only reaches the response, which builds the dialog
        // title from it.
        rspHandler = new MaintDisplayMcmConnectsRsp(result, type);
        rspHandler.handle         = handle;
        rspHandler.parentWindow   = parent_window;
        rspHandler.disposeOnError = disposeOnError;
        rspHandler.disposeOnSuccess=disposeOnSuccess;

        // A null listing marks failure, and the API's error text is captured here on the worker
        // thread so the response can show it.
        if (result == null) {
          rspHandler.errorStr = maintAPI.getErrorString();
        }

        SwingUtilities.invokeLater(rspHandler);
      }
    };

    runThread = new Thread(runCmd);
    runThread.start();
  }

  MaintDisplayMcmConnectsRsp rspHandler = null;
}
