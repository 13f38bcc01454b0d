/*
 * Shows the switch load's error message over parentWindow when the error code is nonzero; a zero
 * code produces no dialog.
 */
package ipath.cmds;

import java.awt.Component;

import javax.swing.JOptionPane;

/******************************************************************************
* MaintLoadSwitchRsp.java
* Response handler for MaintLoadSwitchCmd.
******************************************************************************/
public class MaintLoadSwitchRsp extends RspBase implements Runnable {

  public MaintLoadSwitchRsp(int dError) {
    error = dError;
  }

  public void run() {

    this.ensureEventThread();

    // parentWindow must be a Component or null, since the cast runs before the error check, even
    // on success.
    Component parent = (Component)parentWindow;

    if (error != 0) {
      JOptionPane.showMessageDialog(parent, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
    }
  }

  public boolean disposeOnError;
  public boolean disposeOnSuccess;
  public Object  parentWindow;
  public String  errorStr = null;
  private int    error;
}
