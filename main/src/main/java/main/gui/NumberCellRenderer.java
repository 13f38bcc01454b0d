/*
 * Draws table cells with one reused JLabel. Each call resets the font, colours, icon and text, so
 * nothing from the previously drawn cell carries over. Values are shown through toString, with
 * null shown as an empty string. Text is aligned by thisAlignment, right by default, and the
 * background switches to the table's selection colour when the cell is selected.
 */
package main.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class NumberCellRenderer extends JLabel implements TableCellRenderer
{
    /**
     * plain holds a bold Tahoma 11 font, and it is the font applied to every cell.
     */
    Font            plain;
    Font            italic;
    private Object  parentWindow;

    public NumberCellRenderer()
    {
        super();
        // A JLabel paints its background only when opaque; without this, the white or selection
        // colour set for each cell would not show.
        setOpaque(true);
        plain = new Font("Tahoma", Font.BOLD, 11);
        italic = new Font("Tahoma", Font.ITALIC, 11);
        setFont(plain);
        setBackground(Color.white);
        setForeground(Color.BLACK);
    }

    public void setParent(Object parentWin)
    {
        parentWindow = parentWin;
    }

    public Component getTableCellRendererComponent(JTable jt, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        Font    thisFont;
        Color   thisBGColor;
        Color   thisFGColor;
        String  thisText;
        Icon    thisIcon;

        thisFont = plain;
        thisBGColor = Color.white;
        thisFGColor = Color.BLACK;
        thisText = (value == null) ? "" : value.toString();
        thisIcon = null;

        //set up component
        setHorizontalAlignment(thisAlignment);

        // Only the background follows selection; the text stays black either way.
        if(isSelected)
            setBackground(jt.getSelectionBackground());
        else
            setBackground(thisBGColor);
        setFont(thisFont);
        setForeground(thisFGColor);
        setIcon(thisIcon);
        setText(thisText);

        return(this);
    }

    /**
     * Changes the alignment of every cell this instance draws from now on, because one renderer
     * serves all cells it is set on. It takes SwingConstants values such as LEFT, CENTER or RIGHT.
     */
    public void setHorizAlignment(int val)
    {
        thisAlignment = val;
    }

    private int thisAlignment = SwingConstants.RIGHT;
}
