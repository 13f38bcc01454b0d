package main.gui.Common;

import java.util.ArrayList;

import javax.swing.JSeparator;
import javax.swing.JTree;

import main.global.GlobalVar;
import main.gui.GuiActions;
import main.gui.PacketManager.PacketActions;

import project.api.data.BaseObject;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;

/**
 * Assigns popup menu components to create a popup menu for {@code GroupMember}.
 */
public class GroupMemberPopupMenu extends BasePopupMenu {
	ArrayList<BaseObject> member_objects = new ArrayList<BaseObject>();	//! Set of selected member objects.
	Pim pim = null;														//! PIM of the first member object.
	
	/** Default Constructor
	 * @param s 	[in] Source object that popup menu originated from.
	 * @param obj 	[in] Single object.
	 */
	public GroupMemberPopupMenu (Object s, BaseObject obj) {
		// Delegates with the debug menu turned off.
		this (s, obj, false);
	}
		
	/** Constructor
	 * @param s 	[in] Source object that popup menu originated from.
	 * @param obj 	[in] Single object.
	 * @param deb 	[in] if true then build debug menu (development use only).
	 */
	public GroupMemberPopupMenu (Object s, BaseObject obj, boolean deb) {
		// The object must be a GroupMember, or the cast throws. For a secure parent group the
		// constructor returns before any field is set or buildPopupMenu runs, so the menu stays
		// empty.
		Group grp =  GlobalVar.SystemData.getGroup(((GroupMember)obj).getGroupId());	//! Get Group Parent
		if (grp.isSecure()) return; // return blank popup menu
		
		source = s;
		target = obj;
		isDebug = deb;
		buildPopupMenu();
	}
	
	/** Constructor
	 * @param s 	[in] Source object that popup menu originated from.
	 * @param obj 	[in] Single object.
	 * @param selectedObjs	ArrayList of selected objects.
	 */
	public GroupMemberPopupMenu (Object s, ArrayList<BaseObject> selectedObjs, BaseObject obj) {
		this (s, selectedObjs, obj, false);
	}
	/** Constructor
	 * @param s 	[in] Source object that popup menu originated from.
	 * @param obj 	[in] Single object.
	 * @param selectedObjs	ArrayList of selected objects.
	 * @param deb 	[in] if true then build debug menu (development use only).
	 */
	public GroupMemberPopupMenu (Object s, ArrayList<BaseObject> selectedObjs, BaseObject obj, boolean deb) {
		// Same secure-group rule as the single-object constructor: return early and leave the menu
		// empty.
		Group grp =  GlobalVar.SystemData.getGroup(((GroupMember)obj).getGroupId());	//! Get Group Parent
		if (grp.isSecure()) return; // return blank popup menu
		
		source = s;
		selected.addAll(selectedObjs);					//! Add ArrayList of objects to selected array
		target = obj;
		isDebug = deb;
		buildPopupMenu();
	}

	/**
	 * Customize {@code setUp} method.
	 * @see BasePopupMenu#setUp()
	 */
	@Override
	public boolean setUp() {
		// Each permission reads its own group security bit. Whether moves are allowed is also
		// checked against multiselect in the header.
		canAdd = GlobalVar.userSecurity.checkGroupSecurityBit (8);
		canRevise = GlobalVar.userSecurity.checkGroupSecurityBit (2);
		canDelete = GlobalVar.userSecurity.checkGroupSecurityBit (16);
		canMove = GlobalVar.userSecurity.checkGroupSecurityBit (32);
		// Only GroupMember entries contribute member objects; other entries in the selection are
		// ignored. isHomogeneous is cleared once any member object's type differs from the first
		// one's. inDomain is cleared if any member object is outside the partition. Neither flag
		// is ever set back to true here.
		for (int i = 0; i < selected.size(); i++) {
			if (selected.get(i) instanceof GroupMember) {
				BaseObject obj = ((GroupMember)selected.get(i)).getMemberObject();
				member_objects.add(obj);
				if (member_objects.get(0).getObjectType() != obj.getObjectType()) 
					isHomogeneous = false;
				if (!obj.inPartition()) inDomain = false;
			}
		}
		// PIM of the first member, compared against the PIMs of the other members in the footer
		pim = GlobalVar.SystemData.getPim(member_objects.get(0));
		
		return true;
	}

	@Override
	public void buildPopupHeader() {
		if (selected != null) {
			boolean up_active = true;
			boolean down_active = true;
			
			if (target instanceof GroupMember) {
				Group grp =  GlobalVar.SystemData.getGroup(((GroupMember)target).getGroupId());
				// Positions run from 0 to memberCount-1. With 5 members, Move Up is disabled at
				// position 0 and Move Down at position 4.
				if (((GroupMember)target).getPosition()<=0) up_active = false;
				if (((GroupMember)target).getPosition()>= grp.getMemberCount()-1) down_active = false;
			}
			// Moves are offered only for a single selection and only when canMove is set.
			header.add(GuiActions.getMoveUpAction(target, canMove && !isMultiselect && up_active)); 
			header.add(GuiActions.getMoveDownAction(target, canMove && !isMultiselect && down_active));
			header.add(new JSeparator());
			// The action gets its own copy of the selection, not the live list.
			header.add(GuiActions.getDeleteAction(source, new ArrayList<BaseObject>(selected), canDelete, "Delete from Group"));		
			// Rename needs a JTree, so it is left out entirely for other sources.
			if (source instanceof JTree) header.add(GuiActions.getRenameAction ((JTree)source, canRevise && !isMultiselect));
			header.add(new JSeparator());
		}
	}

	@Override
	public void buildPopupBody() {
		if (selected != null && isHomogeneous) {
			// The body is taken from a PortPopupMenu or SubportPopupMenu built over the member
			// objects. Other member types leave the body empty. The casts assume every member
			// object has the target member's class.
			if (((GroupMember)target).getMemberType()==BaseObject.OBJ_TYPE_PORT){
				ArrayList <Port> ports = new ArrayList <Port>();
				for (int i = 0; i < member_objects.size(); i++) 
					ports.add((Port)member_objects.get(i));
				PortPopupMenu menu = new PortPopupMenu (source, ports, ((Port)((GroupMember)target).getMemberObject()), isDebug);
				body = menu.getBody ();
			} else if (((GroupMember)target).getMemberType()==BaseObject.OBJ_TYPE_SUBPORT){
				ArrayList <Subport> subports = new ArrayList <Subport>();
				for (int i = 0; i < member_objects.size(); i++) 
					subports.add((Subport)member_objects.get(i));
				SubportPopupMenu menu = new SubportPopupMenu (source, subports, ((Subport)((GroupMember)target).getMemberObject()), isDebug);
				body = menu.getBody ();
			}
		}
	}

	@Override
	public void buildPopupFooter() {
		if (!member_objects.isEmpty()) {
			// properties can be shared only if all members are on PIMs of the same type
	    	boolean addProp = true;
	    	// Starts at 1 because pim was taken from member 0 in setUp. One PIM type that differs
	    	// is enough to turn shared properties off.
	    	for (int i = 1; i < member_objects.size(); i++) 
	    		if (pim.getType() != GlobalVar.SystemData.getPim(member_objects.get(i)).getType()) {addProp = false; break; }
	    	
	    	// statistics menu items only when no member is on an S-blade
			if (noSbladeInArray(member_objects)) {
	        	// Each action gets its own copy of member_objects.
	        	footer.add(PacketActions.getStartStatisticsAction(new ArrayList<BaseObject>(member_objects), true));
	        	footer.add(PacketActions.getStopStatisticsAction(new ArrayList<BaseObject>(member_objects), true));
	        	footer.add(new JSeparator());
	        }
       		
			// Goto always jumps to the first member object, and only for a single selection.
			footer.add(GuiActions.getGotoAction(member_objects.get(0), true, true, true, !isMultiselect));
			// Shared properties require both the same PIM type on all members and a homogeneous
			// selection.
			footer.add(GuiActions.getPropertiesAction(new ArrayList<BaseObject>(member_objects), focus_index, addProp && isHomogeneous, true, true));
		}
	}
}
