/*
 * Draws a fan field-replaceable card as a Swing component. The card is a shadowed, gradient-filled
 * rounded plate with accent bands. When the fan is present it also shows "Fan Good" and "Fan
 * Alarm" labels beside two LEDs: green over black when the fan is in service, otherwise black over
 * yellow with a large red X. Every coordinate is a logical unit on a 550 by 240 card multiplied by
 * the inherited scale, so adjustScale rebuilds fonts, size and location together and then
 * repaints. Mouse events set the selected and highlight flags that drawFillPlate reads to colour
 * the outline, and click handling casts the parent to ChassisRenderer, so the card must sit inside
 * one.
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
import java.awt.event.InputEvent;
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

/**
 * Renders a FanFRU component according to BaseObject values
 */

public class FanFruBcsm3912Renderer extends BaseComponent implements MouseListener, MouseMotionListener, KeyListener
{
    /**
     * The fan whose presence and in-service state paintComponent reads on every repaint; getSource
     * also returns it.
     */
    private Fan fan_fru = null;

    /**
     * Base font sizes at scale 1.0; scale() replaces each one with a copy sized by the current
     * scale, truncated to whole points.
     */
    Font x_font = new Font( "Sans", Font.BOLD, 72 );
    Font h2 = new Font( "Sans", Font.BOLD, 16 );
    Font heading_font = new java.awt.Font( "Sans", Font.BOLD, 12 );
    Font online_font = new java.awt.Font( "Sans", Font.BOLD, 8 );
    Font base_font = new java.awt.Font( "Sans", Font.BOLD, 10 );

    /**
     * base comes from setColors; base_selected and base_highlight are derived from it and serve as
     * outline colours in drawFillPlate.
     */
    private Color base;
    private Color base_selected;
    private Color base_highlight;

    Color selected_color = new Color( 255, 128, 0, 200 );
    /**
     * selected takes priority over highlight when drawFillPlate picks the outline colour.
     */
    private boolean selected = false;
    private boolean highlight = false;

    /**
     * Order matters here: location is stored before setLocation multiplies it by scale, and
     * adjustScale(0) comes last so the fonts, which the field initialisers sized for 1.0, are
     * rebuilt for s. If s lies outside the range adjustScale accepts, the fonts keep their 1.0
     * sizes.
     */
    FanFruBcsm3912Renderer( Fan fru, Point p, double s )
    {
        super( fru );
        fan_fru = fru;
        scale = s;
        // Logical card size; at scale 0.5 getMySize turns it into 281 by 120 pixels.
        size.width = 550;
        size.height = 240;
        location.x = p.x;
        location.y = p.y;
        addMouseListener( this );
        addMouseMotionListener( this );
        addKeyListener( this );
        populateMembers();
        setLocation( (int)( location.x * scale ), (int)( location.y * scale ) );
        setSize( getMySize() );
        setColors();
        adjustScale( 0 );
    }

    private void setColors()
    {
        // The fan card takes its base colour from a freshly built Pim rather than from the fan
        // itself.
        base = new Pim().getColor();
        base_highlight = ColorClass.brighten( base, 20 );
        base_selected = ColorClass.saturate( base, 20 );
    }

    public void setScale( double sc )   // Just set the class member - DO NOT render the onscreen component updates
    {
        // Rebuilds the fonts and removes every child, but size and on-screen location keep their
        // old pixel values until adjustScale applies the new scale.
        scale = sc;
        scale();
        populateMembers();
    }

    public void adjustScale( int amount )   // Modify the displayed on screen updates
    {
        // The candidate scale is tested before it is applied, so a step that would reach 0.15 or
        // below, or go above 2.0, is ignored rather than clamped; amount 0 just re-applies the
        // current scale.
        if ( ( scale + ( amount * minor ) ) > 0.15 && ( scale + ( amount * minor ) ) <= 2.0 )
        {
            scale += (amount * minor );
            setSize( getMySize() );
            scale();
            // location holds unscaled coordinates, so the pixel position is recomputed from it
            // each time rather than from the previous pixel position.
            setLocation( (int)( location.x * scale ), (int)( location.y * scale ) );
            repaint();
        }
    }

    private void scale()
    {
        // Example: at scale 0.5 x_font becomes 36 points and online_font 4; the int cast
        // truncates, so 8 * 0.6 = 4.8 also gives 4.
        x_font = new Font( "Sans", Font.BOLD, (int) ( 72 * scale ) );
        h2 = new Font( "Sans", Font.BOLD, (int) ( 16 * scale ) );
        heading_font = new java.awt.Font( "Sans", Font.BOLD, (int) ( 12 * scale ) );
        online_font = new java.awt.Font( "Sans", Font.BOLD, (int) ( 8 * scale ) );
        base_font = new java.awt.Font( "Sans", Font.BOLD, (int) ( 10 * scale ) );
    }

    private void populateMembers()
    {
        // Clears every child component of this card.
        removeAll();
    }

    /**
     * Ignores obj and always reports false after scheduling a repaint, so changed fan state shows
     * on the next paint.
     */
    public boolean Revise( BaseObject obj )
    {
        repaint();
        return false;
    }

    public Dimension getMySize()
    {
        // Adds 6 pixels of width but none of height; at scale 1.0 this is 556 by 240.
        return new Dimension( (int) (size.width * scale) + 6, (int) (size.height * scale) );
    }

    public Point getMyLocation()
    {
        return getLocation();
    }

    public Point getMyCenter()
    {
        // Centre in the parent's coordinate space: the component's location plus half of its
        // scaled size.
        return new Point( getMyLocation().x + ( getMySize().width / 2 ), getMyLocation().y + ( getMySize().height / 2 ) );
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected( Boolean s )
    {
        selected = s;
    }

    public void unselectAll()
    {
        repaint();
    }

    public void selectAll()
    {
        repaint();
    }

    @Override
    public Fan getSource()
    {
        return fan_fru;
    }

    public Chassis getMyParent()
    {
        // Throws ClassCastException if the parent is not a ChassisRenderer.
        return ( (ChassisRenderer)( getParent() ) ).getSource();
    }

    public ArrayList<Port> getSelected()
    {
        // Collects the ports of child PortRenderers that report themselves selected, in child
        // order; with none selected the list is empty, never null.
        ArrayList<Port> members = new ArrayList<Port>();

        for ( int i = 0; i < getComponentCount(); i++ )
        {
            Object comp = getComponent( i );
            if ( comp instanceof PortRenderer )
            {
                if ( ( (PortRenderer) ( comp ) ).isSelected() )
                {
                    members.add( ( (PortRenderer) ( comp ) ).getSource() );
                }
            }
        }
        return members;
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        g.clipRect(g.getClipBounds().x, g.getClipBounds().y, g.getClipBounds().width, g.getClipBounds().height);
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;

        // Backdrop plate for front cards
        drawFillPlate( g2, 0.0, 0.0,size.width - 20, size.height, true );

        // When the fan is absent only the plate is drawn, with no labels or LEDs.
        if ( fan_fru.isPresent() )
        {
            // Draw status labels
            g2.setPaint( new Color( 0,0,0,255 ) );
            // Label baselines sit at 60 and 80 units; the LEDs at x 294 have their tops at 50 and
            // 72 and are 10 units across, so each LED lines up with one label.
            TextLayout layout = new TextLayout( "Fan Good" , base_font, g2.getFontRenderContext());
            layout.draw( g2, (int)(240 * scale), (int)(60 * scale) );

            g2.setPaint( new Color( 0,0,0,255 ) );
            layout = new TextLayout( "Fan Alarm" , base_font, g2.getFontRenderContext());
            layout.draw( g2, (int)(240 * scale), (int)(80 * scale) );

            // In service, the top LED beside Fan Good is lit green and the bottom one dark;
            // otherwise the top is dark, the bottom is lit yellow, and an X is added.
            if ( fan_fru.isInService() )
            {
                // Green LED
                Ellipse2D.Double green_led = new Ellipse2D.Double( (int)( 294 * scale ), (int)(50 * scale), (10) * scale, (10) * scale );
                g2.setPaint( new Color( 0, 255, 0, 255 ) );
                g2.fill( green_led );

                // Black LED
                Ellipse2D.Double black_led = new Ellipse2D.Double( (int)( 294 * scale ), (int)(72 * scale), (10) * scale, (10) * scale );
                g2.setPaint( new Color( 0, 0, 0, 255 ) );
                g2.fill( black_led );
            }
            else
            {
                // Black LED
                Ellipse2D.Double black_led = new Ellipse2D.Double( (int)( 294 * scale ), (int)(50 * scale), (10) * scale, (10) * scale );
                g2.setPaint( new Color( 0, 0, 0, 255 ) );
                g2.fill( black_led );

                // Yellow LED
                Ellipse2D.Double yellow_led = new Ellipse2D.Double( (int)( 294 * scale ), (int)(72 * scale), (10) * scale, (10) * scale );
                g2.setPaint( new Color( 245, 206, 49, 255 ) );
                g2.fill( yellow_led );

                // Draw X
                layout = new TextLayout( "X", x_font, g2.getFontRenderContext());
                // Drawn after the labels and LEDs so the X lies on top of them.
                g2.setPaint( new Color( 200,0,0,255 ) );
                layout.draw( g2, (int)( 255 * scale), (int)(93 * scale) );
            }
        }
    }

    /**
     * Draws a rounded rectangle from logical units with 20-unit corner arcs: first a black copy
     * offset 2 units right and down as a shadow, then the gradient plate over it, then the
     * outline. With decorate set, 10-unit bands are added along the top and bottom edges.
     */
    private void drawFillPlate( Graphics2D g2, double x, double y, double w, double h, boolean decorate )
    {
        RoundRectangle2D shadow = new RoundRectangle2D.Float( (float)( ( x + 2.0 ) * scale ), (float)( ( y + 2.0 ) * scale ), (float)( w * scale ), (float)( h * scale ), (float)(20.0 * scale), (float)(20.0 * scale) );
        g2.setPaint( new Color( 0,0,0,255 ) );
        g2.fill( shadow );
        RoundRectangle2D plate = new RoundRectangle2D.Float( (float)(x * scale), (float)(y * scale), (float)(w * scale), (float)(h * scale), (float)(20.0 * scale), (float)(20.0 * scale) );

        // The gradient is centred at the top-left corner. getWidth() is already in scaled pixels,
        // so it is not scaled again. At scale 0.5, 281 / 1.4 ≈ 200 pixels. Past that
        // radius, NO_CYCLE repeats the last colour.
        Paint plate_paint = new RadialGradientPaint( new Point2D.Double( 0, 0 ), getWidth() / 1.4f, new Point2D.Double( 0, 0 ), new float[] { 0.0f, 0.5f, 1.0f }, new Color[] { new Color( 250, 250, 250, 255 ), new Color( 220, 220, 220, 255 ), new Color( 240, 240, 240, 255 ) }, MultipleGradientPaint.CycleMethod.NO_CYCLE);

        g2.setPaint( plate_paint );
        g2.fill( plate );
        // Outline colour is base_selected when selected, else base_highlight while the pointer is
        // over the card, else black.
        g2.setPaint( selected ? base_selected : ( highlight ? base_highlight : new Color( 0,0,0,255 ) ) );
        g2.draw( plate );

        // Draw accent bands
        if ( decorate )
        {
            // The top band starts 2 units above y, so with y at 0 its upper 2 units fall outside
            // the component and only 8 show.
            RoundRectangle2D top_band = new RoundRectangle2D.Float( (float)(x * scale), (float)( ( y - 2.0 ) * scale ), (float)(w * scale), (float)(10.0 * scale), (float)(0.0 * scale), (float)(0 * scale) );
            // Same centre and radius as the plate gradient, but REFLECT makes the colours run back
            // and forth past the radius instead of holding the last one.
            Paint band_paint = new RadialGradientPaint( new Point2D.Double( 0, 0 ), getWidth() / 1.4f, new Point2D.Double( 0, 0 ), new float[] { 0.0f, 0.5f, 1.0f }, new Color[] { new Color( 240, 240, 240, 255 ), new Color( 200, 200, 200, 255 ), new Color( 210, 210, 210, 255 ) }, MultipleGradientPaint.CycleMethod.REFLECT );
            g2.setPaint( band_paint );
            g2.fill( top_band );

            // The bottom band ends exactly at the plate's lower edge, y + h.
            RoundRectangle2D bottom_band = new RoundRectangle2D.Float( (float)(x * scale), (float)( ( y + h - 10.0 ) * scale ), (float)(w * scale), (float)(10.0 * scale), (float)(0.0 * scale), (float)(0 * scale) );
            g2.fill( bottom_band );

            // Light grey outlines are drawn after both fills so neither band's fill covers a
            // border.
            g2.setPaint( Color.LIGHT_GRAY );
            g2.draw( top_band );
            g2.draw( bottom_band );
        }
    }

    /**
     * Draws a 7-unit round light with a black copy offset 1 unit right and down as its shadow; x
     * and y are logical units.
     */
    private void drawIndicator( Graphics2D g2, Color c, int x, int y )
    {
        Ellipse2D.Double shadow = new Ellipse2D.Double( ( x + 1 ) * scale, ( y + 1 ) * scale, 7 * scale, 7 * scale );
        g2.setPaint( new Color( 0, 0, 0, 255 ) );
        g2.fill( shadow );

        Ellipse2D.Double indicator = new Ellipse2D.Double( x * scale, y * scale, 7 * scale, 7 * scale );
        g2.setPaint( c );
        g2.fill( indicator );
    }

    /**
     * Draws a 15-unit grey disc with a 1-unit shadow and a black cross whose arms run from 4 to 13
     * units and cross at 8.
     */
    private void drawBolt( Graphics2D g2, int x, int y )
    {
        Ellipse2D.Double shadow = new Ellipse2D.Double( ( x + 1 ) * scale, ( y + 1 ) * scale, (15) * scale, (15) * scale );
        g2.setPaint( new Color( 0, 0, 0, 255 ) );
        g2.fill( shadow );

        Ellipse2D.Double body = new Ellipse2D.Double( x * scale, y * scale, (15) * scale, (15) * scale );
        g2.setPaint( new Color( 200, 200, 200, 255 ) );
        g2.fill( body );

        g2.setPaint( new Color( 0, 0, 0, 255 ) );
        // Vertical Bolt
        g2.drawLine( (int)( ( x + 8 ) * scale ), (int)( ( y + 4 ) * scale ), (int)( ( x + 8 ) * scale ), (int)( ( y + 13 ) * scale ) );
        // Horizontal Bolt
        g2.drawLine( (int)( ( x + 4 ) * scale ), (int)( ( y + 8 ) * scale ), (int)( ( x + 13 ) * scale ), (int)( ( y + 8 ) * scale ) );
    }

    /**
     * Centres text horizontally on logical x c: the width is measured in online_font, which is
     * already scaled, so it is subtracted in pixels after c is scaled; y is the baseline in
     * logical units.
     */
    private void drawLabel( Graphics2D g2, Color color, int c, int y, String text )
    {
        FontMetrics metrics = new FontMetrics( online_font ) {};
        Rectangle2D bounds = metrics.getStringBounds( text, g2 );
        float x = (float)( ( c * scale) - ( bounds.getWidth() / 2.0 ) );

        // draw the name
        g2.setPaint( color );
        TextLayout layout = new TextLayout( text, online_font, g2.getFontRenderContext() );
        layout.draw( g2, x, (float)( y * scale ) );
    }

    /**
     * Right button: a card not yet selected first clears the rest of the chassis, then becomes
     * selected. Any other button clears the chassis, then a single click toggles the card while a
     * double click sets it. So the second event of a double click leaves the card selected instead
     * of toggling it back.
     */
    public void mouseClicked( MouseEvent e )
    {
        unselectAll();
        if ( ( e.getModifiers() & InputEvent.BUTTON3_MASK ) == InputEvent.BUTTON3_MASK )
        {
            if ( !selected )
            {
                (( ChassisRenderer )getParent() ).unselectAll();
            }
            selected = true;
            repaint();
        }
        else
        {
            // unselect all other Components of this same type
            (( ChassisRenderer )getParent() ).unselectAll();

            if ( e.getClickCount() == 2 )
            {
                selected = true;
            }
            else
            {
                selected = !selected;
                repaint();
            }
        }
        e.consume();
    }

    public void mousePressed( MouseEvent e )
    {
    }

    public void mouseReleased( MouseEvent e )
    {
    }

    public void mouseEntered( MouseEvent e )
    {
        // highlight only colours the outline while the card is unselected.
        highlight = true;
        repaint();
        e.consume();
    }

    public void mouseExited( MouseEvent e )
    {
        highlight = false;
        repaint();
        e.consume();
    }

    public void mouseDragged( MouseEvent e )
    {
    }

    public void mouseMoved( MouseEvent e )
    {
    }

    public void keyTyped( KeyEvent e )
    {
        // Acts only while the global ctrl flag is set, and only on an upper-case 'A' character;
        // keyPressed handles the same shortcut by key code.
        if ( GlobalVar.ctrl_down )
        {
            switch ( e.getKeyChar() )
            {
            case 'A':
                selectAll();
                break;
            default:
            }
        }
    }

    public void keyPressed( KeyEvent e )
    {
        // ctrl is checked before alt, so a press with both flags set is handled as ctrl; ctrl+A is
        // the only key with an action here.
        if ( GlobalVar.ctrl_down )
        {
            switch ( e.getKeyCode() )
            {
            case KeyEvent.VK_A:
                selectAll();
                break;
            default:
            }
        }
        else if ( GlobalVar.alt_down )
        {
            switch ( e.getKeyCode() )
            {
            default:
            }
        }
        else
        {
            // key alone - no modifiers
            ArrayList<Port> selected_members = getSelected();

            switch ( e.getKeyCode() )
            {
            case KeyEvent.VK_DELETE:
                if ( selected_members.size() > 0 )
                {
                }
                break;
            default:
            }
        }
    }

    public void keyReleased( KeyEvent e )
    {
    }
}
