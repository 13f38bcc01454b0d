/*
 * Runs on the event thread once the statistics arrive: it builds the utilization dialog, clears
 * the application-wide wait cursor and then shows the dialog.
 */
package ipath.cmds;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.Sb2UtilizationDlg;

import project.api.data.Pim;
import project.api.data.Sb2UtilizationStats;

public class Sb2UtilizationRsp extends RspBase implements Runnable {
	public Object parentWindow;
	public Pim pim;
	public Sb2UtilizationStats stats;

	public void run() {
		ensureEventThread();

		// Bring up the utilization dialog
		Sb2UtilizationDlg dlg = new Sb2UtilizationDlg(pim, stats);

		// The cursor is cleared on GlobalVar.appMain, not parentWindow, and before setVisible,
		// which blocks until close if the dialog is modal.
		CursorControl.stopWaitCursor(GlobalVar.appMain);

		// Display the utilization dialog
		dlg.setVisible(true);

	}

}
