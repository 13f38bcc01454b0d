/*
 * Sorts a dashboard table when a user clicks a column header. A click flips the sort direction,
 * and sortColumn then moves the arrow icon to the clicked header. It sorts the model's row list in
 * place with ColumnSorter and fires a structure change so the table redraws. The layout depends on
 * the table type: real-time tables have their initial sort column at index 2 and ignore sorting on
 * model column 1, while other tables use index 3 and ignore column 2.
 */
package main.gui.PacketManager;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import main.gui.BaseTableModel;
import main.gui.SmallDownArrow;
import main.gui.SmallUpArrow;

class ColumnListener extends MouseAdapter {
	protected JTable table;
	protected boolean isSortAsc = true;
	protected JLabel lastHeaderRenderer = null;

	public ColumnListener(JTable t) {
		table = t;
		// Takes the header renderer of the column that starts out sorted, so the first real sort
		// can clear its arrow icon.
		if (table instanceof DashboardRealTimeTable)
			lastHeaderRenderer = (JLabel) table.getColumnModel().getColumn(2).getHeaderRenderer();
		else
			lastHeaderRenderer = (JLabel) table.getColumnModel().getColumn(3).getHeaderRenderer();

		if (table instanceof DashboardRealTimeTable)
			((DashboardRealTimeTable) table).setSortedColumn(2);
	}

	/**
	 * Each click inverts the previous direction, even when the click lands on a different column
	 * from the last one.
	 */
	public void mouseClicked(MouseEvent e) {
		TableColumnModel colModel = table.getColumnModel();
		int columnModelIndex = colModel.getColumnIndexAtX(e.getX());
		
		isSortAsc = !isSortAsc;
		sortColumn(columnModelIndex, isSortAsc);
	}
	
	public void sortColumn(int index, boolean sortAsc) {
		TableColumnModel colModel = table.getColumnModel();
		int modelIndex = colModel.getColumn(index).getModelIndex();
		TableColumn column = colModel.getColumn(index);
		// Model column 1 of a real-time table, or column 2 of any other table, is never sorted.
		// Clicks on it return before any icon or sort state changes.
		if (table instanceof DashboardRealTimeTable) {
			if (modelIndex == 1) {
				return;
			}
		} else {
			if (modelIndex == 2) {
				return;
			}
		}
		if (table instanceof DashboardRealTimeTable)
			((DashboardRealTimeTable) table).setSortedColumn(modelIndex);

		isSortAsc = sortAsc;

		if (lastHeaderRenderer != null)
			lastHeaderRenderer.setIcon(null);

		// The header renderer must be a JLabel; the cast fails otherwise.
		JLabel headerRenderer = (JLabel) column.getHeaderRenderer();
		lastHeaderRenderer = headerRenderer;

		if (isSortAsc)
			headerRenderer.setIcon(new SmallUpArrow());
		else
			headerRenderer.setIcon(new SmallDownArrow());

		table.getTableHeader().repaint();

		sortAllRowsBy((BaseTableModel) table.getModel(), modelIndex, isSortAsc);
	}

	/**
	 * Sorts the backing row list directly. The structure-change event then makes the table reload
	 * every row and column from that list.
	 */
	protected void sortAllRowsBy(BaseTableModel model, int colIndex, boolean ascending) {
		if (table instanceof DashboardRealTimeTable)
			Collections.sort(((BaseTableModel) ((DashboardRealTimeTable)table).getModel()).getDataArrayList(), new ColumnSorter(colIndex, ascending, table));
		else
			Collections.sort(((BaseTableModel) ((DashboardUtilizationTable)table).getModel()).getDataArrayList(), new ColumnSorter(colIndex, ascending, table));
		model.fireTableStructureChanged();
	}
}
