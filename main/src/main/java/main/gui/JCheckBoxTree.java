/*
 * Collects the checked paths of a CheckBoxTree together with every path beneath each one, walking
 * the tree model recursively. The result is depth-first: each checked path comes first, followed
 * by all of its descendants.
 */
package main.gui;

import com.jidesoft.swing.CheckBoxTree;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreePath;

public class JCheckBoxTree extends CheckBoxTree
{
    
    public ArrayList<TreePath> getSelectedPaths()
    {
        ArrayList<TreePath> paths = new ArrayList<TreePath>();
        
        // A null array from the selection model means nothing is checked, and the method returns
        // an empty list.
        TreePath[] treePaths = getCheckBoxTreeSelectionModel().getSelectionPaths();
        if (treePaths != null)
        {
            for (TreePath path : treePaths)
            {
                paths.add(path);
                
                // If both a checked path and one of its descendants are selected, that
                // descendant's paths appear more than once, because duplicates are kept.
                for (TreePath childPath : getKidPaths(path))
                {
                    paths.add(childPath);
                }
            }
        }
        return paths;
    }  
    
    /**
     * Pre-order walk: each child path is added before its own descendants. A leaf yields an empty
     * list.
     */
    private List<TreePath> getKidPaths(TreePath pp) 
    {
        Object pn = pp.getLastPathComponent();
        List<TreePath> childList = new ArrayList<TreePath>();
        int x = getModel().getChildCount(pn);
        for (int i=0; i < x; i++) 
        {
            Object child = getModel().getChild(pn, i);
            
            TreePath childPath = pp.pathByAddingChild(child);
            childList.add(childPath);
            childList.addAll(getKidPaths(childPath));
        }
        return childList;
    }
}
