/*
 * Shows the server's user security levels in a combo box and edits the permission bits of the
 * chosen level through a checkbox tree. The constructor builds the tree, then loads every level
 * name and its Security object into the `security` array, which lines up index for index with the
 * combo items. Picking a level calls updateChecks, which clears the tree and re-checks each leaf
 * whose bit is set for that leaf's category. Save walks the checked leaves, builds a new Security
 * from them and sends it to the server. Rename changes a level's name on the server and in the
 * combo. The first `preDefinedLevels` entries, and any entry named "Diagnostics", are read-only.
 */
package main.gui;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import main.global.GlobalVar;
import main.global.SecurityItemObjects;

import project.api.UserAPI;
import project.api.data.Security;

public class AccessLevelDialog extends JDialogX {

  /**
   * Category codes. Each is stored as the value of a category node's ItemObject and read back
   * through a leaf's parent. The codes need not be contiguous or ordered. Each one only has to be
   * unique and match a case in both saveButtonActionPerformed and updateChecks, otherwise those
   * methods throw IllegalArgumentException.
   */
  private static final int SWI_NODE = 1;
  private static final int PIM_NODE = 2;
  private static final int PORT_NODE = 3;
  private static final int GROUP_NODE = 5;
  private static final int SGROUP_NODE = 6;
  private static final int CONN_NODE = 7;
  private static final int CONNSET_NODE = 8;
  private static final int EQUIP_NODE = 9;
  private static final int CIRCUIT_NODE = 10;
  private static final int ALARM_NODE = 11;
  private static final int NETVSN_NODE = 12;
  private static final int DIAG_NODE = 13;
  private static final int DATABASE_NODE = 14;
  private static final int FILTER_NODE = 15;
  private static final int RULE_NODE = 16;
  private static final int IMPAIRMENT_NODE = 28;
  private static final int STREAM_NODE = 17;
  private static final int PACKET_DEF_NODE = 18;
  private static final int STREAM_GENERATOR_NODE = 19;
  private static final int PROBE_NODE = 20;
  private static final int REMOTE_SERVER_NODE = 21;
  private static final int REMOTE_EXECUTION_PROFILE_NODE = 22;
  private static final int RESERVATION_REMOTE_EXECUTION_NODE = 23;
  private static final int RESERVATION_NODE = 24;
  private static final int DEVICE_NODE = 25;
  private static final int DEVICE_PORT_NODE = 26;
  private static final int FAA_NODE = 27;
  
  /**
   * Cached Security per level: index i belongs to combo item i, because both are filled in the
   * same loop and rename keeps an item's position. An entry is replaced only after a successful
   * save. The array stays null if the server returned no level list, but then the combo is empty
   * and nothing indexes it.
   */
  private Security[] security = null;
  /**
   * Set while the constructor adds items. Adding the first item to an empty JComboBox selects it
   * and fires an action event. At that moment `security[0]` has not been assigned yet, because
   * addItem runs before getSecurity in the loop, so updateChecks would fail without this guard.
   */
  private boolean fillingCombo = false;
  /**
   * Count of leading combo entries that cannot be edited. Indices 0, 1 and 2 keep Save, Rename and
   * the checkboxes disabled. Index 3 and above are editable unless the item is named
   * "Diagnostics".
   */
  private final int preDefinedLevels = 3;
  
  /**
   * Creates new form AccessLevelDialog
   */
  public AccessLevelDialog(java.awt.Dialog parent, boolean modal) {
    // The order matters: the tree must exist and be filled before levels are loaded, and it starts
    // read-only until a level is picked.
    super(parent, modal);
    initComponents();
    getRootPane().setDefaultButton(saveButton);
    setLocationRelativeTo(parent);
    setTitle("Security Levels");
    // Discontiguous selection lets checks in several categories coexist, since each checked leaf
    // is a selected path.
    tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
    tree.getCheckBoxTreeSelectionModel().setDigIn(true);
    // The cast assumes the tree's actual renderer is a DefaultTreeCellRenderer. Clearing the three
    // icons leaves each row as checkbox and text only.
    DefaultTreeCellRenderer renderer = (DefaultTreeCellRenderer)tree.getActualCellRenderer();
    renderer.setLeafIcon(null);
    renderer.setClosedIcon(null);
    renderer.setOpenIcon(null);
    
    fillTree();
    enableTree(false);
    UserAPI userApi = new UserAPI();
    // A null result leaves the combo empty and `security` null. A level list from the server fills
    // both.
    String[] levels = userApi.getUserSecurityLevels(GlobalVar.serverHandle);
    if(levels != null) {
      fillingCombo = true;
      security = new Security[levels.length];
      for(int i = 0; i < levels.length; i++) {
        accessLevelComboBox.addItem(levels[i]);
        // One server round trip per level. The Security lands at the same index as the name just
        // added, keeping the array aligned with the combo.
        security[i] = userApi.getSecurity(GlobalVar.serverHandle, levels[i]);
      }
      // Clears the automatic first-item selection so no level is shown until the user picks one.
      // This still runs under the guard, so it does not trigger updateChecks.
      accessLevelComboBox.setSelectedItem(null);
      fillingCombo = false;
    }
    // Save stays enabled here. Pressing it with nothing selected reaches the "Must select a
    // security level" branch.
    renameButton.setEnabled(false);
  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        AccessLevelLabel = new javax.swing.JLabel();
        accessLevelComboBox = new javax.swing.JComboBox<>();
        renameButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tree = new main.gui.JCheckBoxTree();

        // Closing the window disposes the dialog like Cancel does, without saving.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        AccessLevelLabel.setText("Access Level:");

        // Every selection change, including the programmatic ones made by rename, is routed to
        // accessLevelComboBoxActionPerformed.
        accessLevelComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                accessLevelComboBoxActionPerformed(evt);
            }
        });

        renameButton.setText("Rename");
        renameButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                renameButtonActionPerformed(evt);
            }
        });

        saveButton.setText("Save");
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        jScrollPane1.setViewportView(tree);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(AccessLevelLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(accessLevelComboBox, 0, 184, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(renameButton))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(saveButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton)))
                .addContainerGap())
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 334, Short.MAX_VALUE)
                    .addContainerGap()))
        );

        // Gives Save and Cancel the same width.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {cancelButton, saveButton});

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(AccessLevelLabel)
                    .addComponent(renameButton)
                    .addComponent(accessLevelComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(241, 241, 241)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(saveButton))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(46, 46, 46)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 220, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(43, Short.MAX_VALUE)))
        );

        pack();
    }// </editor-fold>                        

  /**
   * Toggles only whether the tree's checkboxes can be changed. The tree's contents and checked
   * state are left alone.
   */
  private void enableTree(boolean val) {
    tree.setCheckBoxEnabled(val);
  }
  
  /**
   * Builds a fresh Security from the checked leaves alone. Nothing is copied from
   * `security[index]`, so a bit counts as granted only if its leaf is checked at save time.
   */
  private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {                                           
    Security sec = new Security();
    // Checked paths may include non-leaf nodes. Only leaves are turned into bits; category and
    // root paths are skipped.
    ArrayList<TreePath> paths = tree.getSelectedPaths();
    for(int i = 0; i < paths.size(); i++) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)paths.get(i).getLastPathComponent();
      if(node.isLeaf()) {
        // A leaf's ItemObject value is its bit number, and its parent's value is the category code
        // that picks which setter receives the bit. For example, a checked leaf under the "Port"
        // node (code 3) goes to setPortSecurityBit.
        int bit = (int)((ItemObject)node.getUserObject()).getValue();
        int category = (int)((ItemObject)((DefaultMutableTreeNode)node.
                getParent()).getUserObject()).getValue();
        switch(category) {
          case SWI_NODE:
            sec.setSwitchSecurityBit(bit);
            break;
          case PIM_NODE:
            sec.setPimSecurityBit(bit);
            break;
          case PORT_NODE:
            sec.setPortSecurityBit(bit);
            break;
          case GROUP_NODE:
            sec.setGroupSecurityBit(bit);
            break;
          case SGROUP_NODE:
            sec.setSuperGroupSecurityBit(bit);
            break;
          case CONN_NODE:
            sec.setConnectionSecurityBit(bit);
            break;
          case CONNSET_NODE:
            sec.setConnectionSetSecurityBit(bit);
            break;
          case EQUIP_NODE:
            sec.setEquipmentSecurityBit(bit);
            break;
          case CIRCUIT_NODE:
            sec.setCircuitSecurityBit(bit);
            break;
          case ALARM_NODE:
            sec.setAlarmSecurityBit(bit);
            break;
          case NETVSN_NODE:
            sec.setNetVSNSecurityBit(bit);
            break;
          case DIAG_NODE:
            // In the Diagnostics category the child at index 0 stores its bit in the NetVSN bits
            // and all other children in the Diag bits. This relies on fillTree adding netvsnBert
            // first under diagNode, so reordering those children would move the bit.
            if(node.getParent().getIndex(node) == 0 ) {
              sec.setNetVSNSecurityBit(bit);
            } else {
              sec.setDiagSecurityBit(bit);
            }
            break;
          case DATABASE_NODE:
            sec.setDatabaseSecurityBit(bit);
            break;
          case FILTER_NODE:
            sec.setFilterSecurityBit(bit);
            break;
          case RULE_NODE:
            sec.setRuleSecurityBit(bit);
            break;
          case STREAM_NODE:
            sec.setStreamSecurityBit(bit);
            break;
          case PACKET_DEF_NODE:
            sec.setPacketDefSecurityBit(bit);
            break;
          case IMPAIRMENT_NODE:
            sec.setImpairmentSecurityBit(bit);
            break;
          case STREAM_GENERATOR_NODE:
            sec.setStreamGeneratorSecurityBit(bit);
            break;
          case PROBE_NODE:
            sec.setProbeSecurityBit(bit);
            break;
          case REMOTE_SERVER_NODE:
            sec.setRemoteServerSecurityBit(bit);
            break;
          case REMOTE_EXECUTION_PROFILE_NODE:
            sec.setRemoteExecProfileSecurityBit(bit);
            break;
          case RESERVATION_REMOTE_EXECUTION_NODE:
            sec.setReservationRemoteExecSecurityBit(bit);
            break;
          case RESERVATION_NODE:
            sec.setReservationSecurityBit(bit);
            break;
          case  DEVICE_NODE:
            sec.setDeviceSecurityBit(bit);
            break;
          case DEVICE_PORT_NODE:
            sec.setDevicePortSecurityBit(bit);
            break;
          case FAA_NODE:
            sec.setFaaSecurityBit(bit);
            break;
          default:
            // Reached when a category code has no case here. Any new category added in fillTree
            // needs a matching case in this switch and in updateChecks.
            throw new IllegalArgumentException("unknown node");
        }
      }
    }
    UserAPI userApi = new UserAPI();
    // Index and item come from the same selection, so `security[index]` is the cache entry for
    // `level`.
    int index = accessLevelComboBox.getSelectedIndex();
    String level =  (String)accessLevelComboBox.getSelectedItem();
    // `level` is null only when no entry is selected, as right after the constructor.
    if(level != null) {
      boolean stat = userApi.setSecurity(GlobalVar.serverHandle, level, sec);
      if(stat) {
        // Updating the cache only on success means reselecting this level later shows what the
        // server accepted. After a failure the cache keeps the earlier copy, while the tree still
        // shows the user's edits.
        security[index] = sec;
        JOptionPane.showMessageDialog(this, 
            "Security Level has been updated.",
            "INFORMATION",
            JOptionPane.INFORMATION_MESSAGE);
      } else {
        JOptionPane.showMessageDialog(this, 
            userApi.getErrorString(),
            "ERROR",
            JOptionPane.ERROR_MESSAGE);
      }
    } else {
        JOptionPane.showMessageDialog(this, 
            "Must select a security level to save!",
            "ERROR",
            JOptionPane.ERROR_MESSAGE);
    }
  }                                          

  /**
   * Rebuilds the checkbox state from `sec` and then sets editability. `level` is the combo index,
   * not a bit or category. The tree is enabled while checks are rebuilt, and the final enabled
   * state is decided at the end.
   */
  private void updateChecks(Security sec, int level) {
    enableTree(true);
    tree.getCheckBoxTreeSelectionModel().clearSelection();
    // Breadth-first order visits the root, then the categories, then the leaves. Only leaves are
    // examined, and each one's parent is a category node holding an ItemObject.
    Enumeration enumer =
      ((DefaultMutableTreeNode) tree.getModel().getRoot()).breadthFirstEnumeration();
    while (enumer.hasMoreElements()) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumer.nextElement();
      if(node.isLeaf()) {
        int bit = (int) ((ItemObject) node.getUserObject()).getValue();
        int category = (int) ((ItemObject) ((DefaultMutableTreeNode) node.getParent()).
                getUserObject()).getValue();
        boolean setChecked = false;
        // Mirrors the switch in saveButtonActionPerformed: the same category codes route to the
        // matching check methods, so a bit saved from a leaf is read back into that same leaf.
        switch (category) {
          case SWI_NODE:
            if (sec.checkSwitchSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case PIM_NODE:
            if (sec.checkPimSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case PORT_NODE:
            if (sec.checkPortSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case GROUP_NODE:
            if (sec.checkGroupSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case SGROUP_NODE:
            if (sec.checkSuperGroupSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case CONN_NODE:
            if (sec.checkConnectionSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case CONNSET_NODE:
            if (sec.checkConnectionSetSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case EQUIP_NODE:
            if (sec.checkEquipmentSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case CIRCUIT_NODE:
            if (sec.checkCircuitSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case ALARM_NODE:
            if (sec.checkAlarmSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case NETVSN_NODE:
            if (sec.checkNetVSNSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case DIAG_NODE:
            // Same index-0 rule as in save: the first Diagnostics leaf reflects a NetVSN bit, the
            // rest reflect Diag bits.
            if (node.getParent().getIndex(node) == 0) {
              if (sec.checkNetVSNSecurityBit(bit)) {
                setChecked = true;
              }
            } else {
              if (sec.checkDiagSecurityBit(bit)) {
                setChecked = true;
              }
            }
            break;
          case DATABASE_NODE:
            if (sec.checkDatabaseSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case FILTER_NODE:
            if (sec.checkFilterSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case RULE_NODE:
            if (sec.checkRuleSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case STREAM_NODE:
            if (sec.checkStreamSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case PACKET_DEF_NODE:
            if (sec.checkPacketDefSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case IMPAIRMENT_NODE:
            if (sec.checkImpairmentSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case STREAM_GENERATOR_NODE:
            if (sec.checkStreamGeneratorSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case PROBE_NODE:
            if (sec.checkProbeSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case REMOTE_SERVER_NODE:
            if (sec.checkRemoteServerSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case REMOTE_EXECUTION_PROFILE_NODE:
            if (sec.checkRemoteExecProfileSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case RESERVATION_REMOTE_EXECUTION_NODE:
            if (sec.checkReservationRemoteExecSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case RESERVATION_NODE:
            if (sec.checkReservationSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case  DEVICE_NODE:
            if (sec.checkDeviceSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case DEVICE_PORT_NODE:
            if (sec.checkDevicePortSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          case FAA_NODE:
            if (sec.checkFaaSecurityBit(bit)) {
              setChecked = true;
            }
            break;
          default:
            throw new IllegalArgumentException("unknown node");
        }
        // Checks the leaf by selecting its full path from the root, which is what getSelectedPaths
        // returns later when saving.
        if (setChecked) {
          tree.getCheckBoxTreeSelectionModel().addSelectionPath(new TreePath(node.
                  getPath()));
        }
      }
    }
    // Same editability rule as the combo handler. For example, index 1 leaves the checkboxes
    // locked, index 3 unlocks them, and index 5 named "Diagnostics" locks them again.
    if((level >= preDefinedLevels) && !accessLevelComboBox.getSelectedItem().equals("Diagnostics") ) {
      enableTree(true);
    } else {
      enableTree(false);
    }
  } 

  /**
   * Discards any checkbox changes; nothing is sent to the server.
   */
  private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
    dispose();
  }                                          

  /**
   * Ignored while the constructor fills the combo. Otherwise it sets Save and Rename from the
   * selected index and reloads the checks for that level.
   */
  private void accessLevelComboBoxActionPerformed(java.awt.event.ActionEvent evt) {                                                    
    if(!fillingCombo) {
      int index = accessLevelComboBox.getSelectedIndex();
      // An index of -1 means no selection; it is below `preDefinedLevels`, so both buttons are
      // disabled.
      if((index >= preDefinedLevels) &&  !accessLevelComboBox.getSelectedItem().equals("Diagnostics") ) {
        renameButton.setEnabled(true);
        saveButton.setEnabled(true);
      } else {
        renameButton.setEnabled(false);
        saveButton.setEnabled(false);
      }
      // With no selection the tree keeps its current checks instead of being cleared.
      if(index != -1) {
        updateChecks(security[index], index);
      }
    }
  }                                                   

  /**
   * Asks for a new name, which defaults to the old one. It does nothing if the name is empty or
   * unchanged, and refuses a name already in the combo. Otherwise it asks the server to rename the
   * level.
   */
  private void renameButtonActionPerformed(java.awt.event.ActionEvent evt) {                                             
    String oldName = (String)accessLevelComboBox.getSelectedItem();
    int index = accessLevelComboBox.getSelectedIndex();
    String newName = 
      GetStringDlg.getString("Rename Security Level", 
        "Please enter Security Level Name", oldName,0x0D);
    if(!newName.isEmpty() && !oldName.equals(newName)) {
      // Exact, case-sensitive comparison against every item, including the selected one. The
      // selected item cannot match here because the name differs from `oldName`.
      for(int i = 0; i < accessLevelComboBox.getItemCount(); i ++) {
        if(newName.equals(accessLevelComboBox.getItemAt(i))) {
          JOptionPane.showMessageDialog(this, "Duplicate security level name!",
                  "ERROR",
                  JOptionPane.ERROR_MESSAGE);
          return;
        }
      }
      UserAPI userApi = new UserAPI();
      boolean stat = userApi.renameSecurityLevel(GlobalVar.serverHandle, oldName, newName);
      if(stat) {
        // Removing the selected item can move the selection and fire the combo handler for a
        // neighbouring index. setSelectedIndex then reselects the renamed entry and reloads its
        // checks. `security[index]` needs no change because the position is kept.
        accessLevelComboBox.removeItemAt(index);
        accessLevelComboBox.insertItemAt(newName, index);
        accessLevelComboBox.setSelectedIndex(index);
      } else {
        JOptionPane.showMessageDialog(this,
          userApi.getErrorString(),
          "ERROR",
          JOptionPane.ERROR_MESSAGE);
      }
    }
  }                                            

  /**
   * Builds the permission tree. A root holding a plain String has one category node per area, each
   * carrying an ItemObject with its label and category code. Under each category are leaf nodes
   * from SecurityItemObjects whose values are bit numbers. Every category must have at least one
   * leaf. An empty category would itself be a leaf whose parent, the root, has no ItemObject, and
   * the casts in save and updateChecks would then fail.
   */
  private void fillTree() {
    DefaultMutableTreeNode root = new DefaultMutableTreeNode("Security");
    
    // switches tree.
    DefaultMutableTreeNode swiNode = new DefaultMutableTreeNode(
            new ItemObject("Switch", (long)(SWI_NODE)));
    // One variable is reused for every leaf; each assignment creates a new node before it is
    // added.
    DefaultMutableTreeNode node = null;
    node = new DefaultMutableTreeNode(SecurityItemObjects.swiAdd);
    swiNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.swiRev);
    swiNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.swiDel);
    swiNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.swiClean);
    swiNode.add(node);
    root.add(swiNode);

    // pims tree.
    DefaultMutableTreeNode pimNode = new DefaultMutableTreeNode(
            new ItemObject("Blade", (long)(PIM_NODE)));
    node = new DefaultMutableTreeNode(SecurityItemObjects.pimAdd);
    pimNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.pimRev);
    pimNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.pimDel);
    pimNode.add(node);
    root.add(pimNode);

    // ports tree.
    DefaultMutableTreeNode portNode = new DefaultMutableTreeNode(
            new ItemObject("Port", (long)(PORT_NODE)));
    node = new DefaultMutableTreeNode(SecurityItemObjects.portAdd);
    portNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.portRev);
    portNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.portDel);
    portNode.add(node);
    root.add(portNode);
    
    // filter tree.
    DefaultMutableTreeNode filterNode = new DefaultMutableTreeNode(
            new ItemObject("Filter", (long)(FILTER_NODE)));
    node = new DefaultMutableTreeNode(SecurityItemObjects.filterAdd);
    filterNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.filterRev);
    filterNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.filterDel);
    filterNode.add(node);
    root.add(filterNode);

    //rule tree
    DefaultMutableTreeNode ruleNode = new DefaultMutableTreeNode(
            new ItemObject("Rule", (long)(RULE_NODE)));
    node = new DefaultMutableTreeNode(SecurityItemObjects.ruleAdd);
    ruleNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.ruleRev);
    ruleNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.ruleDel);
    ruleNode.add(node);
    root.add(ruleNode);

    //group tree
    DefaultMutableTreeNode groupNode = new DefaultMutableTreeNode(
            new ItemObject("Group", (long)(GROUP_NODE)));
    node = new DefaultMutableTreeNode(SecurityItemObjects.groupAdd);
    groupNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.groupRev);
    groupNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.groupDel);
    groupNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.groupAddMem);
    groupNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.groupRemoveMem);
    groupNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.groupMoveMem);
    groupNode.add(node);
    root.add(groupNode);

    // packet definition tree
    DefaultMutableTreeNode pdNode = new DefaultMutableTreeNode(
            new ItemObject("Packet Definition", (long)(PACKET_DEF_NODE)));
    node = new DefaultMutableTreeNode(SecurityItemObjects.packetdefAdd);
    pdNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.packetdefRev);
    pdNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.packetdefDel);
    pdNode.add(node);
    root.add(pdNode);

    //stream tree
    DefaultMutableTreeNode streamNode = new DefaultMutableTreeNode(
            new ItemObject("Stream", (long)(STREAM_NODE)));
    node = new DefaultMutableTreeNode(SecurityItemObjects.streamAdd);
    streamNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.streamRev);
    streamNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.streamDel);
    streamNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.streamAddMem);
    streamNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.streamRemoveMem);
    streamNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.streamMoveMem);
    streamNode.add(node);
    root.add(streamNode);
    
    // stream generator tree
    DefaultMutableTreeNode streamGenetratorNode = new DefaultMutableTreeNode(
            new ItemObject("Stream Generator", (long)(STREAM_GENERATOR_NODE)));
    node = new DefaultMutableTreeNode(SecurityItemObjects.streamGenAdd);
    streamGenetratorNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.streamGenRev);
    streamGenetratorNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.streamGenDel);
    streamGenetratorNode.add(node);
    root.add(streamGenetratorNode);

    // remote scan tree
    DefaultMutableTreeNode probeNode = new DefaultMutableTreeNode(
            new ItemObject("Scanner", (long)(PROBE_NODE)));
    node = new DefaultMutableTreeNode(SecurityItemObjects.probeRev);
    probeNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.probeAddMem);
    probeNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.probeRemoveMem);
    probeNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.probeMoveMem);
    probeNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.probeActivate);
    probeNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.probeDeactivate);
    probeNode.add(node);
    root.add(probeNode);

    // conns tree
    DefaultMutableTreeNode connNode = new DefaultMutableTreeNode(
            new ItemObject("Connection", (long)(CONN_NODE)));
    node = new DefaultMutableTreeNode(SecurityItemObjects.connPort);
    connNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.connTestPort);
    connNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.connGroup);
    connNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.connXsl);
    connNode.add(node);
    root.add(connNode);

    // conn sets tree
    DefaultMutableTreeNode connsetNode = new DefaultMutableTreeNode(
            new ItemObject("Connection Set", (long)(CONNSET_NODE)));
    node = new DefaultMutableTreeNode(SecurityItemObjects.connSetAdd);
    connsetNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.connSetRev);
    connsetNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.connSetDel);
    connsetNode.add(node);
    root.add(connsetNode);

    // circuit tree
    DefaultMutableTreeNode circuitNode = new DefaultMutableTreeNode(
            new ItemObject("Topology", (long)(CIRCUIT_NODE)));
    node = new DefaultMutableTreeNode(SecurityItemObjects.circuitAdd);
    circuitNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.circuitRev);
    circuitNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.circuitDel);
    circuitNode.add(node);
    root.add(circuitNode);    
    
    // alarm tree
    DefaultMutableTreeNode alarmNode = new DefaultMutableTreeNode(
            new ItemObject("Alarm", (long)(ALARM_NODE)));
    node = new DefaultMutableTreeNode(SecurityItemObjects.alarmSysAck);
    alarmNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.alarmPortAck);
    alarmNode.add(node);
    root.add(alarmNode);

    // diags tree; its first leaf carries the NetVSN BERT bit
    DefaultMutableTreeNode diagNode = new DefaultMutableTreeNode(
            new ItemObject("Diagnostics", (long)(DIAG_NODE)));
    // This leaf must stay first under diagNode, because save and updateChecks send the bit at
    // child index 0 to the NetVSN bits.
    node = new DefaultMutableTreeNode(SecurityItemObjects.netvsnBert);
    diagNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.diagDataPathPort);
    diagNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.diagDataPathBlade);
    diagNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.diagCurPortPath);
    diagNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.diagDispBadPath);
    diagNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.diagMarkBadPath);
    diagNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.diagUnMarkBadPath);
    diagNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.diagLinkIntg);
    diagNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.diagPortFlapping);
    diagNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.diagPimTest);
    diagNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.diagMidplaneTest);
    diagNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.diagCableCharTest);
    diagNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.diagCableInstTest);
    diagNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.diagStatus);
    diagNode.add(node);
    root.add(diagNode);

    // database tree
    DefaultMutableTreeNode databaseNode = new DefaultMutableTreeNode(
            new ItemObject("Database", (long)(DATABASE_NODE)));
    node = new DefaultMutableTreeNode(SecurityItemObjects.databaseBackup);
    databaseNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.databaseRestore);
    databaseNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.databaseManage);
    databaseNode.add(node);
    root.add(databaseNode);

    // impairment tree
    DefaultMutableTreeNode impairmentNode = new DefaultMutableTreeNode(
            new ItemObject("Impairment", (long)(IMPAIRMENT_NODE)));
    node = new DefaultMutableTreeNode(SecurityItemObjects.impairmentAdd);
    impairmentNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.impairmentRev);
    impairmentNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.impairmentDel);
    impairmentNode.add(node);
    root.add(impairmentNode);
    
    // device tree
    DefaultMutableTreeNode devNode = new DefaultMutableTreeNode(
            new ItemObject("Device", ((long)(DEVICE_NODE))));
    node = new DefaultMutableTreeNode(SecurityItemObjects.devAdd);
    devNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.devRev);
    devNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.devDel);
    devNode.add(node);
    root.add(devNode);
    
    // device port tree
    DefaultMutableTreeNode devPortNode = new DefaultMutableTreeNode(
            new ItemObject("Device Port", ((long)(DEVICE_PORT_NODE))));
    node = new DefaultMutableTreeNode(SecurityItemObjects.devPortAdd);
    devPortNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.devPortRev);
    devPortNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.devPortDel);
    devPortNode.add(node);
    root.add(devPortNode);
    
    // reservation tree
    DefaultMutableTreeNode resvNode = new DefaultMutableTreeNode(
            new ItemObject("Reservation", ((long)(RESERVATION_NODE))));
    node = new DefaultMutableTreeNode(SecurityItemObjects.resvAdd);
    resvNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.resvRev);
    resvNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.resvDel);
    resvNode.add(node);
    root.add(resvNode);
    
    // remote server tree
    DefaultMutableTreeNode rsNode = new DefaultMutableTreeNode(
            new ItemObject("Remote Server", ((long)(REMOTE_SERVER_NODE))));
    node = new DefaultMutableTreeNode(SecurityItemObjects.rsAdd);
    rsNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.rsRev);
    rsNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.rsDel);
    rsNode.add(node);
    root.add(rsNode);
    
    // remote execution profile tree
    DefaultMutableTreeNode repNode = new DefaultMutableTreeNode(
            new ItemObject("Remote Execution Profile", ((long)(REMOTE_EXECUTION_PROFILE_NODE))));
    node = new DefaultMutableTreeNode(SecurityItemObjects.repAdd);
    repNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.repRev);
    repNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.repDel);
    repNode.add(node);
    root.add(repNode);
    
    // reservation remote execution tree
    DefaultMutableTreeNode rreNode = new DefaultMutableTreeNode(
            new ItemObject("Reservation Remote Execution", ((long)(RESERVATION_REMOTE_EXECUTION_NODE))));
    node = new DefaultMutableTreeNode(SecurityItemObjects.rreAdd);
    rreNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.rreRev);
    rreNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.rreDel);
    rreNode.add(node);
    root.add(rreNode);

    // fast application access tree
    DefaultMutableTreeNode faaNode = new DefaultMutableTreeNode(
            new ItemObject("Fast Application Access", ((long)(FAA_NODE))));
    node = new DefaultMutableTreeNode(SecurityItemObjects.faaAdd);
    faaNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.faaRev);
    faaNode.add(node);
    node = new DefaultMutableTreeNode(SecurityItemObjects.faaDel);
    faaNode.add(node);
    root.add(faaNode);
    
    
    ((DefaultTreeModel) tree.getModel()).setRoot(root);
  }

  // Variables declaration
    private javax.swing.JLabel AccessLevelLabel;
    /**
     * Item i lines up with `security[i]`. Rename replaces an item in place so this alignment
     * holds.
     */
    private javax.swing.JComboBox<String> accessLevelComboBox;
    private javax.swing.JButton cancelButton;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton renameButton;
    private javax.swing.JButton saveButton;
    /**
     * Checkbox tree whose checked paths are the source of truth when saving.
     */
    private main.gui.JCheckBoxTree tree;
    // End of variables declaration                   
}
