/*
 * Adds domain members on a server through DomainAPI.addMembers and passes the copy flag given to
 * execute. execute records the server handle, flag and member list and calls runCommand.
 * processCommand replaces errors with the API result, queues a GeneralCommandRsp with it, stops
 * the wait cursor and disposes of the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.DomainAPI;
import project.api.data.DomainMember;

public class DomainAddDomainMemberCmd extends CmdBase
{
	private String command_statememt = "Adding domain member(s) ...";
	private String error_statement = "Error adding domain member(s)! See details for more information!";
	private ArrayList<DomainMember> members = new ArrayList<DomainMember>();
	private boolean modeCopy = false;

	public DomainAddDomainMemberCmd(final boolean wait)
    {
        super(wait);
    }
	
	public DomainAddDomainMemberCmd(Object parent, final boolean closeOnError, final boolean closeOnSuccess, final boolean wait)
	{
		super(parent, closeOnError, closeOnSuccess, wait);
	}
	
	public void execute(final int s, final DomainMember m, final boolean copy)
	{
		server = s;
		modeCopy = copy;
		// Appends to the existing list, so a second call on the same instance sends both members;
		// the list overload keeps the caller's list itself.
		members.add(m);
		runCommand();
	}

	public void execute(final int s, final ArrayList<DomainMember> m, final boolean copy)
	{
		server = s;
		members = m;
		modeCopy = copy;
		runCommand();
	}

	public void processCommand()
	{
		startWaitCursor(command_statememt);
		DomainAPI groupApi = new DomainAPI();
		errors = groupApi.addMembers(server, members, modeCopy);

		// Report any errors on the event thread
		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors,
				error_statement));
		stopWaitCursor();
		disposeOfParent();
	}
}
