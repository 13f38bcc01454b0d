/*
 * Moves the connections of one chassis and board on a worker thread, then queues
 * MaintMoveMcmConnectsRsp on the event thread to report the outcome. The response receives the
 * handle, the caller's window and dispose flags, and the type string. The API call does not use
 * type; the completion message names it.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.MaintenanceAPI;

/******************************************************************************
* MaintMoveMcmConnectsCmd.java
* Handle command for moving MCM connections.
******************************************************************************/
public class MaintMoveMcmConnectsCmd extends CmdBase {

  public MaintMoveMcmConnectsCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess) {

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
        int            error    = maintAPI.moveMcmConnects(handle, chassis, board);

        rspHandler = new MaintMoveMcmConnectsRsp(error);
        rspHandler.handle         = handle;
        rspHandler.type           = type;
        rspHandler.parentWindow   = parent_window;
        rspHandler.disposeOnError = disposeOnError;
        rspHandler.disposeOnSuccess=disposeOnSuccess;

        // Only a nonzero result carries an error string; on zero, errorStr stays null and the
        // response shows a success notice instead.
        if (error != 0) {
          rspHandler.errorStr = maintAPI.getErrorString();
        }

        SwingUtilities.invokeLater(rspHandler);
      }
    };

    runThread = new Thread(runCmd);
    runThread.start();
  }

  MaintMoveMcmConnectsRsp rspHandler = null;
}
