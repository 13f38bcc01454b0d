/*
 * Draws a Swing panel that pictures one power supply faceplate from a PowerSupply record, and lets
 * the user select it with the mouse. All geometry is written in unscaled faceplate units (1070 by
 * 182), and every draw multiplies by the shared scale, so adjustScale must rebuild the fonts,
 * size, location and child ethernet ports together. populateMembers builds the child EthernetPort
 * components, and paintComponent recomputes their visibility on every paint from the supply's
 * present flag and type. paintComponent picks one of two layouts: a detailed one for the 3903
 * 1440W DC type, and a strap clip and plug layout for any other present type. Both layouts share
 * the PS Alarm and PS Good LEDs, which are driven by isInService.
 */
package main.gui.SwitchManager;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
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
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;

import main.global.GlobalVar;
import main.gui.Common.ColorClass;

import project.api.constants.ChassisConstants;
import project.api.data.BaseObject;
import project.api.data.Chassis;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.PowerSupply;

public class PowerSupply3903Renderer extends BaseComponent implements MouseListener, MouseMotionListener, KeyListener {
    private PowerSupply power_supply = null;
    /**
     * Fonts start at their scale-1 point sizes; scale() replaces them, so they keep these sizes
     * until a call to adjustScale passes its range check.
     */
    Font x_font = new Font("Sans", Font.BOLD, 72);
    Font heading1_font = new Font("Sans", Font.BOLD, 40);
    Font heading2_font = new Font("Sans", Font.BOLD, 24);
    Font heading3_font = new Font("Sans", Font.BOLD, 26);
    Font base_font = new Font("Sans", Font.BOLD, 10);

    /**
     * Set once in setColors from a default Pim's color; the selected and highlight variants are
     * 20-step adjustments of that base.
     */
    private Color base, base_selected, base_highlight;
    Color selected_color = new Color(255, 128, 0, 200);
    /**
     * selected is changed by mouseClicked and setSelected and read by isSelected; highlight
     * follows mouse enter and exit.
     */
    private boolean selected = false;
    private boolean highlight = false;

    // Subitems
    EthernetPort ep1;
    /**
     * ep1 above is created only when populateMembers runs for the DC type, so it can stay null;
     * ep2 is created for every type.
     */
    EthernetPort ep2;

    /**
     * The point p stays unscaled in location and is multiplied by scale for setLocation: for p =
     * (100, 40) and s = 0.5 the panel sits at (50, 20) and is 541 by 91 pixels. The closing
     * adjustScale(0) rebuilds the fonts at s. If s is not within (0.15, 2], the range check
     * rejects it and the fonts keep their default sizes.
     */
    PowerSupply3903Renderer(PowerSupply psu, Point p, double s) {
        super(psu);
        power_supply = psu;
        scale = s;
        size.width = 1070;
        size.height = 182;
        location.x = p.x;
        location.y = p.y;
        addMouseListener(this);
        addMouseMotionListener(this);
        addKeyListener(this);
        populateMembers();
        setLocation((int) (location.x * scale), (int) (location.y * scale));
        setSize(getMySize());
        setColors();
        adjustScale(0);
    }

    private void setColors() {
        // The base color comes from a fresh Pim, not from the power supply itself.
        base = new Pim().getColor();
        base_highlight = ColorClass.brighten(base, 20);
        base_selected = ColorClass.saturate(base, 20);
    }

    /**
     * Rebuilds the fonts and recreates the ports at the new scale. The panel's size and location
     * are left as they were; only adjustScale refreshes those.
     */
    public void setScale(double sc) {
        scale = sc;
        scale();
        populateMembers();
    }

    public void adjustScale(int amount) {
        // The step is amount times minor, and the resulting scale must be above 0.15 and at most
        // 2. Otherwise nothing changes, not the fonts, the size or the ports.
        if (scale + amount * minor > 0.15 && scale + amount * minor <= 2) {
            scale = scale + amount * minor;
            setSize(getMySize()); // Adjust scale for next component
            scale(); // Adjust mine
            // location stays unscaled, so repeated zooms don't compound: with location x at 100,
            // going from 1.0 to 1.5 puts the panel at 150, and going back to 1.0 returns it to
            // 100.
            setLocation((int) (location.x * scale), (int) (location.y * scale));
            repaint();
            // ep1 is only touched for the DC type, the only type for which populateMembers creates
            // it; ep2 exists for every type.
            if (power_supply.getType() == ChassisConstants.I_PSU_TYPE_3903_1440W_DC) {
                ep1.adjustScale(amount);
            }
            ep2.adjustScale(amount);
        }
    }

    // Render all scale sensitive stuff
    private void scale() {
        // Sizes are truncated to int, so at scale 0.5 base_font is 5 points and x_font 36.
        x_font = new Font("Sans", Font.BOLD, (int) (72.0 * scale));
        heading1_font = new Font("Sans", Font.BOLD, (int) (40.0 * scale));
        heading2_font = new Font("Sans", Font.BOLD, (int) (24.0 * scale));
        heading3_font = new Font("Sans", Font.BOLD, (int) (26.0 * scale));
        base_font = new Font("Sans", Font.BOLD, (int) (10.0 * scale));
    }

    private void populateMembers() {
        // removeAll drops the previous ports before new ones are made, so repeated calls from
        // setScale or paintComponent don't stack duplicates.
        removeAll();
        if (power_supply.getType() == ChassisConstants.I_PSU_TYPE_3903_1440W_DC) {
            // Ports take unscaled positions plus the current scale. The DC layout uses two ports,
            // at x 690 and 745; other types use only the one at 745.
            ep1 = new EthernetPort(new Point(690, 100), 180, scale);
            ep1.setVisible(power_supply.isPresent());
            add(ep1);
        }
        ep2 = new EthernetPort(new Point(745, 100), 180, scale);
        ep2.setVisible(power_supply.isPresent());
        add(ep2);
    }

    /**
     * Always returns false. Its only effect is a repaint, which re-reads the supply's state in
     * paintComponent.
     */
    public boolean Revise(BaseObject obj) {
        repaint();
        return false;
    }

    // Accessor functions
    public Dimension getMySize() {
        // A fixed 6 pixels is added to the width after scaling, and nothing to the height: at
        // scale 1 the panel is 1076 by 182, at 0.5 it is 541 by 91.
        return new Dimension((int) (size.width * scale) + 6, (int) (size.height * scale));
    }

    public Point getMyLocation() {
        return getLocation();
    }

    public Point getMyCenter() {
        // Gives the center in the parent's coordinates; at location (50, 20) with size 541 by 91
        // the integer halves are 270 and 45, giving (320, 65).
        return new Point(getMyLocation().x + getMySize().width / 2, getMyLocation().y + getMySize().height / 2);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean s) {
        selected = s;
    }

    /**
     * Only repaints; this method does not change the selection state of the panel or its ports,
     * and selectAll behaves the same way.
     */
    public void unselectAll() {
        repaint();
    }

    public void selectAll() {
        repaint();
    }

    @Override
    public PowerSupply getSource() {
        return power_supply;
    }

    public Chassis getMyParent() {
        // Requires the parent to be a ChassisRenderer: any other parent makes the cast throw
        // ClassCastException, and having no parent gives a NullPointerException.
        return ((ChassisRenderer) getParent()).getSource();
    }

    public ArrayList<Port> getSelected() {
        // Walks direct children only and keeps the source of each selected PortRenderer. Returns
        // an empty list when nothing matches.
        ArrayList<Port> members = new ArrayList<Port>();
        for (int i = 0; i < getComponentCount(); i++) {
            Object comp = getComponent(i);
            if (comp instanceof PortRenderer && ((PortRenderer) comp).isSelected()) {
                members.add(((PortRenderer) comp).getSource());
            }
        }
        return members;
    }

    // Rendering starts HERE

    @Override
    protected void paintComponent(Graphics g) {
        g.clipRect(g.getClipBounds().x, g.getClipBounds().y, g.getClipBounds().width, g.getClipBounds().height);
        super.paintComponent(g);

        Graphics2D g2 = (Graphics2D) g;
        // The base plate is drawn before the presence check, so an absent supply still shows a
        // plain plate, with its ports hidden.
        drawFillPlate(g2, 0, 0, size.width, size.height, true); // draw base plate

        // Show the ethernet ports only when they apply to this supply
        ep2.setVisible(power_supply.isPresent() && power_supply.getType() != ChassisConstants.I_PSU_TYPE_UNDEFINED);
        // If the supply switched to the DC type after construction, ep1 is still null.
        // populateMembers then builds both ports, removing and re-adding ep2, and the new ep1 is
        // made visible because the supply is present.
        if (power_supply.getType() == ChassisConstants.I_PSU_TYPE_3903_1440W_DC && power_supply.isPresent()) {
            if (ep1 != null) {
                ep1.setVisible(true);
            } else {
                populateMembers();
            }
        } else {
            if (ep1 != null) {
                ep1.setVisible(false);
            }
        }

        // Handle graphics for PSU
        if (power_supply.isPresent()) {
            // The DC layout places the terminal block, mini board, 1PPS connector and battery LEDs
            // at fixed unscaled coordinates.
            if (power_supply.getType() == ChassisConstants.I_PSU_TYPE_3903_1440W_DC) {
                drawFillPlate(g2, 60, 60, 140, 80, false); // draw base plate

                // Add all the labels that are absolutely required here
                g2.setPaint(new Color(0, 0, 0, 255));
                // TextLayout draws from the baseline; these two labels sit at unscaled (70, 95)
                // and (70, 125), beside the top and bottom terminal bars.
                TextLayout layout = new TextLayout("BATT", base_font, g2.getFontRenderContext());
                layout.draw(g2, (int) (70 * scale), (int) (95 * scale));

                g2.setPaint(new Color(0, 0, 0, 255));
                layout = new TextLayout("RTN", base_font, g2.getFontRenderContext());
                layout.draw(g2, (int) (70 * scale), (int) (125 * scale));

                // Three horizontal bars and a right-hand side bar frame two dark terminal wells,
                // and each well holds two bolt heads.
                RoundRectangle2D top = new RoundRectangle2D.Float((float)(100*scale), (float)(65*scale), (float)(80*scale), (float)(10*scale),(float)( 5*scale), (float)(5*scale));
                g2.setPaint(new Color(0, 0, 0, 255));
                g2.fill(top);

                RoundRectangle2D mid = new RoundRectangle2D.Float((float)(100*scale), (float)(98*scale), (float)(80*scale), (float)(5*scale), (float)(5*scale), (float)(5*scale));
                g2.setPaint(new Color(0, 0, 0, 255));
                g2.fill(mid);

                RoundRectangle2D bott = new RoundRectangle2D.Float((float)(100*scale), (float)(125*scale), (float)(80*scale), (float)(10*scale), (float)(5*scale), (float)(5*scale));
                g2.setPaint(new Color(0, 0, 0, 255));
                g2.fill(bott);

                RoundRectangle2D side = new RoundRectangle2D.Float((float)(177*scale), (float)(65*scale), (float)(10*scale), (float)(70*scale), (float)(5*scale), (float)(5*scale));
                g2.setPaint(new Color(0, 0, 0, 255));
                g2.fill(side);

                RoundRectangle2D backAB = new RoundRectangle2D.Float((float)(105*scale), (float)(75*scale), (float)(65*scale), (float)(22*scale), (float)(5*scale), (float)(5*scale));
                g2.setPaint(new Color(50, 50, 50, 255));
                g2.fill(backAB);
                g2.setPaint(new Color(85, 0, 0, 255));
                g2.draw(backAB);

                RoundRectangle2D backCD = new RoundRectangle2D.Float((float)(105*scale), (float)(102*scale), (float)(65*scale), (float)(22*scale), (float)(5*scale), (float)(5*scale));
                g2.setPaint(new Color(50, 50, 50, 255));
                g2.fill(backCD);
                g2.setPaint(new Color(85, 0, 0, 255));
                g2.draw(backCD);

                // Positions are cast to int after scaling while diameters are not: at scale 0.75
                // this bolt starts at 82 (from 82.5) with a diameter of 11.25.
                Ellipse2D.Double cn_boltA = new Ellipse2D.Double((int) (110 * scale), (int) (80 * scale), 15 * scale, 15 * scale);
                g2.setPaint(new Color(200, 200, 200, 255));
                g2.fill(cn_boltA);
                g2.setPaint(new Color(255, 255, 255, 255));
                g2.draw(cn_boltA);

                Ellipse2D.Double cn_boltB = new Ellipse2D.Double((int) (150 * scale), (int) (80 * scale), 15 * scale, 15 * scale);
                g2.setPaint(new Color(200, 200, 200, 255));
                g2.fill(cn_boltB);
                g2.setPaint(new Color(255, 255, 255, 255));
                g2.draw(cn_boltB);

                Ellipse2D.Double cn_boltC = new Ellipse2D.Double((int) (110 * scale), (int) (107 * scale), 15 * scale, 15 * scale);
                g2.setPaint(new Color(200, 200, 200, 255));
                g2.fill(cn_boltC);
                g2.setPaint(new Color(255, 255, 255, 255));
                g2.draw(cn_boltC);

                Ellipse2D.Double cn_boltD = new Ellipse2D.Double((int) (150 * scale), (int) (107 * scale), 15 * scale, 15 * scale);
                g2.setPaint(new Color(200, 200, 200, 255));
                g2.fill(cn_boltD);
                g2.setPaint(new Color(255, 255, 255, 255));
                g2.draw(cn_boltD);

                // Draw the mini board
                drawFillPlate(g2, 220, 80, 90, 40, false); // draw base plate

                RoundRectangle2D top1 = new RoundRectangle2D.Float((float)(225*scale), (float)(83*scale), (float)(80*scale), (float)(35*scale), (float)(5*scale), (float)(5*scale));
                g2.setPaint(new Color(50, 50, 50, 255));
                g2.fill(top1);

                RoundRectangle2D left_panel = new RoundRectangle2D.Float((float)(228*scale), (float)(85*scale), (float)(25*scale), (float)(30*scale), (float)(5*scale), (float)(5*scale));
                g2.setPaint(new Color(0, 0, 0, 255));
                g2.fill(left_panel);

                RoundRectangle2D center_panel = new RoundRectangle2D.Float((float)(253*scale), (float)(85*scale), (float)(25*scale), (float)(30*scale), (float)(5*scale), (float)(5*scale));
                g2.setPaint(new Color(112, 0, 0, 255));
                g2.fill(center_panel);

                RoundRectangle2D right_panel = new RoundRectangle2D.Float((float)(277*scale), (float)(85*scale), (float)(25*scale), (float)(30*scale), (float)(5*scale), (float)(5*scale));
                g2.setPaint(new Color(0, 0, 0, 255));
                g2.fill(right_panel);

                Ellipse2D.Double cn_boltD1 = new Ellipse2D.Double((int) (258 * scale), (int) (95 * scale), 15 * scale, 15 * scale);
                g2.setPaint(new Color(0, 0, 0, 255));
                g2.fill(cn_boltD1);
                g2.setPaint(new Color(55, 0, 0, 255));
                g2.draw(cn_boltD1);

                Ellipse2D.Double dot = new Ellipse2D.Double((int) (262 * scale), (int) (98 * scale), 8 * scale, 8 * scale);
                g2.setPaint(new Color(100, 0, 0, 255));
                g2.fill(dot);
                g2.setPaint(new Color(125, 0, 0, 255));
                g2.draw(dot);

                // The connector spans unscaled x 350 to 376 and y 44 to 70; its label baseline
                // sits 20 units below the connector.
                draw1PPS(g2, 350, 44);
                g2.setPaint(new Color(0, 0, 0, 255));
                TextLayout layout1 = new TextLayout("1PPS", base_font, g2.getFontRenderContext());
                layout1.draw(g2, (int) (352 * scale), (int) (90 * scale));
                // main LEDs
                g2.setPaint(new Color(0, 0, 0, 255));
                layout1 = new TextLayout("1PPS", base_font, g2.getFontRenderContext());
                layout1.draw(g2, (int) (455 * scale), (int) (150 * scale));
                g2.setPaint(new Color(0, 0, 0, 255));
                layout1 = new TextLayout("BATT ALARM", base_font, g2.getFontRenderContext());
                layout1.draw(g2, (int) (500 * scale), (int) (150 * scale));

                // The LED under the 1PPS label is always drawn dark.
                Ellipse2D.Double black_led = new Ellipse2D.Double((int) (465 * scale), (int) (120 * scale), 10 * scale, 10 * scale);
                g2.setPaint(new Color(0, 0, 0, 255));
                g2.fill(black_led);
                // A low battery lights the BATT ALARM LED yellow and darkens the LED at 608.
                // Otherwise the alarm LED is dark and the one at 608 is green, so exactly one of
                // the two is lit.
                if(power_supply.isBatteryLow())	{
                    Ellipse2D.Double yellow_led = new Ellipse2D.Double((int) (530 * scale), (int) (120 * scale), 10 * scale, 10 * scale);
                    g2.setPaint(new Color(245, 206, 49, 255));
                    g2.fill(yellow_led);
                    Ellipse2D.Double black_led1 = new Ellipse2D.Double((int) (608 * scale), (int) (120 * scale), 10 * scale, 10 * scale);
                    g2.setPaint(new Color(0, 0, 0, 255));
                    g2.fill(black_led1);
                }
                else {
                    Ellipse2D.Double black_led1 = new Ellipse2D.Double((int) (530 * scale), (int) (120 * scale), 10 * scale, 10 * scale);
                    g2.setPaint(new Color(0, 0, 0, 255));
                    g2.fill(black_led1);
                    Ellipse2D.Double green_led = new Ellipse2D.Double((int) (608 * scale), (int) (120 * scale), 10 * scale, 10 * scale);
                    g2.setPaint(new Color(0, 255, 0, 255));
                    g2.fill(green_led);
                }

                // Main labels & LEDs
                g2.setPaint(new Color(0, 0, 0, 255));
                layout1 = new TextLayout("PS Alarm", base_font, g2.getFontRenderContext());
                layout1.draw(g2, (int) (850 * scale), (int) (150 * scale));
                g2.setPaint(new Color(0, 0, 0, 255));
                layout1 = new TextLayout("PS Good", base_font, g2.getFontRenderContext());
                layout1.draw(g2, (int) (950 * scale), (int) (150 * scale));

                // In service, PS Good is green and PS Alarm dark. Otherwise PS Alarm is yellow, PS
                // Good dark, and a red X is drawn at unscaled (116, 130), over the terminal block.
                if (power_supply.isInService()) {
                    Ellipse2D.Double green_led = new Ellipse2D.Double((int) (955 * scale), (int) (120 * scale), 10 * scale, 10 * scale);
                    g2.setPaint(new Color(0, 255, 0, 255));
                    g2.fill(green_led);
                    Ellipse2D.Double black_led1 = new Ellipse2D.Double((int) (855 * scale), (int) (120 * scale), 10 * scale, 10 * scale);
                    g2.setPaint(new Color(0, 0, 0, 255));
                    g2.fill(black_led1);
                }
                else {
                    Ellipse2D.Double green_led = new Ellipse2D.Double((int) (955 * scale), (int) (120 * scale), 10 * scale, 10 * scale);
                    g2.setPaint(new Color(0, 0, 0, 255));
                    g2.fill(green_led);
                    Ellipse2D.Double black_led1 = new Ellipse2D.Double((int) (855 * scale), (int) (120 * scale), 10 * scale, 10 * scale);
                    g2.setPaint(new Color(245, 206, 49, 255));
                    g2.fill(black_led1);
                    layout1 = new TextLayout("X", x_font, g2.getFontRenderContext());
                    g2.setPaint(new Color(200, 0, 0, 255));
                    layout1.draw(g2, (int)(116 * scale),(int)(130 * scale));
                }
            }
            else {
                // The non-DC layout draws a strap clip at (40, 80) and a plug outline at (180,
                // 45). For an out-of-service supply the red X falls at (218, 115), over the plug.
                drawStrapClip(g2, 40, 80);
                drawPowerSwitchPlug2(g2, 180, 45);
                // Main labels & LEDs
                g2.setPaint(new Color(0, 0, 0, 255));
                TextLayout layout = new TextLayout("PS Alarm", base_font, g2.getFontRenderContext());
                layout.draw(g2, (int) (850 * scale), (int) (150 * scale));
                g2.setPaint(new Color(0, 0, 0, 255));
                layout = new TextLayout("PS Good", base_font, g2.getFontRenderContext());
                layout.draw(g2, (int) (950 * scale), (int) (150 * scale));
                if (power_supply.isInService()) {
                    Ellipse2D.Double green_led = new Ellipse2D.Double((int) (955 * scale), (int) (120 * scale), 10 * scale, 10 * scale);
                    g2.setPaint(new Color(0, 255, 0, 255));
                    g2.fill(green_led);
                    Ellipse2D.Double black_led = new Ellipse2D.Double((int) (855 * scale), (int) (120 * scale), 10 * scale, 10 * scale);
                    g2.setPaint(new Color(0, 0, 0, 255));
                    g2.fill(black_led);
                }
                else {
                    Ellipse2D.Double green_led = new Ellipse2D.Double((int) (955 * scale), (int) (120 * scale), 10 * scale, 10 * scale);
                    g2.setPaint(new Color(0, 0, 0, 255));
                    g2.fill(green_led);
                    Ellipse2D.Double black_led = new Ellipse2D.Double((int) (855 * scale), (int) (120 * scale), 10 * scale, 10 * scale);
                    g2.setPaint(new Color(245, 206, 49, 255));
                    g2.fill(black_led);
                    layout = new TextLayout("X", x_font, g2.getFontRenderContext());
                    g2.setPaint(new Color(200, 0, 0, 255));
                    layout.draw(g2, (int)(218 * scale),(int)(115 * scale));
                }
            }
        }
    }

    // Graphics building block routines
    private void drawPowerSwitchPlug2(Graphics2D g2, int x, int base_y) {
        // third is a quarter of mwidth, 30, and twothird is 90. With x 180 and base_y 45, the
        // outline's top edge runs from 210 to 270 at y 45. It widens to 180 and 300 between y 87
        // and 93, and closes at y 135.
        int mwidth = 120;
        int mheight = 90;
        int third = mwidth / 4;
        int hhalf = mheight / 2;
        int twothird = mwidth - third;
        int cx = x;

        // Main base plate
        GeneralPath background = new GeneralPath();
        background.moveTo((cx + third) * scale, (base_y) * scale);
        background.lineTo((cx + twothird) * scale, (base_y) * scale);
        background.lineTo((cx + mwidth) * scale, (base_y + hhalf - 3) * scale);
        background.lineTo((cx + mwidth) * scale, (base_y + hhalf + 3) * scale);
        background.lineTo((cx + twothird) * scale, (base_y + mheight) * scale);
        background.lineTo((cx + third) * scale, (base_y + mheight) * scale);
        background.lineTo((cx) * scale, (base_y + hhalf + 3) * scale);
        background.lineTo((cx) * scale, (base_y + hhalf - 3) * scale);
        background.closePath();

        g2.setPaint(new Color(0, 0, 0, 255));
        g2.fill(background);

        // Now the key bevel (2dee)
        RoundRectangle2D r5 = new RoundRectangle2D.Double((cx + third - 2) * scale, (base_y + 3) * scale, (mwidth / 2 + 4) * scale, (mheight - 6) * scale, 5 * scale, 5 * scale);
        g2.setPaint(new Color(50, 50, 50, 255));
        g2.fill(r5);

        // r6 sits 4 units inside the bevel r5 on each side: r5 spans cx+28 to cx+92 and r6 spans
        // cx+32 to cx+88, with a height of 26 (third minus 4).
        RoundRectangle2D r6 = new RoundRectangle2D.Double((cx + third + 2) * scale, (base_y + 8) * scale, (mwidth / 2 - 4) * scale, (third - 4) * scale, 0 * scale, 0 * scale);
        g2.setPaint(new Color(0, 0, 0, 255));
        g2.fill(r6);

        // Now the plugin hole
        GeneralPath plugin = new GeneralPath();
        // The hole reuses the horizontal fractions as vertical offsets. It has straight sides from
        // base_y+40 down to base_y+75, then tapers 15 units inward on each side to base_y+85.
        plugin.moveTo((cx + third) * scale, (base_y + (third + 10)) * scale);
        plugin.lineTo((cx + twothird) * scale, (base_y + (third + 10)) * scale);
        plugin.lineTo((cx + twothird) * scale, (base_y + (twothird - 15)) * scale);
        plugin.lineTo((cx + twothird - 15) * scale, (base_y + (mheight - 5)) * scale);
        plugin.lineTo((cx + third + 15) * scale, (base_y + (mheight - 5)) * scale);
        plugin.lineTo((cx + third) * scale, (base_y + (twothird - 15)) * scale);
        plugin.closePath();

        g2.setPaint(new Color(0, 0, 0, 255));
        g2.fill(plugin);

        // Draws three light pins: two at cx+38 and cx+78 starting at base_y+53, and a middle one
        // at cx+58 starting lower at base_y+64, where integer division makes mheight*2/3 exactly
        // 60.
        RoundRectangle2D r7 = new RoundRectangle2D.Double((cx + third + 8) * scale, (base_y + mheight / 2 + 8) * scale, 5 * scale, 15 * scale, 0 * scale, 0 * scale);
        g2.setPaint(new Color(200, 200, 200, 255));
        g2.fill(r7);

        RoundRectangle2D r8 = new RoundRectangle2D.Double((cx + twothird - 12) * scale, (base_y + mheight / 2 + 8) * scale, 5 * scale, 15 * scale, 0 * scale, 0 * scale);
        g2.setPaint(new Color(200, 200, 200, 255));
        g2.fill(r8);

        RoundRectangle2D r9 = new RoundRectangle2D.Double((cx + mwidth / 2 - 2) * scale, (base_y + mheight * 2 / 3 + 4) * scale, 5 * scale, 15 * scale, 0 * scale, 0 * scale);
        g2.setPaint(new Color(200, 200, 200, 255));
        g2.fill(r9);
    }

    /**
     * Takes unscaled x, y, w and h and scales them itself. The shadow is the same shape shifted 2
     * units right and down; it is drawn first, so the plate covers all of it except the bottom and
     * right edges.
     */
    private void drawFillPlate(Graphics2D g2, double x, double y, double w, double h, boolean decorate) {
        RoundRectangle2D shadow = new RoundRectangle2D.Float((float)((2+x) * scale), (float)((2+y) * scale), (float)(w * scale), (float)(h * scale), (float)(5 * scale), (float)(5 * scale));
        g2.setPaint(new Color(0, 0, 0, 255));
        g2.fill(shadow);

        RoundRectangle2D r3 = new RoundRectangle2D.Float((float)(x * scale), (float)(y * scale), (float)(w * scale), (float)(h * scale), (float)(5 * scale), (float)(5 * scale));
        // The gradient is anchored at the component's top-left rather than at the plate, and
        // getWidth() is already in pixels, so it is not scaled again. A
        // 541-pixel-wide component gives a radius of about 386.
        Paint p = new RadialGradientPaint(new Point2D.Double(0, 0), getWidth() / 1.4f, new Point2D.Double(0, 0), new float[] { 0.0f, 0.5f, 1.0f },
                new Color[] { new Color(250, 250, 250, 255), new Color(220, 220, 220, 255), new Color(240, 240, 240, 255) }, MultipleGradientPaint.CycleMethod.REFLECT);
        g2.setPaint(p);
        g2.fill(r3);
        g2.setPaint(new Color(0, 0, 0, 255));
        g2.draw(r3);

        // decorate adds two 10-unit bands, one starting 2 units above y and one ending at y+h,
        // both outlined in light gray. paintComponent passes true only for the whole-panel plate.
        if (decorate) {
            RoundRectangle2D r4 = new RoundRectangle2D.Float((float)(x * scale), (float)((y - 2.0) * scale), (float)(w * scale), (float)(10 * scale), (float)(0 * scale),
                    (float) (0 * scale));
            Paint p2 = new RadialGradientPaint(new Point2D.Double(0, 0), getWidth() / 1.4f, new Point2D.Double(0, 0), new float[] { 0.0f, 0.5f, 1.0f },
                    new Color[] { new Color(240, 240, 240, 255), new Color(200, 200, 200, 255), new Color(210, 210, 210, 255) },
                    MultipleGradientPaint.CycleMethod.REFLECT);
            g2.setPaint(p2);
            g2.fill(r4);

            // The smaller lower portion of the chassis ...
            RoundRectangle2D r5 = new RoundRectangle2D.Float((float)(x * scale), (float)((y + h - 10.0) * scale), (float)(w * scale), (float)(10f * scale), (float)(0 * scale),
                    (float) (0 * scale));
            g2.fill(r5);

            g2.setPaint(Color.LIGHT_GRAY);
            g2.draw(r4);
            g2.draw(r5);
        }
    }

    /**
     * base_x and base_y are the unscaled top-left of a 26-unit disc. Inside it sit an octagon
     * inset by 3 units, then a translucent 13-unit ring and a 4-unit black center near the middle.
     */
    private void draw1PPS(Graphics2D g2, int base_x, int base_y) {
        // Main plate for the 1PPS connector
        Ellipse2D.Double r10 = new Ellipse2D.Double((base_x) * scale, (base_y) * scale, 26 * scale, 26 * scale);
        g2.setPaint(new Color(220, 220, 220, 255));
        g2.fill(r10);
        g2.setPaint(new Color(100, 100, 100, 255));
        g2.draw(r10);

        GeneralPath plugin = new GeneralPath();
        plugin.moveTo((base_x + 8) * scale, (base_y + 3) * scale);
        plugin.lineTo((base_x + 20) * scale, (base_y + 3) * scale);
        plugin.lineTo((base_x + 25) * scale, (base_y + 8) * scale);
        plugin.lineTo((base_x + 25) * scale, (base_y + 18) * scale);
        plugin.lineTo((base_x + 20) * scale, (base_y + 23) * scale);
        plugin.lineTo((base_x + 8) * scale, (base_y + 23) * scale);
        plugin.lineTo((base_x + 3) * scale, (base_y + 18) * scale);
        plugin.lineTo((base_x + 3) * scale, (base_y + 8) * scale);
        plugin.closePath();

        // The stroke is widened to 2 for the octagon outline and then set to width 1 rather than
        // restored to the incoming stroke, so later draws in paintComponent use width 1.
        g2.setStroke(new BasicStroke(2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
        g2.setPaint(new Color(100, 100, 100, 255)); // dark modern 1
        g2.fill(plugin);
        g2.setPaint(new Color(218, 218, 218, 128));
        g2.draw(plugin);
        g2.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));

        Ellipse2D.Double r144 = new Ellipse2D.Double((base_x + 7) * scale, (base_y + 6) * scale, 13 * scale, 13 * scale);
        g2.setPaint(new Color(200, 200, 200, 100));
        g2.fill(r144);
        g2.setPaint(new Color(251, 232, 171, 100));
        g2.draw(r144);

        Ellipse2D.Double r1445 = new Ellipse2D.Double((base_x + 12) * scale, (base_y + 11) * scale, 4 * scale, 4 * scale);
        g2.setPaint(new Color(0, 0, 0, 255));
        g2.fill(r1445);

    }

    /**
     * x and y are the unscaled top-left of a 90 by 70 clip. As in drawFillPlate, a gray copy
     * offset by 2 units is drawn first as a shadow.
     */
    private void drawStrapClip(Graphics2D g2, int x, int y) {
        Dimension ddim = new Dimension(90, 70);

        RoundRectangle2D r0 = new RoundRectangle2D.Double((x+2) * scale, (y+2) * scale, (ddim.width) * scale, (ddim.height) * scale, 15 * scale, 15 * scale);
        g2.setPaint(new Color(128, 128, 128, 255));
        g2.fill(r0);

        RoundRectangle2D r1 = new RoundRectangle2D.Double(x * scale, y * scale, (ddim.width) * scale, (ddim.height) * scale, 15 * scale, 15 * scale);
        // The gradient's center (45, 35 scaled) and its focus at one third are measured from the
        // component origin, not from the clip at (x, y). Brightening by 5 and by -5 gives two
        // shades just either side of the 210 gray.
        Paint p = new RadialGradientPaint(new Point2D.Double(ddim.width * scale / 2.0, ddim.height * scale / 2.0), (float) (ddim.width * scale / 1.4f),
                new Point2D.Double(ddim.width * scale / 3.0, ddim.height * scale / 3.0), new float[] { 0.0f, 0.5f }, new Color[] {
                ColorClass.brighten(new Color(210, 210, 210, 255), 5), ColorClass.brighten(new Color(210, 210, 210, 255), -5) }, MultipleGradientPaint.CycleMethod.REFLECT);
        g2.setPaint(p);
        g2.fill(r1);

        // r2 and r3 form the top band, and r4 and r5 the bottom band. r5 starts 12 units above the
        // bottom while its shadow r4 starts 10 above, so the gray shows 2 units below it.
        RoundRectangle2D r2 = new RoundRectangle2D.Double((x + 2) * scale, (y + 2) * scale, (ddim.width) * scale, 10 * scale, 5 * scale, 5 * scale);
        g2.setPaint(new Color(128, 128, 128, 255));
        g2.fill(r2);

        RoundRectangle2D r3 = new RoundRectangle2D.Double(x * scale, y * scale, (ddim.width) * scale, 10 * scale, 5 * scale, 5 * scale);
        g2.setPaint(new Color(200, 200, 200, 255));
        g2.fill(r3);

        RoundRectangle2D r4 = new RoundRectangle2D.Double((x + 2) * scale, (y + ddim.height - 10) * scale, (ddim.width) * scale, 10 * scale, 5 * scale, 5 * scale);
        g2.setPaint(new Color(128, 128, 128, 255));
        g2.fill(r4);

        RoundRectangle2D r5 = new RoundRectangle2D.Double(x * scale, (y + ddim.height - 12) * scale, (ddim.width) * scale, 10 * scale, 5 * scale, 5 * scale);
        g2.setPaint(new Color(200, 200, 200, 255));
        g2.fill(r5);

    }

    /**
     * Right-click clears the siblings through the parent only when this panel is not yet selected,
     * and then always selects it. Left-click always clears through the parent first; a single
     * click toggles, and a click count of 2 forces selection without a repaint. AWT sends count 1
     * and then count 2 for a double-click, so from unselected it goes to true and stays true; from
     * selected it goes to false and then back to true.
     */
    public void mouseClicked(MouseEvent e) {
        // Unselect everything else first
        unselectAll();
        // Masking getModifiers with BUTTON3_MASK picks out the right mouse button.
        if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
            if (!selected) {
                ((ChassisRenderer) getParent()).unselectAll();
            }
            selected = true;
            repaint();
        }
        else { // Left mouse button
            ((ChassisRenderer) getParent()).unselectAll();
            if (e.getClickCount() == 2) {
                selected = true;
            }
            else {
                selected = !selected; // Toggle
                repaint();
            }
        }
        e.consume();
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
        highlight = true;
        repaint();
        e.consume();
    }

    public void mouseExited(MouseEvent e) {
        highlight = false;
        repaint();
        e.consume();
    }

    public void mouseDragged(MouseEvent e) {
    }

    public void mouseMoved(MouseEvent e) {
    }

    public void keyTyped(KeyEvent e) {
        // The Ctrl state comes from the shared GlobalVar flag, not from the event's modifiers.
        // Only an uppercase 'A' matches here.
        if (GlobalVar.ctrl_down) { // CTRL depressed
            switch (e.getKeyChar()) {
                case 'A':
                    selectAll();
                    break;
                default:
                    break;
            }
        }
    }

    public void keyPressed(KeyEvent e) {
        // With Ctrl held, VK_A reaches selectAll here, and it can reach it again through keyTyped,
        // so one keystroke can repaint twice.
        if (GlobalVar.ctrl_down) { // CTRL depressed
            switch (e.getKeyCode()) {
                case KeyEvent.VK_A:
                    selectAll();
                    break;
                default:
                    break;
            }
        }
        else if (GlobalVar.alt_down) { // ALT depressed
            switch (e.getKeyCode()) {
                default:
                    break;
            }
        }
        else {
            // With no modifier held, the selected child ports are gathered before the key code is
            // examined.
            ArrayList<Port> selected_members = getSelected();
            switch (e.getKeyCode()) {
                case KeyEvent.VK_DELETE:
                    if (selected_members.size() > 0) {
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void keyReleased(KeyEvent e) {
    }

}
