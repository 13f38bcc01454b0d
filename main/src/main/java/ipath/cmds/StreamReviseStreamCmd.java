/*
 * Revises one or more streams on a server. Each execute overload stores the server handle and
 * streams, then calls runCommand. processCommand sends them in one StreamAPI.reviseStreams call
 * and keeps the returned errors. It queues a GeneralCommandRsp with them on the Swing event
 * thread, then stops the wait cursor and disposes of the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.StreamAPI;
import project.api.data.Stream;

/**
 * Revise one or more streams
 * 
 *
 */
public class StreamReviseStreamCmd extends CmdBase {
	private String command_statement = "Revising stream(s) ...";
	private String error_statement = "Error revising stream(s)! See details for more information!";
	private ArrayList<Stream> streams = new ArrayList<Stream>();
	
	public StreamReviseStreamCmd(boolean wait){
		super(wait);
	}
	
	public StreamReviseStreamCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait){
		super(parent, closeOnError, closeOnSuccess, wait);
	}
	
	public void execute(int serverHandle, Stream stream){
		server = serverHandle;
		streams.add(stream);
		runCommand();
	}
	
	public void execute(int serverHandle, ArrayList<Stream> streamList){
		server = serverHandle;
		// The caller's list is used directly, not copied.
		streams = streamList;
		runCommand();
	}
	
	@Override
	public void processCommand() {
		this.startWaitCursor(command_statement);
		
		StreamAPI sApi = new StreamAPI();
		errors = sApi.reviseStreams(server, streams);
		
		SwingUtilities.invokeLater(new GeneralCommandRsp(this.parent_window, errors, error_statement));
		this.stopWaitCursor();
		this.disposeOfParent();
	}
	
}
