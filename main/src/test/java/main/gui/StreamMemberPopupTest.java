package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.menuWithoutRights;
import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.Common.CustomPopupMenu;

import org.junit.jupiter.api.Test;

import project.api.data.PacketDef;
import project.api.data.Stream;
import project.api.data.StreamMember;

/**
 * The menu of a stream's packet definition in the Streams tree, against the stand-in server
 * (stubs/ipath): a user without stream move rights cannot move the middle one of three.
 */
class StreamMemberPopupTest
{
	@Test
	void withoutMoveRightsAMiddlePacketDefinitionCannotBeMoved() throws Exception
	{
		connect();
		load(0, true, false);
		// A stream of three packet definitions, as the logon loads it for the Streams tree.
		Stream stream = new Stream();
		stream.setObjectId(40);
		for (int i = 0; i < 3; i++)
		{
			StreamMember m = new StreamMember(stream.getObjectId(), 100 + i, i);
			m.setMemberObject(new PacketDef());
			stream.addMember(m);
		}
		GlobalVar.SystemData.addDataObject(stream);
		CustomPopupMenu menu = menuWithoutRights(GlobalVar.appMain.getStreamTree(), stream.getMembers().get(1));
		assertFalse(button(menu, "Move Up").isEnabled());
		assertFalse(button(menu, "Move Down").isEnabled());
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}
}
