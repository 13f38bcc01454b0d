/*
 * Revises topologies through PacketAPI and queues a GeneralCommandRsp with the error list. execute
 * stores the handle and the packet, then calls runCommand; processCommand does the revision.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.PacketAPI;
import project.api.data.Packet;

public class PacketRevisePacketCmd extends CmdBase
{
    private String command_statement = "Revising topologie(s) ...";
    private String error_statement = "Error revising topologie(s)! See details for more information!";
    private ArrayList<Packet> packets = new ArrayList<Packet>();
    
    public PacketRevisePacketCmd(boolean wait)
    {
        super(wait);
    }
    
    public PacketRevisePacketCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
    {
        super(parent, closeOnError, closeOnSuccess, wait);
    }

    public void execute(int handle, Packet packet)
    {
        this.server          = handle;
        // Packets accumulate across calls on one object, because the list is never cleared.
        packets.add(packet);
    	runCommand();
    }
    
    public void processCommand()
    {
        startWaitCursor(command_statement);
        PacketAPI packetApi = new PacketAPI();
        errors = packetApi.revisePackets(this.server, packets);
        SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));
        // The cursor is stopped and the parent disposed only after the response is queued.
        stopWaitCursor();
        disposeOfParent();
    }
}
