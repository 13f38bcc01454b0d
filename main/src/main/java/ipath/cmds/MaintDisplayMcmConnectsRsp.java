/*
 * Shows the connection listing fetched by MaintDisplayMcmConnectsCmd, or its error, on the event
 * thread. run clears the wait cursor first and then picks the owner window. A JDialog parent gets
 * the result dialog and is disposed afterwards. Any other parent falls back to the main
 * application window, which stays open.
 */
package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.DisplayTextFileDlg;

/******************************************************************************
* MaintDisplayMcmConnectsRsp.java
* Response handler for MaintDisplayMcmConnectsCmd.
******************************************************************************/
public class MaintDisplayMcmConnectsRsp extends RspBase implements Runnable {

  public MaintDisplayMcmConnectsRsp(String dResult, String dType) {
    result = dResult;
    type   = dType;
  }

  public void run() {

    this.ensureEventThread();

    // Only a JDialog parent is disposed; for any other parentWindow, GlobalVar.appMain owns the
    // dialogs instead.
    if (parentWindow instanceof JDialog) {

      JDialog parent = (JDialog)parentWindow;
      CursorControl.stopWaitCursor(parent);

      if (result == null) {
        JOptionPane.showMessageDialog(parent, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
      }
      else {
        // For type "MCM" the title reads "Display MCM Connects".
        title = "Display " + type + " Connects";
        DisplayTextFileDlg dlg = new DisplayTextFileDlg(parent, true, title, result);
        dlg.setVisible(true);
      }

      // The parent is disposed on both the error and the success path.
      parent.dispose();
    }
    else {

      CursorControl.stopWaitCursor(GlobalVar.appMain);

      if (result == null) {
        JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
      }
      else {
        title = "Display " + type + " Connects";
        DisplayTextFileDlg dlg = new DisplayTextFileDlg(GlobalVar.appMain, true, title, result);
        dlg.setVisible(true);
      }
    }
  }

  public  int    handle;
  public  boolean disposeOnError;
  public  boolean disposeOnSuccess;
  public  Object parentWindow;
  public  String errorStr     = null;
  private String result       = null;
  private String title        = null;
  private String type         = null;
}
