/*
 * Draws packet definition tree cells. The default renderer sets up each cell first, then the font
 * is forced to bold, and only packet definition nodes get an icon taken from PacketDef.getIcon.
 */
package main.gui;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import main.global.GlobalFont;

import project.api.data.BaseObject;
import project.api.data.PacketDef;

public class PacketDefTreeRenderer extends DefaultTreeCellRenderer
{
    public PacketDefTreeRenderer()
    {
        this.setFont(GlobalFont.plain);
    }
    
    
    
    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        // The super call comes first so the default label setup, including a default icon, happens
        // before the overrides; nodes that are not packet definitions keep that icon.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        
        // Bold replaces the plain font set in the constructor, on every render.
        setFont(GlobalFont.bold);
        
        BaseTreeNode node = (BaseTreeNode)value;
        Object Obj = node.getUserObject();
        BaseObject obj = null;
        
        // Placeholder nodes such as "Loading ..." hold a String, so obj stays null and no icon is
        // set for them.
        if (!Obj.getClass().equals(String.class))
        {
            obj = (BaseObject)Obj;
        }
        
        // Set Icon
        if (obj != null)
        {
            switch (obj.getObjectType())
            {
                // Packet definition
                case BaseObject.OBJ_TYPE_PACKET_DEF:
                {
                    this.setIcon(((PacketDef)obj).getIcon());
                    break;
                }

                default:
                {
                    break;
                }
            }
        }
        
        return this;
    }
}
