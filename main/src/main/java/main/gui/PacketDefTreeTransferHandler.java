/*
 * Supplies drag-and-drop copying from a packet definition tree. createTransferable reads the
 * tree's selection and, when the first selected node holds a packet definition, wraps the user
 * objects of every selected node in a BaseObjectTransferable. Any other type yields null, as does
 * any exception while reading the selection, and getSourceActions offers only COPY.
 */
package main.gui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import project.api.data.BaseObject;
import project.api.data.PacketDef;

public class PacketDefTreeTransferHandler extends TransferHandler {
	/**
	 * Linear scan with equals: true on the first match, false for an empty array.
	 */
	private boolean hasDataFlavor(DataFlavor[] t_data_flavors, DataFlavor d_data_flavor) {
		for(int i=0; i<t_data_flavors.length;i++)
		{
			if(d_data_flavor.equals(t_data_flavors[i]))
				return true;
		}
		return false;
	}
	private BaseObject[] transferData = new BaseObject[] {};
	private BaseObject targetObject = null;
	
	@Override
	protected Transferable createTransferable(JComponent c) {
		Transferable t = null;
		
		if(c instanceof JTree){
			
			try{
				BaseTreeNode node;
				TreePath nodePath;
			
				nodePath = ((JTree)c).getSelectionPath();
				node = (BaseTreeNode)nodePath.getLastPathComponent();
				BaseObject obj = (BaseObject)node.getUserObject();
			
				TreePath[] nodePaths = ((JTree)c).getSelectionPaths();
			
				// Only the first selected path picks the case; any other selected node that is not
				// a PacketDef fails its cast, and the method returns null.
				switch (obj.getObjectType()) {
				case BaseObject.OBJ_TYPE_PACKET_DEF:
                    ArrayList<BaseObject> impairments = new ArrayList<BaseObject>();
                    for(int i=0; i<nodePaths.length;i++)
                        impairments.add( (PacketDef)((BaseTreeNode)nodePaths[i].getLastPathComponent()).getUserObject() );
                    t = new BaseObjectTransferable(impairments);
                    break;
				default :
					break;
                }
			} catch (Exception e) {return null;}
		}
		return t;
	}
	@Override
	public int getSourceActions(JComponent c) {
		return TransferHandler.COPY;
	}
}
