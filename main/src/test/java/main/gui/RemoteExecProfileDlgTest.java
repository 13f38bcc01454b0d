/*
 * Drives the remote execution manager panel on the Swing event thread, with each step checked
 * against RemoteExecProfileAPI. A remote server is added through RemoteServerAPI, and the copy
 * read back is registered in GlobalVar.SystemData so the profile dialog can offer it. The test
 * then works the Add dialog and checks the new profile on the server. Next it runs the profile
 * update event so the table gets the row, selects that row with a synthesized click, and changes
 * the command through Edit. Modal dialogs are opened from invokeLater and found by polling with
 * waitFor, since invokeAndWait would block until they close.
 */
package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.event.EventRemoteExecProfileUpdate;
import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.RemoteExecProfileAPI;
import project.api.RemoteServerAPI;
import project.api.data.RemoteExecProfile;
import project.api.data.RemoteServer;

/**
 * The remote execution manager's Add and Edit of profiles: a profile without a name is refused
 * in the dialog; one with a name, server and command is added on the server, and its command is
 * revised through Edit, against the stand-in server (stubs/ipath).
 */
class RemoteExecProfileDlgTest
{
	/** The dialog's text fields in their order: name, command, description. */
	private static ArrayList<ExtTextField> fields(Container c, ArrayList<ExtTextField> out)
	{
		// The walk is depth-first in component order, so the indices the test uses (0 name, 1
		// command) depend on the order in which the dialog adds its fields.
		for (Component k : c.getComponents())
		{
			if (k instanceof ExtTextField)
				out.add((ExtTextField) k);
			else if (k instanceof Container)
				fields((Container) k, out);
		}
		return out;
	}

	/**
	 * Returns the first profile on the server with that exact name, or null; callers poll it, so
	 * null means the add has not reached the server yet.
	 */
	private static RemoteExecProfile profile(int server, String name)
	{
		for (RemoteExecProfile p : new RemoteExecProfileAPI().getAllRemoteExecProfiles(server))
			if (p.getObjectName().equals(name))
				return p;
		return null;
	}

	@Test
	void profileIsAddedAndRevisedThroughItsDialog() throws Exception
	{
		int server = connect();
		load(0, true, false);
		RemoteServer rs = new RemoteServer();
		rs.setObjectName("profile-host");
		rs.setIpAddress("127.0.0.1");
		rs.setPortNumber(22);
		// Only the copies read back from the server go into SystemData, not the object built here;
		// the final assertion later looks the profile's server up there.
		new RemoteServerAPI().addRemoteServer(server, rs);
		for (RemoteServer made : new RemoteServerAPI().getAllRemoteServers(server))
			if (made.getObjectName().equals("profile-host"))
				GlobalVar.SystemData.addDataObject(made);

		// A one-element array lets the lambda hand back the panel built on the event thread; the
		// same panel is also stored in GlobalVar.RemExecMgrPnl.
		RemoteExecMgrPanel[] panel = new RemoteExecMgrPanel[1];
		SwingUtilities.invokeAndWait(() -> GlobalVar.RemExecMgrPnl = panel[0] = new RemoteExecMgrPanel());

		// Add..., then OK with no name: refused in the dialog, which stays.
		// The profiles are the panel's second section.
		SwingUtilities.invokeLater(() -> button((Container) panel[0].getComponent(1), "Add...").doClick());
		JDialog[] dialog = new JDialog[1];
		assertTrue(waitFor(() -> (dialog[0] = showing(JDialog.class, "Remote Execution Profile")) != null));
		SwingUtilities.invokeLater(() -> button(dialog[0], "OK").doClick());
		JDialog[] message = new JDialog[1];
		assertTrue(waitFor(() -> (message[0] = showing(JDialog.class, "ERROR")) != null));
		// Disposing the error notice returns control to the profile dialog, which is still open
		// with its empty fields.
		SwingUtilities.invokeAndWait(() -> message[0].dispose());

		SwingUtilities.invokeAndWait(() -> {
			ArrayList<ExtTextField> f = fields(dialog[0].getContentPane(), new ArrayList<ExtTextField>());
			f.get(0).setText("nightly-build");
			f.get(1).setText("make all");
			JComboBox<?> servers = find(dialog[0].getContentPane(), JComboBox.class, false);
			for (int i = 0; i < servers.getItemCount(); i++)
				if (servers.getItemAt(i).toString().equals("profile-host"))
					servers.setSelectedIndex(i);
			button(dialog[0], "OK").doClick();
		});
		// The add is confirmed by polling the server, because the OK click's effect is not awaited
		// here.
		assertTrue(waitFor(() -> profile(server, "nightly-build") != null), "the profile was not added");
		assertTrue(waitFor(() -> !dialog[0].isShowing()));
		RemoteExecProfile added = profile(server, "nightly-build");
		assertEquals("make all", added.getCmd());

		// The server's add event puts it in the table; Edit... on its row revises it.
		SwingUtilities.invokeAndWait(() -> {
			// The event is run directly on the event thread with the added profile attached, so
			// the table gets its row without waiting for a server notification.
			EventRemoteExecProfileUpdate event = new EventRemoteExecProfileUpdate(1);
			event.rep = added;
			event.runX();
		});
		SwingUtilities.invokeLater(() -> {
			RemoteExecutionTable table = find(panel[0], RemoteExecutionTable.class, false);
			for (int row = 0; row < table.getRowCount(); row++)
				if (table.getValueAt(row, 0).equals("nightly-build"))
				{
					// A click on the row, as the user selects it.
					Rectangle cell = table.getCellRect(row, 0, true);
					// A press and a release two pixels inside the first cell let the table's own
					// mouse handling select the row; they run in the same event as the Edit click,
					// so Edit sees the selection.
					for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
						table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
								cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
				}
			button((Container) panel[0].getComponent(1), "Edit...").doClick();
		});
		assertTrue(waitFor(() -> (dialog[0] = showing(JDialog.class, "Remote Execution Profile")) != null));
		SwingUtilities.invokeAndWait(() -> {
			ArrayList<ExtTextField> f = fields(dialog[0].getContentPane(), new ArrayList<ExtTextField>());
			assertEquals("nightly-build", f.get(0).getText());
			f.get(1).setText("make test");
			button(dialog[0], "OK").doClick();
		});
		assertTrue(waitFor(() -> "make test".equals(profile(server, "nightly-build").getCmd())), "the profile was not revised");
		// The revised profile's server handle must still resolve in SystemData, so Edit kept the
		// server chosen at Add.
		assertNotNull(GlobalVar.SystemData.getRemoteServer(profile(server, "nightly-build").getRemoteServer()));
		// TabClosing is run on the event thread to tear the panel down after the test.
		SwingUtilities.invokeAndWait(() -> panel[0].TabClosing());
	}
}
