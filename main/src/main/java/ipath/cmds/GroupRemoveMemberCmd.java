/*
 * Removes members from connection groups on the server through GroupAPI.removeMembers. Either
 * execute overload records the server handle and the members before calling runCommand.
 * processCommand then stores the returned errors and queues a GeneralCommandRsp with them, before
 * stopping the wait cursor and disposing of the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.GroupAPI;
import project.api.data.GroupMember;

public class GroupRemoveMemberCmd extends CmdBase {

    private String command_statement = "Removing connection group member(s) ..."; 
    private String error_statement = "Error removing connection group member(s)! "
        + "See details for more information!"; 
    private ArrayList<GroupMember> members = new ArrayList<GroupMember>();

    public GroupRemoveMemberCmd(boolean wait) {
        super(wait);
    }

    public GroupRemoveMemberCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait) {
        super(parent, closeOnError, closeOnSuccess, wait);
    }

    /**
     * Appends to the same list each time, so repeated calls on one object send every member added
     * so far.
     */
    public void execute(int serverHandle, GroupMember member) {
        server = serverHandle;
        members.add(member);
        runCommand();
    }

    public void execute(int serverHandle, ArrayList<GroupMember> memberList) {
        server = serverHandle;
        members = memberList;
        runCommand();
    }

    @Override
    public void processCommand() {
        startWaitCursor(command_statement);
        GroupAPI groupApi = new GroupAPI(); 
        errors = groupApi.removeMembers(server, members);

        SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors,
                    error_statement));
        stopWaitCursor();
        disposeOfParent();

    }
}
