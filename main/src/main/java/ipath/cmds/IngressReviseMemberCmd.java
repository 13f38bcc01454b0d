/*
 * Revises one or more source group members on the server, passes along a notify flag, and reports
 * any errors to the user. Each execute overload sets the handle, members and notify before calling
 * runCommand. processCommand hands all three to reviseMember and queues a GeneralCommandRsp on the
 * Swing event thread. It then clears the wait cursor and disposes the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.IngressAPI;
import project.api.data.IngressMember;

public class IngressReviseMemberCmd extends CmdBase {
	private String command_statement = "Revising source group member(s) ...";
	private String error_statement = "Error revising source group member(s)! See details for more information!";

	private ArrayList<IngressMember> members = new ArrayList<IngressMember>();
	private boolean notify = false;

	public IngressReviseMemberCmd(boolean wait) {
		super(wait);
	}

	/**
	 * Sets the parent and dispose flags itself and takes no wait flag, so the base class
	 * no-argument constructor runs.
	 */
	public IngressReviseMemberCmd(Object parent, boolean closeOnError, boolean closeOnSuccess) {
		this.parent_window = parent;
		this.disposeOnError = closeOnError;
		this.disposeOnSuccess = closeOnSuccess;
	}

	public void execute(int serverHandle, IngressMember member, boolean notifyme) {
		server = serverHandle;
		members.add(member);
		notify = notifyme;
		runCommand();
	}

	public void execute(int serverHandle, ArrayList<IngressMember> memberList, boolean notifyme) {
		server = serverHandle;
		members = memberList;
		notify = notifyme;
		runCommand();
	}

	public void processCommand() {
		startWaitCursor(command_statement);

		IngressAPI groupApi = new IngressAPI();

		this.errors = groupApi.reviseMember(server, members, notify);

		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, this.errors, error_statement));

		stopWaitCursor();

		disposeOfParent();
	}
}
