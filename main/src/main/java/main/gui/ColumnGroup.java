package main.gui;

import java.util.ArrayList;

import javax.swing.table.TableColumn;

/**
 * A title spanning several adjacent columns of a GroupableTableHeader, drawn in a row above their
 * own titles.
 */
public class ColumnGroup {

	private final String text;
	private final ArrayList<TableColumn> columns = new ArrayList<TableColumn>();

	public ColumnGroup(String text) {
		this.text = text;
	}

	public void add(TableColumn column) {
		if (column != null)
			columns.add(column);
	}

	String getText() {
		return text;
	}

	boolean contains(TableColumn column) {
		return columns.contains(column);
	}
}
