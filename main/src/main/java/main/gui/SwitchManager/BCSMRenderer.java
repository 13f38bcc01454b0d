/*
 * Draws one blade as a scaled rounded panel with a gradient body, Online and Status LEDs, a red X
 * when the blade is not in service and, for SFM pro blades, two rows of QSFP port renderers.
 * Geometry is kept in design units (a 130 by 1720 panel) and multiplied by scale for screen size,
 * position, fonts and labels. populateMembers rebuilds the child components from the blade's
 * state, adjustScale and setScale rescale them, and revise routes data changes either to a full
 * rebuild or to the child port renderers. Mouse events drive hover highlight and the context menu,
 * and key events use the global ctrl and alt flags for select-all and copy.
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
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.Common.ColorClass;
import main.gui.Common.CustomPopupMenu;
import main.gui.Common.ImageClass;
import main.gui.GuiActions;

import project.api.data.BaseObject;
import project.api.data.Chassis;
import project.api.data.Pim;
import project.api.data.Port;

@SuppressWarnings("serial")
public class BCSMRenderer extends BaseComponent implements MouseListener, MouseMotionListener, KeyListener
{
	/**
	 * The Pim drawn by this panel, also handed to the base class; every LED, port and paint
	 * decision reads its state.
	 */
	private Pim blade = null;

	/**
	 * Fonts at design size for scale 1.0; scale() replaces them with truncated scaled sizes.
	 */
	Font x_font = new Font("Sans", Font.BOLD, 72);
	Font h2 = new Font("Sans", Font.BOLD, 16);
	Font heading_font = new Font("Sans", Font.BOLD, 12);
	Font online_font = new Font("Sans", Font.BOLD, 8);

	private Color base;
	private Color base_selected;
	private Color base_highlight;
	Color selected_color = new Color(255, 128, 0, 200);
	private boolean selected = false;
	private boolean highlight = false;

	/**
	 * Created lazily by populateMembers and kept across rebuilds so their timers are not
	 * restarted; null while the blade is undefined or after killLeds or Remove.
	 */
	LedComponent  online_led;
	LedComponent  status_led;

	BCSMRenderer(Pim pim, Point position, double newScale)
	{
		super(pim);
		blade = pim;
		scale = newScale;

		// Design-space size; the on-screen size comes from getMySize.
		size.width = 130;
		size.height = 1720;
		location.x = position.x;
		location.y = position.y;

		// mouse stuff
		addMouseListener(this);
		addMouseMotionListener(this);

		// key stuff
		addKeyListener(this);

		populateMembers();

		// location holds unscaled design coordinates, so the screen position is always location
		// times scale.
		setLocation((int) (location.x * scale), (int) (location.y * scale));
		setSize(getMySize());

		setColors();
		// With amount 0 this checks the current scale against the allowed range and, if inside,
		// sizes the children and builds the scaled fonts; a scale outside the range leaves the
		// fonts at design size.
		adjustScale(0);
	}

	private void setColors()
	{
		base = new Color(230, 230, 230, 255);
		base_highlight = ColorClass.brighten(base, 20);
		// A negative amount gives the darker tone used by the selected gradients.
		base_selected = ColorClass.brighten(base, -30);
	}
	
	/**
	 * Rebuilds fonts and children at the new scale but does not call setSize or setLocation,
	 * unlike adjustScale.
	 */
	public void setScale(double sc)
	{
		scale = sc;
		scale();
		populateMembers();
	}

	/**
	 * Moves scale by amount steps of minor, accepting the result only if it is above 0.15 and at
	 * most 2.0; a rejected step changes nothing and does not repaint.
	 */
	public void adjustScale(int amount)
	{
		if ((scale + amount * minor) > 0.15 && (scale + amount * minor) <= 2.0)
		{
			scale += amount * minor;
			setSize(getMySize());
			// Only LED and QSFP children get the same step, so they stay in proportion with this
			// panel.
			for (int i = 0; i < this.getComponentCount(); i++)
			{
				if (getComponent(i) instanceof LedComponent)
				{
					((LedComponent) getComponent(i)).adjustScale(amount);
				}
				else if(getComponent(i) instanceof QsfpPortRenderer)
				{
					((QsfpPortRenderer) getComponent(i)).adjustScale(amount);
				}
			}
			scale();
			setLocation((int) (location.x * scale), (int) (location.y * scale));
			repaint();
		}
	}

	/**
	 * The int casts truncate, so at scale 0.2 the 8-point LED font becomes 1 point.
	 */
	private void scale()
	{
		x_font = new Font("Sans", Font.BOLD, (int) (72.0 * scale));
		h2 = new Font("Sans", Font.BOLD, (int) (16.0 * scale));
		heading_font = new Font("Sans", Font.BOLD, (int) (12.0 * scale));
		online_font = new Font("Sans", Font.BOLD, (int) (8.0 * scale));
	}

	public void tabClosing()
	{
	}
	
	/**
	 * Timers are stopped before the references are dropped; nulling them makes the next
	 * populateMembers create fresh LEDs.
	 */
	public void killLeds()
	{
		if (online_led != null) online_led.StopTimer();
		online_led = null;
		if (status_led != null) status_led.StopTimer();
		status_led = null;
	}

	private void populateMembers()
	{
		// clear out old port renderers, keeping the leds
		for(int z = getComponentCount() - 1; z >= 0; z--)
		{
			if(!(getComponent(z) instanceof LedComponent)) remove(z);
		}
		if (blade.isDefined())
		{
			// Design y of the Online LED on a standard blade; the Status LED sits 100 units lower.
			int y = 1135; 
			if(blade.isSfmProBlade())
			{
				y = 200;
				ArrayList<Port> members = GlobalVar.SystemData.getAllPortsForPim(blade);
				// Port renderers are built only when exactly 16 ports come back; any other count
				// leaves the blade with LEDs only.
				if(members.size() == 16)
				{
					populateSfm2(members);
				}
			}
			if (online_led == null)
			{
				// x is 130 / 2 - 6 = 59 design units, placing the 15-unit LED near the horizontal
				// center.
				online_led = new LedComponent(new Point(this.size.width / 2 - 6,y), new Dimension(15,15), scale, new Color(0,255,0,255),this);
				add(online_led);
			}
			if (status_led == null)
			{
				status_led = new LedComponent(new Point(this.size.width / 2 - 6,y+100), new Dimension(15,15), scale, new Color(237,190,72,255),this);
				add(status_led);
			}
			// Safe to call here because both LEDs were just ensured non-null.
			updateLeds();
		}
		else
		{
			// An undefined blade loses its LEDs and every child, so it paints as an empty body.
			if(online_led != null)  online_led.StopTimer();
			online_led = null;
			if(status_led != null) status_led.StopTimer();
			status_led = null;
			removeAll();
			repaint();
		}
		return;
	}
	
	private void populateSfm2(ArrayList<Port> members)
	{
		Point p = new Point();
		p.y = 500;
		// The i+=7 plus i++ steps by 8, so the body runs for i = 0 and i = 8, one row of two
		// four-port cages each.
		for(int i = 0; i < members.size(); i+=7,i++)
		{
			if(i == 8)
				p.y += 800;
			// Ports i to i+3 go in the left cage at x 28 and i+4 to i+7 in the right cage at x 77;
			// for i = 0 that is ports 1-4 and 5-8, matching the labels painted at the cage
			// corners.
			p.x = 28;
			ArrayList<Port> pports1 = new ArrayList<Port>();
			pports1.add(members.get(i));
			pports1.add(members.get(i+1));
			pports1.add(members.get(i+2));
			pports1.add(members.get(i+3));
			QsfpPortRenderer qsfp1 = new QsfpPortRenderer(pports1,p,scale,null,this,true);
			add(qsfp1);
        	p.x = 77;
			ArrayList<Port> pports2 = new ArrayList<Port>();
			pports2.add(members.get(i+4));
			pports2.add(members.get(i+5));
			pports2.add(members.get(i+6));
			pports2.add(members.get(i+7));
			QsfpPortRenderer qsfp2 = new QsfpPortRenderer(pports2,p,scale,null,this,true);
			add(qsfp2);
		}
		
	}

	/**
	 * Same teardown as the undefined-blade branch of populateMembers.
	 */
	public void Remove()
	{
		if (online_led != null) online_led.StopTimer();
		online_led = null;
		if (status_led != null) status_led.StopTimer();
		status_led = null;
		removeAll();
		repaint();

	}

	private void updateLeds()
	{
		// In service means Online steady on and Status blinking; otherwise both are off.
		if(blade.isInService())
		{
			online_led.setSolidOn();
			status_led.setBlinking();
		}
		else
		{
			online_led.setSolidOff();
			status_led.setSolidOff();
		}
		return;
	}

	/**
	 * Returns true when the change was handled here. A Pim with this blade's id triggers a full
	 * rebuild; any other object is mapped to its owning Pim and offered to the child port
	 * renderers, stopping at the first that accepts it.
	 */
	public boolean revise(BaseObject bo)
	{
		if (bo instanceof Pim)
		{
			if (((Pim) bo).getObjectId() == blade.getObjectId())
			{
				populateMembers();
				repaint();
				return true;
			}
		}
		else
		{
			Pim my_blade = GlobalVar.SystemData.getPim(bo);
			if (my_blade != null && blade.isDefined() && blade.getObjectId() == my_blade.getObjectId())
			{
				for (int i = 0; i < getComponentCount(); i++)
				{
					if (getComponent(i) instanceof PortRenderer)
					{
						if (((PortRenderer) getComponent(i)).Revise(bo))
						{
							repaint();
							return true;
						}
					}
					else if(getComponent(i) instanceof QsfpPortRenderer)
					{
						if (((QsfpPortRenderer) getComponent(i)).Revise(bo))
						{
							repaint();
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	public Dimension getMySize()
	{
		// Adds 6 pixels of width for the offset outline; at scale 0.5 this is 130 * 0.5 + 6 = 71
		// by 860.
		return new Dimension((int) (size.width * scale) + 6, (int) (size.height * scale));
	}

	public Point getMyLocation()
	{
		return this.getLocation();
	}

	public Point getMyCenter()
	{
		return new Point(getMyLocation().x + (getMySize().width) / 2, getMyLocation().y + (getMySize().height) / 2);
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(Boolean s)
	{
		selected = s;
	}

	public void unselectAll()
	{
		// While ctrl is held, existing selections are kept so clicks can add to them; a repaint
		// still happens.
		if (!GlobalVar.ctrl_down)
		{
			for (int i = 0; i < getComponentCount(); i++)
			{
				Object comp = getComponent(i);
				if (comp instanceof QsfpPortRenderer)
				{
					if (((QsfpPortRenderer) comp).isSelected())
					{
						((QsfpPortRenderer) comp).setSelected(false);
						((QsfpPortRenderer) comp).unselectAll(false);
					}
				}
			}
		}
		repaint();
		return;
	}

	public void selectAll()
	{
		for (int i = 0; i < getComponentCount(); i++)
		{
			Object comp = getComponent(i);
			if (comp instanceof QsfpPortRenderer)
			{
				((QsfpPortRenderer) comp).setSelected(true);
			}
		}
		repaint();
		return;
	}

	@Override
	public Pim getSource()
	{
		return blade;
	}
	public Chassis getMyParent()
	{
		// Assumes the parent is a ChassisRenderer; any other parent makes the cast throw.
		return ((ChassisRenderer)this.getParent()).getSource();
	}
	/**
	 * Collects ports only from PortRenderer children, in child order.
	 */
	public ArrayList<Port> getSelected()
	{
		ArrayList<Port> members = new ArrayList<Port>();
		for (int i = 0; i < getComponentCount(); i++)
		{
			Object comp = getComponent(i);
			if (comp instanceof PortRenderer)
			{
				if (((PortRenderer) comp).isSelected()) members.add(((PortRenderer) comp).getSource());
			}
		}
		return members;
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);

		Graphics2D g2 = (Graphics2D) g;
		// The outline is drawn 2 pixels down and right, then the body is drawn at the origin over
		// it, leaving a dark edge on the right and bottom that turns grey when selected.
		RoundRectangle2D outline = new RoundRectangle2D.Double(2, 2, (size.width - 3) * scale, (size.height - 3) * scale, 25 * scale, 25 * scale);
		g2.setPaint(selected ? new Color(100, 100, 100, 255) : new Color(0, 0, 0, 255));
		g2.fill(outline);
		
		RoundRectangle2D body = new RoundRectangle2D.Double(0, 0, (size.width - 3) * scale, (size.height - 3) * scale, 25 * scale, 25 * scale);
		// Defined blades use light grey gradients and undefined ones darker grey; the hover
		// gradient is centered on the top-left corner, the others on the panel center with a focus
		// a third of the way in.
		if(blade.isDefined())
		{
			if(highlight==false)
			{
				if(!selected)
				{
					Paint p = new RadialGradientPaint(new Point2D.Double(getWidth()/2, getHeight()/2),getHeight()/ (1.4f),new Point2D.Double(getWidth() / 3, getHeight() / 3),new float[] { 0.0f, .5f, 1.0f },new Color[] {new Color(245,245,245,255), new Color(220,220,220,255), new Color(230,230,230,255) },MultipleGradientPaint.CycleMethod.NO_CYCLE);
			        g2.setPaint(p);
				}
				else
				{
					Paint p = new RadialGradientPaint(new Point2D.Double(getWidth()/2, getHeight()/2),getHeight()/ (1.4f),new Point2D.Double(getWidth() / 3, getHeight() / 3),new float[] { 0.0f,.5f },new Color[] {ColorClass.brighten(base_selected,5), ColorClass.brighten(base_selected,-5) },MultipleGradientPaint.CycleMethod.NO_CYCLE);
			        g2.setPaint(p);
				}
			}
			else
			{
				Paint p = new RadialGradientPaint(new Point2D.Double(0,0),getWidth() / (.4f),new Point2D.Double(0, 0),new float[] { 0.0f, .5f, 1.0f },new Color[] {new Color(255,255,255,255), new Color(235,235,235,255), new Color(245,245,245,255) },MultipleGradientPaint.CycleMethod.NO_CYCLE);
				g2.setPaint(p);	
			}
		}
		else
		{
			if(highlight==false)
			{
				if(!selected)
				{
					Paint p = new RadialGradientPaint(new Point2D.Double(getWidth()/2, getHeight()/2),getHeight()/ (1.4f),new Point2D.Double(getWidth() / 3, getHeight() / 3),new float[] { 0.0f, .5f, 1.0f },new Color[] {new Color(145,145,145,255), new Color(120,120,120,255), new Color(130,130,130,255) },MultipleGradientPaint.CycleMethod.NO_CYCLE);
					g2.setPaint(p);
				}
				else
				{
					Paint p = new RadialGradientPaint(new Point2D.Double(getWidth()/2, getHeight()/2),getHeight()/ (1.4f),new Point2D.Double(getWidth() / 3, getHeight() / 3),new float[] { 0.0f,.5f },new Color[] {ColorClass.brighten(base_selected,5), ColorClass.darken(base_selected,5) },MultipleGradientPaint.CycleMethod.NO_CYCLE);
					g2.setPaint(p);
				}
			}
			else
			{
				Paint p = new RadialGradientPaint(new Point2D.Double(0,0),getWidth() / (.4f),new Point2D.Double(0, 0),new float[] { 0.0f, .5f, 1.0f },new Color[] {new Color(155,155,155,255), new Color(135,135,135,255), new Color(145,145,145,255) },MultipleGradientPaint.CycleMethod.NO_CYCLE);
				g2.setPaint(p);	
			}
		}
		g2.fill(body);

		if (blade.isDefined())
		{
			// startx is 130 / 2 - 4 = 61, so labels center at x 66 on a standard blade and at 31
			// on an SFM pro blade.
			int startx = (this.size.width / 2) - 4;
			int y = 1125;
			int x = startx+5;
			if(blade.isSfmProBlade())
			{
				// Labels at design y 210 and 310 sit just above the LEDs placed at 200 and 300;
				// the standard layout uses 1125 and 1225 against LEDs at 1135 and 1235.
				y=210;
				x = startx-30;
				g2.drawImage(ImageClass.scaleImage(GlobalImages.sfm2_qsfp, scale*1.1), (int)(x*scale), (int)(500*scale), this);
				g2.drawImage(ImageClass.scaleImage(GlobalImages.sfm2_qsfp, scale*1.1), (int)(x*scale), (int)(1300*scale), this);
				drawLabel(g2,new Color(0, 0, 0, 255), x+5, 490, "1");
				drawLabel(g2,new Color(0, 0, 0, 255), x+70, 490, "5");
				drawLabel(g2,new Color(0, 0, 0, 255), x+5, 580, "4");
				drawLabel(g2,new Color(0, 0, 0, 255), x+70, 580, "8");
				drawLabel(g2,new Color(0, 0, 0, 255), x+5, 1290, "9");
				drawLabel(g2,new Color(0, 0, 0, 255), x+70, 1290, "13");
				drawLabel(g2,new Color(0, 0, 0, 255), x+5, 1380, "12");
				drawLabel(g2,new Color(0, 0, 0, 255), x+70, 1380, "16");
				
			}
			drawLabel(g2,new Color(0, 0, 0, 255),x, y, "Online");
			drawLabel(g2,new Color(0, 0, 0, 255),x, y + 100, "Status");
	
			if (!blade.isInService())
			{
				// A large red X marks a blade that is not in service.
				TextLayout layout = new TextLayout("X", x_font, g2.getFontRenderContext());
				g2.setPaint(new Color(200, 0, 0, 255));
				layout.draw(g2, (int)((startx - 18)*scale), (int)(205 * scale));
			}
		}
	}

	/**
	 * Centers str horizontally on center_x in design units; y is the scaled text baseline, and the
	 * width is measured with the current LED font.
	 */
	private void drawLabel(Graphics2D g2,Color color,int center_x,int y,String str)
	{
		FontMetrics metrics  = new FontMetrics(online_font) {};
	    Rectangle2D bounds = metrics.getStringBounds(str, g2);
	    float x = (float) ((center_x*scale) - (bounds.getWidth() / 2));
	    g2.setPaint(color);
	    TextLayout layout = new TextLayout(str, online_font, g2.getFontRenderContext());
		layout.draw(g2, x, (float) (y * scale));
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		// Clears selections first, unless ctrl is held, then a right-click opens the context menu
		// only when the menu reports it can be built.
		unselectAll();
		if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK)
		{
			CustomPopupMenu menu = new CustomPopupMenu(e.getSource(),this.getSource(),e.isAltDown());
			if (menu.canCreate())
			{
				menu.show(e.getComponent(), e.getX(), e.getY());
			}
		}
		e.consume();
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
		// Hover sets the highlight gradient used by paintComponent.
		highlight = true;
		repaint();
		e.consume();

	}

	@Override
	public void mouseExited(MouseEvent e)
	{
		highlight = false;
		repaint();
		e.consume();

	}

	@Override
	public void mouseDragged(MouseEvent e)
	{
	}

	@Override
	public void mouseMoved(MouseEvent e)
	{
	}

	@Override
	public void keyTyped(KeyEvent e)
	{
		// The ctrl state comes from GlobalVar, not from the event's modifiers.
		if (GlobalVar.ctrl_down)
		{
			switch (e.getKeyChar())
			{
			case 'A':
				selectAll();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		if (GlobalVar.ctrl_down)
		{
			switch (e.getKeyCode())
			{
			case KeyEvent.VK_A:
				selectAll();
				break;
			case KeyEvent.VK_C:
				// Copies the ports of the currently selected PortRenderer children.
				GuiActions.CopyAction cact = new GuiActions.CopyAction(new ArrayList<BaseObject>(getSelected()));
				cact.execute();
				break;
			default:
				break;
			}
		}
		else if (GlobalVar.alt_down)
		{
			switch (e.getKeyCode())
			{
			default:
				break;
			}
		}
		else
		{

			ArrayList<Port> selected_members = getSelected();
			switch (e.getKeyCode())
			{
			case KeyEvent.VK_DELETE:
				if (selected_members.size() > 0)
				{
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
	}
}
