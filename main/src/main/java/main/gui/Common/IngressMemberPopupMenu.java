/*
 * Builds the right-click menu for members of a source group (Ingress), where each IngressMember
 * wraps a port or subport. The constructors look up the owning group and stop early for a secure
 * group; otherwise they fill the inherited source, selection and target fields and call
 * buildPopupMenu. setUp resolves each selected member to its underlying object in member_objects
 * and records the PIM of the first one. The header, body and footer builders then read that list
 * and the permission flags. The body is taken from a PortPopupMenu or SubportPopupMenu built over
 * the same objects.
 */
package main.gui.Common;

import java.util.ArrayList;

import javax.swing.JSeparator;
import javax.swing.JTree;

import main.global.GlobalVar;
import main.gui.GuiActions;
import main.gui.PacketManager.PacketActions;

import project.api.data.BaseObject;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;

public class IngressMemberPopupMenu extends BasePopupMenu
{
	/**
	 * Underlying port or subport objects of the selected members, in selection order; filled by
	 * setUp and read by the body and footer builders.
	 */
	ArrayList<BaseObject>  member_objects = new ArrayList<BaseObject>();
	/**
	 * PIM of the first entry in member_objects, the reference against which the footer compares
	 * every other member's PIM type.
	 */
	Pim pim = null;

	/************************************************************************************************************
	* Constructor
	************************************************************************************************************/
	public IngressMemberPopupMenu(Object src, BaseObject object)
	{
		this(src, object, false);
	}

	public IngressMemberPopupMenu(Object src, BaseObject object, boolean debug)
	{
		Ingress ingress = GlobalVar.SystemData.getIngress(((IngressMember) object).getIngressId());

		// For a secure group the constructor returns before any field is set or buildPopupMenu
		// runs, so the menu is left without entries.
		if (ingress.isSecure())
			return;

		source      = src;
		target      = object;
		isDebug     = debug;
		buildPopupMenu();
	}

	/************************************************************************************************************
	* Constructor
	************************************************************************************************************/
	public IngressMemberPopupMenu(Object src, ArrayList<BaseObject> list, BaseObject focus)
	{
		this(src, list, focus, false);
	}

	/************************************************************************************************************
	* Constructor
	************************************************************************************************************/
	public IngressMemberPopupMenu(Object src, ArrayList<BaseObject> list, BaseObject focus, boolean debug)
	{
		Ingress ingress = GlobalVar.SystemData.getIngress(((IngressMember) focus).getIngressId());

		if (ingress.isSecure())
			return;

		source      = src;
		selected.addAll(list);
		target      = focus;
		isDebug     = debug;
		buildPopupMenu();
	}
	
	/************************************************************************************************************
	* Init
	************************************************************************************************************/
	@Override
	public boolean setUp()
	{
		// Each permission flag comes from a separate group security bit; canMove gates the move-up
		// and move-down actions.
		canAdd    = GlobalVar.userSecurity.checkGroupSecurityBit(8);
		canRevise = GlobalVar.userSecurity.checkGroupSecurityBit(2);
		canDelete = GlobalVar.userSecurity.checkGroupSecurityBit(16);
		canMove   = GlobalVar.userSecurity.checkGroupSecurityBit(32);

		for (int i = 0; i < selected.size(); i++)
		{
			if (selected.get(i) instanceof IngressMember)
			{
				BaseObject memberObject = ((IngressMember) selected.get(i)).getMemberObject();
				
				member_objects.add(memberObject);
				// Each member's object type is compared with the first entry's; one mismatch
				// clears isHomogeneous, which later suppresses the body and disables the
				// properties action.
				if (member_objects.get(0).getObjectType() != memberObject.getObjectType())
					isHomogeneous = false;
				
				// A single member outside the partition clears inDomain for the whole selection.
				if (!memberObject.inPartition())
					inDomain = false;
			}
		}
		
		pim = GlobalVar.SystemData.getPim(member_objects.get(0));
		
		return true;
	}

	/************************************************************************************************************
	* Build Header
	************************************************************************************************************/
	@Override
	public void buildPopupHeader()
	{
		if (selected != null)
		{
			boolean up_active = true;
			boolean down_active = true;

			if (target instanceof IngressMember)
			{
				Ingress grp = GlobalVar.SystemData.getIngress(((IngressMember) target).getIngressId());
				// Positions run from 0 to memberCount - 1. In a group of 4, position 0 disables
				// Move Up and position 3 disables Move Down.
				if (((IngressMember) target).getPosition() <= 0)
					up_active = false;

				if (((IngressMember) target).getPosition() >= grp.getMemberCount() - 1)
					down_active = false;
			}

			// Moving is offered only for a single selection, since isMultiselect switches both
			// actions off.
			header.add(GuiActions.getMoveUpAction(target, canMove && !isMultiselect && up_active));
			header.add(GuiActions.getMoveDownAction(target, canMove && !isMultiselect && down_active));
			header.add(new JSeparator());
			// The delete action receives its own copy of the selection rather than the inherited
			// list.
			header.add(GuiActions.getDeleteAction(source, new ArrayList<BaseObject>(selected), canDelete, "Delete from Group"));

			if (source instanceof JTree)
				header.add(GuiActions.getRenameAction((JTree) source, canRevise && !isMultiselect));

			header.add(new JSeparator());
		}
	}

	/************************************************************************************************************
	* Build Body
	************************************************************************************************************/
	@Override
	public void buildPopupBody()
	{
		if ((selected != null) && (isHomogeneous))
		{
			// member type 3: ports
			if (((IngressMember) target).getMemberType() == BaseObject.OBJ_TYPE_PORT)
			{
				// Each member object is cast to Port. The branch is chosen by the target member's
				// type, and a mixed selection never gets here because of the isHomogeneous check
				// above.
				ArrayList<Port> ports = new ArrayList<Port>();

				for (int i = 0; i < member_objects.size(); i++)
					ports.add((Port) member_objects.get(i));

				PortPopupMenu menu = new PortPopupMenu(source, ports, (Port) ((IngressMember) target).getMemberObject(), isDebug);
				// Only the body of the port menu is reused; its header and footer are not added to
				// this menu.
				body = menu.getBody();
			}
			// member type 51: subports
			else if (((IngressMember) target).getMemberType() == BaseObject.OBJ_TYPE_SUBPORT)
			{
				ArrayList<Subport> subports = new ArrayList<Subport>();

				for (int i = 0; i < member_objects.size(); i++)
					subports.add((Subport) member_objects.get(i));

				SubportPopupMenu menu = new SubportPopupMenu(source, subports, (Subport) ((IngressMember) target).getMemberObject(), isDebug);
				body = menu.getBody();
			}
		}
	}

	/************************************************************************************************************
	* Build Footer
	************************************************************************************************************/
	@Override
	public void buildPopupFooter()
	{
		if (!member_objects.isEmpty())
		{
			boolean addProp = true;
			
			// addProp stays true only if every member's PIM type matches the first member's. With
			// types A, A, B the loop breaks at index 2 and properties are disabled.
			for (int i = 1; i < member_objects.size(); i++)
			{
				if (pim.getType() != GlobalVar.SystemData.getPim(member_objects.get(i)).getType())
				{
					addProp = false;
					break;
				}
			}
			
			// Start and stop statistics are added only when the inherited noSbladeInArray check
			// passes for the member objects.
			if (noSbladeInArray(member_objects))
			{
				footer.add(PacketActions.getStartStatisticsAction(new ArrayList<BaseObject>(member_objects), true));
				footer.add(PacketActions.getStopStatisticsAction(new ArrayList<BaseObject>(member_objects), true));
				footer.add(new JSeparator());
			}
			
			// Go to targets the first member object and is enabled only for a single selection.
			footer.add(GuiActions.getGotoAction(member_objects.get(0), true, true, false, !isMultiselect));
			// Properties covers every member object and is enabled only when all of them share one
			// PIM type and one object type.
			footer.add(GuiActions.getPropertiesAction(new ArrayList<BaseObject>(member_objects), focus_index, addProp && isHomogeneous, true, true));
		}
	}
}
