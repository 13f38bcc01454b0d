package standin.ipath;

import com.jniwrapper.Structure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the native switch library and its server: devices with their ports
 * (device members), external tools and applications, and device packets (a device's ports placed
 * in a topology). New ports are inside the partition (InPartition 1: the client hides the others)
 * and keep that when revised, as the client always sends 0 there. A device packet is kept with one
 * device packet member per port sent and placed in its topology as a packet member; removing that
 * packet member, a port or the device removes what refers to it.
 */
final class Devices
{
	/** The object type of a device packet among a topology's members (DevicePacket's type code). */
	private static final int DEVICE_PACKET = 131;

	private Devices()
	{
	}

	static void register(Map<String, IpathStandIn.Handler> h)
	{
		// The device wizard's count of ports (NumMembers) is made with the device.
		h.put("I_AddDevice", c -> {
			for (Structure s : c.structs())
				if (Structs.type(s).equals("I_DEVICE"))
				{
					Store.Item device = Store.add(s, c.handle());
					tools(c, device.handle);
					addPorts(device, Structs.num(s, "NumMembers"), c.handle());
				}
			return 0;
		});
		h.put("I_ReviseDevice", c -> {
			for (Structure s : c.structs())
				if (Structs.type(s).equals("I_DEVICE"))
				{
					Store.Item device = Store.find(s);
					if (device == null)
						return Store.fail("No device with id " + Structs.id(s));
					Store.revise(device, s);
					tools(c, device.handle);
				}
			return 0;
		});
		h.put("I_DeleteDevices", c -> {
			for (Structure s : c.structs())
			{
				Store.Item device = Store.find(s);
				if (device == null)
					return Store.fail("No device with id " + Structs.id(s));
				for (Store.Item m : of("I_DEVICE_MEMBER", "DeviceId", device.handle))
					deletePort(m);
				for (Store.Item dp : of("I_DEVICE_PACKET", "DeviceId", device.handle))
					deletePacket(dp);
				for (String kind : new String[] {"I_DEVICE_EXT_TOOL", "I_APPLICATION"})
					for (Store.Item i : of(kind, "DeviceId", device.handle))
						Store.delete(i);
				Store.delete(device);
			}
			return 0;
		});
		// Device 0 stands for every device.
		for (String fn : new String[] {"I_GetDeviceMembers", "I_GetDeviceExternalTools", "I_GetDeviceApps"})
			h.put(fn, c -> {
				List<Structure> list = new ArrayList<Structure>();
				for (Store.Item i : Store.items(c.outType(0)))
					if (c.num(1) == 0 || Structs.num(i.data, "DeviceId") == c.num(1))
						list.add((Structure) i.data.clone());
				c.out(0, list);
				return 0;
			});
		h.put("I_AddDeviceMember", c -> {
			Store.Item device = Store.get("I_DEVICE", (int) c.num(1));
			if (device == null)
				return Store.fail("No device with id " + c.num(1));
			addPorts(device, c.num(2), c.handle());
			return 0;
		});
		h.put("I_ReviseDeviceMembers", c -> {
			for (Structure s : c.structs())
			{
				Store.Item m = Store.find(s);
				if (m == null)
					return Store.fail("No device member with id " + Structs.id(s));
				Structure revised = (Structure) s.clone();
				Structs.num(revised, "InPartition", Structs.num(m.data, "InPartition"));
				Store.revise(m, revised);
			}
			return 0;
		});
		h.put("I_DeleteDeviceMembers", c -> {
			for (Structure s : c.structs())
			{
				Store.Item m = Store.find(s);
				if (m == null)
					return Store.fail("No device member with id " + Structs.id(s));
				deletePort(m);
			}
			return 0;
		});
		// Server, topology, device, the ports, then where the device packet goes in the topology.
		h.put("I_AddDevicePacket", c -> {
			if (Store.get("I_DEVICE", (int) c.num(2)) == null)
				return Store.fail("No device with id " + c.num(2));
			Structure dp = Structs.make("I_DEVICE_PACKET");
			Structs.num(dp, "DeviceId", c.num(2));
			Store.Item packet = Store.add(dp, c.handle());
			place(packet.handle, c.structs(), c.handle());
			// As the client places the other members of a topology.
			Structure pm = Structs.make("I_PACKET_MEMBER");
			Structs.num(pm, "packetId", c.num(1));
			Structs.num(pm, "memberId", packet.handle);
			Structs.num(pm, "memberType", DEVICE_PACKET);
			Structs.num(pm, "xposition", c.num(5));
			Structs.num(pm, "yposition", c.num(6));
			Structs.num(pm, "width", 220);
			Structs.num(pm, "height", 65);
			Store.add(pm, c.handle());
			return 0;
		});
		// Server, device packet, the ports it holds from now on.
		h.put("I_ReviseDevicePacket", c -> {
			Store.Item packet = Store.get("I_DEVICE_PACKET", (int) c.num(1));
			if (packet == null)
				return Store.fail("No device packet with id " + c.num(1));
			for (Store.Item i : of("I_DEVICE_PACKET_MEMBER", "DevicePacketId", packet.handle))
				Store.delete(i);
			place(packet.handle, c.structs(), c.handle());
			return 0;
		});
		// A device packet leaves its topology with its packet member.
		h.put("I_RemovePacketMembers", c -> {
			for (Structure s : c.structs())
			{
				Store.Item pm = Store.find(s);
				if (pm == null)
					return Store.fail("No packet_member " + Structs.id(s));
				Store.delete(pm);
				Store.Item dp = Structs.num(pm.data, "memberType") == DEVICE_PACKET
						? Store.get("I_DEVICE_PACKET", (int) Structs.num(pm.data, "memberId")) : null;
				if (dp != null)
					deletePacket(dp);
			}
			return 0;
		});
		// The reservations of device ports and topologies, and the reports on them.
		Reservations.register(h);
	}

	/** The stored objects of that kind whose member holds id. */
	private static List<Store.Item> of(String kind, String member, long id)
	{
		List<Store.Item> items = new ArrayList<Store.Item>();
		for (Store.Item i : Store.items(kind))
			if (Structs.num(i.data, member) == id)
				items.add(i);
		return items;
	}

	/** The device's external tools (names) and applications sent with it replace those it had. */
	private static void tools(Call c, int deviceId)
	{
		for (String kind : new String[] {"I_DEVICE_EXT_TOOL", "I_APPLICATION"})
			for (Store.Item i : of(kind, "DeviceId", deviceId))
				Store.delete(i);
		for (String name : c.stringArray(0))
		{
			Structure t = Structs.make("I_DEVICE_EXT_TOOL");
			Structs.num(t, "DeviceId", deviceId);
			Structs.str(t, "Name", name);
			Store.add(t, c.handle());
		}
		for (Structure s : c.structs())
			if (Structs.type(s).equals("I_APPLICATION"))
			{
				Structure app = (Structure) s.clone();
				Structs.num(app, "DeviceId", deviceId);
				Store.add(app, c.handle());
			}
	}

	/** Count new ports of the device, numbered on from those it has, with its suffixes. */
	private static void addPorts(Store.Item device, long count, int scope)
	{
		int n = of("I_DEVICE_MEMBER", "DeviceId", device.handle).size();
		for (int k = 1; k <= count; k++)
		{
			Structure m = Structs.make("I_DEVICE_MEMBER");
			Structs.str(m, "Name", "Port " + (n + k));
			Structs.num(m, "DeviceId", device.handle);
			Structs.str(m, "RxSuffix", Structs.str(device.data, "RxSuffix"));
			Structs.str(m, "TxSuffix", Structs.str(device.data, "TxSuffix"));
			Structs.num(m, "InPartition", 1);
			Store.add(m, scope);
		}
	}

	/** One device packet member per port sent. */
	private static void place(int packetId, List<Structure> ports, int scope)
	{
		for (Structure port : ports)
		{
			Structure m = Structs.make("I_DEVICE_PACKET_MEMBER");
			Structs.num(m, "DevicePacketId", packetId);
			Structs.num(m, "DeviceMemberId", Structs.id(port));
			Store.add(m, scope);
		}
	}

	private static void deletePort(Store.Item port)
	{
		for (Store.Item i : of("I_DEVICE_PACKET_MEMBER", "DeviceMemberId", port.handle))
			Store.delete(i);
		Store.delete(port);
	}

	/** The device packet, its members and its place in a topology. */
	private static void deletePacket(Store.Item packet)
	{
		for (Store.Item i : of("I_DEVICE_PACKET_MEMBER", "DevicePacketId", packet.handle))
			Store.delete(i);
		for (Store.Item i : of("I_PACKET_MEMBER", "memberId", packet.handle))
			if (Structs.num(i.data, "memberType") == DEVICE_PACKET)
				Store.delete(i);
		Store.delete(packet);
	}
}
