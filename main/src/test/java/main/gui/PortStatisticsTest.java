package main.gui;

import static main.gui.GuiTestSupport.addSwitch;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.Common.PortPopupMenu;
import main.gui.PacketManager.DashboardRealTimeTable;
import main.gui.PacketManager.DashboardUtilizationTable;

import org.jfree.chart.ChartPanel;
import org.junit.jupiter.api.Test;

import project.api.data.BaseObject;
import project.api.data.Port;
import project.api.data.Statistics;
import project.api.data.Subport;

/**
 * View Statistics in a port's menu: the Statistics tab shows the port's receive and transmit
 * subports in its real-time table (statistics activated for them on the stand-in server,
 * stubs/ipath), and the port chosen next joins them in the same table; a port dragged into the
 * historical page shows the utilization the server reports; a blank row of either table offers
 * Paste.
 */
class PortStatisticsTest
{
	@Test
	void portsChosenAreShownInRealTimeAndHistoricalStatistics() throws Exception
	{
		connect();
		int hSwitch = addSwitch("statistics-lab");
		load(hSwitch, true, false);
		Port first = GlobalVar.SystemData.getPort(hSwitch, 1, 1, 5);
		Port next = GlobalVar.SystemData.getPort(hSwitch, 1, 1, 6);

		viewStatistics(first);
		viewStatistics(next);

		DashboardRealTimeTable table = GlobalVar.StatsPnl.getActiveStatisticsPanel().getStatsTable();
		for (Port port : new Port[] {first, next})
			for (Subport subport : port.getSubports())
				assertTrue(waitFor(() -> table.inTable(subport)), subport.getObjectName());

		// The same tab's historical page: the port dragged into its table, with the utilization
		// the stand-in computes over the time frame (nothing passes: 0 %).
		DashboardUtilizationTable history = GlobalVar.portHistoricalStatsPanel.getUtilTable();
		ArrayList<BaseObject> dragged = new ArrayList<>();
		dragged.add(first);
		SwingUtilities.invokeAndWait(() -> history.add(dragged, 0));
		for (Subport subport : first.getSubports())
			// Columns 3 and 5: the name and the average utilization.
			assertTrue(waitFor(() -> {
				for (int row = 0; row < history.getRowCount(); row++)
					if (history.getValueAt(row, 3) == subport)
						return "0.0%".equals(String.valueOf(history.getValueAt(row, 5)));
				return false;
			}), subport.getObjectName());

		// A right click on a blank row of either table, as a user pastes ports copied from a tree,
		// offers Paste.
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.setVisible(true));
		assertEquals("[Paste]", rightClickLastRow(table));
		assertEquals("[Paste]", rightClickLastRow(history));
		SwingUtilities.invokeAndWait(() -> {
			GlobalVar.appMain.GPATabbedPane.remove(GlobalVar.StatsPnl);
			GlobalVar.appMain.setVisible(false);
		});
	}

	/**
	 * A column of the historical table dragged to another place keeps its own values: Util
	 * (Average) dragged to the end still shows the utilization, and Total Errors (Sum) the sum.
	 */
	@Test
	void historicalValuesStayInTheirColumnsAfterAColumnIsMoved() throws Exception
	{
		connect();
		int hSwitch = addSwitch("statistics-columns");
		load(hSwitch, true, false);
		Port port = GlobalVar.SystemData.getPort(hSwitch, 1, 1, 6);
		Subport subport = port.getSubports().get(0);
		viewStatistics(port);
		DashboardUtilizationTable history = GlobalVar.portHistoricalStatsPanel.getUtilTable();
		SwingUtilities.invokeAndWait(() -> history.moveColumn(history.convertColumnIndexToView(5), history.getColumnCount() - 1));
		ArrayList<BaseObject> dragged = new ArrayList<>();
		dragged.add(port);
		SwingUtilities.invokeAndWait(() -> history.add(dragged, 0));
		// Model columns 5 and 8: Util (Average) and Total Errors (Sum).
		assertTrue(waitFor(() -> {
			int row = rowOf(history, subport);
			return "0.0%".equals(history.getModel().getValueAt(row, 5)) && "0".equals(history.getModel().getValueAt(row, 8));
		}), subport.getObjectName());
		SwingUtilities.invokeAndWait(() -> {
			history.moveColumn(history.convertColumnIndexToView(5), 5);
			GlobalVar.appMain.GPATabbedPane.remove(GlobalVar.StatsPnl);
		});
	}

	/** View, Real Time Statistics while no switch, so no port or subport, is loaded: the tab opens. */
	@Test
	void realTimeStatisticsOpensWithNoPorts() throws Exception
	{
		connect();
		load(0, true, false);
		JMenuItem realTime = realTimeStatisticsItem();
		SwingUtilities.invokeAndWait(() -> realTime.doClick());
		TabbedPaneWithCloseButton tabs = GlobalVar.appMain.GPATabbedPane;
		assertTrue(tabs.indexOfTab("Real Time Statistics") != -1);
		SwingUtilities.invokeAndWait(() -> tabs.remove(tabs.indexOfTab("Real Time Statistics")));
	}

	/**
	 * View, Real Time Statistics with a switch loaded: the chart and the first port's figures are
	 * laid out inside their panels.
	 */
	@Test
	void realTimeStatisticsLaysOutItsChartAndFigures() throws Exception
	{
		connect();
		load(addSwitch("realtime-lab"), true, false);
		JMenuItem realTime = realTimeStatisticsItem();
		TabbedPaneWithCloseButton tabs = GlobalVar.appMain.GPATabbedPane;
		SwingUtilities.invokeAndWait(() -> {
			realTime.doClick();
			GlobalVar.appMain.setVisible(true);
			GlobalVar.appMain.validate();
		});
		ChartPanel chart = GuiTestSupport.find(tabs, ChartPanel.class, false);
		Statistics_Subpanel figures = GuiTestSupport.find(tabs, Statistics_Subpanel.class, false);
		assertTrue(chart.getY() + chart.getHeight() <= chart.getParent().getHeight(), "the chart runs past its panel");
		assertTrue(figures.getHeight() > 0, "the figures have no room");
		SwingUtilities.invokeAndWait(() -> {
			tabs.remove(tabs.indexOfTab("Real Time Statistics"));
			GlobalVar.appMain.setVisible(false);
		});
	}

	/** A transmit panel's figures count the port's transmit samples, not its receive ones. */
	@Test
	void transmitFiguresCountOnlyTransmitSamples() throws Exception
	{
		Port port = new Port();
		Statistics sent = new Statistics();
		sent.setTransmit(true);
		sent.setRx_unicast_packets(BigInteger.valueOf(7));
		Statistics received = new Statistics();
		received.setTransmit(false);
		received.setRx_unicast_packets(BigInteger.valueOf(5));
		port.addStatistic(sent);
		port.addStatistic(received);
		ArrayList<String> figures = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			Statistics_Subpanel panel = new Statistics_Subpanel(true, port);
			// A search that matches no label visits them all: each one's text.
			GuiTestSupport.find(panel, JLabel.class, l -> !figures.add(l.getText()));
		});
		// Packets current, average, total and peak: the one transmit sample's 7.
		assertEquals(4, Collections.frequency(figures, "7"), figures.toString());
	}

	/** The View menu's Real Time Statistics item. */
	private static JMenuItem realTimeStatisticsItem()
	{
		JMenu view = GlobalVar.appMain.getJMenuBar().getMenu(1);
		JMenuItem item = null;
		for (int i = 0; i < view.getItemCount(); i++)
			if (view.getItem(i) != null && "Real Time Statistics".equals(view.getItem(i).getText()))
				item = view.getItem(i);
		return item;
	}

	/** The model row of the historical table that shows the subport (name column 3), -1 if none. */
	private static int rowOf(DashboardUtilizationTable history, Subport subport)
	{
		for (int row = 0; row < history.getModel().getRowCount(); row++)
			if (history.getModel().getValueAt(row, 3) == subport)
				return row;
		return -1;
	}

	/** The items of the popup a right click on the table's last row (a blank one) shows. */
	private static String rightClickLastRow(JTable table) throws Exception
	{
		ArrayList<String> items = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			for (Component c = table; c.getParent() != null; c = c.getParent())
				if (c.getParent() instanceof JTabbedPane)
					((JTabbedPane) c.getParent()).setSelectedComponent(c);
			Rectangle cell = table.getCellRect(table.getRowCount() - 1, 3, true);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK,
					cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
			for (Component c : ((JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0]).getComponents())
				if (c instanceof JMenuItem)
					items.add(((JMenuItem) c).getText());
			MenuSelectionManager.defaultManager().clearSelectedPath();
		});
		return items.toString();
	}

	/** View Statistics in the port's menu, as the user clicks it. */
	private static void viewStatistics(Port port) throws Exception
	{
		ArrayList<Port> selected = new ArrayList<>();
		selected.add(port);
		SwingUtilities.invokeAndWait(() -> {
			AbstractButton view = null;
			for (Component c : new PortPopupMenu(null, selected, port).getComponents())
				if (c instanceof AbstractButton && "View Statistics".equals(((AbstractButton) c).getText()))
					view = (AbstractButton) c;
			assertNotNull(view);
			view.doClick();
		});
	}
}
