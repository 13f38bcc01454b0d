/*
 * Lets selected rules be dragged as a copy and dropped onto the named or template rule folder,
 * where each one is re-created on the server under a name the user types. canImport decodes the
 * drop and stores the dragged rules and the target folder in fields. importData calls canImport
 * first and then reads those fields, so the two share state and depend on that order.
 */
package main.gui;

import ipath.cmds.RuleAddRuleCmd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.Rule;

/**
 * Implement app dragging of rules onto the rule folders.
 */
public class RuleTreeTransferHandler extends TransferHandler
{
    /**
     * The transfer data is cast to ArrayList<BaseObject> without a runtime check on its element
     * type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean canImport(TransferHandler.TransferSupport support)
    {
        if (!support.isDataFlavorSupported(new Rule().getDataFlavor()))
        {
            return false;
        }
        // Check Drop location: allowed only on the named or template rule folder.
        JTree.DropLocation dropLocation = (JTree.DropLocation)support.getDropLocation();
        final TreePath path = dropLocation.getPath();
		Transferable transferable = support.getTransferable();
		try
		{
			// toArray(new Rule[0]) gives an array whose runtime type is Rule[], which the cast in
			// importData relies on; a non-Rule element would raise ArrayStoreException, caught
			// below as a refusal.
			transferData = ((ArrayList<BaseObject>)transferable.getTransferData(new Rule().getDataFlavor())).toArray(new Rule[0]);
			
			// Get the target object
            BaseTreeNode node = (BaseTreeNode)path.getLastPathComponent();
			// A node holding a String, such as the loading placeholder, fails this cast and the
			// drop is refused by the general catch.
			targetObject = (BaseObject)node.getUserObject();

		} catch (IOException e)
		{
			return false;
		}
		catch (UnsupportedFlavorException e)
		{
			return false;
		}
		catch (Exception e)
		{
			return false;
		}
        
        int targetType = targetObject.getObjectType();
        // Only the first dragged object's type decides whether the drop is accepted.
        int transferType = transferData[0].getObjectType();
        if ( ((targetType == BaseObject.OBJ_TYPE_RULES_NAMED_ROOT) || (targetType == BaseObject.OBJ_TYPE_RULES_TEMPLATE_ROOT)) && (transferType == BaseObject.OBJ_TYPE_RULE))
        	return true;

		return false;
    }

    @Override
    public boolean importData(TransferHandler.TransferSupport support)
    {
        if (canImport(support))
        {
			// Also only allow drops of rules from the same server.
			for( BaseObject obj : transferData )
			{
				// A single rule from another server aborts the whole drop before any rule is
				// created.
				if ( !obj.getServerIP().equals(GlobalVar.ServerIpAddress) )
				{
					JOptionPane.showMessageDialog(GlobalVar.appMain, "Cannot drop a rule from a different server!", "ERROR", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
        	// Type 0 puts the copies in the named folder; the template folder gets type 2.
        	int type=0;
        	if ( targetObject.getObjectType() == BaseObject.OBJ_TYPE_RULES_TEMPLATE_ROOT )
        		type = 2;
        	
        	Rule[] rule = (Rule[])transferData;
            for ( int i=0 ; i < rule.length ; i++)
    		{
    			String name = GetStringDlg.getString("New Rule", "Please enter a Rule name:", rule[i].getObjectName(), 50);
    			// An empty name skips only that rule; the remaining dragged rules are still
    			// offered.
    			if ( !name.isEmpty() )
    			{
    				Rule r = new Rule(rule[i]);
    				r.setObjectName(name);
    				r.setType(type);
    				RuleAddRuleCmd cmd = new RuleAddRuleCmd(false);
    				
    				cmd.Execute(GlobalVar.serverHandle, r, false);
    			}
    		}

            // True is returned even when every name was left empty and nothing was added.
            return true;
        }
        return false;
    }

    @Override
    protected Transferable createTransferable(JComponent c)
    // Used to get data from Source components
    {
    	Transferable t = null;
    	// The kind of drag is decided by the lead selection's object; every selected path is then
    	// cast to Rule, so a mixed selection or an empty one throws and yields no transferable.
    	if (c instanceof JTree) {
			try {
				TreePath treePath = ((JTree)c).getSelectionPath();
				BaseTreeNode node = (BaseTreeNode)treePath.getLastPathComponent();
				BaseObject obj = (BaseObject)node.getUserObject();
				TreePath[] treePaths = ((JTree)c).getSelectionPaths();

				switch ( obj.getObjectType() ) {
				case BaseObject.OBJ_TYPE_RULE:
					ArrayList<BaseObject> rules = new ArrayList<BaseObject>();
					for(int i = 0; i < treePaths.length; ++i){
						rules.add((Rule)((BaseTreeNode)treePaths[i].getLastPathComponent()).getUserObject());
					}
					t = new BaseObjectTransferable(rules);
					break;
				default:
					t = null;
				}
			} catch (Exception ex) {t = null;}
		}

        return t;
    }

    @Override
    public int getSourceActions(JComponent c)
    {
        // Only COPY is offered, so dragging never removes rules from the source tree.
        return TransferHandler.COPY;
    }

    private boolean hasDataFlavor(DataFlavor[] flavors, DataFlavor flavor)
	{
		for (int i = 0; i < flavors.length; ++i) {
			if (flavor.equals(flavors[i])) {
				return true;
			}
		}
		return false;
	}
    
    private static final String szInvalidDropLocation = "Cannot drop a rule from a different server!";
    /**
     * Starts empty and is only filled by canImport.
     */
    private BaseObject[] transferData = new BaseObject[0];
    private BaseObject targetObject = null;
}
