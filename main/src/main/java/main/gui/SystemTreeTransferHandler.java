package main.gui;

import java.awt.datatransfer.Transferable;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import project.api.data.BaseObject;

/**
 * Handle drag/drop transactions
 * 
 *
 */
public class SystemTreeTransferHandler extends TransferHandler {
	
	/**
	 * Check if the app can import an object.<br>
	 * <br>
	 * NOT IMPL NOW<br>
	 * 
	 * @return true if the object can be imported
	 */
	@Override
	public boolean canImport(TransferHandler.TransferSupport support) 
	{
		// No drops are accepted, so this tree acts only as a drag source.
		return false;
	}
	
	/**
	 * Import a certain object.<br>
	 * <br>
	 * NOT IMPL NOW<br>
	 * 
	 * @param c the componenent to place the new object
	 * @param t the object to place
	 * 
	 * @return true if the component was successpfuly imported
	 */
	@Override
	public boolean importData(JComponent c, Transferable t)
	{
		return false;
	}
	
	/**
	 * This is where the object that can be dragged is created.  This
	 * can only be Subports, Ports, PIMs, Chassis and Switches.  No other
	 * objects can be dragged
	 */
	@Override
	protected Transferable createTransferable(JComponent c)
	{
		try
		{
			if (c instanceof JTree )
			{
				// Only the type of the lead selection decides whether a drag starts, but every
				// selected node is packed, whatever its type. A lead selection of type 87 is not
				// listed and gives no drag.
				TreePath treePath = ((JTree) c).getSelectionPath();					// get the selection path if this is a JTree
				BaseTreeNode node = (BaseTreeNode) treePath.getLastPathComponent();		// get the last node in the entire path
				BaseObject obj = (BaseObject) node.getUserObject();
				TreePath[] treePaths = ((JTree) c).getSelectionPaths();							// Get all the selected path from the JTree
				BaseObjectTransferable transferable;
				
				
				switch(obj.getObjectType())
				{
				case BaseObject.OBJ_TYPE_SWITCH:  // switch
				case BaseObject.OBJ_TYPE_CHASSIS:  // chassis
				case BaseObject.OBJ_TYPE_PIM:  // pim
				case BaseObject.OBJ_TYPE_PORT:  // port
				case BaseObject.OBJ_TYPE_SUBPORT: // subport
						ArrayList<BaseObject> subports = new ArrayList<BaseObject>();
						for( int i = 0; i < treePaths.length; ++i )
							subports.add((BaseObject)((BaseTreeNode)treePaths[i].getLastPathComponent()).getUserObject());
						transferable = new BaseObjectTransferable(subports);
						break;
						
				default:
						return null;
				} // switch
				
				return transferable;
			}
			else 
				return null;
		} // try
		catch ( Exception e )
		{
			// Any failure, such as no selection or a user object that is not a BaseObject, cancels
			// the drag by returning null.
			return null;
		}
	}
	
	/**
	 * only can drag from the trees
	 */
	@Override
	public int getSourceActions(JComponent c)
	{
		// Drags only copy; the source tree is never changed by a drop.
		return TransferHandler.COPY;
	}

}
