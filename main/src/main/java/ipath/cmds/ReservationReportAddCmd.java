/*
 * Adds a reservation report through CmdBase's runCommand and processCommand hooks instead of
 * building its own thread. Execute stores the report in a field before calling runCommand, and
 * processCommand reads that field. processCommand sends the report, switches the dialog to dispose
 * on close, and queues a GeneralCommandRsp that carries the returned errors and a fixed message.
 * It then calls the base helpers to stop the wait cursor and dispose of the parent.
 */
package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import main.global.GlobalVar;

import project.api.ReservationReportAPI;
import project.api.data.ReservationReport;

public class ReservationReportAddCmd extends CmdBase
{
	public ReservationReportAddCmd(Object thisRef)
	{
		parent_window = thisRef;
		// These base-class flags keep the dialog after an error and dispose of it after success.
		disposeOnError = false;
		disposeOnSuccess = true;

	}

	public void Execute(ReservationReport r)
	{
		report = r;

		runCommand();
	}

	@Override
	public void processCommand()
	{
		ReservationReportAPI api = new ReservationReportAPI();
		// The API result goes into the inherited errors field and is handed unchanged to
		// GeneralCommandRsp. The dialog's close operation is then set to DISPOSE_ON_CLOSE before
		// the response is queued.
		errors = api.addReservationReport(GlobalVar.serverHandle, report);

		((JDialog) parent_window).setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));
		stopWaitCursor();
		disposeOfParent();
	}

	private final String error_statement = "Error adding report(s)! See details for more information!";
	private ReservationReport report = null;
}
