package standin.ipath;

import java.util.Map;

/**
 * Part of the stand-in for the native switch library and its server: the Fast Application Access
 * tree (external tools). The clients save the whole tree as the XML text they send with each
 * change; the stand-in keeps that text, hands it back, records the change in the audit trail and
 * fires the external tools event, on which each client reads the tree again.
 */
final class Tools
{
	/** The tree the clients saved last, as their XML text ("": none stored). */
	private static String tree = "";

	private Tools()
	{
	}

	static void register(Map<String, IpathStandIn.Handler> h)
	{
		h.put("I_GetExternalTools", c -> {
			c.text(tree);
			return 0;
		});
		// The tree, the client's action (0 folder, 1 add, 2 revise, 3 delete), the name and the
		// name before a rename. Whatever the action, the stored tree is revised.
		h.put("I_SetExternalTools", c -> {
			tree = c.string(0);
			Store.audit("External Tools", "Fast Application Access " + c.string(1) + " saved");
			Store.fire(Store.REVISE, "ExternalToolsEventCallbackHandler", c.handle());
			return 0;
		});
	}
}
