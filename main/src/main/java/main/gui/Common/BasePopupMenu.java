package main.gui.Common;

import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

import main.global.GlobalVar;

import project.api.constants.PimConstants;
import project.api.data.BaseObject;
import project.api.data.DeviceMember;
import project.api.data.DomainMember;
import project.api.data.EgressMember;
import project.api.data.GroupMember;
import project.api.data.IngressMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;

/**
 *	The BasePopupMenu contains and describes the popup menu actions and functions associated
 * to all of the object trees that have a popup menu in nGenius Manager.
 */
public class BasePopupMenu extends JPopupMenu
{
	/**
	 * Defaults to a new BaseObject so setMultiselect can read a non-null target.
	 */
	BaseObject			target			= new BaseObject();					//The base object that this menu relates.
	ArrayList <BaseObject> selected		= new ArrayList <BaseObject>();		//The selected objects for this menu.
	/**
	 * Defaults to an Integer, so instanceof checks against GUI classes fail until a subclass sets
	 * the real source.
	 */
	Object				source			= -1;								//The object that generated this menu.
	ArrayList			header			= new ArrayList();					//The list of items that go on the header of this menu.
	ArrayList			body			= new ArrayList();					//The list of items that go on the body of this menu.
	ArrayList			footer			= new ArrayList();					//The list of items that go on the footer of this menu.
	boolean				canAdd			= false;							//Can the user add items from this menu?
	boolean				canDelete		= false;							//Can the user delete items from this menu?
	boolean				canRevise		= false;							//Can the user revise the selected items from this menu?
	boolean				canMove			= false;
	boolean				isAdmin			= false;							//Is the user an administrator of this security space?
	/**
	 * When this is false, buildPopupMenu adds no items at all.
	 */
	boolean				inDomain		= true;								//Is the selected item in the selected domain?
	boolean				pceOrBPCloneFound	= false;							//A Policy object or a BackParentClone was found in the selection list.
	boolean				isDebug			= false;							//Debug trace flag.
	boolean				isMultiselect	= false;							//Is more than one item selected?
	boolean				isHomogeneous	= true;								//Flag to indicate the trees are homogeneous
	/**
	 * Index into selected, not into the tree. It stays 0 when no selected item matches target.
	 */
	int					focus_index		= 0;								//The selected item that generated this pop up menu.

	/***************************************************************************
	 * The setMultiselect method identifies if the menu was generated from a right
	 * click on one or more tree branches (objects).
	 **************************************************************************/
	public void setMultiselect()
	{
		// Check to see if the popup menu is from a single or multi-selected tree.
		isMultiselect = selected.size() > 1;

		// Get the actual tree selection index.
		for(int i=0; i<selected.size(); i++)
		{
			// An item matches when both its type and its id equal target's. With duplicates, the
			// last match wins.
			if(selected.get(i).getObjectType() == target.getObjectType() && target.getObjectId() == selected.get(i).getObjectId())
				focus_index	= i;
		}
	}

	/***************************************************************************
	 * The setUp method set ups the popup menu based on the current setup of the
	 * system.
	 *
	 * @return	true if successful otherwise false.
	 **************************************************************************/
	public boolean setUp()
	{
		return true;
	}

	/***************************************************************************
	 * The buildPopupHeader method builds the header of the popup menu.
	 **************************************************************************/
	public void buildPopupHeader()
	{
	}

	/***************************************************************************
	 * The buildPopupBody method builds the body of the popup menu.
	 **************************************************************************/
	public void buildPopupBody()
	{
	}

	/***************************************************************************
	 * The buildPopupFooter method builds the footer of the popup menu.
	 **************************************************************************/
	public void buildPopupFooter()
	{

	}

	/***************************************************************************
	 * The buildPopupMenu method builds the pop up menu based on the source and
	 * target.
	 **************************************************************************/
	public void buildPopupMenu()
	{
		// Runs before setUp so subclasses can use isMultiselect and focus_index when deciding
		// access.
		setMultiselect();

		// If setUp returns false, the menu is left empty.
		if(setUp())
		{
			if(inDomain)
			{
				// The build procedure only happens if the user is in the domain and
				// can add the connection type given the source and target.

				isAdmin = GlobalVar.currentUser.getSecurityLevel().equals("Administrator");
				// isAdmin is set before the hooks because they pass it to the actions they build.
				// The match on "Administrator" is exact and case-sensitive.
				buildPopupHeader();
				buildPopupBody();
				buildPopupFooter();

				// Get the entries in this pupup menu and build the individual menu items.
				// Loop through and add each option to the popup menu.
				ArrayList entries = getEntries();

				// Items are added in header, body, footer order. Anything that is not an Action,
				// JSeparator or JMenuItem is skipped without notice.
				for(int z=0; z < entries.size(); z++)
				{
					if(entries.get(z) instanceof Action)
					{
						add((Action)entries.get(z));
					}
					else if(entries.get(z) instanceof JSeparator)
					{
						addSeparator();
					}
					else if(entries.get(z) instanceof JMenuItem)
					{
						add((JMenuItem)entries.get(z));
					}
				}
			}
		}
	}

	/***************************************************************************
	 * The getHeader method returns the header list of this popup menu.
	 *
	 * @return	The header list of this popup menu.
	 **************************************************************************/
	public ArrayList getHeader()
	{
		// Returns the field itself, so callers that change it change this menu.
		return header;
	}

	/***************************************************************************
	 * The getBody method returns the body list of this popup menu.
	 *
	 * @return	body	The body list of this popup menu.
	 **************************************************************************/
	public ArrayList getBody()
	{
		return body;
	}

	/***************************************************************************
	 * The getFooter method returns the footer list of this popup menu.
	 *
	 * @return	footer	The footer list of this popup menu.
	 **************************************************************************/
	public ArrayList getFooter()
	{
		return footer;
	}

	/***************************************************************************
	 * The getEntries method returns the entries list of this popup menu. These
	 * are all of the items for this popup menu.
	 *
	 * @return	entries	The entries list of this popup menu.
	 **************************************************************************/
	public ArrayList getEntries()
	{
		// Get the header, body, and footer and put them all together.
		ArrayList entries = new ArrayList();

		// Builds a new list on each call. A separator that a footer hook puts in body therefore
		// comes before every footer item.
		entries.addAll(header);
		entries.addAll(body);
		entries.addAll(footer);

		return entries;
	}

	/***************************************************************************
	 * The noSbladeInArray method test if there are no registered ports or subports from
	 * standard nGenius blades in the selected items. If one is found then the
	 * order will not work.
	 *
	 * @param 	selected	The list of selected items for this pop up menu.
	 * @return	true or false.
	 **************************************************************************/
	public boolean noSbladeInArray(ArrayList <BaseObject>selected)
	{
		// pim is not reset between items. An item that resolves nothing re-tests the previous pim,
		// which has already passed.
		Pim pim = null;

		// Loop through the selected items.
		for(int i=0; i<selected.size(); i++)
		{
			// Get the Pim associated with each port or subport or the actual Pim if selected.
			switch(selected.get(i).getObjectType())
			{
				// These object types are passed straight to getPim.
				case BaseObject.OBJ_TYPE_PORT:
				case BaseObject.OBJ_TYPE_SUBPORT:
					pim = GlobalVar.SystemData.getPim(selected.get(i));
					break;

				case BaseObject.OBJ_TYPE_GROUP_MEMBER:
					if(((GroupMember)selected.get(i)).getMemberObject() instanceof Port
						|| ((GroupMember)selected.get(i)).getMemberObject() instanceof Subport)
						pim = GlobalVar.SystemData.getPim(((GroupMember)selected.get(i)).getMemberObject());
					break;

				case BaseObject.OBJ_TYPE_DOMAIN_MEMBER:
					if(((DomainMember)selected.get(i)).getMemberObject() instanceof Port
						|| ((DomainMember)selected.get(i)).getMemberObject() instanceof Subport)
						pim = GlobalVar.SystemData.getPim(((DomainMember)selected.get(i)).getMemberObject());
					break;

				case BaseObject.OBJ_TYPE_INGRESS_MEMBER:
					if(((IngressMember)selected.get(i)).getMemberObject() instanceof Port
						|| ((IngressMember)selected.get(i)).getMemberObject() instanceof Subport)
						pim = GlobalVar.SystemData.getPim(((IngressMember)selected.get(i)).getMemberObject());
					break;

				case BaseObject.OBJ_TYPE_EGRESS_MEMBER:
					if(((EgressMember)selected.get(i)).getMemberObject() instanceof Port
						|| ((EgressMember)selected.get(i)).getMemberObject() instanceof Subport)
						pim = GlobalVar.SystemData.getPim(((EgressMember)selected.get(i)).getMemberObject());
					break;

				// An unmapped device member fails the whole check.
				case BaseObject.OBJ_TYPE_DEVICE_MEMBER:
					if(((DeviceMember)selected.get(i)).isMapped())
					{
						if(((DeviceMember)selected.get(i)).getMemberType() == BaseObject.OBJ_TYPE_PORT)
							pim = GlobalVar.SystemData.getPim(GlobalVar.SystemData.getPort(((DeviceMember)selected.get(i)).getMemberId()));
						else
							pim = GlobalVar.SystemData.getPim(GlobalVar.SystemData.getSubport(((DeviceMember)selected.get(i)).getMemberId()));
					}
					else
						return false;
					break;

				// Any other object type fails the check, but an empty selection returns true.
				default:
					return false;
			}

			// A port or subport on one of these blade types makes the order fail.
			if(null != pim &&
					(pim.getType() == PimConstants.I_PIM_TYPE_BPIM ||
					pim.getType() == PimConstants.I_PIM_TYPE_BOB ||
					pim.getType() == PimConstants.I_PIM_TYPE_BOB2 ||
					pim.getType() == PimConstants.I_PIM_TYPE_BOB3 ||
					pim.getType() == PimConstants.I_PIM_TYPE_POLATIS ||
					pim.getType() == PimConstants.I_PIM_TYPE_MRV ||
					pim.getType() == PimConstants.I_PIM_TYPE_GPIM ||
					pim.getType() == PimConstants.I_PIM_TYPE_SB2 ||
					pim.getType() == PimConstants.I_PIM_TYPE_MULE ||
					pim.getType() == PimConstants.I_PIM_TYPE_SFM2))
			{
				// One port or subport on any of these blade types is enough to refuse.
				return false;
			}
		}

		return true;
	}

	/***************************************************************************
	 * The noIslInArray method test if there are no registered ports that are ISL ports
	 * in the selected items. If one is found then the order will not work.
	 *
	 * @param 	selected	The list of selected items for this pop up menu.
	 * @return	true or false.
	 **************************************************************************/
	public boolean noIslInArray(ArrayList <BaseObject>selected)
	{
		// Loop through the selected items.
		for(int i=0; i<selected.size(); i++)
		{
			// Only objects of type 3 are checked, and each is cast to Port. An empty list returns
			// true.
			if(selected.get(i).getObjectType() == BaseObject.OBJ_TYPE_PORT && ((Port)selected.get(i)).isIsl())
				return false;
		}

		return true;
	}
}
