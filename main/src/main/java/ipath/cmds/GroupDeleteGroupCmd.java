/*
 * Deletes connection groups on the server through GroupAPI.deleteGroups. An execute overload
 * stores the server handle and the groups, then runCommand leads to processCommand. processCommand
 * takes the returned errors and queues a GeneralCommandRsp to report them.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.GroupAPI;
import project.api.data.Group;

public class GroupDeleteGroupCmd extends CmdBase {

    private String command_statement = "Deleting connection group(s) ..."; 
    private String error_statement = "Error deleting connection group(s)! "
        + "See details for more information!"; 
    private ArrayList<Group> groups = new ArrayList<Group>();

    public GroupDeleteGroupCmd(boolean wait) {
        super(wait);
    }

    public GroupDeleteGroupCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait) {
        super(parent, closeOnError, closeOnSuccess, wait);
    }

    public void execute(int serverHandle, Group group) {
        server = serverHandle;
        groups.add(group);
        runCommand();
    }

    /**
     * Stores the caller's list itself, not a copy, so a later single-group execute on this object
     * appends to the caller's list.
     */
    public void execute(int serverHandle, ArrayList<Group> groupList) {
        server = serverHandle;
        groups = groupList;
        runCommand();
    }

    @Override
    public void processCommand() {
        startWaitCursor(command_statement);
        GroupAPI groupApi = new GroupAPI(); 
        // Replaces the errors field outright rather than adding to it.
        errors = groupApi.deleteGroups(server, groups);

        SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors,
                    error_statement));
        stopWaitCursor();
        disposeOfParent();

    }
}
