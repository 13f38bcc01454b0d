/*
 * Revises an existing device packet by replacing its member list on a server. execute stores the
 * server, packet id and members in fields, then calls the inherited runCommand, which leads to
 * processCommand. processCommand shows a wait cursor, sends the revision through DeviceAPI and
 * keeps the returned errors. It posts a GeneralCommandRsp built from those errors to the event
 * thread, then stops the cursor and disposes of the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.DeviceAPI;
import project.api.data.DeviceMember;

public class DevicePacketReviseDevicePacketCmd extends CmdBase {

	private String command_statememt = "Revising device(s) ...";
	private String error_statement = "Error device(s)! See details for more information!";

	private int devicePacketId = 0;
	private ArrayList<DeviceMember> members = new ArrayList<DeviceMember>();

	/**
	 * Constructor 
	 */
	public DevicePacketReviseDevicePacketCmd(boolean wait) {
		super(wait);
	}

	public DevicePacketReviseDevicePacketCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait) {
		super(parent, closeOnError, closeOnSuccess, wait);
	}
	
	/**
	 * @param s
	 * @param d
	 * @param m
	 */
	public void execute(int s, int d, ArrayList<DeviceMember> m) {
		server = s;
		// The id names the packet to revise, so it must already exist on the server held in
		// server.
		devicePacketId = d;
		members = m;
		
		runCommand();
	}
	
	/**
	 * @see ipath.cmds.CmdBase#processCommand()
	 */
	public void processCommand() {
		// Start wait cursor
		startWaitCursor(command_statememt);

		// Revise the device packet
		DeviceAPI deviceApi = new DeviceAPI();
		// The result goes into the inherited errors field, which the response object below reports
		// to the user.
		errors = deviceApi.reviseDevicePacket(server, devicePacketId, members);

		// now remove wait cursor and invoke rsp on event-thread
		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));
		stopWaitCursor();
		disposeOfParent();
	}
	
}
