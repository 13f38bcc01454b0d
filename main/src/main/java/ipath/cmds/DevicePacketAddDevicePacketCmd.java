package ipath.cmds;

import java.awt.Point;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.DeviceAPI;
import project.api.data.DeviceMember;

/**
 * Runs the add-device-packet request through CmdBase and reports the returned errors through
 * GeneralCommandRsp.
 */
public class DevicePacketAddDevicePacketCmd extends CmdBase {

	private String command_statememt = "Adding device(s) ...";
	private String error_statement = "Error adding device(s)! See details for more information!";

	private int packetId = 0;
	private int deviceId = 0;
	private ArrayList<DeviceMember> members = new ArrayList<DeviceMember>();
	private Point xy = null;
	
	/**
	 * Constructor 
	 */
	public DevicePacketAddDevicePacketCmd(boolean wait) {
		super(wait);
	}

	public DevicePacketAddDevicePacketCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait) {
		super(parent, closeOnError, closeOnSuccess, wait);
	}
	
	/**
	 * @param s
	 * @param p
	 * @param d
	 * @param m
	 * @param location
	 */
	public void execute(int s, int p, int d, ArrayList<DeviceMember> m, Point location) {
		// Fields are set before runCommand so that processCommand sends this call's values.
		server = s;
		packetId = p;
		deviceId = d;
		members = m;
		// location must be non-null, because processCommand reads its x and y as the position sent
		// with the new packet.
		xy = location;
		
		runCommand();
	}
	
	/**
	 * @see ipath.cmds.CmdBase#processCommand()
	 */
	public void processCommand() {
		// Start wait cursor
		startWaitCursor(command_statememt);

		// Add the device packet
		DeviceAPI deviceApi = new DeviceAPI();
		errors = deviceApi.addDevicePacket(server, packetId, deviceId, members, xy.x, xy.y);

		// now remove wait cursor and invoke rsp on event-thread
		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));
		stopWaitCursor();
		disposeOfParent();
	}
	
}
