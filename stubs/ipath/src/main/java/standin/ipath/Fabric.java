package standin.ipath;

import com.jniwrapper.Structure;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the native switch library and its server: switches built from the
 * model table (models.txt: model, blades, ports per blade, MAC, blade type, port interface, speed
 * and protocol, Packet Conditioning Engine port, ports' starting status), their chassis, blades
 * and ports, discovery of the listed switches not yet added, port-to-port connections and connection sets,
 * and statistics computed from this state (no traffic passes, so traffic counts are zero).
 */
final class Fabric
{
	private static final List<String[]> MODELS = new ArrayList<String[]>();
	/** MaintenanceConstants.I_MAINT_VERIFY_CONNECTIONS and I_MAINTENANCE_ACTION_UPDATE_SWITCH. */
	private static final long MAINT_VERIFY_CONNECTIONS = 0x0A, MAINT_UPDATE_SWITCH = 0x13;

	private Fabric()
	{
	}

	static void load()
	{
		try (BufferedReader r = new BufferedReader(new InputStreamReader(
				Fabric.class.getResourceAsStream("models.txt"), StandardCharsets.UTF_8)))
		{
			for (String line; (line = r.readLine()) != null;)
				if (!line.startsWith("#") && !line.trim().isEmpty())
					MODELS.add(line.trim().split("\\s+"));
		}
		catch (IOException e)
		{
			throw new IllegalStateException("stand-in library: models.txt", e);
		}
	}

	/** The line of the switch's MAC, else the line of the server's model (see I_GetSwitchModel) if it has the code, else the first with it. */
	private static String[] model(Structure sw)
	{
		String[] first = null, server = null;
		for (String[] m : MODELS)
			if (Long.parseLong(m[0]) == Structs.num(sw, "Model"))
			{
				if (m[3].equalsIgnoreCase(Structs.str(sw, "switchMac")))
					return m;
				first = first == null ? m : first;
				server = m[8].equals(System.getProperty("standin.ipath.model")) ? m : server;
			}
		return server != null ? server : first;
	}

	static void register(Map<String, IpathStandIn.Handler> h)
	{
		h.put("I_AddSwitch", Fabric::addSwitch);
		registerFiles(h);
		h.put("I_DeleteSwitch", c -> {
			Store.Item sw = Store.get("I_SWITCH", c.handle());
			if (sw == null)
				return Store.fail("No switch with handle " + c.handle());
			for (Store.Item con : Store.items("I_CONNECTION"))
				if (Structs.num(con.data, "SwiHandle1") == sw.handle || Structs.num(con.data, "SwiHandle2") == sw.handle)
					Store.delete(con);
			Links.delete(sw.handle);
			for (String kind : new String[] {"I_PORT", "I_SUBPORT", "I_PIM", "I_CHASSIS", Diag.BAD_PATH})
				for (Store.Item i : Store.items(kind))
					if (i.scope == sw.handle)
						Store.delete(i);
			Probes.delete(sw.handle);
			Store.delete(sw);
			return 0;
		});
		// A switch's model, or for the server the model it runs on (setting standin.ipath.model, a name in models.txt; 3912 unless set).
		h.put("I_GetSwitchModel", c -> {
			Store.Item sw = Store.get("I_SWITCH", c.handle());
			if (sw != null)
			{
				c.num(1, Structs.num(sw.data, "Model"));
				return 0;
			}
			String name = System.getProperty("standin.ipath.model", "3912");
			for (String[] m : MODELS)
				if (m[8].equals(name))
				{
					c.num(1, Long.parseLong(m[0]));
					return 0;
				}
			return Store.fail("No switch model " + name + " in models.txt");
		});
		h.put("I_DiscoverSwitches", c -> {
			List<Structure> found = new ArrayList<Structure>();
			for (String[] m : MODELS)
			{
				boolean added = false;
				for (Store.Item sw : Store.items("I_SWITCH"))
					added |= Structs.str(sw.data, "switchMac").equalsIgnoreCase(m[3]);
				if (added)
					continue;
				Structure p = Structs.make("I_SWITCH_PROPERTIES");
				Structs.num(p, "Model", Long.parseLong(m[0]));
				Structs.str(p, "Mac", m[3]);
				Settings.discovered(p, m[3]);
				found.add(p);
			}
			c.out(0, found);
			return 0;
		});
		h.put("I_GetAllPortsOnPim", c -> {
			Structure addr = (Structure) c.arg(1);
			List<Structure> ports = new ArrayList<Structure>();
			for (Store.Item i : Store.items("I_PORT"))
			{
				Structure a = Structs.sub(i.data, "PortAddr");
				if (i.scope == c.handle() && Structs.num(a, "Chassis") == Structs.num(addr, "Chassis") && Structs.num(a, "Pim") == Structs.num(addr, "Pim"))
					ports.add((Structure) i.data.clone());
			}
			c.out(0, ports);
			return 0;
		});
		// A blade revised (its type, engine, lanes) is kept; its engine's port (models.txt pce) fires its
		// event when the engine is enabled or disabled, so the client shows or hides that port.
		h.put("I_RevisePim", c -> {
			Store.Item old = Store.find((Structure) c.arg(1));
			long engine = old == null ? 0 : Structs.num(old.data, "pceEnabled");
			int status = IpathStandIn.generic(c);
			if (status != 0 || old == null || engine == Structs.num(old.data, "pceEnabled"))
				return status;
			Structure a = Structs.sub(old.data, "PimAddress");
			int pce = Integer.parseInt(model(Store.get("I_SWITCH", old.scope).data)[9]);
			Store.Item port = Store.get("I_PORT", bladeId(old.scope, a) | pce - 1);
			if (pce > 0 && port != null)
				Store.revise(port, port.data);
			return 0;
		});
		// MCMs are modules beside the blades (numbered above 12); no model here has any.
		h.put("I_GetAllMcms", c -> {
			c.out(0, new ArrayList<Structure>());
			return 0;
		});
		h.put("I_GetPim", c -> {
			Structure addr = (Structure) c.arg(1);
			for (Store.Item i : Store.items("I_PIM"))
			{
				Structure a = Structs.sub(i.data, "PimAddress");
				if (i.scope == c.handle() && Structs.num(a, "Chassis") == Structs.num(addr, "Chassis") && Structs.num(a, "Pim") == Structs.num(addr, "Pim"))
				{
					c.num(2, Structs.num(i.data, "Type"));
					return 0;
				}
			}
			return Store.fail("No blade " + Structs.num(addr, "Pim") + " on switch " + c.handle());
		});
		for (String fn : new String[] {"I_ConnectPorts", "I_ConnectSubports", "I_ConnectTest", "I_ConnectMonitor", "I_ConnectGroups", "I_ConnectSuperGroups"})
			h.put(fn, c -> connect(c, c.string(0), c.string(1), c.string(2), c.string(3), c.string(4), c.num(3)));
		for (String fn : new String[] {"I_ConnectMirror", "I_ConnectMulticast", "I_ConnectBroadcast"})
			h.put(fn, c -> {
				for (String to : c.stringArray(0))
				{
					int status = connect(c, c.string(0), to, c.string(1), c.string(2), c.string(3), 0);
					if (status != 0)
						return status;
				}
				return 0;
			});
		for (String fn : new String[] {"I_DisconnectPorts", "I_DisconnectSubports", "I_DisconnectTest", "I_DisconnectMonitor",
				"I_DisconnectGroups", "I_DisconnectSuperGroups", "I_DisconnectMirror", "I_DisconnectMulticast", "I_DisconnectBroadcast"})
			h.put(fn, c -> disconnect(c.string(0)));
		// PortConstants.I_PORT_STATUS_DISABLED, in the high half of the status mask.
		h.put("I_EnablePort", c -> {
			int status = portBit(c, 0x100, c.num(2) == 0);
			if (status == 0)
				Alarms.raise(port(c.string(0)), c.num(2) != 0 ? "enabled" : "disabled");
			return status;
		});
		// PortConstants.I_PORT_STATUS_ARMED, in the high half of the status mask: the port's alarms armed.
		h.put("I_ArmPort", c -> portBit(c, 0x40, c.num(2) != 0));
		// Every connection of the switch removed (both ends' ports freed), firing their events.
		h.put("I_CleanConnections", c -> {
			if (!Store.isSwitch(c.handle()))
				return Store.fail("No switch with handle " + c.handle());
			for (Store.Item con : Store.items("I_CONNECTION"))
				if (con.scope == c.handle() || Structs.num(con.data, "SwiHandle1") == c.handle() || Structs.num(con.data, "SwiHandle2") == c.handle())
					disconnect(Structs.str(con.data, "LeftName"));
			return 0;
		});
		h.put("I_GetAllActiveConnections", c -> {
			c.out(0, connections(null));
			return 0;
		});
		h.put("I_GetConnSetConnections", c -> {
			c.out(0, connections(c.string(0)));
			return 0;
		});
		h.put("I_CreateConnectionSet", c -> {
			if (connSet(c.string(0)) != null)
				return Store.fail("Connection set " + c.string(0) + " already exists");
			Structure s = Structs.make("I_CONNSET");
			Structs.str(s, "ConnSetName", c.string(0));
			Structs.str(s, "userName", c.string(1));
			Structs.num(s, "globAccess", c.num(3));
			Store.add(s, c.handle());
			return 0;
		});
		h.put("I_DeleteConnectionSet", c -> {
			Store.Item s = connSet(c.string(0));
			if (s == null)
				return Store.fail("No connection set " + c.string(0));
			for (Store.Item con : Store.items("I_SAVED_CONNECTION"))
				if (Structs.str(con.data, "connSetName").equals(c.string(0)))
					Store.kind("I_SAVED_CONNECTION").remove(con.handle);
			for (Store.Item sched : Store.items("I_CONNSETSCHEDULE"))
				if (Structs.str(sched.data, "ConnSetName").equals(c.string(0)))
					Store.delete(sched);
			Store.delete(s);
			return 0;
		});
		h.put("I_UpdateConnectionSet", c -> {
			Store.Item set = connSet(c.string(0));
			if (set == null)
				return Store.fail("No connection set " + c.string(0));
			Structure s = (Structure) set.data.clone();
			Structs.str(s, "oldName", c.string(0));
			Structs.str(s, "ConnSetName", c.string(1));
			Structs.str(s, "userName", c.string(2));
			Structs.num(s, "globAccess", c.num(4));
			for (Store.Item con : Store.items("I_SAVED_CONNECTION"))
				if (Structs.str(con.data, "connSetName").equals(c.string(0)))
					Structs.str(con.data, "connSetName", c.string(1));
			for (Store.Item sched : Store.items("I_CONNSETSCHEDULE"))
				if (Structs.str(sched.data, "ConnSetName").equals(c.string(0)))
					Structs.str(sched.data, "ConnSetName", c.string(1));
			Store.revise(set, s);
			return 0;
		});
		h.put("I_SaveAsConnectionSet", c -> {
			Store.Item set = connSet(c.string(0));
			if (set == null)
				return Store.fail("No connection set " + c.string(0));
			return saveAs(c, connections(c.string(0)), c.string(1), Structs.str(set.data, "userName"), Structs.num(set.data, "globAccess"));
		});
		h.put("I_SaveLiveAsConnectionSet", c -> saveAs(c, connections(null), c.string(0), c.string(1), c.num(3)));
		h.put("I_AddConnectionToConnSet", c -> {
			if (connSet(c.string(0)) == null)
				return Store.fail("No connection set " + c.string(0));
			Structure con = Structs.make("I_CONNECTION");
			Structs.str(con, "LeftName", c.string(1));
			Structs.str(con, "RightName", c.string(2));
			Structs.num(con, "ConType", c.num(4));
			ends(con, port(c.string(1)), port(c.string(2)));
			save(con, c.string(0), c.handle());
			return 0;
		});
		// The set's open table drops the row on the connection event I_EVENT_ACTION_DELETE_DUP (6)
		// with the set's name; a delete (3) only marks a stored set's row inactive.
		h.put("I_DelConnectionFromConnSet", c -> {
			for (Structure con : connections(c.string(0)))
				if (Structs.str(con, "LeftName").equals(c.string(1)))
				{
					Store.kind("I_SAVED_CONNECTION").remove((int) Structs.num(con, "Connid"));
					Store.fire(6, c.handle(), con);
					return 0;
				}
			return Store.fail("No connection from " + c.string(1) + " in set " + c.string(0));
		});
		h.put("I_ActivateConnectionSet", c -> activate(c, c.string(0), c.string(1), c.string(2)));
		h.put("I_DeactivateConnectionSet", c -> deactivate(c.string(0)));
		registerSchedules(h);
		registerMulti(h);
		h.put("I_GetPortStatsReport", c -> {
			List<Structure> stats = new ArrayList<Structure>();
			for (String name : c.stringArray(0))
			{
				Store.Item port = port(name);
				if (port == null)
					continue;
				boolean inUse = !Structs.str(Structs.sub(port.data, "PortConn"), "Name").isEmpty();
				Structure s = Structs.make("I_PORT_STAT");
				Structs.str(s, "Name", name);
				Structs.num(s, "InusePercent", inUse ? 100 : 0);
				Structs.num(s, "DisconnectedPercent", inUse ? 0 : 100);
				stats.add(s);
			}
			c.out(0, stats);
			return 0;
		});
		h.put("I_GetUtilizations", c -> {
			// One figure per heading activated for utilization; nothing passes, so all are zero.
			List<Structure> list = new ArrayList<Structure>();
			for (Store.Item i : Store.items("I_HEADING"))
			{
				Structure u = Structs.make("I_UTILIZATION");
				Structs.num(u, "source_id", Structs.num(i.data, "Source_Id"));
				Structs.num(u, "source_type", Structs.num(i.data, "Source_Type"));
				Structs.num(u, "timestamp", System.currentTimeMillis() / 1000);
				Structs.num(u, "valid", 1);
				list.add(u);
			}
			c.out(0, list);
			return 0;
		});
	}

	private static int activate(Call c, String set, String jobId, String comment)
	{
		if (connSet(set) == null)
			return Store.fail("No connection set " + set);
		for (Store.Item con : Store.items("I_SAVED_CONNECTION"))
			if (Structs.str(con.data, "connSetName").equals(set))
			{
				int status = connect(c, Structs.str(con.data, "LeftName"), Structs.str(con.data, "RightName"), set, jobId, comment, 0);
				if (status != 0)
					return status;
			}
		return 0;
	}

	/** Disconnects the set's connections that are live. */
	private static int deactivate(String set)
	{
		for (Structure con : connections(set))
			if (Structs.num(con, "conActive") != 0)
				disconnect(Structs.str(con, "LeftName"));
		return 0;
	}

	/**
	 * Connection set schedules, kept by set name, date and time (the client's packed UTC TimeStamp
	 * values). Date and time 0 ("now") run the action at once; the stand-in runs no clock-driven
	 * schedule.
	 */
	private static void registerSchedules(Map<String, IpathStandIn.Handler> h)
	{
		h.put("I_ScheduleConnectionSet", c -> {
			Store.Item set = connSet(c.string(0));
			if (set == null)
				return Store.fail("No connection set " + c.string(0));
			if (c.num(2) == 0 && c.num(3) == 0)
				return c.num(6) == 2 ? deactivate(c.string(0)) : activate(c, c.string(0), "", "");
			Structure s = Structs.make("I_CONNSETSCHEDULE");
			Structs.str(s, "ConnSetName", c.string(0));
			Structs.num(s, "connsetId", set.handle);
			Store.add(schedule(s, c.num(2), c.num(3), c.num(4), c.num(5), c.num(6), c.num(7)), c.handle());
			return scheduled(set);
		});
		h.put("I_EditScheduledConnSet", c -> {
			Store.Item old = schedule(c.string(0), c.num(2), c.num(3));
			if (old == null)
				return Store.fail("No schedule of connection set " + c.string(0) + " at that time");
			Store.revise(old, schedule((Structure) old.data.clone(), c.num(4), c.num(5), c.num(6), c.num(7), c.num(8), c.num(9)));
			return 0;
		});
		h.put("I_CancelScheduledConnSet", c -> {
			Store.Item old = schedule(c.string(0), c.num(2), c.num(3));
			if (old == null)
				return Store.fail("No schedule of connection set " + c.string(0) + " at that time");
			Store.delete(old);
			return connSet(c.string(0)) == null ? 0 : scheduled(connSet(c.string(0)));
		});
		// A topology's schedules: the client names the topology; its id is filled in, as I_GetPacketSchedules lists by id.
		h.put("I_AddPacketSchedule", c -> {
			Structure s = (Structure) ((Structure) c.arg(1)).clone();
			for (Store.Item p : Store.items("I_PACKET"))
				if (Structs.str(p.data, "Name").equals(Structs.str(s, "ConnSetName")))
					Structs.num(s, "connsetId", p.handle);
			if (Structs.num(s, "connsetId") == 0)
				return Store.fail("No topology named " + Structs.str(s, "ConnSetName"));
			if (Structs.num(s, "schedDate") != 0)
				Structs.str(s, "TimeDate", Store.text(Store.utc(Structs.num(s, "schedDate"), Structs.num(s, "schedTime"))));
			Store.add(s, c.handle());
			return 0;
		});
		// Revised (to the new date and time given) or removed: the schedule of that topology at its date and time.
		for (String fn : new String[] {"I_RevisePacketSchedule", "I_RemovePacketSchedule"})
			h.put(fn, c -> {
				Structure s = (Structure) c.arg(1);
				for (Store.Item i : Store.items("I_PACKET_SCHEDULE"))
					if (Structs.str(i.data, "ConnSetName").equals(Structs.str(s, "ConnSetName"))
							&& Structs.num(i.data, "schedDate") == Structs.num(s, "schedDate") && Structs.num(i.data, "schedTime") == Structs.num(s, "schedTime"))
					{
						if (c.fn.equals("I_RemovePacketSchedule"))
						{
							Store.delete(i);
							return 0;
						}
						Structure r = (Structure) s.clone();
						Structs.num(r, "connsetId", Structs.num(i.data, "connsetId"));
						Store.revise(i, schedule(r, c.num(2), c.num(3), Structs.num(s, "frequency"), Structs.num(s, "interval"),
								Structs.num(s, "action"), Structs.num(s, "force")));
						return 0;
					}
				return Store.fail("No schedule of topology " + Structs.str(s, "ConnSetName") + " at that time");
			});
		// The schedules of the sets the user may see: global ones and the user's own.
		h.put("I_GetAllConnSetSchedules", c -> {
			List<Structure> list = new ArrayList<Structure>();
			for (Store.Item i : Store.items("I_CONNSETSCHEDULE"))
			{
				Store.Item set = connSet(Structs.str(i.data, "ConnSetName"));
				if (set != null && (Structs.num(set.data, "globAccess") != 0
						|| Structs.str(set.data, "userName").equals(c.string(0))))
					list.add((Structure) i.data.clone());
			}
			c.out(0, list);
			return 0;
		});
	}

	/**
	 * Several connections in one call: A names, the B names of each (flat, nbrBs[i] of them), the
	 * client's connection types. Each is served as its single call. State 1 (check) stops at the
	 * first conflict with its question (-301) and its index (the ones before are done), state 5
	 * forces the first and checks the rest, state 2 forces all. Other failures are gathered and
	 * reported with -300 once the rest are done. Each error text is the pair, padded to 50
	 * characters, then the reason, as the client splits it.
	 */
	private static void registerMulti(Map<String, IpathStandIn.Handler> h)
	{
		for (String fn : new String[] {"I_MultiConnect", "I_MultiDisconnect"})
			h.put(fn, c -> {
				boolean connect = c.fn.equals("I_MultiConnect");
				List<String> as = c.stringArray(0), bs = c.stringArray(1);
				com.jniwrapper.PrimitiveArray types = (com.jniwrapper.PrimitiveArray) c.arg(4), counts = (com.jniwrapper.PrimitiveArray) c.arg(6);
				List<com.jniwrapper.Parameter> errors = new ArrayList<com.jniwrapper.Parameter>();
				int status = 0;
				for (int i = 0, first = 0; i < as.size() && status == 0; i++)
				{
					int type = (int) ((com.jniwrapper.IntegerParameter) types.getElement(i)).getValue();
					int n = (int) ((com.jniwrapper.IntegerParameter) counts.getElement(i)).getValue();
					String[][] fns = {{"1", "Groups"}, {"2", "SuperGroups"}, {"4", "Broadcast"}, {"15", "Monitor"}, {"17", "Test"},
							{"32", "Subports"}, {"33", "Multicast"}, {"35", "Mirror"}};
					String kind = "Ports";
					for (String[] f : fns)
						if (Integer.parseInt(f[0]) == type)
							kind = f[1];
					Call one = new Call((connect ? "I_Connect" : "I_Disconnect") + kind, c.ret, c.p, c.outTypes);
					long state = c.num(7) == 2 || c.num(7) == 5 && i == 0 ? 2 : 1;
					for (int k = first; k < first + n && status == 0; k++)
					{
						int pairStatus = connect ? connect(one, as.get(i), bs.get(k), c.string(0), c.string(1), c.string(2), k == first ? state : 0)
								: k == first ? disconnect(as.get(i)) : 0;
						if (pairStatus == -301)
						{
							c.num(connect ? 11 : 9, i);
							status = -301;
						}
						if (pairStatus != 0)
							errors.add(new com.jniwrapper.AnsiString(pairStatus == -301 ? Store.lastError
									: String.format("%-50s%s", as.get(i) + " - " + bs.get(k), Store.lastError), 2000));
					}
					first += n;
				}
				c.out(0, errors);
				return status == 0 && !errors.isEmpty() ? -300 : status;
			});
	}

	private static Structure schedule(Structure s, long date, long time, long frequency, long interval, long action, long force)
	{
		Structs.num(s, "schedDate", date);
		Structs.num(s, "schedTime", time);
		Structs.num(s, "nextDate", date);
		Structs.num(s, "nextTime", time);
		Structs.str(s, "TimeDate", Store.text(Store.utc(date, time)));
		Structs.num(s, "frequency", frequency);
		Structs.num(s, "interval", interval);
		Structs.num(s, "action", action);
		Structs.num(s, "force", force);
		return s;
	}

	private static Store.Item schedule(String set, long date, long time)
	{
		for (Store.Item i : Store.items("I_CONNSETSCHEDULE"))
			if (Structs.str(i.data, "ConnSetName").equals(set) && Structs.num(i.data, "schedDate") == date
					&& Structs.num(i.data, "schedTime") == time)
				return i;
		return null;
	}

	/** Marks the set scheduled while it has schedules (a connection set event tells the client). */
	private static int scheduled(Store.Item set)
	{
		boolean any = hasSchedule(Structs.str(set.data, "ConnSetName"));
		Structure s = (Structure) set.data.clone();
		Structs.str(s, "oldName", Structs.str(s, "ConnSetName"));
		Structs.num(s, "scheduled", any ? 1 : 0);
		Store.revise(set, s);
		return 0;
	}

	private static boolean hasSchedule(String set)
	{
		for (Store.Item i : Store.items("I_CONNSETSCHEDULE"))
			if (Structs.str(i.data, "ConnSetName").equals(set))
				return true;
		return false;
	}

	/** Backup files by name; a restore brings back the state kept with the file (Backups); updates and restores are reported done. */
	private static void registerFiles(Map<String, IpathStandIn.Handler> h)
	{
		// A backup is kept with the time it was made (server clock) and the user who made it.
		h.put("I_CreateBackupFile", c -> {
			Structure f = (Structure) ((Structure) c.arg(1)).clone();
			Store.stamp(f, Store.utc(Store.now(0)));
			Structs.str(f, "User", Store.user);
			Store.add(f, c.handle());
			return 0;
		});
		h.put("I_DeleteBackupFile", c -> {
			Store.Item f = backup(c.string(0));
			if (f == null)
				return Store.fail("No backup file " + c.string(0));
			Store.delete(f);
			return 0;
		});
		h.put("I_ReviseBackupFile", c -> {
			Store.Item f = backup(c.string(0));
			if (f == null)
				return Store.fail("No backup file " + c.string(0));
			Store.revise(f, (Structure) c.arg(2));
			return 0;
		});
		h.put("I_RestoreBackupFile", c -> {
			Store.Item f = backup(c.string(0));
			if (f == null)
				return Store.fail("No backup file " + c.string(0));
			Backups.restore(f.handle);
			List<Long> switches = new ArrayList<Long>();
			for (Store.Item sw : Store.items("I_SWITCH"))
				switches.add((long) sw.handle);
			done(MAINT_VERIFY_CONNECTIONS, switches, c.string(0), "Database restored from " + c.string(0));
			return 0;
		});
		h.put("I_InstallNewUpdate", c -> {
			List<Structure> results = new ArrayList<Structure>();
			List<Long> switches = new ArrayList<Long>();
			for (Store.Item sw : Store.items("I_SWITCH"))
			{
				results.add(updated(sw.handle));
				switches.add((long) sw.handle);
			}
			done(MAINT_UPDATE_SWITCH, switches, c.string(0), "Update " + c.string(1) + " installed from " + c.string(0));
			c.out(0, results);
			return 0;
		});
		h.put("I_InstallNewUpdateOnSwitch", c -> {
			List<Structure> results = new ArrayList<Structure>();
			List<Long> switches = new ArrayList<Long>();
			com.jniwrapper.PrimitiveArray given = (com.jniwrapper.PrimitiveArray) c.arg(2);
			for (int i = 0; i < c.num(1); i++)
			{
				switches.add(((com.jniwrapper.IntegerParameter) given.getElement(i)).getValue());
				results.add(updated(switches.get(i)));
			}
			done(MAINT_UPDATE_SWITCH, switches, "", "Update installed on " + c.num(1) + " switch(es)");
			c.out(0, results);
			return 0;
		});
	}

	private static Store.Item backup(String name)
	{
		for (Store.Item i : Store.items("I_BACKUP_FILE"))
			if (Structs.str(i.data, "Name").equals(name))
				return i;
		return null;
	}

	/** UpdateSwitchRsp's code for each slot: 1 (updated) where a blade is, 3 (no blade present) elsewhere. */
	private static Structure updated(long swi)
	{
		Structure r = Structs.make("I_UPDATE_RESULTS");
		Structs.num(r, "swiId", swi);
		com.jniwrapper.PrimitiveArray status = (com.jniwrapper.PrimitiveArray) Structs.member(r, "statArray");
		for (int slot = 0; slot < status.getElementCount(); slot++)
			((com.jniwrapper.IntegerParameter) status.getElement(slot)).setValue(3);
		for (Store.Item pim : Store.items("I_PIM"))
			if (pim.scope == swi)
				((com.jniwrapper.IntegerParameter) status.getElement((int) Structs.num(Structs.sub(pim.data, "PimAddress"), "Pim") - 1)).setValue(1);
		return r;
	}

	/**
	 * Reports a file or command as done on each switch through the maintenance event, as
	 * EventMaintenanceUpdate reads it: the switch's handle, in progress (EventConstants ON), then
	 * completed (OFF), with the MaintenanceConstants action.
	 */
	private static void done(long action, List<Long> switches, String file, String text)
	{
		Structure m = Structs.make("I_MAINTENANCE");
		Structs.num(m, "Action", action);
		Structs.str(m, "FileName", file);
		Structs.str(m, "Text", text);
		for (long swi : switches)
		{
			Store.fire(4, (int) swi, m);
			Store.fire(5, (int) swi, m);
		}
	}

	private static int addSwitch(Call c)
	{
		Structure sw = (Structure) c.arg(1);
		String[] m = model(sw);
		if (m == null)
			return Store.fail("Switch model " + Structs.num(sw, "Model") + " is not one this server can add");
		for (Store.Item other : Store.items("I_SWITCH"))
			if (Structs.str(other.data, "Name").equals(Structs.str(sw, "Name")))
				return Store.fail("A switch named " + Structs.str(sw, "Name") + " already exists");
		int blades = Integer.parseInt(m[1]), ports = Integer.parseInt(m[2]);
		long bladeType = Long.decode(m[4]), ifc = Long.parseLong(m[5]);
		int pce = Integer.parseInt(m[9]);
		Structure copy = (Structure) sw.clone();
		if (Structs.str(copy, "switchMac").isEmpty())
			Structs.str(copy, "switchMac", m[3]);
		Structs.num(copy, "NbrBlades", blades);
		Structs.num(copy, "NbrPorts", blades * ports);
		// The lowest switch handle free (below 128, see Store); the new switch's objects fire no
		// events of their own: the client loads them all on the switch's add event, fired last.
		int handle = 1;
		while (Store.isSwitch(handle))
			handle++;
		Store.Item item = Store.put(copy, c.handle(), handle);
		c.num(2, item.handle);
		String prefix = Structs.str(copy, "PortPrefix").isEmpty() ? Structs.str(copy, "Name") : Structs.str(copy, "PortPrefix");
		Structure chassis = Structs.make("I_CHASSIS");
		Structs.num(chassis, "Addr", 1);
		Store.put(chassis, item.handle, item.handle << 24);
		for (int b = 1; b <= blades; b++)
		{
			Structure pim = Structs.make("I_PIM");
			Structs.num(Structs.sub(pim, "PimAddress"), "Chassis", 1);
			Structs.num(Structs.sub(pim, "PimAddress"), "Pim", b);
			Structs.num(pim, "Type", bladeType);
			Structs.num(pim, "actualType", bladeType);
			Structs.num(pim, "NumPorts", ports);
			Structs.num(pim, "Defined", 1);
			// PimConstants.I_PIM_STATUS_ACTIVE, in the high half of the status mask.
			Structs.num(Structs.sub(pim, "PimStatusMask"), "High", 0x200);
			Store.put(pim, item.handle, item.handle << 24 | (b - 1) << 8);
			// The numbered ports, then the port of the blade's Packet Conditioning Engine, if it has one.
			for (int n = 1; n <= ports + (pce > 0 ? 1 : 0); n++)
			{
				int p = n > ports ? pce : n;
				Structure port = Structs.make("I_PORT");
				Structure addr = Structs.sub(port, "PortAddr");
				Structs.num(addr, "Swi", item.handle);
				Structs.num(addr, "Chassis", 1);
				Structs.num(addr, "Pim", b);
				Structs.num(addr, "Port", p);
				Structure data = Structs.sub(port, "PortData");
				Structs.str(data, "PortName", prefix + "." + b + "." + p);
				// Configured and fitted with the model's interface (PortConstants.I_PORT_IFC_*).
				Structs.num(data, "PortIfc", ifc);
				Structs.num(data, "PortActualIfc", ifc);
				Structs.num(data, "PortSpeed", Long.parseLong(m[6]));
				Structs.num(data, "PortProctocol", Long.parseLong(m[7]));
				// The engine's port is a clone port (PortConstants.I_PORT_LINETYPE_CLONE), the others type 0.
				Structs.num(data, "PortLineType", n > ports ? 0x0e : 0);
				Structs.num(Structs.sub(data, "PortStatusMask"), "High", Long.decode(m[10]));
				// One line (a port with none is a partner the client hides), inside the partition.
				Structs.num(data, "PortNumLines", 1);
				Structs.num(port, "InPartition", 1);
				Structs.num(port, "PortSfpPresent", 1);
				Structs.num(port, "PimType", bladeType);
				Structs.num(port, "Defined", 1);
				// Chassis, blade and port ids as the client packs them from the address (switch, chassis, blade, port).
				int portId = item.handle << 24 | (b - 1) << 8 | p - 1;
				Store.put(port, item.handle, portId);
				// Its receive and transmit sides: subports 1 and 2.
				for (int sp = 1; sp <= 2; sp++)
				{
					Structure subport = Structs.make("I_SUBPORT");
					Structs.num(subport, "parent", portId);
					for (String level : new String[] {"Swi", "Chassis", "Pim", "Port"})
						Structs.num(Structs.sub(subport, "SubportAddr"), level, Structs.num(addr, level));
					Structs.num(Structs.sub(subport, "SubportAddr"), "Subport", sp);
					Structs.str(Structs.sub(subport, "SubportData"), "SubportName", prefix + "." + b + "." + p + "." + sp);
					Structs.num(subport, "Defined", 1);
					Structs.num(subport, "InPartition", 1);
					Store.put(subport, item.handle, Store.newHandle());
				}
			}
		}
		Store.fire(Store.ADD, item);
		for (int b = 1; b <= blades && bladeType == Probes.SB2; b++)
			Probes.add(item, 1, b);
		String name = Structs.str(copy, "Name");
		Alarms.raise(Alarms.SYSTEM, item.handle, name, "", "Switch " + name + " added");
		Alarms.raise(Alarms.SYSTEM, item.handle, name, "", "Switch " + name + " online");
		return 0;
	}

	static Store.Item port(String name)
	{
		for (Store.Item i : Store.items("I_PORT"))
			if (Structs.str(Structs.sub(i.data, "PortData"), "PortName").equals(name))
				return i;
		return null;
	}

	/** A new connection set holding copies of the connections given. */
	private static int saveAs(Call c, List<Structure> cons, String name, String user, long global)
	{
		if (connSet(name) != null)
			return Store.fail("Connection set " + name + " already exists");
		Structure s = Structs.make("I_CONNSET");
		Structs.str(s, "ConnSetName", name);
		Structs.str(s, "userName", user);
		Structs.num(s, "globAccess", global);
		Store.add(s, c.handle());
		for (Structure con : cons)
			save(con, name, c.handle());
		return 0;
	}

	private static Store.Item connSet(String name)
	{
		for (Store.Item i : Store.items("I_CONNSET"))
			if (Structs.str(i.data, "ConnSetName").equals(name))
				return i;
		return null;
	}

	private static Store.Item connectionOf(String name)
	{
		for (Store.Item i : Store.items("I_CONNECTION"))
			if (Structs.str(i.data, "LeftName").equals(name) || Structs.str(i.data, "RightName").equals(name))
				return i;
		return null;
	}

	/** The live connections (connSet null), or a set's connections, live ones marked active. */
	private static List<Structure> connections(String connSet)
	{
		List<Structure> list = new ArrayList<Structure>();
		for (Store.Item i : Store.items(connSet == null ? "I_CONNECTION" : "I_SAVED_CONNECTION"))
		{
			if (connSet != null && !Structs.str(i.data, "connSetName").equals(connSet))
				continue;
			Structure con = (Structure) i.data.clone();
			Store.Item live = connectionOf(Structs.str(con, "LeftName"));
			Structs.num(con, "conActive", live != null && Structs.str(live.data, "RightName").equals(Structs.str(con, "RightName")) ? 1 : 0);
			list.add(con);
		}
		return list;
	}

	private static void save(Structure con, String connSet, int scope)
	{
		for (Structure saved : connections(connSet))
			if (Structs.str(saved, "LeftName").equals(Structs.str(con, "LeftName")) && Structs.str(saved, "RightName").equals(Structs.str(con, "RightName")))
				return;
		Structure copy = (Structure) con.clone();
		Structs.str(copy, "connSetName", connSet);
		int handle = Store.newHandle();
		Structs.num(copy, "Connid", handle);
		Store.kind("I_SAVED_CONNECTION").put(handle, new Store.Item(handle, scope, copy));
	}

	/**
	 * Connects a to b: records the connection and marks both ports (when they are ports) connected.
	 * An end already connected is a conflict: state 1 (check) asks the user (-301, the question as
	 * the error text), state 2 (force) breaks the old connections first, any other state fails.
	 */
	private static int connect(Call c, String a, String b, String connSet, String jobId, String comment, long state)
	{
		Store.Item pa = port(a), pb = port(b);
		boolean ports = c.fn.equals("I_ConnectPorts") || c.fn.equals("I_ConnectTest") || c.fn.equals("I_ConnectMonitor");
		if (a.isEmpty() || b.isEmpty() || ports && (pa == null || pb == null))
			return Store.fail("No port named " + (pa == null ? a : b));
		// Two ends already connected to each other are no conflict: nothing to do.
		if (connectionOf(a) != null && connectionOf(a) == connectionOf(b))
			return 0;
		String busy = connectionOf(a) != null ? a : connectionOf(b) != null ? b : null;
		if (busy != null && state == 1)
		{
			Store.Item old = connectionOf(busy);
			Store.lastError = Structs.str(old.data, "LeftName") + " is connected to " + Structs.str(old.data, "RightName")
					+ ". Break that connection to connect " + a + " to " + b + "?";
			return -301;
		}
		if (busy != null && state != 2)
			return Store.fail(busy + " is already connected");
		for (String end : new String[] {a, b})
			if (connectionOf(end) != null)
				disconnect(end);
		Calendar now = Store.utc(Store.now(0));
		Structure con = Structs.make("I_CONNECTION");
		Structs.str(con, "LeftName", a);
		Structs.str(con, "RightName", b);
		Structs.num(con, "conActive", 1);
		// A live connection is the live table's ("Live Connections"), whatever set made it; the set keeps its copy.
		Structs.str(con, "connSetName", "Live Connections");
		Structs.str(con, "JobId", jobId);
		Structs.str(con, "Comment", comment);
		Structs.str(con, "ConUser", Store.user);
		Structs.num(con, "conDate", Store.packedDate(now));
		Structs.num(con, "conTime", Store.packedTime(now));
		Structs.num(con, "ConType", connectionType(c.fn));
		int scope = pa != null ? pa.scope : c.handle();
		ends(con, pa, pb);
		int handle = Store.newHandle();
		Structs.num(con, "Connid", handle);
		Store.Item item = new Store.Item(handle, scope, con);
		Store.kind("I_CONNECTION").put(handle, item);
		Store.fire(Store.ADD, item);
		if (connSet(connSet) != null)
			save(con, connSet, scope);
		markPort(pa, b, false);
		markPort(pb, a, true);
		if (pa != null)
			Alarms.raise(pa, "connected to " + b);
		if (pb != null)
			Alarms.raise(pb, "connected to " + a);
		return 0;
	}

	/** Fills the switch handle and port address of each end that is a port. */
	private static void ends(Structure con, Store.Item pa, Store.Item pb)
	{
		if (pa != null)
		{
			Structs.num(con, "SwiHandle1", pa.scope);
			Structs.sub(con, "FromPortAddr").initFrom(Structs.sub(pa.data, "PortAddr"));
		}
		if (pb != null)
		{
			Structs.num(con, "SwiHandle2", pb.scope);
			Structs.sub(con, "ToPortAddr").initFrom(Structs.sub(pb.data, "PortAddr"));
		}
	}

	private static int connectionType(String fn)
	{
		// ConnectConstants.I_CT_*: port, group, supergroup, broadcast, subport, multicast, mirror, test, monitor.
		String[][] types = {{"SuperGroups", "2"}, {"Groups", "1"}, {"Broadcast", "3"}, {"Subports", "32"}, {"Multicast", "33"},
				{"Mirror", "35"}, {"Test", "16"}, {"Monitor", "14"}};
		for (String[] t : types)
			if (fn.endsWith(t[0]))
				return Integer.parseInt(t[1]);
		return 0;
	}

	private static void markPort(Store.Item port, String to, boolean right)
	{
		if (port == null)
			return;
		Structure p = (Structure) port.data.clone();
		Structure conn = Structs.sub(p, "PortConn");
		Structs.str(conn, "Name", to);
		Structs.str(conn, "conUserid", to.isEmpty() ? "" : Store.user);
		Structs.num(conn, "RightPort", right ? 1 : 0);
		Calendar now = Store.utc(Store.now(0));
		Structs.num(conn, "conDate", to.isEmpty() ? 0 : Store.packedDate(now));
		Structs.num(conn, "conTime", to.isEmpty() ? 0 : Store.packedTime(now));
		// PortConstants.I_PORT_STATUS_CONNECTED, in the high half of the status mask.
		Structure status = Structs.sub(Structs.sub(p, "PortData"), "PortStatusMask");
		Structs.num(status, "High", to.isEmpty() ? Structs.num(status, "High") & ~1 : Structs.num(status, "High") | 1);
		Store.revise(port, p);
	}

	static int disconnect(String a)
	{
		Store.Item con = connectionOf(a);
		if (con == null)
			return Store.fail(a + " is not connected");
		Store.delete(con);
		for (String side : new String[] {"LeftName", "RightName"})
		{
			Store.Item port = port(Structs.str(con.data, side));
			markPort(port, "", false);
			if (port != null)
				Alarms.raise(port, "disconnected");
		}
		return 0;
	}

	/** Sets or clears a bit in the high half of the status mask of the switch's port named first. */
	private static int portBit(Call c, long bit, boolean set)
	{
		Store.Item port = port(c.string(0));
		if (port == null || port.scope != c.handle())
			return Store.fail("No port named " + c.string(0));
		Structure p = (Structure) port.data.clone();
		Structure status = Structs.sub(Structs.sub(p, "PortData"), "PortStatusMask");
		long high = Structs.num(status, "High");
		Structs.num(status, "High", set ? high | bit : high & ~bit);
		Store.revise(port, p);
		return 0;
	}

	/** The id of the blade at the address (its Chassis and Pim) on the switch, packed as the client packs it. */
	static int bladeId(int swi, Structure addr)
	{
		return swi << 24 | (int) (Structs.num(addr, "Chassis") - 1) << 16 | (int) (Structs.num(addr, "Pim") - 1) << 8;
	}
}
