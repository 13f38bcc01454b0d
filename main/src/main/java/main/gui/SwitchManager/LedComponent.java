/*
 * Draws a round indicator light whose fill switches between lit_color and alt_color each time flip
 * changes. With blinking enabled, a java.util.Timer inverts flip and repaints every second from
 * its own background thread, starting at once. setSolidOn, setSolidOff and setBlinking only change
 * the two colours, so a solid light is one whose two colours match.
 */
package main.gui.SwitchManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Ellipse2D;
import java.util.Timer;
import java.util.TimerTask;

public class LedComponent extends BaseComponent
{
    /**
     * The colour given at construction; setSolidOn and setBlinking copy it back into lit_color
     * after setSolidOff has replaced it with black.
     */
    private Color color = new Color( 0, 255, 0, 255 );
    private Color lit_color = new Color( 0, 255, 0, 255 );
    private Color alt_color = new Color( 0, 0, 0, 255 );
    private boolean flip = false;

    private Timer timer = null;
    private long one_second_delay = 1000;
    private long five_second_delay = 1000 * 3;

    /**
     * Once this is null, the timer task cancels itself on its next run instead of repainting.
     */
    Object ref = null;
    
    public static final int LED_OFF = 1;
    public static final int LED_BLINK = 2;
    public static final int LED_SOLID = 3;

    /**
     * Same as the six-argument constructor with blinking on.
     */
    LedComponent( Point location, Dimension size, double initial_scale, Color led_color, Object reference )
    {
        super( null );
        init( location, size, initial_scale, led_color, reference, true );
    }
    
    LedComponent( Point location, Dimension size, double initial_scale, Color led_color, Object reference, boolean blink )
    {
        super( null );
        init( location, size, initial_scale, led_color, reference, blink );
    }

    private void init( Point location, Dimension size, double initial_scale, Color led_color, Object reference, boolean blink )
    {
        ref = reference;
        color = led_color;
        lit_color = led_color;
        // Keeps the caller's Point and Dimension objects themselves, so later changes to them
        // affect the next resize or repaint.
        this.location = location;
        this.size = size;
        scale = initial_scale;
        setLocation( ( int )( location.x * scale ), ( int )( location.y * scale ) );
        setSize( getMySize() );

        if ( blink )
        {
            timer = new Timer();
            // Delay 0 runs the first flip immediately; each phase then lasts one second, making a
            // full on-off cycle two seconds.
            timer.schedule( new Task(), 0, one_second_delay );
        }
    }

    @Override
    protected void paintComponent( Graphics g )
    {
        Graphics2D g2 = ( Graphics2D ) g;
        // Diameter is size minus 2 units times scale, offset 1 pixel; for example, size 10 by 10
        // at scale 1.0 gives an 8-pixel circle in the 16 by 10 component from getMySize.
        Ellipse2D.Double body = new Ellipse2D.Double( 1, 1, ( size.width - 2 ) * scale, (size.height - 2 ) * scale );
        g2.setPaint( flip ? lit_color : alt_color );
        g2.fill( body );
        g2.setColor( Color.gray );
        g2.draw( body );
    }

    public void StopTimer()
    {
        // The null check makes repeated calls harmless; cancelling stops the Timer's scheduled
        // flips.
        if ( timer != null )
        {
            timer.cancel();
            timer = null;
        }
    }
    
    public void setSolidOn ()
    {
        lit_color = color;
        alt_color = color;
        repaint();
    }
    
    public void setSolidOff()
    {
        lit_color = Color.BLACK;
        alt_color = Color.BLACK;
        repaint();
    }
    
    public void setBlinking()
    {
        lit_color = color;
        alt_color = Color.BLACK;
        repaint();
    }
    
    public void adjustScale( int amount )   // Modify the displayed on screen updates
    {
        if ( ( scale + ( amount * minor ) ) > 0.15 && ( scale + ( amount * minor ) ) <= 2.0 )
        {
            scale += (amount * minor );
            setSize( getMySize() );
            setLocation( (int)( location.x * scale ), (int)( location.y * scale ) );
            repaint();
        }
    }

    public Dimension getMySize()
    {
        return new Dimension( ( int ) ( size.width * scale ) + 6, ( int ) ( size.height * scale ) );
    }

    class Task extends TimerTask
    {
        public void run()
        {
            // flip is inverted before ref is checked, so the final run still changes the state but
            // does not repaint.
            flip = !flip;
            if ( ref == null )
            {
                cancel();
            }
            else
            {
                repaint();
            }
        }
    }
}
