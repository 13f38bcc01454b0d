package standin.ipath;

import com.jniwrapper.Callback;
import com.jniwrapper.IntegerParameter;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Part of the stand-in for the native switch library and its server: what the server holds, in
 * memory, one server per process. Objects are kept per kind (the native structure type), each
 * under its handle with the handle of the server or switch it belongs to; every change fires the
 * event callback registered for its kind and leaves an audit entry.
 */
final class Store
{
	static final int ADD = 1, REVISE = 2, DELETE = 3;

	/** One stored object. */
	static final class Item
	{
		final int handle;
		final int scope;
		Structure data;

		Item(int handle, int scope, Structure data)
		{
			this.handle = handle;
			this.scope = scope;
			this.data = data;
		}
	}

	private static final Map<String, LinkedHashMap<Integer, Item>> KINDS = new HashMap<String, LinkedHashMap<Integer, Item>>();
	private static final Map<String, List<Callback>> CALLBACKS = new HashMap<String, List<Callback>>();
	/** Handles below 128 are switch handles: the client packs a port's id with its switch handle in the top byte. */
	private static int next = 128;
	private static int auditSeq = 0;
	static String lastError = "";
	static String user = "";
	static final TimeZone UTC = TimeZone.getTimeZone("UTC");
	/** How far (ms) the clocks set through I_SetDateTime run from this machine's: the server's under 0, a switch's by handle. */
	static final Map<Integer, Long> CLOCKS = new HashMap<Integer, Long>();

	private Store()
	{
	}

	static int newHandle()
	{
		return next++;
	}

	static LinkedHashMap<Integer, Item> kind(String kind)
	{
		LinkedHashMap<Integer, Item> m = KINDS.get(kind);
		if (m == null)
			KINDS.put(kind, m = new LinkedHashMap<Integer, Item>());
		return m;
	}

	/** The kinds kept so far. */
	static Set<String> kinds()
	{
		return new HashSet<String>(KINDS.keySet());
	}

	static List<Item> items(String kind)
	{
		return new ArrayList<Item>(kind(kind).values());
	}

	static Item get(String kind, int handle)
	{
		return kind(kind).get(handle);
	}

	static boolean isSwitch(int handle)
	{
		return handle != 0 && kind("I_SWITCH").containsKey(handle);
	}

	/** Stores a copy under a new handle (written into its id member, if it has one), fires ADD. */
	static Item add(Structure data, int scope)
	{
		Item item = put(data, scope, newHandle());
		fire(ADD, item);
		return item;
	}

	/** Stores a copy under the handle given, firing nothing. */
	static Item put(Structure data, int scope, int handle)
	{
		Structure copy = (Structure) data.clone();
		Structs.id(copy, handle);
		Item item = new Item(handle, scope, copy);
		kind(Structs.type(copy)).put(handle, item);
		return item;
	}

	static void revise(Item item, Structure data)
	{
		item.data = (Structure) data.clone();
		Structs.id(item.data, item.handle);
		fire(REVISE, item);
	}

	static void delete(Item item)
	{
		kind(Structs.type(item.data)).remove(item.handle);
		fire(DELETE, item);
	}

	/** The stored object that data stands for: by its id, else by its name (first member). */
	static Item find(Structure data)
	{
		String kind = Structs.type(data);
		if (Structs.idIndex(data) >= 0)
		{
			Item byId = get(kind, Structs.id(data));
			if (byId != null || !Structs.hasParentId(data))
				return byId;
			// A member the caller knows only by what it joins (e.g. GroupId and MemberId).
			for (Item i : items(kind))
				if (Structs.sameRefs(i.data, data))
					return i;
			return null;
		}
		String name = Structs.names(data).length > 0 ? Structs.str(data, Structs.names(data)[0]) : "";
		for (Item i : items(kind))
			if (!name.isEmpty() && name.equals(Structs.str(i.data, Structs.names(i.data)[0])))
				return i;
		return null;
	}

	static void register(Callback cb)
	{
		Parameter[] ps = cb.getParameters();
		Parameter data = ps.length > 2 ? Call.deref(ps[2]) : null;
		String kind = data == null ? cb.getClass().getSimpleName() : Structs.type(data);
		List<Callback> list = CALLBACKS.get(kind);
		if (list == null)
			CALLBACKS.put(kind, list = new ArrayList<Callback>());
		// One callback of each handler per kind: a client that registers again (a new logon) replaces it.
		list.removeIf(other -> other.getClass() == cb.getClass());
		list.add(cb);
	}

	/** Calls the callbacks registered for a kind that hands no object: handle, then action. */
	static void fire(int action, String kind, int handle)
	{
		for (Callback cb : new ArrayList<Callback>(CALLBACKS.getOrDefault(kind, new ArrayList<Callback>())))
		{
			((IntegerParameter) cb.getParameters()[0]).setValue(handle);
			((IntegerParameter) cb.getParameters()[1]).setValue(action);
			cb.callback();
		}
	}

	/** Calls the callbacks registered for the item's kind: handle, action, then the object. */
	static void fire(int action, Item item)
	{
		fire(action, Structs.type(item.data).equals("I_SWITCH") ? item.handle : item.scope, item.data);
	}

	static void fire(int action, int handle, Structure data)
	{
		List<Callback> list = CALLBACKS.get(Structs.type(data));
		if (list == null)
			return;
		for (Callback cb : new ArrayList<Callback>(list))
		{
			Parameter[] ps = cb.getParameters();
			((IntegerParameter) ps[0]).setValue(handle);
			((IntegerParameter) ps[1]).setValue(action);
			((Structure) ((Pointer) ps[2]).getReferencedObject()).initFrom(data);
			try
			{
				cb.callback();
			}
			catch (RuntimeException e)
			{
				// A native library cannot pass a Java exception back through its event thread.
				System.err.println("stand-in library: event callback failed: " + e);
			}
		}
	}

	/** The time now on the server's clock (clock 0) or a switch's. */
	static Date now(int clock)
	{
		Long offset = CLOCKS.get(clock);
		return new Date(System.currentTimeMillis() + (offset == null ? 0 : offset));
	}

	/**
	 * A UTC calendar at that time, or at the packed date and time the client's TimeStamp reads
	 * (year from 1980, month from 1).
	 */
	static Calendar utc(Date when)
	{
		Calendar c = Calendar.getInstance(UTC, Locale.US);
		c.setTime(when);
		return c;
	}

	static Calendar utc(long date, long time)
	{
		Calendar c = Calendar.getInstance(UTC, Locale.US);
		c.clear();
		c.set((int) (date & 255) + 1980, (int) (date >> 8 & 255) - 1, (int) (date >> 16 & 255),
				(int) (time & 255), (int) (time >> 8 & 255), (int) (time >> 16 & 255));
		return c;
	}

	static long packedDate(Calendar c)
	{
		return c.get(Calendar.YEAR) - 1980 | (c.get(Calendar.MONTH) + 1) << 8 | c.get(Calendar.DAY_OF_MONTH) << 16;
	}

	static long packedTime(Calendar c)
	{
		return c.get(Calendar.HOUR_OF_DAY) | c.get(Calendar.MINUTE) << 8 | c.get(Calendar.SECOND) << 16;
	}

	/** The UTC text the client reads a record's time from ("hh:mm:ssaa MM/dd/yy"). */
	static String text(Calendar c)
	{
		SimpleDateFormat f = new SimpleDateFormat("hh:mm:ssaa MM/dd/yy", Locale.US);
		f.setTimeZone(UTC);
		return f.format(c.getTime());
	}

	/** Writes the time into a record's Date, Time and TimeDate members. */
	static void stamp(Structure s, Calendar c)
	{
		Structs.num(s, "Date", packedDate(c));
		Structs.num(s, "Time", packedTime(c));
		Structs.str(s, "TimeDate", text(c));
	}

	/** Records one audit trail entry and fires its event. */
	static void audit(String transaction, String text)
	{
		Structure a = Structs.make("I_AUDITTRAIL");
		stamp(a, utc(now(0)));
		Structs.num(a, "SeqNbr", ++auditSeq);
		Structs.num(a, "TransNbr", auditSeq);
		Structs.str(a, "TermAdr", "local");
		Structs.str(a, "User", user);
		Structs.str(a, "TransText", transaction);
		Structs.str(a, "AuditText", text);
		add(a, 0);
	}

	/** Sets the error text that I_GetLastServerErrorText / I_GetLastSwitchErrorText return. */
	static int fail(String text)
	{
		lastError = text;
		return 1;
	}
}
