/*
 * Renders statistics table cells. StatsObject values show their number, switching to exponent form
 * when the plain digits are wider than the cell. Color values fill the background and show no
 * text, and any other value shows blank.
 */
package main.gui.PacketManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class StatsTableCellRenderer extends DefaultTableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex) {
		// This clears the renderer's stored unselected colour, so super falls back to the table
		// background instead of a Color left over from an earlier cell.
		setBackground(null);
		super.getTableCellRendererComponent(table,  value,  isSelected,  hasFocus, rowIndex, vColIndex);
		if(value instanceof StatsObject) {
			StatsObject stat = (StatsObject)value;
			FontMetrics metrics = table.getFontMetrics(table.getFont());
			// The measured string is the digits with a "1" character appended, so plain notation
			// is kept only when the cell leaves room for one extra character.
			int width = metrics.stringWidth(stat.getValue().toString() + 1);
			Rectangle rect = table.getCellRect(rowIndex, vColIndex,false);
			if(StatsObject.INVALID_STATS_VALUE.equals(stat.getValue()))
				setText("");
			else {
				// switch to exponent notation when the plain number does not fit the cell
				if (rect.width < width) {
					// ShowExp changes the model's own StatsObject, so its toString elsewhere
					// follows the format chosen by the last render.
					stat.ShowExp(true);
				} else {
					stat.ShowExp(false);
				}
				setText(stat.toString());
			}
		} else if(value instanceof Color) {
			setBackground((Color) value);
			setText("");
		} else {
			setText("");
		}
		
		return this;
	}
}
