/*
 * Draws a small status strip for a group of ports: a grey bar with a black triangle at each end
 * and one black segment per port. Segments alternate between a top row and a bottom row, so each
 * pair of ports shares a column. Size and location are kept in unscaled units and multiplied by
 * scale when placed, sized or painted. The tooltip shows the last port of the list.
 */
package main.gui.SwitchManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;

import javax.swing.JComponent;

import main.gui.Common.ColorClass;

import project.api.data.Port;

public class QsfpPortStatusRenderer extends JComponent {
    /**
     * Only the count of ports affects drawing; the last one also supplies the tooltip.
     */
    private ArrayList<Port> ports = null;
    private Dimension size = new Dimension();
    private Point location = new Point();
    /**
     * Scale changes are made in steps of minor and kept above 0.15 and at most 2 by adjustScale.
     */
    private double scale = 1, minor = .01;
    private Color base = new Color(210, 210, 210, 255);
    private Color base_selected, base_highlight;
    Color selected_color = new Color(255, 128, 0, 200);
    private boolean selected = false, highlight = false;

    /**
     * The port list must not be empty, since the tooltip reads its last element.
     */
    QsfpPortStatusRenderer(final ArrayList<Port> portList, final Point origin,
                           final double initialScale) {
        this.ports = portList;
        this.scale = initialScale;
        this.size.width = 58;
        this.size.height = 15;
        this.location.x = origin.x;
        this.location.y = origin.y;
        this.setLocation((int) (this.location.x * this.scale),
                (int) (this.location.y * this.scale));
        this.setSize(getMySize());
        this.setToolTipText(this.ports.get(this.ports.size() - 1).toString());
        setColors();
        adjustScale(0);
    }

    /**
     * The selection colour is the selected colour brightened by 60 and then passed through
     * ColorClass.ghost with 30.
     */
    private void setColors() {
        this.base_highlight = ColorClass.brighten(this.base, 40);
        this.base_selected = ColorClass.ghost(ColorClass.brighten(
                this.selected_color, 60), 30);
    }

    /**
     * Sets the scale without range checks and without resizing or moving the component.
     */
    public void setScale(final double newScale) {
        this.scale = newScale;
        scale();
    }

    /**
     * A step that would leave the range above 0.15 up to 2 is ignored; otherwise the strip is
     * resized, placed again and repainted.
     */
    public void adjustScale(final int amount) {
        if (this.scale + amount * this.minor > 0.15
                && this.scale + amount * this.minor <= 2) {
            this.scale += amount * this.minor;
            setSize(getMySize());
            scale();
            this.setLocation((int) (this.location.x * this.scale),
                    (int) (this.location.y * this.scale));
            this.repaint();
        }
    }

    private void scale() {
    }

    /**
     * Adds a 6-unit margin before scaling, so 58x15 at scale 1 gives a 64x21 component.
     */
    public Dimension getMySize() {
        final Dimension dim = new Dimension(
                (int) ((this.size.width + 6) * this.scale),
                (int) ((this.size.height + 6) * this.scale));
        return dim;
    }

    public Point getMyLocation() {
        return getLocation();
    }

    public Point getMyCenter() {
        return new Point(getMyLocation().x + getMySize().width / 2,
                getMyLocation().y + getMySize().height / 2);
    }

    @Override
    protected void paintComponent(final Graphics g) {
        g.clipRect(g.getClipBounds().x, g.getClipBounds().y,
                g.getClipBounds().width, g.getClipBounds().height);
        super.paintComponent(g);
        final Graphics2D g2 = (Graphics2D) g;
        final RoundRectangle2D r2 = new RoundRectangle2D.Float(0, 0,
                (int) (this.size.width * this.scale),
                (int) (this.size.height * this.scale), (int) (1 * this.scale),
                (int) (1 * this.scale));
        g2.setPaint(new Color(200, 200, 200, 255));
        g2.fill(r2);
        g2.setPaint(new Color(0, 0, 0, 255));
        g2.fill(drawTriangle(true));
        // Segments start at x 10 and are 8 units wide; even indices fill the top row at y 4 and
        // odd ones the bottom row at y 8. x advances by 9 only after an odd index, so four ports
        // fill columns at 10 and 19.
        int x = 10;
        for (int i = 0; i < this.ports.size(); i++) {
            g2.setPaint(new Color(0, 0, 0, 255));
            if (i % 2 == 0) {
                final RoundRectangle2D segment = new RoundRectangle2D.Double(
                        x * this.scale, 4 * this.scale, 8 * this.scale,
                        3 * this.scale, 0, 0);
                g2.fill(segment);
            } else {
                final RoundRectangle2D segment = new RoundRectangle2D.Double(
                        x * this.scale, 8 * this.scale, 8 * this.scale,
                        3 * this.scale, 0, 0);
                g2.fill(segment);
                x += 9;
            }
        }
        g2.setPaint(new Color(0, 0, 0, 255));
        g2.fill(drawTriangle(false));
    }

    /**
     * The up triangle sits at the left end with its apex at the top; the other sits at the right
     * end pointing down. The 4-pixel vertical insets are not scaled.
     */
    private GeneralPath drawTriangle(final boolean up) {
        final GeneralPath triangle = new GeneralPath();
        if (up) {
            triangle.moveTo(4 * this.scale, 4);
            triangle.lineTo(8 * this.scale, this.size.height * this.scale - 4);
            triangle.lineTo(0, this.size.height * this.scale - 4);
        } else {
            triangle.moveTo((this.size.width - 8) * this.scale, 4);
            triangle.lineTo((this.size.width - 0) * this.scale, 4);
            triangle.lineTo((this.size.width - 4) * this.scale, this.size.height
                    * this.scale - 4);
        }
        triangle.closePath();
        return triangle;
    }

}
