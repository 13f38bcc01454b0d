package standin.ipath;

import com.jniwrapper.Structure;

/**
 * Part of the stand-in for the native switch library and its server: the real-time statistics of
 * the subports (and ports) statistics are activated for. Activating one sends its first figures
 * through the statistics event (a revise): nothing passes through the stand-in's ports, so every
 * counter is zero, stamped now and valid.
 */
final class RealTimeStats
{
	/** StatisticsConstants' source types of a subport and of a port. */
	private static final long SUBPORT = 51, PORT = 3;

	private RealTimeStats()
	{
	}

	/** The figures of the source the heading names, if the server holds it. */
	static void activated(Structure heading)
	{
		long type = Structs.num(heading, "Source_Type");
		Store.Item source = Store.get(type == SUBPORT ? "I_SUBPORT" : type == PORT ? "I_PORT" : "", (int) Structs.num(heading, "Source_Id"));
		if (source == null)
			return;
		Structure s = Structs.make("I_STATISTICS");
		Structs.num(s, "source_id", source.handle);
		Structs.num(s, "source_type", type);
		Structs.num(s, "port_id", type == SUBPORT ? Structs.num(source.data, "parent") : source.handle);
		// Subport 2 is the port's transmit side.
		Structs.num(s, "transmit", type == SUBPORT && Structs.num(Structs.sub(source.data, "SubportAddr"), "Subport") == 2 ? 1 : 0);
		Structs.num(s, "timestamp", System.currentTimeMillis() / 1000);
		Structs.num(s, "valid", 1);
		Store.fire(Store.REVISE, source.scope, s);
	}
}
