package main.gui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * The editor of the From and To cells of a ConnectionTable: the user types a port, subport or group
 * name, which CustomTableCellEditor resolves and checks as a connection end against the
 * ConnectionTable that holds the edited table.
 */
public class TableElementEditor extends CustomTableCellEditor {

	/** The element the editor was made for; its name is shown when the cell holds no element. */
	private final TableElementComponent element;

	public TableElementEditor(TableElementComponent elm) {
		super();
		element = elm;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		setPanel(SwingUtilities.getAncestorOfClass(ConnectionTable.class, table));
		if (!(value instanceof TableElementComponent) && element != null)
			value = element;
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}
}
