package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.PacketAPI;
import project.api.data.CommandError;
import project.api.data.Packet;

/**
 * Adds packets on a server and keeps both the packets the server returns and any errors, for the
 * caller to read after the run.
 */
public class PacketAddPacketCmd extends CmdBase
{
	private String command_statement = "Adding topology[ies] ...";
	private String error_statement = "Error adding topology[ies]! See details for more information!";

	private ArrayList<Packet> members = new ArrayList<Packet>();
	private ArrayList<Packet> new_members = new ArrayList<Packet>();

	public PacketAddPacketCmd(boolean wait)
	{
		super(wait);
	}

	public PacketAddPacketCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
	{
		super(parent, closeOnError, closeOnSuccess, wait);
	}


	public void execute(int serverHandle, Packet member)
	{
		server = serverHandle;
	    // Each call appends, so reusing one instance also resends every packet passed to it
	    // before.
	    members.add(member);
	
	    runCommand();
	}

	@Override
	public void processCommand()
	{
		startWaitCursor(command_statement);

		PacketAPI packetApi= new PacketAPI();
        // Elements that are neither Packet nor CommandError are dropped by the loop below.
        ArrayList return_values = packetApi.addPackets(server, members);

        // process values
        for(Object obj : return_values)
        {
            // the returned list mixes new packets and CommandErrors
            if(obj instanceof Packet)
            {
                new_members.add((Packet)obj);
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
     * Return the list of newly added packets
     * 
     * @return the list of packets
     */
    public ArrayList<Packet> getReturnedObjects()
    {
        return new_members;
    }

    /**
     * Return a single newly added packet.  Note that if more
     * than one was added, then only the first element will
     * be returned
     * 
     * @return the first element in the new packets list
     */
    public Packet getReturnedObject()
    {
        // Null when no Packet came back.
        if(new_members.isEmpty())
            return null;

        return new_members.get(0);
    }

}
