/*
 * Adds one schedule through PacketAPI on a new thread. A zero return passes the schedule and date
 * format to PacketAddScheduleRsp; any other return passes the API's error string to ErrorHandler.
 * Both are queued on the Swing event thread.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.PacketAPI;
import project.api.data.PacketSchedule;

public class PacketAddScheduleCmd extends CmdBase
{
	private PacketAddScheduleRsp rspHandler;
	
	public PacketAddScheduleCmd(Object thisRef)
	{
		parent_window = thisRef;
	}
	
	public void Execute(final int handle, final PacketSchedule schedule,
			final String dateFormat)
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				PacketAPI packetApi = new PacketAPI();
				
				// Zero is the only return value treated as success.
				if( packetApi.addSchedule(handle, schedule) == 0)
				{
					rspHandler = new PacketAddScheduleRsp(
							parent_window, 
							schedule, 
							dateFormat);
					SwingUtilities.invokeLater(rspHandler);
				} else
				{
					ErrorHandler errHandler = new ErrorHandler(
							packetApi.getErrorString(), 
							parent_window, 
							disposeOnError);
					SwingUtilities.invokeLater(errHandler);
				}
			}
		};
		
		runThread = new Thread(runCmd);
		runThread.start();
	}
}
