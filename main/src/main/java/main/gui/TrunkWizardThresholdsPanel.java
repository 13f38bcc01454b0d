/*
 * Shows and edits the high Tx threshold of one or more selected XSLTrunk objects as a wizard page.
 * The constructor keeps the selection, takes the first trunk's threshold as the source of every
 * displayed value, builds the widgets and fills them. With several trunks the fields stay disabled
 * until the revise checkbox is ticked, and GetRevisedFields reports that tick as a bit mask.
 * updateData runs ok(), which copies the threshold, applies the edited values, validates them
 * through validateData and stores the result on the trunk, reporting any failure through
 * setErrorString.
 */
package main.gui;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import main.global.GlobalVar;

import project.api.constants.ThresholdConstants;
import project.api.data.BaseObject;
import project.api.data.Threshold;
import project.api.data.XSLTrunk;

public class TrunkWizardThresholdsPanel extends PropertiesPanel {

    /**
     * Creates new form TrunkWizardThresholdsPanel
     */
    public TrunkWizardThresholdsPanel(ArrayList<BaseObject> xslTrunks, TrunkWizard wiz, boolean multiRevise, boolean canRevise) {
        // The wizard and multi-revise flag are only stored here; nothing else in this panel reads
        // them.
        myWiz = wiz;
        multiRev = multiRevise;
        m_canRevise = canRevise;

        // The whole selection is copied into sources so that ok() can loop over it, while the
        // displayed values always come from the first element only.
        sources.addAll(xslTrunks);
        // Only an XSLTrunk first element sets trunk, source_tx and threshold_tx; init() reads
        // threshold_tx straight away.
        if ((xslTrunks.get(0) instanceof XSLTrunk)) {
            trunk = (XSLTrunk) xslTrunks.get(0);
            source_tx = trunk;
            threshold_tx = trunk.getThreshold();
        }

        // Widgets must exist before init(), because init() writes text and selection into them.
        initComponents();

        init();
        GlobalVar.SystemData.getAllThresholdTemplates();
        // For a multi-trunk selection the shared values start locked, and ticking revLockChkBox1
        // unlocks them; a single trunk is always editable, so its checkbox is hidden.
        if ((xslTrunks.size() > 1)) {
            enableTxFields(false);
        } else {
            revLockChkBox1.setVisible(false);
        }

        // Without revise rights the whole panel is passed to enableComponents with false, after
        // the multi-trunk setup above.
        if (!m_canRevise) {
            enableComponents(this, false);
        }
    }

    /**
     * Returns the fixed mask 0x38 when the revise checkbox is ticked and 0 otherwise, so it
     * reflects only the checkbox and not whether any value was edited.
     */
    public long GetRevisedFields() {
        long ret = 0;
        if (revLockChkBox1.isSelected()) {
            ret |= 0x38L;
        }

        return ret;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds the labels, the two percent text fields, the arm checkbox and the revise
        // checkbox, then lays them out with nested GroupLayouts: the inner jPanel3 holds the event
        // and reset rows, and the outer layout puts the checkboxes and heading above it.
        high_arm_checkbox1 = new JCheckBox();
        jPanel3 = new JPanel();
        jLabel17 = new JLabel();
        jLabel22 = new JLabel();
        jLabel25 = new JLabel();
        jLabel26 = new JLabel();
        high_alarm_textbox1 = new ExtTextField();
        high_reset_textbox1 = new ExtTextField();
        jLabel34 = new JLabel();
        revLockChkBox1 = new JCheckBox();

        high_arm_checkbox1.setText("Arm High Thresholds");

        jLabel17.setText("High Event");

        jLabel22.setText("%");

        jLabel25.setText("High Reset");

        jLabel26.setText("%");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel25)
                    .addComponent(jLabel17))
                .addGap(18, 18, 18)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(high_alarm_textbox1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(high_reset_textbox1, GroupLayout.DEFAULT_SIZE, 63, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel26)
                    .addComponent(jLabel22))
                .addContainerGap(259, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel17)
                    .addComponent(high_alarm_textbox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel22))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel25)
                    .addComponent(high_reset_textbox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel26))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jLabel34.setForeground(new Color(0, 0, 153));
        jLabel34.setText("Tx Threshold Settings");

        // Routes every selection change of the revise checkbox to revLockChkBox1ItemStateChanged,
        // which keeps the Tx fields' enabled state in step with the tick.
        revLockChkBox1.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                revLockChkBox1ItemStateChanged(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(revLockChkBox1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(high_arm_checkbox1, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addGap(65, 65, 65)
                        .addComponent(jLabel34, GroupLayout.PREFERRED_SIZE, 157, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(15, 15, 15)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(revLockChkBox1)
                    .addComponent(high_arm_checkbox1)
                    .addComponent(jLabel34))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(342, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Enables the Tx fields exactly when the revise checkbox is ticked; unticking locks them
     * again, but their edited text is kept.
     */
    private void revLockChkBox1ItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_revLockChkBox1ItemStateChanged
        if (revLockChkBox1.isSelected()) {
            enableTxFields(true);
        } else {
            enableTxFields(false);
        }
    }//GEN-LAST:event_revLockChkBox1ItemStateChanged

    /**
     * Range limits are set before the values are loaded.
     */
    public void init() {
        configTxControls();
        initTxControls();
    }

    private void configTxControls() {
        // Both fields take digits only within 0 to 100, matching the percent labels beside them.
        high_alarm_textbox1.setDigitOnly(true);
        high_alarm_textbox1.setMinValue((long) 0);
        high_alarm_textbox1.setMaxValue((long) 100);

        high_reset_textbox1.setDigitOnly(true);
        high_reset_textbox1.setMinValue((long) 0);
        high_reset_textbox1.setMaxValue((long) 100);

    }

    /**
     * Loads the stored values into the widgets and keeps the threshold type in tx_type. The arm
     * checkbox is only ever set, never cleared, so this relies on a new JCheckBox starting
     * unselected.
     */
    private void initTxControls() {
        tx_type = threshold_tx.getThresholdType();

        high_alarm_textbox1.setText(Integer.toString(threshold_tx.getHighAlarm()));
        high_reset_textbox1.setText(Integer.toString(threshold_tx.getHighAlarmReset()));

        if (threshold_tx.isHighArmed()) {
            high_arm_checkbox1.setSelected(true);
        }
    }

    /**
     * Shows or hides every Tx widget at once, leaving the revise checkbox and the jPanel3
     * container itself as they are.
     */
    private void setTxFieldVisibility(boolean bVisible) {
        high_alarm_textbox1.setVisible(bVisible);
        high_reset_textbox1.setVisible(bVisible);
        high_arm_checkbox1.setVisible(bVisible);
        jLabel17.setVisible(bVisible);
        jLabel22.setVisible(bVisible);
        jLabel25.setVisible(bVisible);
        jLabel26.setVisible(bVisible);
        jLabel34.setVisible(bVisible);

    }

    /**
     * Only the three editable controls are toggled; the labels stay enabled.
     */
    private void enableTxFields(boolean en) {
        high_alarm_textbox1.setEnabled(en);
        high_reset_textbox1.setEnabled(en);
        high_arm_checkbox1.setEnabled(en);
    }

    /**
     * Compares each widget against the stored threshold and stops at the first difference; an
     * empty text field counts as changed. The Integer from valueOf is unboxed, so the != compares
     * values, not references.
     */
    boolean anyFieldsChanged() {
        if (high_alarm_textbox1.getText().isEmpty()) {
            return true;
        }

        if (threshold_tx.getHighAlarm() != Integer.valueOf(high_alarm_textbox1.getText())) {
            return true;
        }

        if (high_reset_textbox1.getText().isEmpty()) {
            return true;
        }

        if (threshold_tx.getHighAlarmReset() != Integer.valueOf(high_reset_textbox1.getText())) {
            return true;
        }

        if (threshold_tx.isHighArmed() != high_arm_checkbox1.isSelected()) {
            return true;
        }

        return false;
    }

    /**
     * Returns false with an error string on the first blank or invalid value, and true otherwise,
     * including when nothing changed or when a multi-selection left the revise box unticked and so
     * skipped every trunk.
     */
    public boolean ok() {

        ArrayList<Threshold> add_thresholds = new ArrayList<>();
        ArrayList<Threshold> revise_thresholds = new ArrayList<>();

        // Iterate through each trunk in the multi-selection
        for (int z = 0; z < sources.size(); z++) {
            Threshold nthreshold_tx = null;

            // Create a clone of the existing thresholds
            if (threshold_tx != null) {
                // Edits go to a copy so that the equals test below can compare it against the
                // untouched original.
                nthreshold_tx = new Threshold(threshold_tx);
            }

            // If we hit the revise lock or we're only processing 1 trunk...
            if (revLockChkBox1.isSelected() || sources.size() == 1) {
                // Set data
                if (!high_alarm_textbox1.getText().isEmpty()) {
                    nthreshold_tx.setHighAlarm(Integer.valueOf(high_alarm_textbox1.getText()));
                } else if (high_arm_checkbox1.isSelected()) {
                    this.setErrorString("High event cannot be blank!");
                    return false;
                }

                if (!high_reset_textbox1.getText().isEmpty()) {
                    nthreshold_tx.setHighAlarmReset(Integer.valueOf(high_reset_textbox1.getText()));
                } else if (high_arm_checkbox1.isSelected()) {
                    this.setErrorString("High reset cannot be blank!");
                    return false;
                }

                nthreshold_tx.setHighArmed(high_arm_checkbox1.isSelected());

                // Validation and storage run only when the copy differs from the original, so
                // unchanged values never reach validateData.
                if (!threshold_tx.equals(nthreshold_tx)) {
                    if (!validateData(nthreshold_tx)) {
                        return false;
                    }

                    source_tx = trunk;

                    if (source_tx instanceof XSLTrunk) {
                        XSLTrunk trunk = (XSLTrunk) (source_tx);
                        // The copy takes its id, source id and source type from the trunk, so it
                        // replaces the trunk's existing threshold and does not create a separate
                        // record.
                        nthreshold_tx.setThresholdId(trunk.getThreshold().getThresholdId());
                        nthreshold_tx.setSourceId(trunk.getObjectId());
                        nthreshold_tx.setSourceType(trunk.getObjectType());
                        // Threshold type 2 marks a trunk threshold; other types get a new one added
                        if (trunk.getThreshold().getThresholdType() != ThresholdConstants.I_THRESHOLD_TYPE_CUSTOM) {
                            nthreshold_tx.setThresholdType(ThresholdConstants.I_THRESHOLD_TYPE_CUSTOM);
                            nthreshold_tx.setHighArmed(high_arm_checkbox1.isSelected());
                            add_thresholds.add(nthreshold_tx);
                        } else {
                            nthreshold_tx.setHighArmed(high_arm_checkbox1.isSelected());
                            nthreshold_tx.setThresholdId(trunk.getThreshold().getThresholdId());
                            revise_thresholds.add(nthreshold_tx);
                        }
                    }
                }
            }
        }

        // Apply the first new or revised configuration to the current trunk
        if (!add_thresholds.isEmpty()) {
            XSLTrunk trunk = (XSLTrunk) (source_tx);
            trunk.setThreshold(add_thresholds.get(0));
        } else if (!revise_thresholds.isEmpty()) {
            XSLTrunk trunk = (XSLTrunk) (source_tx);
            trunk.setThreshold(revise_thresholds.get(0));
        }

        return true;
    }

    /**
     * The checks run in a fixed order and stop at the first failure, whose message is then
     * reported. With high armed, event 80 and reset 70 pass, while event 70 and reset 80 fail the
     * third check. Low values are checked too, even though this panel cannot edit them.
     */
    private boolean validateData(Threshold nthreshold) {

        // When both sides are armed, the high event must be strictly above the low event; for
        // example high 50 and low 50 fails.
        if (nthreshold.isHighArmed() && nthreshold.isLowArmed()) {
            if (nthreshold.getHighAlarm() <= nthreshold.getLowAlarm()) {
                this.setErrorString("High alarm cannot be less than or equal to the low alarm");
                return false;
            }
        }

        if (nthreshold.isHighArmed() && nthreshold.isLowArmed()) {
            if (nthreshold.getHighAlarmReset() <= nthreshold.getLowAlarmReset()) {
                this.setErrorString("High alarm reset cannot be less than or equal to the low alarm reset!");
                return false;
            }
        }

        if (nthreshold.isHighArmed()) {
            if (nthreshold.getHighAlarm() <= nthreshold.getHighAlarmReset()) {
                this.setErrorString("High alarm reset cannot be greater than or equal to the high alarm!");
                return false;
            }
        }

        // For the low side the order is reversed: the reset must be above the event, so low 10
        // with reset 15 passes, while 15 with 10 fails.
        if (nthreshold.isLowArmed()) {
            if (nthreshold.getLowAlarm() >= nthreshold.getLowAlarmReset()) {
                this.setErrorString("Low alarm reset cannot be less than or equal to the low alarm!");
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean updateData() {
        if (ok()) {
            return true;
        }

        return false;
    }

    /**
     * The dialog is only stored; nothing in this panel reads propDialog afterwards.
     */
    public void setPropertiesDialog(PropertiesDialog propDia) {
        propDialog = propDia;
    }
    /**
     * Set to the first trunk by the constructor and again by ok() before a changed threshold is
     * stored; ok() casts it to XSLTrunk to apply the result.
     */
    BaseObject source_tx = null;
    /**
     * The first trunk's stored threshold, which every widget is loaded from and compared against;
     * ok() never modifies it and only edits copies of it.
     */
    Threshold threshold_tx = null;
    XSLTrunk xslTrunk = null;
    int tx_type = 0;
    private PropertiesDialog propDialog = null;
    /**
     * Its size chooses between single-trunk editing and the revise-gated multi-selection path in
     * ok() and the constructor.
     */
    ArrayList<BaseObject> sources = new ArrayList<>();
    private XSLTrunk trunk = null;
    private TrunkWizard myWiz = null;
    private boolean multiRev = false;
    // Variables declaration//GEN-BEGIN:variables
    private ExtTextField high_alarm_textbox1;
    private JCheckBox high_arm_checkbox1;
    private ExtTextField high_reset_textbox1;
    private JLabel jLabel17;
    private JLabel jLabel22;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel34;
    private JPanel jPanel3;
    private JCheckBox revLockChkBox1;
    // End of variables declaration//GEN-END:variables
}
