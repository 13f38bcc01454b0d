/*
 * Builds the right-click menu for domain members. Their menu items mostly belong to the wrapped
 * port, subport, trunk, rule or device member. setUp resolves each selected DomainMember to its
 * member object, stores it in member_objects, and sets the permission and homogeneity flags. The
 * body and footer then hand that list to the matching type-specific popup menu and reuse its
 * sections, or they build statistics, goto and properties items from the list. The focused
 * target's member type alone picks which specialised menu is used.
 */
package main.gui.Common;

import java.util.ArrayList;

import javax.swing.JSeparator;
import javax.swing.JTree;

import main.global.GlobalVar;
import main.gui.GuiActions;
import main.gui.PacketManager.PacketActions;

import project.api.data.BaseObject;
import project.api.data.DeviceMember;
import project.api.data.Domain;
import project.api.data.DomainMember;
import project.api.data.Port;
import project.api.data.Rule;
import project.api.data.Subport;
import project.api.data.XSLTrunk;

public class DomainMemberPopupMenu extends BasePopupMenu {
	
	/**
	 * Holds the underlying objects wrapped by the selected DomainMembers, in selection order;
	 * setUp fills this list and the body and footer read it.
	 */
	ArrayList<BaseObject> member_objects = new ArrayList<BaseObject>();
	
	public DomainMemberPopupMenu(Object sor, BaseObject bo) {
		this(sor, bo, false);
	}

	public DomainMemberPopupMenu(Object sor, BaseObject bo, boolean isDb) {
		this.source = sor;
		this.target = bo;
		this.isDebug = isDb;
		buildPopupMenu();
	}
	
	public DomainMemberPopupMenu(Object sor, ArrayList<BaseObject> s, BaseObject f) {
		this(sor, s, f, false);
	}
	
	public DomainMemberPopupMenu(Object sor, ArrayList<BaseObject> s, BaseObject f, boolean isDb) {
		this.source = sor;
		this.selected.addAll(s);
		this.target = f;
		this.isDebug = isDb;
		buildPopupMenu();
	}
	
	@Override
	public boolean setUp() {
		if (!(selected.isEmpty())) {					
			// The domain of the first selected member sets the permissions for the whole
			// selection.
			Domain domain = GlobalVar.SystemData.getDomain(((DomainMember)selected.get(0)).getDomainId());
			
			// domain is OWNED by user or user is ADMIN
			if (domain.getObjectId() == GlobalVar.currentUser.getDomain() || GlobalVar.currentUser.getSecurityLevel().equals("Administrator")){			
				this.canAdd = true;
				this.canRevise = true;
				this.canDelete = true;
				this.canMove = true;
			}				
		}
		
		for (int i = 0; i < selected.size(); i++) {
			if (selected.get(i) instanceof DomainMember) {
				BaseObject oo = ((DomainMember)selected.get(i)).getMemberObject();	
				member_objects.add(oo);				
				
				// Each object is compared with the first one. For a selection of Port, Port,
				// Subport, the third entry sets isHomogeneous to false.
				if (this.member_objects.get(0).getObjectType() != oo.getObjectType()) {
					this.isHomogeneous = false;
				}
			}
		}
		return true;
	}

	@Override
	public void buildPopupHeader() {
		if (!selected.isEmpty()) {
			// actions to apply to all domain types
			header.add(GuiActions.getCopyAction(new ArrayList<BaseObject>(selected)));
			header.add(new JSeparator());			
			header.add(GuiActions.getDeleteAction(this.source, new ArrayList<>(selected), canDelete, "Delete from Domain"));
			if (this.source instanceof JTree) { 
				header.add(GuiActions.getRenameAction((JTree)this.source, canRevise && !isMultiselect)); 
			}
			header.add(new JSeparator());
		}
	}

	@Override
	public void buildPopupBody() {
		if (!selected.isEmpty()) {			
			// The target's member type picks a specialised menu, which is built from all member
			// objects with the target's wrapped object as its focus.
			if (((DomainMember)target).getMemberType() == BaseObject.OBJ_TYPE_PORT) {
				ArrayList<Port> ports = new ArrayList<Port>();
				for (int i = 0; i < member_objects.size(); i++) {
					ports.add((Port) member_objects.get(i));
				}				
				PortPopupMenu menu = new PortPopupMenu(this.source, ports, (Port)(((DomainMember)target).getMemberObject()), this.isDebug);
				// The body section is taken whole from the nested menu, and that replaces anything
				// this menu's body held.
				this.body = menu.getBody();
				
			} else if (((DomainMember)target).getMemberType() == BaseObject.OBJ_TYPE_SUBPORT) {
				ArrayList<Subport> subports = new ArrayList<Subport>();
				for (int i = 0; i < member_objects.size(); i++) {
					subports.add((Subport) member_objects.get(i));
				}				
				SubportPopupMenu menu = new SubportPopupMenu(this.source, subports, (Subport)(((DomainMember)target).getMemberObject()), this.isDebug);
				this.body = menu.getBody();	
				
			} else if (((DomainMember)target).getMemberType() == BaseObject.OBJ_TYPE_XSLTRUNK) {
				ArrayList<XSLTrunk> xslTrunks = new ArrayList<XSLTrunk>();
				for (int i = 0; i < member_objects.size(); i++) {
					xslTrunks.add((XSLTrunk) member_objects.get(i));
				}				
				XslTrunkPopupMenu menu = new XslTrunkPopupMenu(this.source, xslTrunks, (XSLTrunk)(((DomainMember)target).getMemberObject()));
				this.body = menu.getBody();	
				
			} else if (((DomainMember)target).getMemberType() == BaseObject.OBJ_TYPE_RULE) {
				ArrayList<BaseObject> rules = new ArrayList<BaseObject>();
				for (int i = 0; i < member_objects.size(); i++) {
					rules.add((Rule) member_objects.get(i));
				}				
				RulePopupMenu menu = new RulePopupMenu(this.source, rules, (Rule)(((DomainMember)target).getMemberObject()));
				this.body = menu.getBody();
				
			} else if (((DomainMember)target).getMemberType() == BaseObject.OBJ_TYPE_DEVICE_MEMBER) {
				ArrayList<BaseObject> devmems = new ArrayList<BaseObject>();
				for (int i = 0; i < member_objects.size(); i++) {
					devmems.add((DeviceMember) member_objects.get(i));
				}				
				DeviceMemberPopupMenu menu = new DeviceMemberPopupMenu(this.source, devmems, (DeviceMember)(((DomainMember)target).getMemberObject()));
				this.body = menu.getBody();				
			}
		}
	}

	@Override
	public void buildPopupFooter() {
		// building the footer menu items
		if (!member_objects.isEmpty()) {
			// XSL trunk members get the footer of the trunk menu instead of the generic
			// statistics, goto and properties items.
			if (((DomainMember)target).getMemberType() == BaseObject.OBJ_TYPE_XSLTRUNK) {
				ArrayList<XSLTrunk> xslTrunks = new ArrayList<XSLTrunk>();
				for (int i = 0; i < member_objects.size(); i++) {
					xslTrunks.add((XSLTrunk) member_objects.get(i));
				}				
				XslTrunkPopupMenu menu = new XslTrunkPopupMenu(this.source, xslTrunks, (XSLTrunk)(((DomainMember)target).getMemberObject()));
				this.footer = menu.getFooter();	
			} else {	
				// Start and stop statistics are offered only when the inherited noSbladeInArray
				// check passes for the member objects.
				if (noSbladeInArray(member_objects)) {
					this.footer.add(PacketActions.getStartStatisticsAction(new ArrayList<BaseObject>(member_objects), true));
					this.footer.add(PacketActions.getStopStatisticsAction(new ArrayList<BaseObject>(member_objects), true));
					footer.add(new JSeparator());
				}
					
				// Ports and subports get goto with its first three flags set to true, device
				// members with all three false, and other member types get no goto item.
				if (((DomainMember)target).getMemberType() == BaseObject.OBJ_TYPE_PORT || ((DomainMember)target).getMemberType() == BaseObject.OBJ_TYPE_SUBPORT) {
					footer.add(GuiActions.getGotoAction(member_objects.get(0), true, true, true, !isMultiselect));
				} else if (((DomainMember)target).getMemberType() == BaseObject.OBJ_TYPE_DEVICE_MEMBER) {
					footer.add(GuiActions.getGotoAction(member_objects.get(0), false, false, false, !isMultiselect));
				}				
				// Properties covers every member object and is told whether they share one object
				// type.
				footer.add(GuiActions.getPropertiesAction(new ArrayList<BaseObject>(member_objects), this.focus_index, this.isHomogeneous, true, true));
			}
		}
	}

}
