package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.AlarmAPI;
import project.api.data.Alarm;

/**
 * Acknowledges the given alarms. The server removes each acknowledged alarm and sends an alarm
 * event, and that event takes the row out of the alarm panel, so no response updates a table.
 */
public class AckAlarmCmd extends CmdBase {

	private String command_statement = "Acknowledging event(s) ...";
	private String error_statement = "Error acknowledging event(s)! See details for more information!";
	private ArrayList<Alarm> alarms = new ArrayList<Alarm>();

	public AckAlarmCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
	{
		super(parent, closeOnError, closeOnSuccess, wait);
	}

	/**
	 * Each alarm needs its type, sequence number, date, time and alarmed object name, as the
	 * alarm panels fill them in from their rows.
	 */
	public void execute(int serverHandle, ArrayList<Alarm> almList)
	{
		server = serverHandle;
		alarms = almList;
		runCommand();
	}

	public void processCommand()
	{
		startWaitCursor(command_statement);
		AlarmAPI alarmApi = new AlarmAPI();
		errors = alarmApi.AckAlarm(server, alarms);

		// Report any errors on the event thread
		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));
		stopWaitCursor();
		disposeOfParent();
	}
}
