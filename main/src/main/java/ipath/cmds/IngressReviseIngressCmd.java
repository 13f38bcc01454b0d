/*
 * Revises one or more source groups on the server and reports any errors to the user. Each execute
 * overload sets the server handle and group list before calling runCommand. processCommand shows a
 * wait cursor and replaces errors with the result of reviseIngresses. It then posts a
 * GeneralCommandRsp to the Swing event thread, clears the cursor and disposes the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.IngressAPI;
import project.api.data.Ingress;

public class IngressReviseIngressCmd extends CmdBase {
	private String command_statement = "Revising source group(s) ...";
	private String error_statement = "Error revising source group(s)! See details for more information!";

	private ArrayList<Ingress> members = new ArrayList<Ingress>();

	public IngressReviseIngressCmd(boolean wait) {
		super(wait);
	}

	public IngressReviseIngressCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait) {
		super(parent, closeOnError, closeOnSuccess, wait);
	}

	public void execute(int serverHandle, Ingress ingress) {
		server = serverHandle;
		members.add(ingress);
		runCommand();
	}

	public void execute(int serverHandle, ArrayList<Ingress> ingressList) {
		server = serverHandle;
		members = ingressList;
		runCommand();
	}

	public void processCommand() {
		startWaitCursor(command_statement);

		IngressAPI groupApi = new IngressAPI();

		this.errors = groupApi.reviseIngresses(server, members);

		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, this.errors, error_statement));

		stopWaitCursor();

		disposeOfParent();
	}
}
