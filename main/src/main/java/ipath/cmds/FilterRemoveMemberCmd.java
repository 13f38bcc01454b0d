/*
 * Removes filter members on a server through FilterAPI. execute records the server handle and
 * members, then calls runCommand. processCommand makes one removeMembers call and stores its
 * errors in the inherited errors field. It hands them to a GeneralCommandRsp queued on the event
 * thread, then calls stopWaitCursor and disposeOfParent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.FilterAPI;
import project.api.data.FilterMember;

public class FilterRemoveMemberCmd extends CmdBase {

	public FilterRemoveMemberCmd(boolean runThread) {
		super(runThread);
	}
	
	public FilterRemoveMemberCmd(Object window, boolean errorTermination, boolean successTermination, boolean runThread) {
		super(window, errorTermination, successTermination, runThread);
	}

	public void execute( int serverHandle, FilterMember filterMbr) {
		server = serverHandle;
		members.add(filterMbr);
		this.runCommand();
	}
	
	public void execute( int serverHandle, ArrayList<FilterMember> filterMbrs) {
		server = serverHandle;
		// The caller's list is kept by reference, so changing it before processCommand runs
		// changes what is sent.
		members = filterMbrs;
		this.runCommand();
	}

	// Procedure to remove filter members 
	public void processCommand() {
		this.startWaitCursor(command_statement);
		FilterAPI filterApi = new FilterAPI();
		
		// Remove the filter members
		errors = filterApi.removeMembers( server, members );
		
		// Process any errors
		SwingUtilities.invokeLater(new GeneralCommandRsp( parent_window, errors, error_statement ));

		this.stopWaitCursor();
		this.disposeOfParent();
	}

	// Data members
	private String command_statement = "Removing filter member(s) ...";
	private String error_statement = "Error removing filter member(s)! See details for more information!";
	private ArrayList<FilterMember> members = new ArrayList<FilterMember>();
}
