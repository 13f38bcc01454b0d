/*
 * Revises one or more stream generators on a server. Each execute overload records the server
 * handle and generators before calling runCommand. processCommand sends the list in one
 * StreamGeneratorAPI.reviseStreamGenerators call and stores the returned errors. It queues a
 * GeneralCommandRsp with them on the Swing event thread before stopping the wait cursor and
 * disposing of the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.StreamGeneratorAPI;
import project.api.data.StreamGenerator;

/**
 * Revise one or more stream generators
 * 
 *
 */
public class StreamGeneratorReviseStreamGeneratorCmd extends CmdBase {
	private String command_statement = "Revising stream generator(s) ...";
	private String error_statement = "Error revising stream generator(s)! See details for more information!";
	private ArrayList<StreamGenerator> streamgens = new ArrayList<StreamGenerator>();
	
	public StreamGeneratorReviseStreamGeneratorCmd(boolean wait){
		super(wait);
	}
	
	public StreamGeneratorReviseStreamGeneratorCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait){
		super(parent, closeOnError, closeOnSuccess, wait);
	}
	
	public void execute(int serverHandle, StreamGenerator generator){
		server = serverHandle;
		streamgens.add(generator);
		runCommand();
	}
	
	public void execute(int serverHandle, ArrayList<StreamGenerator> generatorList){
		server = serverHandle;
		// Replaces the field with the caller's list, dropping any generator appended by an earlier
		// single-item call.
		streamgens = generatorList;
		runCommand();
	}
	
	@Override
	public void processCommand() {
		this.startWaitCursor(command_statement);
		
		StreamGeneratorAPI sApi = new StreamGeneratorAPI();
		errors = sApi.reviseStreamGenerators(server, streamgens);
		
		SwingUtilities.invokeLater(new GeneralCommandRsp(this.parent_window, errors, error_statement));
		this.stopWaitCursor();
		this.disposeOfParent();
	}
	
}
