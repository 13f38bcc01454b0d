/*
 * Adds domains on a server through DomainAPI. execute records the server handle and the domain
 * list and calls runCommand. processCommand sends the list, sorts the returned objects into
 * created domains and errors, queues a GeneralCommandRsp, stops the wait cursor and disposes of
 * the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.DomainAPI;
import project.api.data.CommandError;
import project.api.data.Domain;

public class DomainAddDomainCmd extends CmdBase
{
	private String command_statememt = "Adding domain(s) ...";
	private String error_statement = "Error domain(s)! See details for more information!";
	private ArrayList<Domain> members = new ArrayList<Domain>();
	private ArrayList<Domain> new_members = new ArrayList<Domain>();
	
	public DomainAddDomainCmd(final boolean wait)
    {
        super(wait);
    }
	
	public DomainAddDomainCmd(Object parent, final boolean closeOnError, final boolean closeOnSuccess, final boolean wait)
	{
		super(parent, closeOnError, closeOnSuccess, wait);
	}
	
	public void execute(final int s, final Domain m)
	{
		server = s;
		// Appends to the current list, so repeated calls on one instance accumulate domains; the
		// list overload keeps a reference to the caller's list instead.
		members.add(m);
		runCommand();
	}

	public void execute(final int s, final ArrayList<Domain> m)
	{
		server = s;
		members = m;
		runCommand();
	}

	public void processCommand()
	{
		ArrayList return_values;

		startWaitCursor(command_statememt);
		DomainAPI groupApi = new DomainAPI();

		// The API returns the created domains mixed with errors
		for (Object obj : return_values = groupApi.addDomains(server, members))
		{
			// Returned items that are neither Domain nor CommandError are dropped, and new_members
			// is never cleared.
			if (obj instanceof Domain)
			{
				new_members.add((Domain) obj);
			}
			else if (obj instanceof CommandError)
			{
				errors.add((CommandError) obj);
			}
		}

		// Report any errors on the event thread
		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));
		stopWaitCursor();
		disposeOfParent();
	}
	
	public ArrayList<Domain> getReturnedObjects()
	{
		return new_members;
	}
	
	public Domain getReturnedObject()
	{
		if (new_members.isEmpty())
			return null;
		return new_members.get(0);
	}
}
