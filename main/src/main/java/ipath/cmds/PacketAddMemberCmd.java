/*
 * Adds topology members to a packet through the packet API for a server handle, following the same
 * execute, runCommand and processCommand pattern as the association command. processCommand keeps
 * the returned PacketMember objects and collects CommandErrors, posts the result to the event
 * thread, then stops the wait cursor and disposes of the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.PacketAPI;
import project.api.data.CommandError;
import project.api.data.PacketMember;

public class PacketAddMemberCmd extends CmdBase
{
	private String command_statement = "Adding topology member(s) ...";
	private String error_statement = "Error adding topology member(s)! See details for more information!";
	private ArrayList<PacketMember> members;
	private ArrayList<PacketMember> new_members;
	
	public PacketAddMemberCmd(boolean wait)
	{
		super(wait);
		
		this.members = new ArrayList<PacketMember>();
		this.new_members = new ArrayList<PacketMember>();
	}
	
	public PacketAddMemberCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
	{
		super(parent,closeOnError,closeOnSuccess,wait);
		
		this.members = new ArrayList<PacketMember>();
		this.new_members = new ArrayList<PacketMember>();
	}
	
	/**
	 * Appends to the member list, so repeated calls on one instance resend earlier members.
	 */
	public void execute(int s, PacketMember m)
	{
		this.server = s;
		this.members.add(m);
		this.runCommand();
	}
	
	public void execute(int s, ArrayList<PacketMember> m)
	{
		this.server = s;
		this.members = m;
		this.runCommand();
	}
	
	public void processCommand()
	{
		startWaitCursor(command_statement);
		PacketAPI packetApi = new PacketAPI();
		ArrayList return_values = packetApi.addMembers(server, members);
		
		for(Object obj : return_values)
		{
			if(obj instanceof PacketMember)
				this.new_members.add((PacketMember)obj);
			else if(obj instanceof CommandError)
				this.errors.add((CommandError)obj);
		}
		
		// A GeneralCommandRsp is queued even when no errors were collected.
		SwingUtilities.invokeLater(new GeneralCommandRsp(this.parent_window, this.errors, error_statement));
		stopWaitCursor();
		disposeOfParent();		
	}
	
	public ArrayList<PacketMember> getReturnedObjects()
	{
		return this.new_members;
	}
	
	public PacketMember getReturnedObject()
	{
		// Returns null when the API created no members.
		if(this.new_members.isEmpty())
			return null;
		else
			return this.new_members.get(0);
	}
}
