package main.gui;

import javax.swing.JTable;

/**
 * A table whose cells are selected one by one, in any pattern, not only as rows or columns: the
 * selection lives in a TableSelectionModel (one list selection model per model column), which
 * AnySelectionTableUI updates on mouse presses and which decides what is drawn as selected.
 * Clicks in the model's row selection column select whole rows.
 */
@SuppressWarnings("serial")
public class AnySelectionTable extends JTable
{
	protected TableSelectionModel tableSelectionModel;

	public AnySelectionTable()
	{
		super();
		tableSelectionModel = new TableSelectionModel();
		// The selection model follows the table model: one list selection model per column.
		addPropertyChangeListener(tableSelectionModel);
		tableSelectionModel.setColumns(getModel().getColumnCount());
		getModel().addTableModelListener(tableSelectionModel);
		tableSelectionModel.setTable(this);
		setUI(new AnySelectionTableUI());
	}

	public TableSelectionModel getTableSelectionModel()
	{
		return tableSelectionModel;
	}

	/**
	 * A cell is selected when the table selection model says so (view row, model column).
	 */
	@Override
	public boolean isCellSelected(int row, int column)
	{
		if (tableSelectionModel == null)
			return super.isCellSelected(row, column);
		return tableSelectionModel.isSelected(row, convertColumnIndexToModel(column));
	}

	/**
	 * Keeps the AnySelectionTableUI when the look and feel changes.
	 */
	@Override
	public void updateUI()
	{
		setUI(new AnySelectionTableUI());
	}
}
