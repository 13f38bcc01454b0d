/*
 * Deletes one or more streams on a server. Either execute overload stores the server handle and
 * streams, then calls runCommand. processCommand passes the list to StreamAPI.deleteStream in one
 * call and keeps the returned errors. It queues a GeneralCommandRsp with them on the Swing event
 * thread, then stops the wait cursor and disposes of the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.StreamAPI;
import project.api.data.Stream;

/**
 * Delete one or more streams
 * 
 *
 */
public class StreamDeleteStreamCmd extends CmdBase {
	private String command_statement = "Deleting stream(s) ...";
	private String error_statement = "Error deleting stream(s)! See details for more information!";
	private ArrayList<Stream> streams = new ArrayList<Stream>();
	
	public StreamDeleteStreamCmd(boolean wait){
		super(wait);
	}
	
	public StreamDeleteStreamCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait){
		super(parent, closeOnError, closeOnSuccess, wait);
	}
	
	public void execute(int serverHandle, Stream stream){
		server = serverHandle;
		// Appends to this instance's list, so repeated calls on the same instance accumulate
		// streams.
		streams.add(stream);
		runCommand();
	}
	
	public void execute(int serverHandle, ArrayList<Stream> streamList){
		server = serverHandle;
		streams = streamList;
		runCommand();
	}
	
	@Override
	public void processCommand() {
		this.startWaitCursor(command_statement);
		
		StreamAPI streamApi = new StreamAPI();
		errors = streamApi.deleteStream(server, streams);
		
		SwingUtilities.invokeLater(new GeneralCommandRsp(this.parent_window, errors, error_statement));
		this.stopWaitCursor();
		this.disposeOfParent();
	}
	
}
