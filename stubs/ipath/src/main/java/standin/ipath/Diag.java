package standin.ipath;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.IntegerParameter;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.Structure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the native switch library and its server: the data path tests (of
 * blades or of ports), the link integrity test of blades and the eye pattern of a port. A test
 * runs on the ports it was given (a blade's: all its ports) for the duration its parameters give,
 * in seconds from its start; each refresh is one sample of every port of the test. Nothing passes
 * through the stand-in's ports, so no sample counts errors: a port is in sync when it is enabled
 * and has a transceiver, and out of sync otherwise. A stopped or finished test is gone. Bad paths
 * (a port's half path through a CS, in or out) are kept per switch as marked and removed, each
 * change with the bad path event.
 */
final class Diag
{
	/** One running test: its switch, the ports it tests, when it ends and the samples taken. */
	private static final class Test
	{
		final int swi;
		final List<Store.Item> ports = new ArrayList<Store.Item>();
		final long end;
		int samples;

		Test(int swi, long seconds)
		{
			this.swi = swi;
			this.end = System.currentTimeMillis() + seconds * 1000;
		}
	}

	private static final Map<Integer, Test> TESTS = new HashMap<Integer, Test>();
	/** The kind the bad paths of each switch are kept as. */
	static final String BAD_PATH = "I_NAMED_HALF_PATH_ADDR";
	private static int nextTest = 1;

	private Diag()
	{
	}

	static void register(Map<String, IpathStandIn.Handler> h)
	{
		h.put("I_DataPathStartBoard", c -> start(c, "I_PIM"));
		h.put("I_LinkIntegrityBoard", c -> start(c, "I_PIM"));
		h.put("I_DataPathStartPort", c -> start(c, "I_PORT"));
		h.put("I_DataPathRefresh", Diag::refresh);
		h.put("I_LinkIntegrityRefresh", Diag::refresh);
		h.put("I_DiagTestStop", c -> TESTS.remove((int) c.num(1)) == null ? Store.fail("No test " + c.num(1) + " is running") : 0);
		h.put("I_GetTheEye", Diag::eye);
		h.put("I_MarkBadPath", Diag::markBadPath);
		h.put("I_RemoveBadPath", c -> {
			for (Structure s : c.structs())
			{
				Store.Item path = badPath(c.handle(), s);
				if (path == null)
					return Store.fail("The path " + describe(s) + " is not marked bad");
				Store.kind(BAD_PATH).remove(path.handle);
				Store.fire(Store.DELETE, c.handle(), half(path.data));
			}
			return 0;
		});
	}

	/**
	 * The eye of a port's receiver (chassis, blade, then the port as the link): 16 traces of 56
	 * samples over one bit, in mV. A port in sync shows each pair of bits (low or high, to low or
	 * high) with four levels of noise: an open eye; any other port has no signal (0 mV).
	 */
	private static int eye(Call c)
	{
		for (Store.Item p : Store.items("I_PORT"))
		{
			Structure a = Structs.sub(p.data, "PortAddr");
			if (p.scope != c.handle() || Structs.num(a, "Chassis") != c.num(1) || Structs.num(a, "Pim") != c.num(2) || Structs.num(a, "Port") != c.num(3))
				continue;
			ComplexArray traces = (ComplexArray) Structs.member((Structure) c.arg(4), "eyeArray");
			for (int v = 0; v < 16; v++)
			{
				PrimitiveArray points = (PrimitiveArray) Structs.member((Structure) traces.getElement(v), "point");
				int from = v & 1, to = v >> 1 & 1;
				for (int x = 0; x < 56; x++)
				{
					double level = from + (to - from) * (1 - Math.cos(Math.PI * x / 55)) / 2;
					((IntegerParameter) points.getElement(x)).setValue(inSync(p) ? Math.round(100 + 400 * level + 8 * (v >> 2) - 12) : 0);
				}
			}
			return 0;
		}
		return Store.fail("No port " + c.num(1) + "." + c.num(2) + "." + c.num(3) + " on this switch");
	}

	/** Enabled (PortConstants.I_PORT_STATUS_DISABLED clear, in the high half of the status mask) and with a transceiver. */
	private static boolean inSync(Store.Item p)
	{
		return (Structs.num(Structs.sub(Structs.sub(p.data, "PortData"), "PortStatusMask"), "High") & 0x100) == 0 && Structs.num(p.data, "PortSfpPresent") != 0;
	}

	/**
	 * Marks bad the half paths of the ports given (CS in, CS out; -1: not that direction), one per
	 * direction, marked by the user ("UI", the client's mark of a path its user marked); each fires
	 * the bad path event. I_GetBadPaths lists the switch's (the store's Get).
	 */
	private static int markBadPath(Call c)
	{
		if (!Store.isSwitch(c.handle()))
			return Store.fail("No switch with handle " + c.handle());
		List<Structure> paths = new ArrayList<Structure>();
		for (Structure port : c.structs())
			for (int dir = 1; dir <= 2; dir++)
				if (c.num(dir) != -1)
				{
					Structure p = Structs.make(BAD_PATH);
					Structs.sub(p, "PortAddr").initFrom(Structs.sub(port, "PortAddr"));
					Structs.num(p, "CsIn", dir == 1 ? c.num(1) : -1);
					Structs.num(p, "CsOut", dir == 2 ? c.num(2) : -1);
					Structs.str(p, "PortName", "UI");
					if (badPath(c.handle(), p) != null)
						return Store.fail("The path " + describe(p) + " is already marked bad");
					paths.add(p);
				}
		for (Structure p : paths)
		{
			Store.put(p, c.handle(), Store.newHandle());
			Store.fire(Store.ADD, c.handle(), half(p));
		}
		return 0;
	}

	/** The switch's bad path of that port, CS and direction, or null. */
	private static Store.Item badPath(int swi, Structure s)
	{
		for (Store.Item i : Store.items(BAD_PATH))
			if (i.scope == swi && describe(i.data).equals(describe(s)))
				return i;
		return null;
	}

	/** Port address, CS and direction of a half path, as the error texts name it. */
	private static String describe(Structure s)
	{
		Structure a = Structs.sub(s, "PortAddr");
		long in = Structs.num(s, "CsIn");
		return Structs.num(a, "Chassis") + "." + Structs.num(a, "Pim") + "." + Structs.num(a, "Port") + " CS "
				+ (in != -1 ? in + " in" : Structs.num(s, "CsOut") + " out");
	}

	/** The half path as the bad path event hands it (without the name). */
	private static Structure half(Structure named)
	{
		Structure h = Structs.make("I_HALF_PATH_ADDR");
		Structs.sub(h, "PortAddr").initFrom(Structs.sub(named, "PortAddr"));
		Structs.num(h, "CsIn", Structs.num(named, "CsIn"));
		Structs.num(h, "CsOut", Structs.num(named, "CsOut"));
		return h;
	}

	/** Starts a test of the blades or ports given (parameters, count, array, then the test id). */
	private static int start(Call c, String kind)
	{
		List<Structure> in = c.structs();
		Test t = new Test(c.handle(), Structs.num(in.get(0), "execTime"));
		for (Structure s : in.subList(1, in.size()))
		{
			Structure a = Structs.sub(s, kind.equals("I_PIM") ? "PimAddress" : "PortAddr");
			int before = t.ports.size();
			for (Store.Item p : Store.items("I_PORT"))
			{
				Structure pa = Structs.sub(p.data, "PortAddr");
				if (p.scope == c.handle() && Structs.num(pa, "Chassis") == Structs.num(a, "Chassis") && Structs.num(pa, "Pim") == Structs.num(a, "Pim")
						&& (kind.equals("I_PIM") || Structs.num(pa, "Port") == Structs.num(a, "Port")))
					t.ports.add(p);
			}
			if (t.ports.size() == before)
				return Store.fail("Blade " + Structs.num(a, "Chassis") + "." + Structs.num(a, "Pim") + (kind.equals("I_PIM") ? "" : "." + Structs.num(a, "Port"))
						+ " is not on this switch");
		}
		int id = nextTest++;
		TESTS.put(id, t);
		c.num(c.p.length - 1, id);
		return 0;
	}

	/** One sample of the test: phase (samples so far), state (1 running, 0 done) and one figure per port. */
	private static int refresh(Call c)
	{
		Test t = TESTS.get((int) c.num(1));
		if (t == null || t.swi != c.handle())
			return Store.fail("No test " + c.num(1) + " is running on this switch");
		List<Structure> stats = new ArrayList<Structure>();
		for (Store.Item p : t.ports)
		{
			Structure s = Structs.make("I_PORT_STATS");
			Structure addr = Structs.sub(Structs.sub(s, "halfPathAddr"), "PortAddr");
			for (String level : new String[] {"Swi", "Chassis", "Pim", "Port"})
				Structs.num(addr, level, Structs.num(Structs.sub(p.data, "PortAddr"), level));
			Structs.num(s, "portStatus", inSync(p) ? 0 : 1);
			stats.add(s);
		}
		boolean done = System.currentTimeMillis() >= t.end;
		if (done)
			TESTS.remove((int) c.num(1));
		c.num(2, ++t.samples);
		c.num(3, done ? 0 : 1);
		c.out(0, stats);
		return 0;
	}
}
