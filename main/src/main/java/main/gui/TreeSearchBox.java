/*
 * Shows either a full tree or a filtered copy, switching between two cards ("1" and "2") of a
 * CardLayout panel. In mode 0 the filtered tree is first pointed at the full tree's live root and
 * then, if there is search text, rebuilt from a deep clone pruned to the matching nodes.
 * initialize must run first, because the other methods dereference panel, tree1 and tree2.
 */
package main.gui;

import java.awt.CardLayout;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JPanel;
import javax.swing.tree.TreeNode;

public class TreeSearchBox extends SearchBox
{
    public void initialize(JPanel panel, BaseTree baseTree, BaseTree filteredTree) {
        this.panel = panel;
        tree1 = baseTree;
        tree2 = filteredTree;
        tree1.setTreeSearchBox(this);
    }
    
    /**
     * Acts only in mode 0. With empty search text, tree2 just shares tree1's root and shows
     * everything; otherwise find is run again.
     */
    public void updateFilter() {
        if (this.getMode() == 0) {
            ((BaseTreeModel)tree2.getModel()).setRoot((TreeNode)tree1.getModel().getRoot());
            String searchText = getSearchFieldText();
            if (!searchText.isEmpty())
                find(searchText, false);
        }
    }
    
    @Override
    protected void ModeButtonPressed(int mode) {
        if (mode == 0) {
            ((BaseTreeModel)tree2.getModel()).setRoot((TreeNode)tree1.getModel().getRoot());
            // tree1's expansion state is copied before card "2" is shown, so the switch keeps the
            // user's open branches.
            tree2.restoreExpansionState(tree1.storeExpansionState());
            ((CardLayout) panel.getLayout()).show(panel, "2");
            String searchText = getSearchFieldText();
            if (!searchText.isEmpty())
                find(searchText, false);
        } else {
            ((CardLayout) panel.getLayout()).show(panel, "1");
        }
    }
    
    // Build filtered tree based on current text string
    @Override
    protected void filter(String searchText, int options)
    {
        // Pruning works on a clone, so removing nodes never touches tree1's model.
        BaseTreeNode filterRoot = deepClone((BaseTreeNode)tree1.getModel().getRoot());
        filter(filterRoot,searchText,options);
        ((BaseTreeModel)tree2.getModel()).setRoot(filterRoot);
        // getRowCount grows as rows expand: expanding row 0 adds its children as rows 1 to n,
        // which are then expanded in turn, so the whole result opens.
        for (int i=0; i < tree2.getRowCount(); i++)
            tree2.expandRow(i);
    }
    
    // filter cannot remove root node!
    private boolean filter(BaseTreeNode node, String searchText, int options)
    {
        boolean set_visable = false;
        // first try children
        for (int i = node.getChildCount(); i > 0 ; i--) {
            BaseTreeNode child_node = (BaseTreeNode)node.getChildAt(i-1);
            boolean tmp_hide = filter(child_node,searchText,options);
            set_visable = (set_visable)? true:tmp_hide;
        }
        // if all hidden, try string compare
        set_visable = (set_visable)? true:evaluateFilter(node.toString(),searchText);
        if (!set_visable) 
            node.removeFromParent();
        
        return set_visable;
    }
    
    private boolean evaluateFilter(String name_string, String cpr_string) {
        // Empty text keeps every node.
        if (cpr_string.isEmpty()) return true;
        // The text is a case-insensitive regular expression: "port.*1" matches "Port 11". Text
        // that is no pattern yet, as "lab[" while typing "lab[12]", matches nothing.
        try {
            Pattern pattern = Pattern.compile(cpr_string, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(name_string);
            return matcher.find();
        } catch (PatternSyntaxException e) {
            return false;
        }
    }
    
    // copy nodes recursively (BaseObjects aren't copied!) 
    BaseTreeNode deepClone(BaseTreeNode root) {  
        BaseTreeNode newRoot = (BaseTreeNode) root.clone();  
        Enumeration childEnum = root.children();  
        while (childEnum.hasMoreElements())  
            newRoot.add(deepClone((BaseTreeNode)childEnum.nextElement()));  
        return newRoot;  
    }  

    /**
     * Holds the two cards switched by ModeButtonPressed: "1" for the full tree, "2" for the
     * filtered one.
     */
    private JPanel panel = null;
    private BaseTree tree1 = null;
    private BaseTree tree2 = null;
}
