/*
 * Deletes one or more packet definitions through PacketDefAPI. An Execute overload stores the
 * server handle and the list, then calls runCommand. The overridden processCommand shows a wait
 * cursor and keeps the API's error list in errors. It then queues GeneralCommandRsp to report
 * those errors on the event thread, stops the cursor, and disposes of the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.PacketDefAPI;
import project.api.data.PacketDef;

public class PacketDefDeletePacketDefCmd extends CmdBase
{
	private String command_statement = "Deleting packet definition(s) ...";
	private String error_statement = "Error deleting packet definition(s)! See details for more information!";

	private ArrayList<PacketDef> packetdefs = new ArrayList<PacketDef>();

	public PacketDefDeletePacketDefCmd(boolean wait)
	{
		super(wait);
	}

	public PacketDefDeletePacketDefCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
	{
		super(parent, closeOnError, closeOnSuccess, wait);
	}

	public void Execute(int serverHandle, PacketDef packetdef)
	{
		server = serverHandle;
	    // The single-item overload appends to the current list, so a second call on the same
	    // object deletes both items.
	    packetdefs.add(packetdef);
	
	    runCommand();
	}

	public void Execute(int serverHandle, ArrayList<PacketDef> packetdefList)
	{
		server = serverHandle;
	    // Stores the caller's list itself rather than a copy, so later single-item calls add to
	    // the caller's list.
	    packetdefs = packetdefList;
	
	    runCommand();
	}

	@Override
	public void processCommand()
	{
		startWaitCursor(command_statement);
		PacketDefAPI packetdefApi = new PacketDefAPI();
        errors = packetdefApi.deletePacketDefs(server, packetdefs);
    	SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));
		stopWaitCursor();
		disposeOfParent();
	}
}
