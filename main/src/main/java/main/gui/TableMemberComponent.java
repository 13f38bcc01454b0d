/*
 * Draws one table member as a fixed-size cell. The constructor unwraps the member to the Port or
 * Subport it holds and looks up that object's icon and name once through GlobalVar.SystemData, and
 * paintComponent draws them. The cell listens to its own mouse events, and the handlers change the
 * bgColor field that painting reads: yellow on enter, press and release, and the owning table's
 * selection background on exit.
 */
package main.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.font.TextLayout;
import java.awt.geom.RoundRectangle2D;

import javax.swing.ImageIcon;
import javax.swing.text.MaskFormatter;

import main.global.GlobalVar;
import main.gui.Common.CustomPopupMenu;
import main.gui.SwitchManager.BaseComponent;

import project.api.data.BaseObject;
import project.api.data.EgressMember;
import project.api.data.GroupMember;
import project.api.data.IngressMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;

public class TableMemberComponent extends BaseComponent implements MouseListener, MouseMotionListener{

	private Font plain		= new Font("Tahoma",		Font.BOLD, 	10);
	private Font italic		= new Font("Lucida Console",Font.ITALIC, 	10); 
	private Font plainBold	= new Font("Tahoma",		Font.BOLD,  	11); 
	
	private Object parentWindow;
	private boolean bOffOption = false;
	private int ConState_Col = 0;
	private StringBuffer name = new StringBuffer("");
	
	private Boolean active;
			
	private MaskFormatter ipMask; 
	private int alignment = 0;
	
	/**
	 * The object actually shown: the inner object of an ingress, egress or group member, otherwise
	 * the object passed in.
	 */
	BaseObject mbrObj;
	
	private String text = "";
	private ImageIcon icon = null;
	/**
	 * Fill colour read by paintComponent; the constructor replaces this transparent default with
	 * its argument.
	 */
	private Color bgColor = new Color(255,255,255,0);
	

	public TableMemberComponent(BaseObject mbr, Point point, Dimension dimension, Color bgColor){
		
		super(mbr);

		location = point;
		size 	 = dimension;
		
		setOpaque(true);
		setFont(plain);
		setForeground(Color.BLACK);
		setBackground(bgColor);
		this.bgColor = bgColor;
		
		setLocation(location.x, location.y);
		setSize(size);
		
		setToolTipObject(mbr);
		
		if (mbr instanceof IngressMember) mbrObj = ((IngressMember)mbr).getMemberObject();
		else if (mbr instanceof EgressMember) mbrObj = ((EgressMember)mbr).getMemberObject();
		else if (mbr instanceof GroupMember) mbrObj = ((GroupMember)mbr).getMemberObject();
		else mbrObj = mbr;
		
		// Any object that is not a Port is cast to Subport, so only those two types may reach
		// here; anything else throws ClassCastException.
		if (mbrObj instanceof Port){
			Port port = (Port)mbrObj;
			Pim pim = GlobalVar.SystemData.getPim(port);
			icon = port.getIcon(false, pim);
			text = port.getName();
		}
		
		else{
			Subport sport = (Subport)mbrObj;
			// A subport's PIM is found by its switch handle plus the chassis and PIM numbers from
			// its address, and its icon also takes the parent port.
			Pim pim = GlobalVar.SystemData.getPim(sport.getSwitchHandle(), sport.getAddress().getChassisNumber(),sport.getAddress().getPimNumber());
			icon = ((Subport)mbrObj).getIcon(true, GlobalVar.SystemData.getPort(sport.getParent()), null, pim);
			text = ((Subport)mbrObj).getName();
		}
		
		repaint();
		
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
	}
	
	public boolean isHit(Point pt){
		
		// Edges count as misses: with location (10,20) and size 50x16, x=10 and x=60 miss while
		// x=11 to 59 hit, given y in 21 to 35. Location is relative to the parent, so pt must be
		// in parent coordinates.
		if (pt.x > this.getLocation().x &&
			pt.y > this.getLocation().y &&
			pt.x < this.getLocation().x + this.getSize().width &&
			pt.y < this.getLocation().y + this.getSize().height ){
			
			return true;
		}
		
		return false;
	}	
	
	
	public boolean isRowHit(int y){
		
		// Same strict bounds as isHit but on y only, so any x within the cell's row counts.
		if (y > this.getLocation().y &&
			y < this.getLocation().y + this.getSize().height ){
			
			return true;
		}
		
		return false;
	}	
	
	
	protected void paintComponent(Graphics g) {
		
		Graphics2D g2 = (Graphics2D) g;  
        // Turn on antialiasing  
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,  
                            RenderingHints.VALUE_ANTIALIAS_ON);  

        
        // Corner arcs of 0 make this a plain rectangle. It is filled with the bgColor field, not
        // the component background, and starts as the colour passed to the constructor.
        RoundRectangle2D roundRect = new RoundRectangle2D.Float(0, 0, getWidth(), getHeight(), 0, 0 );
        
        g2.setPaint( this.bgColor );
        g2.fill( roundRect );
        
        g2.setPaint( this.getForeground() );

        if ( icon != null ){
        	
        	// The icon sits at x=16 and the text after it starts at x=41; with no icon the text
        	// starts at x=21.
        	g2.drawImage(icon.getImage(), 16, 0, this);
        	
        	if (!text.isEmpty()) {
        		TextLayout tl = new TextLayout( text, plain, g2.getFontRenderContext()); 
        		tl.draw(g2, 41,12 );
        	}
        	
        } else if (!text.isEmpty() ) {

            TextLayout tl = new TextLayout( text, plain, g2.getFontRenderContext());
            tl.draw(g2, 21, 12 );
        }
	}
	

	public void mouseClicked(MouseEvent me) {}
	
	public void mousePressed(MouseEvent me) {
		
		bgColor = Color.YELLOW;
		repaint();
		
		// BUTTON3_MASK picks out the right button, and the popup is shown only when the menu
		// reports it can be created.
		if ( (me.getModifiers() & MouseEvent.BUTTON3_MASK) == MouseEvent.BUTTON3_MASK ){
			
			CustomPopupMenu menu = new CustomPopupMenu(me.getSource(),this.getSource(),me.isAltDown());
			if (menu.canCreate() == true)
				menu.show(me.getComponent(), me.getX(), me.getY());
		}		
	}
	
	
	public void mouseReleased(MouseEvent me) { 
		bgColor = Color.YELLOW;
		repaint();
	}

	
	public void mouseEntered(MouseEvent me) {
		
		// The grandparent container must be a BaseTable or this cast throws.
		BaseTable table = (BaseTable)this.getParent().getParent();
		table.getToolTipText(me);
		table.createToolTip();
		
		bgColor = Color.YELLOW;
		
		repaint();

	}
	
	
	public void mouseExited(MouseEvent me) {
		
		BaseTable table = (BaseTable)this.getParent().getParent();
		// Exiting restores the table's selection background, not the colour given to the
		// constructor.
		bgColor = table.getSelectionBackground();
		
		repaint();
	}

	
	public void mouseDragged(MouseEvent me) {}


	public void mouseMoved(MouseEvent me) { 

		int i = 9;
		i++;
	}
	
}
