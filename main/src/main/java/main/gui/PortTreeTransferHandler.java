/*
 * Makes a JTree a drag source only: it never accepts drops, and when a drag starts it packs the
 * user objects of every selected node into a BaseObjectTransferable, offered as a copy. Whether a
 * drag may start depends only on the object type of the lead selection's node, and any failure
 * while reading the selection yields no transferable, so no drag begins.
 */
package main.gui;

import java.awt.datatransfer.Transferable;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import project.api.data.BaseObject;

public class PortTreeTransferHandler extends TransferHandler {

	/**
	 * Every drop is refused, whatever its data, so the tree is never a drop target.
	 */
	@Override
    public boolean canImport(TransferHandler.TransferSupport support) {
		
		return false;
	}
	
	@Override
    public boolean importData(JComponent c, Transferable t) {
		
		return false;
	}

	@Override
    protected Transferable createTransferable(JComponent c) {
		if (c instanceof JTree) {
			try {
				TreePath treePath = ((JTree)c).getSelectionPath();
				// Only this lead node's type is checked below; the other selected nodes are added
				// to the transfer whatever their type.
				BaseTreeNode node = (BaseTreeNode) treePath.getLastPathComponent();
				BaseObject obj = (BaseObject) node.getUserObject();
				TreePath treePaths[] = ((JTree)c).getSelectionPaths();
				BaseObjectTransferable transferable;
                // only these object types can be dragged
                switch (obj.getObjectType()) {
                case BaseObject.OBJ_TYPE_SWITCH:
                case BaseObject.OBJ_TYPE_PORT:
                case BaseObject.OBJ_TYPE_SUBPORT:
                case BaseObject.OBJ_TYPE_RULE:
                case BaseObject.OBJ_TYPE_XSLTRUNK:
                case BaseObject.OBJ_TYPE_DEVICE_MEMBER:
                    ArrayList<BaseObject> baseObjs = new ArrayList<BaseObject>();
                    for (int i = 0; i < treePaths.length; i++) {
                        baseObjs.add((BaseObject) (((BaseTreeNode)treePaths[i].getLastPathComponent()).getUserObject()));
                    }
                    transferable = new BaseObjectTransferable(baseObjs);
					break;
				
				default:
					return null;
				}
				
				return transferable;
			} catch (Exception ex) {
				return null;
			}
		}
		return null;
	}
	
	@Override
    public int getSourceActions(JComponent c) {
		return COPY;
	}
	
}
