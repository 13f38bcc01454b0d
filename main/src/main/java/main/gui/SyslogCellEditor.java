/*
 * Edits a port cell as plain text. An empty entry becomes 0. Text that is not a number, or a value
 * above 65535, shows an error and cancels the edit, so the cell keeps its previous value.
 * setDialog supplies the parent window for the error messages.
 */
package main.gui;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

class SyslogCellEditor extends AbstractCellEditor implements TableCellEditor {

    JTextField textField = new JTextField();
    JDialog jDialog;

    public SyslogCellEditor() {
    }

    @Override
    public Component getTableCellEditorComponent(JTable table,
            Object value,
            boolean isSelected,
            int row,
            int column) {
        textField.setText(String.valueOf(value));
        return (textField);
    }

    public void setDialog(JDialog myDialog) {

        jDialog = myDialog;
    }

    @Override
    public Object getCellEditorValue() {

        String s = textField.getText();
        if (s.equals("")) {
            s = "0";
        }

        // Integer.valueOf throws NumberFormatException for text such as "abc", and stopCellEditing
        // catches it. For a value like 70000, this shows the message and still returns the number.
        if ((Integer.valueOf(s)) > 65535) {
            JOptionPane.showMessageDialog(jDialog, "Port must be < 65535! ", "ERROR", JOptionPane.ERROR_MESSAGE);

        }
        return (Integer.valueOf(s));
    }

    @Override
    public boolean stopCellEditing() {

        int val;
        try {
            val = (int) getCellEditorValue();
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(jDialog, "Port must be a number! ", "ERROR", JOptionPane.ERROR_MESSAGE);
            fireEditingCanceled();
            return false;
        }

        // The message for too-large values was already shown inside getCellEditorValue. Here the
        // edit is only cancelled, so 70000 never reaches the table.
        if (val > 65535) {
            fireEditingCanceled();
            return false;
        }

        return super.stopCellEditing();
    }
}
