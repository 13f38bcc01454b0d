package main.gui;

import javax.swing.event.ListSelectionEvent;

/**
 * A change of the cell selection of an AnySelectionTable: the rows that changed in one model
 * column.
 */
@SuppressWarnings("serial")
public class TableSelectionEvent extends ListSelectionEvent
{
	protected int columnIndex;

	public TableSelectionEvent(Object source, int firstIndex, int lastIndex, int columnIndex, boolean isAdjusting)
	{
		super(source, firstIndex, lastIndex, isAdjusting);
		this.columnIndex = columnIndex;
	}
}
