/*
 * Adds connection groups on the server through GroupAPI. An execute overload stores the server
 * handle and the groups, then calls runCommand, which leads to processCommand. processCommand
 * sorts each returned item into the created groups or the errors list and queues a
 * GeneralCommandRsp with the errors. The created groups are read back through the getters.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.GroupAPI;
import project.api.data.CommandError;
import project.api.data.Group;

public class GroupAddGroupCmd extends CmdBase {

    private String command_statement = "Adding connection group(s) ..."; 
    private String error_statement = "Error adding connection group(s)! "
        + "See details for more information!"; 
    private ArrayList<Group> members = new ArrayList<Group>();
    private ArrayList<Group> new_members = new ArrayList<Group>();

    public GroupAddGroupCmd(boolean wait) {
        super(wait);
    }

    public GroupAddGroupCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait) {
        super(parent, closeOnError, closeOnSuccess, wait);
    }

    /**
     * Appends to the members field, so calling again on the same object sends the earlier group
     * again too.
     */
    public void execute(int serverHandle, Group member) {
        server = serverHandle;
        members.add(member);
        runCommand();
    }

    public void execute(int serverHandle, ArrayList<Group> memberList) {
        server = serverHandle;
        members = memberList;
        runCommand();
    }

    @Override
    public void processCommand() {
        startWaitCursor(command_statement);
        GroupAPI groupApi = new GroupAPI(); 
        ArrayList return_values = groupApi.addGroups(server, members);
        // The raw list mixes result types; items that are neither Group nor CommandError are
        // skipped.
        for (Object obj : return_values) {
            if (obj instanceof Group) {
                new_members.add((Group) obj);
            }
            else if (obj instanceof CommandError) {
                errors.add((CommandError) obj);
            }
        }

        SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors,
                    error_statement));
        stopWaitCursor();
        disposeOfParent();
    }

    public ArrayList<Group> getReturnedObjects() {
        return new_members;
    }

    public Group getReturnedObject() {
        // Returns null until processCommand has stored a returned Group; when several groups were
        // created, only the first one returned is given.
        if (new_members.isEmpty()) {
            return null;
        }

        return new_members.get(0);
    }
}
