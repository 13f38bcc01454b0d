/*
 * Checks that an association made in DevicePacketConnDlg reaches the server. The packet is created
 * on the server, but both devices and their device packets are built only in memory, each with one
 * member, and added to GlobalVar.SystemData. The dialog opens on the event thread with those
 * device packets and the instances 21 and 22. The test selects the first row of each list and
 * clicks associate, then polls PacketAPI until an association from member 601 to member 602
 * appears and checks its type and instances.
 */
package main.gui;

import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.PacketAPI;
import project.api.data.Device;
import project.api.data.DeviceMember;
import project.api.data.DevicePacket;
import project.api.data.Packet;
import project.api.data.PacketAssociation;

/**
 * An association between two device members made in DevicePacketConnDlg is sent through
 * PacketAPI, against the stand-in server (stubs/ipath).
 */
class DevicePacketConnDlgTest
{
	/**
	 * For example, device(501, 601, 11, "server1") gives device 501 one member, object id 601,
	 * member id 11, named "server1-eth0".
	 */
	static Device device(int id, int memberId, int portId, String name)
	{
		Device d = new Device();
		d.setObjectId(id);
		d.setObjectName(name);
		DeviceMember m = new DeviceMember();
		m.setObjectId(memberId);
		m.setDeviceId(id);
		m.setMemberId(portId);
		m.setObjectName(name + "-eth0");
		d.addMember(m);
		return d;
	}

	/**
	 * The device packet holds the object id of the device's first member, 601 for server1. That is
	 * the id the association's from and to values are later matched against.
	 */
	static DevicePacket devicePacket(int id, Device d)
	{
		DevicePacket dp = new DevicePacket();
		dp.setObjectId(id);
		dp.setDeviceId(d.getObjectId());
		dp.addMember(d.getMembers().get(0).getObjectId());
		return dp;
	}

	@Test
	void associationMadeInTheDialogIsSent() throws Exception
	{
		int server = connect();
		load(0, true, false);

		Packet packet = new Packet();
		packet.setObjectName("devices");
		ArrayList<Packet> add = new ArrayList<Packet>();
		add.add(packet);
		// addPackets returns a list; its first element is the packet as the server made it,
		// carrying the packet id that is used below.
		Packet made = (Packet)new PacketAPI().addPackets(server, add).get(0);
		GlobalVar.SystemData.addDataObject(made);
		Device server1 = device(501, 601, 11, "server1");
		Device server2 = device(502, 602, 12, "server2");
		// The devices exist only in GlobalVar.SystemData. The dialog's title names them even
		// though the device packets carry only their ids.
		GlobalVar.SystemData.addDataObject(server1);
		GlobalVar.SystemData.addDataObject(server2);

		SwingUtilities.invokeLater(() -> {
			// 21 and 22 go in as the from and to instances, and the final assertions expect them
			// back on the association.
			GlobalVar.devicePacketConnDlg = new DevicePacketConnDlg(21, 22,
					devicePacket(701, server1), devicePacket(702, server2), made.getPacketId());
			GlobalVar.devicePacketConnDlg.setVisible(true);
		});
		DevicePacketConnDlg[] dialog = new DevicePacketConnDlg[1];
		// The wait's result is not asserted; the assertNotNull that follows reports the failure.
		waitFor(() -> (dialog[0] = showing(DevicePacketConnDlg.class)) != null);
		assertNotNull(dialog[0]);
		// Titled by the devices, as the canvas titles their device packets (which have no names).
		assertEquals("Device Connections: server1 - server2", dialog[0].getTitle());

		// Each list is expected to hold its device packet's single member, so index 0 on both
		// sides pairs 601 with 602.
		SwingUtilities.invokeAndWait(() -> {
			dialog[0].leftList.setSelectedIndex(0);
			dialog[0].rightList.setSelectedIndex(0);
			dialog[0].associateBtn.doClick();
		});

		PacketAssociation[] sent = new PacketAssociation[1];
		// The association is sent asynchronously to this thread, so the server is polled until it
		// lists a match.
		waitFor(() -> {
			for (PacketAssociation a : new PacketAPI().getAssociations(server, made.getPacketId()))
				if (a.getFromId() == 601 && a.getToId() == 602)
					sent[0] = a;
			return sent[0] != null;
		});
		assertNotNull(sent[0]);
		assertEquals(70, sent[0].getConnectionType());
		assertEquals(21, sent[0].getFromInstance());
		assertEquals(22, sent[0].getToInstance());
		// Disposed so that the dialog is not found showing by a later lookup.
		SwingUtilities.invokeAndWait(() -> dialog[0].dispose());
	}
}
