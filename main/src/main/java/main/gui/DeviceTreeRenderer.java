/*
 * Renders device tree cells in bold and picks each node's icon from its data: a closed-folder icon
 * for folder nodes, the device's own icon, or a member icon built from the port or subport the
 * member is mapped to.
 */
package main.gui;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import main.global.GlobalFont;
import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.Device;
import project.api.data.DeviceMember;

@SuppressWarnings("serial")
public class DeviceTreeRenderer extends DefaultTreeCellRenderer
{
	public DeviceTreeRenderer()
	{
		setFont(GlobalFont.plain);
	}
	
	@Override
	public Component getTreeCellRendererComponent(JTree jt, Object value, boolean isSelected, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		super.getTreeCellRendererComponent(jt, value, isSelected, expanded, leaf, row, hasFocus);
		setFont(GlobalFont.bold);
		
		// Nodes of any other class keep the label and default icon set by the superclass call.
		if(!(value instanceof DeviceTreeNode))
			return this;
		
		DeviceTreeNode node = (DeviceTreeNode) value;	
		if(node.isFolder())
		{
			setIcon(closedIcon);
			return this;
		}
		
		BaseObject obj = (BaseObject) node.getUserObject();
		
		// Object types other than device and device member keep the superclass icon.
		switch(obj.getObjectType())
		{
			case BaseObject.OBJ_TYPE_DEVICE: // device
				setIcon(((Device) obj).getIcon());
				break;
			case BaseObject.OBJ_TYPE_DEVICE_MEMBER: // device member
				// Stays null for an unmapped member, so getIcon receives no mapped object.
				BaseObject o = null;
				if(((DeviceMember)obj).isMapped())
				{
					if(((DeviceMember) obj).getMemberType() == BaseObject.OBJ_TYPE_PORT) // mapped to a port
						o = GlobalVar.SystemData.getPort(((DeviceMember) obj).getMemberId());
					else
						o = GlobalVar.SystemData.getSubport(((DeviceMember) obj).getMemberId());
				}
				setIcon(((DeviceMember)obj).getIcon(o, GlobalVar.SystemData));
				break;
		}
		return this;
	}
}
