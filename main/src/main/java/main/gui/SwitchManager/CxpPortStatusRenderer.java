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

/*
 * A renderer for the status of a CXP-Interface port on a PIM.
 */

public class CxpPortStatusRenderer extends JComponent 
{
	// this contains all the data used by the PortRenderers and Subport Renderers
	private ArrayList<Port> ports = null;

	// attributes of the PIM object itself
	private java.awt.Dimension size = new Dimension();
	private java.awt.Point location = new Point();
	private double scale = 1;
	private double minor = 0.01;  // incremental scaling
	
	// colors for the background of the SCM object itself
	private Color base = new java.awt.Color(210, 210, 210, 255);
	private Color base_selected;
	private Color base_highlight; 
	
	Color selected_color = new java.awt.Color(255, 128, 0, 200);
	
	//////////// attributes of the component itself /////////////////////////////
	private boolean selected = false;
	private boolean highlight = false;
	//////////// end attributes of the component itself /////////////////////////

	// for the component holders that contain stuff
	CxpPortStatusRenderer(ArrayList<Port> b, Point point, double s) {
		ports = b;
		scale = s;

		// Unscaled drawing area is 57 x 15. getMySize adds 6 to each side, giving a component of
		// 63 x 21 at scale 1.
		size.width = 19 * 3;
		size.height = 15;
		
		location.x = point.x;
		location.y = point.y;

		setLocation((int) (location.x * scale), (int) (location.y * scale));
		setSize(getMySize());
		// The tooltip comes from the last port, so the list must not be empty.
		setToolTipText(ports.get(ports.size() - 1).toString());

		setColors();

		adjustScale(0);
	}

	// Set the background colors of the object (to reflect any selections, highlight, etc.)
	private void setColors() {
		base_highlight = ColorClass.brighten(base, 40); 
		base_selected = ColorClass.ghost(ColorClass.brighten(selected_color, 60), 30);
	}

	// Set the scaling factor for the object and reset the objects size and position
	public void setScale(double sc) {
		this.scale = sc;	
		scale();
	}
	
	// forces the adjustment of the scaling for this component
	public void adjustScale(int amount) {
		// With minor 0.01, amount 10 changes the scale by 0.1, and the result must stay in (0.15,
		// 2.0].
		if (scale + (amount * minor) > 0.15 && scale + (amount * minor) <= 2.0) {
			scale += amount * minor;
			
			this.setSize(getMySize());
			scale();
			this.setLocation((int) (location.x * scale), (int) (location.y * scale));
					
			this.repaint();
		}
	}
	
	// performs an exact scaling operation on this component
	// based on the previous scaling factor
	private void scale() {}
	
	// size of cmp
	public Dimension getMySize() {
		return new Dimension((int)((size.width + 6) * scale), (int)((size.height + 6) * scale));
	}
	
	// location of cmp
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
		
		java.awt.geom.RoundRectangle2D r2 = new java.awt.geom.RoundRectangle2D.Float(0 , 0, (int)(this.size.width * scale), (int)(this.size.height * scale), (int)(1 * scale), (int)(1 * scale));
		g2.setPaint(new java.awt.Color(200, 200, 200, 255));
		g2.fill(r2);

		g2.setPaint(new java.awt.Color(0, 0, 0, 255));
		g2.fill(drawTriangle(true));
		
		int j = 10;
		// Ports are drawn in pairs: even indices in the upper row at y = 4, odd ones in the lower
		// row at y = 8. x moves on by 9 after each odd index, so 6 ports give columns at 10, 19
		// and 28.
		for (int i = 0; i < ports.size(); i++) {
			g2.setPaint(new java.awt.Color(0, 0, 0, 255));
			
			if (i % 2 == 0) {
				java.awt.geom.RoundRectangle2D segment = new java.awt.geom.RoundRectangle2D.Double(j * scale, 4 * scale, 8 * scale, 3 * scale, 0 * scale, 0 * scale);
				g2.fill(segment);
			}
			else {
				java.awt.geom.RoundRectangle2D segment = new java.awt.geom.RoundRectangle2D.Double(j * scale, 8 * scale, 8 * scale, 3 * scale, 0 * scale, 0 * scale);
				g2.fill(segment);
				j += 9;
			}
		}
		
		g2.setPaint(new java.awt.Color(0, 0, 0, 255));
		g2.fill(drawTriangle(false));
	}
	
	private GeneralPath drawTriangle(boolean up) {
		GeneralPath triangle = new GeneralPath();
		
		if (up) {
			// The y values 4 and height * scale - 4 are in pixels and not scaled, so the triangles
			// keep a 4-pixel margin at every scale. The left triangle points up and the right one
			// points down.
			triangle.moveTo(4 * scale, 4);
			triangle.lineTo(8 * scale, size.height * scale - 4);
			triangle.lineTo(0, size.height * scale - 4);
		}
		else {
			triangle.moveTo((size.width - 8) * scale, 4);
			triangle.lineTo((size.width - 0) * scale, 4);
			triangle.lineTo((size.width - 4) * scale, size.height * scale - 4);
		}
		triangle.closePath();
		return triangle;
	}
	
}
