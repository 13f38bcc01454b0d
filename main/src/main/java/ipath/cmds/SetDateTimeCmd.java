/*
 * Sets a switch's date and time, with the sync mode and server settings, on a worker thread. No
 * success response is queued; only a failure queues an ErrorHandler.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.SwitchAPI;

public class SetDateTimeCmd extends CmdBase {
	
	public SetDateTimeCmd(Object thisRef)
	{
		parent_window = thisRef;
	}
	
	public void Execute(final int switchHandle, final int synch, final int year, final int month, final int day, final int hour, final int minute, final int second, final String serverName, final boolean bServer)
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				SwitchAPI swiApi = new SwitchAPI();
				if (!swiApi.setDateTime(switchHandle, synch, year, month, day, hour, minute, second, serverName, bServer))
				{
					ErrorHandler errHandler = new ErrorHandler(swiApi.getErrorString());
					SwingUtilities.invokeLater(errHandler);
				}
					
				// Remove the status bar message
				GlobalVar.appMain.statusBar2Clear();
		
			}
		};
		
		runThread = new Thread(runCmd);
		runThread.start();
	}
}
