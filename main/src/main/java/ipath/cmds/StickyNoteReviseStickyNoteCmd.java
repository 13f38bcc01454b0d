/*
 * Revises one or more sticky notes on a server. Each execute overload records the server handle
 * and the notes, then calls runCommand. processCommand sends all of them in one
 * StickyNoteAPI.reviseNotes call and queues a GeneralCommandRsp with the returned errors on the
 * Swing event thread. It then stops the wait cursor and disposes of the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.StickyNoteAPI;
import project.api.data.StickyNote;

/**
 * Revise sticky note(s)
 * 
 */
public class StickyNoteReviseStickyNoteCmd extends CmdBase {
	private String command_statement = "Revising note ...";
	private String error_statement = "Error revising note! See details for more information!";
	private ArrayList<StickyNote> groups = new ArrayList<StickyNote>();
	
	public StickyNoteReviseStickyNoteCmd(boolean wait){
		super(wait);
	}
	
	public StickyNoteReviseStickyNoteCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait){
		super(parent, closeOnError, closeOnSuccess, wait);
	}
	
	public void execute(int serverHandle, StickyNote note){
		server = serverHandle;
		// Appends to the list this instance holds, so the note joins any added by earlier calls on
		// it.
		groups.add(note);
		runCommand();
	}
	
	public void execute(int serverHandle, ArrayList<StickyNote> noteList){
		server = serverHandle;
		// The caller's list itself is held, not a copy.
		groups = noteList;
		runCommand();
	}
	
	@Override
	public void processCommand() {
		this.startWaitCursor(command_statement);
		
		StickyNoteAPI api = new StickyNoteAPI();
		errors = api.reviseNotes(server, groups);
				
		SwingUtilities.invokeLater(new GeneralCommandRsp(this.parent_window, errors, error_statement));
		this.stopWaitCursor();
		this.disposeOfParent();
		
	}

}
