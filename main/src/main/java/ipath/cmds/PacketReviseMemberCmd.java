/*
 * Revises topology members through PacketAPI, passing a notify flag, and reports the returned
 * errors via GeneralCommandRsp. Each execute call stores the handle, the members and the flag
 * before calling runCommand, and processCommand does the revision.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.PacketAPI;
import project.api.data.PacketMember;

public class PacketReviseMemberCmd extends CmdBase
{
    private String command_statement = "Revising topology member(s) ...";
    private String error_statement = "Error revising topology member(s)! See details for more information!";
    private ArrayList<PacketMember> members = new ArrayList<PacketMember>();
    /**
     * Forwarded unchanged to reviseMember; false until an execute call sets it.
     */
    private boolean notify = false;
    public PacketReviseMemberCmd(boolean wait)
    {
        super(wait);
    }
    
    public PacketReviseMemberCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
    {
        super(parent, closeOnError, closeOnSuccess, wait);
    }

    public void execute(int handle, PacketMember member, boolean notifyme)
    {
        this.server  = handle;
        // Appends to the list, so members from earlier calls on this object are revised again.
        members.add(member);
        notify       = notifyme;
        runCommand();
    }
    
    public void execute(int handle, ArrayList<PacketMember> memberList, boolean notifyme)
    {
        this.server  = handle;
        // Replaces the list with the caller's own list.
        members    = memberList;
        notify     = notifyme;
        runCommand();
    }
    
    public void processCommand()
    {
        startWaitCursor(command_statement);
        PacketAPI packetApi = new PacketAPI();
        // Stored in the inherited errors field, which the response receives.
        this.errors = packetApi.reviseMember(this.server, members, notify);
        SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, this.errors, error_statement));
        stopWaitCursor();
        disposeOfParent();
    }
}
