/*
 * Adds one or more members to streams on a server. Either execute overload stores the server
 * handle and members before calling runCommand. processCommand hands the whole list to
 * StreamAPI.addMembers and keeps the errors it returns. It queues a GeneralCommandRsp with those
 * errors on the Swing event thread, then stops the wait cursor and disposes of the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.StreamAPI;
import project.api.data.StreamMember;

/**
 * Add one or more stream members
 * 
 *
 */
public class StreamAddMemberCmd extends CmdBase {
	private String command_statement = "Adding stream member(s) ...";
	private String error_statement = "Error adding stream member(s)! See details for more information!";
	private ArrayList<StreamMember> members = new ArrayList<StreamMember>();
	
	public StreamAddMemberCmd(boolean wait){
		super(wait);
	}
	
	public StreamAddMemberCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait){
		super(parent, closeOnError, closeOnSuccess, wait);
	}
	
	public void execute(int serverHandle, StreamMember member){
		server = serverHandle;
		members.add(member);
		runCommand();
	}
	
	public void execute(int serverHandle, ArrayList<StreamMember> memberList){
		server = serverHandle;
		// The caller's list is held as is, not copied.
		members = memberList;
		runCommand();
	}
	
	@Override
	public void processCommand() {
		this.startWaitCursor(command_statement);
		
		StreamAPI streamApi = new StreamAPI();
		errors = streamApi.addMembers(server, members);
		
		SwingUtilities.invokeLater(new GeneralCommandRsp(this.parent_window, errors, error_statement));
		this.stopWaitCursor();
		this.disposeOfParent();
	}

}
