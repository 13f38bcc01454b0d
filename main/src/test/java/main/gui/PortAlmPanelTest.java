package main.gui;

import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.load;
import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The port events panel: a column renamed in its events table is renamed in its history table
 * too, where the history has that column.
 */
class PortAlmPanelTest
{
	/** The Text column, column 6 of the events and column 3 of the history, renamed in both. */
	@Test
	void renamingTheTextColumnRenamesItInBothTables() throws Exception
	{
		connect();
		load(0, false, false);
		SwingUtilities.invokeAndWait(() -> {
			PortAlmPanel panel = new PortAlmPanel();
			panel.updateColumnName(PortAlmPanel.ALARMTEXT_COL, "Event");
			assertEquals("Event", panel.getCurrentTable().getColumnModel().getColumn(PortAlmPanel.ALARMTEXT_COL).getHeaderValue());
			assertEquals("Event", panel.getHistoryTable().getColumnModel().getColumn(PortAlmPanel.ALARMTEXT_COL_H).getHeaderValue());
		});
	}
}
