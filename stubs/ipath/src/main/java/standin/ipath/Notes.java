package standin.ipath;

import com.jniwrapper.Structure;

import java.util.Map;

/**
 * Part of the stand-in for the native switch library and its server: deleting sticky notes. A
 * note goes with the topology members that show it (packet members of the note's type), as the
 * server keeps no member that refers to nothing; each removal fires its delete event.
 */
final class Notes
{
	/** The object type of a sticky note among a topology's members (StickyNote's type code). */
	private static final int STICKY_NOTE = 124;

	private Notes()
	{
	}

	static void register(Map<String, IpathStandIn.Handler> h)
	{
		h.put("I_DeleteNotes", c -> {
			for (Structure s : c.structs())
			{
				Store.Item note = Store.find(s);
				if (note == null)
					return Store.fail("No sticky note " + Structs.id(s));
				for (Store.Item pm : Store.items("I_PACKET_MEMBER"))
					if (Structs.num(pm.data, "memberType") == STICKY_NOTE && Structs.num(pm.data, "memberId") == note.handle)
						Store.delete(pm);
				Store.delete(note);
			}
			return 0;
		});
	}
}
