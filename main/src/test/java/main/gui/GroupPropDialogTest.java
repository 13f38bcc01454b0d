/*
 * Drives the New action for a connection group through its properties dialog against a connected
 * server and a freshly added switch, then pastes two ports onto the group. A second test feeds a
 * destination-group callback by hand and runs the queued event to see the working indicator hide.
 * node() finds a group's tree node so the tests can wait on what the tree shows, not only on the
 * system data.
 */
package main.gui;

import static main.gui.GuiTestSupport.addSwitch;
import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import main.event.EventMgr;
import main.global.GlobalImages;
import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.data.BaseObject;
import project.api.data.Egress;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Port;

/**
 * A connection group made as the Groups tree's New does it, through its properties dialog, against
 * the stand-in server (stubs/ipath): OK without a name is refused, with one the group shows in the
 * tree, and two ports copied and pasted onto it show under it as its members.
 */
class GroupPropDialogTest
{
	@Test
	void aNewGroupShowsInTheTreeWithThePortsPastedOnIt() throws Exception
	{
		connect();
		// nanoTime mod 100000 keeps the name short but varied between runs against one server; for
		// example, 123456789 gives "grp56789" and the switch "grp56789sw".
		String name = "grp" + System.nanoTime() % 100000;
		int hSwitch = addSwitch(name + "sw");
		load(hSwitch, true, true);
		UCMSClientLoginTest.behindTheLicence();

		// invokeLater lets the test thread go on to wait for the dialog instead of waiting on the
		// task that opens it.
		SwingUtilities.invokeLater(() -> new GuiActions.NewAction(4).execute());
		JDialog[] dlg = new JDialog[1];
		assertTrue(waitFor(() -> (dlg[0] = showing(JDialog.class, "Connection Group Properties")) != null));
		// The name field is still empty here, so this OK must be refused with the error dialog.
		SwingUtilities.invokeLater(() -> button(dlg[0], "OK").doClick());
		JDialog[] error = new JDialog[1];
		assertTrue(waitFor(() -> (error[0] = showing(JDialog.class, "ERROR")) != null));
		assertEquals("Must enter a group name!", find(error[0].getContentPane(), JOptionPane.class, true).getMessage());
		SwingUtilities.invokeAndWait(() -> button(error[0], "OK").doClick());
		// After the refusal the properties dialog stays open for a second try.
		assertTrue(dlg[0].isShowing());
		SwingUtilities.invokeAndWait(() -> {
			find(dlg[0].getContentPane(), ExtTextField.class, true).setText(name);
			button(dlg[0], "OK").doClick();
		});
		Group[] group = new Group[1];
		// The group must be both in the system data and under a tree node before the paste, since
		// the paste targets it and the check reads its node.
		assertTrue(waitFor(() -> (group[0] = GlobalVar.SystemData.getGroup(name)) != null && node(group[0]) != null));
		assertTrue(waitFor(() -> !dlg[0].isShowing()));

		// The group is given the first two ports of the new switch, in the switch's port order.
		ArrayList<BaseObject> ports = new ArrayList<BaseObject>(GlobalVar.SystemData.getAllPortsForSwitch(hSwitch).subList(0, 2));
		SwingUtilities.invokeAndWait(() -> {
			new GuiActions.CopyAction(ports).execute();
			new GuiActions.PasteAction(group[0]).execute();
		});
		// Members arrive through the tree asynchronously, so the count is polled rather than read
		// once.
		assertTrue(waitFor(() -> node(group[0]).getChildCount() == 2));
		for (int i = 0; i < 2; i++)
		{
			GroupMember member = (GroupMember) ((DefaultMutableTreeNode) node(group[0]).getChildAt(i)).getUserObject();
			// Child i must hold port i, so paste order follows copy order.
			assertEquals(((Port) ports.get(i)).getObjectId(), member.getMemberId());
		}
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/** A destination group's add event, as the server sends it, ends the working indicator its callback shows. */
	@Test
	void anEgressEventEndsTheWorkingIndicator() throws Exception
	{
		connect();
		load(addSwitch("egr-working-sw"), true, false);
		UCMSClientLoginTest.behindTheLicence();
		JLabel working = find(GlobalVar.appMain.getContentPane(), JLabel.class, l -> l.getIcon() == GlobalImages.workingGif);
		while (GlobalVar.eventMgrQueue.getEvent() != null);
		Egress egress = new Egress(0);
		egress.setObjectName("egr-working");
		new EventMgr().EgressEventsCallback(1, egress);
		// The indicator shows as soon as the callback returns, before its queued event runs.
		assertTrue(working.isVisible());
		// Running that queued event on the event thread is what hides the indicator.
		SwingUtilities.invokeAndWait(GlobalVar.eventMgrQueue.getEvent());
		assertFalse(working.isVisible());
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/** The node of the group in the Groups tree, or null. */
	private static DefaultMutableTreeNode node(Group group)
	{
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) GlobalVar.appMain.getGroupTree().getModel().getRoot();
		for (Enumeration<?> e = root.depthFirstEnumeration(); e.hasMoreElements();)
		{
			DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
			// Nodes match by object id, so any Group instance with the same id counts; the first
			// hit in depth-first order wins.
			if (n.getUserObject() instanceof Group && ((Group) n.getUserObject()).getObjectId() == group.getObjectId())
				return n;
		}
		return null;
	}
}
