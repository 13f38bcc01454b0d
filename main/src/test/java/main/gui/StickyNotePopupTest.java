/*
 * Builds a topology packet holding two sticky notes on the server, places both as packet members,
 * and attaches the returned members to the client's packet. It then builds the canvas and the
 * second note's popup on the event thread, clicks Delete, and answers the confirmation dialog with
 * Yes. It polls the server until that note's text is gone, then checks that exactly one member
 * remains and that it is the other note.
 */
package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.Common.CustomPopupMenu;
import main.gui.PacketManager.CanvasPanel;
import main.gui.PacketManager.PacketMemberRenderer;

import org.junit.jupiter.api.Test;

import project.api.PacketAPI;
import project.api.StickyNoteAPI;
import project.api.data.BaseObject;
import project.api.data.Packet;
import project.api.data.PacketMember;
import project.api.data.StickyNote;

/**
 * The popup of a sticky note on the topology canvas offers Delete beside Properties; Delete, once
 * confirmed (the question names the sticky note), deletes that note on the server and takes it off
 * the topology, and leaves the other note, against the stand-in server (stubs/ipath).
 */
class StickyNotePopupTest
{
	@Test
	void deleteOnANotesPopupDeletesThatNote() throws Exception
	{
		int server = connect();
		load(0, true, false);

		// A topology with two notes, placed as the Add Note dialog places them, loaded as the
		// logon loads them.
		Packet topology = new Packet();
		topology.setObjectName("notes-lab");
		ArrayList<Packet> add = new ArrayList<Packet>();
		add.add(topology);
		// The packet returned by the server carries the packet id that each member below is placed
		// under.
		Packet made = (Packet) new PacketAPI().addPackets(server, add).get(0);
		GlobalVar.SystemData.addDataObject(made);
		ArrayList<StickyNote> notes = new ArrayList<StickyNote>();
		notes.add(new StickyNote("keep this note"));
		notes.add(new StickyNote("drop this note"));
		ArrayList<PacketMember> placed = new ArrayList<PacketMember>();
		for (Object o : new StickyNoteAPI().addNotes(server, notes))
		{
			GlobalVar.SystemData.addDataObject((StickyNote) o);
			PacketMember pm = new PacketMember();
			pm.setMemberId(((StickyNote) o).getObjectId());
			pm.setMemberType(124);
			pm.setPacketId(made.getPacketId());
			// The first note sits at x 20 and the second at x 260, so the two 220-wide notes leave
			// a 20-pixel gap.
			pm.setXPosition(20 + 240 * placed.size());
			pm.setYPosition(20);
			pm.setWidth(220);
			pm.setHeight(200);
			placed.add(pm);
		}
		for (Object o : new PacketAPI().addMembers(server, placed))
		{
			PacketMember m = (PacketMember) o;
			// The members come back without their objects. The renderer search below compares
			// getMemberObject().toString(), so each member gets its note from the system data.
			m.setMemberObject(GlobalVar.SystemData.getDataObject(m.getMemberId(), m.getMemberType()));
			made.addMember(m);
		}

		// The right click on the second note's renderer builds this popup.
		PacketMemberRenderer[] note = new PacketMemberRenderer[1];
		ArrayList<String> items = new ArrayList<String>();
		// The canvas and popup are Swing components, so they are built on the event thread. This
		// first popup is only read for its item texts.
		SwingUtilities.invokeAndWait(() -> {
			for (Component c : new CanvasPanel(made, false).getComponents())
				if (c instanceof PacketMemberRenderer && ((PacketMemberRenderer) c).getSource().getMemberObject().toString().equals("drop this note"))
					note[0] = (PacketMemberRenderer) c;
			ArrayList<BaseObject> selected = new ArrayList<BaseObject>();
			selected.add(note[0].getSource());
			for (Component c : new CustomPopupMenu(note[0], selected, note[0].getSource(), false).getComponents())
				if (c instanceof JMenuItem)
					items.add(((JMenuItem) c).getText());
		});
		assertTrue(items.contains("Delete") && items.contains("Properties"), items.toString());
		// invokeLater, not invokeAndWait: the Delete click opens a modal question and only returns
		// once it is answered, so the test thread must stay free to press Yes.
		SwingUtilities.invokeLater(() -> {
			ArrayList<BaseObject> selected = new ArrayList<BaseObject>();
			selected.add(note[0].getSource());
			for (Component c : new CustomPopupMenu(note[0], selected, note[0].getSource(), false).getComponents())
				if (c instanceof JMenuItem && "Delete".equals(((JMenuItem) c).getText()))
					((JMenuItem) c).doClick();
		});
		JDialog[] question = new JDialog[1];
		assertTrue(waitFor(() -> (question[0] = showing(JDialog.class, "QUESTION")) != null));
		assertEquals("Are you sure you want to remove sticky note drop this note?", find(question[0], JOptionPane.class, false).getMessage());
		SwingUtilities.invokeAndWait(() -> button(question[0], "Yes").doClick());

		// Deletion reaches the server only after Yes, so the notes are polled until none has the
		// dropped text.
		assertTrue(waitFor(() -> {
			for (StickyNote n : new StickyNoteAPI().getNotes(server))
				if (n.getText().equals("drop this note"))
					return false;
			return true;
		}), "the note was not deleted");
		ArrayList<String> left = new ArrayList<String>();
		// The remaining members are read from the server and turned into text through the system
		// data. Exactly one, the kept note, is expected.
		for (PacketMember m : new PacketAPI().getPacketMembers(server, made.getPacketId()))
			left.add(GlobalVar.SystemData.getDataObject(m.getMemberId(), m.getMemberType()).toString());
		assertEquals(1, left.size(), left.toString());
		assertEquals("keep this note", left.get(0));
	}
}
