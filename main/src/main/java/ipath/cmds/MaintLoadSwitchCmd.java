/*
 * Runs a switch load in the given mode on a worker thread and reports the integer result through
 * MaintLoadSwitchRsp on the event thread. GlobalVar.myAbort is set before the API call, and the
 * error text is captured only when the result is nonzero.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.MaintenanceAPI;

/******************************************************************************
* MaintLoadSwitchCmd.java
* Handle command for loading a switch.
******************************************************************************/
public class MaintLoadSwitchCmd extends CmdBase {

  public MaintLoadSwitchCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess) {

    parent_window	  = thisRef;
    disposeOnError	= closeOnError;
    disposeOnSuccess= closeOnSuccess;
  }

  public void Execute(
    final int handle,
    final int mode
  ) {

    final Runnable runCmd;

    runCmd = new Runnable() {
      public void run() {

        GlobalVar.myAbort = true;

        MaintenanceAPI maintAPI = new MaintenanceAPI();
        int            error    = maintAPI.loadSwitch(handle, mode);

        // Unlike most of the other commands, this one does not copy the handle to the response,
        // which has no handle field.
        rspHandler = new MaintLoadSwitchRsp(error);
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

  MaintLoadSwitchRsp rspHandler = null;
}
