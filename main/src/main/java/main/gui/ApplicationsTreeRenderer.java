/*
 * Renders Application tree nodes by letting the default renderer lay out text and selection, then
 * replacing the icon for empty folders and for non-folder applications.
 */
package main.gui;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import project.api.data.Application;

public class ApplicationsTreeRenderer extends DefaultTreeCellRenderer
{
	@Override public Component getTreeCellRendererComponent (JTree jt, Object value, boolean isSelected, boolean expanded, boolean leaf, int row, boolean hasFocus) 
	{
		super.getTreeCellRendererComponent( jt, value, isSelected, expanded, leaf, row, hasFocus);
		if (value instanceof ApplicationsTreeNode)
		{
			ApplicationsTreeNode node = (ApplicationsTreeNode) value;
			Application app = (Application) node.getUserObject();
			// An empty folder is a leaf to the default renderer and would get the leaf icon, so it
			// is given the closed-folder icon; a folder with children keeps the default folder
			// icon.
			if (app.isFolder() && node.getChildCount() == 0)
			{
				setIcon( closedIcon);
			}
			else if (!app.isFolder())
			{
				setIcon( app.getIcon());
			}
		}
		return this;
	}	
}
