/*
 * Revises one or more packet definitions through PacketDefAPI. An Execute overload stores the
 * server handle and the list, then calls runCommand. The overridden processCommand shows a wait
 * cursor and keeps the API's error list in errors. It then queues GeneralCommandRsp to report
 * those errors on the event thread, stops the cursor, and disposes of the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.PacketDefAPI;
import project.api.data.PacketDef;

public class PacketDefRevisePacketDefCmd extends CmdBase
{
	private String command_statement = "Revising packet definition(s) ...";
	private String error_statement = "Error revising packet definition(s)! See details for more information!";

	private ArrayList<PacketDef> packetdefs = new ArrayList<PacketDef>();

	public PacketDefRevisePacketDefCmd(boolean wait)
	{
		super(wait);
	}

	public PacketDefRevisePacketDefCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
	{
		super(parent, closeOnError, closeOnSuccess, wait);
	}

	public void Execute(int serverHandle, PacketDef packetdef)
	{
		server = serverHandle;
	    // Appends rather than replaces, so repeated calls on one object send every item added so
	    // far.
	    packetdefs.add(packetdef);
	
	    runCommand();
	}

	public void Execute(int serverHandle, ArrayList<PacketDef> packetdefList)
	{
		server = serverHandle;
	    // Stores the caller's list itself, so later single-item calls add to the caller's list.
	    packetdefs = packetdefList;
	
	    runCommand();
	}

	@Override
	public void processCommand()
	{
		startWaitCursor(command_statement);

		PacketDefAPI packetdefApi = new PacketDefAPI();
        errors = packetdefApi.revisePacketDefs(server, packetdefs);
    	SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));
		stopWaitCursor();
		disposeOfParent();
	}
}
