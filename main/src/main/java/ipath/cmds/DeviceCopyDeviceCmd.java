/*
 * Copies a device under a new name through DeviceAPI. execute stores the server handle, the device
 * id and the name, then calls runCommand from CmdBase. processCommand calls copyDevice between
 * starting and stopping the wait cursor. A non-zero result posts the API's error text in an
 * ErrorHandler on the event thread; disposeOfParent is called after either outcome.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.DeviceAPI;

public class DeviceCopyDeviceCmd extends CmdBase
{
	/**
	 * The wait-cursor text is the same as the add-device command's.
	 */
	private String command_statement = "Adding device ...";
	private String error_statement = "Error adding device! See details for more information!";
	private int deviceId;
	private String name;
	
	public DeviceCopyDeviceCmd(boolean wait)
	{
		super(wait);
	}
	
	public DeviceCopyDeviceCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait) 
	{
		super(parent, closeOnError, closeOnSuccess, wait);
	}
	
	public void execute(int serverHandle, int newDeviceId, String newName)
	{
		this.server = serverHandle;
		this.deviceId = newDeviceId;
		this.name = newName;
		runCommand();
	}
	
	public void processCommand()
	{
		startWaitCursor(command_statement);
		DeviceAPI deviceApi = new DeviceAPI();
		if(deviceApi.copyDevice(server, deviceId, name) != 0L)
		{
			ErrorHandler errHandler = new ErrorHandler(deviceApi.getErrorString());
			SwingUtilities.invokeLater(errHandler);
		}
		stopWaitCursor();
		disposeOfParent();
	}

}
