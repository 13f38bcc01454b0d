/*
 * Builds a check-box tree of all devices and their configured, showable members, and checks the
 * members that the given report includes. The tree has a DefinedDevice root, one node per device,
 * and member nodes under them, with nested members placed under their parent member. Loading must
 * finish before checks are set, because setChecks walks the tree that loadTrees built.
 */
package main.gui;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.DefinedDevice;
import project.api.data.Device;
import project.api.data.DeviceMember;
import project.api.data.ReservationReport;

public class ReservationReportCheckBoxTree 
    extends JCheckBoxTree
{
    public ReservationReportCheckBoxTree()
    {
        // This constructor builds no tree and leaves report null.
        super();
    }
    
    public ReservationReportCheckBoxTree(ReservationReport r)
    {
        super();
        report = r;
        // The tree is loaded before checks are set because setChecks searches the finished tree
        // for the report's members.
        loadTrees();
        setChecks();
        repaint();
    }
    
    private void loadTrees()
    {
        // create root
        DefinedDevice defDevice = new DefinedDevice();
        BaseTreeNode DefinedDeviceNode = new BaseTreeNode(defDevice);

        // Each device gets a node under the root, even when none of its members end up shown.
        ArrayList<Device> devices = GlobalVar.SystemData.getAllDevices();
        
        // loop through devices
        for (int i = 0; i < devices.size(); i++)
        {
            BaseTreeNode deviceNode = new BaseTreeNode(devices.get(i));
            ArrayList<DeviceMember> dmember = devices.get(i).getMembers();
            // loop through members
            for (int j = 0; j < dmember.size(); j++)
            {
                DeviceMember dm = dmember.get(j);
                BaseTreeNode enode = new BaseTreeNode(dm);
                // Unconfigured members are skipped, so members nested under them find no parent
                // and are left out too.
                if (dm.isConfigured())
                {
                    // if this element has a parent
                    if (dm.getParentId() != 0)
                    {
                        // find parent
                        boolean found = false;
                        // Only the device node's direct children are searched, so a nested member
                        // is attached only if its parent was already inserted as a top-level
                        // member; otherwise it is dropped.
                        for (int x = 0; x < deviceNode.getChildCount() && !found; x++)
                        {
                            DeviceMember devMem = (DeviceMember) ((BaseTreeNode) deviceNode.getChildAt(x)).getUserObject();
                            if (devMem.getObjectId() == dm.getParentId())
                            {
                                // A nested member is added only if it can be shown itself.
                                if (BaseTree.canShow(dm))
                                    ((BaseTreeNode) deviceNode.getChildAt(x)).add(enode);
                                found = true;
                            }
                        }
                    }
                    // no parent node
                    else
                    {
                        // Top-level members are inserted in sorted order, while nested members are
                        // appended in list order.
                        if (BaseTree.canShow(dm))
                            deviceNode.insertSorted(enode);
                    }
                }
            }
            DefinedDeviceNode.add(deviceNode);
        }
        ((DefaultTreeModel) getModel()).setRoot(DefinedDeviceNode);
        // Expanding row 0, the root, makes the device nodes visible at once.
        expandRow(0);
    }
    
    private void setChecks()
    {
        // Starting from a cleared selection means only the report's members end up checked.
        getCheckBoxTreeSelectionModel().clearSelection();
        Enumeration enumer = ((DefaultMutableTreeNode) getModel().getRoot()).breadthFirstEnumeration();
        while (enumer.hasMoreElements())
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumer.nextElement();
            BaseObject obj = (BaseObject) node.getUserObject();
            if (obj instanceof DeviceMember)
            {
                // With a null report, such as after the no-argument constructor, nothing is
                // checked.
                if (report != null && report.isMember(obj))
                {
                    getCheckBoxTreeSelectionModel().addSelectionPath(new TreePath(node.getPath()));
                }
            }
        }
    }
    
    private ReservationReport report = null;
}
