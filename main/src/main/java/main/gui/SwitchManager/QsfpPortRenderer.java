/*
 * Draws one QSFP cage as a Swing component holding either a single PortRenderer for the whole link
 * or one PortRenderer per lane. Which layout is used depends on the main port's interface, whether
 * it is defined, and its line count. The cage sits on either a blade renderer (landscape) or a
 * BCSM renderer (portrait). Whichever is set decides the orientation and where select-all and
 * unselect-all requests go, while the LED setters always read the blade. Size and location are
 * kept in unscaled units and multiplied by scale whenever the cage is sized, placed or painted.
 * Revise is the entry point for data changes: it rebuilds the children, lets a child revise
 * itself, then refreshes the cage's link LEDs.
 */
package main.gui.SwitchManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;

import main.global.GlobalVar;
import main.gui.Common.ColorClass;

import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;

public class QsfpPortRenderer extends BaseComponent implements MouseListener,
        MouseMotionListener, KeyListener {
    /**
     * Every port carried by the cage, in caller order; lane renderers are created in this order
     * and the status helpers scan all of them.
     */
    private ArrayList<Port> ports = null;
    /**
     * Body fill used when at least one port is defined; a cage with no defined port is painted a
     * slightly darker grey in paintComponent.
     */
    private final Color base = new Color(210, 210, 210, 255);
    /**
     * The initial value is overwritten by setColors during construction with the selected colour
     * darkened by 30.
     */
    private Color base_selected = new Color(243, 230, 126, 255);
    private Color base_highlight;
    private final Color highlight_color = new Color(255, 128, 0, 255);
    Color selected_color = new Color(255, 128, 0, 200);
    private boolean selected = false;
    private final boolean highlight = false;
    /**
     * A non-null blade renderer selects the 60x35 landscape layout with vertical lanes; otherwise
     * the BCSM renderer is the parent used for select and unselect requests.
     */
    private final BladeRenderer bladeRenderer;
    private final BCSMRenderer bcsmRenderer;
    /**
     * Its interface and line count drive the layout choice in populateMembers, and Revise treats
     * any other member port as a partner.
     */
    private final Port mainPort;// This is for CU, OC and 40 Gig uplink ports

    QsfpPortRenderer(final ArrayList<Port> portList, final Point origin,
                     final double initialScale, final BladeRenderer blade,
                     final BCSMRenderer bcsm, final boolean leftToRight) {
        // With leftToRight the first port of the list leads, otherwise the last; a list of four
        // ports gives index 0 or index 3, so the list must not be empty.
        super(leftToRight ? portList.get(0) : portList.get(portList.size() - 1));
        this.mainPort = leftToRight ? portList.get(0) : portList.get(portList
                .size() - 1);
        this.ports = portList;
        this.scale = initialScale;
        this.bladeRenderer = blade;
        this.bcsmRenderer = bcsm;
        if (this.bladeRenderer != null) {
            this.size.width = 60;
            this.size.height = 35;
        } else {
            this.size.width = 35;
            this.size.height = 60;
        }
        // Location is stored unscaled and setLocation multiplies it by scale, so origin (100, 20)
        // at scale 0.5 places the cage at (50, 10).
        this.location.x = origin.x;
        this.location.y = origin.y;
        this.addMouseListener(this);
        this.addMouseMotionListener(this);
        this.addKeyListener(this);
        // Children are built before the first resize so they are created with the initial scale.
        populateMembers();
        this.setLocation((int) (this.location.x * this.scale),
                (int) (this.location.y * this.scale));
        this.setSize(getMySize());
        setColors();
        // A zero step reapplies size and location and passes zero to each child, but only when the
        // current scale already lies above 0.15 and at most 2.
        adjustScale(0);
    }

    /**
     * Derives the selection colour by darkening selected_color by 30 and a highlight colour by
     * brightening highlight_color by 40.
     */
    private void setColors() {
        this.base_highlight = ColorClass.brighten(this.highlight_color, 40);
        this.base_selected = ColorClass.brighten(this.selected_color, -30);
    }

    /**
     * Sets the scale without the range check of adjustScale and rebuilds the children at the new
     * scale; this component's own size and location are not recomputed here.
     */
    public void setScale(final double newScale) {
        this.scale = newScale;
        scale();
        populateMembers();
    }

    /**
     * Moves the scale by amount steps of minor; a step that would leave the range above 0.15 up to
     * 2 is ignored entirely. Children receive the same step count, not the new scale, so each
     * applies its own range check.
     */
    public void adjustScale(final int amount) {
        if (this.scale + amount * this.minor > 0.15
                && this.scale + amount * this.minor <= 2) {
            this.scale += amount * this.minor;
            setSize(getMySize());
            for (int i = 0; i < getComponentCount(); i++) {
                if (getComponent(i) instanceof PortRenderer) {
                    ((PortRenderer) getComponent(i)).adjustScale(amount);
                }
            }
            scale();
            this.setLocation((int) (this.location.x * this.scale),
                    (int) (this.location.y * this.scale));
            this.repaint();
        }
    }

    private void scale() {
    }

    private void populateMembers() {
        // Clearing first keeps repeated calls from Revise and setScale from stacking duplicate
        // child renderers.
        this.removeAll();
        if (anyPortDefined()) {
            // A defined 40G or SAS port, or a defined copper or OC port that is not quadapus, is
            // shown as one 55x30 link; every other defined case is split into one renderer per
            // port.
            if (is40Gig() || isSas() || ((isCU() || isOC()) && !mainPort.isQuadapus())) {
                // 40G link
                PortRenderer cmp = new PortRenderer(mainPort, new Point(2, 4),
                        this.scale, false);
                cmp.setMySize(55, 30);
                this.add(cmp);
            } else {
                draw4x10G();
            }
        } else {
            // With no port defined, a single-line main port still shows per-port lanes, while any
            // other line count gets one 58x30 link renderer.
            if (mainPort.getNumLines() == 1) {
                draw4x10G();
            } else {
                // 40G link
                PortRenderer cmp = new PortRenderer(mainPort, new Point(2, 4),
                        this.scale, false);
                cmp.setMySize(58, 30);
                this.add(cmp);
            }
        }
    }

    /**
     * True as soon as one port is defined; an empty list gives false, which makes populateMembers
     * read mainPort's line count.
     */
    private boolean anyPortDefined() {
        for (Port port : ports) {
            if (port.isDefined()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Powered-off ports are skipped; returns true at the first powered port reporting link down.
     */
    private boolean anyPortLinkDown() {
        for (Port port : ports) {
            if (port.isPoweredOff())
                continue;
            if (port.isLinkDown()) {
                // There is one partner link down
                return true;
            }
        }
        return false;
    }

    /**
     * Exact negation of anyPortLinkDown over the same ports, so an empty or fully powered-off list
     * counts as all up.
     */
    private boolean allPortLinkUp() {
        for (Port port : ports) {
            if (port.isPoweredOff())
                continue;
            if (port.isLinkDown()) {
                // There is one partner link down
                return false;
            }
        }
        return true;
    }

    /**
     * True for an empty list, which makes the LED updates report that case as powered down.
     */
    private boolean allPortPowerDown() {
        for (Port port : ports) {
            if (!port.isPoweredOff())
                return false;
        }
        return true;
    }

    /**
     * Lanes are 13 units apart: on a blade lane k sits at x = 4 + 13k, so four lanes start at 4,
     * 17, 30 and 43 and end at 56 inside the 60-unit width; without a blade the same spacing runs
     * down the y axis.
     */
    private void draw4x10G() {
        for (int k = 0; k < ports.size(); k++) {
            PortRenderer cmp;
            if (this.bladeRenderer != null) {
                // vertical
                cmp = new PortRenderer(ports.get(k), new Point(4 + 13 * k, 2),
                        this.scale, true);
                cmp.setMySize(13, 30);
            } else {
                // horizontal
                cmp = new PortRenderer(ports.get(k), new Point(2, 4 + 13 * k),
                        this.scale, false);
                cmp.setMySize(30, 13);
            }
            this.add(cmp);
        }
    }

    /**
     * Resolves a Subport to its parent port through GlobalVar.SystemData, then matches by object
     * id against every port of the cage.
     */
    private boolean isMember(final BaseObject bo) {
        Port target = new Port();
        if (bo instanceof Port) {
            target = (Port) bo;
        } else if (bo instanceof Subport) {
            target = GlobalVar.SystemData.getPort(((Subport) bo).getParent());
        }
        if (target != null) {
            for (int i = 0; i < this.ports.size(); i++) {
                if (this.ports.get(i).getObjectId() == target.getObjectId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Mode 1 is solid off, 2 blinking and 3 solid on. Fully powered off turns both LEDs off;
     * otherwise all powered ports up lights the up LED, and any powered port down blinks the down
     * LED. Since the last two tests are complements, one of the three branches always runs on a
     * P40 blade.
     */
    public void updateP40QSFPLeds(Pim pim, BaseObject bo) {
        if (pim.isP40Blade()) {
            if (allPortPowerDown()) {
                setQsfpLinkUpLed(bo, 1);
                setQsfpLinkDownLed(bo, 1);
            } else if (allPortLinkUp()) {
                setQsfpLinkUpLed(bo, 3);
                setQsfpLinkDownLed(bo, 1);
            } else if (anyPortLinkDown()) {
                setQsfpLinkUpLed(bo, 1);
                setQsfpLinkDownLed(bo, 2);
            }
        }
    }

    /**
     * True when bo resolves to a port other than mainPort, so Revise can skip redrawing for
     * updates on secondary ports.
     */
    private boolean isPartner(final BaseObject bo) {
        Port p = new Port();
        if (p.isPartner())
            return false;
        if (bo instanceof Port) {
            p = (Port) bo;
        } else if (bo instanceof Subport) {
            p = GlobalVar.SystemData.getPort(((Subport) bo).getParent());
        }
        if (p != null) {
            if (this.mainPort.getObjectId() != p.getObjectId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a front-panel port number to its cage: 1–4 give 1, 5–8 give 2, 9–12 give 3, 14–17 give
     * 4, 18–21 give 5 and 22–25 give 6; any number outside these ranges gives 0, which the LED
     * setters treat as no LED.
     */
    private int getQsfpNumberFromPort(Port port) {
        int portNbr = port.getAddress().getPortNumber();
        if (portNbr >= 1 && portNbr <= 4) {
            return 1;
        }
        if (portNbr > 4 && portNbr <= 8) {
            return 2;
        }
        if (portNbr > 8 && portNbr <= 12) {
            return 3;
        }
        if (portNbr > 13 && portNbr <= 17) {
            return 4;
        }
        if (portNbr > 17 && portNbr <= 21) {
            return 5;
        }
        if (portNbr > 21 && portNbr <= 25) {
            return 6;
        }
        return 0;
    }

    /**
     * Looks up the cage's link-up LED on the blade renderer by cage number and leaves it unchanged
     * when no LED exists or the mode is not 1, 2 or 3.
     */
    public void setQsfpLinkUpLed(BaseObject obj, int mode) {
        if (obj instanceof Port) {
            Port myPort = (Port) obj;
            int qsfpNbr = getQsfpNumberFromPort(myPort);
            if (qsfpNbr == 0) return;
            LedComponent led = bladeRenderer.getQsfpLinkUpLed(qsfpNbr);
            if (led == null) {
                return;
            }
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

    /**
     * Indexes the blade's SBlade2 LED list by port number minus one, so port 1 uses entry 0.
     */
    public void setQsfpLinkUpLedSB2(BaseObject obj, int mode) {
        if (obj instanceof Port) {
            Port myPort = (Port) obj;
            LedComponent led = bladeRenderer.sb2Leds.get(myPort.getAddress()
                    .getPortNumber() - 1);
            if (led == null) {
                return;
            }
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

    /**
     * Same lookup and mode handling as the link-up setter, applied to the cage's link-down LED.
     */
    public void setQsfpLinkDownLed(BaseObject obj, int mode) {
        if (obj instanceof Port) {
            Port myPort = (Port) obj;
            int qsfpNbr = getQsfpNumberFromPort(myPort);
            if (qsfpNbr == 0) return;
            LedComponent led = bladeRenderer.getQsfpLinkDownLed(qsfpNbr);
            if (led == null) {
                return;
            }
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

    /**
     * Drives the same per-port LED as setQsfpLinkUpLedSB2.
     */
    public void setQsfpLinkDownLedSB2(BaseObject obj, int mode) {
        if (obj instanceof Port) {
            Port myPort = (Port) obj;
            LedComponent led = bladeRenderer.sb2Leds.get(myPort.getAddress()
                    .getPortNumber() - 1);
            if (led == null) {
                return;
            }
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

    /**
     * P100-special cages use the same group rule as updateP40QSFPLeds; SBlade2 reflects only the
     * port passed in, on that port's one LED, which its up and down setters both drive.
     */
    public void updateP100QSFPLeds(Pim pim, BaseObject bo) {
        if (pim.isP100Special()) {
            if (allPortPowerDown()) {
                setQsfpLinkUpLed(bo, 1);
                setQsfpLinkDownLed(bo, 1);
            } else if (allPortLinkUp()) {
                setQsfpLinkUpLed(bo, 3);
                setQsfpLinkDownLed(bo, 1);
            } else if (anyPortLinkDown()) {
                setQsfpLinkUpLed(bo, 1);
                setQsfpLinkDownLed(bo, 2);
            }
        } else if (pim.isSBlade2() && bo instanceof Port) {
            Port myport = (Port) bo;
            if (myport.isPoweredOff()) {
                setQsfpLinkUpLedSB2(bo, 1);
                setQsfpLinkDownLedSB2(bo, 1);
            } else if (!myport.isLinkDown()) {
                setQsfpLinkDownLedSB2(bo, 1);
                setQsfpLinkUpLedSB2(bo, 3);
            } else if (myport.isLinkDown()) {
                setQsfpLinkUpLedSB2(bo, 1);
                setQsfpLinkDownLedSB2(bo, 2);
            }
        }
    }

    /**
     * Returns true when the object belongs to this cage and was handled, including partner ports,
     * which are acknowledged without a redraw. Otherwise the children are rebuilt and the first
     * child that accepts the object triggers the LED refresh.
     */
    public boolean Revise(final BaseObject bo) {
        if (this.isMember(bo)) {
            if (isPartner(bo)) {
                return true;
            }
            // Rebuilding first lets a change in interface or definition switch between the
            // single-link and per-lane layouts before the children see the update.
            populateMembers();
            this.repaint();
            for (int i = 0; i < this.getComponentCount(); i++) {
                if (this.getComponent(i) instanceof PortRenderer) {
                    if (((PortRenderer) this.getComponent(i)).Revise(bo)) {
                        Pim pim = GlobalVar.SystemData.getPim(bo);
                        updateP100QSFPLeds(pim, bo);
                        this.repaint();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Scales the unscaled size and truncates each side; 60x35 at scale 1.5 gives 90x52.
     */
    public Dimension getMySize() {
        final Dimension dim = new Dimension((int) (this.size.width * this.scale),
                (int) (this.size.height * this.scale));
        return dim;
    }

    public Point getMyLocation() {
        return getLocation();
    }

    /**
     * Uses the on-screen location plus half the scaled size, so the result is in parent
     * coordinates.
     */
    public Point getMyCenter() {
        return new Point(getMyLocation().x + getMySize().width / 2,
                getMyLocation().y + getMySize().height / 2);
    }

    public boolean isSelected() {
        return this.selected;
    }

    /**
     * Only records the flag; paintComponent draws the selection outline with it only when no port
     * is defined.
     */
    public void setSelected(final Boolean selectedState) {
        this.selected = selectedState.booleanValue();
    }

    /**
     * Each child decides for itself whether bo is its port.
     */
    public void setSelected(final BaseObject bo) {
        for (int i = 0; i < getComponentCount(); i++) {
            if (getComponent(i) instanceof PortRenderer) {
                ((PortRenderer) getComponent(i)).setSelected(bo);
            }
        }
    }

    /**
     * While Ctrl is held nothing is deselected, so selection can be extended, but the cage still
     * repaints. With child set, the whole parent renderer is cleared; otherwise only this cage's
     * lanes are.
     */
    public void unselectAll(final boolean child) {
        if (!GlobalVar.ctrl_down) {
            if (child) {
                if (this.bladeRenderer != null) {
                    this.bladeRenderer.unselectAll();
                } else {
                    this.bcsmRenderer.unselectAll();
                }
            } else {
                for (int i = 0; i < getComponentCount(); i++) {
                    final Object comp = getComponent(i);
                    if (comp instanceof PortRenderer) {
                        ((PortRenderer) comp).setSelected(Boolean.valueOf(false));
                    }
                }
            }
        }
        this.repaint();
    }

    /**
     * Unlike unselectAll, Ctrl has no effect here.
     */
    public void selectAll(final boolean child) {
        if (child) {
            if (this.bladeRenderer != null) {
                this.bladeRenderer.selectAll();
            } else {
                this.bcsmRenderer.selectAll();
            }
        } else {
            for (int i = 0; i < getComponentCount(); i++) {
                final Object comp = getComponent(i);
                if (comp instanceof PortRenderer) {
                    ((PortRenderer) comp).setSelected(Boolean.valueOf(true));
                }
            }
        }
        this.repaint();
    }

    /**
     * Returns the list held by this renderer itself, not a copy.
     */
    public ArrayList<Port> getMySource() {
        return this.ports;
    }

    /**
     * Collects the source port of each selected child, in child order; an empty list means nothing
     * is selected.
     */
    public ArrayList<Port> getSelected() {
        final ArrayList<Port> members = new ArrayList<Port>();
        for (int i = 0; i < getComponentCount(); i++) {
            final Object comp = getComponent(i);
            if (comp instanceof PortRenderer) {
                if (((PortRenderer) comp).isSelected()) {
                    members.add(((PortRenderer) comp).getSource());
                }
            }
        }
        return members;
    }

    /**
     * Decided from mainPort alone: defined and using the 40G Ethernet interface.
     */
    public boolean is40Gig() {
        if (this.ports != null) {
            if (mainPort.isDefined() && mainPort.getInterface() == PortConstants.I_PORT_IFC_ETH_40G_INTF) {
                return true;
            }
        }
        return false;
    }

    public boolean isSas() {
        if (this.ports != null) {
            if (mainPort.isDefined() && mainPort.getInterface() == PortConstants.I_PORT_IFC_SAS_12G) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for a defined main port with a 1G or 10G copper interface.
     */
    public boolean isCU() {
        if (this.ports != null) {
            if (mainPort.isDefined()
                    && (mainPort.getInterface() == PortConstants.I_PORT_IFC_ETH_1GB_CU_INTF ||
                    mainPort.getInterface() == PortConstants.I_PORT_IFC_ETH_10G_CU)
                    ) {
                return true;
            }
        }
        return false;
    }


    /**
     * True for a defined main port using one of the four OC interfaces.
     */
    public boolean isOC() {
        if (this.ports != null) {
            if (mainPort.isDefined()
                    && (mainPort.getInterface() == PortConstants.I_PORT_IFC_OC3_INTF ||
                    mainPort.getInterface() == PortConstants.I_PORT_IFC_OC12_INTF ||
                    mainPort.getInterface() == PortConstants.I_PORT_IFC_OC48_INTF ||
                    mainPort.getInterface() == PortConstants.I_PORT_IFC_OC192_INTF)
                    ) {
                return true;
            }
        }
        return false;
    }

    /**
     * The shadow is drawn at full scaled size offset by 2 pixels, and the body 2 units smaller at
     * the origin, so the shadow shows along the right and bottom edges. Cages with no defined port
     * also get the selection outline and, unless single-line, a black plug outline.
     */
    @Override
    protected void paintComponent(final Graphics g) {
        g.clipRect(g.getClipBounds().x, g.getClipBounds().y,
                g.getClipBounds().width, g.getClipBounds().height);
        super.paintComponent(g);
        final Graphics2D g2 = (Graphics2D) g;
        final RoundRectangle2D shadow = new RoundRectangle2D.Double(2, 2,
                this.size.width * this.scale, this.size.height * this.scale,
                5 * this.scale, 5 * this.scale);
        g2.setPaint(new Color(0, 0, 0, 150));
        g2.fill(shadow);
        if (anyPortDefined()) {
            final RoundRectangle2D body = new RoundRectangle2D.Double(0, 0,
                    (this.size.width - 2) * this.scale, (this.size.height - 2)
                    * this.scale, 5 * this.scale, 5 * this.scale);
            g2.setPaint(this.base);
            g2.fill(body);
        } else {
            final RoundRectangle2D body = new RoundRectangle2D.Double(0, 0,
                    (this.size.width - 2) * this.scale, (this.size.height - 2)
                    * this.scale, 5 * this.scale, 5 * this.scale);
            g2.setPaint(new Color(200, 200, 200, 255));
            g2.fill(body);
            if (this.selected) {
                g2.setPaint(this.base_selected);
                g2.draw(body);
            }
            if (mainPort.getNumLines() != 1) {
                g2.setPaint(new Color(0, 0, 0, 255));
                g2.fill(drawPlugin(false));
            }
        }
    }

    /**
     * Builds a stepped outline inset 4 units from the sides: the top edge narrows in steps from x
     * 4 to 16 while rising from y 12 to 4, mirrored at the right, and the bottom has a tab between
     * x 10 and width minus 10. For width 60 the top edge runs from 16 to 44.
     */
    private GeneralPath drawPlugin(final boolean up) {
        final GeneralPath plugin = new GeneralPath();
        plugin.moveTo(4 * this.scale, 12 * this.scale);
        plugin.lineTo(10 * this.scale, 12 * this.scale);
        plugin.lineTo(10 * this.scale, 8 * this.scale);
        plugin.lineTo(16 * this.scale, 8 * this.scale);
        plugin.lineTo(16 * this.scale, 4 * this.scale);
        plugin.lineTo((this.size.width - 16) * this.scale, 4 * this.scale);
        plugin.lineTo((this.size.width - 16) * this.scale, 8 * this.scale);
        plugin.lineTo((this.size.width - 10) * this.scale, 8 * this.scale);
        plugin.lineTo((this.size.width - 10) * this.scale, 12 * this.scale);
        plugin.lineTo((this.size.width - 4) * this.scale, 12 * this.scale);
        plugin.lineTo((this.size.width - 4) * this.scale,
                (this.size.height - 8) * this.scale);
        plugin.lineTo((this.size.width - 10) * this.scale,
                (this.size.height - 8) * this.scale);
        plugin.lineTo((this.size.width - 10) * this.scale,
                (this.size.height - 4) * this.scale);
        plugin.lineTo(10 * this.scale, (this.size.height - 4) * this.scale);
        plugin.lineTo(10 * this.scale, (this.size.height - 8) * this.scale);
        plugin.lineTo(4 * this.scale, (this.size.height - 8) * this.scale);
        plugin.closePath();
        return plugin;
    }

    /**
     * The listeners registered in the constructor take no action in any of these callbacks.
     */
    @Override
    public void mouseClicked(final MouseEvent e) {
    }

    @Override
    public void mousePressed(final MouseEvent e) {
    }

    @Override
    public void mouseReleased(final MouseEvent e) {
    }

    @Override
    public void mouseEntered(final MouseEvent e) {
    }

    @Override
    public void mouseExited(final MouseEvent e) {
    }

    @Override
    public void mouseDragged(final MouseEvent e) {
    }

    @Override
    public void mouseMoved(final MouseEvent e) {
    }

    @Override
    public void keyTyped(final KeyEvent e) {
    }

    @Override
    public void keyPressed(final KeyEvent e) {
    }

    @Override
    public void keyReleased(final KeyEvent e) {
    }
}
