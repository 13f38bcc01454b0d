/*
 * Draws one blade (a Pim) of a switch chassis as a Swing component at a zoom factor, and hosts
 * child renderers for its ports and LEDs. The constructor sizes and places the blade from its type
 * and the switch model. populateMembers then picks a layout routine for that type, which adds
 * port, QSFP, CXP, Mel and LED children at unscaled coordinates. paintComponent draws the bezel,
 * brand text, connector art and per-type port-number labels, whose hard-coded positions line up
 * with those layouts. add, revise and Remove react to model changes by rebuilding the children,
 * refreshing the LEDs or passing the object to the child that owns it; every path that discards
 * children also calls killLeds so LED timers stop. Mouse and key handlers drive selection, the
 * popup menu, view flipping and copying, and adjustScale rescales the blade, its fonts and all
 * children together.
 */
package main.gui.SwitchManager;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Point;
import java.awt.RadialGradientPaint;
import java.awt.Shape;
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
import java.util.Vector;

import javax.swing.ImageIcon;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.Common.ColorClass;
import main.gui.Common.CustomPopupMenu;
import main.gui.Common.ImageClass;
import main.gui.GuiActions;

import project.api.constants.PimConstants;
import project.api.constants.PortConstants;
import project.api.constants.SwitchConstants;
import project.api.data.BaseObject;
import project.api.data.Chassis;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Switch;

/**
 * Listens to its own mouse, motion and key events; the constructor registers this instance for all
 * three, so the handlers at the end of the class receive events aimed at the blade body.
 */
public class BladeRenderer extends BaseComponent implements MouseListener,MouseMotionListener,KeyListener  {

	/**
	 * Model object drawn by this renderer; notifications in add, revise, Remove and setSelected
	 * are matched against it by getObjectId.
	 */
	private Pim blade = null;

	// Fonts
	Font h2 			= new Font("Sans", Font.BOLD | Font.ITALIC, 16);
	/**
	 * These sizes only hold for scale 1.0: the constructor's adjustScale(0) runs scale(), which
	 * rebuilds h2, h8, h9, h91, heading_font, online_font and status_font at their base size times
	 * scale.
	 */
	Font h9 			= new Font("Sans", Font.BOLD | Font.ITALIC,8);
	Font h8          	= new Font("Sans", Font.BOLD | Font.ITALIC, 11);
	Font h91 			= new Font("Sans", Font.BOLD,8);
	Font heading_font 	   	= new Font("Sans", Font.BOLD, 12);
	Font online_font        = new Font("Sans", Font.BOLD, 10);
	Font status_font        = new Font("Sans", Font.BOLD, 8);
	/**
	 * Has no value until an OS face plate is painted; drawOS192FacePlate, drawOS96FacePlate and
	 * drawOS16FacePlate each rebuild it at 12 times scale on every paint.
	 */
	Font onum_font;

	// Colors
	private Color base;
	Color selected_color 	= new Color(255,128,0,200); 

	// State Data
	private boolean selected = false;
	/**
	 * Set on mouse entry and cleared on exit; while set, paintComponent uses the brighter gradient
	 * that is otherwise used only for a selected blade.
	 */
	private boolean highlight = false;

	// Online/status leds
	LedComponent online_led = null;
	/**
	 * Created by most populate routines and stopped by killLeds; they stay null for OS and Mel
	 * blade types, in which case updateLeds does nothing.
	 */
	LedComponent status_led = null;

	// CFP Leds
	LedComponent linkup_cfp1_led = null;
	/**
	 * CFP LED pairs are assigned only by populateP100SLBlade; for every other blade type they stay
	 * null and the getters return null.
	 */
	LedComponent linkdown_cfp1_led = null;

	LedComponent linkup_cfp2_led = null;
	LedComponent linkdown_cfp2_led = null;

	// QSFP Leds
	LedComponent linkup_qsfp1_led = null;
	/**
	 * The twelve QSFP LED pairs are assigned by populateP40Blade (all twelve) and by
	 * populateP100SLBlade (pairs one to six); otherwise they stay null.
	 */
	LedComponent linkdown_qsfp1_led = null;

	LedComponent linkup_qsfp2_led = null;
	LedComponent linkdown_qsfp2_led = null;

	LedComponent linkup_qsfp3_led = null;
	LedComponent linkdown_qsfp3_led = null;

	LedComponent linkup_qsfp4_led = null;
	LedComponent linkdown_qsfp4_led = null;

	LedComponent linkup_qsfp5_led = null;
	LedComponent linkdown_qsfp5_led = null;

	LedComponent linkup_qsfp6_led = null;
	LedComponent linkdown_qsfp6_led = null;

	LedComponent linkup_qsfp7_led = null;
	LedComponent linkdown_qsfp7_led = null;

	LedComponent linkup_qsfp8_led = null;
	LedComponent linkdown_qsfp8_led = null;

	LedComponent linkup_qsfp9_led = null;
	LedComponent linkdown_qsfp9_led = null;

	LedComponent linkup_qsfp10_led = null;
	LedComponent linkdown_qsfp10_led = null;

	LedComponent linkup_qsfp11_led = null;
	LedComponent linkdown_qsfp11_led = null;

	LedComponent linkup_qsfp12_led = null;
	LedComponent linkdown_qsfp12_led = null;

	/**
	 * Labels for groups of four ports in descending order, one per QSFP cage on a P40 face plate;
	 * drawP40BladeFacePlate picks entry i/4, so port counts up to 48 fit the twelve entries. Each
	 * entry is padded to five characters.
	 */
	static final String[] qsfpLabels = { " 4-1 "," 8-5 ","12-9 ","16-13","20-17","24-21","28-25","32-29","36-33","40-37","44-41","48-45" };

	// SB2 leds
	LedComponent sb2Led  						= null;
	/**
	 * Collects the LEDs created by populateP100SLBlade so that killLeds can stop their timers
	 * before the matching fields are nulled.
	 */
	Vector<LedComponent> p100Leds = new Vector<LedComponent>();
	/**
	 * Holds each small per-lane LED made by populateMule and populateSBlade2; the sb2Led field
	 * only refers to the most recently made one, so this list is the only way killLeds reaches the
	 * rest.
	 */
	Vector<LedComponent> sb2Leds  = new Vector<LedComponent>();

	/**
	 * Builds the blade at position (unscaled units) and zoom. Size and location are adjusted for
	 * the blade type before any child is made, because several layout routines measure from
	 * size.width.
	 */
	BladeRenderer(Pim pim, Point position, double zoom)
	{
		super(pim);
		this.blade = pim;

		// Look at size of blade
		this.scale = zoom;
		// Base blade size in unscaled units; getMySize multiplies by scale, so at scale 1.0 the
		// component is 1140 by 120 pixels.
		size.width = 1134;
		size.height = 120;
		location.x = position.x;
		location.y = position.y;


		// Sort out graphics for some blades
		Switch swi = GlobalVar.SystemData.getSwitch(pim.getSwitchHandle());
		// Checked before the type switch, so any pim on an OS_96 switch keeps its given position
		// and skips the per-type adjustments; the height becomes 120*2+60 = 300.
		if (swi.getModel()==SwitchConstants.I_SWITCH_MODEL_OS_96) {
			size.height *= 2;
			size.height += 60;
		}
		else {


			switch (pim.getType())
			{
			//
			// Adjust for special blades
			//
			case PimConstants.I_PIM_TYPE_BOB:
			case PimConstants.I_PIM_TYPE_BOB2:
				// Moves the blade up by one base height (120) and then doubles the height, so it
				// spans from 120 units above the given position to the bottom of its own slot, 240
				// units in all.
				location.y -= size.height;
				// A pim numbered 1 of type I_PIM_TYPE_BOB2 is moved back down 8 after the shift up.
				if ((pim.getType() == PimConstants.I_PIM_TYPE_BOB2)&&(pim.getAddress().getPimNumber() == 1))
					location.y += 8;
				size.height *= 2; 
				break;
			case PimConstants.I_PIM_TYPE_BOB3:
				// BOB3 blades come out 90 units tall and 650 wide, about half the normal width.
				size.height -= 30;
				size.width = 650;
				break;
			case PimConstants.I_PIM_TYPE_M100x32:
				// Shifts the M100x32 blade 182 units left of its given position; its width and
				// height keep the base values.
				location.x -= 182;
				break;
			// Type I_PIM_TYPE_M100x64 ignores the given position and always sits at (60,6), 954 x 210.
			case PimConstants.I_PIM_TYPE_M100x64:
				location.x = 60;
				location.y = 6;
				// Height becomes 120+90 = 210 and width 1134-180 = 954.
				size.height += (30 * 3);
				size.width -= 180;
				break;
			default:
			}
		}

		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(this);
		// Must follow the size changes above: populateP40Blade, populatePBlade, populateP100Blade
		// and populateP100SLBlade all start their right-to-left layout at size.width-49.
		populateMembers();

		// location stays in unscaled units, and the screen position is location times scale
		// truncated to int; for example (100,240) at scale 0.5 becomes (50,120).
		setLocation((int) (location.x * scale), (int) (location.y * scale));
		setSize(getMySize());
		// Caches the blade color before the adjustScale(0) call below. That call leaves scale
		// unchanged but, when scale is above 0.15 and at most 2.0, rebuilds the fonts and passes a
		// zero step to every child.
		setColors();

		// Insure screen size not too big
		adjustScale(0);
	}

	/**
	 * Returns the CFP link-up LED 1 or 2; any other index, or a blade type that never created the
	 * LED, gives null.
	 */
	public LedComponent getCfpLinkUpLed(int whichOne)
	{
		switch (whichOne)
		{
		case 1:
			return linkup_cfp1_led;
		case 2:
			return linkup_cfp2_led;
		default : return null;
		}
	}

	/**
	 * Same lookup as getCfpLinkUpLed, for the link-down LED.
	 */
	public LedComponent getCfpLinkDownLed(int whichOne)
	{
		switch (whichOne)
		{
		case 1:
			return linkdown_cfp1_led;
		case 2:
			return linkdown_cfp2_led;
		default : return null;
		}
	}

	/**
	 * Returns the QSFP link-up LED for cage 1 to 12; outside that range, or when the current
	 * layout did not create that LED, the result is null.
	 */
	public LedComponent getQsfpLinkUpLed(int whichOne)
	{
		switch (whichOne)
		{
		case 1:
			return linkup_qsfp1_led;
		case 2:
			return linkup_qsfp2_led;
		case 3:
			return linkup_qsfp3_led;
		case 4:
			return linkup_qsfp4_led;
		case 5:
			return linkup_qsfp5_led;
		case 6:
			return linkup_qsfp6_led;
		case 7:
			return linkup_qsfp7_led;
		case 8:
			return linkup_qsfp8_led;
		case 9:
			return linkup_qsfp9_led;
		case 10:
			return linkup_qsfp10_led;
		case 11:
			return linkup_qsfp11_led;
		case 12:
			return linkup_qsfp12_led;
		default : return null;
		}
	}

	/**
	 * Link-down counterpart of getQsfpLinkUpLed, with the same range and the same null cases.
	 */
	public LedComponent getQsfpLinkDownLed(int whichOne)
	{
		switch (whichOne)
		{
		case 1:
			return linkdown_qsfp1_led;
		case 2:
			return linkdown_qsfp2_led;
		case 3:
			return linkdown_qsfp3_led;
		case 4:
			return linkdown_qsfp4_led;
		case 5:
			return linkdown_qsfp5_led;
		case 6:
			return linkdown_qsfp6_led;
		case 7:
			return linkdown_qsfp7_led;
		case 8:
			return linkdown_qsfp8_led;
		case 9:
			return linkdown_qsfp9_led;
		case 10:
			return linkdown_qsfp10_led;
		case 11:
			return linkdown_qsfp11_led;
		case 12:
			return linkdown_qsfp12_led;
		default : return null;
		}
	}

	/**
	 * Reads the blade color only here, from the constructor; paintComponent builds all its
	 * gradients from this cached value.
	 */
	private void setColors()
	{
		base  	= blade.getColor();			
	}

	/**
	 * Steps the zoom by amount times minor. The new value must be above 0.15 and at most 2.0,
	 * otherwise the call returns with the size, fonts, children and location all untouched. With
	 * amount 0 it only re-applies the current scale.
	 */
	public void adjustScale(int amount) {

		// Enforce minimum size and max size
		if (((scale+(amount*minor)) <= 0.15)||((scale+(amount*minor)) > 2.0))
			return;

		// The size is updated before the children are rescaled, and the fonts and location after,
		// so a later paint sees a consistent blade.
		this.scale +=  (amount*minor);
		setSize(getMySize());

		// Each child gets the same amount, so the children step together with the blade; the list
		// covers every child kind that the populate routines create.
		for (int i=0;i<this.getComponentCount();i++){

			// Adjust a port renderer at a time
			if (getComponent(i) instanceof PortRenderer)
				((PortRenderer)getComponent(i)).adjustScale(amount);
			else if (getComponent(i) instanceof PortStatusRenderer)
				((PortStatusRenderer)getComponent(i)).adjustScale(amount);
			else if (getComponent(i) instanceof QsfpPortRenderer)
				((QsfpPortRenderer)getComponent(i)).adjustScale(amount);
			else if (getComponent(i) instanceof QsfpPortStatusRenderer)
				((QsfpPortStatusRenderer)getComponent(i)).adjustScale(amount);
			else if (getComponent(i) instanceof CxpPortRenderer)
				((CxpPortRenderer)getComponent(i)).adjustScale(amount);
			else if (getComponent(i) instanceof MelPortRenderer)
				((MelPortRenderer)getComponent(i)).adjustScale(amount);
			else if (getComponent(i) instanceof CxpPortStatusRenderer)
				((CxpPortStatusRenderer)getComponent(i)).adjustScale(amount);
			else if (getComponent(i) instanceof LedComponent)
				((LedComponent)getComponent(i)).adjustScale(amount);
		}
		// Fonts are rebuilt from the new scale, and the screen location is recomputed because it
		// is derived from the unscaled location times scale.
		scale();
		setLocation((int) (location.x*scale),(int) (location.y*scale));
		repaint();
	}

	/**
	 * Rebuilds each font at base size times scale, truncated: at scale 0.5, h2 becomes 8, h8
	 * becomes 5, heading_font 6, and h9, h91 and status_font 4.
	 */
	private void scale() {
		h8 			= new Font("Sans", Font.BOLD | Font.ITALIC,(int) (11*scale));
		h2 			= new Font("Sans", Font.BOLD | Font.ITALIC, (int) (16*scale));
		h9 			= new Font("Sans", Font.BOLD | Font.ITALIC, (int) (8*scale));
		h91 		= new Font("Sans", Font.BOLD, (int) (8*scale));
		heading_font 	   	= new Font("Sans", Font.BOLD, (int) (12*scale));
		online_font    		= new Font("Sans", Font.BOLD, (int) (10*scale));
		status_font    		= new Font("Sans", Font.BOLD, (int) (8*scale));
	}

	/**
	 * Lays the ports out in columns of two, top and bottom, starting from the left edge at x 5. It
	 * then adds the online and status LEDs and sets them from the blade state.
	 */
	private void populateSBlade(ArrayList<Port> members) {
		Point p = new Point();
		p.x=  5;
		for (int i=0; i<members.size(); i++)
		{

			// Even indexes sit on the top row (y 15) and odd indexes on the bottom (y 55). x
			// advances only on even indexes, 42 per column and 62 at every sixteenth port, so port
			// 0 is at x 47, port 2 at 89 and port 16 at 47+7*42+62 = 403.
			p.y = (i%2)==0?15:55;

			// Advance x by fixed space
			if  ((i%16)==0 && (i != 0)) 
				p.x += 62;
			else if ((i%2)==0)
				p.x += 42;

			// Create/add status port renderer
			if ((i%2)!=0) {
				// Only odd indexes add status renderers, both for that same bottom port, at x and
				// x+20 on the y 43 line between the two rows.
				PortStatusRenderer psr1 = new PortStatusRenderer(members.get(i),new Point (p.x,43), scale);
				PortStatusRenderer psr2 = new PortStatusRenderer(members.get(i),new Point (p.x+20,43), scale);
				add(psr1);
				add(psr2);
			}

			// Create/add port renderer
			PortRenderer cmp = new PortRenderer(members.get(i),p, scale,false);
			add(cmp);
		}

		// Create online/status leds
		if (online_led == null){
			// LEDs are 12 by 12 at (388,105) for online and (745,105) for status, in green and
			// amber; killLeds nulls them before every rebuild, so each populate pass makes a fresh
			// pair.
			online_led = new LedComponent(new Point(388,105),new Dimension(12,12),scale,new Color(0, 255, 0,255), this);
			add(online_led);
		}
		if (status_led == null) {
			status_led = new LedComponent(new Point(745,105),new Dimension(12,12), scale, new Color(237,190,72,255), this);
			add(status_led);
		}

		// Sets the initial online/status LED state from the blade's in-service and active flags.
		updateLeds();
	}

	/**
	 * Reads indexes 0 to 63 unconditionally, so the blade needs at least 64 ports; fewer raises
	 * IndexOutOfBoundsException.
	 */
	private void populateMule(ArrayList<Port> members) {
		//
		// Create one row of 32 port renderers for duplex
		// ports and four pairs of QSFP port renderers for
		// the remaining 32 ports
		//

		Point p = new Point();
		// Starting at 55 puts the first duplex column at x 97, 50 to the right of the
		// populateSBlade layout, and port 16 at 453.
		p.x=  55;
		for (int i=0; i<32; i++)
		{

			p.y = (i%2)==0?15:55;

			// Advance x by fixed space
			if  ((i%16)==0 && (i != 0)) 
				p.x += 62;
			else if ((i%2)==0)
				p.x += 42;

			// Create/add status port renderer
			if ((i%2)!=0) {
				PortStatusRenderer psr1 = new PortStatusRenderer(members.get(i),new Point (p.x,43), scale);
				PortStatusRenderer psr2 = new PortStatusRenderer(members.get(i),new Point (p.x+20,43), scale);
				add(psr1);
				add(psr2);
			}

			// Create/add port renderer
			PortRenderer cmp = new PortRenderer(members.get(i),p, scale,false);
			add(cmp);
		}

		// Now do QSFP ports
		p.x=  770;
		// i steps by 8 (i+7 then i++), visiting 32, 40, 48 and 56; each pass builds one top and
		// one bottom four-port cage.
		for (int i=32; i<64; i=i+7,i++)
		{

			// Advance x by fixed space
			if (i == 48) p.x += 25;
			// x goes 828, 886, then 886+25+58 = 969 for i 48, then 1027; drawMuleFacePlate's
			// hard-coded numbers sit at these cage positions.
			p.x += 58;

			// Advance y for top/bottom
			p.y = 7;

			// Make up array for top
			ArrayList<Port> pports = new ArrayList<Port>();
			ArrayList<Port> pports1 = new ArrayList<Port>();

			// Top cage ports are in ascending order i to i+3, unlike the P40 and P blades, which
			// list their cages in reverse.
			pports1.add(members.get(i));
			pports1.add(members.get(i+1));
			pports1.add(members.get(i+2));
			pports1.add(members.get(i+3));

			// Create/add port renderer
			QsfpPortRenderer qsfp1 = new QsfpPortRenderer(pports1,p, scale,this,null,true);
			add(qsfp1);
			pports.addAll(pports1);

			// Add SB2 leds
			for (int j=0; j<4 ; j++) {

				// The four LEDs sit 8 apart starting 12 right of the cage, so the first top cage
				// gets x 840, 848, 856 and 864 at y 93; the last pair (i 56) is shifted 3 more to
				// the right.
				int shift = 0;
				if (i == 56) shift = 3;

				// Leds for short dashes over short ports
				sb2Led = new LedComponent(new Point(p.x+shift+(j*8)+12,93),new Dimension(6,6),scale,new Color(0, 255, 0, 255), this,false);
				add(sb2Led);
				sb2Leds.add(sb2Led);				    
			}

			// Update leds for this row
			for (Port myport: pports1){
				// Sets each lane LED of this cage from its port, using this blade as the owning
				// pim.
				qsfp1.updateP100QSFPLeds(blade, myport);
			}

			// Advance y for bottom
			p.y = 55;

			// Make up array for bottom
			ArrayList<Port> pports2 = new ArrayList<Port>();

			pports2.add(members.get(i+4));
			pports2.add(members.get(i+5));
			pports2.add(members.get(i+6));
			pports2.add(members.get(i+7));

			// Create/add port renderer
			QsfpPortRenderer qsfp2 = new QsfpPortRenderer(pports2,p, scale,this,null,true);
			add(qsfp2);
			pports.addAll(pports2);

			// Add SB2 leds
			for (int j=0; j<4 ; j++) {
				int shift = 0;
				if (i == 56) shift = 3;
				sb2Led = new LedComponent(new Point(p.x+shift+(j*8)+12,106),new Dimension(6,6),scale,new Color(0, 255, 0, 255), this , false);
				add(sb2Led);
				sb2Leds.add(sb2Led);				    
			}

			// Set initial Led states
			for (Port myport: pports2){
				qsfp2.updateP100QSFPLeds(blade, myport);
			}

			// Create/add port status renderer for this QSFP pair
			QsfpPortStatusRenderer psr1 = new QsfpPortStatusRenderer(pports,new Point (p.x+1,41), scale);
			add(psr1);
		}

		// Create online/status leds
		if (online_led == null){
			// Online and status LEDs sit 50 right of the populateSBlade positions, matching the
			// wider Mule face plate.
			online_led = new LedComponent(new Point(438,105),new Dimension(12,12),scale,new Color(0, 255, 0,255), this);
			add(online_led);
		}
		if (status_led == null) {
			status_led = new LedComponent(new Point(805,105),new Dimension(12,12), scale, new Color(237,190,72,255), this);
			add(status_led);
		}

		updateLeds();

	}


	/**
	 * Lays out four rows of ports, one column of four per group of four indexes; the bottom two
	 * rows sit lower because the blade is 240 units tall.
	 */
	private void populateOpticalBlade(ArrayList<Port> members) {
		Point p = new Point();
		p.x=  5;
		for (int i=0; i<members.size(); i++)
		{

			// Determine y offset
			int row = 0;
			// Index mod 4 of 0 or 1 adds 20, and 2 or 3 adds 110. Combined with the alternating
			// 15/55 below, this gives rows at y 35, 75, 125 and 165.
			if (((i%4)==0)||((i%4)==1))
				row = 20;
			else 
				if (((i%2)==0)) row = 110;
				else row = 110;
			// x advances 42 for each new group of four, from a start of 5, so ports 0 to 3 are at
			// x 47 and ports 4 to 7 at 89.
			p.y = (i%2)==0?15:55;
			p.y += row;

			// Advance x by fixed space
			if  ((i%4)==0) p.x += 42;

			// Create/add port renderer (auto expand)
			PortRenderer cmp = new PortRenderer(members.get(i),p, scale,true,true);
			add(cmp);
		}

		// Create online/status leds
		if (online_led == null){
			// LEDs at y 220, near the bottom of the doubled blade.
			online_led = new LedComponent(new Point(388,220),new Dimension(12,12),scale,new Color(0, 255, 0,255), this);
			add(online_led);
		}
		if (status_led == null) {
			status_led = new LedComponent(new Point(745,220),new Dimension(12,12), scale, new Color(237,190,72,255), this);
			add(status_led);
		}

		updateLeds();

	}

	/**
	 * Places ports in columns of six, top to bottom 40 apart. No LEDs are created, so updateLeds
	 * has nothing to set for this type.
	 */
	private void populateOS192Blade(ArrayList<Port> members) {
		Point p = new Point();
		p.x=  -38;
		int row = 5;
		// A new column starts at every sixth port, 70 to the right, so the first column is at x 32
		// and port 7 lands at (102, 45).
		for (int i=0; i<members.size(); i++)
		{

			// Advance x by 1/6 of length closest port
			p.y = ((i%6)*40)+row;

			// Advance y for bottom
			if  ((i%6)==0) p.x += 70;


			// Create/add port renderer
			PortRenderer cmp = new PortRenderer(members.get(i),p, scale,false,false);
			add(cmp);
		}
	}

	/**
	 * Same column-of-six layout as populateOS192Blade, with 50 between rows (y 5 to 255) and a
	 * first column at x 34, to fit the 300-unit-tall OS_96 blade.
	 */
	private void populateOS96Blade(ArrayList<Port> members) {
		Point p = new Point();
		p.x=  -36;
		int row = 5;
		for (int i=0; i<members.size(); i++)
		{

			// Advance x by 1/6 of length closest port
			p.y = ((i%6)*50)+row;

			// Advance y for bottom
			if  ((i%6)==0) p.x += 70;


			// Create/add port renderer
			PortRenderer cmp = new PortRenderer(members.get(i),p, scale,false,false);
			add(cmp);
		}
	}

	/**
	 * Places all ports in one row at y 20, 40 apart from x 10; no LEDs are created.
	 */
	private void populateOS16Blade(ArrayList<Port> members) {
		Point p = new Point();
		p.x=  -30;
		p.y = 20;
		for (int i=0; i<members.size(); i++)
		{
			p.x += 40;

			// Create/add port renderer (auto expand)
			PortRenderer cmp = new PortRenderer(members.get(i),p, scale,true,true);
			add(cmp);
		}
	}

	/**
	 * Builds the QSFP cages right to left in groups of three, each group of twelve ports sharing
	 * one x step. Each cage gets its link-up/link-down LED pair at y 37.
	 */
	private void populateP40Blade(ArrayList<Port> members) {

		Point p = new Point();
		// At the base width the first x is 1134-49 = 1085.
		p.x=  size.width-49;

		for (int i=0; i<members.size(); i++)
		{
			Port port = members.get(i);
			// Skipped ports continue before the i += 11 at the end of the body, so a skipped index
			// advances by one only.
			if (port.isPCEPort(blade)) continue;
			if (port.isBpClonePort(blade)) continue;
			// Overwritten by 54 whenever the cage block below runs.
			p.y = (i%2)==0?16:58;

			// Advance x by fixed space
			if  ((i%24)==0 && (i != 0)) p.x -= 100;
			else if  ((i%12)==0 && (i != 0)) p.x -= 72;
			else if ((i%2)==0)
				p.x -= 42;


			// Look for last member of QSFP set and define leds
			if (i+11 < members.size()) {					

				// Position for next QSFP
				p.x -= 20;
				// Trace at scale-free units: i 0 moves x to 1043, then 1023 for the first cage,
				// 965 and 907 for the next two. i 12 steps 72 left (835, cages 815/757/699), i 24
				// steps 100 (599, cages 579/521/463) and i 36 steps 72 (391, cages 371/313/255).
				// The block runs only when indexes through i+11 exist.
				p.y = 54;

				// Make up array for bottom
				ArrayList<Port> pports0 = new ArrayList<Port>();
				ArrayList<Port> pports1 = new ArrayList<Port>();

				// Ports are listed highest first, so lanes read right to left like the rest of
				// this layout.
				pports1.add(members.get(i+3));
				pports1.add(members.get(i+2));
				pports1.add(members.get(i+1));
				pports1.add(members.get(i));

				// Create/add port renderer
				QsfpPortRenderer qsfp1 = new QsfpPortRenderer(pports1,p, scale,this,null,false);
				add(qsfp1);

				// Asign leds to this qsfp renderer
				switch (i) {

				// Group i/12 picks the LED pair, so cage k (1 to 3) of group g gets LED pair 3g+k,
				// at fixed x positions near that cage.
				case 0:
					linkup_qsfp1_led = new LedComponent(new Point(1030, 37),new Dimension(12,12),scale,new Color(0, 255, 0, 255), this,false);						
					add(linkup_qsfp1_led);
					linkdown_qsfp1_led = new LedComponent(new Point(1055, 37),new Dimension(12,12),scale,new Color(237, 190, 72,255), this,false);
					add(linkdown_qsfp1_led);
					break;
				case 12:
					linkup_qsfp4_led = new LedComponent(new Point(823, 37),new Dimension(12,12),scale,new Color(0, 255, 0, 255), this,false);
					add(linkup_qsfp4_led);
					linkdown_qsfp4_led = new LedComponent(new Point(848, 37),new Dimension(12,12),scale,new Color(237, 190, 72,255), this,false);
					add(linkdown_qsfp4_led);
					break;
				case 24:
					linkup_qsfp7_led = new LedComponent(new Point(587, 37),new Dimension(12,12),scale,new Color(0, 255, 0, 255), this,false);
					add(linkup_qsfp7_led);
					linkdown_qsfp7_led = new LedComponent(new Point(612, 37),new Dimension(12,12),scale,new Color(237, 190, 72,255), this,false);
					add(linkdown_qsfp7_led);
					break;
				case 36:
					linkup_qsfp10_led = new LedComponent(new Point(382, 37),new Dimension(12,12),scale,new Color(0, 255, 0, 255), this,false);
					add(linkup_qsfp10_led);
					linkdown_qsfp10_led = new LedComponent(new Point(407, 37),new Dimension(12,12),scale,new Color(237, 190, 72,255), this,false);
					add(linkdown_qsfp10_led);
					break;
				}

				// Update leds for this row
				for (Port myport: pports1){
					Pim pim = GlobalVar.SystemData.getPim(port);
					qsfp1.updateP40QSFPLeds(pim,myport);
				}
				pports0.addAll(pports1);


				// Make up array for bottom
				p.x -= 58;
				// The second cage of the group sits 58 left of the first.
				ArrayList<Port> pports2 = new ArrayList<Port>();

				pports2.add(members.get(i+7));
				pports2.add(members.get(i+6));
				pports2.add(members.get(i+5));
				pports2.add(members.get(i+4));

				// Create/add port renderer
				QsfpPortRenderer qsfp2 = new QsfpPortRenderer(pports2,p, scale,this,null,false);
				add(qsfp2);

				// Asign leds to this qsfp renderer
				switch (i) {

				case 0:
					linkup_qsfp2_led = new LedComponent(new Point(975, 37),new Dimension(12,12),scale,new Color(0, 255, 0, 255), this,false);
					add(linkup_qsfp2_led);
					linkdown_qsfp2_led = new LedComponent(new Point(1000, 37),new Dimension(12,12),scale,new Color(237, 190, 72,255), this,false);
					add(linkdown_qsfp2_led);
					break;
				case 12:
					linkup_qsfp5_led = new LedComponent(new Point(768, 37),new Dimension(12,12),scale,new Color(0, 255, 0, 255), this,false);
					add(linkup_qsfp5_led);
					linkdown_qsfp5_led =  new LedComponent(new Point(793, 37),new Dimension(12,12),scale,new Color(237, 190, 72,255), this,false);
					add(linkdown_qsfp5_led);
					break;
				case 24:
					linkup_qsfp8_led = new LedComponent(new Point(532, 37),new Dimension(12,12),scale,new Color(0, 255, 0, 255), this,false);
					add(linkup_qsfp8_led);
					linkdown_qsfp8_led =  new LedComponent(new Point(557, 37),new Dimension(12,12),scale,new Color(237, 190, 72,255), this,false);
					add(linkdown_qsfp8_led);
					break;
				case 36:
					linkup_qsfp11_led = new LedComponent(new Point(324, 37),new Dimension(12,12),scale,new Color(0, 255, 0, 255), this,false);
					add(linkup_qsfp11_led);
					linkdown_qsfp11_led =  new LedComponent(new Point(349, 37),new Dimension(12,12),scale,new Color(237, 190, 72,255), this,false);
					add(linkdown_qsfp11_led);
					break;
				}

				// Update leds for this row
				for (Port myport: pports2){
					Pim pim = GlobalVar.SystemData.getPim(port);
					qsfp2.updateP40QSFPLeds(pim,myport);
				}
				pports0.addAll(pports2);

				// The third cage of the group sits another 58 left.
				p.x -= 58;
				// Make up array for top
				ArrayList<Port> pports00 = new ArrayList<Port>();
				ArrayList<Port> pports3 = new ArrayList<Port>();

				pports3.add(members.get(i+11));
				pports3.add(members.get(i+10));
				pports3.add(members.get(i+9));
				pports3.add(members.get(i+8));

				// Create/add port renderer
				QsfpPortRenderer qsfp3 = new QsfpPortRenderer(pports3,p, scale,this,null,false);
				add(qsfp3);

				// Asign leds to this qsfp renderer
				switch (i) {

				case 0:
					linkup_qsfp3_led = new LedComponent(new Point(915, 37),new Dimension(12,12),scale,new Color(0, 255, 0, 255), this,false);
					add(linkup_qsfp3_led);
					linkdown_qsfp3_led =  new LedComponent(new Point(940, 37),new Dimension(12,12),scale,new Color(237, 190, 72,255), this,false);
					add(linkdown_qsfp3_led);
					break;
				case 12:
					linkup_qsfp6_led = new LedComponent(new Point(710, 37),new Dimension(12,12),scale,new Color(0, 255, 0, 255), this,false);
					add(linkup_qsfp6_led);
					linkdown_qsfp6_led =  new LedComponent(new Point(735, 37),new Dimension(12,12),scale,new Color(237, 190, 72,255), this,false);
					add(linkdown_qsfp6_led);
					break;
				case 24:
					linkup_qsfp9_led = new LedComponent(new Point(474, 37),new Dimension(12,12),scale,new Color(0, 255, 0, 255), this,false);
					add(linkup_qsfp9_led);
					linkdown_qsfp9_led = new LedComponent(new Point(499, 37),new Dimension(12,12),scale,new Color(237, 190, 72,255), this,false);
					add(linkdown_qsfp9_led);
					break;
				case 36:
					linkup_qsfp12_led = new LedComponent(new Point(266, 37),new Dimension(12,12),scale,new Color(0, 255, 0, 255), this,false);
					add(linkup_qsfp12_led);
					linkdown_qsfp12_led = new LedComponent(new Point(291, 37),new Dimension(12,12),scale,new Color(237, 190, 72,255), this,false);
					add(linkdown_qsfp12_led);
					break;
				}

				// Update leds for this row
				for (Port myport: pports3){
					Pim pim = GlobalVar.SystemData.getPim(port);
					qsfp3.updateP40QSFPLeds(pim,myport);
				}
				pports00.addAll(pports3);
			}

			// Advance i past this QSFP set
			i += 11;
		}

		// Create online/status leds
		if (online_led == null){
			// Online and status LEDs for P40 at (443,103) and (885,103); the face plate draws
			// their labels just left of them.
			online_led = new LedComponent(new Point(443,103),new Dimension(12,12),scale,new Color(0, 255, 0,255), this);
			add(online_led);
		} 
		if (status_led == null) {
			status_led = new LedComponent(new Point(885,103),new Dimension(12,12), scale, new Color(237,190,72,255), this);
			add(status_led);
		}

		updateLeds();
	}


	/**
	 * Builds duplex ports right to left for indexes 0 to 15 and from 32 on. At index 16 it builds
	 * two cage pairs of four-port QSFPs covering indexes 16 to 31, each pair with a status
	 * renderer between them.
	 */
	private void populatePBlade(ArrayList<Port> members) {

		Point p = new Point();
		p.x=  size.width-49;

		for (int i=0; i<members.size(); i++)
		{
			Port port = members.get(i);
			if (port.isPCEPort(blade)) continue;
			if (port.isBpClonePort(blade)) continue;

			// The y value is overwritten inside the cage block at index 16.
			p.y = (i%2)==0?16:58;

			// Advance x by fixed space
			if  ((i%16)==0 && (i != 0)) p.x -= 54;
			else if ((i%2)==0)
				p.x -= 42;

			// Look for m cloned ports
			if  (i == 16) {

				// Look for last member of QSFP set and define leds
				if (i+15 < members.size()) {					

					// Position for next QSFP
					p.x -= 20;
					// At scale-free units i 16 steps 54 left to 695, and then 20 more to 675 for
					// the first pair: ports 19..16 at y 7 and 23..20 at y 55. The second pair is
					// 75 further left at 600. The block needs at least 32 ports.
					p.y = 7;

					// Make up array for bottom
					ArrayList<Port> pports0 = new ArrayList<Port>();
					ArrayList<Port> pports1 = new ArrayList<Port>();

					// Reversed order keeps the lowest port at the right end of the cage.
					pports1.add(members.get(i+3));
					pports1.add(members.get(i+2));
					pports1.add(members.get(i+1));
					pports1.add(members.get(i));

					// Create/add port renderer
					QsfpPortRenderer qsfp1 = new QsfpPortRenderer(pports1,p, scale,this,null,false);
					add(qsfp1);
					pports0.addAll(pports1);

					// Make up array for bottom
					p.y = 55;
					ArrayList<Port> pports2 = new ArrayList<Port>();

					pports2.add(members.get(i+7));
					pports2.add(members.get(i+6));
					pports2.add(members.get(i+5));
					pports2.add(members.get(i+4));

					// Create/add port renderer
					QsfpPortRenderer qsfp2 = new QsfpPortRenderer(pports2,p, scale,this,null,false);
					add(qsfp2);
					pports0.addAll(pports2);

					// Create/add port status renderer for this QSFP set
					QsfpPortStatusRenderer psr1 = new QsfpPortStatusRenderer(pports0,new Point (p.x,41), scale);
					add(psr1);


					// Make up array for top
					p.x -= 75;
					// Second cage pair 75 left of the first, again top at 7 and bottom at 55.
					p.y = 7;
					ArrayList<Port> pports00 = new ArrayList<Port>();
					ArrayList<Port> pports3 = new ArrayList<Port>();

					pports3.add(members.get(i+11));
					pports3.add(members.get(i+10));
					pports3.add(members.get(i+9));
					pports3.add(members.get(i+8));

					// Create/add port renderer
					QsfpPortRenderer qsfp3 = new QsfpPortRenderer(pports3,p, scale,this,null,false);
					add(qsfp3);
					pports00.addAll(pports3);

					// Make up array for bottom
					p.y = 55;
					ArrayList<Port> pports4 = new ArrayList<Port>();

					pports4.add(members.get(i+15));
					pports4.add(members.get(i+14));
					pports4.add(members.get(i+13));
					pports4.add(members.get(i+12));

					// Create/add port renderer
					QsfpPortRenderer qsfp4 = new QsfpPortRenderer(pports4,p, scale,this,null,false);
					add(qsfp4);
					pports00.addAll(pports4);

					// Create/add port status renderer for this QSFP set
					QsfpPortStatusRenderer psr2 = new QsfpPortStatusRenderer(pports00,new Point (p.x,41), scale);
					add(psr2);
				}


				// Advance i past the QSFP sets
				i +=15;
			}
			else {

				// Create/add port status renderers
				if ((i%2)!=0) {
					// Status renderers are mirrored for the right-to-left layout: the even port
					// i-1 goes 20 to the right and the odd port i at x, both at y 47.
					PortStatusRenderer psr1 = new PortStatusRenderer(members.get(i-1),new Point (p.x+20,47), scale);
					PortStatusRenderer psr2 = new PortStatusRenderer(members.get(i),new Point (p.x,47), scale);
					add(psr1);
					add(psr2);
				}

				// Create/add port renderer
				PortRenderer cmp = new PortRenderer(members.get(i),p, scale,false);
				add(cmp);
			}
		}

		// Create online/status leds
		if (online_led == null){
			online_led = new LedComponent(new Point(410,103),new Dimension(12,12),scale,new Color(0, 255, 0,255), this);
			add(online_led);
		}
		if (status_led == null) {
			status_led = new LedComponent(new Point(910,103),new Dimension(12,12), scale, new Color(237,190,72,255), this);
			add(status_led);
		}

		updateLeds();
	}


	/**
	 * Lays out twelve pairs of four-port QSFP cages left to right, eight ports per pair, in four
	 * groups of three. Each cage gets four lane LEDs and each pair a status renderer; the blade
	 * needs indexes up to at least 95.
	 */
	private void populateSBlade2(ArrayList<Port> members) {

		Point p = new Point();
		p.x=  130;
		// i steps by 8 (i+7 then i++); the top cage holds i to i+3 and the bottom cage i+4 to i+7.
		for (int i=0; i<members.size(); i=i+7,i++)
		{

			// Advance x by fixed space
			if (i == 72) p.x += 65;
			else if ((i == 24) || (i == 48)) p.x += 25; 
			// x trace: 188, 246, 304; a 25 gap gives 387, 445, 503; another 25 gives 586, 644,
			// 702; a 65 gap at i 72 gives 825, 883, 941. The face-plate groups are offset by 195,
			// 394 and 633 to match.
			p.x += 58;

			// Advance y for top/bottom
			p.y = 7;

			// Make up array for top
			ArrayList<Port> pports = new ArrayList<Port>();
			ArrayList<Port> pports1 = new ArrayList<Port>();

			pports1.add(members.get(i));
			pports1.add(members.get(i+1));
			pports1.add(members.get(i+2));
			pports1.add(members.get(i+3));

			// Create/add port renderer
			QsfpPortRenderer qsfp1 = new QsfpPortRenderer(pports1,p, scale,this,null,true);
			add(qsfp1);
			pports.addAll(pports1);

			// Add SB2 leds
			for (int j=0; j<4 ; j++) {

				int shift = 0;
				// The third pair of each group (i 16, 40, 64, 88) nudges its lane LEDs 4 to the
				// right.
				if ((i == 16) || (i == 40) || (i == 64) || (i == 88)) shift = 4;

				// Leds for short dashes over short ports
				sb2Led = new LedComponent(new Point(p.x+shift+(j*8)+12,93),new Dimension(6,6),scale,new Color(0, 255, 0, 255), this,false);
				add(sb2Led);
				sb2Leds.add(sb2Led);				    
			}

			// Update leds for this row
			for (Port myport: pports1){
				qsfp1.updateP100QSFPLeds(blade, myport);
			}

			// Advance y for bottom
			p.y = 55;

			// Make up array for bottom
			ArrayList<Port> pports2 = new ArrayList<Port>();

			pports2.add(members.get(i+4));
			pports2.add(members.get(i+5));
			pports2.add(members.get(i+6));
			pports2.add(members.get(i+7));

			// Create/add port renderer
			QsfpPortRenderer qsfp2 = new QsfpPortRenderer(pports2,p, scale,this,null,true);
			add(qsfp2);
			pports.addAll(pports2);

			// Add SB2 leds
			for (int j=0; j<4 ; j++) {
				int shift = 0;
				if ((i == 16) || (i == 40) || (i == 64) || (i == 88)) shift = 4;
				sb2Led = new LedComponent(new Point(p.x+shift+(j*8)+12,106),new Dimension(6,6),scale,new Color(0, 255, 0, 255), this , false);
				add(sb2Led);
				sb2Leds.add(sb2Led);				    
			}

			// Set initial Led states
			for (Port myport: pports2){
				qsfp2.updateP100QSFPLeds(blade, myport);
			}

			// Create/add port status renderer for this QSFP pair
			QsfpPortStatusRenderer psr1 = new QsfpPortStatusRenderer(pports,new Point (p.x+1,41), scale);
			add(psr1);
		}

		// Create online/status leds
		if (online_led == null){
			// Online and status LEDs sit at the far left (x 113 and 153), ahead of the first cage.
			online_led = new LedComponent(new Point(113,103),new Dimension(12,12),scale,new Color(0, 255, 0,255), this);
			add(online_led);
		}
		if (status_led == null) {
			status_led = new LedComponent(new Point(153,103),new Dimension(12,12), scale, new Color(237,190,72,255), this);
			add(status_led);
		}

		updateLeds();
	}
	
	/**
	 * Builds four-port Mel renderers in columns of two (top y 34, bottom y 72), 50 apart from x
	 * 104, with wider gaps before i 32, 64 and 96. The port count must be a multiple of 8.
	 */
	private void populateMel(ArrayList<Port> members) {
		Point p = new Point();
		p.x = 104;
		for (int i=0; i<members.size(); i=i+8) {

			// Move x position for new CXPs
			if ((i == 32)||(i==96)) p.x += 42; 
			else if (i == 64)		p.x += 118; 

			// Advance y for top/bottom
			p.y = 34;

			// Make up array for top
			ArrayList<Port> pports1 = new ArrayList<Port>();
			// Column x values: i 0 to 24 give 104, 154, 204, 254; i 32 adds 42 for 346; i 64 adds
			// 118 after 546 for 664; i 96 adds 42 after 864 for 906.
			pports1.add(members.get(i));
			pports1.add(members.get(i+1));
			pports1.add(members.get(i+2));
			pports1.add(members.get(i+3));

			// Create/add port renderer
			MelPortRenderer mel1 = new MelPortRenderer(pports1,p, scale,this);
			add(mel1);

			// Advance y for bottom
			p.y = 72;

			// Make up array for bottom
			ArrayList<Port> pports2 = new ArrayList<Port>();

			pports2.add(members.get(i+4));
			pports2.add(members.get(i+5));
			pports2.add(members.get(i+6));
			pports2.add(members.get(i+7));

			// Create/add port renderer
			MelPortRenderer mel2 = new MelPortRenderer(pports2,p, scale,this);
			add(mel2);
			
			// Advances to the next column only after both cages are placed.
			p.x += 50;
		}
	}
	
	/**
	 * Like populateMel but each 16-port column has two stacked pairs; the second pair is 103 lower
	 * (y 137 and 175). Columns are 60 apart from x 0, and the port count must be a multiple of 16.
	 */
	private void populateMel64(ArrayList<Port> members) {
		Point p = new Point();
		p.x = 0;
		int secondRow = 103;
		for (int i=0; i<members.size(); i=i+16) {

			// Advance y for top/bottom
			p.y = 34;

			// Make up array for top
			ArrayList<Port> pports1 = new ArrayList<Port>();
			pports1.add(members.get(i));
			pports1.add(members.get(i+1));
			pports1.add(members.get(i+2));
			pports1.add(members.get(i+3));

			// Create/add port renderer
			MelPortRenderer mel1 = new MelPortRenderer(pports1,p, scale,this);
			add(mel1);

			// Advance y for bottom
			p.y = 72;

			// Make up array for bottom
			ArrayList<Port> pports2 = new ArrayList<Port>();

			pports2.add(members.get(i+4));
			pports2.add(members.get(i+5));
			pports2.add(members.get(i+6));
			pports2.add(members.get(i+7));

			// Create/add port renderer
			MelPortRenderer mel2 = new MelPortRenderer(pports2,p, scale,this);
			add(mel2);
			
			// Advance y for top/bottom
			p.y = 34 + secondRow;

			// Make up array for top
			ArrayList<Port> pports3 = new ArrayList<Port>();
			pports3.add(members.get(i+8));
			pports3.add(members.get(i+9));
			pports3.add(members.get(i+10));
			pports3.add(members.get(i+11));

			// Create/add port renderer
			MelPortRenderer mel3 = new MelPortRenderer(pports3,p, scale,this);
			add(mel3);

			// Advance y for bottom
			p.y = 72 + secondRow;

			// Make up array for bottom
			ArrayList<Port> pports4 = new ArrayList<Port>();

			pports4.add(members.get(i+12));
			pports4.add(members.get(i+13));
			pports4.add(members.get(i+14));
			pports4.add(members.get(i+15));

			// Create/add port renderer
			MelPortRenderer mel4 = new MelPortRenderer(pports4,p, scale,this);
			add(mel4);
			
			p.x += 60;
		}
	}
	
	/**
	 * Builds duplex ports right to left for indexes 0 to 11 and 24 to 35, and one twelve-port CXP
	 * renderer each for indexes 12 to 23 and 36 to 47.
	 */
	private void populateP100Blade(ArrayList<Port> members) {

		Point p = new Point();
		p.x=  size.width-49;

		for (int i=0; i<members.size(); i++)
		{
			Port port = members.get(i);
			if (port.isPCEPort(blade)) continue;
			if (port.isBpClonePort(blade)) continue;

			// Even ports on top (y 16) and odd ports at the bottom (y 58); the CXP branches
			// overwrite y with 54.
			p.y = (i%2)==0?16:58;

			// Advance x by fixed space
			if  (((((i%12)==0) || ((i%36)==0))) && ((i != 0)&&(i!=24))) p.x -= 54;
			else if ((i%2)==0)
				p.x -= 42;

			// Look for m cloned ports
			if  (i == 12) {

				// Look for last member of QSFP set and define leds
				if ((i+12) < members.size()) {					

					// Position for next QSFP
					p.x -= 24;
					// Trace: indexes 0 to 11 run from x 1043 down by 42 per column; i 12 steps 54
					// to 779, then 24 more to 755 for the first CXP. After the CXP, 14 more brings
					// x to 741, so i 24 lands at 699. The block needs more than 24 ports.
					p.y = 54;

					// Make up array for bottom
					ArrayList<Port> pports1 = new ArrayList<Port>();

					// All twelve ports go highest first, matching the right-to-left face plate.
					pports1.add(members.get(i+11));
					pports1.add(members.get(i+10));
					pports1.add(members.get(i+9));
					pports1.add(members.get(i+8));
					pports1.add(members.get(i+7));
					pports1.add(members.get(i+6));
					pports1.add(members.get(i+5));
					pports1.add(members.get(i+4));
					pports1.add(members.get(i+3));
					pports1.add(members.get(i+2));
					pports1.add(members.get(i+1));
					pports1.add(members.get(i));

					// Create/add port renderer
					CxpPortRenderer cxp1 = new CxpPortRenderer(pports1,p, scale,this);
					add(cxp1);

				}

				// Advance i
				i +=11;
				p.x -=14;
			}
			else if  (i == 36) {

				// Look for last member of QSFP set and define leds
				if ((i+12) < (members.size()+1)) {					

					// Position for next QSFP
					p.x -= 20;
					// i 36 steps 54 from 489 to 435, then 20 more to 415 for the second CXP, below
					// the face plate's 48-37 label. This guard accepts exactly 48 ports, one more
					// case than the first CXP's guard.
					p.y = 54;

					// Make up array for bottom
					ArrayList<Port> pports1 = new ArrayList<Port>();

					pports1.add(members.get(i+11));
					pports1.add(members.get(i+10));
					pports1.add(members.get(i+9));
					pports1.add(members.get(i+8));
					pports1.add(members.get(i+7));
					pports1.add(members.get(i+6));
					pports1.add(members.get(i+5));
					pports1.add(members.get(i+4));
					pports1.add(members.get(i+3));
					pports1.add(members.get(i+2));
					pports1.add(members.get(i+1));
					pports1.add(members.get(i));

					// Create/add port renderer
					CxpPortRenderer cxp1 = new CxpPortRenderer(pports1,p, scale,this);
					add(cxp1);

				}

				// Advance i
				i +=11;
			}			
			else {

				// Create/add port status renderers
				if ((i%2)!=0) {
					// Mirrored as in populatePBlade: the even port i-1 goes 20 right, the odd port
					// i at x, both at y 47.
					PortStatusRenderer psr1 = new PortStatusRenderer(members.get(i-1),new Point (p.x+20,47), scale);
					PortStatusRenderer psr2 = new PortStatusRenderer(members.get(i),new Point (p.x,47), scale);
					add(psr1);
					add(psr2);
				}

				// Create/add port renderer
				PortRenderer cmp = new PortRenderer(members.get(i),p, scale,false);
				add(cmp);
			}
		}

		// Create online/status leds
		if (online_led == null){
			// Online and status LEDs at (306,73) and (356,73), between the two duplex groups.
			online_led = new LedComponent(new Point(306,73),new Dimension(12,12),scale,new Color(0, 255, 0,255), this);
			add(online_led);
		}
		if (status_led == null) {
			status_led = new LedComponent(new Point(356,73),new Dimension(12,12), scale, new Color(237,190,72,255), this);
			add(status_led);
		}

		updateLeds();
	}

	/**
	 * Mixes single-port CXP renderers at indexes 12 and 25 with groups of three four-port QSFP
	 * cages built from the other group-start indexes; all LEDs made here are tracked in p100Leds.
	 * The routine also creates every CFP and QSFP LED field that the getters at the top return.
	 */
	private void populateP100SLBlade(ArrayList<Port> members) {

		Point p = new Point();
		p.x=  size.width-49;

		for (int i=0; i<members.size(); i++)
		{
			Port port = members.get(i);
			if (port.isPCEPort(blade)) continue;
			if (port.isBpClonePort(blade)) continue;

			p.y = (i%2)==0?16:58;

			// Advance x by fixed space
			if  (((((i%12)==0) || ((i%36)==0))) && ((i != 0)&&(i!=24))) p.x -= 54;
			else if ((i%2)==0)
				p.x -= 42;

			// Look for m cloned ports
			if  (i == 12) {

				// Trace: after the first QSFP group the loop reaches i 12 at x 907; it steps 54 to
				// 853, then 90 to 763, just inside the CFP 1 cage that brandP100SLBlade draws at
				// 761.
				p.x -= 90;
				p.y = 54;

				// Make up array for bottom
				ArrayList<Port> pports1 = new ArrayList<Port>();

				pports1.add(members.get(i));

				// Create/add port renderer
				CxpPortRenderer cfp1 = new CxpPortRenderer(pports1,p, scale,this);
				add(cfp1);

				// Assign leds
				if (linkup_cfp1_led == null) {
					// The null checks mean a LED is made at most once per populate pass; killLeds
					// clears the fields before each pass.
					linkup_cfp1_led = new LedComponent(new Point(772,103),new Dimension(12,12), scale, new Color(0, 255, 0,255), this , false);
					add(linkup_cfp1_led);
					p100Leds.add(linkup_cfp1_led);
				}
				if (linkdown_cfp1_led == null) {
					linkdown_cfp1_led = new LedComponent(new Point(812,103),new Dimension(12,12), scale, new Color(237,190,72,255), this , false);
					add(linkdown_cfp1_led);
					p100Leds.add(linkdown_cfp1_led);
				}

				// Set it's initial leds
				Pim pim = GlobalVar.SystemData.getPim(pports1.get(0));
				// Sets the CFP LEDs from the single port of this renderer and its owning pim.
				cfp1.updateP100CFPLeds(pim,pports1.get(0));

				// The extra 55 leaves x at 708, so index 13 starts the second QSFP group: 20 left
				// gives 688, then 630 and 572.
				p.x -= 55;

			}
			else if  (i == 25) {

				// Assign CFP 2 position
				p.x -= 240;
				// Index 25 moves 240 left of 572 to x 332, inside the CFP 2 cage drawn at 330.
				p.y = 54;

				// Make up array for bottom
				ArrayList<Port> pports1 = new ArrayList<Port>();

				pports1.add(members.get(i));

				// Create/add port renderer
				CxpPortRenderer cfp2 = new CxpPortRenderer(pports1,p, scale,this);
				add(cfp2);

				// Assign leds
				if (linkup_cfp2_led == null) {
					linkup_cfp2_led = new LedComponent(new Point(342,103),new Dimension(12,12), scale, new Color(0, 255, 0,255), this , false);
					add(linkup_cfp2_led);
					p100Leds.add(linkup_cfp2_led);
				}
				if (linkdown_cfp2_led == null) {
					linkdown_cfp2_led = new LedComponent(new Point(377,103),new Dimension(12,12), scale, new Color(237,190,72,255), this , false);
					add(linkdown_cfp2_led);
					p100Leds.add(linkdown_cfp2_led);
				}

				// Set it's initial leds
				Pim pim = GlobalVar.SystemData.getPim(pports1.get(0));
				cfp2.updateP100CFPLeds(pim,pports1.get(0));

			}
			else {

				// Look for last member of QSFP set and define leds
				if (i+11 < members.size()) {					

					// Position for next QSFP
					p.x -= 20;
					// Same cage construction as populateP40Blade: 20 left for the first cage and
					// 58 more for each of the next two. Only the LEDs differ: index 0 gets pairs 1
					// to 3 and any other start gets pairs 4 to 6.
					p.y = 54;

					// Make up array for bottom
					ArrayList<Port> pports0 = new ArrayList<Port>();
					ArrayList<Port> pports1 = new ArrayList<Port>();

					pports1.add(members.get(i+3));
					pports1.add(members.get(i+2));
					pports1.add(members.get(i+1));
					pports1.add(members.get(i));

					// Create/add port renderer
					QsfpPortRenderer qsfp1 = new QsfpPortRenderer(pports1,p, scale,this,null,false);
					add(qsfp1);

					// Assign leds
					if (i == 0) {
						// Index 0 gets LED pair 1 at x 1030/1055; any other group start gets pair
						// 4 at x 697/722.
						if (linkup_qsfp1_led == null) {
							linkup_qsfp1_led = new LedComponent(new Point(1030, 37),new Dimension(12,12), scale, new Color(0, 255, 0,255), this,false);	
							add(linkup_qsfp1_led);
							p100Leds.add(linkup_qsfp1_led);
						}
						if (linkdown_qsfp1_led == null) {
							linkdown_qsfp1_led = new LedComponent(new Point(1055, 37),new Dimension(12,12), scale, new Color(237, 190, 72,255), this,false);
							add(linkdown_qsfp1_led);
							p100Leds.add(linkdown_qsfp1_led);
						}
					}
					else {
						if (linkup_qsfp4_led == null) {
							linkup_qsfp4_led = new LedComponent(new Point(697, 37),new Dimension(12,12), scale, new Color(0, 255, 0,255), this,false);
							add(linkup_qsfp4_led);
							p100Leds.add(linkup_qsfp4_led);
						}
						if (linkdown_qsfp4_led == null) {
							linkdown_qsfp4_led = new LedComponent(new Point(722, 37),new Dimension(12,12), scale, new Color(237, 190, 72,255), this,false);
							add(linkdown_qsfp4_led);
							p100Leds.add(linkdown_qsfp4_led);
						}
					}

					// Update leds for this row
					for (Port myport: pports1){
						Pim pim = GlobalVar.SystemData.getPim(port);
						qsfp1.updateP100QSFPLeds(pim,myport);
					}
					pports0.addAll(pports1);

					// Create/add port renderer
					p.x -= 58;
					ArrayList<Port> pports2 = new ArrayList<Port>();

					pports2.add(members.get(i+7));
					pports2.add(members.get(i+6));
					pports2.add(members.get(i+5));
					pports2.add(members.get(i+4));

					// Create/add port renderer
					QsfpPortRenderer qsfp2 = new QsfpPortRenderer(pports2,p, scale,this,null,false);
					add(qsfp2);

					// Asign leds  to this qsfp renderer
					if (i == 0)  {
						if (linkup_qsfp2_led == null) {
							linkup_qsfp2_led = new LedComponent(new Point(975, 37),new Dimension(12,12), scale, new Color(0, 255, 0,255), this,false);
							add(linkup_qsfp2_led);
							p100Leds.add(linkup_qsfp2_led);
						}
						if (linkdown_qsfp2_led == null) {
							linkdown_qsfp2_led = new LedComponent(new Point(1000, 37),new Dimension(12,12), scale, new Color(237, 190, 72,255), this,false);
							add(linkdown_qsfp2_led);
							p100Leds.add(linkdown_qsfp2_led);
						}
					}
					else {
						if (linkup_qsfp5_led == null) {
							linkup_qsfp5_led = new LedComponent(new Point(638, 37),new Dimension(12,12), scale, new Color(0, 255, 0,255), this,false);
							add(linkup_qsfp5_led);
							p100Leds.add(linkup_qsfp5_led);
						}
						if (linkdown_qsfp5_led == null) {
							linkdown_qsfp5_led =  new LedComponent(new Point(663, 37),new Dimension(12,12), scale, new Color(237, 190, 72,255), this,false);
							add(linkdown_qsfp5_led);
							p100Leds.add(linkdown_qsfp5_led);
						}
					}

					// Update leds for this row
					for (Port myport: pports2){
						Pim pim = GlobalVar.SystemData.getPim(port);
						qsfp2.updateP100QSFPLeds(pim,myport);
					}
					pports0.addAll(pports2);

					p.x -= 58;
					// Make up array for top
					ArrayList<Port> pports00 = new ArrayList<Port>();
					ArrayList<Port> pports3 = new ArrayList<Port>();

					pports3.add(members.get(i+11));
					pports3.add(members.get(i+10));
					pports3.add(members.get(i+9));
					pports3.add(members.get(i+8));

					// Create/add port renderer
					QsfpPortRenderer qsfp3 = new QsfpPortRenderer(pports3,p, scale,this,null,false);
					add(qsfp3);

					// Assign leds to this qsfp renderer
					if (i == 0) {
						if (linkup_qsfp3_led == null) {
							linkup_qsfp3_led = new LedComponent(new Point(915, 37),new Dimension(12,12), scale, new Color(0, 255, 0,255), this,false);
							add(linkup_qsfp3_led);
							p100Leds.add(linkup_qsfp3_led);
						}
						if (linkdown_qsfp3_led == null) {
							linkdown_qsfp3_led =  new LedComponent(new Point(945, 37),new Dimension(12,12), scale, new Color(237, 190, 72,255), this,false);
							add(linkdown_qsfp3_led);
							p100Leds.add(linkdown_qsfp3_led);
						}
					}
					else {
						if (linkup_qsfp6_led == null) {
							linkup_qsfp6_led = new LedComponent(new Point(583, 37),new Dimension(12,12), scale, new Color(0, 255, 0,255), this,false);
							add(linkup_qsfp6_led);
							p100Leds.add(linkup_qsfp6_led);
						}
						if (linkdown_qsfp6_led == null) {
							linkdown_qsfp6_led =  new LedComponent(new Point(608, 37),new Dimension(12,12), scale, new Color(237, 190, 72,255), this,false);
							add(linkdown_qsfp6_led);
							p100Leds.add(linkdown_qsfp6_led);
						}
					}

					// Update leds for this row
					for (Port myport: pports3){
						Pim pim = GlobalVar.SystemData.getPim(port);
						qsfp3.updateP100QSFPLeds(pim,myport);
					}
					pports00.addAll(pports3);					
				}
				// Advance i past this QSFP set
				i += 11;
			}
		}

		// Create online/status leds
		if (online_led == null){
			// Online and status LEDs at (256,103) and (286,103), left of CFP 2.
			online_led = new LedComponent(new Point(256,103),new Dimension(12,12),scale,new Color(0, 255, 0,255), this);
			add(online_led);
		}
		if (status_led == null) {
			status_led = new LedComponent(new Point(286,103),new Dimension(12,12), scale, new Color(237,190,72,255), this);
			add(status_led);
		}

		updateLeds();
	}

	/**
	 * Rebuilds every child for the current blade type. Every child is removed, LedComponents
	 * included, and LED timers are stopped before new ones are made.
	 */
	private void populateMembers()
	{

		// Rebuild port list for blade (backwards so removal does not skip components)
		for (int z=getComponentCount()-1;z>=0;z--)
		{
			remove(z);
		}
		// Runs after the children are removed, so LEDs being rebuilt have their timers stopped and
		// their fields nulled before the populate routine checks them for null.
		killLeds();

		// Exit if no blade
		if (blade.getType() == PimConstants.I_PIM_TYPE_UNKNOWN) {
			// Unknown-type blades end up with no children at all.
			repaint();
			return;
		}

		// Port list comes from the global system data, in the index order that every populate
		// routine relies on.
		ArrayList<Port> members  = GlobalVar.SystemData.getAllPortsForPim(blade);

		// Handle blades with multiple port arrays and large port counts
		switch (blade.getType())
		{
		case PimConstants.I_PIM_TYPE_PEGASUS:
			populateP100Blade(members);	
			break;
		case PimConstants.I_PIM_TYPE_PEG_SL:
		case PimConstants.I_PIM_TYPE_PEG_L:
			populateP100SLBlade(members);	
			break;
		case PimConstants.I_PIM_TYPE_SB2:
			populateSBlade2(members);
			break;
		case PimConstants.I_PIM_TYPE_BPIM:
		case PimConstants.I_PIM_TYPE_GPIM:
			populateSBlade(members);
			break;
		case PimConstants.I_PIM_TYPE_BAM:
			populatePBlade(members);
			break;
		case PimConstants.I_PIM_TYPE_BOB:
			populateOpticalBlade(members);
			break;
		case PimConstants.I_PIM_TYPE_BOB2:
			Switch swi = GlobalVar.SystemData.getSwitch(blade.getSwitchHandle());
			if (swi.getModel()==SwitchConstants.I_SWITCH_MODEL_OS_96)
				populateOS96Blade(members);
			else
				populateOS192Blade(members);
			break;
		case PimConstants.I_PIM_TYPE_BOB3:
			populateOS16Blade(members);
			break;
		case PimConstants.I_PIM_TYPE_P40:
			populateP40Blade(members);
			break;
		case PimConstants.I_PIM_TYPE_MULE:
			populateMule(members);
			break;
		case PimConstants.I_PIM_TYPE_M100x32:
			populateMel(members);
			break;
		case PimConstants.I_PIM_TYPE_M100x64:
			populateMel64(members);
			break;
		default:
			break;
		}

		repaint();
	}

	/**
	 * Rebuilds all children when the added object is this pim, or an object whose owning pim is
	 * this one while this blade is defined. It returns true only in those two cases.
	 */
	public boolean add(BaseObject bo)
	{
		if (bo instanceof Pim)
		{	
			if (bo.getObjectId() ==  blade.getObjectId())
			{
				populateMembers();
				return true;
			}
		}
		else
		{
			// The owner lookup can return null for objects outside any pim; that case falls
			// through to false.
			Pim my_blade = GlobalVar.SystemData.getPim(bo);
			if ((my_blade != null) && blade.isDefined() && (blade.getObjectId() ==  my_blade.getObjectId()))
			{
				populateMembers();
				return true;
			}
		}

		return false;
	}

	/**
	 * Stops the timers of the online/status LEDs and of every LED tracked in p100Leds and sb2Leds.
	 * It also nulls the online, status, QSFP and CFP LED fields.
	 */
	public void killLeds() {
		// Destroy online/status leds
		if (online_led != null)
			online_led.StopTimer();
		// The field is nulled after its timer stops so the next populate pass creates a new LED.
		online_led = null;
		if (status_led != null)
			status_led.StopTimer();
		status_led = null;

		// Destroy P100 leds
		for (int i=0;i<p100Leds.size();i++) {
			LedComponent led = p100Leds.get(i);
			led.StopTimer();
			led = null;
		}
		// Clearing the list after stopping each timer keeps it from holding LEDs that are no
		// longer children.
		p100Leds.clear();
		// Every CFP and QSFP LED field is reset, so the null guards in populateP100SLBlade build
		// them again on the next pass.
		linkup_cfp1_led = linkdown_cfp1_led = linkup_cfp2_led = linkdown_cfp2_led = null;
		linkup_qsfp1_led = linkdown_qsfp1_led = linkup_qsfp2_led = linkdown_qsfp2_led = null;
		linkup_qsfp3_led = linkdown_qsfp3_led = linkup_qsfp4_led = linkdown_qsfp4_led = null;
		linkup_qsfp5_led = linkdown_qsfp5_led = linkup_qsfp6_led = linkdown_qsfp6_led = null;
		linkup_qsfp7_led = linkdown_qsfp7_led = linkup_qsfp8_led = linkdown_qsfp8_led = null;
		linkup_qsfp9_led = linkdown_qsfp9_led = linkup_qsfp10_led = linkdown_qsfp10_led = null;
		linkup_qsfp11_led = linkdown_qsfp11_led = linkup_qsfp12_led = linkdown_qsfp12_led = null;

		// Destroy SB2/P100 leds
		for (int i=0;i<sb2Leds.size();i++) {
			LedComponent led = sb2Leds.get(i);
			led.StopTimer();
			led = null;
		}
		// Lane LEDs from the Mule and SB2 layouts are emptied the same way.
		sb2Leds.clear();

	}



	/**
	 * Drops all children, LEDs included, and stops the LED timers.
	 */
	private void removeBlade() { 

		// Uses removeAll rather than the reverse loop in populateMembers; LEDs are then stopped
		// through killLeds.
		removeAll();
		killLeds();
	}

	/**
	 * For this pim: an undefined blade loses all its children, a type change rebuilds everything,
	 * and any other change only refreshes the online/status LEDs. For an object owned by this
	 * blade, the children are offered it instead. It returns true when this blade handled the
	 * object.
	 */
	public boolean revise(BaseObject bo,BaseObject oldObj)
	{
		if (bo instanceof Pim)
		{	
			if (bo.getObjectId() ==  blade.getObjectId())
			{
				// oldObj is used only to compare types; when it is not a Pim, the type is treated
				// as unchanged.
				Pim oldPim = null;
				if (oldObj instanceof Pim)
					oldPim = (Pim)oldObj;

				// Rebuild blade if type changed
				if (!blade.isDefined())
				{ 
					// An undefined blade is left empty; children return only through a later add
					// or revise that finds it defined.
					removeBlade();
				}
				else
				{
					// A changed type needs a full rebuild, because each type has its own children,
					// layout and LEDs.
					if ((oldPim != null) && (oldPim.getType() != blade.getType())) {
						removeBlade();
						populateMembers();
						updateLeds();
						repaint();
					}
					else {
						updateLeds();
						repaint();
					}
				}

				// Returns true whenever the pim itself matched, even if nothing visible changed.
				return true;
			}
		}
		else
		{
			Pim my_blade = GlobalVar.SystemData.getPim(bo);
			if ((my_blade != null) && blade.isDefined() && (blade.getObjectId() ==  my_blade.getObjectId()))
			{
				// Stops at the first child whose Revise accepts the object; status renderers are
				// skipped and never receive it.
				for (int i=0;i<getComponentCount();i++) {
					if (getComponent(i) instanceof PortRenderer) {
						if (((PortRenderer)getComponent(i)).Revise(bo)) {
							repaint();
							return true;
						}
					}
					else if (getComponent(i) instanceof PortStatusRenderer) {
					}
					else if (getComponent(i) instanceof QsfpPortRenderer) {
						if (((QsfpPortRenderer)getComponent(i)).Revise(bo)) {
							repaint();
							return true;
						}
					}
					else if (getComponent(i) instanceof QsfpPortStatusRenderer) {	
					}
					else if (getComponent(i) instanceof CxpPortRenderer) {
						if (((CxpPortRenderer)getComponent(i)).Revise(bo)) {
							repaint();
							return true;
						}
					}
					else if (getComponent(i) instanceof MelPortRenderer)
					{
						if (((MelPortRenderer)getComponent(i)).Revise(bo))
						{
							repaint();
							return true;
						}
					}
				}
			}
		} 

		// else not found
		return false;
	}

	/**
	 * Drops every child after stopping the LED timers, leaving the blade body without ports.
	 */
	public void Remove() {

		killLeds();
		removeAll();
		repaint();

	}

	public void repaint() {
		int x =0;
		x++;
	}

	/**
	 * When the pim itself is removed, it clears the children as Remove() does. For an object owned
	 * by this blade, it offers the object to the port-bearing children through Revise and stops at
	 * the first that accepts.
	 */
	public boolean Remove(BaseObject bo)
	{
		if (bo instanceof Pim)
		{	
			if (bo.getObjectId() ==  blade.getObjectId())
			{
				killLeds();
				removeAll();
				this.repaint();
				return true;
			}
		}
		else
		{
			Pim my_blade = GlobalVar.SystemData.getPim(bo);
			if ((my_blade != null) && blade.isDefined() && (blade.getObjectId() ==  my_blade.getObjectId()))
			{
				for (int i=0;i<getComponentCount();i++) {
					if (getComponent(i) instanceof PortRenderer) {
						if (((PortRenderer)getComponent(i)).Revise(bo)) {
							this.repaint();
							return true;
						}
					}
					else if (getComponent(i) instanceof PortStatusRenderer) {
					}
					else if (getComponent(i) instanceof QsfpPortRenderer) {
						if (((QsfpPortRenderer)getComponent(i)).Revise(bo)) {
							this.repaint();
							return true;
						}
					}
					
					else if (getComponent(i) instanceof CxpPortRenderer) {
						if (((CxpPortRenderer)getComponent(i)).Revise(bo)) {
							this.repaint();
							return true;
						}
					}
					
					else if (getComponent(i) instanceof MelPortRenderer) {
						if (((MelPortRenderer)getComponent(i)).Revise(bo)) {
							this.repaint();
							return true;
						}
					}
					
					else if (getComponent(i) instanceof QsfpPortStatusRenderer) {	
					}
				}
			}
		}
		return false;
	}

	/**
	 * Does nothing for types without online/status LEDs. Otherwise an in-service blade shows
	 * online solid when active and blinking when not, with status blinking; out of service, both
	 * are off.
	 */
	private void updateLeds() { 

		// Fix up leds
		if ((online_led != null) && (status_led != null)) {

			if (blade.isInService()){

				if (blade.isActive())
					online_led.setSolidOn();					
				else
					online_led.setBlinking();					
				status_led.setBlinking();		
			}
			else {					
				online_led.setSolidOff();						
				status_led.setSolidOff();					
			}
		}
	}


	public void tabClosing() {
		// Null operation for this component		
	}

	/**
	 * Scaled size plus 6 extra pixels of width: base 1134 by 120 at scale 0.5 gives 573 by 60.
	 */
	public Dimension getMySize() {
		return new Dimension((int)(size.width * scale)+6,(int)(size.height * scale));
	}

	public Point getMyLocation() {
		return getLocation();
	}

	/**
	 * Center computed from the screen location and scaled size; with location (10,20) and size 573
	 * by 60 it is (296,50).
	 */
	public Point getMyCenter() {
		return new Point(getMyLocation().x + getMySize().width/2 ,getMyLocation().y + getMySize().height/2 );

	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(Boolean value) {
		selected = value;
	}

	/**
	 * Marks this blade selected when obj is its pim; any other object is passed to every
	 * port-bearing child to select if it matches. The blade's own flag is never cleared here.
	 */
	public void setSelected(BaseObject obj) {

		if ((obj instanceof Pim) && (obj.getObjectId() == blade.getObjectId())) {

			selected  = true;
		}
		else
			for (int i=0;i<getComponentCount();i++) {
				if (getComponent(i) instanceof PortRenderer) {
					((PortRenderer)getComponent(i)).setSelected(obj);		
				}
				else if (getComponent(i) instanceof QsfpPortRenderer) {
					((QsfpPortRenderer)getComponent(i)).setSelected(obj);		
				}
				else if (getComponent(i) instanceof CxpPortRenderer) {
					((CxpPortRenderer)getComponent(i)).setSelected(obj);		
				}
				else if (getComponent(i) instanceof MelPortRenderer) {
					((MelPortRenderer)getComponent(i)).setSelected(obj);		
				}
			}
	}

	/**
	 * With ctrl held nothing is cleared, so a multi-selection survives. Otherwise only children
	 * that report themselves selected are cleared, along with their own inner selections.
	 */
	public void unselectAll() {

		if (!GlobalVar.ctrl_down)
		{
			for (int i=0;i<getComponentCount();i++) {
				Object comp = getComponent(i);
				if ((comp instanceof PortRenderer) && ((PortRenderer)comp).isSelected()) {
					((PortRenderer)comp).setSelected(false);
					((PortRenderer)comp).unselectAll();
				}
				else if ((comp instanceof QsfpPortRenderer) && ((QsfpPortRenderer)comp).isSelected()) {
					((QsfpPortRenderer)comp).setSelected(false);
					((QsfpPortRenderer)comp).unselectAll(false);
				}
				else if ((comp instanceof MelPortRenderer) && ((MelPortRenderer)comp).isSelected()) {
					((MelPortRenderer)comp).setSelected(false);
					((MelPortRenderer)comp).unselectAll(false);
				}
								
			}
		}
		this.repaint();
	}

	/**
	 * Marks every port, QSFP, CXP and Mel child selected; status renderers and LEDs are left
	 * alone.
	 */
	public void selectAll() {
		for (int i=0;i<getComponentCount();i++) {
			Object comp = getComponent(i);
			if ((comp instanceof PortRenderer))
				((PortRenderer)comp).setSelected(true);
			else if ((comp instanceof QsfpPortRenderer))
				((QsfpPortRenderer)comp).setSelected(true);
			
			else if (comp instanceof CxpPortRenderer)
				((CxpPortRenderer)comp).setSelected(true);
			
			else if (comp instanceof MelPortRenderer)
				((MelPortRenderer)comp).setSelected(true);
		}
		this.repaint();
	}

	public Pim getSource() {
		return blade;
	}

	public Chassis getMyParent()
	{
		// Assumes the parent is a ChassisRenderer; any other parent raises ClassCastException.
		return ((ChassisRenderer)getParent()).getSource();
	}

	/**
	 * Ports come back in child order, which is the order the populate routine created them.
	 * Single-port children add their source, and multi-port children add only their own selected
	 * subset.
	 */
	public ArrayList<Port> getSelected() {

		ArrayList<Port> members = new ArrayList<Port>();	
		for (int i=0;i<getComponentCount();i++) 
		{
			Object comp = getComponent(i);

			// Test for selected objects
			if ((comp instanceof PortRenderer) && ((PortRenderer)comp).isSelected())
			{
				members.add(((PortRenderer)comp).getSource());
			} 

			// Collect selected QSFP ports
			if ((comp instanceof QsfpPortRenderer) && ((QsfpPortRenderer)comp).isSelected())
			{
				members.addAll(((QsfpPortRenderer)comp).getSelected());
			} 

			// Collect selected CXP ports
			if ((comp instanceof CxpPortRenderer) && ((CxpPortRenderer)comp).isSelected())
			{
				members.addAll(((CxpPortRenderer)comp).getSelected());
			} 
			
			// Collect selected MEL ports
			if ((comp instanceof MelPortRenderer) && ((MelPortRenderer)comp).isSelected())
			{
				members.addAll(((MelPortRenderer)comp).getSelected());
			} 
		}
		return members; 
	}

	/**
	 * Draws the logo and T40-Blade title, the 1PPS in/out connectors, the console port and their
	 * labels, then four light cages behind the QSFP groups.
	 */
	private void brandP40Blade(Graphics2D g2) {

		// The logo is scaled to one fifth of the blade scale and placed at (40,10) in unscaled
		// units.
		g2.drawImage(scaleImage(GlobalImages.logo,scale*0.2),(int)(40*scale),(int)(10*scale),this);

		// T40-Blade logo 
		g2.setPaint(new Color(255, 255, 255,255));
		TextLayout layout = new TextLayout(" T40-Blade", h2, g2.getFontRenderContext());
		layout.draw(g2, ((int)(165*scale)), (int)(27*scale));	

		// 1PPS IN
		draw1PPS(g2, 60, 59);
		g2.setPaint(new Color(255, 255, 255,255));
		layout = new TextLayout("1PPS IN", heading_font, g2.getFontRenderContext());
		layout.draw(g2, (int)(50*scale), (int)(105*scale));

		// 1PPS OUT
		draw1PPS(g2, 120, 59);
		g2.setPaint(new Color(255, 255, 255,255));
		layout = new TextLayout("1PPS OUT", heading_font, g2.getFontRenderContext());
		layout.draw(g2, (int)(105*scale), (int)(105*scale));

		// Console
		drawConsolePort(g2,190, 55);
		g2.setPaint(new Color(255, 255, 255,255));
		layout = new TextLayout("Console", heading_font, g2.getFontRenderContext());
		layout.draw(g2, (int)(170*scale), (int)(105*scale));	

		// Port cages
		RoundRectangle2D r23 = new RoundRectangle2D.Double((906)*scale,(51)*scale,(172)*scale,(37)*scale,(5)*scale,(5)*scale);
		// Cages at x 906, 698, 462 and 254, each 172 wide, sit behind the four three-cage groups
		// built by populateP40Blade.
		g2.setPaint( new Color(220, 220, 220,255));
		g2.fill(r23);
		g2.setPaint( new Color(100, 100, 100,255));
		g2.draw(r23);	

		r23 = new RoundRectangle2D.Double((698)*scale,(51)*scale,(172)*scale,(37)*scale,(5)*scale,(5)*scale);
		g2.setPaint( new Color(220, 220, 220,255));
		g2.fill(r23);
		g2.setPaint( new Color(100, 100, 100,255));
		g2.draw(r23);	

		r23 = new RoundRectangle2D.Double((462)*scale,(51)*scale,(172)*scale,(37)*scale,(5)*scale,(5)*scale);
		g2.setPaint( new Color(220, 220, 220,255));
		g2.fill(r23);
		g2.setPaint( new Color(100, 100, 100,255));
		g2.draw(r23);	

		r23 = new RoundRectangle2D.Double((254)*scale,(51)*scale,(172)*scale,(37)*scale,(5)*scale,(5)*scale);
		g2.setPaint( new Color(220, 220, 220,255));
		g2.fill(r23);
		g2.setPaint( new Color(100, 100, 100,255));
		g2.draw(r23);			

	}

	/**
	 * Three light panels 340 wide at x 44, 401 and 756 frame the port groups.
	 */
	private void brandSBlade(Graphics2D g2) {

		// S-Blades
		RoundRectangle2D r22 = new RoundRectangle2D.Double((44)*scale,(12)*scale,(340)*scale,(72)*scale,(5)*scale,(5)*scale);
		g2.setPaint( new Color(220, 220, 220,255));
		g2.fill(r22);
		g2.setPaint( new Color(150, 150, 150,255));
		g2.draw(r22);	

		RoundRectangle2D r23 = new RoundRectangle2D.Double((401)*scale,(12)*scale,(340)*scale,(72)*scale,(5)*scale,(5)*scale);
		g2.setPaint( new Color(220, 220, 220,255));
		g2.fill(r23);
		g2.setPaint( new Color(100, 100, 100,255));
		g2.draw(r23);	

		RoundRectangle2D r24 = new RoundRectangle2D.Double((756)*scale,(12)*scale,(340)*scale,(72)*scale,(5)*scale,(5)*scale);
		g2.setPaint( new Color(220, 220, 220,255));
		g2.fill(r24);
		g2.setPaint( new Color(100, 100, 100,255));
		g2.draw(r24);	

	}

	/**
	 * Title text, two port panels shifted 50 right of the S-blade ones to match the Mule layout,
	 * and a console port at the left.
	 */
	private void brandMule(Graphics2D g2) {
		
		// Mule logo 
		g2.setPaint(new Color(255, 255, 255,255));
		String text = "S-BLADE 64";
		TextLayout layout = new TextLayout(text, h8, g2.getFontRenderContext());
		layout.draw(g2, ((int)(27*scale)), (int)(20*scale));	
		
		// S-Blades
		RoundRectangle2D r22 = new RoundRectangle2D.Double((94)*scale,(12)*scale,(340)*scale,(72)*scale,(5)*scale,(5)*scale);
		g2.setPaint( new Color(220, 220, 220,255));
		g2.fill(r22);
		g2.setPaint( new Color(150, 150, 150,255));
		g2.draw(r22);	

		RoundRectangle2D r23 = new RoundRectangle2D.Double((451)*scale,(12)*scale,(340)*scale,(72)*scale,(5)*scale,(5)*scale);
		g2.setPaint( new Color(220, 220, 220,255));
		g2.fill(r23);
		g2.setPaint( new Color(100, 100, 100,255));
		g2.draw(r23);	
		
		//Console
		drawConsolePort(g2, 59, 55);
		g2.setPaint(new Color(255, 255, 255,255));
		layout = new TextLayout("Console", heading_font, g2.getFontRenderContext());
		layout.draw(g2, (int)(39*scale), (int)(105*scale));	
		
	}

	private void brandOpticalBlade(Graphics2D g2) {
	}

	/**
	 * The title reads P-Blade, or T-Blade when the global test-stream flag is set.
	 */
	private void brandPBlade(Graphics2D g2) {

		g2.drawImage(scaleImage(GlobalImages.logo,scale*0.2),(int)(40*scale),(int)(10*scale),this);

		// P-Blade (T-Blade) logo 
		g2.setPaint(new Color(255, 255, 255,255));
		String text = " P-Blade";
		if (GlobalVar.isTestStream) text = " T-Blade";		
		TextLayout layout = new TextLayout(text, h2, g2.getFontRenderContext());
		layout.draw(g2, ((int)(165*scale)), (int)(27*scale));	

		// 1PPS IN
		draw1PPS(g2, 60, 59);
		g2.setPaint(new Color(255, 255, 255,255));
		layout = new TextLayout("1PPS IN", heading_font, g2.getFontRenderContext());
		layout.draw(g2, (int)(50*scale), (int)(105*scale));

		// 1PPS OUT
		draw1PPS(g2, 120, 59);
		g2.setPaint(new Color(255, 255, 255,255));
		layout = new TextLayout("1PPS OUT", heading_font, g2.getFontRenderContext());
		layout.draw(g2, (int)(105*scale), (int)(105*scale));

		// Console
		drawConsolePort(g2,190,  55);
		g2.setPaint(new Color(255, 255, 255,255));
		layout = new TextLayout("Console", heading_font, g2.getFontRenderContext());
		layout.draw(g2, (int)(170*scale), (int)(105*scale));		

		// XFP OR S-Blades
		RoundRectangle2D r22 = new RoundRectangle2D.Double((250)*scale,(13)*scale,(337)*scale,(75)*scale,(5)*scale,(5)*scale);
		// A 337-wide panel at 250 and one at 747 frame the two duplex groups; the narrow 48-wide
		// panels at 599 and 682 sit behind the two QSFP cage pairs at 600 and 675.
		g2.setPaint( new Color(220, 220, 220,255));
		g2.fill(r22);
		g2.setPaint( new Color(100, 100, 100,255));
		g2.draw(r22);	

		RoundRectangle2D qr22 = new RoundRectangle2D.Double((599)*scale,(13)*scale,(48)*scale,(75)*scale,(5)*scale,(5)*scale);
		g2.setPaint( new Color(220, 220, 220,255));
		g2.fill(qr22);
		g2.setPaint( new Color(100, 100, 100,255));
		g2.draw(qr22);
		RoundRectangle2D qr23 = new RoundRectangle2D.Double((682)*scale,(13)*scale,(48)*scale,(75)*scale,(5)*scale,(5)*scale);
		g2.setPaint( new Color(220, 220, 220,255));
		g2.fill(qr23);
		g2.setPaint( new Color(100, 100, 100,255));
		g2.draw(qr23);		

		RoundRectangle2D r23 = new RoundRectangle2D.Double((747)*scale,(13)*scale,(337)*scale,(75)*scale,(5)*scale,(5)*scale);
		g2.setPaint( new Color(220, 220, 220,255));
		g2.fill(r23);
		g2.setPaint( new Color(100, 100, 100,255));
		g2.draw(r23);	
	}

	/**
	 * Logo, S-BLADE PRO title and console port; the LED labels are drawn by drawSBlade2FacePlate.
	 */
	private void brandSBlade2(Graphics2D g2) {

		g2.drawImage(scaleImage(GlobalImages.logo,scale*0.2),(int)(40*scale),(int)(10*scale),this);

		// S-Blade Pro logo 
		g2.setPaint(new Color(255, 255, 255,255));
		String text = "S-BLADE PRO";
		TextLayout layout = new TextLayout(text, h2, g2.getFontRenderContext());
		layout.draw(g2, (int)(70*scale), (int)(47*scale));	

		// Console
		drawConsolePort(g2,60, 55);
		g2.setPaint(new Color(255, 255, 255,255));
		layout = new TextLayout("Console", heading_font, g2.getFontRenderContext());
		layout.draw(g2, (int)(40*scale), (int)(105*scale));		
	}

	private void brandP100Blade(Graphics2D g2) {

		g2.drawImage(scaleImage(GlobalImages.logo,scale*0.2),(int)(40*scale),(int)(10*scale),this);

		// P-Blade (T-Blade) logo 
		g2.setPaint(new Color(255, 255, 255,255));
		// Title is P100-Blade, or T100-Blade in test-stream mode.
		String type = " P100-Blade";
		if (GlobalVar.isTestStream) type = " T100-Blade";		
		TextLayout layout = new TextLayout(type, h2, g2.getFontRenderContext());
		layout.draw(g2, ((int)(165*scale)), (int)(27*scale));	

		// 1PPS IN
		draw1PPS(g2, 60, 59);
		g2.setPaint(new Color(255, 255, 255,255));
		layout = new TextLayout("1PPS IN", heading_font, g2.getFontRenderContext());
		layout.draw(g2, (int)(50*scale), (int)(105*scale));

		// 1PPS OUT
		draw1PPS(g2, 120, 59);
		g2.setPaint(new Color(255, 255, 255,255));
		layout = new TextLayout("1PPS OUT", heading_font, g2.getFontRenderContext());
		layout.draw(g2, (int)(105*scale), (int)(105*scale));

		// Console
		drawConsolePort(g2,190,  55);
		g2.setPaint(new Color(255, 255, 255,255));
		layout = new TextLayout("Console", heading_font, g2.getFontRenderContext());
		layout.draw(g2, (int)(170*scale), (int)(105*scale));			

		// CXP cage
		RoundRectangle2D qr23 = new RoundRectangle2D.Double((415)*scale,(51)*scale,(65)*scale,(38)*scale,(5)*scale,(5)*scale);
		// The 65 by 38 cage at 415 and the one at 754 frame the two CXP renderers placed at 415
		// and 755.
		g2.setPaint( new Color(220, 220, 220,255));
		g2.fill(qr23);
		g2.setPaint( new Color(100, 100, 100,255));
		g2.draw(qr23);
		
		// S-Blades cages
		RoundRectangle2D r23;
		// The 256-wide panels at 830 and 491 frame the two duplex groups.
		r23 = new RoundRectangle2D.Double((830)*scale,(13)*scale,(256)*scale,(75)*scale,(5)*scale,(5)*scale);
		g2.setPaint( new Color(220, 220, 220,255));
		g2.fill(r23);
		g2.setPaint( new Color(100, 100, 100,255));
		g2.draw(r23);	

		// CXP cage
		RoundRectangle2D qr23A = new RoundRectangle2D.Double((754)*scale,(51)*scale,(65)*scale,(38)*scale,(5)*scale,(5)*scale);
		g2.setPaint( new Color(220, 220, 220,255));
		g2.fill(qr23A);
		g2.setPaint( new Color(100, 100, 100,255));
		g2.draw(qr23A);
		
		// S-Blades cages
		r23 = new RoundRectangle2D.Double((491)*scale,(13)*scale,(256)*scale,(75)*scale,(5)*scale,(5)*scale);
		g2.setPaint( new Color(220, 220, 220,255));
		g2.fill(r23);
		g2.setPaint( new Color(100, 100, 100,255));
		g2.draw(r23);	
		
	}

	/**
	 * Type I_PIM_TYPE_PEG_L gets the L label; every other type routed here gets the SL label.
	 */
	private void brandP100SLBlade(Graphics2D g2, int pimType) {

		g2.drawImage(scaleImage(GlobalImages.logo,scale*0.2),(int)(40*scale),(int)(10*scale),this);

		TextLayout layout;
		g2.setPaint(new Color(255, 255, 255,255));
		// Only the title differs between the L and SL variants; everything drawn after it is
		// shared.
		if  (pimType == PimConstants.I_PIM_TYPE_PEG_L) {
			String type = " P100L-Blade";
			if (GlobalVar.isTestStream) type = " T100L-Blade";		
			layout = new TextLayout(type, h2, g2.getFontRenderContext());
		}
		else {
			String type = " P100SL-Blade";
			if (GlobalVar.isTestStream) type = " T100SL-Blade";		
			layout = new TextLayout(type, h2, g2.getFontRenderContext());
		}
		layout.draw(g2, ((int)(165*scale)), (int)(27*scale));	

		// 1PPS IN
		draw1PPS(g2, 60, 59);
		g2.setPaint(new Color(255, 255, 255,255));
		layout = new TextLayout("1PPS IN", heading_font, g2.getFontRenderContext());
		layout.draw(g2, (int)(50*scale), (int)(105*scale));

		// 1PPS OUT
		draw1PPS(g2, 120, 59);
		g2.setPaint(new Color(255, 255, 255,255));
		layout = new TextLayout("1PPS OUT", heading_font, g2.getFontRenderContext());
		layout.draw(g2, (int)(105*scale), (int)(105*scale));

		// Console
		drawConsolePort(g2,190,  55);
		g2.setPaint(new Color(255, 255, 255,255));
		layout = new TextLayout("Console", heading_font, g2.getFontRenderContext());
		layout.draw(g2, (int)(170*scale), (int)(105*scale));		

				
		// CFP 1
		RoundRectangle2D qr23 = new RoundRectangle2D.Double((330)*scale,(51)*scale,(65)*scale,(38)*scale,(5)*scale,(5)*scale);
		// The CFP cages at 330 and 761 frame the CFP renderers at 332 and 763; the QSFP cages at
		// 904 and 570 frame the two three-cage groups.
		g2.setPaint( new Color(220, 220, 220,255));
		g2.fill(qr23);
		g2.setPaint( new Color(100, 100, 100,255));
		g2.draw(qr23);		
		
		RoundRectangle2D r23;
		r23 = new RoundRectangle2D.Double((904)*scale,(51)*scale,(172)*scale,(37)*scale,(5)*scale,(5)*scale);
		g2.setPaint( new Color(220, 220, 220,255));
		g2.fill(r23);
		g2.setPaint( new Color(100, 100, 100,255));
		g2.draw(r23);			
		
		// CFP 2
		RoundRectangle2D qr23A = new RoundRectangle2D.Double((761)*scale,(51)*scale,(65)*scale,(38)*scale,(5)*scale,(5)*scale);
		g2.setPaint( new Color(220, 220, 220,255));
		g2.fill(qr23A);
		g2.setPaint( new Color(100, 100, 100,255));
		g2.draw(qr23A);
		
		// QSFP cages
		RoundRectangle2D r23A = new RoundRectangle2D.Double((570)*scale,(51)*scale,(172)*scale,(37)*scale,(5)*scale,(5)*scale);
		g2.setPaint( new Color(220, 220, 220,255));
		g2.fill(r23A);
		g2.setPaint( new Color(100, 100, 100,255));
		g2.draw(r23A);			
	}


	/**
	 * Labels each four-port cage right to left. The loop steps by four (i+3 then i++).
	 */
	private void drawP40BladeFacePlate(Graphics2D g2) {

		// Draw ports counter clockwise bottom
		Point2D p2D = new Point();
		// p2D is a java.awt.Point, so each setLocation rounds to whole pixels and the running x
		// holds rounded values; at scale 0.75 the start 1094*0.75 = 820.5 becomes 821.
		p2D.setLocation(((size.width-40)*scale),0);	
		for (int i=0; i<blade.getPortCount(); i++)
		{			

			// Position for next QSFP
			p2D.setLocation(p2D.getX(), 115*scale);

			// Advance x by fixed space
			if  ((i%24)==0 && (i != 0)) p2D.setLocation(p2D.getX()- 115*scale, p2D.getY());
			else if  ((i%12)==0 && (i != 0)) p2D.setLocation(p2D.getX()- 94*scale, p2D.getY());
			else if (i !=0) p2D.setLocation(p2D.getX()- 52*scale, p2D.getY());
			else p2D.setLocation(p2D.getX()- 42*scale, p2D.getY());

			p2D.setLocation(p2D.getX() - 8*scale, 103*scale);

			// Create/add label for top
			g2.setPaint(new Color(255, 255, 255,255));
			// Uses entry i/4 of qsfpLabels; more than 48 ports would index past its twelve
			// entries.
			TextLayout layout = new TextLayout(qsfpLabels[i/4], heading_font, g2.getFontRenderContext());
			layout.draw(g2, (float)p2D.getX(), (float)p2D.getY());

			p2D.setLocation(p2D.getX() + (3 * scale),0);

			i=i+3;
		}

		// Led labels
		g2.setPaint(new Color(255, 255, 255,255));
		// Online and Status labels sit just left of the LEDs at 443 and 885.
		TextLayout layout = new TextLayout("Online", status_font, g2.getFontRenderContext());
		layout.draw(g2, ((int)(436*scale)), (int)(100*scale));

		g2.setPaint(new Color(255, 255, 255,255));
		layout = new TextLayout("Status", status_font, g2.getFontRenderContext());
		layout.draw(g2, ((int)(878*scale)), (int)(100*scale));

	}

	/**
	 * Puts two numbers above and below each column of four ports: the first port number on top at
	 * y 26 and the last at the bottom at y 219.
	 */
	private void drawOpticalFacePlate(Graphics2D g2) {

		// Draw ports counter clockwise bottom
		Point2D p2D = new Point();
		p2D.setLocation(23*scale,p2D.getY());	
		// Steps by four ports per column, 40 right each time, plus 3 at each multiple of 8 and
		// another 2 at each multiple of 32. So 0 gives x 63, 4 gives 103, 8 gives 146 and 32 gets
		// 45 at once.
		for (int i=0; i<blade.getPortCount(); i=i+4)
		{

			// Add spaces for ports group 8
			if ((i%8== 0) && (i != 0)) p2D.setLocation(p2D.getX()+(3*scale),26*scale);

			// Add spaces for ports group 32
			if ((i%32== 0) && (i != 0)) p2D.setLocation(p2D.getX()+(2*scale),26*scale);

			// Advance x by fixed space
			p2D.setLocation(p2D.getX()+(40*scale),26*scale);

			// Create/add label for top
			g2.setPaint(new Color(255, 255, 255,255));
			TextLayout layout = new TextLayout(Integer.toString(i+1), heading_font, g2.getFontRenderContext());
			layout.draw(g2, (float)p2D.getX(), (float)p2D.getY());

			p2D.setLocation(p2D.getX(),219*scale);

			// Create/add label for bottom

			layout = new TextLayout(Integer.toString(i+4), heading_font, g2.getFontRenderContext());
			layout.draw(g2, (float)p2D.getX(), (float)p2D.getY());

		}

		// Mark rows 1-4 on left side
		TextLayout layout = new TextLayout(Integer.toString(1), heading_font, g2.getFontRenderContext());
		// Row numbers 1 to 4 at x 32 beside the four port rows that populateOpticalBlade places at
		// y 35, 75, 125 and 165.
		layout.draw(g2, (float)(32*scale), (float)(60*scale));	
		layout = new TextLayout(Integer.toString(2), heading_font, g2.getFontRenderContext());
		layout.draw(g2, (float)(32*scale), (float)(98*scale));	
		layout = new TextLayout(Integer.toString(3), heading_font, g2.getFontRenderContext());  
		layout.draw(g2, (float)(32*scale), (float)(148*scale));	
		layout = new TextLayout(Integer.toString(4), heading_font, g2.getFontRenderContext());
		layout.draw(g2, (float)(32*scale), (float)(188*scale));	

		// Image drawn at the right end (x 1050), scaled with the blade.
		g2.drawImage(ImageClass.scaleImage(GlobalImages.oblade97100,scale),(int)(1050*scale),(int)(0*scale),this);

		// Led labels
		g2.setPaint(new Color(255, 255, 255,255));
		layout = new TextLayout("Online", online_font, g2.getFontRenderContext());
		layout.draw(g2, ((int)(402*scale)), (int)(230*scale));
		g2.setPaint(new Color(255, 255, 255,255));
		layout = new TextLayout("Status", online_font, g2.getFontRenderContext());
		layout.draw(g2, ((int)(760*scale)), (int)(230*scale));
	}


	/**
	 * Numbers each port, top row at y 103 for even indexes and bottom at y 115 for odd ones.
	 */
	private void drawSBladeFacePlate(Graphics2D g2) {

		// Draw ports counter clockwise bottom
		Point2D p2D = new Point();
		p2D.setLocation(62*scale,p2D.getY());	
		for (int i=0,j=1; i<blade.getPortCount(); i++,j++)
		{			

			// x grows 42 for each even index after 0, or by 65 at index 16 and 59 at index 32
			// instead of 42, leaving gaps between port groups; index 16 is at 62+7*42+65 = 421.
			p2D.setLocation(p2D.getX(),(((i%2)==0)?103*scale:115*scale));

			//Add spaces for ports group 17 and group 33
			if (i==16) p2D.setLocation(p2D.getX()+(65*scale),p2D.getY());	
			else if (i==32) p2D.setLocation(p2D.getX()+(59*scale),p2D.getY());	

			// Advance x by fixed space
			else if ((i%2)==0 && (i != 0)) p2D.setLocation(p2D.getX()+(42*scale),p2D.getY());

			g2.setPaint(new Color(255, 255, 255,255));
			// The trailing space in each label is part of the drawn text.
			TextLayout layout = new TextLayout(Integer.toString(i+1) + " ", heading_font, g2.getFontRenderContext());
			layout.draw(g2, (float)p2D.getX(), (float)p2D.getY());

		}

		// Led labels
		g2.setPaint(new Color(255, 255, 255,255));
		TextLayout layout = new TextLayout("Online", online_font, g2.getFontRenderContext());
		layout.draw(g2, ((int)(378*scale)), (int)(100*scale));
		g2.setPaint(new Color(255, 255, 255,255));
		layout = new TextLayout("Status", online_font, g2.getFontRenderContext());
		layout.draw(g2, ((int)(735*scale)), (int)(100*scale));
	}
	
	/**
	 * Numbers the first 32 duplex ports like drawSBladeFacePlate, from 50 further right. It then
	 * writes fixed first/last port numbers for each QSFP cage.
	 */
	private void drawMuleFacePlate(Graphics2D g2) {

		// Draw ports counter clockwise bottom
		Point2D p2D = new Point();
		p2D.setLocation(112*scale,p2D.getY());	
		for (int i=0,j=1; i<32; i++,j++)
		{
			p2D.setLocation(p2D.getX(),(((i%2)==0)?103*scale:115*scale));

			//Add spaces for ports group 17 and group 33
			if (i==16) p2D.setLocation(p2D.getX()+(65*scale),p2D.getY());	
			else if (i==32) p2D.setLocation(p2D.getX()+(59*scale),p2D.getY());	

			// Advance x by fixed space
			else if ((i%2)==0 && (i != 0)) p2D.setLocation(p2D.getX()+(42*scale),p2D.getY());

			g2.setPaint(new Color(255, 255, 255,255));
			TextLayout layout = new TextLayout(Integer.toString(i+1) + " ", heading_font, g2.getFontRenderContext());
			layout.draw(g2, (float)p2D.getX(), (float)p2D.getY());

		}

		// Led labels
		g2.setPaint(new Color(255, 255, 255,255));
		TextLayout layout = new TextLayout("Online", online_font, g2.getFontRenderContext());
		layout.draw(g2, ((int)(428*scale)), (int)(100*scale));
		
		g2.setPaint(new Color(255, 255, 255,255));
		layout = new TextLayout("Status", online_font, g2.getFontRenderContext());
		layout.draw(g2, ((int)(795*scale)), (int)(100*scale));
		
		// QSFP port numbers
		TextLayout num = new TextLayout("33", online_font, g2.getFontRenderContext());
		// For each cage pair, the left column shows the first port of the top cage (y 100) above
		// that of the bottom cage (y 114). The right column shows their last ports; for example
		// 33/37 on the left and 36/40 on the right of the pair at 828.
		num.draw(g2, (int)(830*scale), (int)(100*scale));
		num = new TextLayout("37", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(830*scale), (int)(114*scale));
		num = new TextLayout("36", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(873*scale), (int)(100*scale));
		num = new TextLayout("40", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(873*scale), (int)(114*scale));
		
		num = new TextLayout("41", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(888*scale), (int)(100*scale));
		num = new TextLayout("45", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(888*scale), (int)(114*scale));		
		num = new TextLayout("44", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(931*scale), (int)(100*scale));
		num = new TextLayout("48", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(931*scale), (int)(114*scale));		
		
		num = new TextLayout("49", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(970*scale), (int)(100*scale));
		num = new TextLayout("53", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(970*scale), (int)(114*scale));		
		num = new TextLayout("52", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(1016*scale), (int)(100*scale));
		num = new TextLayout("56", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(1016*scale), (int)(114*scale));		
		
		num = new TextLayout("57", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(1030*scale), (int)(100*scale));
		num = new TextLayout("61", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(1030*scale), (int)(114*scale));		
		num = new TextLayout("60", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(1076*scale), (int)(100*scale));
		num = new TextLayout("64", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(1076*scale), (int)(114*scale));		
		

	}

	/**
	 * Numbers duplex ports right to left and replaces the sixteen QSFP ports with four range
	 * labels, one per cage.
	 */
	private void drawPBladeFacePlate(Graphics2D g2) {

		// Draw ports counter clockwise bottom
		Point2D p2D = new Point();
		// Starts at 1101; index 0 moves 42 to 1059 for label 1, and index 1 uses the same x on the
		// bottom row.
		p2D.setLocation(((size.width-33)*scale),0);	
		for (int i=0; i<blade.getPortCount(); i++)
		{			

			p2D.setLocation(p2D.getX(),(((i%2)==0)?103*scale:115*scale));

			// Advance x by fixed space
			if  ((i%16)==0 && (i != 0)) p2D.setLocation(p2D.getX() - 60*scale, p2D.getY());
			else if ((i%2)==0) p2D.setLocation(p2D.getX()- (42*scale), p2D.getY());

			// Shifts everything from index 9 on 4 more to the left, which gives the two-digit
			// numbers room.
			if (i==9) p2D.setLocation(p2D.getX() - 4*scale, p2D.getY());

			if (i != 16)
			{
				// Create/add label for top
				g2.setPaint(new Color(255, 255, 255,255));
				TextLayout layout = new TextLayout(Integer.toString(i+1), heading_font, g2.getFontRenderContext());
				layout.draw(g2, (float)p2D.getX(), (float)p2D.getY());
			}
			else
			{
				// At index 16 (after a 60 step) the first cage pair is labelled 13 left of x, top
				// and bottom. The second pair is labelled 75 further left, matching the 75 gap
				// between the cage pairs in populatePBlade.
				p2D.setLocation(p2D.getX() - 13*scale, 103*scale);
				g2.setPaint(new Color(255, 255, 255,255));
				TextLayout layout = new TextLayout("20-17", heading_font, g2.getFontRenderContext());
				layout.draw(g2, (float)p2D.getX(), (float)p2D.getY());

				p2D.setLocation(p2D.getX(), 115*scale);
				layout = new TextLayout("24-21", heading_font, g2.getFontRenderContext());
				layout.draw(g2, (float)p2D.getX(), (float)p2D.getY());

				p2D.setLocation(p2D.getX() - 75*scale, 103*scale);
				layout = new TextLayout("28-25", heading_font, g2.getFontRenderContext());
				layout.draw(g2, (float)p2D.getX(), (float)p2D.getY());

				p2D.setLocation(p2D.getX(), 115*scale);
				layout = new TextLayout("32-29", heading_font, g2.getFontRenderContext());
				layout.draw(g2, (float)p2D.getX(), (float)p2D.getY());

				// Together with the loop increment this resumes at index 32; the added 3 offsets
				// the first duplex column after the cages.
				i=i+15;
				p2D.setLocation(p2D.getX() + (3 * scale),0);
			}

		}

		// Led labels
		g2.setPaint(new Color(255, 255, 255,255));
		TextLayout layout = new TextLayout("Online", status_font, g2.getFontRenderContext());
		layout.draw(g2, ((int)(403*scale)), (int)(100*scale));

		g2.setPaint(new Color(255, 255, 255,255));
		layout = new TextLayout("Status", status_font, g2.getFontRenderContext());
		layout.draw(g2, ((int)(902*scale)), (int)(100*scale));

	}

	/**
	 * All 96 port numbers are hard-coded: for each cage, the first and last port of the top cage
	 * (y 100) and of the bottom cage (y 114), in four groups.
	 */
	private void drawSBlade2FacePlate(Graphics2D g2) {

		// Draw ports
		// Group 1
		// draw each port separately
		g2.setPaint(new Color(255, 255, 255,255));
		// The first cage pair starts near x 188, so its first and last port numbers sit at 192 and
		// 234.
		TextLayout num = new TextLayout("1", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(192*scale), (int)(100*scale));
		num = new TextLayout("5", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(192*scale), (int)(114*scale));

		num = new TextLayout("4", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(234*scale), (int)(100*scale));
		num = new TextLayout("8", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(234*scale), (int)(114*scale));		

		num = new TextLayout("9", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(250*scale), (int)(100*scale));
		num = new TextLayout("13", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(246*scale), (int)(114*scale));		

		num = new TextLayout("12", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(291*scale), (int)(100*scale));
		num = new TextLayout("16", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(291*scale), (int)(114*scale));		

		num = new TextLayout("17", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(308*scale), (int)(100*scale));
		num = new TextLayout("21", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(308*scale), (int)(114*scale));		

		num = new TextLayout("20", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(353*scale), (int)(100*scale));
		num = new TextLayout("24", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)(353*scale), (int)(114*scale));		

		// Group 2
		int shift = 195;
		// draw each port separately
		num = new TextLayout("25", online_font, g2.getFontRenderContext());
		// The shifts 195, 394 and 633 move each later group by the same offset the cage layout
		// adds before i 24, 48 and 72.
		num.draw(g2, (int)((192+shift)*scale), (int)(100*scale));
		num = new TextLayout("29", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((192+shift)*scale), (int)(114*scale));

		num = new TextLayout("28", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((235+shift)*scale), (int)(100*scale));
		num = new TextLayout("32", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((235+shift)*scale), (int)(114*scale));		

		num = new TextLayout("33", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((251+shift)*scale), (int)(100*scale));
		num = new TextLayout("37", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((251+shift)*scale), (int)(114*scale));		

		num = new TextLayout("36", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((293+shift)*scale), (int)(100*scale));
		num = new TextLayout("40", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((293+shift)*scale), (int)(114*scale));		

		num = new TextLayout("41", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((311+shift)*scale), (int)(100*scale));
		num = new TextLayout("45", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((311+shift)*scale), (int)(114*scale));		

		num = new TextLayout("44", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((356+shift)*scale), (int)(100*scale));
		num = new TextLayout("48", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((356+shift)*scale), (int)(114*scale));		

		// Group 3
		shift = 394;
		// draw each port separately
		num = new TextLayout("49", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((192+shift)*scale), (int)(100*scale));
		num = new TextLayout("53", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((192+shift)*scale), (int)(114*scale));

		num = new TextLayout("52", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((236+shift)*scale), (int)(100*scale));
		num = new TextLayout("56", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((236+shift)*scale), (int)(114*scale));		

		num = new TextLayout("57", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((252+shift)*scale), (int)(100*scale));
		num = new TextLayout("61", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((252+shift)*scale), (int)(114*scale));		

		num = new TextLayout("60", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((294+shift)*scale), (int)(100*scale));
		num = new TextLayout("64", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((294+shift)*scale), (int)(114*scale));		

		num = new TextLayout("65", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((311+shift)*scale), (int)(100*scale));
		num = new TextLayout("69", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((311+shift)*scale), (int)(114*scale));		

		num = new TextLayout("68", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((356+shift)*scale), (int)(100*scale));
		num = new TextLayout("72", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((356+shift)*scale), (int)(114*scale));		

		// Group 4
		shift = 633;
		// draw each port separately
		num = new TextLayout("73", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((192+shift)*scale), (int)(100*scale));
		num = new TextLayout("77", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((192+shift)*scale), (int)(114*scale));

		num = new TextLayout("76", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((236+shift)*scale), (int)(100*scale));
		num = new TextLayout("80", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((236+shift)*scale), (int)(114*scale));		

		num = new TextLayout("81", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((252+shift)*scale), (int)(100*scale));
		num = new TextLayout("85", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((252+shift)*scale), (int)(114*scale));		

		num = new TextLayout("84", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((294+shift)*scale), (int)(100*scale));
		num = new TextLayout("88", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((294+shift)*scale), (int)(114*scale));		

		num = new TextLayout("89", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((311+shift)*scale), (int)(100*scale));
		num = new TextLayout("93", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((311+shift)*scale), (int)(114*scale));		

		num = new TextLayout("92", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((356+shift)*scale), (int)(100*scale));
		num = new TextLayout("96", online_font, g2.getFontRenderContext());
		num.draw(g2, (int)((356+shift)*scale), (int)(114*scale));		

		// A line image drawn at x 791 across the top of the fourth group.
		g2.drawImage(ImageClass.scaleImage(GlobalImages.sblade2line,scale),(int)(791*scale),(int)(10*scale),this);

		// Led labels
		g2.setPaint(new Color(255, 255, 255,255));
		// These labels sit beside the LEDs at 113 and 153 created by populateSBlade2.
		TextLayout layout = new TextLayout("Online", status_font, g2.getFontRenderContext());
		layout.draw(g2, ((int)(110*scale)), (int)(100*scale));

		g2.setPaint(new Color(255, 255, 255,255));
		layout = new TextLayout("Status", status_font, g2.getFontRenderContext());
		layout.draw(g2, ((int)(150*scale)), (int)(100*scale));


	}

	/**
	 * Numbers duplex ports right to left and writes one range label for each of the two CXP
	 * blocks.
	 */
	private void drawP100BladeFacePlate(Graphics2D g2) {

		// Draw ports counter clockwise bottom
		Point2D p2D = new Point();
		// Starts at 1104; index 0 moves 42 to 1062, and every twelfth index moves 60. The extra 4
		// from index 9 on leaves index 12 at 788.
		p2D.setLocation(((size.width-30)*scale),0);	
		for (int i=0; i<blade.getPortCount(); i++)
		{			

			p2D.setLocation(p2D.getX(),(((i%2)==0)?103*scale:115*scale));

			
			// Advance x by fixed space
			if  ((i%12)==0 && (i != 0)) p2D.setLocation(p2D.getX() - 60*scale, p2D.getY());
			else if ((i%2)==0) p2D.setLocation(p2D.getX()- (42*scale), p2D.getY());

			if (i==9) p2D.setLocation(p2D.getX() - 4*scale, p2D.getY());

			if ((i != 12) && (i != 36))
			{
				// Create/add label for top
				g2.setPaint(new Color(255, 255, 255,255));
				TextLayout layout = new TextLayout(Integer.toString(i+1), heading_font, g2.getFontRenderContext());
				layout.draw(g2, (float)p2D.getX(), (float)p2D.getY());
			}
			else if (i == 12)
			{
				// The 24-13 label goes 8 left of x on the top row; adding 11 plus the loop
				// increment resumes at index 24.
				p2D.setLocation(p2D.getX() - 8*scale, 103*scale);

				// Create/add label for top
				g2.setPaint(new Color(255, 255, 255,255));
				TextLayout layout = new TextLayout("24-13", heading_font, g2.getFontRenderContext());
				layout.draw(g2, (float)p2D.getX(), (float)p2D.getY());

				i=i+11;
				p2D.setLocation(p2D.getX() + (3 * scale),0);
			}
			else
			{
				// The second CXP label goes 13 left of x, at 440 for scale 1, just right of the
				// CXP at 415.
				p2D.setLocation(p2D.getX() - 13*scale, 103*scale);

				// Create/add label for top
				g2.setPaint(new Color(255, 255, 255,255));
				TextLayout layout = new TextLayout("48-37", heading_font, g2.getFontRenderContext());
				layout.draw(g2, (float)p2D.getX(), (float)p2D.getY());

				i=i+11;
			}

		}

		// Led labels
		g2.setPaint(new Color(255, 255, 255,255));
		TextLayout layout = new TextLayout("Online", status_font, g2.getFontRenderContext());
		layout.draw(g2, ((int)(303*scale)), (int)(100*scale));

		g2.setPaint(new Color(255, 255, 255,255));
		layout = new TextLayout("Status", status_font, g2.getFontRenderContext());
		layout.draw(g2, ((int)(352*scale)), (int)(100*scale));

	}

	/**
	 * Mixes range labels for the QSFP cages with single numbers for the two CFP ports (13 and 26).
	 */
	private void drawP100SLBladeFacePlate(Graphics2D g2) {

		Point2D p2D = new Point();
		// Starts at 1094; every pass sets y to 115, though the labels below draw at 103.
		p2D.setLocation(((size.width-40)*scale),0);	
		for (int i=0; i<blade.getPortCount(); i++)
		{			

			// Advance x by fixed space

			p2D.setLocation(p2D.getX(),115*scale);

			// The 135 and 235 jumps move x to the two CFP ports at indexes 12 and 25: 928-135 =
			// 793 and 594-235 = 359 at scale 1.
			if (i==12) 	
				p2D.setLocation(p2D.getX()- (135*scale), p2D.getY());
			else if (i==25) 	
				p2D.setLocation(p2D.getX()- (235*scale), p2D.getY());
			else if ((i%2)==0)
				p2D.setLocation(p2D.getX()- (42*scale), p2D.getY());

			if (i==0) {

				// Each cage label moves left by its own offset, steps i by 3 plus the loop
				// increment, then adds back 3; labels fall at 1044, 987 and 925.
				p2D.setLocation(p2D.getX() - 8*scale, 103*scale);

				// Create/add label for top
				g2.setPaint(new Color(255, 255, 255,255));
				TextLayout layout = new TextLayout("4-1", heading_font, g2.getFontRenderContext());
				layout.draw(g2, (float)p2D.getX(), (float)p2D.getY());

				i=i+3;
				p2D.setLocation(p2D.getX() + (3 * scale),0);
			}
			else if (i==4) {

				p2D.setLocation(p2D.getX() - 18*scale, 103*scale);

				// Create/add label for top
				g2.setPaint(new Color(255, 255, 255,255));
				TextLayout layout = new TextLayout("8-5", heading_font, g2.getFontRenderContext());
				layout.draw(g2, (float)p2D.getX(), (float)p2D.getY());

				i=i+3;
				p2D.setLocation(p2D.getX() + (3 * scale),0);
			}
			else if (i==8) {

				p2D.setLocation(p2D.getX() - 23*scale, 103*scale);

				// Create/add label for top
				g2.setPaint(new Color(255, 255, 255,255));
				TextLayout layout = new TextLayout("12-9", heading_font, g2.getFontRenderContext());
				layout.draw(g2, (float)p2D.getX(), (float)p2D.getY());

				i=i+3;
				p2D.setLocation(p2D.getX() + (3 * scale),0);
			}

			else if (i==13) {

				// The second QSFP group starts at index 13; its three labels land at 703, 648 and
				// 591 at scale 1.
				p2D.setLocation(p2D.getX() - 90*scale, 103*scale);

				// Create/add label for top
				g2.setPaint(new Color(255, 255, 255,255));
				TextLayout layout = new TextLayout("17-14", heading_font, g2.getFontRenderContext());
				layout.draw(g2, (float)p2D.getX(), (float)p2D.getY());

				p2D.setLocation(p2D.getX() + (3 * scale),0);
				i=i+3;

			}
			else if (i==17) {

				p2D.setLocation(p2D.getX() - 58*scale, 103*scale);

				// Create/add label for top
				g2.setPaint(new Color(255, 255, 255,255));
				TextLayout layout = new TextLayout("21-18", heading_font, g2.getFontRenderContext());
				layout.draw(g2, (float)p2D.getX(), (float)p2D.getY());

				i=i+3;
				p2D.setLocation(p2D.getX() + (3 * scale),0);
			}

			else if (i==21) {

				p2D.setLocation(p2D.getX() - 60*scale, 103*scale);

				// Create/add label for top
				g2.setPaint(new Color(255, 255, 255,255));
				TextLayout layout = new TextLayout("25-22", heading_font, g2.getFontRenderContext());
				layout.draw(g2, (float)p2D.getX(), (float)p2D.getY());

				i=i+3;
				p2D.setLocation(p2D.getX() + (3 * scale),0);
			}

			else
			{
				// Create/add label for top
				g2.setPaint(new Color(255, 255, 255,255));
				TextLayout layout = new TextLayout(Integer.toString(i+1), heading_font, g2.getFontRenderContext());
				// Reached only for the CFP ports (index 12 and 25), which get their own single
				// number at y 103.
				layout.draw(g2, (float)p2D.getX(), (float)(103*scale));
			}
		}

		// Led labels
		g2.setPaint(new Color(255, 255, 255,255));
		TextLayout layout = new TextLayout("Online", status_font, g2.getFontRenderContext());
		layout.draw(g2, ((int)(253*scale)), (int)(100*scale));

		g2.setPaint(new Color(255, 255, 255,255));
		layout = new TextLayout("Status", status_font, g2.getFontRenderContext());
		layout.draw(g2, ((int)(282*scale)), (int)(100*scale));

	}

	/**
	 * Paint order matters because later shapes cover earlier ones: bezel, shadow and front first,
	 * then brand art, then the grey end panels, then face-plate labels, and finally the conflict
	 * or alarm mark on top.
	 */
	@Override
	protected void paintComponent(Graphics g) {

		// Flat color used instead of a gradient for BOB2 and BOB3 blades.
		Color oscolor = new Color(83,86,90,255);
		 
		// Cast to Graphics2D 
		Graphics2D g2 = (Graphics2D) g;

		// No bezel for Mel blades
		if ((blade.getType() != PimConstants.I_PIM_TYPE_M100x32) &&
				(blade.getType() != PimConstants.I_PIM_TYPE_M100x64)) {

			// No shadow for OS blades
			if ((blade.getType() != PimConstants.I_PIM_TYPE_BOB2) && 
				    (blade.getType() != PimConstants.I_PIM_TYPE_BOB3) ) {
				
				// Draw the blades shadow
				RoundRectangle2D r0 = new RoundRectangle2D.Double((2),(2),(size.width*scale),(size.height*scale),(25)*scale,(25)*scale);
				// The shadow is offset 2 pixels and turns yellow when the blade is selected.
				g2.setPaint((selected)?new Color(243, 230, 126,255):new Color(0, 0, 0,255));
				g2.fill(r0);
				g2.setPaint( new Color(0, 0, 0,255));
				g2.draw(r0);

			}

			// Draw the blades front
			RoundRectangle2D r2 = new RoundRectangle2D.Double(0,0,(size.width-3)*scale,(size.height-3)*scale,(25)*scale,(25)*scale);
			
			// The front is 3 units smaller than the shadow on each axis, leaving the shadow
			// showing on the right and bottom.
			if ((blade.getType() != PimConstants.I_PIM_TYPE_BOB2) && 
				    (blade.getType() != PimConstants.I_PIM_TYPE_BOB3)) 
			{
				
				if (highlight) {
					// Gradient centered on the component, with radius width/1.4 and its focus at
					// one third of width and height, so the light spot sits up and left. At width
					// 1140 and height 120 the radius is about 814 and the focus (380,40).
					Paint p = new RadialGradientPaint(new Point2D.Double((getWidth()/2),(getHeight()/2)), getWidth()/1.4f,
							new Point2D.Double((getWidth()/3),(getHeight()/3)),
							new float[] { 0.0f,0.5f,1.0f },
							new Color[] { ColorClass.brighten(base,30), ColorClass.saturate(base,20), base }, RadialGradientPaint.CycleMethod.NO_CYCLE);
					g2.setPaint(p);
				}
				else {
					if (!selected) {
						// Unselected blades run from slightly brightened to darkened base; hover
						// and selection share the brighter-to-base gradient.
						Paint p = new RadialGradientPaint(new Point2D.Double((getWidth()/2),(getHeight()/2)), getWidth()/1.4f,
								new Point2D.Double((getWidth()/3),(getHeight()/3)),
								new float[] { 0.0f,0.5f,1.0f },
								new Color[] { ColorClass.brighten(base,10), ColorClass.saturate(base,20), ColorClass.darken(base,20) }, RadialGradientPaint.CycleMethod.NO_CYCLE);
						g2.setPaint(p);
					}
					else {
						Paint p = new RadialGradientPaint(new Point2D.Double((getWidth()/2),(getHeight()/2)), getWidth()/1.4f,
								new Point2D.Double((getWidth()/3),(getHeight()/3)),
								new float[] { 0.0f,0.5f,1.0f },
								new Color[] { ColorClass.brighten(base,30), ColorClass.saturate(base,20), base }, RadialGradientPaint.CycleMethod.NO_CYCLE);
						g2.setPaint(p);
					}
				}
			}
			else {
					g2.setPaint(oscolor);
			}
			g2.fill(r2);

			// Draw top edge - suppressed for OS blades
			if ((blade.getType() != PimConstants.I_PIM_TYPE_BOB2) && 
				    (blade.getType() != PimConstants.I_PIM_TYPE_BOB3)) {

				// The top edge line is drawn yellow when selected, otherwise a translucent light
				// grey.
				g2.setPaint((selected)?new Color(243, 230, 126,255):new Color(200, 200, 200,100));
				g2.drawLine(3, 0, (int) ((size.width-6)*scale), 0);
			}
		}

		// Draw the blades brand name
		if (blade.isDefined())
		{
			// Brand art is drawn only for defined blades; optical, OS and Mel types have no brand
			// here.
			switch (blade.getType())
			{
			case PimConstants.I_PIM_TYPE_PEGASUS:
				brandP100Blade(g2);
				break;
			case PimConstants.I_PIM_TYPE_PEG_SL:
			case PimConstants.I_PIM_TYPE_PEG_L:
				brandP100SLBlade(g2,blade.getType());
				break;
			case PimConstants.I_PIM_TYPE_SB2:
				brandSBlade2(g2);
				break;
			case PimConstants.I_PIM_TYPE_BPIM:
			case PimConstants.I_PIM_TYPE_GPIM:
				brandSBlade(g2);
				break;
			case PimConstants.I_PIM_TYPE_BAM:
				brandPBlade(g2);
				break;
			case PimConstants.I_PIM_TYPE_P40:
				brandP40Blade(g2);
				break;
			case PimConstants.I_PIM_TYPE_MULE:
				brandMule(g2);
				break;
 			default:
			}
		}

		// Draw grey panel and edge for all slots except Mel and OS blades
		if ((blade.getType() != PimConstants.I_PIM_TYPE_M100x32) &&
			(blade.getType() != PimConstants.I_PIM_TYPE_M100x64) &&
			(blade.getType() != PimConstants.I_PIM_TYPE_BOB2) && 
			(blade.getType() != PimConstants.I_PIM_TYPE_BOB3)) {
			
			// Left end panel: a grey 25-wide strip, a black inner strip and a light circle at
			// mid-height. The same three shapes repeat at the right end.
			RoundRectangle2D r3 = new RoundRectangle2D.Double(0,0,(25)*scale,(size.height)*scale,(5)*scale,(5)*scale);
			g2.setPaint( new Color(128,128,128,255));
			g2.fill(r3);
	
			RoundRectangle2D r4 = new RoundRectangle2D.Double(2,2,(23)*scale,(size.height-4)*scale,(5)*scale,(5)*scale);
			g2.setPaint( new Color(0,0,0,255));
			g2.fill(r4);
	
			// Circle y is (height-20)*scale/2, which at height 120 and scale 1 gives 50.
			Ellipse2D.Double r5 = new Ellipse2D.Double(5,((size.height-20)*scale)/2,(15)*scale,(15)*scale);
			g2.setPaint( new Color(200,200,200,255));
			g2.fill(r5);
	
			RoundRectangle2D r7 = new RoundRectangle2D.Double(((size.width-18)*scale),0,(23)*scale,(size.height-2)*scale,(5)*scale,(5)*scale);
			g2.setPaint( new Color(128,128,128,255));
			g2.fill(r7);
	
			RoundRectangle2D r6 = new RoundRectangle2D.Double(((size.width-23)*scale),(2),(25)*scale,(size.height-4)*scale,(5)*scale,(5)*scale);
			g2.setPaint( new Color(0,0,0,255));
			g2.fill(r6);
	
			Ellipse2D.Double r8 = new Ellipse2D.Double(((size.width-18)*scale),((size.height-20)*scale)/2,(15)*scale,(15)*scale);
			g2.setPaint( new Color(200,200,200,255));
			g2.fill(r8);
		}

		// Draw the ports
		if (blade.isDefined())
		{
			// Face-plate labels are drawn only for defined blades, with BOB2 picking its variant
			// from the switch model as populateMembers does.
			switch (blade.getType())
			{
			case PimConstants.I_PIM_TYPE_PEGASUS:
				drawP100BladeFacePlate(g2);
				break;
			case PimConstants.I_PIM_TYPE_PEG_SL:
			case PimConstants.I_PIM_TYPE_PEG_L:
				drawP100SLBladeFacePlate(g2);
				break;
			case PimConstants.I_PIM_TYPE_SB2:
				drawSBlade2FacePlate(g2);
				break;
			case PimConstants.I_PIM_TYPE_BPIM:
			case PimConstants.I_PIM_TYPE_GPIM:
				drawSBladeFacePlate(g2);
				break;
			case PimConstants.I_PIM_TYPE_BAM:
				drawPBladeFacePlate(g2);
				break;
			case PimConstants.I_PIM_TYPE_BOB:
				drawOpticalFacePlate(g2);
				break;
			case PimConstants.I_PIM_TYPE_P40:
				drawP40BladeFacePlate(g2);
				break;
			case PimConstants.I_PIM_TYPE_BOB2:
				Switch swi = GlobalVar.SystemData.getSwitch(blade.getSwitchHandle());
				if (swi.getModel()==SwitchConstants.I_SWITCH_MODEL_OS_96)
					drawOS96FacePlate(g2);
				else
					drawOS192FacePlate(g2);
				break;
			case PimConstants.I_PIM_TYPE_BOB3:
				drawOS16FacePlate(g2);
				break;
			case PimConstants.I_PIM_TYPE_M100x32:
				drawMelFacePlate(g2);
				break;
			case PimConstants.I_PIM_TYPE_M100x64:
				drawMel64FacePlate(g2);
				break;
			case PimConstants.I_PIM_TYPE_MULE:
				drawMuleFacePlate(g2);
				break;
			default:
			}	
		}

		// Add ifc conflict or alarm screwdriver
		if (blade.isIfcConflict())	{
			// An interface conflict takes precedence: the wrench image is drawn unscaled at the
			// corner and the alarm image is then not drawn.
			g2.drawImage(PortConstants.decor_wrench.getImage(),0,0,this);
		}
		else if ((blade.isAlarmed()) && 
				 (!blade.isOdm())) {
			// The alarm image is skipped for blades that report isOdm.
			g2.drawImage(ImageClass.scaleImage(GlobalImages.bladeAlarm,scale),0,0,this);
		}
	}

	/**
	 * Returns the icon's image resized by percent with smooth scaling, or null when the icon has
	 * no image. At percent 0.2 a 400-pixel-wide image becomes 80 wide.
	 */
	private Image scaleImage(ImageIcon icon,double percent) {

		// Return empty if no image
		Image img = icon.getImage();
		if (img == null)
			return null;

		// Return scaled image
		Image newimg = img.getScaledInstance((int)(img.getWidth(null)*percent), (int)(img.getHeight(null)*percent), java.awt.Image.SCALE_SMOOTH);
		// Wrapping in ImageIcon loads the scaled image fully before it is returned, so drawImage
		// gets complete pixels.
		return new ImageIcon(newimg).getImage();
	}

	/**
	 * Draws a "pim.port" label for each port, using the same column-of-six positions as
	 * populateOS192Blade, offset 24 left and 18 down.
	 */
	private void drawOS192FacePlate(Graphics2D g2) {

		onum_font 	= new Font("Sans", Font.BOLD, (int) (12*scale));
		g2.setPaint(Color.white);
		Point p = new Point();
		p.x=  -38;
		int row = 5;
		int count = blade.getPortCount();
		for (int i=0; i<count; i++)
		{

			// Advance x by 1/6 of length closest port
			p.y = ((i%6)*40)+row;

			// Advance y for bottom
			if  ((i%6)==0)
				p.x += 70;


			// Create port number text
			TextLayout layout = new TextLayout( "" + blade.getAddress().getPimNumber() + 
					"." + (i+1) , onum_font, g2.getFontRenderContext());
			// Example: pim 2, index 7 sits in column two at (102,45), so "2.8" is drawn at (78,63)
			// times scale.
			layout.draw(g2, (int) ((p.x - 24)*scale), (int) ((p.y + 18)*scale));
		}

	}
	
	/**
	 * Same labelling as drawOS192FacePlate with 50 between rows; the grid starts at x -4 and y 30
	 * here, not at the -36 and 5 used by populateOS96Blade.
	 */
	private void drawOS96FacePlate(Graphics2D g2) {

		onum_font 	= new Font("Sans", Font.BOLD, (int) (12*scale));
		g2.setPaint(Color.white);
		Point p = new Point();
		p.x=  -4;
		int row = 30;
		int count = blade.getPortCount();
		for (int i=0; i<count; i++)
		{

			// Advance x by 1/6 of length closest port
			p.y = ((i%6)*50)+row;

			// Advance y for bottom
			if  ((i%6)==0)
				p.x += 70;


			// Create port number text
			TextLayout layout = new TextLayout( "" + blade.getAddress().getPimNumber() + 
					"." + (i+1) , onum_font, g2.getFontRenderContext());
			layout.draw(g2, (int) ((p.x - 24)*scale), (int) ((p.y + 18)*scale));
		}

	}

	/**
	 * Numbers ports 1 up along one row at y 80, 40 apart for the first nine and 39 after, starting
	 * at x 20.
	 */
	private void drawOS16FacePlate(Graphics2D g2) {

		onum_font 	= new Font("Sans", Font.BOLD, (int) (12*scale));
		g2.setPaint(Color.white);
		Point p = new Point();
		p.x=  -20;
		p.y = 80;
		int count = blade.getPortCount();
		for (int i=0; i<count; i++)
		{

			// Advance x to next port
			p.x += (i<9)?40:39;


			// Create port number text
			TextLayout layout = new TextLayout( "" + (i+1), onum_font, g2.getFontRenderContext());
			layout.draw(g2, (int) ((p.x)*scale), (int) ((p.y)*scale));

		}
	}
	
	private void drawMel64FacePlate(Graphics2D g2) {
		
	}

	/**
	 * Draws five status dots: the first is always green, fans and power turn red when the chassis
	 * reports a fault, and the last two are grey.
	 */
	private void drawMelFacePlate(Graphics2D g2) {
		Chassis chassis = GlobalVar.SystemData.getChassis(blade);
		Shape ledWarn = new Ellipse2D.Float((int)(25*scale),(int)(23*scale),(int)(10*scale),(int)(10*scale));
        g2.setPaint(Color.black);
        g2.draw(ledWarn);
        g2.setPaint(Color.green);
        g2.fill(ledWarn);
        
        Shape ledFan = new Ellipse2D.Float((int)(25*scale),(int)(38*scale),(int)(10*scale),(int)(10*scale));
        g2.setPaint(Color.black);
        g2.draw(ledFan);
        // Fan state is queried for the M100x32 type whichever Mel variant is painted; this method
        // is only called for M100x32.
        if (chassis.allFansGood(PimConstants.I_PIM_TYPE_M100x32))
        	g2.setPaint(Color.green);
        else
        	g2.setPaint(Color.red);
        g2.fill(ledFan);
        
        Shape ledWave = new Ellipse2D.Float((int)(25*scale),(int)(54*scale),(int)(10*scale),(int)(10*scale));
        g2.setPaint(Color.black);
        g2.draw(ledWave);
        if (chassis.allPowerSuppliesGood())
        	g2.setPaint(Color.green);
        else
        	g2.setPaint(Color.red);
        g2.fill(ledWave);
        
        Shape ledEx = new Ellipse2D.Float((int)(40*scale),(int)(38*scale),(int)(10*scale),(int)(10*scale));
        g2.setPaint(Color.black);
        g2.draw(ledEx);
        g2.setPaint(Color.gray);
        g2.fill(ledEx);
        
        Shape ledLh = new Ellipse2D.Float((int)(40*scale),(int)(54*scale),(int)(10*scale),(int)(10*scale));
        g2.setPaint(Color.black);
        g2.draw(ledLh);
        g2.setPaint(Color.gray);
        g2.fill(ledLh);

	}

	/**
	 * Draws a round connector 26 units across at (base_x, base_y) in unscaled units, with an
	 * octagonal plug inset 3, a translucent inner ring and a black center dot.
	 */
	private void draw1PPS(Graphics2D g2,int base_x, int base_y)
	{
		// Draw connector body
		Ellipse2D.Double r10 = new Ellipse2D.Double((base_x)*scale,(base_y)*scale,(26)*scale,(26)*scale);

		g2.setPaint( new Color(220, 220, 220,255));
		g2.fill(r10);
		g2.setPaint( new Color(100, 100, 100,255));
		g2.draw(r10);

		// Draw plugin shape
		GeneralPath plugin = new GeneralPath();
		plugin.moveTo ((base_x+8)*scale,(base_y+3)*scale);
		plugin.lineTo ((base_x+20)*scale,(base_y+3)*scale);
		plugin.lineTo ((base_x+25)*scale,(base_y+8)*scale);
		plugin.lineTo ((base_x+25)*scale,(base_y+18)*scale);
		plugin.lineTo ((base_x+20)*scale,(base_y+23)*scale);
		plugin.lineTo ((base_x+8)*scale,(base_y+23)*scale);
		plugin.lineTo ((base_x+3)*scale,(base_y+18)*scale);
		plugin.lineTo ((base_x+3)*scale,(base_y+8)*scale);
		plugin.closePath();


		// The 2-pixel stroke is for the plug outline only; it is reset to 1 pixel afterwards
		// because later drawing shares this Graphics2D.
		g2.setStroke(new BasicStroke(2f,BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
		g2.setPaint( new Color(100, 100, 100,255));
		g2.fill(plugin);
		g2.setPaint( new Color(218, 218, 218,128));
		g2.draw(plugin);
		g2.setStroke(new BasicStroke(1f,BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));

		Ellipse2D.Double r144 = new Ellipse2D.Double((base_x+7)*scale,(base_y+6)*scale,(13)*scale,(13)*scale);

		g2.setPaint( new Color(200, 200, 200,100));
		g2.fill(r144);
		g2.setPaint( new Color(251, 232, 171,100));
		g2.draw(r144);

		Ellipse2D.Double r1445 = new Ellipse2D.Double((base_x+12)*scale,(base_y+11)*scale,(4)*scale,(4)*scale);

		g2.setPaint( new Color(0, 0, 0,255));
		g2.fill(r1445);

	}

	/**
	 * x is the connector's center: the 40 by 30 body starts at x-20, so x 190 covers 170 to 210,
	 * and the Console label at 170 aligns with its left edge.
	 */
	private void drawConsolePort(Graphics2D g2,int x, int base_y)
	{		

		int mwidth = 40;
		int mheight = 30;
		int cx = x-(mwidth/2);
		RoundRectangle2D r5 = new RoundRectangle2D.Double((cx-2)*scale,(base_y-2)*scale,(mwidth+4)*scale,(mheight+4)*scale,(0)*scale,(0)*scale);
		g2.setPaint( new Color(200,200,200,255));
		g2.fill(r5);

		RoundRectangle2D r7 = new RoundRectangle2D.Double((cx)*scale,(base_y)*scale,(mwidth)*scale,(mheight)*scale,(0)*scale,(0)*scale);
		g2.setPaint( new Color(200,200,200,255));
		g2.fill(r7);

		// Draw plugin shape
		GeneralPath plugin = new GeneralPath();
		// The black plug outline narrows at the bottom in two 4-unit steps, from the full 40 width
		// to 24 between cx+8 and cx+32.
		plugin.moveTo (cx*scale,(base_y)*scale);
		plugin.lineTo((cx+mwidth)*scale,(base_y)*scale);
		plugin.lineTo((cx+mwidth)*scale,(base_y+mheight-5)*scale);
		plugin.lineTo((cx+mwidth-4)*scale,(base_y+mheight-5)*scale);
		plugin.lineTo((cx+mwidth-4)*scale,(base_y+mheight-3)*scale);
		plugin.lineTo((cx+mwidth-8)*scale,(base_y+mheight-3)*scale);
		plugin.lineTo((cx+mwidth-8)*scale,(base_y+mheight)*scale);
		plugin.lineTo((cx+8)*scale,(base_y+mheight)*scale);
		plugin.lineTo((cx+8)*scale,(base_y+mheight-3)*scale);
		plugin.lineTo((cx+4)*scale,(base_y+mheight-3)*scale);
		plugin.lineTo((cx+4)*scale,(base_y+mheight-5)*scale);
		plugin.lineTo(cx*scale,(base_y+mheight-5)*scale);
		plugin.closePath();

		g2.setPaint( new Color(0, 0, 0,255));
		g2.fill(plugin);

		g2.setPaint( new Color(160,160,160,255));
		g2.draw(r7);


	}

	/**
	 * Clears the port selections inside this blade first, subject to the ctrl rule. A right click
	 * then selects the blade and opens a popup; a left click either flips the chassis view on
	 * double click or toggles the blade's selection.
	 */
	public void mouseClicked(MouseEvent e) {

		// Deselect all other components
		unselectAll();

		// Draw popup for right click
		if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK)
		{
			// Other blades are cleared only when this blade was not already selected, so
			// right-clicking an existing selection keeps it.
			if (!selected)
				((ChassisRenderer)getParent()).unselectAll();

			selected = true;
			repaint();
			// The menu is built from the event source and this blade's pim, and shown only if it
			// reports it can be created.
			CustomPopupMenu menu = new CustomPopupMenu(e.getSource(),this.getSource(),e.isAltDown());
			if (menu.canCreate())
				menu.show(e.getComponent(), e.getX(),e.getY());
		}
		else {

			// Unselect all other components if not ctrl down
			if (!GlobalVar.ctrl_down)
				((ChassisRenderer)getParent()).unselectAll();

			// Flip view on double click
			if  (e.getClickCount() == 2) {
				// Double click selects the blade before asking the parent to flip its view.
				selected = true;
				((ChassisRenderer)getParent()).flipView();
			}
			else {
				selected = !selected;
				repaint();
			}

		}

		// Prevent it from needlex multiple select
		e.consume();
	}

	public void mousePressed(MouseEvent e) {
		// Null operation for this component
	}

	public void mouseReleased(MouseEvent e) {
		// Null operation for this component
	}

	/**
	 * Asks each CXP child that is showing the 10G Ethernet interface and is expanded to run its
	 * cleanup with the pointer's screen position.
	 */
	public void doCXPCleanup(MouseEvent e) {
		for (int i=0;i<getComponentCount();i++) {
			if (getComponent(i) instanceof CxpPortRenderer) {
				CxpPortRenderer cxp = (CxpPortRenderer) getComponent(i);
				if (cxp.getCurrentInterface() == PortConstants.I_PORT_IFC_ETH_10G_INTF && 
						cxp.isExpanded())
					cxp.doCXPCleanup(e.getLocationOnScreen(),cxp.getCurrentInterface());
			}
		}
	}

	public void mouseEntered(MouseEvent e) {

		// Cause monitor to refresh
		highlight= true;
		// Runs on every mouse entry into the blade body, before the highlight repaint.
		doCXPCleanup(e);
		repaint();

		// Prevent it from going to the bezel
		e.consume();
	}

	/**
	 * Clears the hover highlight set by mouseEntered.
	 */
	public void mouseExited(MouseEvent e) {
		// Cause monitor to refresh
		highlight= false;
		repaint();

		// Prevent it from needlex multiple select
		e.consume();
	}

	public void mouseDragged(MouseEvent e) {
		// Null operation for this component
	}

	public void mouseMoved(MouseEvent e) {
		// Null operation for this component
	}

	/**
	 * Selects all ports on ctrl with the typed character 'A'.
	 */
	public void keyTyped(KeyEvent e) {
		if (GlobalVar.ctrl_down) {
			switch (e.getKeyChar()) {
			case 'A':	
				selectAll();					
				break;
			}
		}
	}

	/**
	 * With ctrl held, A selects all ports and C copies the selected ports.
	 */
	public void keyPressed(KeyEvent e) {

		if (GlobalVar.ctrl_down) {
			switch (e.getKeyCode()) {
			case KeyEvent.VK_A:
				selectAll();		
				break;
			// The selected ports are copied into a new ArrayList<BaseObject>, because an
			// ArrayList<Port> cannot be passed where that element type is required.
			case KeyEvent.VK_C:

				// Copy ports selected to clipboard
				GuiActions.CopyAction cact = new GuiActions.CopyAction(new ArrayList<BaseObject>((getSelected())));		
				cact.execute();

				break;
			}
		}
		else if (GlobalVar.alt_down) {
			switch (e.getKeyCode()) {

			}
		}
		else {

			ArrayList<Port> selected_members  = getSelected();

			switch (e.getKeyCode()) {
			case KeyEvent.VK_DELETE:

				if (selected_members.size() > 0)        	
				{
				}

				break;

			}
		}
	}

	public void keyReleased(KeyEvent e) {
	}

}
