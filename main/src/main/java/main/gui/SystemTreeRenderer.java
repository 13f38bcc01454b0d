package main.gui;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import main.global.GlobalFont;
import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.ConnectConstants;
import project.api.data.BaseObject;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.Switch;

/**
 * The Renderer for the system tree. Each node will have the icon representing
 * to the tree of port and its state.
 * 
 */
public class SystemTreeRenderer extends DefaultTreeCellRenderer {

	/**
     * constructor for Renderer
     */
    public SystemTreeRenderer()
    {
        // set default font
        this.setFont(GlobalFont.plain);
    }

    /**
     * getTreeCellRendererComponent
     */
	@Override
	public Component getTreeCellRendererComponent(JTree jt, Object value, boolean isSelected, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		// get the super component/defaults
		super.getTreeCellRendererComponent( jt, value, isSelected, expanded, leaf, row, hasFocus );
		
		// Set up node for what is is
		this.setFont(GlobalFont.bold);
		// Every value must be a BaseTreeNode. Any user object that is not exactly a String is cast
		// to BaseObject.
		BaseTreeNode node = (BaseTreeNode)value;
		Object Obj = node.getUserObject();
		BaseObject obj = null;
		if ( !Obj.getClass().equals( String.class ) )
		{
			obj = (BaseObject)Obj;
		}
		
		// override the icon
		if ( obj != null)
		{
			// A subport icon depends on its parent port, on the port that parent is connected to
			// by name, and on the parent's pim.
			if ( obj.getObjectType() == BaseObject.OBJ_TYPE_SUBPORT ) // subport
			{
				Subport subport = (Subport)obj;
				Port port = GlobalVar.SystemData.getPort(subport.getParent());
				Port connToPort = GlobalVar.SystemData.getPort(port.getConnInfo().getConnectedToName());
				Pim pim = GlobalVar.SystemData.getPim(port);
				this.setIcon(subport.getIcon(false, port, connToPort, pim));
			}		
			else if ( obj.getObjectType() == BaseObject.OBJ_TYPE_PORT ) // port
			{
				Port port = (Port)obj;
				Pim pim = GlobalVar.SystemData.getPim(port);
				// The last argument is true only when the renderer is drawing inside a SystemTree.
				this.setIcon(port.getIcon(false, pim, jt instanceof SystemTree));
			}		
			else if ( obj.getObjectType() == BaseObject.OBJ_TYPE_PIM || obj.getObjectType() == BaseObject.OBJ_TYPE_MCM) // pim or mcm
			{
				this.setIcon(((Pim)obj).getIcon());
			} else if (obj.getObjectType() == BaseObject.OBJ_TYPE_CHASSIS) // chassis
			{
				setIcon(GlobalImages.chassis16);
			}
			else if (obj.getObjectType() == BaseObject.OBJ_TYPE_SWITCH) // switch
			{
				Switch swi = (Switch) obj;
				this.setIcon(swi.getIcon());
				// The super call resets the foreground on every call, so this colour applies to
				// switch rows only. Types not listed here keep the default icon.
				setForeground(ConnectConstants.I_COLOR_NORMAL);
			}
		}
		// return component
		return this;
	}
	

}
