/*
 * Adds one or more stream generators on a server and keeps the generators returned for them.
 * execute stores the server handle and generators and calls runCommand. processCommand makes one
 * StreamGeneratorAPI.addStreamGenerators call, then walks the mixed result list, placing
 * StreamGenerator objects in new_members and CommandError objects in the inherited errors. It then
 * queues a GeneralCommandRsp on the Swing event thread, stops the wait cursor and disposes of the
 * parent. Callers read results through the two getters.
 */
package ipath.cmds;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import project.api.StreamGeneratorAPI;
import project.api.data.CommandError;
import project.api.data.StreamGenerator;

/**
 * Add one or more stream generators
 * 
 *
 */
public class StreamGeneratorAddStreamGeneratorCmd extends CmdBase {
	private String command_statement = "Adding stream generator(s) ...";
	private String error_statement = "Error adding stream generator(s)! See details for more information!";
	private ArrayList<StreamGenerator> members = new ArrayList<StreamGenerator>();
	private ArrayList<StreamGenerator> new_members = new ArrayList<StreamGenerator>();
	
	public StreamGeneratorAddStreamGeneratorCmd(boolean wait){
		super(wait);
	}
	
	public StreamGeneratorAddStreamGeneratorCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait){
		super(parent, closeOnError, closeOnSuccess, wait);
	}
	
	public void execute(int serverHandle, StreamGenerator generator){
		server = serverHandle;
		members.add(generator);
		runCommand();
	}
	
	public void execute(int serverHandle, ArrayList<StreamGenerator> generatorList){
		server = serverHandle;
		members = generatorList;
		runCommand();
	}
	
	@Override
	public void processCommand() {
		this.startWaitCursor(command_statement);
		
		StreamGeneratorAPI sApi = new StreamGeneratorAPI();
		ArrayList return_values = sApi.addStreamGenerators(server, members);
		// For a result of [error E, generator G], errors gains E and new_members becomes [G];
		// other element types are ignored.
		Iterator it = return_values.iterator();
		while(it.hasNext()){
			Object obj = it.next();
			if(obj instanceof StreamGenerator)
				new_members.add((StreamGenerator)obj);
			else if (obj instanceof CommandError)
				errors.add((CommandError)obj);
		}
		
		SwingUtilities.invokeLater(new GeneralCommandRsp(this.parent_window, errors, error_statement));
		this.stopWaitCursor();
		this.disposeOfParent();
	}
	
	/**
	 * 
	 * @return ArrayList of the new stream generators added
	 */
	public ArrayList<StreamGenerator> getReturnedObjects(){
		return new_members;
	}
	
	/**
	 * 
	 * @return StreamGenerator or null if none exists
	 */
	public StreamGenerator getReturnedObject(){
		// Returns the first created generator, G in that example, or null when none came back.
		if(this.new_members.isEmpty())
			return null;
		return this.new_members.get(0);
	}

}
