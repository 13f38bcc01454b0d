/*
 * Builds the right-click menu for packet members shown by a PacketMemberRenderer, for either one
 * member or a multiselection focused on the right-clicked member. The constructors record the
 * source, selection, focus and debug flag, then call buildPopupMenu. setUp unwraps each selected
 * PacketMember into member_objects and clears isHomogeneous or inDomain when the types differ or a
 * member is secure; the header, body and footer builders read those results. The header adds copy,
 * paste, grouping, activation, focus and removal actions. The body borrows the menu of the
 * member's own object type, and the footer adds statistics, mapping, goto, reservation and
 * properties actions.
 */
package main.gui.Common;

import java.util.ArrayList;

import javax.swing.JSeparator;

import main.global.GlobalVar;
import main.gui.GuiActions;
import main.gui.PacketManager.PacketActions;
import main.gui.PacketManager.PacketMemberRenderer;

import project.api.data.BaseObject;
import project.api.data.Device;
import project.api.data.DeviceMember;
import project.api.data.DevicePacket;
import project.api.data.Egress;
import project.api.data.Filter;
import project.api.data.Group;
import project.api.data.Impairment;
import project.api.data.Ingress;
import project.api.data.PacketMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.StickyNote;
import project.api.data.StreamGenerator;
import project.api.data.Subport;

public class PacketMemberPopupMenu extends BasePopupMenu
{	
	
	/*
	 * Popup menu for a single object, without debug mode
	 */
	public PacketMemberPopupMenu(Object sourceObj, BaseObject targetObj) {
		this(sourceObj, targetObj, false);
	}

	
	/*
	 * Popup menu for a single object
	 */
	public PacketMemberPopupMenu(Object sourceObj, BaseObject targetObj, boolean debugMode) {
		super();
		
		this.source = sourceObj;
		// The single target also serves as the whole selection, so code reading selected sees
		// exactly one entry.
		this.selected.add(targetObj);
		this.target = targetObj;
		this.isDebug = debugMode;
		// member_objects is already an empty list here, because its initializer runs right after
		// super() returns and before this line.
		this.buildPopupMenu();
		
		return;
	}
	
	
	/*
	 * Popup menu for multiple selected objects, focused on the one right clicked, without debug mode
	 */
	public PacketMemberPopupMenu(Object sourceObj, ArrayList<BaseObject> objects, BaseObject focusObj) 
	{
		this(sourceObj, objects, focusObj, false);
	}
	

	
	/*
	 * Popup menu for multiple selected objects, focused on the one right clicked
	 */
	public PacketMemberPopupMenu(Object sourceObj, ArrayList<BaseObject> objects, BaseObject focusObj, boolean debugMode) 
	{
		super();
		
		this.source = sourceObj;
		this.selected.addAll(objects);
		// The build methods cast target to PacketMember, so focusObj must be one.
		this.target = focusObj;
		this.isDebug = debugMode;

		this.buildPopupMenu();

		return;
	}
	
	
	/**
	 * Holds the member objects unwrapped from the selected PacketMembers, in selection order.
	 * Selected entries that are not PacketMembers add nothing, so this list can be shorter than
	 * selected. The footer reads element 0, so it expects at least one member.
	 */
	ArrayList<BaseObject> member_objects = new ArrayList<>();
	public boolean setUp() 
	{
		// canRevise comes from circuit security bit 2 and gates most editing actions in the
		// header.
		this.canRevise = GlobalVar.userSecurity.checkCircuitSecurityBit(2);
		
		for (int i = 0; i < this.selected.size(); i ++)
		{	
			if (this.selected.get(i) instanceof PacketMember)
			{
				BaseObject oo = ((PacketMember) this.selected.get(i)).getMemberObject();
				this.member_objects.add(oo);
				// Each member is compared with the first, so one mismatch anywhere clears
				// isHomogeneous; nothing here sets it back to true.
				if (this.member_objects.get(0).getObjectType() != oo.getObjectType())
					this.isHomogeneous = false;
				// One secure member is enough to mark the whole menu as not in domain.
				if (oo.isSecure())
					this.inDomain = false;	
			}
		}
		
		// Returns true in every case, including when no packet members were found.
		return true;
	}
	
	
	public void buildPopupHeader()
	{
		// Without a source the header stays empty. With one, source is cast to
		// PacketMemberRenderer, so it must be one.
		if (this.source != null)
		{
			// Each action gets its own copy of the selection, so later changes to selected don't
			// reach it.
			this.header.add(GuiActions.getCopyAction(new ArrayList<BaseObject>(this.selected)));
			
			// Sticky notes only get a separator; no paste or member actions
			if (((PacketMember) this.target).getMemberType() == BaseObject.OBJ_TYPE_STICKY_NOTE)
				this.header.add(new JSeparator());
			else
			{	
				// Paste targets the member object and is enabled only when the clipboard suits
				// that type; member types not listed get no paste entry.
				if (((PacketMember) this.target).getMemberType() == BaseObject.OBJ_TYPE_FILTER)
					this.header.add(GuiActions.getPasteAction(((PacketMember) this.target).getMemberObject(), GlobalVar.clipboard.canPasteToFilter()));
				else if (((PacketMember) this.target).getMemberType() == BaseObject.OBJ_TYPE_INGRESS)
					this.header.add(GuiActions.getPasteAction(((PacketMember) this.target).getMemberObject(), GlobalVar.clipboard.canPasteToIngress()));
				else if (((PacketMember) this.target).getMemberType() == BaseObject.OBJ_TYPE_EGRESS)
					this.header.add(GuiActions.getPasteAction(((PacketMember) this.target).getMemberObject(), GlobalVar.clipboard.canPasteToEgress()));
				else if (((PacketMember) this.target).getMemberType() == BaseObject.OBJ_TYPE_GROUP)
					this.header.add(GuiActions.getPasteAction(((PacketMember) this.target).getMemberObject(), GlobalVar.clipboard.canPasteToGroup()));
			
				this.header.add(new JSeparator());
				
				// Group as is offered only for port or subport members whose selection has no
				// associations. It is enabled when group security bit 1 and canRevise both hold,
				// and it receives the menu location.
				if (((((PacketMember) this.target).getMemberObject() instanceof Port) || (((PacketMember) this.target).getMemberObject() instanceof Subport)) && 
					!((PacketMemberRenderer) this.source).hasAssociations(new ArrayList<BaseObject>(this.selected)))
				{
					boolean canAddGroup = GlobalVar.userSecurity.checkGroupSecurityBit(1);
					this.header.add(PacketActions.getGroupAsAction(new ArrayList<BaseObject>(this.selected), ((PacketMember) this.target).getPacketId(), this.getLocation(), (canAddGroup && this.canRevise)));
					this.header.add(new JSeparator());
				}
					
				// Activate or deactivate the focused packet member only
				boolean canConnect = GlobalVar.userSecurity.checkConnectionSecurityBit(1);
				// Besides a single selection, both actions need connection security bit 1 and
				// canRevise; they receive the member object with its packet and object ids.
				this.header.add(PacketActions.getActivateAction (((PacketMember) this.target).getMemberObject(), ((PacketMember) this.target).getPacketId(), ((PacketMember) this.target).getObjectId(), (!isMultiselect && canConnect && this.canRevise)));
				this.header.add(PacketActions.getDeactivateAction (((PacketMember) this.target).getMemberObject(), ((PacketMember) this.target).getPacketId(), ((PacketMember) this.target).getObjectId(), (!isMultiselect && canConnect && this.canRevise)));

				// These actions don't apply to multiselect items
				this.header.add(new JSeparator());
				// Home depends only on the renderer's canFocusOut. The second focus action (flag
				// true) also needs canFocusOut, while the first needs only a single selection.
				this.header.add(PacketActions.getHomeAction(((PacketMemberRenderer) this.source).canFocusOut()));
				this.header.add(PacketActions.getFocusAction((PacketMemberRenderer) this.source, false, !isMultiselect));
				this.header.add(PacketActions.getFocusAction((PacketMemberRenderer) this.source, true, !isMultiselect && ((PacketMemberRenderer) this.source).canFocusOut()));
				this.header.add(new JSeparator());

				// This action applies only to filters, groups, ingress and egress filters and impairments of type 0
				if ((((PacketMember) this.target).getMemberObject() instanceof Filter && (((Filter) ((PacketMember) this.target).getMemberObject()).getType() == 0)) ||
					(((PacketMember) this.target).getMemberObject() instanceof Group && (((Group) ((PacketMember) this.target).getMemberObject()).getType() == 0)) ||
					(((PacketMember) this.target).getMemberObject() instanceof Ingress && (((Ingress) ((PacketMember) this.target).getMemberObject()).getType() == 0)) ||
					(((PacketMember) this.target).getMemberObject() instanceof Egress && (((Egress) ((PacketMember) this.target).getMemberObject()).getType() == 0)) ||
					(((PacketMember) this.target).getMemberObject() instanceof Impairment && (((Impairment) ((PacketMember) this.target).getMemberObject()).getType() == 0)))
				{
					// Impairments check impairment security bit 1 and the other types check group
					// security bit 1; either way the action also needs canRevise, no active
					// associations in the renderer and a single selection.
					boolean canAddGroup;
					if (((PacketMember) this.target).getMemberObject() instanceof Impairment)
						canAddGroup = GlobalVar.userSecurity.checkImpairmentSecurityBit(1);
					else
						canAddGroup = GlobalVar.userSecurity.checkGroupSecurityBit(1);				
					this.header.add(PacketActions.getUseAsLocalAction((PacketMember) this.target, (canAddGroup && this.canRevise && !((PacketMemberRenderer) this.source).hasActiveAssociations() && !isMultiselect)));
				}
			}
		
			// Remove selected is offered for every member type
			this.header.add(PacketActions.getRemoveSelectedAction(new ArrayList<BaseObject>(this.selected), (!((PacketMemberRenderer) this.source).hasActiveAssociations() && this.canRevise)));
			this.header.add(new JSeparator());
		}
		
		return;
	}
	

	/**
	 * Reuses the body of the matching object menu, but only when the selection holds packet
	 * members of one object type. The Port and Subport casts rely on that. Unlisted types leave
	 * the body unchanged.
	 */
	public void buildPopupBody()
	{

		// These are handled differently depending on the packet member type

		if (!member_objects.isEmpty() && isHomogeneous)
		{
			// The port and subport branches copy the members into typed lists and pass isDebug,
			// while the other branches hand member_objects over as is. Each branch builds a
			// complete menu of that type and keeps only its body.
			if (((PacketMember) this.target).getMemberType() == BaseObject.OBJ_TYPE_PORT)
			{
				ArrayList<Port> ports = new ArrayList<Port>();
				for (int i = 0; i < member_objects.size(); i++)
					ports.add((Port) member_objects.get(i));
				PortPopupMenu menu = new PortPopupMenu(source, ports, (Port) ((PacketMember) this.target).getMemberObject(), isDebug);
				this.body = menu.getBody();	
			}
			else if (((PacketMember) this.target).getMemberType() == BaseObject.OBJ_TYPE_SUBPORT)
			{
				ArrayList<Subport> subports = new ArrayList<Subport>();
				for (int i = 0; i < member_objects.size(); i++)
					subports.add((Subport) member_objects.get(i));
				SubportPopupMenu menu = new SubportPopupMenu(source, subports, (Subport) ((PacketMember) this.target).getMemberObject(), isDebug);
				this.body = menu.getBody();
			}			
			else if (((PacketMember) this.target).getMemberType() == BaseObject.OBJ_TYPE_FILTER)
			{
				FilterPopupMenu menu = new FilterPopupMenu(source, member_objects, ((PacketMember) this.target).getMemberObject());
				this.body = menu.getBody();
			}
			
			else if (((PacketMember) this.target).getMemberType() == BaseObject.OBJ_TYPE_INGRESS)
			{
				IngressPopupMenu menu = new IngressPopupMenu(source, member_objects, ((PacketMember) this.target).getMemberObject());
				this.body = menu.getBody();
			}
			else if (((PacketMember) this.target).getMemberType() == BaseObject.OBJ_TYPE_EGRESS)
			{

				EgressPopupMenu menu = new EgressPopupMenu(source, member_objects, ((PacketMember) this.target).getMemberObject());
				this.body = menu.getBody();
			}
			else if (((PacketMember) this.target).getMemberType() == BaseObject.OBJ_TYPE_GROUP)
			{
			
				GroupPopupMenu menu = new GroupPopupMenu(source, member_objects, ((PacketMember) this.target).getMemberObject());
				this.body = menu.getBody();
			}
			else if (((PacketMember) this.target).getMemberType() == BaseObject.OBJ_TYPE_STICKY_NOTE)
			{
				StickyNotePopupMenu menu = new StickyNotePopupMenu(source, member_objects, ((PacketMember) this.target).getMemberObject());
				this.body = menu.getBody();
			}

		}
		
		return;
	}
		
	
	public void buildPopupFooter()
	{
		
		// Build the generic footer: statistics, mapping, goto and properties actions
		
		if (this.source != null)
		{
			// A single selection qualifies for statistics unless the target is a filter,
			// impairment, stream generator or sticky note. A multiselection qualifies only when
			// the renderer finds none of those four types in it.
			boolean stats_ok = false;
			if (!isMultiselect)
			{
				if (((PacketMember) this.target).getMemberType() != BaseObject.OBJ_TYPE_FILTER &&
					((PacketMember) this.target).getMemberType() != BaseObject.OBJ_TYPE_IMPAIRMENT &&
					((PacketMember) this.target).getMemberType() != BaseObject.OBJ_TYPE_STREAM_GENERATOR && 
					((PacketMember) this.target).getMemberType() != BaseObject.OBJ_TYPE_STICKY_NOTE)
					stats_ok = true;
			}
			else if (((PacketMemberRenderer) this.source).noFilterInSelected(new ArrayList<BaseObject>(this.selected)) &&
					((PacketMemberRenderer) this.source).noImpairmentInSelected(new ArrayList<BaseObject>(this.selected)) &&
					((PacketMemberRenderer) this.source).noStreamGeneratorInSelected(new ArrayList<BaseObject>(this.selected)) &&
					((PacketMemberRenderer) this.source).noStickyNoteInSelected(new ArrayList<BaseObject>(this.selected)))
				stats_ok = true;
			
			// Properties stay enabled for ports and subports only when every member's PIM type
			// matches the target's. Index 0 is compared as well.
			boolean addProp = true;
			if (isHomogeneous && ((((PacketMember) this.target).getMemberObject() instanceof Port) || (((PacketMember) this.target).getMemberObject() instanceof Subport)))
			{
				// The target's PIM type is the reference. Example: with a target of PIM type 4 and
				// members of types 4, 4 and 5, the loop stops at the third member and clears
				// addProp.
				Pim pim = GlobalVar.SystemData.getPim(((PacketMember) this.target).getMemberObject());
				for (int i = 0; i < member_objects.size(); i++)
				{
					if (pim.getType() != GlobalVar.SystemData.getPim(member_objects.get(i)).getType())
					{
						addProp = false;
						break;
					}
				}
			}

			// Start and stop statistics go into the footer only when noSbladeInArray accepts
			// member_objects, and both are enabled by stats_ok.
			if (noSbladeInArray(member_objects))
			{
				this.footer.add(PacketActions.getStartStatisticsAction(new ArrayList<BaseObject>(member_objects), stats_ok));
				this.footer.add(PacketActions.getStopStatisticsAction(new ArrayList<BaseObject>(member_objects), stats_ok));
				this.footer.add(new JSeparator());
			}
			
			// Goto should not be displayed for streamGenerators or sticky notes
			if (!(member_objects.get(0) instanceof StreamGenerator) &&
				!(member_objects.get(0) instanceof StickyNote))
			{
				// This block and the goto choice below are decided by the first member object
				// alone. The mapping actions here go into body rather than footer, after whatever
				// buildPopupBody put there.
				if (member_objects.get(0) instanceof DeviceMember)
				{
					if (member_objects.size() == 1)
					{
						DeviceMember dm = (DeviceMember) member_objects.get(0);
						if (dm.isMapped())
						{
							BaseObject mappedObj;
							// Port members are looked up through getPort, and every other device
							// member type through getSubport.
							if (dm.getMemberType() == BaseObject.OBJ_TYPE_PORT)
								mappedObj = GlobalVar.SystemData.getPort(dm.getMemberId());
							else
								mappedObj = GlobalVar.SystemData.getSubport(dm.getMemberId());
							this.body.add(GuiActions.getMappedPropertiesAction(mappedObj, true, true));
							if (mappedObj instanceof Port)
								this.body.add(GuiActions.getDiagnosticsStatusAction(mappedObj, this, true));
							else
							{
								// For a mapped subport, diagnostics run on its parent port, looked
								// up by the subport's parent id.
								Port p = GlobalVar.SystemData.getPort(((Subport) mappedObj).getParent());
								this.body.add(GuiActions.getDiagnosticsStatusAction(p, this, true));
							}
							this.body.add(new JSeparator());
						}
					}
					else
					{
						// With several device members, the mapped-properties and diagnostics
						// entries are still listed, built on a new Port with a false flag instead
						// of a mapped object.
						this.body.add(GuiActions.getMappedPropertiesAction(new Port(), false, true));
						this.body.add(GuiActions.getDiagnosticsStatusAction(new Port(), this, false));
						this.body.add(new JSeparator());
					}
				}
					
				// Ordinary objects get a direct goto, whose last argument is true only for a
				// single selection. Impairments pass false for the three middle flags; other
				// objects pass true twice, with the first flag true for ports and subports.
				if (!(member_objects.get(0) instanceof DeviceMember) &&
					!(member_objects.get(0) instanceof DevicePacket))
				{
					if (member_objects.get(0) instanceof Impairment)	
						this.footer.add(GuiActions.getGotoAction(member_objects.get(0), false, false, false, !this.isMultiselect));
					else
					{
						boolean bSwitchGraphic = ((member_objects.get(0) instanceof Port) || (member_objects.get(0) instanceof Subport));
						this.footer.add(GuiActions.getGotoAction(member_objects.get(0), bSwitchGraphic, true, true, !this.isMultiselect));
					}
				}
				else
				{

					// Collects the device members behind the selection: direct members as they
					// are, and for each device packet its member ids looked up through SystemData,
					// keeping only non-null members in the partition. Example: a device packet
					// with ids 5 and 7, where 7 returns null, adds only member 5.
					ArrayList<DeviceMember> ms = new ArrayList<DeviceMember>();
					for (int i = 0; i < member_objects.size(); i ++)
					{
						if (member_objects.get(i) instanceof DeviceMember)
							ms.add((DeviceMember) member_objects.get(i));
						else if (member_objects.get(i) instanceof DevicePacket)
						{
							ArrayList<Integer> mems = ((DevicePacket) member_objects.get(i)).getMembers();
							for (int k = 0; k < mems.size(); k ++)
							{
								DeviceMember dm = GlobalVar.SystemData.getDeviceMember(mems.get(k).intValue());
								if (dm != null && dm.inPartition())
									ms.add(dm);
							}
						}
					}

					
					// In tsLabManager mode the device comes from the first member object, whether
					// that is a device packet or a device member.
					if (GlobalVar.tsLabManager)
					{
						Device d;
						if (member_objects.get(0) instanceof DevicePacket)
							d = GlobalVar.SystemData.getDevice(((DevicePacket) member_objects.get(0)).getDeviceId());
						else
							d = GlobalVar.SystemData.getDevice(((DeviceMember) member_objects.get(0)).getDeviceId());

						this.footer.add(GuiActions.getEtAction(d));
						this.footer.add(new JSeparator());
					}
					
					// Reservation status is enabled only when at least one device member was
					// collected.
					this.footer.add(GuiActions.getReservationStatusAction (ms, !ms.isEmpty()));
				}
			}
			
			// Device packets show properties for the owning device, looked up from the first
			// member's device id, with the last flag tied to a single selection. Otherwise
			// properties cover all member objects with that flag true. Both cases need addProp and
			// isHomogeneous.
			if (member_objects.get(0) instanceof DevicePacket)
			{
				this.footer.add(GuiActions.getSelectedDeviceMembers(((PacketMember) this.target).getPacketId(), (DevicePacket) member_objects.get(0), !this.isMultiselect));		
				BaseObject obj = GlobalVar.SystemData.getDevice(((DevicePacket) member_objects.get(0)).getDeviceId());
				ArrayList<BaseObject> l = new ArrayList<BaseObject>();
				l.add(obj);
				this.footer.add(GuiActions.getPropertiesAction(l, focus_index, (addProp && isHomogeneous), true, (!this.isMultiselect)));	
			}
			else
			{		
				this.footer.add(GuiActions.getPropertiesAction(new ArrayList<BaseObject>(member_objects), focus_index, (addProp && isHomogeneous), true, true));
			}
		}
		
		return;
	}
	

}
