package standin.ipath;

import com.jniwrapper.Structure;

import java.util.Map;

/**
 * Part of the stand-in for the native switch library: the rule text parser, run locally as the
 * library does. A rule is "permit all", "deny all", or "permit" / "deny" followed by terms
 * joined with "&&", each a keyword and its value (with "/mask" where the keyword takes one);
 * I_GetRuleFromText fills the rule data members each term stands for.
 */
final class Rules
{
	/** Keyword, its in-use member, value member, mask member (or null), and a flag it also sets (or null). */
	private static final String[][] TERMS = {
			{"srcmac", "SrcMacInUse", "SrcMac", "SrcMacMask", null},
			{"dstmac", "DstMacInUse", "DstMac", "DstMacMask", null},
			{"ethtype", "EthTypeInUse", "EthType", "EthTypeMask", null},
			{"vlan", "VlanIdInUse", "VlanIdRange", null, null},
			{"vlanpri", "VlanPriorityInUse", "VlanPriRange", null, null},
			{"vlan2", "VlanId2InUse", "VlanId2Range", null, null},
			{"vlan2pri", "VlanPriority2InUse", "VlanPri2Range", null, null},
			{"srcip", "SrcIpInUse", "SrcIpRange", null, null},
			{"ip", "SrcIpInUse", "SrcIpRange", null, "IsSrcOrDstIp"},
			{"dstip", "DstIpInUse", "DstIpRange", null, null},
			{"ttl", "TimeToLiveInUse", "TimeToLiveRange", null, null},
			{"proto", "ProtocolInUse", "Protocol", "ProtocolMask", null},
			{"dscp", "DscpInUse", "Dscp", "DscpMask", null},
			{"srcport", "L4SrcPortInUse", "L4SrcPortRange", null, null},
			{"port", "L4SrcPortInUse", "L4SrcPortRange", null, "IsSrcOrDstL4Port"},
			{"dstport", "L4DstPortInUse", "L4DstPortRange", null, null},
			{"tcpflags", "TcpFlagsInUse", "TcpFlags", "TcpFlagsMask", null}};

	private Rules()
	{
	}

	static void register(Map<String, IpathStandIn.Handler> h)
	{
		h.put("I_IsValidRule", c -> parse(c, c.string(0), null));
		h.put("I_GetRuleFromText", c -> parse(c, c.string(0), (Structure) c.arg(1)));
	}

	/** Checks the text, filling data (when given); a fault is handed back as the status text. */
	private static int parse(Call c, String text, Structure data)
	{
		String rule = text.trim();
		String[] head = rule.split("\\s+", 2);
		if (!head[0].equals("permit") && !head[0].equals("deny"))
			return refuse(c, "A rule begins with permit or deny: " + text);
		if (head.length < 2)
			return refuse(c, "The rule has no criteria: " + text);
		boolean permit = head[0].equals("permit");
		if (head[1].equals("all"))
			return permitType(data, permit ? 0 : 1);
		permitType(data, permit ? 2 : 3);
		for (String term : head[1].split("&&"))
		{
			String[] kv = term.trim().split("\\s+", 2);
			String[] t = term(kv[0]);
			if (t == null)
				return refuse(c, "Unknown rule keyword: " + kv[0]);
			if (kv.length < 2)
				return refuse(c, "No value for " + kv[0]);
			if (data == null)
				continue;
			String value = kv[1].trim(), mask = "";
			if (t[3] != null && value.contains("/"))
			{
				mask = value.substring(value.indexOf('/') + 1);
				value = value.substring(0, value.indexOf('/'));
			}
			Structs.num(data, t[1], 1);
			Structs.str(data, t[2], value);
			if (t[3] != null)
				Structs.str(data, t[3], mask);
			if (t[4] != null)
				Structs.num(data, t[4], 1);
		}
		return 0;
	}

	private static String[] term(String keyword)
	{
		for (String[] t : TERMS)
			if (t[0].equals(keyword))
				return t;
		return null;
	}

	private static int permitType(Structure data, int type)
	{
		if (data != null)
			Structs.num(data, "PermitType", type);
		return 0;
	}

	private static int refuse(Call c, String error)
	{
		c.text(error);
		return 1;
	}
}
