/*
 * Builds the right-click menu for egress group members. A secure group gets no menu, because the
 * constructor returns before building. setUp reads four group security bits and resolves the
 * selected members to their port or subport objects, while it tracks type homogeneity and
 * partition membership and caches the first object's PIM. The header adds move up or down, delete
 * and rename; the body borrows a port or subport menu body; and the footer adds statistics, goto
 * and properties. The footer's choices depend on the state that setUp prepares.
 */
package main.gui.Common;

import java.util.ArrayList;

import javax.swing.JSeparator;
import javax.swing.JTree;

import main.global.GlobalVar;
import main.gui.GuiActions;
import main.gui.PacketManager.PacketActions;

import project.api.data.BaseObject;
import project.api.data.Egress;
import project.api.data.EgressMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;

public class EgressMemberPopupMenu extends BasePopupMenu {
	
	ArrayList<BaseObject> member_objects = new ArrayList<BaseObject>();
	/**
	 * Holds the PIM of the first member object; the footer compares every other member's PIM type
	 * against it.
	 */
	Pim pim = null;
	
	public EgressMemberPopupMenu(Object sor, BaseObject bo) {
		this(sor, bo, false);
	}
	
	public EgressMemberPopupMenu(Object sor, BaseObject bo, boolean isDb) {
		// no popup menu is generated for 'secure' egress groups
		Egress e = GlobalVar.SystemData.getEgress(((EgressMember)bo).getEgressId());
		// Returning here skips buildPopupMenu, so a secure group's member gets a menu with no
		// items.
		if (e.isSecure()) { return; }
			
		this.source = sor;
		this.target = bo;
		this.isDebug = isDb;
		buildPopupMenu();
	}

	public EgressMemberPopupMenu(Object sor, ArrayList<BaseObject> s, BaseObject f) {
		this(sor, s, f, false);
	}
	
	public EgressMemberPopupMenu(Object sor, ArrayList<BaseObject> s, BaseObject f, boolean isDb) {
		// no popup menu is generated for 'secure' egress groups
		Egress e = GlobalVar.SystemData.getEgress(((EgressMember)f).getEgressId());
		if (e.isSecure()) { return; }
				
		this.source = sor;
		this.selected.addAll(s);
		this.target = f;
		this.isDebug = isDb;
		buildPopupMenu();
	}
	
	@Override
	public boolean setUp() {		
		// The four permissions come from separate group security bits: 8, 2, 16 and 32.
		this.canAdd = GlobalVar.userSecurity.checkGroupSecurityBit(8);			
		this.canRevise = GlobalVar.userSecurity.checkGroupSecurityBit(2);
		this.canDelete = GlobalVar.userSecurity.checkGroupSecurityBit(16);
		this.canMove = GlobalVar.userSecurity.checkGroupSecurityBit(32);			
		
		for (int i = 0; i < selected.size(); i++) {
			if (selected.get(i) instanceof EgressMember) {
				BaseObject oo = ((EgressMember)selected.get(i)).getMemberObject();	
				member_objects.add(oo);	
				
				if (this.member_objects.get(0).getObjectType() != oo.getObjectType()) {
					this.isHomogeneous = false;
				}
				// If any member object is outside a partition, inDomain becomes false for the
				// whole selection.
				if (!oo.inPartition()) {
					this.inDomain = false;
				}
			}
		}
		// The PIM is taken from the first member object, so this step expects at least one
		// EgressMember in the selection.
		this.pim = GlobalVar.SystemData.getPim(member_objects.get(0));
		return true;
	}

	@Override
	public void buildPopupHeader() {
		// building the header menu items
		if (!selected.isEmpty()) {
			boolean up_active = true;
			boolean down_active = true;

			if (target instanceof EgressMember) {
				Egress grp = GlobalVar.SystemData.getEgress(((EgressMember)target).getEgressId());
				// Position is zero-based. In a group of 3 members, position 0 disables move up and
				// position 2 disables move down.
				if (((EgressMember)target).getPosition() <= 0) { up_active = false; }
				if (((EgressMember)target).getPosition() >= (grp.getMemberCount() - 1)) { down_active = false; }
			}
			header.add(GuiActions.getMoveUpAction(target, canMove && !isMultiselect && up_active));
			header.add(GuiActions.getMoveDownAction(target, canMove && !isMultiselect && down_active));
			header.add(new JSeparator());
			
			header.add(GuiActions.getDeleteAction(this.source, new ArrayList<>(selected), canDelete, "Delete from Group"));
			if (this.source instanceof JTree) { 
				header.add(GuiActions.getRenameAction((JTree)this.source, canRevise && !isMultiselect)); 
			}
			header.add(new JSeparator());
		}
	}

	@Override
	public void buildPopupBody() {
		// A mixed selection gets no body, because only a port or subport menu can provide one and
		// only one type can be chosen.
		if (!member_objects.isEmpty() && isHomogeneous) {			
			if (((EgressMember)target).getMemberType() == BaseObject.OBJ_TYPE_PORT) {
				ArrayList<Port> ports = new ArrayList<Port>();
				for (int i = 0; i < member_objects.size(); i++) {
					ports.add((Port) member_objects.get(i));
				}				
				PortPopupMenu menu = new PortPopupMenu(this.source, ports, (Port)(((EgressMember)target).getMemberObject()), this.isDebug);
				this.body = menu.getBody();
			} else if (((EgressMember)target).getMemberType() == BaseObject.OBJ_TYPE_SUBPORT) {
				ArrayList<Subport> subports = new ArrayList<Subport>();
				for (int i = 0; i < member_objects.size(); i++) {
					subports.add((Subport) member_objects.get(i));
				}				
				SubportPopupMenu menu = new SubportPopupMenu(this.source, subports, (Subport)(((EgressMember)target).getMemberObject()), this.isDebug);
				this.body = menu.getBody();	
			}
		}
	}

	@Override
	public void buildPopupFooter() {
		// building the footer menu items
		if (!member_objects.isEmpty()) {
			boolean addProp = true;
			
			// The loop starts at 1 because index 0 is the cached PIM, and it stops at the first
			// PIM type that differs.
			for (int i = 1; i < member_objects.size(); i++) {
				if (this.pim.getType() != GlobalVar.SystemData.getPim(member_objects.get(i)).getType()) {
					addProp = false;
					break;
				}		
			}
			
			if (noSbladeInArray(member_objects)) {
				this.footer.add(PacketActions.getStartStatisticsAction(new ArrayList<BaseObject>(member_objects), true));
				this.footer.add(PacketActions.getStopStatisticsAction(new ArrayList<BaseObject>(member_objects), true));
				footer.add(new JSeparator());
			}
				
			footer.add(GuiActions.getGotoAction(member_objects.get(0), true, true, false, !isMultiselect));			
			// Properties is marked homogeneous only when the members share both object type and
			// PIM type.
			footer.add(GuiActions.getPropertiesAction(new ArrayList<BaseObject>(member_objects), this.focus_index, (addProp && this.isHomogeneous), true, true));
		}
	}
}
