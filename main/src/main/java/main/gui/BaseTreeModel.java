package main.gui;

import java.util.Comparator;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/*******************************************************************************
 * PURPOSE: 	manage tree model for a base tree
 *******************************************************************************/
public class BaseTreeModel
extends DefaultTreeModel
{
private BaseTree tree = null;

public BaseTreeModel(TreeNode root, BaseTree dTree)
	{
	super(root);
	tree = dTree;
	}
/*******************************************************************
 * METHOD: 		expandNode(BaseTreeNode node)
 * 
 * PURPOSE:	 	this function expands a node.
 * 
 *******************************************************************/
public void expandNode(BaseTreeNode node)
{
	// Expanding and collapsing act on the BaseTree given to the constructor, so the model must be
	// built with one.
	TreePath tree_path = new TreePath(node.getPath());
	tree.expandPath(tree_path);
}


/*******************************************************************
 * METHOD: collapseNode(BaseTreeNode node)
 * 
 * PURPOSE: this function collapses a node.
 * 
 *******************************************************************/
public void collapseNode(BaseTreeNode node) 
{
	TreePath tree_path = new TreePath(node.getPath());
	tree.collapsePath(tree_path);        
}

/*******************************************************************
 * METHOD: removeAllChildren (BaseTreeNode parent)
 * 
 * PURPOSE: this function removes all children from a node.
 * 
 *******************************************************************/
public void removeAllChildren(BaseTreeNode parent) 
{
	// Children are removed from last to first so the indices of those still to be removed do not
	// shift. Each removal fires its own model event.
	for (int i = parent.getChildCount() - 1; i >= 0; i--) 
	{
		removeNodeFromParent((MutableTreeNode) parent.getChildAt(i));
	}
}

/*******************************************************************
 * METHOD: insertNodeIntoSorted (BaseTreeNode child, BaseTreeNode parent)
 * 
 * PURPOSE: this function inserts a node into a sorted tree.
 * 
 *******************************************************************/
public void insertNodeIntoSorted(BaseTreeNode child, BaseTreeNode parent)
{
	// This assumes the parent's children are already in order by compAlpha. Otherwise the binary
	// search picks an arbitrary spot.
	int index = findInsertPosition(child, parent);
	super.insertNodeInto(child, parent, index);
}

/*******************************************************************
 * METHOD: findInsertPosition(BaseTreeNode child, BaseTreeNode parent)
 * 
 * PURPOSE: this function finds where a node should be inserted in a tree.
 * 
 *******************************************************************/
private int findInsertPosition(BaseTreeNode child, BaseTreeNode parent)
{
	int count = parent.getChildCount();
	
	if (count == 0)
		return(0);
	
	if (count == 1)
		return(compAlpha.compare(child, parent.getChildAt(0)) <= 0 ? 0 : 1);
	
	return(findInsertPosition(child, parent, 0, count-1));
}

private int findInsertPosition(BaseTreeNode child, BaseTreeNode parent, int index1, int index2)
{
	// A tie places the new node before the existing one with the same text.
	if (index1 == index2)
		return(compAlpha.compare(child, parent.getChildAt(index1)) <= 0 ? index1 : index1+1);
	
	// Halves the range. For 0..4, next is 2: if the child sorts at or before child 2 the search
	// continues in 0..2, otherwise in 3..4.
	int next = (index1 + index2)/2;
	
	if (compAlpha.compare(child, parent.getChildAt(next)) <= 0)
		return(findInsertPosition(child, parent, index1, next));
	
	return(findInsertPosition(child, parent, next+1, index2));
}

private Comparator compAlpha = new Comparator()
{
	public int compare(Object o1, Object o2)
	{
		// Orders by the user objects' string forms using String.compareTo. This is case-sensitive,
		// so "B" sorts before "a".
		String s1 = ((BaseTreeNode)o1).getUserObject().toString();
		String s2 = ((BaseTreeNode)o2).getUserObject().toString();
		return(s1.compareTo(s2));
	}
};

}
