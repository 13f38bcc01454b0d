package main.gui;

import static main.gui.GuiTestSupport.addSwitch;
import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipath.cmds.ConnectCmd;
import ipath.cmds.DiagUnMarkBadPathCmd;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import main.global.GlobalVar;
import main.gui.Common.PortPopupMenu;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYDataset;

import org.junit.jupiter.api.Test;

import project.api.SwitchAPI;
import project.api.constants.SwitchConstants;
import project.api.data.BaseObject;
import project.api.data.HalfPathAddr;
import project.api.data.Port;
import project.api.data.Switch;

/**
 * The blade tests of diagnostics, opened from the View menu: blades dropped into the data path
 * test and the link integrity test are tested by the stand-in server (stubs/ipath), and each
 * blade's row shows the samples taken and their outcome. Connected ports' current paths and the bad
 * paths marked on ports are shown as the server computes and keeps them.
 */
class DataPathTestPanelsTest
{
	@Test
	void bladesDroppedIntoTheTestsAreTested() throws Exception
	{
		connect();
		int hSwitch = addSwitch("datapath-lab");
		load(hSwitch, true, false);
		ArrayList<BaseObject> blade = new ArrayList<>();
		blade.add(GlobalVar.SystemData.getPim(hSwitch, 1, 1));

		// The link integrity test runs for the duration the user's settings keep (a data path test for 5 seconds).
		GlobalVar.userPreferences.put("LinkIntegrity.Duration", "5");
		SwingUtilities.invokeAndWait(() -> {
			view("Data Path Test (Blade)").doClick();
			view("Link Integrity Test").doClick();
		});
		for (FloatablePanel panel : new FloatablePanel[] {GlobalVar.DataPathBoardPnl, GlobalVar.LinkIntegrityPnl})
			SwingUtilities.invokeAndWait(() -> {
				// The panel lays its parts out in the room its tab gives it.
				panel.setSize(800, 600);
				panel.doLayout();
				assertTrue(find(panel, JScrollPane.class, false).getHeight() > 0);
				// As the drop handler hands the blades dragged from the tree to the panel.
				if (panel instanceof DataPathBoardPanel)
					((DataPathBoardPanel) panel).DropPims(0, 1, blade);
				else
					((LinkIntegrityPanel) panel).DropPims(0, 1, blade);
				button(panel, "Start").doClick();
			});

		for (FloatablePanel panel : new FloatablePanel[] {GlobalVar.DataPathBoardPnl, GlobalVar.LinkIntegrityPnl})
		{
			TableModel rows = find(panel, BaseTable.class, false).getModel();
			// A test ends when its duration has passed: the start button comes back.
			assertTrue(waitLong(() -> button(panel, "Start").isEnabled() && !"0".equals(rows.getValueAt(0, 3))));
			assertEquals(blade.get(0), rows.getValueAt(0, 1));
			// Nothing passes through the stand-in's ports, and every port is enabled and fitted.
			assertEquals("No Errors", rows.getValueAt(0, 2));
		}
	}

	/** The results sorted descending leave the blade table's empty rows last: blades dropped next stay on top. */
	@Test
	void resultsSortedDescendingKeepTheBladesOnTop() throws Exception
	{
		connect();
		Switch swi = new Switch();
		swi.setObjectName("datapath-sort");
		swi.setModel(SwitchConstants.I_SWITCH_MODEL_3912);
		int hSwitch = new SwitchAPI().addSwitch(GlobalVar.serverHandle, swi);
		load(hSwitch, true, false);
		SwingUtilities.invokeAndWait(() -> view("Data Path Test (Blade)").doClick());
		DataPathBoardPanel panel = GlobalVar.DataPathBoardPnl;
		BaseTable blades = find(panel, BaseTable.class, false);
		SwingUtilities.invokeAndWait(() -> {
			panel.DropPims(0, 1, new ArrayList<BaseObject>(List.of(GlobalVar.SystemData.getPim(hSwitch, 1, 1))));
			// The results' port column, sorted ascending at the start, now descending.
			panel.sorter1.toggleSortOrder(2);
			panel.DropPims(1, 1, new ArrayList<BaseObject>(List.of(GlobalVar.SystemData.getPim(hSwitch, 1, 2))));
		});
		assertEquals(GlobalVar.SystemData.getPim(hSwitch, 1, 1), blades.getValueAt(0, 1));
		assertEquals(GlobalVar.SystemData.getPim(hSwitch, 1, 2), blades.getValueAt(1, 1));
	}

	/** Eye Pattern in the popup of an S-Blade's 10G port (the stand-in's 3903-10G): the port's eye, open while it is enabled. */
	@Test
	void eyePatternOfAPort() throws Exception
	{
		connect();
		System.setProperty("standin.ipath.model", "3903-10G");
		try
		{
			Switch swi = new Switch();
			swi.setObjectName("eye-lab");
			swi.setModel(SwitchConstants.I_SWITCH_MODEL_3903);
			int hSwitch = new SwitchAPI().addSwitch(GlobalVar.serverHandle, swi);
			load(hSwitch, true, false);
			popup("Eye Pattern", GlobalVar.SystemData.getPort(hSwitch, 1, 2, 3));
			DiagEyeDlg[] dialog = new DiagEyeDlg[1];
			assertTrue(waitFor(() -> (dialog[0] = showing(DiagEyeDlg.class)) != null));
			JFreeChart chart = find(dialog[0], ChartPanel.class, false).getChart();
			assertEquals("Eye Pattern - Chassis: 1  Blade: 2  Link: 3", chart.getTitle().getText());
			// Mid-bit, a trace that stays low and one that stays high: the eye is open between them.
			XYDataset traces = chart.getXYPlot().getDataset();
			assertEquals(16, traces.getSeriesCount());
			assertTrue(traces.getYValue(3, 27) - traces.getYValue(0, 27) > 300);
			SwingUtilities.invokeAndWait(() -> dialog[0].dispose());
		}
		finally
		{
			System.clearProperty("standin.ipath.model");
		}
	}

	/**
	 * A port's popup shows the current paths of connected ports (to their partners, from the live
	 * connections), and Mark Bad Path keeps the half paths marked: the Bad Paths panel lists them,
	 * adds those marked while it is open and drops those unmarked, through the bad path events.
	 */
	@Test
	void currentPathsOfConnectedPortsAndBadPathsMarked() throws Exception
	{
		int h = ConnectCmdTest.mainWindowWith("badpath-lab");
		Port a = GlobalVar.SystemData.getPort(h, 1, 1, 1), b = GlobalVar.SystemData.getPort(h, 1, 1, 2);
		Port c = GlobalVar.SystemData.getPort(h, 1, 1, 3), d = GlobalVar.SystemData.getPort(h, 1, 2, 5);
		ConnectionType[] pairs = {new ConnectionType("P", 0), new ConnectionType("P", 0)};
		SwingUtilities.invokeAndWait(() -> new ConnectCmd(GlobalVar.appMain, false, false).execute(new BaseObject[] {a, c}, new BaseObject[] {b, d},
				pairs, 1, "Live Connections", "", "", false, 0, 0, "", 0));
		assertTrue(waitFor(() -> GlobalVar.SystemData.getPort(c.getObjectId()).isConnected()));

		popup("Current Port Path", GlobalVar.SystemData.getPort(a.getObjectId()), GlobalVar.SystemData.getPort(c.getObjectId()));
		assertTrue(waitFor(() -> GlobalVar.DiagCurrPortPathPnl != null && GlobalVar.DiagCurrPortPathPnl.getTable().getValueAt(1, 4) instanceof Port));
		BaseTable paths = GlobalVar.DiagCurrPortPathPnl.getTable();
		assertEquals(b.getObjectName(), ((Port) paths.getValueAt(0, 4)).getObjectName());
		assertEquals(d.getObjectName(), ((Port) paths.getValueAt(1, 4)).getObjectName());

		mark(a, 5, "Both");
		GlobalVar.userPreferences.put("BadPath.CurSwitch", "badpath-lab");
		SwingUtilities.invokeAndWait(() -> view("Bad Paths").doClick());
		BaseTable bad = GlobalVar.DspBadPathPathPnl.getTable();
		assertTrue(waitFor(() -> "OUT".equals(bad.getValueAt(1, 4))));
		assertEquals("IN", bad.getValueAt(0, 4));
		assertEquals("USERNAME", bad.getValueAt(0, 5));
		mark(c, 7, "<<<");
		assertTrue(waitFor(() -> "7".equals(bad.getValueAt(2, 3))));

		SwingUtilities.invokeAndWait(() -> bad.getTableSelectionModel().setSelection(0, 0));
		SwingUtilities.invokeLater(() -> button(GlobalVar.DspBadPathPathPnl, "UnMark Path").doClick());
		assertTrue(waitFor(() -> showing(JDialog.class, "QUESTION") != null));
		SwingUtilities.invokeAndWait(() -> button(showing(JDialog.class, "QUESTION"), "Yes").doClick());
		assertTrue(waitFor(() -> "7".equals(bad.getValueAt(1, 3)) && !(bad.getValueAt(2, 1) instanceof Port)));
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/**
	 * Unmarking a path the server does not hold marked bad (unmarked meanwhile, as from another
	 * client) fails on the server, and the user is told.
	 */
	@Test
	void aFailedUnmarkIsReported() throws Exception
	{
		int h = ConnectCmdTest.mainWindowWith("unmark-lab");
		HalfPathAddr path = new HalfPathAddr();
		path.setPortAddress(GlobalVar.SystemData.getPort(h, 1, 1, 1).getAddress());
		path.setCsStgIn(5);
		path.setCsStgOut(-1);
		new DiagUnMarkBadPathCmd(GlobalVar.appMain, false, false).execute(h, new ArrayList<HalfPathAddr>(List.of(path)));
		JDialog[] error = new JDialog[1];
		assertTrue(waitFor(() -> (error[0] = showing(JDialog.class, "Error")) != null), "the failed unmark was not reported");
		SwingUtilities.invokeAndWait(() -> {
			error[0].dispose();
			GlobalVar.appMain.dispose();
		});
	}

	/** Clicks the item of the popup menu of the ports, as the user does. */
	private static void popup(String item, Port... ports) throws Exception
	{
		JMenuItem[] found = new JMenuItem[1];
		SwingUtilities.invokeAndWait(() -> {
			for (Component m : new PortPopupMenu(null, new ArrayList<Port>(List.of(ports)), ports[0]).getComponents())
				if (m instanceof JMenuItem && item.equals(((JMenuItem) m).getText()))
					found[0] = (JMenuItem) m;
		});
		// Mark Bad Path's dialog is modal: the click returns once it closes.
		SwingUtilities.invokeLater(() -> found[0].doClick());
	}

	/** Marks the port's path through the CS bad in the direction, and answers the server's success. */
	private static void mark(Port port, int cs, String direction) throws Exception
	{
		popup("Mark Bad Path", GlobalVar.SystemData.getPort(port.getObjectId()));
		JDialog[] dlg = new JDialog[1];
		assertTrue(waitFor(() -> (dlg[0] = showing(JDialog.class, "Mark Bad Path")) != null));
		SwingUtilities.invokeAndWait(() -> {
			for (Component box : dlg[0].getContentPane().getComponents())
				if (box instanceof JComboBox)
					((JComboBox<?>) box).setSelectedItem(((JComboBox<?>) box).getItemCount() == 3 ? direction : String.valueOf(cs));
		});
		SwingUtilities.invokeLater(() -> button(dlg[0], "OK").doClick());
		assertTrue(waitFor(() -> showing(JDialog.class, "Message") != null));
		SwingUtilities.invokeAndWait(() -> button(showing(JDialog.class, "Message"), "OK").doClick());
		assertTrue(waitFor(() -> !dlg[0].isShowing()));
	}

	private static JMenuItem view(String text)
	{
		JMenu view = GlobalVar.appMain.getJMenuBar().getMenu(1);
		for (int i = 0; i < view.getItemCount(); i++)
			if (view.getItem(i) != null && text.equals(view.getItem(i).getText()))
				return view.getItem(i);
		throw new AssertionError("No View menu item " + text);
	}

	/** Waits up to twenty seconds (a test's duration and its polls) for done to hold. */
	private static boolean waitLong(BooleanSupplier done) throws InterruptedException
	{
		for (int wait = 0; wait < 400; wait++)
		{
			if (done.getAsBoolean())
				return true;
			Thread.sleep(50);
		}
		return false;
	}
}
