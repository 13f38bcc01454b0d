/*
 * Checks that clicking the time stamp column header of a blade update panel's table flips its
 * sort. The panel is built and inspected entirely on the event dispatch thread. Its table starts
 * sorted descending on that column, with a down arrow in the header renderer. A press, release and
 * click are then sent to the centre of that header, and the test expects an ascending sort with an
 * up arrow on the same renderer.
 */
package main.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.prefs.Preferences;

import javax.swing.JLabel;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

/**
 * A click on the time stamp header of the blade update panel turns its sort round, and the
 * header's renderer shows the matching arrow.
 */
class HeaderRendererTest
{
	@Test
	void headerSortsOnClick() throws Exception
	{
		GlobalVar.userPreferences = Preferences.userRoot().node("HeaderRendererTest");
		// invokeAndWait wraps any exception from the lambda, failed assertions included, and
		// rethrows it to the test, so a failure inside still fails the test.
		SwingUtilities.invokeAndWait(() -> {
			BladeUpdatePanel panel = new BladeUpdatePanel("Updating: blade 1.1");
			BaseTable table = panel.getTable();
			JTableHeader header = table.getTableHeader();
			int col = BladeUpdatePanel.TIMESTAMP_COL;
			// The same renderer object is checked again after the click, so its icon has to change
			// in place rather than through a new renderer.
			JLabel renderer = (JLabel) table.getColumnModel().getColumn(col).getHeaderRenderer();
			assertEquals(SortOrder.DESCENDING, table.getRowSorter().getSortKeys().get(0).getSortOrder());
			assertTrue(renderer.getIcon() instanceof SmallDownArrow);

			// The events land in the middle of the column and 5 pixels below its top edge. For a
			// header rectangle at x 200 with width 100, that point is x 250.
			Rectangle r = header.getHeaderRect(col);
			// Press and release come first, as a real click sends them. Swing's basic header UI
			// toggles the sort on the clicked event.
			header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK,
					r.x + r.width / 2, r.y + 5, 1, false, MouseEvent.BUTTON1));
			header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_RELEASED, 0, 0,
					r.x + r.width / 2, r.y + 5, 1, false, MouseEvent.BUTTON1));
			header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0,
					r.x + r.width / 2, r.y + 5, 1, false, MouseEvent.BUTTON1));

			assertEquals(col, table.getRowSorter().getSortKeys().get(0).getColumn());
			assertEquals(SortOrder.ASCENDING, table.getRowSorter().getSortKeys().get(0).getSortOrder());
			assertTrue(renderer.getIcon() instanceof SmallUpArrow);
		});
	}
}
