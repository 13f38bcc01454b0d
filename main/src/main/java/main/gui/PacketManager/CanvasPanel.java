/*
 * Draws one topology packet as a scrollable Swing canvas of member renderers joined by association
 * arrows, and turns mouse, keyboard and drag-and-drop input into server commands. Construction
 * reads a stored zoom from user preferences, adds three zoom buttons, then builds one
 * PacketMemberRenderer per packet member and one PacketAssociationRenderer per association, whose
 * ends are looked up among the renderers already added. Linking two members runs through shared
 * state: setAssociateStarted builds a partial association and a floating arrow, mouseDragged moves
 * it, isValidAssociation(Object) checks a hovered target and leaves a message in errString, and
 * setAssociateEnded checks again, rewrites the connection type and sends PacketAddAssociationCmd.
 * fstack keeps the root packet at index 0 and any focused sub-views above it, and each rebuild
 * clears every component, so the zoom buttons have to be added again each time.
 */
package main.gui.PacketManager;

import ipath.cmds.EgressAddEgressCmd;
import ipath.cmds.EgressAddMemberCmd;
import ipath.cmds.FilterAddFilterCmd;
import ipath.cmds.FilterAddMemberCmd;
import ipath.cmds.IngressAddIngressCmd;
import ipath.cmds.IngressAddMemberCmd;
import ipath.cmds.PacketAddAssociationCmd;
import ipath.cmds.PacketReviseMemberCmd;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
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

import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.DevicePacketConnDlg;
import main.gui.DeviceResvDialog;
import main.gui.GuiActions;
import main.gui.PacketPanel;
import main.gui.PacketWizard;

import project.api.constants.PimConstants;
import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.Device;
import project.api.data.DeviceMember;
import project.api.data.DevicePacket;
import project.api.data.DevicePacketMember;
import project.api.data.Egress;
import project.api.data.EgressMember;
import project.api.data.Filter;
import project.api.data.FilterMember;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Impairment;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.Packet;
import project.api.data.PacketAssociation;
import project.api.data.PacketDef;
import project.api.data.PacketMember;
import project.api.data.PacketSchedule;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Rule;
import project.api.data.Stream;
import project.api.data.StreamGenerator;
import project.api.data.StreamMember;
import project.api.data.Subport;
import project.api.data.Switch;

/**
 * The panel is its own mouse, wheel and key listener, registered in both constructors, and
 * implements Scrollable so an enclosing scroll pane takes its extent from the preferred size that
 * paintComponent keeps equal to the members' bounding box.
 */
public class CanvasPanel extends JPanel implements MouseListener,MouseMotionListener, KeyListener, MouseWheelListener, Scrollable {    
  
   /**
    * The packet whose members and associations are on the canvas. After focus it is a sub-view
    * packet built from the root, so code that needs the full topology has to read fstack.get(0)
    * instead.
    */
   public Packet               packet;
   boolean                                 rp = true;
   /**
    * True from setAssociateStarted until the drop, a cancel, or a plain press or click resets it.
    * mouseDragged moves the floating arrow only while it is set, and setAssociateStarted ignores
    * further calls while it is true, so one drag builds one association.
    */
   boolean                                 associate_action = false;
   /**
    * Set by a left-button drag and cleared by a press or click; paintComponent draws the selection
    * box only while this is true and srcPoint is not null.
    */
   boolean                                 rubberband = false;
   /**
    * Chosen by the second constructor and passed on to every PacketMemberRenderer that
    * populateMembers builds, where it selects the three-argument renderer constructor.
    */
   boolean                                 popup     = false;
   boolean                                 snap      = false;
   /**
    * Written by setLocked from populateMembers and updateLock; while it is true the background
    * popup menu is not shown at all.
    */
   boolean                                 locked    = false;
   /**
    * JobId and Comment start empty and are handed to every member renderer made by populateMembers
    * and to every association renderer this class creates.
    */
   String                                  JobId = "";
   String                                  Comment = "";
   /**
    * Counts member renderers: reset from the member list by populateMembers and updateLock, raised
    * by addMemberEventUpdate and lowered by removeMember.
    */
   private int                             member_count;  
   /**
    * The arrow being dragged out while an association is drawn, null otherwise. paintComponent
    * paints it, and its source PacketAssociation collects the from fields at the start and the to
    * fields on each hover check and on the drop.
    */
   PacketAssociationRenderer               associate_action_arrow;
   /**
    * Message left by the validators for the last rejected target. Some rejecting paths keep the
    * earlier text and the duplicate-pair path sets it empty, so it only describes a failure when
    * read right after a false result.
    */
   String                                  errString = "";
   /**
    * The renderer or container entry the current association drag began from; mouseDragged uses
    * its type to choose how the start point of the arrow is computed.
    */
   Object                                  associate_action_object;
	private static final long serialVersionUID = -6561623072112577140L;
   /**
    * Rubberband corners in canvas coordinates. srcPoint is null when no drag is under way, and
    * getRubberbandBox then reports an empty box; destPoint must be set whenever srcPoint is before
    * a paint.
    */
   Point                                   srcPoint = null;
   Point                                   destPoint = null;
   /**
    * Bounding box of all member renderers, rebuilt by EvaluatePreferredSize and pushed into the
    * panel's preferred size on every paint so the scroll pane follows the content.
    */
   Dimension                               preferred_size = new Dimension();
   Dimension                               minimum_size = new Dimension(20,20);
   /**
    * Zoom factor for member renderers. adjustScale moves it by amount times minor, so an amount of
    * 10 changes it by 0.1, and accepts a new value only if it stays above minimum_scale and at
    * most maximum_scale.
    */
   private double                          scale = 1.0;
   private double                          minor = 0.01;
   private double                          minimum_scale = 0.15;
   private double                          maximum_scale = 2.0;
   /**
    * Set when no zoom is stored in preferences for this packet; setScale then derives one from the
    * screen width a single time and clears the flag.
    */
   private boolean                         autoscale = false;
   /**
    * The three zoom buttons step the zoom by 10, 1 and -10 units of minor; the middle one also
    * shows the current scale, refreshed through its adjustScale after each change.
    */
   ZoomActionButton                        zoom_out_button = null;
   ZoomActionButton                        zoom_bug_button = null;
   ZoomActionButton                        zoom_in_button = null;
   JSlider slider;
   int sld = 0;
   PacketPanel                             packetPanel = null;
   /**
    * Navigation stack for focused views: index 0 is the root packet, focus pushes a sub-view
    * packet or pops back, and home cuts it back to the root, so getLevel reports 1 at the root.
    */
   ArrayList<Packet>            fstack = new ArrayList<>();
   
   /**
    * Order matters here: scale must be read before populateMembers because each renderer is built
    * at that scale, and zoom_bug_button must exist before setScale runs because setScale writes
    * the current zoom into it. A stored value of 0.0, the default for a missing key, is taken to
    * mean that no zoom was saved.
    */
   public CanvasPanel(Packet ct, PacketPanel pktPanel) {
      setLayout(null);
      this.packet = ct;
      packetPanel = pktPanel;
      fstack.add(packet);
      setSize(minimum_size);
      // Each packet has its own preference key built from its toString, the same key adjustScale
      // writes an accepted zoom back to.
      scale = GlobalVar.userPreferences.getDouble("TopologyX.Scale_"+packet.toString(),0.0);
      if (scale == 0.0) {
      	scale = 1.0;
      	autoscale = true;
      }
      populateMembers();
      // Associations come after members because addAssociation looks up both end renderers and
      // quietly skips any association whose ends it cannot find.
      populateAssociations();      
      setTransferHandler(new PacketPanelTransferHandler(this));      
      addMouseListener(this);
      addMouseMotionListener(this);
      addMouseWheelListener(this);
      addKeyListener(this);
      this.setFocusable(true);
      setZoomScrolls();
      setScale();
   }
   
   /**
    * Variant for popup views: renderers are built in popup mode and packetPanel stays null, so
    * getPacketPanel returns null for this canvas. The zoom buttons are added before the members,
    * which puts them first in the component order that hit tests and the tiled layout walk.
    */
   public CanvasPanel(Packet ct, boolean p) {
      setLayout(null);
      this.packet = ct;
      fstack.add(packet);
      popup = p;
      scale = GlobalVar.userPreferences.getDouble("TopologyX.Scale_"+packet.toString(),0.0);
      if (scale == 0.0) {
      	scale = 1.0;
      	autoscale = true;
      }
      setZoomScrolls();
      populateMembers();
      populateAssociations();      
      setTransferHandler(new PacketPanelTransferHandler(this));      
      addMouseListener(this);
      addMouseMotionListener(this);
      addMouseWheelListener(this);
      addKeyListener(this);
      setScale();
   }
   
   public PacketPanel getPacketPanel() {
   	return packetPanel;
   }
   
   public String getErrorString() {
   	return errString;
   }

   /**
    * removeAll also drops the zoom buttons and every arrow, so setZoomScrolls has to add fresh
    * buttons before setScale touches zoom_bug_button, and associations are rebuilt after the
    * members they connect.
    */
   public void forceUpdate()
   {
	  this.removeAll();
	   setZoomScrolls();
      populateMembers();
      populateAssociations();
      setScale();
   }
   
   /**
    * Rescales only when the zoom is out of range or was never saved. The step is the screen width
    * as a percentage of 1920, minus 100: a 1280-pixel screen gives -33.33, truncated to -33, so
    * Scale moves an unsaved 1.0 down to 0.67; a 1920-pixel screen gives 0 and leaves it as is. The
    * zoom label is refreshed in every case.
    */
   public void setScale() {
   	if ((scale < minimum_scale) || (scale > maximum_scale) || autoscale) {
      	  Toolkit toolkit = Toolkit.getDefaultToolkit();
      	  Dimension cdim = toolkit.getScreenSize();
      	  double reduce = -(100.00 - ((cdim.width/1920.00) * 100.00));
      	  Scale((int)reduce);
      	  autoscale = false;
      }
   	  zoom_bug_button.adjustScale(scale);
   }
   
   /**
    * Pushes the new packet onto fstack and adds its renderers without first removing existing
    * components, so anything already on the canvas stays beside the new ones.
    */
   public void setPacket(Packet ct, boolean retain) {
      packet = ct;
      fstack.add(packet);
      populateMembers();
      populateAssociations();
   }

   /**
    * Stores the flag and pushes it down to each member renderer; zoom buttons and arrows are left
    * as they are.
    */
   public void setLocked(boolean val) {
      locked = val;
      for(int i=0;i<this.getComponentCount();i++)
      {
         Object comp = this.getComponent(i);
         if (comp instanceof PacketMemberRenderer)
            ((PacketMemberRenderer)comp).setLocked(val); 
      }
   }
   
   /**
    * Each call creates three new buttons, 30 pixels right of the panel's location and 30, 80 and
    * 130 pixels down; paintComponent draws a rail between the top and bottom buttons, so both have
    * to exist before the first paint.
    */
   private void setZoomScrolls()
   {       
	      zoom_in_button = new ZoomActionButton(10,GlobalImages.maximize_icon, new Point(getLocation().x + 30, getLocation().y + 30));
	      add(zoom_in_button);
	      zoom_bug_button = new ZoomActionButton(1,GlobalImages.bug, new Point(getLocation().x + 30, getLocation().y + 80));
	      zoom_bug_button.setAsBug(130,46);
	      add(zoom_bug_button); 
	      zoom_out_button = new ZoomActionButton(-10,GlobalImages.minimize_icon, new Point(getLocation().x + 30, getLocation().y + 130));
	      add(zoom_out_button);         
   }
   
   /**
    * Depth of the focus stack: 1 at the root and one more for each focus step into a sub-view.
    */
   public int getLevel()
   {
	   return fstack.size();
   }
   
   /**
    * Builds a renderer for each member at the current scale and works out the lock flag on the
    * way. For a member that is not a port or subport, a secure object sets the lock; for a port or
    * subport, one whose inPartition() is false sets it. A member without an object is reported on
    * standard output and clears the flag at that point in the loop. The preferred size is
    * recomputed once all renderers exist.
    */
   private void populateMembers() {
      ArrayList<PacketMember> members = packet.getMembers();      
      member_count = members.size();
      boolean lockedVal = false; 
      for(int i=0;i<members.size();i++) {	  
    	  PacketMemberRenderer cmp;
    	 if (popup)
    		 cmp = new PacketMemberRenderer(members.get(i),scale,true);
    	 else
    		 cmp = new PacketMemberRenderer(members.get(i),scale);
		 // Each renderer receives the canvas-wide job id and comment before it is added.
		 cmp.setComment(Comment);//logic to add Job Id and Comment into individual packet member renderer
		 cmp.setJobId(JobId);
         add(cmp);
         if ((!(members.get(i).getMemberObject() instanceof Port)) && (!(members.get(i).getMemberObject() instanceof Subport))) {
	         if (members.get(i).getMemberObject() == null) {
	        	 System.out.println("member["+members.get(i).getName()+"] has no object!!!  THIS IS BAD!!!");
	         	lockedVal = false;
	         } else if (members.get(i).getMemberObject() == null) {
	        	 lockedVal = false;
	        	 System.out.println("Egress["+members.get(i).getObjectName()+"] has NO OBJECT!!!");
	         } else if (members.get(i).getMemberObject().isSecure()) {
		         lockedVal = true;
	         }
         } else {
        	 if (!members.get(i).getMemberObject().inPartition())
        		 lockedVal = true;   
         }
      }
      setLocked(lockedVal);
      EvaluatePreferredSize();
   }

   /**
    * Recomputes the lock without rebuilding any renderer, stopping at the first member that needs
    * it. Unlike populateMembers, device packet members are judged by inPartition() together with
    * ports and subports rather than by isSecure().
    */
   public void updateLock() {
	      ArrayList<PacketMember> members = packet.getMembers();      
	      member_count = members.size();
	      boolean lockedVal = false; 
	      for(int i=0;i<members.size();i++) {
	         if ((!(members.get(i).getMemberObject() instanceof Port)) && (!(members.get(i).getMemberObject() instanceof Subport)) && (!(members.get(i).getMemberObject() instanceof DevicePacket))) {
		         if (members.get(i).getMemberObject().isSecure()) {
			         lockedVal = true;    
			         break;
		         }
	         } else {
	        	 if (!members.get(i).getMemberObject().inPartition()) {        		 
	        		 lockedVal = true;  
	        		 break;  
	        	 }
	         }
	      }
	      setLocked(lockedVal);	   
   }
   
   /**
    * Must run after populateMembers: addAssociation needs both end renderers on the canvas and
    * skips an association whose ends it cannot find.
    */
   private void populateAssociations() {      
      ArrayList<PacketAssociation> associations = packet.getAssociations();
      for(int i=0;i<associations.size();i++)
         addAssociation(associations.get(i));
   }
   
   
   /**
    * Matches on the PacketMember's own object id, the per-member instance id that associations
    * store as their from and to instances, not on the id of the wrapped port, group or other
    * object. Returns the first match in component order, or null.
    */
   public PacketMemberRenderer getCanvasComponent(int id) {
      for(int i=0;i<this.getComponentCount();i++) {
        Object comp = this.getComponent(i);
        if (comp instanceof PacketMemberRenderer) {
          PacketMember source = ((PacketMemberRenderer)comp).getSource();
          
          if (source.getObjectId() == id)
            return (PacketMemberRenderer)comp; 
        }  
      }
      return null;
   }

   /**
    * Matches on the wrapped object's id and type together, so a port and a filter that share an id
    * number are told apart; returns the first match or null.
    */
   public PacketMemberRenderer getCanvasComponent(int id, int type) {
      for(int i=0;i<this.getComponentCount();i++) {
        Object comp = this.getComponent(i);
        if (comp instanceof PacketMemberRenderer) {
          PacketMember source = ((PacketMemberRenderer)comp).getSource();
          BaseObject member = source.getMemberObject();
          if ((member.getObjectId() == id) && (member.getObjectType() == type))
            return (PacketMemberRenderer)comp; 
        }  
      }
      return null;
   }

   /**
    * Finds the first container renderer that holds the given object: for a port or subport, a
    * Group, Ingress or Egress whose membership includes it; for a filter type, a Filter member
    * that lists it. Any other type, or no holder, gives null.
    */
   public PacketMemberRenderer getFirstCanvasComponentsMember(int id, int type) {
      for(int i=0;i<this.getComponentCount();i++) {
         Object comp = this.getComponent(i);
         if (comp instanceof PacketMemberRenderer) {
            PacketMember source = ((PacketMemberRenderer)comp).getSource();
            BaseObject member = source.getMemberObject();            
            if ((type == BaseObject.OBJ_TYPE_PORT) || (type == BaseObject.OBJ_TYPE_SUBPORT)) {
            	if (member instanceof Group) {
                    if (((Group)member).isMember(id, type))
                    return (PacketMemberRenderer)comp;
            	} else if (member instanceof Ingress) {
                    if (((Ingress)member).isMember(id, type))
                    return (PacketMemberRenderer)comp; 
            	} else if (member instanceof Egress) {
                    if (((Egress)member).isMember(id, type))
                    return (PacketMemberRenderer)comp; 
            	}
            } else if (type == BaseObject.OBJ_TYPE_FILTER) {
            	if (member instanceof Filter) 
                    if (((Filter)member).isMember(id, type))
                    return (PacketMemberRenderer)comp; 
            }
         }  
      }
      return null;
   }
   
   /**
    * Layering follows the paint order: super fills the background, then come the floating
    * association arrow, the rubberband box and the zoom rail. Swing paints child components after
    * this method, so renderers and buttons sit on top of all of these.
    */
   @Override
   protected void paintComponent(Graphics g) {
      super.paintComponent(g);
      Graphics2D g2 = (Graphics2D)g;
      if (snap) {
         if (!isLocked()) {
        
         }
      }
      if (snap) {
        
      } else if (isLocked()) {
         
      }                      
      if (associate_action_arrow != null)
      {
         associate_action_arrow.paintComponent(g);
      }
      // The box starts at the smaller corner coordinates so a drag in any direction works: from
      // (100,80) to (40,120) gives a start of (40,80) and a 60 by 40 box, outlined in blue and
      // then filled with a translucent tint of alpha 100.
      if (rubberband  && (srcPoint != null)) {
         Dimension rdim = getRubberbandBox();
         if ((rdim.width > 0) && (rdim.height > 0)) {
            g2.setColor(Color.blue);
            g2.setStroke(new BasicStroke(1.0f));          
            Point start_point = new Point();
            start_point.x = (destPoint.x > srcPoint.x ? srcPoint.x : destPoint.x);
            start_point.y = (destPoint.y > srcPoint.y ? srcPoint.y : destPoint.y);
            RoundRectangle2D r2 = new RoundRectangle2D.Float(start_point.x,start_point.y,rdim.width,rdim.height,25,25);
            g2.draw(r2);            
            RoundRectangle2D r3 = new RoundRectangle2D.Float(start_point.x,start_point.y,rdim.width,rdim.height,25,25);
            g2.setPaint(new Color(224,249,250,100));
            g2.fill(r3);
         }
      }
      // Vertical rail behind the zoom buttons: a black 2-pixel bar and a gray 3-pixel bar one
      // pixel to its right, both starting under the zoom-in button and as tall as the distance
      // between the two button tops, which setZoomScrolls makes 100 pixels.
      RoundRectangle2D r9 = new RoundRectangle2D.Float(zoom_in_button.getLocation().x + (zoom_in_button.getWidth()/2) - 2,(zoom_in_button.getLocation().y + zoom_in_button.getHeight()),2,zoom_out_button.getLocation().y - zoom_in_button.getLocation().y,0,0);
      g2.setPaint(Color.BLACK);
      g2.fill(r9);
      RoundRectangle2D r10 = new RoundRectangle2D.Float(zoom_in_button.getLocation().x + (zoom_in_button.getWidth()/2) - 1,(zoom_in_button.getLocation().y + zoom_in_button.getHeight()),3,zoom_out_button.getLocation().y - zoom_in_button.getLocation().y,0,0);
      g2.setPaint(Color.GRAY);
      g2.fill(r10);
      // Pushing preferred_size and revalidating on every paint keeps the scroll pane's extent in
      // step with the latest EvaluatePreferredSize result.
      this.setPreferredSize(preferred_size);
      revalidate();
   }
   
   /**
    * Centers the chosen member at one third of the screen size, 640 by 360 on a 1920 by 1080
    * screen, and puts the other members of the top packet on fstack on a 200-pixel circle around
    * it. Only model positions change; the renderers themselves are not moved here, the method just
    * repaints.
    */
   public void useRadialLayout(PacketMember focal_point) {
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      Dimension cdim = toolkit.getScreenSize();
      cdim.width = cdim.width - ((cdim.width*2)/3);
      cdim.height = cdim.height - ((cdim.height*2)/3);
      
      focal_point.setXPosition(cdim.width - (focal_point.getWidth()/2));
      focal_point.setYPosition(cdim.height - (focal_point.getHeight()/2));
      PacketMemberRenderer pmr = getCanvasComponent(focal_point.getObjectId());
      pmr.setSelected(true);
      Packet pkt = fstack.get(fstack.size()-1);      
      ArrayList<PacketMember> members = pkt.getMembers();
      // The step is 360 divided by the member count, truncated, minus 1, so five members give 71
      // degrees; index i also counts the focal member, whose slot is left empty.
      int step = 360/members.size() -1;
      for(int i=0;i<members.size();i++) {
         if (members.get(i).getObjectId() != focal_point.getObjectId()) {
            Point position = getRadialPoint(200,step * i);
            members.get(i).setXPosition(cdim.width - (focal_point.getWidth()/2) + position.x);
            members.get(i).setYPosition(cdim.height - (focal_point.getHeight()/2) + position.y);
         }
      }
      repaint();
   }
   
   /**
    * Uses the first selected member as the center, at half the preferred size, and puts the rest
    * on a 100-pixel circle. At least one member must be selected, since the first entry of
    * getSelected is cast to PacketMember and used directly.
    */
   public void setRadialLayout() {
      ArrayList<BaseObject> selected = getSelected();
      Dimension cdim = new Dimension(preferred_size.width/2,preferred_size.height/2);
      Point focus_point = new Point();
      focus_point.x = cdim.width - (((PacketMember)selected.get(0)).getWidth()/2);
      focus_point.y = cdim.height - (((PacketMember)selected.get(0)).getHeight()/2);
      ((PacketMember)selected.get(0)).setXPosition(focus_point.x);
      ((PacketMember)selected.get(0)).setYPosition(focus_point.y);
      PacketMemberRenderer pmr = getCanvasComponent(((PacketMember)selected.get(0)).getObjectId());
      // The focal renderer's on-screen location is its model point multiplied by scale.
      pmr.setLocation((int)(focus_point.x * scale),(int)(focus_point.y * scale));
      pmr.setSelected(true);
      
      Packet pkt = fstack.get(fstack.size()-1);      
      ArrayList<PacketMember> members = pkt.getMembers();
      // Here j counts only the other members, from 1: with four members the step is 89 and the
      // angles 89, 178 and 267 land right of, below and left of the center after the quarter turn
      // in getRadialPoint.
      int step = 360/members.size() -1;
      int j = 0;
      for(int i=0;i<members.size();i++) {
         if (members.get(i).getObjectId() != ((PacketMember)selected.get(0)).getObjectId()) {
            j++;
            Point position = getRadialPoint(100,step * j);
            members.get(i).setXPosition(cdim.width + position.x);
            members.get(i).setYPosition(cdim.height + position.y);
            PacketMemberRenderer pmr2 = getCanvasComponent(members.get(i).getObjectId());
            pmr2.setLocation(cdim.width + position.x,cdim.height + position.y);
         }
      }
      repaint();
   }
   
   /**
    * Sorts members into three columns at x 50, 390 and 730, each filled from y 10: mirror and
    * clone ports, non-Tx subports and Ingress members on the left; taps, Tx subports and Egress
    * members on the right; other ports, groups and filters in the middle. Members of any other
    * type keep their position, but every member renderer is expanded and saved with its own
    * PacketReviseMemberCmd.
    */
   public void setColumnLayout() {
      Point first = new Point(50,10);
      Point second = new Point(390,10);
      Point third = new Point(730,10);
      for(int i=0;i<this.getComponentCount();i++)
      {
         Object comp = this.getComponent(i);
         if (comp instanceof PacketMemberRenderer) {
         	PacketMember source = ((PacketMemberRenderer)comp).getSource();
            BaseObject member = source.getMemberObject();
            if (member.getObjectType() == BaseObject.OBJ_TYPE_PORT) {
            	if ((((Port)member).isMirror()) || (((Port)member).isClone())) {
            	   source.setXPosition(first.x);
                  source.setYPosition(first.y);
                  ((PacketMemberRenderer)comp).moveMember(first);
                  // A column's next slot moves down by the member's height plus 20, times scale: a
                  // 100-high member at scale 1 moves the slot from 10 to 130.
                  first.y = (int)(first.y + (source.getHeight() + 20) * scale);
            	} else if (((Port)member).isTap()) {
            	   source.setXPosition(third.x);
                  source.setYPosition(third.y);
                  ((PacketMemberRenderer)comp).moveMember(third);
                  third.y = (int)(third.y + (source.getHeight() + 20) * scale);
            	} else {
                  source.setXPosition(second.x);
                  source.setYPosition(second.y);
                  ((PacketMemberRenderer)comp).moveMember(second);
                  second.y = (int)(second.y + (source.getHeight() + 20) * scale);
            	}
            } else if (member.getObjectType() == BaseObject.OBJ_TYPE_SUBPORT) {            	
            	if (!((Subport)member).isTx()) {
		            source.setXPosition(first.x);
		            source.setYPosition(first.y);
		            ((PacketMemberRenderer)comp).moveMember(first);
		            first.y = (int)(first.y + (source.getHeight() + 20) * scale);
            	} else {
                  source.setXPosition(third.x);
                  source.setYPosition(third.y);
                  ((PacketMemberRenderer)comp).moveMember(third);
                  third.y = (int)(third.y + (source.getHeight() + 20) * scale);
            	}
            } else  if (member.getObjectType() == BaseObject.OBJ_TYPE_GROUP) {
	            source.setXPosition(second.x);
	            source.setYPosition(second.y);
	            ((PacketMemberRenderer)comp).moveMember(second);
	            second.y = (int)(second.y + (source.getHeight() + 20) * scale);
	         } else if (member.getObjectType() == BaseObject.OBJ_TYPE_INGRESS) {   	
		            source.setXPosition(first.x);
		            source.setYPosition(first.y);
		            ((PacketMemberRenderer)comp).moveMember(first);
		            first.y = (int)(first.y + (source.getHeight() + 20) * scale);
		      } else if (member.getObjectType() == BaseObject.OBJ_TYPE_FILTER) {
	            source.setXPosition(second.x);
	            source.setYPosition(second.y);
	            ((PacketMemberRenderer)comp).moveMember(second);
	            second.y = (int)(second.y + (source.getHeight() + 20) * scale);
		      } else if (member.getObjectType() == BaseObject.OBJ_TYPE_EGRESS) {
	            source.setXPosition(third.x);
	            source.setYPosition(third.y);
	            ((PacketMemberRenderer)comp).moveMember(third);
	            third.y = (int)(third.y + (source.getHeight() + 20) * scale);
	         }
            source.setCollapsed(false);
            PacketReviseMemberCmd cmd = new PacketReviseMemberCmd(false);
	        cmd.execute(GlobalVar.serverHandle,source,false);
         }
      }
      repaint();
   }
   
   /**
    * Lays members out left to right from (50,10): x advances by the member's width plus 50 times
    * scale, and a new row restarts at x 50, lower by the member's height plus 20 times scale.
    * Every member renderer is expanded and saved to the server as it is placed.
    */
   public void setTiledLayout() {
      Point current_point = new Point(50,10);
      for(int i=0;i<this.getComponentCount();i++)
      {
         Object comp = this.getComponent(i);
         if (comp instanceof PacketMemberRenderer) {
           PacketMember source = ((PacketMemberRenderer)comp).getSource();
           source.setXPosition(current_point.x);
           source.setYPosition(current_point.y);
           ((PacketMemberRenderer)comp).moveMember(current_point);
           // The row test uses the index in the whole component list, which also holds the zoom
           // buttons and arrows, so a row ends where that index plus one is a multiple of four.
           if ((i + 1) % 4 == 0) 
           {
              current_point.x = 50;
              current_point.y += source.getHeight() + (20 * scale);
           } else
           {
              current_point.x += source.getWidth() + (50 * scale);
           }
           source.setCollapsed(false);
           PacketReviseMemberCmd cmd = new PacketReviseMemberCmd(false);
           cmd.execute(GlobalVar.serverHandle,source,false);
         }
       }
      repaint();
   }
   
   /**
    * Subtracting 90 degrees turns angle 0 to the top of the circle in screen coordinates, where y
    * grows downward: radius 200 at angle 0 gives (0,-200) and at angle 90 gives (200,0). Results
    * are truncated to ints.
    */
   public Point getRadialPoint(int radius,double angle) {
      angle -= 90.0;
      int x = (int)(radius * Math.cos(Math.toRadians(angle)));
      int y = (int)(radius * Math.sin(Math.toRadians(angle)));
      return new Point(x,y);
   }
   
   /**
    * Width and height are the absolute differences of the two corners, so the drag direction does
    * not matter; with no drag under way the box is empty.
    */
   public Dimension getRubberbandBox() {
      Dimension dim = new Dimension();
      if (srcPoint != null)
      {
        if (destPoint.x > srcPoint.x)
           dim.width = destPoint.x - srcPoint.x;
        else
           dim.width = srcPoint.x - destPoint.x;
        if (destPoint.y > srcPoint.y)
           dim.height = destPoint.y - srcPoint.y;
        else
           dim.height = srcPoint.y - destPoint.y;
      }
      else
      {
         dim.width = 0;
         dim.height = 0;
      }
      return dim;
   }
   
   /**
    * Only the component's top-left corner is tested, with strict comparisons: a renderer counts as
    * inside once that corner lies in the box, even if the rest sticks out, and a corner exactly on
    * an edge does not count.
    */
   private boolean inRubberbandBox(Point test_start,Dimension test_dim) {
      Dimension rubberband_dim = getRubberbandBox();
      if (srcPoint != null) {                   
         Point start_point = new Point();
         start_point.x = (destPoint.x > srcPoint.x ? srcPoint.x : destPoint.x);
         start_point.y = (destPoint.y > srcPoint.y ? srcPoint.y : destPoint.y);
         if (test_start.x > start_point.x)
            if (test_start.x < start_point.x + rubberband_dim.width)
               if (test_start.y > start_point.y)
                  if (test_start.y < start_point.y + rubberband_dim.height)
                     return true;
      }
      return false;
   }
   
   /**
    * Handles a drop at a panel point. Any failed permission or rule check returns false at once,
    * leaving objects already handled earlier in the list in place. Ports, subports and groups go
    * to AddPacketMember after the duplicate checks below; other kinds are routed by type.
    */
   public boolean DropObject(Point pt,ArrayList<BaseObject> drop_objects) {
      // The drop point is divided by scale into model coordinates: at scale 0.5 a drop at
      // (200,100) becomes (400,200).
      pt.x = (int)(pt.x / scale);
      pt.y = (int)(pt.y / scale);  
      if (!GlobalVar.userSecurity.checkCircuitSecurityBit(2)) {
         JOptionPane.showMessageDialog(GlobalVar.appMain,"No permissions for topologies!","ERROR",JOptionPane.ERROR_MESSAGE);
         return false;
      }
      for(int i=0;i<drop_objects.size();i++) {
    	  
         // Each object lands 10 pixels further right and down than the one before it, so several
         // dropped objects do not stack exactly.
         Point location = new Point(pt.x + (i * 10),pt.y + (i * 10));         
         if ((!(drop_objects.get(i) instanceof Port)) && (!(drop_objects.get(i) instanceof Subport)) && (!(drop_objects.get(i) instanceof Group)))
         {
        	 // The first Rule found gathers it and every later Rule in the list into one
        	 // dropRulesAction at this object's location, then ends the loop by setting i past the
        	 // end, so objects after it are not visited. The check rejects only when the filter
        	 // permission is missing and the rule's inPartition() is false as well.
        	 if (drop_objects.get(i) instanceof Rule) {
				if (!(GlobalVar.userSecurity.checkFilterSecurityBit(1)) && (!(((Rule)drop_objects.get(i)).inPartition()))) {
					return false;
		         } 
		         ArrayList<BaseObject> rules = new ArrayList<BaseObject>();
		         for(int j=0;(i+j)<drop_objects.size();j++)
		            if (drop_objects.get(i+j) instanceof Rule)
		               rules.add(drop_objects.get(i+j));
		         PacketActions.dropRulesAction dra = new PacketActions.dropRulesAction(packet.getObjectId(),location,rules); 
		         dra.execute();
		         i = drop_objects.size();
        	 } else if (drop_objects.get(i) instanceof Stream) {
				// Streams are gathered and sent the same way as rules, in one dropStreamsAction,
				// and likewise end the loop.
				if (!(GlobalVar.userSecurity.checkStreamGeneratorSecurityBit(1)) && (!(((Stream)drop_objects.get(i)).inPartition()))) {
					return false;
		         } 
		         ArrayList<BaseObject> streams = new ArrayList<BaseObject>();
		         for(int j=0;(i+j)<drop_objects.size();j++)
		            if (drop_objects.get(i+j) instanceof Stream)
		            	streams.add(drop_objects.get(i+j));
		         PacketActions.dropStreamsAction dsa = new PacketActions.dropStreamsAction(packet.getObjectId(),location,streams); 
		         dsa.execute();
		         i = drop_objects.size();
		     } else if (drop_objects.get(i) instanceof Ingress) {
				// Ingress and egress share a group permission check and are refused when secure or
				// already on the canvas; filters and impairments skip the duplicate check.
				if (!(GlobalVar.userSecurity.checkGroupSecurityBit(8)) || ((Ingress)drop_objects.get(i)).isSecure()) {
					return false;
			    } else if (isExisting(drop_objects.get(i))) {
			    	JOptionPane.showMessageDialog(GlobalVar.appMain,drop_objects.get(i).toString() + " already exists!","ERROR",JOptionPane.ERROR_MESSAGE);
			    	return false;
			    }
			    dropIngress((Ingress)drop_objects.get(i),location);         
        	} else if (drop_objects.get(i) instanceof Filter) {
         	 if (!(GlobalVar.userSecurity.checkFilterSecurityBit(2)) || ((Filter)drop_objects.get(i)).isSecure()) {
					return false;
				} 
         	 dropFilter((Filter)drop_objects.get(i),location);         
        	} else if (drop_objects.get(i) instanceof Impairment) {
         	 if (!(GlobalVar.userSecurity.checkImpairmentSecurityBit(2)) || ((Impairment)drop_objects.get(i)).isSecure()) {
					return false;
				} 
         	 dropImpairment((Impairment)drop_objects.get(i),location);         
        	} else if (drop_objects.get(i) instanceof DeviceMember) {
         	 // Device ports use the impairment permission check, must be configured, and cannot go
         	 // into a packet of type 0, which the message calls a standard topology.
         	 if (!(GlobalVar.userSecurity.checkImpairmentSecurityBit(2)) || ((DeviceMember)drop_objects.get(i)).isSecure()) {
					return false;
			 } else {
				 if (!(((DeviceMember)drop_objects.get(i)).isConfigured())) {
				      JOptionPane.showMessageDialog(GlobalVar.appMain,"Cannot add unconfigugred device port " + drop_objects.get(i).toString() + " to topologies!","ERROR",JOptionPane.ERROR_MESSAGE); 
				      return false;         			 
				 } else if (packet.getPacketType() == 0) {
				      JOptionPane.showMessageDialog(GlobalVar.appMain,"Device ports cannot be added to a standard topology!","ERROR",JOptionPane.ERROR_MESSAGE); 
				      return false;         			 
				 }
			 }
         	 dropDeviceMember((DeviceMember)drop_objects.get(i),location);         
        	} else if (drop_objects.get(i) instanceof Egress) {
			if (!(GlobalVar.userSecurity.checkGroupSecurityBit(8)) || ((Egress)drop_objects.get(i)).isSecure()) {
				return false;
		    } else if (isExisting(drop_objects.get(i))) {
		    	JOptionPane.showMessageDialog(GlobalVar.appMain,drop_objects.get(i).toString() + " already exists!","ERROR",JOptionPane.ERROR_MESSAGE);
		    	return false;
		    }
		    dropEgress((Egress)drop_objects.get(i),location);         
        	} else if (drop_objects.get(i) instanceof Device) { 
        		// A Device is not added directly; a DeviceResvDialog is opened for it at the drop
        		// location, and packet type 0 refuses it outright.
        		if (packet.getPacketType() == 0) {
	  		      JOptionPane.showMessageDialog(GlobalVar.appMain,"Devices cannot be added to a standard topology!","ERROR",JOptionPane.ERROR_MESSAGE); 
	  		       return false;         			 
          		}
        		new DeviceResvDialog(packet.getPacketId(), (Device)(drop_objects.get(i)), null, location);
        	}
         } else {
        	// XSL and iSL ports are refused before the duplicate test that all ports, subports and
        	// groups go through.
        	if (drop_objects.get(i) instanceof Port) {
        		if (((Port)drop_objects.get(i)).isxSL()) {
     			   JOptionPane.showMessageDialog(GlobalVar.appMain,"Cannot add XSL port " + drop_objects.get(i).toString() + " to topologies!","ERROR",JOptionPane.ERROR_MESSAGE); 
     			   return false;
     		    }
           		if (((Port)drop_objects.get(i)).isIsl()) {
        			   JOptionPane.showMessageDialog(GlobalVar.appMain,"Cannot add iSL port " + drop_objects.get(i).toString() + " to topologies!","ERROR",JOptionPane.ERROR_MESSAGE); 
        			   return false;
        		    }
        	}
 		   if (isExisting(drop_objects.get(i))) {
		    	JOptionPane.showMessageDialog(GlobalVar.appMain,drop_objects.get(i).toString() + " already exists!","ERROR",JOptionPane.ERROR_MESSAGE);
		    	return false;
		    }
            // Ports, subports and groups are added one at a time at their own offset location.
            PacketActions.AddPacketMember(packet.getPacketId(),location,drop_objects.get(i));            
         }
         
      }
      return true;
   }
   
   /**
    * A non-template ingress is added as is. A template is copied: the server creates a new
    * ingress, it is added to the packet, and copies of the template's members, each pointed at the
    * new ingress id, go to the server in one IngressAddMemberCmd. Unlike dropFilter and
    * dropEgress, the new ingress is added before its id is checked; a null reply or an id of 0 or
    * less returns false and copies no members.
    */
   private boolean dropIngress(Ingress ingress, Point location) {
		if (!ingress.isTemplate()) {
			PacketActions.AddPacketMember(packet.getPacketId(),location,ingress);
		    return true;
		} else {
			IngressAddIngressCmd api = new IngressAddIngressCmd(true); 
			api.execute(GlobalVar.serverHandle,new Ingress(1));
			Ingress ningress = api.getReturnedObject();
			if (ningress == null) return false;
			PacketActions.AddPacketMember(packet.getPacketId(),location,ningress);
			if (ningress.getObjectId() > 0) {
			    ArrayList<IngressMember> members = new ArrayList<IngressMember>();
			    ArrayList<IngressMember> _members = ingress.getMembers();
				if (!_members.isEmpty()) {
					for (int k=0; k<_members.size(); k++) {
						// Each copy is built from the template member and then given the new
						// ingress id, so the template's own members are not changed.
						IngressMember m = new IngressMember(_members.get(k));
						m.setIngressId(ningress.getObjectId());
						members.add(m);
					}
		        	IngressAddMemberCmd cmd2 = new IngressAddMemberCmd(false);
					cmd2.execute(GlobalVar.serverHandle,members);					
				}
				return true;
			} else {
				return false;
			}
		}
    }  
   
   /**
    * Same template copy as dropIngress, except the new filter is added to the packet only after
    * its id is known to be positive; members are copied with their filter id rewritten and sent in
    * one FilterAddMemberCmd.
    */
   private boolean dropFilter(Filter filter, Point location) {
		if (!filter.isTemplate()) {
			PacketActions.AddPacketMember(packet.getPacketId(),location,filter);
		    return true;
		} else {
			FilterAddFilterCmd api = new FilterAddFilterCmd(true); 
			api.execute(GlobalVar.serverHandle,new Filter(1));
			Filter nfilter = api.getReturnedObject();
			if (nfilter == null) return false;
			if (nfilter.getObjectId() > 0) {
			    ArrayList<FilterMember> members = new ArrayList<FilterMember>();
			    ArrayList<FilterMember> _members = filter.getMembers();
				PacketActions.AddPacketMember(packet.getPacketId(),location,nfilter);
				if (!_members.isEmpty()) {
					for (int k=0; k<_members.size(); k++) {
						FilterMember m = new FilterMember(_members.get(k));
						m.setFilterId(nfilter.getObjectId());
						members.add(m);
					}
					FilterAddMemberCmd cmd2 = new FilterAddMemberCmd(false);
					cmd2.execute(GlobalVar.serverHandle,members);					
				}
				return true;
			} else {
				return false;
			}
		}
   } 
   
   /**
    * Impairments and device ports have no template handling and go straight to AddPacketMember;
    * both helpers report success.
    */
   private boolean dropImpairment(Impairment imp, Point location) {
		PacketActions.AddPacketMember(packet.getPacketId(),location,imp);
		return true;
  }    
   
   private boolean dropDeviceMember(DeviceMember devMem, Point location) {
		PacketActions.AddPacketMember(packet.getPacketId(),location,devMem);
		return true;
 }   
   
   /**
    * Egress templates are copied like filters: the new egress is added only after a positive id,
    * then copies of the template members with the new egress id go out in one EgressAddMemberCmd.
    */
   private boolean dropEgress(Egress egress, Point location) {
		if (!egress.isTemplate()) {
			PacketActions.AddPacketMember(packet.getPacketId(),location,egress);
		    return true;
		} else {
			EgressAddEgressCmd api = new EgressAddEgressCmd(true); 
			api.execute(GlobalVar.serverHandle,new Egress(1));
			Egress negress = api.getReturnedObject();
			if (negress == null) return false;
			if (negress.getObjectId() > 0) {
			    ArrayList<EgressMember> members = new ArrayList<EgressMember>();
			    ArrayList<EgressMember> _members = egress.getMembers();
				PacketActions.AddPacketMember(packet.getPacketId(),location,negress);
				if (!_members.isEmpty()) {
					for (int k=0; k<_members.size(); k++) {
						EgressMember m = new EgressMember(_members.get(k));
						m.setEgressId(negress.getObjectId());
						members.add(m);
					}
					EgressAddMemberCmd cmd2 = new EgressAddMemberCmd(false);
					cmd2.execute(GlobalVar.serverHandle,members);					
				}
				return true;
			} else {
				return false;
			}
		}
 }  
   
   
   /**
    * Detects whether obj is already a member by comparing member id and type against each member
    * of the current packet. A subport also counts as present when its parent port is, and a
    * simplex-capable port counts as present when either of its subports 0 and 1 is, so a drop
    * cannot place such a port next to one of its own halves.
    */
   public boolean isExisting(BaseObject obj) {
       ArrayList<PacketMember> members = packet.getMembers();
       for(int i=0;i<members.size();i++)
       {
         if (obj instanceof Subport) {
    	    // The parent port is looked up in system data and must exist for this comparison to
    	    // run.
    	    Port p = GlobalVar.SystemData.getPort(((Subport)obj).getParent());
            if (((members.get(i).getMemberId() == obj.getObjectId()) && (members.get(i).getMemberType() == obj.getObjectType())) || 
                 ((members.get(i).getMemberId() == p.getObjectId()) && (members.get(i).getMemberType() == p.getObjectType())))
              return true;
         } else if (obj instanceof Port) {
        	if (((Port)obj).isSimplexCapable()) {
	        	if (((members.get(i).getMemberId() == ((Port)obj).getSubport(0).getObjectId()) && (members.get(i).getMemberType() == ((Port)obj).getSubport(0).getObjectType())) || 
	                ((members.get(i).getMemberId() == ((Port)obj).getSubport(1).getObjectId()) && (members.get(i).getMemberType() == ((Port)obj).getSubport(1).getObjectType())) ||
	                ((members.get(i).getMemberId() == obj.getObjectId()) && (members.get(i).getMemberType() == obj.getObjectType())))
	              return true;         		
        	} else {
        		if ((members.get(i).getMemberId() == obj.getObjectId()) && (members.get(i).getMemberType() == obj.getObjectType()))
        			return true; 
        	}
         } else {
         if ((members.get(i).getMemberId() == obj.getObjectId()) && (members.get(i).getMemberType() == obj.getObjectType()))
          return true;
         }
       } 
       return false;
   }
   
   public Packet getPacket() {
      return this.packet;
   }
   
   /**
    * Builds the renderer for a member added elsewhere, in normal rather than popup mode, at the
    * current scale; its associations are not drawn here but through addAssociation.
    */
   public void addMemberEventUpdate(PacketMember packet_member) {
      PacketMemberRenderer cmp = new PacketMemberRenderer(packet_member,scale);
      add(cmp);
      member_count++;
      EvaluatePreferredSize();
   }
   
   /**
    * A PacketMember is found through its instance id, refreshed, and triggers a size
    * recalculation; any other object is matched by id and type, fetched again from system data so
    * the renderer shows the current copy, and refreshed without resizing. Returns false when no
    * renderer matches.
    */
   public boolean reviseMember(BaseObject obj) {
      if (obj instanceof PacketMember) {
         PacketMemberRenderer rend = getCanvasComponent(obj.getObjectId());
         if (rend != null) {
            rend.update();
            EvaluatePreferredSize();
            return true;
         }
      } else {
         PacketMemberRenderer rend = getCanvasComponent(obj.getObjectId(),obj.getObjectType());
         if (rend != null) {
            obj = GlobalVar.SystemData.getDataObject(obj.getObjectId(),obj.getObjectType());
            rend.update(obj);
            return true;
         }
      }
      return false;
   }
   
   /**
    * Takes the furthest right and bottom edge of the member renderers from their own location and
    * size: renderers at (50,10) sized 200 by 100 and at (390,300) sized 150 by 80 give 540 by 380.
    * The value reaches the layout only on the next paint, which this method requests.
    */
   private void EvaluatePreferredSize() {
      preferred_size = new Dimension(0,0);
      Component components[] = this.getComponents();
      PacketMemberRenderer pmr;
      for(int i=0;i<components.length;i++)
      {
         if (components[i] instanceof PacketMemberRenderer)
         {
            pmr = (PacketMemberRenderer)components[i];
            if (pmr != null) {
               if (preferred_size.width < pmr.getMyLocation().x + pmr.getMySize().width)  {
                  preferred_size.width = pmr.getMyLocation().x + pmr.getMySize().width;
               }
               if (preferred_size.height < pmr.getMyLocation().y + pmr.getMySize().height)
               {
                  preferred_size.height = pmr.getMyLocation().y + pmr.getMySize().height;
               }
            }
         }  
      }
      this.repaint();
   }
   
   /**
    * Passes a change in a child object to every container renderer that holds it: ingress, filter,
    * egress and group members to the matching container, device packet members to device packets,
    * and packet definitions or stream members to stream generators whose stream, looked up by its
    * id, lists them. Each match is marked for repopulation before update, and more than one
    * renderer can refresh.
    */
   public void updateMember(BaseObject obj) {      
      Component components[] = this.getComponents();
      Stream s;
      for(int i=0;i<components.length;i++) {
         if ((components[i] instanceof PacketMemberRenderer) && (((PacketMemberRenderer)components[i]).getSource() instanceof PacketMember)) {
            if ((obj instanceof IngressMember) && (((PacketMemberRenderer)components[i]).getSource().getMemberObject() instanceof Ingress)) {              
               if (((Ingress)((PacketMemberRenderer)components[i]).getSource().getMemberObject()).isMember(((IngressMember)obj).getMemberId(), ((IngressMember)obj).getMemberType())) {
            	   ((PacketMemberRenderer)components[i]).setRepopulate(true);
            	   ((PacketMemberRenderer)components[i]).update(obj);
               }
            } else if ((obj instanceof DevicePacketMember) && (((PacketMemberRenderer)components[i]).getSource().getMemberObject() instanceof DevicePacket)) {              
                if (((DevicePacket)((PacketMemberRenderer)components[i]).getSource().getMemberObject()).isMember(((DevicePacketMember)obj).getId())) {
             	   ((PacketMemberRenderer)components[i]).setRepopulate(true);
             	   ((PacketMemberRenderer)components[i]).update(obj);
                }                
            } else if ((obj instanceof FilterMember) && (((PacketMemberRenderer)components[i]).getSource().getMemberObject() instanceof Filter)) {
               if (((Filter)((PacketMemberRenderer)components[i]).getSource().getMemberObject()).isMember(((FilterMember)obj).getMemberId(), ((FilterMember)obj).getMemberType())) {
            	   ((PacketMemberRenderer)components[i]).setRepopulate(true);
            	   ((PacketMemberRenderer)components[i]).update(obj);
               }
            } else if ((obj instanceof PacketDef) && (((PacketMemberRenderer)components[i]).getSource().getMemberObject() instanceof StreamGenerator)) {
                     s = GlobalVar.SystemData.getStream(((StreamGenerator)((PacketMemberRenderer)components[i]).getSource().getMemberObject()).getStreamId());
                     if (s.isMember(((PacketDef)obj).getObjectId())) {
                     	 ((PacketMemberRenderer)components[i]).setRepopulate(true);
                    	 ((PacketMemberRenderer)components[i]).update(obj);
                  	}
            } else if ((obj instanceof StreamMember) && (((PacketMemberRenderer)components[i]).getSource().getMemberObject() instanceof StreamGenerator)) {
                     s = GlobalVar.SystemData.getStream(((StreamGenerator)((PacketMemberRenderer)components[i]).getSource().getMemberObject()).getStreamId());
                     if (s.isMember(((StreamMember)obj).getMemberId())) {
                     	 ((PacketMemberRenderer)components[i]).setRepopulate(true);
                    	 ((PacketMemberRenderer)components[i]).update(obj);
                  	}
            } else if ((obj instanceof EgressMember) && (((PacketMemberRenderer)components[i]).getSource().getMemberObject() instanceof Egress)) {
                     if (((Egress)((PacketMemberRenderer)components[i]).getSource().getMemberObject()).isMember(((EgressMember)obj).getMemberId(), ((EgressMember)obj).getMemberType())) {
                    	 ((PacketMemberRenderer)components[i]).setRepopulate(true);
                    	 ((PacketMemberRenderer)components[i]).update(obj);
                     }
            } else 
               if ((obj instanceof GroupMember) && (((PacketMemberRenderer)components[i]).getSource().getMemberObject() instanceof Group)) 
                  if (((Group)((PacketMemberRenderer)components[i]).getSource().getMemberObject()).isMember(((GroupMember)obj).getMemberId(), ((GroupMember)obj).getMemberType())) {
                	  ((PacketMemberRenderer)components[i]).setRepopulate(true);
                	  ((PacketMemberRenderer)components[i]).update(obj);
                  }
             }
      
      }         
      
      EvaluatePreferredSize();
      this.repaint();
   }
   
   /**
    * Removes each member renderer whose instance id matches a PacketMember; other kinds of object
    * leave the canvas as is. Arrows attached to the removed member are not touched here.
    */
   public void removeMember(BaseObject obj) {
      Component components[] = this.getComponents();
      ArrayList<PacketMemberRenderer> rends = new ArrayList<PacketMemberRenderer>();
      if (obj instanceof PacketMember) {
         for(int i=0;i<components.length;i++) {
            if (components[i] instanceof PacketMemberRenderer) {
               if (obj.getObjectId() == ((PacketMemberRenderer)components[i]).getSource().getObjectId()) { 
                  this.remove(components[i]);
                  member_count--;
               }
               else
                  rends.add((PacketMemberRenderer)components[i]);
             }
         }
      }
      EvaluatePreferredSize();
   }
   
   /**
    * Draws one association between two member renderers found by instance id, returning quietly
    * when a member or its renderer is missing. The arrow is registered with both end renderers and
    * then added to the canvas.
    */
   public void addAssociation(PacketAssociation association) {
      if (association == null) return;
      PacketMember from = packet.getMember(association.getFromInstance());
      PacketMember to = packet.getMember(association.getToInstance());
      
      if ((from == null) || (to == null))
         return;
      PacketMemberRenderer from_component = getCanvasComponent(from.getObjectId());
      PacketMemberRenderer to_component = getCanvasComponent(to.getObjectId());
      if ((from_component == null) || (to_component == null))
         return;
      PacketAssociation assoc;
      // Between two device packets only one arrow is kept per pair, in either direction: when one
      // exists, only its connection count is recomputed from the packet. Otherwise a copy is drawn
      // whose from and to ids are the member instance ids, not the device ids.
      if ((from.getMemberType() == BaseObject.OBJ_TYPE_DEVICE_PACKET) && (to.getMemberType() == BaseObject.OBJ_TYPE_DEVICE_PACKET)) {
         Component comp[] = this.getComponents();
         for(int i=0;i<comp.length;i++) {
            if (comp[i] instanceof PacketAssociationRenderer) {
               PacketAssociation ass = ((PacketAssociationRenderer)comp[i]).getSource();
               if (((ass.getFromId() == from.getObjectId()) && (ass.getToId() == to.getObjectId())) || ((ass.getFromId() == to.getObjectId()) && (ass.getToId() == from.getObjectId()))) {
                  ass.setConnectionCount(packet);
                  this.repaint();
                  return;                  
               }
            }
         }
         PacketAssociation ass = new PacketAssociation(association);
         ass.setFromId(association.getFromInstance());
         ass.setFromType(BaseObject.OBJ_TYPE_DEVICE_PACKET);
         ass.setToId(association.getToInstance());
         ass.setToType(BaseObject.OBJ_TYPE_DEVICE_PACKET);
         ass.setConnectionCount(packet);
         assoc = ass;
         
      } else {
         assoc = association;
      }
      
      // Each arrow end sits where the line between the two centers crosses that renderer's border,
      // so the angle is taken once from each end.
      double theta = getAngle(from_component.getMyCenter(),to_component.getMyCenter());
      Point fpoint = getAnchorPoint(theta,from_component.getMyCenter(),from_component.getMySize());
      
      theta = getAngle(to_component.getMyCenter(),from_component.getMyCenter());
      Point tpoint = getAnchorPoint(theta,to_component.getMyCenter(),to_component.getMySize());
      
      // The arrow's own location is the top-left corner of the box spanned by its two end points.
      Point slocation = new Point(tpoint.x < fpoint.x ? tpoint.x : fpoint.x , tpoint.y < fpoint.y ? tpoint.y : fpoint.y );
      
      PacketAssociationRenderer ar = new PacketAssociationRenderer(slocation,fpoint,tpoint,assoc,JobId,Comment, this);
      from_component.addFromAssociation(ar);
      to_component.addToAssociation(ar);   
      this.add(ar);
      this.repaint();
   }
   
   /**
    * Angle of the line from A to B in degrees, 0 up to 360, measured clockwise because screen y
    * grows downward: B straight below A gives 90, and B up and to the right by equal amounts gives
    * -45, returned as 315.
    */
   public double getAngle(Point A,Point B) {
      double angle = Math.toDegrees(Math.atan2(B.y - A.y,B.x - A.x));
      return ((angle < 0) ? angle + 360 : angle);
   }
   
   /**
    * Finds where a ray from the center at angle theta leaves a box of the given size. In each
    * quarter the ray is compared with the angle to that quarter's corner to pick the edge it
    * meets, and the other coordinate follows from the tangent. With center (100,100), size 200 by
    * 100 and theta 10, the corner angle is about 26.6, so the right edge is met at (200,117); at
    * theta 60 the bottom edge is met at (128,150).
    */
   public Point getAnchorPoint(double theta,Point center,Dimension dimension) {
      Point anchor_point = new Point();
      double theta2;
      if (theta >= 270.0)
      {
         theta2 = getAngle(center,new Point(center.x + dimension.width/2,center.y - dimension.height/2));
         if (theta > theta2)
         {
            anchor_point.x = center.x + (dimension.width/2);
            anchor_point.y = (int)(center.y - (Math.tan(Math.toRadians((360.0 - theta))) * ((double)dimension.width/2.0)));
         }
         else
         {
            anchor_point.x = (int)(center.x + (Math.tan(Math.toRadians(theta - 270.0)) * ((double)dimension.height/2.0)));
            anchor_point.y = center.y - dimension.height/2;
         }
      } 
      else if ((theta >= 180.0) && (theta < 270.0))
      {
         theta2 = getAngle(center,new Point(center.x - dimension.width/2,center.y - dimension.height/2));
         if (theta > theta2)
         {
            anchor_point.x = (int)(center.x - (Math.tan(Math.toRadians((270.0 - theta))) * ((double)dimension.height/2.0)));
            anchor_point.y = center.y - dimension.height/2;
         }
         else
         {
            anchor_point.x = center.x - dimension.width/2;
            anchor_point.y = (int)(center.y - (Math.tan(Math.toRadians((theta - 180.0))) * ((double)dimension.width/2.0)));
         }
      }
      else if ((theta >= 90.0) && (theta < 180.0))
      {
         theta2 = getAngle(center,new Point(center.x - dimension.width/2,center.y + dimension.height/2));
         if (theta > theta2)
         {
            anchor_point.x = center.x - dimension.width/2;
            anchor_point.y = (int)(center.y + (Math.tan(Math.toRadians((180.0 - theta))) * ((double)dimension.width/2.0)));
         }
         else
         {
            anchor_point.x = (int)(center.x - (Math.tan(Math.toRadians(theta - 90.0)) * ((double)dimension.height/2.0)));
            anchor_point.y = center.y + dimension.height/2;
         }
      } 
      else if ((theta >= 0.0) && (theta < 90.0))
      {
         theta2 = getAngle(center,new Point(center.x + dimension.width/2,center.y + dimension.height/2));
         if (theta > theta2)
         {
            anchor_point.x = (int)(center.x + (Math.tan(Math.toRadians(90.0 - theta)) * ((double)dimension.height/2.0)));
            anchor_point.y = center.y + dimension.height/2;
         }
         else
         {
            anchor_point.x = center.x + dimension.width/2;
            anchor_point.y = (int)(center.y + (Math.tan(Math.toRadians(theta)) * ((double)dimension.width/2.0)));
         }
      }
      return anchor_point;
   }
   
   /**
    * Both ends of the association must still be members of the packet, since their member types
    * are read directly. For a device packet pair every arrow joining the two instances in either
    * direction gets a recomputed count; other arrows are matched by object id and updated.
    */
   public void reviseAssociation(PacketAssociation association) {
      if (association == null) return;
      PacketMember from = packet.getMember(association.getFromInstance());
      PacketMember to = packet.getMember(association.getToInstance());
      
      Component components[] = this.getComponents();
      for (Component component : components)
      {
         if (component instanceof PacketAssociationRenderer) {
            if ((from.getMemberType() == BaseObject.OBJ_TYPE_DEVICE_PACKET) && (to.getMemberType() == BaseObject.OBJ_TYPE_DEVICE_PACKET)) {
               PacketAssociation a = ((PacketAssociationRenderer)component).getSource();
               if (((a.getFromInstance() == association.getFromInstance()) && (a.getToInstance() == association.getToInstance())) || ((a.getToInstance() == association.getFromInstance()) && (a.getFromInstance() == association.getToInstance())))
               {
                  a.setConnectionCount(packet);
                  ((PacketAssociationRenderer)component).updateAssociation(a);
                  this.repaint();
               }
            } else 
               if (association.getObjectId() == ((PacketAssociationRenderer)component).getSource().getObjectId()) {
                  ((PacketAssociationRenderer)component).updateAssociation(association);
                  // For connection types 37, 50 and 52 the source renderer's
                  // ghostActiveAssociations is also called after the arrow is updated.
                  if ((association.getConnectionType() == 37) || (association.getConnectionType() == 50) || (association.getConnectionType() == 52)) {
	                 PacketMemberRenderer pmr = getCanvasComponent(association.getFromInstance());
	                 if (pmr != null)
	                   pmr.ghostActiveAssociations();
                  }
                  this.repaint();
               }
         }     
      }
   }
   
   /**
    * For a device packet pair the arrow stays while the packet still has any association between
    * the two instances in either direction; only the count is recomputed and the method returns,
    * which also ends the loop before later components. Otherwise arrows with the same object id
    * are removed, and each member renderer the loop reaches is told to drop the association.
    */
   public void removeAssociation(PacketAssociation association) {
	   if (association == null) return;
	   PacketMember from = packet.getMember(association.getFromInstance());
	   PacketMember to = packet.getMember(association.getToInstance());
	   Component components[] = this.getComponents();	      
	   for (Component component : components) {
		   if (component instanceof PacketAssociationRenderer) {
			   if ((from.getMemberType() == BaseObject.OBJ_TYPE_DEVICE_PACKET) && (to.getMemberType() == BaseObject.OBJ_TYPE_DEVICE_PACKET) && (from.getObjectId() == ((PacketAssociationRenderer)component).getSource().getFromInstance()) && (to.getObjectId() == ((PacketAssociationRenderer)component).getSource().getToInstance())) {
				   ArrayList<PacketAssociation> as = packet.getAssociations();
				   for (PacketAssociation a : as) {
					   if (((a.getFromInstance() == association.getFromInstance()) && (a.getToInstance() == association.getToInstance())) || ((a.getToInstance() == association.getFromInstance()) && (a.getFromInstance() == association.getToInstance()))) {
						   a.setConnectionCount(packet);
						   return;
					   }
				   }
				   this.remove(component);
				   this.repaint();
			   } else if (association.getObjectId() == ((PacketAssociationRenderer)component).getSource().getObjectId()) {
				   this.remove(component);
				   this.repaint();
			   }
		   } else if (component instanceof PacketMemberRenderer) {
			   ((PacketMemberRenderer)component).removeAssociation(association);
		   }
	   }
   }
   
   /**
    * Removes filter-to-filter arrows whose from-parent is the member shown by pmr, after telling
    * the renderers at both arrow ends to drop their sim associations; both end renderers must be
    * on the canvas.
    */
   public void removeSimAssociations(PacketMemberRenderer pmr) {      
      Component components[] = this.getComponents();
      for(int i=0;i<components.length;i++) {
        if (components[i] instanceof PacketAssociationRenderer) {
           PacketAssociation pa = ((PacketAssociationRenderer)components[i]).getSource();
           if ((pa.getFromType() == BaseObject.OBJ_TYPE_FILTER) && (pa.getToType() == BaseObject.OBJ_TYPE_FILTER)) {
        	   if ((pa.getFromParent().getObjectId() == pmr.getSource().getObjectId()) && (pa.getFromParent().getObjectType() == pmr.getSource().getObjectType())) {
        		   PacketMemberRenderer fpmr1 = getCanvasComponent(pa.getFromInstance());
	               fpmr1.removeSimAssociations();
	               PacketMemberRenderer fpmr2 = getCanvasComponent(pa.getToInstance());
	               fpmr2.removeSimAssociations();
        		   this.remove(components[i]);
        		   this.repaint();
        	   }
           }
        }     
      }      
   }
   
   /**
    * Hit-tests in screen coordinates in component order and gives keyboard focus to the first
    * arrow or member renderer under the pointer, returning it, or null when nothing is hit.
    */
   public Component findFocus(MouseEvent e) {
      Component components[] = this.getComponents();
      for(int i=0;i<components.length;i++) {
        if (components[i] instanceof PacketAssociationRenderer) {
           if (((PacketAssociationRenderer)components[i]).isHit(e.getLocationOnScreen())) {
              ((PacketAssociationRenderer)components[i]).grabFocus();
              return components[i];
           }
        } else
        if ((components[i] instanceof PacketMemberRenderer) && (((PacketMemberRenderer)components[i]).isHit(e.getLocationOnScreen()))) {
              ((PacketMemberRenderer)components[i]).grabFocus();
              return components[i];           
        }
      }
      return null;
   }  
   
   /**
    * Sets the highlight on every arrow under the pointer and clears it on the rest, so overlapping
    * arrows can light up together; member renderers are not changed.
    */
   public void highlight(MouseEvent e) {
      Component components[] = this.getComponents();
      for(int i=0;i<components.length;i++) {
        if (components[i] instanceof PacketAssociationRenderer) {
           if (((PacketAssociationRenderer)components[i]).isHit(e.getLocationOnScreen())) 
              ((PacketAssociationRenderer)components[i]).highlight(true);
           else
              ((PacketAssociationRenderer)components[i]).highlight(false);
        } else
        if (components[i] instanceof PacketMemberRenderer) {
        }
      }       
   }
   
   /**
    * An arrow under the pointer shows its own menu; otherwise the canvas menu opens at p, in panel
    * coordinates.
    */
   public void createPopup(MouseEvent e,Point p) {
      Component components[] = this.getComponents();
      for(int i=0;i<components.length;i++) {
        if (components[i] instanceof PacketAssociationRenderer) {
           if (((PacketAssociationRenderer)components[i]).isHit(e.getLocationOnScreen())) {
              ((PacketAssociationRenderer)components[i]).createPopup(e.getPoint(),e.getLocationOnScreen());
              return;
           }
        } else
        if ((components[i] instanceof PacketMemberRenderer)) {
        } 
      } 
      createPopup(p,p);
   }
   
   /**
    * No menu while the canvas is locked. Each entry gets an enabled flag from the user's
    * permissions, and most edits also need the topology revise permission. The New Element submenu
    * appears only for packet type 0, and the GuiActions.getEtAction entry only when
    * GlobalVar.tsLabManager is true. Statistics actions receive a new list copied from
    * getMyMembers.
    */
   private void createPopup(Point p, Point pOnScreen) {
	  if (isLocked()) return;
      boolean canRevise = GlobalVar.userSecurity.checkCircuitSecurityBit(2);
      boolean canConnect = GlobalVar.userSecurity.checkConnectionSecurityBit(1);
      boolean canAddGroup =  GlobalVar.userSecurity.checkGroupSecurityBit(1);
      boolean canAddFilter =  GlobalVar.userSecurity.checkFilterSecurityBit(1);
      boolean canAddImp =  GlobalVar.userSecurity.checkImpairmentSecurityBit(1);
      JPopupMenu popup = new JPopupMenu();
      popup.add(PacketActions.getPasteAction(packet.getPacketId(),p, GlobalVar.clipboard.canPasteToTopology()));
      if (packet.getPacketType() == 0) {
      	  JMenu new_submenu = new JMenu("New Element");
          new_submenu.setIcon(GlobalImages.new_icon);
          new_submenu.add(PacketActions.getNewFilterAction(packet.getPacketId(),p,canAddFilter && canRevise));
          new_submenu.add(PacketActions.getNewImpairmentAction(packet.getPacketId(),p,canAddImp && canRevise));      	
          new_submenu.add(PacketActions.getNewGroupAction(packet.getPacketId(),p,canAddGroup && canRevise));
          new_submenu.add(PacketActions.getNewIngressAction(packet.getPacketId(),p,canAddGroup && canRevise));
          new_submenu.add(PacketActions.getNewEgressAction(packet.getPacketId(),p,canAddGroup && canRevise));      	
          popup.add(new_submenu);   
      }	
      popup.addSeparator();
      popup.add(PacketActions.getStickyNoteAction(packet,p));
      popup.addSeparator();
      if (GlobalVar.tsLabManager) {
	      popup.add(GuiActions.getEtAction(packet));
	      popup.addSeparator();
      }
      popup.add(PacketActions.getCollapseAllAction(packet.getMembers(),canRevise));
      popup.add(PacketActions.getExpandAllAction(packet.getMembers(),canRevise));
      popup.addSeparator();
      popup.add(PacketActions.getActivateAction(packet,packet.getPacketId(),0, (canConnect && canRevise)));
      popup.add(PacketActions.getDeactivateAction(packet,packet.getPacketId(),0, (canConnect && canRevise)));
      popup.addSeparator();
      popup.add(PacketActions.getStartStatisticsAction(new ArrayList<BaseObject>(packet.getMyMembers()), true));
      popup.add(PacketActions.getStopStatisticsAction(new ArrayList<BaseObject>(packet.getMyMembers()), true));
      popup.addSeparator();
      popup.add(GuiActions.getPropertiesAction(packet,canRevise, true));
      popup.show(this,p.x,p.y);
   }
   
   /**
    * True as soon as one association reports isConnection; false for an empty list.
    */
   public boolean hasActiveAssociations()
   {
     ArrayList<PacketAssociation> associations = packet.getAssociations();
     for(int i=0;i<associations.size();i++)
       if (associations.get(i).isConnection())
         return true;
     return false;
   }
   
   /**
    * Button 3 opens the popup; any other click ends rubberband and association modes, moves the
    * rubberband origin to the click, and clears the selection unless Ctrl is held. The event is
    * consumed either way.
    */
   @Override
   public void mouseClicked(MouseEvent e) {     
      if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
         createPopup(e.getPoint(),e.getLocationOnScreen());
      } else {
         setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         rubberband = false;
         associate_action = false;
         srcPoint = e.getPoint();
         unselectAll();         
      }
      e.consume();
   }
   
   /**
    * A press does the same reset without a popup, so a following left drag starts its box at the
    * press point, since mouseDragged only sets srcPoint when it is null.
    */
   @Override
   public void mousePressed(MouseEvent e) {
      if ((e.getModifiers() & InputEvent.BUTTON3_MASK) != InputEvent.BUTTON3_MASK) {
         setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         rubberband = false;
         associate_action = false;
         srcPoint = e.getPoint();
         unselectAll();
      }
   }

   /**
    * Clearing srcPoint hides the rubberband box on the next paint even though the rubberband flag
    * stays set until the next press or click.
    */
   @Override
   public void mouseReleased(MouseEvent e) {
      this.setFocusable(true);
      srcPoint = null;
      this.repaint();
   }
   
   /**
    * Takes keyboard focus whenever the pointer enters so the shortcuts work without a click,
    * except while the packet combo box list is open, which keeps focus with that list.
    */
   @Override
   public void mouseEntered(MouseEvent e) {
      if (!(GlobalVar.packetManagerPanel.getPacketComboBox().isPopupVisible()))
    	  this.requestFocusInWindow();
   }
   
   @Override
   public void mouseExited(MouseEvent e) {
   }

   public ArrayList<PacketSchedule> getSchedules() {
      return packet.getSchedules();
   }
   
   /**
    * Converts p from screen to canvas coordinates in place, so the caller's Point is changed, and
    * returns the first member renderer hit, or null.
    */
   public PacketMemberRenderer getCmpAt(Point p) { 
      p.x -= getLocationOnScreen().x;
      p.y -= getLocationOnScreen().y;
      for(int i=0;i<this.getComponentCount();i++) {
        Object comp = this.getComponent(i);
        if (comp instanceof PacketMemberRenderer) {
          if (((PacketMemberRenderer)comp).isHit(p)) {
            return (PacketMemberRenderer)comp;
          } 
        }
      }
      return null;
   }
   
   /**
    * Asks each member renderer for an inner element at p, passed through unchanged, and returns
    * the first one found, or null.
    */
   public Object getSubCmpAt(Point p) { 
	   for(int i=0;i<this.getComponentCount();i++) {
		   Object comp = this.getComponent(i);
		   if (comp instanceof PacketMemberRenderer) {
			   Object subcomponent = ((PacketMemberRenderer)comp).getCmpAt(p);
			   if (subcomponent != null) return subcomponent;
		   }
	   }
	   return null;
   }
   
   /**
    * Begins an association from a member renderer, once per drag. The new association takes its
    * packet and from fields from the source member, starts with the member type as its connection
    * type and lets setTypeAssociation settle it; setAssociateEnded and isValidAssociation later
    * branch on that value. A container entry starts nothing.
    */
   public void setAssociateStarted(Point p,Object io) {
      if (io instanceof PacketMemberRenderer) {
         PacketMemberRenderer ao = (PacketMemberRenderer)io;
         if (!associate_action) {
            associate_action = true;
            associate_action_object = ao;
            PacketAssociation association = new PacketAssociation();
            association.setPacketId(packet.getPacketId());
            association.setFromId(ao.getSource().getMemberId());
            association.setFromType(ao.getSource().getMemberType());
            association.setFromInstance(ao.getSource().getObjectId());            
            association.setConnectionType(ao.getSource().getMemberType());
            association.setTypeAssociation();
            // p is moved from screen to canvas coordinates in place, and the arrow starts there
            // with zero length until mouseDragged repositions it.
            p.x -= getLocationOnScreen().x;
            p.y -= getLocationOnScreen().y;
            associate_action_arrow = new PacketAssociationRenderer(p,p,p,association,JobId,Comment, this);
            rubberband = false;
         }   
      } else if (io instanceof ContainerEntry) {
      }
   }
   
   /**
    * Finishes an association dropped on a member renderer. The mirror, tap, duplicate-pair and
    * 100G checks run in that order, and any failure drops the arrow without a command. Then the
    * starting connection type and the target's object type choose a final type and send one
    * PacketAddAssociationCmd; a combination with no branch, or a failed compatibility test, sends
    * nothing. Every path that had an arrow clears it and hides the error frame.
    */
   public void setAssociateEnded(Object io) {
      if (io instanceof PacketMemberRenderer) {
         PacketMemberRenderer eo = (PacketMemberRenderer)io;
         if (associate_action_arrow != null) {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            associate_action = false;
            PacketAssociation association = associate_action_arrow.getSource();
            association.setToId(eo.getSource().getMemberId());
            association.setToType(eo.getSource().getMemberType());
            association.setToInstance(eo.getSource().getObjectId());
            if (!isMirrorConnectionValid(association)) {
               associate_action_arrow = null;
               repaint();
               getPacketPanel().getErrorFrame().setVisible(false);
               return;
            }
            if (!isTapConnectionValid(association)) {
                associate_action_arrow = null;
                repaint();
                getPacketPanel().getErrorFrame().setVisible(false);
                return;
             }
            if (!isValidAssociation(association,eo.getSource().getObjectId())) {
               associate_action_arrow = null;
               repaint();
               getPacketPanel().getErrorFrame().setVisible(false);
               return;
            }
            if (!is100GConnectionValid(association)) {
                associate_action_arrow = null;
                repaint();
                getPacketPanel().getErrorFrame().setVisible(false);
                return;
             }
            // Type 3 to a port becomes type 0 unless the target is a span port or the blades do
            // not match. For two non-optical ports, a 40G source needs the target's pim to be an
            // Ethernet blade, SB2 or MULE, a SAS 12G source needs SB2, and a 100G source needs an
            // Ethernet blade; the same tests apply the other way round when only the target has
            // one of those interfaces. With one optical side, the other side's pim must not be an
            // Ethernet blade.
            if (association.getConnectionType() == 3) {
               if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_PORT) {
            	   boolean doIt = true;
            	   Port portA = GlobalVar.SystemData.getPort(association.getFromId());
            	   Port portB = (Port)eo.getSource().getMemberObject();
            	   if (portB.isSpan()) {
            		   doIt = false;
            	   } else if (!portA.isOptical() && !portB.isOptical()) {
            		   if (portA.getInterface() == PortConstants.I_PORT_IFC_ETH_40G_INTF) {
            			   Pim pim = GlobalVar.SystemData.getPim(portB);
            			   if (!(pim.isEthernetBlade()) && (pim.getType() != PimConstants.I_PIM_TYPE_SB2) && (pim.getType() != PimConstants.I_PIM_TYPE_MULE)) {
            				   doIt = false;
            			   }
            		   } else if (portA.getInterface() == PortConstants.I_PORT_IFC_SAS_12G) {
            			   Pim pim = GlobalVar.SystemData.getPim(portB);
            			   if (pim.getType() != PimConstants.I_PIM_TYPE_SB2) {
            				   doIt = false;
            			   }
            		   } else if (portA.getInterface() == PortConstants.I_PORT_IFC_ETH_100G_INTF) {
            			   Pim pim = GlobalVar.SystemData.getPim(portB);
            			   if (!(pim.isEthernetBlade())) {
            				   doIt = false;
            			   }
            		   } else if (portB.getInterface() == PortConstants.I_PORT_IFC_ETH_40G_INTF) {
            			   Pim pim = GlobalVar.SystemData.getPim(portA);
            			   if (!(pim.isEthernetBlade()) && (pim.getType() != PimConstants.I_PIM_TYPE_SB2) && (pim.getType() != PimConstants.I_PIM_TYPE_MULE)) {
            				   doIt = false;
            			   }
            		   } else if (portB.getInterface() == PortConstants.I_PORT_IFC_SAS_12G) {
            			   Pim pim = GlobalVar.SystemData.getPim(portA);
            			   if (pim.getType() != PimConstants.I_PIM_TYPE_SB2) {
            				   doIt = false;
            			   }
            		   } else if (portB.getInterface() == PortConstants.I_PORT_IFC_ETH_100G_INTF) {
            			   Pim pim = GlobalVar.SystemData.getPim(portA);
            			   if (!(pim.isEthernetBlade())) {
            				   doIt = false;
            			   }
            		   }
            	   } else if (portA.isOptical()) {
        			   Pim pim = GlobalVar.SystemData.getPim(portB);
        			   if (pim.isEthernetBlade()) {
        				   doIt = false;
        			   }            		   
            	   } else {
        			   Pim pim = GlobalVar.SystemData.getPim(portA);
        			   if (pim.isEthernetBlade()) {
        				   doIt = false;
        			   }            		   
            	   }
            	   if (doIt) {
	                  // For example a non-optical 40G source joined to a port on an SB2 pim passes
	                  // every test and is sent as type 0.
	                  association.setConnectionType(0);
	                  PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
	                  cmd.execute(GlobalVar.serverHandle,association);                     
                  }
               }  else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_SUBPORT) {
            	   // To a Tx subport the source port must be simplex-connectable or a mirror, and
            	   // the link is rerouted to start from its subport 0 with type 32. Two optical
            	   // subports must share a switch handle, and on a switch where both switch-type
            	   // tests are false also the chassis and pim number; an optical subport facing a
            	   // non-optical one is refused.
            	   boolean doIt = true;
            	   Subport ssp = GlobalVar.SystemData.getSubport(eo.getSource().getMemberObject().getObjectId());
                   if ((ssp != null) && ssp.isTx()) {
          	         Port pt = GlobalVar.SystemData.getPort(association.getFromId());
          	         if ((pt != null) && (pt.isSimplexConnectable() ||  (pt.isMirror()))) {
      	            	 Subport sp = pt.getSubport(0);
      	            	 if (sp != null) {
	   	                     if (ssp.isOptical() && sp.isOptical()) {
	                      		 Switch swi = GlobalVar.SystemData.getSwitch(ssp.getSwitchHandle()); 
	                      		 if (!swi.opticalSwitch() && !swi.polatisSwitch()) {
	                           	     if ((ssp.getSwitchHandle() != sp.getSwitchHandle()) || (ssp.getAddress().getChassisNumber() != sp.getAddress().getChassisNumber()) || (ssp.getAddress().getPimNumber() != sp.getAddress().getPimNumber()))
	                           	    	 doIt = false;	                      			 
	                      		 } else if ((ssp.getSwitchHandle() != sp.getSwitchHandle()))
	                       			 doIt = false;                  		     	   
	                      	 } else if (ssp.isOptical() != sp.isOptical()) {
	                       		 doIt = false;
	                      	 }
         	                 if (doIt) {
         	                    association.setFromId(sp.getObjectId());
         	                    association.setFromType(sp.getObjectType());
         	      	            association.setConnectionType(32);
		                        PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
	    	                    cmd.execute(GlobalVar.serverHandle,association);		                        
         	                 }
         	            }
          	         }
                   }
               }  else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_FILTER) {
        	       // To a filter, a non-optical source port gives type 50 with the source
        	       // renderer's next precedence; an optical one sends nothing.
        	       Port portA = GlobalVar.SystemData.getPort(association.getFromId());
	            	if (!portA.isOptical()) {
	                   association.setConnectionType(50);
	                   association.setPrecedence(getNextPrecedence(association));
	                   PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
	                   cmd.execute(GlobalVar.serverHandle,association);                     
	            	}
               } else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_IMPAIRMENT) {
            	   // Impairments accept any port with type 55; an egress takes non-optical source
            	   // ports as type 48; a device member needs the source port to pass isPCEPort for
            	   // its pim, giving type 73.
            	   association.setConnectionType(55);
		           association.setPrecedence(getNextPrecedence(association));
            	   PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                   cmd.execute(GlobalVar.serverHandle,association);
               } else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_EGRESS) { 
          	       Port portA = GlobalVar.SystemData.getPort(association.getFromId());
  	            	if (!portA.isOptical()) {
		                  association.setConnectionType(48);
	                 	  PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
	                 	  cmd.execute(GlobalVar.serverHandle,association);
  	            	}
               } else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_DEVICE_MEMBER) {
                   Port p = GlobalVar.SystemData.getPort(association.getFromId());
                   Pim pim = GlobalVar.SystemData.getPim(p.getSwitchHandle(), p.getAddress().getChassisNumber(), p.getAddress().getPimNumber());
  	               if (p.isPCEPort(pim)) {
                       association.setConnectionType(73);
                       PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                       cmd.execute(GlobalVar.serverHandle,association);
  	               }
               }
            } else if (association.getConnectionType() == 51) {
               // Type 51 starts from a subport, looked up by the from id, which must be non-Tx for
               // every target. To a port, the link is rerouted to that port's subport 1 with type
               // 32, provided the port is simplex-connectable or a tap, subport 1 is not the
               // source itself, and the same optical rules as the type 3 subport case hold.
               switch (eo.getSource().getMemberObject().getObjectType()) {
                  case BaseObject.OBJ_TYPE_PORT : {
                     Subport ssp = GlobalVar.SystemData.getSubport(association.getFromId());
                     if ((ssp != null) && !ssp.isTx()) {
                        Port pt = GlobalVar.SystemData.getPort(eo.getSource().getMemberObject().getObjectId());
                        if ((pt != null) && (pt.isSimplexConnectable() || pt.isTap())) {
                           Subport sp = pt.getSubport(1);
                           if ((sp != null) && (ssp.getObjectId() != sp.getObjectId())) {
                              boolean doIt = true;
                              if (ssp.isOptical() && sp.isOptical()) {
                                 Switch swi = GlobalVar.SystemData.getSwitch(ssp.getSwitchHandle());
                                 if (!swi.opticalSwitch() && !swi.polatisSwitch()) {
                                    if ((ssp.getSwitchHandle() != sp.getSwitchHandle()) || (ssp.getAddress().getChassisNumber() != sp.getAddress().getChassisNumber()) || (ssp.getAddress().getPimNumber() != sp.getAddress().getPimNumber()))
                                       doIt = false;
                                 } else if (ssp.getSwitchHandle() != sp.getSwitchHandle())
                                    doIt = false;
                              } else if (ssp.isOptical() != sp.isOptical()) {
                                 doIt = false;
                              }
                              if (doIt) {
                                 association.setToId(sp.getObjectId());
                                 association.setToType(sp.getObjectType());
                                 association.setConnectionType(32);
                                 PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                                 cmd.execute(GlobalVar.serverHandle,association);
                              }
                           }
                        }
                     }
                     break;
                  }
                  // A group, filter or egress also needs a non-optical source, giving types 34, 52
                  // with precedence, and 49; a Tx subport target gives 32 and an impairment 57
                  // with precedence.
                  case BaseObject.OBJ_TYPE_GROUP : {
                     Subport ssp = GlobalVar.SystemData.getSubport(association.getFromId());
                     if ((ssp != null) && !ssp.isTx() && !ssp.isOptical()) {
                        association.setConnectionType(34);
                        PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                        cmd.execute(GlobalVar.serverHandle,association);
                     }
                     break;
                  }
                  case BaseObject.OBJ_TYPE_SUBPORT : {
                     Subport sspf = GlobalVar.SystemData.getSubport(association.getFromId());
                     Subport sspt = GlobalVar.SystemData.getSubport(eo.getSource().getMemberObject().getObjectId());
                     if ((sspf != null) && !sspf.isTx() && (sspt != null) && sspt.isTx()) {
                        association.setConnectionType(32);
                        PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                        cmd.execute(GlobalVar.serverHandle,association);
                     }
                     break;
                  }
                  case BaseObject.OBJ_TYPE_FILTER : {
                     Subport ssp = GlobalVar.SystemData.getSubport(association.getFromId());
                     if ((ssp != null) && !ssp.isTx() && !ssp.isOptical()) {
                        association.setConnectionType(52);
                        association.setPrecedence(getNextPrecedence(association));
                        PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                        cmd.execute(GlobalVar.serverHandle,association);
                     }
                     break;
                  }
                  case BaseObject.OBJ_TYPE_EGRESS : {
                     Subport ssp = GlobalVar.SystemData.getSubport(association.getFromId());
                     if ((ssp != null) && !ssp.isTx() && !ssp.isOptical()) {
                        association.setConnectionType(49);
                        PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                        cmd.execute(GlobalVar.serverHandle,association);
                     }
                     break;
                  }
                  case BaseObject.OBJ_TYPE_IMPAIRMENT : {
                     Subport ssp = GlobalVar.SystemData.getSubport(association.getFromId());
                     if ((ssp != null) && !ssp.isTx()) {
                        association.setConnectionType(57);
                        association.setPrecedence(getNextPrecedence(association));
                        PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                        cmd.execute(GlobalVar.serverHandle,association);
                     }
                     break;
                  }
                  default : break;
               }
            } else if (association.getConnectionType() == 62) {
               // Type 62 maps filter, egress and port targets to 37 with precedence, 39 and 54;
               // other targets send nothing.
               if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_FILTER) {
                  association.setConnectionType(37);
                  association.setPrecedence(getNextPrecedence(association));
                  PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                  cmd.execute(GlobalVar.serverHandle,association);
               } else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_EGRESS) {
                  association.setConnectionType(39);
                  PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                  cmd.execute(GlobalVar.serverHandle,association);
               } else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_PORT) {
                  association.setConnectionType(54);
                  PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                  cmd.execute(GlobalVar.serverHandle,association);
               }
            } else if (association.getConnectionType() == 64) {
               // Type 64 maps egress to 38, non-optical ports to 51, non-optical subports to 53,
               // and an impairment target keeps 64.
               if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_EGRESS) {
                  association.setConnectionType(38);
                  PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                  cmd.execute(GlobalVar.serverHandle,association);
               } else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_PORT) {
                  Port pt = GlobalVar.SystemData.getPort(eo.getSource().getMemberObject().getObjectId());
                  if (!pt.isOptical()) {
                     association.setConnectionType(51);
                     PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                     cmd.execute(GlobalVar.serverHandle,association);
                  }
               } else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_SUBPORT) {
                  Subport pt = GlobalVar.SystemData.getSubport(eo.getSource().getMemberObject().getObjectId());
                  if (!pt.isOptical()) {
                     association.setConnectionType(53);
                     PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                     cmd.execute(GlobalVar.serverHandle,association);
                  }
               } else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_IMPAIRMENT) {
                  association.setConnectionType(64);
                  PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                  cmd.execute(GlobalVar.serverHandle,association);
               }
            } else if (association.getConnectionType() == 99) {
               // Type 99 maps ports to 56, Tx subports to 58, filters to 63, and mapped device
               // members to 72 when they map to a port or to a Tx subport.
               switch (eo.getSource().getMemberObject().getObjectType()) {
                  case BaseObject.OBJ_TYPE_PORT : {
                     association.setConnectionType(56);
                     PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                     cmd.execute(GlobalVar.serverHandle,association);
                     break;
                  }
                  case BaseObject.OBJ_TYPE_SUBPORT : {
                     Subport sp = (Subport)(eo.getSource().getMemberObject());
                     if (sp.isTx()) {
                        association.setConnectionType(58);
                        PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                        cmd.execute(GlobalVar.serverHandle,association);
                     }
                     break;
                  }
                  case BaseObject.OBJ_TYPE_FILTER : {
                     association.setConnectionType(63);
                     PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                     cmd.execute(GlobalVar.serverHandle,association);
                     break;
                  }
                  case BaseObject.OBJ_TYPE_DEVICE_MEMBER : {
                     DeviceMember dm = (DeviceMember)(eo.getSource().getMemberObject());
                     if (dm.isMapped()) {
                        if (dm.getMemberType() == BaseObject.OBJ_TYPE_PORT) {
                           association.setConnectionType(72);
                           PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                           cmd.execute(GlobalVar.serverHandle,association);
                           break;
                        }
                        Subport sp = GlobalVar.SystemData.getSubport(dm.getMemberId());
                        if (sp.isTx()) {
                           association.setConnectionType(72);
                           PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                           cmd.execute(GlobalVar.serverHandle,association);
                        }
                     }
                     break;
                  }
                  default : break;
               }
            } else if ((association.getConnectionType() == 4) && (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_GROUP)) {
               // Type 4 dropped onto a group becomes type 1; type 4 onto anything else sends
               // nothing.
               association.setConnectionType(1);
               PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
               cmd.execute(GlobalVar.serverHandle,association);
            } else if (association.getConnectionType() == 120) {
               // Type 120 needs a port or a Tx subport whose pim is not layer 1, giving 67 or 68,
               // or a filter, giving 69 with precedence.
               if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_PORT) {
                  Port pt = GlobalVar.SystemData.getPort(eo.getSource().getMemberObject().getObjectId());
                  Pim pim = GlobalVar.SystemData.getPim(pt);
                  if (!pim.isLayer1()) {
                     association.setConnectionType(67);
                     PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                     cmd.execute(GlobalVar.serverHandle,association);
                  }
               } else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_SUBPORT) {
                  Subport sp = (Subport)(eo.getSource().getMemberObject());
                  if (sp.isTx()) {
                     Pim pim = GlobalVar.SystemData.getPim(sp);
                     if (!pim.isLayer1()) {
                        association.setConnectionType(68);
                        PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                        cmd.execute(GlobalVar.serverHandle,association);
                     }
                  }
               } else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_FILTER) {
                  association.setConnectionType(69);
                  association.setPrecedence(getNextPrecedence(association));
                  PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                  cmd.execute(GlobalVar.serverHandle,association);
               }
            } else if (association.getConnectionType() == 128) {
               // Type 128 starts from a device member: to another device member both must be
               // mapped (70); to an impairment the source must be mapped (71); to a port, the
               // target read from the association's to id must pass isPCEPort for its pim (74).
               DeviceMember devMemA = GlobalVar.SystemData.getDeviceMember(association.getFromId());
               if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_DEVICE_MEMBER) {
                  DeviceMember devMemB = (DeviceMember)(eo.getSource().getMemberObject());
                  if (devMemA.isMapped() && devMemB.isMapped()) {
                     association.setConnectionType(70);
                     PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                     cmd.execute(GlobalVar.serverHandle,association);
                  }
               } else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_IMPAIRMENT) {
                  if (devMemA.isMapped()) {
                     association.setConnectionType(71);
                     PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                     cmd.execute(GlobalVar.serverHandle,association);
                  }
               } else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_PORT) {
                  Port p = GlobalVar.SystemData.getPort(association.getToId());
                  Pim pim = GlobalVar.SystemData.getPim(p.getSwitchHandle(), p.getAddress().getChassisNumber(), p.getAddress().getPimNumber());
                  if (p.isPCEPort(pim)) {
                     association.setConnectionType(74);
                     PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                     cmd.execute(GlobalVar.serverHandle,association);
                  }
               }
            } else if ((association.getConnectionType() == 131) && (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_DEVICE_PACKET)) {
               // A device packet joined to another device packet opens DevicePacketConnDlg with
               // both instance ids instead of sending a command here; the global dialog reference
               // is cleared as soon as setVisible returns.
               Packet p = GlobalVar.SystemData.getPacket(association.getPacketId());
               PacketMember pmf = p.getMember(association.getFromInstance());
               DevicePacket dpf = (DevicePacket)pmf.getMemberObject();
               PacketMember pmt = eo.getSource();
               DevicePacket dpt = (DevicePacket)pmt.getMemberObject();
               GlobalVar.devicePacketConnDlg = new DevicePacketConnDlg(pmf.getObjectId(), pmt.getObjectId(), dpf, dpt, association.getPacketId());
               GlobalVar.devicePacketConnDlg.setVisible(true);
               GlobalVar.devicePacketConnDlg = null;
            }
            associate_action_arrow = null;
            getPacketPanel().getErrorFrame().setVisible(false);
         }
      } else if (io instanceof ContainerEntry) {
         // Dropped on a container entry: its port or subport becomes the target with instance 0.
         // Only type 3 to a port, becoming 0, and type 51 from a non-Tx to a Tx subport, becoming
         // 32, send a command, and none of the validators run on this path.
         ContainerEntry eo = (ContainerEntry)io;
         setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         associate_action = false;
         int object_type = -1;
         if (associate_action_arrow != null) {
            PacketAssociation association = associate_action_arrow.getSource();
            if ((eo.getSource() instanceof Port) || (eo.getSource() instanceof Subport))
            {
               association.setToId(eo.getSource().getObjectId());
               association.setToInstance(0);
               object_type = eo.getSource().getObjectType();
            }            
            if (association.getConnectionType() == 3) {
                if (object_type == BaseObject.OBJ_TYPE_PORT) {
                   association.setConnectionType(0);
                   PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                   cmd.execute(GlobalVar.serverHandle,association);                     
                }
            } else if ((association.getConnectionType() == 51) && (object_type == BaseObject.OBJ_TYPE_SUBPORT)) {
                	Subport sspf = GlobalVar.SystemData.getSubport(association.getFromId());
                    Subport sspt = GlobalVar.SystemData.getSubport(association.getToId());
	                if ((sspf != null) && !sspf.isTx() && (sspt != null) && sspt.isTx()) {
                	    association.setConnectionType(32);
                        PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false);
                        cmd.execute(GlobalVar.serverHandle,association);  	               	
                    }                    
            }
            associate_action_arrow = null;
            getPacketPanel().getErrorFrame().setVisible(false);
         }
      }
      this.repaint();
   }
   
   /**
    * Checks 100G source ports. To another port, unless both pass isOdmPort for their pim types,
    * the two must share switch, chassis and pim number: a 100G port on pim 2 joined to a non-ODM
    * port on pim 3 fails with a message. Filters and egress targets pass, and other target types
    * are refused with the type name. For any source, a mirror destination port fails last.
    */
   public boolean is100GConnectionValid(PacketAssociation association) {
	    if (association.getFromType() == BaseObject.OBJ_TYPE_PORT) {
	    	Port p = GlobalVar.SystemData.getPort(association.getFromId());
	    	Pim pim = GlobalVar.SystemData.getPim(p);
	    	if (p.getInterface() == PortConstants.I_PORT_IFC_ETH_100G_INTF) {
	    		if (association.getToType() == BaseObject.OBJ_TYPE_PORT) {
	    			Port p2 = GlobalVar.SystemData.getPort(association.getToId());
	    			Pim pim2 = GlobalVar.SystemData.getPim(p2);
	    			if (!(p.isOdmPort(pim.getType())) || !(p2.isOdmPort(pim2.getType()))) {
	    				if ((p.getAddress().getSwitchNumber() == p2.getAddress().getSwitchNumber()) && (p.getAddress().getChassisNumber() == p2.getAddress().getChassisNumber()) && (p.getAddress().getPimNumber() == p2.getAddress().getPimNumber())) {
	    					return true;
	    				}
	    				errString = "100GB port cannot be connected to an off-board port!";
	    				return false;
	    			}
	    		} else if (association.getToType() == BaseObject.OBJ_TYPE_FILTER) {
	    			return true;
	    		} else if (association.getToType() == BaseObject.OBJ_TYPE_EGRESS) {
	    			return true;
	    		} else {
	    		    String objType = BaseObject.getObjectType(association.getToType());
	    			errString = "Port cannot be connected to a " + objType + "!";
	    			return false;
	    		}
	    	}
	    }
	    if (association.getToType() == BaseObject.OBJ_TYPE_PORT) {
	        Port p = GlobalVar.SystemData.getPort(association.getToId());
	        if (p.isMirror()) {
	        	 errString = "Destination cannot be a mirror port!";	        	  
	        	 return false;        	 
	        }	    	
	    }
	    return true;
   }
   
   /**
    * A mirror source port may only reach a tap or clone port, a filter, an egress or an
    * impairment; any other target is refused with its type name. For any source, a mirror port as
    * destination is refused.
    */
   public boolean isMirrorConnectionValid(PacketAssociation association) {
	    if (association.getFromType() == BaseObject.OBJ_TYPE_PORT) {
	    	Port p = GlobalVar.SystemData.getPort(association.getFromId());
			if (p.isMirror()) {
			   if (association.getToType() == BaseObject.OBJ_TYPE_PORT) {
				   Port p2 = GlobalVar.SystemData.getPort(association.getToId());
				   if (p2.isTap() || p2.isClone()) {
					   return true;
				   }
				   errString = "Mirror port can only be connected to a test or clone port!";	        	  
				   return false;        	 				   
			   } else if (association.getToType() == BaseObject.OBJ_TYPE_FILTER) {
				   return true;
			   } else if (association.getToType() == BaseObject.OBJ_TYPE_EGRESS) {
				   return true;				   
			   } else if (association.getToType() == BaseObject.OBJ_TYPE_IMPAIRMENT) {
				   return true;
			   }
			   String objType = BaseObject.getObjectType(association.getToType());
			   errString = "Mirror port cannot be connected to a " + objType + "!";	  
			   return false;		           	   
		   } 
	    }
	    if (association.getToType() == BaseObject.OBJ_TYPE_PORT) {
	        Port p = GlobalVar.SystemData.getPort(association.getToId());
	        if (p.isMirror()) {
	        	 errString = "Mirror port cannot be a destination port!";	        	  
	        	 return false;        	 
	        }	    	
	    }
	    return true;
   }
   
   /**
    * For a tap destination port, a port source passes unless both pims are layer 1 and the source
    * is a tap that is not a mirror, and filter and ingress sources pass. In every other case a tap
    * source port is refused.
    */
   public boolean isTapConnectionValid(PacketAssociation association) {
	   if (association.getToType() == BaseObject.OBJ_TYPE_PORT) {
		      Port p = GlobalVar.SystemData.getPort(association.getToId());
		      if (p.isTap()) {
				   if (association.getFromType() == BaseObject.OBJ_TYPE_PORT) {
					 Pim toPim = GlobalVar.SystemData.getPim(p);
					 if (toPim.isLayer1()) {
						 Port fromPort = GlobalVar.SystemData.getPort(association.getFromId());
						 Pim fromPim = GlobalVar.SystemData.getPim(fromPort);
						 if (fromPim.isLayer1() && !(fromPort.isMirror()) && fromPort.isTap()) {
						     errString = "Test port cannot be connected to a test port!";	        	  
						     return false;
						 }
					 }
					 return true;
				   } else if (association.getFromType() == BaseObject.OBJ_TYPE_FILTER) {
					   return true;
				   } else if (association.getFromType() == BaseObject.OBJ_TYPE_INGRESS) {
					   return true;				   
				   }
			   }
	   }
	   if (association.getFromType() == BaseObject.OBJ_TYPE_PORT) {
		   Port p = GlobalVar.SystemData.getPort(association.getFromId());
		   if (p.isTap()) {
			 	 errString = "Test port cannot be a source port!";	        	  
			 	 return false;        	 
		   }	    	
	   }
	   return true;	   
   }
   
   /**
    * Refuses a target already joined to the source instance by an existing association in either
    * direction, so this check never lets the same pair of instances be linked twice.
    */
   public boolean isValidAssociation(PacketAssociation association,int instance) {
	   ArrayList<PacketAssociation> pa = packet.getAssociations();
	   for(int i=0;i<pa.size();i++) {
		  if ((pa.get(i).getFromInstance() == association.getFromInstance()) && (pa.get(i).getToInstance() == instance))
			  return false;
		  else if ((pa.get(i).getFromInstance() == instance) && (pa.get(i).getToInstance() == association.getFromInstance()))
		     return false;
	   }
	   return true;
   }
   
   /**
    * Only types 37, 50, 52 and 69 draw a precedence from the source renderer; any other type, or a
    * missing renderer, gives 0.
    */
   public int getNextPrecedence(PacketAssociation association) {
	   if ((association.getConnectionType() == 37) || (association.getConnectionType() == 50) || 
		   (association.getConnectionType() == 52) || (association.getConnectionType() == 69)) {
	       PacketMemberRenderer pmr = getCanvasComponent(association.getFromInstance());
	       if (pmr != null)
	    	   return pmr.getNextPrecedence();
	   }
	   return 0;
   }
   
   /**
    * Abandons an association drag: clears the mode and the arrow, hides the error frame and
    * repaints to erase the arrow.
    */
   public void setAssociateCancelled() {
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      associate_action = false;
      associate_action_arrow = null;
      getPacketPanel().getErrorFrame().setVisible(false);
      repaint();
   }
   
   public boolean isAssociateAction() {
      return associate_action;
   }
   
   /**
    * The step is amount times minor and the result must stay above 0.15 and at most 2.0: from 0.2,
    * a step of -10 would give 0.1 and is ignored. An accepted value is saved under the same
    * preference key the constructors read.
    */
   public void adjustScale(int amount) {
      if ((scale + (amount * minor)) > minimum_scale) {
         if ((scale + (amount * minor)) <= maximum_scale) {
            scale += (amount * minor);
             GlobalVar.userPreferences.putDouble("TopologyX.Scale_" + packet.toString(),scale);
         }
      }
   }
   
   public double getScale() {
      return this.scale;
   }
   
   /**
    * Moves each selected member renderer by the given offset through its own moveMember.
    */
   public void moveSelected(int dx,int dy) {
      for(int i=0;i<this.getComponentCount();i++) {
         Object comp = this.getComponent(i);
         if (comp instanceof PacketMemberRenderer) {
            if (((PacketMemberRenderer)comp).isSelected()) {
               ((PacketMemberRenderer)comp).moveMember(dx,dy);
            }
         }
      }
   }
   
   /**
    * Hover-time check for the target under the floating arrow. It writes the target's member id
    * and type into the arrow's association, so those fields follow the pointer, runs the mirror,
    * 100G and tap checks, and then type-specific rules that follow setAssociateEnded. A rejected
    * target usually leaves a message in errString; a duplicate pair clears it. Any case no branch
    * accepts returns false.
    */
   public boolean isValidAssociation(Object io) {
	  if (io instanceof PacketMemberRenderer) {
	      PacketMemberRenderer eo = (PacketMemberRenderer)io;
	      if (associate_action_arrow != null) {
	         PacketAssociation association = associate_action_arrow.getSource();
	         association.setToId(eo.getSource().getMemberId());
	         association.setToType(eo.getSource().getMemberType());
	         if (!isMirrorConnectionValid(association))
	        	 return false;
	         if (!is100GConnectionValid(association))
	        	 return false;
	         if (!isTapConnectionValid(association))
	        	 return false;
	         if (!isValidAssociation(association,eo.getSource().getObjectId())) {
	           errString = "";  
	           return false;
	         }
	         // Type 3 to a port: span ports are refused, and the blade and optical rules follow
	         // those in setAssociateEnded, each with its own message.
	         if (association.getConnectionType() == 3) {
	            if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_PORT) {
	            	if (((Port)eo.getSource().getMemberObject()).isSpan()) {
	            		errString = "Port cannot be connected to Mirror??? - FIX MESSAGE!";
	            		return false;
	            	}
	               Port portA = GlobalVar.SystemData.getPort(association.getFromId());
	               Port portB = (Port)eo.getSource().getMemberObject();
	               if (!portA.isOptical() && !portB.isOptical()) {      
		               if (portA.getInterface() == PortConstants.I_PORT_IFC_ETH_40G_INTF) {    	  
		                   Pim pim = GlobalVar.SystemData.getPim(portB);
		                   if (!(pim.isEthernetBlade()) && (pim.getType() != PimConstants.I_PIM_TYPE_SB2) && (pim.getType() != PimConstants.I_PIM_TYPE_MULE)) {
		                	   errString = "Cannot associate 40GB T-Blade port to S-blade port!";
		                	   return false;
		                   }
		               } else if (portA.getInterface() == PortConstants.I_PORT_IFC_ETH_100G_INTF) {    	  
		                   Pim pim = GlobalVar.SystemData.getPim(portB);
		                   if (!(pim.isEthernetBlade())) {
		                	   errString = "Cannot associate 100GB T-Blade port to S-blade port!";
		                	   return false;
		                   }
		               } else if (portB.getInterface() == PortConstants.I_PORT_IFC_ETH_40G_INTF) {    	  
		                   Pim pim = GlobalVar.SystemData.getPim(portA);
		                   if (!(pim.isEthernetBlade()) && (pim.getType() != PimConstants.I_PIM_TYPE_SB2) && (pim.getType() != PimConstants.I_PIM_TYPE_MULE)) {
		                	   errString = "Cannot associate 40GB T-Blade port to S-blade port!";
		                	   return false;
		                   }
		               } else if (portB.getInterface() == PortConstants.I_PORT_IFC_ETH_100G_INTF) {    	  
		                   Pim pim = GlobalVar.SystemData.getPim(portA);
		                   if (!(pim.isEthernetBlade())) {
		                	   errString = "Cannot associate S-blade port to 100GB T-Blade port!";
		                	   return false;
		                   }
		               }
	               } else if (portA.isOptical()) {    	               
	                   Pim pim = GlobalVar.SystemData.getPim(portB);
	                   if (pim.isEthernetBlade()) {
	                	   errString = "Cannot associate an Optical port to a T-Blade port!";
	                	   return false;
	                   }
	               } else {
	                   Pim pim = GlobalVar.SystemData.getPim(portA);
	                   if (pim.isEthernetBlade()) {
	                	   errString = "Cannot associate a T-Blade port to an Optical port!";
	                	   return false;
	                   }	            	   
	               }
	               return true;
	            } else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_SUBPORT) {		            	
	            	Subport sspt = GlobalVar.SystemData.getSubport(eo.getSource().getMemberObject().getObjectId());
		            Port portA = GlobalVar.SystemData.getPort(association.getFromId());
		            if (portA.isOptical() || sspt.isOptical()) {
		            	if (portA.isOptical()) {
			                Pim pim = GlobalVar.SystemData.getPim(portA);
			                if (pim.isEthernetBlade()) {
			                	errString = "Cannot associate an Optical subports to a T-Blade port!";
			                 	return false;
			                }
		            	} else {
		            		Pim pim = GlobalVar.SystemData.getPim(sspt);
		            		if (pim.isEthernetBlade()) {
		            			errString = "Cannot associate a T-Blade port an Optical subport!";
		            			return false;
		            		}		            		
		            	}
		            }
	            	if ((sspt != null) && sspt.isTx())
	            		return true;
	            	else
	            		errString = "Rx subport cannot be a destination!";
	            } else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_GROUP) {		            	
	            	return false;
	            } else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_FILTER) {	  	
	            	Port portA = GlobalVar.SystemData.getPort(association.getFromId());
	            	if (portA.isOptical()) {
	            		errString = "Cannot associate Optical port to a filter!";
	            		return false;
	            	}
	            	return true;
	            } else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_EGRESS) {	  	
	            	Port portA = GlobalVar.SystemData.getPort(association.getFromId());
	            	if (portA.isOptical()) {
	            		errString = "Cannot associate Optical port to a Destination Group!";
	            		return false;
	            	}
	            	return true;
	            } else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_IMPAIRMENT) {
	            	return true;
	            } else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_DEVICE_MEMBER) {
	            	Port p = GlobalVar.SystemData.getPort(association.getFromId());
	            	Pim pim = GlobalVar.SystemData.getPim(p.getSwitchHandle(), p.getAddress().getChassisNumber(), p.getAddress().getPimNumber());
	                if (p.isPCEPort(pim))
	            		return true;
	            	errString = "Cannot associate a port to a device port!";
	            	return false;	            	
	            } else {
	            	errString = "Invalid destination object!";
	            }
	         } else if (association.getConnectionType() == 51) {
	                     // Type 51 to a subport: a non-Tx source needs a Tx target and must pass
	                     // the optical rules, a Tx source is refused, and a source subport that is
	                     // not found is accepted.
	                     if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_SUBPORT) {		            	
	                    	Subport sspf = GlobalVar.SystemData.getSubport(association.getFromId());
	                    	Subport sspt = GlobalVar.SystemData.getSubport(eo.getSource().getMemberObject().getObjectId());
		                	if ((sspf != null) && !sspf.isTx()) {		
		                		if (sspf.isOptical() || sspt.isOptical()) {
					            	if (sspf.isOptical()) {
							            Pim pim = GlobalVar.SystemData.getPim(sspf);
							            if (pim.isEthernetBlade()) {
							                 errString = "Cannot associate an Optical subport to a T-Blade subport!";
							                 return false;
							            }
					            	} else {
					            		Pim pim = GlobalVar.SystemData.getPim(sspt);
					            		if (pim.isEthernetBlade()) {
					            			errString = "Cannot associate a T-Blade subport an Optical subport!";
					            			return false;
					            		}					            		
					            	}		                			
		                		}
		                		if ((sspt != null) && sspt.isTx())
		                    		return true;
		                    	else
		                    		errString = "Rx subport cannot be a destination!";
		                	} else if ((sspf != null) && sspf.isTx()) {
		                		errString = "Tx subport cannot be a source!";
		                	} else {
		                		return true;		                		
		                	}
	                	} else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_PORT) {
	  		            	 // To a port, the source must be a non-Tx subport and the port
	  		            	 // simplex-connectable or a tap whose subport 1 is not the source,
	  		            	 // which would loop back; any other case falls through to false.
	  		            	 Subport ssp = GlobalVar.SystemData.getSubport(association.getFromId());
	  		            	 Port portB = (Port)eo.getSource().getMemberObject();
	  		                 if ((ssp != null) && !ssp.isTx()) {           		
	       	            		if (ssp.isOptical() != portB.isOptical()) {
	        		            	if (ssp.isOptical()) {
				   		            	 Pim pim = GlobalVar.SystemData.getPim(ssp);
				   		                 if (pim.isEthernetBlade()) {
				   		                	errString = "Cannot associate an Optical subport to a T-Blade port!";
				   		                	return false;
				   		                 }
	        		            	} else {
	        		            		Pim pim = GlobalVar.SystemData.getPim(portB);
	        		            		if (pim.isEthernetBlade()) {
	        		            			errString = "Cannot associate a T-Blade port an Optical subport!";
	        		            			return false;
	        		            		}
	        		            	}
	        	            	}    	   		         		       		
		        	            if (portB.isSimplexConnectable() || portB.isTap()) {
		        	            	Subport sp = portB.getSubport(1);
		        	            	if ((sp != null) && (ssp.getObjectId() != sp.getObjectId()))
		        	            		return true;
		        	            	else
		        	            		errString = "Rx subport cannot be in loopback!";
		        	            }                                  
	        	     	 }
	                } else 
		            	 if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_GROUP) {	
		            		 return true;
		             	 }  else
 	  	             if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_FILTER) {
 	  	            	 Subport ssp = GlobalVar.SystemData.getSubport(association.getFromId());
 	  	            	 if ((ssp != null) && ssp.isOptical()) {
		            		errString = "Cannot associate Optical port to a filter!";
		            		return false;
	  	            	 }
	                	 if ((ssp != null) && !ssp.isTx()) 
		  	    			return true;
		  	    		else 
		  	                errString = "Rx subport cannot be connected to a connection group!";	
	    		     } else
       	             if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_IMPAIRMENT) {
       	            	 Subport ssp = GlobalVar.SystemData.getSubport(association.getFromId());
	                	 if ((ssp != null) && !ssp.isTx()) 
		  	    			return true;	                	
		  	    		 else 
			                errString = "Tx subport cannot be connected to an impairment!";	 
	    		     } else
		              if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_EGRESS) {
		               	 Subport ssp = GlobalVar.SystemData.getSubport(association.getFromId());
		            	 if ((ssp != null) && ssp.isOptical()) {
		            		errString = "Cannot associate Optical port to a Destination group!";
		            		return false;
		            	}
		               	 if ((ssp != null) && !ssp.isTx()) 
		  	    			return true;	                	
		  	    		 else 
			                errString = "Tx subport cannot be connected to a destination group!";	
    		          }
	            } else      
	            if (association.getConnectionType() == 62) {
	            	if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_FILTER) {
	            		return true; 
	            	} else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_EGRESS) {
	            		return true; 
	            	} else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_PORT) {
	            		return true; 
	            	}
	            	errString = "Source group can only be connected to a filter, destination group or a port!";
	            } else	            	
	            if (association.getConnectionType() == 64) {	  
	                	if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_EGRESS) {
	                		return true;
	            	    } else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_PORT) {
	            	    	Port p = (Port)eo.getSource().getMemberObject();
	            	    	if ((p != null) && p.isOptical()) {
	            	    		errString = "Cannot associate Optical port to a filter!";
	            	    		return false;
	            	    	}
	            	    	if ((p != null) && p.isSpan())
	            	    		return false;
	            		    return true;	            		   
		            	} else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_SUBPORT) {
		            		Subport p = (Subport)eo.getSource().getMemberObject();
		            		if ((p != null) && p.isOptical()) {
		            			errString = "Cannot associate Optical port to a filter!";
		            			return false;
		            		}
		            		return (p != null) && p.isTx();
	            	    } else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_IMPAIRMENT) {
	            	    	return true;
	                    }
	                	errString = "Filter destination can only be a port, subport, or a destination group!";
	            } else
	            if ((association.getConnectionType() == 4) && (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_GROUP)) {
	            	return true;
	            } else 
	            if (association.getConnectionType() == 99)  {
	            	switch (eo.getSource().getMemberObject().getObjectType()) {
	            	   case BaseObject.OBJ_TYPE_PORT : {
	            		   Port p = (Port)eo.getSource().getMemberObject();
	            		   if ((p != null) && !p.isSpan())
	            			   return true;
	            		   errString = "Impairment tool destination cannot be a mirror port!";
	            		   break;
	            	   }
	            	   case BaseObject.OBJ_TYPE_GROUP :
	            		   errString = "Cannot connect an Impairment to a Connection Group!";
	            		   break;
	            	   case BaseObject.OBJ_TYPE_SUBPORT : {
	            		   Subport p = (Subport)eo.getSource().getMemberObject();
	            		   if ((p != null) && p.isTx())
	            			   return true;
	            		   errString = "Rx subport cannot be a destination!";
	            		   break;
	            	   }
	            	   case BaseObject.OBJ_TYPE_INGRESS :
	            		   errString = "Cannot connect an Impairment to a Source Group!";
	            		   break;
	            	   case BaseObject.OBJ_TYPE_FILTER :
	            		   return true;
	            	   case BaseObject.OBJ_TYPE_EGRESS :
	            		   errString = "Cannot connect an Impairment to a Destination Group!";
	            		   break;
	            	   case BaseObject.OBJ_TYPE_IMPAIRMENT :
	            		   errString = "Cannot connect an Impairment to an Impairment!";
	            		   break;
	            	   case BaseObject.OBJ_TYPE_DEVICE_MEMBER : {
		            	DeviceMember dm = (DeviceMember)(eo.getSource().getMemberObject());
		            	if (dm.isMapped()) {
		            		if (dm.getMemberType() == BaseObject.OBJ_TYPE_PORT) {
		            			Port p = GlobalVar.SystemData.getPort(dm.getMemberId());
					            if ((p != null) && !p.isSpan()) {
								 	return true;            		            			
		            			}
		            			errString = "Impairment tool destination cannot be a device mirror port!";
		            			break;
		            		}
		            		Subport p = GlobalVar.SystemData.getSubport(dm.getMemberId());
		            		if ((p != null) && p.isTx()) {
		            			return true;            		            			
		            		}
		            		errString = "Rx device subport cannot be a destination!";
		            		break;
		            	}
		            	errString = "An unmapped Device Port cannot be associated!";
		            	break;
	            	   }
	            	   default : break;
	            	}
	            } else 
	            if (association.getConnectionType() == 120)  {
	            	if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_PORT) {
	            		 Port pt = (Port)(eo.getSource().getMemberObject());
	            		 if (pt == null) return true;
        	           	 Pim pim = GlobalVar.SystemData.getPim(pt);
        	           	 if (!pim.isEthernetBlade()) {
        	           		errString = "Stream Generator destination cannot be a S-Blade/O-Blade port!";
        	           	 } else if (!(pt.isSpan())) {
		            	     return true;
	            		} else {
	      	           		errString = "Stream Generator destination cannot be a mirror port!";
	            		}
	            	} else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_SUBPORT) {
	            		Subport sp = (Subport)(eo.getSource().getMemberObject());
	            		if (sp == null) return true;
      	           		Pim pim = GlobalVar.SystemData.getPim(sp);
      	           		if (!pim.isEthernetBlade()) {
      	           			errString = "Stream Generator destination cannot be a S-Blade/O-Blade subport!";
      	           	 	} else if (sp.isTx()) {
      			            return true;
        	           	} else {
      		                errString = "Stream Generator destination cannot be a Rx subport!";
      	           		}
	            	} else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_FILTER) {
	            		return true;
	            	} else if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_EGRESS) {
		            	errString = "Stream Generator destination can only be a port, subport, or filter!";	            		
	            	}
	            } else    
		        if (association.getConnectionType() == 131) {
	 	            if (eo.getSource().getMemberObject().getObjectType() != BaseObject.OBJ_TYPE_DEVICE_PACKET) {
			    		errString = "Destination must be a device!";	
			    		return false;
	 	            } else {
					    return true;	            	
	            	}  
		        } else
                if (association.getConnectionType() == 128) {
                	boolean pce = false;
                	if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_PORT) {
                		Port p = GlobalVar.SystemData.getPort(eo.getSource().getMemberObject().getObjectId());
                		Pim pim = GlobalVar.SystemData.getPim(p.getSwitchHandle(), p.getAddress().getChassisNumber(), p.getAddress().getPimNumber());
                		pce = p.isPCEPort(pim);
                	}
	 	            if ((eo.getSource().getMemberObject().getObjectType() != BaseObject.OBJ_TYPE_DEVICE_MEMBER) && (eo.getSource().getMemberObject().getObjectType() != BaseObject.OBJ_TYPE_DEVICE_MEMBER) && (eo.getSource().getMemberObject().getObjectType() != BaseObject.OBJ_TYPE_IMPAIRMENT) && !pce) {
			    		errString = "Destination must be a device port or impairment!";	
			    		return false;
	 	            }
	 	            DeviceMember devMemA = GlobalVar.SystemData.getDeviceMember(association.getFromId());
	 	            if (eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_DEVICE_MEMBER) {
	 	            	DeviceMember devMemB = (DeviceMember)(eo.getSource().getMemberObject());
	 	            	if (!(devMemA.isMapped()) || !(devMemB.isMapped())) {
	 	            		errString = "Unmapped Device Port(s) cannot be associated!";      
	 	            		return false;
	 	            	}
	 	            } else if ((eo.getSource().getMemberObject().getObjectType() == BaseObject.OBJ_TYPE_IMPAIRMENT) && !devMemA.isMapped()) {
	 	            	errString = "An unmapped Device Port cannot be associated!";
	 	            	return false;
	 	            }
	 	            return true;
		        } else {
		        	// Every other starting type is refused with this one message.
		        	errString = "Destination group cannot be a source! ";
		        }
	         }               
	   } else if (io instanceof ContainerEntry) {
	      // On a container entry only its port or subport id is written into the association; type
	      // 3 accepts a port, and type 51 accepts a Tx subport reached from a non-Tx one.
	      ContainerEntry eo = (ContainerEntry)io;
	      int object_type = -1;
	      if (associate_action_arrow != null) {
	         PacketAssociation association = associate_action_arrow.getSource();
	         if ((eo.getSource() instanceof Port) || (eo.getSource() instanceof Subport))
	         {	        	
	            association.setToId(eo.getSource().getObjectId());
	            object_type = eo.getSource().getObjectType();
	         }            
	         if (association.getConnectionType() == 3) {
	             if (object_type == BaseObject.OBJ_TYPE_PORT) {
	                return true;
	             }
	         } else if ((association.getConnectionType() == 51) && (object_type == BaseObject.OBJ_TYPE_SUBPORT)) {
	               Subport sspf = GlobalVar.SystemData.getSubport(association.getFromId());
	               Subport sspt = GlobalVar.SystemData.getSubport(association.getToId());
	               if ((sspf != null) && !sspf.isTx() && (sspt != null) && sspt.isTx()) 
	                   return true;
	         }        
	      }	      
	   }
	   return false;
   }
   
   /**
    * A right-button drag moves the floating arrow while an association is under way. Any other
    * drag grows the rubberband and selects each member renderer whose top-left corner falls inside
    * it; renderers are not unselected when the box shrinks during the same drag.
    */
   @Override
   public void mouseDragged(MouseEvent e) { 
      this.setFocusable(true);
      if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
         if (associate_action) {
            this.setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
            if (srcPoint == null) srcPoint = e.getPoint();            
            destPoint = e.getPoint();
            if (associate_action_object instanceof PacketMemberRenderer){
               PacketMemberRenderer from_component = (PacketMemberRenderer)associate_action_object;
               // The pointer is converted from screen to canvas coordinates, and the arrow starts
               // on the source renderer's border facing the pointer.
               Point tpoint = new Point((e.getLocationOnScreen().x - getLocationOnScreen().x),(e.getLocationOnScreen().y - getLocationOnScreen().y));                                               
               double theta = getAngle(from_component.getMyCenter(),tpoint);
               Point fpoint = getAnchorPoint(theta,from_component.getMyCenter(),from_component.getMySize());
               associate_action_arrow.reposition(fpoint,tpoint);
            }
            else if (associate_action_object instanceof ContainerEntry){
               // For a container entry the arrow starts at the middle of the entry's right edge,
               // offset by the location of its parent renderer.
               Point bpoint = new Point(((PacketMemberRenderer)((ContainerEntry)associate_action_object).getParent()).getMyLocation().x,((PacketMemberRenderer)((ContainerEntry)associate_action_object).getParent()).getMyLocation().y);
               Point tpoint = new Point((e.getLocationOnScreen().x - getLocationOnScreen().x),(e.getLocationOnScreen().y - getLocationOnScreen().y));                           
               Point fpoint = new Point((bpoint.x + ((ContainerEntry)associate_action_object).getMyLocation().x + ((ContainerEntry)associate_action_object).getMySize().width),(bpoint.y + ((ContainerEntry)associate_action_object).getMyLocation().y + (((ContainerEntry)associate_action_object).getMySize().height / 2)));               
               associate_action_arrow.reposition(fpoint,tpoint);
            }
         }         
      } else {
         if (srcPoint == null) srcPoint = e.getPoint();
         destPoint = e.getPoint();
         rubberband = true;
         for(int i=0;i<this.getComponentCount();i++) {
            Object comp = this.getComponent(i);
            if (comp instanceof PacketMemberRenderer) {
               if (inRubberbandBox(new Point(((PacketMemberRenderer)comp).getX(),((PacketMemberRenderer)comp).getY()),new Dimension(((PacketMemberRenderer)comp).getWidth(),((PacketMemberRenderer)comp).getHeight())))
                  ((PacketMemberRenderer)comp).setSelected(true);
            } else
            if (comp instanceof PacketAssociationRenderer) {
            }
         }
      }      
      this.repaint();
   }
   
   @Override
   public void mouseMoved(MouseEvent e) {
      
   }
    
   /**
    * Returns the PacketMember behind each selected renderer, in component order; arrows are never
    * included.
    */
   public ArrayList<BaseObject> getSelected()
   {
      ArrayList<BaseObject> members = new ArrayList<BaseObject>();
      for(int i=0;i<this.getComponentCount();i++) {
         Object comp = this.getComponent(i);
         if (comp instanceof PacketMemberRenderer) {
           if (((PacketMemberRenderer)comp).isSelected())
              members.add(((PacketMemberRenderer)comp).getSource());
         } else if (comp instanceof PacketAssociationRenderer) {
         }
      }
      return members;         
   }

   public boolean isMultiSelect() {
      return getSelected().size() > 1;
   }

   /**
    * While Ctrl is held the selection is kept, so clicks and new drags add to it.
    */
   public void unselectAll()
   {
      if (!GlobalVar.ctrl_down) 
         for(int i=0;i<this.getComponentCount();i++) {
            Object comp = this.getComponent(i);
            if (comp instanceof PacketMemberRenderer) {
              ((PacketMemberRenderer)comp).setSelected(false);
            } else if (comp instanceof PacketAssociationRenderer) {
            }
         }
   }

   public void selectAll()
   {
      for(int i=0;i<this.getComponentCount();i++) {
         Object comp = this.getComponent(i);
         if (comp instanceof PacketMemberRenderer) {
           ((PacketMemberRenderer)comp).setSelected(true);
         } else if (comp instanceof PacketAssociationRenderer) {
         }
      }
      this.repaint();
   }
   
   /**
    * Returns to the root view: the root becomes the only entry on fstack, the canvas is rebuilt,
    * and fresh zoom buttons are added because removeAll dropped the old ones. The scale is kept
    * and the zoom label refreshed.
    */
   public void home() {
	   packet =  fstack.get(0);
	   fstack.clear();
	   fstack.add(packet);
	   removeAll();
       populateMembers();
       populateAssociations();
       setZoomScrolls();
       zoom_bug_button.adjustScale(scale);
       this.repaint();
   }
   
   /**
    * Focus in builds a new Packet with the same packet id, pushes it, and fills it with members
    * reachable from s; focus out pops a level, or at the root resets to fstack.get(0). The canvas
    * is then rebuilt from the new packet. A null s does nothing.
    */
   public void focus(PacketMemberRenderer s, boolean focus_out) {
	  if (s != null) {
		  if (((fstack.size() > 1) && (focus_out)) || (!focus_out)) {
			  if (focus_out) {
				  fstack.remove(fstack.size()-1);
				  packet = fstack.get(fstack.size()-1);
			  } else {
				  Packet pkt = new Packet(true);
				  pkt.setPacketId(packet.getPacketId());
				  fstack.add(pkt);
				  // focusTo follows arrows forward and focusFrom backward, both reading the arrows
				  // of the view still on screen, so they have to run before removeAll.
				  focusTo(s);
				  focusFrom(s, false);
				  packet = pkt;
			  }
		  } else {
			  packet = fstack.get(0);
		  }
		  this.removeAll();
	      populateMembers();
	      populateAssociations();
	      setZoomScrolls();
	      zoom_bug_button.adjustScale(scale);
	      this.repaint();
	  }
   }
   
   /**
    * Depth-first walk along outgoing arrows, those whose from instance is this member, adding each
    * member and arrow to the top packet on fstack. The isMember test stops a member from being
    * walked twice, so cycles end.
    */
   private void focusTo(PacketMemberRenderer start_cell) {
	   if (start_cell != null) {
		    PacketMember member = start_cell.getSource();
		    if (!(fstack.get(fstack.size()-1).isMember(member.getObjectId()))) {
		    	fstack.get(fstack.size()-1).addMember(member);
			    for (int i = 0; i < this.getComponentCount(); i++) {
			        if (this.getComponent(i) instanceof PacketAssociationRenderer) {
					   if (((PacketAssociationRenderer)this.getComponent(i)).getSource().getFromInstance() == member.getObjectId()) {
						    fstack.get(fstack.size()-1).addAssociation(((PacketAssociationRenderer)this.getComponent(i)).getSource());
					    	focusTo(getCanvasComponent(((PacketAssociationRenderer)this.getComponent(i)).getSource().getToInstance()));
					   }
			        }
			    }
		    }
	   }
   }
   
   /**
    * Like getCanvasComponent(int,int) but skips renderers without a source member.
    */
   private PacketMemberRenderer findComponent(int id, int type) {
	     for(int i=0;i<this.getComponentCount();i++) {
	        if (this.getComponent(i) instanceof PacketMemberRenderer) {
	           PacketMember member = ((PacketMemberRenderer)this.getComponent(i)).getSource();
	           if ((member != null) && (member.getMemberObject().getObjectType() == type) && (member.getMemberObject().getObjectId() == id))
	              return (PacketMemberRenderer) this.getComponent(i);
	        }
	     }
	     return null;
   }
   
   /**
    * Walks incoming arrows backward. It is first called with inclusive false for the start member,
    * which focusTo already added, so that member is walked without the membership test; each
    * predecessor is reached with inclusive true, added once, and its own predecessors walked only
    * when it was new.
    */
   private void focusFrom(PacketMemberRenderer end_cell, boolean inclusive) {
	   if (end_cell != null) {
		    PacketMember member = end_cell.getSource();
		    if (!(fstack.get(fstack.size()-1).isMember(member.getObjectId())) && inclusive || !inclusive) {
		    	if (inclusive)
		    	   fstack.get(fstack.size()-1).addMember(member);
			    for (int i = 0; i < this.getComponentCount(); i++) {
			        if (this.getComponent(i) instanceof PacketAssociationRenderer) {
					   if (((PacketAssociationRenderer)this.getComponent(i)).getSource().getToInstance() == member.getObjectId()) {
						    fstack.get(fstack.size()-1).addAssociation(((PacketAssociationRenderer)this.getComponent(i)).getSource());
					    	focusFrom(getCanvasComponent(((PacketAssociationRenderer)this.getComponent(i)).getSource().getFromInstance()), true);
					   }
			        }
			    }
		    }
	   }
   }
   
   /**
    * Ctrl with the character A selects every member renderer.
    */
   @Override
   public void keyTyped(KeyEvent e) {
  	   if (GlobalVar.ctrl_down) {
		 switch (e.getKeyChar())
		 {
		    case 'A' : selectAll(); break;
		    default : break;
		 }
	   }
   }
   
   /**
    * Shortcuts use the modifier flags kept in GlobalVar, not the event's own modifiers. With Ctrl:
    * C copies the selection, N opens the packet wizard, V pastes at the pointer, where
    * getMousePosition is null when the pointer is outside the panel, and A selects all. With Alt:
    * C, D and S group the selection into a group, egress or ingress when permitted, and Up and
    * Down zoom by 5 steps, 0.05. Plain Delete removes selected members.
    */
   @Override
   public void keyPressed(KeyEvent e) {
      boolean canRevise = GlobalVar.userSecurity.checkCircuitSecurityBit(2);
      boolean canAddGroup =  GlobalVar.userSecurity.checkGroupSecurityBit(1);
  	  if (GlobalVar.ctrl_down) {
		 switch (e.getKeyCode())
		 {
		    case KeyEvent.VK_C : GuiActions.CopyAction cact = new GuiActions.CopyAction(getSelected());
		                         cact.execute();
		                         break;
		    case KeyEvent.VK_N : new PacketWizard(this); break;
		    case KeyEvent.VK_V : PacketActions.PasteAction pact = new PacketActions.PasteAction(packet.getPacketId(),this.getMousePosition());
		                         pact.execute();  
		                         break;
		    case KeyEvent.VK_A : selectAll(); break;
		    default : break;		    	
		 }
  	  }
	  else
	  if (GlobalVar.alt_down) {
		 switch (e.getKeyCode())
		 {
		 	case KeyEvent.VK_C : if (canAddGroup && canRevise) {
								   PacketActions.GroupSelectedAction gsac = new PacketActions.GroupSelectedAction(packet.getPacketId(),this.getMousePosition(),getSelected(),BaseObject.OBJ_TYPE_GROUP);
		                           gsac.execute();
	                         	 }
				                 break;
		 	case KeyEvent.VK_D : if (canAddGroup && canRevise) {
								   PacketActions.GroupSelectedAction gsad = new PacketActions.GroupSelectedAction(packet.getPacketId(),this.getMousePosition(),getSelected(),BaseObject.OBJ_TYPE_EGRESS);
		                           gsad.execute();
		                         }
            				     break;
		 	case KeyEvent.VK_S : if (canAddGroup && canRevise) {
			                       PacketActions.GroupSelectedAction gsas = new PacketActions.GroupSelectedAction(packet.getPacketId(),this.getMousePosition(),getSelected(),BaseObject.OBJ_TYPE_INGRESS);
			                       gsas.execute();
	                             }
                                 break;
		    case KeyEvent.VK_UP : Scale(5); break;
		    case KeyEvent.VK_DOWN : Scale(-5); break;
		    default : break;
		 }
	  }	  
	  else {
         ArrayList<BaseObject> selected_members = getSelected();
   		 switch (e.getKeyCode())
		 {
			case KeyEvent.VK_DELETE : if (selected_members.size() > 0) {
					                      PacketActions.RemoveSelectedAction act = new PacketActions.RemoveSelectedAction(selected_members);
					                      act.execute();
						         	      } break;
		    default : break;
		}
	  }
   }
   
   @Override
   public void keyReleased(KeyEvent e) {
   }

   /**
    * Wheel rotation is negative when turned away from the user, so the sign flip zooms in that
    * direction by one step of 0.01 per notch.
    */
   @Override
   public void mouseWheelMoved(MouseWheelEvent e) {
         Scale(-(e.getWheelRotation()));
   }
   
   /**
    * Scales each member renderer by the same amount first, then the canvas's own scale, then
    * recomputes the content size and the zoom label.
    */
   public void Scale(int amount) {
         for(int i=0;i<this.getComponentCount();i++)
         {
            if (this.getComponent(i) instanceof PacketMemberRenderer) {
               ((PacketMemberRenderer)this.getComponent(i)).adjustScale(amount);
            }
         }
         adjustScale(amount);
         EvaluatePreferredSize();
         zoom_bug_button.adjustScale(scale);
   }
     
  /**
   * Finds a member whose object name matches str. With findNext and a current selection,
   * components are skipped until the last selected member, matching resumes after it and restarts
   * from the beginning once. Each non-matching member clears the selection unless Ctrl is held. In
   * prefix mode str is used as a regular expression, so its special characters act as such. If
   * nothing matches the selection is cleared.
   */
  public void select(String str,boolean findNext,int options) {
	  boolean found = false;
	  ArrayList<BaseObject> selected = getSelected();
	  int sindex = 0;
	  if (selected.isEmpty()) findNext = false;
      for(int i=0;i<this.getComponentCount();i++) {
         Object comp = this.getComponent(i);
         if (comp instanceof PacketMemberRenderer) {
           PacketMember source = ((PacketMemberRenderer)comp).getSource();
           BaseObject member = source.getMemberObject();
           if ((findNext) && (sindex == 0)) {
        	   PacketMember pm = (PacketMember)selected.get(selected.size()-1);
        	   if ((member.getObjectId() == pm.getMemberId()) && (member.getObjectType() == pm.getMemberType())) {
        		 findNext = false;
        		 sindex = i;
        	   }        	   
           } else {
        	   unselectAll();
        	   // bit 4 selects prefix matching, bit 1 selects case-sensitive matching
        	   if ((options & 4) == 0) {
        	   	  if ((options & 1) == 0) 
   	                  found = member.toString().equalsIgnoreCase(str);
        	   	  else
   	                  found = member.toString().equals(str);
        	   } else
        	   if ((options & 1) == 0) 
              	      found = member.toString().matches("(?i)" + str + ".*");
        	   else
    	              found = member.toString().matches(str + ".*");
        	   if (found) {
        		   PacketMemberRenderer pmr = getCanvasComponent(member.getObjectId(),member.getObjectType());
                   if (pmr != null) {                	   
                      pmr.setSelected(true);
                   }
        	       return;
              }
              if ((i == (getComponentCount()-1)) && (sindex > 0)) {
                  i = 0;
                  sindex = 0;
              }        	   
           }    
         } 
      }
      if (!found) unselectAll();
   }
  
   /**
    * Adds the matching renderer to the selection without clearing others.
    */
   public void selectComponent(BaseObject object) {
	   PacketMemberRenderer pmr = getCanvasComponent(object.getObjectId(),object.getObjectType());
	      if (pmr != null) 
	         pmr.setSelected(true);	   
   }
   
   /**
    * With all, every member renderer is also asked to select matching entries inside it.
    */
   public void selectComponent(BaseObject object, boolean all) {
	   PacketMemberRenderer pmr = getCanvasComponent(object.getObjectId(),object.getObjectType());
	      if (pmr != null) 
	         pmr.setSelected(true);
	      if (all)
	          for(int i=0;i<this.getComponentCount();i++) 
		         if (this.getComponent(i) instanceof PacketMemberRenderer) 
			        ((PacketMemberRenderer)this.getComponent(i)).selectComponent(object);
   }
   
   /**
    * Codes 1, 2 and 3 pick column, radial and tiled layouts; any other value leaves the canvas as
    * is.
    */
   public void applyLayout(int layout) {
	     switch (layout) {
	       case 1 : setColumnLayout(); break;
	       case 2 : setRadialLayout(); break;
	       case 3 :  setTiledLayout();  break;
	       default : break;
	     }
   }
  
   /**
    * An empty list counts as homogeneous.
    */
   public boolean isHomogeneous(ArrayList<BaseObject> test_list) {
   	  if (!test_list.isEmpty()) {
    	 int first = test_list.get(0).getObjectType();
		 for(BaseObject o : test_list) {
			if (o.getObjectType() != first)
				return false;
		 }
   	  }
      return true;
   }
   
   public boolean isLocked() {
	   return locked;
   }

   // Scrollable, so the scroll pane asks the canvas whether it tracks the viewport's width
   // (PacketPanel and PacketActions override getScrollableTracksViewportWidth).
   public Dimension getPreferredScrollableViewportSize() {
	   // Uses the preferred size that paintComponent keeps equal to the members' bounding box.
	   return getPreferredSize();
   }

   /**
    * A fixed 10-pixel step for arrow-button scrolling, in either orientation.
    */
   public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
	   return 10;
   }

   public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
	   // A block scroll moves one full visible page in the given orientation.
	   return orientation == SwingConstants.VERTICAL ? visibleRect.height : visibleRect.width;
   }

   public boolean getScrollableTracksViewportWidth() {
	   // Returning false lets the canvas grow wider than the viewport, so wide topologies scroll
	   // horizontally.
	   return false;
   }

   // Shorter than the viewport, the canvas fills its height, so an empty or small topology still
   // takes drops and its popup menu everywhere in view.
   public boolean getScrollableTracksViewportHeight() {
	   return getParent().getHeight() > getPreferredSize().height;
   }
}
