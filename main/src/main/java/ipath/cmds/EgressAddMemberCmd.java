package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.EgressAPI;
import project.api.data.EgressMember;

/**
 * Provides a method to add a list of destination locations in a thread.
 */
public class EgressAddMemberCmd extends CmdBase
{
	private String command_statememt = "Adding destination group member(s) ...";
	private String error_statement = "Error adding destination member(s)! See details for more information!";
	private ArrayList<EgressMember> members = new ArrayList<EgressMember>();
	
	/** 
	 * Instantiates a new Command object. 
	 */
	public EgressAddMemberCmd(boolean wait)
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
	public EgressAddMemberCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
    {
        super(parent,closeOnError,closeOnSuccess,wait);
    }//end constructor

	/**Adds a single destination location to the server. 
	 * 
	 * @param 	s	the server handle
	 * @param	m	a destination location
	 */
	public void execute(int s, EgressMember m)
	{
		server = s;
		members.add(m);
		runCommand();		
	}
	
	/**Adds the destination location list to the server. 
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
		// Replaces the error list with whatever the API returns for the whole batch.
		this.errors = groupApi.addMembers(server, members);
		
		//Call run method in GeneralCommandRsp 
		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, this.errors, error_statement));
		
		//stop the wait cursor
		stopWaitCursor();
		
		disposeOfParent();
	}//end processCommand
	
}
