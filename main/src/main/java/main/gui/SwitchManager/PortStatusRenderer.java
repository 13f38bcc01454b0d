/*
 * Draws one port as a small zoomable Swing component: a light grey rounded box holding two opposed
 * black triangles, with the port's text as tooltip. Size and location are stored unscaled and
 * multiplied by the current scale when laid out or painted, so adjustScale is the call that
 * resizes and moves the component after a zoom change. Mouse entry sets the highlight flag and,
 * under a BladeRenderer parent, passes the event to it before repainting.
 */
package main.gui.SwitchManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;

import main.gui.Common.ColorClass;

import project.api.data.Port;

public class PortStatusRenderer extends JComponent implements MouseListener, MouseMotionListener {
	private Port port = null;
	
	
	/**
	 * Unscaled drawing size and position; every on-screen value is derived from these times scale.
	 */
	private Dimension size = new Dimension();
	private Point location = new Point();
	private double scale = 1.0;
	/**
	 * Zoom step per unit of adjustScale, so amount 5 moves scale 1.0 to 1.05.
	 */
	private double minor = 0.01;
	
	private Color base = new Color(210,210,210,255);
	private Color base_selected;
	private Color base_highlight;
	Color selected_color = new Color(255, 128, 0, 200);
	
	private boolean selected = false;
	private boolean highlight = false;
	
	PortStatusRenderer(Port p, Point point, double s) {
		port = p;
		scale = s;
		
		size.width = 21;
		size.height = 10;
		
		location.x = point.x;
		location.y = point.y;
		
		setLocation((int)(location.x * scale), (int)(location.y * scale));
		setSize(getMySize());
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
		
		this.setToolTipText(port.toString());
		setColors();
		// Amount zero re-applies the current scale, which sizes the component when it is in range.
		adjustScale(0);
	}
	
	private void setColors() {
		base_highlight = ColorClass.brighten(base, 40);
		base_selected = ColorClass.ghost(ColorClass.brighten(selected_color,60), 30);
	}
	
	public void setScale(double sc) {
		scale = sc;
		scale();
	}
	
	public void adjustScale(int amount) {
		// The new scale must stay above 0.15 and at most 2.0; otherwise nothing changes, e.g.
		// amount -90 from 1.0 gives 0.1 and is ignored.
		if (!(scale + amount * minor > 0.15 && scale + amount * minor <= 2.0))
			return;
		scale += amount * minor;
		this.setSize(getMySize());
		scale();
		
		this.setLocation((int)(location.x*scale), (int)(location.y*scale));
		repaint();
	}
	
	private void scale() {
	}
	
	public Dimension getMySize() {
		// Adds a 6-unit margin before scaling: 27x16 at scale 1.0, 54x32 at 2.0.
		return new Dimension((int)((size.width + 6) * scale), (int)((size.height + 6) * scale));
	}
	
	public Point getMyLocation() {
		return this.getLocation();
	}
	
	public Point getMyCenter() {
		return new Point(this.getMyLocation().x + this.getMySize().width / 2, this.getMyLocation().y + this.getMySize().height / 2);
	}
	
	protected void paintComponent(Graphics g) {
		g.clipRect(g.getClipBounds().x, g.getClipBounds().y, g.getClipBounds().width, g.getClipBounds().height);
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		
		// Corner arc is truncated to int, so below scale 1.0 it becomes 0 and corners are square.
		RoundRectangle2D r2 =  new RoundRectangle2D.Float(0, 0, (int)(size.width * scale), (int)(size.height * scale), (int)(1 * scale), (int)(1 * scale));
		
		
		g2.setPaint(new Color(200, 200, 200, 255));
		g2.fill(r2);
		
		g2.setPaint(new Color(0, 0, 0, 255));
		g2.fill(drawTriangle(true));
		
		g2.setPaint(new Color(0, 0, 0, 255));
		g2.fill(drawTriangle(false));
	}
	
	/**
	 * At scale 1.0 the up triangle is (6,1),(12,9),(0,9) and the down one (9,1),(20,1),(15,9),
	 * filling the left and right of the box.
	 */
	private GeneralPath drawTriangle(boolean up) {
		GeneralPath triangle = new GeneralPath();
		if (up) {
			triangle.moveTo((double)size.width*scale/3 - 1, 1);
			triangle.lineTo((double)size.width*scale*2/3 - 2, (double)size.height*scale - 1);
			triangle.lineTo(0, (double)size.height*scale - 1);
		} else {
			triangle.moveTo((double)size.width*scale/3 + 2, 1);
			triangle.lineTo((double)size.width*scale - 1, 1);
			triangle.lineTo((double)size.width*scale*2/3 + 1, (double)size.height*scale - 1);
		}
		triangle.closePath();
		return triangle;
	}
	
	public void mouseClicked(MouseEvent e) {}
	
	public void mousePressed(MouseEvent e) {}
	
	public void mouseReleased(MouseEvent e) {}
	
	public void mouseEntered(MouseEvent e) {
		highlight = true;
		// The parent gets the event before this one is consumed.
		if (this.getParent() instanceof BladeRenderer) {
			((BladeRenderer) this.getParent()).doCXPCleanup(e);
		}
		repaint();
		e.consume();
	}
	
	public void mouseExited(MouseEvent e) {}
	
	public void mouseDragged(MouseEvent e) {}
	
	public void mouseMoved(MouseEvent e) {}
}
