/*
 * Properties panel for choosing the fast application access tools and the hide-folders flag of
 * either a Device or, when the device is null, a Packet topology. The constructor keeps a second
 * object built from the one given as a baseline, checks the tree entries whose names are already
 * stored, and disables everything when revision is not allowed. okToLeavePanel writes the checked
 * names and the flag back into the live object, and anyFieldsChanged compares that object with the
 * baseline. The tool comparison therefore only sees tree edits made before okToLeavePanel or
 * updateData last ran.
 */
package main.gui;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.tree.TreePath;

import project.api.data.Application;
import project.api.data.Device;
import project.api.data.Packet;

public class DeviceEtPanel extends PropertiesPanel {

    /** Creates new form DeviceEtPanel */
    public DeviceEtPanel(JDialog parent, Device dDevice, 
                          Packet dTopology, boolean canRevise) {
        this.myParent = parent;
        device = dDevice;
        topology = dTopology;  // only valid if device is null
        m_canRevise = canRevise;
        
        
        // The components have to exist before the checkbox and tree are filled in below.
        initComponents();

        if (device != null) {
            // This is the baseline for anyFieldsChanged; origDevice being null is what later
            // selects the topology branch there.
            origDevice = new Device(dDevice);
            hideFoldersCheckBox.setSelected(dDevice.getHideFaaFolders());
        } else {
            origTopology = new Packet(dTopology);
            hideFoldersCheckBox.setSelected(dTopology.getHideFaaFolders());
        }

        setChecks();

        if (!m_canRevise) {
            enableComponents(this, false);
        }
    }

    /**
     * Clears the tree's checks, then walks every node breadth-first and checks each non-folder
     * application whose name is in the stored list. With an empty list it returns first and leaves
     * the tree unchanged.
     */
    private void setChecks() {
        ArrayList<String> tools;
        if (device != null) {
            tools = device.getExternalTools();
        } else {
            tools = topology.getExternalTools();
        }
        if (tools.isEmpty()) {
            return;
        }
        deviceExternalToolsCheckBoxTree1.getCheckBoxTreeSelectionModel().clearSelection();

        Enumeration enumer = ((ApplicationsTreeNode)deviceExternalToolsCheckBoxTree1.
                              getModel().getRoot()).breadthFirstEnumeration();
        while (enumer.hasMoreElements()){
            ApplicationsTreeNode node = (ApplicationsTreeNode)enumer.nextElement();
            Application app = (Application)node.getUserObject();
            if (!app.isFolder() && tools.contains(app.getName())) {
                deviceExternalToolsCheckBoxTree1.getCheckBoxTreeSelectionModel().addSelectionPath(new TreePath(node.getPath()));
            }
        }

    }

    /**
     * okToLeavePanel never sets isOk to false, so this always saves the panel and returns true.
     */
    public boolean
    updateData() {
        if(!okToLeavePanel()) {
            return false;
        }     

      return true;
    }

  
    public boolean
    okToLeavePanel() {
        boolean isOk = true;
        ArrayList<TreePath> treePaths = deviceExternalToolsCheckBoxTree1.getSelectedPaths();
        ArrayList<String> tools = new ArrayList<String>();
        // Each checked node adds its own name, then its parent's name if not yet present, so
        // checking tools T1 and T2 under folder F gives [T1, F, T2]. For a top-level node the
        // parent is the root, whose name is added the same way.
        for (int i = 0; i < treePaths.size(); i++) {
            ApplicationsTreeNode node = (ApplicationsTreeNode)treePaths.get(i).getLastPathComponent();
            // The root has no parent to look up, so it is skipped.
            if (node.isRoot()) {
                continue;
            }
            Application app = (Application)node.getUserObject();
            tools.add(app.getName());
            // Check the list to make sure the parent is on as well
            app = (Application)((ApplicationsTreeNode)node.getParent()).getUserObject();
            if (!tools.contains(app.getName())) {
                tools.add(app.getName());
            }
        }
        if (device != null) {
            device.setExternalTools(tools);
            device.setHideFaaFolders(hideFoldersCheckBox.isSelected());
        } else {
            topology.setExternalTools(tools);
            topology.setHideFaaFolders(hideFoldersCheckBox.isSelected());
        }
        return isOk;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        buttonGroupDeduplication = new ButtonGroup();
        jLabel3 = new JLabel();
        jScrollPane1 = new JScrollPane();
        deviceExternalToolsCheckBoxTree1 = new DeviceExternalToolsCheckBoxTree();
        hideFoldersCheckBox = new JCheckBox();

        jLabel3.setText("Fast Application Access:");

        jScrollPane1.setViewportView(deviceExternalToolsCheckBoxTree1);

        hideFoldersCheckBox.setText("Show as list in Right Click Menu (Hide Folders)");

        // The tree's scroll pane is the only part that grows vertically; the label and the
        // checkbox keep fixed preferred widths.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 259, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 253, Short.MAX_VALUE))
            .addComponent(jScrollPane1)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(hideFoldersCheckBox, GroupLayout.PREFERRED_SIZE, 312, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 257, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(hideFoldersCheckBox)
                .addContainerGap())
        );
    }

    /**
     * Tool lists are compared with ArrayList.equals, which is order-sensitive, so the same names
     * in another order count as a change. The flag is read straight from the checkbox rather than
     * from the saved object.
     */
    public boolean anyFieldsChanged() {

        if (origDevice != null) {
            return (!origDevice.getExternalTools().equals(device.getExternalTools())
                    || origDevice.getHideFaaFolders() != hideFoldersCheckBox.isSelected());
        } else {
            return (!origTopology.getExternalTools().equals(topology.getExternalTools())
                    || origTopology.getHideFaaFolders() != hideFoldersCheckBox.isSelected());
        }
    }
    private Device device = null;
    private Packet topology = null;
    private boolean multiRev = false;
    private Device origDevice = null;
    private Packet origTopology = null;
    private ButtonGroup buttonGroupDeduplication;
    private DeviceExternalToolsCheckBoxTree deviceExternalToolsCheckBoxTree1;
    private JCheckBox hideFoldersCheckBox;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JDialog myParent;

}
