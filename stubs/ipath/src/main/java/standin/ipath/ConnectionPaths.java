package standin.ipath;

import com.jniwrapper.Structure;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the native switch library and its server: the paths of a port's
 * connections, computed from the connections it keeps. I_GetConnectionPath hands back the path as a
 * graph (a node per port, origin the port asked about, end points the ports it reaches; an edge
 * per connection, from its left to its right side, with the xSL trunk that joins the two switches
 * when they differ); I_GetXslRoutingDbgInfo hands back the same connections with their routes
 * (the switches and trunks passed) as JSON text; I_GetCurrentPortPaths hands back, per connection of
 * the ports asked about, the path from the port to the port at its other end.
 */
final class ConnectionPaths
{
	/** The client's object types of a port and a subport (the nodes of the path). */
	private static final int PORT = 3, SUBPORT = 51;

	private ConnectionPaths()
	{
	}

	static void register(Map<String, IpathStandIn.Handler> h)
	{
		h.put("I_GetConnectionPath", c -> {
			Store.Item port = Store.get("I_PORT", (int) c.num(1));
			if (port == null)
				return Store.fail("No port with id " + c.num(1));
			Map<String, Structure> nodes = new LinkedHashMap<String, Structure>();
			node(nodes, name(port), true);
			List<Structure> edges = new ArrayList<Structure>();
			for (Store.Item con : connections(name(port)))
			{
				String left = Structs.str(con.data, "LeftName"), right = Structs.str(con.data, "RightName");
				Structure from = node(nodes, left, false), to = node(nodes, right, false);
				Structs.num(base(left).equals(name(port)) ? to : from, "endPoint", 1);
				Structure e = Structs.make("I_GRAPH_EDGE");
				Structs.num(e, "id", edges.size() + 1);
				Structs.num(e, "fromId", Structs.num(from, "id"));
				Structs.num(e, "toId", Structs.num(to, "id"));
				Structs.str(e, "label", Structs.str(con.data, "connSetName"));
				Store.Item trunk = trunk(Structs.num(from, "parentId"), Structs.num(to, "parentId"));
				if (trunk != null)
					Structs.sub(e, "xslTrunk").initFrom(trunk.data);
				edges.add(e);
			}
			c.out(0, new ArrayList<Structure>(nodes.values()));
			c.out(1, edges);
			return 0;
		});
		// A path per live connection of each port asked about (or of its subports) to a port of its
		// switch, from the port to the port at the other end: on board (-1) when both are on one
		// blade, else across the fabric (0: no model has fabric modules to number).
		h.put("I_GetCurrentPortPaths", c -> {
			List<Structure> paths = new ArrayList<Structure>();
			for (Structure asked : c.structs())
			{
				Store.Item port = Store.get("I_PORT", Structs.id(asked));
				if (port == null || port.scope != c.num(1))
					return Store.fail("No port with id " + Structs.id(asked) + " on switch " + c.num(1));
				for (Store.Item con : connections(name(port)))
				{
					String left = Structs.str(con.data, "LeftName"), right = Structs.str(con.data, "RightName");
					Store.Item end = Fabric.port(base(base(left).equals(name(port)) ? right : left));
					if (end == null || end.scope != port.scope)
						continue;
					Structure path = Structs.make("I_PORT_PATH"), from = Structs.sub(port.data, "PortAddr"), to = Structs.sub(end.data, "PortAddr");
					Structs.sub(path, "startPortAddress").initFrom(from);
					Structs.sub(path, "endPortAddress").initFrom(to);
					Structs.num(path, "swiHandle", port.scope);
					Structs.num(path, "csw", Structs.num(to, "Chassis") == Structs.num(from, "Chassis")
							&& Structs.num(to, "Pim") == Structs.num(from, "Pim") ? -1 : 0);
					paths.add(path);
				}
			}
			c.out(0, paths);
			return 0;
		});
		h.put("I_GetXslRoutingDbgInfo", c -> {
			Store.Item port = Store.get("I_PORT", (int) c.num(1));
			if (port == null)
				return Store.fail("No port with id " + c.num(1));
			StringBuilder json = new StringBuilder("{\"port\": " + quote(name(port)) + ", \"switch\": " + quote(switchName(port.scope))
					+ ", \"connections\": [");
			String sep = "";
			for (Store.Item con : connections(name(port)))
			{
				Store.Item a = Fabric.port(base(Structs.str(con.data, "LeftName"))), b = Fabric.port(base(Structs.str(con.data, "RightName")));
				List<String> route = new ArrayList<String>();
				if (a != null)
					route.add(quote(switchName(a.scope)));
				Store.Item trunk = a == null || b == null ? null : trunk(a.scope, b.scope);
				if (trunk != null)
					route.add(quote(Structs.str(trunk.data, "trunkName")));
				if (b != null && (a == null || a.scope != b.scope))
					route.add(quote(switchName(b.scope)));
				json.append(sep).append("{\"from\": ").append(quote(Structs.str(con.data, "LeftName")))
						.append(", \"to\": ").append(quote(Structs.str(con.data, "RightName")))
						.append(", \"type\": ").append(Structs.num(con.data, "ConType"))
						.append(", \"connSet\": ").append(quote(Structs.str(con.data, "connSetName")))
						.append(", \"routed\": ").append(a != null && b != null && (a.scope == b.scope || trunk != null))
						.append(", \"route\": [").append(String.join(", ", route)).append("]}");
				sep = ", ";
			}
			c.text(json.append("]}").toString());
			return 0;
		});
	}

	private static String name(Store.Item port)
	{
		return Structs.str(Structs.sub(port.data, "PortData"), "PortName");
	}

	/** The port a port or subport name belongs to (a subport adds .1 or .2). */
	private static String base(String name)
	{
		return Fabric.port(name) == null && name.matches(".*\\.[12]") ? name.substring(0, name.length() - 2) : name;
	}

	private static String switchName(int handle)
	{
		Store.Item sw = Store.get("I_SWITCH", handle);
		return sw == null ? "" : Structs.str(sw.data, "Name");
	}

	/** The live connections of the port or its subports. */
	private static List<Store.Item> connections(String port)
	{
		List<Store.Item> list = new ArrayList<Store.Item>();
		for (Store.Item con : Store.items("I_CONNECTION"))
			for (String side : new String[] {"LeftName", "RightName"})
				if (base(Structs.str(con.data, side)).equals(port) && !list.contains(con))
					list.add(con);
		return list;
	}

	/** The node of a port or subport name, added the first time it is met. */
	private static Structure node(Map<String, Structure> nodes, String name, boolean origin)
	{
		Structure n = nodes.get(name);
		if (n != null)
			return n;
		n = Structs.make("I_GRAPH_NODE");
		Structs.num(n, "id", nodes.size() + 1);
		Structs.str(n, "label", name);
		Structs.num(n, "type", base(name).equals(name) ? PORT : SUBPORT);
		Structs.num(n, "origin", origin ? 1 : 0);
		Store.Item port = Fabric.port(base(name));
		if (port != null)
		{
			Structs.num(n, "entityId", port.handle);
			Structs.num(n, "parentId", port.scope);
			Structs.str(n, "group", switchName(port.scope));
		}
		nodes.put(name, n);
		return n;
	}

	/** The xSL trunk joining two different switches, or null. */
	private static Store.Item trunk(long a, long b)
	{
		if (a == b)
			return null;
		for (Store.Item t : Store.items("I_XSL_TRUNK"))
			if (Structs.num(t.data, "swiHandleA") == a && Structs.num(t.data, "swiHandleB") == b
					|| Structs.num(t.data, "swiHandleA") == b && Structs.num(t.data, "swiHandleB") == a)
				return t;
		return null;
	}

	private static String quote(String s)
	{
		StringBuilder q = new StringBuilder("\"");
		for (char ch : s.toCharArray())
			q.append(ch == '"' || ch == '\\' ? "\\" + ch : ch < ' ' ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
		return q.append('"').toString();
	}
}
