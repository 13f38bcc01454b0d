package main.gui;

import static main.gui.GuiTestSupport.addSwitch;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import project.api.PortAPI;
import project.api.data.Port;

/**
 * The ports a statistics report is asked for in StatsReportQueryDlg, as the probe and port menus
 * open it, are shown with their figures from the stand-in server (stubs/ipath) in
 * StatsReportDisplayDialog.
 */
class StatsReportQueryDlgTest
{
	@Test
	void reportAskedForIsShown() throws Exception
	{
		connect();
		int hSwitch = addSwitch("report-lab");
		// The report looks the ports up in the system data, as after logon.
		load(hSwitch, false, false);
		ArrayList<Port> ports = new PortAPI().getAllPorts(hSwitch);
		ArrayList<String> names = new ArrayList<>();
		names.add(ports.get(0).getObjectName());
		names.add(ports.get(1).getObjectName());

		StatsReportDisplayDialog report = report(names);
		for (int row = 0; row < 2; row++)
		{
			assertEquals(names.get(row), report.model.getValueAt(row, StatsReportDisplayDialog.PORT_COL));
			// Nothing is connected to the new ports.
			assertEquals("100%", report.model.getValueAt(row, 3));
		}
		SwingUtilities.invokeAndWait(() -> report.dispose());
	}

	/** Each port's chart, also of a port named with a slash, is written in the temp folder and shown. */
	@Test
	void chartsAreWrittenInTheTempFolder() throws Exception
	{
		connect();
		int hSwitch = addSwitch("chart-lab");
		ArrayList<Port> ports = new PortAPI().getAllPorts(hSwitch);
		ports.get(0).setObjectName("chart/lab");
		assertTrue(new PortAPI().revisePort(hSwitch, ports.get(0), "", ""));
		load(hSwitch, false, false);
		ArrayList<String> names = new ArrayList<>(List.of("chart/lab", ports.get(1).getObjectName()));
		File small = new File(System.getProperty("java.io.tmpdir"), names.get(1) + "small.png");
		small.delete();

		StatsReportDisplayDialog report = report(names);
		for (int row = 0; row < 2; row++)
			assertTrue(report.model.getValueAt(row, StatsReportDisplayDialog.CHART_COL) instanceof ImageIcon);
		assertTrue(small.exists());
		SwingUtilities.invokeAndWait(() -> report.dispose());
	}

	/** The report on the two named ports, asked for with the query dialog's OK, once it lists both. */
	private static StatsReportDisplayDialog report(ArrayList<String> names) throws Exception
	{
		SwingUtilities.invokeLater(() -> new StatsReportQueryDlg(names));
		StatsReportQueryDlg[] query = new StatsReportQueryDlg[1];
		assertTrue(waitFor(() -> (query[0] = showing(StatsReportQueryDlg.class)) != null));
		SwingUtilities.invokeAndWait(() -> query[0].okButton.doClick());
		StatsReportDisplayDialog[] report = new StatsReportDisplayDialog[1];
		assertTrue(waitFor(() -> (report[0] = showing(StatsReportDisplayDialog.class)) != null));
		assertTrue(waitFor(() -> report[0].model.getRowCount() == 2));
		return report[0];
	}
}
