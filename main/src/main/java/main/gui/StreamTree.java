/*
 * Shows the defined streams as a tree: a root folder holding stream nodes, each with its member
 * nodes beneath it. The constructor installs the model, renderer, editor and drag-and-drop handler
 * and leaves a placeholder under the root, while Build assembles a complete replacement tree from
 * GlobalVar.SystemData. Add, Revise and Remove then patch the live model as single objects change,
 * each bracketing its edits with updatingTree(true) and updatingTree(false) and finding existing
 * nodes through searchNode by object id and type.
 */
package main.gui;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.DropMode;
import javax.swing.JPopupMenu;

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.PacketDef;
import project.api.data.Stream;
import project.api.data.StreamMember;
import project.api.data.StreamRoot;

public class StreamTree extends BaseTree
{	public StreamTree()
	{	this.setTransferHandler(new StreamTreeTransferHandler());
		this.setDragEnabled(true);
		this.setDropMode(DropMode.ON_OR_INSERT);
		
		// The root wraps a fresh StreamRoot, which is the object type nodeClicked matches to show
		// the streams folder menu.
		BaseTreeModel		StreamModel = new BaseTreeModel( new BaseTreeNode(new StreamRoot()), this);
		this.setModel(StreamModel);
		
		StreamTreeRenderer r = new StreamTreeRenderer();
		this.setCellRenderer(  r );
		this.setCellEditor(new BaseTreeCellEditor(this, r));
		
		//placeholder until the data is loaded
		BaseTreeNode StreampNode = (BaseTreeNode)StreamModel.getRoot();
		// The placeholder holds a plain String, so the renderer gives it no custom icon and
		// nodeClicked's cast to BaseObject fails into its empty catch, showing no menu.
		StreampNode.add(new BaseTreeNode("Loading ..."));
		this.expandRow(0);
	}
	
	//build from global memory (no network calls)
	public static BaseTreeNode Build()
	{	StreamRoot streamRoot = new StreamRoot();
		BaseTreeNode DefinedStreamsNode = new BaseTreeNode(streamRoot);

		ArrayList<Stream> streams = GlobalVar.SystemData.getAllStreams();
		for(int i=0; i < streams.size(); i++)
		{	BaseTreeNode streamNode = new BaseTreeNode(streams.get(i));
			// Members are added in the order getMembers returns them, while the streams themselves
			// go through insertSorted.
			ArrayList<StreamMember> emember = streams.get(i).getMembers();
			for(int j=0; j < emember.size(); j++)
			{	streamNode.add(new BaseTreeNode(emember.get(j)));
			}
			DefinedStreamsNode.insertSorted(streamNode);
		}
	
		return DefinedStreamsNode;
	}
	
	public void Add(BaseObject o)
	{	this.updatingTree(true);
		BaseTreeModel StreamModel = (BaseTreeModel)this.getModel();
		BaseTreeNode rootNode = (BaseTreeNode)StreamModel.getRoot();
		// Objects of any other type change nothing, though the updating flag is still reset below.
		if (o instanceof Stream)
		{	StreamModel.insertNodeIntoSorted(new BaseTreeNode(o), rootNode);
		}
		else if (o instanceof StreamMember)
		{	//stream member, find its stream node (type 118)
			StreamMember member = (StreamMember) o;
			// If the member's stream has no node yet, nothing is inserted; otherwise the member's
			// position is used as its child index within the stream node.
			BaseTreeNode sNode = searchNode(null, member.getStreamId(), 118);
			if ( sNode != null)
			{	StreamModel.insertNodeInto(new BaseTreeNode(member), sNode, member.getPosition());
			}
		}
		this.updatingTree(false);
	}
	
	public void Revise(BaseObject o, boolean name_changed, boolean position_changed)
	{	if (o == null)
			return;
		
		this.updatingTree(true);
		// The passed object is swapped for the copy held in global memory so the tree reflects its
		// current state; if that lookup yields null, no branch below matches and only the updating
		// flag is toggled.
		o = GlobalVar.SystemData.getDataObject(o.getObjectId(), o.getObjectType());
		
		BaseTreeModel StreamModel = (BaseTreeModel)this.getModel();
		BaseTreeNode rootNode = (BaseTreeNode)StreamModel.getRoot();
		if (o instanceof Stream)
		{	//stream was changed
			BaseTreeNode node = searchNode(null, o.getObjectId(), o.getObjectType());
			
			if (node != null)
			{	if (name_changed)
				{	// (hack) to resort the tree
					// Removing and reinserting the same node moves it, with its member children,
					// to its new sorted place under the same parent.
					BaseTreeNode parentNode = (BaseTreeNode)node.getParent();
					StreamModel.removeNodeFromParent(node);
					StreamModel.insertNodeIntoSorted(node, parentNode);
				}
				else
				{	// resort is not needed
					StreamModel.nodeChanged(node);
				}
			}
			else
			{	BaseTreeNode newnode = new BaseTreeNode(o);
				ArrayList<StreamMember> members = GlobalVar.SystemData.getStream(o.getObjectId()).getMembers();
				for(int i=0; i < members.size(); i++)
				{	newnode.add(new BaseTreeNode(members.get(i)));
				}
				StreamModel.insertNodeIntoSorted(newnode  , rootNode);
			}
		}
		else if (o instanceof StreamMember)
		{	//stream member revised
			StreamMember member = (StreamMember)o;
			BaseTreeNode memNode = searchNode(null, member.getObjectId(), member.getObjectType());
			if (memNode != null)
			{	if (position_changed)
				{	// (hack) to update the list
					BaseTreeNode parent = (BaseTreeNode)memNode.getParent();
					StreamModel.removeNodeFromParent(memNode);
					// Reinserting at the member's new position reorders it among its siblings
					// without rebuilding the stream node.
					StreamModel.insertNodeInto(memNode, parent,member.getPosition());
				}
				else
				{	// update position is not needed
					StreamModel.nodeChanged(memNode);
				}
			}
		}
		
		else if (o instanceof PacketDef)
		{	//Packet revised
			//Find out what streams it is in
			ArrayList<Stream> streams = GlobalVar.SystemData.getAllStreams();
			// A packet may belong to several streams, so every stream is checked and each member
			// node that matches by member id is refreshed so its label and icon are redrawn.
			for(int i=0; i < streams.size(); i++)
			{	if (streams.get(i).isMember(o))
				{	//find the member
					StreamMember member = streams.get(i).getMember( o.getObjectId());
					BaseTreeNode streamNode = searchNode(null, streams.get(i).getObjectId(), streams.get(i).getObjectType());
					for(int x=0; streamNode != null && x < streamNode.getChildCount(); x++)
					{	BaseTreeNode node = (BaseTreeNode)streamNode.getChildAt(x);
						StreamMember members = (StreamMember)node.getUserObject();
						if ( member.getMemberId() ==  members.getMemberId())
						{	StreamModel.nodeChanged(node);
						}
					}
				}
			}
		}
		
		this.updatingTree(false);
	}
	
	public void Remove(BaseObject o)
	{	if (o==null)
			return;
		
		this.updatingTree(true);
		BaseTreeModel StreamModel = (BaseTreeModel)this.getModel();
		BaseTreeNode node = searchNode(null, o.getObjectId(), o.getObjectType());
		if (node != null)
		{	BaseTreeNode parent = (BaseTreeNode)node.getParent();
			// The root has no parent, so a match on it is left in place.
			if (parent != null)
				StreamModel.removeNodeFromParent(node);
		}

		this.updatingTree(false);
	}
	
	@Override
	public void openSpaceClicked(MouseEvent e)
	{	
	}

	@Override
	public void nodeClicked(MouseEvent e, BaseTreeNode node)
	{	JPopupMenu menu = null;
		try
		{	BaseObject obj = (BaseObject)node.getUserObject();
			
			switch(obj.getObjectType())
			{	case BaseObject.OBJ_TYPE_STREAM_ROOT:		menu = buildStreamFolderMenu(); break;	//streams folder
				default:
					break;
			}
			
			if (menu != null)
				menu.show(e.getComponent(), e.getX(), e.getY());
		}
		catch (Exception e1) {}
	}
	
	private JPopupMenu buildStreamFolderMenu()
	{	JPopupMenu menu = new JPopupMenu();
		
		// Permission bit 1 enables both actions; clone also needs a stream on the clipboard.
		boolean canAdd = GlobalVar.userSecurity.checkStreamSecurityBit(1);
		
		//new stream
		menu.add(GuiActions.getNewAction(118, canAdd));
		
		//clone stream from clipboard
		menu.add(GuiActions.getCloneAction(GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_STREAM), canAdd && GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_STREAM)));
		
		return menu;
	}
}
