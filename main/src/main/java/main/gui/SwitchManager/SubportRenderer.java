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
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;

import main.global.GlobalVar;
import main.gui.Common.ColorClass;
import main.gui.Common.CustomPopupMenu;
import main.gui.Common.ImageClass;

import project.api.constants.PimConstants;
import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.Port;
import project.api.data.Subport;

public class SubportRenderer extends BaseComponent implements MouseListener, MouseMotionListener, KeyListener {

    private Subport subport = null;

    private Color base = new Color(0, 0, 0, 255);

    private Color base_selected;
    private Color base_highlight;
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

    Color selected_color = new Color(255, 128, 0, 200);

    private Color connected_color = new Color(0, 255, 0, 255);
    private Color conflicted_color = new Color(255, 242, 0, 255);
    private Color xsl_associated_color = new Color(0, 0, 255, 255);
    private Color alarm_color = new Color(255, 0, 0, 255);

    private boolean selected = false;
    private boolean highlight = false;

    SubportRenderer(Subport sub, Point point, double newScale) {

        super(sub);

        // show the parent port in the tooltip
        setToolTipObject(GlobalVar.SystemData.getPort(sub.getParent()));

        subport = sub;
        scale = newScale;

        size.width = 13;
        size.height = 21;
        location.x = point.x;
        location.y = point.y;

        addMouseListener(this);
        addMouseMotionListener(this);
        addKeyListener(this);

        // The stored location is unscaled. The on-screen location is that location times the
        // scale, truncated.
        setLocation((int) (this.location.x * scale), (int) (this.location.y * scale));
        setSize(getMySize());

        setColors();

        adjustScale(0);
    }

    public void setMySize(int w, int h) {
        // The width and height are unscaled; the component size is recomputed with the margin and
        // the scale.
        this.size.width = w;
        this.size.height = h;
        setSize(getMySize());
    }

    public boolean isConnected() {

        // initially set to false
        boolean is_connected = false;

        // The Swing parent must be a BaseComponent whose source is a Port, or the cast throws.
        Port parent = (Port) ((BaseComponent) getParent()).getSource();

        // if the subport is not connected
        if (!subport.isConnected() && !subport.isPacketConnected()) {

            // if the parent port is not null
            if (parent != null) {

                // if the parent port is connected
                if (parent.isConnected()) {
                    is_connected = true;
                } // if the parent port is packet connected
                else if (parent.isPacketConnected()) {

                    // if the subport is a transmit and the parent port connects in the transmit direction
                    if (subport.isTx() && ((parent.getConDirection() & 2) == 2)) {
                        is_connected = true;
                    } // if the subport is a receive and the parent port connects in the receive direction
                    else if (!subport.isTx() && (parent.getConDirection() & 1) == 1) {
                        is_connected = true;
                    }
                }
            }
        } // the subport is connected
        else {
            is_connected = true;
        }

        return is_connected;
    }

    public boolean isXslAssociated() {
        // True when either the subport or its parent port is xSL associated.
        return (subport.isxSLAssociated() || ((Port) ((BaseComponent) getParent()).getSource()).isxSLAssociated());
    }

    public boolean isAlarmed() {
        // True when either the subport or its parent port is alarmed.
        return (subport.isAlarmed() || ((Port) ((BaseComponent) getParent()).getSource()).isAlarmed());
    }

    private void setColors() {
        // Selected variants are brightened and highlight variants darkened, except the plain ones,
        // which derive from the base and selected colours. Colour fields changed later take effect
        // only after this runs again.
        base_highlight = ColorClass.brighten(base, 40);
        base_selected = ColorClass.darken(selected_color, 30);
        base_connected = connected_color;
        base_connected_selected = ColorClass.brighten(connected_color, 40);
        base_connected_highlight = ColorClass.darken(connected_color, 30);
        base_conflicted = conflicted_color;
        base_conflicted_selected = ColorClass.brighten(conflicted_color, 40);
        base_conflicted_highlight = ColorClass.darken(conflicted_color, 30);
        base_xsl_associated = xsl_associated_color;
        base_xsl_associated_selected = ColorClass.brighten(xsl_associated_color, 40);
        base_xsl_associated_highlight = ColorClass.darken(xsl_associated_color, 30);
        base_alarm = alarm_color;
        base_alarm_selected = ColorClass.brighten(alarm_color, 40);
        base_alarm_highlight = ColorClass.darken(alarm_color, 30);
    }

    public void setScale(double newScale) {
        // This only stores the scale. The component's size and location stay as they were until
        // adjustScale or adjustMyScale runs.
        this.scale = newScale;
        scale();
    }

    public void adjustScale(int amount) {

        // The amount is counted in steps of minor. An amount of 0 keeps the scale and only
        // recomputes size and location, which the constructor relies on.
        scale += amount * minor;

        setSize(getMySize());

        scale();

        setLocation((int) (this.location.x * scale), (int) (this.location.y * scale));
        repaint();
    }

    public void adjustMyScale(double amount) {

        // Unlike adjustScale, the amount is added to the scale directly, without multiplying by
        // minor.
        scale += amount;

        setSize(getMySize());

        scale();

        setLocation((int) (this.location.x * scale), (int) (this.location.y * scale));
        repaint();
    }

    private void scale() {

    }

    // repaints when the given object is this subport
    public boolean Revise(BaseObject bo) {

        if (bo instanceof Subport) {
            if (bo.getObjectId() == subport.getObjectId()) {
                repaint();
                return true;
            }
        }
        return false;
    }

    // returns calculated size of the component
    public Dimension getMySize() {

        // subport size + 3 pixel buffer around it (6x6)

        return new Dimension((int) ((this.size.width + 6) * scale), (int) ((this.size.height + 6) * scale));

    }

    public Point getMyLocation() {
        return this.getLocation();
    }

    public Point getMyCenter() {
        // For a component at (100, 40) sized 19x27, the centre is (109, 53).
        return new Point(this.getMyLocation().x + this.getMySize().width / 2, this.getMyLocation().y + this.getMySize().height / 2);
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(Boolean value) {
        // A null value cannot be unboxed and throws.
        selected = value;
    }

    public void setSelected(BaseObject obj) {
        if (obj instanceof Subport) {
            // This can only set the selection; an object that does not match leaves it unchanged.
            if (obj.getObjectId() == subport.getObjectId()) {
                selected = true;
            }
        }
    }

    public Subport getSource() {
        return subport;
    }

    protected void paintComponent(Graphics g) {

        // Clip the graphics to match what is actually to be drawn on the panel
        g.clipRect(g.getClipBounds().x, g.getClipBounds().y, g.getClipBounds().width, g.getClipBounds().height);

        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;

        RoundRectangle2D r1;

        int adapt = 0;

        Port parent = GlobalVar.SystemData.getPort(subport.getParent());

        if (subport.isDefined() && (parent != null)) {

            // For interfaces 86 and 114 the subport draws nothing at all, not even its outline or
            // light.
            if ((parent.getInterface() == PortConstants.I_PORT_IFC_ETH_1GB_CU_INTF) || (parent.getInterface() == PortConstants.I_PORT_IFC_ETH_10G_CU)) {
                return;
            } else if (((subport.isTx() && !parent.isMirror()) || (!subport.isTx() && !parent.isTap()))) {

                // Four-lane ports draw the body 2 pixels wider, starting at x = -2. At scale 1.0
                // it spans -2 to 13. The offset is in raw pixels while the width is scaled.
                if (parent.getOdmLanes() == 4) {
                    r1 = new RoundRectangle2D.Double(-2, 0, (size.width + 2) * scale, size.height * scale, 0 * scale, 0 * scale);
                } else if (parent.isAdapter()) {

                    // this subport is a transmit subport
                    if (subport.isTx()) {
                        // Adapter ports narrow the subport by 4 pixels, with the receive half
                        // shifted 4 pixels right. The adapt value moves the light by the same
                        // amount so it stays roughly centred in the narrowed body.
                        r1 = new RoundRectangle2D.Double(0, 0, (size.width - 4) * scale, size.height * scale, 0 * scale, 0 * scale);
                        adapt = -2;
                    } // this subport is a receive subport
                    else {
                        r1 = new RoundRectangle2D.Double(4, 0, (size.width - 4) * scale, size.height * scale, 0 * scale, 0 * scale);
                        adapt = 2;
                    }

                } else {
                    r1 = new RoundRectangle2D.Double(0, 0, size.width * scale, size.height * scale, 0 * scale, 0 * scale);
                }

                // this block of code sets the color of the subports
                if (this.highlight) {

                    // neither the subport nor the parent port is conflicted
                    if (!subport.isIfcConflict() && !parent.isIfcConflict()) {

                        if (!subport.isAlarmed() && !parent.isAlarmed()) {

                            if (isConnected()) {
                                g2.setPaint(base_connected_highlight);
                            } else if (this.isXslAssociated()) {
                                g2.setPaint(base_xsl_associated_highlight);
                            } else {
                                g2.setPaint(base_highlight);
                            }
                        } else {
                            g2.setPaint(base_alarm_highlight);
                        }
                    } // the subport or the parent port is conflicted
                    else {
                        g2.setPaint(base_conflicted_highlight);
                    }
                } // if the port is not in a conflicted state
                else if (!subport.isIfcConflict() && !parent.isIfcConflict()) {

                    // if neither the subport nor the parent port is alarmed
                    if (!subport.isAlarmed() && !parent.isAlarmed()) {

                        // if the subport is connected
                        if (isConnected()) {
                            g2.setPaint(selected ? base_connected_selected : base_connected);
                        } // the subport is xsl associated
                        else if (this.isXslAssociated()) {
                            g2.setPaint(selected ? base_xsl_associated_selected : base_xsl_associated);
                        } // the subport is neither connected nor xsl associated
                        else {
                            g2.setPaint(selected ? base_selected : base);
                        }
                    } // the subport or the parent port is alarmed
                    else {
                        g2.setPaint(selected ? base_alarm_selected : base_alarm);
                    }
                } // if the port is in a conflicted state
                else {
                    g2.setPaint(selected ? base_conflicted_selected : base_conflicted);
                }

                // outline only when the parent's actual interface is 0 and its interface is not 96, otherwise fill
                if (((Port) ((BaseComponent) getParent()).getSource()).getActualInterface() == 0 && !(parent.getInterface() == PortConstants.I_PORT_IFC_OPTICAL)) {
                    g2.draw(r1);
                } else {
                    g2.fill(r1);
                }

                // The grey border is drawn over the fill or outline in every case, lighter and
                // opaque when selected.
                g2.setPaint(selected ? new Color(200, 200, 200, 255) : new Color(128, 128, 128, 150));
                g2.draw(r1);

                // light
                double x;
                double y;
                int diameter;

                // Integer division happens before the values become doubles: with width 13 and
                // height 21 the diameter is 6, x is 3 and y is 7.
                diameter = size.width / 2;
                x = (size.width - diameter) / 2;
                y = (size.height - diameter) / 2;

                if ((((BaseComponent) getParent()).getParent() instanceof CxpPortRenderer)
                        && (((CxpPortRenderer) ((BaseComponent) getParent()).getParent()).getCurrentInterface() == PortConstants.I_PORT_IFC_ETH_10G_INTF)) {

                }

                Ellipse2D.Double r2 = new Ellipse2D.Double((x + adapt) * scale, y * scale, diameter * scale, diameter * scale);

                // grey when the parent port's link is down or it is powered off, otherwise the connected color
                g2.setPaint(((parent.isLinkDown() || parent.isPoweredOff()) ? new Color(128, 128, 128, 100) : base_connected));
                g2.fill(r2);

                // if the parent port is one of these ODM ports, has lines and is disabled
                if ((parent.isOdmPort(PimConstants.I_PIM_TYPE_M100x32) || parent.isOdmPort(PimConstants.I_PIM_TYPE_M100x64)) && (parent.getNumLines() != 0) && parent.isDisabled()) {
                    // draw the disabled icon on the subport

                    if (parent.getOdmLanes() == 1) {
                        // With one lane the disabled icon is drawn at full size at (2, 4). With
                        // two lanes it is drawn at 0.7 size at (-3, 6). Both offsets are scaled.
                        int xpos = 2;
                        int ypos = 4;
                        double scaleFactor = 1.0;

                        g2.drawImage(ImageClass.scaleImage(PortConstants.decor_disabled, (scale * scaleFactor)), (int) (xpos * scale), (int) (ypos * scale), this);
                    } else if (parent.getOdmLanes() == 2) {
                        int xpos = -3;
                        int ypos = 6;
                        double scaleFactor = 0.7;

                        g2.drawImage(ImageClass.scaleImage(PortConstants.decor_disabled, (scale * scaleFactor)), (int) (xpos * scale), (int) (ypos * scale), this);
                    }

                }
            }
        }
    }

    /**
     * A subport outside the partition shows only the shield and no other icon. When the subport is
     * defined, its parent port must be known to system data, because it is used without a null
     * check.
     */
    public void DrawStateIcons(Graphics2D g2) {

        // point to position the "active" icon at
        Point active_position = new Point(0, 0);

        Port parentPort = GlobalVar.SystemData.getPort(subport.getParent());
        if (!subport.inPartition()) {
            g2.drawImage(ImageClass.scaleImage(PortConstants.decor_shield, scale), 0, 0, this);
        } else if (subport.isDefined()) {

            if (!subport.isConnected() && !subport.isxSLAssociated()) {

                if (!subport.isPacketConnected() && !subport.isxSLAssociated()) {
                    if (parentPort.isxSLAssociated()) {
                        // draw xsl active icon
                        g2.drawImage(ImageClass.scaleImage(PortConstants.decor_xsl_active, scale), active_position.x, active_position.y, this);
                    } // the subport parent port is connected to another port
                    else if (parentPort.isConnected()) {
                        // transmit subport
                        if (subport.isTx()) {
                            // draw the active image
                            g2.drawImage(ImageClass.scaleImage(PortConstants.decor_active, scale), active_position.x, active_position.y, this);
                        } // receive subport
                        else {
                            // draw the active image
                            g2.drawImage(ImageClass.scaleImage(PortConstants.decor_active, scale), active_position.x, active_position.y, this);
                        }
                    } // the parent port is packet connected
                    else if (parentPort.isPacketConnected()) {
                        // transmit subport and the parent port connects in the transmit direction
                        if (subport.isTx() && ((parentPort.getConDirection() & 2) == 2)) {
                            // draw packet active image
                            g2.drawImage(ImageClass.scaleImage(PortConstants.decor_active, scale), active_position.x, active_position.y, this);
                        } // receive subport and the parent port connects in the receive direction
                        else if (!subport.isTx() && ((parentPort.getConDirection() & 1) == 1)) {
                            // draw packet active image
                            g2.drawImage(ImageClass.scaleImage(PortConstants.decor_active, scale), active_position.x, active_position.y, this);
                        }
                    }
                } // the component name matches the name the subport is connected to
                else if (this.getName().equals(subport.getConnInfo().getConnectedToName())) {
                    g2.drawImage(ImageClass.scaleImage(PortConstants.decor_active, scale), active_position.x, active_position.y, this);
                } // transmit subport
                else if (subport.isTx()) {
                    // draw transmit active image
                    g2.drawImage(ImageClass.scaleImage(PortConstants.decor_active, scale), active_position.x, active_position.y, this);
                } // receive subport
                else {
                    // draw receive active image
                    g2.drawImage(ImageClass.scaleImage(PortConstants.decor_active, scale), active_position.x, active_position.y, this);
                }
            } // the subport is connected or xsl associated
            else {
                // the subport's object name matches the name it is connected to
                if (subport.getObjectName().equals(subport.getConnInfo().getConnectedToName())) {
                    g2.drawImage(ImageClass.scaleImage(PortConstants.decor_active, scale), active_position.x, active_position.y, this);
                } // the subport transmits
                else if (subport.isTransmit()) {
                    g2.drawImage(ImageClass.scaleImage(PortConstants.decor_active, scale), active_position.x, active_position.y, this);
                } // the subport receives
                else {
                    g2.drawImage(ImageClass.scaleImage(PortConstants.decor_active, scale), active_position.x, active_position.y, this);
                }
            }

            // if the parent port is in a conflicted state, draw the wrench icon
            if (parentPort.isIfcConflict()) {
                //draw the wrench image
                g2.drawImage(ImageClass.scaleImage(PortConstants.decor_wrench, scale), 0, 0, this);
            }

            // if the subport is alarmed
            if (this.isAlarmed()) {
                //draw the alarm image
                g2.drawImage(ImageClass.scaleImage(PortConstants.decor_error, scale), -8, 0, this);
            }

            // if the subport is locked
            if (subport.isLocked()) {
                //draw the lock image
                g2.drawImage(ImageClass.scaleImage(PortConstants.decor_locked, scale), this.getWidth() - ((int) (23 * scale)), this.getHeight() - ((int) (23 * scale)), this);

            }// if the subport is in a conflicted state
            if (subport.isIfcConflict()) {
                //draw the wrench image
                g2.drawImage(ImageClass.scaleImage(PortConstants.decor_wrench, scale), 0, 0, this);
            }
        }
    }

    public void unselectAll() {
        // a subport has no children to unselect
    }

    public boolean isHit(Point pt) {
        // This uses the unscaled location and size with exclusive bounds, so the point must be in
        // unscaled coordinates. For a location of (10, 20) and size 13x21, x 11 to 22 and y 21 to
        // 40 hit.
        if (pt.x > this.location.x && pt.y > this.location.y
                && pt.x < (this.location.x + this.size.width) && pt.y < (this.location.y + this.size.height)) {
            return true;
        }

        return false;
    }

    // ALT + mouseClick = selects the subport by itself
    public void mouseClicked(MouseEvent e) {

        // The ALT path is read from the global flag and handled entirely here. Without ALT the
        // click goes to the parent PortRenderer, if there is one.
        if (GlobalVar.alt_down) {

            this.unselectAll();

            // right click opens the popup menu
            if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {

                // if the component is not selected, unselect everything that is selected under the parent, but set the subport to be selected
                if (!this.selected) {
                    ((PortRenderer) getParent()).unselectAll();
                }

                this.selected = true;
                repaint();

                // In the ALT path the parent must be a PortRenderer; unlike the forwarding path,
                // the cast is not checked here.
                CustomPopupMenu menu = new CustomPopupMenu(e.getSource(), (new ArrayList<BaseObject>(((PortRenderer) getParent()).getSelected())), this.getSource(), e.isAltDown());

                if (menu.canCreate()) {
                    menu.show(e.getComponent(), e.getX(), e.getY());
                }
            } // any other click
            else {

                // unselect everything under the parent port renderer
                ((PortRenderer) getParent()).unselectAll();

                // if the component is double clicked, set it to be selected
                if (e.getClickCount() == 2) {
                    this.selected = true;
                } // a single click toggles the selection
                else {
                    this.selected = !selected;
                    this.repaint();
                }
            }

            e.consume();

        } // forward mouse click event to its parent to handle it
        else if (getParent() instanceof PortRenderer) {
            ((PortRenderer) getParent()).mouseClicked(e);
        }
    }

    public void mousePressed(MouseEvent e) {
        // nothing to do here
    }

    public void mouseReleased(MouseEvent e) {
        // nothing to do here
    }

    public void mouseEntered(MouseEvent e) {

        // if the ALT key was down, highlight this subport
        if (GlobalVar.alt_down) {
            // The highlight is set only while ALT is down, and this event is not passed to the
            // parent.
            this.highlight = true;
            this.repaint();

            e.consume();

            // set the tooltip to this subport object
            setToolTipObject(this.source);
        } // forward mouse entered event to its parent to handle it
        else {
            if (getParent() instanceof PortRenderer) {
                ((PortRenderer) getParent()).mouseEntered(e);
            }
            // set the tooltip to this subport's parent port object
            setToolTipObject(GlobalVar.SystemData.getPort(subport.getParent()));
        }
    }

    public void mouseExited(MouseEvent e) {
        // if the ALT key was down, remove the highlight and redraw
        if (GlobalVar.alt_down) {
            this.highlight = false;
            this.repaint();
            e.consume();
        } // forward mouse exited event to its parent to handle it
        else if (getParent() instanceof PortRenderer) {
            ((PortRenderer) getParent()).mouseExited(e);
        }
    }

    public void mouseDragged(MouseEvent e) {
        // nothing to do here
    }

    public void mouseMoved(MouseEvent e) {
        // nothing to do here
    }

    public void keyTyped(KeyEvent e) {

        // set the tooltip to the subport if alt is down
        if (e.isAltDown()) {
            setToolTipObject(this.source);
        } // set the tooltip to the parent of the subport if alt is not down
        else {
            setToolTipObject(GlobalVar.SystemData.getPort(subport.getParent()));
        }
    }

    public void keyPressed(KeyEvent e) {
        // nothing to do here
    }

    public void keyReleased(KeyEvent e) {
        // nothing to do here
    }
}
