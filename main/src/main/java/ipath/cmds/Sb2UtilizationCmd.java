/*
 * Fetches SB2 utilization statistics for one Pim on a worker thread. A non-null result is passed
 * with the Pim to Sb2UtilizationRsp, which opens the dialog. A null result is the failure signal:
 * the wait cursor is stopped and an ErrorHandler with the API's error text is queued.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.gui.BaseTree;
import main.gui.CursorControl;

import project.api.UtilizationAPI;
import project.api.data.Pim;
import project.api.data.Sb2UtilizationStats;

public class Sb2UtilizationCmd extends CmdBase {
	Sb2UtilizationRsp rspHandler;

	public Sb2UtilizationCmd(Object thisRef) {
		parent_window = thisRef;
	}

	public void execute(final Pim blade) {

		Runnable runCmd = new Runnable() {

			public void run() {

				UtilizationAPI stsApi = new UtilizationAPI();
				Sb2UtilizationStats stats = stsApi.GetSb2Util(blade);

				if (stats != null) {
					rspHandler = new Sb2UtilizationRsp();
					rspHandler.parentWindow = parent_window;
					rspHandler.pim = blade;
					rspHandler.stats = stats;
					SwingUtilities.invokeLater(rspHandler);
				} else {

					// The wait cursor is stopped here only when the parent is a BaseTree, and the
					// call runs on the worker thread before the error is queued.
					if (parent_window instanceof BaseTree)
						CursorControl.stopWaitCursor((BaseTree) parent_window);

					ErrorHandler errHandler = new ErrorHandler(stsApi
							.getErrorString());
					SwingUtilities.invokeLater(errHandler);
				}

			} // run
		};

		runThread = new Thread(runCmd);
		runThread.start();

	}
}
