package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.EgressAPI;
import project.api.data.Egress;

/**
 * Provides a method to delete a list of destination groups in a thread.
 */
public class EgressDeleteEgressCmd extends CmdBase
{
	String command_statememt = "Deleting destination group(s) ...";
	String error_statement = "Error deleting destination group(s)! See details for more information!";
	private ArrayList<Egress> egresses = new ArrayList<Egress>();
	
	/** 
	 * Instantiates a new Command object. 
	 */
	public EgressDeleteEgressCmd(boolean wait)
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
	public EgressDeleteEgressCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
    {
        super(parent,closeOnError,closeOnSuccess,wait);
    }//end constructor

	/**
	 * Appends to the existing list, so repeated calls on one instance delete earlier groups again.
	 */
	public void execute(int s, Egress m)
	{
		server = s;
		egresses.add(m);
		runCommand();
	}//end execute
	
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
		this.errors = groupApi.deleteEgresses(server, egresses);
		
		//Call run method in GeneralCommandRsp 
		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, this.errors, error_statement));
		
		//stop the wait cursor
		stopWaitCursor();
		
		disposeOfParent();
	}//end processCommand
	
}
