package main.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import project.api.data.BaseObject;
import project.api.data.TimeStamp;

/* Cell renderer for alarm, audit trail and status tables.
 * Text columns are left-aligned and indented, all other cells are centered.
 */
public class AlarmCellRenderer extends JLabel implements TableCellRenderer {

    Font plain;
    Font italic;
    private Object parentWindow;

    private int AlarmText_Col = 3;	// alarm text column
    private int AlarmText_Col_H = 3;	// alarm text column for port history
    private int TransText_Col = 3;	// transaction text column in Audit Trail panel.
    private int BladeUpdateStatusText = 2;

    private boolean bPortHistory = false;

    /**
     * Creates a new renderer.
     */
    public AlarmCellRenderer() {
        setOpaque(true);
        // The field named plain holds a bold font. This is the font applied to every cell.
        plain = new Font("Tahoma", Font.BOLD, 10);
        italic = new Font("Tahoma", Font.ITALIC, 10);
        setFont(plain);
        setBackground(Color.white);
        setForeground(Color.BLACK);
    }

    /**
     * Sets whether the table shows port history.
     */
    public void setPortHistory(boolean bHistory) {
        // When true, model column AlarmText_Col_H is treated as a second text column. In the port
        // alarm panel these are columns 6 and 3.
        bPortHistory = bHistory;
    }

    /**
     * function: set the parent window and choose the text columns for it.
     */
    public void setParent(Object parentWin) {
        // Must be called with a non-null window before any cell is rendered, because rendering
        // reads parentWindow's class on every call.
        parentWindow = parentWin;

        // Exact class equality, not instanceof, so a subclass of these panels falls through to the
        // last branch.
        if (parentWindow.getClass().equals(SysAlmPanel.class))
            AlarmText_Col = 3;
        else if (parentWindow.getClass().equals(PortAlmPanel.class)) {
            AlarmText_Col = 6;
            AlarmText_Col_H = 3;
        } else {
            // Used for the audit trail and any other panel, where transaction text is column 4 and
            // alarm text is column 5.
            TransText_Col = 4;
            AlarmText_Col = 5;
        }
    }

    /**
     * function: to set text align and text of the cell depending on the parentWindow.
     */

    @Override
    public Component getTableCellRendererComponent(
            JTable jt, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        // The same label is reused for every cell, so alignment, background and icon are reset on
        // each call before the column rules apply.
        setHorizontalAlignment(SwingConstants.CENTER);

        // Status of alarm detail in the Real Time Alarm Panel
        // Status of alarm detail in the Port History Panel
        if (jt.convertColumnIndexToModel(column) == AlarmText_Col ||
                (jt.convertColumnIndexToModel(column) == AlarmText_Col_H && bPortHistory))
            setHorizontalAlignment(SwingConstants.LEFT);

        // Status of alarm detail in the Audit Trail panel
        if (parentWindow.getClass().equals(AuditTrailPanel.class) && jt.convertColumnIndexToModel(column) == TransText_Col)
            setHorizontalAlignment(SwingConstants.LEFT);

        // All columns in the Realtime Stats Display Panel
        if (parentWindow.getClass().equals(RealTimeStatsDspColPropPanel.class))
            setHorizontalAlignment(SwingConstants.LEFT);

        // Blade Updating List in the Blade Update Panel
        if (parentWindow.getClass().equals(BladeUpdatePanel.class) && jt.convertColumnIndexToModel(column) == BladeUpdateStatusText)
            setHorizontalAlignment(SwingConstants.LEFT);

        if (isSelected)
            setBackground(jt.getSelectionBackground());
        else
            setBackground(Color.white);

        setIcon(null);
        setText("");

        if (value != null) {
            if (value.getClass().equals(String.class)) {
                if (jt.convertColumnIndexToModel(column) == AlarmText_Col || // alarm text column.
                        (jt.convertColumnIndexToModel(column) == AlarmText_Col_H && bPortHistory) || // status info in Port history panel.
                        (parentWindow.getClass().equals(AuditTrailPanel.class) && jt.convertColumnIndexToModel(column) == TransText_Col) || // in Audit Trail panel
                        (parentWindow.getClass().equals(BladeUpdatePanel.class) && jt.convertColumnIndexToModel(column) == BladeUpdateStatusText))
                    setText(" " + (String) value);
                else
                    setText((String) value);
            } else if (value.getClass().equals(TimeStamp.class)) {
                setText(value.toString());
            } else {
                // Any value that is not exactly a String or a TimeStamp is cast to BaseObject.
                // Another type throws ClassCastException.
                BaseObject obj = (BaseObject) value;
                setText(obj.getObjectName());
            }
        }
        return this;
    }

}
