/*
 * Schedules activation or deactivation of a named connection set on a worker thread. A zero return
 * from ScheduleConnSet queues a ScheduleConnSetRsp with the name, action, date and time; otherwise
 * an ErrorHandler is queued with parent_window and false.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.ConnectAPI;

public class ScheduleConnSetCmd extends CmdBase {
	ScheduleConnSetRsp rspHandler;

	public ScheduleConnSetCmd(Object thisRef) {
		parent_window = thisRef;
	}

	public void Execute(final int handle, final String name, final int date,
			final int time, final int frequency, final int interval,
			final int action, final boolean bForce) {
		Runnable runCmd = new Runnable() {
			public void run() {
				ConnectAPI connectApi = new ConnectAPI();
				if (connectApi.ScheduleConnSet(handle, name, date, time,
						frequency, interval, action, bForce) == 0) {
					rspHandler = new ScheduleConnSetRsp();
					rspHandler.parentWindow = parent_window;
					rspHandler.connSetName = name;
					// ScheduleConnSetRsp reads action to pick its wording, so action must be the
					// same value that was sent to the API.
					rspHandler.action = action;
					rspHandler.scheddate = date;
					rspHandler.schedtime = time;
					SwingUtilities.invokeLater(rspHandler);
				} else {
					ErrorHandler errHandler = new ErrorHandler(connectApi
							.getErrorString(), parent_window, false);
					SwingUtilities.invokeLater(errHandler);
				}

			}
		};

		runThread = new Thread(runCmd);
		runThread.start();
	}
}
