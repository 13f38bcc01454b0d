/*
 * Creates one or more source groups on the server and keeps the groups it returns. Either execute
 * overload sets the handle and the request list, then calls runCommand. processCommand sorts the
 * mixed API result into created groups and errors, and queues a GeneralCommandRsp on the Swing
 * event thread. It then clears the wait cursor and disposes the parent, after which the getters
 * read the created groups.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.IngressAPI;
import project.api.data.CommandError;
import project.api.data.Ingress;

public class IngressAddIngressCmd extends CmdBase {
	private String command_statement = "Adding source group(s) ...";
	private String error_statement = "Error adding source group(s)! See details for more information!";

	private ArrayList<Ingress> members = new ArrayList<Ingress>();
	private ArrayList<Ingress> new_members = new ArrayList<Ingress>();

	public IngressAddIngressCmd(boolean wait) {
		super(wait);
	}

	public IngressAddIngressCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait) {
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

		// The result mixes created groups and errors
		ArrayList return_values = groupApi.addIngresses(server, members);
		// Items of any other type are dropped. Example: a result of [group A, error E, group B]
		// gives new_members [A, B] and adds E to errors.
		for (Object obj : return_values) {
			if (obj instanceof Ingress) {
				new_members.add((Ingress) obj);
			} else if (obj instanceof CommandError) {
				errors.add((CommandError) obj);
			}
		}

		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, this.errors, error_statement));

		stopWaitCursor();

		disposeOfParent();
	}

	public ArrayList<Ingress> getReturnedObjects() {
		return new_members;
	}

	public Ingress getReturnedObject() {
		if (new_members.isEmpty()) {
			return null;
		}

		return new_members.get(0);
	}
}
