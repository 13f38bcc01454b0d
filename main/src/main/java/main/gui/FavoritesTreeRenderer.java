/*
 * Draws favorites tree cells with the default renderer, then swaps the icon: a folder with no
 * children gets the closed-folder icon, and other nodes of the connectivity-set or topology type
 * get their manager icons. Nodes of any other type keep the icon chosen by the default renderer.
 */
package main.gui;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import main.global.GlobalImages;

public class FavoritesTreeRenderer extends DefaultTreeCellRenderer {

    @Override
    public Component getTreeCellRendererComponent(JTree jt, Object value, boolean isSelected, boolean expanded, boolean leaf, int row, boolean hasFocus) {

        super.getTreeCellRendererComponent(jt, value, isSelected, expanded, leaf, row, hasFocus);

        if (value instanceof FavoritesTreeNode) {

            FavoritesTreeNode node = (FavoritesTreeNode) value;

            if (node.isFolder() && node.getChildCount() == 0) {
                setIcon(closedIcon);
            }
            else {
                if(node.getType() == FavoritesTreeNode.TYPE_CONNSET) {
                    setIcon(GlobalImages.connectMgrIcon16);
                }
                else if(node.getType() == FavoritesTreeNode.TYPE_TOPOLOGY) {
                    setIcon(GlobalImages.circuitMgrIcon16);
                }
            }
        }

        return this;
    }
}
