/*
 * Moves applications and folders within the applications tree by drag and drop. createTransferable
 * packs the selected nodes, canImport accepts a drop only onto a folder, and importData moves each
 * dragged node in two places: in the tree on screen and in a second copy built by
 * loadModel(false). That second copy is then written back with saveModel. transferData and
 * targetObject are set on each import and are read only during that import.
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

import project.api.data.Application;

/*
 * Drag and drop handler.
 */
public class ApplicationsTreeTransferHandler extends TransferHandler
{	
	/**
	 * Flavor for a local reference to tree nodes; it stays null if constructing it throws.
	 */
	DataFlavor AppFlavor;
	private ApplicationsTreeNode [] transferData;
	private ApplicationsTreeNode targetObject;
	
	public ApplicationsTreeTransferHandler ()
	{
		try
		{
			AppFlavor = new DataFlavor( ApplicationsTreeNode.class, "application/x-java-jvm-local-objectref;class=main.gui.ApplicationsTreeNode");
		}
		catch (Exception e)
		{
			System.out.println( "ApplicationsTreeTransferHandler: unable to create data flavor");
		}
	}
	
    @Override public boolean canImport (TransferHandler.TransferSupport support) 
    {
    	boolean can = false;
    	// Only drops that carry this flavor are considered, and the node under the drop point must
    	// be a folder.
    	if (support.isDataFlavorSupported( AppFlavor))
    	{
    		ApplicationsTreeNode target = (ApplicationsTreeNode) ((JTree.DropLocation) support.getDropLocation()).getPath().getLastPathComponent();
    		if (target == null || ((Application) target.getUserObject()).isFolder())
    		{
                can = true;
    		}
    	}
    	return can;
    }
	
    @Override public boolean importData (TransferHandler.TransferSupport support) 
    {
        if (!canImport(support))
        {
            return false;
        }
        JTree.DropLocation dropLocation = (JTree.DropLocation) support.getDropLocation();
        TreePath path = dropLocation.getPath();
        int index = dropLocation.getChildIndex();
        // A child index of -1 means the drop landed on the node itself rather than between its
        // children, so the moved nodes go in as its first children.
        if (index == -1)
        {
            index = 0;
        }
        Transferable transferable = support.getTransferable();
        try
        {
        	// The dragged nodes and the drop target are read together; any failure here rejects
        	// the whole drop before either tree is changed.
        	transferData = (ApplicationsTreeNode [])transferable.getTransferData( DataFlavor.stringFlavor);
        	targetObject = (ApplicationsTreeNode) path.getLastPathComponent();
        }
        catch (IOException ioe)
        {
            return false;
        }
        catch (UnsupportedFlavorException ufe)
        {
            return false;
        }
        catch (Exception e)
        {
        	return false;
        }
        ApplicationsTree tree = (ApplicationsTree) support.getComponent();
        ApplicationsTree fullTree = new ApplicationsTree();
        fullTree.loadModel( false);
        for (int i=0; i<transferData.length; i++)
        {
        	// The dragged node is looked up again by application name in the tree on screen, so
        	// names are expected to be unique there.
        	ApplicationsTreeNode node = tree.find( ((Application)transferData[i].getUserObject()).getName());
        	// A folder cannot be moved into itself or into one of its own subfolders.
        	boolean inside = false;
        	for (TreeNode p = targetObject; p != null; p = p.getParent())
        	{
        		if (p == node) inside = true;
        	}
        	if (inside) continue;
        	// When the node already sits under the target before the insert point, removing it
        	// shifts later siblings down by one. For example, a node at index 1 dropped at index 4
        	// of the same folder is reinserted at index 3.
        	if (node.getParent() == targetObject && targetObject.getIndex( node) < index)
        	{
        		index--;
        	}
        	// Each new holder node receives a full copy of the subtree as its first child: one
        	// copy for the tree on screen and one for fullTree, so no node is shared by both
        	// models.
        	ApplicationsTreeNode newNode = new ApplicationsTreeNode();
        	ApplicationsTreeNode nn = new ApplicationsTreeNode();
        	copyNode( node, newNode);
        	copyNode( node, nn);
        	// The node is located in fullTree by its path of names, so it must be findable there
        	// under that path.
        	ApplicationsTreeNode n = ApplicationsTree.findPath( fullTree, node.getPath());
        	((DefaultTreeModel) fullTree.getModel()).removeNodeFromParent( n);
        	((DefaultTreeModel) tree.getModel()).removeNodeFromParent( node);
        	// The target folder is looked up in fullTree only after the removal, so the insert
        	// uses that tree's current structure.
        	ApplicationsTreeNode pn = ApplicationsTree.findPath( fullTree, targetObject.getPath());
        	((DefaultTreeModel) fullTree.getModel()).insertNodeInto( (ApplicationsTreeNode) nn.getChildAt( 0), pn, index);
        	((DefaultTreeModel) tree.getModel()).insertNodeInto( (ApplicationsTreeNode) newNode.getChildAt( 0),  targetObject, index);
        }
        ((DefaultTreeModel) fullTree.getModel()).nodeStructureChanged((TreeNode)fullTree.getModel().getRoot());
        ((DefaultTreeModel) tree.getModel()).nodeStructureChanged( (TreeNode) tree.getModel().getRoot());
        // The first dragged node is looked up again by name, because the nodes in the tree are now
        // the fresh copies.
        ApplicationsTreeNode node = tree.find( ((Application)transferData[0].getUserObject()).getName());
        TreePath path1 = new TreePath( node.getPath());
        tree.setSelectionPath( path1);
        // getRowCount grows as rows are expanded, so this loop also reaches newly shown children
        // and ends with the whole tree expanded.
        for (int i = 0; i < tree.getRowCount(); i++)
        {
        	tree.expandRow( i);
        }
		// Only fullTree is saved. The tree on screen was changed in step with it, so both show the
		// same structure.
		fullTree.saveModel( null, 0, "", "");
        return true;
    }
    
    /**
     * Recursively adds to dn a copy of sn that holds the same user object, then copies each of
     * sn's children under that copy in the same order.
     */
    private void copyNode (ApplicationsTreeNode sn, ApplicationsTreeNode dn)
    {
    	ApplicationsTreeNode scn = new ApplicationsTreeNode();
    	scn.copy( sn);
    	dn.add( scn);
    	for (int i=0; i<sn.getChildCount(); i++)
    	{
    		copyNode( (ApplicationsTreeNode) sn.getChildAt( i), scn);
    	}
    }
    
    @Override protected Transferable createTransferable (JComponent c) 
    {
        Transferable t = null;
        if (c instanceof JTree) 
        {
            try
            {
                // With nothing selected, getSelectionPaths returns null. The resulting exception
                // is caught and null is returned, so no drag starts.
                TreePath [] treePaths = ((JTree) c).getSelectionPaths();
                ApplicationsTreeNode [] nodes = new ApplicationsTreeNode [treePaths.length];
                for (int i=0; i<treePaths.length; i++)
                {
                	nodes[i] = (ApplicationsTreeNode) treePaths[i].getLastPathComponent();
                }
                t = new ApplicationsTransferable( nodes);
            }
            catch (Exception e)
            {
            }
        }
        return t;
    }
    
    @Override public int getSourceActions (JComponent c) 
    {
        // Only moves are offered; copying by drag is not supported.
        return MOVE;
    }
}
