package main.gui;

import ipath.cmds.RuleAddRuleCmd;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DropMode;
import javax.swing.JPopupMenu;
import javax.swing.JTree;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.DpiProtocol;
import project.api.data.Rule;
import project.api.data.RulesDpiRoot;
import project.api.data.RulesNamedRoot;
import project.api.data.RulesRoot;
import project.api.data.RulesTemplateRoot;

/**
 * Tree control to display the rules in an iPath setup.
 */
public class RuleTree extends BaseTree
{
	/**
	 * Standard constructor.
	 */
	public RuleTree()
	{
		// Support drag/drop of Rules onto the rule folders.
		setTransferHandler(new RuleTreeTransferHandler());
		setDragEnabled(true);
		setDropMode(DropMode.ON);

		// create root node and model
		BaseTreeModel ruleModel = new BaseTreeModel(new BaseTreeNode(new RulesRoot()), this);
		// Add relies on the child order that Build creates: index 0 named rules, 1 templates, 2
		// DPI protocols.
		setModel(ruleModel);
		// Set custom renderers
		RuleTreeRenderer r = new RuleTreeRenderer();
		setCellRenderer(r);
		setCellEditor(new BaseTreeCellEditor(this, r));
		// Tree Lazy Loading:
		// First node loaded is the Rules Root Node, add a dummy node to it to display the "expand" control
		BaseTreeNode ruleNode = (BaseTreeNode)ruleModel.getRoot();
		// The renderer accepts String user objects, so this placeholder draws without a data
		// object.
		ruleNode.add(new BaseTreeNode("Loading ..."));
	}


	/**
	 * Build the entire tree.
	 * 
	 * @return 'Parent' node for added to tree.
	 */
	public static BaseTreeNode Build()
	// Create the tree
	{
		RulesRoot ruleRoot = new RulesRoot();
		BaseTreeNode DefinedRulesNode = new BaseTreeNode(ruleRoot);
		BaseTreeNode rulesNamedRoot = new BaseTreeNode(new RulesNamedRoot());
		BaseTreeNode rulesTemplateRoot = new BaseTreeNode(new RulesTemplateRoot());
		BaseTreeNode rulesDpiRoot = new BaseTreeNode(new RulesDpiRoot());
		// The add order fixes the folder indices that the private Add reads with getChildAt(0),
		// (1) and (2).
		DefinedRulesNode.add(rulesNamedRoot);
		DefinedRulesNode.add(rulesTemplateRoot);
		DefinedRulesNode.add(rulesDpiRoot);

		// Add Rules to root/categories
		ArrayList<Rule> rules = GlobalVar.SystemData.getAllRules();
		for ( int i=0; i < rules.size(); ++i )
		{
			Rule rule = rules.get(i);
			if ( canShow(rule) )
			{
				// Ignore Preloaded Rules (.Type==1)
				if ( rule.getType() != 1 )
				{
					// Move all "Template" .Type=2 into special group
					if ( rule.getType()==2 )
						rulesTemplateRoot.insertSorted( new BaseTreeNode(rule) );
					else
						// All other rules are "normal" .Type=0
						rulesNamedRoot.insertSorted( new BaseTreeNode(rule) );
				}
			}
		}

		// Add DPIProtocols to tree
		ArrayList<DpiProtocol> protocols = GlobalVar.SystemData.getAllDpiProtocols();
		// DPI protocols are not filtered by canShow here. Every folder is kept sorted by
		// insertSorted.
		for ( int i=0; i < protocols.size(); ++i )
			rulesDpiRoot.insertSorted( new BaseTreeNode(protocols.get(i)) );

		return DefinedRulesNode;
	}

	// Called when new Rule/DPi is created
	public void Add(BaseObject o)
	{
		// Every tree change is bracketed by updatingTree(true) and updatingTree(false).
		updatingTree(true);
		BaseTreeModel ruleModel = (BaseTreeModel)getModel();
		if ( canShow(o) )
			Add(o, ruleModel);
		updatingTree(false);
	}

	// Add a Rule/DPI protocol node under its category folder
	private void Add(BaseObject o, BaseTreeModel ruleModel)
	{
		// Rules with type 1 are never added. Type 2 goes to child 1 and every other type to child
		// 0.
		BaseTreeNode rootNode = (BaseTreeNode)ruleModel.getRoot();
		if ( o instanceof Rule )
		{
			if ( canShow(o) )
			{
				if ( ((Rule)o).getType() != 1 )
				{
					if ( ((Rule)o).getType() == 2 )
					{
						// The child-count guards skip the insert while the root lacks that folder,
						// for example while only the placeholder is present.
						if ( rootNode.getChildCount() >= 2 )
							ruleModel.insertNodeIntoSorted( new BaseTreeNode((Rule)o), (BaseTreeNode)rootNode.getChildAt(1));
					}
					else
					{
						if ( rootNode.getChildCount() >= 1 )
							ruleModel.insertNodeIntoSorted( new BaseTreeNode((Rule)o), (BaseTreeNode)rootNode.getChildAt(0));
					}
				}
			}
		}
		else if ( o instanceof DpiProtocol )
		{
			// Add to DPI Root
			if ( rootNode.getChildCount() >= 3 )
				ruleModel.insertNodeIntoSorted( new BaseTreeNode((DpiProtocol)o), (BaseTreeNode)rootNode.getChildAt(2));
		}
	}

	// Called when Rule is changed.
	public void Revise(BaseObject o, boolean name_changed)
	{
		if ( o == null )
			return;

		updatingTree(true);
		// This reloads the stored object by id and type. If nothing is found, o is null, both
		// instanceof tests fail, and the tree is left as it is.
		o = GlobalVar.SystemData.getDataObject(o.getObjectId(), o.getObjectType());
		BaseTreeModel ruleModel = (BaseTreeModel)getModel();
		if ( (o instanceof Rule) || (o instanceof DpiProtocol) )
		{
			BaseTreeNode node = searchNode(null, o.getObjectId(), o.getObjectType());
			if ( node != null )
			{
				// An object that is no longer in the partition is removed instead of updated.
				// Remove closes updatingTree itself, so returning here is enough.
				if ( (o instanceof Rule) && !(((Rule)o).inPartition()) )
				{
					Remove(o);
					return;
				}
				if ( (o instanceof DpiProtocol) && !(((DpiProtocol)o).inPartition()) )
				{
					Remove(o);
					return;
				}
				// A rename must remove and reinsert the node to keep the folder sorted.
				// nodeChanged only repaints the node in place.
				if ( name_changed )
				{
					BaseTreeNode parentNode = (BaseTreeNode)node.getParent();
					ruleModel.removeNodeFromParent(node);
					ruleModel.insertNodeIntoSorted( new BaseTreeNode(o), parentNode);
				}
				else
					ruleModel.nodeChanged(node);
			}
			else
			{
				// Only type 0 rules missing from the tree are added here. Templates and DPI
				// protocols are not.
				if ( (o instanceof Rule) && (((Rule)o).getType() == 0) )
					Add(o,ruleModel);	// Not yet in the tree: add it
			}
		}
		updatingTree(false);
	}

	// Remove a Rule/DPI from the tree
	public void Remove(BaseObject o)
	{
		if ( o == null )
			return;

		updatingTree(true);
		BaseTreeModel ruleModel = (BaseTreeModel)getModel();
		if ( (o instanceof Rule) || (o instanceof DpiProtocol) )
		{
			BaseTreeNode node = searchNode(null, o.getObjectId(), o.getObjectType());
			if ( node != null )
			{
				BaseTreeNode parent = (BaseTreeNode)node.getParent();
				// removeNodeFromParent needs a parent, so a parentless node such as the root is
				// left alone.
				if ( parent != null )
					ruleModel.removeNodeFromParent(node);
			}
		}
		updatingTree(false);
	}

	// Open Space clicked on panel
	public void openSpaceClicked(MouseEvent e)
	{
		// No tree right clicks for this panel (RULES Tab)
	}
	
	// Tree node clicked
	public void nodeClicked(MouseEvent e, BaseTreeNode node)
	{
		JPopupMenu menu = null;
		// A placeholder String node fails the BaseObject cast. The empty catch turns that into no
		// popup.
		try
		{
			// Popup menu depends on node right click occurred on
			BaseObject obj = (BaseObject)node.getUserObject();
			// Object types not listed here get no menu.
			switch ( obj.getObjectType() )
			{
			  case BaseObject.OBJ_TYPE_RULES_NAMED_ROOT:
				menu = buildNamedRulesFolderMenu(this, node);
				break;

			  case BaseObject.OBJ_TYPE_RULES_TEMPLATE_ROOT:
				menu = buildTemplateRulesFolderMenu(this, node);
				break;

			  case BaseObject.OBJ_TYPE_DPI_PROTOCOL:
				menu = buildDpiProtocolMenu(this, node);
				break;

			  case BaseObject.OBJ_TYPE_DPI_ROOT:
				menu = buildDpiTemplateMenu(this, node);
				break;
			}

			if ( menu != null )
				menu.show(e.getComponent(), e.getX(), e.getY());

		} catch (Exception ex) {}
	}

	// Build the popup menu for the root of the Named rules.
	private JPopupMenu buildNamedRulesFolderMenu(JTree tree, BaseTreeNode node)
	{
		JPopupMenu menu = new JPopupMenu();
		
		// New Rule
		@SuppressWarnings("serial")
		Action NewRule = new AbstractAction("New Rule...")
		{
			public void actionPerformed( ActionEvent e )
			{
				Rule rule = new Rule();
				rule.setType(0);
				new RulePropDialog(rule);
			}
		};

		// New Rule(s) from String
		@SuppressWarnings("serial")
		Action NewRuleString = new AbstractAction("Input Rule(s) String...")
		{
			public void actionPerformed( ActionEvent e )
			{
				new RuleStringDlg(null, 0, 0);
			}
		};
		
		// Paste
		@SuppressWarnings("serial")
		Action Paste = new AbstractAction("Paste", GlobalImages.pasteIcon16)
		{
			public void actionPerformed( ActionEvent e )
			{
				// Each copied type-68 object asks for its own name. An empty name skips only that
				// object.
				ArrayList<BaseObject> rules = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_RULE);
				for( BaseObject rule : rules )
				{
					String name = GetStringDlg.getString("New Rule", "Please enter a Rule name:", rule.getObjectName(), 50);
					if ( !name.isEmpty() )
					{
						Rule r = new Rule((Rule)rule);
						r.setObjectName(name);
						// Pasted rules are forced to type 0 so they belong to the named folder,
						// whatever their source type was.
						r.setType(0);
						RuleAddRuleCmd cmd = new RuleAddRuleCmd(false);

						cmd.Execute(GlobalVar.serverHandle, r, false);
					}
				}
			}
		};
		
		// Without rule security bit 1 the menu gets no items.
		if ( GlobalVar.userSecurity.checkRuleSecurityBit(1) )
		{
			menu.add(NewRule);
			menu.add(NewRuleString);
			menu.addSeparator();
			menu.add(Paste);
		}

		// Paste stays visible but is disabled when the clipboard holds no type-68 objects.
		if ( !GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_RULE) )
			Paste.setEnabled(false);

		return menu;
	}

	// Build the popup menu for the root of the template rules.
	private JPopupMenu buildTemplateRulesFolderMenu(JTree tree, BaseTreeNode node)
	{
		JPopupMenu menu = new JPopupMenu();
		
		// New Rule
		@SuppressWarnings("serial")
		Action NewRule = new AbstractAction("New Rule...")
		{
			public void actionPerformed( ActionEvent e )
			{
				Rule rule = new Rule();
				// Type 2 places the new rule under the template folder.
				rule.setType(2);
				new RulePropDialog(rule);
			}
		};

		// New Rule(s) from String
		@SuppressWarnings("serial")
		Action NewRuleString = new AbstractAction("Input Rule(s) String...")
		{
			public void actionPerformed( ActionEvent e )
			{
				// This passes 2 where the named-folder menu passes 0, the same values each menu
				// gives to setType.
				new RuleStringDlg(null, 0, 2);
			}
		};

		// Paste
		@SuppressWarnings("serial")
		Action Paste = new AbstractAction("Paste", GlobalImages.pasteIcon16)
		{
			public void actionPerformed( ActionEvent e )
			{
				ArrayList<BaseObject> rules = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_RULE);
				for( BaseObject rule : rules )
				{
					String name = GetStringDlg.getString("New Rule", "Please enter a Rule name:", rule.getObjectName(), 50);
					if ( !name.isEmpty() )
					{
						Rule r = new Rule((Rule)rule);
						r.setObjectName(name);
						// Pasted rules are forced to type 2 so they belong to the template folder.
						r.setType(2);
						RuleAddRuleCmd cmd = new RuleAddRuleCmd(false);

						cmd.Execute(GlobalVar.serverHandle, r, false);
					}
				}
			}
		};

		if ( GlobalVar.userSecurity.checkRuleSecurityBit(1) )
		{
			menu.add(NewRule);
			menu.add(NewRuleString);
			menu.addSeparator();
			menu.add(Paste);
		}

		if ( !GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_RULE) )
			Paste.setEnabled(false);

		return menu;
	}

	// Build the popup menu for the root of the DPI Protocols.
	private JPopupMenu buildDpiTemplateMenu(JTree tree, BaseTreeNode node)
	{
		JPopupMenu menu = null;
		ArrayList<BaseObject> selected = getSelected();
		// With nothing selected this returns null and no popup is shown.
		if ( !selected.isEmpty() )
		{
			menu = new JPopupMenu();
			boolean isMultiselect = (selected.size() > 1);
			boolean canDelete   = GlobalVar.userSecurity.checkRuleSecurityBit(4);
			boolean canRevise = GlobalVar.userSecurity.checkRuleSecurityBit(2);

			// New DPI Protocol
			@SuppressWarnings("serial")
			Action NewDpi = new AbstractAction("New DPI Protocol...")
			{
				public void actionPerformed( ActionEvent e )
				{
					new DpiPropDialog();
				}
			};
			
			menu.add(NewDpi);
		}
		return menu;
	}
	
	// Build the Popup menu for DPI Protocol(s) within the DPI folder.
	private JPopupMenu buildDpiProtocolMenu(JTree tree, BaseTreeNode node)
	{
		JPopupMenu menu = null;
		ArrayList<BaseObject> selected = getSelected();
		if ( !selected.isEmpty() )
		{
			menu = new JPopupMenu();
			boolean isMultiselect = (selected.size() > 1);
			boolean canDelete   = GlobalVar.userSecurity.checkRuleSecurityBit(4);
			boolean canRevise = GlobalVar.userSecurity.checkRuleSecurityBit(2);

			// Delete is enabled only with rule security bit 4.
			menu.add( GuiActions.getDeleteAction(tree,selected, canDelete, "Delete") );

			boolean show_rename=true;
			// Rename is blocked when the first selected protocol is not editable.
			if ( selected.get(0) instanceof DpiProtocol )
				show_rename=((DpiProtocol)selected.get(0)).isEditable();

			// Rename also needs rule security bit 2 and a single selection.
			menu.add( GuiActions.getRenameAction(tree,(canRevise && !isMultiselect && show_rename)) );

			menu.addSeparator();

			// Properties always opens the first selected object.
			menu.add( GuiActions.getPropertiesAction(selected.get(0), (canRevise && !isMultiselect),true) );
		}
		return menu;
	}
}
