/*
 * Deletes one or more devices in a single DeviceAPI call. Both execute methods fill the devices
 * list and then call runCommand from CmdBase. processCommand stores the result of deleteDevices in
 * errors and posts a GeneralCommandRsp with it, the parent and error_statement on the event
 * thread, before stopping the wait cursor and calling disposeOfParent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.DeviceAPI;
import project.api.data.Device;

public class DeviceDeleteDeviceCmd extends CmdBase
{
	private String command_statement = "Deleting device(s) ...";
	private String error_statement = "Error deleting device(s)! See details for more information!";
	private ArrayList<Device> devices = new ArrayList<Device>();
	
	public DeviceDeleteDeviceCmd(boolean wait)
	{
		super(wait);
	}
	
	public DeviceDeleteDeviceCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait) 
	{
		super(parent, closeOnError, closeOnSuccess, wait);
	}
	
	/**
	 * Appends to the existing list, so repeated calls on one instance accumulate devices.
	 */
	public void execute(int serverHandle, Device newDevice)
	{
		this.server = serverHandle;
		devices.add(newDevice);
		runCommand();
	}
	
	public void execute(int serverHandle, ArrayList<Device> deviceList)
	{
		this.server = serverHandle;
		// Replaces the field with the caller's own list object, dropping any devices added before.
		devices = deviceList;
		runCommand();
	}
	
	@Override
	public void processCommand()
	{
		startWaitCursor(command_statement);
		DeviceAPI deviceApi = new DeviceAPI();
		errors = deviceApi.deleteDevices(server, devices);
		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));
		stopWaitCursor();
		disposeOfParent();
	}
}
