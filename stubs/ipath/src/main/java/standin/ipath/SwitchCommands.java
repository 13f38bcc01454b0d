package standin.ipath;

import com.jniwrapper.Structure;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in for the native switch library and its server: the commands the server
 * sends a switch's controller. Stop ends the server's communication with the switch, which is
 * then not available (SwitchConstants.I_SWITCH_STATUS_NOT_AVAILABLE, in the low half of its
 * status mask) until Start (which may also start a running switch's communication again); a switch that is not available can't be loaded or asked for its
 * connections. A cold load (mode 3) loses the switch's connections, a tepid (2) or warm (1) one
 * keeps them; retrieving connections finds the ones the server holds, as the controller holds
 * the same. Each raises the system event that tells of it. Reading the boards with auto
 * configuration configures the switch's blades and ports as fitted, named from the prefix given.
 */
final class SwitchCommands
{
	private static final int NOT_AVAILABLE = 0x80;

	private SwitchCommands()
	{
	}

	static void register(Map<String, IpathStandIn.Handler> h)
	{
		h.put("I_StopSwitch", c -> communicate(c, false));
		h.put("I_StartSwitch", c -> communicate(c, true));
		h.put("I_ReadBoardSerialization", SwitchCommands::readBoards);
		h.put("I_LoadSwitch", c -> {
			Store.Item sw = available(c);
			if (sw == null)
				return 1;
			String name = Structs.str(sw.data, "Name");
			if (c.num(1) == 3)
				for (Store.Item con : Store.items("I_CONNECTION"))
				{
					Store.Item left = Fabric.port(Structs.str(con.data, "LeftName"));
					if (left != null && left.scope == sw.handle)
						Fabric.disconnect(Structs.str(con.data, "LeftName"));
				}
			Alarms.raise(Alarms.SYSTEM, sw.handle, name, "", "Switch " + name + " loaded ("
					+ (c.num(1) == 3 ? "cold" : c.num(1) == 2 ? "tepid" : "warm") + ")");
			return 0;
		});
		h.put("I_RetrieveConnections", c -> {
			Store.Item sw = available(c);
			if (sw == null)
				return 1;
			int n = 0;
			for (Store.Item con : Store.items("I_CONNECTION"))
			{
				Store.Item left = Fabric.port(Structs.str(con.data, "LeftName"));
				if (left != null && left.scope == sw.handle)
					n++;
			}
			String name = Structs.str(sw.data, "Name");
			Alarms.raise(Alarms.SYSTEM, sw.handle, name, "", "Switch " + name + " connections retrieved: " + n);
			return 0;
		});
	}

	/**
	 * Reads the switch's boards; with auto configuration (the third parameter) configures what it
	 * finds: each blade as the type fitted, each port with the interface fitted, ports and subports
	 * named as a new switch's are from the prefix given (the switch's name when empty), which the
	 * switch keeps with auto configuration on. Connections and partners follow the new names; each
	 * change fires its revise event.
	 */
	private static int readBoards(Call c)
	{
		Store.Item sw = Store.get("I_SWITCH", c.handle());
		if (sw == null)
			return Store.fail("No switch with handle " + c.handle());
		if (c.num(2) == 0)
			return 0;
		String prefix = c.string(0).isEmpty() ? Structs.str(sw.data, "Name") : c.string(0);
		Structure s = (Structure) sw.data.clone();
		Structs.str(s, "PortPrefix", c.string(0));
		Structs.num(s, "AutoDiscrepancyOn", 1);
		Store.revise(sw, s);
		for (Store.Item pim : Store.items("I_PIM"))
			if (pim.scope == sw.handle && Structs.num(pim.data, "Type") != Structs.num(pim.data, "actualType"))
			{
				Structure p = (Structure) pim.data.clone();
				Structs.num(p, "Type", Structs.num(p, "actualType"));
				Store.revise(pim, p);
			}
		// The new name of each port and subport of the switch, by its old one.
		Map<String, String> names = new HashMap<String, String>();
		for (String kind : new String[] {"I_PORT", "I_SUBPORT"})
			for (Store.Item i : Store.items(kind))
				if (i.scope == sw.handle)
				{
					boolean port = kind.equals("I_PORT");
					Structure a = Structs.sub(i.data, port ? "PortAddr" : "SubportAddr");
					names.put(Structs.str(Structs.sub(i.data, port ? "PortData" : "SubportData"), port ? "PortName" : "SubportName"),
							prefix + "." + Structs.num(a, "Pim") + "." + Structs.num(a, "Port") + (port ? "" : "." + Structs.num(a, "Subport")));
				}
		for (String kind : new String[] {"I_PORT", "I_SUBPORT"})
			for (Store.Item i : Store.items(kind))
			{
				boolean port = kind.equals("I_PORT"), mine = i.scope == sw.handle;
				Structure p = (Structure) i.data.clone(), d = Structs.sub(p, port ? "PortData" : "SubportData");
				if (mine)
					Structs.str(d, port ? "PortName" : "SubportName", names.get(Structs.str(d, port ? "PortName" : "SubportName")));
				if (mine && port)
					Structs.num(d, "PortIfc", Structs.num(d, "PortActualIfc"));
				// A port connected to one of them names its partner anew.
				String partner = port ? Structs.str(Structs.sub(p, "PortConn"), "Name") : "";
				if (names.containsKey(partner))
					Structs.str(Structs.sub(p, "PortConn"), "Name", names.get(partner));
				if (mine || names.containsKey(partner))
					Store.revise(i, p);
			}
		for (String kind : new String[] {"I_CONNECTION", "I_SAVED_CONNECTION"})
			for (Store.Item con : Store.items(kind))
				for (String side : new String[] {"LeftName", "RightName"})
					if (names.containsKey(Structs.str(con.data, side)))
						Structs.str(con.data, side, names.get(Structs.str(con.data, side)));
		return 0;
	}

	/** The switch of the call when it is available; else null, with the error text set. */
	private static Store.Item available(Call c)
	{
		Store.Item sw = Store.get("I_SWITCH", c.handle());
		if (sw == null)
			Store.fail("No switch with handle " + c.handle());
		else if ((Structs.num(Structs.sub(sw.data, "SwiStatusMask"), "Low") & NOT_AVAILABLE) != 0)
			Store.fail("Switch " + Structs.str(sw.data, "Name") + " is stopped");
		else
			return sw;
		return null;
	}

	private static int communicate(Call c, boolean start)
	{
		Store.Item sw = Store.get("I_SWITCH", c.handle());
		if (sw == null)
			return Store.fail("No switch with handle " + c.handle());
		String name = Structs.str(sw.data, "Name");
		Structure data = (Structure) sw.data.clone();
		Structure mask = Structs.sub(data, "SwiStatusMask");
		long low = Structs.num(mask, "Low");
		// Starting a running switch starts its communication again (as Switch Auto Configuration does).
		if (!start && (low & NOT_AVAILABLE) != 0)
			return Store.fail("Switch " + name + " is already stopped");
		Structs.num(mask, "Low", start ? low & ~NOT_AVAILABLE : low | NOT_AVAILABLE);
		Store.revise(sw, data);
		Alarms.raise(Alarms.SYSTEM, sw.handle, name, "", "Switch " + name + (start ? " online" : " offline"));
		return 0;
	}
}
