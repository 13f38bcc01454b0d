package ipath.cmds;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import main.gui.CursorControl;

import project.api.data.AckAllResults;

/**
 * Runs on the event thread after AckAllAlarmsCmd. Stops the parent's wait cursor, then shows the
 * server error when the call failed, or a warning when some alarms could not be acknowledged.
 */
public class AckAllAlarmsRsp extends RspBase implements Runnable {

	public Object parentWindow;
	public AckAllResults results;
	public String errorStr;

	public void run()
	{
		ensureEventThread();

		if (parentWindow instanceof JFrame)
			CursorControl.stopWaitCursor((JFrame)parentWindow);
		else if (parentWindow instanceof JDialog)
			CursorControl.stopWaitCursor((JDialog)parentWindow);
		else if (parentWindow instanceof JComponent)
			CursorControl.stopWaitCursor((JComponent)parentWindow);

		if (results.Status != 0)
		{
			SwingUtilities.invokeLater(new ErrorHandler(errorStr, parentWindow, false));
		}
		else if (results.nbrErrs > 0)
		{
			SwingUtilities.invokeLater(new ErrorHandler(results.nbrAcked + " event(s) acknowledged, "
					+ results.nbrErrs + " event(s) could not be acknowledged!", parentWindow, false));
		}
	}
}
