/*
 * Activates one or more scanners (Probe objects) on a server through ProbeAPI.ActivateProbes. An
 * execute overload stores the server and probes, then calls the inherited runCommand.
 * processCommand shows a wait cursor, collects the error list, queues a GeneralCommandRsp with
 * that list on the event thread, then stops the cursor and disposes of the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.ProbeAPI;
import project.api.data.Probe;

public class ProbeActivateProbeCmd extends CmdBase
{

    private String command_statement = "Activating scanner(s) ...";
    private String error_statement = "Error activating scanner(s)! See details for more information!";
    private ArrayList<Probe> probes = new ArrayList();

    public ProbeActivateProbeCmd(boolean wait)
    {
        super(wait);
    }

    public ProbeActivateProbeCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
    {
        super(parent, closeOnError, closeOnSuccess, wait);

    }

    public void execute(int s, Probe m)
    {
        server = s;
        // This overload appends to the instance's list, so two calls on one instance leave both
        // probes in it.
        probes.add(m);
        runCommand();
    }

    public void execute(int s, ArrayList<Probe> m)
    {
        server = s;
        // The caller's list replaces the field itself, so later changes to it by the caller are
        // seen here.
        probes = m;
        runCommand();
    }

    @Override
    public void processCommand()
    {
        startWaitCursor(command_statement);

        ProbeAPI pApi = new ProbeAPI();
        errors = pApi.ActivateProbes(server, probes);

        SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));
        stopWaitCursor();
        disposeOfParent();
    }
}
