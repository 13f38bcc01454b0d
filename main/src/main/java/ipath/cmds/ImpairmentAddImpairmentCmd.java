/*
 * Adds impairments on the server through ImpairmentAPI.addImpairments and keeps the impairments
 * the server returns. An Execute overload stores the server handle and the impairments, then calls
 * runCommand, which leads to processCommand. processCommand splits the mixed result list into
 * created impairments and errors, appending the errors to the errors field. It then queues a
 * GeneralCommandRsp with the errors. The getters read the created impairments afterwards.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.ImpairmentAPI;
import project.api.data.CommandError;
import project.api.data.Impairment;

public class ImpairmentAddImpairmentCmd extends CmdBase {

    private String command_statement = "Adding impairment(s) ..."; 
    private String error_statement = "Error adding impairment(s)! "
        + "See details for more information!"; 
    private ArrayList<Impairment> members = new ArrayList<Impairment>();
    private ArrayList<Impairment> new_members = new ArrayList<Impairment>();
    private boolean bNameIsPrefix = false;

    public ImpairmentAddImpairmentCmd(boolean wait) {
        super(wait);
    }

    public ImpairmentAddImpairmentCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait) {
        super(parent, closeOnError, closeOnSuccess, wait);
    }

    public void Execute(int serverHandle, Impairment impairment) {
        server = serverHandle;
        members.add(impairment);
        runCommand();
    }

    /**
     * Stores the caller's list itself, so a later single-item Execute on this object appends to
     * that list.
     */
    public void Execute(int serverHandle, ArrayList<Impairment> impairmentList) {
        server = serverHandle;
        members = impairmentList;
        runCommand();
    }

    @Override
    public void processCommand() {
        startWaitCursor(command_statement);
        ImpairmentAPI impairmentApi = new ImpairmentAPI(); 
        ArrayList return_values = impairmentApi.addImpairments(server, members);
        // Items of any other type in the raw result list are dropped.
        for (Object obj : return_values) {
            if (obj instanceof Impairment) {
                new_members.add((Impairment) obj);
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

    public ArrayList<Impairment> getReturnedObjects() {
        return new_members;
    }

    public Impairment getReturnedObject() {
        // Returns null until processCommand has stored a result; when several impairments were
        // created, the first one returned is given.
        if (new_members.isEmpty()) {
            return null;
        }

        return new_members.get(0);
    }
}
