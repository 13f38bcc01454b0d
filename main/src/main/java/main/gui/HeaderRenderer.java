package main.gui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * A column header drawn as a label: the header value as centred text, with the icon set on it
 * (the panels put SmallUpArrow or SmallDownArrow there for the sorted column) to the right of the
 * text. Each column gets its own instance, so the icon and tool tip stay with the column.
 */
public class HeaderRenderer extends JLabel implements TableCellRenderer {

	private static final long serialVersionUID = 1L;

	public HeaderRenderer() {
		super();
		setHorizontalAlignment(SwingConstants.CENTER);
		setHorizontalTextPosition(SwingConstants.LEFT);
		setOpaque(true);
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		if (table != null) {
			JTableHeader header = table.getTableHeader();
			if (header != null) {
				setForeground(header.getForeground());
				setBackground(header.getBackground());
				setFont(header.getFont());
			}
		}
		setValue(value);
		return this;
	}

	/**
	 * Shows the header value; an IconHeaderRenderer shows it as an icon instead.
	 */
	protected void setValue(Object value) {
		setText(value == null ? "" : value.toString());
	}
}
