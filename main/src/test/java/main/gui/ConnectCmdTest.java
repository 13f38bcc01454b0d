package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipath.cmds.ConnectCmd;
import ipath.cmds.DeleteConnSetConnCmd;
import ipath.cmds.DisconnectCmd;
import ipath.cmds.QuickConnectCmd;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.ConnectAPI;
import project.api.SwitchAPI;
import project.api.constants.SwitchConstants;
import project.api.data.BaseObject;
import project.api.data.ConnectionObject;
import project.api.data.DateTime;
import project.api.data.Port;
import project.api.data.Switch;

/**
 * Connecting two ports with ConnectCmd (state 1, as the Connection Manager does) connects them on
 * the stand-in server (stubs/ipath): the ports' events mark them connected with today's time and
 * the open Connection Manager's live table lists the connection. Connecting a connected port asks
 * first (the server's -301), and No leaves the connection; DisconnectCmd removes it again. Connect
 * All connects a set's pairs in one call, and asks nothing for pairs already connected to each
 * other.
 */
class ConnectCmdTest
{
	@Test
	void connectAsksOnConflictAndDisconnectFrees() throws Exception
	{
		int h = mainWindowWith("conn-lab");
		// The user the logon names, whose connection sets the panel lists.
		GlobalVar.appMain.setCurrentUser("admin");
		ConMgrPanel[] panel = new ConMgrPanel[1];
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.GPATabbedPane.addTab("Connection Manager", panel[0] = new ConMgrPanel("", false)));
		Port a = GlobalVar.SystemData.getPort(h, 1, 1, 1), b = GlobalVar.SystemData.getPort(h, 1, 1, 2), c = GlobalVar.SystemData.getPort(h, 1, 1, 3);
		ConnectionType[] ports = {new ConnectionType("P", 0)};
		// The live table's first fill (the wait cursor until it lands) ends before the connect, so
		// it can't overwrite the row that the connection's event adds.
		assertTrue(waitFor(() -> panel[0].getActiveTable() != null));
		SwingUtilities.invokeAndWait(() -> {});
		assertTrue(waitFor(() -> !GlobalVar.appMain.getGlassPane().isVisible()));

		SwingUtilities.invokeAndWait(() -> new ConnectCmd(GlobalVar.appMain, false, false).execute(new BaseObject[] {a}, new BaseObject[] {b},
				ports, 1, "Live Connections", "", "", false, 0, 0, "", 0));
		assertTrue(waitFor(() -> GlobalVar.SystemData.getPort(a.getObjectId()).isConnected() && GlobalVar.SystemData.getPort(b.getObjectId()).isConnected()));
		Port connected = GlobalVar.SystemData.getPort(a.getObjectId());
		assertEquals(b.getName(), connected.getConnInfo().getConnectedToName());
		// Connected today, on the server's clock (UTC, year from 1980).
		DateTime today = new SwitchAPI().getDateTime(GlobalVar.serverHandle, true);
		String day = String.format("%d/%02d/%02d", today.getMonth(), today.getDay(), (1980 + today.getYear()) % 100);
		assertTrue(connected.getConnInfo().getConnDateTimeString().startsWith(day), connected.getConnInfo().getConnDateTimeString());
		assertTrue(waitFor(() -> panel[0].getActiveTable() != null));
		BaseTableModel live = (BaseTableModel) panel[0].getActiveTable().getTable().getModel();
		assertTrue(waitFor(() -> live.findObject(a.getName(), 3) != -1));

		// a is busy: the server asks, and No leaves a connected to b and c free.
		SwingUtilities.invokeAndWait(() -> new ConnectCmd(GlobalVar.appMain, false, false).execute(new BaseObject[] {a}, new BaseObject[] {c},
				ports, 1, "Live Connections", "", "", false, 0, 0, "", 0));
		assertTrue(waitFor(() -> GuiTestSupport.showing(JDialog.class, "QUESTION") != null));
		SwingUtilities.invokeAndWait(() -> button(GuiTestSupport.showing(JDialog.class, "QUESTION"), "No").doClick());
		Thread.sleep(500);
		assertTrue(waitFor(() -> b.getName().equals(GlobalVar.SystemData.getPort(a.getObjectId()).getConnInfo().getConnectedToName())));
		assertFalse(GlobalVar.SystemData.getPort(c.getObjectId()).isConnected());

		SwingUtilities.invokeAndWait(() -> new DisconnectCmd(GlobalVar.appMain, false, false).Execute(new BaseObject[] {a}, ports, 1,
				"Live Connections", false, -1, 0, 0, "", 0));
		assertTrue(waitFor(() -> !GlobalVar.SystemData.getPort(a.getObjectId()).isConnected() && !GlobalVar.SystemData.getPort(b.getObjectId()).isConnected()));
		assertTrue(waitFor(() -> live.findObject(a.getName(), 3) == -1));

		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/**
	 * Connect All (QuickConnectCmd, one multi-connect call for the rows of a set) connects every
	 * pair, and the live table lists them.
	 */
	@Test
	void connectAllConnectsEveryPair() throws Exception
	{
		int h = mainWindowWith("all-lab");
		GlobalVar.appMain.setCurrentUser("admin");
		ConMgrPanel[] panel = new ConMgrPanel[1];
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.GPATabbedPane.addTab("Connection Manager", panel[0] = new ConMgrPanel("", false)));
		assertTrue(waitFor(() -> panel[0].getActiveTable() != null));
		BaseTableModel live = (BaseTableModel) panel[0].getActiveTable().getTable().getModel();
		Port[] p = new Port[4];
		ConnectionObject[] rows = new ConnectionObject[2];
		for (int i = 0; i < 4; i++)
			p[i] = GlobalVar.SystemData.getPort(h, 1, 1, i + 1);
		for (int i = 0; i < 2; i++)
		{
			rows[i] = new ConnectionObject();
			rows[i].setConType(0);
			rows[i].setObject1(p[2 * i]);
			rows[i].setObject2(new ArrayList<BaseObject>(List.of(p[2 * i + 1])));
		}

		SwingUtilities.invokeAndWait(() -> new QuickConnectCmd(panel[0], false, false).Execute(rows, 1, "all-pairs", "", "", false, 0, 0, "", 0, 0));
		assertTrue(waitFor(() -> {
			for (Port port : p)
				if (!GlobalVar.SystemData.getPort(port.getObjectId()).isConnected())
					return false;
			return true;
		}));
		assertTrue(waitFor(() -> live.findObject(p[0].getName(), 3) != -1 && live.findObject(p[2].getName(), 3) != -1));

		// Connect All again: pairs connected to each other are no conflict, so nothing is asked.
		SwingUtilities.invokeAndWait(() -> new QuickConnectCmd(panel[0], false, false).Execute(rows, 1, "all-pairs", "", "", false, 0, 0, "", 0, 0));
		Thread.sleep(1000);
		assertNull(GuiTestSupport.showing(JDialog.class, "QUESTION"));
		assertEquals(p[1].getName(), GlobalVar.SystemData.getPort(p[0].getObjectId()).getConnInfo().getConnectedToName());

		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/**
	 * Connect All with three pairs whose first ends are busy: No skips the first pair, then Yes to
	 * all at the second forces the second and third, and leaves the skipped first pair's port
	 * connected as it was.
	 */
	@Test
	void yesToAllAfterASkipForcesOnlyTheRest() throws Exception
	{
		int h = mainWindowWith("skip-lab");
		GlobalVar.appMain.setCurrentUser("admin");
		ConMgrPanel[] panel = new ConMgrPanel[1];
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.GPATabbedPane.addTab("Connection Manager", panel[0] = new ConMgrPanel("", false)));
		assertTrue(waitFor(() -> panel[0].getActiveTable() != null));
		Port[] p = new Port[8];
		for (int i = 0; i < 8; i++)
			p[i] = GlobalVar.SystemData.getPort(h, 1, 1, i + 1);
		// p[0] and p[2] are busy, with p[1] and p[3].
		assertEquals(0, new ConnectAPI().ConnectPorts(GlobalVar.serverHandle, p[0].getName(), p[1].getName(), 1, "Live Connections", "", ""));
		assertEquals(0, new ConnectAPI().ConnectPorts(GlobalVar.serverHandle, p[2].getName(), p[3].getName(), 1, "Live Connections", "", ""));
		ConnectionObject[] rows = new ConnectionObject[3];
		int[][] pairs = {{0, 4}, {2, 5}, {6, 7}};
		for (int i = 0; i < 3; i++)
		{
			rows[i] = new ConnectionObject();
			rows[i].setConType(0);
			rows[i].setObject1(p[pairs[i][0]]);
			rows[i].setObject2(new ArrayList<BaseObject>(List.of(p[pairs[i][1]])));
		}

		SwingUtilities.invokeAndWait(() -> new QuickConnectCmd(panel[0], false, false).Execute(rows, 1, "skip-pairs", "", "", false, 0, 0, "", 0, 0));
		assertTrue(waitFor(() -> GuiTestSupport.showing(JDialog.class, "QUESTION") != null));
		JDialog first = GuiTestSupport.showing(JDialog.class, "QUESTION");
		SwingUtilities.invokeAndWait(() -> button(first, "No").doClick());
		assertTrue(waitFor(() -> GuiTestSupport.showing(JDialog.class, "QUESTION") != null && GuiTestSupport.showing(JDialog.class, "QUESTION") != first));
		SwingUtilities.invokeAndWait(() -> button(GuiTestSupport.showing(JDialog.class, "QUESTION"), "Yes to all").doClick());
		assertTrue(waitFor(() -> p[7].getName().equals(connectedTo(p[6]))));
		assertEquals(p[5].getName(), connectedTo(p[2]));
		assertEquals(p[1].getName(), connectedTo(p[0]));

		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/**
	 * Removing two rows of a stored set: Yes for the first, then No for the second. The first goes,
	 * the second stays, and the wait cursor ends.
	 */
	@Test
	void removingWithNoForTheLastRowEndsTheWaitCursor() throws Exception
	{
		int h = mainWindowWith("remove-lab");
		GlobalVar.appMain.setCurrentUser("admin");
		ConMgrPanel[] panel = new ConMgrPanel[1];
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.GPATabbedPane.addTab("Connection Manager", panel[0] = new ConMgrPanel("", false)));
		assertTrue(waitFor(() -> panel[0].getActiveTable() != null));
		SwingUtilities.invokeAndWait(() -> {});
		assertTrue(waitFor(() -> !GlobalVar.appMain.getGlassPane().isVisible()));
		String set = "remove-set";
		Port[] p = new Port[4];
		for (int i = 0; i < 4; i++)
			p[i] = GlobalVar.SystemData.getPort(h, 1, 1, i + 1);
		assertEquals(0, new ConnectAPI().CreateConnSet(GlobalVar.serverHandle, set, "admin", true));
		for (int i = 0; i < 2; i++)
			assertEquals(0, new ConnectAPI().AddConnSetConn(GlobalVar.serverHandle, set, p[2 * i].getName(), p[2 * i + 1].getName(), 0));
		String[] names1 = {p[0].getName(), p[2].getName()}, names2 = {p[1].getName(), p[3].getName()};
		ConnectionType[] types = {new ConnectionType("P", 0), new ConnectionType("P", 0)};

		// Yes for the first row, as Remove Row sends it; the second row is then asked about.
		SwingUtilities.invokeAndWait(() -> {
			CursorControl.startWaitCursor(panel[0]);
			new DeleteConnSetConnCmd(panel[0], false, false).execute(GlobalVar.serverHandle, set, names1, names2, types, new int[] {0, 1}, 0, 0, "", 0);
		});
		assertTrue(waitFor(() -> GuiTestSupport.showing(JDialog.class, "QUESTION") != null));
		SwingUtilities.invokeAndWait(() -> button(GuiTestSupport.showing(JDialog.class, "QUESTION"), "No").doClick());
		assertTrue(waitFor(() -> !GlobalVar.appMain.getGlassPane().isVisible()), "the wait cursor stayed");
		assertEquals(1, new ConnectAPI().GetConnSetConns(GlobalVar.serverHandle, set).length);

		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
		new ConnectAPI().DeleteConnSet(GlobalVar.serverHandle, set);
	}

	/** The name of the port the port is connected to, as its events tell. */
	private static String connectedTo(Port port)
	{
		return GlobalVar.SystemData.getPort(port.getObjectId()).getConnInfo().getConnectedToName();
	}

	/**
	 * Logged on, a new switch of ports the Connection Manager takes (a 3903, not a packet blade)
	 * loaded into a main window with its trees and events, the previous session's queue ended: the
	 * switch's handle.
	 */
	static int mainWindowWith(String switchName) throws Exception
	{
		connect();
		endPreviousQueue();
		Switch swi = new Switch();
		swi.setObjectName(switchName);
		swi.setModel(SwitchConstants.I_SWITCH_MODEL_3903);
		int h = new SwitchAPI().addSwitch(GlobalVar.serverHandle, swi);
		load(h, true, true);
		trees();
		return h;
	}

	/**
	 * Ends the event queue of the session before (as logging off does), so the events of this
	 * test's switch reach this test's main window only, once its trees are built.
	 */
	static void endPreviousQueue()
	{
		if (GlobalVar.eventMgrQueue != null)
			GlobalVar.eventMgrQueue.interrupt();
	}

	/** The main window's system and port trees, built as the logon (LibConConnectCmd and its response) builds them. */
	static void trees() throws Exception
	{
		BaseTreeNode system = SystemTree.BuildAll(), ports = PortTree.BuildAll(1), domains = DomainPortTree.BuildAll(), devices = PortTree.BuildAll(2);
		SwingUtilities.invokeAndWait(() -> {
			((DefaultTreeModel) GlobalVar.appMain.getSystemTree().getModel()).setRoot(system);
			((DefaultTreeModel) GlobalVar.appMain.getPortTree().getModel()).setRoot(ports);
			((DefaultTreeModel) GlobalVar.appMain.getDomainPortTree().getModel()).setRoot(domains);
			((DefaultTreeModel) GlobalVar.appMain.getDevicePortTree().getModel()).setRoot(devices);
		});
	}
}
