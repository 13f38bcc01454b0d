/*
 * Shows the user's favorites as a single-selection tree and stores the whole tree model as XML in
 * the user preferences under "Favorites.Links". The popup menu and the overridden setSelectionPath
 * both change behaviour by addMode: in add mode only folders can be selected and given new
 * subfolders, otherwise selections are reported to the owning AddFavDlg and nodes can be deleted.
 * The selection listener and setSelectionPath share the parent dialog, so a selection change both
 * writes the dialog's previous name back into the node being left and sends the new node's name to
 * the dialog. find and remove serve callers that locate or drop favorites by name.
 */
package main.gui;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import main.global.GlobalVar;

/**
 * JTree adapted to favorites
 */
public class FavoritesTree extends JTree {

    /**
     * Contructor
     */
    public FavoritesTree() {

        super();

        // With no dialog, parent stays null; setSelectionPath and the selection listener use
        // parent only when addMode is false.
        parent = null;

        // Single selection keeps the overridden setSelectionPath and the listener dealing with one
        // path at a time.
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        addMouseListener(createMouseListener(this));
        addTreeSelectionListener(createTreeSelecontListener(this));
        // The renderer picks each node's icon from its folder flag and favorite type.
        setCellRenderer(new FavoritesTreeRenderer());
    }
    /**
     * Contructor
     */
    public FavoritesTree(AddFavDlg dlg) {

        super();

        parent = dlg;

        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        addMouseListener(createMouseListener(this));
        addTreeSelectionListener(createTreeSelecontListener(this));
        setCellRenderer(new FavoritesTreeRenderer());
    }

    /**
     * Save to file
     */
    public void saveToFile() throws IOException {
        // The whole model is encoded, from the root down, into an in-memory buffer, and the text
        // is then stored as one preference value.
        ByteArrayOutputStream xml_data = new ByteArrayOutputStream();
        XMLEncoder encoder = new XMLEncoder(xml_data);
        encoder.writeObject(getModel());
        // XMLEncoder writes the end of the document on close, so the buffer must not be read
        // before this call.
        encoder.close();

        GlobalVar.userPreferences.put("Favorites.Links", xml_data.toString());
    }

    /**
     * Load from file
     */
    public void loadFromFile() throws IOException {
        // The empty default means nothing was saved yet; that case is reported by throwing
        // IOException, so callers can tell no model was loaded.
        String xml_data = GlobalVar.userPreferences.get("Favorites.Links", "");

        if(!xml_data.isEmpty()) {
            // getBytes and the toString in saveToFile both use the platform default charset, so
            // the stored text decodes to the same bytes.
            ByteArrayInputStream xmlStream = new ByteArrayInputStream(xml_data.getBytes());
            XMLDecoder decoder = new XMLDecoder(xmlStream);
            // The cast expects the object that saveToFile wrote, a DefaultTreeModel.
            DefaultTreeModel model = (DefaultTreeModel)decoder.readObject();
            setModel(model);

            decoder.close();
        }
        else {
            throw new IOException();
        }
    }
    public void setAddMode(boolean val) {
        addMode = val;
    }
    @Override
    public void setSelectionPath(TreePath path) {

        // Every path passed in must end in a FavoritesTreeNode, or this cast throws.
        FavoritesTreeNode node = (FavoritesTreeNode)path.getLastPathComponent();

        // In add mode a click on a non-folder returns early, so the selection stays on the
        // previous path.
        if(addMode) {
            if(!node.isFolder())
                return;
        }
        else {
            // The root is always reported to the dialog as a non-folder; any other node reports
            // its own folder flag.
            if(node.isRoot())
                parent.setFavName(node.getName(), false);
            else
                parent.setFavName(node.getName(), node.isFolder());
        }

        super.setSelectionPath(path);
    }

    /**
     * Associated to the parent dialog
     */
    AddFavDlg parent = null;
    /**
     * If insert only folders
     */
    boolean addMode = false;
    /**
     * Create treeSelectionListener
     */
    private TreeSelectionListener createTreeSelecontListener(FavoritesTree val) {
        final FavoritesTree tree = val;

        TreeSelectionListener treeSelListener = new TreeSelectionListener() {
            @Override
            public void valueChanged(TreeSelectionEvent e) {
                // Outside add mode, when the selection moves, the node that was selected takes the
                // name the dialog gives as previous, and nodeChanged makes the tree redraw it with
                // that name.
                if(!addMode) {
                    TreePath path = e.getOldLeadSelectionPath();
                    if(path != null) {
                        FavoritesTreeNode node = (FavoritesTreeNode)path.getLastPathComponent();

                        if(node != null) {
                            if(!node.getName().equals(parent.getPrevFavName())){
                                node.setName(parent.getPrevFavName());
                                ((DefaultTreeModel)tree.getModel()).nodeChanged(node);
                            }
                        }
                    }
                }
            }
        };

        return treeSelListener;
    }
    /**
     * Create mouseListener
     */
    private MouseListener createMouseListener(FavoritesTree val) {
        final FavoritesTree tree = val;

        MouseListener mouseListener = new MouseAdapter() {

            private void showMenuIfPopupTrigger(MouseEvent e) {
                // Checked on both press and release, because platforms differ in which of the two
                // events is the popup trigger.
                if (e.isPopupTrigger()) {
                    TreePath selPath = getPathForLocation(e.getX(), e.getY());
                    if(selPath != null) {
                        // The clicked node is selected through the overridden setSelectionPath, so
                        // the add-mode rule applies here too.
                        tree.setSelectionPath(selPath);

                        try {

                            final FavoritesTreeNode node = (FavoritesTreeNode) selPath.getLastPathComponent();

                            JPopupMenu menu = new JPopupMenu();

                            /*
                             * New folder
                             */
                            Action newFolder = new AbstractAction("New Folder") {
                                @Override
                                public void actionPerformed(ActionEvent e) {
                                    String name = GetStringDlg.getString(
                                            tree,
                                            "New Folder",
                                            "Please enter a New Folder name:",
                                            "",
                                            40);

                                    // An empty name inserts nothing; a new folder is appended
                                    // after the node's last child.
                                    if(!name.isEmpty()) {
                                        FavoritesTreeNode newFolder = new FavoritesTreeNode();

                                        newFolder.setFolder(true);
                                        newFolder.setName(name);

                                        ((DefaultTreeModel)tree.getModel()).insertNodeInto(newFolder, node, node.getChildCount());

                                        // The newly inserted folder itself is selected.
                                        FavoritesTreeNode newFolder1 = newFolder;

                                        // The path is built from the new node up to the root, so
                                        // selecting it expands and highlights the new folder.
                                        TreePath path = new TreePath(newFolder1.getPath());

                                        tree.setSelectionPath(path);
                                    }

                                }
                            };
                            /*
                             * Delete
                             */
                            Action delete = new AbstractAction("Delete") {
                                @Override
                                public void actionPerformed(ActionEvent e) {

                                    int confirm;

                                    if(node.isFolder())
                                        confirm = JOptionPane.showConfirmDialog(tree, "Are you sure you want to delete this folder?", "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                                    else
                                        confirm = JOptionPane.showConfirmDialog(tree, "Are you sure you want to delete this item?", "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

                                    if(confirm == JOptionPane.YES_OPTION) {
                                        // The parent is read before removeFromParent, since
                                        // afterwards the node has no parent to return.
                                        FavoritesTreeNode parent = (FavoritesTreeNode) node.getParent();
                                        node.removeFromParent();
                                        ((DefaultTreeModel)tree.getModel()).nodeStructureChanged(parent);
                                        // After a delete the selection moves to the former parent.
                                        tree.setSelectionPath(new TreePath(parent.getPath()));
                                    }

                                }
                            };
                            /*
                             * Add menus to popup
                             */
                            if(!tree.addMode) {

                                // The root never gets Delete; a non-root folder gets New Folder
                                // and a separator before Delete; in add mode only folders get New
                                // Folder.
                                if (!node.isRoot()) {

                                    if(node.isFolder()) {
                                        menu.add(newFolder);
                                        menu.addSeparator();
                                    }

                                    menu.add(delete);
                                }
                                else {
                                    if (node.isFolder) {
                                        menu.add(newFolder);
                                    }
                                }
                            }
                            else if (node.isFolder){
                                menu.add(newFolder);
                            }

                            menu.show(e.getComponent(), e.getX(), e.getY());
                        }
                        catch (Exception ignored) {

                        }
                    }
                }
            }

            @Override
            public void mousePressed(MouseEvent mouseEvent) {
                showMenuIfPopupTrigger(mouseEvent);
            }

            @Override
            public void mouseReleased(MouseEvent mouseEvent) {
                showMenuIfPopupTrigger(mouseEvent);
            }
        };

        return mouseListener;
    }

    /**
     * Removes a node, refreshes its former parent, then saves the model and asks the main window,
     * if one exists, to reload its favorites; a failed save is only logged.
     */
    public void remove(FavoritesTreeNode node) {

        if(node != null) {
            FavoritesTreeNode pparent = (FavoritesTreeNode) node.getParent();
            node.removeFromParent();
            ((DefaultTreeModel) getModel()).nodeStructureChanged(pparent);

            try {
                saveToFile();
                if(GlobalVar.appMain != null)
                    GlobalVar.appMain.reloadFavorites();
            } catch (IOException ex) {
                Logger.getLogger(FavoritesTree.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public FavoritesTreeNode find(String name, int type) {

        FavoritesTreeNode node = null;
        boolean found = false;

        // The search is breadth-first from the root, so the shallowest match wins; TYPE_UNKNOWN
        // accepts any type. Example: a folder "A" at depth 1 and a type-1 "A" at depth 2:
        // find("A", TYPE_CONNSET) returns the depth-2 node, find("A", TYPE_UNKNOWN) the depth-1
        // one.
        Enumeration enumer = ((FavoritesTreeNode)getModel().getRoot()).breadthFirstEnumeration();

        while(enumer.hasMoreElements()) {
            node = (FavoritesTreeNode) enumer.nextElement();

            found = node.getName().equals(name);

            if(found) {
                if(type == FavoritesTreeNode.TYPE_UNKNOWN)
                    return node;
                else if(node.getType() == type)
                    return node;
                else
                    found = false;
            }
        }

        // null means no node has that name, or none with that name has the requested type.
        return null;
    }
}
