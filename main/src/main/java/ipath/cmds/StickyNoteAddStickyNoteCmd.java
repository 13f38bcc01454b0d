/*
 * Adds one or more sticky notes to a server. execute stores the server handle and the notes, then
 * calls runCommand. processCommand sends the notes through StickyNoteAPI.addNotes and sorts each
 * returned item into either the new notes or errors. It then queues a GeneralCommandRsp with the
 * errors, stops the wait cursor and disposes the parent. getReturnedObjects and getReturnedObject
 * expose the notes the server returned.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.StickyNoteAPI;
import project.api.data.CommandError;
import project.api.data.StickyNote;

public class StickyNoteAddStickyNoteCmd extends CmdBase {

	private String command_statement = "Adding note ...";
	private String error_statement = "Error adding note! See details for more information!";
	
	// The notes to be added
	private ArrayList<StickyNote> members = new ArrayList<StickyNote>();
	/**
	 * Filled only by processCommand with the StickyNote objects the server sends back.
	 */
	private ArrayList<StickyNote> new_members = new ArrayList<StickyNote>();
	

	public StickyNoteAddStickyNoteCmd(boolean wait) 
	{
		super(wait);
	}
	
	public StickyNoteAddStickyNoteCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
	{
		super(parent, closeOnError, closeOnSuccess, wait);
	}

	public void execute(int s, StickyNote m)
	{
		server = s;
		// The single-note overload appends to the list, so calling it twice on one command sends
		// both notes.
		members.add(m);
		
		runCommand();
	}
	
	public void execute(int s, ArrayList<StickyNote> m)
	{
		server = s;
		// The list overload replaces the list with the caller's own list instead of adding to it.
		members = m;
		
		runCommand();
	}

	@Override
	public void processCommand() 
	{
		startWaitCursor(command_statement);
		
		StickyNoteAPI noteApi = new StickyNoteAPI();
		ArrayList return_values = noteApi.addNotes(server, members);
		
		// Returned items that are neither a StickyNote nor a CommandError are ignored.
		for (Object obj : return_values)
		{
			if (obj instanceof StickyNote)
				new_members.add((StickyNote) obj);
			else if (obj instanceof CommandError)
				errors.add((CommandError) obj);
		}
		
		// run on the Swing thread
		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));
		
		stopWaitCursor();
		
		disposeOfParent();
		
	}

	public ArrayList<StickyNote> getReturnedObjects() 
	{
		return new_members;
	}

	/**
	 * Gives the first returned note, or null when none came back.
	 */
	public StickyNote getReturnedObject() 
	{
		if (new_members.isEmpty())
			return null;
		else
			return new_members.get(0);
	}

}
