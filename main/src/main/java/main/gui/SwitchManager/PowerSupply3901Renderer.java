/*
 * Paints one power supply bay of a chassis view, and handles mouse selection and keyboard
 * shortcuts for it. The constructor sets the logical size from the supply type, adds an
 * EthernetPort child for the 300W AC type, and applies the current scale. adjustScale and setScale
 * later rebuild fonts, size, location or children for a new scale. paintComponent looks up the
 * owning chassis and switch in GlobalVar.SystemData and picks a drawing routine from the switch
 * model and the supply type. Each routine multiplies logical coordinates by scale as it builds
 * shapes, and the supply's presence and in-service state decide whether modules, LEDs and a red X
 * appear.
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

import project.api.constants.ChassisConstants;
import project.api.constants.SwitchConstants;
import project.api.data.BaseObject;
import project.api.data.Chassis;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.PowerSupply;
import project.api.data.Switch;

/**
 * Registers itself as its own mouse, motion and key listener in the constructor. All geometry is
 * written in logical units for a face 1270 or 508 units wide and 120 high, and is multiplied by
 * scale only when drawn or placed.
 */
public class PowerSupply3901Renderer extends BaseComponent implements MouseListener, MouseMotionListener, KeyListener {

    /**
     * The supply being drawn. Every repaint reads its type, chassis id, presence and service
     * state, and Revise compares its supply number.
     */
    private PowerSupply power_supply = null;
    
    /**
     * Default fonts for scale 1. scale() replaces all five with sizes multiplied by the current
     * scale and truncated to int.
     */
    Font x_font = new Font("Sans", Font.BOLD, 72);
    Font h2 = new Font("Sans", Font.BOLD, 16);
    Font heading_font = new Font("Sans", Font.BOLD, 12);
    Font online_font = new Font("Sans", Font.BOLD, 8);
    Font base_font = new Font("Sans", Font.BOLD, 10);
    /**
     * Filled by setColors from a freshly built Pim's color: the base, the base brightened by 20,
     * and the base saturated by 20.
     */
    private Color base, base_selected, base_highlight;
    Color selected_color = new Color(255, 128, 0, 200); //orange
    
    /**
     * Toggled by mouseClicked and setSelected, and read through isSelected.
     */
    private boolean selected = false;
	/**
	 * True while the pointer is over the component. mouseEntered and mouseExited set it and
	 * repaint.
	 */
	private boolean highlight = false;

	//constructor
    PowerSupply3901Renderer(PowerSupply psu, Point p, double s) {
    	// p is a logical position, and size stays in logical units (1270 by 120, or 508 by 120 for
    	// the redundant AC and DC types). populateMembers must run before adjustScale so that the
    	// child port already exists when its scale is applied.
    	super(psu);
    	power_supply = psu;
        scale = s;
        size.width = 1270;
        // Redundant supplies take 508 units, which is 0.4 of the fixed supply's 1270.
        if(power_supply.getType() == ChassisConstants.I_PSU_TYPE_3901_REDUN_AC || power_supply.getType() == ChassisConstants.I_PSU_TYPE_3901_REDUN_DC) {
        	size.width = 508;
        }
        size.height = 120;
        // The logical location is kept so every later rescale can recompute the pixel position
        // from it.
        location.x = p.x; 
        location.y = p.y;
        addMouseListener(this);
        addMouseMotionListener(this);
        addKeyListener(this);
        populateMembers();
        // Pixel position is the logical location times scale, e.g. p = (100, 200) at scale 0.5
        // gives (50, 100).
        setLocation( (int)(location.x * scale), (int)(location.y * scale) );
        setSize(getMySize());
        setColors();
        // A step of zero keeps the scale. When the scale lies in (0.15, 2], this still runs the
        // full rescale path so the fonts match it; outside that range the default 72/16/12/8/10
        // point fonts stay.
        adjustScale(0);
    }
    
   /**
    * Colors come from a newly constructed Pim, not from the supply. ColorClass shifts the
    * highlighted and selected variants by 20.
    */
   private void setColors() {
		base = new Pim().getColor();
		base_highlight = ColorClass.brighten(base, 20);
		base_selected = ColorClass.saturate(base, 20);
	}
    
    /**
     * Sets the scale directly, without the range check of adjustScale, then rebuilds fonts and
     * recreates the child port at the new scale. It leaves the Swing size and location as they
     * were.
     */
    public void setScale(double sc) {
        scale = sc;
        scale();
        populateMembers();
    }

    /**
     * Moves the scale by amount times the step field minor, which is not declared in this class.
     * The change applies only if the result stays above 0.15 and at most 2; otherwise the call
     * does nothing, not even a repaint.
     */
    public void adjustScale(int amount) {
        // The lower bound is strict, so a result of exactly 0.15 is refused, while exactly 2 is
        // accepted.
        if (scale + amount*minor > .15 && scale + amount*minor <= 2) {
            scale += amount*minor;
            setSize(getMySize());
            
            // Each EthernetPort child gets the same step count so it scales along with this
            // component; other child types are left alone.
            for(int i = 0; i < getComponentCount(); ++i) {
            	if(getComponent(i) instanceof EthernetPort) {
            		((EthernetPort) getComponent(i)).adjustScale(amount);
            	}
            }
            
            // Fonts are rebuilt before the repaint so the text matches the new scale. The location
            // is recomputed from the stored logical location, not from the old pixel one.
            scale();
            setLocation( (int)(location.x * scale), (int)(location.y * scale) );
            repaint();
        }

    }
    /**
     * Sizes are truncated, e.g. at scale 0.5 the X font becomes 36 points and online_font 4. At
     * scale 0.16, the smallest adjustScale can reach in practice, online_font is 8 × 0.16 = 1.28,
     * truncated to 1.
     */
    private void scale() {
		x_font = new Font("Sans", Font.BOLD, (int)(72*scale) );
		h2 = new Font("Sans", Font.BOLD, (int)(16*scale) );
		heading_font = new Font("Sans", Font.BOLD, (int)(12*scale) );
		online_font = new Font("Sans", Font.BOLD, (int)(8*scale) );   
		base_font = new Font("Sans", Font.BOLD, (int)(10*scale) ); 
    }
    /**
     * Rebuilds the children from scratch. removeAll keeps repeated calls from stacking duplicate
     * ports. Only the 300W AC type gets a child: an EthernetPort at logical (900, 55), rotated
     * -90, built with the current scale.
     */
    private void populateMembers() {
    	this.removeAll();
    	if(power_supply.getType() == ChassisConstants.I_PSU_TYPE_3901_300W_AC) {
    		EthernetPort ep = new EthernetPort(new Point(900, 55),
    				-90, //rotation
    				scale);
    		
        	this.add(ep);
    	}
    }
    /**
     * Update hook that accepts any BaseObject. Only a PowerSupply with the same supply number
     * triggers a repaint and returns true; anything else returns false and changes nothing. The
     * match uses the number alone, not the chassis id.
     */
    public boolean Revise(BaseObject obj){
    	if(obj instanceof PowerSupply && ( (PowerSupply)obj).getPowerSupplyNumber() == power_supply.getPowerSupplyNumber()) {
    		repaint();
        	return true;
        }
    	
        return false;
    } 
    /**
     * Pixel size is the logical size times scale, plus 6 pixels of width. For example, 1270 by 120
     * at scale 0.5 gives 641 by 60, and a 508-wide face gives 260 by 60.
     */
    public Dimension getMySize() {
        return new Dimension( (int)(size.width * scale) + 6, (int)(size.height * scale) );
    }
    public Point getMyLocation() {
        return getLocation();
    }
    /**
     * Center is the Swing location plus half of getMySize, e.g. location (50, 100) with size 641
     * by 60 gives (370, 130).
     */
    public Point getMyCenter() {
        return new Point( getMyLocation().x + getMySize().width/2, getMyLocation().y + getMySize().height/2 );
    }
    public boolean isSelected() {
        return selected;
    }
    /**
     * The Boolean is auto-unboxed, so passing null throws a NullPointerException. No repaint
     * happens here.
     */
    public void setSelected(Boolean s) {
        selected = s;
    }
    /**
     * Neither this nor selectAll changes selected; each only schedules a repaint. mouseClicked and
     * the Ctrl+A handlers call them.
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
	
	/**
	 * Assumes the parent container is a ChassisRenderer. Any other parent throws a
	 * ClassCastException, and having no parent yet leads to a NullPointerException on getSource.
	 */
	public Chassis getMyParent() {
		return ((ChassisRenderer) getParent()).getSource();
	}
	
	/**
	 * Collects the source Port of each direct child that is a PortRenderer and reports itself
	 * selected. When no child qualifies, the result is an empty list, never null.
	 */
	public ArrayList<Port> getSelected() {
		ArrayList<Port> members = new ArrayList<Port>();
		for( int i = 0; i < getComponentCount(); ++i) {
			Object comp = getComponent(i);
			if(comp instanceof PortRenderer) {
				if( ((PortRenderer) comp).isSelected() ) {
					members.add( ((PortRenderer) comp).getSource());
				}
			}
		}
		
		return members;
	}
    /**
     * Chooses one drawing routine. For any switch model other than 3901R, HS_3200 and 3901_100B,
     * only the 300W AC type is drawn (DrawFixedAC); other types get nothing beyond super. For
     * those three models, redundant AC uses DrawAC, redundant DC uses DrawDC, and any other type
     * gets the empty bay from DrawBase.
     */
    @Override
    protected void paintComponent(Graphics g) {
        g.clipRect(g.getClipBounds().x, g.getClipBounds().y, g.getClipBounds().width, g.getClipBounds().height);
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        
        // The chassis and switch are looked up from the supply's chassis id on every repaint, so a
        // model change shows on the next paint.
        Chassis chi = GlobalVar.SystemData.getChassis(power_supply.getChassisId());
        Switch swi = GlobalVar.SystemData.getSwitch(chi);
        
        if(swi.getModel() != SwitchConstants.I_SWITCH_MODEL_3901R && swi.getModel() != SwitchConstants.I_SWITCH_MODEL_HS_3200 && swi.getModel() != SwitchConstants.I_SWITCH_MODEL_3901_100B) {
        	if(power_supply.getType() == ChassisConstants.I_PSU_TYPE_3901_300W_AC) {
        		DrawFixedAC(g2);
        	}
        }
        else {
        	if(power_supply.getType() == ChassisConstants.I_PSU_TYPE_3901_REDUN_AC) {
        		DrawAC(g2);
        	}
        	else if(power_supply.getType() == ChassisConstants.I_PSU_TYPE_3901_REDUN_DC) {
        		DrawDC(g2);
        	}
        	else {
        		DrawBase(g2);
        	}
        }
    }
    
    /**
     * Draws the empty bay: a full-width light plate, then two grey panels. With width 508,
     * size.width/3 is 169 by integer division. The left panel is therefore 165 wide and holds the
     * plug; the right one starts at 169 and is 508*2/3-4 = 334 wide, ending at 503.
     */
    private void DrawBase(Graphics2D g2) {
    	drawFillPlate(g2, 0, 0, size.width, size.height, false);

		// Draw Power Module
		RoundRectangle2D shadow = new RoundRectangle2D.Float((float) (2 * scale), (float) (2 * scale),
				(float) ((size.width / 3 - 4) * scale), (float) ((size.height - 4) * scale), (float) (5 * scale),
				(float) (5 * scale));
		// The black copy offset by 2 units is filled before the panel, so it shows only as a drop
		// shadow; swapping the order would cover the panel.
		g2.setPaint(new Color(000, 000, 000, 255)); // shadow
		g2.fill(shadow);
		RoundRectangle2D r3 = new RoundRectangle2D.Float((float) (0 * scale), (float) (0 * scale),
				(float) ((size.width / 3 - 4) * scale), (float) ((size.height - 4) * scale), (float) (5 * scale),
				(float) (5 * scale));
		// The gradient is centered on the component origin with a radius of getWidth()/1.4 in
		// pixels. REFLECT mirrors it beyond that radius, so its banding follows the scaled
		// component width, not the panel.
		Paint p = new RadialGradientPaint(new Point2D.Double(0, 0), getWidth() / 1.4f,
				new Point2D.Double(0, 0), new float[] { 0.0f, 0.5f, 1.0f },
				new Color[] { new Color(150, 150, 150, 255), new Color(120, 120, 120, 255), new Color(140, 140, 140, 255) },
				MultipleGradientPaint.CycleMethod.REFLECT);
		g2.setPaint(p);
		g2.fill(r3);
		g2.setPaint(new Color(000, 000, 000, 255));
		g2.draw(r3);
		// The plug outline is 120 by 90, so at (25, 15) it spans 25..145 by 15..105 inside the
		// left panel.
		drawPowerSwitchPlug2(g2, 25,15);

		int start_x = size.width / 3;
		int start_y = 10;
		RoundRectangle2D shadow2 = new RoundRectangle2D.Float((float) ((start_x + 2) * scale), (float) (2 * scale),
				(float) ((size.width * 2 / 3 - 4) * scale), (float) ((size.height - 4) * scale), (float) (5 * scale),
				(float) (5 * scale));
		g2.setPaint(new Color(000, 000, 000, 255)); // shadow
		g2.fill(shadow2);
		RoundRectangle2D r33 = new RoundRectangle2D.Float((float) ((start_x) * scale), (float) (0 * scale),
				(float) ((size.width * 2 / 3 - 4) * scale), (float) ((size.height - 4) * scale), (float) (5 * scale),
				(float) (5 * scale));
		Paint pp = new RadialGradientPaint(new Point2D.Double(0, 0), getWidth() / 1.4f,
				new Point2D.Double(0, 0), new float[] { 0.0f, 0.5f, 1.0f },
				new Color[] { new Color(150, 150, 150, 255), new Color(120, 120, 120, 255), new Color(140, 140, 140, 255) },
				MultipleGradientPaint.CycleMethod.REFLECT);
		g2.setPaint(pp);
		g2.fill(r33);
		g2.setPaint(new Color(000, 000, 000, 255));
		g2.draw(r33);
    }

	/**
	 * Always paints the empty bay first, so an absent supply still shows both panels. The AC
	 * details are added only when isPresent() is true.
	 */
	private void DrawAC(Graphics2D g2) {
		DrawBase(g2);
		
    	if (power_supply.isPresent()) {

    		// start_x is the left edge of the right panel (169 for width 508), and every AC detail
    		// is placed relative to it.
    		int start_x = size.width/3;
    		int start_y = 10;
    		
    		// Two 25 by 55 handles, each over a black shadow offset by 2. One sits at the left of
    		// the right panel and one near the right edge at size.width-28 (480 for width 508).
    		RoundRectangle2D shadow3 = new RoundRectangle2D.Float((float)((start_x+2)*scale), (float)(2*scale), (float)(25*scale),(float)(55*scale), (float)(5*scale),(float)(5*scale));
    		g2.setPaint(new Color(000,000,000,255));//shadow
         	g2.fill(shadow3);
    		RoundRectangle2D r330 = new RoundRectangle2D.Float((float)((start_x)*scale), (float)(0*scale), (float)(25*scale),(float)(55*scale), (float)(5*scale),(float)(5*scale));
    		Paint pp = new RadialGradientPaint(new Point2D.Double(0,0), getWidth()/1.4f,new Point2D.Double(0,0),
	         		new float[] {0.0f,0.5f, 1.0f},
	         		new Color[] { new Color(150,150,150,255), new Color(120,120,120,255), new Color(140,140,140,255)},
	         		MultipleGradientPaint.CycleMethod.REFLECT);
            g2.setPaint(pp);
            g2.fill(r330);
    		g2.setPaint(new Color(000,000,000,255)); 
    		g2.draw(r330);
    		
    		RoundRectangle2D shadow30 = new RoundRectangle2D.Float((float)((size.width-26)*scale), (float)(2*scale), (float)(25*scale),(float)(55*scale), (float)(5*scale),(float)(5*scale));
    		g2.setPaint(new Color(000,000,000,255));//shadow
         	g2.fill(shadow30);
    		RoundRectangle2D r3300 = new RoundRectangle2D.Float((float)((size.width-28)*scale), (float)(0*scale), (float)(25*scale),(float)(55*scale), (float)(5*scale),(float)(5*scale));
            g2.setPaint(pp);
            g2.fill(r3300);
    		g2.setPaint(new Color(000,000,000,255)); 
    		g2.draw(r3300);
	
    		// Black disk of diameter size.height-20 = 100 at start_x+60, spanning y 10..110 with
    		// its center at start_x+110.
    		Ellipse2D.Double grill = new Ellipse2D.Double( (int)((start_x+60)*scale), (int)(start_y*scale), (size.height-20)*scale, (size.height-20)*scale);
            g2.setPaint(new Color(000,000,000,255)); 
            g2.fill(grill);
                
            // Five slats, 80, 100, 120, 100 and 80 wide, at start_x+70, +60, +50, +60 and +70, so
            // each is centered at start_x+110 like the disk. They step 20 units down from
            // start_y+10 to start_y+90 and reuse the handle gradient.
            g2.setPaint(pp);
            RoundRectangle2D r133 = new RoundRectangle2D.Float((float)((start_x+70)*scale), (float)((start_y+10)*scale), (float)(80*scale),(float)(4*scale), (float)(5*scale),(float)(5*scale));
           	g2.fill(r133);
           	g2.draw(r133);
           	
           	RoundRectangle2D r233 = new RoundRectangle2D.Float((float)((start_x+60)*scale), (float)((start_y+30)*scale), (float)(100*scale),(float)(4*scale), (float)(5*scale),(float)(5*scale));
           	g2.fill(r233);
           	g2.draw(r233);
           	
           	RoundRectangle2D r333 = new RoundRectangle2D.Float((float)((start_x+50)*scale), (float)((start_y+50)*scale), (float)(120*scale),(float)(4*scale), (float)(5*scale),(float)(5*scale));
           	g2.fill(r333);
           	g2.draw(r333);
           	
           	RoundRectangle2D r433 = new RoundRectangle2D.Float((float)((start_x+60)*scale), (float)((start_y+70)*scale), (float)(100*scale),(float)(4*scale), (float)(5*scale),(float)(5*scale));
           	g2.fill(r433);
           	g2.draw(r433);
           	
           	RoundRectangle2D r533 = new RoundRectangle2D.Float((float)((start_x+70)*scale), (float)((start_y+90)*scale), (float)(80*scale),(float)(4*scale), (float)(5*scale),(float)(5*scale));
           	g2.fill(r533);
           	g2.draw(r533);
    		
    		// PSU status LED indicators
    		if (power_supply.isInService()) {
    			//Green LED ON
    			Ellipse2D.Double green_led = new Ellipse2D.Double( (int)((start_x+18)*scale), (int)((start_y+60)*scale), 10*scale, 10*scale);
    			g2.setPaint(new Color(000,255,000,255)); 
    			g2.fill(green_led); 
    			
    			//Black LED off
    			Ellipse2D.Double black_led = new Ellipse2D.Double( (int)((start_x+18)*scale), (int)((start_y+80)*scale), 10*scale, 10*scale);
    			g2.setPaint(new Color(000,000,000,255)); 
    			g2.fill(black_led);
    		} else {
    			//LED Green off
    			Ellipse2D.Double green_led = new Ellipse2D.Double((int)((start_x+18)*scale), (int)((start_y+60)*scale), 10*scale, 10*scale);
    			g2.setPaint(new Color(000,000,000,255)); 
    			g2.fill(green_led);
    			// LED Amber ON (Service Required)
    			Ellipse2D.Double black_led = new Ellipse2D.Double((int)((start_x+18)*scale) , (int)((start_y+80)*scale), 10*scale, 10*scale);
    			g2.setPaint(new Color(245,206,49)); 
    			g2.fill(black_led);
    			
    			// Out of service, the upper LED is black and the lower one amber. A red X in the
    			// scaled 72-point font is also drawn at start_x-105 (64 for width 508), which
    			// lands over the left panel.
    			TextLayout layout = new TextLayout("X", x_font, g2.getFontRenderContext());
    			g2.setPaint(new Color(200,0,0,255));
    			layout.draw(g2, (int)((start_x-105)*scale), (int)((start_y+75)*scale));
    		}    
    	}
		
	}
	/**
	 * Unlike DrawAC, this routine draws the plate but no grey panels, and only when the supply is
	 * present. Its details are a terminal block at logical (230, 25), 140 by 80, and an input
	 * module 150 units to its right.
	 */
	private void DrawDC(Graphics2D g2) {
		drawFillPlate(g2, 0, 0, size.width, size.height,false);
    	if(power_supply.isPresent()) {
    		int start_x = 230;
    		int start_y = 25;

    		drawFillPlate(g2,start_x, start_y, 140,80,false);
    		
    		//BATT
    		g2.setPaint(new Color(000,000,000,255));
	        // Labels sit on the block's left margin at start_x+10, with baselines at y 55 for BATT
	        // and y 85 for RTN (start_y 25 plus 30 and 60).
	        TextLayout layout = new TextLayout("BATT", base_font, g2.getFontRenderContext());
	        layout.draw(g2, (int)((start_x+10)*scale), (int)((start_y+30)*scale));
    		
    		g2.setPaint(new Color(000,000,000,255));
	         layout = new TextLayout("RTN", base_font, g2.getFontRenderContext());
	        layout.draw(g2, (int)((start_x+10)*scale), (int)((start_y+60)*scale));

	        // Four black bars frame the terminals: top and bottom bars 80 by 10, a 5-high divider
	        // between the pairs, and a 10-wide side bar at start_x+117.
	        RoundRectangle2D top = new RoundRectangle2D.Float( (float)((start_x+40)*scale), (float)((start_y+5)*scale), (float)(80*scale),(float)(10*scale), (float)(5*scale),(float)(5*scale));
	           	g2.setPaint(new Color(000,000,000,255));
	           	g2.fill(top);
            RoundRectangle2D mid = new RoundRectangle2D.Float( (float)((start_x+40)*scale), (float)((start_y+38)*scale), (float)(80*scale),(float)(5*scale), (float)(5*scale),(float)(5*scale));
           	g2.setPaint(new Color(000,000,000,255));
           	g2.fill(mid);
           	RoundRectangle2D bott = new RoundRectangle2D.Float( (float)((start_x+40)*scale), (float)((start_y+65)*scale), (float)(80*scale),(float)(10*scale), (float)(5*scale),(float)(5*scale));
           	g2.setPaint(new Color(000,000,000,255));
           	g2.fill(bott);
           	RoundRectangle2D side = new RoundRectangle2D.Float( (float)((start_x+117)*scale), (float)((start_y+5)*scale), (float)(10*scale),(float)(70*scale), (float)(5*scale),(float)(5*scale));
           	g2.setPaint(new Color(000,000,000,255));
           	g2.fill(side);
           	
           	// Two dark backings, each 65 by 22, each hold a pair of 15-unit bolts at start_x+50
           	// and start_x+90. The upper pair sits at y 45 and the lower pair at y 72.
           	RoundRectangle2D backAB = new RoundRectangle2D.Float((float)((start_x+45)*scale), (float)((start_y+15)*scale), (float)(65*scale),(float)(22*scale), (float)(5*scale),(float)(5*scale));
	    	g2.setPaint(new Color(50,50,50,255));
	    	g2.fill(backAB);
	    	g2.setPaint(new Color(85,000,000,255));
	    	g2.draw(backAB);
           	
	    	RoundRectangle2D backCD = new RoundRectangle2D.Float((float)((start_x+45)*scale), (float)((start_y+42)*scale), (float)(65*scale),(float)(22*scale), (float)(5*scale),(float)(5*scale));
	    	g2.setPaint(new Color(50,50,50,255));
	    	g2.fill(backCD);
	    	g2.setPaint(new Color(85,000,000,255));
	    	g2.draw(backCD);
	    	
	    	Ellipse2D.Double cn_boltA = new Ellipse2D.Double( (int)((start_x+50)*scale), (int)((start_y+20)*scale), 15*scale, 15*scale);
    		g2.setPaint(new Color(200,200,200,255)); 
    		g2.fill(cn_boltA); 
    		g2.setPaint(new Color(255,255,255,255)); 
    		g2.draw(cn_boltA);
    		Ellipse2D.Double cn_boltB = new Ellipse2D.Double( (int)((start_x+90)*scale), (int)((start_y+20)*scale), 15*scale, 15*scale);
    		g2.setPaint(new Color(200,200,200,255)); 
    		g2.fill(cn_boltB); 
    		g2.setPaint(new Color(255,255,255,255)); 
    		g2.draw(cn_boltB);
    		Ellipse2D.Double cn_boltC = new Ellipse2D.Double( (int)((start_x+50)*scale), (int)((start_y+47)*scale), 15*scale, 15*scale);
    		g2.setPaint(new Color(200,200,200,255)); 
    		g2.fill(cn_boltC); 
    		g2.setPaint(new Color(255,255,255,255)); 
    		g2.draw(cn_boltC);
    		Ellipse2D.Double cn_boltD = new Ellipse2D.Double( (int)((start_x+90)*scale), (int)((start_y+47)*scale), 15*scale, 15*scale);
    		g2.setPaint(new Color(200,200,200,255)); 
    		g2.fill(cn_boltD); 
    		g2.setPaint(new Color(255,255,255,255)); 
    		g2.draw(cn_boltD);
    		
    		//input module
    		start_x += 150;
    		start_y += 5;
    		// After the shift, the input module starts at (380, 30). Its 40 by 70 plate ends at x
    		// 420, inside the 508-unit redundant width.
    		drawFillPlate(g2,start_x, start_y, 40, 70,false);
    		RoundRectangle2D top1 = new RoundRectangle2D.Float( (float)((start_x+2)*scale), (float)((start_y+2)*scale), (float)(36*scale),(float)(66*scale), (float)(5*scale),(float)(5*scale));
           	g2.setPaint(new Color(50,50,50,255));
           	g2.fill(top1);

            // Three 20-high slots at offsets 4, 26 and 48; the middle one is dark red with a round
            // knob over it.
            RoundRectangle2D l = new RoundRectangle2D.Float( (float)((start_x+4)*scale), (float)((start_y+4)*scale), (float)(34*scale),(float)(20*scale), (float)(5*scale),(float)(5*scale));
           	g2.setPaint(new Color(000,000,000,255));
           	g2.fill(l);
           	RoundRectangle2D c = new RoundRectangle2D.Float( (float)((start_x+4)*scale), (float)((start_y+26)*scale), (float)(34*scale),(float)(20*scale), (float)(5*scale),(float)(5*scale));
           	g2.setPaint(new Color(112,000,000,255));
           	g2.fill(c);
           	RoundRectangle2D r = new RoundRectangle2D.Float( (float)((start_x+4)*scale), (float)((start_y+48)*scale), (float)(34*scale),(float)(20*scale), (float)(5*scale),(float)(5*scale));
           	g2.setPaint(new Color(000,000,000,255));
           	g2.fill(r);

            Ellipse2D.Double cn_boltD1 = new Ellipse2D.Double( (int)((start_x+14)*scale), (int)((start_y+29)*scale), 15*scale, 15*scale);
    		g2.setPaint(new Color(000,000,000,255)); 
    		g2.fill(cn_boltD1); 
    		g2.setPaint(new Color(55,000,000,255)); 
    		g2.draw(cn_boltD1);
           	
           	Ellipse2D.Double D = new Ellipse2D.Double((int)((start_x+17)*scale), (int)((start_y+32)*scale), 8*scale, 8*scale);  
            g2.setPaint(new Color(100,000,000,255)); 
            g2.fill(D); 
            g2.setPaint(new Color(125,000,000,255)); 
            g2.draw(D);
    		
    		//INPUT BA MAX
    		g2.setPaint(new Color(000,000,000,255));
    	        // INPUT and BA MAX go above the module at baselines 15 and 25. BATT OK and BATT
    	        // ALARM go to its right, between start_x+50 and start_x+59.
    	        layout = new TextLayout("INPUT", base_font, g2.getFontRenderContext());
    		layout.draw(g2, (int)((start_x+8)*scale), (int)((start_y-15)*scale));
    		layout = new TextLayout("BA MAX", base_font, g2.getFontRenderContext());
    		layout.draw(g2, (int)((start_x+3)*scale), (int)((start_y-5)*scale)); 
    		
    		//BATT OK
    		g2.setPaint(new Color(000,000,000,255));
            layout = new TextLayout("BATT", base_font, g2.getFontRenderContext());
    		layout.draw(g2, (int)((start_x+55)*scale), (int)((start_y+10)*scale));	
    		layout = new TextLayout("OK", base_font, g2.getFontRenderContext());
    		layout.draw(g2, (int)((start_x+59)*scale), (int)((start_y+20)*scale));
    		
    		//BATT ALARM
    		g2.setPaint(new Color(000,000,000,255));
           	layout = new TextLayout("BATT", base_font, g2.getFontRenderContext());
    		layout.draw(g2, (int)((start_x+55)*scale), (int)((start_y+50)*scale));	
    		layout = new TextLayout("ALARM", base_font, g2.getFontRenderContext());
    		layout.draw(g2, (int)((start_x+50)*scale), (int)((start_y+60)*scale));
    		
    		//POWER Indication
    		if (power_supply.isInService()) {
    			// The 12-unit LEDs sit at start_x+60 (440): the green one at y 16, above the BATT
    			// OK label, and the lower one at y 56, above BATT ALARM.
    			Ellipse2D.Double green_led = new Ellipse2D.Double( (int)((start_x+60)*scale), (int)((start_y-14)*scale), 12*scale, 12*scale);
    			g2.setPaint(new Color(000,255,000,255)); 
    			g2.fill(green_led); 
    			
    			//Black LED off
    			Ellipse2D.Double black_led = new Ellipse2D.Double( (int)((start_x+60)*scale), (int)((start_y+26)*scale), 12*scale, 12*scale);
    			g2.setPaint(new Color(000,000,000,255)); 
    			g2.fill(black_led);
    		} else {
    			//LED Green off
    			Ellipse2D.Double green_led = new Ellipse2D.Double((int)((start_x+60)*scale), (int)((start_y-14)*scale), 12*scale, 12*scale);
    			g2.setPaint(new Color(000,000,000,255)); 
    			g2.fill(green_led);
    			// LED Amber ON (Service Required)
    			Ellipse2D.Double black_led = new Ellipse2D.Double((int)((start_x+60)*scale), (int)((start_y+26)*scale), 12*scale, 12*scale);
    			g2.setPaint(new Color(245,206,49)); 
    			g2.fill(black_led);
    			
    			// The red X goes at start_x-95 = 285 with baseline 95, so it covers the terminal
    			// block.
    			TextLayout layout1 = new TextLayout("X", x_font, g2.getFontRenderContext());
    			g2.setPaint(new Color(200,0,0,255));
    			layout1.draw(g2, (int)((start_x-95)*scale), (int)((start_y+65)*scale));
    		}   	
		} 
    	
	}

    /**
     * Fixed AC supplies get no background plate or panels. The routine draws a strap clip at (70,
     * 45), the plug at (190, 25) spanning 190..310, and a 90 by 50 light plate at (875, 48). That
     * plate is next to logical (900, 55), where populateMembers places the EthernetPort child.
     */
    private void DrawFixedAC(Graphics2D g2) {
    	 drawStrapClip(g2, 70, 45);
    	 drawPowerSwitchPlug2(g2, 190,25);
    	 
    	 // Out of service adds a red X at (212, 95), over the plug; this type has no LEDs.
    	 if(!power_supply.isInService()) {
    		 TextLayout layout = new TextLayout("X", x_font, g2.getFontRenderContext());
 			 g2.setPaint(new Color(200, 0, 0, 255));
 			 layout.draw(g2, (int)(212*scale), (int)(95*scale));
    	 }
    	 
    	 drawFillPlate(g2, 875,48,90,50,false);
	}
    
    /**
     * Takes logical coordinates and scales them itself. It fills a black copy offset by 2 as a
     * shadow, then a light grey gradient plate with a black outline and 5-unit corner arcs. With
     * decorate true, it also overlays 10-unit bands at the top (from 2 units above y) and bottom,
     * edged in light grey.
     */
    private void drawFillPlate(Graphics2D g2, double x, double y, double w, double h, boolean decorate) {
    	RoundRectangle2D shadow = new RoundRectangle2D.Float((float)(( 2 + x)*scale), (float)((2+y)*scale), (float)(w*scale),(float)(h*scale), (float)(5*scale),(float)(5*scale));
		g2.setPaint(new Color(000,000,000,255)); //shadow
     	g2.fill(shadow);
    	RoundRectangle2D r3 = new RoundRectangle2D.Float( (float)(x*scale), (float)(y*scale), (float)(w*scale),(float)(h*scale), (float)(5*scale),(float)(5*scale));
		Paint p = new RadialGradientPaint(new Point2D.Double(0,0), getWidth()/1.4f,new Point2D.Double(0,0),
        		new float[] {0.0f,0.5f, 1.0f},
        		new Color[] { new Color(250,250,250,255), new Color(220,220,220,255), new Color(240,240,240,255)},
        		MultipleGradientPaint.CycleMethod.REFLECT);
        g2.setPaint(p);
        g2.fill(r3);
		g2.setPaint(new Color(000,000,000,255)); 
		g2.draw(r3);
		
		if(decorate) {
			//re-draw lines at top and bottom
    		RoundRectangle2D r4 = new RoundRectangle2D.Float( (float)(x*scale), (float)((y-2)*scale), (float)(w*scale),(float)(10*scale), (float)(0*scale),(float)(0*scale));
    		Paint p2 = new RadialGradientPaint(new Point2D.Double(0,0), getWidth()/1.4f,new Point2D.Double(0,0),
            		new float[] {0.0f,0.5f, 1.0f},
            		new Color[] { new Color(240,240,240,255), new Color(200,200,200,255), new Color(210,210,210,255)},
            		MultipleGradientPaint.CycleMethod.REFLECT);
            g2.setPaint(p2);
            g2.fill(r4);

            RoundRectangle2D r5 = new RoundRectangle2D.Float( (float)(x*scale), (float)((y+h-10)*scale), (float)(w*scale),(float)(10*scale), (float)(0*scale),(float)(0*scale));
            g2.fill(r5);
             
            g2.setPaint(Color.LIGHT_GRAY);//line
            g2.draw(r4);//line
            g2.draw(r5);//line
		}
    }
    
    /**
     * Builds a 120 by 90 outline with x at its left edge and base_y at its top. With integer
     * division, third is 30, hhalf 45 and twothird 90. The top edge runs from x+30 to x+90, the
     * sides point out between y offsets 42 and 48, and the outline narrows again at the bottom.
     */
    private void drawPowerSwitchPlug2(Graphics2D g2, int x, int base_y) {
    	int mwidth = 120;
    	int mheight = 90;
    	int third = mwidth/4;
    	int hhalf = mheight/2;
    	int twothird = mwidth - third;
    	
    	int cx = x;
    	
    	//outline
    	GeneralPath background = new GeneralPath();
    	background.moveTo((cx+third)*scale, base_y*scale);
    	background.lineTo((cx+twothird)*scale, base_y*scale);
    	background.lineTo((cx+mwidth)*scale, (base_y + hhalf - 3)*scale);
    	background.lineTo((cx+mwidth)*scale, (base_y + hhalf + 3)*scale);
    	background.lineTo((cx+twothird)*scale, (base_y + mheight)*scale);
    	background.lineTo((cx+third)*scale, (base_y + mheight)*scale);
    	background.lineTo(cx*scale, (base_y + hhalf + 3)*scale);
    	background.lineTo(cx*scale, (base_y + hhalf - 3)*scale);
    	background.closePath();
    	
    	g2.setPaint(new Color(0,0,0,255));
    	g2.fill(background);
    	
    	//recess outline
    	RoundRectangle2D r5 =  new RoundRectangle2D.Double((cx + third - 2)*scale, (base_y+ 3)*scale, (mwidth/2 + 4)*scale, (mheight - 6)*scale, 5*scale, 5*scale);
    	// A dark recess 64 by 84 starts 2 units left of x+30, with a black slot 56 by 26 near its
    	// top.
    	g2.setPaint(new Color(50,50,50,255));
    	g2.fill(r5);
    	//recess
    	RoundRectangle2D r6 = new RoundRectangle2D.Double((cx + third + 2)*scale, (base_y + 8)*scale, (mwidth/2 - 4)*scale, (third - 4)*scale, 0*scale,0*scale);
    	g2.setPaint(new Color(0,0,0,255));
    	g2.fill(r6);
    	
    	//plug in part
    	GeneralPath plugin = new GeneralPath();
    	// The plug face runs at full width x+30..x+90 from y offset 40 (third+10) down to 75
    	// (twothird-15), then tapers 15 units on each side to y offset 85.
    	plugin.moveTo((cx+third)*scale, (base_y + (third + 10))*scale);
    	plugin.lineTo((cx+twothird)*scale, (base_y + (third + 10))*scale);
    	
    	plugin.lineTo((cx+twothird)*scale, (base_y + (twothird -15))*scale);
    	plugin.lineTo((cx+twothird-15)*scale, (base_y + mheight - 5)*scale);
    	
    	plugin.lineTo((cx+third+15)*scale, (base_y + mheight - 5)*scale);
    	plugin.lineTo((cx+third)*scale, (base_y + (twothird -15))*scale);
    	plugin.closePath();
    	
    	g2.setPaint(new Color(0,0,0,255));
    	g2.fill(plugin);
    	
    	//prongs
    	RoundRectangle2D r7 =  new RoundRectangle2D.Double((cx + third + 8)*scale, (base_y + mheight/2 + 8)*scale, 5*scale, 15*scale, 0*scale, 0*scale);
    	// Three light prongs, each 5 by 15: two at y offset 53 at x+38 and x+78, and one lower at
    	// x+58, y offset 64.
    	g2.setPaint(new Color(200,200,200,255));
    	g2.fill(r7);
    	
    	RoundRectangle2D r8 =  new RoundRectangle2D.Double((cx + twothird - 12)*scale, (base_y + mheight/2 + 8)*scale, 5*scale, 15*scale, 0*scale, 0*scale);
    	g2.setPaint(new Color(200,200,200,255));
    	g2.fill(r8);
    	
    	RoundRectangle2D r9 =  new RoundRectangle2D.Double((cx + mwidth/2 - 2)*scale, (base_y + mheight*2/3 + 4)*scale, 5*scale, 15*scale, 0*scale, 0*scale);
    	g2.setPaint(new Color(200,200,200,255));
    	g2.fill(r9);
    	
    }
    
    /**
     * Draws a 7-unit dot in color c over a black dot shifted 1 unit down and right.
     */
    private void drawIndicator(Graphics2D g2, Color c, int x, int y) {
    	//edge shadow
    	Ellipse2D.Double r8 = new Ellipse2D.Double((x+1)*scale, (y+1)*scale, 7*scale, 7*scale);
    	g2.setPaint(new Color(0,0,0,255));
    	g2.fill(r8);
    	
    	//indicator
    	Ellipse2D.Double r9 = new Ellipse2D.Double(x*scale,y*scale,7*scale,7*scale);
    	g2.setPaint(c);
    	g2.fill(r9);
    }
    
    /**
     * Draws a 15-unit grey disk over a black one shifted by 1, then a cross of two lines through
     * (x+8, y+8). The line end points are cast to int after scaling.
     */
    private void drawBolt(Graphics2D g2, int x, int y) {
    	//bolt shadow
    	Ellipse2D.Double r8 = new Ellipse2D.Double((x+1)*scale, (y+1)*scale, 15*scale, 15*scale);
    	g2.setPaint(new Color(0,0,0,255));
    	g2.fill(r8);
    	
    	//bolt
    	Ellipse2D.Double r9 = new Ellipse2D.Double(x*scale,y*scale,15*scale,15*scale);
    	g2.setPaint(new Color(200,200,200,255));
    	g2.fill(r9);
    	
    	//bolt detail -- screw slit
    	g2.setPaint(new Color(0,0,0,255));
    	g2.drawLine((int)((x+8)*scale),(int)((y+4)*scale),(int)((x+8)*scale),(int)((y+13)*scale));
    	g2.drawLine((int)((x+4)*scale),(int)((y+8)*scale),(int)((x+13)*scale),(int)((y+8)*scale));
    }

    /**
     * Centers a 300 by 80 rounded rectangle horizontally on c, so its left edge is at c-150 and
     * its top at y+2.
     */
    private void drawWarningLabel(Graphics2D g2, int c, int y) {
    	Dimension ddim = new Dimension(300,80);
    	RoundRectangle2D r0 = new RoundRectangle2D.Double( (c-ddim.width/2)*scale, (y+2)*scale, ddim.width*scale,ddim.height*scale,15*scale,15*scale);
    	g2.setPaint(new Color(230,230,230,000));
    	g2.fill(r0);
    	
    }
    /**
     * Centers text on c. The width is measured with online_font through an anonymous FontMetrics,
     * and half of it is subtracted from c*scale; e.g. c 100 at scale 1 with a 20-pixel string
     * starts at x 90. y is the baseline.
     */
    private void drawLabel(Graphics2D g2, Color color, int c, int y, String text) {
    	FontMetrics metrics = new FontMetrics(online_font) {};
		Rectangle2D bounds = metrics.getStringBounds(text, g2);
		float x = (float)(c*scale - bounds.getWidth()/2);
		
		//text
		g2.setPaint(color);
		TextLayout layout = new TextLayout(text, online_font, g2.getFontRenderContext());
		layout.draw(g2, x, (float)(y*scale));
    }
    
    /**
     * Draws a 90 by 70 socket: a black shadow offset by 2, a dark frame, a black face inset by 5,
     * and three grey 16 by 5 slots. One slot sits at (x+37, y+23); the other two are at x+22 and
     * x+52 on y+41, all by integer division.
     */
    private void drawPowerSocket(Graphics2D g2, int x, int y) {
    	//power socket outline
    	Dimension ddim = new Dimension(90,70);
    	RoundRectangle2D r0 = new RoundRectangle2D.Double( (x+2)*scale, (y+2)*scale, ddim.width*scale,ddim.height*scale,15*scale,15*scale);
    	g2.setPaint(new Color(0,0,0,255));
    	g2.fill(r0);
    	
    	RoundRectangle2D r1 = new RoundRectangle2D.Double(x*scale,y*scale,ddim.width*scale,ddim.height*scale, 15*scale,15*scale);
    	g2.setPaint(new Color(50,50,50,255));
    	g2.fill(r1);
    	
    	//power socket
    	RoundRectangle2D r2 = new RoundRectangle2D.Double( (x+5)*scale,(y+5)*scale,(ddim.width - 10)*scale,(ddim.height - 10 ) *scale,15*scale,15*scale);
    	g2.setPaint(new Color(0,0,0,255));
    	g2.fill(r2);
    	
    	//power prongs
    	RoundRectangle2D r3 = new RoundRectangle2D.Double((x + ddim.width/2 - 8)*scale, (y + ddim.height/3 )*scale, 16*scale, 5*scale,3*scale,3*scale);
    	g2.setPaint(new Color(128,128,128,255));
    	g2.fill(r3);
    	RoundRectangle2D r4 = new RoundRectangle2D.Double((x + ddim.width/3 - 8)*scale, (y +ddim.height*2/3 - 5)*scale,16*scale, 5*scale,3*scale,3*scale);
    	g2.setPaint(new Color(128,128,128,255));
    	g2.fill(r4);
    	RoundRectangle2D r5 = new RoundRectangle2D.Double((x + ddim.width*2/3 - 8)*scale, (y + ddim.height*2/3 - 5)*scale, 16*scale, 5*scale,3*scale,3*scale);
    	g2.setPaint(new Color(128,128,128,255));
    	g2.fill(r5);
    }
    
    //fixed AC
    private void drawStrapClip(Graphics2D g2, int x, int y) {
    	//strap-clip
    	Dimension ddim = new Dimension(90,70);
    	// Draws a 90 by 70 clip over a grey shadow offset by 2, with a two-stop gradient face
    	// lightened and darkened by 5. Two 10-high straps sit on top: one at y and one at y+58,
    	// each over its own grey shadow.
    	RoundRectangle2D r0 = new RoundRectangle2D.Double( (x+2)*scale, (y+2)*scale, ddim.width*scale,ddim.height*scale,15*scale,15*scale);
    	g2.setPaint(new Color(128,128,128,255)); //gray shadow
    	g2.fill(r0);
    	
    	RoundRectangle2D r1 = new RoundRectangle2D.Double(x*scale,y*scale,ddim.width*scale,ddim.height*scale, 15*scale,15*scale);
    	
    	Paint p = new RadialGradientPaint(new Point2D.Double(ddim.width*scale/2,ddim.height*scale/2), (float)(ddim.width*scale/1.4f),
    			new Point2D.Double(ddim.width*scale/3,ddim.height*scale/3),
		 		new float[] {0.0f,0.5f},
		 		new Color[] { ColorClass.brighten( new Color(210,210,210,255),5), ColorClass.brighten( new Color(210,210,210,255),-5) },
		 		MultipleGradientPaint.CycleMethod.REFLECT);

    	g2.setPaint(p);
    	g2.fill(r1);
    	
    	//strap top left
    	RoundRectangle2D r2 =  new RoundRectangle2D.Double((x +2)*scale,(y+2)*scale,ddim.width*scale,10*scale,5*scale,5*scale);
    	g2.setPaint(new Color(128,128,128,255)); //gray shadow
    	g2.fill(r2);	
    	RoundRectangle2D r3 =  new RoundRectangle2D.Double(x*scale, y*scale, ddim.width*scale, 10*scale, 5*scale, 5*scale);
    	
    	g2.setPaint(new Color(200,200,200,255));
    	g2.fill(r3);
    	
    	//strap bot right
    	RoundRectangle2D r4 = new RoundRectangle2D.Double((x+2)*scale,(y+ddim.height-10)*scale,ddim.width*scale,10*scale,5*scale, 5*scale);
    	g2.setPaint(new Color(128,128,128,255));
    	g2.fill(r4);
    	
    	RoundRectangle2D r5 = new RoundRectangle2D.Double(x*scale, (y+ddim.height-12)*scale, ddim.width*scale, 10*scale, 5*scale, 5*scale);
    	g2.setPaint(new Color(200,200,200,255));
    	g2.fill(r5);
    }
    
    
    /**
     * Centers a 40 by 30 jack on x, so cx = x-20 and the top is at base_y. A 44 by 34 light frame
     * and a light face go first. Then comes the black opening, whose bottom edge steps in by 4 and
     * 8 units and down by 2 and 3 units, and a grey outline goes last.
     */
    private void drawEthernetPort(Graphics2D g2, int x, int base_y) {
    	int mwidth = 40;
    	int mheight = 30;
    	
    	int cx = x - mwidth/2;
    	
    	//snout outline
    	RoundRectangle2D r5 = new RoundRectangle2D.Double((cx-2)*scale, (base_y-2)*scale, (mwidth + 4)*scale, (mheight + 4)*scale, 0*scale,0*scale);
    	g2.setPaint(new Color(200,200,200,255));
    	g2.fill(r5);
  
    	//snout
    	RoundRectangle2D r7 = new RoundRectangle2D.Double(cx*scale,base_y*scale,mwidth*scale, mheight*scale, 0*scale,0*scale);
    	g2.setPaint(new Color(200,200,200,255));
    	g2.fill(r7);
    	
    	//ethernet plug in part
    	GeneralPath plugin = new GeneralPath();
    	plugin.moveTo(cx*scale, base_y*scale);
    	plugin.lineTo((cx+mwidth)*scale, base_y*scale);
    	
    	plugin.lineTo((cx+mwidth)*scale, (base_y + mheight - 5)*scale);
    	plugin.lineTo((cx+mwidth-4)*scale, (base_y + mheight - 5)*scale);
    	plugin.lineTo((cx+mwidth-4)*scale, (base_y + mheight - 3)*scale);
    	plugin.lineTo((cx+mwidth-8)*scale, (base_y + mheight - 3)*scale);
    	plugin.lineTo((cx+mwidth-8)*scale, (base_y + mheight)*scale);
    	plugin.lineTo((cx+8)*scale, (base_y + mheight)*scale);
    	plugin.lineTo((cx+8)*scale, (base_y + mheight - 3)*scale);
    	plugin.lineTo((cx+4)*scale, (base_y + mheight - 3)*scale);
    	plugin.lineTo((cx+4)*scale, (base_y + mheight - 5)*scale);
    	plugin.lineTo(cx*scale, (base_y + mheight - 5)*scale);
    	
    	plugin.closePath();
    	
    	g2.setPaint(new Color(0,0,0,255));
    	g2.fill(plugin);
    	
    	g2.setPaint(new Color(160,160,160,255));
    	g2.draw(r7);
    }
    

    /* event listeners */
	@Override
	public void mouseClicked(MouseEvent e) {
		// Bit 4 of the old modifier mask is InputEvent.BUTTON3_MASK, the same value as META_MASK,
		// so the first branch handles right-clicks. If this bay is not yet selected, the chassis
		// clears its selection first, then the bay is marked selected. Any other click clears the
		// chassis selection: a double click selects, and a single click toggles the state.
		unselectAll();
		
		// modifier mask 4
		if( (e.getModifiers() & 4) == 4 ) {
        	//if we're not already selected, unselect all then select this one
        	if (!selected) {
        		((ChassisRenderer) getParent()).unselectAll();
        	}
        	
        	selected = true; 
        	
        	repaint();
        }
		else {
			((ChassisRenderer) getParent()).unselectAll();
			//if double-click, just select
			if(e.getClickCount() == 2) {
				selected = true;
			}
			else { 
				//if it's just a single click then toggle selection
				selected = !selected;
	        	repaint();
			}
		}
		// Marks the event consumed for any later listener that checks isConsumed.
		e.consume();	
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * Each entry and exit flips highlight and requests a repaint.
	 */
	@Override
	public void mouseEntered(MouseEvent e) {
		highlight = true;
		repaint();
		e.consume();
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
	 * Acts only while the GlobalVar.ctrl_down flag is set, and only on the typed char 'A';
	 * keyPressed handles the same shortcut by key code. Key events reach this listener only while
	 * the component has keyboard focus.
	 */
	@Override
	public void keyTyped(KeyEvent e) {
		if(GlobalVar.ctrl_down){
			switch(e.getKeyChar() ) {
				case 'A':
					selectAll();
					break;
				default:
					break;
			}
		}
		
	}
	@Override
	public void keyPressed(KeyEvent e) {
		// The GlobalVar.ctrl_down and alt_down flags, not the event's own modifiers, decide which
		// branch runs. Ctrl takes precedence over Alt, and the Alt branch has no actions.
		if(GlobalVar.ctrl_down) {
			switch(e.getKeyCode() ) {
				case KeyEvent.VK_A:
					selectAll();
					break;
				default:
					break;
			}
		}
		else if( GlobalVar.alt_down ) {
			switch(e.getKeyCode() ) {
				default:
					break;
			}
		}
		else {
			//regular keys. keypad keys, etc
			ArrayList<Port> selected_members = getSelected();
			// For plain keys, the selected child ports are gathered first and the key code decides
			// what happens next.
			switch(e.getKeyCode() ){
				case KeyEvent.VK_DELETE:
					if(selected_members.size() > 0) {
					}
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

}
