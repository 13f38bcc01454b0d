package standin.ipath;

import com.jniwrapper.Structure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the native switch library and its server: what a backup keeps and a
 * restore brings back. I_CreateBackupFile keeps, with the backup file, a copy of everything the
 * server holds (switches and what they hold, connections, settings, ...); restoring that file
 * puts it back, firing the delete, add and revise events the client's trees and tables follow.
 * Backup files, the audit trail and the user store (accounts and security levels) are not part
 * of it: they stay as they are.
 */
final class Backups
{
	private static final Set<String> KEPT_OUT = Set.of("I_BACKUP_FILE", "I_AUDITTRAIL", "I_USER", "I_SECURITY");
	/** By backup file handle: per kind, the items as they were (a copy of their data, and the data they held). */
	private static final Map<Integer, Map<String, Map<Integer, Saved>>> SAVED = new HashMap<Integer, Map<String, Map<Integer, Saved>>>();

	/** One item as it was: a copy of it, and the data it held then (a change replaces the data). */
	private static final class Saved
	{
		final Store.Item copy;
		final Structure data;

		Saved(Store.Item i)
		{
			copy = new Store.Item(i.handle, i.scope, (Structure) i.data.clone());
			data = i.data;
		}
	}

	private Backups()
	{
	}

	static void register(Map<String, IpathStandIn.Handler> h)
	{
		// Whatever makes the backup file makes it; the state is kept with it.
		IpathStandIn.Handler create = h.getOrDefault("I_CreateBackupFile", IpathStandIn::generic);
		h.put("I_CreateBackupFile", c -> {
			int status = create.run(c);
			List<Store.Item> files = Store.items("I_BACKUP_FILE");
			if (status == 0 && !files.isEmpty())
				SAVED.put(files.get(files.size() - 1).handle, snapshot());
			return status;
		});
	}

	/** A copy of the server's state: every item of every kind but those kept out, with the data it holds now. */
	private static Map<String, Map<Integer, Saved>> snapshot()
	{
		Map<String, Map<Integer, Saved>> state = new HashMap<String, Map<Integer, Saved>>();
		for (String kind : kinds(false))
		{
			Map<Integer, Saved> items = new LinkedHashMap<Integer, Saved>();
			for (Store.Item i : Store.items(kind))
				items.put(i.handle, new Saved(i));
			state.put(kind, items);
		}
		return state;
	}

	/** The kinds a backup keeps, switches first (or last), as switches are added before and deleted after what they hold. */
	private static List<String> kinds(boolean switchesLast)
	{
		List<String> kinds = new ArrayList<String>(Store.kinds());
		kinds.removeAll(KEPT_OUT);
		kinds.remove("I_SWITCH");
		kinds.add(switchesLast ? kinds.size() : 0, "I_SWITCH");
		return kinds;
	}

	/**
	 * Brings back the state kept with the backup file: items added since are deleted, items
	 * deleted since are added back, and items whose data changed get it back (each with its event).
	 */
	static void restore(int file)
	{
		Map<String, Map<Integer, Saved>> state = SAVED.getOrDefault(file, Map.of());
		for (String kind : kinds(true))
			for (Store.Item now : Store.items(kind))
				if (!state.getOrDefault(kind, Map.of()).containsKey(now.handle))
					Store.delete(now);
		for (String kind : kinds(false))
			for (Saved was : state.getOrDefault(kind, Map.of()).values())
			{
				Store.Item now = Store.get(kind, was.copy.handle);
				if (now == null)
				{
					now = new Store.Item(was.copy.handle, was.copy.scope, (Structure) was.copy.data.clone());
					Store.kind(kind).put(now.handle, now);
					Store.fire(Store.ADD, now);
				}
				else if (now.data != was.data)
					Store.revise(now, was.copy.data);
			}
	}
}
