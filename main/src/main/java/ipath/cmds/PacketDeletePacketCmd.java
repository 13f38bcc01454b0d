/*
 * Deletes one or more packets through PacketAPI. An Execute overload stores the server handle and
 * the list, then calls runCommand. The overridden processCommand shows a wait cursor and keeps the
 * API's error list in errors. It then queues GeneralCommandRsp to report those errors on the event
 * thread, stops the cursor, and disposes of the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.PacketAPI;
import project.api.data.Packet;

public class PacketDeletePacketCmd extends CmdBase
{
	private String command_statement = "Deleting topologie(s) ...";
	private String error_statement = "Error deleting topologie(s)! See details for more information!";

	private ArrayList<Packet> packets = new ArrayList<Packet>();

	public PacketDeletePacketCmd(boolean wait)
	{
		super(wait);
	}

	public PacketDeletePacketCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
	{
		super(parent, closeOnError, closeOnSuccess, wait);
	}

	public void Execute(int serverHandle, Packet packet)
	{
		server = serverHandle;
	    // Appends to the current list, so a reused command also deletes packets from earlier
	    // calls.
	    packets.add(packet);
	
	    runCommand();
	}

	public void Execute(int serverHandle, ArrayList<Packet> packetList)
	{
		server = serverHandle;
	    // Stores the caller's list itself rather than a copy.
	    packets = packetList;
	
	    runCommand();
	}

	@Override
	public void processCommand()
	{
		startWaitCursor(command_statement);
		PacketAPI packetApi = new PacketAPI();
        errors = packetApi.deletePackets(server, packets);
    	SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));
		stopWaitCursor();
		disposeOfParent();
	}
}
