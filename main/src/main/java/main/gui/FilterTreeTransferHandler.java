/*
 * Handles drag and drop inside the filter tree. createTransferable records the dragged node's
 * parent in sourceObject and packs the objects of all selected nodes into a
 * BaseObjectTransferable. canImport accepts filter or rule data dropped on a BaseObject node other
 * than a filter member or the filters root. importData refuses data from another server, copies
 * dropped filters into a folder through the properties dialog and FilterAddMemberCmd, or adds or
 * reorders members of a target filter through server commands.
 */
package main.gui;

import ipath.cmds.FilterAddMemberCmd;
import ipath.cmds.FilterReviseMemberCmd;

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
import project.api.data.Filter;
import project.api.data.FilterMember;
import project.api.data.Rule;

@SuppressWarnings("serial")
public class FilterTreeTransferHandler extends TransferHandler
{
    private static final String szInvalidDropLocation =
	new String ( "Cannot drop an object from a different server!" );

    /**
     * Set in createTransferable to the parent of the lead selected node, or null at the root;
     * importData compares it with the drop target to detect a reorder within one filter.
     */
    private BaseObject sourceObject;

    @Override
    public boolean canImport( TransferHandler.TransferSupport support )
    {
	// Data carrying either the filter flavor or the rule flavor is accepted.
	if(!support.isDataFlavorSupported( new Filter().getDataFlavor() ) && !support.isDataFlavorSupported( new Rule().getDataFlavor() ) )
	    return false;

	JTree.DropLocation dropLocation = (JTree.DropLocation)support.getDropLocation();
	TreePath path = dropLocation.getPath();
	BaseTreeNode node = (BaseTreeNode)path.getLastPathComponent();
	if( !(node.getUserObject() instanceof BaseObject) )
	    return false;
	BaseObject target = (BaseObject)node.getUserObject();

	// Filter members and group policies are never drop targets
	if( (target.getObjectType() == BaseObject.OBJ_TYPE_FILTER_MEMBER ) )
	    return false;
	if( (target.getObjectType() == BaseObject.OBJ_TYPE_FILTERS_ROOT ) )
	    return false;

	return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean importData( TransferHandler.TransferSupport support )
    {
	// canImport is checked again so importData never acts on a location it would reject.
	if( canImport( support ) == true ) {
	    ArrayList<BaseObject> transferData = new ArrayList<BaseObject>();
	    try {
		JTree.DropLocation dropLocation = (JTree.DropLocation)support.getDropLocation( );
		// -1 when the drop lands on a node rather than between its children.
		int position = dropLocation.getChildIndex();
		TreePath path = dropLocation.getPath();

		Transferable transferable = support.getTransferable();

		// The data is read with the BaseObject flavor rather than the filter or rule flavor
		// checked in canImport.
		transferData.addAll( (ArrayList<BaseObject>)transferable.getTransferData( new BaseObject().getDataFlavor() ) );

		// We cannot allow an object to be dropped on a separate server from where the data object came from!
		for( BaseObject obj : transferData )
		{
		    // One object from a different server aborts the whole drop before any server command
		    // is sent.
		    if(!GlobalVar.ServerIpAddress.equals(obj.getServerIP())) {
			JOptionPane.showMessageDialog(GlobalVar.appMain, szInvalidDropLocation,
				"ERROR",
				JOptionPane.ERROR_MESSAGE);
			return false;
		    }
		}

		BaseTreeNode node = (BaseTreeNode)path.getLastPathComponent();
		BaseObject target = (BaseObject)node.getUserObject();
		switch(target.getObjectType())
		{
		case BaseObject.OBJ_TYPE_FILTERS_NAMED_ROOT:
		case BaseObject.OBJ_TYPE_FILTERS_TEMPLATE_ROOT:
		{
		    int type = 0;
		    if( target.getObjectType() == BaseObject.OBJ_TYPE_FILTERS_TEMPLATE_ROOT )
			type = 2;

		    Filter nfilter;
		    for( int j=0; j<transferData.size(); j++)
		    {
			// Each dropped filter is copied and opened in a properties dialog; a null result from
			// the dialog skips member copying for that filter.
			nfilter = new Filter( (Filter) transferData.get(j));
			GuiActions.PropertiesAction act2 = new GuiActions.PropertiesAction(nfilter, false, false, 0, null, true);
			act2.execute();
			nfilter = act2.getFilterObject();
			if ( nfilter != null ) {

			    ArrayList<FilterMember> nmembers = new ArrayList<FilterMember>();
			    ArrayList<FilterMember> oldMembers= new ArrayList<FilterMember>();
			    FilterMember fm;

			    oldMembers=((Filter)transferData.get(j)).getMembers();
			    for(int i=0 ; i< oldMembers.size();i++)
			    {
				// Members are renumbered in list order under the new filter's id; for example,
				// source members at positions 3 and 5 become positions 0 and 1.
				fm=new FilterMember(nfilter.getObjectId(),oldMembers.get(i).getMemberId(),
				   oldMembers.get(i).getMemberType(),i);
				nmembers.add(fm);
			    }
			    if( nmembers.size() > 0 ) {
				FilterAddMemberCmd cmd = new FilterAddMemberCmd(false);
				cmd.execute( GlobalVar.serverHandle, nmembers );
			    }
			}
		    }

		    break;
		}
		case BaseObject.OBJ_TYPE_FILTER:
		{
		    // Dropping within the same filter only reorders its members
		    if( sourceObject != null )
		    {
			// This is reference equality, so it holds only when the drop target is the very object
			// recorded as the drag source's parent.
			if( sourceObject == target )
			{
			    // A drop onto the filter node itself gives no position to reorder to.
			    if( position < 0 )
				return false;
			    FilterMember member;
			    // Dragged members take consecutive slots from the drop index: two members dropped
			    // at index 1 get positions 1 and 2, with one revise command each.
			    for( int k=0; k<transferData.size(); k++ )
			    {
				member = new FilterMember(target.getObjectId(), transferData.get(k).getObjectId(),
					transferData.get(k).getObjectType(), (position+k));
				FilterReviseMemberCmd cmd = new FilterReviseMemberCmd(false);
				cmd.execute( GlobalVar.serverHandle, member, true );
			    }
			    return true;
			}
		    }

		    // On a drop between children, members get consecutive positions starting at the index;
		    // on a drop onto the filter node, each keeps -1.
		    ArrayList<FilterMember> members = new ArrayList<FilterMember>();
		    for( int k=0; k<transferData.size(); k++ )
			members.add(new FilterMember(target.getObjectId(), transferData.get(k).getObjectId(),
		   			transferData.get(k).getObjectType(), (position<0?position:(position+k))));

		    FilterAddMemberCmd cmd = new FilterAddMemberCmd(false);
		    cmd.execute( GlobalVar.serverHandle, members );
		    break;
		}
		default:
		    break;
		}
	    }
	    catch( IOException ioe ) {
		System.out.println("Received exception:" + ioe.toString() );
		return false;
	    }
	    catch( UnsupportedFlavorException ufe ) {
		System.out.println("Received exception:" + ufe.toString() );
		return false;
	    }
	    catch( Exception ex ) {
		System.out.println("Received exception:" + ex.toString() );
		return false;
	    }
	}

	return true;
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected Transferable createTransferable( JComponent c )
    {
	if(c instanceof JTree)
	{
	    try {
		TreePath treePath = ((JTree) c).getSelectionPath();
		BaseTreeNode node = (BaseTreeNode)treePath.getLastPathComponent();

		// A path of length one is the root itself, which has no parent to record.
		if( treePath.getPathCount() > 1 ) {
		    BaseTreeNode parent = (BaseTreeNode)treePath.getPathComponent(treePath.getPathCount()-2);
		    sourceObject = (BaseObject)parent.getUserObject();
		}
		else {
		    sourceObject = null;
		}

		BaseObject obj = (BaseObject)node.getUserObject();
		// The type switch looks only at the lead node, but every selected path is packed.
		TreePath[] treePaths = ((JTree) c).getSelectionPaths();

		BaseObjectTransferable transferable;
		switch( obj.getObjectType() )
		{
		case BaseObject.OBJ_TYPE_FILTER:
		case BaseObject.OBJ_TYPE_RULE:
		{
		    ArrayList<BaseObject> filters = new ArrayList<BaseObject>();
		    for( int i=0; i<treePaths.length; i++ )
		    {
			filters.add((Filter)((BaseTreeNode)treePaths[i].getLastPathComponent()).getUserObject() );
		    }
		    transferable = new BaseObjectTransferable(filters);
		    break;
		}
		default:
		    return null;
		}

		return transferable;
	    } catch (Exception e) {
		return null;
	    }
	}
	else
	    return null;
    }

    @Override
    public int getSourceActions( JComponent c )
    {
	// Only copy is offered, so a drag never removes the source node.
	return COPY;
    }

    @SuppressWarnings("unused")
    private boolean hasDataFlavor( DataFlavor[] flavors, DataFlavor flavor )
    {
	for( int i=0; i<flavors.length; i++ )
	{
	    if(flavor.equals( flavors[i] ))
		return true;
	}
	return false;
    }
}
