/*
 * Draws one switch port as a scaled Swing component that owns one SubportRenderer child per
 * subport, and turns mouse and key input into port selection. Construction sets a base size and
 * location in unscaled units, builds the subport children and then applies the scale. Later
 * rescales through adjustScale or adjustMyScale pass the same change to every SubportRenderer
 * child so the children stay in step. Painting reads the Port's definition, transceiver, alarm,
 * conflict, connection and association flags on each repaint. Clicks and Ctrl+A call back into the
 * parent renderer, whose class decides which method is used, to clear, set or gather selections
 * before a popup menu is shown.
 */
package main.gui.SwitchManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;

import main.global.GlobalVar;
import main.gui.Common.ColorClass;
import main.gui.Common.CustomPopupMenu;

import project.api.constants.PimConstants;
import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;

/**
 * This class is used for displaying the Port component. It handles the
 * selection and highlighting of the port and its subports.
 * 
 */
public class PortRenderer extends BaseComponent implements MouseListener, MouseMotionListener, KeyListener {
	private Port port = null;

	// for painting the Port graphically
	private Color base = new Color(210, 210, 210, 255);
	/**
	 * The variant colours below are derived in setColors; each state colour has a plain, a
	 * selected and a highlight version.
	 */
	private Color base_selected;
	private Color base_highlight;

	private Color highlight_color = new Color(255, 128, 0, 255);

	private Color base_connected;
	private Color base_connected_selected;
	private Color base_connected_highlight;

	private Color base_conflicted;
	private Color base_conflicted_selected;
	private Color base_conflicted_highlight;

	private Color base_xsl_associated;
	private Color base_xsl_associated_selected;
	private Color base_xsl_associated_highlight;

	private Color base_alarm;
	private Color base_alarm_selected;
	private Color base_alarm_highlight;

	/**
	 * Package-visible, unlike the other colours; setColors turns it into base_selected with offset
	 * -30.
	 */
	Color selected_color = new Color(255, 128, 0, 200);
	private Color connected_color = new Color(0, 255, 0, 255);
	private Color conflicted_color = new Color(255, 242, 0, 255);
	private Color xsl_associated_color = new Color(0, 0, 255, 255);
	private Color alarm_color = new Color(255, 0, 0, 255);

	// are we selected
	private boolean selected = false;
	// are we highlighting
	private boolean highlight = false;

	/**
	 * tilt stacks the subports vertically, non-transmit on top and transmit below, instead of side
	 * by side; oblade swaps the base width and height.
	 */
	boolean tilt = false;
	boolean oblade = false;
	/**
	 * Unscaled position given by the caller; init copies it into location, which is multiplied by
	 * scale each time the component is placed.
	 */
	Point pt;
	double tmpScale;

	/**
	 * init reads tilt and oblade, so both fields must be assigned before it runs.
	 */
	PortRenderer(Port port, Point point, double scale, boolean tilt, boolean oblade) {
		super(port);
		this.port = port;
		this.pt = point;
		this.scale = scale;
		this.tilt = tilt;
		this.oblade = oblade;
		init();
	}

	/**
	 * oblade stays false here, so the port always gets the 43 by 30 landscape base size.
	 */
	PortRenderer(Port port, Point point, double scale, boolean tilt) {
		super(port);
		this.port = port;
		this.pt = point;
		this.scale = scale;
		this.tilt = tilt;
		init();
	}

	/**
	 * Order matters: size must be set before populateMembers because subport sizes are computed
	 * from it, and adjustScale(0) runs last to re-size the children and re-place this component at
	 * the current scale without changing that scale.
	 */
	private void init() {
		if (oblade) {
			// Portrait base size in unscaled units; at scale 1.5 getMySize turns 30 by 43 into 45
			// by 64.
			size.width = 30;
			size.height = 43;
		} else {
			size.width = 43;
			size.height = 30;
		}
		location.x = pt.x;
		location.y = pt.y;
		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(this);
		populateMembers();
		// Location is stored unscaled and only multiplied here, so repeated rescales never
		// compound rounding; at scale 1.5 a point (10, 20) lands at (15, 30).
		setLocation((int) (location.x * scale), (int) (location.y * scale));
		setSize(getMySize());
		setColors();
		adjustScale(0);
	}

	/**
	 * Each state colour gets a selected version with offset +40 and a highlight version with
	 * offset -30; the neutral base is the exception, taking its highlight from highlight_color +40
	 * and its selection from selected_color -30.
	 */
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

	/**
	 * Changes the unscaled base size and rebuilds the subports, because their positions and sizes
	 * are derived from it; location is left as is.
	 */
	public void setMySize(int w, int h) {
		size.width = w;
		size.height = h;
		this.setSize(getMySize());
		populateMembers();
	}

	/**
	 * Steps scale by amount times the inherited minor increment, so amount 0 just re-applies the
	 * current scale. The same step count goes to each SubportRenderer, and this component is then
	 * re-placed from its unscaled location.
	 */
	public void adjustScale(int amount) {
		scale += (amount * minor);
		this.setSize(getMySize());

		for (int i = 0; i < this.getComponentCount(); i++) {
			if (getComponent(i) instanceof SubportRenderer) {
				((SubportRenderer) getComponent(i)).adjustScale(amount);
			}
		}
		scale();
		setLocation((int) (location.x * scale), (int) (location.y * scale));
		repaint();
	}

	private void scale() {
	}

	/**
	 * Rebuilds the children from the Port's current subport list; removeAll first means a second
	 * call never duplicates them. Non-transmit and transmit subports take opposite halves, chosen
	 * by tilt, the Pim type and port-number parity.
	 */
	private void populateMembers() {
		this.removeAll();
		ArrayList<Subport> members = port.getSubports();
		// undefined ports and plugin ports (interfaces 86 and 114) get no subport renderers
		if (!port.isDefined() || port.getInterface() == PortConstants.I_PORT_IFC_ETH_1GB_CU_INTF || port.getInterface() == PortConstants.I_PORT_IFC_ETH_10G_CU)
		{
			this.repaint();
			return;
		}
		for (int i = 0; i < members.size(); i++) {
			Pim pim = GlobalVar.SystemData.getPim(port);
			// Non-transmit subport. With the default 43 by 30 size, an odd port puts it at (4, 2)
			// sized 15 by 24, and an even port at (22, 2).
			if (members.get(i).isTx() == false) {
				// Tilt gives a full-width strip in the top half: 37 by 11 at (1, 2) for a 43 by 30
				// port; ports narrower than 10 keep a margin of only 1.
				if (tilt) {
					int offset = 6;
					SubportRenderer cmp = new SubportRenderer(members.get(i), new Point(1, 2), scale);
					if (size.width < 10)
						offset = 1;
					cmp.setMySize(size.width - offset, size.height / 2 - 4);
					this.add(cmp);
				} else if ((pim.getType() != PimConstants.I_PIM_TYPE_BOB2) && (pim.getType() != PimConstants.I_PIM_TYPE_BOB3)) {
					// Pim types other than the two M100 types choose the half by parity; the M100
					// types always put this subport at (2, 2) with width 17.
					if ((pim.getType() != PimConstants.I_PIM_TYPE_M100x32) && (pim.getType() != PimConstants.I_PIM_TYPE_M100x64)) {
						if (port.getAddress().getPortNumber() % 2 != 0) {
							SubportRenderer cmp = new SubportRenderer(members.get(i), new Point(4, 2), scale);
							cmp.setMySize(size.width / 2 - 6, size.height - 6);
							this.add(cmp);
						} else {
							// placed in the second half of the port
							SubportRenderer cmp = new SubportRenderer(members.get(i), new Point((size.width / 2) + 1, 2), scale);
							cmp.setMySize(size.width / 2 - 6, size.height - 6);
							this.add(cmp);
						}
					} else {
						SubportRenderer cmp = new SubportRenderer(members.get(i), new Point(2, 2), scale);
						cmp.setMySize(size.width / 2 - 4, size.height - 6);
						this.add(cmp);
					}
				} else {
					// Both BOB types put the non-transmit subport on the left whatever the parity.
					SubportRenderer cmp = new SubportRenderer(members.get(i), new Point(4, 2), scale);
					cmp.setMySize(size.width / 2 - 6, size.height - 6);
					this.add(cmp);
				}
			} else {
				// Transmit subport mirrors the branch above: in tilt mode it takes the bottom half
				// from y = 16 for height 30, and otherwise the half not used by its partner.
				if (tilt) {
					int offset = 6;
					SubportRenderer cmp = new SubportRenderer(members.get(i), new Point(1, (size.height / 2) + 1), scale);
					if (size.width < 10)
						offset = 1;
					cmp.setMySize(size.width - offset, size.height / 2 - 4);
					this.add(cmp);
				} else if ((pim.getType() != PimConstants.I_PIM_TYPE_BOB2) && (pim.getType() != PimConstants.I_PIM_TYPE_BOB3)) {
					if ((pim.getType() != PimConstants.I_PIM_TYPE_M100x32) && (pim.getType() != PimConstants.I_PIM_TYPE_M100x64)) {
						// Parity is inverted against the non-transmit case, so an even port puts
						// transmit on the left at (4, 2) and an odd port on the right at (22, 2).
						if (port.getAddress().getPortNumber() % 2 == 0) {
							SubportRenderer cmp = new SubportRenderer(members.get(i), new Point(4, 2), scale);
							cmp.setMySize(size.width / 2 - 6, size.height - 6);
							this.add(cmp);
						} else {
							// placed in the second half of the port
							SubportRenderer cmp = new SubportRenderer(members.get(i), new Point((size.width / 2) + 1, 2), scale);
							cmp.setMySize(size.width / 2 - 6, size.height - 6);
							this.add(cmp);
						}
					} else {
						// M100 types always start transmit at the midpoint, x = 21 for width 43.
						SubportRenderer cmp = new SubportRenderer(members.get(i), new Point(size.width / 2, 2), scale);
						cmp.setMySize(size.width / 2 - 4, size.height - 6);
						this.add(cmp);
					}
				} else {
					// BOB types always put transmit on the right at x = 22.
					SubportRenderer cmp = new SubportRenderer(members.get(i), new Point((size.width / 2) + 1, 2), scale);
					cmp.setMySize(size.width / 2 - 6, size.height - 6);
					this.add(cmp);

				}
			}
		}
		this.repaint();
	}

	/**
	 * Returns true once the update matched this port or one of its subports. A Port is matched by
	 * object id and triggers a full rebuild. Any other object is examined only when the port is
	 * defined and the object is a Subport; fewer than two children forces a rebuild first, and
	 * then each SubportRenderer is asked in turn until one accepts.
	 */
	public boolean Revise(BaseObject bo) {
		if (bo instanceof Port) {
			if (bo.getObjectId() == port.getObjectId()) {
				populateMembers();
				return true;
			}
		} else {
			// if we have members just check the members
			if (port.isDefined() && (bo instanceof Subport)) {
				// forces a create
				if (this.getComponentCount() < 2)
					populateMembers();
				for (int i = 0; i < this.getComponentCount(); i++) {
					if (this.getComponent(i) instanceof SubportRenderer) {
						if (((SubportRenderer) this.getComponent(i)).Revise(bo))
							return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Scaled pixel size, truncated toward zero: 43 by 30 at scale 0.8 gives 34 by 24.
	 */
	public Dimension getMySize() {
		return new Dimension((int) (size.width * scale), (int) (size.height * scale));
	}

	public Point getMyLocation() {
		return this.getLocation();
	}

	public Point getMyCenter() {
		return new Point(getMyLocation().x + (getMySize().width / 2), getMyLocation().y + (getMySize().height / 2));
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(Boolean s) {
		selected = s;
	}

	/**
	 * A matching Port sets the flag, which is never cleared here; any other object is offered to
	 * every SubportRenderer child, and each one decides whether it matches.
	 */
	public void setSelected(BaseObject bo) {
		if ((bo instanceof Port) && (bo.getObjectId() == port.getObjectId())) {
			selected = true;
		} else {
			// check the members
			for (int i = 0; i < this.getComponentCount(); i++) {
				if (this.getComponent(i) instanceof SubportRenderer) {
					((SubportRenderer) this.getComponent(i)).setSelected(bo);
				}
			}
		}

	}

	/**
	 * Clears the subport children's selection unless Ctrl is held, which keeps a multi-selection;
	 * this renderer's own selected flag is left as it is.
	 */
	public void unselectAll() {
		// unselect all members
		if (main.global.GlobalVar.ctrl_down == false) {
			for (int i = 0; i < this.getComponentCount(); i++) {
				Object comp = this.getComponent(i);
				if (comp instanceof SubportRenderer) {
					((SubportRenderer) comp).setSelected(false);
				}
			}
		}
		repaint();
	}

	@Override
	public Port getSource() {
		return port;
	}

	/**
	 * The parent must be a BladeRenderer, or the cast throws ClassCastException.
	 */
	public Pim getMyParent() {
		return ((BladeRenderer) this.getParent()).getSource();
	}

	/**
	 * Gathers the source Subport of each selected SubportRenderer child in child order; an empty
	 * list means none is selected.
	 */
	public ArrayList<Subport> getSelected() {
		ArrayList<Subport> members = new ArrayList<Subport>();
		for (int i = 0; i < this.getComponentCount(); i++) {
			Object comp = this.getComponent(i);
			if (comp instanceof SubportRenderer) {
				if (((SubportRenderer) comp).isSelected()) {
					members.add(((SubportRenderer) comp).getSource());
				}
			}
		}
		return members;
	}

	public boolean isConnected() {
		if ((port.isConnected() == true) || (port.isPacketConnected() == true)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isXslAssociated() {
		if (port.isxSLAssociated())
			return true;
		else
			return false;
	}

	public boolean isAlarmed() {
		if (port.isAlarmed())
			return true;
		else
			return false;
	}

	/**
	 * A non-zero actual interface counts as a fitted transceiver; without one the port body is
	 * outlined but not filled.
	 */
	public boolean isSfpPresent() {
		if (port.getActualInterface() != 0)
			return true;
		else
			return false;
	}

	/**
	 * Defined ports draw a dark rounded body and a lighter face inset by shadowWidth, so the dark
	 * edge shows as a shadow, and plug-in interfaces add a connector outline coloured by state.
	 * Undefined ports draw a grey block with a black, selected or highlighted inner face.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		if (port.isDefined()) {
			RoundRectangle2D r0 = new RoundRectangle2D.Float(0, 0, (int) (size.width * scale), (int) (size.height * scale),
					(int) (5 * scale), (int) (5 * scale));
			g2.setPaint(new Color(0, 0, 0, 150));
			if (isSfpPresent()) {
				g2.fill(r0);
			}

			// The face is 2 units smaller than the body, so at scale 1 a 2 pixel dark edge shows
			// on the right and bottom.
			int shadowWidth = 2;
			// shadow on ordinary ports
			{
				Pim pim = GlobalVar.SystemData.getPim(port);
				if (port.getInterface() == PortConstants.I_PORT_IFC_ETH_10G_INTF) {
					// ports with interface 90 are drawn without shadow,
					// except on ODM port types
					if (port.isOdmPort((pim.getType()))) {
						// nothing
					} else
						shadowWidth = 0;
				}

				RoundRectangle2D r2 = new RoundRectangle2D.Float(0, 0, (int) ((size.width - shadowWidth) * scale),
						(int) ((size.height - shadowWidth) * scale), (int) (5 * scale), (int) (5 * scale));

				if (highlight) {
					g2.setPaint(base_highlight);
				} else {
					g2.setPaint(selected ? base_selected : base);
				}
				if (isSfpPresent()) {
					g2.fill(r2);
				}
				// The outline colour shows selection even when there is no transceiver and the
				// face is left unfilled.
				g2.setPaint(selected ? new Color(243, 230, 126, 255) : new Color(100, 100, 100, 150));
				g2.draw(r2);
			}

			// add connector graphic to plugin ports
			if (port.getInterface() == PortConstants.I_PORT_IFC_ETH_1GB_CU_INTF || port.getInterface() == PortConstants.I_PORT_IFC_ETH_10G_CU) {
				// These start from the component's pixel size, which is already scaled, so only
				// the fixed offsets below are multiplied by scale.
				int mwidth = getWidth();
				int mheight = getHeight();
				g2.setPaint(new Color(228, 228, 228, 255));
				mheight -= (4 * scale);
				GeneralPath plugin = new GeneralPath();
				// Four-line ports: the connector is inset 8 from the left and 10 from the right,
				// with a stepped top edge between 2 and 6 units.
				if (port.getNumLines() == 4) {
					mwidth -= (10 * scale);
					plugin.moveTo((8) * scale, mheight);
					plugin.lineTo(mwidth, mheight);

					plugin.lineTo(mwidth, 6 * scale);
					plugin.lineTo(mwidth - (4 * scale), 6 * scale);
					plugin.lineTo(mwidth - (4 * scale), 4 * scale);
					plugin.lineTo(mwidth - (8 * scale), 4 * scale);
					plugin.lineTo(mwidth - (8 * scale), 2 * scale);
					plugin.lineTo(16 * scale, 2 * scale);
					plugin.lineTo(16 * scale, 4 * scale);
					plugin.lineTo(12 * scale, 4 * scale);
					plugin.lineTo(12 * scale, 6 * scale);
					plugin.lineTo(8 * scale, 6 * scale);

				} else if (port.isQuadapus()) {
					// width factor depends on the current scale
					if (scale > 1.2)
						mwidth *= (scale * 0.5);
					else if (scale > 0.9)
						mwidth *= (scale * 0.8);
					else
						mwidth *= (scale * 1.1);

					// mwidth was scaled again above by a factor chosen from scale: at scale 1.0 a
					// 43 pixel width becomes 34, which is 43 times 0.8 truncated by the compound
					// assignment. The path then runs up the right side, across the top and down
					// the left side with a small tab.
					plugin.moveTo(mwidth, mheight);
					plugin.lineTo(mwidth, mheight);

					plugin.lineTo(mwidth, 3 * scale);

					// up
					plugin.lineTo(4 * scale, 3 * scale);
					plugin.lineTo(4 * scale, mheight - (17 * scale));
					// left
					plugin.lineTo(2 * scale, mheight - (17 * scale));
					plugin.lineTo(2 * scale, mheight - (5 * scale));
					// down
					plugin.lineTo(4 * scale, mheight - (5 * scale));
					plugin.lineTo(4 * scale, mheight);

				} else {
					// Other plug-in ports use the same stepped shape as the four-line case, but 2
					// units from the left and 4 from the right.
					mwidth -= (4 * scale);

					plugin.moveTo(2 * scale, mheight);
					plugin.lineTo(mwidth, mheight);
					plugin.lineTo(mwidth, 6 * scale);
					plugin.lineTo(mwidth - (4 * scale), 6 * scale);
					plugin.lineTo(mwidth - (4 * scale), 4 * scale);
					plugin.lineTo(mwidth - (8 * scale), 4 * scale);
					plugin.lineTo(mwidth - (8 * scale), 2 * scale);
					plugin.lineTo(10 * scale, 2 * scale);
					plugin.lineTo(10 * scale, 4 * scale);
					plugin.lineTo(6 * scale, 4 * scale);
					plugin.lineTo(6 * scale, 6 * scale);
					plugin.lineTo(2 * scale, 6 * scale);

				}
				plugin.closePath();

				// This fill is a fallback. The state checks below replace it in the order alarm,
				// interface conflict, connection, association, and with highlight on and no state
				// flag set the fallback stays.
				if (!isSfpPresent()) {
					// no transceiver: light gray icon
					g2.setPaint(new Color(220, 220, 220, 255));
				} else {
					g2.setPaint(new Color(0, 0, 0, 255));
				}

				if (highlight) {
					if (port.isAlarmed()) {
						g2.setPaint(base_alarm_highlight);
					} else if (port.isIfcConflict()) {
						g2.setPaint(base_conflicted_highlight);
					} else if ((port.isConnected() == true) || (port.isPacketConnected() == true)) {
						g2.setPaint(base_connected_highlight);
					} else if (port.isxSLAssociated()) {
						g2.setPaint(base_xsl_associated_highlight);
					}
				} else {
					if (port.isAlarmed()) {
						g2.setPaint(selected ? base_alarm_selected : base_alarm);
					} else if (port.isIfcConflict()) {
						g2.setPaint(selected ? base_conflicted_selected : base_conflicted);
					} else if (isConnected()) {
						g2.setPaint(selected ? base_connected_selected : base_connected);
					} else if (isXslAssociated()) {
						g2.setPaint(selected ? base_xsl_associated_selected : base_xsl_associated);
					}
				}

				// rotate plugins of even-numbered ports by 180 degrees
				if (((port.getAddress().getPortNumber() % 2) == 0) && (port.isQuadapus() == false)) {

					// Translating and then rotating draws a path point (x, y) at (w + 2 - x, h + 3
					// - y), where w and h are the path bounds. The transform stays on g2 for both
					// the fill and the outline.
					AffineTransform rat = new AffineTransform();
					rat.setToTranslation(plugin.getBounds().width + 2, plugin.getBounds().height + 3);
					rat.rotate(Math.toRadians(180));
					g2.transform(rat);
				}

				g2.fill(plugin);

				g2.setPaint(new Color(128, 128, 128, 255));

				g2.draw(plugin);

			}
		} else {
			// Undefined port: a grey block 1 unit smaller than the base size with nearly square
			// corners.
			RoundRectangle2D r2 = new RoundRectangle2D.Float(0, 0, (int) ((size.width - 1) * scale), (int) ((size.height - 1) * scale),
					(int) (1 * scale), (int) (1 * scale));
			g2.setPaint(new Color(128, 128, 128, 255));
			g2.fill(r2);
			RoundRectangle2D r0 = new RoundRectangle2D.Float(1, 1, (int) ((size.width - 3) * scale), (int) ((size.height - 3) * scale),
					(int) (5 * scale), (int) (5 * scale));
			// The selection outline is drawn before the fill, so the fill covers its inner part.
			if (selected) {
				g2.setPaint(new Color(243, 230, 126, 255));
				g2.draw(r0);
			}
			if (highlight) {
				g2.setPaint(base_highlight);
			} else {
				g2.setPaint(selected ? base_selected : new Color(0, 0, 0, 255));
			}
			g2.fill(r0);
		}
	}

	/**
	 * Subport selection is cleared first, subject to Ctrl in unselectAll. Without Alt, a right
	 * click selects this port, clearing the parent's selection first if the port was not already
	 * selected, then gathers the parent's selection and opens a popup when that list is non-empty
	 * and the menu can be built. A left click clears the parent's selection unless Ctrl is held; a
	 * double click forces selection and a single click toggles it. With Alt held, the click goes
	 * to each subport containing the screen point.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		unselectAll();
		if (GlobalVar.alt_down == false) {
			if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
				// need to select
				if (selected == false) {
					if (this.getParent() instanceof BladeRenderer) {
						((BladeRenderer) (this.getParent())).unselectAll();
					} else if (this.getParent() instanceof QsfpPortRenderer) {
						((QsfpPortRenderer) (this.getParent())).unselectAll(true);
					} else if (this.getParent() instanceof CxpPortRenderer) {
						((CxpPortRenderer) (this.getParent())).unselectAll(true);
					} else if (this.getParent() instanceof MelPortRenderer) {
						((MelPortRenderer) (this.getParent())).unselectAll(true);
					}
				}
				selected = true;
				if (this.getParent() instanceof MelPortRenderer) {
					((MelPortRenderer) (this.getParent())).setSelected(selected);
				}

				repaint();
				// An untyped list gathered from whichever parent holds the port; the popup gets it
				// with this port as the clicked source.
				ArrayList selected_ports = new ArrayList();
				// if we have anything selected we need to do something..
				if (this.getParent() instanceof BladeRenderer) {
					selected_ports.addAll(((BladeRenderer) (this.getParent())).getSelected());
				} else if (this.getParent() instanceof QsfpPortRenderer) {
					selected_ports.addAll(((QsfpPortRenderer) (this.getParent())).getSelected());
				} else if (this.getParent() instanceof CxpPortRenderer) {
					selected_ports.addAll(((CxpPortRenderer) (this.getParent())).getSelected());
				} else if (this.getParent() instanceof MelPortRenderer) {
					selected_ports.addAll(((BladeRenderer) (this.getParent().getParent())).getSelected());
				}
				if (selected_ports.isEmpty() == false) {
					CustomPopupMenu menu = new CustomPopupMenu(e.getSource(), selected_ports, this.getSource(), e.isAltDown());
					if (menu.canCreate() == true) {
						menu.show(e.getComponent(), e.getX(), e.getY());
					}
				}
			} else {
				if (GlobalVar.ctrl_down == false) {
					if (this.getParent() instanceof BladeRenderer) {
						((BladeRenderer) (this.getParent())).unselectAll();
					} else if (this.getParent() instanceof QsfpPortRenderer) {
						((QsfpPortRenderer) (this.getParent())).unselectAll(true);
					} else if (this.getParent() instanceof CxpPortRenderer) {
						((CxpPortRenderer) (this.getParent())).unselectAll(true);
					} else if (this.getParent() instanceof MelPortRenderer) {
						((MelPortRenderer) (this.getParent())).unselectAll(true);
					}
				}
				// Forcing true keeps the port selected, where another toggle after the first click
				// of the pair would unselect it.
				if (e.getClickCount() == 2)// means this is double click
					selected = true;
				else {
					selected = !selected;
					if (this.getParent() instanceof MelPortRenderer) {
						((MelPortRenderer) (this.getParent())).setSelected(selected);
					} else if (this.getParent() instanceof QsfpPortRenderer) {
						((QsfpPortRenderer) (this.getParent())).setSelected(selected);
					}
					repaint();
				}
			}
			// Only the non-Alt path consumes the event.
			e.consume();
		}
		// if we get the alt mouse we want to pass that onto the subport
		else {
			for (int i = 0; i < this.getComponentCount(); i++) {
				if (this.getComponent(i) instanceof SubportRenderer) {
					if (((SubportRenderer) this.getComponent(i)).isHit(e.getLocationOnScreen())) {
						((SubportRenderer) this.getComponent(i)).mouseClicked(e);
					}

				}
			}
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * Hovering turns on the highlight colours; a BladeRenderer parent also gets the event through
	 * doCXPCleanup.
	 */
	@Override
	public void mouseEntered(MouseEvent e) {
		highlight = true;
		// cleanup
		if (this.getParent() instanceof BladeRenderer) {
			((BladeRenderer) this.getParent()).doCXPCleanup(e);
		}

		repaint();
		e.consume();

	}

	/**
	 * Unlike adjustScale, adds amount straight to scale and leaves the location unchanged; the
	 * children get the same raw amount.
	 */
	public void adjustMyScale(double amount) {
		scale += amount;
		this.setSize(getMySize());
		for (int i = 0; i < this.getComponentCount(); i++) {
			if (getComponent(i) instanceof SubportRenderer) {
				((SubportRenderer) getComponent(i)).adjustMyScale(amount);
			}
		}
		scale();
		repaint();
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

	/**
	 * With Ctrl held, 'a', 'A' (KeyEvent.VK_A) or control character 1 makes the parent renderer
	 * select all of its ports; any other typed key is ignored.
	 */
	@Override
	public void keyTyped(KeyEvent e) {
		if ((main.global.GlobalVar.ctrl_down == true)) {
			// global actions
			switch (e.getKeyChar()) {
			case 1: // Ctrl+A usually arrives as the control character 0x01
			case 'a':
			case KeyEvent.VK_A:
				// need to select same from blade up
				if (this.getParent() instanceof BladeRenderer) {
					((BladeRenderer) this.getParent()).selectAll();
				} else if (this.getParent() instanceof QsfpPortRenderer) {
					((QsfpPortRenderer) this.getParent()).selectAll(true);
				} else if (this.getParent() instanceof CxpPortRenderer) {
					((CxpPortRenderer) this.getParent()).selectAll(true);
				} else if (this.getParent() instanceof MelPortRenderer) {
					((MelPortRenderer) this.getParent()).selectAll(true);
				}
				break;
			}
		}

	}

	@Override
	public void keyPressed(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

}
