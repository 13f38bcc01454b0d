/*
 * Deletes domains on a server through DomainAPI.deleteDomains. execute records the server handle
 * and domain list and calls runCommand. processCommand stores the returned errors, queues a
 * GeneralCommandRsp with them, then stops the wait cursor and disposes of the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.DomainAPI;
import project.api.data.Domain;

public class DomainDeleteDomainCmd extends CmdBase
{
	String command_statememt = "Deleting domain(s) ...";
	String error_statement = "Error deleting domain(s)! See details for more information!";
	private ArrayList<Domain> domains = new ArrayList<Domain>();

	public DomainDeleteDomainCmd(final boolean wait)
    {
        super(wait);
    }
	
	public DomainDeleteDomainCmd(Object parent, final boolean closeOnError, final boolean closeOnSuccess, final boolean wait)
	{
		super(parent, closeOnError, closeOnSuccess, wait);
	}

	public void execute(final int s, final Domain m)
	{
		server = s;
		// Appends rather than replaces, so repeated calls on one instance accumulate domains.
		this.domains.add(m);
		runCommand();
	}

	public void execute(final int s, final ArrayList<Domain> m)
	{
		server = s;
		domains = m;
		runCommand();
	}

	public void processCommand()
	{
		startWaitCursor(command_statememt);
		DomainAPI groupApi = new DomainAPI();
		errors = groupApi.deleteDomains(server, domains);

		// Report any errors on the event thread
		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors,
				error_statement));
		stopWaitCursor();
		disposeOfParent();
	}
}
