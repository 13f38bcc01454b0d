/*
 * Draws a fan module as a Swing component inside a chassis view: a rounded, shadowed plate and,
 * when the fan is present, "Fan Good" and "Fan Alarm" rows with LED dots that follow its
 * in-service state, plus a red X when it is not in service. A single scale factor multiplies every
 * drawing coordinate, the component size and location, and the font sizes, and adjustScale keeps
 * it within (0.15, 2]. Mouse clicks set or toggle selection after clearing selection across the
 * parent ChassisRenderer, and hovering sets a highlight; both only change the plate outline
 * colour. The casts to ChassisRenderer require that the parent be one.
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
import java.awt.event.InputEvent;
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

public class FanFru3903Renderer extends BaseComponent implements MouseListener, MouseMotionListener, KeyListener
{
	/**
	 * The fan being shown; its isPresent and isInService flags decide what paintComponent draws,
	 * and getSource returns it.
	 */
	private Fan			fan_fru		= null;
	
	// The fonts
	Font x_font = new Font("Sans", Font.BOLD, 72);
	/**
	 * These sizes are the point sizes at scale 1; scale() rebuilds all five fonts with each size
	 * multiplied by scale and truncated, so at scale 0.5 x_font becomes 36 and base_font 5.
	 */
	Font h2 = new Font("Sans", Font.BOLD, 16);
	Font heading_font = new Font("Sans", Font.BOLD, 12);
	Font online_font = new Font("Sans", Font.BOLD, 8);
	Font base_font = new Font("Sans", Font.BOLD, 10);
	
	// The colors
	private Color base, base_selected, base_highlight;
	
	Color selected_color = new Color(255,128,0,200);
	
	// Selection state
	private boolean selected = false;
	/**
	 * Set while the pointer is over the component; in the outline colour choice, selected takes
	 * priority over highlight.
	 */
	private boolean highlight = false;
	
	// The constructor
	FanFru3903Renderer(Fan fru, Point p, double s)
	{
		super(fru);
		fan_fru = fru;
		// scale must be set before setLocation and getMySize below, because both multiply by it.
		scale = s;
		size.width = 225;
		size.height = 375;
		location.x = p.x;
		location.y = p.y;
		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(this);
		populateMembers();
		setLocation((int)(location.x * scale), (int)(location.y * scale));
		setSize(getMySize());
		setColors();
		// A zero step keeps scale as it is but rescales the fonts, size and location and repaints;
		// this only happens if the given scale already lies within (0.15, 2].
		adjustScale(0);
	}
	
	private void setColors(){
		// The outline colours come from the colour of a new Pim, brightened by 20 for hover and
		// saturated by 20 for selection.
		base = new Pim().getColor();
		base_highlight = ColorClass.brighten(base, 20);
		base_selected = ColorClass.saturate(base, 20);
	}
	
	public void setScale(double sc){
		// Unlike adjustScale, there is no range check here, and only the fonts and children are
		// rebuilt.
		scale = sc;
		scale();
		populateMembers();
	}
	
	public void adjustScale(int amount){
		// The new scale is scale plus amount steps of minor and must be above 0.15 and at most 2;
		// for example, 1.95 plus a step of 0.1 gives 2.05, which is refused and leaves everything
		// unchanged.
		if (((scale + amount * minor) > .15) && ((scale + amount * minor) <= 2)) {
			scale += amount * minor;
			// location holds the unscaled position, so size and location are recomputed from the
			// new scale each time rather than adjusted.
			setSize(getMySize());
			scale();
			setLocation((int)(location.x * scale), (int)(location.y * scale));
			repaint();	
		}
	}
	
	private void scale(){
		x_font = new Font("Sans", Font.BOLD, (int)(72*scale));
		h2 = new Font("Sans", Font.BOLD, (int)(16*scale));
		heading_font = new Font("Sans", Font.BOLD, (int)(12*scale));	
		online_font = new Font("Sans", Font.BOLD, (int)(8*scale));	
		base_font = new Font("Sans", Font.BOLD, (int)(10*scale));
	}
	
	private void populateMembers(){		
		// Removes every child component, so getSelected finds no PortRenderer until children are
		// added again.
		removeAll();
	}	
	
	// Creation and modification ===========================================================================
	public boolean Revise(BaseObject obj)
	{
		// Ignores obj and always reports false after repainting.
		repaint();
		return(false);
	}	
	
	public Dimension getMySize(){
		// The 6 extra width pixels are not scaled; at scale 0.5 this gives 118 by 187.
		return new Dimension((int)(size.width * scale)+6, (int)(size.height * scale));
	}
	
	public Point getMyLocation(){
		return this.getLocation();
	}
	
	public Point getMyCenter(){
		// Built from getLocation, so the centre is in the parent's coordinates.
		return new Point((this.getMyLocation().x + (this.getMySize().width / 2)), (this.getMyLocation().y + (this.getMySize().height / 2)));
	}
	
	public boolean isSelected() {
		return selected;
	}	
	
	public void setSelected(Boolean s) {
		// A null Boolean throws NullPointerException when it is unboxed here.
		selected = s;
	}	
	
	public void unselectAll() {
		repaint();
	}
	
	public void selectAll() {			
		repaint();
	}	
	
	@Override
	public Fan getSource(){
		return fan_fru;
	}
	
	public Chassis getMyParent(){
		// Throws ClassCastException if the parent is not a ChassisRenderer.
		return ((ChassisRenderer)this.getParent()).getSource();		
	}
	
	public ArrayList<Port> getSelected(){
		ArrayList<Port> members = new ArrayList<Port>();
		
		// Only direct children that are selected PortRenderers are collected, in component order;
		// the list is empty if there are none.
		for( int i = 0; i < getComponentCount(); i++ ){
			Object comp = getComponent(i);
			if( (comp instanceof PortRenderer) && ((PortRenderer)comp).isSelected() ){
				members.add(((PortRenderer)comp).getSource());
			}
		}
		return members;
	}
	
	// Painting =================================================================
	@Override
	protected void paintComponent(Graphics g)
	{		
		g.clipRect(g.getClipBounds().x, g.getClipBounds().y, g.getClipBounds().width, g.getClipBounds().height);	
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D)g;		

		// The plate is 205 by 375 units at scale 1, which leaves room on the right for the 2-unit
		// shadow offset within the 225-unit width.
		drawFillPlate(g2, 0, 0, size.width - 20, size.height, true);			
		
		// When the fan is absent, only the plate is drawn.
		if( fan_fru.isPresent() ){
			
			// Fan Good
			g2.setPaint(new Color(0,0,0,255));
			TextLayout layout = new TextLayout("Fan Good", base_font, g2.getFontRenderContext());
			// Text positions are given in scale-1 units and converted to pixels by multiplying by
			// scale and truncating.
			layout.draw(g2, (int)(40*scale), (int)(60*scale));

			// Fan Alarm
			g2.setPaint(new Color(0,0,0,255));
			layout = new TextLayout("Fan Alarm", base_font, g2.getFontRenderContext());
			layout.draw(g2, (int)(40*scale), (int)(80*scale));
			
			// If okay
			if( fan_fru.isInService() ){
							
				// Drop green led
				Ellipse2D.Double green_led = new Ellipse2D.Double((int)(94*scale), (int) (50*scale), 10*scale, 10*scale);
				g2.setPaint( new Color(0,255,0,255));
				g2.fill(green_led);
			
				// Drop black led
				Ellipse2D.Double black_led = new Ellipse2D.Double((int)(94*scale), (int) (72*scale), 10*scale, 10*scale);
				g2.setPaint( new Color(0,0,0,255));
				g2.fill(black_led);
			} 
			
			// If Fan alarm
			else {
						
				// Drop black led
				Ellipse2D.Double black_led = new Ellipse2D.Double((int)(94*scale), (int) (50*scale), 10*scale, 10*scale);
				g2.setPaint( new Color(0,0,0,255));
				g2.fill(black_led);
			
				// Drop yellow led
				Ellipse2D.Double yellow_led = new Ellipse2D.Double((int)(94*scale), (int) (72*scale), 10*scale, 10*scale);
				g2.setPaint( new Color(245,206,49,255));
				g2.fill(yellow_led);
				
				// Show X
				layout = new TextLayout("X", x_font, g2.getFontRenderContext());
				g2.setPaint(new Color(200,0,0,255));		
				layout.draw(g2, (int)(55*scale), (int)(93*scale));
				
			}
			
		}		
	}	
	
	private void drawFillPlate(Graphics2D g, double x, double y, double w, double h, boolean decorate){
		// Shadow
		RoundRectangle2D shadow = new RoundRectangle2D.Float((float)((2+x) * scale), (float)((2+y) * scale), (float)(w * scale), (float)(h * scale), (float)(20.0 * scale), (float)(20.0 * scale));
		g.setPaint(new Color(0,0,0,255));
		g.fill(shadow);
		
		// Body with gradient fill and an outline showing selection and highlight
		RoundRectangle2D body = new RoundRectangle2D.Float((float)((x) * scale), (float)((y) * scale), (float)(w * scale), (float)(h * scale), (float)(20.0 * scale), (float)(20.0 * scale));
		// The gradient is centred on the component origin with a radius of width/1.4, and REFLECT
		// mirrors it beyond that radius.
		Paint fill_paint = new RadialGradientPaint(new Point2D.Double(0,0), getWidth() / 1.4f, new Point2D.Double(0,0), new float[]{0.0f,0.5f,1.0f}, new Color[]{new Color(250,250,250,255),new Color(220,220,220,255),new Color(240,240,240,255)}, MultipleGradientPaint.CycleMethod.REFLECT);
		g.setPaint(fill_paint);
		g.fill(body);
		// The outline is the selected colour if selected, else the highlight colour if hovered,
		// else black.
		g.setPaint(selected ? base_selected : (highlight ? base_highlight : new Color(0,0,0,255)));
		g.draw(body);

		if( decorate ){
			// Band along the top
			RoundRectangle2D top_band = new RoundRectangle2D.Float((float)((x) * scale), (float)((y - 2.0) * scale), (float)(w * scale), (float)(10.0 * scale), (float)(0.0 * scale), (float)(0.0 * scale));
			Paint band_paint = new RadialGradientPaint(new Point2D.Double(0,0), getWidth() / 1.4f, new Point2D.Double(0,0), new float[]{0.0f,0.5f,1.0f}, new Color[]{new Color(240,240,240,255),new Color(200,200,200,255),new Color(210,210,210,255)}, MultipleGradientPaint.CycleMethod.REFLECT);
			g.setPaint(band_paint);
			g.fill(top_band);
			
			// Band along the bottom
			RoundRectangle2D bottom_band = new RoundRectangle2D.Float((float)((x) * scale), (float)((y + h - 10.0) * scale), (float)(w * scale), (float)(10.0 * scale), (float)(0.0 * scale), (float)(0.0 * scale));
			// The bottom band reuses band_paint, which is still the current paint.
			g.fill(bottom_band);
			
			g.setPaint(Color.LIGHT_GRAY);
			g.draw(top_band);	
			g.draw(bottom_band);			
		}		
	}	
	
	private void drawIndicator(Graphics2D g2, Color c, int x, int y)
	{
		// Draws a 7-unit dot over a black copy offset by 1 unit, so the shadow shows below and to
		// the right.
		Ellipse2D.Double shadow = new Ellipse2D.Double((x + 1) * scale, (y + 1) * scale, 7 * scale, 7 * scale);
		g2.setPaint( new Color(0,0,0,255));
		g2.fill(shadow);
		
		Ellipse2D.Double circle = new Ellipse2D.Double((x) * scale, (y) * scale, 7 * scale, 7 * scale);
		g2.setPaint( c );							
		g2.fill(circle);
	}	

	private void drawBolt(Graphics2D g2, int x, int y)
	{
		// A 15-unit grey disk with a shadow; the two lines through x+8 and y+8 form a cross from 4
		// to 13 units.
		Ellipse2D.Double shadow = new Ellipse2D.Double((x + 1) * scale, (y + 1) * scale, 15 * scale, 15 * scale);
		g2.setPaint( new Color(0,0,0,255));
		g2.fill(shadow);
		
		Ellipse2D.Double circle = new Ellipse2D.Double(x * scale, y * scale, 15 * scale, 15 * scale);
		g2.setPaint( new Color(200,200,200,255) );
		g2.fill(circle);
		g2.setPaint( new Color(0,0,0,255) );
		g2.drawLine((int)((x + 8) * scale), (int)((y + 4) * scale), (int)((x + 8) * scale), (int)((y + 13) * scale));
		g2.drawLine((int)((x + 4) * scale), (int)((y + 8) * scale), (int)((x + 13) * scale), (int)((y + 8) * scale));
	}	
	
	private void drawLabel(Graphics2D g2, Color color, int c, int y, String text){
		// An anonymous FontMetrics subclass measures the text without needing a component; half
		// the width is subtracted so the text is centred on c.
		FontMetrics metrics = new FontMetrics(online_font) {};
		Rectangle2D bounds = metrics.getStringBounds(text, g2);
		float x = (float)(c * scale - bounds.getWidth() / 2.0);
		g2.setPaint(color);
		TextLayout layout = new TextLayout(text, online_font, g2.getFontRenderContext());
		layout.draw(g2, x, (float)(y * scale));
	}	
		
	//Event Handlers ==================================================================	
	public void mouseClicked(MouseEvent e){
		unselectAll();
		
		// Tests the right-button bit in the event modifiers.
		if((e.getModifiers() & InputEvent.BUTTON3_MASK) == (InputEvent.BUTTON3_MASK)){
			// right click
			if (! selected){
				((ChassisRenderer)this.getParent()).unselectAll();
			}
			selected = true;
			repaint();
		} else {
			// Unselect all other components in the chassis
			((ChassisRenderer)this.getParent()).unselectAll();
			
			// A double click forces selected to true instead of toggling it, so the second click
			// of the pair does not undo the first.
			if (e.getClickCount() == 2){	
				selected = true;
			} else {
				selected = ! selected;
				repaint();		
			}
		}
		// Consumed so the click does not also reach the parent.
		e.consume();
	}
	
	public void mousePressed(MouseEvent e){
	}		
	
	public void mouseReleased(MouseEvent e){
	}	
	
	public void mouseEntered(MouseEvent e){
		highlight = true;
		repaint();
		e.consume();
	}
	
	public void mouseExited(MouseEvent e){
		highlight = false;
		repaint();
		e.consume();
	}	
	
	public void mouseDragged(MouseEvent e){
	}
	
	public void mouseMoved(MouseEvent e){
	}	
	
	// Key 
	public void keyTyped(KeyEvent e){
		// GlobalVar.ctrl_down is a global flag kept elsewhere, and only the uppercase character
		// 'A' matches this case.
		if (GlobalVar.ctrl_down) {
			// Ctrl-letter:
			
			switch (e.getKeyChar()) {
			case 'A':
				// Ctrl-a Select all
				selectAll();
				break;						
			}					
		}

	}
	
	public void keyPressed(KeyEvent e){
		
		if (GlobalVar.ctrl_down) {
			// Key codes do not depend on letter case, so VK_A matches Ctrl-a whether or not Shift
			// is held.
			switch (e.getKeyCode()) {
			// Ctrl with any various keys
			case KeyEvent.VK_A:
				// Ctrl-a Select all
				selectAll();
				break;						

			}					
			
			
		} else if (GlobalVar.alt_down) {
			
			switch (e.getKeyCode()) {
			// Alt with any various keys
			}
			
		} else {
		
			// The selected ports are gathered before checking the key, so the list is built on
			// every key press without a modifier.
			ArrayList <Port> selected_members = getSelected();
					
			switch (e.getKeyCode()) {
				// No modifiers	
				case KeyEvent.VK_DELETE:
		
					if (selected_members.size() > 0){
					
						
					}
					break;
			}	
							
		}	
	}
	
	public void keyReleased(KeyEvent e){
	}	
	
} // End class definition
