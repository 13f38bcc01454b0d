package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.AlarmAPI;
import project.api.data.AckAllResults;

/**
 * Acknowledges every current alarm of one type on the named switches, on a new thread. The
 * alarm events the server sends take the rows out of the alarm panel; AckAllAlarmsRsp stops the
 * wait cursor the caller started and reports failures.
 */
public class AckAllAlarmsCmd extends CmdBase {

	public AckAllAlarmsCmd(Object thisRef)
	{
		parent_window = thisRef;
	}

	/**
	 * almType 1 acknowledges system events, 0 port events. Switches are named by their
	 * toString() text.
	 */
	public void execute(final int almType, final String[] switchNames)
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				AlarmAPI alarmApi = new AlarmAPI();
				AckAllResults results = alarmApi.AckAllAlarms(GlobalVar.serverHandle, almType, switchNames);

				rspHandler = new AckAllAlarmsRsp();
				rspHandler.parentWindow = parent_window;
				rspHandler.results = results;
				// The error text is only meaningful when the status is non-zero.
				rspHandler.errorStr = alarmApi.getErrorString();
				SwingUtilities.invokeLater(rspHandler);
			}
		};

		runThread = new Thread(runCmd);
		runThread.start();
	}

	AckAllAlarmsRsp rspHandler;
}
