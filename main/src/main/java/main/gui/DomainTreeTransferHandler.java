/*
 * Handles drag and drop for the domain tree: dragged selections become a list of BaseObjects, and
 * drops either add the objects as members of a domain or create a new domain from them. Dropping
 * on a Domain node sends one member command. Dropping on the DefinedDomain root prompts for a
 * name, creates the domain and then adds the members to the returned domain. Every dropped object
 * must come from the server at GlobalVar.ServerIpAddress; otherwise the whole drop is refused with
 * an error dialog.
 */
package main.gui;

import ipath.cmds.DomainAddDomainCmd;
import ipath.cmds.DomainAddDomainMemberCmd;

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
import project.api.data.DeviceMember;
import project.api.data.Domain;
import project.api.data.DomainMember;
import project.api.data.Port;
import project.api.data.Rule;
import project.api.data.Subport;
import project.api.data.XSLTrunk;

public class DomainTreeTransferHandler extends TransferHandler {	
	
	/**
	 * Error text shown when any dropped object's server IP differs from the connected server's.
	 */
	private static final String szInvalidDropLocation = "Cannot drop an object from a different server!";
	
	
	/**
	 * Accepts the drop only if at least one of six object flavors is offered and the target node
	 * holds a BaseObject that is neither a domain member nor a subport. Text placeholders are
	 * refused too.
	 */
	@Override
	public boolean canImport(TransferHandler.TransferSupport support) 
	{
		// if data doesn't support any of the accepted flavors
		if (!support.isDataFlavorSupported(new Port().getDataFlavor()) &&
				!support.isDataFlavorSupported(new Subport().getDataFlavor()) &&
				!support.isDataFlavorSupported(new DeviceMember().getDataFlavor()) &&
				!support.isDataFlavorSupported(new Rule().getDataFlavor()) &&
				!support.isDataFlavorSupported(new XSLTrunk().getDataFlavor()) &&
				!support.isDataFlavorSupported(new Domain().getDataFlavor()))
		{
			return false;
		}
	    
	    // fetch the drop location
	    JTree.DropLocation dropLocation = (JTree.DropLocation) support.getDropLocation();
	
	    TreePath path = dropLocation.getPath();
	    BaseTreeNode node = (BaseTreeNode) path.getLastPathComponent();        
	    if (!(node.getUserObject() instanceof BaseObject))
	    	return false;
	    BaseObject target = (BaseObject)node.getUserObject();
	    
	    if (target.getObjectType() == BaseObject.OBJ_TYPE_DOMAIN_MEMBER)
	    	return false;
	    
	    if (target.getObjectType() == BaseObject.OBJ_TYPE_SUBPORT)
	    	return false;
        
	    return true;
	}

	/**
	 * Runs canImport again, then reads the objects through the BaseObject flavor rather than the
	 * flavor that matched.
	 */
	@Override
	public boolean importData(TransferHandler.TransferSupport support) 
	{
		if (canImport(support)) 
		{
		    // fetch the drop location
		    JTree.DropLocation dropLocation = (JTree.DropLocation) support.getDropLocation();		    
		    
		    TreePath path = dropLocation.getPath();

		    Transferable transferable = support.getTransferable();
		    ArrayList<BaseObject> transferData = new ArrayList<BaseObject>();

		    // fetch our drop object
		    try 
		    {
				transferData.addAll((ArrayList<BaseObject>)transferable.getTransferData(new BaseObject().getDataFlavor()));		
				
			    BaseTreeNode node = (BaseTreeNode) path.getLastPathComponent();        
			    BaseObject targetObject = (BaseObject)node.getUserObject();
			    
			    // The server check covers every object before any command is sent, so one foreign
			    // object rejects the whole drop.
			    for (int i=0; i < transferData.size();i++)
			    {
				    if (!GlobalVar.ServerIpAddress.equals(transferData.get(i).getServerIP()))
				    {	
						JOptionPane.showMessageDialog(GlobalVar.appMain, szInvalidDropLocation, "ERROR", JOptionPane.ERROR_MESSAGE);
						return false;
				    }
			    }
			    
			    ArrayList<DomainMember> members = new ArrayList<DomainMember>();
			    
			    switch(targetObject.getObjectType())
			    {
			    	case BaseObject.OBJ_TYPE_DOMAIN:
			    	{		    			    		
			    		for (BaseObject bo:transferData)
			    		{
			    			// Every member is tied to the drop target's domain id, with 0 as its
			    			// last argument.
			    			int domain_id = targetObject instanceof Domain ? 
			    					targetObject.getObjectId() : ((DomainMember)targetObject).getDomainId();
			    			
			    			if (bo.getObjectType() == BaseObject.OBJ_TYPE_PORT)
			    			{
			    				Port port = GlobalVar.SystemData.getPort(bo.getObjectId());
			    				
			    				// An xSL port already in a trunk aborts the whole drop, including
			    				// objects checked earlier, because no command has been sent yet.
			    				if (port.isxSL() && GlobalVar.SystemData.isPortInXslTrunk(port))
			    				{
			    					JOptionPane.showMessageDialog(GlobalVar.ConMgrPnl,
			    							"Cannot add xSl ports that are already in a trunk!",
									    	"ERROR",JOptionPane.ERROR_MESSAGE);
			    					
									return false; 
			    				}
			    			}
			    			
			    			DomainMember member = new DomainMember(domain_id,
				    					bo.getObjectId(),
				    					bo.getObjectType(),0);	
			    			members.add(member);
			    		}
			    		
		    			DomainAddDomainMemberCmd cmd = new DomainAddDomainMemberCmd(GlobalVar.appMain,false,false,false);    		
		    			cmd.execute(GlobalVar.serverHandle, members,false);		
			    		
			    		return true;
			    	}
			    	case BaseObject.OBJ_TYPE_DEFINED_DOMAIN:
			    	{			    		
			            // An empty name ends the drop with no changes but still reports success.
			            String name = GetStringDlg.getString("New Domain","Please enter a name:", "", 50);			            
				        if(!name.isEmpty())
				        {
				        	Domain domain = new Domain();	
				        	domain.setObjectName(name);

				            DomainAddDomainCmd cmd = new DomainAddDomainCmd(true);				
				            cmd.execute(GlobalVar.serverHandle, domain);
				            
				            domain = cmd.getReturnedObject();
				            
				            if (domain != null)
				            {
					            ArrayList<DomainMember> nmembers = new ArrayList<DomainMember>();
			    		        
					            for (int i=0; i < transferData.size();i++)
					            {
			    					// Here the last argument is the object's position in the drop,
			    					// counting from 0.
			    					DomainMember m = new DomainMember(domain.getObjectId(),
					    					transferData.get(i).getObjectId(),
					    					transferData.get(i).getObjectType(),i);	
			    					nmembers.add(m);
					            }
					            
				            	DomainAddDomainMemberCmd cmd2 = new DomainAddDomainMemberCmd(false);    		
				            	cmd2.execute(GlobalVar.serverHandle, nmembers,true);
				            	
				            	return true;
				            }
				        }
				        
				        return true;
			    	}
			    }				
			    
		    } catch (IOException e) 
		    {
				e.printStackTrace();
				return false;
			} catch (UnsupportedFlavorException e) 
			{
				e.printStackTrace();
				return false;
			} catch (Exception e)
			{
				e.printStackTrace();
				return false;
			}
			// Targets other than a domain or the root, such as a device-member child node, pass
			// canImport but fall through the switch and report success without changes.
			return true;
		 }
		
		return false;
	}

	/**
	 * Builds the transferable from all selected nodes. DomainMember entries whose member type is
	 * not port, subport or device member are left out. With no selection, getSelectionPaths
	 * returns null; the exception that follows ends in the catch and returns null, so no drag
	 * starts.
	 */
	@Override
	protected Transferable createTransferable(JComponent c) 
	{
		if (c instanceof JTree)
		{
		   try
		   {        
			   TreePath[] treePaths = ((JTree)c).getSelectionPaths();
			   ArrayList<BaseObject> baseObjs = new ArrayList<BaseObject>();
			   
			   for (int i = 0; i < treePaths.length; i++)					
			   {
				   BaseObject o = (BaseObject)((BaseTreeNode)treePaths[i].getLastPathComponent()).getUserObject();
				   
				   if (o instanceof DomainMember) //Transfer the actual member objects rather than the DomainMember wrappers
				   {
					   DomainMember m = (DomainMember)o;
					   
					   if (m.getMemberType() == BaseObject.OBJ_TYPE_PORT)
					   {
						   baseObjs.add(GlobalVar.SystemData.getPort(m.getMemberId()));
					   } else if (m.getMemberType() == BaseObject.OBJ_TYPE_SUBPORT)
					   {
						   baseObjs.add(GlobalVar.SystemData.getSubport(m.getMemberId()));
					   } else if (m.getMemberType() == BaseObject.OBJ_TYPE_DEVICE_MEMBER)
					   {
						   baseObjs.add(GlobalVar.SystemData.getDeviceMember(m.getMemberId()));
					   }

				   } else
				   {				   
					   baseObjs.add(o);
				   }
			   }
			   
			   return new BaseObjectTransferable(baseObjs); 
		    
		   } catch(Exception e)
		   {
			   e.printStackTrace();
			   return null;
		   }
	   }
		
		return null;
	}
	
	/**
	 * Drags are offered as copy only, so the source tree keeps the dragged items.
	 */
	@Override
	public int getSourceActions(JComponent c) 
	{
		return COPY;
	}
	
	/**
	 * Searches the array for a flavor equal to the given one; an empty array gives false.
	 */
	private boolean hasDataFlavor(DataFlavor [] flavors, DataFlavor flavor )
	{
		for ( int i = 0; i < flavors.length; i++ )
		{
			if ( flavor.equals( flavors[i] ) )
				return true;
		}
		
		return false;
	}
}
