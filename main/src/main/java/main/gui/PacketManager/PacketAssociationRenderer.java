/*
 * Draws one packet association as a line, or as a small loop when both ends coincide, on a
 * CanvasPanel, and handles its mouse, keyboard and context-menu input. The constructor decides
 * from the end objects whether the link is two-way and how thick it is, then reposition places and
 * sizes the component around the two end points. paintComponent picks colour, dash pattern and
 * arrow heads from the association's connection, ghost, alarm and subport state, then draws the
 * line, precedence and connection-count badges and a trunk icon. Each paint also rebuilds the
 * arrow outline in gp and its rotation in alpha, which the hit tests read. Events that miss that
 * outline are passed on to the parent CanvasPanel.
 */
package main.gui.PacketManager;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

import main.global.GlobalVar;
import main.gui.Common.FontClass;
import main.gui.GuiActions;
import main.gui.SwitchManager.BaseComponent;

import project.api.data.BaseObject;
import project.api.data.DeviceMember;
import project.api.data.Egress;
import project.api.data.Group;
import project.api.data.Ingress;
import project.api.data.Packet;
import project.api.data.PacketAssociation;
import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.XSLTrunk;

/**
 * Extends BaseComponent and registers itself as its own mouse listener; the parent is always cast
 * to CanvasPanel, so it must be added to one before events or popups occur.
 */
public class PacketAssociationRenderer extends BaseComponent implements MouseListener, MouseMotionListener, KeyListener {

	/**
	 * End points of the line in this component's own coordinates, already shifted by OFFSET; they
	 * are updated in place and never replaced.
	 */
	private final Point start = new Point();
	private final Point end = new Point();
	private final PacketAssociation association;
	/**
	 * True when heads are drawn at both ends; it also picks the 2.0 line weight when there are no
	 * trunks.
	 */
	private boolean duplex = false;
	/**
	 * Plain colours use alpha 150 and highlight colours use alpha 255, so hovering only makes the
	 * same hue opaque.
	 */
	private final Color association_color = new Color(0, 0, 205, 150);
	private final Color association_highlight_color = new Color(0, 0, 205, 255);
	/**
	 * Dash arrays for BasicStroke, read as dash, gap, dash, gap; here a long dash and a short
	 * dash.
	 */
	private final float[] association_pattern = {20f, 5f, 10f, 5f};

	private final Color connection_color = new Color(34, 139, 34, 150);
	private final Color connection_highlight_color = new Color(34, 139, 34, 255);
        private final Color failed_connection_color = new Color(205,  0,  0, 150);
	private final Color failed_connection_highlight_color = new Color(205,  0,  0, 255);
        private final Color degraded_connection_color = new Color(255, 140, 0, 150);
	private final Color degraded_connection_highlight_color = new Color(255, 140, 0, 255);
	/**
	 * Ghost colours are fainter still, with alpha 50 and 100.
	 */
	private final Color connection_color_ghost = new Color(34, 139, 34, 50);
	private final Color connection_highlight_color_ghost = new Color(34, 139, 34, 100);
	/**
	 * Both gaps are zero, so this pattern draws a solid line.
	 */
	private final float[] connection_pattern = {30f, 0f, 10f, 0f};
	/**
	 * Even 3-pixel dashes and gaps give a dotted line for ghost connections.
	 */
	private final float[] connection_pattern_ghosted = {3f, 3f, 3f, 3f};
	/**
	 * Long dash, gap, short dash, gap, used when either end is only partly connected.
	 */
	private final float[] parital_connect_pattern = {30f, 10f, 2f, 10f};

	private final Color shadow_color = new Color(0, 0, 0, 100);
	private float line_weight = 1.5f;
	/**
	 * Margin added on every side of the line's bounding box so arrow heads, badges and the trunk
	 * icon stay inside the component's bounds.
	 */
	private static final int OFFSET = 46;
	/**
	 * Set by createStandardArrow during painting and read by isHit; until the first paint it is 0.
	 */
	private double alpha; //rotation angle
	/**
	 * Replaced on each call to createStandardArrow; before the first paint it is empty, so
	 * non-loopback hit tests return false.
	 */
	GeneralPath gp = new GeneralPath(); //used for intersect calculation
	boolean highlight = false;
        
	Font info_font = new Font("Sans", Font.BOLD, 12);

	CanvasPanel canvasPanel;

        /**
         * canvasPanel is assigned before reposition runs because setMySize reads its scale for
         * loopbacks.
         */
        PacketAssociationRenderer(Point loc, Point st, Point ed, PacketAssociation assoc, String jobId, String comment, CanvasPanel cp) {
                super(assoc);
		association = assoc;
		canvasPanel = cp;
		// Port to port is two-way unless the source is a mirror or clone, or the target is a clone
		// or tap.
		if (assoc.getFromType() == BaseObject.OBJ_TYPE_PORT && assoc.getToType() == BaseObject.OBJ_TYPE_PORT) {
			Port p1 = GlobalVar.SystemData.getPort(assoc.getFromId());
			Port p2 = GlobalVar.SystemData.getPort(assoc.getToId());
			if (!p1.isMirror() && !p1.isClone() && !p2.isClone() && !p2.isTap()) {
				duplex = true;
			}
		} else if ((assoc.getFromType() == BaseObject.OBJ_TYPE_PORT || assoc.getFromType() == BaseObject.OBJ_TYPE_GROUP) && (assoc.getToType() == BaseObject.OBJ_TYPE_PORT || assoc.getToType() == BaseObject.OBJ_TYPE_GROUP)) {
			duplex = true;
		} else if (assoc.getFromType() == BaseObject.OBJ_TYPE_DEVICE_MEMBER && assoc.getToType() == BaseObject.OBJ_TYPE_DEVICE_MEMBER) {
			DeviceMember dm1 = GlobalVar.SystemData.getDeviceMember(assoc.getFromId());
			DeviceMember dm2 = GlobalVar.SystemData.getDeviceMember(assoc.getToId());
			if (dm1.getMemberType() == BaseObject.OBJ_TYPE_PORT && dm2.getMemberType() == BaseObject.OBJ_TYPE_PORT) {
				if (GlobalVar.SystemData.getPort(dm1.getMemberId()).isNormal() && GlobalVar.SystemData.getPort(dm2.getMemberId()).isNormal()) {
					duplex = true;
				}
			}
                } else if (assoc.getFromType() == BaseObject.OBJ_TYPE_DEVICE_PACKET && assoc.getToType() == BaseObject.OBJ_TYPE_DEVICE_PACKET) {
                        // Device packet pairs count as two-way, although drawArrowHead draws no
                        // heads for them outside a loopback.
                        duplex = true;
                }
		// Trunks win over duplex: any trunk gives 3.5, a two-way link without trunks 2.0,
		// otherwise 1.5.
		if (association.getTrunks().size() > 0) {
			line_weight = 3.5f;
		} else if (duplex) {
			line_weight = 2.0f;
		} else {
			line_weight = 1.5f;
		}
		// The arrow does not change the cursor itself.
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                this.setTransferHandler(new PacketPanelAssociationTransferHandler(this));
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
	    // Computes start and end in local coordinates and sets location and size, so the component
	    // is laid out before it is first shown.
	    reposition(loc, st, ed);
	}

	/**
	 * Re-runs only the port-to-port duplex test, recomputes the line weight from the held
	 * association's trunks, refreshes the tooltip and repaints.
	 */
	public void updateAssociation(PacketAssociation assoc) {
		if (assoc.getFromType() == BaseObject.OBJ_TYPE_PORT && assoc.getToType() == BaseObject.OBJ_TYPE_PORT) {
			Port p1 = GlobalVar.SystemData.getPort(assoc.getFromId());
			Port p2 = GlobalVar.SystemData.getPort(assoc.getToId());
			if (!p1.isMirror() && !p1.isClone() && !p2.isClone() && !p2.isTap()) {
				duplex = true;
			}
		}
		if (association.getTrunks().size() > 0) {
			line_weight = 3.5f;
		} else if (duplex) {
			line_weight = 2.0f;
		} else {
			line_weight = 1.5f;
		}
		this.setToolTipObject(assoc);
		repaint();
	}

	/**
	 * Loopbacks get a fixed box scaled by the canvas zoom, for example 39 by 52 pixels at scale
	 * 1.0 (30 and 40 times 1.3); other lines get their bounding box plus OFFSET on each side.
	 */
	private void setMySize() {
        if (isLoopback()) {
            double canvasScale = canvasPanel.getScale();
            double width, height;
            width = 30 * canvasScale * 1.3;
            height = 40 * canvasScale * 1.3;
            this.setSize(new Dimension((int) width, (int) height));
        } else {
			// Absolute differences, so the size holds whichever way the line runs.
			int width = (end.x > start.x) ? end.x - start.x : start.x - end.x;
			int height = (end.y > start.y) ? end.y - start.y : start.y - end.y;
			//accounts for offset at 2x offset
			setSize(new Dimension(width + OFFSET + OFFSET, height + OFFSET + OFFSET));
        }
    }
	
	//get location of start point
    public Point getStartPoint() {
        // Converts the local start point to the parent's coordinates by adding this component's
        // location; getEndPoint does the same for the end.
        Point loc = this.getLocation();
        return new Point(loc.x + start.x, loc.y + start.y);
    }

    //get location of end point
    public Point getEndPoint() {
        Point loc = this.getLocation();
        return new Point(loc.x + end.x, loc.y + end.y);
    }
	
	/**
	 * Returns the association itself, narrowing the inherited return type.
	 */
	@Override
	public PacketAssociation getSource() {
		return association;
	}

	/**
	 * loc is the top-left of the two ends in parent coordinates; each end becomes its offset from
	 * loc plus OFFSET, and a coordinate not greater than loc's is pinned to OFFSET. Example: loc
	 * (100,200), st (100,200), ed (300,250) gives start (46,46), end (246,96), location (54,154)
	 * and size 292 by 142.
	 */
	public void reposition(Point loc, Point st, Point ed) {
		start.x = (st.x > loc.x) ? st.x - loc.x + OFFSET : OFFSET;
		start.y = (st.y > loc.y) ? st.y - loc.y + OFFSET : OFFSET;
		end.x = (ed.x > loc.x) ? ed.x - loc.x + OFFSET : OFFSET;
		end.y = (ed.y > loc.y) ? ed.y - loc.y + OFFSET : OFFSET;
		// Loopbacks sit 5 pixels left and 20 up from loc, matching the fixed arc drawn in
		// paintComponent rather than the OFFSET margin.
		if (isLoopback()) {
			setLocation(loc.x - 5, loc.y - 20);
		} else {
			setLocation(loc.x - OFFSET, loc.y - OFFSET);
		}
		setMySize();
		repaint();
	}

	/**
	 * Takes start and end as given with no OFFSET shift, and places the component at the start
	 * point.
	 */
	public void reposition(Point st, Point ed) {
		start.x = st.x;
		start.y = st.y;
		end.x = ed.x;
		end.y = ed.y; // Location is always same as start point
		setLocation(start.x, start.y);
		setMySize();
		repaint();
	}

	/**
	 * True only when both ends are filters; createPopup uses the same test to show no menu.
	 */
	public boolean isSim() {
		return association.getFromType() == BaseObject.OBJ_TYPE_FILTER && association.getToType() == BaseObject.OBJ_TYPE_FILTER;
	}
	
	/**
	 * The colour chosen first is a fallback; the branches below overwrite it and the stroke in
	 * most cases, and the final drawNotConnected check replaces both with the dashed association
	 * style.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
		if( highlight) {
			g2.setColor(connection_highlight_color);
		} else {
			g2.setColor(shadow_color);
		}
		// drawNotConnected starts true so an association that is neither a live connection nor
		// connection type 0 falls through to the dashed association style.
		boolean drawNotConnected = true;
		boolean isSimplex = false;
		boolean drawRightHead = true;
		// Heads start as right always and left only for two-way links; the type-0 subport checks
		// below change them.
		boolean drawLeftHead = duplex;
        if (association.isConnection()) {
        	drawNotConnected = false;
        	// Ghost connections use the faint colours and dotted stroke and skip the alarm
        	// colours.
        	if (association.isGhost() ) {
        		g2.setColor(highlight ? connection_highlight_color_ghost : connection_color_ghost);
        		g2.setStroke(new BasicStroke(line_weight, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 2f, connection_pattern_ghosted, 0f));
        	} else {
                        // Trunk state 4 or a congestion alarm gives red, state 5 or a threshold
                        // alarm gives orange, anything else green; the red test runs first, so it
                        // wins when both apply.
                        int trunkState = association.getTrunkLiveState();
                        if (4 == trunkState || association.isLiveCongestionAlarmState() ) {
                                g2.setColor(highlight ? failed_connection_highlight_color : failed_connection_color);
                        } else if (5 == trunkState || association.isLiveThresholdAlarmState() ) {
                                g2.setColor(highlight ? degraded_connection_highlight_color : degraded_connection_color);
                        } else {//trunk up or not a live connection
                                g2.setColor(highlight ? connection_highlight_color : connection_color);
                        }
                        // The colour comes from the alarm state above; only the dash pattern
                        // depends on the partial state of either end.
                        if(isPartialConnection()) {
                            g2.setStroke(new BasicStroke(line_weight, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 2f, parital_connect_pattern, 0f));
                        } else {//not partial
                            g2.setStroke(new BasicStroke(line_weight, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 2f, connection_pattern, 0f));
                        }
        	}
        } else if(association.getConnectionType() == 0) {

            // For connection type 0 the from and to ids are read as port ids, and each port's
            // subports are inspected to tell whether the link is wired outside this association.
            Port portA = GlobalVar.SystemData.getPort(association.getFromId());
            Port portB = GlobalVar.SystemData.getPort(association.getToId());
            // Set when another association somewhere in the system already connects the matching
            // subports; the link is then drawn with both heads in the not-connected style.
            boolean itsElseWhere = false;
            // The subport rules need exactly two subports on each port and neither port a clone;
            // index 0 and index 1 are read as the first and second subport.
            if (portA.getSubports().size() == 2 && portB.getSubports().size() == 2 && !portA.isClone() && !portB.isClone()) {
                Subport spA2= portA.getSubports().get(1);
                Subport spB2= portB.getSubports().get(1);
                // Both second subports carry an impairment, so both heads are drawn; the later
                // check then marks the link as not connected.
                if( spA2.getImpairmentId() != 0 && spB2.getImpairmentId() != 0) {
                    drawRightHead = true;
                    drawLeftHead = true;
                } else if( spA2.getImpairmentId() == 0 && spB2.getImpairmentId() == 0) {
                    Subport spA1= portA.getSubports().get(0);
                    Subport spB1= portB.getSubports().get(0);
                    // The A side's first subport is wired to the B side's second subport, so the
                    // left head is dropped unless a connection association from spA1 to spB2
                    // already exists.
                    if( spA1.getConnInfo().getConnectedToName().equals(spB2.getName()) ) {
                        drawLeftHead = false;
                        // Scans every packet's associations; the break leaves only the inner loop,
                        // so remaining packets are still scanned but the flags stay set.
                        ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();
                        for( int i=0; i < packets.size(); i++) {
                            ArrayList<PacketAssociation> associations =packets.get(i).getAssociations();
                            for( int j=0; j < associations.size(); j++) {
                                if( associations.get(j).isConnection() && associations.get(j).getFromId() == spA1.getObjectId() && associations.get(j).getToId() == spB2.getObjectId() ) {
                                    itsElseWhere = true;
                                    drawRightHead = true;
                                    drawLeftHead = true;
                                    break;
                                }
                            }
                        }
                    } else if( spB1.getConnInfo().getConnectedToName().equals(spA2.getName()) ) {
                        // Mirror of the case above with the roles of A and B swapped; here the
                        // right head is dropped.
                        drawRightHead = false;
                        ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();
                        for( int i=0; i < packets.size(); i++) {
                            ArrayList<PacketAssociation> associations =packets.get(i).getAssociations();
                            for( int j=0; j < associations.size(); j++) {
                                if( associations.get(j).isConnection() && associations.get(j).getFromId() == spB1.getObjectId() && associations.get(j).getToId() == spA2.getObjectId() ) {
                                    itsElseWhere = true;
                                    drawRightHead = true;
                                    drawLeftHead = true;
                                    break;
                                }
                            }
                        }
                    }
                } else {//one with a card
                    // Exactly one second subport is impaired. By default the pair read is A's
                    // first and B's second subport; if B's second is the impaired one the pair
                    // becomes B's first and A's second and the right head is dropped, otherwise
                    // the left head is dropped.
                    Subport spRx= portA.getSubports().get(0);
                    Subport spTx= portB.getSubports().get(1);
                    if(spTx.getImpairmentId() != 0) {
                        spRx= portB.getSubports().get(0);
                        spTx= portA.getSubports().get(1);
                        drawRightHead = false;
                    } else {
                        drawLeftHead = false;
                    }
                    // When the chosen receive subport names the chosen transmit subport as its
                    // peer, the link stays one-way unless another connection association joins the
                    // same pair.
                    if( spRx.getConnInfo().getConnectedToName().equals(spTx.getName())) {
                        ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();
                        for( int i=0; i < packets.size(); i++) {
                            ArrayList<PacketAssociation> associations =packets.get(i).getAssociations();
                            for( int j=0; j < associations.size(); j++) {
                                if( associations.get(j).isConnection() && associations.get(j).getFromId() == spRx.getObjectId() && associations.get(j).getToId() == spTx.getObjectId() ) {
                                    itsElseWhere = true;
                                    drawRightHead = true;
                                    drawLeftHead = true;
                                    break;
                                }
                            }
                        }                       
                    } else {
                        // The pair is not wired to each other, so both heads are drawn and the
                        // link ends up in the not-connected style.
                        drawRightHead = true;
                        drawLeftHead = true;
                    }
                }
            } else {
                // Ports without exactly two subports, or clones, are drawn one-way from A to B,
                // and in the connected style only when B names A as its peer.
                isSimplex = true;
                drawLeftHead = false;
                drawRightHead = true;
                // In this branch when B names A, no colour or stroke is set, so the line keeps the
                // colour chosen at the top and the graphics' current stroke.
                if( portB.getConnInfo().getConnectedToName().equals(portA.getName()) ) {
                    drawNotConnected=false;
                }
            }
            // Resolves the head flags: no heads means not connected with both heads restored, both
            // heads means not connected, a match elsewhere means not connected, and exactly one
            // head means connected with the solid pattern.
            if( !isSimplex ) {
                if( (!drawLeftHead && !drawRightHead)) {//one directional and not connected
                        drawNotConnected = true;
                        drawLeftHead = true;
                        drawRightHead = true;
                    } else if(drawLeftHead && drawRightHead) {
                        drawNotConnected = true;
                    } else if(itsElseWhere) {
                        drawNotConnected = true;
                    } else {
                        drawNotConnected = false;
                        g2.setColor(highlight ? connection_highlight_color : connection_color);
                        g2.setStroke(new BasicStroke(line_weight, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 2f, connection_pattern, 0f));
                    }
            }
        } 
        // Every path that leaves this flag set uses the blue dashed association style, overriding
        // any colour picked earlier.
        if(drawNotConnected) {
            g2.setColor(highlight ? association_highlight_color : association_color);
            g2.setStroke(new BasicStroke(line_weight, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 2f, association_pattern, 0f));
        }

        Line2D line = new Line2D.Double(start.x, start.y, end.x, end.y);
        // Loopbacks draw a fixed head near the top-left and an arc of -280 degrees starting at 90,
        // sized by the canvas scale, and ignore start and end.
        if (isLoopback()) {
            drawArrowHead(g2, new Point(3, 8), new Point(13, 8), true);
            // At scale 1.0 the arc's box is 37 pixels square (25 times 1.5, truncated), drawn from
            // (-3, 8).
            g2.drawArc(-3, 8, (int) (25 * canvasPanel.getScale() * 1.5), (int) (25 * canvasPanel.getScale() * 1.5), 90, -280);
        } else {
            g2.draw(line);
            if (drawRightHead) {
                drawArrowHead(g2, end, start, false);
            }
            if (drawLeftHead) {
                drawArrowHead(g2, start, end, false);
            }
            // Rebuilds gp and alpha for hit testing; the returned shape is not drawn, and this
            // branch has start different from end, so the length used there is non-zero.
            createStandardArrow();
            // The precedence badge appears only for non-connection associations, only when this
            // source has more than one filter association in its packet, and only when the target
            // instance is non-zero.
            if (!association.isConnection() && hasPrecedence() && association.getToInstance() != 0) {
                // Placed a quarter of the way along the line, the midpoint of start and the line's
                // midpoint, so it does not overlap the count badge at the centre.
                Point pxt = getMidpoint(start, getMidpoint(start, end));
                // fx holds half the text height and fy half the text width; the circle's diameter
                // is twice the larger of the two.
                double fx = FontClass.getStringHeight(Integer.toString(association.getPrecedence() + 1), info_font) / 2.0;
                double fy = FontClass.getStringWidth(Integer.toString(association.getPrecedence() + 1), info_font) / 2.0;
                double diameter = (fx > fy ? fx : fy) * 2;
                Ellipse2D.Double r1 = new Ellipse2D.Double((pxt.x - diameter / 2), pxt.y - diameter / 2, diameter, diameter);
                g2.fill(r1);
                TextLayout layout = new TextLayout(Integer.toString(association.getPrecedence() + 1), info_font, g2.getFontRenderContext());
                g2.setPaint(Color.WHITE);
                // The shown number is precedence plus one; one-digit numbers are nudged 5 pixels
                // right and 4 pixels lower than two-digit ones.
                if (association.getPrecedence() + 1 >= 10) {
                    layout.draw(g2, (int) (pxt.x - fx), (int) (pxt.y + fy - 2));
                } else {
                    layout.draw(g2, (int) (pxt.x - fx + 5), (int) (pxt.y + fy + 2));
                }
            }
            // Badge drawn at the line's midpoint; its diameter is the same for every count.
            if (association.getConnectionCount() > 0) {
				Point pxt=getMidpoint(start, end);
				// badge size is taken from a fixed sample value
				double fx=FontClass.getStringHeight(Integer.toString(2560), info_font)/2.0;
				double fy=FontClass.getStringWidth(Integer.toString(2560), info_font)/2.0;
				double diameter = (fx>fy?fx:fy) * 2;
				Ellipse2D.Double r1=new Ellipse2D.Double(((pxt.x -diameter/2)), pxt.y - diameter /2, diameter, diameter);
				g2.fill(r1);
				TextLayout layout=new TextLayout(Integer.toString(association.getConnectionCount()), info_font,g2.getFontRenderContext());
				g2.setPaint(Color.WHITE);
				// The x nudge shrinks with digit count, +5 below 10, +1 below 100, -2 otherwise,
				// to keep the number centred in the fixed circle.
				if (association.getConnectionCount() < 10) {
					layout.draw(g2, (int)(pxt.x-fx + 5), (int)(pxt.y + fy -10));
				} else if (association.getConnectionCount() < 100) {
					layout.draw(g2, (int)(pxt.x-fx + 1), (int)(pxt.y + fy -10));
				} else {
					layout.draw(g2, (int)(pxt.x-fx  -2), (int)(pxt.y + fy -10));
				}
			}

			if (association.getTrunks().size() > 0) {
				// The icon variant depends on whether the current user's security level is exactly
				// the string Administrator.
				ImageIcon icon = XSLTrunk.getIcon(GlobalVar.currentUser.getSecurityLevel().equals("Administrator"), association.getTrunks());
				Point pxt = getMidpoint(start, end);
				int w = icon.getIconWidth();
				int h = icon.getIconHeight();
				// The angle is turned by 90 degrees so the icon sits 10 pixels to one side of the
				// midpoint. Example: start (46,46), end (146,46) gives 180, so 270 is used and the
				// icon centre lands at (96,36), 10 pixels above the midpoint.
				double angle = getAngle(start, end);
				if (Math.abs(angle) > 90) {
					angle += 90;
				} else {
					angle -= 90;
				}
				pxt = getTangentPoint(pxt, 10, angle);//perform rotation then map icon.
				// paintIcon takes the top-left corner, so half the icon's size is subtracted to
				// centre it on the offset point.
				pxt.x -= (w / 2);
				pxt.y -= (h / 2);
				icon.paintIcon(this, g2, pxt.x, pxt.y);
			}
        }
    }

    //find the point (x,y) on the circle (with center C and radius r) at an angle of a degres.
    //(x,y) = C+r*(cosd(a),sind(a))
    private Point getTangentPoint(Point C, double r, double a) {
        // Uses screen coordinates with y growing downwards, so positive angles turn clockwise on
        // screen; results are rounded to whole pixels.
        a = Math.toRadians(a);
        Point p = new Point();
        p.x = (int) Math.round(C.x + r * Math.cos(a));
        p.y = (int) Math.round(C.y + r * Math.sin(a));
        return p;
    }

    private double getAngle(Point A, Point B) {
        // The y and x differences are taken from B to A, so the result is the direction from B
        // towards A, in degrees between -180 and 180.
        int adjacent = A.y - B.y;
        int opposite = A.x - B.x;
        double angle = Math.atan2(adjacent, opposite);
        return Math.toDegrees(angle);
    }

    private Point getMidpoint(Point A, Point B) {
        Point p = new Point();
        // Integer division rounds each coordinate toward zero.
        p.x = (B.x + A.x) / 2;
        p.y = (B.y + A.y) / 2;
        return p;
    }

    /**
     * True only for associations to a filter whose packet holds more than one filter association
     * from the same source id; a missing packet gives a count of 0 and so false.
     */
    private boolean hasPrecedence() {
        if (association.getToType() == BaseObject.OBJ_TYPE_FILTER) {
            int cnt = 0;
            Packet pkt = GlobalVar.SystemData.getPacket(association.getPacketId());
            if (pkt != null) {
                ArrayList<PacketAssociation> pa = pkt.getAssociations();
                for (int i = 0; i < pa.size(); i++) {
                    if (pa.get(i).getToType() == BaseObject.OBJ_TYPE_FILTER && pa.get(i).getFromId() == association.getFromId()) {
                        cnt++;
                    }
                }
            }

            return cnt > 1;
        }
        return false;
    }

    /**
     * Checks the source end, then the target end; the first group, egress, ingress or port found
     * partly connected makes the result true. A port end counts only when the target port exists
     * and its type is not 8, 2 or 14, and for the source end only when the target is also a port.
     */
    private boolean isPartialConnection() {
    	//get partial state
    	if ((association.getFromType() == BaseObject.OBJ_TYPE_GROUP || association.getFromType() == BaseObject.OBJ_TYPE_EGRESS || 
    			association.getFromType() == BaseObject.OBJ_TYPE_INGRESS || association.getFromType() == BaseObject.OBJ_TYPE_PORT ) ) {
    	  // The looked-up object's actual class decides the branch; an object of another class, or
    	  // null, adds nothing.
    	  BaseObject o = GlobalVar.SystemData.getDataObject(association.getFromId(), association.getFromType());
    	  if (o instanceof Group) {
    		  if (((Group)o).isPartialConnected())
    			  return true;
    	  } else if (o instanceof Egress) {
    		  if (((Egress)o).isPartialConnected())
    			  return true;
    	  } else if (o instanceof Ingress) {
    		  if (((Ingress)o).isPartialConnected())
    			  return true;
    	  } else if (o instanceof Port && association.getToType() == BaseObject.OBJ_TYPE_PORT) {
    		  // The port type tested is always that of the target port, even when checking the
    		  // source port's partial state.
    		  Port p = GlobalVar.SystemData.getPort(association.getToId());
    		  if( p != null && p.getType() != 8 && p.getType() != 2 && 
    			  p.getType() != 14) {// excluded port types
    			  if (((Port)o).isPartialConnected())
    				  return true;
    		  }
    	  }
    	}
      
      if (association.getToType() == BaseObject.OBJ_TYPE_GROUP || association.getToType() == BaseObject.OBJ_TYPE_EGRESS || 
      		association.getToType() == BaseObject.OBJ_TYPE_INGRESS || association.getToType() == BaseObject.OBJ_TYPE_PORT) {
      	BaseObject o = GlobalVar.SystemData.getDataObject(association.getToId(), association.getToType());
      	if (o instanceof Group) {
	  		  if (((Group)o).isPartialConnected())
	  			  return true;
	  	  } else if (o instanceof Egress) {
	  		  if (((Egress)o).isPartialConnected())
	  			  return true;
	  	  } else if (o instanceof Ingress) {
	  		  if (((Ingress)o).isPartialConnected())
	  			  return true;
	  	  } else if (o instanceof Port) {
	  		// Looks up the same target port again to test its type before using the cast object.
	  		Port p = GlobalVar.SystemData.getPort(association.getToId());
  		  if( p != null && p.getType() != 8 && p.getType() != 2 && 
  			  p.getType() != 14) {// excluded port types
  			  if (((Port)o).isPartialConnected())
	  			  return true;
  		  }
	  	  }
      }
      
      return false;
      
    }


    /*
	 * Helper function to draw a line (arrow head) at the intersection
	 * of line start/end and bounding circle of image item
	 * @param g2 - graphics context
	 * @param tip - point the arrow head points at
	 * @param tail - other end of the line
     */
	private void drawArrowHead(Graphics2D g2, Point tip, Point tail, boolean loopback) {
		// Loopback heads are still drawn between these members, since that call passes loopback as
		// true.
		if (association.getFromType() == BaseObject.OBJ_TYPE_DEVICE_PACKET && association.getToType() == BaseObject.OBJ_TYPE_DEVICE_PACKET && !loopback) {
			return;	//no arrow heads between Saturn members.
		}
        double phi = Math.toRadians(40);	// angle between barb and line
        int barb = 10;	// length of arrow
        //calculate the angle of the line
        double dy = tip.y - tail.y;
        double dx = tip.x - tail.x;
        // theta is the direction from tail to tip; each barb is drawn back from the tip at theta
        // plus or minus 40 degrees. Example: tail (0,0), tip (100,0) gives barb ends near
        // (92.3,-6.4) and (92.3,6.4).
        double theta = Math.atan2(dy, dx);

        double rho = theta + phi;
        // The first pass uses theta plus phi and then switches rho, so the second pass draws the
        // other side.
        for (int j = 0; j < 2; j++) {//one barb on each side
            double x = tip.x - barb * Math.cos(rho);
            double y = tip.y - barb * Math.sin(rho);
            g2.draw(new Line2D.Double(tip.x, tip.y, x, y));

            rho = theta - phi;
        }
    }

    /**
     * Draws a cubic curve from start to end whose control points keep the start and end y values,
     * so the curve leaves and arrives horizontally.
     */
    private void drawBezierArrow(Graphics2D g2) {	//points are the corners of the bounding box.  
        Point2D.Double P1 = new Point2D.Double(start.x, start.y);
        Point2D.Double P2 = new Point2D.Double(end.x, end.y);

        Point2D.Double ctrl1,ctrl2;
        // Integer division; when start is left of end each control point sits a quarter of the
        // span in from its end, otherwise a third of the span outward from its own end.
        ctrl1= new Point2D.Double((start.x < end.x?start.x + ((end.x - start.x) / 4):start.x + ((start.x - end.x) / 3)), start.y);
        ctrl2= new Point2D.Double((start.x < end.x?end.x - ((end.x - start.x) / 4):end.x - ((start.x - end.x) / 3)), end.y);
        CubicCurve2D.Double cubicCurve = new CubicCurve2D.Double(P1.x, P1.y,	ctrl1.x, ctrl1.y, ctrl2.x, ctrl2.y, P2.x, P2.y);
        g2.draw(cubicCurve);//not filled for now
    }

    /*
	 * Returns the outline of the arrow from start to end,
	 * rotated to the angle of the line.
     */
    protected Shape createStandardArrow() {
        // The outline is three times the line weight wide, for example 6 pixels at weight 2.0, so
        // the line is easier to hit than its drawn width.
        float lw = line_weight * 3.0f; // scale lw to be 3x the line weight

        float dx = end.x - start.x;
        float dy = end.y - start.y;
        float D = (float) Math.sqrt(dx * dx + dy * dy);

        // The outline is built horizontally from start with the line's length D, to the left when
        // dx is not positive, then rotated into place.
        float z = (dx <= 0) ? start.x - D : start.x + D;
        // dec moves the head's base back from the tip toward start, so the head is lw pixels long.
        float dec = (dx <= 0) ? lw : -lw;

        // Stored in the field so isHit can reuse it; the path stays unrotated, with the rotation
        // kept separately in alpha.
        gp = new GeneralPath();
        gp.moveTo(start.x, start.y - lw / 2); // start point
        gp.lineTo(z + dec, start.y - lw / 2); // up to the base of the arrow
        gp.lineTo(z + dec, start.y - lw - 2); // base part 1 of arrow
        gp.lineTo(z, start.y);              // draw the point of the arrow i.e. end of vector
        gp.lineTo(z + dec, start.y + lw + 2); // base part 2 of arrow 
        gp.lineTo(z + dec, start.y + lw / 2); // base
        gp.lineTo(start.x, start.y + lw / 2); // back to start point
        gp.closePath(); // close the path

        // asin gives an angle within plus or minus 90 degrees; the sign flip for leftward lines
        // matches the mirrored outline. Example: start (46,46), end (146,146) gives D about 141.4
        // and alpha of pi/4, pointing down and to the right on screen.
        alpha = (dx > 0) ? Math.asin(dy / D) : -Math.asin(dy / D); // get the rotation

        // A zero angle skips the transform and returns the path itself.
        if (alpha != 0) {
            return gp.createTransformedShape(AffineTransform.getRotateInstance(alpha, start.x, start.y)); //shape is at start and rotating
        } else {
            return gp;
        }
    }

	/**
	 * Both ends at the same point mean a loopback; every drawing, sizing and hit-test path checks
	 * this first.
	 */
	public boolean isLoopback() {
		return start.x == end.x && start.y == end.y;
	}

	/**
	 * p is compared against the component's on-screen bounds multiplied by the inherited scale,
	 * with 2 pixels of slack; only inside that box is the precise outline test run.
	 */
	public boolean isHit(Point p) {
		if (p.x + 2 > getLocationOnScreen().x * scale 
			&& p.x < (getLocationOnScreen().x + getSize().width) * scale + 2 
					&& p.y + 2 > getLocationOnScreen().y * scale 
						&& p.y < (getLocationOnScreen().y + getSize().height) * scale + 2) {
			// The point is turned into local coordinates by subtracting the on-screen location
			// before testing the outline.
			return isHit((p.x - getLocationOnScreen().x), (p.y - getLocationOnScreen().y));
		} else {
			return false;
		}
	}

    /*
     * Loopbacks use the component bounds, other associations
     * use the arrow outline.
     */
	@Override
	public boolean contains(int x, int y) {
		// Overriding contains means Swing treats points outside the arrow outline as outside this
		// component, so they reach the component beneath; loopbacks use the whole rectangle.
		if (isLoopback()) {
			return super.contains(x, y);
		}
		return isHit(x, y);
	}

	/**
	 * x and y are local coordinates; the stored outline is rotated by alpha around start the same
	 * way createStandardArrow does. A loopback returns true for any point.
	 */
	private boolean isHit(double x, double y) {
        if (alpha != 0) {
            if (gp.createTransformedShape(AffineTransform.getRotateInstance(alpha, start.x, start.y)).contains(x, y)) {
                return true;
            }
        } else if (gp.contains(x, y)) {
            return true;
        }
        return isLoopback();
    }

    /**
     * A drop on the arrow itself is refused and returns false; otherwise the point is moved into
     * parent coordinates and the drop is handed to the CanvasPanel.
     */
    public boolean DropObject(Point location, ArrayList<BaseObject> drop_objects) {
        if (isHit(location.x, location.y)) {
            if (association.isConnection()) {
            } else {
            }
            return false;
        } else {
            // The caller's Point object is changed in place by this conversion.
            Point loc_screen = getLocation();
            location.x += loc_screen.x;
            location.y += loc_screen.y;
            // The canvas receives a new list, so changes it makes to the list do not reach
            // drop_objects.
            return ((CanvasPanel) this.getParent()).DropObject(location, new ArrayList<BaseObject>(drop_objects));
        }
    }
	
    /**
     * Builds and shows a context menu at p in this component's coordinates; pOnScreen is not read.
     */
    public void createPopup(Point p, Point pOnScreen) {
		if (association.getFromType() == BaseObject.OBJ_TYPE_FILTER && association.getToType() == BaseObject.OBJ_TYPE_FILTER) {
			return; //no popup for canvas to canvas
		}
		// For connection type 0 this starts from the stored connection flag and is recomputed from
		// the subports below using the same rules as paintComponent, except that the clone test is
		// absent here.
		boolean isConnected = association.isConnection();
		if(association.getConnectionType() == 0) {

            Port portA = GlobalVar.SystemData.getPort(association.getFromId());
            Port portB = GlobalVar.SystemData.getPort(association.getToId());
            // When the subport rules do not apply, or the peer names do not match, isConnected
            // keeps the association's own connection flag.
            if (portA.getSubports().size() == 2 && portB.getSubports().size() == 2) {
                Subport spA2= portA.getSubports().get(1);
                Subport spB2= portB.getSubports().get(1);
                // Both second subports impaired means the link is treated as not connected, so
                // Activate is offered and Remove can be enabled.
                if( spA2.getImpairmentId() != 0 && spB2.getImpairmentId() != 0) {
                	isConnected = false;
                } else if( spA2.getImpairmentId() == 0 && spB2.getImpairmentId() == 0) {
                    Subport spA1= portA.getSubports().get(0);
                    Subport spB1= portB.getSubports().get(0);
                    // Wired through the subports counts as connected, unless some packet already
                    // holds a connection association between these two subports.
                    if( spA1.getConnInfo().getConnectedToName().equals(spB2.getName()) ) {
                    	isConnected = true;
                        ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();
                        for( int i=0; i < packets.size(); i++) {
                            ArrayList<PacketAssociation> associations =packets.get(i).getAssociations();
                            for( int j=0; j < associations.size(); j++) {
                                if( associations.get(j).isConnection() && associations.get(j).getFromId() == spA1.getObjectId() && associations.get(j).getToId() == spB2.getObjectId() ) {
                                	isConnected=false;
                                    break;
                                }
                            }
                        }
                    } else if( spB1.getConnInfo().getConnectedToName().equals(spA2.getName()) ) {
                    	isConnected = true;
                        ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();
                        for( int i=0; i < packets.size(); i++) {
                            ArrayList<PacketAssociation> associations =packets.get(i).getAssociations();
                            for( int j=0; j < associations.size(); j++) {
                                if( associations.get(j).isConnection() && associations.get(j).getFromId() == spB1.getObjectId() && associations.get(j).getToId() == spA2.getObjectId() ) {
                                	isConnected=false;
                                    break;
                                }
                            }
                        }
                    } 
                } else {//one with a card
                    // Same swap as in paintComponent: B's first and A's second subport are used
                    // when B's second subport is impaired.
                    Subport spRx= portA.getSubports().get(0);
                    Subport spTx= portB.getSubports().get(1);
                    if(spTx.getImpairmentId() != 0) {
                        spRx= portB.getSubports().get(0);
                        spTx= portA.getSubports().get(1);
                    }
                    if( spRx.getConnInfo().getConnectedToName().equals(spTx.getName())) {
                    	isConnected = true;
                        ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();
                        for( int i=0; i < packets.size(); i++) {
                            ArrayList<PacketAssociation> associations =packets.get(i).getAssociations();
                            for( int j=0; j < associations.size(); j++) {
                                if( associations.get(j).isConnection() && associations.get(j).getFromId() == spRx.getObjectId() && associations.get(j).getToId() == spTx.getObjectId() ) {
                                	isConnected = false;
                                    break;
                                }
                            }
                        } 
                    } 
                }
			}
		}
		
		JPopupMenu popup = new JPopupMenu();
		// Circuit security bit 2 gates revising and bit 1 of the connection bits gates connecting;
		// Activate, Deactivate and Remove are added but disabled when a bit is missing.
		boolean canRevise = (GlobalVar.userSecurity.checkCircuitSecurityBit(2));
		boolean canConnectPort  = GlobalVar.userSecurity.checkConnectionSecurityBit(1);
		// Promote and demote apply only to links from an ingress, port, subport or stream
		// generator into a filter, and only when the canvas has a renderer for the source
		// instance.
		if (GlobalVar.userSecurity.checkCircuitSecurityBit(2) && (association.getFromType() == BaseObject.OBJ_TYPE_INGRESS || association.getFromType() == BaseObject.OBJ_TYPE_PORT || 
				association.getFromType() == BaseObject.OBJ_TYPE_SUBPORT || association.getFromType() == BaseObject.OBJ_TYPE_STREAM_GENERATOR) 
				&& association.getToType() == BaseObject.OBJ_TYPE_FILTER) {
			PacketMemberRenderer pmr = ((CanvasPanel) this.getParent()).getCanvasComponent(association.getFromInstance());
			if (pmr != null) {
				// Promote is enabled above precedence 0, demote while precedence plus one is below
				// the canvas's next precedence; both are disabled while the source member has an
				// active precedence.
				popup.add(PacketActions.getPromoteAction(association, (association.getPrecedence() > 0 && !pmr.hasActivePrecedence())));
				popup.add(PacketActions.getDemoteAction(association, (association.getPrecedence() + 1 < ((CanvasPanel) this.getParent()).getNextPrecedence(association) && !pmr.hasActivePrecedence())));
			}
		}
        // The copy is sent to the action in place of the original. For group parents it names the
        // two groups and uses connection type 1; for port-to-subport it names the source port's
        // subport 1, and for subport-to-port the target port's subport 2.
        if ((association.getFromParent() instanceof Group) && (association.getToParent() instanceof Group)) {//group interconnect rather than a port
        	// update copies the association's data into the new object, and only the fields set
        	// next differ.
        	PacketAssociation assoc = new PacketAssociation();
        	assoc.update(association);
        	assoc.setFromId(((Group)association.getFromParent()).getObjectId());
        	assoc.setToId(((Group)association.getToParent()).getObjectId());
        	assoc.setConnectionType(1);
        	popup.add(PacketActions.getActivateAction(assoc, association.getPacketId(), 0, (canConnectPort && canRevise && !association.isConnection())));
        	popup.add(PacketActions.getDeactivateAction(assoc, association.getPacketId(), 0, (canConnectPort && canRevise && association.isConnection())));
			} else if(association.getFromType() == BaseObject.OBJ_TYPE_PORT && association.getToType() == BaseObject.OBJ_TYPE_SUBPORT) {
				PacketAssociation assoc = new PacketAssociation();
				assoc.update(association);
				assoc.setFromId(((Port)association.getFromParent()).getSubportId(1));
				assoc.setFromType(BaseObject.OBJ_TYPE_SUBPORT);
				
				popup.add(PacketActions.getActivateAction(assoc, association.getPacketId(), 0, (canConnectPort && canRevise && !association.isConnection())));
				popup.add(PacketActions.getDeactivateAction(assoc, association.getPacketId(), 0, (canConnectPort && canRevise && association.isConnection())));
        } else if(association.getToType() == BaseObject.OBJ_TYPE_PORT && association.getFromType() == BaseObject.OBJ_TYPE_SUBPORT) {
        	PacketAssociation assoc = new PacketAssociation();
        	assoc.update(association);
        	assoc.setToId(((Port)association.getToParent()).getSubportId(2));
        	assoc.setToType(BaseObject.OBJ_TYPE_SUBPORT);
        	
        	popup.add(PacketActions.getActivateAction(assoc, association.getPacketId(), 0, (canConnectPort && canRevise && !association.isConnection())));
			popup.add(PacketActions.getDeactivateAction(assoc, association.getPacketId(), 0, (canConnectPort && canRevise && association.isConnection())));				
			} else {
                // Only this branch enables Activate and Deactivate from the recomputed
                // isConnected; the branches above use the association's own connection flag.
                popup.add(PacketActions.getActivateAction(association, association.getPacketId(), 0, (canConnectPort && canRevise && !isConnected)));
                popup.add(PacketActions.getDeactivateAction(association, association.getPacketId(), 0, (canConnectPort && canRevise && isConnected)));
        }
		// Device packet associations get no Remove item; elsewhere Remove is enabled only for
		// links not counted as connected and only for users who may revise.
		if (!(association.getFromType() == BaseObject.OBJ_TYPE_DEVICE_PACKET || association.getToType() == BaseObject.OBJ_TYPE_DEVICE_PACKET) ) {
			popup.addSeparator();
			popup.add(PacketActions.getRemoveAction(association, (!isConnected && canRevise)));
		}
		popup.addSeparator();
		// Properties is always added, with editing allowed by the same circuit bit 2.
		popup.add(GuiActions.getPropertiesAction(association, GlobalVar.userSecurity.checkCircuitSecurityBit(2), true));
		popup.show( this, p.x, p.y);
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
                // A right click is converted to parent coordinates and passed to the canvas, which
                // builds the menu. Other clicks go to the canvas only when they miss the arrow;
                // every click is consumed.
                if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {//this is really for popup
                    Point p = getLocation();
                    p.x += e.getPoint().x;
                    p.y += e.getPoint().y;
                    ((CanvasPanel) this.getParent()).createPopup(e, p);
                } else if(!isHit(e.getPoint().x, e.getPoint().y )) {
                    ((CanvasPanel) this.getParent()).mouseClicked(e);
                }
                e.consume();
            }

    /**
     * Presses on the arrow are kept here and not passed to the canvas, so the canvas does not
     * start a selection or drag for them.
     */
    @Override
    public void mousePressed(MouseEvent e) {
		if (!isHit(e.getPoint().x, e.getPoint().y)) { //mousepress works with shaped arrow
	            ((CanvasPanel) this.getParent()).mousePressed(e);
		}
	}
	
	@Override
    public void mouseReleased(MouseEvent e) {
                // Uses the screen-based isHit variant, unlike the press and click handlers.
                if (!isHit(e.getPoint())) { //mouse release works with shaped arrow
                	((CanvasPanel) this.getParent()).mouseReleased(e);
                }
        }

	@Override
	public void mouseEntered(MouseEvent e) {
	}
	
	@Override
	public void mouseExited(MouseEvent e) {
	 // Leaving the component always clears the highlight; turning it on is left to the canvas
	 // through highlight(boolean).
	 highlight = false;
	 repaint();
	}
    
	
	@Override
	public void mouseDragged(MouseEvent e) {
		if (isHit(e.getPoint())) {
		}
	}

	/**
	 * Moves go to the canvas, which decides which item under the pointer to highlight.
	 */
	@Override
	public void mouseMoved(MouseEvent e) {
		((CanvasPanel)this.getParent()).highlight(e);
	}

	/**
	 * Sets the hover flag and repaints, so paintComponent picks the opaque colours.
	 */
	public void highlight(boolean h) {
		highlight = h;
		repaint();
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Circuit bit 2 is needed to change anything; grouping also needs group bit 1.
		boolean canRevise = GlobalVar.userSecurity.checkCircuitSecurityBit(2);
		boolean canAddGroup = GlobalVar.userSecurity.checkGroupSecurityBit(1);
		// Control state comes from the global flag, not from the event, and is checked before Alt,
		// so Ctrl together with Alt takes this branch.
		if (GlobalVar.ctrl_down) {//ctrl keys.
			switch (e.getKeyCode()) {
				case KeyEvent.VK_A:
					((CanvasPanel) this.getParent()).selectAll();
					break;
			}
		} else if (e.isAltDown()) {//alt keys.
			// key groups
			switch (e.getKeyCode()) {
				// S, C and D group the canvas selection at the mouse position as an ingress, a
				// group or an egress in this association's packet.
				case KeyEvent.VK_S:
					if (canAddGroup && canRevise) {
						PacketActions.GroupSelectedAction gsas = new PacketActions.GroupSelectedAction(association.getPacketId(), ((CanvasPanel) this.getParent()).getMousePosition(), ((CanvasPanel) this.getParent()).getSelected(), BaseObject.OBJ_TYPE_INGRESS);
						gsas.execute();
					}
					break;
				case KeyEvent.VK_C:
					if (canAddGroup && canRevise) {
						PacketActions.GroupSelectedAction gsac = new PacketActions.GroupSelectedAction(association.getPacketId(), ((CanvasPanel) this.getParent()).getMousePosition(), ((CanvasPanel) this.getParent()).getSelected(), BaseObject.OBJ_TYPE_GROUP);
						gsac.execute();
					}
					break;
				case KeyEvent.VK_D:
					if (canAddGroup && canRevise) {
						PacketActions.GroupSelectedAction gsad = new PacketActions.GroupSelectedAction(association.getPacketId(), ((CanvasPanel) this.getParent()).getMousePosition(), ((CanvasPanel) this.getParent()).getSelected(), BaseObject.OBJ_TYPE_EGRESS);
						gsad.execute();
					}
					break;
			}
		} else {
			
			// The selection is read from the canvas, so Delete acts on every selected item, not
			// just this association.
			ArrayList<BaseObject> selected_members = ((CanvasPanel) this.getParent()).getSelected();
			
			switch (e.getKeyCode()) {
				case KeyEvent.VK_DELETE:
					// Nothing is removed when the selection is empty or the user may not revise,
					// but the selection is cleared in every case.
					if (selected_members.size() > 0 && canRevise) {
						PacketActions.RemoveSelectedAction act = new PacketActions.RemoveSelectedAction(selected_members);
						act.execute();
					}
					((CanvasPanel) this.getParent()).unselectAll();
					break;
			}
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

}
