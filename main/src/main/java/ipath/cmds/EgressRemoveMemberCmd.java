package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.EgressAPI;
import project.api.data.EgressMember;

/**
 * Provides a method to remove a list of destination locations in a thread.
 */
public class EgressRemoveMemberCmd extends CmdBase
{
	String command_statememt = "Removing destination group member(s) ...";
	private String error_statement = "Error removing destination group member(s)! See details for more information!";
	private ArrayList<EgressMember> members = new ArrayList<EgressMember>();
	
	/** 
	 * Instantiates a new Command object. 
	 */
	public EgressRemoveMemberCmd(boolean wait)
    {
        super(wait);
    }//end constructor

	/** 
	 * Instantiates a new Command object. 
	 * 
	 * @param	parent  		the parent dialog that originated the command,
	 * 							whose life cycle is based on the command's success
	 * @param	closeOnError  	true if the parent should be closed on error, false otherwise
	 * @param	closeOnSuccess  true if the parent should be closed on success, false otherwise
	 */
	public EgressRemoveMemberCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
    {
        super(parent,closeOnError,closeOnSuccess,wait);
    }//end constructor

	/**
	 * Appends to the existing list, so repeated calls on one instance remove earlier members
	 * again.
	 */
	public void execute(int s, EgressMember m)
	{
		server = s;
		members.add(m);
		runCommand();		
	}//end execute
	
	
	/**Removes the destination location list from the server. 
	 * 
	 * @param 	s	the server handle
	 * @param	m   the destination location list
	 */
	public void execute(int s, ArrayList<EgressMember> m)
	{
		server = s;
		// Keeps the caller's list itself, not a copy, replacing anything added before.
		members = m;
		runCommand();		
	}

	/**This method gets run in the command thread.*/
	@Override
	public void processCommand()
	{
		//start wait cursor
		startWaitCursor(command_statememt);
		
		EgressAPI groupApi = new EgressAPI();
		// Replaces the error list with the API result for the whole batch.
		this.errors = groupApi.removeMembers(server, members);
		
		//Call run method in GeneralCommandRsp 
		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, this.errors, error_statement));
		
		//stop the wait cursor
		stopWaitCursor();
		
		disposeOfParent();
	}//end processCommand
}
