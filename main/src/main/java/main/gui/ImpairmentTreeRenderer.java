/*
 * Draws tree cells in bold and gives impairment nodes their own icon from the Impairment object.
 */
package main.gui;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import main.global.GlobalFont;

import project.api.data.BaseObject;
import project.api.data.Impairment;

public class ImpairmentTreeRenderer extends DefaultTreeCellRenderer {

	public ImpairmentTreeRenderer() {
		this.setFont(GlobalFont.plain);
	}

	public Component getTreeCellRendererComponent(JTree jt, Object value,
			boolean isSelected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {

		super.getTreeCellRendererComponent(jt, value, isSelected, expanded,
				leaf, row, hasFocus);
		// The bold font is set after the superclass call, so every cell, the placeholder included,
		// renders bold rather than in the constructor's plain font.
		this.setFont(GlobalFont.bold);

		BaseTreeNode node = (BaseTreeNode) value;
		Object Obj = node.getUserObject();
		BaseObject obj = null;

		// String user objects are skipped; among other objects only the impairment type replaces
		// the default icon chosen by the superclass.
		if (!Obj.getClass().equals(String.class))
			obj = (BaseObject) Obj;
		if (obj != null && obj.getObjectType() == BaseObject.OBJ_TYPE_IMPAIRMENT) {
			this.setIcon(((Impairment) obj).getIcon());
		}

		return this;
	}
}
