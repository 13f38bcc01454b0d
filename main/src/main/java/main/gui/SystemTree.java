package main.gui;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.TransferHandler;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.Chassis;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.Switch;

/**
 * The tree that lists avaliable systems connected.
 *
 */
public class SystemTree extends BaseTree
{
	/**
	 * constructor for this tree
	 */
	public SystemTree()
	{
		// The transfer handler is installed before the model; it only reads the selection when a
		// drag starts.
		super();
		// Set up the transfer listener
		TransferHandler th = new SystemTreeTransferHandler();
		setTransferHandler(th);
		setDragEnabled(true);
		// set up the tree model
		BaseTreeModel treeModel = new BaseTreeModel( 
				new BaseTreeNode(new project.api.data.System()),
				this);
		setModel(treeModel);
		SystemTreeRenderer r = new SystemTreeRenderer();
		this.setCellRenderer(r);
		// The editor is given the same renderer instance the tree draws with.
		BaseTreeCellEditor ce = new BaseTreeCellEditor(this,r);
		this.setCellEditor(ce);
	
	}
	
	/**
	 * This is the routine that re-builds and replaces the current tree.
	 * 
	 * @return BaseTreeNode that is the root node of the entire tree
	 */
	public static BaseTreeNode BuildAll()
	{
		// Returns a new root holding an empty System object; nothing here installs it in the
		// model. Switches are inserted sorted, so the order from getAllSwitches does not matter,
		// and an empty list gives a root with no children.
		BaseTreeNode SystemNode = new BaseTreeNode(new project.api.data.System());
		ArrayList<Switch> switches = GlobalVar.SystemData.getAllSwitches();
		for ( int i = 0; i < switches.size(); i++ )
		{
			SystemNode.insertSorted(Build(switches.get(i)));
		}
		return SystemNode;
	}
	
	/**
	 * This is the routine that re-builds and replaces branches
	 * in the current tree.
	 * 
	 * @param swi the Switch to build
	 * 
	 * @return BaseTreeNode that is the root node of the newly built tree branch
	 */
	public static BaseTreeNode Build(Switch swi)
	{
		// Builds switch, chassis, pim, port and subport levels. Chassis are added in list order,
		// not sorted. A pim or port rejected by canShow is skipped along with everything below it.
		BaseTreeNode swiNode = new BaseTreeNode(swi);
		
		// Get all the chassis below each switch
		ArrayList<Chassis> chassis = GlobalVar.SystemData.getAllChassisForSwitch(swi.getSwitchHandle());
		// now loop through each chassis
		for ( int j = 0; j < chassis.size(); j++ )
		{
			BaseTreeNode chassisNode = new BaseTreeNode(chassis.get(j));
			
			swiNode.add(chassisNode);
			
			// Get all the pims below each chassis
			ArrayList<Pim> blades = GlobalVar.SystemData.getAllPimsForChassis(swi.getSwitchHandle(), chassis.get(j).getChassisNumber());
			// now loop through each pim
			for (int k = 0; k < blades.size(); k++)
			{
				Pim pim = blades.get(k);
				if (canShow(pim))
				{
					BaseTreeNode bladeNode = new BaseTreeNode(pim);
					chassisNode.add(bladeNode);
					// Get all the ports for each blade
					ArrayList<Port> ports = GlobalVar.SystemData.getAllPortsForPim(blades.get(k));
					// now loop through each port
					for (int l = 0; l < ports.size(); l++)
					{
						Port port = ports.get(l);
						if (canShow(port))
						{
							bladeNode.add(portNode(port));
						}
					}
				}
			}
			
			// Get all the sfms of the switch
			ArrayList<Pim> sfms = (j == 0) ? GlobalVar.SystemData.getAllMcms(swi.getSwitchHandle()) : new ArrayList<Pim>();
			// now loop through each pim
			for (int s = 0; s < sfms.size(); s++)
			{
				// Ports under these nodes are added without subport children.
				Pim sfm = sfms.get(s);
				if (canShow(sfm))
				{
					BaseTreeNode bladeNode = new BaseTreeNode(sfm);
					chassisNode.add(bladeNode);
					// Get all the ports for each blade
					ArrayList<Port> ports = GlobalVar.SystemData.getAllPortsForPim(sfms.get(s));
					// now loop through each port
					for (int l = 0; l < ports.size(); l++)
					{
						Port port = ports.get(l);
						if (canShow(port))
						{
							BaseTreeNode portNode = new BaseTreeNode(port);
							bladeNode.add(portNode);
						}
					}
				}
			}
		}
		return swiNode;
	}

	public void Add(Switch swi) {
		this.updatingTree(true);
		BaseTreeModel systemModel = (BaseTreeModel)this.getModel();
		// Build runs before the insert so the whole branch arrives in the model as one insertion
		// under the root.
		BaseTreeNode node = Build(swi);
		// NOTE: we insert the switch node into the ROOT node.
		systemModel.insertNodeIntoSorted(node,((BaseTreeNode)this.getModel().getRoot()));
		this.updatingTree(false);
	}

	public void Revise(BaseObject o, boolean name_changed, boolean type_changed, boolean ifc_changed,
			boolean pimDelete) 
	{
		
		BaseTreeNode node = null;
		this.updatingTree(true);
		// Works on the copy held in SystemData rather than the caller's object; if that lookup
		// finds nothing, no node is touched.
		o = GlobalVar.SystemData.getDataObject(o.getObjectId(), o.getObjectType());
		if (o == null)
		{
			this.updatingTree(false);
			return;
		}

		int childCount = ((BaseTreeNode)this.getModel().getRoot()).getChildCount();
		// search for ObjectHandle
		BaseTreeModel systemModel = ((BaseTreeModel)this.getModel());

		node = searchNode(null, o.getObjectId(), o.getObjectType());
		if (node != null)
		{
			if (o instanceof Switch)
			{
				// Removing and reinserting with insertNodeIntoSorted re-sorts the switch by its
				// new name; expandRow(0) re-opens the first row afterwards.
				if (name_changed) // simulate a move (delete/insert)
				{
					BaseTreeNode parentNode = (BaseTreeNode)node.getParent();
					systemModel.removeNodeFromParent(node);
					systemModel.insertNodeIntoSorted(node, parentNode);
					expandRow(0);
				} else
					systemModel.nodeChanged(node);
			} else if (o instanceof Pim)
			{
				if (canShow(o))
				{
					// Port nodes are rebuilt in data order, filtered by canShow and with subport
					// children as in Build.
					if (type_changed)
					{
						// add all ports below
						systemModel.removeAllChildren(node);
						ArrayList<Port> ports = GlobalVar.SystemData.getAllPortsForPim((Pim)o);
						for (int l = 0; l < ports.size(); l++)
						{
							Port port = ports.get(l);
							if (!canShow(port))
								continue;
							// insert at end
							systemModel.insertNodeInto(portNode(port), node, node.getChildCount());
						}
					}
					systemModel.nodeChanged(node);
				}
				else
				{	
					// Removing the pim node also removes its ports from the tree.
					this.Remove(o);
				}
			} 
			else if (o instanceof Port)
			{
				if (canShow(o))
				{
					systemModel.nodeChanged(node);
					Port p = (Port) o;
					// A port that is no longer simplex-capable loses its subports. A simplex port
					// keeps its children; new subports come in through the branch below where no
					// node is found.
					if (!p.isSimplexCapable())
					{
						systemModel.removeAllChildren(node);
					}
				}
				else
				{
					this.Remove(o);
				}
			} else if (o instanceof Subport)
			{
				if (canShow(o))
				{
					systemModel.nodeChanged(node);	
					systemModel.nodeChanged(node.getParent());				
				}
				else
				{
					this.Remove(o);
				}
			}
		} else
		{
			// Only visible objects are added here. Switches are not handled in this branch; they
			// go through Add.
			if (canShow(o))
			{
				if (o instanceof Subport)
				{
					// A subport is appended last under its parent port, and nothing is inserted
					// unless that port is in the tree and simplex-capable.
					int parentPortId = ((Subport) o).getParent();
					BaseTreeNode parentNode = searchNode(null, parentPortId, BaseObject.OBJ_TYPE_PORT);
					
					if (parentNode != null)
					{
						Port parent = (Port)parentNode.getUserObject();
						if (parent.isSimplexCapable())
						{
							systemModel.insertNodeInto(new BaseTreeNode(o), parentNode, parentNode.getChildCount());
						}

					}
				} else if (o instanceof Port)
				{

					int pimId = ((Port) o).getParent();
					BaseTreeNode pimNode;
					// pim numbers above 12 belong to an mcm (87), the rest to a pim (2)
					if (((Port)o).getAddress().getPimNumber() > 12)
					{
						pimNode = searchNode(null, pimId, BaseObject.OBJ_TYPE_MCM);
					}
					else
					{
						pimNode = searchNode(null, pimId, BaseObject.OBJ_TYPE_PIM);
					}
					
					// findPortPosition keeps the port children in ascending port-number order.
					systemModel.insertNodeInto(portNode((Port)o), pimNode, findPortPosition(pimNode, ((Port)o).getAddress().getPortNumber()));
				} else if (o instanceof Pim)
				{
					// The new pim gets every port from SystemData, unfiltered, and is placed by
					// pim number among the chassis children.
					int ccId = ((Pim) o).getParent();
					// 6: chassis
					BaseTreeNode ccNode = searchNode(null, ccId,
							6);
					BaseTreeNode pimNode = new BaseTreeNode(o);
					ArrayList<Port> ports = GlobalVar.SystemData
							.getAllPortsForPim((Pim) o);
					for (Port port : ports)
					{
						BaseTreeNode portNode = new BaseTreeNode(port);
						pimNode.add(portNode);
					}
					systemModel.insertNodeInto(pimNode, ccNode,
							findPimPosition(ccNode,
									((Pim) o).getAddress().getPimNumber()));
				}
			}
		}
		this.updatingTree(false);
	}

	/**
	 * Does nothing if the object has no node; otherwise the node and its whole subtree are
	 * removed.
	 */
	public void Remove(BaseObject o) {
		this.updatingTree(true);
		BaseTreeNode node = null;
	
		// search for ObjectHandle
		BaseTreeModel systemModel = (BaseTreeModel)this.getModel();
		node = searchNode(null, o.getObjectId(), o.getObjectType());
		if (node != null)
		{
			systemModel.removeNodeFromParent(node);
		}
		this.updatingTree(false);
	}

	/**
	 * A port's node. Only simplex-capable ports get subport children, taken from slots 0 and 1; an
	 * empty slot is skipped.
	 */
	private static BaseTreeNode portNode(Port port)
	{
		BaseTreeNode portNode = new BaseTreeNode(port);
		if (port.isSimplexCapable())
		{
			if (port.getSubport(0) != null)
				portNode.add(new BaseTreeNode(port.getSubport(0)));
			if (port.getSubport(1) != null)
				portNode.add(new BaseTreeNode(port.getSubport(1)));
		}
		return portNode;
	}

	/**
	 * Scans children from the last one backwards and returns the index just after the last child
	 * whose port number is below portNum, or 0 if there is none. Example: children 1, 3, 5 and
	 * portNum 4 give 2, so the new port lands between 3 and 5; portNum 3 gives 1, ahead of the
	 * existing 3. Every child must hold a Port and be sorted already.
	 */
	private int findPortPosition(BaseTreeNode pimNode, int portNum)
	{
		BaseTreeNode child;
		int position = 0;
		/*
		 * Add the item based on where it is in the tree
		 */

		for (int i = pimNode.getChildCount(); i > 0; i--)
		{
			child = (BaseTreeNode) pimNode.getChildAt(i - 1);
			Port p = (Port) child.getUserObject();
			int childPortNum = p.getAddress().getPortNumber();
			if (childPortNum < portNum)
			{
				position = i;
				break;
			}
		}
		return position;
	}

	/**
	 * Same rule as findPortPosition, using pim numbers; every child of the chassis node must hold
	 * a Pim.
	 */
	private int findPimPosition(BaseTreeNode ccNode, int pimNum)
	{
		BaseTreeNode child;
		int position = 0;
		/*
		 * Add the item based on where it is in the tree
		 */

		for (int i = ccNode.getChildCount(); i > 0; i--)
		{
			child = (BaseTreeNode) ccNode.getChildAt(i - 1);
			Pim p = (Pim) child.getUserObject();
			int childPimNum = p.getAddress().getPimNumber();
			if (childPimNum < pimNum)
			{
				position = i;
				break;
			}
		}
		return position;
	}

	/**
	 * Expand all children from all of the currently selected node(s).
	 */
	@Override
	public void expandAll() {

		TreePath[] paths = this.getSelectionPaths();

		// If no selection, don't do anything.
		if (paths == null) {
			return;
		}

		// Traverse the array of paths, and recursively get the children
		for (int i = 0; i < paths.length; i++) {
			// Only the selected node and its direct children are expanded, not deeper levels;
			// expanding a leaf child has no effect.
			TreeNode node = (TreeNode) paths[i].getLastPathComponent();

			// Get all the children
			if (node.getChildCount() >= 0) {
				for (Enumeration en = node.children(); en.hasMoreElements();) {

					// Convert the path
					TreeNode n = (TreeNode) en.nextElement();
					TreePath path = paths[i].pathByAddingChild(n);
					this.expandPath(path);
				} // FOR
			}
			// Expand the currently select one
			this.expandPath(paths[i]);
		}
	}

	public void OnBuildExpandNodes() {
		{
			// getRowCount is re-read on each pass, so rows that appear after an expansion are also
			// visited. Only nodes whose object is none of the listed types, such as the System
			// root, get expanded.
			for (int i = 0; i < this.getRowCount(); i++) {
				BaseTreeNode node = (BaseTreeNode) this.getPathForRow(i)
						.getLastPathComponent();
				if (!(node.getUserObject() instanceof Subport)
						&& !(node.getUserObject() instanceof Port)
						&& !(node.getUserObject() instanceof Chassis)
						&& !(node.getUserObject() instanceof Pim)
						&& !(node.getUserObject() instanceof Switch)) {
					expandRow(i);
				}
			}
		}
	}
	/**
	 * Collapse the branches stemming from the currently selected node(s).
	 */
	@Override
	public void collapseAll() {

		TreePath[] paths = this.getSelectionPaths();

		// If no selection, don't do anything.
		if (paths == null) {
			return;
		}

		// Traverse the array of paths, and recursively get the children
		for (int i = 0; i < paths.length; i++) {
			// Children are collapsed before the selected node so they stay collapsed when it is
			// opened again; JTree remembers the expanded state of descendants.
			TreeNode node = (TreeNode) paths[i].getLastPathComponent();

			// Go recursive
			if (node.getChildCount() >= 0) {
				for (Enumeration en = node.children(); en.hasMoreElements();) {

					// Convert the path
					TreeNode n = (TreeNode) en.nextElement();
					TreePath path = paths[i].pathByAddingChild(n);
					this.collapsePath(path);
				} // FOR
			}
			// Collapse the currently selected one
			this.collapsePath(paths[i]);
		}
	}

}
