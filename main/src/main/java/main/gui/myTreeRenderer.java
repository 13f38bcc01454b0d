/*
 * Tree cell renderer that draws every node in bold and picks the icon from the node's object type.
 * Plain String user objects and values that are not BaseTreeNode keep the default icon. The filter
 * icon is built once in the constructor and is used only when the renderer was created with
 * filtering on.
 */
package main.gui;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import main.global.GlobalFont;
import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.DeviceConstants;
import project.api.data.BaseObject;
import project.api.data.DeviceMember;

class myTreeRenderer extends DefaultTreeCellRenderer {

	private final boolean filtered;
	private final ImageIcon filterIcon;

	public myTreeRenderer(boolean val) {
		super();
		setFont(GlobalFont.plain);
		filtered = val;
		// Both source images are drawn at the origin of a 30 by 14 transparent canvas, so the
		// second overlays the first.
		Image image = new BufferedImage(30, 14, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = (Graphics2D) image.getGraphics();
		g2.drawImage(DeviceConstants.filtereddDeviceIcon.getImage(), 0, 0, null);
		g2.drawImage(GlobalImages.group_icon16.getImage(), 0, 0, null);
		g2.dispose();
		filterIcon = new ImageIcon(image);
	}

	public Component getTreeCellRendererComponent(JTree jt, Object value, boolean isSelected, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {

		super.getTreeCellRendererComponent(jt, value, isSelected, expanded, leaf, row, hasFocus);
		setFont(GlobalFont.bold);

		if (!(value instanceof BaseTreeNode)) {
			return this;
		}

		BaseTreeNode node = (BaseTreeNode) value;

		Object Obj = node.getUserObject();
		BaseObject obj = null;
		if (!Obj.getClass().equals(String.class)) {
			obj = (BaseObject) Obj;
		}

		if (obj != null) {
			switch (obj.getObjectType()) {
			case 127:
				setIcon(DeviceConstants.deviceIcon16);
				break;
			case 128:
				// A mapped member's port or subport is looked up by member id; an unmapped member
				// passes null to getIcon.
				BaseObject o = null;
				if (((DeviceMember) obj).isMapped()) {
					if (((DeviceMember) obj).getMemberType() == BaseObject.OBJ_TYPE_PORT) {
						o = GlobalVar.SystemData.getPort(((DeviceMember) obj).getMemberId());
					} else {
						o = GlobalVar.SystemData.getSubport(((DeviceMember) obj).getMemberId());
					}
				}
				setIcon(((DeviceMember) obj).getIcon(o, GlobalVar.SystemData));
				break;
			// Without filtering, this case keeps the icon set by the superclass call.
			case 129:
				if (filtered) setIcon(filterIcon);
				break;
			}
		}

		return this;
	}
}
