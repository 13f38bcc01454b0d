/*
 * Removes one or more members from streams on a server. Either execute overload stores the server
 * handle and members and then calls runCommand. processCommand hands the list to
 * StreamAPI.removeMembers in one call and keeps the errors it returns. It queues a
 * GeneralCommandRsp with them on the Swing event thread, then stops the wait cursor and disposes
 * of the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.StreamAPI;
import project.api.data.StreamMember;

/**
 * Remove one or more stream members
 * 
 *
 */
public class StreamRemoveMemberCmd extends CmdBase {
	private String command_statement = "Removing stream member(s) ...";
	private String error_statement = "Error removing stream member(s)! See details for more information!";
	private ArrayList<StreamMember> members = new ArrayList<StreamMember>();
	
	public StreamRemoveMemberCmd(boolean wait){
		super(wait);
	}
	
	public StreamRemoveMemberCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait){
		super(parent, closeOnError, closeOnSuccess, wait);
	}
	
	public void execute(int serverHandle, StreamMember member){
		server = serverHandle;
		// Appends rather than replaces, so earlier members stay in the list.
		members.add(member);
		runCommand();
	}
	
	public void execute(int serverHandle, ArrayList<StreamMember> memberList){
		server = serverHandle;
		members = memberList;
		runCommand();
	}
	
	@Override
	public void processCommand() {
		this.startWaitCursor(command_statement);
		
		StreamAPI streamApi = new StreamAPI();
		errors = streamApi.removeMembers(server, members);
		
		SwingUtilities.invokeLater(new GeneralCommandRsp(this.parent_window, errors, error_statement));
		this.stopWaitCursor();
		this.disposeOfParent();
	}

}
