/*
 * Revises a reservation report through CmdBase's runCommand and processCommand hooks. Execute
 * stores the report, then runCommand takes over, and processCommand sends it and queues a
 * GeneralCommandRsp with the API's errors. It then stops the wait cursor and disposes of the
 * parent. Unlike the add command, it leaves the dialog's close operation unchanged.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.ReservationReportAPI;
import project.api.data.ReservationReport;

public class ReservationReportReviseCmd extends CmdBase
{
	public ReservationReportReviseCmd(Object thisRef)
	{
		parent_window = thisRef;
		// The dialog stays open after an error and is disposed after success.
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
		// The API's result is kept in the inherited errors field for the response.
		errors = api.reviseReservationReport(GlobalVar.serverHandle, report);
		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));
		stopWaitCursor();
		disposeOfParent();
	}

	private final String error_statement = "Error revise report(s)! See details for more information!";
	private ReservationReport report = null;
}
