/*
 * Revises connection group members on the server through GroupAPI.reviseMember, passing a notify
 * flag along with them. An execute overload records the server handle, the members and the flag
 * before calling runCommand. processCommand stores the returned errors and queues a
 * GeneralCommandRsp to report them.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.GroupAPI;
import project.api.data.GroupMember;

public class GroupReviseMemberCmd extends CmdBase {

    private String command_statement = "Revising connection group member(s) ..."; 
    String error_statement = "Error revising connection group member(s)! "
        + "See details for more information!"; 
    private ArrayList<GroupMember> members = new ArrayList<GroupMember>();
    /**
     * Set by each execute call before runCommand, so processCommand sends the flag from the latest
     * call.
     */
    private boolean notify = false;

    public GroupReviseMemberCmd(boolean wait) {
        super(wait);
    }

    public GroupReviseMemberCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait) {
        super(parent, closeOnError, closeOnSuccess, wait);
    }

    public void execute(int serverHandle, GroupMember member, boolean notifyme) {
        server = serverHandle;
        // Appends to the members list, so a repeat call also sends the earlier members again.
        members.add(member);
        notify = notifyme;
        runCommand();
    }

    public void execute(int serverHandle, ArrayList<GroupMember> memberList, boolean notifyme) {
        server = serverHandle;
        members = memberList;
        notify = notifyme;
        runCommand();
    }

    @Override
    public void processCommand() {
        startWaitCursor(command_statement);
        GroupAPI groupApi = new GroupAPI(); 
        errors = groupApi.reviseMember(server, members, notify);

        SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors,
                    error_statement));
        stopWaitCursor();
        disposeOfParent();

    }
}
