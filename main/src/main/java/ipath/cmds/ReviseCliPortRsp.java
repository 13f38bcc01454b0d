/*
 * Runs on the event thread after a system-parameter revise. It always clears the dialog's wait
 * cursor, then either shows the error or disposes the dialog, depending on bError.
 */
package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.gui.CursorControl;

public class ReviseCliPortRsp extends RspBase implements Runnable
{
	public Object parentWindow;

	public void run()
	{
		ensureEventThread();

		CursorControl.stopWaitCursor((JDialog) parentWindow);


		// After an error the dialog stays open, and the error is shown through a separately queued
		// ErrorHandler.
		if (bError)
		{
			ErrorHandler errHandler = new ErrorHandler(errorStr, parentWindow, false);
			SwingUtilities.invokeLater(errHandler);
		} else
		{
			((JDialog) parentWindow).dispose();
		}
	}
	
	public String errorStr = null;
	public boolean bError = false;
}
