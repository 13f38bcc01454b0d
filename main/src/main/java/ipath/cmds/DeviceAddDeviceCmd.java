/*
 * Adds one device on the server through DeviceAPI. execute stores the server handle and the
 * device, then calls runCommand from CmdBase. processCommand makes the addDevice call between
 * starting and stopping the wait cursor. A non-zero result posts the API's error text in an
 * ErrorHandler on the event thread, and disposeOfParent is called after either outcome.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.DeviceAPI;
import project.api.data.Device;

public class DeviceAddDeviceCmd extends CmdBase
{
	private String command_statememt = "Adding device ...";
	private String error_statement = "Error device(s)! See details for more information!";
	private Device device = null;

	public DeviceAddDeviceCmd(boolean wait)
	{
		super(wait);
	}
	
	public DeviceAddDeviceCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait) 
	{
		super(parent, closeOnError, closeOnSuccess, wait);
	}
	
	public void execute(int serverHandle, Device newDevice)
	{
		this.server = serverHandle;
		this.device = newDevice;
		runCommand();
	}
	
	public void processCommand()
	{
		startWaitCursor(command_statememt);
		DeviceAPI deviceApi = new DeviceAPI();
		if(deviceApi.addDevice(server, device) != 0L)
		{
			ErrorHandler errHandler = new ErrorHandler(deviceApi.getErrorString());
			SwingUtilities.invokeLater(errHandler);
		}
		stopWaitCursor();
		disposeOfParent();
	}
}
