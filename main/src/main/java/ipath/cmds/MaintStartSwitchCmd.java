package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.MaintenanceAPI;

/******************************************************************************
* MaintStartSwitchCmd.java
* Handle command for starting a switch.
******************************************************************************/
public class MaintStartSwitchCmd extends CmdBase {

  public MaintStartSwitchCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess) {

    parent_window	  = thisRef;
    disposeOnError	= closeOnError;
    disposeOnSuccess= closeOnSuccess;
  }

  /**
   * Starts the switch for handle on a new thread, so the caller is not blocked.
   */
  public void Execute(
    final int handle,
    final boolean autoCfgPimsPorts,
    final String  portPrefix
  ) {

    final Runnable runCmd;

    runCmd = new Runnable() {
      public void run() {

        // Set on the worker thread before the API call, as in the other maintenance commands.
        GlobalVar.myAbort = true;

        MaintenanceAPI maintAPI = new MaintenanceAPI();
        // I_StartSwitch takes the handle only: the auto configuration and its port prefix go to
        // the board serialization read, the one call that takes them, before the start.
        int            error    = autoCfgPimsPorts ? maintAPI.readBoardSerialization(handle, false, true, portPrefix) : 0;
        if (error == 0)
          error = maintAPI.startSwitch(handle);

        rspHandler = new MaintStartSwitchRsp(error);
        rspHandler.parentWindow   = parent_window;
        rspHandler.disposeOnError = disposeOnError;
        rspHandler.disposeOnSuccess=disposeOnSuccess;

        // errorStr is fetched only for non-zero codes, from the same API instance.
        if (error != 0) {
          rspHandler.errorStr = maintAPI.getErrorString();
        }

        // The handler shows dialogs, so it is queued to the Swing event thread.
        SwingUtilities.invokeLater(rspHandler);
      }
    };

    runThread = new Thread(runCmd);
    runThread.start();
  }

  MaintStartSwitchRsp rspHandler = null;
}
