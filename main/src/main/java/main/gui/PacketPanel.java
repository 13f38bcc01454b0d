/*
 * Shows one packet as a tab or floating panel, with a toolbar above a scrollable canvas. Most
 * methods forward to the canvas, and those that change members then refresh the canvas lock and
 * the toolbar's security state, in that order. select can turn a search string into an escaped
 * regular expression before the canvas matches it. The selection methods then scroll so the first
 * selected member is in view.
 */
package main.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.PacketManager.CanvasPanel;
import main.gui.PacketManager.ErrorDlg;
import main.gui.PacketManager.PacketMemberRenderer;
import main.gui.PacketManager.PacketToolBar;

import project.api.data.BaseObject;
import project.api.data.Egress;
import project.api.data.EgressMember;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.Packet;
import project.api.data.PacketAssociation;
import project.api.data.PacketMember;
import project.api.data.Port;

public class PacketPanel extends FloatablePanel {
	/**
	 * Public and also returned by getPacket; the constructor builds the canvas and the toolbar
	 * from this same object.
	 */
	public Packet packet;
	private static final long serialVersionUID = -6561623072112577140L;
	
	JScrollPane table_pane = null;
	CanvasPanel canvas = null;
	protected PacketToolBar packetToolBar;
	
    PacketManagerPanel pktMgr;
	ErrorDlg errFrm; //general error frame

	
	public PacketPanel(PacketManagerPanel pt, Packet ct) {
		setLayout(new BorderLayout());
		packet = ct;
        pktMgr = pt;

		// Returning true makes the viewport force the canvas to the viewport's own width, per the
		// Scrollable contract.
		canvas = new CanvasPanel(ct,this) {
			private static final long serialVersionUID = 1L;
            @Override
            public boolean getScrollableTracksViewportWidth()
            {
            	return true;
            }
		};
		
		packetToolBar = new PacketToolBar(this, packet, 0);
		add(packetToolBar, BorderLayout.NORTH);
		
		// Both scrollbars appear only as needed; scrollToSelected later sets their values
		// directly.
		table_pane = new JScrollPane(canvas,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	    table_pane.setPreferredSize(new Dimension(400,400));
	    table_pane.setMinimumSize(new Dimension(20,20));
	    add(table_pane, BorderLayout.CENTER);
	    
	    errFrm = new ErrorDlg(GlobalVar.appMain,false,this); //general purpose error frame	    
	    setUI(true, ct.toString(), ct.getIcon(), true);
	}
	
	public CanvasPanel getCanvas() {
		return canvas;
	}
	public ErrorDlg getErrorFrame() { return errFrm; }
		
	@Override
	public ImageIcon getIcon() {
		return packet.getIcon();
	}
	/**
	 * Hands removal of the tab to the manager and always reports that closing may go on.
	 */
	@Override
	public boolean TabClosing() {
		pktMgr.closeTab(this);
		return true;
	}

	public ArrayList<BaseObject> getSelected() {
		return canvas.getSelected();
	}
	public void focus(PacketMemberRenderer s, boolean focus_out) {
		canvas.focus(s,focus_out);
		packetToolBar.setFocusedLevel();
	}
	public void home() {
		canvas.home();
		packetToolBar.setFocusedLevel();
	}
	/**
	 * Compares each member to obj with its equals method, so the result depends on the member's
	 * equality rather than identity.
	 */
	public boolean isExisting( Object obj) 
	{
		ArrayList<PacketMember> members=packet.getMembers();
		for(int i=0; i<members.size(); i++)
		{
			if(members.get(i).equals(obj))
				return true;
		}
		return false;
		
	}
	
	/**
	 * Resolves every ingress and egress member to its full object through GlobalVar.SystemData by
	 * id and type, then keeps that object's entries of port type; other member types are skipped.
	 * A port reached through several members is added once per member, so duplicates are kept.
	 */
	public ArrayList<Port> getPacketPorts() { 
		ArrayList<Port> ports = new ArrayList<Port>();
		ArrayList<PacketMember> members=packet.getMembers();
 		for(int i=0; i<members.size(); i++)
		{
 			if(members.get(i).getMemberType()==BaseObject.OBJ_TYPE_INGRESS)
			{
 				Ingress ing=(Ingress)GlobalVar.SystemData.getDataObject(members.get(i).getMemberId(),members.get(i).getMemberType());
				ArrayList<IngressMember> iMem=ing.getMembers();
				for(int j=0;j<iMem.size();j++)
				{
					if(iMem.get(j).getMemberType()==BaseObject.OBJ_TYPE_PORT)						
							ports.add((Port)iMem.get(j).getMemberObject());										
				}
			}
 			if(members.get(i).getMemberType()==BaseObject.OBJ_TYPE_EGRESS)
			{
				Egress eg=(Egress)GlobalVar.SystemData.getDataObject(members.get(i).getMemberId(),members.get(i).getMemberType());
				ArrayList<EgressMember> iMem=eg.getMembers();
				for(int j=0;j<iMem.size();j++)
				{
					if(iMem.get(j).getMemberType()==BaseObject.OBJ_TYPE_PORT)						
							ports.add((Port)iMem.get(j).getMemberObject());										
				}
			}
			
			
		}
		return ports;
	}
	
	public Packet getPacket() { return packet; }
	public void Scale(int amount) { canvas.Scale(amount);}
	/**
	 * The canvas is updated first, then updateLock runs, then checkSecurity, so the toolbar reads
	 * the lock state that follows the change; reviseMember, updateMember and removeMember use the
	 * same order.
	 */
	public void addMemberEventUpdate(PacketMember packet_member) { 
		canvas.addMemberEventUpdate(packet_member); 
		canvas.updateLock();
		packetToolBar.checkSecurity();
	}
	public int getFocusedLevel() { return canvas.getLevel(); }
	public boolean reviseMember(BaseObject obj) { 
		boolean val = canvas.reviseMember(obj);
		canvas.updateLock();
		packetToolBar.checkSecurity();
		return val;
	}
	public void updateMember(BaseObject obj) { 
		canvas.updateMember(obj); 
		canvas.updateLock();
		packetToolBar.checkSecurity();
	}
	public void updateTitle() { updateTitle(packet.getObjectName()); }
	public void updateIcon() { updateIcon(packet.getIcon()); }
	public void removeMember(BaseObject obj) { 
		canvas.removeMember(obj);
		canvas.updateLock();
		packetToolBar.checkSecurity();
	}
	/**
	 * Association changes skip the lock and security refresh that the member methods do.
	 */
	public void addAssociation(PacketAssociation association) { canvas.addAssociation(association); }
	public void reviseAssociation(PacketAssociation association) { canvas.reviseAssociation(association); }
	public void removeAssociation(PacketAssociation association) { canvas.removeAssociation(association); }
	
	public void select(String str, int options, boolean findNext) {
		// Bit value 4 of options asks for the text to be escaped before it reaches the canvas; all
		// of options is still passed on to canvas.select.
		if((options&4)!=0)
		{
			// Backslashes are doubled first, so the backslashes that the later lines insert are
			// not doubled again. Example: a+b becomes a\+b.
			str=str.replace("\\", "\\\\");
			str=str.replace("[", "\\[");
			str=str.replace("]", "\\]");
			str=str.replace("^", "\\^");
			str=str.replace("$", "\\$");
			str=str.replace(".", "\\.");
			str=str.replace("|", "\\|");
			str=str.replace("?", "\\?");
			str=str.replace("*", "\\*");
			// Runs after "." and "*" are escaped: "a.*b" has become "a\.\*b" and goes back to
			// "a.*b". Moving this line earlier would leave ".*" literal.
			str=str.replace("\\.\\*", ".*");
			str=str.replace("+", "\\+");
			str=str.replace("(", "\\(");
			str=str.replace(")", "\\)");
			str=str.replace("{", "\\{");
			str=str.replace("}", "\\}");
		}
		
		canvas.select(str,findNext,options);
		scrollToSelected();
	}
	/**
	 * Only the first selected object is used, and it is cast to PacketMember, so the selection
	 * must hold packet members; with nothing selected the scrollbars are left as they are.
	 */
	public void scrollToSelected() {
		ArrayList<BaseObject> focused = canvas.getSelected();
		if(focused.size()>0){
			Rectangle r = new Rectangle();
			r.x= ((PacketMember)focused.get(0)).getXPosition();
			r.y= ((PacketMember)focused.get(0)).getYPosition();
			r.width= ((PacketMember)focused.get(0)).getWidth();
			r.height= ((PacketMember)focused.get(0)).getHeight();

			int v_amount=0;
			int v_vis=table_pane.getVerticalScrollBar().getVisibleAmount();
			// If the bottom edge lies past one viewport height, the scroll value is set so that
			// edge meets the viewport's bottom, otherwise to 0. Example: y=250, height=100,
			// visible=300 gives 350>300, so the value is 50. The horizontal axis below works the same way.
			v_amount=(r.y+r.height>v_vis)?r.y+r.height-v_vis:0;
			table_pane.getVerticalScrollBar().setValue(v_amount);
			
			int h_amount=0;
			int h_vis=table_pane.getHorizontalScrollBar().getVisibleAmount();
			h_amount=(r.x+r.width>h_vis)?r.x+r.width-h_vis:0;
			table_pane.getHorizontalScrollBar().setValue(h_amount);
		}
	}
	public JScrollPane getTablePane() { return table_pane; }
	/**
	 * A null object leaves the selection untouched. Otherwise every current selection is cleared
	 * before the canvas selects the object, and the view then scrolls to it.
	 */
	public void setSelected (BaseObject object) {
		if(object==null) return;
		canvas.unselectAll();
		canvas.selectComponent(object);	
		scrollToSelected();
	}
	/**
	 * Same as the method above, but passes all on to selectComponent.
	 */
	public void setSelected (BaseObject object, boolean all) {
		if(object==null) return;
		canvas.unselectAll();
		canvas.selectComponent(object,all);	
		scrollToSelected();
	}
	public void applyLayout(int layout) { canvas.applyLayout(layout); }
	/**
	 * A new menu is built on each call; when tear-out is disabled, it is returned empty.
	 */
	public JPopupMenu getPopup() {
		JPopupMenu TabPopup = new JPopupMenu();
		Action tearoutMenuItem = new AbstractAction("Float", 
                GlobalImages.tearout)
		  {
				public void actionPerformed(ActionEvent e)
				{
					Tearout();
				}
		  };
		if(isTearoutEnabled())
		  TabPopup.add(tearoutMenuItem);
		
		return TabPopup;
	}
	public boolean isLocked() { return canvas.isLocked(); }
	public void updateGlobalAccess() { packetToolBar.updateGlobalAccess(); }
}
