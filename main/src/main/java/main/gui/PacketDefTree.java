/*
 * Shows packet definitions as a sorted tree under a single PacketDefRoot node and keeps the tree
 * in step with data changes. The constructor installs drag-and-drop, a model, the renderer and an
 * editor, and shows a "Loading ..." placeholder. The static Build method assembles a separate,
 * fully populated root from GlobalVar.SystemData. Add, Revise and Remove each bracket their model
 * change with updatingTree(true) and updatingTree(false), and they act only on PacketDef objects.
 * Clicking the root node opens a context menu for creating, inputting or pasting definitions,
 * gated by the user's add permission.
 */
package main.gui;

import ipath.cmds.PacketDefAddPacketDefCmd;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DropMode;
import javax.swing.JPopupMenu;
import javax.swing.JTree;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.SecurityConstants;
import project.api.data.BaseObject;
import project.api.data.PacketDef;
import project.api.data.PacketDefRoot;

public class PacketDefTree extends BaseTree
{
    public PacketDefTree()
    {
        // Drops land on nodes, as set by DropMode.ON, and are handled by
        // PacketDefTreeTransferHandler.
        setTransferHandler(new PacketDefTreeTransferHandler());
        setDragEnabled(true);
        setDropMode(DropMode.ON);

        // The model's root wraps a new PacketDefRoot. The cell editor below reuses renderer r, so
        // cells being edited keep the same icons.
        BaseTreeModel packetModel = new BaseTreeModel(new BaseTreeNode(new PacketDefRoot()), this);
        this.setModel(packetModel);			// Build the model.

        //Set up our renderer to add artwork.
        PacketDefTreeRenderer r = new PacketDefTreeRenderer();
        setCellRenderer(r);

        //Set up our editor to use the renderer icons.
        setCellEditor(new BaseTreeCellEditor(this, r));

        BaseTreeNode packetNode = (BaseTreeNode)packetModel.getRoot();
        // Placeholder child whose user object is a String; nodeClicked and the renderer both
        // handle it. Expanding row 0 makes it visible under the root.
        packetNode.add(new BaseTreeNode("Loading ..."));
        expandRow(0);
    }



    /**
     * Returns a detached root node with every packet definition from GlobalVar.SystemData inserted
     * in sorted position, without touching any tree instance. An empty list yields a root with no
     * children.
     */
    public static BaseTreeNode Build()
    {

        // Load Packet Definitions
        PacketDefRoot packetDefRoot = new PacketDefRoot();
        BaseTreeNode DefinedPacketsNode = new BaseTreeNode(packetDefRoot);


        ArrayList<PacketDef> packetsDefs = GlobalVar.SystemData.getAllPacketDefs();
        for (int i = 0; i < packetsDefs.size(); i++)
        {
            DefinedPacketsNode.insertSorted(new BaseTreeNode(packetsDefs.get(i)));
        }

        return DefinedPacketsNode;
    }



    public void Add(BaseObject o)
    {
        updatingTree(true);
        BaseTreeModel packetDefModel = (BaseTreeModel)this.getModel();

        Add(o, packetDefModel);

        updatingTree(false);
    }



    private void Add(BaseObject o, BaseTreeModel packetDefModel)
    {
        BaseTreeNode rootNode = (BaseTreeNode) packetDefModel.getRoot();

        // Only PacketDef objects are inserted, always directly under the root in sorted position;
        // anything else is ignored.
        if (o instanceof PacketDef)
        {
            packetDefModel.insertNodeIntoSorted(new BaseTreeNode((PacketDef)o), rootNode);
        }
    }



    public void Revise(BaseObject o, boolean name_changed)
    {
        // A null argument returns before updatingTree is called, so the begin and end calls stay
        // paired.
        if (o == null) return;

        updatingTree(true);

        // The object is re-read by id and type, so the tree uses the current stored copy. If that
        // lookup returns null, the instanceof test fails and nothing changes.
        o = GlobalVar.SystemData.getDataObject(o.getObjectId(), o.getObjectType());

        BaseTreeModel packetDefModel = (BaseTreeModel)this.getModel();

        if (o instanceof PacketDef)
        {
            BaseTreeNode node = searchNode(null, o.getObjectId(), o.getObjectType());
            if (node != null)
            {
                // A new name can change the sort position, so the node is removed and reinserted
                // in sorted order; otherwise nodeChanged only repaints it.
                if (name_changed)
                {
                    BaseTreeNode parentNode = (BaseTreeNode)node.getParent();
                    packetDefModel.removeNodeFromParent(node);
                    packetDefModel.insertNodeIntoSorted(node, parentNode);
                }
                else
                {
                    packetDefModel.nodeChanged(node);
                }
            }
            else
            {
                // Packet not found in tree... Go ahead and add the packet
                Add(o, packetDefModel);
            }
        }
            
        updatingTree(false);
    }



    public void Remove(BaseObject o)
    {
        if (o == null) return;

        updatingTree(true);
        BaseTreeModel packetModel = (BaseTreeModel)this.getModel();

        if (o instanceof PacketDef)
        {
            // A node that is not found, or one without a parent, is left alone.
            BaseTreeNode node = searchNode(null, o.getObjectId(), o.getObjectType());
            if (node != null)
            {
                BaseTreeNode parent = (BaseTreeNode)node.getParent();
                if (parent != null) packetModel.removeNodeFromParent(node);
            }
        }

        updatingTree(false);
    }



    @Override
    public void openSpaceClicked(MouseEvent e)
    {

    }



    @Override
    public void nodeClicked(MouseEvent e, BaseTreeNode node)
    {
        JPopupMenu menu = null;

        try 
        {
            // Only the root folder node produces a menu. Any exception is swallowed, so clicking
            // the "Loading ..." node, whose user object is a String, fails the cast and shows
            // nothing.
            BaseObject obj = (BaseObject)node.getUserObject();

            switch (obj.getObjectType())
            {
                // Packet definition root folder
                case BaseObject.OBJ_TYPE_PACKET_DEF_ROOT:
                {
                    menu = buildPacketDefRootFolderMenu(this, node);
                    break;
                }
                
        	default:
        	{
        		break;
        	}
            }

            if (menu != null)
            {
                menu.show(e.getComponent(), e.getX(), e.getY());
            }
        } catch (Exception e1)
        {
        }
    }



    private JPopupMenu buildPacketDefRootFolderMenu(JTree tree, BaseTreeNode node)
    {
        // Without the add permission this menu is returned empty.
        JPopupMenu menu = new JPopupMenu();

        Action NewPacketDef = new AbstractAction("New Packet Definition...")
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                PacketDef pd = new PacketDef();
                new PacketDefPropDialog(pd, 0, 0);
            }
        };

        Action InputPacketDef = new AbstractAction("Input Packet Definition...")
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                PacketDef pd = new PacketDef();
                new PacketDefInputDlg(pd, 0, 0, true);
            }
        };

        Action Paste = new AbstractAction("Paste", GlobalImages.pasteIcon16)
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Get Name
                ArrayList<BaseObject> pds = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_PACKET_DEF);
                // Each clipboard definition is pasted separately. The user is asked for a name,
                // and an empty name skips that entry. Otherwise a new PacketDef built from the
                // clipboard entry is renamed and passed to PacketDefAddPacketDefCmd.
                for (BaseObject pd : pds)
                {
                    String name = GetStringDlg.getString("New Packet",
                                "Please enter a packet name:", pd.getObjectName(), 50);
                    if (!name.isEmpty())
                    {
                        // Call Command to Add Object
                        PacketDef pktDef = new PacketDef((PacketDef)pd);
                        pktDef.setObjectName(name);
                        PacketDefAddPacketDefCmd cmd = new PacketDefAddPacketDefCmd(false);
                        cmd.Execute(GlobalVar.serverHandle, pktDef, false);
                    }
                }
            }
        };


        if (GlobalVar.userSecurity.checkPacketDefSecurityBit(SecurityConstants.I_SECURITY_PACKET_DEF_ADD))
        {
            menu.add(NewPacketDef);
            menu.add(InputPacketDef);
            menu.addSeparator();
            menu.add(Paste);
        }

        // Check Pastes
        if (!GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_PACKET_DEF))
        {
            Paste.setEnabled(false);
        }

        return menu;
    }
}
