package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.EgressAPI;
import project.api.data.Egress;

/**
 * Provides a method to revise a list of destination groups in a thread.
 */
public class EgressReviseEgressCmd extends CmdBase
{
	String command_statememt = "Revising destination group(s) ...";
	String error_statement = "Error revising destination group(s)! See details for more information!";
	private ArrayList<Egress> egresses = new ArrayList<Egress>();
	
	/** 
	 * Instantiates a new Command object. 
	 */
	public EgressReviseEgressCmd(boolean wait)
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
	public EgressReviseEgressCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
    {
        super(parent,closeOnError,closeOnSuccess,wait);
    }//end constructor

	/**
	 * Appends to the existing list, so repeated calls on one instance revise earlier groups again.
	 */
	public void execute(int s, Egress m)
	{
		server = s;
		egresses.add(m);
		runCommand();		
	}
	
	public void execute(int s, ArrayList<Egress> m)
	{
		server = s;
		// Keeps the caller's list itself, not a copy, replacing anything added before.
		egresses = m;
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
		this.errors = groupApi.reviseEgresses(server, egresses);
		
		//Call run method in GeneralCommandRsp 
		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, this.errors, error_statement));
		
		//stop the wait cursor
		stopWaitCursor();
		
		disposeOfParent();
	}//end processCommand
	
}
