/*
 * Handles a board serialization result on the event thread. A busy-controller code asks the user
 * to confirm. On OK it starts a fresh MaintReadBrdSerialCmd with force true and the stored start,
 * auto configuration and port prefix values. Any other nonzero code shows an error dialog.
 */
package ipath.cmds;

import java.awt.Component;

import javax.swing.JOptionPane;
import project.api.constants.MaintenanceConstants;

/******************************************************************************
* MaintReadBrdSerialRsp.java
* Response handler for MaintReadBrdSerialCmd.
******************************************************************************/
public class MaintReadBrdSerialRsp extends RspBase implements Runnable {

  public MaintReadBrdSerialRsp(int dError) {
    error = dError;
  }

  public void run() {

    this.ensureEventThread();

    MaintReadBrdSerialCmd cmd;
    Component             parent = (Component)parentWindow;

    // The busy check must come before the general nonzero check; otherwise a busy controller would
    // only get an error dialog with no retry.
    if (error == MaintenanceConstants.I_MAINT_CONTROLLER_BUSY) {

      // On confirmation, re-issue the read with force set
      if (JOptionPane.showConfirmDialog(parent, errorStr, "ERROR", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
        // The retry reuses parentWindow and both dispose flags, so its own response reports to the
        // same window.
        cmd = new MaintReadBrdSerialCmd(parentWindow, disposeOnError, disposeOnSuccess);
        cmd.Execute(handle, true, start, brdInvAutoCfg, brdInvPortPrefix);
      }
    }
    else if (error != 0) {
      JOptionPane.showMessageDialog(parent, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
    }
  }

  public  boolean disposeOnError;
  public  boolean disposeOnSuccess;
  public  Object  parentWindow;
  public  int     handle;
  public  boolean brdInvAutoCfg     = false;
  public  String  brdInvPortPrefix  = null;
  private int     error             = 0;
  public  String  errorStr          = null;
  public  boolean force;
  public  boolean start;
}
