/*
 * Edits DecimalBox cells by building a fresh DecimalBox from the cell's value for each edit and
 * wiring itself in, so that focus loss ends the edit. It also moves the selection border: the
 * previously selected DecimalBox cell is reset, and the edited box gets the selection colour. The
 * new box is what getCellEditorValue() hands back to the table.
 */
package main.gui;

import java.awt.Component;
import java.awt.Point;
import java.util.ArrayList;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * TableCellEditor to support DecimalBox
 */
public class DecimalBoxCellEditor extends AbstractCellEditor implements TableCellEditor {

	DecimalBox m_decBox;
	Object parentWindow;
	JTable savTable = null;

	public void setPanel(Object panel) {
		parentWindow = panel;
	}

	/**
	 * Implement the one CellEditor method that AbstractCellEditor doesn't.
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {
		// Kept so stopCellEditing() can repaint the border in this table's background.
		savTable = table; // Save the table for border color
		String desc = ((DecimalBox) value).getValue();
		m_decBox = new DecimalBox();
		m_decBox.setValue(desc);
		m_decBox.setDecimalBoxCellEditor(this);
		m_decBox.requestFocusAtStart();

		// Update the border
		BaseTable tbl = (BaseTable) table;
		ArrayList<Point> selectedCells = tbl.getTableSelectionModel().getSelectedEntries();

		if (!selectedCells.isEmpty()) {
			// In each Point, x is the row and y is the column. If a different cell was selected
			// before, its DecimalBox is reset to the unselected border.
			if (selectedCells.get(0).x != rowIndex || selectedCells.get(0).y != vColIndex) {
				Object obj = tbl.getModel().getValueAt(tbl.convertRowIndexToModel(selectedCells.get(0).x),
						tbl.convertColumnIndexToModel(selectedCells.get(0).y));
				if (obj instanceof DecimalBox) {
					DecimalBox tempAddrBox = (DecimalBox) obj;
					tempAddrBox.setBorders(table.getBackground(), false);
				}
			}
		}

		// The new selection is recorded before the edited box gets its selection border.
		tbl.getTableSelectionModel().setSelection(rowIndex, vColIndex);
		m_decBox.setBorders(table.getSelectionBackground(), true);

		return m_decBox;
	}

	/**
	 * Returns the DecimalBox being edited.
	 */
	@Override
	public Object getCellEditorValue() {
		return m_decBox;
	}

	@Override
	public boolean stopCellEditing() {
		// savTable is still null if editing is stopped before any edit has begun, so the border
		// reset is skipped.
		if (savTable != null) {
			m_decBox.setBorders(savTable.getBackground(), false);
		}
		this.fireEditingStopped();
		return true;
	}
}
