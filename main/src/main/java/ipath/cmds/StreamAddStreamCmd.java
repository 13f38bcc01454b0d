/*
 * Adds one or more streams on a server and keeps the streams the server hands back. execute stores
 * the server handle and streams, then calls runCommand. processCommand sends them in one
 * StreamAPI.addStreams call and splits the mixed result: Stream objects go to new_members and
 * CommandError objects to the inherited errors. It then queues a GeneralCommandRsp on the Swing
 * event thread. Callers read the created streams afterwards through getReturnedObjects or
 * getReturnedObject.
 */
package ipath.cmds;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import project.api.StreamAPI;
import project.api.data.CommandError;
import project.api.data.Stream;

/**
 * Add one or more streams
 * 
 *
 */
public class StreamAddStreamCmd extends CmdBase {
	private String command_statement = "Adding stream(s) ...";
	private String error_statement = "Error adding stream(s)! See details for more information!";
	private ArrayList<Stream> members = new ArrayList<Stream>();
	private ArrayList<Stream> new_members = new ArrayList<Stream>();
	
	public StreamAddStreamCmd(boolean wait){
		super(wait);
	}
	
	public StreamAddStreamCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait){
		super(parent, closeOnError, closeOnSuccess, wait);
	}
	
	public void execute(int serverHandle, Stream stream){
		server = serverHandle;
		members.add(stream);
		runCommand();
	}
	
	public void execute(int serverHandle, ArrayList<Stream> streamList){
		server = serverHandle;
		members = streamList;
		runCommand();
	}
	
	@Override
	public void processCommand() {
		this.startWaitCursor(command_statement);
		
		StreamAPI sApi = new StreamAPI();
		// The raw list mixes created streams and errors; for example [stream A, error E, stream B]
		// yields new_members [A, B] and one added error, and elements of any other type are
		// dropped.
		ArrayList return_values = sApi.addStreams(server, members);
		Iterator it = return_values.iterator();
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
		// In that example this returns A; with nothing created it returns null instead of failing
		// on get(0).
		if(this.new_members.isEmpty())
			return null;
		return this.new_members.get(0);
	}

}
