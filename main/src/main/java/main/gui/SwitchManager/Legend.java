/*
 * Paints a fixed 75 by 220 pixel key for port colours. It draws a grey frame, a gradient panel, a
 * lighter body plate below the title, a "Port" heading with a divider, and five colour chips with
 * centred captions. Nothing here reads a scale factor, so the legend keeps its pixel size whatever
 * zoom other components use.
 */
package main.gui.SwitchManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.Point;
import java.awt.RadialGradientPaint;
import java.awt.font.TextLayout;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;

public class Legend extends JComponent
{
    /**
     * Chip colours used by paintComponent; none of the bp_state colours appear in the painted key.
     */
    private Color selected_color = new Color( 255, 128, 0, 255 );
    private Color connected_color = new Color( 0, 255, 0, 255 );
    private Color conflicted_color = new Color( 255, 242, 0, 255 );
    private Color xsl_associated_color = new Color( 0, 0, 255, 255 );
    private Color alarm_color = new Color( 255, 0, 0, 255 );
    private Color bp_state_normal_color = new Color( 0, 255, 0, 255 );
    private Color bp_state_deg_color = new Color( 255, 128, 0, 255 );
    private Color bp_state_fail_color = new Color( 255, 0, 0, 255 );

    /**
     * online_font captions the chips, h1_font draws the title and h2_font the section heading.
     */
    Font online_font = new Font( "Sans", Font.BOLD, 10 );
    Font h1_font = new Font( "Sans", Font.BOLD, 14 );
    Font h2_font = new Font( "Sans", Font.BOLD, 11 );

    Legend( Point loc )
    {
        super();
        setLocation( loc );
        // The size is fixed, and every coordinate in paintComponent assumes this 75 by 220 area.
        setSize( 75, 220 );
    }

    @Override
    protected void paintComponent( Graphics g )
    {
        if ( isVisible() )
        {
            Graphics2D g2 = ( Graphics2D ) g;

            // Draw a frame
            RoundRectangle2D border = new RoundRectangle2D.Double( 0, 0, getSize().width - 3, getSize().height - 3, 0, 0 );
            g2.setPaint( new Color( 100, 100, 100, 255 ) );
            g2.fill( border );

            // Inset 2 pixels from the frame with 5-pixel corners, so a thin rim of the darker
            // frame stays visible around it.
            RoundRectangle2D panel = new RoundRectangle2D.Double( 2, 2, getSize().width - 7, getSize().height - 7, 5, 5 );
            // Centred on the middle of the component with radius width / 0.4, which is 187.5
            // pixels at width 75, so only the inner part of the colour ramp falls inside the
            // legend.
            Paint panel_paint = new RadialGradientPaint( new Point2D.Double( getWidth() / 2.0, getHeight() / 2.0 ), getWidth() / 0.4f, new Point2D.Double( 0, 0 ), new float[] { 0.0f, 0.5f, 1.0f }, new Color[] { new Color( 140, 140, 140, 255 ), new Color( 128, 128, 128, 255 ), new Color( 135, 135, 135, 255 ) }, MultipleGradientPaint.CycleMethod.REFLECT );
            g2.setPaint( panel_paint );
            g2.fill( panel );
            g2.setPaint( new Color( 0, 0, 0, 255 ) );
            g2.draw( panel );

            // Starts at y 30, below the title, and ends 10 pixels above the bottom edge.
            RoundRectangle2D body_plate = new RoundRectangle2D.Double( 6, 30, getSize().width - 15, getSize().height - 40, 5, 5 );
            Paint body_paint = new RadialGradientPaint( new Point2D.Double( 0, 0 ), getWidth() / 0.4f, new Point2D.Double( getWidth() / 3.0, getHeight() / 3.0 ), new float[] { 0.0f, 0.5f, 1.0f }, new Color[] { new Color( 250, 250, 250, 255 ), new Color( 235, 235, 235, 255 ), new Color( 245, 245, 245, 255 ) }, MultipleGradientPaint.CycleMethod.REFLECT );
            g2.setPaint( body_paint );
            g2.fill( body_plate );
            g2.setPaint( new Color( 0, 0, 0, 255 ) );
            g2.draw( body_plate );

            // Draw legend title
            g2.setPaint( new Color( 0, 0, 0, 255 ) );
            // The title is drawn twice, black at (9,20) and then white at (10,21), so the black
            // copy shows as a shadow to the upper left.
            TextLayout layout = new TextLayout( "Legend", h1_font, g2.getFontRenderContext() );
            layout.draw( g2, 9, 20 );
            g2.setPaint( new Color( 255, 255, 255, 255 ) );
            layout.draw( g2, 10, 21 );

            // Draw first section heading
            g2.setPaint( new Color( 80, 80, 80, 255 ) );
            TextLayout port_text = new TextLayout( "Port", h2_font, g2.getFontRenderContext() );
            port_text.draw( g2, 27, 50 );

            Rectangle2D divider = new Rectangle2D.Double( 10, 55, 53, 2 );
            g2.setPaint( new Color( 80, 80, 80, 255 ) );
            g2.fill( divider );
            
            // Chips are 30 pixels apart; each caption's baseline lies 20 pixels below its chip's
            // top, so "Selected" sits at 82, just above the next chip at 92.
            drawColorChip( g2, 20, 62, 30, 10, selected_color, "Selected" );
            drawColorChip( g2, 20, 92, 30, 10, connected_color, "Connected" );
            drawColorChip( g2, 20, 122, 30, 10, conflicted_color, "Conflict" );
            drawColorChip( g2, 20, 152, 30, 10, xsl_associated_color, "XSL" );
            drawColorChip( g2, 20, 182, 30, 10, alarm_color, "Alarmed" );
        }
    }
    
    /**
     * Draws a rounded chip over a black shadow offset 1 pixel, then centres the caption under it
     * by reusing x as the caption's left edge: the chip centre minus half the text width. Example:
     * x 20 and w 30 give a centre of 35, so a caption 40 pixels wide starts at 15.
     */
    private void drawColorChip( Graphics2D g2, int x, int y, int w, int h, Color chip_color, String text )
    {
        RoundRectangle2D shadow = new RoundRectangle2D.Double( x + 1, y + 1, w, h, 3, 3 );
        g2.setPaint( new Color( 0, 0, 0, 255 ) );
        g2.fill( shadow );
        
        RoundRectangle2D chip = new RoundRectangle2D.Double( x, y, w, h, 3, 3 );
        g2.setPaint( chip_color );
        g2.fill( chip );
        
        FontMetrics metrics = new FontMetrics( online_font ) {};
        Rectangle2D bounds = metrics.getStringBounds( text, g2 );
        x = ( int ) ( ( x + ( w / 2 ) ) - ( bounds.getWidth() / 2 ) );

        // draw the name
        g2.setPaint( new Color( 0, 0, 0, 255 ) );        
        TextLayout layout = new TextLayout( text, online_font, g2.getFontRenderContext() );
        layout.draw( g2, x, y + h + 10 );
    }
}
