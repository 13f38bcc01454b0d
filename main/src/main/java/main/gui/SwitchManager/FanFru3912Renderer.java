/*
 * Draws a Swing panel for a fan unit inside a chassis view, sized and positioned by a zoom factor.
 * It paints a shaded rounded plate with top and bottom strips. When the fan is present it adds two
 * labelled status dots: green and black when in service, or black and yellow plus a large red X
 * otherwise. Scale is the shared state: the constructor, setScale and adjustScale set it and
 * rebuild the fonts, adjustScale also resizes and moves the component from its unscaled size and
 * location, and paintComponent multiplies coordinates by it. Mouse clicks set the selected flag
 * and entering or leaving sets the highlight flag, and these flags only change the plate outline
 * colour.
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
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;

import main.global.GlobalVar;
import main.gui.Common.ColorClass;

import project.api.data.BaseObject;
import project.api.data.Chassis;
import project.api.data.Fan;
import project.api.data.Pim;
import project.api.data.Port;

public class FanFru3912Renderer extends BaseComponent implements MouseListener, MouseMotionListener, KeyListener{
	
	/**
	 * The fan whose presence and service state drive painting; getSource returns it.
	 */
	private Fan fan_fru = null;

	
	/**
	 * Fonts at their base point sizes; scale() replaces each with its size times the current
	 * scale, so at scale 0.5 x_font becomes 36 point.
	 */
	Font x_font = new Font("Sans", Font.BOLD, 72);
	Font h2 = new Font("Sans", Font.BOLD,  16);
	Font heading_font = new Font("Sans", Font.BOLD, 12);
	Font online_font = new Font("Sans", Font.BOLD, 8);
	Font base_font = new Font("Sans", Font.BOLD, 10);

	
	/**
	 * Outline colours set by setColors from the colour of a new Pim; only the brightened and
	 * saturated variants are drawn.
	 */
	private Color base;
	private Color base_selected;
    private Color base_highlight;
	Color selected_color = new Color(255,128,0,200);

	/**
	 * These two flags pick the plate outline in drawFillPlate: selected wins over highlight, and
	 * with neither the outline is black.
	 */
	private boolean selected = false;
	private boolean highlight = false;

	/**
	 * Scale must be set before setLocation and getMySize, since both multiply by it; p is the
	 * unscaled position kept in location. adjustScale(0) then rebuilds the fonts and repaints, but
	 * only if newScale lies above 0.15 and at most 2.0.
	 */
	FanFru3912Renderer(Fan fru, Point p, double newScale){
		super(fru);
		
		fan_fru = fru;
		scale = newScale;
		size.width = 250;
		size.height = 870;
		location.x = p.x; 
		location.y = p.y;
		
		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(this);
		
		populateMembers();
		setLocation((int)(location.x * scale), (int)(location.y * scale));
		setSize(getMySize());
		
		setColors();
		adjustScale(0);
	}
	
	private void setColors(){
		base = new Pim().getColor();
        base_highlight = ColorClass.brighten(base,20);
        base_selected = ColorClass.saturate(base,20);
	}
	
	/**
	 * Sets the scale without the range check, rebuilds the fonts, then removes all child
	 * components; unlike adjustScale it neither resizes, moves nor repaints.
	 */
	public void setScale(double newScale){
		scale = newScale;
		scale();
		populateMembers();
	}
	
	/**
	 * Accepts the step only if the new scale stays above 0.15 and at most 2.0; for example, with a
	 * step of 0.05, amount -2 from scale 0.2 would give 0.1 and the call does nothing.
	 */
	public void adjustScale(int amount){
		if(((scale + ((double)amount * minor)) > 0.15) && ((scale + ((double)amount * minor)) <= 2.0)){
			scale = scale + ((double)amount * minor);
			
			// Size and location are recomputed from the unscaled size and location, so repeated
			// zooming doesn't accumulate rounding.
			setSize(getMySize());
			scale();
			setLocation((int)(location.x * scale), (int)(location.y * scale));
	
			repaint();
		}
	}
	

	/**
	 * The casts truncate, so at scale 0.3 online_font gets 8 * 0.3 = 2.4, which becomes 2 point.
	 */
	private void scale(){

		x_font = new Font("Sans", Font.BOLD, (int)(72 * scale));
		h2 = new Font("Sans", Font.BOLD, (int)(16 * scale));
		heading_font = new Font("Sans", Font.BOLD, (int)(12 * scale));
		online_font = new Font("Sans", Font.BOLD, (int)(8 * scale));
		base_font = new Font("Sans", Font.BOLD, (int)(10 * scale));
		
	}
	
	private void populateMembers(){
		removeAll();
		
	
	}
	
	@SuppressWarnings("unused")
	public boolean Revise(BaseObject obj){
	
		repaint();
		
		return false;
	}
	
	/**
	 * Adds 6 pixels to the scaled width; at scale 0.5 this gives 131 by 435.
	 */
	public Dimension getMySize(){
		return new Dimension((int)(size.width * scale) + 6, (int)(size.height * scale));
	}
	

	public Point getMyLocation(){
		return this.getLocation();
	}
	
	/**
	 * With location (100, 50) and size 131 by 435, the integer halves give (165, 267).
	 */
	public Point getMyCenter(){
		return new Point(this.getMyLocation().x + (this.getMySize().width / 2), this.getMyLocation().y + (this.getMySize().height / 2));
	}
	
	public boolean isSelected(){
		return this.selected;
	}
	
	/**
	 * Only stores the flag; the caller must repaint for the outline to change.
	 */
	public void setSelected(Boolean value){
		this.selected = value;
	}
	
	/**
	 * Repaints only; it leaves the selected flag unchanged.
	 */
	public void unselectAll(){

		repaint();
	}
	
	public void selectAll(){

		repaint();
	}

	@Override
	public Fan getSource(){
		return fan_fru;
	}
	
	/**
	 * Needs this component to sit directly inside a ChassisRenderer, or the cast throws.
	 */
	public Chassis getMyParent(){
		return ((ChassisRenderer)this.getParent()).getSource();
	}
	
	/**
	 * Collects the sources of direct PortRenderer children that report selected; other children
	 * are skipped, and the list is empty when none match.
	 */
	public ArrayList<Port> getSelected(){
		ArrayList<Port> members = new ArrayList<Port>();
		for(int i = 0; i < this.getComponentCount(); i++){
			Object comp = this.getComponent(i);
			if(comp instanceof PortRenderer){
				if(((PortRenderer)comp).isSelected())
					members.add(((PortRenderer)comp).getSource());
			}
		}
		
		return members;
	}

	

	
	@Override
	protected void paintComponent(Graphics g) {
		g.clipRect(g.getClipBounds().x, g.getClipBounds().y, g.getClipBounds().width, g.getClipBounds().height);
		super.paintComponent(g);
		TextLayout layout;
		Graphics2D g2 = (Graphics2D)g;
		
		
		
		// Unscaled units are passed because drawFillPlate applies scale itself; the plate is 20
		// units narrower than the component.
		drawFillPlate(g2, 0, 0, size.width - 20, size.height, true);
		

		// When the fan is absent, only the plate is drawn.
		if(fan_fru.isPresent()){
			g2.setPaint(new Color(0,0,0,255));
			layout = new TextLayout("Fan Good", base_font, g2.getFontRenderContext());
			layout.draw(g2, (int)(40 * scale), (int)(60 * scale));
			
			g2.setPaint(new Color(0,0,0,255));
			layout = new TextLayout("Fan Alarm", base_font, g2.getFontRenderContext());
			layout.draw(g2, (int)(40 * scale), (int)(80 * scale));
			
			if(fan_fru.isInService()){
				
				// Dots sit at x 94 units, y 50 and 72, 10 units across; at scale 0.5 the upper dot
				// is at (47, 25) and 5 pixels wide.
				Ellipse2D.Double green_led = new Ellipse2D.Double((int)(94 * scale), (int)(50 * scale), (10 * scale), (10 * scale));
				g2.setPaint(new Color(0,255,0,255));
				g2.fill(green_led);
				
				Ellipse2D.Double black_led = new Ellipse2D.Double((int)(94 * scale), (int)(72 * scale), (10 * scale), (10 * scale));
				g2.setPaint(new Color(0,0,0,255));
				g2.fill(black_led);
			}else{
				Ellipse2D.Double black_led = new Ellipse2D.Double((int)(94 * scale), (int)(50 * scale), (10 * scale), (10 * scale));
				g2.setPaint(new Color(0,0,0,255));
				g2.fill(black_led);
				
				Ellipse2D.Double yellow_led = new Ellipse2D.Double((int)(94 * scale), (int)(72 * scale), (10 * scale), (10 * scale));
				g2.setPaint(new Color(245,206,49,255));
				g2.fill(yellow_led);
				
				// The X uses the scaled 72-point font with its baseline at (55, 93) units, so it
				// lies over both dots.
				layout = new TextLayout("X", x_font, g2.getFontRenderContext());
				g2.setPaint(new Color(200,0,0,255));
				layout.draw(g2, (int)(55 * scale), (int)(93 * scale));
			}
		}
		
		
	}
	
	/**
	 * The shadow is filled first, offset 2 units right and down, so the plate covers all of it but
	 * a lower-right edge. Corner arcs are 20 units, and the gradient is centred on the component's
	 * top-left with radius width / 1.4, so the shading follows the component's width rather than
	 * the plate's.
	 */
	private void drawFillPlate(Graphics2D g, double x, double y, double w, double h, boolean decorate){

 		// set shadow
		RoundRectangle2D shadow = new RoundRectangle2D.Float((float) ((2.0 + x) * scale), (float)((2.0 + y) * scale),
				(float) (w * scale), (float)(h * scale), (float)(20.0 * scale), (float)(20.0 * scale));
		g.setPaint(new Color(0,0,0,255));
		g.fill(shadow);
		
		RoundRectangle2D plate = new RoundRectangle2D.Float((float) (x * scale), (float)(y * scale),
				(float)(w * scale), (float)(h * scale), (float)(20.0 * scale), (float)(20.0 * scale));
		float[] radialstops = { 0.0f, 0.5f, 1.0f };
		Color[] radial_colors = { new Color(250,250,250,255), new Color(220,220,220,255), new Color(240,240,240,255) };

		@SuppressWarnings("deprecation")
		Paint plateGradient = new RadialGradientPaint(new Point2D.Double(0,0),  this.getWidth()/1.4f,  new Point2D.Double(0,0), radialstops, radial_colors, MultipleGradientPaint.CycleMethod.NO_CYCLE);

		g.setPaint(plateGradient);
		g.fill(plate);
	
		g.setPaint(selected ? base_selected : (highlight ? base_highlight : new Color(0,0,0,255)));
		g.draw(plate);
		
		// draw strips
		if(decorate){
			RoundRectangle2D topStrip = new RoundRectangle2D.Float((float)(x * scale), (float)(( y - 2.0) * scale), 
					 (float)(w * scale), (float)(10.0 * scale), (float)(0.0 * scale), (float)(0.0 * scale));
			float[] radialstopstrips = { 0.0f, 0.5f, 1.0f };
			Color[] radial_colors_strips = { new Color(240,240,240,255), new Color(200,200,200,255), new Color(210,210,210,255) };
			@SuppressWarnings("deprecation")
			Paint stripGradient = new RadialGradientPaint(new Point2D.Double(0,0),  this.getWidth()/1.4f,  new Point2D.Double(0,0f), radialstopstrips, radial_colors_strips, MultipleGradientPaint.CycleMethod.REFLECT);
			g.setPaint(stripGradient);
			g.fill(topStrip);
			
			RoundRectangle2D bottomStrip = new RoundRectangle2D.Float((float)(x * scale), (float)(( y + h - 10.0) * scale), 
					 (float)(w * scale), (float)(10.0 * scale), (float)(0.0 * scale), (float)(0.0 * scale));
			g.fill(bottomStrip);
			
			g.setPaint(Color.LIGHT_GRAY);
			g.draw(topStrip);
			g.draw(bottomStrip);
		}
		
	}
	
	

	/**
	 * Draws a 7-unit dot over a black copy shifted 1 unit right and down, which shows as a shadow.
	 */
	private void drawIndicator(Graphics2D g2, Color c, int x, int y){
		
		Ellipse2D.Double shadow = new Ellipse2D.Double((double)(x + 1) * scale, (double)(y+1) * scale, 7.0 * scale, 7.0 * scale);
		g2.setPaint(new Color(0,0,0,255));
		g2.fill(shadow);
		
		Ellipse2D.Double indicator = new Ellipse2D.Double((double)x * scale, (double)y * scale, 7.0 * scale, 7.0 * scale);
		g2.setPaint(c);
		g2.fill(indicator);
	}

	/**
	 * A 15-unit disc with a cross whose lines run from offset 4 to 13 through its centre at 8.
	 */
	private void drawBolt(Graphics2D g2, int x, int y){
		
		Ellipse2D.Double shadow = new Ellipse2D.Double((double)(x + 1) * scale, (double)(y+1) * scale, 15.0 * scale, 15.0 * scale);
		g2.setPaint(new Color(0,0,0,255));
		g2.fill(shadow);
		
		Ellipse2D.Double bolt = new Ellipse2D.Double((double)x * scale, (double)y * scale, 15.0 * scale, 15.0 * scale);
		g2.setPaint(new Color(200,200,200,255));
		g2.fill(bolt);
		
		g2.setPaint(new Color(0,0,0,255));
		g2.drawLine((int)((x+8) * scale), (int)((y+4) * scale),
				 (int)((x+8) * scale), (int)((y+13) * scale));
		g2.drawLine((int)((x+4) * scale), (int)((y+8) * scale),
				 (int)((x+13) * scale), (int)((y+8) * scale));
		
	}
	/**
	 * The width comes from the unscaled-to-scaled font's metrics, so at scale 1 with cx 50 and a
	 * text 30 wide, x is 35; y is the scaled baseline.
	 */
	private void drawLabel(Graphics2D g2, Color color, int cx, int y, String text){
		
		FontMetrics metrics = new FontMetrics(online_font){};
		Rectangle2D bounds = metrics.getStringBounds(text, g2);

		// centre the text horizontally on cx
		float x = (float)((double)cx * scale - bounds.getWidth() / 2);
		g2.setPaint(color);
		TextLayout layout;

		layout = new TextLayout(text, online_font, g2.getFontRenderContext());
		layout.draw(g2, x, (float)((double)y * scale));
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		this.unselectAll();
		// With modifier bit 4 set, the parent's selection is cleared only when this panel isn't
		// already selected, then it becomes selected, so repeated clicks keep it selected.
		if((e.getModifiers() & 4) == 4){
			if(!this.selected)
				((ChassisRenderer)this.getParent()).unselectAll();
			this.selected = true;
			
			repaint();
		}else{
			((ChassisRenderer)this.getParent()).unselectAll();
			// Without that bit, a double click always selects, while a single click toggles the
			// flag.
			if(e.getClickCount() == 2){
				this.selected = true;
			}else{
				this.selected = !this.selected;
				{
					
					repaint();
				}
			}
		}
		
		// Consumes the event so containing listeners that check it can skip it.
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
		// Turns on the highlight outline while the pointer is over the panel; mouseExited turns it
		// off.
		this.highlight = true;
		repaint();
		e.consume();
		
	}

	@Override
	public void mouseExited(MouseEvent e) {
		this.highlight = false;
		repaint();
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
		// Uses the shared ctrl_down flag instead of the event's modifiers, and only the uppercase
		// character 'A' matches.
		if(GlobalVar.ctrl_down){
			switch(e.getKeyChar()){
			case 'A':
				selectAll();
				break;
			}
		}
	}

	@Override
	public void keyPressed(KeyEvent e) {
	
		// Ctrl is checked before Alt, so with both flags set the Ctrl branch runs.
		if(GlobalVar.ctrl_down){
			switch(e.getKeyCode()){
			case KeyEvent.VK_A:
				selectAll();
				break;
			}
		}else if(GlobalVar.alt_down){
			switch(e.getKeyCode()){
			case KeyEvent.VK_0:
				
				break;
			}
		}else{
			// With neither flag set, the current port selection is gathered before the key code is
			// checked.
			ArrayList<Port> selected_members = getSelected();

			switch (e.getKeyCode()){
			case KeyEvent.VK_DELETE:

				if(selected_members.size() > 0){
						
				}
				break;
			}
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		
	}


	

}
