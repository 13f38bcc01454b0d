/*
 * Draws one backplane link as a filled outline inside a chassis view, colored by its state and
 * alarms, and handles hover, selection and the right-click menu. The constructor fixes an unscaled
 * 100x310 box, then scales its size and location. Each paint rebuilds the outline from the current
 * scale and keeps it in shape, which contains() reads for hit-testing. The mouse handlers and
 * setSelected change the highlight and selected flags that paintComponent reads, and adjustScale
 * resizes and moves the component.
 */
package main.gui.SwitchManager;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.GeneralPath;

import javax.swing.ImageIcon;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.Common.CustomPopupMenu;
import main.gui.Common.ImageClass;

import project.api.constants.XSLConstants;
import project.api.data.BackplaneState;

public class BackplaneRenderer  extends BaseComponent implements MouseListener, MouseMotionListener, KeyListener {

	private BackplaneState backplane;
	
	public BackplaneRenderer(BackplaneState bp, Point loc, double scale)
	{
		super(bp);

		this.scale = scale;
		backplane = bp;
		size.width = 100;
		size.height = 310;
		location.x = loc.x;
		location.y = loc.y;
		

		Dimension d = getMySize();

		setSize(d);
		setLocation((int)(location.x*scale), (int)(location.y*scale));

		this.repaint();
		

		this.addMouseListener(this);
		this.addMouseMotionListener(this);
	}
	
	/**
	 * Returns false until the first paint builds shape, so mouse events only reach points inside
	 * the drawn outline.
	 */
	public boolean contains(int x, int y)
	{
		if (shape == null) {
			return false;
		}
		return shape.contains(x, y);
	}
	
	/**
	 * Builds a closed outline: a top bar of length arrow_w, a vertical stem of width w, and a
	 * bottom bar. swap 1 puts the arrowhead on the top bar and swap 0 puts it on the bottom bar.
	 * It also stores the path in the shape field.
	 */
	private GeneralPath drawAnglePath(double x, double y, double w, double h, double arrow_w, int swap) {
	
	    shape = new GeneralPath();
		shape.moveTo(x, y);
		shape.lineTo(x + arrow_w, y);
		if (1 == swap) {
			shape.lineTo(x+arrow_w, y-w);
			shape.lineTo(x+arrow_w+2.0*w, y+w/2.0);
			shape.lineTo(x+arrow_w, y + 2.0 * w);
		}
		shape.lineTo(x + arrow_w, y+w);
		shape.lineTo(x+w, y+w);
		shape.lineTo(x+w, y+h-w);
		shape.lineTo(x+arrow_w, y+h-w);
		if (0 == swap) {
			shape.lineTo(x+arrow_w, y+h-2.0*w);
			shape.lineTo(x+arrow_w+2.0*w, y+h-w/2.0);
			shape.lineTo(x+arrow_w, y+h+w);
		}
		shape.lineTo(x+arrow_w, y+h);
		shape.lineTo(x, y+h);
		shape.lineTo(x, y);
		
		return shape;
	}
	
	/**
	 * Builds a vertical bar of width w from y to y+h. Its top is an arrowhead when swap is 1 and a
	 * shallow curved cap otherwise, and the bottom mirrors this, so the arrow marks the to end.
	 */
	private GeneralPath drawStraightPath(double x, double y, double w, double h, int swap)
	{
		GeneralPath shape = new GeneralPath();
		shape.moveTo(x, y+2.0*w);
		
	if (1 == swap) {
			shape.lineTo(x-w, y+2.0*w+w/2.0);
			shape.lineTo(x+w/2.0, y);
			shape.lineTo(x+2.0*w, y+2.0*w+w/2.0);
		} else {
			shape.lineTo(x, y+5);
			shape.curveTo(x+w/2.0, y+5-w/3.0, x+w/2.0, y+5-w/3.0, x+w, y+5);
		}
		
		shape.lineTo(x+w, y + 2.0*w);
		shape.lineTo(x+w, y + h - 2.0*w);
		
		if (0 == swap) {
			shape.lineTo(x+2.0*w, y+h-2.0*w-w/2.0);
			shape.lineTo(x+w/2.0, y+h);
			shape.lineTo(x-w, y+h-2.0*w-w/2.0);
		} else {
			shape.lineTo(x+w, y+h-5);
			shape.curveTo(x+w/2.0, y+h-5+w/3.0, x+w/2.0, y+h-5+w/3.0, x, y+h-5);
		}
		
		shape.lineTo(x, y+h-2.0*w);
		shape.lineTo(x, y+2.0*w);
		
		return shape;
	}
	
	// backplane line with an angle
	private GeneralPath getAnglePath(int w1, int w2, int w3, BackplaneState bp) {
	
	    int to_idx = bp.getToIdx();
	    int from_idx = bp.getFromIdx(); 
	    int swap = 0;
	    
	    // Orders the ends so that from_idx is the lower index. swap records that the link runs
	    // toward the lower index, which puts the arrowhead at the top.
	    if (to_idx < from_idx) {
			from_idx = bp.getToIdx();
			to_idx = bp.getFromIdx();
			swap = 1;
		}
		
		// Span 1 gives levels 1 and span 2 gives levels 0. Equal indices give levels 2.
		int levels = 2 - (to_idx - from_idx);
		
		int adjust = (levels*2) + swap;
		
		// l is the horizontal inset. For example, with w1=8, w2=12, levels 1 and swap 0, adjust is
		// 2 and l is 40.
		int l = adjust * (w1 + w2);
		
		int w = w1;
		double x = w2 + l + levels*w3;
		// With the paint widths (8, 12, 8) and levels 0, swap 0: l is 0, h is 310-16=294, y is 8
		// and x is 12.
		double h = (size.height - 2*w - 2*l - levels*w2)/(1 + levels) - levels*swap*(w1 + w2) - 1.5*w3*levels;
		double y = w + l + from_idx*h + from_idx*w2 + 2*from_idx*levels*swap*(w1+w2) + w3*levels*(1+from_idx);
		
		x *= scale;
		y *= scale;
		w = (int)(w * scale);
		h *= scale;
		
		// Sets the bar length so the arrow tip stays within the component's scaled width. In the
		// example above it is 100-12-16=72.
		double arrow_w = size.width * scale - x - 2 * w;
		
		return drawAnglePath(x, y, w, h, arrow_w, swap);
	}
	
	private GeneralPath getHybridPath(int w1, int w2, int w3, BackplaneState bp) {
	
	    int to_idx = bp.getToIdx();
	    int from_idx = bp.getFromIdx(); 
	    int swap = 0;
	    
	    if (to_idx < from_idx) {
			from_idx = bp.getToIdx();
			to_idx = bp.getFromIdx();
			swap = 1;
		}
		
		int levels = 2 - (to_idx - from_idx);
		
		int adjust = (levels*2) + swap;
		
		int l = adjust * (w1 + w2);
		
		int w = w1;
		double x = w2 + l + levels*w3;
		double h;
		double y;
		
		// Only a span of 2 uses the angle-path spacing. Levels 1 and 2 use spacing that adds w3 to
		// each inset.
		if (levels == 0) {
		
			h = (size.height - 2*w - 2*l - levels*w2)/(1 + levels) - levels*swap*(w1 + w2) - 1.5*w3*levels;
			y = w + l + from_idx*h + from_idx*w2 + 2*from_idx*levels*swap*(w1+w2) + w3*levels*(1+from_idx);
			
		} else {
		
			l = (levels*2)*(w1 + w2 + w3);
			h = (size.height - 2*w - w3 - 2*l)/(1 + levels);
			y = w + l + from_idx*(w3+h+w2);
			
		}
		
		x *= scale;
		y *= scale;
		w = (int)(w * scale);
		h *= scale;
		
		double arrow_w = size.width * scale - x - 2 * w;
		
		// A span of 1 is drawn as a straight bar. Every other span gets the angled shape.
		if (levels == 1) {
			return drawStraightPath(x, y, w, h, swap);
		}
		
		return drawAnglePath(x, y, w, h, arrow_w, swap);
	}
	
	// straight vertical backplane line between its two ends
	private GeneralPath getStraightPath(int w1, int w2, int w3, BackplaneState bp) {
	
	    int to_idx = bp.getToIdx();
	    int from_idx = bp.getFromIdx(); 
	    int swap = 0;
	    
	    if (to_idx < from_idx) {
			from_idx = bp.getToIdx();
			to_idx = bp.getFromIdx();
			swap = 1;
		}
		
		int levels = 2 - (to_idx - from_idx);
		
		int adjust = (levels*2) + swap;		
		int l = adjust * (w1 + w2);
		
		double w = w1;
		double x = w2 + l + levels*w3;
		// Worked example at scale 1 with widths 8, 12, 8 and span 1: h is (310-16-32)/2=131, y is
		// from_idx*163, and x is 60, or 80 when swap is 1.
		double h = (size.height - 2.0*w - (2*w2+w3)*levels)/(1 + levels);
		double y = from_idx * (2*w2 + w3 + h);
		
		x *= scale;
		y *= scale;
		w *= scale;
		h *= scale;
		
		return drawStraightPath(x, y, w, h, swap);
	}
	
	protected void paintComponent(Graphics g) {
	
		if (backplane == null) {return;}
	
		Color selected_color = new Color(200, 200, 200, 200);
		
		Color color = null;
	
	    // Failure or a live congestion alarm gives red, and degraded or a threshold alarm gives
	    // orange. Normal gives green, and any other state gives gray. Hovering selects the
	    // brighter shade.
	    if (backplane.getState() == XSLConstants.XSL_TRUNK_STATE_FAILED || backplane.getTrunkState().isLiveCongestionAlarmState()) {
			if (highlight) {
				color = new Color(255, 0, 0, 255);
			}
			else {
				color = new Color(191, 0, 0, 255);
			}
		} else if (backplane.getState() == XSLConstants.XSL_TRUNK_STATE_DEGRADED || backplane.getTrunkState().isLiveThresholdAlarmState()) {
			if (highlight) {
				color = new Color(255, 165, 0, 255);
			}
			else {
				color = new Color(191, 124, 0, 255);
			}
		} else if (backplane.getState() == XSLConstants.XSL_TRUNK_STATE_NORMAL) {
			if (highlight) {
				color = new Color(0, 255, 0, 255);
			}
			else {
				color = new Color(0, 191, 0, 255);
			}
		} else {
			color = new Color(155, 155, 155, 255);
		}
		
		Graphics2D g2;
		
		g2 = (Graphics2D) g;
        g2.setRenderingHint ( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
        
        // The outline is rebuilt on every paint, so it follows scale changes and contains()
        // matches what is drawn.
        shape = getStraightPath(8, 12, 8, backplane);
		g2.setPaint(color);
        g2.fill(shape);
        
        if (selected) {
        	g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
            g2.setPaint(selected_color);
            g2.draw(shape);
        } 
        
        // add the alarm icon if this backplane is in alarm
        if (backplane.isAlarmed()) {
        	ImageIcon alarm_image = GlobalImages.bladeAlarm;
        	// Centers the alarm icon on the outline's bounds, with the icon scaled to 0.66 of the
        	// component scale.
        	int x = (int)Math.round(shape.getBounds().getCenterX() - alarm_image.getIconWidth() * scale*0.66/2);
        	int y = (int)Math.round(shape.getBounds().getCenterY() - alarm_image.getIconHeight() * scale*0.66/2);
	    	g2.drawImage(ImageClass.scaleImage(alarm_image, scale*0.66), x, y, this);
        }
	}
	
	@Override
	public void mouseClicked(MouseEvent ev) {
	
		// A right click clears the other selections only if this link was not already selected. It
		// then selects this link and opens the popup when one can be built.
		if ((ev.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
			
			// unselect any selected components except self
			if (!selected) {
				((ChassisRenderer)this.getParent()).unselectAll();
			}
			
			selected = true;
			
			this.repaint();
			
			CustomPopupMenu popup = new CustomPopupMenu(ev.getSource(), this.getSource(), ev.isAltDown());
			
			if (popup.canCreate()) {
				popup.show(ev.getComponent(), ev.getX(), ev.getY());
			}
		} 
		
		else {
			// Any other click clears every selection unless the global ctrl flag is set.
			if (!GlobalVar.ctrl_down) {
				((ChassisRenderer)this.getParent()).unselectAll();
			}
			
			// A double click forces the selection on. Because its first click already toggled, the
			// pair always ends selected.
			if (ev.getClickCount() == 2) {
				selected = true;
			}
			else {
			
				selected = !selected;
				
				this.repaint();
			}
		} 
		
		ev.consume();
	}
	
	@Override
	public void mousePressed(MouseEvent ev) {}
	@Override
	public void mouseReleased(MouseEvent ev) {}
	@Override
	public void mouseEntered(MouseEvent ev) {
	
		highlight = true;
		this.repaint();
		ev.consume();
	}
	@Override
	public void mouseExited(MouseEvent ev) {
		
		highlight = false;
		this.repaint();
		ev.consume();
	}
	@Override
	public void mouseDragged(MouseEvent ev) {}
	@Override
	public void mouseMoved(MouseEvent ev) {}
	@Override
	public void keyTyped(KeyEvent ev) {}
	@Override
	public void keyPressed(KeyEvent ev) {
	
	}
	@Override
	public void keyReleased(KeyEvent ev) {}
	
	/**
	 * Each detent changes scale by minor. For example, 3 detents from 1.0 give 1.03 and a 103x319
	 * size, and negative detents shrink the component.
	 */
	public void adjustScale(int detents)
	{
		scale += detents * minor;
		Dimension d = getMySize();

		setSize (d);
		setLocation ((int)(location.x*scale), (int)(location.y*scale));

		this.repaint();
	}
	
	/**
	 * Truncates the scaled width and height to int.
	 */
	public Dimension getMySize()
	{
		int ow = size.width;

		Dimension dim;

		dim = new Dimension((int)(size.width*scale), (int)(size.height*scale));

		return dim;
	}
	
	public void setSelected(boolean selected)
	{
		this.selected = selected;
		this.repaint();
	}
	
	/**
	 * True while the pointer is over the component; set by mouseEntered and mouseExited.
	 */
	private boolean highlight = false;
	private boolean selected = false;
	/**
	 * The outline from the last paint, shared by paintComponent and contains().
	 */
	private GeneralPath shape;
}
