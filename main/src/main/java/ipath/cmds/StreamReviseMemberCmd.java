/*
 * Revises one or more stream members on a server, with a flag passed along to the API. Each
 * execute overload stores the server handle, members and notify flag before calling runCommand.
 * processCommand forwards all three to StreamAPI.reviseMembers and keeps the returned errors. It
 * queues a GeneralCommandRsp on the Swing event thread, then stops the wait cursor and disposes of
 * the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.StreamAPI;
import project.api.data.StreamMember;

/**
 * Revise one or more stream members
 * 
 *
 */
public class StreamReviseMemberCmd extends CmdBase {
	private String command_statement = "Revising stream member(s) ...";
	private String error_statement = "Error revising stream member(s)! See details for more information!";
	private ArrayList<StreamMember> members = new ArrayList<StreamMember>();
	/**
	 * Starts false and is overwritten by every execute call.
	 */
	private boolean notify = false;
	
	public StreamReviseMemberCmd(boolean wait){
		super(wait);
	}
	
	public StreamReviseMemberCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait){
		super(parent, closeOnError, closeOnSuccess, wait);
	}
	
	public void execute(int serverHandle, StreamMember member, boolean notifyme){
		server = serverHandle;
		members.add(member);
		notify = notifyme;
		runCommand();
	}
	
	public void execute(int serverHandle, ArrayList<StreamMember> memberList, boolean notifyme){
		server = serverHandle;
		members = memberList;
		notify = notifyme;
		runCommand();
	}
	
	@Override
	public void processCommand() {
		this.startWaitCursor(command_statement);
		
		StreamAPI sApi = new StreamAPI();
		errors = sApi.reviseMembers(server, members, notify);
		
		SwingUtilities.invokeLater(new GeneralCommandRsp(this.parent_window, errors, error_statement));
		this.stopWaitCursor();
		this.disposeOfParent();
	}

}
