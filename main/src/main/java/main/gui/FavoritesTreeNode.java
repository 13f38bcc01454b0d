package main.gui;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Node object
 */
public class FavoritesTreeNode extends DefaultMutableTreeNode {
    /**
     * Constructor
     */
    public FavoritesTreeNode() {
        super();
    }
    /**
     * Used for transfer objects
     */
    public void copy(FavoritesTreeNode node) {
        // Copies only the name, type and folder flag. Children and parent are not copied, so the
        // transfer handler's copyNode rebuilds subtrees itself.
        setName(node.getName());
        setType(node.getType());
        setFolder(node.isFolder);
    }
    /**
     * Set name
     */
    public void setName(String name) {
        favName = name;
    }
    /**
     * Get name
     */
    public String getName() {
        return favName;
    }
    /**
     * Set favorite type
     */
    public void setType(int type) {
        favType = type;
    }
    /**
     * Get favorite type
     */
    public int getType() {
        return favType;
    }
    /**
     * Set if it is a folder
     */
    public void setFolder(boolean val) {
        isFolder = val;
    }
    /**
     * Is a folder?
     */
    public boolean isFolder() {
        // Folder state is kept apart from the child count, so an empty folder is still a folder.
        return isFolder;
    }
    /**
     * Return node name
     */
    @Override
    public String toString() {
        return favName;
    }
    /**
     * Display name
     */
    String favName = null;
    /**
     * Type value
     */
    int favType = TYPE_UNKNOWN;
    /**
     * Is a folder?
     */
    boolean isFolder = false;
    /**
     * Unknown type
     */
    public static final int TYPE_UNKNOWN = 0;
    /**
     * Connectivity set
     */
    public static final int TYPE_CONNSET =  1;
    /**
     * Topology
     */
    public static final int TYPE_TOPOLOGY = 2;

}
