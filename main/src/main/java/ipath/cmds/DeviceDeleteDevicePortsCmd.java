package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.DeviceAPI;
import project.api.data.DeviceMember;

/**
 * A command class to deletes device ports
 */
public class DeviceDeleteDevicePortsCmd extends CmdBase {
	private String command_statement = "Deleting device ports(s) ...";
	private String error_statement = "Error deleting device port(s)! See details for more information!";
	/**
	 * Added to by execute(int, DeviceMember); replaced outright by execute(int, ArrayList).
	 */
	private ArrayList<DeviceMember> deviceMembers = new ArrayList<DeviceMember>();

	/**
	 * Class constructor.
	 *
	 * @param wait flag to indicate whether to wait after command's execution
	 */
	public DeviceDeleteDevicePortsCmd(boolean wait) {
		super(wait);
	}

	/**
	 * Alternative class constructor.
	 *
	 * @param parent parent object
	 * @param closeOnError flag to indicate whether to close parent object in case of error
	 * @param closeOnSuccess flag to indicate whether to close parent object upon successful execution
	 * @param wait flag to indicate whether to wait after command's execution
	 */
	public DeviceDeleteDevicePortsCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait) {
		super(parent, closeOnError, closeOnSuccess, wait);
	}

	/**
	 * Execute the command with a single device member.
	 *
	 * @param serverHandle IP server handle
	 * @param newMember device member to be deleted
	 */
	public void execute(int serverHandle, DeviceMember newMember) {
		this.server = serverHandle;
		// Appends to the existing list, so repeated calls on one instance also resend the members
		// given earlier.
		deviceMembers.add(newMember);
		runCommand();
	}

	/**
	 * Execute command with a list of device members.
	 *
	 * @param serverHandle IP server handle
	 * @param memberList device members to be deleted
	 */
	public void execute(int serverHandle, ArrayList<DeviceMember> memberList) {
		this.server = serverHandle;
		// Holds the caller's list object itself, so later changes by the caller are seen here.
		deviceMembers = memberList;
		runCommand();
	}

	/**
	 * Process the command.
	 */
	@Override
	public void processCommand() {
		startWaitCursor(command_statement);
		DeviceAPI deviceApi = new DeviceAPI();
		errors = deviceApi.deleteDeviceMembers(server, deviceMembers);
		// Queued on every run with the returned errors, before the cursor is stopped and the
		// parent is disposed.
		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));
		stopWaitCursor();
		disposeOfParent();
	}
}
