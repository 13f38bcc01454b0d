package main.gui;

import static main.gui.GuiTestSupport.addSwitch;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.Common.PortPopupMenu;
import main.gui.PacketManager.DashboardRealTimeTable;

import org.junit.jupiter.api.Test;

import project.api.data.Port;
import project.api.data.Subport;

/**
 * View Statistics in a port's menu: the Statistics tab shows the port's receive and transmit
 * subports in its real-time table (statistics activated for them on the stand-in server,
 * stubs/ipath), and the port chosen next joins them in the same table.
 */
class PortRealTimeStatisticsTest
{
	@Test
	void portsChosenAreShownInTheRealTimeTable() throws Exception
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
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.GPATabbedPane.remove(GlobalVar.StatsPnl));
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
