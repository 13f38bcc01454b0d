package main.gui;

import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import ipath.cmds.DeviceAddDeviceCmd;
import ipath.cmds.DeviceAddDevicePortsCmd;
import ipath.cmds.DeviceReviseDeviceMemberCmd;
import ipath.cmds.LoadSystemData;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.DeviceAPI;
import project.api.PacketAPI;
import project.api.data.Device;
import project.api.data.DeviceMember;
import project.api.data.DevicePacket;
import project.api.data.DevicePacketMember;
import project.api.data.Packet;
import project.api.data.PacketReservation;

/**
 * A device port checked in DeviceResvDialog, with the start and end picked in its chart, goes into
 * the topology as the device's device packet and is reserved for exactly those times, against the
 * stand-in server (stubs/ipath).
 */
class DeviceResvDialogTest
{
	@Test
	void reservationSendsTheDeviceAndItsTimes() throws Exception
	{
		int server = connect();
		load(0, true, false);

		Packet topology = new Packet();
		topology.setObjectName("device-lab");
		ArrayList<Packet> add = new ArrayList<Packet>();
		add.add(topology);
		Packet made = (Packet)new PacketAPI().addPackets(server, add).get(0);
		GlobalVar.SystemData.addDataObject(made);

		// The device as the device wizard sends it, two ports as "Add Device Ports" adds them, the
		// first one configured as its property dialog sends it, all loaded as the logon loads them.
		Device sent = new Device();
		sent.setObjectName("resv-server");
		new DeviceAddDeviceCmd(true).execute(server, sent);
		int deviceId = 0;
		for (Device d : new DeviceAPI().getAllDevice(server))
			if (d.getObjectName().equals("resv-server"))
				deviceId = d.getObjectId();
		new DeviceAddDevicePortsCmd().Execute(deviceId, 2);
		int id = deviceId;
		waitFor(() -> new DeviceAPI().getDeviceMembers(server, id).size() >= 2);
		ArrayList<DeviceMember> ports = new DeviceAPI().getDeviceMembers(server, deviceId);
		assertEquals(2, ports.size(), "the device's ports were not added");
		DeviceMember port = new DeviceMember(ports.get(0));
		port.setObjectName("eth0");
		port.setConfigured(true);
		ArrayList<DeviceMember> revise = new ArrayList<DeviceMember>();
		revise.add(port);
		new DeviceReviseDeviceMemberCmd(true).execute(server, revise);
		// No logon window here to show the loader's progress in.
		new LoadSystemData(null).getDevices();
		Device device = GlobalVar.SystemData.getDevice(deviceId);

		// The dialog is modal, so it is opened from a later event and found among the windows.
		SwingUtilities.invokeLater(() -> new DeviceResvDialog(made.getPacketId(), device, null, new Point(40, 60)));
		DeviceResvDialog[] dialog = new DeviceResvDialog[1];
		waitFor(() -> (dialog[0] = showing(DeviceResvDialog.class)) != null);
		assertNotNull(dialog[0]);

		GregorianCalendar start = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		start.clear();
		start.set(2031, Calendar.MAY, 6, 9, 0, 0);
		long end = start.getTimeInMillis() + 150 * 60 * 1000L;
		SwingUtilities.invokeAndWait(() -> {
			ReservationMemberChartPanel chart = find(dialog[0].getContentPane(), ReservationMemberChartPanel.class, false);
			chart.setStartDateTime(start.getTimeInMillis());
			chart.setEndDateTime(end);
			// Check the configured port, the device's one row, as a click on its box does.
			BaseTreeNode deviceNode = (BaseTreeNode)((BaseTreeNode)dialog[0].deviceCheckBoxTree1.getModel().getRoot()).getChildAt(0);
			TreePath row = new TreePath(((BaseTreeNode)deviceNode.getChildAt(0)).getPath());
			dialog[0].deviceCheckBoxTree1.getCheckBoxTreeSelectionModel().addSelectionPath(row);
			dialog[0].okButton.doClick();
		});

		// The device packet of the device holds the port; the port is reserved for those times.
		DevicePacket placed = null;
		for (DevicePacket dp : new DeviceAPI().getAllDevicePacket(server))
			if (dp.getDeviceId() == deviceId)
				placed = dp;
		assertNotNull(placed, "no device packet of the device reached the server");
		ArrayList<Integer> placedPorts = new ArrayList<Integer>();
		for (DevicePacketMember m : new DeviceAPI().getAllDevicePacketMembers(server))
			if (m.getDevicePacketId() == placed.getObjectId())
				placedPorts.add(m.getId());
		assertEquals(List.of(port.getObjectId()), placedPorts);

		ArrayList<PacketReservation> reserved = new ArrayList<PacketReservation>();
		waitFor(() -> {
			for (PacketReservation r : new PacketAPI().getReservations(server))
				if (r.getPacketId() == made.getPacketId())
					reserved.add(r);
			return !reserved.isEmpty();
		});
		assertEquals(1, reserved.size());
		assertEquals(port.getObjectId(), reserved.get(0).getMemberId());
		assertEquals(start.getTimeInMillis(), reserved.get(0).getStartDateTime());
		assertEquals(end, reserved.get(0).getEndDateTime());
	}
}
