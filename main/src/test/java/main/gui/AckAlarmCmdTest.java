package main.gui;

import static main.gui.GuiTestSupport.addSwitch;
import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipath.cmds.AckAllAlarmsCmd;
import ipath.cmds.GetAlarmsCmd;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.AlarmAPI;
import project.api.data.Alarm;

/**
 * Acknowledging one system event with the panel's "Ack Event" button, and then all of them with
 * AckAllAlarmsCmd as the panel's "Ack All Events" does, reaches AlarmAPI on the stand-in server
 * (stubs/ipath); the server's alarm events then take the rows out of the system event panel.
 */
class AckAlarmCmdTest
{
	@Test
	void ackOneAndAckAllReachTheServerAndEmptyThePanel() throws Exception
	{
		connect();
		load(addSwitch("event-lab"), true, true);
		SysAlmPanel panel = GlobalVar.appMain.getSystemAlmPanel();
		BaseTableModel model = (BaseTableModel) panel.getCurrentTable().getModel();
		ArrayList<Alarm> before = new AlarmAPI().GetSystemAlarms(GlobalVar.serverHandle);
		assertNotNull(before);
		assertTrue(before.size() >= 2, "the stand-in server recorded too few system events to acknowledge");
		// The panel takes its rows on the event thread.
		assertTrue(waitFor(() -> model.getRowCount() == before.size()));

		// Acknowledge the first row, as a user selects it and presses "Ack Event".
		long acked = (Long) model.getValueAt(0, SysAlmPanel.SEQNBR_COL);
		SwingUtilities.invokeAndWait(() -> {
			BaseTable table = panel.getCurrentTable();
			table.getTableSelectionModel().setSelection(table.convertRowIndexToView(0), 1);
			button(panel, "Ack Event").doClick();
		});
		assertTrue(waitFor(() -> model.getRowCount() == before.size() - 1));
		for (Alarm a : new AlarmAPI().GetSystemAlarms(GlobalVar.serverHandle))
			assertFalse(a.getSeqNbr() == acked, "the acknowledged event is still current on the server");

		// Acknowledge every remaining event of the listed sources.
		ArrayList<String> names = new ArrayList<>();
		for (int row = 0; row < model.getRowCount(); row++)
			if (!names.contains(model.getValueAt(row, AlarmPanel.SOURCE_COL).toString()))
				names.add(model.getValueAt(row, AlarmPanel.SOURCE_COL).toString());
		SwingUtilities.invokeAndWait(() -> new AckAllAlarmsCmd(panel).execute(1, names.toArray(new String[0])));
		assertTrue(waitFor(() -> model.getRowCount() == 0));
		assertTrue(new AlarmAPI().GetSystemAlarms(GlobalVar.serverHandle).isEmpty());

		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/** Loading the system events again, as a change of time zone does, counts each event once. */
	@Test
	void reloadedEventsAreCountedOnce() throws Exception
	{
		connect();
		load(addSwitch("event-reload"), true, true);
		SysAlmPanel panel = GlobalVar.appMain.getSystemAlmPanel();
		BaseTableModel model = (BaseTableModel) panel.getCurrentTable().getModel();
		assertTrue(waitFor(() -> model.getRowCount() > 0));

		String[] title = new String[2];
		SwingUtilities.invokeAndWait(() -> {
			ArrayList<ArrayList<Object>> data = new ArrayList<>();
			new GetAlarmsCmd().buildAlarmTable(1, data);
			panel.LoadAlmTable(data);
			title[0] = "System Events (" + model.getRowCount() + ")";
			title[1] = panel.getTitle();
		});
		assertEquals(title[0], title[1]);

		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}
}
