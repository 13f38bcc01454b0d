/*
 * Modal dialog that lets the user pick an image for an Ingress, Egress or Device from a tree of
 * image files under a server directory, shows a preview fetched over HTTP, and writes the chosen
 * path back to the object. The constructor reads the object's current path and picks the
 * directory, which has to be known before initComponents builds the tree from it. Selecting a leaf
 * rebuilds curImagePath from the tree path and refreshes the preview. Select copies that path to
 * the object and to the user preferences, and showModalDialog blocks until close records the
 * return code.
 */
package main.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import main.global.GlobalVar;
import main.gui.Common.ImageClass;

import project.api.data.BaseObject;
import project.api.data.Device;
import project.api.data.Egress;
import project.api.data.Ingress;

public class EquipImageChooserDialog extends JDialogX
{
    /**
     * Values returned by showModalDialog: Select gives 0, while Cancel or closing the window gives
     * 1.
     */
    public static final int SELECT_RETURN_CODE = 0;
    public static final int CANCEL_RETURN_CODE = 1;
    /**
     * Server directory that image paths are relative to; chosen from the source's type and handed
     * to the tree.
     */
    private String directory;

    /** Creates new form EquipImageChooserDialog */
    public EquipImageChooserDialog(Dialog parent, boolean modal, BaseObject sbo) throws IOException
    {
        super(parent, modal);
        
        source = sbo;
        root = new BaseTreeNode("Invisible Root");

        // Ingress and Egress share /images while Devices use /images/deviceimages; this choice
        // must come before initComponents, which builds the tree with it.
        if (source instanceof Ingress)
        {
        	curImagePath = ((Ingress)source).getImagePath();
            directory = "/images";
        }
        else if (source instanceof Egress)
        {
            curImagePath = ((Egress)source).getImagePath();
            directory = "/images";
        }
        else if (source instanceof Device)
        {
            curImagePath = ((Device)source).getImagePath();
            directory = "/images/deviceimages";
        }

        initComponents();

        setTitle(source.getObjectName() + " Image Selection");
        setLocationRelativeTo(parent);
        
        imageFileTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        imageFileTree.setSelectedImage(curImagePath);
        String urlStr = GlobalVar.strHttp + GlobalVar.ServerIpAddress + GlobalVar.strHttpPort + directory + curImagePath;
        // Spaces are escaped for the URL, so "/images" plus "/Blue Router.png" becomes
        // "/images/Blue%20Router.png".
        String newUrlStr= urlStr.replaceAll(" ", "%20");
        	
            // If fetching the current image throws, curImagePath is cleared, so Select will demand
            // a new choice.
            try
            {
                // ImageIO.read returns null when no reader fits the data; then no preview is set,
                // but curImagePath is kept.
                BufferedImage img = ImageIO.read(new URL(newUrlStr));
            
                if (img != null)
                    imageIcon.setIcon(new ImageIcon(ImageClass.sizeImage(img, 64)));
            }          
            catch (Exception e)
            {
                // Image is not available.
                curImagePath = "";
            }

        // The placeholder root is hidden, so the first visible level is the contents of the
        // directory.
        imageFileTree.setRootVisible(false);
    }

    private void initComponents()//GEN-BEGIN:initComponents
    {

        selectButton = new JButton();
        cancelButton = new JButton();
        jScrollPane1 = new JScrollPane();
        imageFileTree = new TopLevelJarFileTree(directory);
        imageIcon = new JLabel();
        jLabel1 = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        selectButton.setText("Select Image");
        selectButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                selectButtonActionPerformed(evt);
            }

        });

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cancelButtonActionPerformed(evt);
            }

        });

        // The invisible root is installed in the tree's model before setupTree runs; the selection
        // listener is added after both.
        DefaultTreeModel treeModel = (DefaultTreeModel)imageFileTree.getModel();
        treeModel.setRoot(root);
        imageFileTree.setupTree();

        imageFileTree.addTreeSelectionListener(new TreeSelectionListener()
        {
            public void valueChanged(TreeSelectionEvent evt)
            {
                imageFileTreeValueChanged(evt);
            }
        });

        jScrollPane1.setViewportView(imageFileTree);

        imageIcon.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        jLabel1.setText("Preview:");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(0, 234, Short.MAX_VALUE)
                        .addComponent(selectButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPane1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                            .addComponent(imageIcon, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );

        // Select and Cancel share the wider of their two widths.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[] {cancelButton, selectButton});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 310, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(imageIcon, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(selectButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }//GEN-END:initComponents

    private void selectButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // An empty path means no leaf has been chosen and the current image did not load.
        if (curImagePath.isEmpty())
        {
            JOptionPane.showMessageDialog(this, "You must select an image", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
       // Ingress and Egress store the choice under one shared preference key and Devices under
       // another, so the two kinds remember their last image apart.
       if (source instanceof Ingress)
       {
           ((Ingress)source).setImagePath(curImagePath);
           GlobalVar.userPreferences.put("Equipment.ImageNode", curImagePath);
       }
       else if (source instanceof Egress)
       {
           ((Egress)source).setImagePath(curImagePath);
           GlobalVar.userPreferences.put("Equipment.ImageNode", curImagePath);
       }
       else if (source instanceof Device)
       {
           ((Device)source).setImagePath(curImagePath);
           GlobalVar.userPreferences.put("Device.ImageNode", curImagePath);
       }
       
       close(SELECT_RETURN_CODE);
    }//GEN-LAST:event_selectButtonActionPerformed

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        close(CANCEL_RETURN_CODE);
    }//GEN-LAST:event_cancelButtonActionPerformed

    private void imageFileTreeValueChanged(TreeSelectionEvent evt)
    {
        // The lead path is null when the selection is cleared.
        TreePath selPath = evt.getNewLeadSelectionPath();

        if (selPath == null)
            return;

        BaseTreeNode curNode = (BaseTreeNode) selPath.getLastPathComponent();

        if (curNode == null)
            return;

        // Only leaves are taken as files; selecting a folder leaves curImagePath and the preview
        // as they were.
        if (curNode.isLeaf())
        {
            try
            {
                /* find the user selected file */
                curImagePath = "";

                // Index 0 is the hidden root, so joining from index 1 gives the path below the
                // directory; for example, root > Routers > r1.png yields "/Routers/r1.png".
                for (int i=1; i<selPath.getPathCount(); i++)
                    curImagePath += "/" + selPath.getPathComponent(i);

                String urlStr = GlobalVar.strHttp + GlobalVar.ServerIpAddress + GlobalVar.strHttpPort + directory + curImagePath;
                String newUrlStr= urlStr.replaceAll(" ", "%20");
                
                // curImagePath is already updated before this read, so if the fetch throws an
                // IOException it is logged and the path stays chosen without a new preview.
                BufferedImage image = ImageIO.read(new URL(newUrlStr));                
                imageIcon.setIcon(new ImageIcon(ImageClass.sizeImage(image, 64)));
            }
            catch (IOException ex)
            {
                Logger.getLogger(EquipImageChooserDialog.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * On a modal dialog setVisible blocks until close or the window's X disposes it, then the
     * stored code is returned; the X path keeps the initial cancel code.
     */
    public int showModalDialog()
    {
        /* this call will block until the dialog is closed */
        setModal(true);
        pack();
        setVisible(true);
        return returnCode;
    }

    void close(int code)
    {
        // The code must be stored before dispose, since dispose is what releases the blocked
        // showModalDialog.
        returnCode = code;
        dispose();
    }
    
    private JButton cancelButton;
    private JButton selectButton;
    private JLabel imageIcon;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private TopLevelJarFileTree imageFileTree;
 
    private String curImagePath;
    private BaseObject source;
    private BaseTreeNode root;
    /**
     * Starts as cancel, so any close that does not go through close() reports a cancel.
     */
    private int returnCode = CANCEL_RETURN_CODE;
}
