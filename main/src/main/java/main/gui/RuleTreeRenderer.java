/*
 * Draws each rule-tree row in bold and, for nodes holding a Rule or DpiProtocol, replaces the
 * default icon with the one that object supplies; nodes holding a String keep the default icon.
 */
package main.gui;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import main.global.GlobalFont;
import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.DpiProtocol;
import project.api.data.Rule;

public class RuleTreeRenderer extends DefaultTreeCellRenderer
{
	public RuleTreeRenderer()
	{
		// The plain font set here is replaced by bold on every render call below, so bold is what
		// rows actually show.
		this.setFont(GlobalFont.plain);
	}

	@Override
	public Component getTreeCellRendererComponent(JTree jt, Object value, boolean isSelected, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		super.getTreeCellRendererComponent(jt, value, isSelected, expanded, leaf, row, hasFocus);
		this.setFont(GlobalFont.bold);

		// String nodes (e.g. the "Loading ..." placeholder) carry no data object
		BaseTreeNode node = (BaseTreeNode)value;
		Object Obj = node.getUserObject();
		BaseObject obj = null;
		if ( !Obj.getClass().equals(String.class) )
			obj = (BaseObject)Obj;

		// Tweak default icon, etc, with our options.
		if ( obj != null )
		{
			// A rule's icon depends on whether the current user's security level is exactly
			// "Administrator".
			if ( obj.getObjectType() == BaseObject.OBJ_TYPE_RULE )
				this.setIcon(((Rule)obj).getIcon(GlobalVar.currentUser.getSecurityLevel().equals("Administrator")));
			
			else if ( obj.getObjectType() == BaseObject.OBJ_TYPE_DPI_PROTOCOL )
				this.setIcon(((DpiProtocol)obj).getIcon());
		}

		return this;
	}
}
