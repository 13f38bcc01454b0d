/*
 * Renders a fan unit for a Fan: a shadowed plate, a rounded housing strip across the top, and,
 * only when the fan reports present, two labelled LEDs. In service lights the upper LED green with
 * the lower one black. Otherwise the upper LED is black, the lower one yellow, and a large red X
 * is drawn over the panel. Geometry is kept in unscaled units and multiplied by scale in every
 * draw call; adjustScale changes scale within bounds and refreshes size, fonts and location.
 * Clicks change the selected flag, after asking the parent ChassisRenderer to unselect all, and
 * the plate border colour reflects selection and hover.
 */
package main.gui.SwitchManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.Point;
import java.awt.RadialGradientPaint;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.font.TextLayout;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;

import main.global.GlobalVar;
import main.gui.Common.ColorClass;

import project.api.data.BaseObject;
import project.api.data.Chassis;
import project.api.data.Fan;
import project.api.data.Pim;
import project.api.data.Port;

public class FanFru3901Renderer extends BaseComponent implements MouseListener, MouseMotionListener, KeyListener {

	/**
	 * The Fan being drawn; its isPresent and isInService results pick which labels, LEDs and marks
	 * appear.
	 */
	private Fan fan_fru = null;
	
    /**
     * Base sizes at scale 1; scale() rebuilds each one from these numbers whenever the scale
     * changes.
     */
    Font x_font = new Font("Sans", 1, 72);
    Font h2 = new Font("Sans", 1, 16);
    Font heading_font = new Font("Sans", 1, 12);
    Font online_font = new Font("Sans", 1, 8);
    Font base_font = new Font("Sans", 1, 10);
    
    private Color base;
    private Color base_selected;
    private Color base_highlight;
    Color selected_color = new Color(255, 128, 0, 200);
    private boolean selected = false;
    private boolean highlight = false;

    /**
     * p is in unscaled units and is multiplied by startScale for the pixel location; the panel is
     * 150 by 120 units.
     */
    FanFru3901Renderer(Fan fru, Point p, double startScale) {
        super(fru);
        fan_fru = fru;
        scale = startScale;

        size.width = 150;
        size.height = 120;
        location.x = p.x;
        location.y = p.y;
        addMouseListener(this);
        addMouseMotionListener(this);
        addKeyListener(this);
        populateMembers();

        setLocation((int)(location.x * scale), (int)(location.y * scale));
        setSize(getMySize());
        setColors();
        adjustScale(0); // Outline recalculation
    }

    private void setColors() {
        // The highlight and selected shades are derived from a new Pim's colour with an amount of
        // 20; only the plate border uses them.
        base = new Pim().getColor();
        base_highlight = ColorClass.brighten(base, 20);
        base_selected = ColorClass.saturate(base, 20);
    }

    /**
     * This does not touch size or location, so the bounds stay at their old pixel values until
     * adjustScale runs.
     */
    public void setScale(double newScale) {
        scale = newScale;
        scale();
        populateMembers();
    }

    public void adjustScale(int amount) {
        // The new scale must be above 0.15 and at most 2; otherwise nothing changes, so
        // adjustScale(0) in the constructor only takes effect for an in-range startScale.
        if ((scale + (amount * minor)) > 0.15 && scale + (amount * minor) <= 2) {
            scale += (amount * minor);
            setSize(getMySize());
            scale();
            setLocation((int)(location.x * scale), (int)(location.y * scale));
            repaint();
        }
    }

    private void scale() {
        // Truncation to int: at scale 0.5 the X font is 36 points and the label font 5.
        x_font = new Font("Sans", 1, (int)(72 * scale));
        h2 = new Font("Sans", 1, (int)(16 * scale));
        heading_font = new Font("Sans", 1, (int)(12 * scale));
        online_font = new Font("Sans", 1, (int)(8 * scale));
        base_font = new Font("Sans", 1, (int)(10 * scale));
    }

    private void populateMembers() {
    	// There are none today
        removeAll();
    }

    /**
     * Ignores obj and only schedules a repaint; the return value is always false.
     */
    public boolean Revise(BaseObject obj) {
        repaint();
        return false;
    }

    public Dimension getMySize() {
        // Width gains 6 pixels: 156 by 120 at scale 1, 81 by 60 at scale 0.5.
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

    @Override
    public Fan getSource() {
    	return fan_fru;
    }
    
    public Chassis getMyParent() {
        // Throws ClassCastException if the parent is not a ChassisRenderer.
        return ((ChassisRenderer)getParent()).getSource();
    }

    public ArrayList<Port> getSelected() {
        // Gathers the sources of child PortRenderers that report isSelected; any other children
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
        g.clipRect(g.getClipBounds().x, g.getClipBounds().y, g.getClipBounds().width, g.getClipBounds().height);
        super.paintComponent(g);
        // The plate starts 20 units in from the left and spans the rest of the width, so the
        // housing strip drawn next reaches further left than the plate.
        Graphics2D g2 = (Graphics2D) g;

        // Plate
        drawFillPlate(g2, 20, 0, size.width-20, size.height, false);

        // Housing
    RoundRectangle2D housing =
    new RoundRectangle2D.Float(0,   1, (float)(size.width * scale), (float)(40 * scale), (float)(15 * scale), (float)(15 * scale));
    // The gradient is centred on the top-left corner. Its radius is getWidth(), already scaled,
    // over 1.4. At scale 1 and width 156 the radius is about 111, and
    // REFLECT mirrors the shades beyond it.
    Paint paint =
            new RadialGradientPaint(
                new Point2D.Double(0, 0),
                getWidth()/1.4f,
                        new Point2D.Double(0, 0),
                        new float[] {0f, 0.5f, 1f},
                        new Color[] {
                                new Color(250, 250, 250, 255),
                                new Color(220, 220, 220, 255),
                                new Color(240, 240, 240, 255)},
                                MultipleGradientPaint.CycleMethod.REFLECT);
	    g2.setPaint(paint);
	    g2.fill(housing);
        
        // An absent fan shows only the plate and housing, with no labels, LEDs or X.
        if (fan_fru.isPresent())
        {
            // Labels
	        g2.setPaint(new Color(0, 0, 0, 255));
	        // Label baselines sit at y 60 and 80, and the LEDs span y 50 to 60 and 72 to 82, which
	        // puts each LED beside its label.
	        TextLayout layout = new TextLayout("Fan Good", base_font, g2.getFontRenderContext());
	        layout.draw(g2, (int)(40*scale), (int)(60*scale));        
	        g2.setPaint(new Color(0, 0, 0, 255));
	        layout = new TextLayout("Fan Alarm", base_font, g2.getFontRenderContext());
	        layout.draw(g2, (int)(40*scale), (int)(80*scale));        
	     
	        // Exactly one LED is lit in each branch: green on the upper position when in service,
	        // yellow on the lower one otherwise.
	        if (fan_fru.isInService())
	        {
	            // Green LED
	            Ellipse2D.Double green_led = new Ellipse2D.Double((int)(94*scale), (int)(50*scale), 10*scale, 10*scale);
	            g2.setPaint(new Color(0, 255, 0, 255));
	            g2.fill(green_led);
	            
	            // Yellow LED.
	            Ellipse2D.Double black_led = new Ellipse2D.Double((int)(94*scale), (int)(72*scale), 10*scale, 10*scale);
	            g2.setPaint(new Color(0, 0, 0, 255));
	            g2.fill(black_led);     	
	        }
	        else {
	            // Green LED
	            Ellipse2D.Double black_led = new Ellipse2D.Double((int)(94*scale), (int)(50*scale), 10*scale, 10*scale);
	            g2.setPaint(new Color(0, 0, 0, 255));
	            g2.fill(black_led);

	            // Yellow LED.
	            Ellipse2D.Double yellow_led = new Ellipse2D.Double((int)(94*scale), (int)(72*scale), 10*scale, 10*scale);
	            g2.setPaint(new Color(245, 206, 49, 255));
	            g2.fill(yellow_led); 	        	
	        	
	            // Drawn last, so the red X sits over both labels and LEDs; its baseline is at (55,
	            // 93) in unscaled units.
	            layout = new TextLayout("X", x_font, g2.getFontRenderContext());
		        g2.setPaint(new Color(200, 0, 0, 255));
		        layout.draw(g2, (int)(55*scale), (int)(93*scale));
	        }
        }
    }

    /**
     * A black copy of the plate, shifted 2 units right and down, is filled first so it shows as a
     * shadow along the right and bottom edges; the gradient radius uses the scaled component
     * width, as in the housing paint.
     */
    private void drawFillPlate(Graphics2D g2, double x, double y, double w, double h, boolean decorate) {
        RoundRectangle2D shadow =
                new RoundRectangle2D.Float((float)((2 + x) * scale), (float)((2 + y) * scale), (float)(w * scale), (float)(h * scale), (float)(20 * scale), (float)(20 * scale));
        g2.setPaint(new Color(0, 0, 0, 255));
        g2.fill(shadow);
        RoundRectangle2D plate =
                new RoundRectangle2D.Float((float)(x * scale), (float)(y * scale), (float)(w * scale), (float)(h * scale), (float)(20 * scale), (float)(20 * scale));
        Paint plateFill =
            new RadialGradientPaint(
                new Point2D.Double(0, 0),
                getWidth()/1.4f,
                        new Point2D.Double(0, 0),
                        new float[] {0f, 0.5f, 1f},
                        new Color[] {
                                new Color(250, 250, 250, 255),
                                new Color(220, 220, 220, 255),
                                new Color(240, 240, 240, 255)},
                                MultipleGradientPaint.CycleMethod.REFLECT);
        g2.setPaint(plateFill);
        g2.fill(plate);
        // Selection outranks hover: a selected plate gets base_selected even while highlighted,
        // and with neither flag set the border is black.
        g2.setPaint(selected ? base_selected : (highlight ? base_highlight : new Color(0, 0, 0, 255)));
        g2.draw(plate);
        // When decorate is true, 10-unit bands are laid over the top (starting 2 units above y)
        // and the bottom edge, sharing one gradient and outlined in light grey.
        if(decorate) {
            RoundRectangle2D topBand =
                new RoundRectangle2D.Float((float)(x * scale), (float)((y-2) * scale), (float)(w * scale), (float)(10 * scale), (float)(0 * scale), (float)(0 * scale));
            Paint topBandPaint =
                new RadialGradientPaint(
                    new Point2D.Double(0, 0),
                    getWidth()/1.4f,
                            new Point2D.Double(0, 0),
                            new float[] {0f, 0.5f, 1f},
                            new Color[] {
                                    new Color(240, 240, 240, 255),
                                    new Color(200, 200, 200, 255),
                                    new Color(210, 210, 210, 255)},
                                    MultipleGradientPaint.CycleMethod.REFLECT);
            g2.setPaint(topBandPaint);
            g2.fill(topBand);
            RoundRectangle2D bottomBand =
                new RoundRectangle2D.Float((float)(x * scale), (float)((y+h-10) * scale), (float)(w * scale), (float)(10 * scale), (float)(0 * scale), (float)(0 * scale));
            g2.fill(bottomBand);
            g2.setPaint(Color.LIGHT_GRAY);
            g2.draw(topBand);
            g2.draw(bottomBand);
        }
    }

    private void drawIndicator(Graphics2D g2, Color c, int x, int y) {
        // A 7-unit dot with a black copy 1 unit down and right underneath, giving a drop shadow.
        Ellipse2D.Double shadowDot = new Ellipse2D.Double((x+1) * scale, (y+1) * scale, 7 * scale, 7 * scale);
        g2.setPaint(new Color(0, 0, 0, 255));
        g2.fill(shadowDot);
        Ellipse2D.Double dot = new Ellipse2D.Double(x * scale, y * scale, 7 * scale, 7 * scale);
        g2.setPaint(c);
        g2.fill(dot);
    }

    private void drawBolt(Graphics2D g2, int x, int y) {
        // A 15-unit grey disc over a 1-unit shadow, crossed by a vertical line at x+8 and a
        // horizontal line at y+8, each running from offset 4 to 13.
        Ellipse2D.Double shadowBolt = new Ellipse2D.Double((x+1) * scale, (y+1) * scale, 15 * scale, 15 * scale);
        g2.setPaint(new Color(0, 0, 0, 255));
        g2.fill(shadowBolt);

        Ellipse2D.Double bolt = new Ellipse2D.Double(x * scale, y * scale, 15 * scale, 15 * scale);
        g2.setPaint(new Color(200, 200, 200, 255));
        g2.fill(bolt);

        g2.setPaint(new Color(0, 0, 0, 255));
        g2.drawLine((int)((x+8) * scale), (int)((y+4) * scale), (int)((x+8) * scale), (int)((y+13) * scale));
        g2.drawLine((int)((x+4) * scale), (int)((y+8) * scale), (int)((x+13) * scale), (int)((y+8) * scale));
    }

    private void drawLabel(Graphics2D g2, Color color, int centerX, int y, String text) {
        // The text is measured in online_font so that its pixel width can be halved and subtracted
        // from the scaled centre, centring it on centerX; y is the scaled baseline.
        FontMetrics metrics = new FontMetrics(online_font) {};
        Rectangle2D bounds = metrics.getStringBounds(text, g2);
        float x = (float) (centerX * scale - bounds.getWidth()/2);
        g2.setPaint(color);
        TextLayout layout = new TextLayout(text, online_font, g2.getFontRenderContext());
        layout.draw(g2, x, (float)(y * scale));
    }

    /**
     * A click with modifier bit 4 always leaves the panel selected, clearing the parent's
     * selection first only if it was not already selected; any other click clears the parent, then
     * a double click sets selected without repainting while a single click flips it.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        unselectAll();
        // Modifier bit 4: meta key / right mouse button
        if((e.getModifiers() & 4) == 4) {
            if(!selected)
                ((ChassisRenderer)getParent()).unselectAll();
            selected = true;
            repaint();
        } else {
            ((ChassisRenderer)getParent()).unselectAll();
            if(e.getClickCount() == 2) {
                selected = true;
            }
            else {
                selected = !selected;
                repaint();
            }
        }
        e.consume();
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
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
        // Ctrl state comes from GlobalVar, not from the event; selectAll here only repaints.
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
            // Reached only when neither Ctrl nor Alt is flagged in GlobalVar.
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
