package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.ThresholdApi;
import project.api.data.Threshold;

/**
 * Removes one or more thresholds from a server. execute stores the server handle and members.
 * processCommand then shows the wait cursor, takes the API's result as the errors list, posts a
 * GeneralCommandRsp, stops the cursor and calls disposeOfParent.
 */
public class ThresholdDeleteThresholdCmd extends CmdBase {

	String command_statememt = "Removing threshold(s) ...";
	private String error_statement = "Error removing threshold(s)! See details for more information!";
	
	private ArrayList<Threshold> members = new ArrayList<Threshold>();
	
	public ThresholdDeleteThresholdCmd(boolean wait)
	{
		super(wait);
	}
	
	public ThresholdDeleteThresholdCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
	{
		super(parent, closeOnError, closeOnSuccess, wait);
	}

	public void execute(int serverHandle, Threshold member) 
	{
		this.server = serverHandle;
		// The single form appends to members, while the list form replaces it with the caller's
		// list.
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
		
    	errors = thresholdApi.deleteThresholds(server, members);
    	
    	SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));
		this.stopWaitCursor();
    	this.disposeOfParent();

	}

}
