package main.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ipath.cmds.LoadSystemData;
import ipath.cmds.LogonProgressHandler;

import java.awt.Window;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import main.global.GlobalUtil;
import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.InitAPI;
import project.api.LibraryAPI;
import project.api.PortAPI;
import project.api.SwitchAPI;
import project.api.constants.SwitchConstants;
import project.api.data.Port;
import project.api.data.Switch;
import project.api.data.System_Data;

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
		assertNull(new InitAPI().init("lib", "1"));
		int server = new LibraryAPI().serverConnect("admin", "standin", "localhost", 0, 0, 0, 0)[0];
		GlobalVar.serverHandle = server;
		Switch lab = new Switch();
		lab.setObjectName("report-lab");
		lab.setModel(SwitchConstants.I_SWITCH_MODEL_3901);
		int hSwitch = new SwitchAPI().addSwitch(server, lab);
		// The report looks the ports up in the system data, as after logon.
		GlobalVar.SystemData = new System_Data(GlobalUtil.GetIntegerVersion(GlobalVar.UCMSVersion), GlobalVar.isTestStream);
		new LoadSystemData(new LogonProgressHandler()).build(hSwitch);
		ArrayList<Port> ports = new PortAPI().getAllPorts(hSwitch);
		ArrayList<String> names = new ArrayList<>();
		names.add(ports.get(0).getObjectName());
		names.add(ports.get(1).getObjectName());

		SwingUtilities.invokeLater(() -> new StatsReportQueryDlg(names));
		StatsReportQueryDlg[] query = new StatsReportQueryDlg[1];
		AckAlarmCmdTest.waitFor(() -> (query[0] = showing(StatsReportQueryDlg.class)) != null);
		SwingUtilities.invokeAndWait(() -> query[0].okButton.doClick());

		StatsReportDisplayDialog[] report = new StatsReportDisplayDialog[1];
		AckAlarmCmdTest.waitFor(() -> (report[0] = showing(StatsReportDisplayDialog.class)) != null);
		AckAlarmCmdTest.waitFor(() -> report[0].model.getRowCount() == 2);
		for (int row = 0; row < 2; row++)
		{
			assertEquals(names.get(row), report[0].model.getValueAt(row, StatsReportDisplayDialog.PORT_COL));
			// Nothing is connected to the new ports.
			assertEquals("100%", report[0].model.getValueAt(row, 3));
		}
		SwingUtilities.invokeAndWait(() -> report[0].dispose());
	}

	static <T extends Window> T showing(Class<T> type)
	{
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return type.cast(w);
		return null;
	}
}
