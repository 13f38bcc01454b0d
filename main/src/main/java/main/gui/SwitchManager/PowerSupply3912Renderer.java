/*
 * Draws one power-supply rear panel as a Swing component inside a chassis view, using a fixed
 * 1270x170 design space that is multiplied by `scale` whenever something is sized, placed or
 * painted. The constructor, `adjustScale` and `setScale` keep fonts, component size and screen
 * position in step with `scale`, while `location` stays in unscaled units. `paintComponent` reads
 * the `PowerSupply` on every repaint: panel details appear only when it is present, and its
 * indicator colours follow `isInService`. Mouse handlers flip the `selected` and `highlight`
 * flags, which pick the fill colours, and they call the parent `ChassisRenderer` to clear other
 * selections.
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
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;

import main.global.GlobalVar;
import main.gui.Common.ColorClass;

import project.api.data.BaseObject;
import project.api.data.Chassis;
import project.api.data.Port;
import project.api.data.PowerSupply;

public class PowerSupply3912Renderer extends BaseComponent implements MouseListener, MouseMotionListener, KeyListener {

	private PowerSupply power_supply = null;
	/**
	 * These sizes are the unscaled base values; `scale()` replaces all four fonts with copies
	 * multiplied by `scale`.
	 */
	Font x_font = new Font("Sans", Font.BOLD, 72);
	Font h2 = new Font("Sans", Font.BOLD, 16);
	Font heading_font = new Font("Sans", Font.BOLD, 12);
	Font online_font = new Font("Sans", Font.BOLD, 8);
	/**
	 * The three panel colours are filled in by `setColors()` during construction, and
	 * `paintComponent` reads them on every paint.
	 */
	private Color base;
	private Color base_selected;
	private Color base_highlight;
	Color selected_color = new Color(255, 128, 0, 200);
	/**
	 * `selected` is changed by mouse clicks and `setSelected`; `highlight` is true while the
	 * pointer is over the component. In `paintComponent`, `highlight` takes precedence over
	 * `selected` when choosing the fill.
	 */
	private boolean selected = false;
	private boolean highlight = false;

	/**
	 * `p_or` is kept in unscaled units in `location`, and the screen position is that value times
	 * the scale factor. For example, `p_or` (100,200) at scale 0.5 gives `setLocation(50,100)` and
	 * a size of (1270*0.5+6, 170*0.5) = (641,85). The trailing `adjustScale(0)` reapplies the
	 * current scale, which rebuilds the fonts, only if that scale lies in (0.15, 2]; otherwise the
	 * fonts keep their unscaled sizes.
	 */
	PowerSupply3912Renderer(PowerSupply ps, Point p_or, double scale_factor) {
		super(ps);
		power_supply = ps;
		scale = scale_factor;
		size.width = 1270;
		size.height = 170;
		location.x = p_or.x;
		location.y = p_or.y;
		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(this);
		populateMembers();
		setLocation((int)(location.x*scale), (int)(location.y*scale));
		setSize(getMySize());
		setColors();
		adjustScale(0);
	}

	/**
	 * The highlight and selected colours are both derived from one base colour through
	 * `ColorClass`, so changing `base` shifts all three fills together.
	 */
	private void setColors() {
		base = new Color(68, 79, 81, 255);	
		base_highlight = ColorClass.brighten(base, 20);
		base_selected = ColorClass.saturate(base, 20);
	}

	/**
	 * Sets the scale and rebuilds the fonts but does not call `setSize`, `setLocation` or
	 * `repaint`, so the component keeps its old bounds until `adjustScale` runs.
	 */
	public void setScale(double scale_f) {
		scale = scale_f;
		scale();
		populateMembers();
	}
	/**
	 * Moves the scale by `direction*minor` only when the result stays in (0.15, 2], otherwise it
	 * returns unchanged; a direction of 0 just reapplies the current scale. Size is set first,
	 * then the fonts, then the position is recomputed from the unscaled `location`.
	 */
	public void adjustScale(int direction) {
		if ((!(((scale + direction*minor) > .15)&&((scale + direction*minor) <= 2)))) return;

		scale = scale + direction*minor;
		setSize(getMySize());
		scale();
		setLocation((int)(location.x*scale), (int)(location.y*scale));
		repaint();
	}
	private void scale() {
		// The font sizes are truncated to int, so at scale 0.5 they become 36, 8, 6 and 4 points.
		this.x_font = new Font("Sans", Font.BOLD, (int)(72*scale));
		this.h2 = new Font("Sans", Font.BOLD, (int)(16*scale));
		this.heading_font = new Font("Sans", Font.BOLD, (int)(12*scale));
		this.online_font = new Font("Sans", Font.BOLD, (int)(8*scale));
	}
	/**
	 * Removes every child component, so `getSelected` returns an empty list until children are
	 * added again.
	 */
	private void populateMembers() {
		this.removeAll();
	}
	/**
	 * Accepts only a `PowerSupply` with the same power-supply number, then repaints. The stored
	 * `power_supply` reference is not replaced, so the repaint reads the object this renderer was
	 * built with.
	 */
	public boolean Revise(BaseObject o_in) {
		if (!(o_in instanceof PowerSupply)) return false;
		if (((PowerSupply)o_in).getPowerSupplyNumber() != power_supply.getPowerSupplyNumber()) return false;

		this.repaint();
		return true;
	}
	public Dimension getMySize() {
		// The width gets 6 extra pixels beyond the scaled design width, while the height is the
		// scaled height alone.
		return new Dimension((int) (size.width*scale)+6, (int) (size.height*scale));
	}
	public Point getMyLocation() {
		return this.getLocation();
	}
	public Point getMyCenter() {
		// The centre is built from the actual, already scaled component location plus half the
		// scaled size from `getMySize`.
		return new Point (getMyLocation().x + (getMySize().width / 2), getMyLocation().y + (getMySize().height / 2));
	}
	public boolean isSelected() {
		return this.selected;
	}
	/**
	 * The `Boolean` argument is auto-unboxed, so passing null throws a `NullPointerException`;
	 * this method does not repaint.
	 */
	public void setSelected(Boolean b) {
		this.selected = b;
	}
	/**
	 * Both this and `selectAll` only request a repaint; neither one changes `selected`.
	 */
	public void unselectAll() {
		this.repaint();
	}
	public void selectAll() {
		this.repaint();
	}
	@Override
	public PowerSupply getSource() {
		return this.power_supply;
	}
	public Chassis getMyParent() {
		// Assumes the parent is a `ChassisRenderer`. Any other parent type causes a
		// `ClassCastException`, and having no parent causes a `NullPointerException`.
		return ((ChassisRenderer)this.getParent()).getSource();
	}
	/**
	 * Collects the source ports of selected `PortRenderer` children in component order, skipping
	 * every other kind of child.
	 */
	public ArrayList<Port> getSelected() {
		ArrayList<Port> members = new ArrayList<Port>();
		for (int i = 0; i < this.getComponentCount(); i++) {
			Object comp = this.getComponent(i);
			if (!(comp instanceof PortRenderer)) continue;
			if (!((PortRenderer)comp).isSelected()) continue;
			members.add(((PortRenderer)comp).getSource());
		}	
		return members;
	}
	@Override
	protected void paintComponent(Graphics g) {
		g.clipRect(g.getClipBounds().x,  g.getClipBounds().y, g.getClipBounds().width, g.getClipBounds().height);
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D)g;
		// The outer rounded rectangle is offset by 2 unscaled pixels and drawn first, so the inner
		// one drawn at the origin leaves a rim on the right and bottom. The rim is yellow when
		// selected and black otherwise.
		RoundRectangle2D outer_shape = new RoundRectangle2D.Double(2, 2, ((size.width-3)*scale), ((size.height-3)*scale), (25*scale), (25*scale));
		g2.setPaint(selected?new Color(243, 230, 126, 255):Color.BLACK);
		g2.fill(outer_shape);
		RoundRectangle2D inner_shape = new RoundRectangle2D.Double(0, 0, (((size.width-3)*scale)), ((size.height-3)*scale), (25*scale), (25*scale));
		if (highlight) {
			// The radial gradient is centred on the component, has a radius of width/1.4 and a
			// focus at one third of the width and height. The highlight, selected and plain
			// branches differ only in which base colour is brightened by +30 and -20.
			Paint p = new RadialGradientPaint(
					new Point2D.Double(getWidth()/2.0, getHeight()/2.0), getWidth()/1.4f,
					new Point2D.Double(getWidth()/3.0, getHeight()/3.0),
					new float[] { 0f, 0.5f },
					new Color[] { ColorClass.brighten(base_highlight, 30), ColorClass.brighten(base_highlight, -20) },
					MultipleGradientPaint.CycleMethod.NO_CYCLE);
			g2.setPaint(p);
		}
		else if (selected) {
			Paint p = new RadialGradientPaint(
					new Point2D.Double(getWidth()/2.0, getHeight()/2.0), getWidth()/1.4f,
					new Point2D.Double(getWidth()/3.0, getHeight()/3.0),
					new float[] { 0f, 0.5f },
					new Color[] { ColorClass.brighten(base_selected, 30), ColorClass.brighten(base_selected, -20) },
					MultipleGradientPaint.CycleMethod.NO_CYCLE);
			g2.setPaint(p);
		}
		else {
			Paint p = new RadialGradientPaint(
					new Point2D.Double(getWidth()/2.0, getHeight()/2.0), getWidth()/1.4f,
					new Point2D.Double(getWidth()/3.0, getHeight()/3.0),
					new float[] { 0f, 0.5f },
					new Color[] { ColorClass.brighten(base, 30), ColorClass.brighten(base, -20) },
					MultipleGradientPaint.CycleMethod.NO_CYCLE);
			g2.setPaint(p);
		}
		g2.fill(inner_shape);
		// A supply that is not present shows only the bare rounded panel, with no bars, fittings
		// or indicators.
		if (power_supply.isPresent()) {
			RoundRectangle2D top_bar_outer = new RoundRectangle2D.Double(2, 2, (size.width-3)*scale, (10*scale), (1*scale), (1*scale));			
			g2.setPaint(selected?new Color(243, 230, 126, 255):ColorClass.brighten(base, -50));
			g2.fill(top_bar_outer);
			RoundRectangle2D top_bar_inner = new RoundRectangle2D.Double(0, 0, (((size.width-3)*scale)), (10*scale), (25*scale), (25*scale));
			if (highlight) {
				g2.setPaint(base_highlight);
			}
			else {
				g2.setPaint(selected?base_selected:ColorClass.brighten(base, 20));
			}
			g2.fill(top_bar_inner);
			// The bottom bars mirror the top ones: the outer bar starts at (height-13)*scale and
			// the inner bar at (height-17)*scale, so the lighter inner bar sits above its darker
			// rim.
			RoundRectangle2D bottom_bar_outer = new RoundRectangle2D.Double(2, (size.height-13)*scale, (size.width-3)*scale, (10*scale), (1*scale), (1*scale));			
			g2.setPaint(selected?new Color(243, 230, 126, 255):ColorClass.brighten(base, -50));
			g2.fill(bottom_bar_outer);
			RoundRectangle2D bottom_bar_inner = new RoundRectangle2D.Double(0, (size.height-17)*scale, (size.width-3)*scale, (10*scale), (25*scale), (25*scale));
			if (highlight) {
				g2.setPaint(base_highlight);
			}
			else {
				g2.setPaint(selected?base_selected:ColorClass.brighten(base, 20));
			}
			g2.fill(bottom_bar_inner);
			// Draw an extra line along the top
			g2.setPaint(selected?new Color(243, 230, 126, 255):new Color(200, 200, 200, 100));
			g2.drawLine(3, 0, (int)((size.width-6)*scale), 0);
			// All helper coordinates are unscaled design units that the helpers multiply by
			// `scale`. The bolts land at the four corners, at x 10 and 1245 and y 30 and 120.
			drawBolt(g2, 10, 30);
			drawBolt(g2, 10, size.height-50);
			drawBolt(g2, size.width-25, 30);
			drawBolt(g2, size.width-25, size.height-50);
			drawStrapClip(g2, 90, 40);
			drawStrapClip(g2, size.width-170, 40);
			// draw sockets
			drawPowerSocket(g2, 230, 30);
			drawPowerSocket(g2, size.width-310, 30);
			drawWarningLabel(g2, (size.width / 2), 20);
			// The four ports and their labels share centre x values of 540, 600, 670 and 730 (half
			// of 1270 is 635, plus or minus 95 or 35). The port tops are at y 105 and the label
			// baselines at y 150.
			drawEthernetPort(g2, size.width / 2 - 95, size.height - 65);
			drawLabel(g2, new Color(255, 255, 255, 255), size.width / 2 - 95, size.height - 20, "Expansion A-B");
			drawEthernetPort(g2, size.width / 2 - 35, size.height - 65);
			drawLabel(g2, new Color(255, 255, 255, 255), size.width / 2 - 35, size.height - 20, "Expansion C-D");
			drawEthernetPort(g2, size.width / 2 + 35, size.height - 65);
			drawLabel(g2, new Color(255, 255, 255, 255), size.width / 2 + 35, size.height - 20, "Expansion E-F");
			drawEthernetPort(g2, size.width / 2 + 95, size.height - 65);
			drawLabel(g2, new Color(255, 255, 255, 255), size.width / 2 + 95, size.height - 20, "Ethernet");
			// The indicator dots run along y 130 at x 300, 340, 380 and 420, each with its label
			// baseline 5 units right of the dot and at y 125, just above it.
			int startx = 300;

			// Each status dot is green when the supply is in service and black otherwise; the PS
			// Alarm dot is always drawn black.
			if (!power_supply.isInService()) {
				drawIndicator(g2, new Color(0, 0, 0, 255), startx, 130);
			}
			else {
				drawIndicator(g2, new Color(0, 200, 0, 255), startx, 130);
			}
			drawLabel(g2, new Color(255, 255, 255, 255), startx+5, 125, "AC GOOD");
			startx +=40;

			if (!power_supply.isInService()) {
				drawIndicator(g2, new Color(0, 0, 0, 255), startx, 130);
			}
			else {
				drawIndicator(g2, new Color(0, 200, 0, 255), startx, 130);
			}
			drawLabel(g2, new Color(255, 255, 255, 255), startx+5, 125, "DC GOOD");
			startx +=40;
			drawIndicator(g2, new Color(0, 0, 0, 255), startx, 130);
			drawLabel(g2, new Color(255, 255, 255, 255), startx+5, 125, "PS Alarm");
			startx +=40;
			if (!power_supply.isInService()) {
				drawIndicator(g2, new Color(0, 0, 0, 255), startx, 130);
			}
			else {
				drawIndicator(g2, new Color(0, 200, 0, 255), startx, 130);
			}
			drawLabel(g2, new Color(255, 255, 255, 255), startx+5, 125, "ON/OFF");

			if (!power_supply.isInService()) {
				// The red X's baseline starts at the component centre, so the glyph extends right
				// of and above the centre rather than being centred on it.
				TextLayout tl = new TextLayout("X", this.x_font, g2.getFontRenderContext());
				g2.setPaint(new Color(200, 0, 0, 255));
				tl.draw(g2, (int)(getWidth()/2.0), (int)(getHeight()/2.0));
			}
			if (!power_supply.isInService()) {
				// After three 40-unit steps `startx` is 420, so this last dot sits at x 995 with
				// its label at x 1000.
				drawIndicator(g2, new Color(0, 0, 0, 255), startx + 575, 130);
			}
			else {
				drawIndicator(g2, new Color(0, 200, 0, 255), startx + 575, 130);
			}
			drawLabel(g2, new Color(255, 255, 255, 255), startx+580, 125, "AC GOOD");
		}
	}
	/**
	 * Draws a 7-unit dot over a black copy offset by 1 unscaled unit, which serves as a drop
	 * shadow.
	 */
	private void drawIndicator(Graphics2D g2, Color c, int x, int y) {
		Ellipse2D.Double cr_shadow = new Ellipse2D.Double(
				(x+1)*scale,
				(y+1)*scale,
				7*scale,
				7*scale);
		g2.setPaint(new Color(0, 0, 0, 255));
		g2.fill(cr_shadow);
		Ellipse2D.Double cr_panel = new Ellipse2D.Double(
				(x)*scale, 
				(y)*scale, 
				7*scale, 
				7*scale);
		g2.setPaint(c);
		g2.fill(cr_panel);
	}
	/**
	 * Draws a 15-unit light grey screw head over a shadow offset by 1 unit, with a black cross
	 * whose arms meet at offset (8,8).
	 */
	private void drawBolt(Graphics2D g2, int x, int y) {
		Ellipse2D.Double cr_shadow = new Ellipse2D.Double(
				(x+1)*scale,
				(y+1)*scale,
				15*scale,
				15*scale);
		g2.setPaint(new Color(0, 0, 0, 255));
		g2.fill(cr_shadow);

		Ellipse2D.Double cr_panel = new Ellipse2D.Double(
				(x)*scale, 
				(y)*scale, 
				15*scale, 
				15*scale);
		g2.setPaint(new Color(200, 200, 200, 255));
		g2.fill(cr_panel);
		g2.setPaint(new Color(0,0,0,255));
		g2.drawLine((int)((x+8)*scale), (int)((y+4)*scale), (int)((x+8)*scale), (int)((y+13)*scale));
		g2.drawLine((int)((x+4)*scale), (int)((y+8)*scale), (int)((x+13)*scale), (int)((y+8)*scale));
	}
	private void drawWarningLabel(Graphics2D g2, int x, int y) {
		Dimension ddim = new Dimension(300, 80);	
		RoundRectangle2D band = new RoundRectangle2D.Double((x-(ddim.width/2))*scale, (y+2)*scale, (ddim.width*scale), (ddim.height*scale), (15*scale), (15*scale));
		g2.setPaint(new Color(230,230,230, 0));
		g2.fill(band);
	}
	/**
	 * Centres the text horizontally on x*scale, using the string bounds of `online_font`, and
	 * treats y as the baseline. `FontMetrics` has a protected constructor, so an empty anonymous
	 * subclass is used to get an instance. For example, at scale 0.5 a label for x 540 starts at
	 * 270 minus half its width.
	 */
	private void drawLabel(Graphics2D g2, Color c, int x, int y, String str) {
		float text_x;
		FontMetrics fm = new FontMetrics(this.online_font) {};
		Rectangle2D box = fm.getStringBounds(str, g2);
		text_x = (float) ((x*scale)-(box.getWidth()/2));

		g2.setPaint(c);
		TextLayout tl = new TextLayout(str, this.online_font, g2.getFontRenderContext());
		tl.draw(g2, text_x, (float)(y*scale));
	}
	/**
	 * Draws a 90x70 socket with a black inset 5 units in from each edge. Integer division places
	 * the pins: the middle pin at (x+37, y+23), and the left and right pins at x+22 and x+52 on
	 * y+41.
	 */
	private void drawPowerSocket(Graphics2D g2, int x, int y) {
		Dimension ddim = new Dimension(90, 70);		
		RoundRectangle2D cr_shadow = new RoundRectangle2D.Double((x+2)*scale, (y+2)*scale, (ddim.width*scale), (ddim.height*scale), (15*scale), (15*scale));
		g2.setPaint(new Color(0, 0, 0, 255));
		g2.fill(cr_shadow);

		RoundRectangle2D cr_panel = new RoundRectangle2D.Double(x*scale, y*scale, (ddim.width*scale), (ddim.height*scale), (15*scale), (15*scale));
		g2.setPaint(new Color(50,50,50,255));
		g2.fill(cr_panel);
		RoundRectangle2D cr_inner = new RoundRectangle2D.Double((x+5)*scale, (y+5)*scale, ((ddim.width-10)*scale), ((ddim.height-10)*scale), (15*scale), (15*scale));
		g2.setPaint(new Color(0,0,0,255));
		g2.fill(cr_inner);

		RoundRectangle2D pin_middle = new RoundRectangle2D.Double((x+ddim.width/2-8)*scale, (y+ddim.height/3)*scale, 16*scale, 5*scale, 3*scale, 3*scale);
		g2.setPaint(new Color(128,128,128, 255));
		g2.fill(pin_middle);

		RoundRectangle2D pin_left = new RoundRectangle2D.Double((x+ddim.width/3-8)*scale, (y+(ddim.height*2/3)-5)*scale, 16*scale, 5*scale, 3*scale, 3*scale);
		g2.setPaint(new Color(128,128,128, 255));
		g2.fill(pin_left);

		RoundRectangle2D pin_right = new RoundRectangle2D.Double((x+(ddim.width*2/3)-8)*scale, (y+(ddim.height*2/3)-5)*scale, 16*scale, 5*scale, 3*scale, 3*scale);
		g2.setPaint(new Color(128,128,128, 255));
		g2.fill(pin_right);
	}
	/**
	 * Draws a light grey clip over a grey shadow offset by 2 units, with 10-unit bands at the top
	 * and bottom. The `REFLECT` gradient repeats back and forth beyond its radius instead of
	 * clamping.
	 */
	private void drawStrapClip(Graphics2D g2, int x, int y) {
		Dimension ddim = new Dimension(90, 70);		
		RoundRectangle2D cr_shadow = new RoundRectangle2D.Double((x+2)*scale, (y+2)*scale, (ddim.width*scale), (ddim.height*scale), (15*scale), (15*scale));
		g2.setPaint(new Color(128, 128, 128,255));
		g2.fill(cr_shadow);

		RoundRectangle2D cr_panel = new RoundRectangle2D.Double(x*scale, y*scale, (ddim.width*scale), (ddim.height*scale), (15*scale), (15*scale));
		Paint p = new RadialGradientPaint(
				new Point2D.Double(ddim.width*scale/2.0, ddim.height*scale/2.0), (float)(ddim.width*scale/1.4f),
				new Point2D.Double(ddim.width*scale/3.0, ddim.height*scale/3.0),
				new float[] { 0f, 0.5f },
				new Color[] { ColorClass.brighten(new Color(210, 210, 210, 255), 5), ColorClass.brighten(new Color(210, 210, 210, 255), -5) },
				MultipleGradientPaint.CycleMethod.REFLECT);
		g2.setPaint(p);
		g2.fill(cr_panel);

		RoundRectangle2D top_shadow = new RoundRectangle2D.Double((x+2)*scale, (y+2)*scale, (ddim.width*scale), (10*scale), (5*scale), (5*scale));
		g2.setPaint(new Color(128,128,128, 255));
		g2.fill(top_shadow);
		RoundRectangle2D top = new RoundRectangle2D.Double(x*scale, y*scale, (ddim.width*scale), (10*scale), (5*scale), (5*scale));
		g2.setPaint(new Color(200, 200, 200, 255));
		g2.fill(top);
		RoundRectangle2D bottom_shadow = new RoundRectangle2D.Double((x+2)*scale, (y+ddim.height-10)*scale, (ddim.width*scale), (10*scale), (5*scale), (5*scale));
		g2.setPaint(new Color(128,128,128, 255));
		g2.fill(bottom_shadow);
		RoundRectangle2D bottom = new RoundRectangle2D.Double(x*scale, (y+ddim.height-12)*scale, (ddim.width*scale), (10*scale), (5*scale), (5*scale));
		g2.setPaint(new Color(200, 200, 200, 255));
		g2.fill(bottom);

	}

	/**
	 * `x` is the port's horizontal centre and `cx` its left edge. The black outline is notched
	 * twice at the bottom, 4 and 8 units in from each side, and the body outline is drawn last in
	 * a darker grey.
	 */
	private void drawEthernetPort(Graphics2D g2, int x, int base_y) {
		int mwidth = 40;
		int mheight = 30;
		int cx = x - (mwidth/2);
		RoundRectangle2D frame_outer = new RoundRectangle2D.Double((cx-2)*scale, (base_y-2)*scale, (mwidth+4)*scale, (mheight+4)*scale, 0*scale, 0*scale);
		g2.setPaint(new Color(200, 200, 200, 255));
		g2.fill(frame_outer);
		RoundRectangle2D port_body = new RoundRectangle2D.Double((cx)*scale, (base_y)*scale, (mwidth)*scale, (mheight)*scale, 0*scale, 0*scale);
		g2.setPaint(new Color(200, 200, 200, 255));
		g2.fill(port_body);

		GeneralPath plugin = new GeneralPath();
		
		plugin.moveTo(cx*scale, base_y*scale);
		plugin.lineTo((cx+mwidth)*scale, base_y*scale);
		plugin.lineTo((cx+mwidth)*scale, (base_y+mheight-5)*scale);
		plugin.lineTo((cx+mwidth-4)*scale, (base_y+mheight-5)*scale);
		plugin.lineTo((cx+mwidth-4)*scale, (base_y+mheight-3)*scale);
		plugin.lineTo((cx+mwidth-8)*scale, (base_y+mheight-3)*scale);
		plugin.lineTo((cx+mwidth-8)*scale, (base_y+mheight)*scale);
		plugin.lineTo((cx+8)*scale, (base_y+mheight)*scale);
		plugin.lineTo((cx+8)*scale, (base_y+mheight-3)*scale);
		plugin.lineTo((cx+4)*scale, (base_y+mheight-3)*scale);
		plugin.lineTo((cx+4)*scale, (base_y+mheight-5)*scale);
		plugin.lineTo(cx*scale, (base_y+mheight-5)*scale);
		plugin.closePath();
		g2.setPaint(new Color(0,0,0,255));

		g2.fill(plugin);
		g2.setPaint(new Color(160,160,160, 255));
		g2.draw(port_body);
	}
	@Override
	public void mouseClicked(MouseEvent e) {
		this.unselectAll();
		// A right click clears the chassis selection only when this panel was not already
		// selected, so right-clicking an already selected panel leaves the rest of the selection
		// untouched.
		if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
			if (!this.selected) (((ChassisRenderer)(this.getParent()))).unselectAll();
			selected = true;
			repaint();
		}
		else {
			(((ChassisRenderer)(this.getParent()))).unselectAll();
			// Within this method, a double click forces selection while a single click toggles it.
			// Starting unselected, the first click (count 1) selects and the second (count 2)
			// keeps the panel selected instead of toggling it back.
			if (e.getClickCount() == 2) {
				selected = true;
			}
			else {
				selected = !selected;
				this.repaint();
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
		// Hover state only affects colours; it is cleared in `mouseExited`, and both handlers
		// repaint straight away.
		highlight = true;
		this.repaint();
		e.consume();
	}

	@Override
	public void mouseExited(MouseEvent e) {
		highlight = false;
		this.repaint();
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
		// `ctrl_down` is a shared global flag, not this event's modifiers, so the shortcut depends
		// on that flag being up to date. `selectAll` here only repaints.
		if ((GlobalVar.ctrl_down)) {
			switch (e.getKeyChar()) {
			case 'A':
				selectAll();
				break;
			}
		}
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// `keyPressed` checks the key code `VK_A`, while `keyTyped` compares the character, which
		// must be an uppercase 'A'.
		if (GlobalVar.ctrl_down) {
			switch (e.getKeyCode()) {
			case KeyEvent.VK_A:
				selectAll();
				break;
			}
		}
		else if (GlobalVar.alt_down) {
			switch (e.getKeyCode()) {
			}
		}
		else {
			ArrayList<Port> selected_members = getSelected();
			switch(e.getKeyCode()) {
			case KeyEvent.VK_DELETE:
				if (selected_members.size() > 0) {		
				}
				break;
			}
		}	
	}
	@Override
	public void keyReleased(KeyEvent e) {
	}

}
