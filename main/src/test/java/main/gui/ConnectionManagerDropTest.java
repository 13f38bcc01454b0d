package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.ConnectAPI;
import project.api.PortAPI;
import project.api.SwitchAPI;
import project.api.constants.SwitchConstants;
import project.api.data.BaseObject;
import project.api.data.Connection;
import project.api.data.Port;
import project.api.data.Switch;

/**
 * Ports dragged from a port tree into the Connection Manager that the main window opens, then
 * connected with its row number and Connect, against the stand-in server (stubs/ipath).
 */
class ConnectionManagerDropTest
{
	@Test
	void portsDroppedOnALiveConnectionsRowAreConnectedAndListed() throws Exception
	{
		int server = connect();
		Port[] ports = openConnectionManager("drop-lab");
		ConMgrPanel panel = GlobalVar.ConMgrPnl;
		BaseTable table = panel.getActiveTable().getTable();

		// Each port dragged from a port tree: the first dropped on Item 1 of row 1, the second on
		// Item 2 of the row it shows in. The second drop connects the two.
		dropBoth(table, ports);
		assertTrue(waitFor(() -> connected(server, ports)));
		// The connection's events reach the open panel: its live table lists the connection.
		assertTrue(waitFor(() -> viewRow(table, 3, ports[0]) >= 0
				&& table.getModel().getValueAt(table.convertRowIndexToModel(viewRow(table, 3, ports[0])), 16).equals("A")));
		end();
	}

	/**
	 * In a stored set, dropped in inactive mode, a row holds no impairment: its row number selects
	 * it and enables Connect (it threw a ClassCastException reading the impairment). Read back
	 * from the server, the row names its switch; Remove Row takes it out of the set and the table.
	 */
	@Test
	void aRowDroppedInAStoredSetIsConnectedFromItsRowNumber() throws Exception
	{
		int server = connect();
		Port[] ports = openConnectionManager("stored-drop-lab");
		ConMgrPanel panel = GlobalVar.ConMgrPnl;

		// A set made on the server is listed in the open panel's set list through its event.
		String set = "stored-drop-set";
		new ConnectAPI().CreateConnSet(server, set, "admin", true);
		assertTrue(waitFor(() -> ((DefaultComboBoxModel<?>) panel.getConnSetCombo().getModel()).getIndexOf(set) >= 0),
				"the set's event did not reach the open Connection Manager");
		SwingUtilities.invokeAndWait(() -> panel.getConnSetCombo().setSelectedItem(set));
		assertTrue(waitFor(() -> panel.getActiveTable() != null
				&& panel.getTabbedPaneConnSets().getTitleAt(panel.getTabbedPaneConnSets().getSelectedIndex()).equals(set)));
		loaded();
		BaseTable table = panel.getActiveTable().getTable();
		SwingUtilities.invokeAndWait(() -> button(panel, "InActive").doClick());
		dropBoth(table, ports);
		assertTrue(waitFor(() -> viewRow(table, 6, ports[1]) >= 0));
		SwingUtilities.invokeAndWait(() -> press(table, viewRow(table, 6, ports[1]), 0));
		AbstractButton connectButton = button(panel, "Connect");
		assertTrue(connectButton.isEnabled());
		SwingUtilities.invokeAndWait(() -> connectButton.doClick());
		assertTrue(waitFor(() -> connected(server, ports)));

		// Read back from the server as picking the set does: the row names its switch.
		SwingUtilities.invokeAndWait(() -> {
			CursorControl.startWaitCursor(panel);
			panel.GetConnSetConnections(set);
		});
		loaded();
		assertTrue(waitFor(() -> viewRow(table, 3, ports[0]) >= 0));
		assertEquals(ports[0].getSwitchHandle(), ((Switch) table.getModel().getValueAt(table.convertRowIndexToModel(viewRow(table, 3, ports[0])), 8)).getSwitchHandle());
		// Remove Row, confirmed: the entry leaves the server's set and the open table.
		SwingUtilities.invokeAndWait(() -> press(table, viewRow(table, 3, ports[0]), 0));
		SwingUtilities.invokeLater(() -> button(panel, "Remove Row").doClick());
		assertTrue(waitFor(() -> GuiTestSupport.showing(JDialog.class, "QUESTION") != null));
		SwingUtilities.invokeAndWait(() -> button(GuiTestSupport.showing(JDialog.class, "QUESTION"), "Yes").doClick());
		assertTrue(waitFor(() -> viewRow(table, 3, ports[0]) < 0));
		assertEquals(0, new ConnectAPI().GetConnSetConns(server, set).length);
		end();
		new ConnectAPI().DeleteConnSet(server, set);
	}

	/**
	 * In a stored set, dropped in inactive mode: a test port on Item 1 and an ordinary port on
	 * Item 2 make a test connection (T), as the other paths make it.
	 */
	@Test
	void anOrdinaryPortDroppedAgainstATestPortMakesATestRow() throws Exception
	{
		int server = connect();
		Port[] ports = openConnectionManager("test-drop-lab");
		ConMgrPanel panel = GlobalVar.ConMgrPnl;
		String set = "test-drop-set";
		new ConnectAPI().CreateConnSet(server, set, "admin", true);
		BaseTable table = opened(panel, set);
		SwingUtilities.invokeAndWait(() -> button(panel, "InActive").doClick());
		// The first port is a test port.
		ports[0].setType(2);
		dropBoth(table, ports);
		assertTrue(waitFor(() -> viewRow(table, 6, ports[1]) >= 0));
		assertEquals("T", ((ConnectionType) table.getModel().getValueAt(table.convertRowIndexToModel(viewRow(table, 6, ports[1])), 2)).getName());
		end();
		new ConnectAPI().DeleteConnSet(server, set);
	}

	/**
	 * Two ports dropped together on Item 2 of a sorted stored set land on the two rows shown from
	 * the drop row down, the rows checked to be free, not on the rows that follow it in the set.
	 */
	@Test
	void portsDroppedTogetherLandOnTheRowsShownInTheSortedTable() throws Exception
	{
		int server = connect();
		Port[] ports = openConnectionManager("sorted-drop-lab");
		ConMgrPanel panel = GlobalVar.ConMgrPnl;
		String set = "sorted-drop-set";
		new ConnectAPI().CreateConnSet(server, set, "admin", true);
		BaseTable table = opened(panel, set);
		SwingUtilities.invokeAndWait(() -> button(panel, "InActive").doClick());
		// Item 1 of two rows, then a click on the Item 1 header sorts them the other way round: the
		// later row of the set shows first.
		for (Port port : new Port[] {ports[2], ports[3]})
		{
			SwingUtilities.invokeLater(() -> drop(table, viewRow(table, 3, null), 3, port));
			assertTrue(waitFor(() -> viewRow(table, 3, port) >= 0), "the drop was refused");
		}
		SwingUtilities.invokeAndWait(() -> table.getRowSorter().toggleSortOrder(3));
		int top = viewRow(table, 3, ports[3]);
		assertEquals(top + 1, viewRow(table, 3, ports[2]));
		assertEquals(table.convertRowIndexToModel(top) - 1, table.convertRowIndexToModel(top + 1));

		SwingUtilities.invokeLater(() -> drop(table, top, 6, ports[0], ports[1]));
		assertTrue(waitFor(() -> viewRow(table, 6, ports[0]) == viewRow(table, 3, ports[3])
				&& viewRow(table, 6, ports[1]) == viewRow(table, 3, ports[2])));
		end();
		new ConnectAPI().DeleteConnSet(server, set);
	}

	/**
	 * A stored set whose first entry names ports not in the database, and whose second entry is
	 * valid: after the one message, the valid row still shows its connection type.
	 */
	@Test
	void aValidRowAfterAnUnknownEntryIsShownInFull() throws Exception
	{
		int server = connect();
		Port[] ports = openConnectionManager("unknown-entry-lab");
		ConMgrPanel panel = GlobalVar.ConMgrPnl;
		String set = "unknown-entry-set";
		new ConnectAPI().CreateConnSet(server, set, "admin", true);
		assertEquals(0, new ConnectAPI().AddConnSetConn(server, set, "gone.1.1.1", "gone.1.1.2", 0));
		assertEquals(0, new ConnectAPI().AddConnSetConn(server, set, ports[0].getObjectName(), ports[1].getObjectName(), 0));
		assertTrue(waitFor(() -> ((DefaultComboBoxModel<?>) panel.getConnSetCombo().getModel()).getIndexOf(set) >= 0));
		SwingUtilities.invokeLater(() -> panel.getConnSetCombo().setSelectedItem(set));
		assertTrue(waitFor(() -> GuiTestSupport.showing(JDialog.class, "ERROR") != null));
		SwingUtilities.invokeAndWait(() -> button(GuiTestSupport.showing(JDialog.class, "ERROR"), "OK").doClick());
		loaded();
		BaseTable table = panel.getActiveTable().getTable();
		assertTrue(waitFor(() -> viewRow(table, 3, ports[0]) >= 0));
		int row = table.convertRowIndexToModel(viewRow(table, 3, ports[0]));
		assertEquals("P", ((ConnectionType) table.getModel().getValueAt(row, 2)).getName());
		end();
		new ConnectAPI().DeleteConnSet(server, set);
	}

	/**
	 * A stored set whose saved display filter excludes a switch that is gone since still opens and
	 * lists its rows.
	 */
	@Test
	void aSetWhoseExcludedSwitchIsGoneListsItsRows() throws Exception
	{
		int server = connect();
		Port[] ports = openConnectionManager("gone-filter-lab");
		ConMgrPanel panel = GlobalVar.ConMgrPnl;
		String set = "gone-filter-set";
		new ConnectAPI().CreateConnSet(server, set, "admin", true);
		assertEquals(0, new ConnectAPI().AddConnSetConn(server, set, ports[0].getObjectName(), ports[1].getObjectName(), 0));
		GlobalVar.userPreferences.putInt("ConnMgr.Switch_Filter_Nbr_Excluded_" + set, 1);
		GlobalVar.userPreferences.put("Connmgr_Switch_Filter1_" + set, "removed-switch");
		try
		{
			BaseTable table = opened(panel, set);
			assertTrue(waitFor(() -> viewRow(table, 3, ports[0]) >= 0));
		}
		finally
		{
			GlobalVar.userPreferences.remove("ConnMgr.Switch_Filter_Nbr_Excluded_" + set);
			GlobalVar.userPreferences.remove("Connmgr_Switch_Filter1_" + set);
		}
		end();
		new ConnectAPI().DeleteConnSet(server, set);
	}

	/**
	 * Remove Row on two rows of a stored set asks for each in turn: after No to the first, the
	 * question names the second.
	 */
	@Test
	void removingTwoRowsNamesEachInTurn() throws Exception
	{
		int server = connect();
		Port[] ports = openConnectionManager("remove-two-lab");
		ConMgrPanel panel = GlobalVar.ConMgrPnl;
		String set = "remove-two-set";
		new ConnectAPI().CreateConnSet(server, set, "admin", true);
		for (int i = 0; i < 4; i += 2)
			assertEquals(0, new ConnectAPI().AddConnSetConn(server, set, ports[i].getObjectName(), ports[i + 1].getObjectName(), 0));
		BaseTable table = opened(panel, set);
		assertTrue(waitFor(() -> viewRow(table, 3, ports[0]) >= 0 && viewRow(table, 3, ports[2]) >= 0));
		// The two rows' numbers: a press, then a press with Ctrl.
		SwingUtilities.invokeAndWait(() -> {
			press(table, viewRow(table, 3, ports[0]), 0);
			Rectangle r = table.getCellRect(viewRow(table, 3, ports[2]), 0, false);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON1_DOWN_MASK | InputEvent.CTRL_DOWN_MASK, r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
		});
		SwingUtilities.invokeLater(() -> button(panel, "Remove Row").doClick());
		for (Port named : new Port[] {ports[0], ports[2]})
		{
			assertTrue(waitFor(() -> question() != null && question().getMessage().toString().contains(named.getObjectName() + " - ")),
					"the question does not name " + named.getObjectName());
			SwingUtilities.invokeAndWait(() -> button(GuiTestSupport.showing(JDialog.class, "QUESTION"), "No").doClick());
		}
		assertTrue(waitFor(() -> question() == null));
		assertEquals(2, new ConnectAPI().GetConnSetConns(server, set).length);
		end();
		new ConnectAPI().DeleteConnSet(server, set);
	}

	/**
	 * A stored set deleted on the server while another set's tab is the one shown: the deleted
	 * set's tab goes, and the shown tab's table stays the active one.
	 */
	@Test
	void deletingASetBehindAnotherTabKeepsTheShownTable() throws Exception
	{
		int server = connect();
		openConnectionManager("del-other-lab");
		ConMgrPanel panel = GlobalVar.ConMgrPnl;
		new ConnectAPI().CreateConnSet(server, "del-other-gone", "admin", true);
		new ConnectAPI().CreateConnSet(server, "del-other-kept", "admin", true);
		opened(panel, "del-other-gone");
		opened(panel, "del-other-kept");
		new ConnectAPI().DeleteConnSet(server, "del-other-gone");
		assertTrue(waitFor(() -> panel.getTabbedPaneConnSets().indexOfTab("del-other-gone") == -1));
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals("del-other-kept", panel.getActiveTable().getConnSetName());
		assertEquals(panel.getActiveTable(), panel.getTabConTbls().get(panel.getTabbedPaneConnSets().getSelectedIndex()));
		end();
		new ConnectAPI().DeleteConnSet(server, "del-other-kept");
	}

	/** The option pane of the showing QUESTION dialog, if one shows. */
	private static JOptionPane question()
	{
		JDialog dialog = GuiTestSupport.showing(JDialog.class, "QUESTION");
		return dialog == null ? null : GuiTestSupport.find(dialog, JOptionPane.class, true);
	}

	/**
	 * Logged on with a new S-Blade switch (its ports connect in the table) and its events, the main
	 * window's View > Connection Manager opened: four of its ports.
	 */
	private static Port[] openConnectionManager(String switchName) throws Exception
	{
		// An earlier test's session ends as a log off ends it, so its queue applies none of the
		// new switch's events to trees that do not show the switch.
		if (GlobalVar.eventMgrQueue != null)
			GlobalVar.eventMgrQueue.interrupt();
		int hSwitch = addSwitch(switchName, SwitchConstants.I_SWITCH_MODEL_3903);
		load(hSwitch, true, true);
		ConnectCmdTest.trees();
		SwingUtilities.invokeAndWait(() -> {
			GlobalVar.appMain.setCurrentUser("admin");
			GlobalVar.appMain.setVisible(true);
		});
		Port[] ports = new Port[4];
		for (int i = 0; i < 4; i++)
			ports[i] = GlobalVar.SystemData.getPort(new PortAPI().getAllPorts(hSwitch).get(i).getObjectName());

		SwingUtilities.invokeAndWait(() -> menuItem("Connection Manager").doClick());
		ConMgrPanel panel = GlobalVar.ConMgrPnl;
		assertNotNull(panel, "the open Connection Manager is not in GlobalVar.ConMgrPnl");
		assertTrue(waitFor(() -> panel.getActiveTable() != null && panel.getActiveTable().getTable().isShowing()));
		loaded();
		return ports;
	}

	/** The stored set picked in the panel's set list once its event listed it, loaded: its table. */
	private static BaseTable opened(ConMgrPanel panel, String set) throws Exception
	{
		assertTrue(waitFor(() -> ((DefaultComboBoxModel<?>) panel.getConnSetCombo().getModel()).getIndexOf(set) >= 0));
		SwingUtilities.invokeAndWait(() -> panel.getConnSetCombo().setSelectedItem(set));
		assertTrue(waitFor(() -> panel.getActiveTable() != null
				&& panel.getTabbedPaneConnSets().getTitleAt(panel.getTabbedPaneConnSets().getSelectedIndex()).equals(set)));
		loaded();
		return panel.getActiveTable().getTable();
	}

	/** The session ends as a log off ends it: its event queue stops and its window goes. */
	private static void end() throws Exception
	{
		GlobalVar.eventMgrQueue.interrupt();
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/** Waits for the table's load to end: the main window's wait cursor goes. */
	private static void loaded() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {});
		assertTrue(waitFor(() -> !GlobalVar.appMain.getGlassPane().isVisible()));
	}

	/** Whether the server has the two ports connected. */
	private static boolean connected(int server, Port[] ports)
	{
		for (Connection c : new ConnectAPI().GetAllActiveConnections(server, false))
			if (c.getLeftName().equals(ports[0].getObjectName()) && c.getRightName().equals(ports[1].getObjectName()))
				return true;
		return false;
	}

	/** A switch of the model (an S-Blade one: its ports connect in the table) added on the server. */
	static int addSwitch(String name, int model)
	{
		Switch swi = new Switch();
		swi.setObjectName(name);
		swi.setModel(model);
		return new SwitchAPI().addSwitch(GlobalVar.serverHandle, swi);
	}

	/**
	 * The first port dropped on Item 1 of the first blank row, then the second on Item 2 of the
	 * row the first shows in (a refused drop shows its message in a modal dialog: the drops run
	 * later).
	 */
	private static void dropBoth(BaseTable table, Port[] ports) throws Exception
	{
		SwingUtilities.invokeLater(() -> drop(table, viewRow(table, 3, null), 3, ports[0]));
		assertTrue(waitFor(() -> viewRow(table, 3, ports[0]) >= 0), "the drop was refused");
		SwingUtilities.invokeLater(() -> drop(table, viewRow(table, 3, ports[0]), 6, ports[1]));
	}

	/** What a drag of the ports from a port tree to the table's cell in the model column hands over. */
	private static void drop(BaseTable table, int viewRow, int modelCol, Port... ports)
	{
		BaseTreeNode root = new BaseTreeNode(ports[0]);
		for (int i = 1; i < ports.length; i++)
			root.add(new BaseTreeNode(ports[i]));
		JTree tree = new JTree(new DefaultTreeModel(root));
		tree.expandRow(0);
		for (int i = 0; i < ports.length; i++)
			tree.addSelectionRow(i);
		Transferable t = new PortTreeTransferHandler().createTransferable(tree);
		table.changeSelection(viewRow, table.convertColumnIndexToView(modelCol), false, false);
		table.getTransferHandler().importData(table, t);
	}

	/** The row that shows the port in the model column; with no port, the first blank row. */
	private static int viewRow(BaseTable table, int modelCol, Port port)
	{
		for (int view = 0; view < table.getRowCount(); view++)
		{
			int row = table.convertRowIndexToModel(view);
			BaseObject item = ((TableElementComponent) table.getModel().getValueAt(row, modelCol)).getSource();
			if (port != null ? item == port
					: item.getObjectType() == 0 && ((TableElementComponent) table.getModel().getValueAt(row, 9 - modelCol)).getSource().getObjectType() == 0
							&& ((ConnectionType) table.getModel().getValueAt(row, 2)).getName().trim().isEmpty())
				return view;
		}
		return -1;
	}

	/** A mouse press on the table's cell, which the press selects. */
	private static void press(BaseTable table, int row, int viewCol)
	{
		table.changeSelection(row, viewCol, false, false);
		Rectangle r = table.getCellRect(row, viewCol, false);
		for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
			table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
					r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
		}
	}

	/** The main window's menu item with the text. */
	private static AbstractButton menuItem(String text)
	{
		for (int m = 0; m < GlobalVar.appMain.getJMenuBar().getMenuCount(); m++)
		{
			JMenu menu = GlobalVar.appMain.getJMenuBar().getMenu(m);
			if (menu != null)
				for (Component item : menu.getMenuComponents())
					if (item instanceof AbstractButton && text.equals(((AbstractButton) item).getText()))
						return (AbstractButton) item;
		}
		return null;
	}
}
