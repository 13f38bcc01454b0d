/*
 * Handles drag and drop for the stream tree by sending server commands rather than editing the
 * model directly. createTransferable records the parent of the dragged node in sourceObject and
 * packages the selected objects; canImport filters by flavor and target type; importData then
 * creates a new stream holding the dropped packets, adds members to a stream, or reorders members
 * when the drop lands on the stream the drag began in. sourceObject is the only state shared
 * between the drag and drop halves.
 */
package main.gui;

import ipath.cmds.StreamAddMemberCmd;
import ipath.cmds.StreamAddStreamCmd;
import ipath.cmds.StreamReviseMemberCmd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.PacketDef;
import project.api.data.Stream;
import project.api.data.StreamMember;

public class StreamTreeTransferHandler extends TransferHandler
{	private BaseObject sourceObject;
	@Override
	public boolean canImport(TransferHandler.TransferSupport support)
	{	if (support.isDataFlavorSupported(new Stream().getDataFlavor()) == false
			&& support.isDataFlavorSupported(new PacketDef().getDataFlavor()) == false
			)
			return false;
		
		JTree.DropLocation dropLocation = (JTree.DropLocation) support.getDropLocation();
		TreePath path = dropLocation.getPath();
		BaseTreeNode node = (BaseTreeNode)path.getLastPathComponent();
		// Nodes whose user object is not a BaseObject, such as the loading placeholder, refuse
		// every drop.
		if (!(node.getUserObject() instanceof BaseObject))
			return false;
		BaseObject target = (BaseObject)node.getUserObject();
		
		//no drop on stream members (119); only packet definitions on the streams folder (117)
		if ( target.getObjectType() ==  BaseObject.OBJ_TYPE_STREAM_MEMBER)
			return false;
		// The streams folder therefore accepts only drags carrying the packet definition flavor,
		// while stream nodes accept either flavor.
		if ( target.getObjectType() ==  BaseObject.OBJ_TYPE_STREAM_ROOT && support.isDataFlavorSupported(new PacketDef().getDataFlavor()) == false)
			return false;
		
        return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean importData(TransferHandler.TransferSupport support)
	{	if (this.canImport(support))
		{	ArrayList<BaseObject> transferData = new ArrayList<BaseObject>();
			try
			{	//get the drop location node
				JTree.DropLocation dropLocation = (JTree.DropLocation) support.getDropLocation();
				// For an insert between children this is the child index; for a drop onto the node
				// itself Swing gives -1, which is passed on unchanged below.
				int position = dropLocation.getChildIndex();
			    TreePath path = dropLocation.getPath();
			    
			    //get the objects
			    Transferable transferable = support.getTransferable();
			    transferData.addAll(   (ArrayList<BaseObject>) transferable.getTransferData(new BaseObject().getDataFlavor()));

			    //get the drop node
			    BaseTreeNode node = (BaseTreeNode)path.getLastPathComponent();
				BaseObject target = (BaseObject)node.getUserObject();

				switch (target.getObjectType())
				{	case BaseObject.OBJ_TYPE_STREAM_ROOT:
				    	//we are dropping it on the Streams folder.  Create a new Stream
					{	String name = GetStringDlg.getString("New Stream", "Please enter a Stream name:",
					    		transferData .get(0).getObjectName(), 50);
					    // The prompt is prefilled with the first dragged object's name; an empty
					    // answer abandons the drop, yet the method still returns true.
					    if (name.isEmpty() == false)
					    {	//new stream
					    	Stream s = new Stream();
							// Id 0 goes with the request, and the members are attached to the id
							// of the stream the command returns.
							s.setObjectId(0);
							s.setObjectName(name);
							
							//add the stream
							StreamAddStreamCmd api = new StreamAddStreamCmd(true);
					    	api.execute(GlobalVar.serverHandle, s);
					    	Stream nS = api.getReturnedObject();
					    	if ( nS != null)
					    	{	//new stream created, insert the members
					    		ArrayList<StreamMember> nmembers = new ArrayList<StreamMember>();
					    		// Members take positions 0, 1, 2 and so on in drag order, so three
					    		// dropped packets fill the new stream in the order they were
					    		// selected.
					    		for(int i=0; i < transferData.size();i++)
					    		{	StreamMember sm = new StreamMember(nS.getObjectId(), ((PacketDef)transferData.get(i)).getObjectId(), i);
					    			nmembers.add(sm);
					    		}
					    		StreamAddMemberCmd cmd = new StreamAddMemberCmd(false);
					    		cmd.execute(GlobalVar.serverHandle, nmembers);
					    	}
					    }
					    break;
					}
					case 118:
					{	if (sourceObject != null && sourceObject == target)
						{	//reorder the members within the same stream
							for(int k=0; k < transferData.size(); k++ )
				    		{	StreamMember member = new StreamMember( target.getObjectId(), transferData.get(k).getObjectId(), (position < 0 ? position : position + k));
				    			StreamReviseMemberCmd cmd = new StreamReviseMemberCmd(false);
								cmd.execute(GlobalVar.serverHandle, member, true);
				    		}
						}
						else
						{	//add new members
				    		ArrayList<StreamMember> members = new ArrayList<StreamMember>();
				    		for(int k=0; k < transferData.size(); k++ )
				    		{	members.add( new StreamMember( target.getObjectId(), transferData.get(k).getObjectId(), (position < 0 ? position : position + k)));
				    		}
				    		StreamAddMemberCmd cmd = new StreamAddMemberCmd(false);
							cmd.execute(GlobalVar.serverHandle, members);
						}
						break;
					}
					// Other targets pass canImport, but nothing is sent and the method still
					// reports success.
					default:
						break;
				}
			}
			catch (IOException e)
		    {	System.out.println("Received exception:" + e.toString());
	            // Any failure while reading the transfer or sending commands is printed and
	            // reported as a failed import.
	            return false;
		    }
		    catch (UnsupportedFlavorException e)
		    {	System.out.println("Received exception:" + e.toString());
	            return false;
		    }
		    catch (Exception e)
		    {	System.out.println("Received exception:" + e.toString());
	            return false;
		    }
		    return true;
		}
		return false;
	}

	@Override
	protected Transferable createTransferable(JComponent c)
	{	if (c instanceof JTree)
		{	try
			{	TreePath treePath = ((JTree)c).getSelectionPath();
				BaseTreeNode node = (BaseTreeNode)treePath.getLastPathComponent();
				
				//get the source object so we can tell what tree the drop came from
				if (treePath.getPathCount() > 1)
				{	BaseTreeNode parent = (BaseTreeNode)treePath.getPathComponent(treePath.getPathCount()-2);
					sourceObject = (BaseObject)parent.getUserObject();
				}
				else
					sourceObject = null;
				
				BaseObject obj = (BaseObject)node.getUserObject();
				TreePath[] treePaths = ((JTree)c).getSelectionPaths();
				
				switch (obj.getObjectType())
				{	case BaseObject.OBJ_TYPE_STREAM_ROOT:	return null;
					case BaseObject.OBJ_TYPE_STREAM:
				    case BaseObject.OBJ_TYPE_PACKET_DEF:

				    		// Every selected path goes into the list in selection order, not only
				    		// the lead one.
				    		ArrayList<BaseObject> igs = new ArrayList<BaseObject>();
				    		for(int i=0; i < treePaths.length; i++)
				    		{	igs.add((Stream)((BaseTreeNode)treePaths[i].getLastPathComponent()).getUserObject());
				    		}
				    		return new BaseObjectTransferable(igs);
				}
			}
			catch (Exception e)
			{
			}
		}

		return null;
	}

	/**
	 * Only copying is offered, so the dragged nodes stay in this tree after a drop.
	 */
	@Override
	public int getSourceActions(JComponent c)
	{	return TransferHandler.COPY;
	}

	/**
	 * Returns true as soon as an entry equals flavor, and false for an empty array.
	 */
	private boolean hasDataFlavor(DataFlavor[] flavors, DataFlavor flavor)
	{	for(int i=0;i < flavors.length; i++)
		{	if (flavor.equals(flavors[i]))
				return true;
		}
		return false;
	} 

}
