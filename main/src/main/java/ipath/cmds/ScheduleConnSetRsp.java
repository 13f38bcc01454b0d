/*
 * Confirms a scheduled connection-set change to the user with an information box, then disposes
 * the dialog that started it.
 */
package ipath.cmds;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class ScheduleConnSetRsp extends RspBase implements Runnable {
	public Object parentWindow;
	public String connSetName;
	public int action;
	public int scheddate;
	public int schedtime;

	public void run() {
		String msg = null;

		ensureEventThread();

		// An action of 1 gives the activation text; every other value, for example 0 or 2, gives
		// the deactivation text.
		if (action == 1)
			JOptionPane.showMessageDialog((Component) parentWindow,
					"Activation of Connection Set '" + connSetName
							+ "' scheduled.", "Information",
					JOptionPane.INFORMATION_MESSAGE);
		else
			JOptionPane.showMessageDialog((Component) parentWindow,
					"Deactivation of Connection Set '" + connSetName
							+ "' scheduled.", "Information",
					JOptionPane.INFORMATION_MESSAGE);

		((JDialog) parentWindow).dispose();

	}

}
