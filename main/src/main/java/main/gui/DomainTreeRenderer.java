/*
 * Draws each node of the domain tree in bold, with an icon chosen from the node's user object and
 * related objects looked up in GlobalVar.SystemData. A DomainMember gets the icon of the object it
 * wraps. Bare Subport, XSLTrunk and DeviceMember nodes, such as the children DomainTree adds, get
 * the same icons directly. String nodes and any other object types keep the default icon from
 * DefaultTreeCellRenderer.
 */
package main.gui;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import main.global.GlobalFont;
import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.DeviceMember;
import project.api.data.DomainMember;
import project.api.data.DpiProtocol;
import project.api.data.Filter;
import project.api.data.Impairment;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Rule;
import project.api.data.Subport;
import project.api.data.XSLTrunk;

public class DomainTreeRenderer extends DefaultTreeCellRenderer 
{

	public DomainTreeRenderer() 
	{
		setFont(GlobalFont.plain);
	}

	/**
	 * The superclass call sets the text, colours and default icon first; the code below only
	 * overrides the font and icon.
	 */
	@Override
	public Component getTreeCellRendererComponent(JTree jt, Object value,
			boolean isSelected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) 
	{
		super.getTreeCellRendererComponent(jt, value, isSelected, expanded,
				leaf, row, hasFocus);

		setFont(GlobalFont.bold);
		BaseTreeNode node = (BaseTreeNode) value;

		Object userObj = node.getUserObject();
		BaseObject obj = null;
		
		// Text placeholders such as "Loading ..." keep the default rendering; any other user
		// object is treated as a BaseObject.
		if (!userObj.getClass().equals(String.class))
			obj = (BaseObject) userObj;

		if (obj != null) 
		{
			if (obj.getObjectType() == BaseObject.OBJ_TYPE_DOMAIN_MEMBER) 
			{
				if (((DomainMember) obj).getMemberObject() instanceof Port) 
				{
					Port port = (Port)((DomainMember) obj).getMemberObject();
					Pim pim = GlobalVar.SystemData.getPim(port);
					
					setIcon(((Port)((DomainMember) obj).getMemberObject()).getIcon(false,pim));
				} 
				else if (((DomainMember) obj).getMemberObject() instanceof Subport) 
				{
					// A subport icon needs its parent port, the port that parent is connected to
					// (looked up by name), and the parent's Pim.
					Subport subport = (Subport) ((DomainMember) obj).getMemberObject();					
					Port port = GlobalVar.SystemData.getPort(subport.getParent());
					Port connToPort = GlobalVar.SystemData.getPort(port.getConnInfo().getConnectedToName());
					Pim pim = GlobalVar.SystemData.getPim(port);					
					
					setIcon(subport.getIcon(false,port,connToPort,pim));
				} 
				else if (((DomainMember) obj).getMemberObject() instanceof Filter) 
				{
					setIcon(((Filter) ((DomainMember) obj).getMemberObject())
							.getIcon());
				} 
				else if (((DomainMember) obj).getMemberObject() instanceof Rule) 
				{
					// Rule and trunk icons depend on whether the current user's security level is
					// exactly "Administrator".
					setIcon(((Rule) ((DomainMember) obj).getMemberObject())
							.getIcon(GlobalVar.currentUser.getSecurityLevel().equals(
									"Administrator")));
				} 
				else if (((DomainMember) obj).getMemberObject() instanceof DpiProtocol) 
				{
					setIcon(((DpiProtocol) ((DomainMember) obj).getMemberObject())
							.getIcon());
				} 
				else if (((DomainMember) obj).getMemberObject() instanceof XSLTrunk) 
				{
					setIcon(((XSLTrunk) ((DomainMember) obj).getMemberObject())
							.getIcon(GlobalVar.currentUser.getSecurityLevel().equals(
									"Administrator")));
				} 
				else if (((DomainMember) obj).getMemberObject() instanceof Impairment) 
				{
					setIcon(((Impairment) ((DomainMember) obj).getMemberObject())
							.getIcon());
				} 
				else if (((DomainMember) obj).getMemberObject() instanceof DeviceMember) 
				{
					DeviceMember dm = (DeviceMember) ((DomainMember) obj).getMemberObject();
				
					BaseObject o =  null;
					
					// An unmapped device member passes null. A mapped one passes the Port or
					// Subport its member id refers to, chosen by its member type.
					if (dm.isMapped())
					{
						if (dm.getMemberType() == BaseObject.OBJ_TYPE_PORT)
						{
							o =  GlobalVar.SystemData.getPort(dm.getMemberId());
						}
						else
						{
							o =  GlobalVar.SystemData.getSubport(dm.getMemberId());
						}
					}
					
					setIcon(dm.getIcon(o,GlobalVar.SystemData));
				}
			}
			else if (obj.getObjectType() == BaseObject.OBJ_TYPE_SUBPORT) 
			{
				Subport subport = (Subport) obj;
				Port port = GlobalVar.SystemData.getPort(subport.getParent());
				Port connToPort = GlobalVar.SystemData.getPort(port.getConnInfo().getConnectedToName());
				Pim pim = GlobalVar.SystemData.getPim(port);
				
				setIcon(subport.getIcon(false,port,connToPort,pim));
			} 
			else if (obj.getObjectType() == BaseObject.OBJ_TYPE_XSLTRUNK)
			{
				setIcon(((XSLTrunk) obj).getIcon(GlobalVar.currentUser.getSecurityLevel().equals(
						"Administrator")));
			}			
			else if (obj.getObjectType() == BaseObject.OBJ_TYPE_DEVICE_MEMBER)
			{
				DeviceMember dm = (DeviceMember)obj;
			
				BaseObject o =  null;
				
				if (dm.isMapped())
				{
					if (dm.getMemberType() == BaseObject.OBJ_TYPE_PORT)
					{
						o =  GlobalVar.SystemData.getPort(dm.getMemberId());
					}
					else
					{
						o =  GlobalVar.SystemData.getSubport(dm.getMemberId());
					}
				}
				
				setIcon(dm.getIcon(o,GlobalVar.SystemData));
			}
		}

		return this;
	}
}
