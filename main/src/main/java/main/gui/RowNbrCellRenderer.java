package main.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Numbers the rows as they are shown: the number column's (model column 0) cell of view row r
 * reads r + 1 whatever the model holds (the tables put Integer 0 there only to pick this
 * renderer), so the numbers stay 1, 2, 3 ... after sorting and filtering. The tables' other
 * Integer columns (a port, a stage) show their values.
 */
public class RowNbrCellRenderer extends JLabel implements TableCellRenderer {

	private static final long serialVersionUID = 1L;

	Font plain;
	private Object parentWindow;

	public RowNbrCellRenderer() {
		super();
		setOpaque(true);
		plain = new Font("Tahoma", Font.BOLD, 10);
		setFont(plain);
		setHorizontalAlignment(CENTER);
		setBackground(Color.white);
		setForeground(Color.BLACK);
	}

	/**
	 * The window holding the table; the number does not depend on it.
	 */
	public void setParent(Object parentWin) {
		parentWindow = parentWin;
	}

	@Override
	public Component getTableCellRendererComponent(JTable jt, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		if (isSelected)
			setBackground(jt.getSelectionBackground());
		else
			setBackground(Color.white);
		setText(String.valueOf(jt.convertColumnIndexToModel(column) == 0 ? Integer.valueOf(row + 1) : value));
		return this;
	}
}
