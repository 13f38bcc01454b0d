package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.ThresholdApi;
import project.api.data.CommandError;
import project.api.data.Threshold;

/**
 * Adds one or more thresholds on a server and collects what comes back. Either execute stores the
 * server handle and members and hands off to runCommand. processCommand calls the threshold API
 * and sorts the returned Threshold objects into new_members and CommandError objects into errors;
 * it ignores other types. A GeneralCommandRsp is always posted with the errors, then the wait
 * cursor stops and disposeOfParent is called.
 */
public class ThresholdAddThresholdCmd extends CmdBase {

	private String command_statememt = "Adding threshold(s) ...";
	private String error_statement = "Error adding threshold(s)! See details for more information!";
	
	private ArrayList<Threshold> members = new ArrayList<Threshold>();
	private ArrayList<Threshold> new_members = new ArrayList<Threshold>();
	
	public ThresholdAddThresholdCmd(boolean wait)
	{
		super(wait);
	}
	
	public ThresholdAddThresholdCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
	{
		super(parent, closeOnError, closeOnSuccess, wait);
	}

	public void execute(int serverHandle, Threshold member) 
	{
		this.server = serverHandle;
		// The single-member form appends, so repeated calls on one instance send earlier members
		// again. The list form replaces the member list with the caller's list.
		members.add(member);
		
		this.runCommand();
	}
	
	public void execute(int serverHandle, ArrayList<Threshold>memberList) 
	{
		this.server = serverHandle;
		this.members = memberList;
		
		this.runCommand();
	}
	
	@Override
	public void processCommand() {
    	
		this.startWaitCursor(command_statememt);
    	
    	ThresholdApi thresholdApi = new ThresholdApi();
		
    	ArrayList return_values = thresholdApi.addThresholds(server, members);
    	for (Object obj : return_values) {
    		if (obj instanceof Threshold) {
    			new_members.add((Threshold)obj);
    		}
    		else if (obj instanceof CommandError) {
    			errors.add((CommandError)obj);
    		}
    	}
    	    	    	
    	SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));
		this.stopWaitCursor();
    	this.disposeOfParent();

	}

	public ArrayList<Threshold> getReturnedObjects() 
	{
		return new_members;
	}
	
	public Threshold getReturnedObject()
	{
		// Returns null when nothing came back as a Threshold; otherwise returns the first one.
		if (new_members.isEmpty())
			return null;
		else 
			return new_members.get(0);
	}

}
