/*
 * Reports the outcome of a connection clean on the Swing event thread: run shows an error dialog
 * holding errorStr over parentWindow when the error code is nonzero, and does nothing on zero.
 */
package ipath.cmds;

import java.awt.Component;

import javax.swing.JOptionPane;

/******************************************************************************
* MaintCleanConnRsp.java
* Response handler for MaintCleanConnCmd.
******************************************************************************/
public class MaintCleanConnRsp extends RspBase implements Runnable {

  public MaintCleanConnRsp(int dError, int dAction) {
    error = dError;
    action = dAction;
  }

  public void run() {

    this.ensureEventThread();

    Component parent = (Component)parentWindow;

    // Zero means success, so a clean that succeeds shows no dialog at all.
    if (error != 0) {
      JOptionPane.showMessageDialog(parent, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
    }
  }

  public boolean disposeOnError;
  public boolean disposeOnSuccess;
  public Object parentWindow;
  public String errorStr     = null;
  public int    handle;
  private int   action;
  private int   error;
}
