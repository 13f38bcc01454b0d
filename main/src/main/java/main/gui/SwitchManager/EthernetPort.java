/*
 * Draws a small square port tile: a light grey background, a black plug outline turned by a fixed
 * angle about its own centre, and a darker grey border. Position and size are kept in unscaled
 * units in location and size, and every pixel placement multiplies them by scale. adjustScale
 * moves scale in steps of minor and re-derives the pixel size, fonts and position from those
 * unscaled values. Mouse entry and exit toggle a highlight flag, and Ctrl+A from either key
 * handler calls selectAll, which only repaints.
 */
package main.gui.SwitchManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;

import main.global.GlobalVar;
import main.gui.Common.ColorClass;

import project.api.data.Chassis;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.PowerSupply;

public class EthernetPort extends BaseComponent implements MouseListener, MouseMotionListener, KeyListener {

    Font h2 = new Font("Sans", 1, 16);
    Font heading_font = new Font("Sans", 1, 12);
    Font online_font = new Font("Sans", 1, 8);
    private Color base;
    private Color base_selected;
    private Color base_highlight;
    Color selected_color = new Color(255, 128, 0, 200);
    private boolean selected = false;
    private boolean highlight = false;
    /**
     * Angle in degrees applied to the plug outline in paintComponent; set once by the constructor.
     */
    int degrees = 0;

    /**
     * p is in unscaled units, so p (100, 50) at startScale 0.5 is placed at pixel (50, 25);
     * super(null) leaves the component with no data object behind it.
     */
    EthernetPort(Point p, int deg, double startScale) {
        super(null);
        scale = startScale;
        degrees = deg;
        size.width = 40;
        size.height = 40;
        location.x = p.x;
        location.y = p.y;
        addMouseListener(this);
        addMouseMotionListener(this);
        addKeyListener(this);
        populateMembers();

        setLocation((int)(location.x * scale), (int)(location.y * scale));
        setSize(getMySize());
        setColors();
        // With amount 0 this reruns setSize, the font rebuild and setLocation at the current
        // scale, but only if startScale already lies in the accepted range.
        adjustScale(0); // Outline recalculation
    }

    private void setColors() {
        // The three shades come from a new Pim's colour; the highlight and selected variants are
        // derived with ColorClass using an amount of 20.
        base = new Pim().getColor();
        base_highlight = ColorClass.brighten(base, 20);
        base_selected = ColorClass.saturate(base, 20);
    }

    /**
     * Unlike adjustScale, this does not call setSize or setLocation, so the bounds keep their old
     * pixel values until adjustScale runs.
     */
    public void setScale(double newScale) {
        scale = newScale;
        scale();
        populateMembers();
    }

    public void adjustScale(int amount) {
        // A change is applied only if the new scale is above 0.15 and at most 2; otherwise the
        // call does nothing, so repeated zooming stops at those bounds.
        if ((scale + (amount * minor)) > 0.15 && scale + (amount * minor) <= 2) {
            scale += (amount * minor);
            setSize(getMySize());
            scale();
            setLocation((int)(location.x * scale), (int)(location.y * scale));
            repaint();
        }
    }

    private void scale() {
        // Sizes are truncated to int: at scale 0.5 they become 8, 6 and 4, and at the lowest
        // allowed scale just above 0.15 the 8-point font drops to 1.
        h2 = new Font("Sans", 1, (int)(16 * scale));
        heading_font = new Font("Sans", 1, (int)(12 * scale));
        online_font = new Font("Sans", 1, (int)(8 * scale));
    }

    private void populateMembers() {
        removeAll();
    }

    public boolean Revise(PowerSupply psu) {
        repaint();
        return false;
    }

    public Dimension getMySize() {
        // Six extra pixels are added to the width only; at scale 1 the tile is 46 by 40, at scale
        // 0.5 it is 26 by 20.
        return new Dimension((int)(size.width * scale)+6, (int)(size.height * scale));
    }

    public Point getMyLocation() {
        return getLocation();
    }

    public Point getMyCenter() {
        return new Point(getMyLocation().x + getMySize().width/2, getMyLocation().y + getMySize().height/2);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean s) {
        selected = s;
    }

    public void unselectAll() {
        repaint();
    }

    public void selectAll() {
        repaint();
    }

    public Chassis getMyParent() {
        // The cast throws ClassCastException if the parent is anything but a ChassisRenderer.
        return ((ChassisRenderer)getParent()).getSource();
    }

    public ArrayList<Port> getSelected() {
        // Collects the sources of child PortRenderers whose isSelected is true; other child types
        // are skipped.
        ArrayList<Port> members = new ArrayList<>();
        for(int i = 0; i < getComponentCount(); i++) {
            Object comp = getComponent(i);
            if(comp instanceof PortRenderer && ((PortRenderer)comp).isSelected())
                members.add(((PortRenderer)comp).getSource());
        }
        return members;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;

        double cx = 2 * scale;
        double cy = 2 * scale;
        // Outline extents in unscaled units: 36 wide and 30 tall for the 40 by 40 tile.
        int cwidth = size.width-4;
        int cheight = size.height-10;


        // Background
        RoundRectangle2D body =
            new RoundRectangle2D.Double(0, 0, size.width * scale, size.height * scale, 0 * scale, 0 * scale);
        g2.setPaint(new Color(200, 200, 200, 255));
        g2.fill(body);

        // At scale 1 the outline runs from (2,2) across to (38,2), down to y 25, steps in to x 34
        // at y 27 and x 30 at y 30, crosses to x 10, and steps back out symmetrically to close at
        // (2,25).
        GeneralPath plugin = new GeneralPath();
        plugin.moveTo(cx * scale, cy * scale);
        plugin.lineTo((cx + cwidth) * scale, cy * scale);
        plugin.lineTo((cx + cwidth) * scale, (cheight -5) * scale);
        plugin.lineTo((cx + cwidth-4) * scale, (cheight-5) * scale);
        plugin.lineTo((cx + cwidth-4) * scale, (cheight-3) * scale);
        plugin.lineTo((cx + cwidth-8) * scale, (cheight-3) * scale);
        plugin.lineTo((cx + cwidth-8) * scale, (cheight) * scale);
        plugin.lineTo((cx + 8) * scale, (cheight) * scale);
        plugin.lineTo((cx + 8) * scale, (cheight-3) * scale);
        plugin.lineTo((cx + 4) * scale, (cheight-3) * scale);
        plugin.lineTo((cx + 4) * scale, (cheight-5) * scale);
        plugin.lineTo(cx * scale, (cheight-5) * scale);
        plugin.closePath();

        Rectangle2D box = plugin.getBounds2D();
        double centerX = box.getCenterX();
        double centerY = box.getCenterY();
        // Rotates about the outline's own centre so the plug turns in place. The rotation stays on
        // g2 only for the plug fill, so neither the border drawn after it nor the background fill above is rotated.
        g2.rotate(Math.toRadians(degrees), centerX, centerY);
        g2.setPaint(new Color(0, 0, 0, 255));
        g2.fill(plugin);
        g2.rotate(-Math.toRadians(degrees), centerX, centerY);

        // The border is drawn last, after the rotation has been undone, so it sits on top of the
        // background edge.
        g2.setPaint(new Color(160, 160, 160, 255));
        g2.draw(body);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // Consuming the event keeps it from being handled further once this tile has taken it.
        highlight = true;
        repaint();
        e.consume();
    }

    @Override
    public void mouseExited(MouseEvent e) {
        highlight = false;
        repaint();
        e.consume();
    }

    @Override
    public void mouseDragged(MouseEvent e) {
    }

    @Override
    public void mouseMoved(MouseEvent e) {
    }

    @Override
    public void keyTyped(KeyEvent e) {
        // The Ctrl state is read from GlobalVar rather than from the event's modifiers.
        if(GlobalVar.ctrl_down) {
            switch(e.getKeyChar()) {
                case 'A':
                    selectAll();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if(GlobalVar.ctrl_down) {
            switch(e.getKeyCode()) {
                case KeyEvent.VK_A:
                    selectAll();
                    break;
                default:
                    break;
            }
        } else if(GlobalVar.alt_down) {
            switch(e.getKeyCode()) {
                default:
                    break;
            }
        } else {
            // Only reached when neither Ctrl nor Alt is flagged in GlobalVar.
            ArrayList<Port> selected_members = getSelected();
            switch(e.getKeyCode()) {
                case 127: // Delete
                    if(selected_members.size() > 0) {
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }
}
