package standin.ipath;

import com.jniwrapper.Structure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the native switch library and its server: the system and port events
 * (alarms) the server raises for what it does, kept current until acknowledged. Acknowledging
 * one moves it to the history: the alarm event callback is told to delete the current one and
 * to add the history one (EventConstants' delete and add action codes).
 */
final class Alarms
{
	/** AlarmConstants.I_ALARM_TYPE_PORT and I_ALARM_TYPE_SYSTEM. */
	static final int PORT = 0, SYSTEM = 1;
	private static int seq = 0;

	private Alarms()
	{
	}

	/** Raises an event about a switch (swi, its name) or the server (swi 0), or about a port of a switch. */
	static void raise(int type, int swi, String name, String port, String text)
	{
		Structure a = Structs.make("I_ALARM");
		Structs.num(a, "AlmType", type);
		Structs.num(a, "SeqNbr", ++seq);
		Structs.num(a, "SwitchId", swi);
		Store.stamp(a, Store.utc(Store.now(0)));
		Structs.str(a, "Name", name);
		Structs.str(a, "PortGroup", port);
		Structs.str(a, "AlmTxt", text);
		Store.add(a, swi);
	}

	/** A port event for the port kept as that item. */
	static void raise(Store.Item port, String text)
	{
		String name = Structs.str(Structs.sub(port.data, "PortData"), "PortName");
		Store.Item sw = Store.get("I_SWITCH", port.scope);
		raise(PORT, port.scope, sw == null ? "" : Structs.str(sw.data, "Name"), name, "Port " + name + " " + text);
	}

	static void register(Map<String, IpathStandIn.Handler> h)
	{
		h.put("I_GetSystemAlarms", c -> list(c, SYSTEM, 0));
		h.put("I_GetPortAlarms", c -> list(c, PORT, 0));
		h.put("I_GetSystemAlarmHistory", c -> list(c, SYSTEM, 1));
		h.put("I_GetPortAlarmHistory", c -> list(c, PORT, 1));
		h.put("I_AckAlarms", c -> {
			for (Structure s : c.structs())
				for (Store.Item i : alarms(Structs.num(s, "AlmType"), 0))
					if (Structs.num(i.data, "SeqNbr") == Structs.num(s, "SeqNbr"))
						ack(i);
			return 0;
		});
		// Every current event of the type about the switches (or the server) named.
		h.put("I_AckAllAlarms", c -> {
			List<String> names = c.stringArray(0);
			int acked = 0;
			for (Store.Item i : alarms(c.num(1), 0))
			{
				Store.Item sw = Store.get("I_SWITCH", i.scope);
				if (names.contains(Structs.str(i.data, "Name")) || sw != null && names.contains(Structs.str(sw.data, "Name")))
				{
					ack(i);
					acked++;
				}
			}
			c.num(4, acked);
			c.num(5, 0);
			return 0;
		});
	}

	private static List<Store.Item> alarms(long type, long hist)
	{
		List<Store.Item> list = new ArrayList<Store.Item>();
		for (Store.Item i : Store.items("I_ALARM"))
			if (Structs.num(i.data, "AlmType") == type && Structs.num(i.data, "HistAlm") == hist)
				list.add(i);
		return list;
	}

	private static int list(Call c, int type, int hist)
	{
		List<Structure> list = new ArrayList<Structure>();
		for (Store.Item i : alarms(type, hist))
			list.add((Structure) i.data.clone());
		c.out(0, list);
		return 0;
	}

	private static void ack(Store.Item current)
	{
		Store.delete(current);
		Structure history = (Structure) current.data.clone();
		Structs.num(history, "HistAlm", 1);
		Store.add(history, current.scope);
	}
}
