/*
 * Reports the result of adding a switch on the Swing event thread; parentWindow must be a
 * SwitchWizard, or the cast fails.
 */
package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.gui.CursorControl;
import main.gui.SwitchWizard;

public class SwiAddSwitchRsp extends RspBase implements Runnable
{
	public Object parentWindow;
	public boolean disposeOnSuccess;
	public boolean disposeOnError;
	
	@Override
	public void run()
	{
		ensureEventThread();

		SwitchWizard wiz;
		wiz = (SwitchWizard)parentWindow;
		// On failure the wizard's status is cleared and its cursor stopped before the error is
		// queued, without closing the window.
		if ( bError )
		{
			wiz.statusClear();
			CursorControl.stopWaitCursor(wiz.getDialog());
			ErrorHandler errHandler = new ErrorHandler(errorStr, parentWindow, false);
			SwingUtilities.invokeLater(errHandler);
		}

		// Runs on success and failure alike.
		wiz.getDialog().setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	}

	public boolean bError = false;
	public String errorStr = null;
}
