/*
 * Shows devices and their members as a Swing tree under a root node holding a DefinedDevice, with
 * drag and drop and a cell editor. Build assembles a complete node hierarchy from
 * GlobalVar.SystemData as a detached root. Add, Revise and Remove patch the live model for one
 * changed object, and each wraps its edits in updatingTree(true) and updatingTree(false).
 * nodeClicked opens a popup on folder nodes for creating or pasting devices and for device
 * filters. saveModel serializes the model to XML for SetDeviceTreeCmd, while findFolder and
 * folderExists look up folder nodes by name breadth-first.
 */
package main.gui;

import ipath.cmds.DeviceCopyDeviceCmd;
import ipath.cmds.SetDeviceTreeCmd;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DropMode;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.DeviceConstants;
import project.api.data.BaseObject;
import project.api.data.DefinedDevice;
import project.api.data.Device;
import project.api.data.DeviceMember;

public class DeviceTree extends BaseTree
{
    public DeviceTree()
    {
    	super();
		// drag n drop stuff
		setTransferHandler(new DeviceTreeTransferHandler());
		setDragEnabled(true);
		// Drops land on an existing node rather than between nodes.
		setDropMode(DropMode.ON);
		
		// The live model starts with only a DefinedDevice root; Build returns a full hierarchy
		// separately as its own node.
		BaseTreeModel deviceModel = new BaseTreeModel(new DeviceTreeNode(new DefinedDevice()), this);
        setModel(deviceModel);
        
        DeviceTreeRenderer renderer = new DeviceTreeRenderer();
        setCellRenderer(renderer);
        setCellEditor(new BaseTreeCellEditor(this, renderer));
        
        // JTree shows renderer tooltips only after it is registered with the shared
        // ToolTipManager.
        ToolTipManager.sharedInstance().registerComponent(this);
        
    	BaseTreeNode deviceNode = (BaseTreeNode) deviceModel.getRoot();
    	// Placeholder child, so that the root expanded below shows one row.
    	deviceNode.add( new BaseTreeNode("Loading ..."));
        
        expandRow(0);
    } // DeviceTree
    
	/**
	 * Returns a new folder root. Each device from SystemData is inserted sorted under it, and each
	 * device's top-level members (parent id 0) are inserted sorted under that device. Members with
	 * a parent id are appended under the matching member node, and members that canShow rejects
	 * are left out.
	 */
	public static DeviceTreeNode Build()
	{	
		DefinedDevice defDevice = new DefinedDevice();
		DeviceTreeNode DefinedDeviceNode = new DeviceTreeNode(defDevice);
		DefinedDeviceNode.setFolder(true);
		ArrayList<Device> devices = GlobalVar.SystemData.getAllDevices();	
		for ( int i=0;  i < devices.size(); i++)
		{
			DeviceTreeNode deviceNode = new DeviceTreeNode (devices.get(i));
			DefinedDeviceNode.insertSorted(deviceNode);
			ArrayList<DeviceMember> dmember = devices.get(i).getMembers();
			for ( int j=0; j < dmember.size(); j++)
			{
				DeviceMember dm = dmember.get(j);
				DeviceTreeNode enode = new DeviceTreeNode (dm);
				if ( dm.getParentId() != 0 )
				{
					boolean found = false;
					// The parent is searched for only among member nodes directly under device
					// nodes already built, so it must come earlier in the data and itself be
					// top-level. For example, device D with members A (parent 0) then B (parent
					// A's id) puts A under D and B under A, but if B is listed before A, B is not
					// added.
					for ( int x = 0; x < DefinedDeviceNode.getChildCount() && !found; x++)
					{
						for (int y = 0; y < DefinedDeviceNode.getChildAt(x).getChildCount() && !found; y++)
						{
							DeviceMember devMem =  (DeviceMember)((DeviceTreeNode)DefinedDeviceNode.getChildAt(x).getChildAt(y)).getUserObject();
							if ( devMem.getObjectId() == dm.getParentId() )
							{
								if ( canShow( dm ))
									((DeviceTreeNode)DefinedDeviceNode.getChildAt(x).getChildAt(y)).add(enode);
								// found is set even when canShow rejects the child, which ends the
								// search at the first member with that id.
								found = true;
							}
							
						}
					}
				}else if ( canShow( dm ))
					deviceNode.insertSorted(enode);					
				
			}
		}		
		
		return DefinedDeviceNode;
		
	}	// Build
	
	public void Add( BaseObject o)
	{
		updatingTree(true);
    	BaseTreeModel deviceModel = (BaseTreeModel)getModel();
    	DeviceTreeNode rootNode = (DeviceTreeNode) deviceModel.getRoot();
    	if ( o instanceof Device)
    	{
    		// A new device goes into its sorted position under the root, which is then expanded so
    		// the device is visible.
    		deviceModel.insertNodeIntoSorted(new DeviceTreeNode(o), rootNode);
    		deviceModel.expandNode(rootNode);
    	}else if ( o instanceof DeviceMember)
    	{
    		DeviceMember member = (DeviceMember) o;
    		if(  canShow( member  ) ){
	    		if ( member.getParentId() == 0 )
	    		{
	    			// Top-level members go under the node of their device, found by device id; if
	    			// that node is missing, nothing is added.
	    			BaseTreeNode deviceNode = searchNode(null, member.getDeviceId(), BaseObject.OBJ_TYPE_DEVICE);
	    			if ( deviceNode != null )
	    			{
	    				DeviceTreeNode enode = new DeviceTreeNode (member);
	    				deviceModel.insertNodeIntoSorted(enode, deviceNode);
	    			}
	    		}else{
	    			// need to find parent
	    			BaseTreeNode dmNode = searchNode(null, member.getParentId(), BaseObject.OBJ_TYPE_DEVICE_MEMBER);
	    			if ( dmNode != null )
	    			{
	    				DeviceTreeNode enode = new DeviceTreeNode (member);
	    				// Nested members are appended at the end of their parent's children,
	    				// unsorted, as in Build.
	    				deviceModel.insertNodeInto(enode, dmNode, dmNode.getChildCount());
	    			}
	    		}
    		}
    	}
		updatingTree(false);
		 
	}	// Add
	
	public void Revise( BaseObject o, boolean name_changed, boolean type_changed)
	{
		// Returns before updatingTree(true), so the true and false calls stay paired.
		if ( o == null ) return;
		
		updatingTree(true);
		// Works on the current object that SystemData holds for this id and type rather than on
		// the passed instance.
		o = GlobalVar.SystemData.getDataObject(o.getObjectId(), o.getObjectType() );
    	BaseTreeModel deviceModel = (BaseTreeModel)getModel();
    	BaseTreeNode node;
    	
    	if ( o instanceof Device)
    	{
        	node = searchNode(null, o.getObjectId(), o.getObjectType());
        	if ( node != null )
        	{
        		// A rename moves the node to its new sorted place under the same parent; otherwise
        		// nodeChanged only repaints it.
        		if( name_changed )
        		{
        			BaseTreeNode parentNode = (BaseTreeNode) node.getParent();
        			deviceModel.removeNodeFromParent(node);
        			deviceModel.insertNodeIntoSorted(node,parentNode);
        		}else{
        			deviceModel.nodeChanged(node);
        		}
        	}
    	}else if ( o instanceof DeviceMember)
    	{
    		node = searchNode(null, o.getObjectId(), o.getObjectType());
        	if ( node != null )
        	{
        		// A member that canShow now rejects is removed from the tree. Of the members still
        		// shown, only renamed top-level ones are re-sorted.
        		if( canShow( o ) )
            	{
            		// top-level members are re-sorted on rename, others just refresh
            		if ( name_changed && ((DeviceMember)node.getUserObject()).getParentId() == 0 )
    
            		{
            			BaseTreeNode parentNode = (BaseTreeNode) node.getParent();
            			deviceModel.removeNodeFromParent(node);
            			deviceModel.insertNodeIntoSorted(node, parentNode);
            		} else {
                		deviceModel.nodeChanged(node);
            		}
            	}else
            		deviceModel.removeNodeFromParent(node);
        	}
    	}
		updatingTree(false);
	}
	
	public void Remove( BaseObject o )
	{
		if ( o == null ) return;
		
		updatingTree(true);
    	BaseTreeModel deviceModel = (BaseTreeModel)getModel();
    	// Only a node that has a parent is removed, so the root stays even if its object is passed
    	// in.
    	BaseTreeNode node = searchNode(null, o.getObjectId(), o.getObjectType());
    	if ( node != null )
    	{
    		BaseTreeNode parent = (BaseTreeNode) node.getParent();
    		if ( parent != null )
    			deviceModel.removeNodeFromParent(node);
    	}
		updatingTree(false);
	}

	
    @Override
    public void openSpaceClicked(MouseEvent e)
    {
    	
    }
    /**
     * Only folder DeviceTreeNodes get a popup, shown at the click point. Any exception while
     * building or showing it is caught, and the click then has no effect.
     */
    @Override
    public void nodeClicked(MouseEvent e, BaseTreeNode node)
    {
    	 JPopupMenu menu = null;
         try
         {
             if (node instanceof DeviceTreeNode)
             {
                 DeviceTreeNode dtn = (DeviceTreeNode) node;
                 if (dtn.isFolder())
                 {
                     menu = buildDefinedDeviceMenu(this, dtn);
                 } 
                 if (menu != null)
                 {
                     menu.show(e.getComponent(), e.getX(), e.getY());
                 }
             }
         } catch (Exception e1)
         {
         }
	    
    }
    /**
     * The menu holds New Device and Paste, plus filter actions when the folder has children.
     */
    private JPopupMenu buildDefinedDeviceMenu(JTree tree, DeviceTreeNode node)
    {

    	JPopupMenu menu = new JPopupMenu();
	    Action NewDevice  = new AbstractAction("New Device...", DeviceConstants.deviceIcon16)
	    {

    		@Override
    		public void actionPerformed(ActionEvent e)
    		{
    			new DeviceWizard();
    		}
   		};   		
   		Action Device  = new AbstractAction("Device", DeviceConstants.deviceIcon16)
   		{

    		@Override
    		public void actionPerformed(ActionEvent e)
    		{
    			new DeviceWizard();
    		}
   		};   		

   		
   		
	    Action Folder  = new AbstractAction("Folder", GlobalImages.group_icon16)
	    {
    		@Override
    		public void actionPerformed(ActionEvent e)
    		{
        		
    			String name = GetStringDlg.getString(tree, "New Folder", "Please enter a New Folder name:", "", 40);
    			if (!name.isEmpty())
                {
                	DeviceTreeNode newFolderNode = new DeviceTreeNode(new BaseObject(name)); 
                	newFolderNode.setFolder(true);
                	((DefaultTreeModel)tree.getModel()).insertNodeInto(newFolderNode, node, node.getChildCount());
                	DeviceTreeNode newFolder1 = DeviceTree.this.findFolder(name);
                	TreePath path = new TreePath(newFolder1.getPath());
                	tree.setSelectionPath(path);
                	
                }

    		}
   		};

	    Action Paste  = new AbstractAction("Paste", GlobalImages.pasteIcon16)
	    {
    		@Override
    		public void actionPerformed(ActionEvent e)
    		{
    			// Copies the first device on the clipboard under a name the user enters, which
    			// defaults to the original name. An empty name cancels the copy.
    			ArrayList<BaseObject> d = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_DEVICE);

                String name = GetStringDlg.getString("New Device", "Please enter a Device name:", d.get(0).getObjectName(), 50);

                if (!name.isEmpty())
                {
                	DeviceCopyDeviceCmd cmd = new DeviceCopyDeviceCmd( GlobalVar.appMain, false, false, true);
                	
                	cmd.execute(GlobalVar.serverHandle, d.get(0).getObjectId(), name);
                }  
    		}
   		};

    	menu.add(NewDevice);
    	menu.addSeparator();
	    menu.add(Paste);
	    
	    
	    // Paste is offered only when the clipboard holds exactly one device; for example, two
	    // copied devices disable it.
	    if ( GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_DEVICE).size() != 1)
	    	Paste.setEnabled(false);

	    // When the security check for bit 1 fails, both New Device and Paste are disabled whatever
	    // the clipboard holds.
	    if(!GlobalVar.userSecurity.checkDeviceSecurityBit(1) )
	    {
	    	NewDevice.setEnabled(false);
	    	Paste.setEnabled(false);
	    }

		// Each child's user object is collected, and both filter actions receive their own copy of
		// that list.
		int deviceCount = node.getChildCount(); 
		if ( deviceCount > 0)
    	{
		    menu.addSeparator();
		    
		    ArrayList<BaseObject> devices = new ArrayList<>();
		    for (int i = 0; i < deviceCount; i++)
		    {
			    devices.add((BaseObject)((BaseTreeNode)node.getChildAt(i)).getUserObject());
		    }	    
		    menu.add(GuiActions.getSetDeviceFilterAction(GlobalVar.devTreeFilterEngine, new ArrayList<BaseObject>(devices), 0, true)); 
		    menu.add(GuiActions.getClearDeviceFilterAction(GlobalVar.devTreeFilterEngine, new ArrayList<BaseObject>(devices), true)); 
    	}
	    
    	return menu;
    	
    }
	public void saveModel(int action, String name, String oldname)
	{
	    // The bytes are later turned into text with toString, which decodes using the platform
	    // default charset.
	    ByteArrayOutputStream xml = new ByteArrayOutputStream();
	    XMLEncoder encoder = new XMLEncoder(xml);
	    encoder.writeObject(getModel());
	    // close flushes the encoded model into the stream, so it must come before the bytes are
	    // read.
	    encoder.close();
	    
	    // The wait cursor started here is not stopped within this method.
	    CursorControl.startWaitCursor(GlobalVar.appMain);
		SetDeviceTreeCmd  cmd = new SetDeviceTreeCmd();
		cmd.Execute( xml.toString(), action, name, oldname);
	}
	
	public DeviceTreeNode findFolder(String name)
	{
		DeviceTreeNode node;
		// Walks breadth-first from the root and returns the first folder whose toString equals
		// name, so a shallower folder wins over a deeper one with the same name. Returns null when
		// no folder matches.
		Enumeration enumer = ((BaseTreeNode)getModel().getRoot()).breadthFirstEnumeration();
  	    while ( enumer.hasMoreElements() )
  	    {
  	    	node = (DeviceTreeNode) enumer.nextElement();
  	    	if( node.isFolder())
  	    	{
  	    		if( node.toString().equals(name) )
  	    		{
  	    			return node;
  	    		}
  	    	}
  	    }
		return null; 
	}
	
	public static boolean folderExists(String name)
	{
		// Runs the same folder search on the tree model decoded from GlobalVar.ExternalToolsStr,
		// not on the displayed model. Returns false when ApplicationsTree.isStoredTools rejects
		// that string or when no folder matches.
		if ( ApplicationsTree.isStoredTools(GlobalVar.ExternalToolsStr) )
		{
			ByteArrayInputStream xmlStream = new ByteArrayInputStream(GlobalVar.ExternalToolsStr.getBytes());
      	    XMLDecoder decoder = new XMLDecoder(xmlStream);
    	    // Reads only the first object of the XML and expects it to be a DefaultTreeModel whose
    	    // root is a DeviceTreeNode.
    	    DefaultTreeModel model = (DefaultTreeModel) decoder.readObject();
    	    DeviceTreeNode devRoot = (DeviceTreeNode)model.getRoot();
    	    Enumeration enumer = devRoot.breadthFirstEnumeration();
      	    while ( enumer.hasMoreElements() )
      	    {
      	    	DeviceTreeNode node = (DeviceTreeNode) enumer.nextElement();
      	    	if( node.isFolder())
      	    	{
      	    		if( node.toString().equals(name) )
      	    		{
      	    			return true;
      	    		}
      	    	}
      	    }
			return false;
		}else
			return false;
	}

	
}
