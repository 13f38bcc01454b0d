/*
 * Supplies a fresh MacAddressBox for each edited cell, filled with the address text of the box
 * stored in that cell, and returns the new box as the edited value. It moves the table's own
 * selection to the edited cell and resets the previous cell's border. stopCellEditing, which the
 * box calls once all six fields are filled, restores the unselected border before notifying
 * listeners.
 */
package main.gui;

import java.awt.Component;
import java.awt.Point;
import java.util.ArrayList;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class MacAddressCellEditor extends AbstractCellEditor
	implements TableCellEditor
{
	MacAddressBox m_addressBox;
	Object parentWindow ;
	JTable savTable = null ;

	public void setPanel(Object pr)
	{
		parentWindow = pr ;
	}

	public Component getTableCellEditorComponent(JTable table,
		Object value,
		boolean isSelected,
		int rowIndex,
		int vColIndex)
	{
		savTable = table ;
		String desc = ((MacAddressBox) value).getMacAddress();

		m_addressBox = new MacAddressBox();

		m_addressBox.setValue(desc);
		m_addressBox.setMacCellEditor(this) ;
		m_addressBox.requestFocusAtStart();

		//Deselect the current table selection using the previously selected cells
		BaseTable tbl = (BaseTable)table ;
		ArrayList<Point> selectedCells = tbl.getTableSelectionModel().getSelectedEntries() ;

		// Only the first selected entry is reset, and only when it differs from the edited cell; x
		// holds the row and y the column.
		if (!selectedCells.isEmpty()
			&& !((selectedCells.get(0).x ==  rowIndex)
			&& (selectedCells.get(0).y == vColIndex)))
		{
			Object obj = tbl.getModel().getValueAt(
				tbl.convertRowIndexToModel(selectedCells.get(0).x),
					tbl.convertColumnIndexToModel(selectedCells.get(0).y)) ;
			if (obj instanceof MacAddressBox)
			{
				MacAddressBox tempAddrBox = (MacAddressBox)obj ;
				tempAddrBox.setBorders(table.getBackground(), false) ;
			}
		}

		tbl.getTableSelectionModel().setSelection(rowIndex, vColIndex) ;
		m_addressBox.setBorders(table.getSelectionBackground(), true) ;

		// and return it.
		return m_addressBox;
	}

	public Object getCellEditorValue()
	{
		return m_addressBox ;
	}

	public boolean stopCellEditing()
	{
		if (savTable != null) { m_addressBox.setBorders(savTable.getBackground(), false) ; }

		fireEditingStopped();

		return true ;
	}

}
