package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.PacketDefAPI;
import project.api.data.CommandError;
import project.api.data.PacketDef;

/**
 * Adds packet definitions on a server and keeps the definitions it returns, plus any errors, for
 * the caller.
 */
public class PacketDefAddPacketDefCmd extends CmdBase
{
	private String command_statement = "Adding Packet Definition(s) ...";
	private String error_statement = "Error adding packet definition(s)! See details for more information!";

	private ArrayList<PacketDef> members = new ArrayList<PacketDef>();

	private ArrayList<PacketDef> new_members = new ArrayList<PacketDef>();

	/**
	 * Passed to addPacketDefs. Every Execute overload sets it.
	 */
	private boolean bNameIsPrefix = false;

	public PacketDefAddPacketDefCmd(boolean wait)
	{
		super(wait);
	}

	public PacketDefAddPacketDefCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
	{
		super(parent, closeOnError, closeOnSuccess, wait);
	}

	public void Execute(int serverHandle, PacketDef member, boolean nameIsPrefix)
	{
		server = serverHandle;
	    // Appends to the current list. After the list overload has run, that list is the caller's
	    // own.
	    members.add(member);
		bNameIsPrefix = nameIsPrefix;
	
	    runCommand();
	}

	public void Execute(int serverHandle, ArrayList<PacketDef> memberList, boolean nameIsPrefix)
	{
		server = serverHandle;
	    // The caller's list is used as given, not copied.
	    members = memberList;
		bNameIsPrefix = nameIsPrefix;
	
	    runCommand();
	}

	@Override
	public void processCommand()
	{
		startWaitCursor(command_statement);

		PacketDefAPI packetdefApi = new PacketDefAPI();
        // Elements that are neither PacketDef nor CommandError are dropped by the loop below.
        ArrayList return_values = packetdefApi.addPacketDefs(server, members, bNameIsPrefix);

        // process values
        for(Object obj : return_values)
        {
            // the returned list mixes new packet definitions and CommandErrors
            if(obj instanceof PacketDef)
            {
                new_members.add((PacketDef)obj);
            }
            // if it is a CommandError, add it to our list
            else if(obj instanceof CommandError)
            {
                errors.add((CommandError)obj);
            }
        }

    	// The response is queued even when errors is empty.
    	SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));

		stopWaitCursor();
		disposeOfParent();
	}

    /**
     * Return the list of newly added packet definitions
     * 
     * @return the list of packet definitions
     */
    public ArrayList<PacketDef> getReturnedObjects()
    {
        return new_members;
    }

    /**
     * Return a single newly added packet definition.  Note that if more
     * than one was added, then only the first element will
     * be returned
     * 
     * @return the first element in the new packet definitions list
     */
    public PacketDef getReturnedObject()
    {
        // Null when no PacketDef came back.
        if(new_members.isEmpty())
            return null;

        return new_members.get(0);
    }

}
