/*
 * Edits a table cell by picking one ItemObject from a combo box filled from the constructor's
 * array. setPanel must be called with the owning component before editing ends. When that
 * component is a SysLogDialog, getCellEditorValue writes the chosen item straight into the dialog
 * table's model at the selected cell, after mapping view indices to model indices.
 */
package main.gui;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import project.api.data.Switch;

public class ItemObjectComboBoxEditor extends DefaultCellEditor 
{
    private static int NUM_CCS_IN_4K = 8;

    private Component   component = null;
    private JComboBox   comboBox = null;
    
    public ItemObjectComboBoxEditor(ItemObject[] items) 
    {
        super(new JComboBox(items));
    }

    public void setPanel(Component myPanel)
    {
        component = myPanel;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean  isSelected, int  row, int  column) 
    { 
        // The base editor's component is the combo box handed to super, so this cast holds. It is
        // kept in a field because getCellEditorValue reads its selection later.
        comboBox = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        
        // Request focus on the combo box after the table's editor
        // finishes loading.
        Runnable task = new Runnable() 
        {
            @Override
            public void run() 
            {
                comboBox.requestFocusInWindow();
            }
        };
        // Deferred so that focus is requested after the table has added and shown the editor. If
        // it were requested right away, the focus could be lost.
        SwingUtilities.invokeLater(task);
        return comboBox;
    }       

    @Override
    public Object  getCellEditorValue() 
    {
        BaseTable       table = null;
        ItemObject      itemObj = (ItemObject)comboBox.getSelectedItem();
        int             modelCol = 0;
        int             modelRow = 0;
        Switch          swi = null;
        int             ccCol = -1;
        int             voltCol = 0;
        int             modCol = -1;
        int             swiType = 0;
        
        if (component instanceof SysLogDialog) 
        {
            SysLogDialog jDialog = (SysLogDialog)component;
            table = jDialog.getTable();
            int col = table.getSelectedColumn();
            int row = table.getSelectedRow();
            // Selection indices are in view order. Converting them keeps the write on the right
            // cell when rows are sorted or columns are moved.
            modelCol = table.convertColumnIndexToModel(col);
            modelRow = table.convertRowIndexToModel(row);
            BaseTableModel model = (BaseTableModel)table.getModel();
            model.setValueAt(itemObj, modelRow, modelCol);
        }
    	// Only the SysLogDialog branch sets table. For any other component, or a null one, the
    	// item is returned and no model is written.
    	if (table != null)
    		table.invalidate();
        return itemObj;
    }
}
