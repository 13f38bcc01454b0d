/*
 * Draws JTable cells as opaque, right-aligned labels in bold 11-point Tahoma, with black text on
 * white. When a cell is selected, only its background changes, to the table's selection colour.
 * The same label instance is reconfigured and returned for every cell.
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

@SuppressWarnings("serial")
public class FloatCellRenderer extends JLabel implements TableCellRenderer {

	/**
	 * plain actually holds the bold font, and every cell is drawn with it.
	 */
	Font plain, italic;
	/**
	 * Stored by setParent; the renderer does not read it.
	 */
	private Object parentWindow;
	
	public FloatCellRenderer(){
		super();
		setOpaque(true);
		plain = new Font("Tahoma", Font.BOLD, 11);
		italic = new Font("Tahoma", Font.ITALIC, 11);
		setFont(plain);
		setBackground(Color.white);
		setForeground(Color.BLACK);
	}
	
	public void setParent(Object parentWin){
		parentWindow = parentWin;
	}

	public Component getTableCellRendererComponent(JTable jt, Object value, boolean isSelected, boolean
			hasFocus, int row, int column){
		Font thisFont = this.plain;
		Color thisBGColor = Color.white;
		Color thisFGColor = Color.BLACK;
		// The cell text is value.toString(), so the table must not pass a null value.
		String thisText = value.toString();
		Icon thisIcon=null;
		
		int thisAlignment = SwingConstants.RIGHT;

		setHorizontalAlignment(thisAlignment);

		if(isSelected){
			setBackground(jt.getSelectionBackground());
		} else {
			setBackground(thisBGColor);
		}

		setFont(thisFont);
		setForeground(thisFGColor);
		setIcon(thisIcon);
		setText(thisText);

		// Returns the shared label, so every property of one cell must be set again for the next
		// cell.
		return this;
	}
	
}
