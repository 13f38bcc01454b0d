/*
 * Edits a table cell holding an IPAddressBox: each edit builds a new box from the cell's address
 * text, links it to this editor so the box can end editing, and moves the table's selection model
 * to the edited cell. getCellEditorValue returns the box from the latest edit, and stopCellEditing
 * gives it the unselected border before notifying listeners.
 */
package main.gui;

import java.awt.Component;
import java.awt.Point;
import java.util.ArrayList;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import main.gui.Controls.IPAddressBox;

public class IPAddressCellEditor extends AbstractCellEditor implements TableCellEditor
{
	IPAddressBox		m_addressBox;
	Object parentWindow;
	JTable				savTable = null;
	
	public void setPanel(Object panel)
	{
		parentWindow = panel;		
	}
	
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) 
	{
		savTable = table;
		String desc = ((IPAddressBox)value).getIPAddress();
		m_addressBox = new IPAddressBox();
		m_addressBox.setValue(desc);
		m_addressBox.setIPCellEditor(this);
		m_addressBox.requestFocusAtStart();
		BaseTable tbl = (BaseTable)table;
		ArrayList<Point> selectedCells = tbl.getTableSelectionModel().getSelectedEntries();
		if(!selectedCells.isEmpty())
		{
			// Points hold the view row in x and the view column in y; the earlier cell's border is
			// cleared only when that cell differs from the one being edited.
			if ((selectedCells.get(0).x != rowIndex) ||
	    			(selectedCells.get(0).y != vColIndex))
			{
				Object obj = 
					tbl.getModel().getValueAt(tbl.convertRowIndexToModel(selectedCells.get(0).x), tbl.convertColumnIndexToModel(selectedCells.get(0).y));
				if (obj instanceof IPAddressBox)
				{
					IPAddressBox tempAddrBox = (IPAddressBox)obj;
					tempAddrBox.setBorders(table.getBackground(), false);
				}
			}
		}
		tbl.getTableSelectionModel().setSelection(rowIndex, vColIndex);
		m_addressBox.setBorders(table.getSelectionBackground(), true);
		
		return m_addressBox;
	}

	@Override
	public Object getCellEditorValue() 
	{		
		return m_addressBox;
	}
	
	public boolean stopCellEditing()
	{
		if (savTable != null)
			m_addressBox.setBorders(savTable.getBackground(), false);
		
		fireEditingStopped();	
		return true;
	}

}
