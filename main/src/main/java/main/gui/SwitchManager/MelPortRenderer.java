/*
 * Draws a rounded gray box for a group of ports and fills it with one, two or four PortRenderer
 * children, chosen by the first port's interface, its lane count and whether any port is defined.
 * Size and location are kept unscaled and multiplied by the inherited scale whenever they are
 * applied, and populateMembers rebuilds the children after a scale change or a revision that
 * touches a member port. Selection calls either fan out to the children or go up to the parent
 * BladeRenderer. adjustCXPScale temporarily enlarges the box around its spot and moves the mouse
 * pointer. The mouse and key listener methods are empty.
 */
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
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;

import main.global.GlobalVar;
import main.gui.Common.ImageClass;

import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;

public class MelPortRenderer extends BaseComponent implements MouseListener, MouseMotionListener, KeyListener {
	private ArrayList<Port> ports = null;
	private boolean selected = false;

	MelPortRenderer(ArrayList<Port> portList, Point position, double scaleValue, BladeRenderer bladeRenderer) {
		// The last port of the list becomes the base object, so an empty list throws here.
		super(portList.get(portList.size()-1));
		ports = portList;

		scale = scaleValue;
		// Set the "base" size for this component...this will scale later
		size.width = 55;
		size.height = 35;
		location.x = position.x;
		location.y = position.y;
		normalLocation = position;
		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(this);
		populateMembers();
		// The location is stored unscaled and only scaled when applied to the component.
		setLocation((int) (location.x * scale), (int) (location.y * scale));
		setSize(getMySize());
		// With amount 0 this applies the size, location and child scaling for the current scale,
		// but only if that scale is inside the allowed range.
		adjustScale(0);
	}
	public void setScale(double newScale) {
		scale = newScale;
		// Only the children are rebuilt at the new scale; this box's own size and location are not
		// reapplied here.
		populateMembers();
	}
	public void adjustScale(int amount) {
		// A step that would leave scale at or below 0.15 or above 2.0 is ignored entirely, with no
		// clamping.
		if (scale + amount * minor > 0.15 && scale + amount * minor <= 2.0){
			scale += amount * minor;
			setSize(getMySize());
			for (int i = 0; i < getComponentCount(); i++) {
				if (getComponent(i) instanceof PortRenderer) {
					((PortRenderer) getComponent(i)).adjustScale(amount);
				}
			}
			setLocation((int) (location.x * scale), (int) (location.y * scale));
			repaint();
		}
	}

	private void populateMembers() {
		removeAll();

		// 40G and 100G ports, or a group with no defined port, get one wide child built from the
		// first port only.
		if (ports.get(0).getInterface() == PortConstants.I_PORT_IFC_ETH_40G_INTF || ports.get(0).getInterface() == PortConstants.I_PORT_IFC_ETH_100G_INTF || anyPortDefined() == false) {
			PortRenderer cmp = new PortRenderer(ports.get(0), new Point(2, 4), scale, false);
			cmp.setMySize(53, 30);
			add(cmp);
		} else {
			// A lane count of 2 shows two halves; any other count falls through to four slots,
			// which needs at least four ports in the list.
			if (ports.get(0).getOdmLanes() == 2) {
				draw2Ports();
			}
			else {
				draw4Ports();
			}
		}
	}

	private void draw2Ports() {
		PortRenderer cmp;
		cmp = new PortRenderer(ports.get(0), new Point(5, 4), scale, false);
		cmp.setMySize(25, 30);
		add(cmp);
		// The second half is port index 2, so indexes 1 and 3 are not drawn in two-lane mode.
		cmp = new PortRenderer(ports.get(2), new Point(29, 4), scale, false);
		cmp.setMySize(25, 30);
		add(cmp);
	}

	private void draw4Ports() {
		PortRenderer cmp;
		// The slots start 11 apart and are 12 wide, so x runs 5, 16, 27, 38, and the last slot
		// ends at 50 inside the 55-wide box.
		cmp = new PortRenderer(ports.get(0), new Point(5, 4), scale, false);
		cmp.setMySize(12, 30);
		add(cmp);
		cmp = new PortRenderer(ports.get(1), new Point(16, 4), scale, false);
		cmp.setMySize(12, 30);
		add(cmp);
		cmp = new PortRenderer(ports.get(2), new Point(27, 4), scale, false);
		cmp.setMySize(12, 30);
		add(cmp);
		cmp = new PortRenderer(ports.get(3), new Point(38, 4), scale, false);
		cmp.setMySize(12, 30);
		add(cmp);
	}

	private boolean anyPortDefined() {
		for (Port port : ports) {
			if (port.isDefined()) {
				return true;
			}
		}
		return false;
	}

	private boolean isMember(BaseObject bo) {
		
		Port parentPort = new Port();
		
		if (bo instanceof Port) {
			parentPort = (Port)bo;
		} else if (bo instanceof Subport) {
			parentPort = GlobalVar.SystemData.getPort(((Subport)bo).getParent());
		}
		
		// A subport whose parent lookup returns null is not a member. Membership is a match on
		// object id with any port in the group.
		if(parentPort != null) {
			for (int i = 0; i < ports.size(); i++) {
				if (ports.get(i).getObjectId() == parentPort.getObjectId()) {
					return true;
				}
			}
		}
		return false;
	}
	public boolean Revise(BaseObject bo) {
		
		if (isMember(bo)) {
			// Children are rebuilt before the Revise is forwarded, so the fresh children receive
			// it. The method returns true only when a child reports handling it.
			populateMembers();
			repaint();

			// Send Revise message down the chain
			for (int i = 0; i < getComponentCount(); i++) {
				if (getComponent(i) instanceof PortRenderer) {
					if (((PortRenderer) getComponent(i)).Revise(bo)) {
						repaint();
						return true;
					}
				}
			}
		}
		
		return false;

	}

	public Dimension getMySize() {
		// For example, scale 1.5 gives 82 by 52, because 82.5 and 52.5 are truncated.
		Dimension dim = new Dimension((int) (size.width * scale),
				(int) (size.height * scale));
		return dim;
	}

	public Point getMyLocation() {
		return this.getLocation();
	}

	public Point getMyCenter() {
		// The center is in the parent's coordinates, because it is built from getLocation.
		return new Point(getMyLocation().x + (getMySize().width / 2),
				getMyLocation().y + (getMySize().height / 2));
	}

	public boolean isSelected() {
		return selected;
	}


	/**
	 * This flag only controls the outline in paintComponent and leaves the children unchanged.
	 */
	public void setSelected(Boolean selectedValue) {
		selected = selectedValue;
	}
	public void setSelected(BaseObject bo) {
		for (int i = 0; i < getComponentCount(); i++) {
			if (getComponent(i) instanceof PortRenderer) {
				((PortRenderer)getComponent(i)).setSelected(bo);
			}
		}
	}
	

	/**
	 * Unselect all ports - child components
	 * @param child
	 */
	public void unselectAll(boolean child) {
		// If child==false, then index all ports and send unselectAll to each
		// port.
		// otherwise, send the unselectAll message up to the parent blade
		// (child==true)
		if (!GlobalVar.ctrl_down) {
			// While GlobalVar.ctrl_down is set, nothing is cleared and only a repaint happens. The
			// upward path casts the parent, so it must be a BladeRenderer.
			if (child) {
				((BladeRenderer) this.getParent()).unselectAll();
			} else {
				Object comp;
				for (int i = 0; i < getComponentCount(); i++) {
					comp = getComponent(i);
					if (comp instanceof PortRenderer) {
						((PortRenderer) comp).setSelected(false);
					}
				}
			}
		}
		repaint();
	}

	/**
	 * Select all ports - child components
	 * @param child
	 */
	public void selectAll(boolean child) {
		// If child==false, then index all ports and send selectAll to each
		// port.
		// otherwise, send the selectAll message up to the parent blade
		// (child==true)
		if (child) {
			((BladeRenderer) this.getParent()).selectAll();
		} else {
			// Unlike unselectAll, selecting has no ctrl check.
			Object comp;
			for (int i = 0; i < getComponentCount(); i++) {
				comp = getComponent(i);
				if (comp instanceof PortRenderer) {
					((PortRenderer) comp).setSelected(true);
				}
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

	/**
	 * This returns the source ports of the selected children, or an empty list when none are
	 * selected.
	 */
	public ArrayList<Port> getSelected() {
		ArrayList<Port> members = new ArrayList<Port>();
		Object comp;
		for (int i = 0; i < getComponentCount(); i++) {
			comp = getComponent(i);
			if (comp instanceof PortRenderer) {
				if (((PortRenderer) comp).isSelected()) {
					members.add(((PortRenderer) comp).getSource());
				}
			}
		}
		return members;
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		// Both the box and its corner arcs use the current scale.
		RoundRectangle2D r2 = new RoundRectangle2D.Double(0, 0,
				(size.width * scale), (size.height * scale), (5 * scale),
				(5 * scale));
		g2.setPaint(new Color(200, 200, 200, 255));
		g2.fill(r2);
		// The yellow outline is drawn over the gray fill only while this box is selected.
		if (selected) {
			g2.setPaint(new Color(243, 230, 126, 255));
			g2.draw(r2);
		}

        // Display disabled icons for 4-lane MEL's
        if(ports.get(0).getNumLines() != 0) {
            // Icons appear only for a disabled first port with a nonzero line count and four
            // lanes. The four icons are at 75% of scale, with unscaled x positions of 4, 15, 26
            // and 37.
            if(ports.get(0).isDisabled()) {
                int xpos = 4;
                int ypos = 12;
                double scaleFactor = .75;
                if(ports.get(0).getOdmLanes() == 4) {
                    for(int x = 0; x < 4; x++) {
                        g2.drawImage(ImageClass.scaleImage(PortConstants.decor_disabled, scale*scaleFactor), (int)(xpos*scale), (int)(ypos*scale), this);
                        xpos += 11;
                    }
                } 
            }
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseDragged(MouseEvent e) {
	}

	@Override
	public void mouseMoved(MouseEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent event) {
	}

	@Override
	public void keyPressed(KeyEvent event) {
	}

	@Override
	public void keyReleased(KeyEvent event) {
	}


	public void moveCursor(int newX,int newY) {
		try {
			// Robot moves the system pointer in screen coordinates. If the platform refuses to
			// create a Robot, the AWTException is swallowed and the pointer stays put.
			Robot robot = new Robot();
			robot.mouseMove(newX, newY);
		}  catch (AWTException e) {
        }
	}

	double tmpScale = 1;
	boolean bExpanded = false;
	/**
	 * This keeps the position to return to when an enlarged box is shrunk back.
	 */
	Point normalLocation = new Point(0,0);

	public boolean isExpanded() {
		return bExpanded;
	}
	public void adjustCXPScale(double amount, Point curPos) {
		// Unlike adjustScale, no range check limits the new scale here.
		scale += amount;

		setSize(getMySize());
		Point pt = this.getLocation();

		// A negative amount restores the saved location. A positive one saves the location and
		// shifts up-left by half the new size plus 10. For example, at (100,50) with a new size of
		// 110 by 70, the box moves to (35,5).
		if (amount < 0) {
			setLocation(normalLocation);
			moveCursor(curPos.x+10, curPos.y+10);
			bExpanded = false;
		}
		else {
			bExpanded = true;
			normalLocation = pt;
			moveCursor(curPos.x-10, curPos.y-10);
			setLocation((int)(pt.x - ((getMySize().getWidth() / 2) + 10)), (int)(pt.y - ((getMySize().getHeight() / 2) + 10)));
		}

		for (int i = 0; i < getComponentCount(); i++) {
			if (getComponent(i) instanceof PortRenderer) {
				((PortRenderer) getComponent(i)).adjustScale((int) (amount * 100));
			}
		}
		repaint();
	}		
}
