/*
 * Lets device trees take part in drag and drop. Selected devices and members can be dragged out as
 * copies, and a single port or subport can be dropped onto a configured, unmapped device member.
 * canImport checks each drop first; importData then reads the dropped list, confirms it comes from
 * the connected server, and sends a revised copy of the target member through
 * DeviceReviseDeviceMemberCmd.
 */
package main.gui;

import ipath.cmds.DeviceReviseDeviceMemberCmd;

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
import project.api.data.Device;
import project.api.data.DeviceMember;
import project.api.data.Port;
import project.api.data.Subport;

@SuppressWarnings("serial")
public class DeviceTreeTransferHandler extends TransferHandler
{
	/**
	 * Shown when the dropped object's server IP differs from GlobalVar.ServerIpAddress.
	 */
	private final static String szInvalidDropLocation = "Cannot drop an object from a different server!";

    /**
     * Accepts only port or subport flavors dropped onto a node whose user object is a DeviceMember
     * that is configured but not yet mapped; a drop with no target path is refused.
     */
    public boolean canImport(TransferHandler.TransferSupport support)
    {
    	if (support.isDataFlavorSupported((new Port()).getDataFlavor()) ||
    		support.isDataFlavorSupported((new Subport()).getDataFlavor()) )
    	{
	    	JTree.DropLocation dropLocation = (JTree.DropLocation)support.getDropLocation();
	    	TreePath path = dropLocation.getPath();
	        if (path != null)
	        {
	        	BaseTreeNode node = (BaseTreeNode) path.getLastPathComponent();
				if (!(node.getUserObject() instanceof BaseObject))
					return false;
				BaseObject target = (BaseObject) node.getUserObject();
				if (target.getObjectType() == BaseObject.OBJ_TYPE_DEVICE_MEMBER) // device member
				{
					DeviceMember devMem = (DeviceMember) target;
					if(devMem.isConfigured() && !devMem.isMapped())
						return true;
				}
	        }
    	}
    	return false;
    }

    @SuppressWarnings("unchecked")
	public boolean importData(TransferHandler.TransferSupport support)
    {
    	if (canImport(support))
    	{
	        JTree.DropLocation dropLocation = (JTree.DropLocation)support.getDropLocation();
	        TreePath path = dropLocation.getPath();
	        Transferable transferable = support.getTransferable();
	        ArrayList<BaseObject> transferData = new ArrayList<BaseObject>();
	        try
	        {
	        	// An empty list reaches get(0), which throws and falls to the generic handler
	        	// below.
	        	transferData.addAll((ArrayList<BaseObject>) transferable.getTransferData((new BaseObject()).getDataFlavor()));
	        	if(transferData.size() > 1)
	        	{
	        		 JOptionPane.showMessageDialog(GlobalVar.appMain, "Cannot associate multiple ports/subports to a device port ", "ERROR", JOptionPane.ERROR_MESSAGE);
	        		 return false;
	        	}
	        	
	        	if (GlobalVar.ServerIpAddress.equals(transferData.get(0).getServerIP()))	// check that the drag & drop item is for the right server
	        	{
		        	BaseTreeNode node = (BaseTreeNode) path.getLastPathComponent();
		        	// A new DeviceMember is built from the target, so the tree node's own object
		        	// stays unchanged; only the copy receives the dropped object's id and type as
		        	// its mapping before it is sent.
		        	DeviceMember deviceMember = new DeviceMember((DeviceMember) node.getUserObject());
		        	deviceMember.setMemberId(transferData.get(0).getObjectId());
		        	deviceMember.setMemberType(transferData.get(0).getObjectType());
		        	DeviceReviseDeviceMemberCmd revDeviceCmd = new DeviceReviseDeviceMemberCmd(false);
		    		revDeviceCmd.execute(GlobalVar.serverHandle, deviceMember);
		    		return true;
	        	}
	        	else
	        	{
	        		JOptionPane.showMessageDialog(GlobalVar.appMain, szInvalidDropLocation, "ERROR", JOptionPane.ERROR_MESSAGE);
	        		return false;
	        	}
	        }
	        catch (IOException ioe)
	        {
	        	return false;
	        }
	        catch (UnsupportedFlavorException ufe)
	        {
	        	return false;
	        }
	        catch (Exception e)
	        {
	        	e.printStackTrace();
	        	JOptionPane.showMessageDialog(GlobalVar.appMain, "Cannot associate the port/subport to the device port", "ERROR", JOptionPane.ERROR_MESSAGE);
	        	return false;
			}
    	}
    	return false;
    }

    /**
     * Exports only the Device and DeviceMember objects among the selected paths; any failure, such
     * as having no selection, is printed and yields null, so no drag starts.
     */
    protected Transferable createTransferable(JComponent c)
    {
    	if (c instanceof JTree)
		{
    		try
    		{
	    		TreePath[] treePaths = ((JTree)c).getSelectionPaths();
	    		ArrayList<BaseObject> baseObjs = new ArrayList<BaseObject>();
	    		for(int i = 0; i < treePaths.length; i++)
	    		{
		    		BaseObject o = (BaseObject)((BaseTreeNode)treePaths[i].getLastPathComponent()).getUserObject();
		    		if(o instanceof DeviceMember || o instanceof Device)
		    			baseObjs.add(o);
	    		}
	    		return new BaseObjectTransferable(baseObjs);
    		}
    		catch(Exception e)
    		{
    			e.printStackTrace();
    			return null;
    		}
		}
		else
			return null;
    }
  
    /**
     * Copy only, so dragged objects are never removed from the source tree.
     */
    public int getSourceActions(JComponent c)
    {
        return TransferHandler.COPY;
    }

    private boolean hasDataFlavor(DataFlavor[] flavors, DataFlavor flavor)
    {
    	for (int i=0; i < flavors.length; i++)
    	{
    		if (flavor.equals(flavors[i]))
    			return true;
    	}
    	return false;
    }
}
