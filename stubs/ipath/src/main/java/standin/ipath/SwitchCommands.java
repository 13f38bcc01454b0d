package standin.ipath;

import com.jniwrapper.Structure;

import java.util.Map;

/**
 * Part of the stand-in for the native switch library and its server: the commands the server
 * sends a switch's controller. Stop ends the server's communication with the switch, which is
 * then not available (SwitchConstants.I_SWITCH_STATUS_NOT_AVAILABLE, in the low half of its
 * status mask) until Start (which may also start a running switch's communication again); a switch that is not available can't be loaded or asked for its
 * connections. A cold load (mode 3) loses the switch's connections, a tepid (2) or warm (1) one
 * keeps them; retrieving connections finds the ones the server holds, as the controller holds
 * the same. Each raises the system event that tells of it.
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
