package main.gui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * A column model whose columns can be hidden and shown again. It keeps every column it was given,
 * visible or not, in the order they were added (or moved to); the DefaultTableColumnModel part
 * holds only the visible ones, so the table shows those. The methods with onlyVisible false count
 * and index over all of them; getColumnByModelIndex finds a column, hidden or not, by the model
 * column it shows.
 */
public class XTableColumnModel extends DefaultTableColumnModel {

	private static final long serialVersionUID = 1L;

	// every column, visible or not
	protected ArrayList<TableColumn> allTableColumns = new ArrayList<TableColumn>();

	public XTableColumnModel() {
		super();
	}

	/**
	 * Hides or shows a column; a shown column goes back among the visible ones at the place its
	 * order in all columns gives it.
	 */
	public void setColumnVisible(TableColumn column, boolean visible) {
		if (column == null)
			return;
		if (!visible) {
			if (isColumnVisible(column))
				super.removeColumn(column);
			return;
		}
		if (isColumnVisible(column))
			return;

		// The new visible index is the number of visible columns before it in allTableColumns.
		int visibleIndex = 0;
		for (TableColumn c : allTableColumns) {
			if (c == column)
				break;
			if (isColumnVisible(c))
				visibleIndex++;
		}
		super.addColumn(column);
		super.moveColumn(super.getColumnCount() - 1, visibleIndex);
	}

	public boolean isColumnVisible(TableColumn column) {
		return tableColumns.contains(column);
	}

	/**
	 * The column (visible or not) showing the given model column, or null if there is none.
	 */
	public TableColumn getColumnByModelIndex(int modelColumnIndex) {
		for (TableColumn c : allTableColumns) {
			if (c.getModelIndex() == modelColumnIndex)
				return c;
		}
		return null;
	}

	/**
	 * The number of columns: only the visible ones, or all of them.
	 */
	public int getColumnCount(boolean onlyVisible) {
		return onlyVisible ? super.getColumnCount() : allTableColumns.size();
	}

	/**
	 * The column at index among the visible ones, or among all of them.
	 */
	public TableColumn getColumn(int columnIndex, boolean onlyVisible) {
		return onlyVisible ? super.getColumn(columnIndex) : allTableColumns.get(columnIndex);
	}

	@Override
	public void addColumn(TableColumn column) {
		allTableColumns.add(column);
		super.addColumn(column);
	}

	@Override
	public void removeColumn(TableColumn column) {
		allTableColumns.remove(column);
		super.removeColumn(column);
	}

	/**
	 * Moves a visible column, and moves it the same way among all columns so it keeps its place
	 * when others are hidden and shown.
	 */
	@Override
	public void moveColumn(int oldIndex, int newIndex) {
		if (oldIndex < 0 || oldIndex >= getColumnCount() || newIndex < 0 || newIndex >= getColumnCount())
			throw new IllegalArgumentException("moveColumn() - Index out of range");

		TableColumn fromColumn = super.getColumn(oldIndex);
		TableColumn toColumn = super.getColumn(newIndex);
		int allFrom = allTableColumns.indexOf(fromColumn);
		int allTo = allTableColumns.indexOf(toColumn);
		if (oldIndex != newIndex) {
			allTableColumns.remove(allFrom);
			allTableColumns.add(allTo, fromColumn);
		}
		super.moveColumn(oldIndex, newIndex);
	}
}
