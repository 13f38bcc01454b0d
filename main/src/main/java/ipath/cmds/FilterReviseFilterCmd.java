/*
 * Revises filters on a server through FilterAPI. An execute overload stores the server handle and
 * filters in groups and calls runCommand. processCommand sends one reviseFilters call and keeps
 * its errors in the inherited errors field. It posts them to a GeneralCommandRsp on the event
 * thread before calling stopWaitCursor and disposeOfParent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.FilterAPI;
import project.api.data.Filter;

public class FilterReviseFilterCmd extends CmdBase {

	public FilterReviseFilterCmd(boolean runThread) {
		super(runThread);
	}
	
	public FilterReviseFilterCmd(Object window, boolean errorTermination, boolean successTermination, boolean runThread) {
		super(window, errorTermination, successTermination, runThread);
	}

	public void execute( int serverHandle, Filter filterMbr) {
		server = serverHandle;
		// Appends to groups, so earlier filters stay in a reused instance.
		groups.add(filterMbr);
		this.runCommand();
	}

	public void execute( int serverHandle, ArrayList<Filter> filterMbrs) {
		server = serverHandle;
		groups = filterMbrs;
		this.runCommand();
	}

	// Procedure to revise filter 
	public void processCommand() {
		this.startWaitCursor(command_statement);
		FilterAPI filterApi = new FilterAPI();
		
		// Revise the filter
		errors = filterApi.reviseFilters( server, groups );
		
		// Process any errors
		SwingUtilities.invokeLater(new GeneralCommandRsp( parent_window, errors, error_statement ));

		this.stopWaitCursor();
		this.disposeOfParent();
	}

	// Data members
	private String command_statement = "Revising filter(s) ...";
	private String error_statement = "Error revising filter(s)! See details for more information!";
	private ArrayList<Filter> groups = new ArrayList<Filter>();
}
