package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.EgressAPI;
import project.api.data.CommandError;
import project.api.data.Egress;

/**
 * Provides a method to add a list of destination groups in a thread.
 */
public class EgressAddEgressCmd extends CmdBase
{
	private String command_statememt = "Adding destination group(s) ...";
	private String error_statement = "Error adding destination group(s)! See details for more information!";
	private ArrayList<Egress> members = new ArrayList<Egress>();
	private ArrayList<Egress> new_members = new ArrayList<Egress>();
	
	/** 
	 * Instantiates a new Command object. 
	 */
	public EgressAddEgressCmd(boolean wait)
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
	public EgressAddEgressCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
    {
        super(parent,closeOnError,closeOnSuccess,wait);
    }//end constructor

	/**Adds a single destination to the server. 
	 * 
	 * @param 	s	the server handle
	 * @param	m	a destination group
	 */
	public void execute(int s, Egress m)
	{
		server = s;
		members.add(m);
		runCommand();		
	}
	
	public void execute(int s, ArrayList<Egress> m)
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
		// The result mixes created Egress objects and CommandError entries. Any other type is
		// ignored.
		ArrayList return_values = groupApi.addEgresses(server, members);
		
		for(Object obj: return_values)
		{
			if(obj instanceof Egress)
				new_members.add((Egress)obj);
			else if(obj instanceof CommandError)
				errors.add((CommandError) obj);
		}
		
		//Call run method in GeneralCommandRsp 
		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, this.errors, error_statement));
		
		//stop the wait cursor
		stopWaitCursor();
		
		disposeOfParent();
	}//end processCommand
	
	/**
	 * Empty until processCommand has run. It grows across runs, because it is never cleared.
	 */
	public ArrayList<Egress> getReturnedObjects()
	{
		return new_members;
	}//end getReturnedObjects
	
	/**
	 * Returns the first created group, or null when none were returned.
	 */
	public Egress getReturnedObject()
	{
		if(new_members.isEmpty())
			return null;
		else
			return new_members.get(0);
	}
}
