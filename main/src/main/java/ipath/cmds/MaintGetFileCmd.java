/*
 * Fetches a named maintenance file's text on a worker thread and passes it to MaintGetFileRsp,
 * which invokeLater queues on the event thread. The file name doubles as the title of the display
 * dialog. Unlike the other commands here, this one does not set GlobalVar.myAbort.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.MaintenanceAPI;

/******************************************************************************
* MaintGetFileCmd.java
* Handle command for getting maintenance files.
******************************************************************************/
public class MaintGetFileCmd extends CmdBase {

  public MaintGetFileCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess) {

    parent_window	  = thisRef;
    disposeOnError	= closeOnError;
    disposeOnSuccess= closeOnSuccess;
  }

  public void Execute(final int handle, final String fileName) {

    final Runnable runCmd;

    runCmd = new Runnable() {
      public void run() {

        MaintenanceAPI maintAPI = new MaintenanceAPI();
        String         file     = maintAPI.getFile(handle, fileName);

        rspHandler = new MaintGetFileRsp(file, fileName);
        rspHandler.handle         = handle;
        rspHandler.parentWindow   = parent_window;
        rspHandler.disposeOnError = disposeOnError;
        rspHandler.disposeOnSuccess=disposeOnSuccess;

        // A null file text signals failure, and the error string is read right away from the same
        // API instance.
        if (file == null) {
          rspHandler.errorStr = maintAPI.getErrorString();
        }

        SwingUtilities.invokeLater(rspHandler);
      }
    };

    runThread = new Thread(runCmd);
    runThread.start();
  }

  MaintGetFileRsp rspHandler = null;
}
