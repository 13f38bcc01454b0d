/*
 * On the event thread after a successful report delete, clears the wait cursor on the main
 * application window.
 */
package ipath.cmds;

import main.global.GlobalVar;
import main.gui.CursorControl;

public class ReservationReportDeleteRsp extends RspBase implements Runnable
{
	public Object parentWindow;

	public void run()
	{
		ensureEventThread();

		CursorControl.stopWaitCursor(GlobalVar.appMain);
	}
}
