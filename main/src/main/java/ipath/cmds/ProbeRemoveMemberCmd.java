/*
 * Removes scanner members from a server through ProbeAPI.removeMembers. Each execute overload sets
 * the server and the member list before calling the inherited runCommand. processCommand shows a
 * wait cursor during the call, queues a GeneralCommandRsp with the errors, stops the cursor and
 * disposes of the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.ProbeAPI;
import project.api.data.ProbeMember;

public class ProbeRemoveMemberCmd extends CmdBase
{

    private String command_statement = "Removing scanner member(s) ...";
    private String error_statement = "Error removing scanner member(s)! See details for more information!";
    private ArrayList<ProbeMember> members = new ArrayList();

    public ProbeRemoveMemberCmd(boolean wait)
    {
        super(wait);
    }

    public ProbeRemoveMemberCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
    {
        super(parent, closeOnError, closeOnSuccess, wait);

    }

    public void execute(int s, ProbeMember m)
    {
        server = s;
        // Adds to the existing list instead of replacing it, so members from earlier single calls
        // on this instance are removed too.
        members.add(m);
        runCommand();
    }

    public void execute(int s, ArrayList<ProbeMember> m)
    {
        server = s;
        // The field now refers to the caller's list object.
        members = m;
        runCommand();
    }

    @Override
    public void processCommand()
    {
        startWaitCursor(command_statement);
        ProbeAPI probeApi = new ProbeAPI();

        errors = probeApi.removeMembers(server, members);

        // Posted to the Swing event thread because the response touches the parent window.
        SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));
        stopWaitCursor();
        disposeOfParent();
    }
}
