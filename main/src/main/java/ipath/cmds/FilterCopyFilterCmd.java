/*
 * Copies one or more filters on a server through FilterAPI and keeps the copies the server
 * returns. execute records the server handle and source filters and calls runCommand.
 * processCommand then sorts the returned list into new Filter objects and CommandError entries,
 * and posts the errors to a GeneralCommandRsp on the event thread. It finishes with stopWaitCursor
 * and disposeOfParent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.FilterAPI;
import project.api.data.CommandError;
import project.api.data.Filter;

public class FilterCopyFilterCmd extends CmdBase {
	public FilterCopyFilterCmd(boolean runThread) {
		super(runThread);
	}
	
	public FilterCopyFilterCmd(Object window, boolean errorTermination, boolean successTermination, boolean runThread) {
		super(window, errorTermination, successTermination, runThread);
	}

	public void execute( int serverHandle, Filter filterMbr) {
		server = serverHandle;
		// Adds to whatever the list already holds, so a reused instance copies earlier filters
		// again.
		members.add(filterMbr);
		this.runCommand();
	}

	public void execute( int serverHandle, ArrayList<Filter> filterMbrs) {
		server = serverHandle;
		// The caller's list object is kept and used directly.
		members = filterMbrs;
		this.runCommand();
	}

	// Procedure to copy filter 
	public void processCommand() {
		this.startWaitCursor(command_statement);
		FilterAPI filterApi = new FilterAPI();
		Object obj;
		
		// Copy the filter
		ArrayList return_values = filterApi.copyFilters( server, members );
		
		// Separate the different object types
		for(Object return_value : return_values)
		{
			obj = return_value;
			// Results of any other type are ignored.
			if(obj instanceof Filter ) {
				new_members.add((Filter) obj);
			} else if(obj instanceof CommandError) {
				errors.add((CommandError) obj);
			}
		}
		
		// Process any errors
		SwingUtilities.invokeLater(new GeneralCommandRsp( parent_window, errors, error_statement ));

		this.stopWaitCursor();
		this.disposeOfParent();
	}
	
	public ArrayList<Filter> getReturnedObjects() {
		return new_members;
	}
	
	public Filter getReturnedObject() {
		// Null both before processCommand has run and when no Filter came back.
		if(new_members.isEmpty()) {
			return null;
		} else {
			return new_members.get(0);
		}
	}

	// Data members
	private String command_statement = "Adding filter(s) ...";
	private String error_statement = "Error adding flter(s)! See details for more information!";
	private ArrayList<Filter> members = new ArrayList<Filter>();
	private ArrayList<Filter> new_members = new ArrayList<Filter>();
}
