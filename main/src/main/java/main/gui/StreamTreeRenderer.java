/*
 * Draws each stream tree cell in bold with an icon picked from the node's object type: packet
 * definitions and streams show their own icon, and a stream member borrows the icon of the packet
 * definition it refers to.
 */
package main.gui;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import main.global.GlobalFont;

import project.api.data.BaseObject;
import project.api.data.PacketDef;
import project.api.data.Stream;
import project.api.data.StreamMember;

public class StreamTreeRenderer extends DefaultTreeCellRenderer
{
    public StreamTreeRenderer()
    {	this.setFont(GlobalFont.plain);
    }

    @Override
    public Component getTreeCellRendererComponent(JTree jt, Object value, boolean isSelected, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        super.getTreeCellRendererComponent(jt, value, isSelected, expanded, leaf, row, hasFocus);
        // Bold is set on every call after the superclass has prepared text and colours, so it
        // overrides the plain font chosen in the constructor.
        this.setFont(GlobalFont.bold);
		BaseTreeNode node = (BaseTreeNode)value;
		Object Obj = node.getUserObject();
		BaseObject obj = null;
		// String user objects, such as the loading placeholder, keep the default icon the
		// superclass set.
		if (Obj.getClass().equals(String.class) == false)
			obj = (BaseObject)Obj;
        
        if (obj != null)
        {	//pick the icon by object type (116 packet, 118 stream, 119 stream member)
        	if (obj.getObjectType() == BaseObject.OBJ_TYPE_PACKET_DEF)
    		{	setIcon( ((PacketDef)obj).getIcon());
    		}
        	else if (obj.getObjectType() == BaseObject.OBJ_TYPE_STREAM)
    		{	setIcon( ((Stream)obj).getIcon());
    		}
        	else if (obj.getObjectType() == BaseObject.OBJ_TYPE_STREAM_MEMBER)
        	{	if ( ((StreamMember)obj).getMemberObject() instanceof PacketDef)
        		{	setIcon( ((PacketDef) ((StreamMember)obj).getMemberObject()).getIcon());
        		}
        	}
        	
        }
        
        return this;
    }

}
