/*
 * Shows and edits the VN-Tag stripping setting of one port, or of several ports at once, as an
 * Untag / Allow Tag radio pair inside a titled panel. The constructor loads the port's stored
 * value into the radios. It then decides which controls are usable from the multi-edit flag, the
 * switch's inspection mode and the revise right, and records the starting choice. A caller then
 * uses anyFieldsChanged to detect edits, updateData or okToLeavePanel to write the value back, and
 * GetRevisedFields to get the multi-edit bit mask.
 */
package main.gui;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import main.global.GlobalVar;

import project.api.data.Port;
import project.api.data.Switch;

public class PortPropVnTagPanel extends PropertiesPanel {

    /**
     * dPort is kept and written by updateData. multiRevise selects multi-edit mode, where a Revise
     * check box must be ticked before the radios are active. canRevise false leaves the whole
     * panel uneditable.
     */
    public PortPropVnTagPanel(Port dPort, boolean multiRevise, boolean canRevise) {

        // The components must exist first, because every selection and enable call below works on
        // these fields.
        initComponents();                                          // Initialize components

        port = dPort;
        m_canRevise = canRevise;

        // The owning switch is looked up only to read its VN-Tag inspection mode further down.
        Switch swi = GlobalVar.SystemData.getSwitch(port);

        // A port that is not defined skips the stored value and defaults to Untag, so it shows
        // stripping on.
        if (port.isDefined()) {
            int vnTagStrippingInt = port.getVNTagStripping();
            // 1 means VN-Tags are stripped
            if (vnTagStrippingInt == 1) {
                jRadioButtonUntag.setSelected(true);
            } else {
                jRadioButtonAllow.setSelected(true);
            }
        } else {
            jRadioButtonUntag.setSelected(true);
        }
        // In single-port mode the Revise box is hidden and the radios are live. In multi-edit mode
        // the box was just created unticked, so the radios start disabled and only the change
        // listener turns them on.
        if (!multiRevise) {
            jCheckBoxRevise.setVisible(false);
            jRadioButtonUntag.setEnabled(true);
            jRadioButtonAllow.setEnabled(true);
        } else {
            if (!jCheckBoxRevise.isSelected()) {                        // Revise box not checked
                jRadioButtonUntag.setEnabled(false);
                jRadioButtonAllow.setEnabled(false);
            }
        }

        // Inspection mode 2 disables all VN-Tag settings
        if (swi.getVNTagInspectionMode() == 2) {
            // This runs after the mode checks above, so it overrides them: even in single-port
            // mode nothing can be changed here, and the Revise box can't be ticked to re-enable
            // the radios.
            jRadioButtonUntag.setEnabled(false);
            jRadioButtonAllow.setEnabled(false);
            jLabel1.setEnabled(false);
            jLabel5.setEnabled(false);
            jLabel6.setEnabled(false);
            jCheckBoxRevise.setEnabled(false);

        } 
        // The baseline is taken after the selection is loaded, and anyFieldsChanged compares
        // against it. For example, a port stored as 0 gives true here, and choosing Untag
        // afterwards reports a change.
        vnTagStrippingAllowed = jRadioButtonAllow.isSelected();
        
        multiRev = multiRevise;

        // This comes last so it overrides every enable state set above; enableComponents is
        // applied to the panel itself with false.
        if (!m_canRevise) {
            enableComponents(this, false);
        }
        validate();
    }

    public void setPropertiesDialog(PropertiesDialog propDia) {
        propDialog = propDia;
    }

    /**
     * In multi-edit mode a change means only that the Revise box is ticked, whatever radio is
     * chosen. In single mode it is a change only when Allow Tag differs from the baseline, so
     * flipping back to the starting choice reports no change.
     */
    public boolean anyFieldsChanged() {
        if (multiRev) {
            if (jCheckBoxRevise.isSelected()) {
                return true;
            }
        } else {
            if (vnTagStrippingAllowed != jRadioButtonAllow.isSelected()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean updateData() {
        // 1 is written for Untag and 0 for Allow Tag, matching how the constructor reads the
        // stored value.
        int tagValue = 1;
        if (jRadioButtonAllow.isSelected()) {
            tagValue = 0;
        }
        // In multi-edit mode the port is left untouched unless Revise is ticked. The method always
        // returns true, so it has no failure path.
        if (!multiRev) {
            port.setVNTagStripping(tagValue);
        } else if (jCheckBoxRevise.isSelected()) {
            port.setVNTagStripping(tagValue);
        }
        return true;
    }

    @Override
    public boolean okToLeavePanel() {
        // Because updateData always returns true, this always writes the setting and always allows
        // leaving the panel.
        boolean isOk = false;

        if (updateData()) {
            isOk = true;
        }
        return isOk;
    }

    /**
     * Builds the bit mask of fields chosen for revision across several ports. Only the VN-Tag bit
     * is ever set here, so the result is 0x8000000 with Revise ticked and 0 without.
     */
    public long GetRevisedFields() {
        long ret = 0L;
        if (jCheckBoxRevise.isSelected()) {
            // VN-Tag stripping field flag
            ret |= 0x8000000L;
        }
        return ret;
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup1 = new ButtonGroup();
        jPanel2 = new JPanel();
        jRadioButtonAllow = new JRadioButton();
        jRadioButtonUntag = new JRadioButton();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jCheckBoxRevise = new JCheckBox();
        jLabel1 = new JLabel();

        jPanel2.setBorder(BorderFactory.createTitledBorder("Destination Port VN-Tag Settings"));
        buttonGroup1.add(jRadioButtonAllow);
        // Font style 1 is Font.BOLD, so both radios use bold 11-point Tahoma.
        jRadioButtonAllow.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jRadioButtonAllow.setText("Allow Tag");

        buttonGroup1.add(jRadioButtonUntag);
        jRadioButtonUntag.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        // Untag is preselected here, and the constructor then overwrites the choice from the port.
        jRadioButtonUntag.setSelected(true);
        jRadioButtonUntag.setText("Untag");
        // The two note texts differ only in how they name the blade, chosen by the isTestStream
        // flag.
        if (GlobalVar.isTestStream) {
            jLabel5.setText("<html>VN-Tags will not be stripped if port(s) are on the same T-Blade.<br><br>Note: VN-Tags will always be stripped if the VN-Tag Detection Mode Switch<p>&nbsp;&nbsp;&nbsp&nbsp;&nbsp;&nbsp;&nbsp;&nbsp&nbsp;&nbsp; Parameter is enabled and frames are passed across a backplane or xSL.</html> ");
        } else {
            jLabel5.setText("<html>VN-Tags will not be stripped if port(s) are on the same blade.<br><br>Note: VN-Tags will always be stripped if the VN-Tag Detection Mode Switch<p>&nbsp;&nbsp;&nbsp&nbsp;&nbsp;&nbsp;&nbsp;&nbsp&nbsp;&nbsp; Parameter is enabled and frames are passed across a backplane or xSL.</html> ");
        }
        jLabel5.setVerticalAlignment(SwingConstants.TOP);

        jLabel6.setText("<html>If VN-Tag is present, VN-Tag will be removed.</html>\n");
        // The listener ties the radios' enabled state to the Revise box in multi-edit mode.
        jCheckBoxRevise.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                jCheckBoxReviseStateChanged(evt);
            }
        });

        jLabel1.setText("Strip VN-Tags.");

        // In the size triples, -1 is GroupLayout.DEFAULT_SIZE, -2 is PREFERRED_SIZE and 32767
        // equals Short.MAX_VALUE. So jLabel5 can stretch horizontally, while jLabel1 and jLabel6
        // stay fixed at their given preferred widths.
        GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
        this.jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(this.jCheckBoxRevise)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.jRadioButtonUntag)
                .addComponent(this.jRadioButtonAllow)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addComponent(this.jLabel1, -2, 324, -2)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 102, Short.MAX_VALUE))
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addComponent(this.jLabel5, -1, 426, 32767)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jLabel6, -2, 0, -2)
                .addContainerGap(75, 32767)));
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(this.jCheckBoxRevise)
                .addComponent(this.jRadioButtonAllow))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jLabel5, -2, 85, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.jRadioButtonUntag)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.jLabel1)
                .addComponent(this.jLabel6, -2, 23, -2))
                .addContainerGap(-1, 32767)));
        // The outer layout stretches the titled panel across the full width, keeps its preferred
        // height and places it after a container gap.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.jPanel2, -1, -1, 32767));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.jPanel2, -1, -1, -2)));
    }//GEN-END:initComponents

    /**
     * Ticking Revise enables both radios and unticking disables them. The chosen radio is kept,
     * but anyFieldsChanged and updateData ignore it while the box is clear.
     */
    private void jCheckBoxReviseStateChanged(ChangeEvent evt) {//GEN-FIRST:event_jCheckBoxReviseStateChanged
        if (jCheckBoxRevise.isSelected()) {
            jRadioButtonAllow.setEnabled(true);
            jRadioButtonUntag.setEnabled(true);
        } else {
            jRadioButtonAllow.setEnabled(false);
            jRadioButtonUntag.setEnabled(false);
        }
    }//GEN-LAST:event_jCheckBoxReviseStateChanged

    private boolean ignoreFocusLoss = false;
    private Port port = null;
    private boolean multiRev = false;
    private PropertiesDialog propDialog = null;
    /**
     * Holds the Allow Tag state from when the panel was built; it is the reference for single-port
     * change detection.
     */
    private boolean vnTagStrippingAllowed = false;
    private ButtonGroup buttonGroup1;
    private JCheckBox jCheckBoxRevise;
    private JLabel jLabel1;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel2;
    private JRadioButton jRadioButtonAllow;
    private JRadioButton jRadioButtonUntag;
}
