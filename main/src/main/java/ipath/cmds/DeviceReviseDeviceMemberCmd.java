/*
 * Revises one or more device ports (DeviceMember objects) on a server. Either execute overload
 * fills devicesMembers and sets the server, then calls runCommand, which leads to processCommand.
 * processCommand sends the whole list to reviseDeviceMembers under a wait cursor. It posts the
 * returned errors to a GeneralCommandRsp on the event thread, then stops the cursor and disposes
 * of the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.DeviceAPI;
import project.api.data.DeviceMember;

public class DeviceReviseDeviceMemberCmd extends CmdBase {

	private String command_statement = "Revising device port(s) ...";
	private String error_statement = "Error revising device port(s)! See details for more information!";

	private ArrayList<DeviceMember> devicesMembers = new ArrayList<DeviceMember>();
	
	/**
	 * Constructor 
	 */
	public DeviceReviseDeviceMemberCmd(boolean wait) {
		super(wait);
	}

	public DeviceReviseDeviceMemberCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait) {
		super(parent, closeOnError, closeOnSuccess, wait);
	}
	
	/**
	 * @param s
	 * @param m
	 */
	public void execute(int s, DeviceMember m) {
		server = s;
		// This appends to the current list rather than replacing it, so a second call on the same
		// instance sends both members.
		devicesMembers.add(m);
		
		runCommand();
	}
	
	/**
	 * @param s
	 * @param m
	 */
	public void execute(int s, ArrayList<DeviceMember> m) {
		server = s;
		// The caller's list object is kept, not copied, so a later single-member execute on this
		// instance adds to the caller's list.
		devicesMembers = m;
		
		runCommand();
	}
	
	/**
	 * @see ipath.cmds.CmdBase#processCommand()
	 */
	public void processCommand() {
		// Start wait cursor
		startWaitCursor(command_statement);

		// Revise the device members
		DeviceAPI deviceApi = new DeviceAPI();
		errors = deviceApi.reviseDeviceMembers(server, devicesMembers);

		// now remove wait cursor and invoke rsp on event-thread
		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));
		stopWaitCursor();
		disposeOfParent();
	}
	
}
