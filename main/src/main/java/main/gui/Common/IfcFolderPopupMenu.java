/*
 * Builds a popup menu for an interface tree folder from the selection of the BaseTree it was
 * opened on; a source that is not a BaseTree leaves a fresh BaseTree in place.
 */
package main.gui.Common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.BaseTree;

/**
 *  The popup menu for an interface tree folder.
 */

public class IfcFolderPopupMenu extends JPopupMenu{
	
	BaseTree source = new BaseTree();
	
	public IfcFolderPopupMenu(Object s){
		if (s instanceof BaseTree)
			source = (BaseTree)s;
		
		buildIfcFolderMenu();
	}
	
	private void buildIfcFolderMenu(){
		
		TreePath[] paths = source.getSelectionPaths();
		
		// With no selected paths the menu is left without items.
		if (paths == null){
			return;
		}
		
		Action ExpandAll = new AbstractAction("Expand All",GlobalImages.addIcon16){
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		};
		
		Action CollapseAll = new AbstractAction("Collapse All", GlobalImages.removeIcon16){
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		};
		
		// Both items are added only under this license flag; otherwise the menu stays empty even
		// with a selection.
		if(GlobalVar.licenseKey.getSimplexEnabled())
		{
			add(ExpandAll);
			add(CollapseAll);
		}
	}
	
}
