/*
 * Reports a finished connection move on the event thread: it clears the wait cursor, then shows
 * either the error text or a completion notice. A JDialog parent owns the messages and is disposed
 * afterwards. Any other parent falls back to the main application window.
 */
package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import main.global.GlobalVar;
import main.gui.CursorControl;

/******************************************************************************
* MaintMoveMcmConnectsRsp.java
* Response handler for MaintMoveMcmConnectsCmd.
******************************************************************************/
public class MaintMoveMcmConnectsRsp extends RspBase implements Runnable {

  public MaintMoveMcmConnectsRsp(int dError) {
    error = dError;
  }

  public void run() {

    this.ensureEventThread();

    if (parentWindow instanceof JDialog) {

      JDialog parent = (JDialog)parentWindow;
      CursorControl.stopWaitCursor(parent);
      // The close operation is switched to dispose before any message shows, so closing the dialog
      // with its window control also releases it.
      parent.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

      if (error != 0) {
        JOptionPane.showMessageDialog(parent, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
      }
      else {
        // With type "MCM" the notice reads "Move MCM complete."
        JOptionPane.showMessageDialog(parent, "Move " + type + " complete.", "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
      }

      parent.dispose();
    }
    else {

      CursorControl.stopWaitCursor(GlobalVar.appMain);

      if (error != 0) {
        JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
      }
      else {
        JOptionPane.showMessageDialog(GlobalVar.appMain, "Move " + type + " complete.", "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
      }
    }
  }

  public int    handle;
  public boolean disposeOnError;
  public boolean disposeOnSuccess;
  public Object parentWindow;
  public String errorStr = null;
  public String type     = null;
  private int   error;
}
