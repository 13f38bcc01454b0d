/*
 * Renders each tree cell with the default Swing label and then replaces its icon according to the
 * BaseObject in the node. Groups, ingresses and egresses use their own icons. Members use the icon
 * of the port or subport they hold, and subports use one built from their parent port, that port's
 * connected-to port and its Pim. The egress root folder gets a merged warning decoration when any
 * non-local egress meets all four conditions checked below. Cells whose node holds a String keep
 * the default rendering.
 */
package main.gui;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import main.global.GlobalFont;
import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.GenConstants;
import project.api.data.BaseObject;
import project.api.data.Egress;
import project.api.data.EgressMember;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;

public class GroupTreeRenderer extends DefaultTreeCellRenderer
{
	public GroupTreeRenderer()
	{
	super();
	setFont(GlobalFont.plain);
	}
	
	@Override
	public Component getTreeCellRendererComponent(JTree jt, Object value, boolean isSelected, boolean expanded, boolean leaf, int row, boolean hasFocus) 
	{
	super.getTreeCellRendererComponent(jt, value, isSelected, expanded, leaf, row, hasFocus);
	// Every rendered cell is drawn bold; the plain font set in the constructor is overridden here
	// on each call.
	setFont(GlobalFont.bold);

	BaseTreeNode node = (BaseTreeNode)value;
	Object Obj = node.getUserObject();
	BaseObject obj = null;
	// A String user object, such as the loading placeholder, leaves obj null and the default
	// rendering from the super call is returned.
	if (! Obj.getClass().equals(String.class))
		obj = (BaseObject) Obj;
	
	//return this if nothing to do
	if (obj == null)
		return this;
	
	if (obj.getObjectType() == BaseObject.OBJ_TYPE_GROUP)
		setIcon(((Group)obj).getIcon());
	else if (obj.getObjectType() == BaseObject.OBJ_TYPE_GROUP_MEMBER)
		
		{
		if (((GroupMember) obj).getMemberObject() instanceof Port)
			{
			Port port = (Port) ((GroupMember) obj).getMemberObject();
			Pim pim = GlobalVar.SystemData.getPim(port);
			// The last argument is true only when the renderer is drawing a SystemTree.
			setIcon(port.getIcon(false, pim, jt instanceof SystemTree));
			}
		else if (((GroupMember) obj).getMemberObject() instanceof Subport)
			{
			Subport subport = (Subport) ((GroupMember) obj).getMemberObject();
			Port port = GlobalVar.SystemData.getPort(subport.getParent());
			// The subport icon needs the parent port, the port named by its connected-to name and
			// the parent port's Pim. The parent port has to exist, because its getConnInfo is
			// called without a null check.
			Port connToPort = GlobalVar.SystemData.getPort(port.getConnInfo().getConnectedToName());
			Pim pim = GlobalVar.SystemData.getPim(port);
			setIcon(subport.getIcon(false, port, connToPort, pim));
			}
		}
		else if (obj.getObjectType() == BaseObject.OBJ_TYPE_INGRESS)
			setIcon(((Ingress)obj).getIcon());
		else if (obj.getObjectType() == BaseObject.OBJ_TYPE_INGRESS_MEMBER)
			
			{
			if (((IngressMember) obj).getMemberObject() instanceof Port)
				{
				Port port = (Port) ((IngressMember) obj).getMemberObject();
				Pim pim = GlobalVar.SystemData.getPim(port);
				// Ingress members call the two-argument port getIcon, without the tree flag used
				// for group members.
				setIcon(((Port) ((IngressMember) obj).getMemberObject()).getIcon(false, pim));
				}
			else if (((IngressMember) obj).getMemberObject() instanceof Subport)
				{
				Subport subport = (Subport) ((IngressMember) obj).getMemberObject();
				Port port = GlobalVar.SystemData.getPort(subport.getParent());
				Port connToPort = GlobalVar.SystemData.getPort(port.getConnInfo().getConnectedToName());
				Pim pim = GlobalVar.SystemData.getPim(port);
				setIcon(subport.getIcon(false, port, connToPort, pim));
				}
			}
		else if (obj.getObjectType() == BaseObject.OBJ_TYPE_EGRESS)
			setIcon(((Egress)obj).getIcon());
		else if (obj.getObjectType() == BaseObject.OBJ_TYPE_EGRESS_MEMBER)
			
			{
			if (((EgressMember) obj).getMemberObject() instanceof Port)
				{
				Port port = (Port) ((EgressMember) obj).getMemberObject();
				Pim pim = GlobalVar.SystemData.getPim(port);
				// Egress members render port and subport members the same way as ingress members.
				setIcon(((Port) ((EgressMember) obj).getMemberObject()).getIcon(false, pim));
				}
			else if (((EgressMember) obj).getMemberObject() instanceof Subport)
				{
				Subport subport = (Subport) ((EgressMember) obj).getMemberObject();
				Port port = GlobalVar.SystemData.getPort(subport.getParent());
				Port connToPort = GlobalVar.SystemData.getPort(port.getConnInfo().getConnectedToName());
				Pim pim = GlobalVar.SystemData.getPim(port);
				setIcon(subport.getIcon(false, port, connToPort, pim));
				}
			}	
		else if (obj.getObjectType() == BaseObject.OBJ_TYPE_SUBPORT)
			{
			// A subport shown directly as a child of a port member gets the same composite icon as
			// a subport member.
			Subport subport = (Subport) obj;
			Port port = GlobalVar.SystemData.getPort(subport.getParent());
			Port connToPort = GlobalVar.SystemData.getPort(port.getConnInfo().getConnectedToName());
			Pim pim = GlobalVar.SystemData.getPim(port);
			setIcon(subport.getIcon(false, port, connToPort, pim));
			}
		else if (obj.getObjectType() == BaseObject.OBJ_TYPE_EGRESS_ROOT)
			{
			// The scan stops at the first egress that is not local, has an LBF-alarmed member, is
			// load balanced and is fully connected. That egress causes the decorated group icon to
			// be set and returned. If no egress qualifies, the folder keeps the default icon from
			// the super call.
			ArrayList<Egress> egresses = GlobalVar.SystemData.getAllEgresses();
			for (int i = 0; i < egresses.size(); i++)
				if (egresses.get(i).getType() !=GenConstants.I_OBJECT_SCOPE_LOCAL)
				if (egresses.get(i).HasLBFAlarmedMember())
					if (egresses.get(i).isLoadbalanced())
						if (egresses.get(i).isfullyConnected())
						{
						setIcon(obj.mergeIcons(
								GlobalImages.group_icon16,
								GlobalImages.decor_lbf_triangle, 
								GlobalImages.group_icon16.getIconWidth(),
								GlobalImages.group_icon16.getIconHeight(),
								0,
								0,
								0,
								0,
								20));
						return this;
						}
			}
	
	return this;
	}
}
