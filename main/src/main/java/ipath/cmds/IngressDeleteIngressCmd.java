/*
 * Deletes one or more source groups on the server and reports any errors to the user. Each execute
 * overload sets the server handle and the ingresses list, then calls runCommand. processCommand
 * shows a wait cursor and replaces errors with what deleteIngresses returns. It then posts a
 * GeneralCommandRsp to the Swing event thread, clears the cursor and disposes the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.IngressAPI;
import project.api.data.Ingress;

public class IngressDeleteIngressCmd extends CmdBase {
	private String command_statement = "Deleting source group(s) ...";
	private String error_statement = "Error deleting source group(s)! See details for more information!";

	/**
	 * Holds the groups to delete.
	 */
	private ArrayList<Ingress> ingresses = new ArrayList<Ingress>();

	public IngressDeleteIngressCmd(boolean wait) {
		super(wait);
	}

	public IngressDeleteIngressCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait) {
		super(parent, closeOnError, closeOnSuccess, wait);
	}

	public void execute(int serverHandle, Ingress ingress) {
		server = serverHandle;
		ingresses.add(ingress);
		runCommand();
	}

	public void execute(int serverHandle, ArrayList<Ingress> ingressList) {
		server = serverHandle;
		ingresses = ingressList;
		runCommand();
	}

	public void processCommand() {
		startWaitCursor(command_statement);

		IngressAPI groupApi = new IngressAPI();

		this.errors = groupApi.deleteIngresses(server, ingresses);

		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, this.errors, error_statement));

		stopWaitCursor();

		disposeOfParent();
	}
}
