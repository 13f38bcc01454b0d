/*
 * Draws each filter tree row in bold, using the filter's own icon for filter nodes and, for
 * members that wrap a Rule, the rule's icon chosen by whether the current user's security level
 * equals "Administrator". Folder rows and the placeholder keep the default icon set by the
 * superclass.
 */
package main.gui;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import main.global.GlobalFont;
import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.Filter;
import project.api.data.FilterMember;
import project.api.data.Rule;

@SuppressWarnings("serial")
public class FilterTreeRenderer extends DefaultTreeCellRenderer
{
    public FilterTreeRenderer()
    {
	setFont(GlobalFont.plain);
    }

    @Override
    public Component getTreeCellRendererComponent(JTree jt, Object value,
	    boolean isSelected, boolean expanded, boolean leaf, int row,
	    boolean hasFocus)
    {
	// The superclass call sets the text, colors and default icon first; this method then overrides
	// only the font and icon.
	super.getTreeCellRendererComponent(jt, value, isSelected, expanded,
		leaf, row, hasFocus);

	// Replaces the plain font set in the constructor on every row.
	setFont(GlobalFont.bold);
	BaseTreeNode node = (BaseTreeNode) value;
	Object Obj = node.getUserObject();

	BaseObject obj = null;
	// String user objects, such as the "Loading ..." placeholder, leave obj null and keep the
	// default icon.
	if ((Obj.getClass().equals(String.class)) == false)
	    obj = (BaseObject) Obj;

	if (obj != null) {
	    if (obj.getObjectType() == BaseObject.OBJ_TYPE_FILTER) {
		setIcon(((Filter)obj).getIcon());
	    }
	    else if (obj.getObjectType() == BaseObject.OBJ_TYPE_FILTER_MEMBER)
	    {
		if ( ((FilterMember)obj).getMemberObject() instanceof Rule )
		    setIcon(((Rule)((FilterMember) obj).getMemberObject()).getIcon(GlobalVar.currentUser.getSecurityLevel().equals( "Administrator" )));
	    }
	}

	return this;
    }
}
