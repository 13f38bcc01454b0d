/*
 * Shows four authentication methods (Local, RADIUS, TACACS+, Active Directory) as check boxes plus
 * an ordered list, where list position is the priority, and lets the user enable, disable and
 * reorder them. Stored 1-based priorities (0 for off) are read from the AAAParm into the shared
 * list model by setAuth, which also snapshots them for dirty checking. Each check box listener
 * adds or removes its list entry, so ticked boxes and list contents move together, and the arrow
 * buttons swap neighbours. anyFieldsChanged compares the current state with the snapshot, and
 * updateData turns list positions back into priorities and hands them to the parent dialog.
 */
package main.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import project.api.data.AAAParm;

public class AuthPropOrderPanel extends PropertiesPanel {

    /**
     * Receives the priorities in updateData; when null, updateData only validates and sends
     * nothing.
     */
    private AuthPropDialog myParent = null;
    /**
     * Source of the stored priorities, read again on every UpdatePanel call.
     */
    private AAAParm aaaParms = null;
    /**
     * Backing model of jListEnabled; index 0 is priority 1, and each method's string appears at
     * most once, which the listeners and setAuth depend on.
     */
    private DefaultListModel model;

    // Used for dirty checking.
    private boolean origLocalEnabled = false;
    private boolean origRadiusEnabled = false;
    private boolean origTacasEnabled = false;
    private boolean origAdEnabled = false;
    /**
     * 1-based list positions captured by setAuth, 0 when the method was not in the list.
     */
    private int origLocalPriority = 0;
    private int origRadiusPriority = 0;
    private int origTacasPriority = 0;
    private int origAdPriority = 0;
    /**
     * Scratch values written by both anyFieldsChanged and updateData, so their contents after a
     * call reflect whichever ran last.
     */
    private int curLocalPriority = 0;
    private int curRadiusPriority = 0;
    private int curTacasPriority = 0;
    private int curAdPriority = 0;

    public AuthPropOrderPanel(final AuthPropDialog parent, final AAAParm parms) {
        initComponents();
        myParent = parent;
        aaaParms = parms;
        model = new DefaultListModel();
        jListEnabled.setModel(model);
        model = (DefaultListModel) jListEnabled.getModel();
        // Offsets the panel by half its current width and height from the screen centre.
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation(d.width / 2 - this.getWidth() / 2, d.height / 2 - this.getHeight() / 2);
        
        // Runs after the listeners are wired in initComponents, so ticking boxes during loading
        // also fires their handlers.
        UpdatePanel(true);
    }

    /**
     * Reloads from aaaParms, so any unsaved edits are discarded and the dirty-check snapshot is
     * reset to the stored values.
     */
    public void UpdatePanel(boolean enabled) {
        setAuth(aaaParms.getLocalPriority(), aaaParms.getRadiusPriority(),
                aaaParms.getTacasPriority(), aaaParms.getActiveDirectoryPriority());
        // Runs after setAuth, so it overrides the enabling that setAuth applies to the RADIUS,
        // TACACS+ and AD boxes.
        enableButtons(enabled);
    }

    /**
     * The list itself is left enabled, so rows can still be selected while reordering and toggling
     * are blocked.
     */
    private void enableButtons(boolean enabled) {
        jButtonMoveDown.setEnabled(enabled);
        jButtonMoveUp.setEnabled(enabled);
        jCheckBoxLocal.setEnabled(enabled);
        jCheckBoxRadius.setEnabled(enabled);
        jCheckBoxTacas.setEnabled(enabled);
        jCheckBoxAD.setEnabled(enabled);
    }
    
    
    /**
     * Rebuilds the list from stored priorities, where 0 means disabled. Priorities must run 1, 2,
     * 3, 4 with no gaps. add(p - 1, ...) needs that index to be no larger than the list's current
     * size. For example, local=1 and radius=3 would try to insert at index 2 of a one-entry list.
     */
    private void setAuth(int local, int radius, int tacas, int ad) {
        // Fixed to true, so the three non-local boxes are always enabled here before enableButtons
        // gives them their final state.
        boolean haveLicenseFor = true;
        model.clear();

        if (haveLicenseFor) {
            jCheckBoxRadius.setEnabled(true);
            jCheckBoxTacas.setEnabled(true);
            jCheckBoxAD.setEnabled(true);
        }

        // Walks positions 1 to 4 in order and places at most one method per position, testing
        // Local first; a method whose priority equals an earlier-tested one is skipped. Example:
        // local=2, radius=1, tacas=0, ad=3 gives RADIUS, Local, Active Directory.
        for (int i = 1; i <= 4; i++) {
            if (i == local) {
                // The entry is added before the box is ticked; ticking an unticked box fires its
                // listener, which then finds the entry already present and does not append a
                // second copy.
                model.add(local - 1, "Local");
                jCheckBoxLocal.setSelected(true);
            } else if (i == radius) {
                model.add(radius - 1, "RADIUS");
                jCheckBoxRadius.setSelected(true);
            } else if (i == tacas) {
                model.add(tacas - 1, "TACACS+");
                jCheckBoxTacas.setSelected(true);
            } else if (i == ad) {
                model.add(ad - 1, "Active Directory");
                jCheckBoxAD.setSelected(true);
            }
        }
        // Unticking a box that was ticked fires its listener too, which removes that entry and,
        // for RADIUS, TACACS+ and AD, puts Local back if the list became empty.
        if (local == 0) {
            jCheckBoxLocal.setSelected(false);
        }
        if (radius == 0) {
            jCheckBoxRadius.setSelected(false);
        }
        if (tacas == 0) {
            jCheckBoxTacas.setSelected(false);
        }
        if (ad == 0) {
            jCheckBoxAD.setSelected(false);
        }

        // Record original values so we can do dirty checking...
        origRadiusEnabled = jCheckBoxRadius.isSelected();
        origTacasEnabled = jCheckBoxTacas.isSelected();
        origLocalEnabled = jCheckBoxLocal.isSelected();
        origAdEnabled = jCheckBoxAD.isSelected();

        // Original priority
        origAdPriority = 0;
        origTacasPriority = 0;
        origRadiusPriority = 0;
        origLocalPriority = 0;

        // Priorities are read back from the list rather than copied from the arguments, so a
        // method that was skipped in the loop is recorded as 0.
        for (int i = 0; i < model.getSize(); i++) {
            String curStr = (String) model.get(i);
            if (curStr.equals("Local")) {
                origLocalPriority = i + 1;
            } else if (curStr.equals("RADIUS")) {
                origRadiusPriority = i + 1;
            } else if (curStr.equals("TACACS+")) {
                origTacasPriority = i + 1;
            } else if (curStr.equals("Active Directory")) {
                origAdPriority = i + 1;
            }
        }
        // Starts with a row selected so the arrow buttons have something to move; with no
        // selection both do nothing.
        if(jListEnabled.getModel().getSize() > 0){
            jListEnabled.setSelectedIndex(0);
        }
    }

    /**
     * Box states are compared first and the first difference returns true without scanning the
     * list. Only when all four boxes match are positions compared, which catches reordering and
     * also a box unticked and ticked again, since re-ticking appends the entry at the end.
     * Example: stored Local=1, RADIUS=2; moving RADIUS up gives Local=2, RADIUS=1, so the result
     * is true.
     */
    public boolean anyFieldsChanged() {
        // boolean dirty checking method
        boolean fChanged = false;
        // First, check the check boxes
        if (origLocalEnabled != jCheckBoxLocal.isSelected()) {
            fChanged = true;
        } else if (origRadiusEnabled != jCheckBoxRadius.isSelected()) {
            fChanged = true;
        } else if (origTacasEnabled != jCheckBoxTacas.isSelected()) {
            fChanged = true;
        } else if (origAdEnabled != jCheckBoxAD.isSelected()) {
            fChanged = true;
        } else {
            // We'll check priorities
            curLocalPriority = 0;
            curRadiusPriority = 0;
            curTacasPriority = 0;
            curAdPriority = 0;
            for (int i = 0; i < model.getSize(); i++) {
                String curStr = (String) model.get(i);
                if (curStr.equals("Local")) {
                    curLocalPriority = i + 1;
                } else if (curStr.equals("RADIUS")) {
                    curRadiusPriority = i + 1;
                } else if (curStr.equals("TACACS+")) {
                    curTacasPriority = i + 1;
                } else if (curStr.equals("Active Directory")) {
                    curAdPriority = i + 1;
                }
            }

            // Now, check the values.
            if (origLocalPriority != curLocalPriority) {
                fChanged = true;
            } else if (origRadiusPriority != curRadiusPriority) {
                fChanged = true;
            } else if (origTacasPriority != curTacasPriority) {
                fChanged = true;
            } else if (origAdPriority != curAdPriority) {
                fChanged = true;
            }
        }
        return fChanged;
    }

    @Override
    public boolean updateData() {
        // Passes the chosen priorities (0 = disabled) to the parent dialog.
        boolean ret = true;
        // Validation looks at the boxes, not the list; because the listeners keep them in step, no
        // ticked box also means no list entries.
        if (!jCheckBoxLocal.isSelected() && !jCheckBoxRadius.isSelected() && 
                !jCheckBoxTacas.isSelected() && !jCheckBoxAD.isSelected()) {
            setErrorString("At least one authentication option must be enabled!");
            ret = false;
        } else if (myParent != null) {

            // indexOf gives -1 for a missing entry, mapped to 0, otherwise the 0-based index plus
            // one. Example: list TACACS+, Local gives tacas=1, local=2, radius=0, ad=0.
            curLocalPriority = model.indexOf("Local");
            if (curLocalPriority == -1) {
                curLocalPriority = 0;
            } else {
                curLocalPriority++;
            }

            curRadiusPriority = model.indexOf("RADIUS");
            if (curRadiusPriority == -1) {
                curRadiusPriority = 0;
            } else {
                curRadiusPriority++;
            }

            curTacasPriority = model.indexOf("TACACS+");
            if (curTacasPriority == -1) {
                curTacasPriority = 0;
            } else {
                curTacasPriority++;
            }

            curAdPriority = model.indexOf("Active Directory");
            if (curAdPriority == -1) {
                curAdPriority = 0;
            } else {
                curAdPriority++;
            }

            myParent.setAAAOrderParms(curLocalPriority, curRadiusPriority,
                    curTacasPriority, curAdPriority);
        }
        return ret;
    }

    /**
     * Leaving the panel commits the values to the parent as a side effect of updateData; it is
     * refused only when validation fails.
     */
    @Override
    public boolean okToLeavePanel() {
        boolean isOk = false;
        if (updateData()) {
            isOk = true;
        }
        return isOk;
    }

    @Override
    public void aboutToDisplayPanel() {
        // Nothing needs to be done here.
    }


    /**
     * Builds the widgets and connects each box and button to its handler; the boxes are stacked
     * RADIUS, TACACS+, Active Directory, Local, which differs from the priority list's order.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jCheckBoxRadius = new JCheckBox();
        jCheckBoxTacas = new JCheckBox();
        jCheckBoxLocal = new JCheckBox();
        jCheckBoxAD = new JCheckBox();
        jLabel2 = new JLabel();
        jScrollPane2 = new JScrollPane();
        jListEnabled = new JList();
        jButtonMoveUp = new JButton();
        jButtonMoveDown = new JButton();

        jPanel1.setBorder(BorderFactory.createTitledBorder("Enabled"));

        jCheckBoxRadius.setText("RADIUS");
        jCheckBoxRadius.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckBoxRadiusItemStateChanged(evt);
            }
        });

        jCheckBoxTacas.setText("TACACS+");
        jCheckBoxTacas.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckBoxTacasItemStateChanged(evt);
            }
        });

        jCheckBoxLocal.setText("Local Auth");
        jCheckBoxLocal.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckBoxLocalItemStateChanged(evt);
            }
        });

        jCheckBoxAD.setText("Active Directory");
        jCheckBoxAD.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckBoxADItemStateChanged(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jCheckBoxLocal, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jCheckBoxRadius, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jCheckBoxTacas, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jCheckBoxAD, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(156, Short.MAX_VALUE))
        );

        // Gives the four check boxes one shared width, the largest of their sizes.
        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jCheckBoxAD, jCheckBoxLocal, jCheckBoxRadius, jCheckBoxTacas});

        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jCheckBoxRadius)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckBoxTacas)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckBoxAD)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckBoxLocal)
                .addContainerGap(10, Short.MAX_VALUE))
        );

        jLabel2.setText("Priority");

        jScrollPane2.setViewportView(jListEnabled);

        // Icons are loaded as classpath resources relative to the root of the class path.
        jButtonMoveUp.setIcon(new ImageIcon(getClass().getResource("/main/Images/UpArrow24.png"))); // NOI18N
        jButtonMoveUp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonMoveUpActionPerformed(evt);
            }
        });

        jButtonMoveDown.setIcon(new ImageIcon(getClass().getResource("/main/Images/DownArrow24.png"))); // NOI18N
        jButtonMoveDown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonMoveDownActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jButtonMoveUp, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButtonMoveDown, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel2)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(41, 41, 41)
                        .addComponent(jButtonMoveUp, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jButtonMoveDown, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(30, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

private void jButtonMoveUpActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonMoveUpActionPerformed
    int selIndex = jListEnabled.getSelectedIndex();
    // The check excludes both the top row and no selection (-1). Remove-then-insert swaps with the
    // row above: list A, B, C with index 2 selected becomes A, B and then A, C, B.
    if (selIndex > 0) {
        String strType = (String) model.getElementAt(selIndex);
        model.removeElementAt(selIndex);
        model.add(selIndex - 1, strType);
        // Reselecting the moved row lets repeated clicks keep moving the same entry.
        jListEnabled.setSelectedIndex(selIndex - 1);
    }
}//GEN-LAST:event_jButtonMoveUpActionPerformed

private void jButtonMoveDownActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonMoveDownActionPerformed
    int selIndex = jListEnabled.getSelectedIndex();
    int len = model.size();
    // Excludes the last row and no selection. After the removal the list is one shorter, and
    // selIndex + 1 is at most that new size, so the insert is in range: A, B, C with index 0
    // selected becomes B, C and then B, A, C.
    if (selIndex < len - 1 && selIndex != -1) {
        String strType = (String) model.getElementAt(selIndex);
        model.removeElementAt(selIndex);
        model.add(selIndex + 1, strType);
        jListEnabled.setSelectedIndex(selIndex + 1);
    }
}//GEN-LAST:event_jButtonMoveDownActionPerformed

private void jCheckBoxTacasItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jCheckBoxTacasItemStateChanged
    boolean found = false;
    // Ticking appends at the end, the lowest priority; the scan stops early and prevents a
    // duplicate when setAuth has already added the entry.
    if (jCheckBoxTacas.isSelected()) {
        for (int i = 0; i < model.size() && !found; i++) {
            if (((String) model.get(i)).equals("TACACS+")) {
                found = true;
            }
        }
        if (!found) {
            model.addElement("TACACS+");
        }
    } else {
        model.removeElement("TACACS+");
        // If this was the last entry, Local is put back and its box ticked; the Local listener
        // then finds the entry and adds nothing.
        if (model.getSize() == 0) {
            model.addElement("Local");
            jCheckBoxLocal.setSelected(true);
        }
        // Removing the selected row clears the selection, so the first row is reselected to keep
        // the arrow buttons working.
        if (jListEnabled.isSelectionEmpty() && !model.isEmpty()) {
            jListEnabled.setSelectedIndex(0);
        }
    }
}//GEN-LAST:event_jCheckBoxTacasItemStateChanged

private void jCheckBoxRadiusItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jCheckBoxRadiusItemStateChanged
    boolean found = false;
    // Same add-if-absent and remove-then-refill logic as the TACACS+ handler, for the RADIUS
    // entry.
    if (jCheckBoxRadius.isSelected()) {
        for (int i = 0; i < model.size() && !found; i++) {
            if (((String) model.get(i)).equals("RADIUS")) {
                found = true;
            }
        }
        if (!found) {
            model.addElement("RADIUS");
        }
    } else {
        model.removeElement("RADIUS");
        if (model.getSize() == 0) {
            model.addElement("Local");
            jCheckBoxLocal.setSelected(true);
        }
        if (jListEnabled.isSelectionEmpty() && !model.isEmpty()) {
            jListEnabled.setSelectedIndex(0);
        }
    }
}//GEN-LAST:event_jCheckBoxRadiusItemStateChanged

private void jCheckBoxLocalItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jCheckBoxLocalItemStateChanged
    boolean found = false;
    // Ticking appends Local at the end unless it is already listed.
    if (jCheckBoxLocal.isSelected()) {
        for (int i = 0; i < model.size() && !found; i++) {
            if (((String) model.get(i)).equals("Local")) {
                found = true;
            }
        }
        if (!found) {
            model.addElement("Local");
        }
    } else {
        // Unlike the other three handlers, nothing is put back here, so the list can become empty;
        // updateData then refuses because no box is ticked.
        model.removeElement("Local");
        if (jListEnabled.isSelectionEmpty() && !model.isEmpty()) {
            jListEnabled.setSelectedIndex(0);
        }
    }
}//GEN-LAST:event_jCheckBoxLocalItemStateChanged

private void jCheckBoxADItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jCheckBoxADItemStateChanged
    boolean found = false;
    // Same add-if-absent and remove-then-refill logic as the TACACS+ handler, for the Active
    // Directory entry.
    if (jCheckBoxAD.isSelected()) {
        for (int i = 0; i < model.size() && !found; i++) {
            if (((String) model.get(i)).equals("Active Directory")) {
                found = true;
            }
        }
        if (!found) {
            model.addElement("Active Directory");
        }
    } else {
        model.removeElement("Active Directory");
        if (model.getSize() == 0) {
            model.addElement("Local");
            jCheckBoxLocal.setSelected(true);
        }
        if (jListEnabled.isSelectionEmpty() && !model.isEmpty()) {
            jListEnabled.setSelectedIndex(0);
        }
    }
}//GEN-LAST:event_jCheckBoxADItemStateChanged


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButtonMoveDown;
    private JButton jButtonMoveUp;
    private JCheckBox jCheckBoxAD;
    private JCheckBox jCheckBoxLocal;
    private JCheckBox jCheckBoxRadius;
    private JCheckBox jCheckBoxTacas;
    private JLabel jLabel2;
    /**
     * Shows the model; its row order is the priority order read by updateData and
     * anyFieldsChanged.
     */
    private JList jListEnabled;
    private JPanel jPanel1;
    private JScrollPane jScrollPane2;
    // End of variables declaration//GEN-END:variables
}
