/*
 * Adds members to connection groups on the server through GroupAPI.addMember and reports the
 * result. An execute overload stores the server handle and the members, then calls runCommand.
 * processCommand replaces the errors field with the API's result and queues a GeneralCommandRsp
 * with it, then stops the wait cursor and disposes of the parent.
 */
package ipath.cmds;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import project.api.GroupAPI;
import project.api.data.GroupMember;

public class GroupAddMemberCmd extends CmdBase {

    private String command_statement = "Adding connection group member(s) ..."; 
    private String error_statement = "Error adding connection group member(s)! "
        + "See details for more information!"; 
    /**
     * A CopyOnWriteArrayList copies its array on each add, so any iteration over it sees a fixed
     * snapshot.
     */
    private CopyOnWriteArrayList<GroupMember> members = 
        new CopyOnWriteArrayList<GroupMember>();

    public GroupAddMemberCmd(boolean wait) {
        super(wait);
    }

    public GroupAddMemberCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait) {
        super(parent, closeOnError, closeOnSuccess, wait);
    }

    public void execute(int serverHandle, GroupMember member) {
        server = serverHandle;
        members.add(member);
        runCommand();
    }

    public void execute(int serverHandle, CopyOnWriteArrayList<GroupMember> memberList) {
        server = serverHandle;
        members = memberList;
        runCommand();
    }

    @Override
    public void processCommand() {
        startWaitCursor(command_statement);
        GroupAPI groupApi = new GroupAPI(); 
        errors = groupApi.addMember(server, members);

        SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors,
                    error_statement));
        stopWaitCursor();
        disposeOfParent();
    }
}
