package standin.ipath;

import com.jniwrapper.Structure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the native switch library and its server: copying filters. A copy is
 * a new filter with what it was given (its new name) and the rules of the filter it was copied
 * from (the id it was given), in the same positions; each addition fires its add event.
 */
final class Filters
{
	private Filters()
	{
	}

	static void register(Map<String, IpathStandIn.Handler> h)
	{
		h.put("I_CopyFilters", c -> {
			List<Structure> copies = new ArrayList<Structure>();
			for (Structure s : c.structs())
			{
				if (Store.find(s) == null)
					return Store.fail("No filter with id " + Structs.id(s));
				Store.Item copy = Store.add(s, c.handle());
				for (Store.Item m : Store.items("I_FILTER_MEMBER"))
					if (Structs.num(m.data, "FilterId") == Structs.id(s))
					{
						Structure member = (Structure) m.data.clone();
						Structs.num(member, "FilterId", copy.handle);
						Store.add(member, c.handle());
					}
				copies.add((Structure) copy.data.clone());
			}
			c.out(0, copies);
			return 0;
		});
	}
}
