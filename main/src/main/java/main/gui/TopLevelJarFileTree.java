/*
 * Builds a tree of folders and PNG images by recursively listing an HTTP directory on the server,
 * and lets the user upload a new PNG through a popup on the "Custom" node. setupTree joins the
 * server address parts from GlobalVar with directory, then hands the URL to listAllFiles, which
 * walks the listing depth-first and inserts sorted nodes. The upload pushes the file over SFTP and
 * then asks the server to copy it. After that it inserts a node under "Custom" and selects it.
 * setSelectedImage finds and selects a node by the file-name part of a URL.
 */
package main.gui;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import main.global.GlobalImages;
import main.global.GlobalVar;

import org.apache.ivy.util.url.ApacheURLLister;

import project.api.EquipmentAPI;

public class TopLevelJarFileTree extends BaseTree {
    
    /**
     * Server-relative path appended to the server's HTTP base URL by setupTree; when it equals
     * "/images", it also selects the SFTP upload target.
     */
    private String directory;
    
    public TopLevelJarFileTree(String dir) {
        directory = dir;
    }
    
    /**
     * Displays the popup menu for the "Custom" node.
     *
     * @param e The mouse event associated with the click.
     */
    @Override
    public void nodeClicked(MouseEvent e, BaseTreeNode node) {
        JPopupMenu menu = null;
        
        try {
            // Any node whose text ends in "Custom" gets the menu, so "My Custom" qualifies too;
            // for every other node menu stays null and nothing is shown.
            if (node.toString().endsWith("Custom"))
                menu = buildMenu(this,node);
            
            if (menu != null)
                menu.show(e.getComponent(), e.getX(), e.getY());
        }
        catch (Exception e1) {}
    }
    
    /**
     * The menu holds one action whose handler captures tree and node, and it reads directory from
     * the enclosing instance.
     */
    private JPopupMenu buildMenu(final JTree tree, final BaseTreeNode node) {
        JPopupMenu menu = new JPopupMenu();
        
        Action AddImage = new AbstractAction("Add Image...", GlobalImages.addIcon16)
        {
            public void actionPerformed(ActionEvent e) {
                JFileChooser c = new JFileChooser();
                // The chooser starts in the process working directory, and because MyFilter is the
                // only filter, only directories and usable PNG files are listed.
                c.setCurrentDirectory(new File("."));
                c.setDialogTitle("Select Image File");
                c.setFileSelectionMode(JFileChooser.FILES_ONLY);
                c.setAcceptAllFileFilterUsed(false);
                c.setFileFilter(new MyFilter());
                
                // Open the file chooser
                if (c.showOpenDialog(tree) == JFileChooser.APPROVE_OPTION) {
                    if (!c.getSelectedFile().exists()) {
                        JOptionPane.showMessageDialog(tree, "Invalid file selected!",
                                "ERROR", JOptionPane.ERROR_MESSAGE);
                    }
                    else {
                        // The upload and the server copy run inside this action handler on the
                        // Swing event thread, so the wait cursor covers a blocking call.
                        CursorControl.startWaitCursor(tree);
                        SftpWrapper sftp = new SftpWrapper();
                        
                        // Upload target: 3 for the images directory, 7 for custom images
                        String error = sftp.Put(c.getSelectedFile().getName(), c.getSelectedFile().getPath(),directory.equals("/images") ? SftpWrapper.SFTP_IMAGE : SftpWrapper.SFTP_DEV_IMAGE);
                        // A non-null return from Put is taken as the error text and shown; the
                        // tree is left unchanged.
                        if (error != null) {
                            JOptionPane.showMessageDialog(tree, error,
                                    "ERROR", JOptionPane.ERROR_MESSAGE);
                        }
                        else {
                            EquipmentAPI equipApi = new EquipmentAPI();
                            // Only the file name is sent, so the server-side copy relies on the
                            // name used for the upload.
                            equipApi.copyCustomImage(GlobalVar.serverHandle, c.getSelectedFile().getName());
                            
                            // The "Custom" node is looked up by its text rather than taken from
                            // the captured clicked node.
                            BaseTreeNode CustomNode = ((BaseTree)tree).searchNode(null, "Custom", 0);
                            BaseTreeNode newNode = new BaseTreeNode(c.getSelectedFile().getName());
                            // nodeStructureChanged must follow the insert, or the view keeps
                            // showing the old children; selecting the new path then reveals the
                            // added image.
                            CustomNode.insertSorted(newNode);
                            ((DefaultTreeModel)tree.getModel()).nodeStructureChanged(CustomNode);
                            ((BaseTree)tree).setSelectionPath(new TreePath(newNode.getPath()));
                        }
                        CursorControl.stopWaitCursor(tree);
                    }
                }
            }
        };
        
        menu.add(AddImage);
        
        return menu;
    }
    
    /**
     * Accepts directories so the user can navigate into them. A file must end in ".png" in any
     * case, contain no space, and be readable by ImageIO. For example, "logo.PNG" passes, while
     * "my logo.png" is hidden.
     */
    class MyFilter extends FileFilter {
        
        @Override
        public boolean accept(File file) {
            if (file.isDirectory()) {
                return true;
            }
            if (file.getName().toLowerCase().endsWith(".png") && !file.getName().toLowerCase().contains(" ")) {
                try {
                    // The whole image is read for each candidate file; any exception while reading
                    // hides the file.
                    ImageIO.read(new File(file.getPath()));
                } catch(Exception ex) {
                    return false;
                }
                return true;
            }
            return false;
        }
        @Override
        public String getDescription() {
            return "Image File";
        }
    }
    
    /**
     * One lister shared by every call of the static listAllFiles.
     */
    static ApacheURLLister lister = new ApacheURLLister();
    
    public static void listAllFiles(String directory, BaseTreeNode parent) {
        try {
            List childList = lister.listAll(new URL(directory));
            Iterator iter = childList.iterator();
            while (iter.hasNext()) {
                URL fileUrl = (URL)iter.next();
                if (fileUrl.toString().endsWith("/")) {
                    String fullPath = fileUrl.toString().substring(0,fileUrl.toString().length()-1);
                    int sep = fullPath.lastIndexOf("/");
                    BaseTreeNode node = new BaseTreeNode(fullPath.substring(sep+1, fullPath.length()));
                    parent.insertSorted(node);
                    
                    listAllFiles(fileUrl.toString(), node);
                } else {
                    if (fileUrl.toString().endsWith(".png")) {
                        BaseTreeNode node = new BaseTreeNode(fileUrl.toString().substring(fileUrl.toString().lastIndexOf("/")+1, fileUrl.toString().length()));
                        parent.insertSorted(node);
                    }
                }
            }
        } catch (IOException ex) {
            // Logging ends the walk at this level; nodes already inserted stay in the tree.
            Logger.getLogger(TopLevelJarFileTree.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * The URL is plain concatenation of strHttp, ServerIpAddress, strHttpPort and directory, so
     * directory must start with "/". The nodeStructureChanged call afterwards makes the view show
     * the nodes added under the root.
     */
    public void setupTree() {
        BaseTreeNode root = (BaseTreeNode)getModel().getRoot();
        listAllFiles(GlobalVar.strHttp+GlobalVar.ServerIpAddress+GlobalVar.strHttpPort+directory,root);
        
        ((DefaultTreeModel)getModel()).nodeStructureChanged(root);
    }
    
    public void setSelectedImage(String fileUrl) {
        BaseTreeNode root = (BaseTreeNode)getModel().getRoot();
        String imageName = fileUrl.substring(fileUrl.lastIndexOf("/")+1, fileUrl.length());
        BaseTreeNode curNode = searchNode(root,imageName,0);
        if (curNode != null) {
            TreePath treePath = new TreePath(curNode.getPath());
            setSelectionPath(treePath);
        }
    }
    
}
