/*
 * Keeps a Swing tree of defined ports under a "Defined Ports" root, with one node per switch and
 * interface folders under each switch. Ports are sorted within their folder, and simplex-capable
 * ports can have up to two subport children. The static Build methods assemble a whole subtree
 * directly on nodes, while Add, Revise and Remove change a live tree through its BaseTreeModel,
 * each wrapped in updatingTree(true) and updatingTree(false). Objects are re-read from
 * GlobalVar.SystemData by id and type and filtered through canShow with the tree type, which is 2
 * for a DevicePortTree and 1 otherwise. Clicking an interface folder can open an expand/collapse
 * menu.
 */
package main.gui;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import main.global.GlobalImages;
import main.global.GlobalPort;
import main.global.GlobalVar;

import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.Chassis;
import project.api.data.IfcFolder;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.Switch;

public class PortTree extends BaseTree {

    /**
     * Set to 2 when this tree is a DevicePortTree and 1 otherwise; it is fixed at construction and
     * passed to every canShow and Build call.
     */
    private int treeType;

    public PortTree() {
        // setup I/O for Tree
        setTransferHandler(new PortTreeTransferHandler());
        setDragEnabled(true);

        // The model starts with only an empty root, labelled the same as the root BuildAll
        // creates.
        setModel(new BaseTreeModel(new BaseTreeNode("Defined Ports"), this));

        PortTreeRenderer r = new PortTreeRenderer();
        setCellRenderer(r);
        // One renderer instance draws both displayed and edited cells.
        setCellEditor(new BaseTreeCellEditor(this, r));

        treeType = this instanceof DevicePortTree ? 2 : 1;
    }

    /**
     * Builds a detached tree in memory: a fresh root with each switch's subtree inserted in sorted
     * order. No model events are fired, so nothing is notified until the node is installed in a
     * model.
     */
    public static BaseTreeNode BuildAll(int treeType) {
        BaseTreeNode PortNode = new BaseTreeNode("Defined Ports");

        ArrayList<Switch> switches = GlobalVar.SystemData.getAllSwitches();
        for (int i = 0; i < switches.size(); i++) {
            PortNode.insertSorted(Build(switches.get(i), treeType));
        }
        return PortNode;
    }

    /**
     * Produces one switch node whose children are interface folders, created on demand by
     * findIfcFolder, each holding its ports. Undefined ports and ports that canShow rejects are
     * skipped, and a null port list yields a switch node with no children.
     */
    public static BaseTreeNode Build(Switch swi, int treeType) {
        int i;
        Port p;
        Subport sp;
        BaseTreeNode swiNode = new BaseTreeNode(swi);

        ArrayList<Port> ports = GlobalVar.SystemData.getAllPortsForSwitch(swi.getObjectId());
        if (ports != null) {
            for (i = 0; i < ports.size(); i++) {
                p = ports.get(i);
                if (p.isDefined()) {
                    if (canShow(p, treeType)) {
                        // Search to see if folder already exists
                        BaseTreeNode ifcNode = findIfcFolder(swiNode, p, null);
                        BaseTreeNode pNode = new BaseTreeNode(p);
                        // Subport 0 is added before subport 1, and each only if it is present and
                        // shown, so a port node may have zero, one or two children.
                        if (p.isSimplexCapable()) {
                            // Add simplex pair
                            sp = p.getSubport(0);
                            if (sp != null && canShow(sp, treeType)) {
                                BaseTreeNode new_node = new BaseTreeNode(p.getSubport(0));
                                pNode.add(new_node);
                            }
                            sp = p.getSubport(1);
                            if (sp != null && canShow(sp, treeType)) {
                                BaseTreeNode new_node = new BaseTreeNode(p.getSubport(1));
                                pNode.add(new_node);
                            }
                        }

                        // Direct node inserts are fine here because the subtree is not yet part of
                        // any model.
                        ifcNode.insertSorted(pNode);
                    }
                }
            }
        }
        return swiNode;
    }

    /**
     * A switch gets its full subtree from Build and is placed in sorted order under the root. Any
     * other object takes the incremental path, which for a switch would add only a bare node.
     */
    public void Add(BaseObject bo) {
        updatingTree(true);
        BaseTreeModel portModel = (BaseTreeModel) this.getModel();
        if (bo instanceof Switch) {
            portModel.insertNodeIntoSorted(Build((Switch) bo, treeType), (BaseTreeNode) getModel().getRoot());
        } else {
            Add(bo, portModel);
        }
        updatingTree(false);
    }

    private void Add(BaseObject bo, BaseTreeModel portModel) {
        BaseTreeNode rootNode = (BaseTreeNode) portModel.getRoot();
        BaseTreeNode swiNode;

        // The object is re-read from SystemData, so the node holds the current instance for that
        // id and type rather than the one passed in.
        BaseObject o = GlobalVar.SystemData.getDataObject(bo.getObjectId(), bo.getObjectType());
        if (o instanceof Switch) {                                 // We found a switch
            // Only an empty switch node is added here; unlike the public Add, its ports are not
            // built.
            portModel.insertNodeIntoSorted(new BaseTreeNode(o), rootNode);
        } else if (o instanceof Port) {
            Port p = (Port) o;
            if (p.isDefined()) {
                if (canShow(p, treeType)) {
                    // The port goes under the folder matching its type or interface within its
                    // switch's node; the folder is created through the model if it is missing.
                    swiNode = searchNode(null, p.getSwitchHandle(), BaseObject.OBJ_TYPE_SWITCH);
                    BaseTreeNode ifcNode = findIfcFolder(swiNode, p, portModel);

                    BaseTreeNode pNode = new BaseTreeNode(p);
                    if (p.isSimplexCapable()) {
                        // Add simplex pair
                        Subport sp = p.getSubport(0);
                        if (sp != null && canShow(sp, treeType)) {
                            BaseTreeNode new_node = new BaseTreeNode(p.getSubport(0));
                            pNode.add(new_node);
                        }
                        sp = p.getSubport(1);
                        if (sp != null && canShow(sp, treeType)) {
                            BaseTreeNode new_node = new BaseTreeNode(p.getSubport(1));
                            pNode.add(new_node);
                        }
                    }

                    portModel.insertNodeIntoSorted(pNode, ifcNode);
                }
            }
        } else if (o instanceof Subport) {
            Subport sp = (Subport) o;
            if (canShow(sp, treeType)) {
                BaseTreeNode pNode = searchNode(null, sp.getParent(), BaseObject.OBJ_TYPE_PORT);
                if (pNode != null) {
                    int index = 0;

                    // With no existing child, the subport goes first. Otherwise a Tx subport goes
                    // at index 1 and any other at 0, so the non-Tx subport sits above the Tx one.
                    // For example, adding Rx to a port that already shows Tx puts Rx at 0 and
                    // pushes Tx to 1.
                    if (pNode.getChildCount() == 0) {
                        portModel.insertNodeInto(new BaseTreeNode(sp), pNode, index);
                    } else {
                        portModel.insertNodeInto(new BaseTreeNode(sp), pNode, sp.isTx() ? 1 : 0);
                    }
                } else {        // Finally insert port with subport into tree
                    // When the parent port is not in the tree yet, a port node is created holding
                    // only this subport and filed in its folder.
                    Port p = GlobalVar.SystemData.getPort(sp.getParent());
                    if (canShow(p, treeType)) {
                        pNode = new BaseTreeNode(p);
                        pNode.add(new BaseTreeNode(sp));
                        swiNode = searchNode(null, p.getSwitchHandle(), BaseObject.OBJ_TYPE_SWITCH);
                        BaseTreeNode ifcNode = findIfcFolder(swiNode, p, portModel);
                        portModel.insertNodeIntoSorted(pNode, ifcNode);
                    }
                }
            }
        }
    }

    /**
     * Line type decides first: test, span (shown as Mirror), xSL and clone ports get their own
     * folders. Other ports are grouped by interface family, tested in the order shown, and
     * anything unmatched lands in UNKNOWN. For example, an Ethernet port of span line type goes to
     * Mirror, not Ethernet.
     */
    private static BaseTreeNode findIfcFolder(BaseTreeNode swiNode, Port p, BaseTreeModel portModel) {
        BaseTreeNode ifcNode = null;
        String folderString = "UNKNOWN";
        if (p.getType() == PortConstants.I_PORT_LINETYPE_TEST) {
            folderString = "Test";
        } else if (p.getType() == PortConstants.I_PORT_LINETYPE_SPAN) {
            folderString = "Mirror";
        } else if (p.getType() == PortConstants.I_PORT_LINETYPE_XSL) {
            folderString = "xSL";
        } else if (p.getType() == PortConstants.I_PORT_LINETYPE_CLONE) {
            folderString = "Clone";
        } else {
            if (GlobalPort.isFiberChannel(p.getInterface())) {
                folderString = "Fibre Channel";
            } else if (GlobalPort.isOCX(p.getInterface())) {
                folderString = "OCX";
            } else if (GlobalPort.isEthernet(p.getInterface())) {
                folderString = "Ethernet";
            } else if (p.getInterface() == PortConstants.I_PORT_IFC_OPTICAL) {
                folderString = "Optical";
            } else if (GlobalPort.isCPRI(p.getInterface())) {
                folderString = "CPRI";
            } else if (GlobalPort.isSAS(p.getInterface())) {
                folderString = "SAS";
            } else if (GlobalPort.isOTU(p.getInterface())) {
                folderString = "OTU";

            }
        }
        // An existing folder is found by comparing each child's toString with the folder name, and
        // the first match wins.
        for (int i = 0; i < swiNode.getChildCount(); i++) {
            if (folderString.equals(swiNode.getChildAt(i).toString())) {
                ifcNode = (BaseTreeNode) swiNode.getChildAt(i);
                break;
            }
        }
        // A missing folder is inserted through the model when one is given, so a live tree is
        // notified. During a detached Build it is inserted directly into the node instead.
        if (ifcNode == null) {
            ifcNode = new BaseTreeNode(new IfcFolder(folderString));
            if (portModel != null) {
                portModel.insertNodeIntoSorted(ifcNode, swiNode);
            } else {
                swiNode.insertSorted(ifcNode);
            }
        }
        return ifcNode;
    }

    /**
     * The flags say what changed on the object, so its node can be refreshed in place or moved.
     * The object is re-read from SystemData first, and an object with no node is added when it
     * qualifies.
     */
    public void Revise(BaseObject new_object, boolean name_changed, boolean type_changed, boolean ifc_changed) {
        updatingTree(true);

        new_object = GlobalVar.SystemData.getDataObject(new_object.getObjectId(), new_object.getObjectType());
        BaseTreeModel portModel = (BaseTreeModel) this.getModel();
        BaseTreeNode node = searchNode(null, new_object.getObjectId(), new_object.getObjectType());

        if (new_object instanceof Switch) {
            if (node != null) {
                // A renamed switch is taken out and reinserted to keep the sorted order;
                // expandRow(0) then re-expands the top row.
                if (name_changed) {
                    BaseTreeNode parentNode = (BaseTreeNode) node.getParent();
                    portModel.removeNodeFromParent(node);
                    portModel.insertNodeIntoSorted(node, parentNode);
                    expandRow(0);
                } else {
                    portModel.nodeChanged(node);
                }
            } else {
                Add(new_object, portModel);
            }

        } else if (new_object instanceof Port) {
            if (node != null) {
                Port port = (Port) node.getUserObject();
                // Visibility is checked on the port held by the node, before the partition check
                // on the re-read object.
                if (port.isDefined() && canShow(port, treeType)) {
                    portModel.nodeChanged(node);
                    // A port no longer in a partition is removed. updatingTree(false) is called
                    // before the early return so the updatingTree(true) call above is matched.
                    if (!((Port) new_object).inPartition()) {
                        Remove(new_object, portModel);
                        updatingTree(false);
                        return;
                    }
                    // Name, type and interface decide the folder and sort position, so a change to
                    // any of them moves the node by removing and re-adding it.
                    if (type_changed || name_changed || ifc_changed) {
                        Remove(new_object, portModel);
                        Add(new_object, portModel);
                    }
                } else {
                    Remove(new_object, portModel);
                }
            } else if (((Port) new_object).isDefined() && canShow(new_object, treeType)) {
                Add(new_object, portModel);
            }

        } else if (new_object instanceof Subport) {
            // A subport with no node is added only if its parent port is defined, shown and
            // simplex-capable, and the subport itself is shown.
            if (node == null) {
                Port p = GlobalVar.SystemData.getPort(((Subport) new_object).getParent());
                if (p != null && p.isDefined() && canShow(p, treeType)) {
                    if (p.isSimplexCapable() && canShow(new_object, treeType)) {
                        Add(new_object, portModel);
                    }
                }
            } else if (canShow(new_object, treeType)) {
                // Both the subport row and its port row are redrawn.
                portModel.nodeChanged(node);
                portModel.nodeChanged(node.getParent());
            } else {
                Remove(new_object, portModel);
            }
        }
        updatingTree(false);
    }

    public void Remove(BaseObject o) {
        updatingTree(true);
        BaseTreeModel portModel = (BaseTreeModel) this.getModel();
        Remove(o, portModel);
        updatingTree(false);
    }

    /**
     * Removes the node found for the object, then prunes one level: if its parent is left empty
     * and is not the root, the parent goes too. So removing a folder's last port removes the
     * folder, and removing a port's last subport removes the port node. A switch left without
     * folders stays.
     */
    private void Remove(BaseObject o, BaseTreeModel portModel) {

        BaseTreeNode node = searchNode(null, o.getObjectId(), o.getObjectType());
        if (node != null) {
            BaseTreeNode parentNode = (BaseTreeNode) node.getParent();
            if (parentNode != null) {
                portModel.removeNodeFromParent(node);
                if (parentNode.getChildCount() == 0) {
                    BaseTreeNode parentParentNode = (BaseTreeNode) parentNode.getParent();
                    if (parentParentNode != null) {
                        portModel.removeNodeFromParent(parentNode);
                    }
                }
            }
        }

    }

    @Override
    public void openSpaceClicked(MouseEvent e) {
    }

    /**
     * Expands every row whose node is not a Subport, Port, Chassis, Pim or Switch, such as the
     * root and the folders. getRowCount is read again on each pass, so rows revealed by an
     * expansion are also visited.
     */
    public void OnBuildExpandNodes() {
        for (int i = 0; i < getRowCount(); i++) {
            BaseTreeNode node = (BaseTreeNode) getPathForRow(i).getLastPathComponent();
            if (!(node.getUserObject() instanceof Subport) && !(node.getUserObject() instanceof Port) && !(node.getUserObject() instanceof Chassis) && !(node.getUserObject() instanceof Pim) && !(node.getUserObject() instanceof Switch)) {
                expandRow(i);
            }
        }
    }

    @Override
    public void nodeClicked(MouseEvent e, BaseTreeNode node) {
        try {
            // Only interface folder nodes respond; other clicks do nothing, and any exception is
            // printed rather than thrown.
            if (node.getUserObject() instanceof BaseObject) {
                BaseObject obj = (BaseObject) node.getUserObject();
                // 80 is the interface folder object type
                if (obj.getObjectType() == BaseObject.OBJ_TYPE_IFC_FOLDER) {
                    JPopupMenu menu = buildIfcFolderMenu(this, node);
                    if (menu != null) {
                        menu.show(e.getComponent(), e.getX(), e.getY());
                    }
                }

            }

        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Returns null, so no menu is shown, when nothing is selected or when the licence key does not
     * report simplex as enabled. Otherwise the menu holds Expand All and Collapse All, which call
     * the tree's expandAll and collapseAll.
     */
    private JPopupMenu buildIfcFolderMenu(JTree tree, BaseTreeNode node) {

        JPopupMenu menu = null;

        TreePath[] paths = tree.getSelectionPaths();

        Action ExpandAll, CollapseAll;

        if (paths != null) {

            ExpandAll = new AbstractAction("Expand All", GlobalImages.addIcon16) {
                @Override
                public void actionPerformed(ActionEvent e) {

                    expandAll();

                }
            };

            CollapseAll = new AbstractAction("Collapse All", GlobalImages.removeIcon16) {
                @Override
                public void actionPerformed(ActionEvent e) {

                    collapseAll();

                }
            };


            if (GlobalVar.licenseKey.getSimplexEnabled()) {

                menu = new JPopupMenu();

                menu.add(ExpandAll);

                menu.add(CollapseAll);

            }
        }
        return menu;
    }
}
