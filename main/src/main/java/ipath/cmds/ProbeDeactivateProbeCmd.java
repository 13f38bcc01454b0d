/*
 * Deactivates scanners on a server through ProbeAPI.DeactivateProbes and can also remove the
 * members of those scanners afterwards. The execute overloads store the server, the probes and,
 * for the three-argument form, the removal flag, then call the inherited runCommand.
 * processCommand runs the API calls inside a wait cursor and reports the final error list through
 * a GeneralCommandRsp.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.ProbeAPI;
import project.api.data.Probe;
import project.api.data.ProbeMember;

public class ProbeDeactivateProbeCmd extends CmdBase
{

    private String command_statement = "Deactivating scanner(s) ...";
    private String error_statement = "Error deactivating scanner(s)! See details for more information!";
    private ArrayList<Probe> probes = new ArrayList();
    /**
     * Only the three-argument execute sets this; the other overloads leave whatever value it
     * already holds, false on a new instance.
     */
    private boolean removePorts = false;

    public ProbeDeactivateProbeCmd(boolean wait)
    {
        super(wait);
    }

    public ProbeDeactivateProbeCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
    {
        super(parent, closeOnError, closeOnSuccess, wait);

    }

    public void execute(int s, Probe m)
    {
        server = s;
        probes.add(m);
        runCommand();
    }

    public void execute(int s, ArrayList<Probe> m)
    {
        server = s;
        probes = m;
        runCommand();
    }

    public void execute(int s, ArrayList<Probe> m, boolean remPorts)
    {
        server = s;
        probes = m;
        removePorts = remPorts;

        runCommand();
    }

    @Override
    public void processCommand()
    {
        startWaitCursor(command_statement);

        ProbeAPI pApi = new ProbeAPI();
        errors = pApi.DeactivateProbes(server, probes);

        // Members are removed only when deactivation returned no errors, so a failed deactivation
        // leaves all members in place.
        if (errors.isEmpty() && removePorts)
        {
            ArrayList<ProbeMember> members = new ArrayList<ProbeMember>();

            // Collects members from every probe into one list so a single removeMembers call
            // handles them all.
            for (int i = 0; i < probes.size(); i++)
            {
                members.addAll(probes.get(i).getMembers());
            }

            // When no probe has members the removal call is skipped and the empty deactivation
            // error list is kept.
            if (!members.isEmpty())
            {
                // The removal errors replace the deactivation list, which was empty to reach this
                // point.
                errors = pApi.removeMembers(server, members);
            }
        }

        SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));
        stopWaitCursor();
        disposeOfParent();
    }
}
