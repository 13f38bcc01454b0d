/*
 * Shows switches with their defined ports, plus devices, rules and (when GlobalVar.externalServer
 * is set) xSL trunks, as a sorted Swing tree fed from GlobalVar.SystemData. BuildAll and Build
 * assemble nodes directly before a model is attached, and BuildRest later swaps in the real
 * device, rule and trunk branches for their placeholders. Add, Revise and Remove keep the tree in
 * step with data changes through BaseTreeModel, so each structural change fires model events. Each
 * public mutator brackets its work in updatingTree(true/false). Ports are grouped under
 * interface-folder nodes that are created when needed and dropped when they become empty.
 */
package main.gui;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import main.global.GlobalImages;
import main.global.GlobalPort;
import main.global.GlobalVar;

import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.Chassis;
import project.api.data.DefinedDevice;
import project.api.data.Device;
import project.api.data.DeviceMember;
import project.api.data.IfcFolder;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Rule;
import project.api.data.RulesNamedRoot;
import project.api.data.RulesRoot;
import project.api.data.RulesTemplateRoot;
import project.api.data.Subport;
import project.api.data.Switch;
import project.api.data.TrunksRoot;
import project.api.data.XSLTrunk;

public class DomainPortTree extends BaseTree
{
	public DomainPortTree()
	{
		super();
	
		setTransferHandler(new PortTreeTransferHandler());
		setDragEnabled(true);
		
		// This root is only a placeholder; the real branches come from BuildAll and BuildRest.
		setModel(new BaseTreeModel(new BaseTreeNode("Partitionable Objects"), this));
		setRootVisible(false);
		PortTreeRenderer r = new PortTreeRenderer();
		setCellRenderer(r);
		// The editor is given the same renderer instance, so edited cells are drawn like rendered
		// ones.
		setCellEditor(new BaseTreeCellEditor(this, r));
	}
	
	/**
	 * Builds the root and its category nodes without a model, so plain add and insertSorted calls
	 * are used and no events fire. The device and rule branches (and the trunk branch when
	 * present) get only a "Loading ..." child, which BuildRest replaces.
	 */
	public static BaseTreeNode BuildAll()
	{
		BaseTreeNode mainNode = new BaseTreeNode("Partitionable Objects");
		// Added first, so "Defined Ports" is child 0 of the root; Add relies on that index when it
		// inserts switches.
		BaseTreeNode PortNode = new BaseTreeNode("Defined Ports");
		BaseTreeNode DevNode = new BaseTreeNode(new DefinedDevice());
		BaseTreeNode RuleNode   = new BaseTreeNode(new RulesRoot());

		mainNode.add(PortNode);
		mainNode.add(DevNode);
		mainNode.add(RuleNode);


		DevNode.add(new BaseTreeNode("Loading ..."));
		RuleNode.add(new BaseTreeNode("Loading ..."));

		if(GlobalVar.externalServer)
		{
			TrunksRoot trunkRoot = new TrunksRoot();
			BaseTreeNode xSLTrunkNode = new BaseTreeNode(trunkRoot);
			mainNode.add(xSLTrunkNode);
			
			xSLTrunkNode.add(new BaseTreeNode("Loading ..."));
		}

		ArrayList<Switch> switches = GlobalVar.SystemData.getAllSwitches();
		for(int i=0;i<switches.size();i++)
		{
			PortNode.insertSorted(Build(switches.get(i)));
		}
		
		return mainNode;
	}
	
	/**
	 * Builds a detached switch subtree in which each defined port that passes canShow(p,3) is
	 * sorted into its interface folder. For a simplex-capable port, subports 0 and 1 become
	 * children in that order, and any that are null are skipped.
	 */
	public static BaseTreeNode Build(Switch swi)
	{
			 BaseTreeNode swiNode = new BaseTreeNode(swi);

			 
			 ArrayList<Port> ports = GlobalVar.SystemData.getAllPortsForSwitch(swi.getObjectId());
			 if (ports!=null)
			 {
				for(int i=0;i<ports.size();i++)
				{
					Port p = ports.get(i);

					if (p.isDefined() &&
							canShow(p,3))  // determine if port can be shown
					{
						// A null model makes findIfcFolder attach a new folder directly, because
						// this subtree is not yet in any model.
						BaseTreeNode ifcNode = findIfcFolder(swiNode,p,null);
             
						BaseTreeNode pNode = new BaseTreeNode(p);
						if (p.isSimplexCapable())
						{
							if (p.getSubport(0)!=null)
							{
								BaseTreeNode new_node = new BaseTreeNode(p.getSubport(0));
								pNode.add(new_node);
							}
							if (p.getSubport(1)!=null)
							{
								BaseTreeNode new_node = new BaseTreeNode(p.getSubport(1));
								pNode.add(new_node);
							}
						}
						ifcNode.insertSorted(pNode);
					}
				}
			 }
			
		return swiNode;
	}
	
	/**
	 * Trunks that fail canShow(...,3) are skipped. The rest go in through the model, so the trunk
	 * node must already be attached before this runs.
	 */
	private static void populateXSLTrunkNode(BaseTreeNode trunkNode, BaseTreeModel portModel)
	{
		ArrayList<XSLTrunk> xslTrunks = GlobalVar.SystemData.getAllXSLTrunks();
		for (XSLTrunk xslTrunk : xslTrunks)
		{
			if (!canShow(xslTrunk, 3))
				continue;
			
			portModel.insertNodeIntoSorted(new BaseTreeNode(xslTrunk), trunkNode);
		}
	}
	
	/**
	 * Splits rules into two sub-roots: type 2 goes to the templates root, type 1 is left out, and
	 * every other type goes to the named root.
	 */
	private static void populateRuleNode(BaseTreeNode ruleNode, BaseTreeModel portModel)
	{
		BaseTreeNode rulesNamedRoot = new BaseTreeNode(new RulesNamedRoot());
		BaseTreeNode rulesTemplateRoot = new BaseTreeNode(new RulesTemplateRoot());
		ruleNode.add(rulesNamedRoot);
		ruleNode.add(rulesTemplateRoot);
		
		ArrayList<Rule> rules = GlobalVar.SystemData.getAllRules();
		for (Rule rule : rules)
		{
			if (!canShow(rule, 3))
				continue;
			
			if (rule.getType() == 1)
				continue;
			
			if (rule.getType() == 2)
				portModel.insertNodeIntoSorted(new BaseTreeNode(rule), rulesTemplateRoot);
			else
				portModel.insertNodeIntoSorted(new BaseTreeNode(rule), rulesNamedRoot);
		}	
	}
	
	/**
	 * Replaces the placeholder branches. Each removed branch is re-added at the end, so with
	 * externalServer set the order [Ports, Dev, Rule, Trunks] becomes [Ports, Dev', Rule',
	 * Trunks'], and without it [Ports, Dev', Rule']. In both cases the ports node stays at index
	 * 0.
	 */
	public void BuildRest()
	{
		BaseTreeModel portModel = (BaseTreeModel)getModel();
		BaseTreeNode rootNode = (BaseTreeNode)portModel.getRoot();
		
		//Build Device Tree
		DefinedDevice defDev = new DefinedDevice();
		BaseTreeNode devNode = searchNode(rootNode, defDev.toString(), defDev.getObjectType());
		// Nodes are removed and added directly rather than through the model, so the view learns
		// of the change only from the nodeStructureChanged call at the end.
		rootNode.remove(devNode);
		rootNode.add(DeviceTree.Build());
		
		RulesRoot defRule = new RulesRoot();
		BaseTreeNode ruleNode = searchNode(rootNode, defRule.toString(),defRule.getObjectType());
		rootNode.remove(ruleNode);
		ruleNode = new BaseTreeNode(new RulesRoot());
		// Attached before it is filled, because populateRuleNode inserts through the model, which
		// needs the parent to be in the tree.
		rootNode.add(ruleNode);
		populateRuleNode(ruleNode, portModel);
		
		if(GlobalVar.externalServer)
		{
			BaseTreeNode xslTrunkNode = searchNode(rootNode, "Defined xSL Trunks", BaseObject.OBJ_TYPE_XSLTRUNKS_ROOT);
			rootNode.remove(xslTrunkNode);
			TrunksRoot trunkRoot = new TrunksRoot();
			xslTrunkNode = new BaseTreeNode(trunkRoot);
			rootNode.add(xslTrunkNode);
			populateXSLTrunkNode(xslTrunkNode, portModel);
			portModel.nodeChanged(xslTrunkNode);
		}
		
		// Makes the view reload the whole root, covering the direct edits made above.
		portModel.nodeStructureChanged(rootNode);
	}
	
	// Add an Object to the tree .
	public void Add(BaseObject bo)
	{
		updatingTree(true);
		
		BaseTreeModel portModel = (BaseTreeModel)getModel();
		
		// A switch goes straight under the "Defined Ports" node at root child 0 without a canShow
		// check. Any other object must pass canShow(bo,3).
		if (bo instanceof Switch)
		{
			portModel.insertNodeIntoSorted(Build((Switch)bo),
					(BaseTreeNode)((BaseTreeNode)portModel.getRoot()).getChildAt(0));
		}
		else if (canShow(bo,3))
		{
			Add(bo,portModel);
		}
		updatingTree(false);
	}
	
	// Add an Object to the tree with the customized model.
	private void Add(BaseObject bo, BaseTreeModel portModel)
	{
		BaseTreeNode rootNode = (BaseTreeNode)portModel.getRoot();
		
		BaseObject o = GlobalVar.SystemData.getDataObject(bo.getObjectId(),bo.getObjectType());
		if (o instanceof Switch) 
		{
			portModel.insertNodeIntoSorted(Build((Switch)o), (BaseTreeNode)rootNode.getChildAt(0));
		}
		else if (o instanceof Port ) 
		{
			Port p = (Port)o;
			if (p.isDefined() && canShow(p,3))
			{
				BaseTreeNode swiNode = searchNode(null,p.getSwitchHandle(),BaseObject.OBJ_TYPE_SWITCH);
				// The model is passed in so that a newly created folder is announced to the view.
				BaseTreeNode ifcNode = findIfcFolder(swiNode,p,portModel);
        BaseTreeNode pNode = new BaseTreeNode(p);
				if (p.isSimplexCapable())
				{
					if (p.getSubport(0)!=null)
					{
						BaseTreeNode new_node = new BaseTreeNode(p.getSubport(0));
						pNode.add(new_node);
					}
					if (p.getSubport(1)!=null)
					{
						BaseTreeNode new_node = new BaseTreeNode(p.getSubport(1));
						pNode.add(new_node);
					}
				}
				portModel.insertNodeIntoSorted(pNode,ifcNode);				
			}
		}
		else if (o instanceof Subport)
		{
			Subport sp = (Subport)o;
			BaseTreeNode pNode = searchNode(null,sp.getParent(),BaseObject.OBJ_TYPE_PORT);
			if (pNode!=null)
			{
				// Subports are appended after the existing children, not sorted, so their order
				// follows the order in which they arrive.
				portModel.insertNodeInto(new BaseTreeNode(sp), pNode, pNode.getChildCount());      
			}
		}
		else if(o instanceof XSLTrunk && GlobalVar.externalServer)
		{
			XSLTrunk xslTrunk = (XSLTrunk)o;
			BaseTreeNode xslTrunkNode = searchNode(rootNode, "Defined xSL Trunks", BaseObject.OBJ_TYPE_XSLTRUNKS_ROOT);
			portModel.insertNodeIntoSorted(new BaseTreeNode(xslTrunk), xslTrunkNode);
		}
		else if(o instanceof Rule)
		{
			Rule rule = (Rule)o;
			// Uses the same split as populateRuleNode: type 2 goes under "Templates" and the rest
			// under "Rules".
			if (rule.getType() == 2)
			{
				BaseTreeNode ruleNode = searchNode(rootNode, "Templates", BaseObject.OBJ_TYPE_RULES_TEMPLATE_ROOT);
				portModel.insertNodeIntoSorted(new BaseTreeNode(rule), ruleNode);
			}
			else
			{
				BaseTreeNode ruleNode = searchNode(rootNode, "Rules", BaseObject.OBJ_TYPE_RULES_NAMED_ROOT);
				portModel.insertNodeIntoSorted(new BaseTreeNode(rule), ruleNode);
			}
		}
		else if(o instanceof Device)
		{
			DefinedDevice defDev = new DefinedDevice();
			BaseTreeNode devNode = searchNode(rootNode, defDev.toString(),defDev.getObjectId());
			portModel.insertNodeIntoSorted(new BaseTreeNode((Device)o), devNode);
		}
		else if (o instanceof DeviceMember)
		{
			DeviceMember member = (DeviceMember)o;
			// A parentId of 0 marks a top-level member, which is sorted under its device; nested
			// members are appended under their parent member, keeping arrival order.
			if (((DeviceMember)o).getParentId()==0)
			{
				BaseTreeNode deviceNode = searchNode(null,
						member.getDeviceId(),BaseObject.OBJ_TYPE_DEVICE);
				if (deviceNode!=null)
				{
					BaseTreeNode enode = new BaseTreeNode(member);
					portModel.insertNodeIntoSorted(enode, deviceNode);
				}
			}
			else
			{
				BaseTreeNode dmNode = searchNode(null,member.getParentId(),BaseObject.OBJ_TYPE_DEVICE_MEMBER);
				if (dmNode!=null)
				{
					BaseTreeNode enode = new BaseTreeNode(member);
					portModel.insertNodeInto(enode, dmNode, dmNode.getChildCount());      
				}
			}
		}
	}
	
	/**
	 * Picks the folder label from the line type first and only then from the interface, and the
	 * first match wins; a TEST-type port lands in "Test" whatever its interface. A port that
	 * matches nothing goes to "UNKNOWN". An existing child of the switch whose toString equals the
	 * label is reused, otherwise a new IfcFolder is created. It is inserted through the model when
	 * one is given and directly when it is null.
	 */
	private static BaseTreeNode findIfcFolder(BaseTreeNode swiNode,Port p,BaseTreeModel portModel)
	{
		BaseTreeNode ifcNode=null;
		String folderString="UNKNOWN";
		if (p.getType()==PortConstants.I_PORT_LINETYPE_TEST)
			folderString="Test";
		else if (p.getType()==PortConstants.I_PORT_LINETYPE_SPAN)
			folderString="Mirror";
		else if (p.getType()==PortConstants.I_PORT_LINETYPE_XSL)
			folderString="xSL";
		else if (p.getType()==PortConstants.I_PORT_LINETYPE_CLONE)
			folderString="Clone";
		else
			if (GlobalPort.isFiberChannel(p.getInterface()))
				folderString="Fibre Channel";
			else if (GlobalPort.isOCX(p.getInterface()))
				folderString="OCX";
			else if (GlobalPort.isEthernet(p.getInterface()))
				folderString="Ethernet";
			else if (p.getInterface()==96) // Optical
				folderString="Optical";
			else if (GlobalPort.isCPRI(p.getInterface())) // CPRI
				folderString="CPRI";
			else if (GlobalPort.isSAS(p.getInterface())) // SAS
				folderString="SAS";
			else if (GlobalPort.isOTU(p.getInterface())) // OTU
				folderString="OTU";
		
		for(int i=0;i<swiNode.getChildCount();i++)
		{
			if(folderString.equals(swiNode.getChildAt(i).toString()))
			{
				ifcNode =(BaseTreeNode)swiNode.getChildAt(i);
				break;
			}
		}
		if (ifcNode==null)
		{
			ifcNode = new BaseTreeNode(new IfcFolder(folderString));
			if (portModel!=null)
				portModel.insertNodeIntoSorted(ifcNode, swiNode);
			else
				swiNode.insertSorted(ifcNode);	
		}
		return ifcNode;
	}
	
	/**
	 * Re-reads the object from SystemData and updates, moves, adds or removes its node. If the
	 * object has disappeared, the method returns early after resetting updatingTree.
	 */
	public void Revise(BaseObject new_object, 
               boolean name_changed,
               boolean type_changed,
               boolean ifc_changed)
	{
		// Revise an Object to the tree .
		if (new_object==null)
			return;
		
		updatingTree(true);
		
		new_object = GlobalVar.SystemData.getDataObject(new_object.getObjectId(), new_object.getObjectType());
		if (new_object==null)
		{
			updatingTree(false);
			return;
		}
		
		BaseTreeModel portModel = (BaseTreeModel)getModel();
		
		BaseTreeNode node = searchNode(null,
				new_object.getObjectId(),
				new_object.getObjectType());
		
		switch (new_object.getObjectType())
		{
			case BaseObject.OBJ_TYPE_SWITCH:
				if (node!=null)
				{
					// Sorted insertion happens only on insert, so a renamed node must be taken out
					// and put back to land in its new alphabetical place.
					if (name_changed)  // need to re-position node alphabetically
					{
						BaseTreeNode parentNode = (BaseTreeNode)node.getParent();
						portModel.removeNodeFromParent(node);
						portModel.insertNodeIntoSorted(node, parentNode);
					}
					else
					{
						portModel.nodeChanged(node);
					}
				}
				else
				{
					Add(new_object,portModel);
				}
			break;

			case BaseObject.OBJ_TYPE_PORT:
				if (node!=null)
				{
					Port port = (Port)node.getUserObject();
					// Visibility is tested on the object stored in the node. A port that has left
					// the partition is removed, and a type or name change means remove and re-add,
					// because the type decides the folder and the name decides the sort position.
					if (port.isDefined() && canShow(port,3))
					{						
						portModel.nodeChanged(node);
						if (!((Port)new_object).inPartition())
						{
							Remove(new_object,portModel);
							updatingTree(false);
							// This exit skips the updatingTree(false) at the end of the method, so
							// it is reset here.
							return;
						}
						else if (type_changed || name_changed)
						{
							Remove(new_object,portModel);
							Add(new_object,portModel);							
							break;
						}
					}
					else  // Port is no longer visible in this tree
					{
						Remove(new_object,portModel);	
					}
				}
				else if (((Port)new_object).isDefined() && canShow(new_object,3))
				{
					Add(new_object,portModel);	
				}
			break;
			
			case BaseObject.OBJ_TYPE_SUBPORT:
				if (node==null)
				{
				   Port p = GlobalVar.SystemData.getPort(((Subport)new_object).getParent());
					// A missing subport node is added only when its parent port is defined,
					// visible and simplex-capable, matching the rule Build uses.
					if (p!=null && p.isDefined() && canShow(p, 3))
					{
						if (p.isSimplexCapable())
						{
							Add(new_object,portModel); 
						}								
					}					
				}
				else  // touch the node and its parent so the tree redraws them
				{
				   portModel.nodeChanged(node); 
				   portModel.nodeChanged(node.getParent());
				}
			break;
			
			case BaseObject.OBJ_TYPE_RULE:
				if (node!=null)
				{
					Rule rule = (Rule)node.getUserObject();
					if (rule.inPartition())
					{
						if (name_changed)  // need to re-position node alphabetically
						{
							BaseTreeNode parentNode = (BaseTreeNode)node.getParent();
							portModel.removeNodeFromParent(node);
							portModel.insertNodeIntoSorted(node, parentNode);
						}
						else
						{
							portModel.nodeChanged(node);
						}						
					}
					else
					{
						Remove(rule,portModel);	
						return;
					}
				}
				else if (new_object instanceof Rule)
				{
					// When no node exists yet, only rules of type 0 are added here.
					if ( ((Rule) new_object).getType() == 0)
						Add(new_object,portModel);
				}
			break;
			
			case BaseObject.OBJ_TYPE_XSLTRUNK:
				if (node!=null)
				{
					XSLTrunk trunk = (XSLTrunk)node.getUserObject();
					if( trunk.inPartition())
					{
						// A renamed trunk is re-added so it sorts into its new place.
						if (name_changed)
						{
							Remove(new_object,portModel);
							Add(new_object,portModel);
						}
						portModel.nodeChanged(node);
					}
					else
					{
						Remove(trunk,portModel);
						return;
					}
				}
				else
				{
					if( canShow(new_object,3))
						Add(new_object,portModel); 
				}
			break;
			
			case BaseObject.OBJ_TYPE_DEVICE:
				if (node!=null)
				{
					if (name_changed)  // need to re-position node alphabetically
					{
						BaseTreeNode parentNode = (BaseTreeNode)node.getParent();
						portModel.removeNodeFromParent(node);
						portModel.insertNodeIntoSorted(node, parentNode);
					}
					else
					{
						portModel.nodeChanged(node);
					}
				}
			break;
			
			case BaseObject.OBJ_TYPE_DEVICE_MEMBER:
				if (node!=null)
				{
					// Only top-level members are re-sorted on rename, because nested members are
					// kept in arrival order.
					if (name_changed && ((DeviceMember)node.getUserObject()).getParentId()==0)
					{
						BaseTreeNode parentNode = (BaseTreeNode)node.getParent();
						portModel.removeNodeFromParent(node);
						portModel.insertNodeIntoSorted(node, parentNode);
					}
					else
						portModel.nodeChanged(node);
				}
			break;

			default:
			break;
		}
		
		updatingTree(false);		
	}

	public void Remove(BaseObject o)
	{
		// Remove the Object from tree
		if (o==null)
			return;
		
		updatingTree(true);
		
		BaseTreeModel portModel = (BaseTreeModel)getModel();
		Remove(o,portModel);
		
		updatingTree(false);		
	}
	
	/**
	 * Removes the node found by id and type. If its parent is an interface folder that is now
	 * empty, the folder goes too: removing the last Ethernet port of a switch also drops that
	 * switch's "Ethernet" folder.
	 */
	private void Remove(BaseObject o, BaseTreeModel portModel)
	{
		// Remove the Object from tree
		if (o==null)
			return;
		
		BaseTreeNode node = searchNode(null,o.getObjectId(),o.getObjectType());
		if (node!=null)
		{
			BaseTreeNode parentNode = (BaseTreeNode)node.getParent();
			if (parentNode!=null)
			{
				portModel.removeNodeFromParent(node);
				
				// Remove the Interface Folder from tree if childless
				if (parentNode.getChildCount()==0 && parentNode.getUserObject() instanceof IfcFolder)
				{
					BaseTreeNode parentParentNode = (BaseTreeNode)parentNode.getParent();
					if(parentParentNode!=null)
						portModel.removeNodeFromParent(parentNode);
				}	
			}
		}
	}
	
	@Override
	public void expandAll()
	{	
		TreePath[] paths = getSelectionPaths();
		if (paths==null)
			return;
		for (int i =0; i<paths.length; i++)
		{
			TreeNode node = (TreeNode) paths[i].getLastPathComponent();
			if(node.getChildCount() >= 0)
			{
				for(Enumeration en = node.children(); en.hasMoreElements(); )
				{
					TreeNode n = (TreeNode) en.nextElement();
					TreePath path = paths[i].pathByAddingChild(n);
					expandPath(path);
				}
			}
			expandPath(paths[i]);
		}
	}
	
	/**
	 * getRowCount() is read again on each pass, so rows revealed by an expansion are visited later
	 * in the same loop and expansion cascades down. It stops at ports, subports, chassis, PIMs and
	 * switches, so nodes under a switch, such as its interface folders, stay hidden.
	 */
	public void OnBuildExpandNodes()
	{
		for(int i=0;i<getRowCount();i++)
		{
			BaseTreeNode node = (BaseTreeNode)getPathForRow(i).getLastPathComponent();
			if (!(node.getUserObject() instanceof Subport) &&
					!(node.getUserObject() instanceof Port) &&
					!(node.getUserObject() instanceof Chassis) &&
					!(node.getUserObject() instanceof Pim) &&
					!(node.getUserObject() instanceof Switch))
			{
				expandRow(i);
			}
		}	
	}
	
	@Override
	public void collapseAll()
	{							
		TreePath[] paths = getSelectionPaths();
		if (paths==null)
			return;
		for (int i =0; i<paths.length; i++)
		{
			TreeNode node = (TreeNode) paths[i].getLastPathComponent();
			if(node.getChildCount() >= 0)
			{
				for(Enumeration en = node.children(); en.hasMoreElements(); )
				{
					TreeNode n = (TreeNode) en.nextElement();
					TreePath path = paths[i].pathByAddingChild(n);
					collapsePath(path);
				}
			}
			collapsePath(paths[i]);
		}
	}	

	@Override
	public void openSpaceClicked(MouseEvent e) 
	{	
	}

	@Override
	public void nodeClicked(MouseEvent e, BaseTreeNode node) 
	{	
		try
		{
			if(node.getUserObject() instanceof BaseObject)
			{
				BaseObject obj=(BaseObject)node.getUserObject();
				if (obj.getObjectType()==80)
				{
					JPopupMenu menu=buildIfcFolderMenu(this,node);
					if (menu!=null)
						menu.show(e.getComponent(), e.getX(), e.getY());
				}
			}
		}catch(Exception ex)
		{
			System.out.println(ex.getMessage());
		}
	}
	
	/**
	 * Returns null, and so shows no menu, when nothing is selected or when the license's simplex
	 * flag is off. The actions call this tree's expandAll and collapseAll, which act on the
	 * selection at the moment the item is chosen.
	 */
	private JPopupMenu buildIfcFolderMenu(final JTree tree, final BaseTreeNode node)
	{
		JPopupMenu menu=null;
		final Action ExpandAll, CollapseAll;
		TreePath[] paths = tree.getSelectionPaths();

		if(paths != null)
		{						
			ExpandAll = new AbstractAction("Expand All", GlobalImages.addIcon16)
			{
				public void actionPerformed(ActionEvent e)
				{
					expandAll();
				}
			};		
			CollapseAll = new AbstractAction("Collapse All", GlobalImages.removeIcon16)
			{
				public void actionPerformed(ActionEvent e)
				{
					collapseAll();
				}
			};			
			if (GlobalVar.licenseKey.getSimplexEnabled())
			{
				menu=new JPopupMenu();
				menu.add(ExpandAll);
				menu.add(CollapseAll);
			}
		}	
		return menu;
	}	
}
