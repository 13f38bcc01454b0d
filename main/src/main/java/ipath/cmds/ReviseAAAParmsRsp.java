/*
 * On the event thread, casts parentWindow to AuthPropDialog and disposes it, without touching any
 * cursor.
 */
package ipath.cmds;

import main.gui.AuthPropDialog;

public class ReviseAAAParmsRsp extends RspBase implements Runnable
{
	public Object parentWindow;

	public void run()
	{
		ensureEventThread();

		AuthPropDialog dlg = (AuthPropDialog) parentWindow;
		dlg.dispose();
	}
}
