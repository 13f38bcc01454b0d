/*
 * Adds count members to a device on a new background thread, using the shared
 * GlobalVar.serverHandle rather than a passed handle. A non-zero result posts the API's error text
 * on the event thread; success posts nothing.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.DeviceAPI;

public class DeviceAddDevicePortsCmd extends CmdBase
{
	public void Execute(final int deviceId,  final int count)
	{
		Runnable runCmd = new Runnable()
		{
            public void run()
            {
				DeviceAPI deviceApi = new DeviceAPI();
				if(deviceApi.addMember(GlobalVar.serverHandle, deviceId,  count) != 0L)
				{
					ErrorHandler errHandler = new ErrorHandler(deviceApi.getErrorString());
					SwingUtilities.invokeLater(errHandler);
				}
			}
		};
		runThread = new Thread(runCmd);
		runThread.start();
	}
}
