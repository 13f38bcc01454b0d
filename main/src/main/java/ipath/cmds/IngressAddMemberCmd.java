/*
 * Adds one or more members to source groups on the server and reports any errors to the user. Each
 * execute overload sets the server handle and member list before calling runCommand.
 * processCommand shows a wait cursor and replaces errors with the result of addMembers. It then
 * queues a GeneralCommandRsp on the Swing event thread, clears the cursor and disposes the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.IngressAPI;
import project.api.data.IngressMember;

public class IngressAddMemberCmd extends CmdBase {
	private String command_statement = "Adding source group member(s) ...";
	private String error_statement = "Error adding source group member(s)! See details for more information!";

	private ArrayList<IngressMember> members = new ArrayList<IngressMember>();

	public IngressAddMemberCmd(boolean wait) {
		super(wait);
	}

	public IngressAddMemberCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait) {
		super(parent, closeOnError, closeOnSuccess, wait);
	}

	public void execute(int serverHandle, IngressMember member) {
		server = serverHandle;
		members.add(member);
		runCommand();
	}

	public void execute(int serverHandle, ArrayList<IngressMember> memberList) {
		server = serverHandle;
		members = memberList;
		runCommand();
	}

	public void processCommand() {
		startWaitCursor(command_statement);

		IngressAPI groupApi = new IngressAPI();

		this.errors = groupApi.addMembers(server, members);

		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, this.errors, error_statement));

		stopWaitCursor();

		disposeOfParent();
	}
}
