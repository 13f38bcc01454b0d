/*
 * Copies one or more existing streams on a server into new streams and keeps the copies. execute
 * stores the server handle and source streams and calls runCommand. processCommand passes them to
 * StreamAPI.copyStreams and sorts the mixed result: Stream objects go into new_members and
 * CommandError objects into the inherited errors. It then queues a GeneralCommandRsp on the Swing
 * event thread, stops the wait cursor and disposes of the parent.
 */
package ipath.cmds;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import project.api.StreamAPI;
import project.api.data.CommandError;
import project.api.data.Stream;

/**
 * Copy one or more streams
 * 
 *
 */
public class StreamCopyStreamCmd extends CmdBase {
	private String command_statement = "Adding stream(s) ...";
	private String error_statement = "Error adding stream(s)! See details for more information!";
	private ArrayList<Stream> members = new ArrayList<Stream>();
	private ArrayList<Stream> new_members = new ArrayList<Stream>();
	
	public StreamCopyStreamCmd(boolean wait){
		super(wait);
	}
	
	public StreamCopyStreamCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait){
		super(parent, closeOnError, closeOnSuccess, wait);
	}
	
	public void execute(int serverHandle, Stream stream){
		server = serverHandle;
		members.add(stream);
		runCommand();
	}
	
	/**
	 * Creates a new stream from an existing stream
	 * @param serverHandle
	 * @param streamList
	 */
	public void execute(int serverHandle, ArrayList<Stream> streamList){
		server = serverHandle;
		members = streamList;
		runCommand();
	}
	
	@Override
	public void processCommand() {
		this.startWaitCursor(command_statement);
		
		StreamAPI sApi = new StreamAPI();
		ArrayList return_values = sApi.copyStreams(server, members);
		Iterator it = return_values.iterator();
		// Elements that are neither Stream nor CommandError fall through both checks and are
		// dropped.
		while(it.hasNext()){
			Object obj = it.next();
			if(obj instanceof Stream)
				new_members.add((Stream)obj);
			else if (obj instanceof CommandError)
				errors.add((CommandError)obj);
		}
		
		SwingUtilities.invokeLater(new GeneralCommandRsp(this.parent_window, errors, error_statement));
		this.stopWaitCursor();
		this.disposeOfParent();
	}
	
	/**
	 * 
	 * @return ArrayList of the new streams added
	 */
	public ArrayList<Stream> getReturnedObjects(){
		return new_members;
	}
	
	/**
	 * 
	 * @return Stream or null if none exists
	 */
	public Stream getReturnedObject(){
		// When no copies came back, for instance because every result was a CommandError, this
		// returns null rather than calling get(0) on an empty list.
		if(this.new_members.isEmpty())
			return null;
		return this.new_members.get(0);
	}

}
