/*
 * Deletes filters on a server through FilterAPI. execute stores the server handle and filters and
 * calls runCommand. processCommand issues one deleteFilters call and keeps the returned errors in
 * the inherited errors field. It posts them to a GeneralCommandRsp on the event thread before
 * calling stopWaitCursor and disposeOfParent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.FilterAPI;
import project.api.data.Filter;

public class FilterDeleteFilterCmd extends CmdBase {

	public FilterDeleteFilterCmd(boolean runThread) {
		super(runThread);
	}
	
	public FilterDeleteFilterCmd(Object window, boolean errorTermination, boolean successTermination, boolean runThread) {
		super(window, errorTermination, successTermination, runThread);
	}

	public void execute( int serverHandle, Filter filterMbr) {
		server = serverHandle;
		// Appends, so a reused instance sends the earlier filters again as well.
		filters.add(filterMbr);
		this.runCommand();
	}

	public void execute( int serverHandle, ArrayList<Filter> filterMbrs) {
		server = serverHandle;
		filters = filterMbrs;
		this.runCommand();
	}

	// Procedure to delete filter 
	public void processCommand() {
		this.startWaitCursor(command_statement);
		FilterAPI filterApi = new FilterAPI();
		
		// Delete the filter
		errors = filterApi.deleteFilters( server, filters );
		
		// Process any errors
		SwingUtilities.invokeLater(new GeneralCommandRsp( parent_window, errors, error_statement ));

		this.stopWaitCursor();
		this.disposeOfParent();
	}

	// Data members
	private String command_statement = "Deleting filter(s) ...";
	private String error_statement = "Error deleting filter(s)! See details for more information!";
	private ArrayList<Filter> filters = new ArrayList<Filter>();
}
