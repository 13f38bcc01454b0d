package standin.ipath;

import com.jniwrapper.ExternalStringPointer;
import com.jniwrapper.IntegerParameter;
import com.jniwrapper.LibraryStandIn;
import com.jniwrapper.Parameter;
import com.jniwrapper.Callback;
import com.jniwrapper.Structure;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in for the native switch library and the server behind it, registered with the
 * JNIWrapper replacement (META-INF/services/com.jniwrapper.LibraryStandIn) for the library names
 * InitAPI.init loads. It runs in the program's own process, keeps everything in memory and uses
 * no network but its host's SSH service (Sftp). It answers every function listed in functions.txt; most by one generic store driven
 * by the function's name (Add / Copy / Create, Revise / Set / Update, Delete / Remove, Get,
 * Register...EventCallback) and the shapes of its parameters, the rest by Server (logon, users,
 * licence), Fabric (switches, ports, connections, statistics), Alarms (system and port events),
 * Rules (the rule text parser), Devices (device ports and device packets), Notes (deleting sticky
 * notes), Filters (copying filters), Sftp (the host's SSH service and its files), ConnectionPaths
 * (connection paths and routing data), Links (xSL associations and trunks) and the other parts named in stubs/ipath/README.md. An
 * unknown name throws.
 */
public class IpathStandIn implements LibraryStandIn
{
	/** A function served by more than the generic store; returns the status (0 = success). */
	interface Handler
	{
		int run(Call c);
	}

	private static final Map<String, String[]> FUNCTIONS = new HashMap<String, String[]>();
	private static final Map<String, Handler> SPECIAL = new HashMap<String, Handler>();
	private static final Pattern VERB = Pattern.compile("I_(Add|Copy|Create|Revise|Set|Update|Delete|Remove|Del|Get|Register)([A-Z].*)?");
	private static final Pattern CHANGE = Pattern.compile("I_(Add|Copy|Create|Revise|Set(?!EventPort)|Update|Delete|Remove|Del|Connect|"
			+ "Disconnect|Activate|Deactivate|Ack|Arm|Enable|Restore|Install|Start|Stop|Reset|Save|Schedule|Edit|Cancel|Offline|Multi|"
			+ "Reconnect|Unlock|Move|Rename|Force|Graceful|Load|Clean|Convert|Reconfigure|Copy)[A-Z].*");

	static
	{
		try (BufferedReader r = new BufferedReader(new InputStreamReader(
				IpathStandIn.class.getResourceAsStream("functions.txt"), StandardCharsets.UTF_8)))
		{
			for (String line; (line = r.readLine()) != null;)
				if (line.startsWith("I_"))
				{
					String[] f = line.trim().split("\\s+");
					String[] outs = new String[f.length - 1];
					System.arraycopy(f, 1, outs, 0, outs.length);
					FUNCTIONS.put(f[0], outs);
				}
		}
		catch (IOException e)
		{
			throw new IllegalStateException("stand-in library: functions.txt", e);
		}
		Server.load();
		Fabric.load();
		Server.register(SPECIAL);
		Fabric.register(SPECIAL);
		Alarms.register(SPECIAL);
		Rules.register(SPECIAL);
		Devices.register(SPECIAL);
		Switches.register(SPECIAL);
		Probes.register(SPECIAL);
		Notes.register(SPECIAL);
		Filters.register(SPECIAL);
		Settings.register(SPECIAL);
		Diag.register(SPECIAL);
		SwitchCommands.register(SPECIAL);
		Utilization.register(SPECIAL);
		Sftp.register(SPECIAL);
		ConnectionPaths.register(SPECIAL);
		// After every other maker of backup files: it keeps the server's state with the file made.
		Backups.register(SPECIAL);
		Links.register(SPECIAL);
		Tools.register(SPECIAL);
		SPECIAL.put("I_MemFree", c -> 0);
		registerFixedSize();
		for (String fn : new String[] {"I_ActivateStatistics", "I_ActivateUtilization"})
			SPECIAL.put(fn, c -> {
				for (Structure s : c.structs())
				{
					Store.add(s, c.handle());
					if (fn.equals("I_ActivateStatistics"))
						RealTimeStats.activated(s);
				}
				return 0;
			});
		for (String fn : new String[] {"I_DeactivateStatistics", "I_DeactivateUtilization"})
			SPECIAL.put(fn, c -> {
				for (Structure s : c.structs())
					for (Store.Item i : Store.items("I_HEADING"))
						if (Structs.num(i.data, "Source_Id") == Structs.num(s, "Source_Id")
								&& Structs.num(i.data, "Source_Type") == Structs.num(s, "Source_Type"))
							Store.delete(i);
				return 0;
			});
	}

	/** The syslog servers (always three slots), facility and TLS flag I_ReviseSysLogParms set. */
	private static final List<Structure> SYSLOG = new ArrayList<Structure>();
	private static final long[] SYSLOG_FLAGS = new long[2];
	/** The time server each clock is synchronized with ("" when set by hand). */
	private static final Map<Integer, String> TIME_SERVERS = new HashMap<Integer, String>();

	private static void registerFixedSize()
	{
		SPECIAL.put("I_ReviseSysLogParms", c -> {
			SYSLOG.clear();
			for (Structure s : c.structs())
				SYSLOG.add((Structure) s.clone());
			SYSLOG_FLAGS[0] = c.num(1);
			SYSLOG_FLAGS[1] = c.num(3);
			return 0;
		});
		SPECIAL.put("I_GetSysLogParms", c -> {
			List<Structure> slots = new ArrayList<Structure>();
			for (int i = 0; i < 3; i++)
				slots.add(i < SYSLOG.size() ? (Structure) SYSLOG.get(i).clone() : Structs.make("I_SYSLOGPARMS"));
			((com.jniwrapper.ExternalArrayPointer) c.arg(2)).setElements(slots.toArray(new Parameter[0]));
			c.num(1, SYSLOG_FLAGS[0]);
			c.num(3, SYSLOG_FLAGS[1]);
			return 0;
		});
		// One answer per trunk asked about, from the trunks kept (unknown: no name, id 0).
		SPECIAL.put("I_GetXSLTrunkNames", c -> {
			List<Parameter> names = new ArrayList<Parameter>();
			com.jniwrapper.PrimitiveArray ids = (com.jniwrapper.PrimitiveArray) c.arg(2);
			for (int i = 0; i < c.num(1); i++)
			{
				String name = "";
				for (Store.Item t : Store.items("I_XSL_TRUNK"))
					if (Structs.num(t.data, "trunkId") == ((IntegerParameter) ids.getElement(i)).getValue())
						name = Structs.str(t.data, "trunkName");
				names.add(new com.jniwrapper.AnsiString(name));
			}
			((com.jniwrapper.ExternalArrayPointer) c.arg(3)).setElements(names.toArray(new Parameter[0]));
			return 0;
		});
		SPECIAL.put("I_GetXSLTrunkIDs", c -> {
			List<Parameter> ids = new ArrayList<Parameter>();
			for (String name : c.stringArray(0))
			{
				long id = 0;
				for (Store.Item t : Store.items("I_XSL_TRUNK"))
					if (Structs.str(t.data, "trunkName").equals(name))
						id = Structs.num(t.data, "trunkId");
				ids.add(new com.jniwrapper.Int16((short) id));
			}
			((com.jniwrapper.ExternalArrayPointer) c.arg(3)).setElements(ids.toArray(new Parameter[0]));
			return 0;
		});
		// The server's clock (bServer) or a switch's, in the client's DateTime units: UTC, year from 1980, month from 1.
		SPECIAL.put("I_GetDateTime", c -> {
			int clock = c.num(3) != 0 ? 0 : c.handle();
			java.util.Calendar now = Store.utc(Store.now(clock));
			Structure t = (Structure) c.arg(1);
			Structs.num(t, "year", now.get(java.util.Calendar.YEAR) - 1980);
			Structs.num(t, "month", now.get(java.util.Calendar.MONTH) + 1);
			Structs.num(t, "day", now.get(java.util.Calendar.DAY_OF_MONTH));
			Structs.num(t, "hour", now.get(java.util.Calendar.HOUR_OF_DAY));
			Structs.num(t, "minute", now.get(java.util.Calendar.MINUTE));
			Structs.num(t, "second", now.get(java.util.Calendar.SECOND));
			Structs.str(t, "serverName", TIME_SERVERS.get(clock));
			c.text(TIME_SERVERS.getOrDefault(clock, ""));
			return 0;
		});
		// Set by hand, the clock runs on from the time given; synchronized, it keeps the time server's name.
		SPECIAL.put("I_SetDateTime", c -> {
			int clock = c.num(9) != 0 ? 0 : c.handle();
			long offset = 0;
			if (c.num(1) == 0)
			{
				java.util.Calendar set = Store.utc(c.num(2) | c.num(3) << 8 | c.num(4) << 16, c.num(5) | c.num(6) << 8 | c.num(7) << 16);
				offset = set.getTimeInMillis() - System.currentTimeMillis();
			}
			Store.CLOCKS.put(clock, offset);
			TIME_SERVERS.put(clock, c.num(1) == 0 ? "" : c.string(0));
			return 0;
		});
		// IPv6 text and bytes, converted locally as the library does.
		SPECIAL.put("I_GetBytesFromIpv6String", c -> {
			String text = c.string(0);
			byte[] bytes = ipv6(text);
			if (bytes == null || bytes.length != 16)
			{
				c.text(Store.lastError = "Not a valid IPv6 address: " + text);
				return 1;
			}
			com.jniwrapper.PrimitiveArray data = (com.jniwrapper.PrimitiveArray) c.arg(1);
			for (int i = 0; i < 16; i++)
				((IntegerParameter) data.getElement(i)).setValue(bytes[i] & 0xff);
			return 0;
		});
		SPECIAL.put("I_GetStringFromIpv6Bytes", c -> {
			com.jniwrapper.PrimitiveArray data = (com.jniwrapper.PrimitiveArray) c.arg(0);
			StringBuilder text = new StringBuilder();
			for (int i = 0; i < 16; i += 2)
				text.append(i == 0 ? "" : ":").append(Integer.toHexString((int) (((IntegerParameter) data.getElement(i)).getValue() << 8
						| ((IntegerParameter) data.getElement(i + 1)).getValue())));
			c.text(text.toString());
			return 0;
		});
		// Nothing to roll back to: the one result the caller reads says no switch was changed.
		SPECIAL.put("I_RestorePreviousUpdate", c -> {
			c.out(0, List.of(Structs.make("I_UPDATE_RESULTS")));
			return 0;
		});
	}

	/** The 16 bytes of an IPv6 address in text (groups of hex digits, one "::"), or null. */
	private static byte[] ipv6(String text)
	{
		if (!text.matches("[0-9A-Fa-f:]+"))
			return null;
		String[] halves = text.split("::", -1);
		if (halves.length > 2)
			return null;
		String[] head = halves[0].isEmpty() ? new String[0] : halves[0].split(":", -1);
		String[] tail = halves.length < 2 || halves[1].isEmpty() ? new String[0] : halves[1].split(":", -1);
		int missing = 8 - head.length - tail.length;
		if (halves.length == 1 ? missing != 0 : missing < 1)
			return null;
		List<String> groups = new ArrayList<String>(List.of(head));
		for (int i = 0; i < missing; i++)
			groups.add("0");
		groups.addAll(List.of(tail));
		byte[] bytes = new byte[16];
		for (int i = 0; i < 8; i++)
		{
			if (groups.get(i).isEmpty() || groups.get(i).length() > 4)
				return null;
			int v = Integer.parseInt(groups.get(i), 16);
			bytes[2 * i] = (byte) (v >> 8);
			bytes[2 * i + 1] = (byte) v;
		}
		return bytes;
	}

	public boolean serves(String libraryName)
	{
		return libraryName.equals("IPATH") || libraryName.equals("IPATH_64")
				|| libraryName.matches("libipath\\..+\\.so") || libraryName.matches("IPATH\\..+\\.dll");
	}

	public void invoke(String functionName, Parameter returnValue, Parameter[] params)
	{
		String[] outs = FUNCTIONS.get(functionName);
		if (outs == null)
			throw new UnsupportedOperationException("The stand-in switch library has no function " + functionName);
		synchronized (Store.class)
		{
			Call c = new Call(functionName, returnValue, params, outs);
			Handler h = SPECIAL.get(functionName);
			int status = h != null ? h.run(c) : generic(c);
			// A string the library hands back is never a null pointer: empty when it has nothing.
			for (int i = 0; i < c.p.length; i++)
				if (c.arg(i) instanceof ExternalStringPointer && ((ExternalStringPointer) c.arg(i)).readString() == null)
					((ExternalStringPointer) c.arg(i)).setString("");
			if (status == 0 && CHANGE.matcher(functionName).matches())
				Store.audit(functionName.substring(2), describe(c));
			if (returnValue instanceof IntegerParameter)
				((IntegerParameter) returnValue).setValue(status);
		}
	}

	/** Serves a call by its verb from the store; anything else succeeds with empty outputs. */
	static int generic(Call c)
	{
		Matcher m = VERB.matcher(c.fn);
		String verb = m.matches() ? m.group(1) : "";
		List<Structure> in = c.structs();
		switch (verb)
		{
		case "Register":
			for (Parameter p : c.p)
				if (p instanceof Callback)
					Store.register((Callback) p);
			return 0;
		case "Add":
		case "Copy":
		case "Create":
		{
			List<Structure> added = new ArrayList<Structure>();
			for (Structure s : in)
				added.add((Structure) Store.add(s, c.handle()).data.clone());
			for (int k = 0; k < c.outCount(); k++)
				if (!added.isEmpty() && c.outType(k).equals(Structs.type(added.get(0))))
					c.out(k, added);
			return 0;
		}
		case "Revise":
		case "Set":
		case "Update":
			for (Structure s : in)
			{
				Store.Item i = Store.find(s);
				if (i == null && Structs.idIndex(s) < 0)
					i = Store.get(Structs.type(s), c.handle());
				if (i != null)
					Store.revise(i, s);
				else if (Structs.idIndex(s) >= 0)
					return Store.fail("No " + Structs.type(s).substring(2).toLowerCase() + " with id " + Structs.id(s));
				else
				{
					// Settings and other records without an id: one per server or switch.
					Store.Item item = new Store.Item(c.handle(), c.handle(), (Structure) s.clone());
					Store.kind(Structs.type(s)).put(c.handle(), item);
					Store.fire(Store.REVISE, item);
				}
			}
			return 0;
		case "Delete":
		case "Remove":
		case "Del":
			for (Structure s : in)
			{
				Store.Item i = Store.find(s);
				if (i == null)
					return Store.fail("No " + Structs.type(s).substring(2).toLowerCase() + " " + Structs.id(s));
				Store.delete(i);
			}
			return 0;
		case "Get":
			return get(c, in);
		default:
			return 0;
		}
	}

	private static int get(Call c, List<Structure> in)
	{
		if (c.outCount() == 0 && !in.isEmpty())
		{
			// One record filled in: the object or settings kept under the handle given.
			Structure out = in.get(in.size() - 1);
			Store.Item i = Store.get(Structs.type(out), c.handle());
			if (i != null)
				out.initFrom(i.data);
			else if (Structs.type(out).equals("I_SWITCH"))
				return Store.fail("No switch with handle " + c.handle());
			return 0;
		}
		List<Long> keys = c.keys();
		for (int k = 0; k < c.outCount(); k++)
		{
			if (!c.outType(k).startsWith("I_") || c.outType(k).equals("I_ERROR"))
				continue;
			List<Structure> list = new ArrayList<Structure>();
			for (Store.Item i : Store.items(c.outType(k)))
			{
				if (Store.isSwitch(c.handle()) && Store.isSwitch(i.scope) && i.scope != c.handle())
					continue;
				if (keys.size() == 1 && Structs.hasParentId(i.data) && !Structs.refersTo(i.data, keys.get(0)))
					continue;
				list.add((Structure) i.data.clone());
			}
			c.out(k, list);
		}
		return 0;
	}

	/** The audit text of a change: the names it was given. */
	private static String describe(Call c)
	{
		List<String> names = new ArrayList<String>(c.strings());
		if (c.fn.contains("Password"))
			names = names.subList(0, Math.min(1, names.size()));
		for (Structure s : c.structs())
			for (String member : new String[] {"Name", "ConnSetName"})
				if (!Structs.str(s, member).isEmpty())
					names.add(Structs.str(s, member));
		return String.join(", ", names);
	}
}
