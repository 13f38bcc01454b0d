/*
 * Removes domain members on a server through DomainAPI.removeMembers. execute records the server
 * handle and member list and calls runCommand. processCommand stores the returned errors, queues a
 * GeneralCommandRsp with them, and then stops the wait cursor and disposes of the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.DomainAPI;
import project.api.data.DomainMember;

public class DomainRemoveDomainMemberCmd extends CmdBase
{
	String command_statememt = "Removing domain member(s) ...";
	private String error_statement = "Error removing domain member(s)! See details for more information!";
	private ArrayList<DomainMember> members = new ArrayList<DomainMember>();

	public DomainRemoveDomainMemberCmd(final boolean wait)
    {
        super(wait);
    }
	
	public DomainRemoveDomainMemberCmd(Object parent, final boolean closeOnError, final boolean closeOnSuccess, final boolean wait)
	{
		super(parent, closeOnError, closeOnSuccess, wait);
	}

	public void execute(final int s, final DomainMember m)
	{
		server = s;
		// Appends rather than replaces, so repeated calls on one instance accumulate members.
		members.add(m);
		runCommand();
	}

	public void execute(final int s, final ArrayList<DomainMember> m)
	{
		server = s;
		members = m;
		runCommand();
	}

	public void processCommand()
	{
		startWaitCursor(command_statememt);
		DomainAPI groupApi = new DomainAPI();
		errors = groupApi.removeMembers(server, members);

		// Report any errors on the event thread
		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));
		stopWaitCursor();
		disposeOfParent();
	}
}
