package standin.ipath;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.Structure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the native switch library and its server: the utilization history of
 * subports over a time frame. Nothing passes through the stand-in's ports, so every subport's
 * high, average and low utilization is 0 % and it counts no errors; each answer is stamped now.
 */
final class Utilization
{
	private Utilization()
	{
	}

	static void register(Map<String, IpathStandIn.Handler> h)
	{
		// The subports asked for (count, then their ids) that the server holds.
		h.put("I_GetUtilizationStats", c -> {
			List<Structure> stats = new ArrayList<Structure>();
			PrimitiveArray ids = (PrimitiveArray) c.arg(2);
			for (int i = 0; i < c.num(1); i++)
			{
				Store.Item subport = Store.get("I_SUBPORT", (int) ((IntegerParameter) ids.getElement(i)).getValue());
				if (subport != null)
					stats.add(figures(subport));
			}
			c.out(0, stats);
			return 0;
		});
		// The subports of the switch whose average lies within the bounds given (max, then min, in percent).
		h.put("I_GetUtilizationStatsAvg", c -> {
			List<Structure> stats = new ArrayList<Structure>();
			if (c.num(4) <= 0 && c.num(3) >= 0)
				for (Store.Item subport : Store.items("I_SUBPORT"))
					if (subport.scope == c.num(1))
						stats.add(figures(subport));
			c.out(0, stats);
			return 0;
		});
	}

	private static Structure figures(Store.Item subport)
	{
		Structure s = Structs.make("I_UTILIZATION_STATS");
		Structs.num(s, "source_id", subport.handle);
		Structs.num(s, "timestamp", System.currentTimeMillis() / 1000);
		return s;
	}
}
