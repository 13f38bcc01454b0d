/*
 * Revises filter members on a server through FilterAPI. execute stores the server handle, the
 * members and a port-notify flag, then calls runCommand. processCommand passes all three to
 * reviseMembers and keeps its errors in the inherited errors field. It shows them through a
 * GeneralCommandRsp queued on the event thread, then calls stopWaitCursor and disposeOfParent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.FilterAPI;
import project.api.data.FilterMember;

public class FilterReviseMemberCmd extends CmdBase {

	public FilterReviseMemberCmd(boolean runThread) {
		super(runThread);
	}
	
	public FilterReviseMemberCmd(Object window, boolean errorTermination, boolean successTermination, boolean runThread) {
		super(window, errorTermination, successTermination, runThread);
	}

	public void execute( int serverHandle, FilterMember filterMbr, boolean setPortNotify) {
		server = serverHandle;
		members.add(filterMbr);
		// The flag from the latest execute call applies to every member in the list, including
		// members appended by earlier calls.
		notify = setPortNotify;
		this.runCommand();
	}
	
	public void execute( int serverHandle, ArrayList<FilterMember> filterMbrs, boolean setPortNotify) {
		server = serverHandle;
		members = filterMbrs;
		notify = setPortNotify;
		this.runCommand();
	}

	// Procedure to revise filter members 
	public void processCommand() {
		this.startWaitCursor(command_statement);
		FilterAPI filterApi = new FilterAPI();
		
		// Revise the filter members
		errors = filterApi.reviseMembers( server, members, notify );
		
		// Process any errors
		SwingUtilities.invokeLater(new GeneralCommandRsp( parent_window, errors, error_statement ));

		this.stopWaitCursor();
		this.disposeOfParent();
	}

	// Data members
	private String command_statement = "Revising filter member(s) ...";
	private String error_statement = "Error revising filter member(s)! See details for more information!";
	private ArrayList<FilterMember> members = new ArrayList<FilterMember>();
	private boolean notify = false;
}
