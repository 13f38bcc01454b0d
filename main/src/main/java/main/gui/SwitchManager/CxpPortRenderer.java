package main.gui.SwitchManager;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;

import javax.swing.ToolTipManager;

import main.global.GlobalVar;
import main.gui.Common.ColorClass;

import project.api.constants.PimConstants;
import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;

/*
 * A renderer for a CXP-Interface port on a PIM.  It includes a component used to draw
 * the actual CXP port graphically.
 */

public class CxpPortRenderer extends BaseComponent implements MouseListener, MouseMotionListener, KeyListener
{
	// this contains all the data used by the PortRenderers and Subport Renderers
	private ArrayList<Port> ports = null;

	// colors for the background of the SCM1 object itself
	private Color base = new java.awt.Color(210, 210, 210, 255);
	private Color base_selected;
	private Color base_highlight;
	private Color highlight_color = new java.awt.Color(255, 128, 0, 255);
	private Color base_connected;
	private Color base_connected_selected;
	private Color base_connected_highlight;

	private Color base_conflicted;;
	private Color base_conflicted_selected;
	private Color base_conflicted_highlight;
	
	private Color base_xsl_associated;
	private Color base_xsl_associated_selected;
	private Color base_xsl_associated_highlight;

	private Color base_alarm;
	private Color base_alarm_selected;
	private Color base_alarm_highlight;

	Color selected_color = new java.awt.Color(255, 128, 0, 200);
	private Color connected_color = new java.awt.Color(0, 255, 0, 255);
	private Color conflicted_color = new java.awt.Color(255, 242, 0, 255);
	private Color xsl_associated_color = new java.awt.Color(0, 0, 255, 255);
	private Color alarm_color = new java.awt.Color(255, 0, 0, 255);

	//////////// attributes of the component itself /////////////////////////////
	private boolean selected = false;
	private boolean highlight = false;
	//////////// end attributes of the component itself /////////////////////////

	private BladeRenderer bladeRenderer = null;

	// for the component holders that contain stuff
	CxpPortRenderer(ArrayList<Port> b, Point p, double s, BladeRenderer bladeRend)
	{
		
		// The last port is the object handed to the superclass, so the list must not be empty or
		// get(size - 1) throws.
		super(b.get(b.size() - 1));
		ports = b;
		scale = s;
		bladeRenderer = bladeRend;

		// Unscaled size is 66 x 35; getMySize truncates after scaling, so at scale 1.5 the
		// component is 99 x 52.
		size.width = 13 * 5 + 1;
		size.height = 8 + 18 + 9;

		location.x = p.x;
		location.y = p.y;

		normalLocation = p;
		
		// add listeners
		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(this);

		// Children are built before the first resize. adjustScale(0) leaves the scale as is but,
		// when it is within range, sizes and places this component and its children.
		populateMembers();

		setLocation((int) (location.x * scale), (int) (location.y * scale));
		setSize(getMySize());
		setColors();
		adjustScale(0);
	}

	// Set the background colors of the object (to reflect any selections, highlight, etc.)
	private void setColors() {
		base_highlight = ColorClass.brighten(highlight_color, 40); 
		base_selected = ColorClass.brighten(selected_color, -30);
		base_connected = connected_color;
		base_connected_selected = ColorClass.brighten(connected_color, 40);
		base_connected_highlight = ColorClass.brighten(connected_color, -30);
		base_conflicted = conflicted_color;
		base_conflicted_selected = ColorClass.brighten(conflicted_color, 40);
		base_conflicted_highlight = ColorClass.brighten(conflicted_color, -30);
		base_xsl_associated = xsl_associated_color;
		base_xsl_associated_selected = ColorClass.brighten(xsl_associated_color, 40);
		base_xsl_associated_highlight = ColorClass.brighten(xsl_associated_color, -30);
		base_alarm = alarm_color;
		base_alarm_selected = ColorClass.brighten(alarm_color, 40);
		base_alarm_highlight = ColorClass.brighten(alarm_color, -30);
	}

	// Set the scaling factor for the object and reset the objects size and position
	public void setScale(double sc) {
		this.scale = sc;
		scale();
		populateMembers();
	}

	// forces the adjustment of the scaling for this component
	public void adjustScale(int amount) {
		// The scale changes only if the result stays in (0.15, 2.0]. Otherwise the call does
		// nothing at all, with no resize, move or repaint. amount counts steps of minor.
		if (scale + (amount * minor) > 0.15 && scale + (amount * minor) <= 2.0) {
			scale += amount * minor;

			this.setSize(getMySize());

			for (int i = 0; i < this.getComponentCount(); i++) {

				// Child port renderers get the same step count so they scale together with this
				// one.
				if (this.getComponent(i) instanceof PortRenderer) {
					((PortRenderer) this.getComponent(i)).adjustScale(amount);
				}
			}

			scale();
			// location holds the unscaled position and the screen position is recomputed from it,
			// so rounding does not build up over repeated steps.
			this.setLocation((int) (location.x * scale), (int) (location.y * scale));
			this.repaint();
		}
	}

	// performs an exact scaling operation on this component
	// based on the previous scaling factor
	private void scale() {
	}

	public int getCurrentInterface() {
		return ports.get(0).getInterface();
	}

	// fill in the gaps
	private void populateMembers() {
		// Every call discards the current child renderers and builds new ones from the ports, so a
		// changed interface gets the matching layout.
		this.removeAll();

		Pim pim = GlobalVar.SystemData.getPim(ports.get(0));
		int pimType = pim.getType();
		// When any port is defined, the interface decides the layout (100G is checked on the last
		// port, 40G on the first). Otherwise getNumLines of the last port decides.
		if (anyPortDefined()) {
			if (is100Gig()) {
				// A single renderer for the last port covers the whole face at 64 x 30 unscaled.
				PortRenderer cmp = new PortRenderer(ports.get(ports.size() - 1), new Point(2, 4), scale, false);
				cmp.setMySize(64, 30);
				add(cmp);
			}
			else if (is40Gig()) {
				draw3x40();
			} else {
				draw12x10();
			}
		}
		else if (ports.get(ports.size() - 1).getNumLines() == 3) {
			draw3x40();
		} else if (ports.get(ports.size() - 1).getNumLines() == 1 && pimType == PimConstants.I_PIM_TYPE_PEGASUS) {
			draw12x10();
		} else if (ports.get(ports.size() - 1).getNumLines() == 1) {
			PortRenderer cmp = new PortRenderer(ports.get(ports.size() - 1), new Point(2, 4), scale, false);
			cmp.setMySize(64, 30);
			add(cmp);
		} else {
			PortRenderer cmp = new PortRenderer(ports.get(ports.size() - 1), new Point(2, 4), scale, false);
			cmp.setMySize(64, 30);
			add(cmp);
		}
	}

	private void draw3x40() {
		int i = 0;
		// Only every fourth port from index 3 gets a renderer. With 12 ports these are indices 3,
		// 7 and 11, at x = 4, 22 and 40, each 21 wide.
		for (int k = 3; k < ports.size(); k += 4) {
			PortRenderer cmp = new PortRenderer(ports.get(k), new Point(4 + 18 * i, 2), scale, true);
			cmp.setMySize(21, 30);
			add(cmp);
			i++;
		}

	}

	private void draw12x10() {
		for (int k = 0; k < ports.size(); k++) {
			// Each port gets a 4-wide slot spaced 5 apart. With 12 ports the last slot starts at
			// 57 and ends at 61, inside the 66 width.
			PortRenderer cmp = new PortRenderer(ports.get(k), new Point(2 + 5 * k, 2), scale, true);
			cmp.setMySize(4, 30);
			add(cmp);
		}

	}
	
	private boolean anyPortDefined() {
		for (Port port : ports) {
			if (port.isDefined()) {
				return true;
			}					
		}
		return false;
	}

	// Check if the take was issued for me
	private boolean isMember(BaseObject bo) {
		Port p = new Port();
		// A subport is matched through its parent port. Matching compares object ids, not
		// references.
		if (bo instanceof Port) {
			p = (Port) bo;
		} else if (bo instanceof Subport) {
			p = GlobalVar.SystemData.getPort(((Subport) bo).getParent());
		}

		if (p != null) {
			for (int i = 0; i < ports.size(); i++)
				if (ports.get(i).getObjectId() == p.getObjectId())
					return true;
		}

		return false;
	}

	// Check if the object is my partner in crime
	// i.e., for the 40 gig ports
	// the partner is the other 3 links and NOT the subport in my tuple
	private boolean isPartner(BaseObject bo) {
		// Outside the 40G layout nothing is a partner. Inside it, any port whose id differs from
		// the last port's counts as one.
		if (!is40Gig())
			return false;

		Port p = new Port();
		if (bo instanceof Port) {
			p = (Port) bo;
		} else if (bo instanceof Subport) {
			p = GlobalVar.SystemData.getPort(((Subport) bo).getParent());
		}

		if (p != null) {
			if (ports.get(ports.size() - 1).getObjectId() != p.getObjectId())
				return true;
		}

		return false;
	}

	// notifications for changes in the database
	public boolean Revise(BaseObject bo) {
		
		if (isMember(bo)) {
			// For a 40G group, only a change to the last port rebuilds the children. Changes to
			// the other members are reported as handled without any work.
			if (isPartner(bo)) return true;  // don't process this part of a 40-gig revision
			
			// The children are rebuilt before they are asked to revise. The method still returns
			// false when no child accepts the object, even though the rebuild has happened.
			populateMembers();
			repaint();

			for (int i = 0; i < this.getComponentCount(); i++) {
				if (this.getComponent(i) instanceof PortRenderer)
					if (((PortRenderer) this.getComponent(i)).Revise(bo)) {
						Pim pim = GlobalVar.SystemData.getPim(bo);
						updateP100CFPLeds(pim, bo);
						repaint();
						return true;
					}
			}
		}
		return false;
	}

	// size of cmp
	public Dimension getMySize() {
		return new Dimension((int) (size.width * scale), (int) (size.height * scale));
	}

	// location of cmp
	public Point getMyLocation() {
		return this.getLocation();
	}

	public Point getMyCenter() {
		return new Point(this.getMyLocation().x + this.getMySize().width / 2, this.getMyLocation().y
				+ this.getMySize().height / 2);
	}

	//////////////////////////////////////////
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(Boolean s) {
		selected = s;
		// part of group inside
	}

	public void setSelected(BaseObject o) {
		for (int i = 0; i < this.getComponentCount(); i++) {
			if (this.getComponent(i) instanceof PortRenderer)
				((PortRenderer) this.getComponent(i)).setSelected(o);
		}
	}

	// unselects ALL selectable graphical elements
	// the element that you want to keep selected if the CTL key is down....
	public void unselectAll(boolean child) {
		// While ctrl is held nothing is unselected and the component is only repainted. With child
		// true the whole parent blade is unselected, so the parent must be a BladeRenderer.
		if (!GlobalVar.ctrl_down)

			if (child)
				((BladeRenderer) this.getParent()).unselectAll();
			else {
				Object comp;
				for (int i = 0; i < this.getComponentCount(); i++) {
					comp = this.getComponent(i);
					if (comp instanceof PortRenderer)
						((PortRenderer) comp).setSelected(false);
				}
			}

		repaint();
	}

	// selects ALL selectable graphical elements
	public void selectAll(boolean child) {

		if (child)
			((BladeRenderer) this.getParent()).selectAll();
		else {
			Object comp;
			for (int i = 0; i < this.getComponentCount(); i++) {
				comp = this.getComponent(i);
				if (comp instanceof PortRenderer)
					((PortRenderer) comp).setSelected(true);
			}
		}
		repaint();
	}

	public ArrayList<Port> getMySource() {
		return ports;
	}

	public Pim getMyParent() {
		return ((BladeRenderer) this.getParent()).getSource();
	}

	public ArrayList<Port> getSelected() {
		ArrayList<Port> members = new ArrayList<Port>();

		Object comp;
		for (int i = 0; i < this.getComponentCount(); i++) {
			comp = this.getComponent(i);
			if (comp instanceof PortRenderer) {
				if (((PortRenderer) comp).isSelected())
					members.add(((PortRenderer) comp).getSource());
			}
		}
		return members;
	}

	public boolean is40Gig() {
		if (ports == null)
			return false;

		if (ports.isEmpty())
			return false;

		// A null or empty list, or an undefined first port, gives false.
		if (ports.get(0).isDefined() && ports.get(0).getInterface() == PortConstants.I_PORT_IFC_ETH_40G_INTF)
			return true;

		return false;
	}

	public boolean is100Gig() {
		if (ports == null)
			return false;

		if (ports.isEmpty())
			return false;

		if (ports.get(ports.size() - 1).isDefined() && ports.get(ports.size() - 1).getInterface() == PortConstants.I_PORT_IFC_ETH_100G_INTF)
			return true;

		return false;
	}

	///////////////////////////////////////////////

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		Graphics2D g2 = (Graphics2D) g;

		// draw the shadow
		java.awt.geom.RoundRectangle2D shadow = new java.awt.geom.RoundRectangle2D.Double(2, 2, this.size.width * this.scale,
				this.size.height * this.scale, 5 * this.scale, 5 * this.scale);
		g2.setPaint(new java.awt.Color(0, 0, 0, 150));
		g2.fill(shadow);

		// SCM1 body
		if (anyPortDefined()) {
			// While expanded, the body is inset by 4 units instead of 2.
			int offset = this.bExpanded? 4 : 2;
			java.awt.geom.RoundRectangle2D body = new java.awt.geom.RoundRectangle2D.Double(0, 0, (this.size.width - offset)* this.scale,
				(this.size.height - offset) * this.scale, 5 * this.scale, 5 * this.scale);
			if (highlight)
				g2.setPaint(base_highlight);
			else
				g2.setPaint(selected ? base_selected : base);
			g2.fill(body);

			g2.setPaint(selected ? new java.awt.Color(243, 230, 126, 255) : new java.awt.Color(128, 0, 0, 150)); 
			g2.draw(body);
		}
		else {
			java.awt.geom.RoundRectangle2D body = new java.awt.geom.RoundRectangle2D.Double(0, 0, (this.size.width - 2)
					* this.scale, (this.size.height - 2) * this.scale, 5 * this.scale, 5 * this.scale);
			g2.setPaint(new java.awt.Color(200, 200, 200, 255));
			g2.fill(body);

			g2.setPaint(selected ? new java.awt.Color(243, 230, 126, 255) : new java.awt.Color(128, 0, 0, 150)); // border color
			g2.draw(body);			

			// The plug-in outline appears only when no port is defined and the first port does not
			// have exactly one line.
			if (ports.get(0).getNumLines() != 1) {
				g2.setPaint(new java.awt.Color(0, 0, 0, 255));
				g2.fill(this.drawPlugin(false));
			}
		}
	}

	private GeneralPath drawPlugin(boolean up) {
		GeneralPath plugin = new GeneralPath();

		// The outline is a stepped shape inset 4 from each side, stepping in by 6 horizontally and
		// 4 vertically toward the top. With width 66 the top edge runs from 16 to 50.
		plugin.moveTo(4 * scale, 12 * scale);
		plugin.lineTo(10 * scale, 12 * scale);
		plugin.lineTo(10 * scale, 8 * scale);
		plugin.lineTo(16 * scale, 8 * scale);
		plugin.lineTo(16 * scale, 4 * scale);
		plugin.lineTo((size.width - 16) * scale, 4 * scale);
		plugin.lineTo((size.width - 16) * scale, 8 * scale);
		plugin.lineTo((size.width - 10) * scale, 8 * scale);
		plugin.lineTo((size.width - 10) * scale, 12 * scale);
		plugin.lineTo((size.width - 4) * scale, 12 * scale);
		plugin.lineTo((size.width - 4) * scale, (size.height - 8) * scale);
		plugin.lineTo((size.width - 10) * scale, (size.height - 8) * scale);
		plugin.lineTo((size.width - 10) * scale, (size.height - 4) * scale);
		plugin.lineTo(10 * scale, (size.height - 4) * scale);
		plugin.lineTo(10 * scale, (size.height - 8) * scale);
		plugin.lineTo(4 * scale, (size.height - 8) * scale);
		plugin.closePath();
		return plugin;
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	// Move the cursor to a new location. This is done after the scaling change to place
	// the cursor back in the correct area. Otherwise when another component is scaled up or down,
	// AWT will issue a mouse_entered or mouse_leaves function call
	public void moveCursor(int newX, int newY) {
		try {
			Robot robot = new Robot();
			robot.mouseMove(newX, newY);
		} catch (AWTException ex) {
		}

	}

	// tells us if the PIM is Zoomed or Normal
	public boolean isExpanded() {
		return bExpanded;
	}
	
	public void adjustCXPScale(double amount, Point curPos) {
		// Unlike adjustScale, this does not check the result against the scale range.
		scale += amount;
		this.setSize(this.getMySize());
		Point pt = this.getLocation();
		
		if (amount < 0) {
			// Shrinking returns to the position saved when the component was expanded.
			this.setLocation(normalLocation);
			moveCursor(curPos.x + 10, curPos.y + 10);
			bExpanded = false;
		}
		else {
			bExpanded = true;
			// The pre-growth position must be saved before the move below. The component is then
			// shifted up and left by half its new size plus 10.
			normalLocation = pt;
			moveCursor(curPos.x - 10, curPos.y - 10);
			this.setLocation((int)(pt.x - ((this.getMySize().getWidth() / 2 + 10))), (int)(pt.y - ((this.getMySize().getHeight() / 2) + 10)));
		}
		
		scale();
		
		for (int i = 0; i < this.getComponentCount(); i++) 
			if (this.getComponent(i) instanceof PortRenderer) 
				((PortRenderer)this.getComponent(i)).adjustScale((int)(amount  * 100));
	
		this.repaint();		
		
	}
	
	// true if the point is inside myself
	private boolean isHit(Point pt) {
		// e.getPoint is relative to this component, so the bounds start at 0,0. Points on an edge
		// count as outside.
		int x = 0;
		int y = 0;
		int x1 = x + (int)this.getMySize().getWidth();
		int y1 = y + (int)this.getMySize().getHeight();
		
		if (x < pt.x && pt.x < x1 && y < pt.y && pt.y < y1)
			return true;

		return false;
	}
	
	private int getCfpNumberFromPort(Port port) {
		int portNbr = port.getAddress().getPortNumber();
		
		// Only port numbers 13 and 26 map to a CFP (1 and 2). Any other number gives 0, and the
		// LED setters then return without changes.
		if (portNbr == 13) return 1;
		else if (portNbr == 26) return 2;
		
		return 0;
	}

	// set the CFP LINK UP LED to the selected state (1 = off, 2 = blinking, 3 = on)
	public void setCfpLinkUpLed(BaseObject obj, int mode) {
		if (obj instanceof Port) {
			Port myPort = (Port)obj;
			
			int qsfpNbr = getCfpNumberFromPort(myPort);
			if (qsfpNbr == 0) return;
			LedComponent led = bladeRenderer.getCfpLinkUpLed(qsfpNbr);
			if (led == null) return;
			
			// A mode other than 1 to 3 leaves the LED as it is.
			switch (mode) {
			case 1:
				led.setSolidOff();
				break;
				
			case 2:
				led.setBlinking();
				break;
				
			case 3:
				led.setSolidOn();
				break;
			}

		}
	}
	
	// set the CFP LINK DOWN LED to the selected state (1 = off, 2 = blinking, 3 = on)
	public void setCfpLinkDownLed(BaseObject obj, int mode) {
		if (obj instanceof Port) {
			Port myPort = (Port)obj;
			
			int qsfpNbr = getCfpNumberFromPort(myPort);
			if (qsfpNbr == 0) return;
			LedComponent led = ((BladeRenderer)this.getParent()).getCfpLinkDownLed(qsfpNbr);
			
			switch (mode) {
			case 1:
				led.setSolidOff();
				break;
				
			case 2:
				led.setBlinking();
				break;
				
			case 3:
				led.setSolidOn();
				break;
			}

		}
	}
	
	// set the state of the LEDs in this panel
	public void updateP100CFPLeds(Pim pim, BaseObject bo) {
		// Only P100-special PIMs and Port objects touch the LEDs.
		if (!pim.isP100Special()) return;
		
		if (!(bo instanceof Port)) return;
		
		Port myport = (Port)(bo);
		
		// Powered off wins over link state and turns both LEDs off. Otherwise a link that is up
		// lights the up LED, and a link that is down blinks the down LED.
		if (myport.isPoweredOff()) {
	 		setCfpLinkUpLed(bo, 1);
	 		setCfpLinkDownLed(bo, 1);
	 	}
	 	else if (!myport.isLinkDown()) {
	 		setCfpLinkUpLed(bo, 3);
	 		setCfpLinkDownLed(bo, 1);
	 	}
	 	else if (myport.isLinkDown()) {
	 		setCfpLinkUpLed(bo, 1);
	 		setCfpLinkDownLed(bo, 2);
	 	}

	}
	
	// called on exit of mouse to cleanup transient states
	public void doCXPCleanup(Point pt, int ifc) {
		highlight = false;
		
		// only interface type 90 is zoomed while hovered
		if (ifc == 90) {
			adjustCXPScale(-1, pt);
			ToolTipManager.sharedInstance().setEnabled(true);
		}
		
		this.repaint();
		// fIgnored is cleared last so that the next entry is processed again.
		fIgnored = false;

	}
	

	public void mouseEntered(MouseEvent e) {
		// While fIgnored is set, the mouse never really left, so the component is not grown a
		// second time.
		if (!fIgnored) {
			if (ports.get(0).getInterface() == PortConstants.I_PORT_IFC_ETH_10G_INTF) {
				adjustCXPScale(1, e.getLocationOnScreen());
			}
			this.repaint();
		}
		e.consume();
	}

	// called during a mouseExit or mouseEntered function call
	// the the PIM has resized underneath the mouse so it could
	// possibly exit and reenter again....ignore these events until
	// the mouse leaves the area
	public void mouseExited(MouseEvent e) {
		// An exit whose point is still inside this component comes from a resize under the cursor.
		// Cleanup waits for a real exit.
		if (!isHit(e.getPoint()))
			doCXPCleanup(e.getLocationOnScreen(), ports.get(0).getInterface());
		else
			fIgnored = true;
		
		e.consume();
	}

	public void mouseDragged(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
	}
	
	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}



	double tmpScale = 1.0;
	boolean fIgnored = false;
	boolean bExpanded = false;
	Point normalLocation = new Point(0,0);
}
