/*
 * Builds and keeps up to date a Swing tree of groups, ingresses and egresses under one
 * DefinedGroup root whose three folder children sit at indexes 0 (legacy groups), 1 (ingress root)
 * and 2 (egress root). Build creates a detached snapshot from GlobalVar.SystemData, while Add,
 * Revise and Remove patch the installed BaseTreeModel one object at a time and wrap their edits in
 * updatingTree(true) and updatingTree(false). Revise calls Add and Remove, so those brackets can
 * nest. Add finds folders by index, so the root must already hold the three folders in Build's
 * order. nodeClicked shows a creation popup for each of the three folders.
 */
package main.gui;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.DropMode;
import javax.swing.JPopupMenu;

import main.global.GlobalVar;

import project.api.constants.GenConstants;
import project.api.constants.SecurityConstants;
import project.api.data.BaseObject;
import project.api.data.DefinedGroup;
import project.api.data.Egress;
import project.api.data.EgressMember;
import project.api.data.EgressRoot;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.IngressRoot;
import project.api.data.LegacyGroup;
import project.api.data.Port;
import project.api.data.Subport;

public class GroupTree extends BaseTree
{
	public GroupTree()
	{
	super();
	
	// Drops may land on a node or between nodes; GroupTreeTransferHandler decides what a drop
	// does.
	setTransferHandler(new GroupTreeTransferHandler());
	setDragEnabled(true);
	setDropMode(DropMode.ON_OR_INSERT);
	
	// The model gets a reference to this tree as well as the root.
	BaseTreeModel groupModel = new BaseTreeModel(new BaseTreeNode(new DefinedGroup()), this);
	setModel(groupModel);
	// The same renderer instance serves both display and the cell editor.
	GroupTreeRenderer r = new GroupTreeRenderer();	
	setCellRenderer(r);
	setCellEditor(new BaseTreeCellEditor(this, r));
	
	BaseTreeNode grpNode = (BaseTreeNode) groupModel.getRoot();
	// The placeholder holds a String user object; the renderer returns early for String user
	// objects, so it shows the default label and icon.
	grpNode.add(new BaseTreeNode("Loading ..."));
	}
	
	/**
	 * Returns a new root that is not attached to any model, with the folders added in the order
	 * legacy groups, ingress, egress, which Add depends on. Objects whose type equals
	 * I_OBJECT_SCOPE_LOCAL, or that report isSecure, are left out. Container nodes go in through
	 * insertSorted, but members are appended in getMembers order, so member order follows the
	 * data. For example, a group with members [A, B] gives children A then B.
	 */
	public static BaseTreeNode Build()
	{
	DefinedGroup defGroup = new DefinedGroup();
	BaseTreeNode DefinedGroupNode = new BaseTreeNode(defGroup);
	BaseTreeNode congrpNode = new BaseTreeNode(new LegacyGroup());
	BaseTreeNode ingressNode = new BaseTreeNode(new IngressRoot());
	BaseTreeNode egressNode = new BaseTreeNode(new EgressRoot());

	DefinedGroupNode.add(congrpNode);
	DefinedGroupNode.add(ingressNode);
	DefinedGroupNode.add(egressNode);
	
	ArrayList<Group> groups = GlobalVar.SystemData.getAllGroups();
	for (int i = 0; i < groups.size(); i++)
		if (groups.get(i).getType() !=GenConstants.I_OBJECT_SCOPE_LOCAL)
		if (!groups.get(i).isSecure())
		{
		// Each shown group goes under the legacy group folder.
		BaseTreeNode groupNode = new BaseTreeNode(groups.get(i));
		congrpNode.insertSorted(groupNode);
		CopyOnWriteArrayList<GroupMember> emember = groups.get(i).getMembers();
		
		for (int j = 0; j < emember.size(); j++)
			{
			BaseTreeNode enode = new BaseTreeNode(emember.get(j));
			groupNode.add(enode);
			//add in the subchannels for a simplex port (if loaded), 0 then 1
			if ((emember.get(j).getMemberType() == BaseObject.OBJ_TYPE_PORT) && (emember.get(j).getMemberObject() != null))
				{
				// The cast relies on a member of type OBJ_TYPE_PORT holding a Port. A
				// simplex-capable port gets subport 0 and then subport 1 as children, each only if
				// it is not null, so a port node ends up with 0, 1 or 2 children.
				Port p = (Port) emember.get(j).getMemberObject(); 
				if (p.isSimplexCapable())
					{				
					if (p.getSubport(0) != null)
						enode.add(new BaseTreeNode(p.getSubport(0)));
					if (p.getSubport(1) != null)
						enode.add(new BaseTreeNode(p.getSubport(1)));
					}
				}
			}
		}

	ArrayList<Ingress> ingresses = GlobalVar.SystemData.getAllIngresses();
	for (int i = 0; i < ingresses.size(); i++)
		if (ingresses.get(i).getType() !=GenConstants.I_OBJECT_SCOPE_LOCAL)
		if (!ingresses.get(i).isSecure())
		{
		// Same filtering and subport expansion as for groups, but under the ingress folder.
		BaseTreeNode groupNode = new BaseTreeNode(ingresses.get(i));
		ingressNode.insertSorted(groupNode);
		ArrayList<IngressMember> emember = ingresses.get(i).getMembers();
		
		for (int j = 0; j < emember.size(); j++)
			{
			BaseTreeNode enode = new BaseTreeNode(emember.get(j));
			groupNode.add(enode);
			//add in the subchannels for a simplex port (if loaded), 0 then 1
			if ((emember.get(j).getMemberType() == BaseObject.OBJ_TYPE_PORT) && (emember.get(j).getMemberObject() != null))
				{
				Port p = (Port) emember.get(j).getMemberObject(); 
				if (p.isSimplexCapable())
					{				
					if (p.getSubport(0) != null)
						enode.add(new BaseTreeNode(p.getSubport(0)));
					if (p.getSubport(1) != null)
						enode.add(new BaseTreeNode(p.getSubport(1)));
					}
				}
			}
		}
	
	ArrayList<Egress> egresses = GlobalVar.SystemData.getAllEgresses();
	for (int i = 0; i < egresses.size(); i++)
		if (egresses.get(i).getType() !=GenConstants.I_OBJECT_SCOPE_LOCAL)
		if (!egresses.get(i).isSecure())
		{
		// Same filtering and subport expansion as for groups, but under the egress folder.
		BaseTreeNode groupNode = new BaseTreeNode(egresses.get(i));
		egressNode.insertSorted(groupNode);
		ArrayList<EgressMember> emember = egresses.get(i).getMembers();
		
		for (int j = 0; j < emember.size(); j++)
			{
			BaseTreeNode enode = new BaseTreeNode(emember.get(j));
			groupNode.add(enode);
			//add in the subchannels for a simplex port (if loaded), 0 then 1
			if ((emember.get(j).getMemberType() == BaseObject.OBJ_TYPE_PORT) && (emember.get(j).getMemberObject() != null))
				{
				Port p = (Port) emember.get(j).getMemberObject(); 
				if (p.isSimplexCapable())
					{				
					if (p.getSubport(0) != null)
						enode.add(new BaseTreeNode(p.getSubport(0)));
					if (p.getSubport(1) != null)
						enode.add(new BaseTreeNode(p.getSubport(1)));
					}
				}
			}
		}	
	
	return DefinedGroupNode;
	}
	
	/**
	 * Dispatches on the runtime type of o. Containers whose type is not local and that pass
	 * canShow are inserted into the folder at index 0, 1 or 2. A member is placed under the first
	 * node that searchNode finds for its owner's id. If no such node exists, nothing happens. If
	 * the owner fails canShow, the owner's node is removed instead.
	 */
	public void Add(BaseObject o)
	{
	updatingTree(true);
	BaseTreeModel groupModel = (BaseTreeModel) getModel();
	BaseTreeNode rootNode = (BaseTreeNode) groupModel.getRoot();
	
	if (o instanceof Group)
		{	
		if (((Group)o).getType() !=GenConstants.I_OBJECT_SCOPE_LOCAL)
			if (canShow(o))
			{
			// Index 0 is the legacy group folder built by Build.
			groupModel.insertNodeIntoSorted(new BaseTreeNode( o), (BaseTreeNode) rootNode.getChildAt(0));
			}
		}
	else if (o instanceof Ingress)
		{	
		if (((Ingress)o).getType() !=GenConstants.I_OBJECT_SCOPE_LOCAL)
			if (canShow(o))
				groupModel.insertNodeIntoSorted(new BaseTreeNode( o), (BaseTreeNode) rootNode.getChildAt(1));
		}
	else if (o instanceof Egress)
		{	
		if (((Egress)o).getType() !=GenConstants.I_OBJECT_SCOPE_LOCAL)
			if (canShow(o))
				groupModel.insertNodeIntoSorted(new BaseTreeNode( o), (BaseTreeNode) rootNode.getChildAt(2));
		}		
	else if (o instanceof GroupMember)
		{	
		GroupMember member = (GroupMember) o;
		// A null start node makes searchNode search from the top of the tree.
		BaseTreeNode groupNode = searchNode(null, member.getGroupId(), BaseObject.OBJ_TYPE_GROUP);
		if (groupNode != null)
			{
			Group g = GlobalVar.SystemData.getGroup(member.getGroupId());	
			if (canShow(g))
				{
				//add the member into its position
				BaseTreeNode enode = new BaseTreeNode(member);
				
				// The member goes in at its own stored position rather than in sorted order, so
				// that position has to be valid for the owner's current child count.
				groupModel.insertNodeInto(enode, groupNode, member.getPosition());
				
				//add in the subchannels for a simplex port (if loaded), 0 then 1
				if ((member.getMemberType() == BaseObject.OBJ_TYPE_PORT) && (member.getMemberObject() != null))
					{
					Port p = (Port) member.getMemberObject(); 
					if (p.isSimplexCapable())
						{				
						// Because enode is new, inserting subport 0 at index 0 and subport 1 at
						// the end gives the order 0 then 1 whichever of them exist.
						if (p.getSubport(0) != null)
							groupModel.insertNodeInto(new BaseTreeNode(p.getSubport(0)), enode, 0);
						if (p.getSubport(1) != null)
							groupModel.insertNodeInto(new BaseTreeNode(p.getSubport(1)), enode, enode.getChildCount());
						}
					}
				}
			else
				Remove(g);
			}
		}
	else if (o instanceof IngressMember)
		{	
		IngressMember member = (IngressMember) o;
		BaseTreeNode groupNode = searchNode(null, member.getIngressId(), BaseObject.OBJ_TYPE_INGRESS);
		if (groupNode != null)
			{
			Ingress i = GlobalVar.SystemData.getIngress(member.getIngressId());
			if (canShow(i))
				{
				//add the member into its position
				BaseTreeNode enode = new BaseTreeNode(member);
				groupModel.insertNodeInto(enode, groupNode, member.getPosition());
				//add in the subchannels for a simplex port (if loaded), 0 then 1
				if ((member.getMemberType() == BaseObject.OBJ_TYPE_PORT) && (member.getMemberObject() != null))
					{
					Port p = (Port) member.getMemberObject(); 
					if (p.isSimplexCapable())
						{				
						if (p.getSubport(0) != null)
							groupModel.insertNodeInto(new BaseTreeNode(p.getSubport(0)), enode, 0);
						if (p.getSubport(1) != null)
							groupModel.insertNodeInto(new BaseTreeNode(p.getSubport(1)), enode, enode.getChildCount());
						}
					}
				}
			else
				Remove(i);
			}
		}
	else if (o instanceof EgressMember)
		{	
		EgressMember member = (EgressMember) o;
		BaseTreeNode groupNode = searchNode(null, member.getEgressId(), BaseObject.OBJ_TYPE_EGRESS);
		if (groupNode != null)
			{
			Egress i = GlobalVar.SystemData.getEgress(member.getEgressId());
			if (canShow(i))
				{
				//add the member into its position
				BaseTreeNode enode = new BaseTreeNode(member);
				groupModel.insertNodeInto(enode, groupNode, member.getPosition());
				//add in the subchannels for a simplex port (if loaded), 0 then 1
				if ((member.getMemberType() == BaseObject.OBJ_TYPE_PORT) && (member.getMemberObject() != null))
					{
					Port p = (Port) member.getMemberObject(); 
					if (p.isSimplexCapable())
						{				
						if (p.getSubport(0) != null)
							groupModel.insertNodeInto(new BaseTreeNode(p.getSubport(0)), enode, 0);
						if (p.getSubport(1) != null)
							groupModel.insertNodeInto(new BaseTreeNode(p.getSubport(1)), enode, enode.getChildCount());
						}
					}
				// Only egress members trigger this. The renderer works out the egress root icon
				// from the state of all egresses, so the egress node and its folder are repainted.
				groupModel.nodeChanged(groupNode);
				groupModel.nodeChanged(groupNode.getParent());
				}
			else
				Remove(i);
			}
		}
	updatingTree(false);
	}

	/**
	 * Applies a change to an existing object. The object is first reloaded from SystemData by id
	 * and type, so the tree works from the stored copy. Containers are repositioned, refreshed,
	 * added or removed depending on canShow. Members are moved or refreshed. Any other object,
	 * such as a port or subport, is refreshed wherever it appears as a member. name_changed
	 * applies only to containers and position_changed only to members.
	 */
	public void Revise(BaseObject o, boolean name_changed, boolean position_changed)
	{
	if (o == null) return;
	updatingTree(true);
	o = GlobalVar.SystemData.getDataObject(o.getObjectId(), o.getObjectType());
	BaseTreeModel groupModel = (BaseTreeModel) getModel();
	
	if (o instanceof Group || o instanceof Ingress || o instanceof Egress)
		{
		BaseTreeNode node = searchNode(null, o.getObjectId(), o.getObjectType());
		if (node != null)
			{
			if (canShow(o))
				{
				if (name_changed)
					{
					// Removing and reinserting the same node keeps its children and lets the
					// sorted insert place it by its new name.
					BaseTreeNode parentNode = (BaseTreeNode) node.getParent();
					groupModel.removeNodeFromParent(node); 
					groupModel.insertNodeIntoSorted(node, parentNode);
					}
				else
					groupModel.nodeChanged(node);
				}
			else
				Remove(o);
			}
		else
			{
			if (canShow(o))
				{
				// A container not yet in the tree is added first and then its members one by one,
				// so each member's searchNode lookup finds the new container node.
				Add(o);
				if (o instanceof Group)
					{
					CopyOnWriteArrayList<GroupMember> members = ((Group) o).getMembers();
					for (int i = 0; i < members.size(); i++)
						Add(members.get(i));
					}
				else if (o instanceof Ingress)
					{
					ArrayList<IngressMember> members = ((Ingress) o).getMembers();
					for (int i = 0; i < members.size(); i++)
						Add(members.get(i));
					}
				else if (o instanceof Egress)
					{
					ArrayList<EgressMember> members = ((Egress) o).getMembers();
					for (int i = 0; i < members.size(); i++)
						Add(members.get(i));
					}
				}
			else
				Remove(o);
			}
		}
	else if (o instanceof GroupMember)
		{
		GroupMember member = (GroupMember) o;
		BaseTreeNode memNode = searchNode(null, member.getObjectId(), member.getObjectType());
		if (memNode != null)
			if (position_changed)
				{
				// The node moves within its current parent to the member's new position; its
				// subport children move with it.
				BaseTreeNode parent = (BaseTreeNode) memNode.getParent();
				groupModel.removeNodeFromParent(memNode);
				groupModel.insertNodeInto(memNode, parent, member.getPosition());
				}
			else
				groupModel.nodeChanged(memNode);
		}
	else if (o instanceof IngressMember)
		{
		IngressMember member = (IngressMember) o;
		BaseTreeNode memNode = searchNode(null, member.getObjectId(), member.getObjectType());
		if (memNode != null)
			if (position_changed)
				{
				BaseTreeNode parent = (BaseTreeNode) memNode.getParent();
				groupModel.removeNodeFromParent(memNode);
				groupModel.insertNodeInto(memNode, parent, member.getPosition());
				}
			else
				groupModel.nodeChanged(memNode);
		}
	else if (o instanceof EgressMember)
		{
		EgressMember member = (EgressMember) o;
		BaseTreeNode memNode = searchNode(null, member.getObjectId(), member.getObjectType());
		if (memNode != null)
			{
			if (position_changed)
				{
				// For egress members the egress node and the egress root folder are repainted
				// after the move or refresh, because the renderer derives the folder icon from
				// egress state.
				BaseTreeNode parent = (BaseTreeNode) memNode.getParent();
				groupModel.removeNodeFromParent(memNode);
				groupModel.insertNodeInto(memNode, parent, member.getPosition());
				}
			else
				groupModel.nodeChanged(memNode);
			groupModel.nodeChanged(memNode.getParent());
			groupModel.nodeChanged(memNode.getParent().getParent());
			}
		}
	else 
		{
		//refresh the object wherever it appears as a member of a group, ingress or egress
		ArrayList<Group> groups = GlobalVar.SystemData.getAllGroups();
		for (int i = 0; i < groups.size(); i++)
			{
			if (groups.get(i).isMember(o))
				{
				// Only the first node found for this member id is refreshed, even if the object is
				// a member of several groups.
				GroupMember member = groups.get(i).getMember(o.getObjectId(),o.getObjectType());
				BaseTreeNode node = searchNode(null, member.getObjectId(), member.getObjectType());
				if(node != null)
					{
					groupModel.nodeChanged(node);        
					
					// Member type 3 holds a Port. If the port is not simplex capable, subport
					// children are removed. If it is and the node does not have exactly two
					// children, its children are cleared and the loaded subports are added, 0 then 1.
					if(member.getMemberType() == BaseObject.OBJ_TYPE_PORT)
						{
						// If the node already has exactly two children, they are kept as they are.
						// For example, a simplex port shown with one subport has 1 child, so its
						// children are cleared and rebuilt from whichever subports are loaded now.
						Port p = (Port) member.getMemberObject();
						if( !p.isSimplexCapable() )
							groupModel.removeAllChildren(node); //it shouldn't have children
						else if( p.isSimplexCapable() && node.getChildCount() != 2 )
							{
							groupModel.removeAllChildren(node);
							if (p.getSubport(0) != null)
								groupModel.insertNodeInto(new BaseTreeNode(p.getSubport(0)), node, node.getChildCount());
							if (p.getSubport(1) != null)
								groupModel.insertNodeInto(new BaseTreeNode(p.getSubport(1)), node, node.getChildCount());
							}
						
						}
					}
				}
			}
		ArrayList<Ingress> ingresses = GlobalVar.SystemData.getAllIngresses();
		for (int i = 0; i < ingresses.size(); i++)
			{
			if (ingresses.get(i).isMember(o))
				{
				IngressMember member = ingresses.get(i).getMember(o.getObjectId(),o.getObjectType());
				BaseTreeNode node = searchNode(null, member.getObjectId(), member.getObjectType());
				if(node != null)
					{
					groupModel.nodeChanged(node);    
					
					if(member.getMemberType() == BaseObject.OBJ_TYPE_PORT)
						{
						// Same subport reconciliation as for group members, applied to ingress
						// membership.
						Port p = (Port) member.getMemberObject();
						if( !p.isSimplexCapable() )
							groupModel.removeAllChildren(node); //it shouldn't have children
						else if( p.isSimplexCapable() && node.getChildCount() != 2 )
							{
							groupModel.removeAllChildren(node);
							if (p.getSubport(0) != null)
								groupModel.insertNodeInto(new BaseTreeNode(p.getSubport(0)), node, node.getChildCount());
							if (p.getSubport(1) != null)
								groupModel.insertNodeInto(new BaseTreeNode(p.getSubport(1)), node, node.getChildCount());
							}
						
						}
					}
				}
			}
		ArrayList<Egress> egresses = GlobalVar.SystemData.getAllEgresses();	
		for (int i = 0; i < egresses.size(); i++)
			{
			if (egresses.get(i).isMember(o))
				{
				EgressMember member = egresses.get(i).getMember(o.getObjectId(),o.getObjectType());
				BaseTreeNode node = searchNode(null, member.getObjectId(), member.getObjectType());
				if(node != null)
					{
					groupModel.nodeChanged(node);    
					
					if(member.getMemberType() == BaseObject.OBJ_TYPE_PORT)
						{
						// Same subport reconciliation as for group members, applied to egress
						// membership.
						Port p = (Port) member.getMemberObject();
						if( !p.isSimplexCapable() )
							groupModel.removeAllChildren(node); //it shouldn't have children
						else if( p.isSimplexCapable() && node.getChildCount() != 2 )
							{
							groupModel.removeAllChildren(node);
							if (p.getSubport(0) != null)
								groupModel.insertNodeInto(new BaseTreeNode(p.getSubport(0)), node, node.getChildCount());
							if (p.getSubport(1) != null)
								groupModel.insertNodeInto(new BaseTreeNode(p.getSubport(1)), node, node.getChildCount());
							}
						
						}
						// The egress node and the egress root folder are repainted because the
						// folder icon depends on egress member state.
						groupModel.nodeChanged(node.getParent());
						groupModel.nodeChanged(node.getParent().getParent());
					}
				}
			}
		
		if (o instanceof Subport)
			{
			//refresh every node showing this subport
			Subport sp = (Subport) o;
			// Subport nodes are refreshed only when the subport's parent port can be found.
			Port parent = GlobalVar.SystemData.getPort(sp.getParent());
			if (parent != null)
					{
					BaseTreeNode node = searchNode(null, sp.getObjectId(),sp.getObjectType()); 
					while(node != null)
						{
						groupModel.nodeChanged(node);
						// Each hit is passed back as the start node, so the loop refreshes
						// successive matches until searchNode returns null.
						node = searchNode(node, sp.getObjectId(),sp.getObjectType());
						}
					}
			}
		}		
	
	updatingTree(false);
	}

	/**
	 * Only the first node matching the id and type is removed, together with its subtree. Null
	 * input, or an object with no node, changes nothing.
	 */
	public void Remove(BaseObject o)
	{
	if (o == null) return;
	updatingTree(true);
	BaseTreeModel groupModel = (BaseTreeModel) getModel();
	
	BaseTreeNode node = searchNode(null, o.getObjectId(), o.getObjectType());
	if (node != null)
		{
		//refresh the folder headers above an egress member
		if (o instanceof EgressMember)
			{
			// This has to run before removeNodeFromParent, because after removal the node's parent
			// is gone and these lookups could not reach the egress node and folder.
			groupModel.nodeChanged(node.getParent());
			groupModel.nodeChanged(node.getParent().getParent());
			}
		groupModel.removeNodeFromParent(node);
		}
	updatingTree(false);
	}
	
	/**
	 * Clicking empty space does nothing in this tree.
	 */
	@Override
	public void openSpaceClicked(MouseEvent evt)
	{	
	}
	
	/**
	 * Only the three folder nodes get a popup; any other node type leaves menu null. Any exception
	 * is swallowed and no menu appears, for example the ClassCastException from the String user
	 * object of the loading placeholder.
	 */
	@Override
	public void nodeClicked(MouseEvent evt, BaseTreeNode node)
	{
	try
		{
		JPopupMenu menu = null;
		BaseObject obj = (BaseObject)node.getUserObject();
		switch (obj.getObjectType())
			{
			case BaseObject.OBJ_TYPE_EGRESS_ROOT:
				menu = buildEgressRootMenu();
				break;
			case BaseObject.OBJ_TYPE_LEGACY_GROUP_ROOT:
				menu = buildGroupRootMenu();
				break;
			case BaseObject.OBJ_TYPE_INGRESS_ROOT:
				menu = buildIngressRootMenu();
				break;
			}
		if (menu != null)
			menu.show(evt.getComponent(), evt.getX(), evt.getY());
		}
	catch (Exception e)
		{}		
	}
	
	private JPopupMenu buildGroupRootMenu()
	{
	JPopupMenu menu = new JPopupMenu();
	// The New entry is enabled only by the group-add security bit. Clone also needs the clipboard
	// to hold a group.
	boolean canAdd = GlobalVar.userSecurity.checkGroupSecurityBit(SecurityConstants.I_SECURITY_GROUP_ADD);
    menu.add(GuiActions.getNewAction(BaseObject.OBJ_TYPE_GROUP, canAdd));
    menu.add(GuiActions.getCloneAction(GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_GROUP), canAdd && GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_GROUP)));
	return menu;
	}

	private JPopupMenu buildIngressRootMenu()
	{
	JPopupMenu menu = new JPopupMenu();
	// The ingress and egress menus are gated by the same group-add security bit as groups.
	boolean canAdd = GlobalVar.userSecurity.checkGroupSecurityBit(SecurityConstants.I_SECURITY_GROUP_ADD);
    menu.add(GuiActions.getNewAction(BaseObject.OBJ_TYPE_INGRESS, canAdd));
    boolean canClone = canAdd && GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_INGRESS);
    // The clipboard entry is passed even when it is empty; canClone keeps the action disabled in
    // that case.
    menu.add(GuiActions.getCloneAction(GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_INGRESS), canClone));
	return menu;
	}
	
	private JPopupMenu buildEgressRootMenu()
	{
	JPopupMenu menu = new JPopupMenu();
	boolean canAdd = GlobalVar.userSecurity.checkGroupSecurityBit(SecurityConstants.I_SECURITY_GROUP_ADD);
    menu.add(GuiActions.getNewAction(BaseObject.OBJ_TYPE_EGRESS, canAdd));
    boolean canClone = canAdd && GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_EGRESS);
    menu.add(GuiActions.getCloneAction(GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_EGRESS), canClone));
	return menu;
	}
}
