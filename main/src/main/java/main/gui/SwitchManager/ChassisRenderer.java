/*
 * Draws one chassis of a switch as a Swing component and hosts child renderers for its blades,
 * power supplies, fans, management Pims and backplane links. The number of Pims in the chassis
 * picks a base size in the constructor, the child layout in populateMembers and the faceplate
 * routine in paintComponent, so all three must agree on the same cases. For a single-member
 * chassis, the type of the Pim looked up with 1, 1 also takes part in that choice. All geometry is
 * written in unscaled units and multiplied by the inherited scale field; adjustScale resizes this
 * panel, rebuilds the fonts and forwards the step to each child. A front_view flag chooses which
 * children are visible and which face is painted, and data changes arriving through Add, Revise
 * and Remove either rebuild every child or are routed to the first child that accepts them.
 */
package main.gui.SwitchManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MultipleGradientPaint;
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
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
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

import project.api.constants.PimConstants;
import project.api.constants.SwitchConstants;
import project.api.data.BackplaneState;
import project.api.data.BaseObject;
import project.api.data.Chassis;
import project.api.data.FeatureToggles;
import project.api.data.Pim;
import project.api.data.Switch;

/**
 * Registers itself as its own mouse, mouse-motion and key listener in the constructor, so clicks,
 * hovering and key strokes on this panel reach the handlers at the end of the class.
 */
public class ChassisRenderer extends BaseComponent implements
		MouseListener, MouseMotionListener, KeyListener {
	
	/**
	 * Number of Pims found when the children were last built; paintComponent and the slot-number
	 * loops read it, and only populateMembers changes it.
	 */
	private int member_count = 0;
	private Chassis chassis = null;

	/**
	 * New children take their visibility from this flag, and flipView inverts it together with the
	 * visibility of the existing children.
	 */
	private boolean front_view = true;		//used to control which faceplate to display
	
	/**
	 * These point sizes match a scale of 1.0; scaleFonts replaces each of them with a size
	 * multiplied by the current scale, which the constructor triggers through adjustScale(0) when
	 * the scale is in range.
	 */
	Font x_font = new Font("Sans", Font.BOLD, 72);		//for ChassisRenderer
	Font heading1_font = new Font("Sans", Font.BOLD, 40);		//for ChassisRenderer
	Font heading2_font = new Font("Sans", Font.BOLD, 24);		//for ChassisRenderer
	Font heading3_font = new Font("Sans", Font.BOLD, 26);		//for ChassisRenderer
	Font base_font1 = new Font("Sans", Font.BOLD, 16);		//for ChassisRenderer
	Font base_font = new Font("Sans", Font.BOLD, 10);		//for ChassisRenderer
	
	/**
	 * Toggled by a left single click and set by a right click or by either setSelected overload.
	 */
	private boolean selected = false;					//signals is module is selected
	/**
	 * Raised in mouseEntered and lowered in mouseExited, each change followed by a repaint.
	 */
	private boolean highlight = false;					//signals the mouse is over the module

	/**
	 * Chassis colour and two variants derived from it in setColors; base also feeds every
	 * faceplate gradient and the guide-rail paint.
	 */
	private Color base;		//colors
	private Color base_selected;
	private Color base_highlight;
	/**
	 * Orange at alpha 200 out of 255, so anything painted with it lets the background show
	 * through.
	 */
	Color selected_color = new Color(255,128,0,200);
	/**
	 * Fill for a power-supply LED in drawMelBack when the supply is present but not in service.
	 */
	Color amber = new Color(255,194,0);
	
	// renderer constructor
	public ChassisRenderer( Chassis new_chassis, double initial_scale ) {
		// The Java language requires the super call first; scale is then overwritten with the
		// caller's initial value before any size is computed.
		super(new_chassis);
		chassis = new_chassis;
		scale = initial_scale;
		
		//Get Chassis Info
		ArrayList<Pim> members = GlobalVar.SystemData.getAllPimsForChassis(chassis.getSwitchHandle(), chassis.getChassisNumber());
		
		//set the size
		if ( members.size() == 1 ) {
			// Single-member chassis are told apart by the type of the Pim returned for the
			// arguments 1, 1, not by members.get(0); populateMembers and paintComponent repeat the
			// same lookup.
			Pim pim = GlobalVar.SystemData.getPim(chassis.getSwitchHandle(), 1, 1);
			
			// Every branch puts the chassis at 100, 50 in unscaled coordinates, and only the base
			// width and height differ; a member count outside 1, 2, 3 and 12 leaves size and
			// location untouched.
			if ( pim.getType() == PimConstants.I_PIM_TYPE_BOB2 ) {		//OS-96
				size.width = 1235;
				size.height = 380;
				location.x = 100;
				location.y = 50;
			} else if ( pim.getType() == PimConstants.I_PIM_TYPE_M100x64 ) {		// Mel-64
				size.width = 1122;
				size.height = 244;
				location.x = 100;
				location.y = 50;
			} else {
				// BOB3 gets a base width of 1345 and any other type reaching this branch gets
				// 1425, both with a height of 131.
				if ( pim.getType() == PimConstants.I_PIM_TYPE_BOB3 ) {	// OS - 16
					size.width = 1345;
				} else {
					size.width = 1425;
				}
				size.height = 131;
				location.x = 100;
				location.y = 50;
			}
		}
		else if ( members.size() == 2 ) {		//OS-192
			size.width  = 1235;
			size.height = 680;
			location.x = 100;
			location.y = 50;
		}
		else if ( members.size() == 3 ) {		//3903
			size.width  = 1425;
			size.height = 384;
			location.x = 100;
			location.y = 50;
		}
		else if ( members.size() == 12 ) {		//3912
			size.width  = 1425;
			size.height = 2100;
			location.x = 100;
			location.y = 50;
		}
		
        // Registration, population and sizing come after the size choice on purpose:
        // populateMembers places children relative to size.height, so it must run only once size
        // is set.
        this.addMouseListener(this);
        this.addMouseMotionListener(this);
        this.addKeyListener(this);
        
        populateMembers();
        this.setLocation( location.x, location.y );
        // Applies the base size times scale; for example 1425 by 131 at scale 0.5 becomes 712 by
        // 65 after truncation.
        setSize(getMySize());
        // Colours must exist before the first paint, since every faceplate gradient reads base.
        setColors();
        // A zero step leaves scale unchanged. When scale lies inside the accepted range, it still
        // resizes the panel, forwards the step to each child, rebuilds the fonts and repaints, and
        // this is how the fonts first follow the initial scale.
        adjustScale(0);
	}
	
	public void tabClosing() {		
	}
	
	/**
	 * Asks each blade and BCSM child to stop its LEDs; other child types are not visited.
	 */
	public void cleanUpLeds() {
		for ( int i=0; i < this.getComponentCount(); i++ ) {
			if ( this.getComponent(i) instanceof BladeRenderer ) {
				((BladeRenderer)this.getComponent(i)).killLeds();				
			} else if ( this.getComponent(i) instanceof BCSMRenderer ) {
				((BCSMRenderer)this.getComponent(i)).killLeds();
			}
		}
	}
		
	/**
	 * Returns the location stored in the constructor, not the current on-screen position, which
	 * getMyLocation reports instead.
	 */
	public int getXPosition() {
		return location.x;
	}
	
	public int getYPosition() {
		return location.y;
	}
	
	// scale up or down the system view panel.
	public void adjustScale(int amount) {
		// The proposed scale must stay above 0.2 and at most 2.0. A step that would leave that
		// range is ignored completely, so neither this panel nor its children change.
		if ((scale + amount * minor <= 2.0) && (scale + amount * minor > 0.2)) {
			scale += (amount * minor);
			// The size is recomputed from the unscaled base size, so repeated steps never compound
			// rounding errors in the width and height.
			Dimension d = getMySize();
			this.setSize(d);
			
			// Each child receives the same step rather than the new scale, so the children apply
			// it themselves and stay in step with this panel.
			for ( int i=0; i < this.getComponentCount(); i++ ) {
				if ( this.getComponent(i) instanceof BladeRenderer ) {
					((BladeRenderer)this.getComponent(i)).adjustScale(amount);				
				} else if ( this.getComponent(i) instanceof PowerSupply3901Renderer ) {
					((PowerSupply3901Renderer)this.getComponent(i)).adjustScale(amount);
				} else if ( this.getComponent(i) instanceof FanFru3901Renderer ) {
					((FanFru3901Renderer)this.getComponent(i)).adjustScale(amount);
				} else if ( this.getComponent(i) instanceof PowerSupply3903Renderer ) {
					((PowerSupply3903Renderer)this.getComponent(i)).adjustScale(amount);
				} else if ( this.getComponent(i) instanceof FanFru3903Renderer ) {
					((FanFru3903Renderer)this.getComponent(i)).adjustScale(amount);
				} else if ( this.getComponent(i) instanceof PowerSupply3912Renderer ) {
					((PowerSupply3912Renderer)this.getComponent(i)).adjustScale(amount);
				} else if ( this.getComponent(i) instanceof FanFru3912Renderer ) {
					((FanFru3912Renderer)this.getComponent(i)).adjustScale(amount);
				} else if ( this.getComponent(i) instanceof BCSMRenderer ) {
					((BCSMRenderer)this.getComponent(i)).adjustScale(amount);
				} else if ( this.getComponent(i) instanceof FanFruBcsm3912Renderer ) {
					((FanFruBcsm3912Renderer)this.getComponent(i)).adjustScale(amount);
				} else if ( this.getComponent(i) instanceof BackplaneRenderer ) {
					((BackplaneRenderer)this.getComponent(i)).adjustScale(amount);
				}
			}

			// Fonts are rebuilt after the children are resized so that the following repaint draws
			// labels at the new size.
			scaleFonts();
			this.repaint();
		}		
	}
		
	// set the fonts to the appropriate size, based on the current scale.
	private void scaleFonts() {
		// Sizes are truncated to int; for example scale 0.75 turns the 10-point base font into 7
		// points and the 72-point font into 54.
		x_font = new Font("Sans", Font.BOLD, (int)(72 * scale));
		heading1_font = new Font("Sans", Font.BOLD, (int)(40 * scale));
		heading2_font = new Font("Sans", Font.BOLD, (int)(24 * scale));
		heading3_font = new Font("Sans", Font.BOLD, (int)(26 * scale));
		base_font = new Font("Sans", Font.BOLD, (int)(10 * scale));
		base_font1 = new Font("Sans", Font.BOLD, (int)(16 * scale));
	}
	
	/**
	 * Reads the member list afresh on each call, so member_count reflects the data at rebuild
	 * time; Add, Revise and Remove clear the existing children through removeAll before calling
	 * it.
	 */
	private void populateMembers() {		
		ArrayList<Pim> members = GlobalVar.SystemData.getAllPimsForChassis(chassis.getSwitchHandle(), chassis.getChassisNumber());
		member_count = members.size();
		
		//place the members
		if ( members.size() == 1 ) {		// OS-96 , Mel-Switch, Mel-64
			// Same lookup as in the constructor, so the branch chosen here matches the size chosen
			// there.
			Pim pim = GlobalVar.SystemData.getPim(chassis.getSwitchHandle(), 1, 1);
			
			if ( pim.getType() == PimConstants.I_PIM_TYPE_BOB2 ) {			//OS-96
				Point p = new Point();
				p.x = 50;
				p.y = 5;
				BladeRenderer cmp = new BladeRenderer(members.get(0), p, scale);
				// Visibility follows front_view instead of being fixed, so a rebuild while the
				// back is showing keeps the blades hidden.
				cmp.setVisible(front_view);
				this.add(cmp);
			} else {
				Point p = new Point();
		
				if ( pim.getType() == PimConstants.I_PIM_TYPE_BOB3 ) {			// OS-16
					// Positions are unscaled and measured from the chassis height: BOB3 puts the
					// blade at 70, 131-100 = 31, and any other type at 199, 131-125 = 6, or
					// 244-125 = 119 for the M100x64 height.
					p.x = 70; p.y = size.height - 100;
				} else {
					p.x = 199; p.y = size.height - 125;		//other single-member chassis
				}

				BladeRenderer cmp = new BladeRenderer(members.get(0), p, scale);
				cmp.setVisible(front_view);
				this.add(cmp);
				
				// The switch model, not the Pim type, decides which rear units are added; models
				// other than I_SWITCH_MODEL_3901R and I_SWITCH_MODEL_3901 get no rear children
				// here.
				Switch swi = GlobalVar.SystemData.getSwitch(chassis.getSwitchHandle());
				if ( swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3901R ) {
					
					// The left supply slot is bound to getPowerSupply2 and the second slot to
					// getPowerSupply1.
					PowerSupply3901Renderer psu1 = new PowerSupply3901Renderer(chassis.getPowerSupply2(), new Point(70, 5), scale);		//display 3901 fru
					psu1.setVisible(!front_view);
					this.add(psu1);

					// The x is computed with integer math: at width 1425 it is 1425*2/5 + 10 =
					// 580, and at width 1345 it is 548.
					PowerSupply3901Renderer psu2 = new PowerSupply3901Renderer(chassis.getPowerSupply1(), new Point(size.width*2/5 + 10, 5), scale);		//display 3901 fru
					psu2.setVisible(!front_view);
					this.add(psu2);
					
					// The port is rotated by -90, and its position stays fixed at 1125, 50
					// whatever the chassis width.
					EthernetPort ep = new EthernetPort(new Point(1125, 50), -90, scale);		//display ethernet port
					ep.setVisible(!front_view);
					this.add(ep);

					FanFru3901Renderer fru = new FanFru3901Renderer(chassis.getFan1(), new Point(1200, 5), scale);		//display 3901 fru
					fru.setVisible(!front_view);
					this.add(fru);
					
				} else if ( swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3901 ) {
					
					// For this model only one supply renderer is added, bound to getPowerSupply1
					// at the left slot.
					PowerSupply3901Renderer psu1 = new PowerSupply3901Renderer(chassis.getPowerSupply1(), new Point(70, 5), scale);		//display 3901 fru
					psu1.setVisible(!front_view);
					this.add(psu1);
				}
			}
		}
		else if ( members.size() == 2 ) {		//OS-192
			// index walks forward while i walks backward, so member 0 gets the upper row. With
			// height 680, i = 1 gives y = 680 - 510 = 170 for member 0, and i = 0 gives y = 420
			// for member 1.
			int index = 0;
			for ( int i=members.size()-1; i >= 0; i-- ) {
				
				Point p = new Point();
				p.x = 50; p.y = size.height - (260 + 250 * i);
				// A partner member gets no renderer of its own, but index still advances so the
				// next member keeps its row.
				if ( members.get(index).isPartner() == false ) {
					BladeRenderer cmp = new BladeRenderer(members.get(index), p, scale);
					cmp.setVisible(front_view);
					this.add(cmp);
				}
				index++;
			}
		}
		else if ( members.size() == 3 ) {		//3903
			for ( int i=members.size()-1; i >= 0; i-- ) {
				
				Point p = new Point();
				// Here i is both the member and the row: height 384 gives y = 257 for member 0,
				// 132 for member 1 and 7 for member 2, so member 0 is lowest.
				p.x = 199; p.y = size.height - (127 + 125 * i);
				if ( members.get(i).isPartner() == false ) {
					BladeRenderer cmp = new BladeRenderer(members.get(i), p, scale);
					cmp.setVisible(front_view);
					this.add(cmp);
				}

			}
			
			
			// The two supplies stack on the left, getPowerSupply1 at half height plus 5 (197) and
			// getPowerSupply2 at the top, with the fan unit at x 1150.
			PowerSupply3903Renderer psu1 = new PowerSupply3903Renderer(chassis.getPowerSupply1(), new Point(70, size.height/2 + 5), scale);		//display 3903 fru
			psu1.setVisible(!front_view);
			this.add(psu1);
			
			PowerSupply3903Renderer psu2 = new PowerSupply3903Renderer(chassis.getPowerSupply2(), new Point(70, 5), scale);		//display 3903 fru
			psu2.setVisible(!front_view);
			this.add(psu2);
			
			FanFru3903Renderer fru = new FanFru3903Renderer(chassis.getFan1(), new Point(1150, 5), scale);		//display 3903 fru
			fru.setVisible(!front_view);
			this.add(fru);
			// Only this member count builds backplane links while populating; the other counts get
			// them only when Add, Revise or Remove calls drawBackplanes.
			this.drawBackplanes();
		}
		else if ( members.size() == 12 ) {		//3912		
			for ( int i=members.size()-1; i >= 0; i-- ) {
			
				// Members 0 to 5 are pushed 75 units down. This opens a 200-unit step between
				// member 6 at y 715 and member 5 at y 915 instead of the usual 125; member 11
				// lands at 90 and member 0 at 1540.
				int spacer = i<=5 ? 75 : 0;
				Point p = new Point();
				p.x = 199; p.y = size.height + spacer - (635 + 125 * i);
				
				if ( members.get(i).isPartner() == false ) {
					BladeRenderer cmp = new BladeRenderer(members.get(i), p, scale);
					cmp.setVisible(front_view);				
					this.add(cmp);
				}
			}
			// Unlike the other units in this layout, the supplies are front-view children, at y
			// 1900 and 1710 for height 2100.
			PowerSupply3912Renderer power_cmp = new PowerSupply3912Renderer(chassis.getPowerSupply1(), new Point(70, size.height-200), scale);
			power_cmp.setVisible(front_view);
			this.add(power_cmp);
			
			PowerSupply3912Renderer power_cmp2 = new PowerSupply3912Renderer(chassis.getPowerSupply2(), new Point(70, size.height-390), scale);			
			power_cmp2.setVisible(front_view);
			this.add(power_cmp2);

			// getAllMcms is keyed by the switch handle alone, and its entries are laid out 135
			// units apart from x 50, so the second one sits at 185.
			ArrayList<Pim> mcms = GlobalVar.SystemData.getAllMcms(chassis.getSwitchHandle());		
			for (int i=0; i < mcms.size(); i++ ) {
				BCSMRenderer smr = new BCSMRenderer( mcms.get(i), new Point(50+135*i, 42), scale);
				smr.setVisible(!front_view);
				this.add(smr);
			}

			// Fans 1 and 2 stack on the right at y 20 and 900; fans 4 and 3 sit along the bottom
			// at y 1830, with fan 4 on the left.
			FanFru3912Renderer fru1 = new FanFru3912Renderer( chassis.getFan1(), new Point(1170, 20), scale);
			fru1.setVisible(!front_view);
			this.add(fru1);
			
			FanFru3912Renderer fru2 = new FanFru3912Renderer( chassis.getFan2(), new Point(1170, 900), scale);
			fru2.setVisible(!front_view);
			this.add(fru2);

			FanFruBcsm3912Renderer fru4 = new FanFruBcsm3912Renderer( chassis.getFan4(), new Point(40, 1830), scale);
			fru4.setVisible(!front_view);
			this.add(fru4);

			FanFruBcsm3912Renderer fru3 = new FanFruBcsm3912Renderer( chassis.getFan3(), new Point(600, 1830), scale);
			fru3.setVisible(!front_view);
			this.add(fru3);
		}
		this.repaint();
	}

	// add a new object to the view.  In actuality, this means re-populating
	//	the chassis member Pims, if the added object pertains to this chassis.
	public boolean Add(BaseObject bo) {
		// A Pim whose chassis has this chassis's object id triggers a full rebuild, because the
		// member count and positions may change; a Pim of another chassis falls through to false.
		if ( bo instanceof Pim ) {
			Chassis my_chassis = GlobalVar.SystemData.getChassis(bo);
			if ( chassis.getObjectId() == my_chassis.getObjectId() ) {
				this.removeAll();
				this.populateMembers();
				return true;
			}
		}
		else {
			// Other objects are offered to the children in insertion order. The first blade whose
			// add accepts it, or the first BCSM child whose revise does, ends the search once the
			// backplanes are rebuilt.
			for ( int i=0; i < this.getComponentCount(); i++ ) {
				if ( this.getComponent(i) instanceof BladeRenderer ) {
					if ( ((BladeRenderer)this.getComponent(i)).add(bo) == true ) {
						this.drawBackplanes();
						return true;
					}
				} else if ( this.getComponent(i) instanceof BCSMRenderer ) {
					if ( ((BCSMRenderer)this.getComponent(i)).revise(bo) == true ) {
						this.drawBackplanes();
						return true;
					}
				}
			}
		}
		return false;
	}

	public boolean Revise(BaseObject bo, BaseObject oldObj) {
		// Any Chassis object makes this branch repaint, redraw the backplanes and return true. The
		// per-child updates happen only when getChassis resolves to this chassis.
		if ( bo instanceof Chassis ) {

			this.repaint();
			
			Chassis my_chassis = GlobalVar.SystemData.getChassis(bo);

			if ( my_chassis != null && chassis.getObjectId() == my_chassis.getObjectId() ) {
				
				// Every child sees the update and the blade result is ignored, so no child can
				// stop the loop early.
				for ( int i=0; i < this.getComponentCount(); i++ ) {
					if ( this.getComponent(i) instanceof BladeRenderer ) {
						if ( ((BladeRenderer)this.getComponent(i)).revise(bo, oldObj) == true ) {
						}
					} else if ( this.getComponent(i) instanceof PowerSupply3901Renderer ) {
						((PowerSupply3901Renderer)this.getComponent(i)).Revise(bo);						
					} else if ( this.getComponent(i) instanceof FanFru3901Renderer ) {
						((FanFru3901Renderer)this.getComponent(i)).Revise(bo);						
					} else if ( this.getComponent(i) instanceof PowerSupply3903Renderer ) {
						((PowerSupply3903Renderer)this.getComponent(i)).Revise(bo);						
					} else if ( this.getComponent(i) instanceof FanFru3903Renderer ) {
						((FanFru3903Renderer)this.getComponent(i)).Revise(bo);						
					} else if ( this.getComponent(i) instanceof PowerSupply3912Renderer ) {
						((PowerSupply3912Renderer)this.getComponent(i)).Revise(bo);						
					} else if ( this.getComponent(i) instanceof FanFru3912Renderer ) {
						((FanFru3912Renderer)this.getComponent(i)).Revise(bo);						
					} else if ( this.getComponent(i) instanceof BCSMRenderer ) {
						((BCSMRenderer)this.getComponent(i)).revise(bo);						
					} else if ( this.getComponent(i) instanceof FanFruBcsm3912Renderer ) {
						((FanFruBcsm3912Renderer)this.getComponent(i)).Revise(bo);							
					}					
				}
			}
			this.drawBackplanes();
			return true;
		}
		else if ( bo instanceof Pim ) {
			// Same rebuild rule as in Add: a Pim of this chassis replaces all children, and any
			// other Pim leads to false.
			Chassis my_chassis = GlobalVar.SystemData.getChassis(bo);
			if ( chassis.getObjectId() == my_chassis.getObjectId() ) {
				this.removeAll();
				this.populateMembers();
				return true;
			}
		}
		else {
			// Other objects go only to the blade and BCSM children of the matching chassis. The
			// first one that reports a change stops the search, and the backplanes are left as
			// they are.
			Chassis my_chassis = GlobalVar.SystemData.getChassis(bo);
			if ( chassis.getObjectId() == my_chassis.getObjectId() ) {
				for ( int i=0; i < this.getComponentCount(); i++ ) {
					if ( this.getComponent(i) instanceof BladeRenderer ) {
						if ( ((BladeRenderer)this.getComponent(i)).revise(bo, oldObj) == true ) {
							return true;
						}
					} else if ( this.getComponent(i) instanceof BCSMRenderer ) {
						if ( ((BCSMRenderer)this.getComponent(i)).revise(bo) == true ) {
							return true;
						}
					}
				}
			}			
		}
		return false;
	}

	@Override
	public void removeAll() {
		// Blade and BCSM children get their own Remove call before the Swing children are
		// detached; the super call simply drops the other child types.
		for ( int i=0; i < this.getComponentCount(); i++ ) {
			if ( this.getComponent(i) instanceof BladeRenderer ) {
				((BladeRenderer)this.getComponent(i)).Remove();				
			} else if ( this.getComponent(i) instanceof BCSMRenderer ) {
				((BCSMRenderer)this.getComponent(i)).Remove();
			}	
		}		
		super.removeAll();
	}
	
	public boolean Remove(BaseObject bo) {
		// A Chassis of any id empties the panel without rebuilding; member_count keeps its old
		// value, so paintComponent still draws the same faceplate.
		if ( bo instanceof Chassis ) {
			this.removeAll();
			this.repaint();
			return true;
		}
		else if ( bo instanceof Pim ) {
			Chassis my_chassis = GlobalVar.SystemData.getChassis(bo);
			if ( chassis.getObjectId() == my_chassis.getObjectId() ) {
				this.removeAll();
				this.populateMembers();
				return true;
			}
		}
		else {
			Chassis my_chassis = GlobalVar.SystemData.getChassis(bo);			
			if ( chassis.getObjectId() == my_chassis.getObjectId() ) {
				
				// Children are checked in insertion order. The first blade found rebuilds the
				// whole chassis including its backplanes, so a BCSM child is only asked when it
				// comes before every blade.
				for ( int i=0; i < this.getComponentCount(); i++ ) {
	
					if ( this.getComponent(i) instanceof BladeRenderer ) {
						this.removeAll();
						this.populateMembers();
						this.drawBackplanes();
						return true;
					} else if ( this.getComponent(i) instanceof BCSMRenderer ) {
						if ( ((BCSMRenderer)this.getComponent(i)).revise(bo) == true ) {
							this.drawBackplanes();
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	
	/**
	 * The highlight variant is the chassis colour brightened by 40, and the selected variant is
	 * brightened by -30, both through ColorClass.brighten.
	 */
	private void setColors( ) {
		base = chassis.getColor();
		base_highlight = ColorClass.brighten(chassis.getColor(),40);
		base_selected = ColorClass.brighten(chassis.getColor(),-30);
	}
	
	/**
	 * Integer truncation rounds down, so the scaled width and height can be up to one unit smaller
	 * than the exact product.
	 */
	public Dimension getMySize() {
		return new Dimension((int)(size.width * scale), (int)(size.height * scale));
	}
	
	public Point getMyLocation() {
		return this.getLocation();
	}
	
	/**
	 * Adds half the scaled size to the current location; a 712 by 65 panel at 50, 25 has its
	 * centre at 406, 57.
	 */
	public Point getMyCenter() {
		return new Point( getMyLocation().x + (getMySize().width/2), getMyLocation().y + (getMySize().height/2) );
	}
	
	public boolean isSelected() {
		return selected;
	}
	
	/**
	 * Takes a boxed Boolean, so a null argument throws on unboxing into the primitive field.
	 */
	public void setSelected(Boolean value) {
		selected = value;
	}

	public void setSelected(BaseObject bo) {

		// A Chassis is matched by object id and can only set the flag, never clear it; any other
		// object, including a Chassis with another id, is passed to every blade child.
		if ( bo instanceof Chassis && bo.getObjectId() == chassis.getObjectId() ) {
			selected = true;
		}
		else {
			for ( int i=0; i< this.getComponentCount(); i++ ) {
				if ( this.getComponent(i) instanceof BladeRenderer ) {
					((BladeRenderer)this.getComponent(i)).setSelected(bo);
				}
			}
		}
	}
	
	public Chassis getSource() {
		return chassis;
	}
	
	public Switch getMyParent() {
		// Casts the Swing parent, so this works only while the panel sits inside a
		// SwitchCanvasPanel; any other parent throws ClassCastException.
		return ((SwitchCanvasPanel)this.getParent()).getSource();
	}
	
	public ArrayList<Pim> getSelected() {
		
		// Collects the source Pims of the selected blade children in child order; the list is new
		// and empty when no blade is selected.
		ArrayList<Pim> members = new ArrayList<Pim>();
		for ( int i=0; i < this.getComponentCount(); i++ ) {
			Object comp = this.getComponent(i);
		 	if ( comp instanceof BladeRenderer ) {
		 		if ( ((BladeRenderer)comp).isSelected() ) {
		 			members.add(((BladeRenderer)comp).getSource());
		 		}
		 	}
		}
		return members;
	}

    
	//paint the component
	protected void paintComponent(Graphics g) {
		// The dispatch below mirrors the constructor: member count first, then for one member the
		// Pim type. Counts other than 1, 2, 3 and 12 paint no faceplate at all.
		Graphics2D g2 = ((Graphics2D) g);

		if ( front_view ) {
			switch ( member_count ) {
				case 1:		//default, OS-96, Mel-Switch or Mel-64
					Pim pim = GlobalVar.SystemData.getPim(chassis.getSwitchHandle(), 1, 1);
					switch ( pim.getType() ) {
						case PimConstants.I_PIM_TYPE_BOB2:
							drawOS96Front( g2 );
							break;
						case PimConstants.I_PIM_TYPE_BOB3:
							drawOS16Front( g2 );
							break;
						case PimConstants.I_PIM_TYPE_M100x64:
							drawMel64Front( g2 );
							break;
						case PimConstants.I_PIM_TYPE_M100x32:
							drawMelFront( g2 );
							break;
						// Any Pim type not listed above falls back to this faceplate, including
						// M100x32 on the front.
						default:
							draw3901Front( g2 );
							break;
					}
					break;
				case 2:		//OS-192
					drawOS192Front( g2 );
					break;
				case 3:		//3903
					draw3903Front( g2 );
					break;
				case 12:	// 3912
					draw3912Front( g2 );
					break;
				default:
					break;
			}
		}
		else {
			switch ( member_count ) {
				case 1:		//default OS-96, Mel-Switch or Mel-64
					Pim pim = GlobalVar.SystemData.getPim(chassis.getSwitchHandle(), 1, 1);
					switch ( pim.getType() ) {
						case PimConstants.I_PIM_TYPE_BOB2:
							drawOS96Back( g2 );
							break;
						case PimConstants.I_PIM_TYPE_BOB3:
							drawOS16Back( g2 );
							break;
						case PimConstants.I_PIM_TYPE_M100x64:
							drawMel64Back( g2 );
							break;
						case PimConstants.I_PIM_TYPE_M100x32:
							drawMelBack( g2 );
							break;
						default:
							draw3901Back( g2 );
							break;
					}
					break;
				case 2:		//OS-192
					drawOS192Back( g2 );
					break;
				case 3:		//3903
					draw3903Back( g2 );
					break;
				case 12:	// 3912
					draw3912Back( g2 );
					break;
				default:
					break;
			}		
		}		
		// The alarm image is drawn last so it sits over the faceplate, at x 10 and half the panel
		// height; the parent must be a SwitchCanvasPanel for the cast to succeed.
		if ( ((SwitchCanvasPanel)this.getParent()).isAlarmed() ) {
			g2.drawImage(ImageClass.scaleImage(GlobalImages.bladeAlarm, this.scale), 10, this.getHeight()/2, this);
		}
	}
	
	/**
	 * The whole face is one image, scaled with the panel and shifted 15 units to the right.
	 */
	private void drawMelFront( Graphics2D g2 ) {
		//draw the front of the mel-switch		
		g2.drawImage(ImageClass.scaleImage(GlobalImages.mel_swi_front, this.scale), (int)(15*scale), (int)(0*scale), this);
	}
	
	/**
	 * Draws the face image plus three 8-unit LEDs near the left edge. The first is always green,
	 * while the fan and power LEDs turn red when allFansGood or allPowerSuppliesGood returns
	 * false.
	 */
	private void drawMel64Front( Graphics2D g2 ) {
		//draw the front of the mel-64		
		g2.drawImage(ImageClass.scaleImage(GlobalImages.mel_64_swi_front, this.scale), (int)(15*scale), (int)(0*scale), this);
		
		// draw chassis led labels
		// Critical Warning Led
		Shape ledWarn = new Ellipse2D.Float( (int)(22 * scale), (int)(120 * scale), (int)(8 * scale), (int)(8 * scale) );
		// Each LED is outlined in black and then filled, so the fill covers the inner half of the
		// outline stroke.
		g2.setPaint(Color.black);
		g2.draw(ledWarn);
		g2.setPaint(Color.green);
		g2.fill(ledWarn);
		
		// draw chassis led: Fan Good
		final Shape ledFan = new Ellipse2D.Float( (int)(45 * scale), (int)(120 * scale), (int)(8 * scale), (int)(8 * scale) );
		g2.setPaint(Color.black);
		g2.draw(ledFan);
		if ( chassis.allFansGood(PimConstants.I_PIM_TYPE_M100x64) == true ) {
			g2.setPaint(Color.green);
		} else {
			g2.setPaint(Color.red);
		}
		g2.fill(ledFan);
		
		// draw chassis led: Power Supply
		final Shape ledWave = new Ellipse2D.Float( (int)(22 * scale), (int)(131 * scale), (int)(8 * scale), (int)(8 * scale) );
		g2.setPaint(Color.black);
		g2.draw(ledWave);
		if ( chassis.allPowerSuppliesGood() == true ) {
			g2.setPaint(Color.green);
		} else {
			g2.setPaint(Color.red);
		}
		g2.fill(ledWave);
	}
	
	/**
	 * Paints a rounded outline and a square-cornered gradient fill of the same size, then the
	 * images; the head-module image starts 730 units from the left.
	 */
	private void drawOS16Front( Graphics2D g2 ) {
		// faceplate bezel
		RoundRectangle2D outline = new RoundRectangle2D.Float(0, 0, 
				(int)(((double)size.width) * scale), (int)(((double)size.height) * scale), (int)(25 * scale), (int)(25 * scale));
		g2.setPaint( new Color(0,0,0,150) );
		g2.draw(outline);
		
		// faceplate background
		RoundRectangle2D fill_shape = new RoundRectangle2D.Float(0, 0, (int)(size.width * scale), (int)(size.height * scale), (int)(0 * scale), (int)(0 * scale));
		// The radial gradient is centred on the panel with radius height/1.4 and its focus at one
		// third of the width and height, so the first colour stop sits up and left of centre.
		Paint fill_paint = new RadialGradientPaint(new Point2D.Double(getWidth() / 2, getHeight() / 2), getHeight() / 1.4f, 
				new Point2D.Double(getWidth() / 3, getHeight() / 3), new float[] {0.0f, 0.5f, 1.0f}, 
				new Color[] {ColorClass.brighten(base, 0), ColorClass.saturate(base, 0), base}, MultipleGradientPaint.CycleMethod.NO_CYCLE);
		g2.setPaint(fill_paint);
		g2.fill(fill_shape);
		
		// add nGenius logo
		g2.drawImage(ImageClass.scaleImage(GlobalImages.logo, this.scale*0.17), (int)(10*scale), (int)(10*scale), this);
		
		// add Orb picture
		g2.drawImage(ImageClass.scaleImage(GlobalImages.Orb, this.scale*0.1), (int)(10*scale), (int)((size.height-80)*scale), this);
		
		//draw the front of the os-16 head module		
		g2.drawImage(ImageClass.scaleImage(GlobalImages.os16_front, this.scale), (int)(730*scale), (int)(0*scale), this);

	}
	
	/**
	 * Layers are painted back to front: outline, gradient, outer rails 56 wide at each edge,
	 * picture, label, inner rails 28 wide at 169 and width-88, and then four bolt holes.
	 */
	private void draw3901Front( Graphics2D g2 ) {
		
		// faceplate bezel
		RoundRectangle2D outline = new RoundRectangle2D.Float(0, 0, 
				(int)(((double)size.width) * scale), (int)(((double)size.height) * scale), (int)(25 * scale), (int)(25 * scale));
		g2.setPaint( new Color(0,0,0,150) );
		g2.draw(outline);
		
		// faceplate background
		RoundRectangle2D fill_shape = new RoundRectangle2D.Float(0, 0, (int)(size.width * scale), (int)(size.height * scale), (int)(0 * scale), (int)(0 * scale));
		Paint fill_paint = new RadialGradientPaint(new Point2D.Double(getWidth() / 2, getHeight() / 2), getHeight() / 1.4f, 
				new Point2D.Double(getWidth() / 3, getHeight() / 3), new float[] {0.0f, 0.5f, 1.0f}, 
				new Color[] {ColorClass.brighten(base, 0), ColorClass.saturate(base, 0), base}, MultipleGradientPaint.CycleMethod.NO_CYCLE);
		g2.setPaint(fill_paint);
		g2.fill(fill_shape);
		
		// add left guide rail
		drawGuideRail( g2, 1.0, 1.0, 56.0, size.height-2, true );
		
		// add right guide rail
		drawGuideRail( g2, (size.width-57), 1.0, 56.0, size.height-2, true );

		// add Orb picture
		g2.drawImage(ImageClass.scaleImage(GlobalImages.Orb, this.scale*0.17), (int)(62*scale), (int)((size.height-125)*scale), this);

		// add nGenius 3901 PFS IDENTIFIER
		g2.setPaint(new Color(255, 255, 255, 255));	
		// The label uses base_font, so it follows scaleFonts; its baseline sits 15 units above the
		// bottom edge.
		TextLayout layout = new TextLayout( "nGenius\u00AE 3901 PFS", base_font, g2.getFontRenderContext());
		layout.draw(g2, ((int)(67*scale)), (int)((size.height-15)*scale) );	

	
		// add inner guide rail
		drawGuideRail( g2, 169.0, 1.0, 28.0, size.height-2, true );

		// add inner right guide rail
		drawGuideRail( g2, (size.width-88), 1.0, 28.0, size.height-2, true );
		
		// draw lower left bolt receiver
		drawBoltHole( g2, 20.0, 40.0, 20.0, 20.0, true );
		// The lower bolt holes pass false, which moves their grey shadow by 1, 0 instead of 2, 1.
		drawBoltHole( g2, 20.0, size.height-30.0, 20.0, 20.0, false );
		
		// draw lower right bolt receiver
		drawBoltHole( g2, size.width-40.0, 40.0, 20.0, 20.0, true );
		drawBoltHole( g2, size.width-40.0, size.height-30.0, 20.0, 20.0, false );
	}
	
	private void drawOS192Back( Graphics2D g2 ) {
		// The rear is a single image at the origin, scaled with the panel, with no status drawn
		// over it.
		g2.drawImage(ImageClass.scaleImage(GlobalImages.backOS192, this.scale), 0, 0, this);
	}
	
	private void drawOS96Back( Graphics2D g2 ) {
		// Same single-image approach as the other rear view.
		g2.drawImage(ImageClass.scaleImage(GlobalImages.backOS96, this.scale), 0, 0, this);
	}
	
	private void drawMelBack( Graphics2D g2 ) {
		// Draws the rear image plus live status: four fan LEDs, grey masks over absent fans and
		// supplies, and supply LEDs for present units.
		g2.drawImage(ImageClass.scaleImage(GlobalImages.mel_swi_back, this.scale), (int)(15*scale), (int)(0*scale), this);
		
		// draw fans
		for ( int i=0; i < 4; i++ ) {	//4 fans
			// Fan LEDs stack 11 units apart at x 864, giving y 66, 77, 88 and 99 for fans 1 to 4,
			// because isFanGood is called with i+1.
			Shape circle = new Ellipse2D.Float( (int)(864 * scale), (int)((66+(i*11)) * scale), (int)(8 * scale), (int)(8 * scale) );
			g2.setPaint(Color.black);
			g2.draw(circle);

			if ( chassis.isFanGood(i+1) == true ) {
				g2.setPaint(Color.green);		
			} else {
				g2.setPaint(Color.red);	
			}
			g2.fill(circle);
		}

		//draw fan absent shadowing
		if ( chassis.isFan1Present() == false ) {
			Shape box = new Rectangle2D.Double(271*scale, 8*scale, 123*scale, 120*scale);
			g2.setPaint(Color.gray);
			g2.draw(box);
			g2.fill(box);
		}
		if ( chassis.isFan2Present() == false ) {
			Shape box = new Rectangle2D.Double(419*scale, 8*scale, 123*scale, 120*scale);
			g2.setPaint(Color.gray);
			g2.draw(box);
			g2.fill(box);
		}
		if ( chassis.isFan3Present() == false ) {
			Shape box = new Rectangle2D.Double(565*scale, 8*scale, 123*scale, 120*scale);
			g2.setPaint(Color.gray);
			g2.draw(box);
			g2.fill(box);
		}
		if ( chassis.isFan4Present() == false ) {
			Shape box = new Rectangle2D.Double(711*scale, 8*scale, 123*scale, 120*scale);
			g2.setPaint(Color.gray);
			g2.draw(box);
			g2.fill(box);
		}
		
		
		//MEL SWITCH CHASSIS LEDS
		final Shape ledfan = new Ellipse2D.Float( (int)(847 * scale), (int)(103 * scale), (int)(8 * scale), (int)(8 * scale) );
		g2.setPaint(Color.black);
		g2.draw(ledfan);
		g2.setPaint(Color.green);
		g2.fill(ledfan);
		
		//draw PS1 back
		if ( chassis.isPowerSupply1Present() == true ) {
			// The LED's y comes from the rear image's own height minus 19, so it tracks the image
			// rather than the chassis size.
			final Shape circle1 = new Ellipse2D.Float( (int)(222 * scale), (int)((GlobalImages.mel_swi_back.getIconHeight() - 19) * scale), (int)(12 * scale), (int)(12 * scale) );
			g2.setPaint(Color.black);
			g2.draw(circle1);
			// A present supply that is in service is green, and a present one that is not uses the
			// amber field; an absent supply gets a grey mask instead of an LED.
			if ( chassis.isPowerSupply1InService() == true ) {
				g2.setPaint(Color.green);
			} else {
				g2.setPaint(amber);
			}
			g2.fill(circle1);
		} else {
			final Shape box = new Rectangle2D.Double(32*scale, 9*scale, 213*scale, 119*scale);
			g2.setPaint(Color.gray);
			g2.draw(box);
			g2.fill(box);			
		}
		//draw PS2 back
		if ( chassis.isPowerSupply2Present() == true ) {
			final Shape circle2 = new Ellipse2D.Float( (int)(1225 * scale), (int)((GlobalImages.mel_swi_back.getIconHeight() - 19) * scale), (int)(12 * scale), (int)(12 * scale) );
			g2.setPaint(Color.black);
			g2.draw(circle2);
			if ( chassis.isPowerSupply2InService() == true ) {
				g2.setPaint(Color.green);
			} else {
				g2.setPaint(amber);
			}
			g2.fill(circle2);
			
		} else {
			final Shape box = new Rectangle2D.Double(1037*scale, 9*scale, 211*scale, 119*scale);
			g2.setPaint(Color.gray);
			g2.draw(box);
			g2.fill(box);			
		}
	}
	
	private void drawMel64Back( Graphics2D g2 ) {
		// Absent units get a dark grey box and then a black frame; each present supply shows two
		// LEDs, of which exactly one is coloured.
		g2.drawImage(ImageClass.scaleImage(GlobalImages.mel_64_swi_back, this.scale), (int)(15*scale), (int)(0*scale), this);

		//draw fan absent shadowing
		if ( chassis.isFan1Present() == false ) {
			Shape box = new Rectangle2D.Double(210*scale, 2*scale, 220*scale, 240*scale);
			g2.setPaint(Color.darkGray);
			g2.draw(box);
			g2.fill(box);
			Shape box1 = new Rectangle2D.Double(210*scale, 2*scale, 221*scale, 240*scale);
			g2.setPaint(Color.BLACK);
			g2.draw(box1);
		}
		if ( chassis.isFan2Present() == false ) {
			Shape box = new Rectangle2D.Double(455*scale, 2*scale, 220*scale, 240*scale);
			g2.setPaint(Color.darkGray);
			g2.draw(box);
			g2.fill(box);
			Shape box1 = new Rectangle2D.Double(455*scale, 2*scale, 221*scale, 240*scale);
			g2.setPaint(Color.BLACK);
			g2.draw(box1);
		}
		if ( chassis.isFan3Present() == false ) {
			Shape box = new Rectangle2D.Double(699*scale, 2*scale, 221*scale, 240*scale);
			g2.setPaint(Color.darkGray);
			g2.draw(box);
			g2.fill(box);
			Shape box1 = new Rectangle2D.Double(699*scale, 2*scale, 221*scale, 240*scale);
			g2.setPaint(Color.BLACK);
			g2.draw(box1);
		}
		
		//draw PS1 back
		if ( chassis.isPowerSupply1Present() == true ) {
			// The lower LED at y 116 is green when in service and grey otherwise. The upper one at
			// 97 is red when not in service and grey otherwise, so exactly one of the pair shows a
			// colour.
			final Shape circle1 = new Ellipse2D.Float( (int)(45 * scale), (int)(116 * scale), (int)(12 * scale), (int)(12 * scale) );
			g2.setPaint(Color.black);
			g2.draw(circle1);
			if ( chassis.isPowerSupply1InService() == true ) {
				g2.setPaint(Color.green);
			} else {
				g2.setPaint(Color.gray);
			}
			g2.fill(circle1);
			final Shape circle2 = new Ellipse2D.Float( (int)(45 * scale), (int)(97 * scale), (int)(12 * scale), (int)(12 * scale) );
			g2.setPaint(Color.black);
			g2.draw(circle2);
			if ( chassis.isPowerSupply1InService() == false ) {
				g2.setPaint(Color.red);
			} else {
				g2.setPaint(Color.gray);
			}
			g2.fill(circle2);
			
		} else {
			final Shape box = new Rectangle2D.Double(34*scale, 27*scale, 145*scale, 115*scale);
			g2.setPaint(Color.darkGray);
			g2.draw(box);
			g2.fill(box);
			final Shape box1 = new Rectangle2D.Double(34*scale, 27*scale, 145*scale, 115*scale);
			g2.setPaint(Color.BLACK);
			g2.draw(box1);
		}
		//draw PS2 back
		if ( chassis.isPowerSupply2Present() == true ) {
			final Shape circle1 = new Ellipse2D.Float( (int)(954 * scale), (int)(116 * scale), (int)(12 * scale), (int)(12 * scale) );
			g2.setPaint(Color.black);
			g2.draw(circle1);
			if ( chassis.isPowerSupply2InService() == true ) {
				g2.setPaint(Color.green);
			} else {
				g2.setPaint(Color.gray);
			}
			g2.fill(circle1);
			
			final Shape circle2 = new Ellipse2D.Float( (int)(954 * scale), (int)(97 * scale), (int)(12 * scale), (int)(12 * scale) );
			g2.setPaint(Color.black);
			g2.draw(circle2);
			if ( chassis.isPowerSupply2InService() == false ) {
				g2.setPaint(Color.red);
			} else {
				g2.setPaint(Color.gray);
			}
			g2.fill(circle2);
			
		} else {
			final Shape box = new Rectangle2D.Double(943*scale, 28*scale, 145*scale, 115*scale);
			g2.setPaint(Color.darkGray);
			g2.draw(box);
			g2.fill(box);
			final Shape box1 = new Rectangle2D.Double(943*scale, 28*scale, 145*scale, 115*scale);
			g2.setPaint(Color.BLACK);
			g2.draw(box1);			
		}
		
		//draw FAN back
		Shape fanLed1 = new Ellipse2D.Float( (int)(436 * scale), (int)(212 * scale), (int)(8 * scale), (int)(12 * scale) );
		g2.setPaint(Color.black);
		g2.draw(fanLed1);
		if ( chassis.isFanGood(1) == true ) {
			g2.setPaint(Color.green);
		} else {
			g2.setPaint(Color.red);
		}
		g2.fill(fanLed1);
		
		Shape fanLed2 = new Ellipse2D.Float( (int)(682 * scale), (int)(212 * scale), (int)(8 * scale), (int)(12 * scale) );
		g2.setPaint(Color.black);
		g2.draw(fanLed2);
		if ( chassis.isFanGood(2) == true ) {
			g2.setPaint(Color.green);
		} else {
			g2.setPaint(Color.red);
		}
		g2.fill(fanLed2);
		
		Shape fanLed3 = new Ellipse2D.Float( (int)(930 * scale), (int)(212 * scale), (int)(8 * scale), (int)(12 * scale) );
		g2.setPaint(Color.black);
		g2.draw(fanLed3);
		if ( chassis.isFanGood(3) == true ) {
			g2.setPaint(Color.green);
		} else {
			g2.setPaint(Color.red);
		}
		g2.fill(fanLed3);
	}


	private void drawOS16Back( Graphics2D g2 ) {
		//TODO
	}
	
	private void draw3901Back( Graphics2D g2 ) {
		// A dark rounded body fills the whole panel. A gradient panel is then inset 58 units from
		// the left with width size.width-112, which leaves 54 units of dark edge on the right.
		RoundRectangle2D outline = new RoundRectangle2D.Float(0, 0, 
				(int)(((double)size.width) * scale), (int)(((double)size.height) * scale), (int)(25 * scale), (int)(25 * scale));
		g2.setPaint( new Color(40,40,40,255) );
		g2.draw(outline);
		RoundRectangle2D fill_shape = new RoundRectangle2D.Float(0, 0, (int)(size.width * scale), (int)(size.height * scale), (int)(25 * scale), (int)(25 * scale));
		g2.fill(fill_shape);
		RoundRectangle2D inner_shape = new RoundRectangle2D.Float((int)(58 * scale), 0, (int)((size.width-112) * scale), (int)(size.height * scale), 
				(int)(15 * scale), (int)(15 * scale));

		Paint inner_paint = new RadialGradientPaint(
				new Point2D.Double(getWidth() / 2, getHeight() / 2),  
				getHeight() / 1.4f, new Point2D.Double(getWidth() / 3, getHeight() / 3),
						new float[] {0.0f, 0.5f, 1.0f}, new Color[] {ColorClass.brighten(base, 0), ColorClass.saturate(base, 0), base},
						MultipleGradientPaint.CycleMethod.NO_CYCLE);
		g2.setPaint(inner_paint);	
		g2.fill(inner_shape);
		
		// draw lower leftBolt receiver
		drawBoltHole( g2, 20.0, 40.0, 20.0, 20.0, true );
		drawBoltHole( g2, 20.0, size.height-30.0, 20.0, 20.0, false );
		
		// draw lower right bolt receiver
		drawBoltHole( g2, size.width-40.0, 40.0, 20.0, 20.0, true );
		drawBoltHole( g2, size.width-40.0, size.height-30.0, 20.0, 20.0, false );
	}
	
	/**
	 * Two head-module images at x 48, one at the top and one 550 units down, are framed by black
	 * rails at x 48 and width-48 and by white horizontal rails at y 56, 298 and 539.
	 */
	private void drawOS192Front( Graphics2D g2 ) {
		// faceplate bezel
		RoundRectangle2D outline = new RoundRectangle2D.Float(0, 0, 
				(int)(((double)size.width) * scale), (int)(((double)size.height) * scale), (int)(25 * scale), (int)(25 * scale));
		g2.setPaint( new Color(0,0,0,150) );
		g2.draw(outline);
		
		// faceplate background
		RoundRectangle2D fill_shape = new RoundRectangle2D.Float(0, 0, (int)(size.width * scale), (int)(size.height * scale), (int)(0 * scale), (int)(0 * scale));
		Paint fill_paint = new RadialGradientPaint(new Point2D.Double(getWidth() / 2, getHeight() / 2), getHeight() / 1.4f, 
				new Point2D.Double(getWidth() / 3, getHeight() / 3), new float[] {0.0f, 0.5f, 1.0f}, 
				new Color[] {ColorClass.brighten(base, 0), ColorClass.saturate(base, 0), base}, MultipleGradientPaint.CycleMethod.NO_CYCLE);
		g2.setPaint(fill_paint);
		g2.fill(fill_shape);
		
		//head module
		g2.setPaint(Color.black);
		
		//draw the top os-192 head module		
		g2.drawImage(ImageClass.scaleImage(GlobalImages.os192_top, this.scale), (int)(48*scale), 0, this);
		
		//draw the bottom os-192 head module		
		g2.drawImage(ImageClass.scaleImage(GlobalImages.os192_bottom, this.scale), (int)(48*scale), (int)(550*scale), this);
		
		
		//draw left and right guide rails
		g2.drawLine( (int)(48*scale), 0, (int)(48*scale), (int)(size.height*scale) );
		g2.drawLine( (int)((size.width-48)*scale), 0, (int)((size.width-48)*scale), (int)(size.height*scale) );
		
		
		//draw top and bottom and divider rails
		g2.setPaint(Color.white);
		// Each rail runs from x 48 to the scaled width minus 48, matching the inset of the
		// vertical rails.
		g2.drawLine( (int)(48*scale), (int)(56*scale), (int)(size.width*scale)-(int)(48*scale), (int)(56*scale) );		//top-rail
		g2.drawLine( (int)(48*scale), (int)(298*scale), (int)(size.width*scale)-(int)(48*scale), (int)(298*scale) );	//mid-rail
		g2.drawLine( (int)(48*scale), (int)(539*scale), (int)(size.width*scale)-(int)(48*scale), (int)(539*scale) );	//bottom-rail
		
		
		// draw lower leftBolt receiver
		drawBoltHole( g2, 20.0, 80.0, 20.0, 20.0, true );
		// All four holes on this face use the larger 2, 1 shadow offset, at y 80 and height-100
		// (580 for height 680).
		drawBoltHole( g2, 20.0, size.height-100.0, 20.0, 20.0, true );
		
		// draw lower right bolt receiver
		drawBoltHole( g2, size.width-40.0, 80.0, 20.0, 20.0, true );
		drawBoltHole( g2, size.width-40.0, size.height-100.0, 20.0, 20.0, true );
	}

	/**
	 * Same frame as the two-member face, but with a single head-module image at y 308 and no
	 * horizontal rails.
	 */
	private void drawOS96Front( Graphics2D g2 ) {
		//faceplate bezel
		RoundRectangle2D outline = new RoundRectangle2D.Float(0, 0, 
				(int)(((double)size.width) * scale), (int)(((double)size.height) * scale), (int)(25 * scale), (int)(25 * scale));
		g2.setPaint( new Color(0,0,0,150) );
		g2.draw(outline);
		
		//faceplate background
		RoundRectangle2D fill_shape = new RoundRectangle2D.Float(0, 0, (int)(size.width * scale), (int)(size.height * scale), (int)(0 * scale), (int)(0 * scale));
		Paint fill_paint = new RadialGradientPaint(new Point2D.Double(getWidth() / 2, getHeight() / 2), getHeight() / 1.4f, 
				new Point2D.Double(getWidth() / 3, getHeight() / 3), new float[] {0.0f, 0.5f, 1.0f}, 
				new Color[] {ColorClass.brighten(base, 0), ColorClass.saturate(base, 0), base}, MultipleGradientPaint.CycleMethod.NO_CYCLE);
		g2.setPaint(fill_paint);
		g2.fill(fill_shape);
		
		//head module
		g2.setPaint(Color.black);
		//draw the os-96 head module		
		g2.drawImage(ImageClass.scaleImage(GlobalImages.os96_bottom, this.scale), (int)(48*scale), (int)(308*scale), this);
		
		//draw left and right guide rails
		g2.drawLine( (int)(48*scale), 0, (int)(48*scale), (int)(size.height*scale) );
		g2.drawLine( (int)((size.width-48)*scale), 0, (int)((size.width-48)*scale), (int)(size.height*scale) );
		
		// draw lower leftBolt receiver
		drawBoltHole( g2, 20.0, 80.0, 20.0, 20.0, true );
		drawBoltHole( g2, 20.0, size.height-100.0, 20.0, 20.0, true );
		
		// draw lower right bolt receiver
		drawBoltHole( g2, size.width-40.0, 80.0, 20.0, 20.0, true );
		drawBoltHole( g2, size.width-40.0, size.height-100.0, 20.0, 20.0, true );
	}
	
	/**
	 * Builds on the layout of draw3901Front and adds the logo and per-slot numbers; the numbers
	 * run up to member_count, so partner members get a label too.
	 */
	private void draw3903Front( Graphics2D g2 ) {
		
		// faceplate bezel
		RoundRectangle2D outline = new RoundRectangle2D.Float(0, 0, 
				(int)(((double)size.width) * scale), (int)(((double)size.height) * scale), (int)(25 * scale), (int)(25 * scale));
		g2.setPaint( new Color(0,0,0,150) );
		g2.draw(outline);
		
		// faceplate background
		RoundRectangle2D fill_shape = new RoundRectangle2D.Float(0, 0, (int)(size.width * scale), (int)(size.height * scale), (int)(0 * scale), (int)(0 * scale));
		Paint fill_paint = new RadialGradientPaint(new Point2D.Double(getWidth() / 2, getHeight() / 2), getHeight() / 1.4f, 
				new Point2D.Double(getWidth() / 3, getHeight() / 3), new float[] {0.0f, 0.5f, 1.0f}, 
				new Color[] {ColorClass.brighten(base, 0), ColorClass.saturate(base, 0), base}, MultipleGradientPaint.CycleMethod.NO_CYCLE);
		g2.setPaint(fill_paint);
		g2.fill(fill_shape);
		
		// add left guide rail
		drawGuideRail( g2, 1.0, 1.0, 56.0, size.height-2, true );
		
		// add right guide rail
		drawGuideRail( g2, (size.width-57), 1.0, 56.0, size.height-2, true );

		// add nGenius logo
		g2.drawImage(ImageClass.scaleImage(GlobalImages.logo, this.scale*0.17), (int)(62*scale), (int)(10*scale), this);
	
		// add Orb picture
		g2.drawImage(ImageClass.scaleImage(GlobalImages.Orb, this.scale*0.17), (int)(62*scale), (int)((size.height-130)*scale), this);

		// add nGenius 3903 PFS IDENTIFIER
		g2.setPaint(new Color(255, 255, 255, 255));	
		TextLayout layout = new TextLayout( "nGenius\u00AE 3903 PFS", base_font, g2.getFontRenderContext());
		layout.draw(g2, ((int)(67*scale)), (int)((size.height-15)*scale) );	

	
		// add inner guide rail
		drawGuideRail( g2, 169.0, 1.0, 28.0, size.height-2, true );

		// add inner right guide rail
		drawGuideRail( g2, (size.width-88), 1.0, 28.0, size.height-2, true );
		
		//slot identifier
		g2.setPaint(new Color(255, 255, 255, 255));
		// Number i+1 sits at x 180, 63 units above the bottom minus 125 per slot: 321, 196 and 71
		// for height 384, each 64 below the top of the matching blade row.
		for ( int i=0; i < member_count; i++ ) {
			layout = new TextLayout( Integer.toString(i+1), base_font, g2.getFontRenderContext());
			layout.draw(g2, ((int)(180*scale)), (int)((size.height-63-(125*i))*scale) );	
		}
		
		// draw upper left bolt receiver
		drawBoltHole( g2, 20.0, 120.0, 20.0, 20.0, true );
		drawBoltHole( g2, 20.0, size.height-120.0, 20.0, 20.0, true );
		
		// draw upper right bolt receiver
		drawBoltHole( g2, size.width-40.0, 120.0, 20.0, 20.0, true );
		drawBoltHole( g2, size.width-40.0, size.height-120.0, 20.0, 20.0, true );
		
	}
	
	/**
	 * Replaces every backplane child with a fresh set: one renderer per ordered pair of distinct
	 * defined, non-partner members, so n such members give n*(n-1) renderers, e.g. six for three.
	 */
	private void drawBackplanes() {
		
		// walk backwards so removals do not skip the next component
		for ( int i=this.getComponentCount()-1; i >= 0; i-- ) {
			final Component comp = this.getComponent(i);		
			if ( comp instanceof BackplaneRenderer ) {
				this.remove(comp);		
			}
		}				
		
		ArrayList<Pim> members = GlobalVar.SystemData.getAllPimsForChassis(chassis.getSwitchHandle(), chassis.getChassisNumber());
		ArrayList<BackplaneState> backplanes = new ArrayList<BackplaneState>();
				
		for ( int i=members.size()-1; i >= 0; i-- ) {		//slot i
			// The outer member always has the higher index, so each unordered pair is visited
			// once, and both directions are added explicitly below.
			if ( members.get(i).isPartner() == false && members.get(i).isDefined() ) {	//no slave blades
				// No pairs are collected while the feature toggle checked here is on, which leaves
				// the chassis with no backplane children after the removal above.
				if ( !FeatureToggles.isOn("TO") ) {
					for ( int j=i-1; j >= 0; j-- ) {	//slot j
						if ( members.get(j).isPartner() == false && members.get(j).isDefined() ) {	//no slave blades
							// getBackplaneState takes the switch handle and two Pim numbers;
							// swapping the numbers gives the opposite direction of the same pair.
							BackplaneState fromBP = GlobalVar.SystemData.getBackplaneState(members.get(i).getSwitchHandle(), 
								members.get(i).getAddress().getPimNumber(), members.get(j).getAddress().getPimNumber());
							BackplaneState toBP = GlobalVar.SystemData.getBackplaneState(members.get(i).getSwitchHandle(), 
								members.get(j).getAddress().getPimNumber(), members.get(i).getAddress().getPimNumber());

							backplanes.add(fromBP);
							backplanes.add(toBP);
						} 
					}
				}
			}
		}

		for ( BackplaneState backplane : backplanes ) {
			// Each renderer starts at 65, 45 and takes its visibility from front_view like the
			// blades. It gets adjustScale(0) once it has been added, as the constructor's pass
			// does for the other children.
			BackplaneRenderer bp = new BackplaneRenderer(backplane, new Point(65, 45), scale);
			bp.setVisible(front_view);
			this.add(bp);
			bp.adjustScale(0);
		}		
	}
	
	/**
	 * Draws an outer rounded face and an inner panel inset 58 units with width size.width-117,
	 * both filled with the same gradient computed from the panel size.
	 */
	private void draw3903Back( Graphics2D g2 ) {

		// chassis faceplate bezel
		RoundRectangle2D outline = new RoundRectangle2D.Float(0, 0, 
				(int)(((double)size.width) * scale), (int)(((double)size.height) * scale), (int)(25 * scale), (int)(25 * scale));
		g2.setPaint( new Color(0,0,0,150) );
		g2.draw(outline);
		
		// faceplate background
		RoundRectangle2D fill_shape = new RoundRectangle2D.Float(0, 0, 
				(int)(size.width*scale), (int)(size.height*scale), (int)(25*scale), (int)(25*scale));
		Paint fill_paint = new RadialGradientPaint(new Point2D.Double(getWidth() / 2, getHeight() / 2), getHeight() / 1.4f, 
				new Point2D.Double(getWidth() / 3, getHeight() / 3), new float[] {0.0f, 0.5f, 1.0f}, 
				new Color[] {ColorClass.brighten(base, 0), ColorClass.saturate(base, 0), base}, MultipleGradientPaint.CycleMethod.NO_CYCLE);
		g2.setPaint(fill_paint);
		g2.fill(fill_shape);		
				
		RoundRectangle2D inner_shape = new RoundRectangle2D.Float((int)(58*scale), 0, 
				(int)((size.width-117)*scale), (int)(size.height*scale), (int)(15 * scale), (int)(15 * scale));
		
		Paint inner_paint = new RadialGradientPaint(new Point2D.Double(getWidth() / 2, getHeight() / 2), getHeight() / 1.4f, 
				new Point2D.Double(getWidth() / 3, getHeight() / 3), new float[] {0.0f, 0.5f, 1.0f}, 
				new Color[] {ColorClass.brighten(base, 0), ColorClass.saturate(base, 0), base}, MultipleGradientPaint.CycleMethod.NO_CYCLE);
		g2.setPaint(inner_paint);	
		g2.fill(inner_shape);
	}

	/**
	 * Draws the face behind 12 slots: logo and picture near the top left, the label 450 units
	 * above the bottom (1650 at height 2100), and two stacks of inner rails that follow the split
	 * blade rows.
	 */
	private void draw3912Front( Graphics2D g2 ) {
		
		// faceplate bezel
		RoundRectangle2D outline = new RoundRectangle2D.Float(0, 0, 
				(int)(((double)size.width) * scale), (int)(((double)size.height) * scale), (int)(25 * scale), (int)(25 * scale));
		g2.setPaint( new Color(0,0,0,150) );
		g2.draw(outline);
		
		// faceplate background
		RoundRectangle2D fill_shape = new RoundRectangle2D.Float(0, 0, (int)(size.width * scale), (int)(size.height * scale), (int)(0 * scale), (int)(0 * scale));
		Paint fill_paint = new RadialGradientPaint(new Point2D.Double(getWidth() / 2, getHeight() / 2), getHeight() / 1.4f, 
				new Point2D.Double(getWidth() / 3, getHeight() / 3), new float[] {0.0f, 0.5f, 1.0f}, 
				new Color[] {ColorClass.brighten(base, 0), ColorClass.saturate(base, 0), base}, MultipleGradientPaint.CycleMethod.NO_CYCLE);
		g2.setPaint(fill_paint);
		g2.fill(fill_shape);

		// add nGenius logo
		g2.drawImage(ImageClass.scaleImage(GlobalImages.logo, this.scale*0.17), (int)(52*scale), (int)(90*scale), this);
	
		// add Orb picture
		g2.drawImage(ImageClass.scaleImage(GlobalImages.Orb, this.scale*0.17), (int)(52*scale), (int)(120*scale), this);

		// add nGenius 3912 PFS IDENTIFIER
		g2.setPaint(new Color(255, 255, 255, 255));	
		TextLayout layout = new TextLayout( "nGenius\u00AE 3912 PFS", base_font, g2.getFontRenderContext());
		layout.draw(g2, ((int)(67*scale)), (int)((size.height-450)*scale) );		
		
		// top-left guide rail
		drawGuideRail( g2, 169.0, 90.0, 30.0, 750.0, true );
		drawGuideRail( g2, 169.0, 910.0, 30.0, 750.0, true );	
		
		// top-right guide rail		
		drawGuideRail( g2, (size.width-88), 90.0, 30.0, 750.0, true );
		drawGuideRail( g2, (size.width-88), 910.0, 30.0, 750.0, true );
		
		//slot identifier
		g2.setPaint(new Color(255, 255, 255, 255));
		// Slot labels apply the same 75-unit shift as populateMembers for slots 1 to 6; the label
		// for member 0 lands at 2175-572 = 1603, which is 63 below that member's row at 1540.
		for ( int i=0; i < member_count; i++ ) {
			layout = new TextLayout( Integer.toString(i+1), base_font, g2.getFontRenderContext());
			layout.draw(g2, ((int)(150*scale)), (int)((size.height+(i>5?0:75)-(572+(125*i)))*scale) );	
		}
	}
	
	/**
	 * Draws a gradient face with two horizontal rails 1100 wide and 30 high, one at y 5 and one
	 * 332 above the bottom (1768 at height 2100).
	 */
	private void draw3912Back( Graphics2D g2 ) {

		// faceplate bezel
		RoundRectangle2D outline = new RoundRectangle2D.Float(0, 0, 
				(int)(((double)size.width) * scale), (int)(((double)size.height) * scale), (int)(25 * scale), (int)(25 * scale));
		g2.setPaint( new Color(0,0,0,150) );
		g2.draw(outline);
		
		// faceplate background
		RoundRectangle2D fill_shape = new RoundRectangle2D.Float(0, 0, 
				(int)(size.width*scale), (int)(size.height*scale), (int)(25*scale), (int)(25*scale));
		Paint fill_paint = new RadialGradientPaint(new Point2D.Double(getWidth() / 2, getHeight() / 2), 
				getHeight() / 1.4f, 
				new Point2D.Double(getWidth() / 3, getHeight() / 3), 
				new float[] {0.0f, 0.5f, 1.0f}, 
				new Color[] {ColorClass.brighten(base, 0), ColorClass.saturate(base, 0), base}, 
				MultipleGradientPaint.CycleMethod.NO_CYCLE);
		
		g2.setPaint(fill_paint);
		g2.fill(fill_shape);		

		// top panel guide rail
		drawGuideRail( g2, 33.0, 5.0, 1100.0, 30.0, true );
		
		// bottom panel guide rail
		drawGuideRail( g2, 33.0, size.height-332.0, 1100.0, 30.0, true );
	}

	/**
	 * Draws a light plate with a solid black shadow offset by 2, a reflected grey gradient
	 * anchored at the panel origin and a black border. When decorate is true, it adds 10-unit bars
	 * starting 2 above the top and 10 above the bottom.
	 */
	private void drawFillPlate( Graphics2D g2, double x, double y, double w, double h, boolean decorate ) {
		
		// shadow backing
			RoundRectangle2D shadow = new RoundRectangle2D.Float((float) ((2 + x) * scale), (float) ((2 + y) * scale),
					(float) (w * scale), (float) (h * scale),(float) (5 * scale), (float) (5 * scale));
			g2.setPaint(new Color(0, 0, 0, 255));
			g2.fill(shadow);
		
		// border
		RoundRectangle2D body = new RoundRectangle2D.Float((float) (x * scale), (float) (y * scale), 
				(float) (w * scale), (float) (h * scale),
				(float) (5 * scale), (float) (5 * scale));
		Paint body_paint = new RadialGradientPaint(
				new Point2D.Double(0, 0),  
				getWidth() / 1.4f, new Point2D.Double(0, 0),
						new float[] {0.0f, 0.5f, 1.0f}, 
						new Color[] {new Color(250, 250, 250, 255), new Color(220, 220, 220, 255), new Color(240, 240, 240, 255)},
						MultipleGradientPaint.CycleMethod.REFLECT);		
		
		g2.setPaint(body_paint);		
		g2.fill(body);	
		g2.setPaint(new Color(0, 0, 0, 255));
		g2.draw(body);	
		
		//decorate plate with top and bottom bars
		if ( decorate ) {
			RoundRectangle2D top_bar = new RoundRectangle2D.Float((float) (x * scale), (float) ((y-2) * scale), 
								(float) (w * scale), (float) (10 * scale),
								(float) (0 * scale), (float) (0 * scale));
			Paint top_paint = new RadialGradientPaint( new Point2D.Double(0,0),  
								getWidth() / 1.4f, new Point2D.Double(0,0),
								new float[] {0f, 0.5f, 1f}, 
								new Color[] {new Color(240, 240, 240, 255), new Color(200, 200, 200, 255), new Color(210, 210, 210, 255)},
								MultipleGradientPaint.CycleMethod.REFLECT);		
			g2.setPaint(top_paint);		
			g2.fill(top_bar);
			
			RoundRectangle2D bottom_bar = new RoundRectangle2D.Float((float) (x * scale), (float) ((y+h-10) * scale), 
			(float) (w * scale), (float) (10 * scale),
			(float) (0 * scale), (float) (0 * scale));
			g2.fill(bottom_bar);
						
			g2.setPaint(Color.LIGHT_GRAY);
			g2.draw(top_bar);
			g2.draw(bottom_bar);
		}
	}
	
	private void drawPowerSwitchPlug2( Graphics2D g2, int x, int base_y ) {

		// All coordinates are unscaled and measured from x and base_y. With mwidth 120 and mheight
		// 90, third is 30, twothird 90 and hhalf 45, so the backing is an octagon 60 wide at top
		// and bottom and 120 wide from y 42 to 48.
		final int mwidth = 120;
		final int mheight = 90;
		final int third = mwidth / 4;
		final int hhalf = mheight / 2;
		final int twothird = mwidth - third;

		int cx = x;
		
		//background
		GeneralPath background = new GeneralPath();
		
		background.moveTo((cx + third)*scale, base_y*scale);
		background.lineTo((cx + twothird)*scale, base_y*scale);
		background.lineTo((cx + mwidth)*scale, (base_y + hhalf - 3)*scale);
		background.lineTo((cx + mwidth)*scale, (base_y + hhalf + 3)*scale);
		background.lineTo((cx + twothird)*scale, (base_y + mheight)*scale);
		background.lineTo((cx + third)*scale, (base_y + mheight)*scale);
		background.lineTo((cx)*scale, (base_y + hhalf + 3)*scale);
		background.lineTo((cx)*scale, (base_y + hhalf - 3)*scale);
		background.closePath();
		
		//plug backing graphic
		g2.setPaint(new Color(0, 0, 0, 255));
		g2.fill(background);
		
		//plug bkd mount graphic
		RoundRectangle2D housing = new RoundRectangle2D.Double((cx + third - 2)*scale, (base_y + 3)*scale, (mwidth/2 + 4)*scale, (mheight - 6)*scale, 5*scale, 5*scale);
		g2.setPaint(new Color(50, 50, 50, 255));
		g2.fill(housing);

		//plug bkd empty graphic
		RoundRectangle2D slot = new RoundRectangle2D.Double((cx + third + 2)*scale, (base_y + 8)*scale, (mwidth/2 - 4)*scale, (third-4)*scale, 0*scale, 0*scale);
		g2.setPaint(new Color(0, 0, 0, 255));
		g2.fill(slot);
		
		//plug front
		GeneralPath plugin = new GeneralPath();
		
		// The plug face runs from base_y+40 down to base_y+75 at the full flat width, then tapers
		// 15 units on each side to base_y+85.
		plugin.moveTo((cx + third)*scale, (base_y + (third + 10))*scale);
		plugin.lineTo((cx + twothird)*scale, (base_y + (third + 10))*scale);
		plugin.lineTo((cx + twothird)*scale, (base_y + twothird - 15)*scale);
		plugin.lineTo((cx + twothird - 15)*scale, (base_y + mheight - 5)*scale);
		plugin.lineTo((cx + third + 15)*scale, (base_y + mheight - 5)*scale);
		plugin.lineTo((cx + third)*scale, (base_y + twothird - 15)*scale);
		plugin.closePath();
		
		g2.setPaint(new Color(0, 0, 0, 255));
		g2.fill(plugin);
		
		//plug pins
		RoundRectangle2D pin1 = new RoundRectangle2D.Double((cx + third + 8)*scale, (base_y + mheight/2 + 8)*scale, 5*scale, 15*scale, 0*scale, 0*scale);
		g2.setPaint(new Color(200, 200, 200, 255));
		g2.fill(pin1);

		RoundRectangle2D pin2 = new RoundRectangle2D.Double((cx + twothird - 12)*scale, (base_y + mheight/2 + 8)*scale, 5*scale, 15*scale, 0*scale, 0*scale);
		g2.setPaint(new Color(200, 200, 200, 255));
		g2.fill(pin2);

		RoundRectangle2D pin3 = new RoundRectangle2D.Double((cx + mwidth/2 - 2)*scale, (base_y + mheight*2/3 + 4)*scale, 5*scale, 15*scale, 0*scale, 0*scale);
		g2.setPaint(new Color(200, 200, 200, 255));
		g2.fill(pin3);
	}
	
	private void drawConsolePort( Graphics2D g2, int x, int base_y, int rotate_degrees) {		
		// x is the centre: cx = x - 20 makes the 40 by 30 port symmetric about it, and the outer
		// frame adds 2 units on every side.
		int mwidth = 40;
		int mheight = 30;
		int cx = x - mwidth / 2;
		
		//background
		RoundRectangle2D outer_port = new RoundRectangle2D.Double((cx - 2)*scale, (base_y - 2)*scale, (mwidth + 4)*scale, (mheight + 4)*scale, 0*scale, 0*scale);
		g2.setPaint(new Color(200, 200, 200, 255));
		g2.fill(outer_port);
		
		RoundRectangle2D inner_port = new RoundRectangle2D.Double(cx*scale, base_y*scale, mwidth*scale, mheight*scale, 0*scale, 0*scale);
		g2.setPaint(new Color(200, 200, 200, 255));
		g2.fill(inner_port);

		//plug backing
		GeneralPath plugin = new GeneralPath();
		
		// The black outline follows the port's top and sides, then steps in by 4 and by 8 units at
		// the bottom corners, leaving a bottom edge from cx+8 to cx+32.
		plugin.moveTo(cx*scale, base_y*scale);
		plugin.lineTo((cx + mwidth)*scale, base_y*scale);
		plugin.lineTo((cx + mwidth)*scale, (base_y + mheight - 5)*scale);
		plugin.lineTo((cx + mwidth - 4)*scale, (base_y + mheight - 5)*scale);
		plugin.lineTo((cx + mwidth - 4)*scale, (base_y + mheight - 3)*scale);
		plugin.lineTo((cx + mwidth - 8)*scale, (base_y + mheight - 3)*scale);
		plugin.lineTo((cx + mwidth - 8)*scale, (base_y + mheight)*scale);
		plugin.lineTo((cx + 8)*scale, (base_y + mheight)*scale);
		plugin.lineTo((cx + 8)*scale, (base_y + mheight - 3)*scale);
		plugin.lineTo((cx + 4)*scale, (base_y + mheight - 3)*scale);
		plugin.lineTo((cx + 4)*scale, (base_y + mheight - 5)*scale);
		plugin.lineTo((cx)*scale, (base_y + mheight - 5)*scale);
		plugin.closePath();
		
		// The transform is composed as translate to the centre, rotate, then translate back, so
		// applying it turns a shape about the outline's bounding-box centre rather than the
		// origin.
		AffineTransform af = new AffineTransform();

		Rectangle2D box = plugin.getBounds2D();
		double center_x = box.getCenterX();
		double center_y = box.getCenterY();

		//translate to origin for rotation
		af.translate(center_x, center_y);

		// rotate about the origin
		af.rotate( Math.toRadians(rotate_degrees) );

		//translate back to box center	
		af.translate(-center_x, -center_y);

		af.createTransformedShape(plugin);
		
		g2.setPaint(new Color(0, 0, 0, 255));
		g2.fill(plugin);
				
		// The inner rectangle is outlined in mid grey after the black fill, so its edge stays
		// visible.
		g2.setPaint(new Color(160, 160, 160, 255));
		g2.draw(inner_port);
	}
	
	private void drawStrapClip( Graphics2D g2, int x, int y ) {
		
		// Draws a 90 by 70 rounded clip with a grey shadow offset by 2, a gradient body whose
		// colours are grey 210 brightened by 5 and by -5, and banded strips at top and bottom.
		Dimension ddim = new Dimension(90, 70);

		//background
		RoundRectangle2D shadow_back = new RoundRectangle2D.Double((x + 2)*scale, (y + 2)*scale, ddim.width*scale, ddim.height*scale, 15*scale, 15*scale);
		g2.setPaint(new Color(128, 128, 128, 255));
		g2.fill(shadow_back);
		
		//foreground
		RoundRectangle2D strap_body = new RoundRectangle2D.Double(x*scale, y*scale, ddim.width*scale, ddim.height*scale, 15*scale, 15*scale);
		Paint p = new RadialGradientPaint( new Point2D.Double((ddim.width * scale) / 2, (ddim.height * scale) / 2), 
						(float) ((ddim.width * scale) / 1.4f), 
						new Point2D.Double((ddim.width * scale) / 3, (ddim.height * scale) / 3),
						new float[] {0.f, 0.5f}, 
						new Color[] {ColorClass.brighten(new Color(210, 210, 210, 255), 5), 
									 ColorClass.brighten(new Color(210, 210, 210, 255), -5)},
						MultipleGradientPaint.CycleMethod.REFLECT);		
		g2.setPaint(p);		
		g2.fill(strap_body);

		//top bar
		RoundRectangle2D top_shadow = new RoundRectangle2D.Double((x + 2)*scale, (y + 2)*scale, ddim.width*scale, 10*scale, 5*scale, 5*scale);
		g2.setPaint(new Color(128, 128, 128, 255));
		g2.fill(top_shadow);

		RoundRectangle2D top_band = new RoundRectangle2D.Double(x*scale, y*scale, ddim.width*scale, 10*scale, 5*scale, 5*scale);
		g2.setPaint(new Color(200, 200, 200, 255));
		g2.fill(top_band);

		//bottom bar
		RoundRectangle2D bottom_shadow = new RoundRectangle2D.Double((x + 2)*scale, (y + ddim.height - 10)*scale, ddim.width*scale, 10*scale, 5*scale, 5*scale);
		g2.setPaint(new Color(128, 128, 128, 255));
		g2.fill(bottom_shadow);
		
		// The bottom band sits 12 units above the bottom edge while its shadow sits at 10, so the
		// shadow shows 2 units lower and 2 to the right.
		RoundRectangle2D bottom_band = new RoundRectangle2D.Double(x*scale, (y + ddim.height - 12)*scale, ddim.width*scale, 10*scale, 5*scale, 5*scale);
		g2.setPaint(new Color(200, 200, 200, 255));
		g2.fill(bottom_band);

	}
	
	private void drawGuideRail( Graphics2D g2, double x, double y, double w, double h, boolean left ) {
		// left chooses where the shadow falls. With true, the black shadow is offset by 2, 2 and
		// the body is drawn at x, y; with false, the shadow stays at x, y and the body moves by 2,
		// 2. Grey lines then trace the body's top and left edges, w-2 and h-2 long.
		RoundRectangle2D shadow = new RoundRectangle2D.Float((float) (((left?2:0) + x) * scale), (float) ((y + (left?2:0)) * scale),
				(float) (w * scale), (float) (h * scale),(float) (5 * scale), (float) (5 * scale));
		g2.setPaint(new Color(0, 0, 0, 255));
		g2.fill(shadow);
	
	// border
	RoundRectangle2D body = new RoundRectangle2D.Float((float) (((left?0:2) + x) * scale), (float) (((left?0:2) + y) * scale), 
			(float) (w * scale), (float) (h * scale),
			(float) (5 * scale), (float) (5 * scale));
	// The gradient reflects between brighten(base, 5) and base across the whole panel rather than
	// the rail, so neighbouring rails share one continuous pattern.
	Paint body_paint = new RadialGradientPaint(
			new Point2D.Double(getWidth() / 2, getHeight() / 2),  
			getWidth() / 1.4f, 
			new Point2D.Double(getWidth() / 3, getHeight() / 3),
			new float[] {0.0f, 0.5f}, 
			new Color[] {ColorClass.brighten(base, 5), base},
			MultipleGradientPaint.CycleMethod.REFLECT);		
	
	g2.setPaint(body_paint);		
	g2.fill(body);	
	
	// lines	
	g2.setPaint(new Color(128, 128, 128, 255));
	g2.drawLine((int)(((left?0:2)+x) * scale), (int)(((left?0:2)+y) * scale), 
				(int)(((left?0:2)+x+(w-2.0)) * scale) , (int)(((left?0:2)+y) * scale));	//top
	g2.drawLine((int)(((left?0:2)+x) * scale), (int)(((left?0:2)+y) * scale), 
				(int)(((left?0:2)+x) * scale) , (int)(((left?0:2)+y+(h-2.0)) * scale));	//left	
	}
	
	//draw one screw-hole
	private void drawBoltHole( Graphics2D g2, double x, double y, double w, double h, boolean shadow ) {
				
		// The grey shadow is painted first and the black hole over it at x, y, so only a crescent
		// of grey shows: 2 right and 1 down with shadow true, 1 right and none down otherwise.
		if ( shadow ) {
			Ellipse2D.Double shadow_hole = new Ellipse2D.Double( (x+2)*scale, (y+1)*scale, w*scale, h*scale );
			g2.setPaint(new Color(128, 128, 128, 255));
			g2.fill(shadow_hole);
		} else {
			Ellipse2D.Double shadow_hole = new Ellipse2D.Double( (x+1)*scale, y*scale, w*scale, h*scale );
			g2.setPaint(new Color(128, 128, 128, 255));
			g2.fill(shadow_hole);
		}
		
		Ellipse2D.Double hole = new Ellipse2D.Double( x*scale, y*scale, w*scale, h*scale );
		g2.setPaint(new Color(0, 0, 0, 255));
		g2.fill(hole);
	}
	
	public void unselectAll() {
				
		// Clears selection on blades, PowerSupply3901Renderer, FanFru3901Renderer,
		// PowerSupply3903Renderer, PowerSupply3912Renderer and backplanes, and asks each of these
		// except backplanes to clear its own children too.
		for ( int i=0; i < this.getComponentCount(); i++ ) {
			Object comp = this.getComponent(i);

		 	if ( comp instanceof BladeRenderer ) {
		 		((BladeRenderer)comp).setSelected(false);
		 		((BladeRenderer)comp).unselectAll();
		 	} else if ( comp instanceof PowerSupply3901Renderer ) {
		 		((PowerSupply3901Renderer)comp).setSelected(false);
		 		((PowerSupply3901Renderer)comp).unselectAll();
		 	} else if ( comp instanceof FanFru3901Renderer ) {
		 		((FanFru3901Renderer)comp).setSelected(false);
		 		((FanFru3901Renderer)comp).unselectAll();
		 	} else if ( comp instanceof PowerSupply3903Renderer ) {
		 		((PowerSupply3903Renderer)comp).setSelected(false);
		 		((PowerSupply3903Renderer)comp).unselectAll();
		 	} else if ( comp instanceof PowerSupply3912Renderer ) {
		 		((PowerSupply3912Renderer)comp).setSelected(false);
		 		((PowerSupply3912Renderer)comp).unselectAll();
		 	} else if ( comp instanceof BackplaneRenderer ) {
		 		((BackplaneRenderer)comp).setSelected(false);
		 	}
	 	}
	}
	
	public void selectAll() {
				
		// Selects blade children only; this chassis's own flag is left as it is.
		for ( int i=0; i < this.getComponentCount(); i++ ) {
			Object comp = this.getComponent(i);

		 	if ( comp instanceof BladeRenderer ) {
		 		((BladeRenderer)comp).setSelected(true);
		 	}
	 	}
	}
	
	public void flipView() {
				
		// The front view shows blades, PowerSupply3912Renderer and backplanes; the back view shows
		// BCSM, the other supply renderers and the fan renderers. Each call swaps both sets and
		// flips front_view, and paintComponent switches the faceplate on the repaint below.
		if ( front_view ) {
			front_view = false;
			
			for ( int i=0; i < this.getComponentCount(); i++ ) {
				Object comp = this.getComponent(i);
				
				if ( comp instanceof BladeRenderer || comp instanceof PowerSupply3912Renderer ) {
					getComponent(i).setVisible(false);
				} else if ( comp instanceof BCSMRenderer || comp instanceof PowerSupply3901Renderer ||
							comp instanceof PowerSupply3903Renderer || comp instanceof FanFru3901Renderer ||
							comp instanceof FanFru3903Renderer || comp instanceof FanFru3912Renderer || comp instanceof FanFruBcsm3912Renderer ) {
					getComponent(i).setVisible(true);
				} else if ( comp instanceof BackplaneRenderer ) {
					getComponent(i).setVisible(false);
				}
			}
			
		} else {
			front_view = true;
			
			for ( int i=0; i < this.getComponentCount(); i++ ) {
				Object comp = this.getComponent(i);
				
				if ( comp instanceof BladeRenderer || comp instanceof PowerSupply3912Renderer ) {
					getComponent(i).setVisible(true);
				} else if ( comp instanceof BCSMRenderer || comp instanceof PowerSupply3901Renderer ||
							comp instanceof PowerSupply3903Renderer || comp instanceof FanFru3901Renderer ||
							comp instanceof FanFru3903Renderer || comp instanceof FanFru3912Renderer || comp instanceof FanFruBcsm3912Renderer ) {
					getComponent(i).setVisible(false);
				} else if ( comp instanceof BackplaneRenderer ) {
					getComponent(i).setVisible(true);
				}
			}
		}
		
		this.repaint();
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		// Children are cleared before anything is selected here, so blade selection does not
		// survive a click on the chassis body.
		this.unselectAll();	//unselect all sub chassis components
		
		// The right button is tested through the BUTTON3_MASK bit of getModifiers. The canvas-wide
		// clear runs only when this chassis was not already selected, so an existing selection
		// survives opening the menu.
		if ( (e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK ) {
			if ( this.selected == false ) {
				((SwitchCanvasPanel)this.getParent()).unselectAll();
			}
			this.selected  = true;
			this.repaint();
			
			// The popup is built for the chassis object, with the Alt state passed along, and is
			// shown only when canCreate allows it.
			CustomPopupMenu menu = new CustomPopupMenu( e.getSource(), (BaseObject)this.getSource(), e.isAltDown() );					
			if ( menu.canCreate() ) {
				menu.show(e.getComponent(), e.getX(), e.getY());
			}
		} else {
			((SwitchCanvasPanel)this.getParent()).unselectAll();
			
			// AWT reports a double click as a click with count 1 followed by one with count 2, so
			// the first event toggles selection and the second flips the view.
			if ( e.getClickCount() == 2 ) {	//flip view
				this.flipView();
			} else {	//single click select
				this.selected = selected ? false : true;
				this.repaint();
			}
		}
		// Consumed so the event is marked as handled for any other listeners.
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
		// Hover changes only the flag and triggers a repaint.
		this.highlight = true;
		this.repaint();
		e.consume();
	}

	@Override
	public void mouseExited(MouseEvent e) {
		this.highlight = false;
		this.repaint();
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
		// Relies on the global ctrl flag rather than the event's modifiers; the typed character is
		// compared with the VK_A constant, whose value is the code of 'A'.
		if ( GlobalVar.ctrl_down ) {
			switch( e.getKeyChar() ) {			
				case KeyEvent.VK_A:
					this.selectAll();	
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if ( GlobalVar.ctrl_down ) {
			
			// The selection is gathered before the switch because Ctrl+C copies exactly the Pims
			// of the selected blades.
			ArrayList<Pim> selected_members = this.getSelected();
			
			switch( e.getKeyCode() ) {
				case KeyEvent.VK_A:
					this.selectAll();
					break;
				case KeyEvent.VK_C:		//copy selections to clipboard
					// The Pim list is copied into a new ArrayList of BaseObject to match the
					// CopyAction constructor's type; an empty selection is still passed on.
					GuiActions.CopyAction cact = new GuiActions.CopyAction(new ArrayList<BaseObject>(selected_members));
					cact.execute();
					break;
				default:
					break;
			}
			
		} else if ( GlobalVar.alt_down ) {
						
			switch( e.getKeyCode() ) {
				default:
					break;
			}
			
		} else {
			
			ArrayList<Pim> selected_members = this.getSelected();
			switch( e.getKeyCode() ) {
				case KeyEvent.VK_DELETE:
					if ( selected_members.size() > 0 ) {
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
