/*
 * Displays a fetched maintenance file in a text dialog titled with its file name, or shows the
 * error message when the fetch returned null, all on the event thread.
 */
package ipath.cmds;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JOptionPane;

import main.gui.DisplayTextFileDlg;

import project.api.data.Maintenance;

/******************************************************************************
* MaintGetFileRsp.java
* Response handler for MaintGetFileCmd.
******************************************************************************/
public class MaintGetFileRsp extends RspBase implements Runnable {

  public MaintGetFileRsp(String dFile, String dTitle) {
    file  = dFile;
    title = dTitle;
  }

  public void run() {

    this.ensureEventThread();

    if (file == null) {
      JOptionPane.showMessageDialog((Component)parentWindow, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
    }
    else {
      // parentWindow is cast to Frame here but only to Component on the error path, so the success
      // path needs a Frame parent.
      DisplayTextFileDlg dlg = new DisplayTextFileDlg((Frame)parentWindow, true, title, file);
      dlg.setVisible(true);
    }
  }

  public  int    handle;
  public  boolean disposeOnError;
  public  boolean disposeOnSuccess;
  public  Object parentWindow;
  public  String errorStr    = null;
  private Maintenance maint  = null;
  private String file        = null;
  private String title       = null;
}
