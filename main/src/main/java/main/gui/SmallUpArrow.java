package main.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * The ascending-sort mark of a table header: SmallDownArrow upside down, an upward triangle whose
 * rows are 1, 3, 5, 7 and 9 pixels wide, each centred on x + 4, inside a 12 by 8 icon.
 */
public class SmallUpArrow implements Icon {

	Color arrowColor = Color.black;

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		g.setColor(arrowColor);
		g.drawLine(x + 4, y, x + 4, y);
		g.drawLine(x + 3, y + 1, x + 5, y + 1);
		g.drawLine(x + 2, y + 2, x + 6, y + 2);
		g.drawLine(x + 1, y + 3, x + 7, y + 3);
		g.drawLine(x, y + 4, x + 8, y + 4);
	}

	@Override
	public int getIconWidth() {
		return 12;
	}

	@Override
	public int getIconHeight() {
		return 8;
	}
}
