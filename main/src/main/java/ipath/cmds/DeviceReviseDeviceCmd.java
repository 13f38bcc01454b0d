/*
 * Sends one edited Device to a server through DeviceAPI. execute records the server and device,
 * then calls runCommand, which leads to processCommand. processCommand shows a wait cursor and
 * calls reviseDevice. Only a nonzero result posts an ErrorHandler with the API's error text;
 * success shows no message. The cursor is always stopped and the parent disposed afterwards.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.DeviceAPI;
import project.api.data.Device;

public class DeviceReviseDeviceCmd extends CmdBase
{
	private String command_statement = "Revising device ...";
	private String error_statement   = "Error revising device(s)! See details for more information!";

	private Device device = null;

	/**
	 * Default Constructor
	 */
	public DeviceReviseDeviceCmd(boolean wait)
	{
		super(wait);
	}

	/**
	 * Second Constructor
	 */
	public DeviceReviseDeviceCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
	{
		super(parent, closeOnError, closeOnSuccess, wait);
	}

	/**
	 * @param s
	 * @param m
	 */
	public void execute(int s, Device m)
    {
		server = s;
		device = m;

		runCommand();
    }
	
	/**
	 * @see ipath.cmds.CmdBase#processCommand()
	 */
	public void processCommand()
	{
		// Start wait cursor
		startWaitCursor(command_statement);

		// Revise device
		DeviceAPI deviceApi = new DeviceAPI();
		// A nonzero return means failure, and the error text is read from the same DeviceAPI
		// instance that made the call.
		if(deviceApi.reviseDevice(server, device) != 0)
		{
	    	ErrorHandler errHandler = new ErrorHandler(deviceApi.getErrorString());
	    	SwingUtilities.invokeLater(errHandler); 
		}
		
        stopWaitCursor();
        disposeOfParent();
    }

}
