package main.gui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer of the reservation tables: an Icon value (the Activate check mark) shows as the
 * icon, anything else as its text, centred.
 */
@SuppressWarnings("serial")
public class myTableCellRenderer extends DefaultTableCellRenderer {

	public myTableCellRenderer() {
		super();
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (value instanceof Icon) {
			setIcon((Icon) value);
			setText("");
		} else {
			setIcon(null);
			setText(value == null ? "" : value.toString());
		}
		return this;
	}
}
