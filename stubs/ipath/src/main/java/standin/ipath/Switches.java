package standin.ipath;

import com.jniwrapper.Structure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the native switch library and its server: the connection comments mode
 * (kept in the server settings, with their event), graceful shutdown of a switch or a blade (the
 * switch or blade goes down, with its events and the maintenance event), and the diagnostics status
 * and switch fabric status reports, written from the switches, blades, ports and connections held.
 */
final class Switches
{
	/** PimConstants.I_PIM_STATUS_ACTIVE and SwitchConstants.I_SWITCH_STATUS_SHUTDOWN, high halves. */
	private static final long ACTIVE = 0x200, SHUTDOWN = 0x4;
	/** DiagStatusCmd's commands: switch, chassis, blade, port. */
	private static final int SWITCH = 52, CHASSIS = 53, BLADE = 54;

	private Switches()
	{
	}

	static void register(Map<String, IpathStandIn.Handler> h)
	{
		h.put("I_ReviseConnectComments", c -> {
			Store.Item parms = sysParms(c.handle());
			Structure p = (Structure) parms.data.clone();
			Structs.num(p, "connCommentsEnabled", c.num(1) != 0 ? 1 : 0);
			Store.revise(parms, p);
			return 0;
		});
		h.put("I_GetConnectCommentsMode", c -> {
			c.num(1, Structs.num(sysParms(c.handle()).data, "connCommentsEnabled"));
			return 0;
		});
		h.put("I_GracefulSwitchShutdown", Switches::shutdown);
		h.put("I_DiagStatus", c -> {
			Store.Item sw = Store.get("I_SWITCH", c.handle());
			if (sw == null)
				return Store.fail("No switch with handle " + c.handle());
			Structure addr = (Structure) c.arg(1);
			String text = status(sw, (int) c.num(2), (int) Structs.num(addr, "Chassis"), (int) Structs.num(addr, "Pim"), (int) Structs.num(addr, "Port"));
			if (text == null)
				return Store.fail("No such object on switch " + Structs.str(sw.data, "Name"));
			c.text(text);
			return 0;
		});
		h.put("I_QueryBackplane", c -> {
			Store.Item sw = Store.get("I_SWITCH", c.handle());
			if (sw == null)
				return Store.fail("No switch with handle " + c.handle());
			c.text(fabric(sw, (int) Structs.num((Structure) c.arg(1), "Pim")));
			return 0;
		});
	}

	/** The server settings, kept under the server handle (made at their first use). */
	private static Store.Item sysParms(int server)
	{
		Store.Item i = Store.get("I_SYSPARMS", server);
		if (i == null)
			Store.kind("I_SYSPARMS").put(server, i = new Store.Item(server, server, Structs.make("I_SYSPARMS")));
		return i;
	}

	/**
	 * Takes the switch (chassis and blade 0) or the one blade out of service: the maintenance event
	 * (in progress; switch 13, blade 14 with its chassis and blade in the value), then each blade's
	 * and the switch's revise events. A blade's shutdown is reported done at once.
	 */
	private static int shutdown(Call c)
	{
		Store.Item sw = Store.get("I_SWITCH", c.handle());
		if (sw == null)
			return Store.fail("No switch with handle " + c.handle());
		int cc = (int) c.num(1), blade = (int) c.num(2);
		List<Store.Item> blades = new ArrayList<Store.Item>();
		for (Store.Item pim : Store.items("I_PIM"))
			if (pim.scope == sw.handle && (blade == 0 || Structs.num(Structs.sub(pim.data, "PimAddress"), "Pim") == blade))
				blades.add(pim);
		if (blades.isEmpty())
			return Store.fail("No blade " + blade + " on switch " + Structs.str(sw.data, "Name"));
		String what = blade == 0 ? "switch " + Structs.str(sw.data, "Name") : "blade " + cc + "." + blade;
		Structure m = Structs.make("I_MAINTENANCE");
		Structs.num(m, "Action", blade == 0 ? 13 : 14);
		Structs.num(m, "Value", cc << 16 | blade);
		Structs.str(m, "Text", "Graceful shutdown of " + what + " in progress");
		Store.fire(4, sw.handle, m);
		for (Store.Item pim : blades)
		{
			Structure p = (Structure) pim.data.clone();
			Structure status = Structs.sub(p, "PimStatusMask");
			Structs.num(status, "High", Structs.num(status, "High") & ~ACTIVE);
			Store.revise(pim, p);
		}
		if (blade == 0)
		{
			Structure s = (Structure) sw.data.clone();
			Structure status = Structs.sub(s, "SwiStatusMask");
			Structs.num(status, "High", Structs.num(status, "High") | SHUTDOWN);
			Store.revise(sw, s);
		}
		else
		{
			Structs.str(m, "Text", "Graceful shutdown of " + what + " done");
			Store.fire(5, sw.handle, m);
		}
		Alarms.raise(Alarms.SYSTEM, sw.handle, Structs.str(sw.data, "Name"), "", "Graceful shutdown of " + what);
		return 0;
	}

	private static boolean up(Structure pim)
	{
		return (Structs.num(Structs.sub(pim, "PimStatusMask"), "High") & ACTIVE) != 0;
	}

	private static String connectedTo(Store.Item port)
	{
		return Structs.str(Structs.sub(port.data, "PortConn"), "Name");
	}

	/** Ports of the switch on that chassis and blade (0: any). */
	private static List<Store.Item> ports(Store.Item sw, int cc, int blade)
	{
		List<Store.Item> list = new ArrayList<Store.Item>();
		for (Store.Item port : Store.items("I_PORT"))
		{
			Structure a = Structs.sub(port.data, "PortAddr");
			if (port.scope == sw.handle && (cc == 0 || Structs.num(a, "Chassis") == cc) && (blade == 0 || Structs.num(a, "Pim") == blade))
				list.add(port);
		}
		return list;
	}

	private static int connected(List<Store.Item> ports)
	{
		int n = 0;
		for (Store.Item port : ports)
			if (!connectedTo(port).isEmpty())
				n++;
		return n;
	}

	/** The diagnostics status text of the switch, a chassis, a blade or a port; null if there is none. */
	private static String status(Store.Item sw, int cmd, int cc, int blade, int portNbr)
	{
		StringBuilder t = new StringBuilder();
		String name = Structs.str(sw.data, "Name");
		if (cmd == SWITCH)
		{
			boolean down = (Structs.num(Structs.sub(sw.data, "SwiStatusMask"), "High") & SHUTDOWN) != 0;
			List<Store.Item> ports = ports(sw, 0, 0);
			int bladesUp = 0, blades = 0;
			for (Store.Item pim : Store.items("I_PIM"))
				if (pim.scope == sw.handle)
				{
					blades++;
					bladesUp += up(pim.data) ? 1 : 0;
				}
			t.append("Switch: ").append(name).append('\n');
			t.append("Model code: ").append(Structs.num(sw.data, "Model")).append('\n');
			t.append("MAC: ").append(Structs.str(sw.data, "switchMac")).append('\n');
			t.append("State: ").append(down ? "shut down" : "running").append('\n');
			t.append("Clock (UTC): ").append(Store.text(Store.utc(Store.now(sw.handle)))).append('\n');
			t.append("Blades: ").append(blades).append(" (").append(bladesUp).append(" active)\n");
			t.append("Ports: ").append(ports.size()).append(" (").append(connected(ports)).append(" connected)\n");
			return t.toString();
		}
		if (cmd == CHASSIS)
		{
			Store.Item chassis = null;
			for (Store.Item i : Store.items("I_CHASSIS"))
				if (i.scope == sw.handle && Structs.num(i.data, "Addr") == cc)
					chassis = i;
			if (chassis == null)
				return null;
			t.append("Switch: ").append(name).append("  Chassis: ").append(cc).append('\n');
			for (Store.Item pim : Store.items("I_PIM"))
				if (pim.scope == sw.handle && Structs.num(Structs.sub(pim.data, "PimAddress"), "Chassis") == cc)
					t.append(bladeLine(sw, pim));
			return t.toString();
		}
		Store.Item pim = null;
		for (Store.Item i : Store.items("I_PIM"))
			if (i.scope == sw.handle && Structs.num(Structs.sub(i.data, "PimAddress"), "Chassis") == cc
					&& Structs.num(Structs.sub(i.data, "PimAddress"), "Pim") == blade)
				pim = i;
		if (pim == null)
			return null;
		if (cmd == BLADE)
		{
			t.append("Switch: ").append(name).append('\n').append(bladeLine(sw, pim));
			t.append("Actual type: 0x").append(Long.toHexString(Structs.num(pim.data, "actualType"))).append('\n');
			return t.toString();
		}
		for (Store.Item port : ports(sw, cc, blade))
			if (Structs.num(Structs.sub(port.data, "PortAddr"), "Port") == portNbr)
			{
				Structure d = Structs.sub(port.data, "PortData");
				boolean disabled = (Structs.num(Structs.sub(d, "PortStatusMask"), "High") & 0x100) != 0;
				t.append("Port: ").append(Structs.str(d, "PortName")).append("  (").append(cc).append('.').append(blade).append('.').append(portNbr).append(")\n");
				t.append("Blade: ").append(up(pim.data) ? "active" : "down").append('\n');
				t.append("State: ").append(disabled ? "disabled" : "enabled").append('\n');
				t.append("Interface: ").append(Structs.num(d, "PortIfc")).append("  fitted: ").append(Structs.num(d, "PortActualIfc")).append('\n');
				t.append("Speed code: ").append(Structs.num(d, "PortSpeed")).append("  protocol code: ").append(Structs.num(d, "PortProctocol")).append('\n');
				t.append("Transceiver: ").append(Structs.num(port.data, "PortSfpPresent") != 0 ? "present" : "absent").append('\n');
				t.append("Connected to: ").append(connectedTo(port).isEmpty() ? "(none)" : connectedTo(port)).append('\n');
				t.append("Traffic: none (frames 0)\n");
				return t.toString();
			}
		return null;
	}

	private static String bladeLine(Store.Item sw, Store.Item pim)
	{
		Structure a = Structs.sub(pim.data, "PimAddress");
		List<Store.Item> ports = ports(sw, (int) Structs.num(a, "Chassis"), (int) Structs.num(a, "Pim"));
		return "Blade " + Structs.num(a, "Chassis") + "." + Structs.num(a, "Pim") + ": type 0x" + Long.toHexString(Structs.num(pim.data, "Type"))
				+ ", " + (up(pim.data) ? "active" : "down") + ", " + ports.size() + " ports, " + connected(ports) + " connected\n";
	}

	/**
	 * The switch fabric status (HTML): for each blade of the switch (or the one blade asked for),
	 * its state, ports and the connections that cross the fabric to another blade.
	 */
	private static String fabric(Store.Item sw, int blade)
	{
		StringBuilder t = new StringBuilder("<html><body><h3>Switch fabric: ").append(Structs.str(sw.data, "Name")).append("</h3>");
		t.append("<table border=1><tr><th>Blade</th><th>Type</th><th>State</th><th>Ports</th><th>Connected</th><th>Across the fabric</th></tr>");
		for (Store.Item pim : Store.items("I_PIM"))
		{
			Structure a = Structs.sub(pim.data, "PimAddress");
			if (pim.scope != sw.handle || blade != 0 && Structs.num(a, "Pim") != blade)
				continue;
			List<Store.Item> ports = ports(sw, (int) Structs.num(a, "Chassis"), (int) Structs.num(a, "Pim"));
			int across = 0;
			for (Store.Item con : Store.items("I_CONNECTION"))
			{
				Structure from = Structs.sub(con.data, "FromPortAddr"), to = Structs.sub(con.data, "ToPortAddr");
				boolean fromHere = Structs.num(con.data, "SwiHandle1") == sw.handle && Structs.num(from, "Pim") == Structs.num(a, "Pim");
				boolean toHere = Structs.num(con.data, "SwiHandle2") == sw.handle && Structs.num(to, "Pim") == Structs.num(a, "Pim");
				if (fromHere != toHere)
					across++;
			}
			t.append("<tr><td>").append(Structs.num(a, "Chassis")).append('.').append(Structs.num(a, "Pim")).append("</td><td>0x")
					.append(Long.toHexString(Structs.num(pim.data, "Type"))).append("</td><td>").append(up(pim.data) ? "active" : "down")
					.append("</td><td>").append(ports.size()).append("</td><td>").append(connected(ports)).append("</td><td>").append(across)
					.append("</td></tr>");
		}
		return t.append("</table></body></html>").toString();
	}
}
