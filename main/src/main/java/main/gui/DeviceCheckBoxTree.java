/*
 * Check-box tree for a DeviceResvDialog that shows a right-click menu when the click lands on a
 * Device node. The menu's set-filter and clear-filter actions act on the dialog's filter engine
 * and on the root's first child, not on the clicked node. The clear action also gets the filtered
 * flag given to the constructor. The no-argument constructor installs no listener and leaves
 * parent unset.
 */
package main.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import project.api.data.BaseObject;
import project.api.data.Device;

public class DeviceCheckBoxTree extends JCheckBoxTree {
    DeviceResvDialog parent;
    boolean          filtered;

    public DeviceCheckBoxTree() {
    }

    public
    DeviceCheckBoxTree(DeviceResvDialog resvDialog, boolean filter) {
        this.parent = resvDialog;
        this.filtered = filter;
        addMouseListener(createMouseListener(this));
    }


    private MouseListener createMouseListener(DeviceCheckBoxTree val) {
	// The final copy lets the anonymous adapter reach the package-private parent and filtered
	// fields.
	final DeviceCheckBoxTree tree = val;
	MouseListener mouseListener = new MouseAdapter() {
		private void showMenuIfPopupTrigger(MouseEvent e) {
		    if (e.isPopupTrigger()) {
			TreePath selPath = getPathForLocation(e.getX(), e.getY());
			// A click outside any row has no path, so no menu is shown.
			if (selPath == null) {
			    return;
			}
		        // Moves the selection to the clicked row before the menu opens.
		        tree.setSelectionPath(selPath);
                        BaseObject obj = (BaseObject)((DefaultMutableTreeNode)selPath.getLastPathComponent()).getUserObject();
                        if (obj instanceof Device) {
                            JPopupMenu menu = new JPopupMenu();
                            ArrayList<BaseObject> devices = new ArrayList<BaseObject>();
                            // Only the first device under the root is used
                            BaseTreeNode node = (BaseTreeNode)((DefaultTreeModel)tree.getModel()).getChild(
                                                ((DefaultTreeModel)tree.getModel()).getRoot(),0);
                            devices.add((BaseObject)(node.getUserObject()));
                            // Each action is given its own copy of the one-element device list.
                            menu.add(GuiActions.getSetDeviceFilterAction(tree.parent.getFilterEngine(),
                                                                        new ArrayList<BaseObject>(devices), 
                                                                        0, true));
                            menu.add(GuiActions.getClearDeviceFilterAction(tree.parent.getFilterEngine(), 
                                                                        new ArrayList<BaseObject>(devices),
                                                                        tree.filtered));
                            menu.show(e.getComponent(), e.getX(), e.getY());
                        }
		    }
		}
		// Both press and release are checked because Swing reports the popup trigger on press on
		// some platforms and on release on others.
		public void mousePressed(MouseEvent mouseEvent) {
		    showMenuIfPopupTrigger(mouseEvent);
		}

		public void mouseReleased(MouseEvent mouseEvent) {
		    showMenuIfPopupTrigger(mouseEvent);
		}
	    };
	    return mouseListener;
    }



}
