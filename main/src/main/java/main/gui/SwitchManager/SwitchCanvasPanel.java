/*
 * Draws the chassis of one switch on a freely laid-out panel, with three zoom controls on the left
 * and a legend. Each chassis gets a ChassisRenderer, and the panel forwards add, revise, remove,
 * select and scale requests to every renderer in turn. One zoom scale is shared by the panel, its
 * renderers and the slider button. It is saved in user preferences under a key built from the
 * switch. The chassis are not added in the constructor: paintComponent compares the switch's
 * chassis count with member_count and rebuilds all children when they differ, so the first paint
 * with chassis present fills the panel.
 */
package main.gui.SwitchManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;

import javax.swing.JPanel;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.Common.CustomPopupMenu;
import main.gui.GuiActions;

import project.api.data.BaseObject;
import project.api.data.Chassis;
import project.api.data.Switch;

public class SwitchCanvasPanel extends JPanel implements MouseListener, MouseMotionListener, KeyListener, MouseWheelListener {
	Switch                  swi;
	private int 			member_count;
	private double 			scale = 1.0;
	/**
	 * Size of one step unit: Scale(10) moves scale by 0.10, and a wheel notch by 0.01.
	 */
	private double 			minor = 0.01;
	private double			minimum_scale = 0.15;
	private double			maximum_scale = 2.0;
	/**
	 * Set when no scale was saved, so that setScale fits the scale to the screen once and then
	 * clears it.
	 */
	private boolean 		autoscale = false;
    Dimension               preferred_size = new Dimension();
    Dimension               minimum_size = new Dimension(800, 200);
    ZoomActionButton 		zoom_out_button = null;
    ZoomActionButton 		zoom_bug_button = null;
    ZoomActionButton 		zoom_in_button = null;
	
    
	public SwitchCanvasPanel (Switch sw) {
        super();
        setLayout(null);
        swi = sw;
    	// A stored 0.0 is the default when nothing was saved, so it means "no saved scale" and not
    	// a real zoom.
    	scale = GlobalVar.userPreferences.getDouble("SwitchTabX.Scale_"+swi.toString(), 0.0);
    	if (scale == 0) {
    		scale = 1.0;
    		autoscale = true;
    	}
       	addMouseListener(this);
    	addMouseMotionListener(this);
    	addMouseWheelListener(this);
    	addKeyListener(this);
		// The buttons must exist before setScale, because Scale moves zoom_bug_button and would
		// fail on a null field.
		setZoomScrolls();
    	setScale();
    }
	
	public void cleanUpLeds() {
		for (int i=0;i<getComponentCount();i++) {
			if (getComponent(i) instanceof ChassisRenderer) {
				((ChassisRenderer) getComponent(i)).cleanUpLeds();
			}
		}
	}

	/**
	 * Rebuilds the chassis renderers at the current scale and records how many there are, so
	 * paintComponent can detect later changes. Callers must removeAll first, or renderers pile up.
	 */
	private void populateMembers() {
    	ArrayList<Chassis> members = GlobalVar.SystemData.getAllChassisForSwitch(swi.getObjectId());
    	member_count = members.size();
    	for (int i=0;i<members.size();i++) {
    		ChassisRenderer cmp = new ChassisRenderer(members.get(i), scale);
    		add(cmp);
    	}		
        Legend legend = new Legend(new Point(10, 155));
        add(legend);
        // Every child, including the legend, counts toward the preferred size.
        EvaluatePreferredSize();
     }
   
    /**
     * Runs only when the saved scale is outside the limits or autoscale is set. It never changes a
     * valid saved scale.
     */
    public void setScale() {
    	if (scale < minimum_scale || scale > maximum_scale || autoscale == true) {
    		// fit the scale to the screen width relative to 1920 pixels
    	  	Toolkit toolkit =  Toolkit.getDefaultToolkit ();
        	Dimension cdim = toolkit.getScreenSize();
        	// Signed percent difference from a 1920-pixel-wide screen. A 1440-wide screen gives
        	// -(100 - 75) = -25 steps, which takes scale from 1.0 to 0.75; a 1920 screen gives 0
        	// and no change.
        	double reduce = -(100 - ((cdim.width / 1920.0) * 100));
    		Scale((int) reduce);    		
    		autoscale = false;
    	}
    }

    private void setZoomScrolls() { 
    	zoom_in_button = new ZoomActionButton(10, GlobalImages.maximize_icon, new Point(this.getLocation().x + 30, this.getLocation().y + 30));
    	add(zoom_in_button);
    	zoom_bug_button = new ZoomActionButton(1, GlobalImages.bug, new Point(this.getLocation().x + 30, this.getLocation().y + 80));
    	zoom_bug_button.setAsBug(130, 46);
    	add(zoom_bug_button);
    	zoom_out_button = new ZoomActionButton(-10, GlobalImages.minimize_icon, new Point(this.getLocation().x + 30, this.getLocation().y + 130));
    	add(zoom_out_button);
    }   
    
    /**
     * Passes the same raw step to each renderer, then updates the panel's own scale, recomputes
     * the preferred size and moves the slider to match.
     */
    public void Scale(int amount) {
    	for (int i=0;i<getComponentCount();i++) {
    		if (getComponent(i) instanceof ChassisRenderer) {
    			((ChassisRenderer) getComponent(i)).adjustScale(amount);
    		}
    	}
    	adjustScale(amount);
    	EvaluatePreferredSize();
    	zoom_bug_button.adjustScale(scale);
    }
    
    public void adjustScale(int amount) {
		// Accepts the step only if the result is above 0.15 and at most 2.0; otherwise scale keeps
		// its value and is not saved. For example, 1.95 plus 10 steps would give 2.05 and is
		// ignored.
		if (scale + (amount * minor) > minimum_scale && scale + (amount * minor) <= maximum_scale) {
			scale += (amount * minor);
	    	GlobalVar.userPreferences.putDouble("SwitchTabX.Scale_"+swi.toString(), scale);
		}
    }
    
	/**
	 * Preferred size is the furthest right and bottom edge of any child, so that an enclosing
	 * scroll pane can reach every chassis.
	 */
	private void EvaluatePreferredSize() {
    	preferred_size = new Dimension(0, 0);
    	Component [] components = this.getComponents();
    	for (int i=0;i<components.length;i++) {
    		if (preferred_size.width < components[i].getLocation().getX() + components[i].getWidth()) {
    			preferred_size.width = (int) components[i].getLocation().getX() + components[i].getWidth();
    		}
    		if (preferred_size.height < components[i].getY() + components[i].getHeight()) {
    			preferred_size.height = (int) components[i].getLocation().getY() + components[i].getHeight();
    		}
    	}
		this.repaint();
    }
    
	public void Add(BaseObject bo) {
		// Only objects on this switch are offered, and the first renderer that accepts one ends
		// the search.
		if (bo.getSwitchHandle() == swi.getSwitchHandle()) {
			for (int i=0;i<this.getComponentCount();i++) {
				if (this.getComponent(i) instanceof ChassisRenderer) {
					if (((ChassisRenderer) this.getComponent(i)).Add(bo) == true) {
						return;
					}			
				}
			}			
		}
	}
	
	public boolean Revise(BaseObject bo, BaseObject oldObj) {
		// Any Switch is treated as handled here with just a repaint, without comparing handles.
		if (bo instanceof Switch) {
			this.repaint();
			return true;
		}
		if (bo.getSwitchHandle() == swi.getSwitchHandle()) {
			for (int i=0;i<this.getComponentCount();i++) {
				if (this.getComponent(i) instanceof ChassisRenderer) {
					if (((ChassisRenderer) this.getComponent(i)).Revise(bo, oldObj) == true) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public boolean Remove(BaseObject bo) {
		if (bo instanceof Switch) {
			// Removing a Switch drops every child, the zoom buttons included.
			this.removeAll();
			this.repaint();
			return true;
		}
		if (bo.getSwitchHandle() == swi.getSwitchHandle()) {
			for (int i=0;i<this.getComponentCount();i++) {
				if (this.getComponent(i) instanceof ChassisRenderer) {
					if (((ChassisRenderer) this.getComponent(i)).Remove(bo) == true) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
    @Override
    protected void paintComponent(Graphics g) {
    	g.clipRect(g.getClipBounds().x, g.getClipBounds().y, g.getClipBounds().width, g.getClipBounds().height);
    	super.paintComponent(g);
    	Graphics2D g2 = (Graphics2D) g;
    	ArrayList<Chassis> chs = GlobalVar.SystemData.getAllChassisForSwitch(swi.getObjectId());
    	// member_count starts at 0, so the first paint with at least one chassis builds the
    	// renderers, and any later change in chassis count rebuilds them all.
    	if (chs.size() != member_count) {
    		this.removeAll();
    		populateMembers();
    		// The zoom buttons are re-added because removeAll also removed them. The slider is
    		// then placed for the current scale.
    		setZoomScrolls();
    		zoom_bug_button.adjustScale(scale);
    	}
    	// Paint the track
    	RoundRectangle2D shadowTrack = new RoundRectangle2D.Float(zoom_in_button.getLocation().x + (zoom_in_button.getWidth() / 2) - 2, 
    			zoom_in_button.getLocation().y + zoom_in_button.getHeight(), 2, zoom_out_button.getLocation().y - zoom_in_button.getLocation().y, 0, 0);
    	// The track runs from the bottom of the zoom-in button down to the top of the zoom-out
    	// button. With buttons at y+30 and y+130 and a 16-pixel button height, it spans 100 pixels
    	// starting at y+46, drawn as a black 2-pixel line under a gray 3-pixel line.
    	g2.setPaint(Color.BLACK);
    	g2.fill(shadowTrack);
    	RoundRectangle2D trackFill = new RoundRectangle2D.Float(zoom_in_button.getLocation().x + (zoom_in_button.getWidth() / 2) - 1, 
    			zoom_in_button.getLocation().y + zoom_in_button.getHeight(), 3, zoom_out_button.getLocation().y - zoom_in_button.getLocation().y, 0, 0);
    	g2.setPaint(Color.GRAY);
    	g2.fill(trackFill);  	
    	// Set on every paint, so the size from the latest EvaluatePreferredSize reaches the
    	// layout.
    	setPreferredSize(preferred_size);
	}

	/**
	 * True while the switch is unavailable or an update is running.
	 */
	public boolean isAlarmed() {
		return (swi.isNotAvailable() || swi.isUpdateInProgress());
	}
	
	public void unselectAll() {
		// With Ctrl held, a click keeps the current selection. Otherwise each chassis and the
		// items inside it are cleared.
		if (!GlobalVar.ctrl_down) {
			for (int i=0;i<getComponentCount();i++) {
				Object comp = getComponent(i);
				if (comp instanceof ChassisRenderer) {
					((ChassisRenderer) comp).setSelected(false);
					((ChassisRenderer) comp).unselectAll();
				}
			}
		}
	}
   
	public void selectAll() {
		for (int i=0;i<getComponentCount();i++) {
			Object comp = getComponent(i);
			if (comp instanceof ChassisRenderer) {
				((ChassisRenderer) comp).setSelected(true);
			}
		}
		this.repaint();
	}
	
	public Switch getSource() {
		return swi;
	}
	
	/**
	 * Returns the source object of each selected chassis, in child order; the list is empty when
	 * none are selected.
	 */
	public ArrayList<BaseObject> getSelected() {
        ArrayList<BaseObject> members = new ArrayList<BaseObject>();
		for (int i=0;i<getComponentCount();i++) {
			Object comp = getComponent(i);
			if (comp instanceof ChassisRenderer) {
				if (((ChassisRenderer) comp).isSelected()) {
					members.add(((ChassisRenderer) comp).getSource());
				}
			}
		}
		return members;
	}

	public void setSelected(BaseObject object) {
		for (int i=0;i<getComponentCount();i++) {
			if (getComponent(i) instanceof ChassisRenderer) {
				((ChassisRenderer) getComponent(i)).setSelected(object);
			}
		}
	}

    @Override
    public void mouseClicked(MouseEvent e) {
   	 	// Right-click opens the context menu for the clicked component and this switch, but only
   	 	// if the menu reports it can be built. Any other click clears the selection.
   	 	if ((e.getModifiers() & InputEvent.BUTTON3_MASK)==InputEvent.BUTTON3_MASK) {
   	 		CustomPopupMenu menu = new CustomPopupMenu(e.getSource(), this.getSource(), e.isAltDown());
   	 		if (menu.canCreate()) {
   	 			menu.show(e.getComponent(), e.getX(), e.getY());
   	 		}
   		} else {
   			unselectAll();
   		}
    	e.consume();
    }
    
	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent arg0) {	
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mouseDragged(MouseEvent e) {
	}

	@Override
	public void mouseMoved(MouseEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent e) {
	  	// Only an uppercase 'A' character matches here; keyPressed also handles Ctrl-A by key
	  	// code.
	  	if (GlobalVar.ctrl_down) {
			switch(e.getKeyChar()) {
				case 'A': // CTRL-A SELECT ALL
					selectAll();
			  		break;
			}			
	  	}
	}

	@Override
	public void keyPressed(KeyEvent e) {
	  	if (GlobalVar.ctrl_down) {
			switch(e.getKeyCode()) {
				case KeyEvent.VK_A: // CTRL-A SELECT ALL
					selectAll();
					break;
				case KeyEvent.VK_C: // CTRL-C COPY SELECTED
					GuiActions.CopyAction cact = new GuiActions.CopyAction(this.getSelected());
					cact.execute();
			  		break;
			}			
    	} else if (GlobalVar.alt_down) {
			switch(e.getKeyCode()) {
				// Alt-Up and Alt-Down zoom in or out by 5 steps, which is 0.05.
				case KeyEvent.VK_UP: // ALT-UPARROW INCREASE SIZE
					this.Scale(5);
					break;
				case KeyEvent.VK_DOWN: // ALT-DOWNARROW DECREASE SIZE
					this.Scale(-5);
					break;
			}	
    	} else {
			ArrayList<BaseObject> selected_members = getSelected();
			switch(e.getKeyCode()) {
				case KeyEvent.VK_DELETE:
	    			if (selected_members.size() > 0) {
	    				
	    			}
	    			break;
			}	
    	}
	}

	@Override
	public void keyReleased(KeyEvent arg0) {
	}
	
	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		// The rotation is negated, so rolling the wheel away from the user zooms in by 0.01 per
		// notch.
		this.Scale(-e.getWheelRotation());
	}

	public boolean getScrollableTracksViewportWidth() {
		return true;
	}
    
}
