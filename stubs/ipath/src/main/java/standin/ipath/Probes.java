package standin.ipath;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.IntegerParameter;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.Structure;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the native switch library and its server: the port scanners (probes).
 * Every S-Blade 2 of a switch has eight scanners, made with the switch (with their add events) and
 * removed with it. A scanner's members are ports of its own blade, each port in one scanner at
 * most; activating a scanner starts its collection (start date and time) and each member's
 * figures, computed from this state: no traffic passes, so utilization is zero, its low and high
 * readings taken at the start. An active scanner takes one of its blade's utilization lanes (four
 * for a 40G one); one that finds too few free is not activated.
 */
final class Probes
{
	/** PimConstants.I_PIM_TYPE_SB2, and the scanners on each such blade. */
	static final long SB2 = 0x02000009;
	private static final int PER_BLADE = 8;

	private Probes()
	{
	}

	/** The scanners of a new switch's S-Blade 2 blades, ids packed as the client packs a scanner's address. */
	static void add(Store.Item sw, int chassis, int blade)
	{
		for (int n = 1; n <= PER_BLADE; n++)
		{
			Structure p = Structs.make("I_PROBE");
			Structure a = Structs.sub(p, "Address");
			Structs.num(a, "Swi", sw.handle);
			Structs.num(a, "Chassis", chassis);
			Structs.num(a, "Pim", blade);
			Structs.num(a, "Probe", n);
			Structs.str(p, "Name", "Scanner " + chassis + "." + blade + "." + n);
			Store.fire(Store.ADD, Store.put(p, sw.handle, sw.handle << 24 | (chassis - 1) << 16 | (blade - 1) << 8 | n - 1));
		}
	}

	/** Removes the scanners (and their members) of a switch being deleted. */
	static void delete(int swi)
	{
		for (String kind : new String[] {"I_PROBE_MEMBER", "I_PROBE"})
			for (Store.Item i : Store.items(kind))
				if (i.scope == swi)
					Store.delete(i);
	}

	static void register(Map<String, IpathStandIn.Handler> h)
	{
		h.put("I_GetSb2Util", Probes::utilization);
		// A scanner's members, in their positions (by the scanner's id alone: member ids are port ids).
		h.put("I_GetProbeMembers", c -> {
			List<Structure> list = new ArrayList<Structure>();
			for (Store.Item m : Store.items("I_PROBE_MEMBER"))
				if (Structs.num(m.data, "ProbeId") == c.num(1))
					list.add((Structure) m.data.clone());
			list.sort((a, b) -> Long.compare(Structs.num(a, "Position"), Structs.num(b, "Position")));
			c.out(0, list);
			return 0;
		});
		h.put("I_AddProbeMembers", c -> {
			List<Structure> errors = new ArrayList<Structure>();
			for (Structure m : c.structs())
			{
				Store.Item probe = Store.get("I_PROBE", (int) Structs.num(m, "ProbeId"));
				Store.Item port = Store.get("I_PORT", (int) Structs.num(m, "MemberId"));
				String error = null;
				if (probe == null)
					error = "No scanner with id " + Structs.num(m, "ProbeId");
				else if (port == null || port.scope != probe.scope
						|| Structs.num(Structs.sub(port.data, "PortAddr"), "Pim") != Structs.num(Structs.sub(probe.data, "Address"), "Pim"))
					error = "Port " + Structs.num(m, "MemberId") + " is not on the scanner's blade";
				else if (memberOf(port.handle) != null)
					error = Structs.str(Structs.sub(port.data, "PortData"), "PortName") + " is already scanned by "
							+ Structs.str(Store.get("I_PROBE", (int) Structs.num(memberOf(port.handle).data, "ProbeId")).data, "Name");
				if (error != null)
				{
					errors.add(error(m, error));
					continue;
				}
				Structure copy = (Structure) m.clone();
				if (Structs.num(probe.data, "Active") != 0)
					collect(copy, probe.data);
				Store.add(copy, probe.scope);
			}
			c.out(0, errors);
			return errors.isEmpty() ? 0 : Store.fail(Structs.str(errors.get(0), "Text"));
		});
		for (String fn : new String[] {"I_ActivateProbes", "I_DeactivateProbes"})
			h.put(fn, c -> {
				boolean on = fn.equals("I_ActivateProbes");
				List<Structure> errors = new ArrayList<Structure>();
				for (Structure given : c.structs())
				{
					Store.Item probe = Store.get("I_PROBE", Structs.id(given));
					if (probe == null)
					{
						errors.add(error(given, "No scanner with id " + Structs.id(given)));
						continue;
					}
					int free = bladeLanes(probe) - used(probe);
					if (on && Structs.num(probe.data, "Active") == 0 && need(probe.handle) > free)
					{
						errors.add(error(given, Structs.str(probe.data, "Name") + " needs " + need(probe.handle) + " utilization lane(s); its blade has "
								+ Math.max(free, 0) + " of " + bladeLanes(probe) + " free"));
						continue;
					}
					Structure p = (Structure) probe.data.clone();
					Structs.num(p, "Active", on ? 1 : 0);
					if (on)
					{
						Calendar now = Store.utc(Store.now(probe.scope));
						Structs.num(p, "StartDate", Store.packedDate(now));
						Structs.num(p, "StartTime", Store.packedTime(now));
						Structs.num(p, "CollectTime", Structs.num(given, "CollectTime"));
					}
					Store.revise(probe, p);
					for (Store.Item m : Store.items("I_PROBE_MEMBER"))
						if (Structs.num(m.data, "ProbeId") == probe.handle)
						{
							Structure member = (Structure) m.data.clone();
							if (on)
								collect(member, p);
							else
								Structs.num(member, "Collecting", 0);
							Store.revise(m, member);
						}
				}
				c.out(0, errors);
				return errors.isEmpty() ? 0 : Store.fail(Structs.str(errors.get(0), "Text"));
			});
	}

	/**
	 * The blade utilization of an S-Blade 2 (chassis and blade given): its last utilization lanes
	 * (of 16) carry the active scanners' traffic in order, one 10G lane each or four for a 40G
	 * scanner, and each active scanner is marked used.
	 */
	private static int utilization(Call c)
	{
		Structure addr = (Structure) c.arg(1), u = (Structure) c.arg(2);
		Store.Item blade = Store.get("I_PIM", Fabric.bladeId(c.handle(), addr));
		if (blade == null || blade.scope != c.handle() || Structs.num(blade.data, "Type") != SB2)
			return Store.fail("No S-Blade 2 " + Structs.num(addr, "Chassis") + "." + Structs.num(addr, "Pim") + " on this switch");
		Structs.sub(u, "PimAddress").initFrom(addr);
		ComplexArray lanes = (ComplexArray) Structs.member(u, "brideStats");
		int lane = 16 - (int) Structs.num(blade.data, "utlLane");
		for (int i = lane; i < 16; i++)
			Structs.num((Structure) lanes.getElement(i), "speed", 10);
		for (Store.Item probe : Store.items("I_PROBE"))
		{
			Structure a = Structs.sub(probe.data, "Address");
			if (probe.scope != c.handle() || Structs.num(a, "Pim") != Structs.num(addr, "Pim") || Structs.num(probe.data, "Active") == 0)
				continue;
			((IntegerParameter) ((PrimitiveArray) Structs.member(u, "probeUsed")).getElement((int) Structs.num(a, "Probe") - 1)).setValue(1);
			if (lane + need(probe.handle) <= 16)
			{
				Structs.num((Structure) lanes.getElement(lane), "used", 1);
				Structs.num((Structure) lanes.getElement(lane), "speed", need(probe.handle) * 10);
				lane += need(probe.handle);
			}
		}
		return 0;
	}

	/** The utilization lanes the scanner's blade gives its scanners (I_PIM utlLane, as the blade's Properties set it). */
	private static int bladeLanes(Store.Item probe)
	{
		Structure a = Structs.sub(probe.data, "Address");
		return (int) Structs.num(Store.get("I_PIM", Fabric.bladeId(probe.scope, a)).data, "utlLane");
	}

	/** The lanes a scanner takes while active: four if a member is a 40G Ethernet port (PortConstants.I_PORT_IFC_ETH_40G_INTF), else one. */
	private static int need(int probe)
	{
		for (Store.Item m : Store.items("I_PROBE_MEMBER"))
		{
			Store.Item port = Store.get("I_PORT", (int) Structs.num(m.data, "MemberId"));
			if (Structs.num(m.data, "ProbeId") == probe && port != null && (Structs.num(Structs.sub(port.data, "PortData"), "PortIfc") & 0x7F) == 0x61)
				return 4;
		}
		return 1;
	}

	/** The lanes the active scanners of the scanner's blade take. */
	private static int used(Store.Item probe)
	{
		int used = 0;
		for (Store.Item other : Store.items("I_PROBE"))
			if (other.scope == probe.scope && Structs.num(Structs.sub(other.data, "Address"), "Pim") == Structs.num(Structs.sub(probe.data, "Address"), "Pim")
					&& Structs.num(other.data, "Active") != 0)
				used += need(other.handle);
		return used;
	}

	/** The scanner that has the port as a member, or null. */
	private static Store.Item memberOf(int port)
	{
		for (Store.Item m : Store.items("I_PROBE_MEMBER"))
			if (Structs.num(m.data, "MemberId") == port)
				return m;
		return null;
	}

	/** A member collecting from the scanner's start: nothing passes, so every reading is zero. */
	private static void collect(Structure member, Structure probe)
	{
		Structs.num(member, "Collecting", 1);
		for (String reading : new String[] {"Utilization", "LowUtilization", "HighUtilization", "AvgUtilization"})
			Structs.num(member, reading, 0);
		for (String when : new String[] {"Low", "High"})
		{
			Structs.num(member, when + "Date", Structs.num(probe, "StartDate"));
			Structs.num(member, when + "Time", Structs.num(probe, "StartTime"));
		}
	}

	private static Structure error(Structure about, String text)
	{
		Structure e = Structs.make("I_ERROR");
		Structs.num(e, "Id", Structs.id(about));
		Structs.num(e, "Code", 1);
		Structs.str(e, "Text", text);
		return e;
	}
}
