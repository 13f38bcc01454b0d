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

import java.awt.Component;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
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
import project.api.data.Port;
import project.api.data.Switch;

/**
 * The blade tests of diagnostics, opened from the View menu: blades dropped into the data path
 * test and the link integrity test are tested by the stand-in server (stubs/ipath), and each
 * blade's row shows the samples taken and their outcome.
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
			ArrayList<Port> port = new ArrayList<>();
			port.add(GlobalVar.SystemData.getPort(hSwitch, 1, 2, 3));
			SwingUtilities.invokeLater(() -> {
				for (Component c : new PortPopupMenu(null, port, port.get(0)).getComponents())
					if (c instanceof AbstractButton && "Eye Pattern".equals(((AbstractButton) c).getText()))
						((AbstractButton) c).doClick();
			});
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
