/*
 * Revises a schedule to a new date and time on a background thread and shows an error dialog on a
 * non-zero result.
 */
package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import project.api.PacketAPI;
import project.api.data.PacketSchedule;

public class PacketReviseScheduleCmd extends CmdBase
{
	
	// Constructor
	public PacketReviseScheduleCmd(Object thisRef)
	{
		parent_window = thisRef;
	}
	
	public void Execute(final int handle, final PacketSchedule schedule,
						final int newDate, final int newTime)
	{
		Runnable  runCmd = new Runnable()
		{
			public void run()
			{
				PacketAPI packetApi = new PacketAPI();
				long error = packetApi.reviseSchedule(handle, schedule, newDate, newTime);
				
				// On success the parent is disposed only when disposeOnSuccess is set, and it must
				// then be a JDialog.
				if (error != 0)
				{
					ErrorHandler errHandler = new ErrorHandler(packetApi.getErrorString(),
															   parent_window,
															   disposeOnError);
					SwingUtilities.invokeLater(errHandler);
				}
				
				else if (disposeOnSuccess)
				{
					((JDialog) parent_window).dispose();
				}
			}
		};
		
		runThread = new Thread(runCmd);
		runThread.start();
	}
}
