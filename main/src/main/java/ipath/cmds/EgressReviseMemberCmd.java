package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.EgressAPI;
import project.api.data.EgressMember;

/**
 * Provides a method to revise a list of destination locations in a thread.
 */
public class EgressReviseMemberCmd extends CmdBase
{
	private String command_statememt = "Revising destination group member(s) ...";
	private String error_statement = "Error revising destination group member(s)! See details for more information!";
	private ArrayList<EgressMember> members = new ArrayList<EgressMember>();
	private boolean notify = false;
	
	/** 
	 * Instantiates a new Command object. 
	 */
	public EgressReviseMemberCmd(boolean wait)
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
	public EgressReviseMemberCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
    {
        super(parent,closeOnError,closeOnSuccess,wait);
    }//end constructor

	/**
	 * Appends to the existing list, so repeated calls on one instance resend earlier members.
	 * notifyme applies to the whole batch.
	 */
	public void execute(int s, EgressMember m, boolean notifyme)
	{
		server = s;
		members.add(m);
		notify = notifyme;
		runCommand();		
	}
	
	/**Revises the destination location list on the server. 
	 * 
	 * @param 	s	the server handle
	 * @param	m   the destination location list
	 */
	public void execute(int s, ArrayList<EgressMember> m, boolean notifyme)
	{
		server = s;
		// Keeps the caller's list itself, not a copy, replacing anything added before.
		members = m;
		notify = notifyme;
		runCommand();		
	}

	/**This method gets run in the command thread.*/
	@Override
	public void processCommand()
	{
		//start wait cursor
		startWaitCursor(command_statememt);
		
		EgressAPI groupApi = new EgressAPI();
		
		// One notify flag is sent for every member in the batch.
		this.errors = groupApi.reviseMember(server, members, notify);
		
		//Call run method in GeneralCommandRsp 
		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, this.errors, error_statement));
		
		//stop the wait cursor
		stopWaitCursor();
		
		disposeOfParent();
	}//end processCommand
}
