/*
 * Removes topology members through PacketAPI and reports the returned errors via
 * GeneralCommandRsp. Each execute call stores the server handle and members, then calls
 * runCommand; processCommand does the removal.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.PacketAPI;
import project.api.data.PacketMember;

public class PacketRemoveMemberCmd extends CmdBase
{
    private String command_statement = "Removing topology member(s) ...";
    private String error_statement = "Error removing topology member(s)! See details for more information!";
    private ArrayList<PacketMember> members = new ArrayList<PacketMember>();
    
    public PacketRemoveMemberCmd(boolean wait)
    {
        super(wait);
    }
    
    public PacketRemoveMemberCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
    {
        super(parent, closeOnError, closeOnSuccess, wait);
    }

    public void execute(int handle, PacketMember member)
    {
        this.server  = handle;
        // The member is added to the existing list, so repeated calls on one object send earlier
        // members again.
        members.add(member);
        runCommand();
    }
    
    public void execute(int handle, ArrayList<PacketMember> memberList)
    {
        this.server  = handle;
        // Uses the caller's own list as the member list.
        members    = memberList;
        runCommand();
    }
    
    public void processCommand()
    {
        startWaitCursor(command_statement);
        PacketAPI packetApi = new PacketAPI();
        errors = packetApi.removeMembers(this.server, members);
        // The response is queued with the error list before the cursor is stopped and the parent
        // disposed.
        SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));
        stopWaitCursor();
        disposeOfParent();
    }
}
