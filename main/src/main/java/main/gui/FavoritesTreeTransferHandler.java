/*
 * Moves favorites within a tree by drag and drop, allowing only move actions. createTransferable
 * packs the selected nodes; importData then finds each dragged node again in the target tree by
 * name and type, deep-copies its subtree, removes the original and inserts the copy at the drop
 * index. The fields transferData and targetObject hold the current drop's nodes and target and are
 * written only by importData. After the moves the whole tree is refreshed, the first moved node is
 * selected and all rows are expanded.
 */
package main.gui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Transfer handler. Used for dragging and dropping
 */
public class FavoritesTreeTransferHandler extends TransferHandler {

    public FavoritesTreeTransferHandler() {

        try {
            // The flavor refers to FavoritesTreeNode objects inside this JVM; if it cannot be
            // built, the field stays null.
            FavoriteFlavor  =   new DataFlavor(FavoritesTreeNode.class, "application/x-java-jvm-local-objectref;class=main.gui.FavoritesTreeNode");
        }
        catch (Exception e) {
            System.out.println("FavoritesTreeTransferHandler: unable to create data flavor");
        }
    }

    /**
     * Check if is possible to import given data flavor
     */
    @Override
    public boolean canImport(TransferSupport support) {

        boolean can = false;

        if (support.isDataFlavorSupported(FavoriteFlavor)) {

            // The drop target is the last node of the drop path, and only folders accept drops.
            FavoritesTreeNode target = (FavoritesTreeNode) ((JTree.DropLocation) support.getDropLocation()).getPath().getLastPathComponent();

            if(target == null || target.isFolder()) {
                can = true;
            }
        }

        return can;
    }

    /**
     * Import data
     */
    @Override
    public boolean importData(TransferSupport support) {
        if (!canImport(support)) {
            return false;
        }

        // Get drop location info.
        JTree.DropLocation dropLocation = (JTree.DropLocation)support.getDropLocation();
        TreePath path = dropLocation.getPath();
        int index = dropLocation.getChildIndex();
        // -1 means the drop landed on the node itself rather than between its children, so the
        // item becomes its first child.
        if(index == -1) {
            index = 0;
        }

        // Get the data that is being dropped.
        Transferable transferable = support.getTransferable();

        try {
            /*
             * Get nodes transfer data
             */
            transferData = (FavoritesTreeNode[])transferable.getTransferData(DataFlavor.stringFlavor);

            targetObject = (FavoritesTreeNode) path.getLastPathComponent();

        } catch (IOException e) {
            return false;
        } catch (UnsupportedFlavorException e) {
            return false;
        } catch (Exception e) {
            return false;
        }

        FavoritesTree tree = (FavoritesTree)support.getComponent();

        /*
         * Create new nodes
         */
        for(int i = 0; i < transferData.length; i++) {
            // The node is looked up again in this tree, so the first breadth-first node with the
            // same name and type is the one moved.
            FavoritesTreeNode node = tree.find(transferData[i].getName(), transferData[i].getType());

            // A folder cannot be moved into itself or into one of its own subfolders.
            boolean inside = false;
            // Walking from the target up to the root finds the dragged node if it is the target
            // itself or one of its ancestors; such a node is skipped.
            for(TreeNode p = targetObject; p != null; p = p.getParent()) {
                if(p == node) inside = true;
            }
            if(inside) continue;

            /*
             * Moving inside the same parent shifts the target index
             */
            if(node.getParent() == targetObject) {
                // Example: a node at index 1 dropped at index 3 of the same parent; after its
                // removal the later children shift down, so it is inserted at 2.
                if(targetObject.getIndex(node) < index)
                    index--;
            }

            FavoritesTreeNode newNode = new FavoritesTreeNode();

            // copyNode adds the copy of the node's subtree as the only child of newNode, so child
            // 0 is the root of that copy; inserting it moves it from newNode into the target.
            copyNode(node, newNode);

            ((DefaultTreeModel)tree.getModel()).removeNodeFromParent(node);

            ((DefaultTreeModel)tree.getModel()).insertNodeInto((FavoritesTreeNode)newNode.getChildAt(0), targetObject, index);
        }

        ((DefaultTreeModel)tree.getModel()).nodeStructureChanged((TreeNode) tree.getModel().getRoot());

        // The moved nodes are new copies, so the first one is found again by name and type before
        // it is selected.
        FavoritesTreeNode node = tree.find(transferData[0].getName(), transferData[0].getType());
        TreePath path1 = new TreePath(node.getPath());
        tree.setSelectionPath(path1);

        // getRowCount is read on each pass, so rows revealed by expanding a row are expanded as
        // well.
        for(int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }

        return true;
    }

    /**
     * Copy given node into another while copying all its subchidren
     */
    private void copyNode(FavoritesTreeNode sn, FavoritesTreeNode dn) {
        // copy carries only name, type and folder flag; the recursion then copies each child in
        // order beneath the new node.
        FavoritesTreeNode scn = new FavoritesTreeNode();
        scn.copy(sn);
        dn.add(scn);
        for(int i = 0; i < sn.getChildCount(); i++) {
            copyNode((FavoritesTreeNode)sn.getChildAt(i), scn);
        }
    }

    /**
     * Create transferable data
     */
    @Override
    protected Transferable createTransferable(JComponent c) {

        Transferable t = null;

        if(c instanceof JTree) {
            try {
                // With no selection the exception is swallowed and null is returned, so no drag
                // starts.
                TreePath[] treePaths = ((JTree)c).getSelectionPaths();
                FavoritesTreeNode [] nodes = new FavoritesTreeNode[treePaths.length];

                for(int i = 0; i < treePaths.length; i++) {
                    nodes[i] = (FavoritesTreeNode)treePaths[i].getLastPathComponent();
                }

                t = new FavoritesTransferable(nodes);

            } catch (Exception ex) {

            }
        }

        return t;
    }
    /**
     * This handler accepts only move mode
     */
    @Override
    public int getSourceActions(JComponent c) {
        // Only MOVE is offered, so a drop never copies favorites.
        return MOVE;
     }
    /**
     * Data Flavor
     */
    DataFlavor FavoriteFlavor;
    /**
     * Transfer data object
     */
    private FavoritesTreeNode [] transferData;
    /**
     * Target TreeNode object
     */
    private FavoritesTreeNode targetObject;
}
