/*
 * Shows domains in a Swing tree whose root holds a DefinedDomain, with each Domain as a sorted
 * child and its DomainMember entries beneath it. Simplex-capable ports and mapped port device
 * members get up to two child nodes for their subports or child device members. Build creates a
 * whole new root from GlobalVar.SystemData, while Add, Revise and Remove change the current model
 * in place for one object, each wrapped in updatingTree(true) and updatingTree(false). Drag and
 * drop goes through DomainTreeTransferHandler. A click on the root offers a menu that creates a
 * domain or pastes clipboard domains through server commands.
 */
package main.gui;

import ipath.cmds.DomainAddDomainCmd;
import ipath.cmds.DomainAddDomainMemberCmd;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DropMode;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.DefinedDomain;
import project.api.data.DeviceMember;
import project.api.data.Domain;
import project.api.data.DomainMember;
import project.api.data.Port;
import project.api.data.Subport;

public class DomainTree extends BaseTree 
{
	/**
	 * Starts with an empty DefinedDomain root that holds one "Loading ..." text node; expanding
	 * row 0 makes that placeholder visible under the root.
	 */
	public DomainTree()
	{
		// Drops are allowed both on nodes and between them; the transfer handler decides which
		// targets accept them.
		setTransferHandler(new DomainTreeTransferHandler());
		setDragEnabled(true);
		setDropMode(DropMode.ON_OR_INSERT);

		BaseTreeModel domainModel = new BaseTreeModel(new BaseTreeNode(new DefinedDomain()), this);
		this.setModel(domainModel);

		BaseTreeNode domainNode = (BaseTreeNode)domainModel.getRoot();		
		domainNode.add(new BaseTreeNode("Loading ..."));

		this.expandRow(0);
	}
	
	/**
	 * Builds a detached root from the current system data without touching this tree's model,
	 * which is why it can be static. Domains and members are placed with insertSorted, while
	 * subport and child device-member nodes are appended in the order they are found.
	 */
	public static BaseTreeNode Build()
	{
        DefinedDomain defDomain = new DefinedDomain();
        BaseTreeNode DefinedDomainNode = new BaseTreeNode(defDomain);        
        
		ArrayList<Domain> domains = GlobalVar.SystemData.getAllDomains();

		for (int i = 0; i < domains.size();i++)
		{
			BaseTreeNode domainNode = new BaseTreeNode(domains.get(i));

			DefinedDomainNode.insertSorted(domainNode);

			ArrayList<DomainMember> emember = domains.get(i).getMembers();

			for (int j = 0; j < emember.size(); j++)
			{
				BaseTreeNode enode = new BaseTreeNode(emember.get(j));		
				Port p = null;
				DeviceMember dm = null;
				
				// Only port and device-member entries with a resolved member object are unpacked;
				// other member types become leaf nodes.
				if (emember.get(j).getMemberType() == BaseObject.OBJ_TYPE_PORT && emember.get(j).getMemberObject() != null )
				{
					p = (Port)emember.get(j).getMemberObject();
				} else if (emember.get(j).getMemberType() == BaseObject.OBJ_TYPE_DEVICE_MEMBER && emember.get(j).getMemberObject() != null )
				{
					dm = (DeviceMember)emember.get(j).getMemberObject();
				}

				// Members that canShow rejects are left out entirely, together with any children
				// they would have had.
				if (canShow((BaseObject)enode.getUserObject(), 4))
				{
					domainNode.insertSorted(enode);

					// A simplex-capable port shows subports 0 and 1 as children, each only if
					// present, so it can have zero, one or two.
					if (p != null && p.isSimplexCapable())
					{
						if (p.getSubport(0)!= null)
							enode.add(new BaseTreeNode(p.getSubport(0)));
						
						if (p.getSubport(1)!= null)
							enode.add(new BaseTreeNode(p.getSubport(1)));
					} else
					{
						// Only a mapped, top-level (parent id 0) device member of port type gets
						// children: the members of its device whose parent id equals this member's
						// object id.
						if (dm != null && dm.isMapped() && dm.getParentId() == 0 && dm.getMemberType() == BaseObject.OBJ_TYPE_PORT)
						{
							ArrayList<DeviceMember> dmems = GlobalVar.SystemData.getDevice(dm.getDeviceId()).getMembers();
							
							int count = 0;
							// The scan stops after two matches; with three children of the same
							// parent, only the first two in the device's member order appear.
							for (int x=0; x < dmems.size() && count < 2; x++)
							{
								if (dmems.get(x).getParentId() == dm.getObjectId())
								{
									enode.add(new BaseTreeNode(dmems.get(x)));
									count++;
								}
							}
						}						
					}
				}
			}
		}
		
		return DefinedDomainNode;
	}
	
    /**
     * Adds one object to the live model. A Domain goes sorted under the root and the root is
     * expanded. A DomainMember goes sorted under its domain's node, found by domain id, and is
     * skipped when that domain has no node. Any other object type changes nothing.
     */
    public void Add(BaseObject o)
    {
    	updatingTree(true);
    	    	
    	BaseTreeModel domainModel = (BaseTreeModel)this.getModel();
    	BaseTreeNode rootNode= (BaseTreeNode)domainModel.getRoot();
    	
    	if (o instanceof Domain)
    	{
    		domainModel.insertNodeIntoSorted(new BaseTreeNode((Domain)o),rootNode); 
    		domainModel.expandNode(rootNode);    			
    	} else if (o instanceof DomainMember)
    	{
    		DomainMember member = (DomainMember)o;
    		     		
    		BaseTreeNode domainNode = searchNode(null,member.getDomainId(),BaseObject.OBJ_TYPE_DOMAIN);

			if (domainNode != null)
			{
	    		// Child nodes are attached before the member node is inserted, so they arrive in
	    		// the model together with it.
	    		BaseTreeNode enode = new BaseTreeNode(member);	
	    					
				if (member.getMemberType() == BaseObject.OBJ_TYPE_PORT && member.getMemberObject() != null )
		    	{
					Port p = (Port)member.getMemberObject();
							
		    		if (p.isSimplexCapable())
		    		{				
		    			if (p.getSubport(0)!= null)
		    				enode.add(new BaseTreeNode(p.getSubport(0)));
		    				
		    			if (p.getSubport(1)!= null)
		    				enode.add(new BaseTreeNode(p.getSubport(1)));
		    		}		
		    	} else if (member.getMemberType() == BaseObject.OBJ_TYPE_DEVICE_MEMBER && member.getMemberObject() != null )
		    	{
		    		DeviceMember dm = (DeviceMember)member.getMemberObject();
		    				
	    			if (dm != null && dm.isMapped() && dm.getParentId() == 0 && dm.getMemberType() == BaseObject.OBJ_TYPE_PORT)
	    			{
	    				ArrayList<DeviceMember> dmems = GlobalVar.SystemData.getDevice(dm.getDeviceId()).getMembers();
	    						
	    				int count = 0;
	    				for (int x=0; x < dmems.size() && count < 2; x++)
	    				{
	    					if (dmems.get(x).getParentId() == dm.getObjectId())
	    					{
	    						enode.add(new BaseTreeNode(dmems.get(x)));
	    						count++;
	    					}
	    				}
	    			}						
		    	}
    		
				// canShow is checked after the children are built, so a rejected member is
				// discarded along with them.
				if( canShow((BaseObject)enode.getUserObject(), 4) )
		    		domainModel.insertNodeIntoSorted(enode,domainNode);
			}
    	}
    	
    	updatingTree(false);
    }
    
    /**
     * Re-reads the object from SystemData by id and type so the node reflects current data. With
     * name_changed the node is taken out and reinserted in sorted position, because a new name can
     * move it. Otherwise nodeChanged only refreshes its display.
     */
    public void Revise(BaseObject o, boolean name_changed)
    {    
    	// Returns before updatingTree(true), so no unmatched call is made.
    	if (o == null) return;
    	
    	updatingTree(true);

    	o = GlobalVar.SystemData.getDataObject(o.getObjectId(), o.getObjectType());

    	if (o != null)
    	{
    		BaseTreeModel domainModel = (BaseTreeModel)this.getModel();

    		if (o instanceof Domain)
    		{
    			BaseTreeNode node = searchNode(null,o.getObjectId(),o.getObjectType());

    			if (node != null)
    			{
    				if (name_changed)
    				{
    					BaseTreeNode parentNode = (BaseTreeNode)node.getParent();
    					domainModel.removeNodeFromParent(node);
    					domainModel.insertNodeIntoSorted(node,parentNode);
    				} else
    				{
    					domainModel.nodeChanged(node);
    				}
    			}
    		} else
    		{
    			// A non-domain object can belong to several domains. Each domain that lists it is
    			// checked, and the node found for the matching DomainMember's id and type is
    			// updated.
    			ArrayList<Domain>domains = GlobalVar.SystemData.getAllDomains();

                for (int i = 0 ; i < domains.size(); i++)
                {
            		if (domains.get(i).isMember(o) == true)
            		{
            			DomainMember member = domains.get(i).getMember(o.getObjectId(), o.getObjectType());
            			BaseTreeNode node = searchNode(null,member.getObjectId(),member.getObjectType());

            			if (node != null)
            			{
            				if (name_changed)
            				{
            					BaseTreeNode parentNode = (BaseTreeNode)node.getParent();
            					domainModel.removeNodeFromParent(node);            					
            	    			domainModel.insertNodeIntoSorted(node,parentNode);
            				} else
            				{
            					domainModel.nodeChanged(node);
            				}
            			}
            		}
                }
    		}

    	} else
    	{
        	Add(o);
    	}	
    	
    	updatingTree(false);
    }

    /**
     * Removes the first node found for the object's id and type. A node without a parent, such as
     * the root, is kept, and an object with no node is ignored.
     */
    public void Remove(BaseObject o)
    {
    	if (o == null) return;
    	
    	updatingTree(true);
    	
    	BaseTreeModel domainModel = (BaseTreeModel)this.getModel();

    	BaseTreeNode node = searchNode(null,o.getObjectId(),o.getObjectType());
    	
    	if (node != null)
    	{
    		BaseTreeNode parent = (BaseTreeNode)node.getParent();
    		
    		if (parent != null)
    		{
    			domainModel.removeNodeFromParent(node);
    		}
    	}
    	
    	updatingTree(false);    	
    }

	@Override
	public void openSpaceClicked(MouseEvent e) 
	{
	}
	
	/**
	 * Expands each selected node and its direct children; deeper levels keep their current state.
	 * Without a selection nothing happens.
	 */
	@Override
	public void expandAll()
	{
		TreePath[] paths = this.getSelectionPaths();
		if (paths == null) return;
		for (int i = 0; i < paths.length; i++) 
		{
			TreeNode node = (TreeNode) paths[i].getLastPathComponent();

			if (node.getChildCount() >= 0)
			{
				for (Enumeration en = node.children(); en.hasMoreElements();)
				{
					TreeNode n = (TreeNode) en.nextElement();
					TreePath path = paths[i].pathByAddingChild(n);

					this.expandPath(path);
				}
			}

			this.expandPath(paths[i]);
		}		
	}
	
	/**
	 * getRowCount is re-read on every pass, so rows revealed by an expansion are visited too.
	 * Domain, Port and Subport nodes stay collapsed. For example, after Build the root row is
	 * expanded and each domain row is skipped, which leaves the members hidden.
	 */
	public void OnBuildExpandNodes()
	{
		for (int i = 0; i < this.getRowCount(); i++) 
		{
			BaseTreeNode node = (BaseTreeNode) this.getPathForRow(i).getLastPathComponent();

			if (node.getUserObject() instanceof Subport ||node.getUserObject() instanceof Port ||
					node.getUserObject() instanceof Domain)
				continue;

			this.expandRow(i);
		}					
	}
	
	/**
	 * Collapses the direct children of each selected node before the node itself, so reopening the
	 * node later shows its children closed.
	 */
	@Override
	public void collapseAll()
	{
		TreePath[] paths = this.getSelectionPaths();
		if (paths == null) return;
		for (int i = 0; i < paths.length; i++) 
		{
			TreeNode node = (TreeNode) paths[i].getLastPathComponent();

			if (node.getChildCount() >= 0)
			{
				for (Enumeration en = node.children(); en.hasMoreElements();)
				{
					TreeNode n = (TreeNode) en.nextElement();
					TreePath path = paths[i].pathByAddingChild(n);

					this.collapsePath(path);
				}
			}

			this.collapsePath(paths[i]);
		}		
	}
	
	/**
	 * Only the DefinedDomain root has a menu; for other nodes menu stays null and nothing is
	 * shown. Exceptions, such as a String placeholder failing the BaseObject cast, are swallowed.
	 */
	@Override
    public void nodeClicked(MouseEvent e, BaseTreeNode node)
	{
        JPopupMenu menu = null;
        
		try{
			BaseObject obj = (BaseObject)node.getUserObject();

	        switch(obj.getObjectType())
	        {
	        	case BaseObject.OBJ_TYPE_DEFINED_DOMAIN:
		        {   	        	            
	        		menu = buildDefinedDomainMenu(this,node);
		            break;
		        }
	        }

			if (menu != null)
			{
				menu.show(e.getComponent(), e.getX(), e.getY());
			}
		}catch(Exception ex){}
	}		
	
    private JPopupMenu buildDefinedDomainMenu(JTree tree, final BaseTreeNode node) 
    {
        JPopupMenu menu = new JPopupMenu();

		Action NewDomain = new AbstractAction("New Domain...") 
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// An empty name cancels the creation.
				String name = GetStringDlg.getString("New Domain","Please enter a Domain name:", "", 50);
		        if(!name.isEmpty())
		        {
		        	Domain domain = new Domain();	
		        	domain.setObjectName(name);

		            DomainAddDomainCmd cmd = new DomainAddDomainCmd(false);				
		            cmd.execute(GlobalVar.serverHandle, domain);
		        }       
			}
		};
				
		Action Paste = new AbstractAction("Paste",GlobalImages.pasteIcon16)
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Each clipboard domain is pasted separately, with its own name prompt prefilled
				// with the source name.
				ArrayList<BaseObject> domain=GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_DOMAIN);
				
				for (BaseObject d:domain)
				{
					String name = GetStringDlg.getString("New Domain","Please enter a Domain name:", d.getObjectName(), 50);
					
					if(!name.isEmpty())
			        {
			        	// The copy is built from the clipboard domain and renamed. Its members are
			        	// added in a second step, using the id the server returns.
			        	Domain _d = new Domain((Domain)d);	
			        	_d.setObjectName(name);
			        	
			        	ArrayList<DomainMember> members = ((Domain)d).getMembers();

			            DomainAddDomainCmd cmd = new DomainAddDomainCmd(true);				
			            cmd.execute(GlobalVar.serverHandle, _d);
			            
			            _d = cmd.getReturnedObject();
			            
			            // A null result stops the whole paste, so later clipboard domains are not
			            // processed.
			            if (_d == null) return;
			            			            
			            ArrayList<DomainMember> new_members = _d.getMembers();
			            			               
			            // Members are sent only when the returned domain already lists some. The
			            // source domain's members are then appended with the new domain id, and
			            // the full list goes out in one command.
			            if (new_members.size() > 0)
			            {		            	
			            	for (DomainMember dm:members)
			            	{
			            		DomainMember m = new DomainMember();
			            		m.setDomainId(_d.getObjectId());
			            		m.setMemberId(dm.getMemberId());
			            		m.setObjectId(dm.getObjectId());
			            		m.setMemberType(dm.getMemberType());
			            		m.setMemberObject(dm.getMemberObject());
			            		new_members.add(m);
			            	}
			            			            	
			            	DomainAddDomainMemberCmd cmd2 = new DomainAddDomainMemberCmd(false);    		
			            	cmd2.execute(GlobalVar.serverHandle, new_members,true);
			            }
			        }       
				}					
			}
		};
		
        menu.add(NewDomain);
        menu.add(Paste);
                
        // Paste stays in the menu but is disabled when the clipboard holds no domains.
        if (!GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_DOMAIN))
        	Paste.setEnabled(false);

		return menu;
    }
}
