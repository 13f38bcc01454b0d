/*
 * Paints a small downward-pointing triangle, black by default, as a 12 by 8 icon.
 */
package main.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class SmallDownArrow implements Icon {

    Color arrowColor = Color.black;

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        g.setColor(arrowColor);
        // Five rows 9, 7, 5, 3 and 1 pixels wide, each centred on x + 4, so the triangle fills
        // only 9 by 5 pixels of the reported size.
        g.drawLine(x, y, x + 8, y);
        g.drawLine(x + 1, y + 1, x + 7, y + 1);
        g.drawLine(x + 2, y + 2, x + 6, y + 2);
        g.drawLine(x + 3, y + 3, x + 5, y + 3);
        g.drawLine(x + 4, y + 4, x + 4, y + 4);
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
