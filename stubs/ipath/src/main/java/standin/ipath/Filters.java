package standin.ipath;

import com.jniwrapper.Structure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the native switch library and its server: copying filters. A copy is
 * a new filter with what it was given (its new name) and the rules of the filter it was copied
 * from (the id it was given), in the same positions; each addition fires its add event. A
 * filter's egress and deny-last flags follow its rules.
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
			flags();
			return 0;
		});
		for (String fn : new String[] {"I_AddFilters", "I_ReviseFilters", "I_AddFilterMembers", "I_ReviseFilterMembers", "I_RemoveFilterMembers", "I_ReviseRules"})
			h.put(fn, c -> {
				int status = IpathStandIn.generic(c);
				flags();
				return status;
			});
	}

	/**
	 * Each filter's flags from its rules (Filter.canAddMember takes rules only): valid for egress
	 * while it has at most the 256 an egress takes (PortPropFilterPanel.MAX_EGRESS_RULES); deny
	 * last when the last by position is a deny rule. A filter whose flags change is revised (its
	 * event tells the client).
	 */
	private static void flags()
	{
		for (Store.Item f : Store.items("I_FILTER"))
		{
			int rules = 0;
			Store.Item last = null;
			for (Store.Item m : Store.items("I_FILTER_MEMBER"))
				if (Structs.num(m.data, "FilterId") == f.handle)
				{
					rules++;
					last = last == null || Structs.num(m.data, "Position") >= Structs.num(last.data, "Position") ? m : last;
				}
			Store.Item rule = last == null ? null : Store.get("I_RULE", (int) Structs.num(last.data, "MemberId"));
			long egress = rules <= 256 ? 1 : 0;
			long denyLast = rule != null && Structs.str(rule.data, "RuleText").trim().startsWith("deny") ? 1 : 0;
			if (Structs.num(f.data, "ValidForEgress") != egress || Structs.num(f.data, "DenyLastRule") != denyLast)
			{
				Structure s = (Structure) f.data.clone();
				Structs.num(s, "ValidForEgress", egress);
				Structs.num(s, "DenyLastRule", denyLast);
				Store.revise(f, s);
			}
		}
	}
}
