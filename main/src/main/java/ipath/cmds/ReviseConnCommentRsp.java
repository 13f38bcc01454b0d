/*
 * On the event thread, clears the wait cursor on the CfgCommentsDialog held in parentWindow and
 * then disposes it; the cast fails for any other window type.
 */
package ipath.cmds;

import main.gui.CfgCommentsDialog;
import main.gui.CursorControl;

public class ReviseConnCommentRsp extends RspBase implements Runnable
{
	public Object parentWindow;

	public void run()
	{
		ensureEventThread();

		CursorControl.stopWaitCursor((CfgCommentsDialog) parentWindow);

		((CfgCommentsDialog) parentWindow).dispose();
	}
}
