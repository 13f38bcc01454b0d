package standin.ipath;

import com.jniwrapper.AnsiString;
import com.jniwrapper.IntegerParameter;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the native switch library and its server: xSL associations (a port of
 * one switch linked to a port of another) and the xSL trunks that group them. An association is
 * kept with the trunk it was added to (0: none) and is known by its two ports (switch handle and
 * port address); both ports carry the xSL-associated status bit while it lasts. Each change fires
 * the association event, for an association of a trunk also the association overview and trunk
 * events (the trunk manager's), and revises the ports.
 */
final class Links
{
	/** PortConstants.I_PORT_STATUS_XSL_ASSOCIATED, in the high half of the status mask. */
	private static final long ASSOCIATED = 0x8;
	/** The trunk of each association, by its handle. */
	private static final Map<Integer, Long> TRUNK = new HashMap<Integer, Long>();

	private Links()
	{
	}

	static void register(Map<String, IpathStandIn.Handler> h)
	{
		h.put("I_AddXSLAssociations", c -> {
			List<Parameter> errors = new ArrayList<Parameter>();
			for (Structure a : c.structs())
			{
				Store.Item pa = port(a, "A"), pb = port(a, "B");
				String why = pa == null || pb == null ? "no such port"
						: pa.scope == pb.scope ? "both ports are on one switch"
						: associated(pa) || associated(pb) ? "a port is already xSL associated" : null;
				if (why != null)
				{
					errors.add(error(a, why));
					continue;
				}
				Structure copy = (Structure) a.clone();
				mark(pa, true);
				mark(pb, true);
				Structs.sub(copy, "PortA").initFrom(pa.data);
				Structs.sub(copy, "PortB").initFrom(pb.data);
				Store.Item item = Store.add(copy, c.handle());
				TRUNK.put(item.handle, c.num(4));
				if (c.num(4) != 0)
				{
					Store.fire(Store.ADD, c.handle(), overview(item));
					for (Structure m : members(item))
						Store.fire(Store.ADD, c.handle(), m);
				}
			}
			c.out(0, errors);
			return errors.isEmpty() ? 0 : -300;
		});
		h.put("I_DelXSLAssociations", c -> {
			List<Parameter> errors = new ArrayList<Parameter>();
			for (Structure a : c.structs())
			{
				Store.Item item = find(port(a, "A"), port(a, "B"));
				if (item == null)
				{
					errors.add(error(a, "no such xSL association"));
					continue;
				}
				remove(item);
			}
			c.out(0, errors);
			return errors.isEmpty() ? 0 : -300;
		});
		h.put("I_ReadXSLAssociations", c -> {
			List<Structure> list = new ArrayList<Structure>();
			for (Store.Item i : Store.items("I_XSL_ASSOCIATION"))
				list.add((Structure) i.data.clone());
			c.out(0, list);
			counts(c, 1);
			return 0;
		});
		// Mode 201 (trunk associations) lists the associations of the trunk given, mode 101 those of no trunk.
		h.put("I_ReadXSLAssocOverview", c -> {
			List<Structure> list = new ArrayList<Structure>();
			for (Store.Item i : Store.items("I_XSL_ASSOCIATION"))
				if (TRUNK.getOrDefault(i.handle, 0L) == (c.num(1) == 201 ? c.num(2) : 0))
					list.add(overview(i));
			c.out(0, list);
			counts(c, 3);
			return 0;
		});
		h.put("I_ReadXSLTrunks", c -> {
			List<Structure> list = new ArrayList<Structure>();
			for (Store.Item t : Store.items("I_XSL_TRUNK"))
				list.add((Structure) t.data.clone());
			c.out(0, list);
			return 0;
		});
		// The status of a trunk added is its id.
		h.put("I_AddXSLTrunks", c -> {
			List<Parameter> errors = new ArrayList<Parameter>();
			int id = 0;
			for (Structure t : c.structs())
			{
				if (trunk(Structs.str(t, "trunkName")) != null)
				{
					errors.add(new AnsiString(String.format("%-50s%s", Structs.str(t, "trunkName"), "a trunk of this name already exists"), 2000));
					continue;
				}
				id = Store.add(t, c.handle()).handle;
			}
			c.out(0, errors);
			return errors.isEmpty() ? id : -300;
		});
		// Deleting a trunk removes its associations.
		h.put("I_DelXSLTrunks", c -> {
			List<Parameter> errors = new ArrayList<Parameter>();
			com.jniwrapper.ElementArray ids = ((com.jniwrapper.ExternalArrayPointer) c.arg(2)).array();
			for (int k = 0; k < c.num(1); k++)
			{
				long id = ((IntegerParameter) ids.getElement(k)).getValue();
				Store.Item t = Store.get("I_XSL_TRUNK", (int) id);
				if (t == null)
				{
					errors.add(new AnsiString(String.format("%-50s%s", "trunk " + id, "no such trunk"), 2000));
					continue;
				}
				for (Store.Item i : Store.items("I_XSL_ASSOCIATION"))
					if (TRUNK.getOrDefault(i.handle, 0L) == id)
						remove(i);
				Store.delete(t);
			}
			c.out(1, errors);
			return errors.isEmpty() ? 0 : -300;
		});
		// The trunk given replaces the named ones but for their ids and switches.
		h.put("I_ReviseXSLTrunks", c -> {
			Structure given = (Structure) c.arg(1);
			com.jniwrapper.ElementArray ids = ((com.jniwrapper.ExternalArrayPointer) c.arg(4)).array();
			for (int k = 0; k < c.num(3); k++)
			{
				Store.Item t = Store.get("I_XSL_TRUNK", (int) ((IntegerParameter) ids.getElement(k)).getValue());
				if (t == null)
					return Store.fail("No trunk with id " + ((IntegerParameter) ids.getElement(k)).getValue());
				Structure copy = (Structure) given.clone();
				for (String keep : new String[] {"swiHandleA", "swiHandleB"})
					Structs.num(copy, keep, Structs.num(t.data, keep));
				Store.revise(t, copy);
			}
			return 0;
		});
		// A trunk's members: both ports of each of its associations, each connected to the other.
		h.put("I_GetXSLTrunkMembers", c -> {
			List<Structure> list = new ArrayList<Structure>();
			for (Store.Item i : Store.items("I_XSL_ASSOCIATION"))
				if (TRUNK.getOrDefault(i.handle, 0L) == c.num(1))
					list.addAll(members(i));
			c.out(0, list);
			return 0;
		});
	}

	/** Removes the associations of a switch being deleted, with their events. */
	static void delete(int swi)
	{
		for (Store.Item i : Store.items("I_XSL_ASSOCIATION"))
		{
			Store.Item a = port(i.data, "A"), b = port(i.data, "B");
			if (a != null && a.scope == swi || b != null && b.scope == swi)
				remove(i);
		}
	}

	/** The stored port at side A or B of an association: by its switch handle and address, by its name when no switch is given. */
	private static Store.Item port(Structure assoc, String side)
	{
		long swi = Structs.num(assoc, "swiHandle" + side);
		if (swi == 0)
			return Fabric.port(Structs.str(Structs.sub(Structs.sub(assoc, "Port" + side), "PortData"), "PortName"));
		Structure addr = Structs.sub(Structs.sub(assoc, "Port" + side), "PortAddr");
		for (Store.Item p : Store.items("I_PORT"))
		{
			Structure a = Structs.sub(p.data, "PortAddr");
			if (p.scope == swi && Structs.num(a, "Chassis") == Structs.num(addr, "Chassis") && Structs.num(a, "Pim") == Structs.num(addr, "Pim")
					&& Structs.num(a, "Port") == Structs.num(addr, "Port"))
				return p;
		}
		return null;
	}

	/** The association of the two ports, either way round. */
	private static Store.Item find(Store.Item pa, Store.Item pb)
	{
		if (pa == null || pb == null)
			return null;
		for (Store.Item i : Store.items("I_XSL_ASSOCIATION"))
		{
			Store.Item a = port(i.data, "A"), b = port(i.data, "B");
			if (a == pa && b == pb || a == pb && b == pa)
				return i;
		}
		return null;
	}

	private static Store.Item trunk(String name)
	{
		for (Store.Item t : Store.items("I_XSL_TRUNK"))
			if (Structs.str(t.data, "trunkName").equals(name))
				return t;
		return null;
	}

	private static boolean associated(Store.Item port)
	{
		return (Structs.num(Structs.sub(Structs.sub(port.data, "PortData"), "PortStatusMask"), "High") & ASSOCIATED) != 0;
	}

	/** Sets or clears the port's xSL-associated bit (a port event tells the client). */
	private static void mark(Store.Item port, boolean on)
	{
		if (port == null)
			return;
		Structure p = (Structure) port.data.clone();
		Structure status = Structs.sub(Structs.sub(p, "PortData"), "PortStatusMask");
		Structs.num(status, "High", on ? Structs.num(status, "High") | ASSOCIATED : Structs.num(status, "High") & ~ASSOCIATED);
		Store.revise(port, p);
	}

	private static void remove(Store.Item item)
	{
		Structure overview = overview(item);
		List<Structure> members = members(item);
		long trunk = TRUNK.getOrDefault(item.handle, 0L);
		mark(port(item.data, "A"), false);
		mark(port(item.data, "B"), false);
		Store.delete(item);
		TRUNK.remove(item.handle);
		if (trunk != 0)
		{
			Store.fire(Store.DELETE, item.scope, overview);
			for (Structure m : members)
				Store.fire(Store.DELETE, item.scope, m);
		}
	}

	/** The overview record of an association: its ports, trunk and the trunk's bandwidths. */
	private static Structure overview(Store.Item item)
	{
		Structure o = Structs.make("I_XSL_ASSOC_OVERVIEW");
		for (String m : new String[] {"swiHandleA", "swiHandleB"})
			Structs.num(o, m, Structs.num(item.data, m));
		Structs.sub(o, "PortA").initFrom(Structs.sub(item.data, "PortA"));
		Structs.sub(o, "PortB").initFrom(Structs.sub(item.data, "PortB"));
		long trunk = TRUNK.getOrDefault(item.handle, 0L);
		Structs.num(o, "TrunkId", trunk);
		Store.Item t = Store.get("I_XSL_TRUNK", (int) trunk);
		if (t != null)
		{
			Structs.num(o, "A2bBwMb", Structs.num(t.data, "A_To_B_Bandwidth"));
			Structs.num(o, "B2aBwMb", Structs.num(t.data, "B_To_A_Bandwidth"));
		}
		return o;
	}

	/** The trunk members of an association: port A connected to port B, and B to A. */
	private static List<Structure> members(Store.Item item)
	{
		List<Structure> list = new ArrayList<Structure>();
		String[][] sides = {{"A", "B"}, {"B", "A"}};
		for (int k = 0; k < 2; k++)
		{
			Structure m = Structs.make("I_XSL_TRUNK_MEMBER");
			Structs.num(m, "Id", item.handle * 2 + k);
			Structs.num(m, "TrunkId", TRUNK.getOrDefault(item.handle, 0L));
			Structs.num(m, "MemberId", Structs.num(Structs.sub(item.data, "Port" + sides[k][0]), "PortId"));
			Structs.num(m, "MemberType", 3);
			Structs.num(m, "ConnectedToId", Structs.num(Structs.sub(item.data, "Port" + sides[k][1]), "PortId"));
			Structs.num(m, "Position", k);
			list.add(m);
		}
		return list;
	}

	/** The configured and in-use counts (associations, and those with a connected port), set at the two pointers from index k. */
	private static void counts(Call c, int k)
	{
		int inUse = 0;
		for (Store.Item i : Store.items("I_XSL_ASSOCIATION"))
		{
			Store.Item a = port(i.data, "A"), b = port(i.data, "B");
			if (a != null && !Structs.str(Structs.sub(a.data, "PortConn"), "Name").isEmpty()
					|| b != null && !Structs.str(Structs.sub(b.data, "PortConn"), "Name").isEmpty())
				inUse++;
		}
		c.num(k, Store.items("I_XSL_ASSOCIATION").size());
		c.num(k + 1, inUse);
	}

	/** An error text as the client splits it: the two ports, padded to 50 characters, then the reason. */
	private static AnsiString error(Structure assoc, String why)
	{
		String ports = Structs.str(Structs.sub(Structs.sub(assoc, "PortA"), "PortData"), "PortName") + " - "
				+ Structs.str(Structs.sub(Structs.sub(assoc, "PortB"), "PortData"), "PortName");
		return new AnsiString(String.format("%-50s%s", ports, why), 2000);
	}
}
