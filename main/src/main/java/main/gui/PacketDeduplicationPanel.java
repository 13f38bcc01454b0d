/*
 * Edits a Port's packet deduplication settings: a matching-criteria code chosen with four mutually
 * exclusive radio buttons (0 disabled, 1 Layer 2 only, 2 Layer 3 only, 3 both) and a buffer depth
 * typed as digits. The constructor copies both values from the Port into the controls. The host
 * calls anyFieldsChanged to compare the controls with the Port, okToLeavePanel to check the depth,
 * and updateData to check and then write both values back. Selecting Disabled greys the depth
 * controls through showBufferDepth, and the other three buttons enable them again.
 * GetRevisedFields returns the same two revision bits on every call.
 */
package main.gui;

import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import project.api.data.Port;

public class PacketDeduplicationPanel extends PropertiesPanel {
    
    /**
     * initComponents must run first because every control used below is created there, and port
     * must be stored before it is read for the initial selection. When canRevise is false,
     * enableComponents(this, false) runs last, after the values are loaded, so it acts on controls
     * that already show the Port's settings.
     */
    public PacketDeduplicationPanel(Port dPort, boolean multiRevise, boolean canRevise) {
        super();
        initComponents();
        port = dPort;
        m_canRevise = canRevise;
        
        // The depth field gets digit-only mode and a 0 to 1024 range here; the minimum of 16 that
        // the user sees is tested separately in okToLeavePanel.
        jTextFieldBufferDepth.setDigitOnly(true);
        jTextFieldBufferDepth.setMaxValue(1024L);
        jTextFieldBufferDepth.setMinValue(0L);
        
        // Depth controls start enabled and are greyed only for criteria 0, which matches the radio
        // button handlers below.
        showBufferDepth(true);
        
        // Criteria 0 to 3 each select one button. Any other stored value selects none here, so
        // Disabled stays selected from initComponents while the depth controls stay enabled;
        // anyFieldsChanged then compares 0 with the stored value and reports a change.
        if (port.getPktMatchingCriteria() == 0) {
        	jRadioButtonDedupDisabled.setSelected(true);
        	showBufferDepth(false);
        }
        else if (port.getPktMatchingCriteria() == 1)
        	jRadioButtonLayer2Only.setSelected(true);
        else if (port.getPktMatchingCriteria() == 2)
        	jRadioButtonLayer3Only.setSelected(true);
        else if (port.getPktMatchingCriteria() == 3)
        	jRadioButtonBothLayer2AndLayer3.setSelected(true);

        // The stored depth is shown even when deduplication is disabled, so the greyed field still
        // holds it. For example, a stored depth of 20 shows "20".
        jTextFieldBufferDepth.setText(Integer.toString(port.getPktBufferDepth()));
        
        multiRev = multiRevise; 
        if (m_canRevise == false) enableComponents(this, false); 
    }

    /**
     * Returns 0x100000000 | 0x200000000 = 0x300000000, that is bits 32 and 33, no matter what the
     * user has edited. The L suffixes are required because these constants exceed the int range
     * and would not compile as int literals.
     */
    public long GetRevisedFields() {
        long ret = 0;

        // matching criteria and buffer depth revision flags
        ret |= 0x100000000L; 
        ret |= 0x200000000L;

        return ret; 
    }

    /**
     * Maps the selected button back to a criteria code with the same 0 to 3 scheme the constructor
     * decodes, then compares that code and the depth text with the Port. The final else is reached
     * when Both is selected.
     */
    public boolean anyFieldsChanged() {
        boolean fChanged = false;
        
        int layerValue = 0;
        if (jRadioButtonDedupDisabled.isSelected())
        	layerValue = 0;
        else if (jRadioButtonLayer2Only.isSelected())
        	layerValue = 1;
        else if (jRadioButtonLayer3Only.isSelected())
        	layerValue = 2;
        else
        	layerValue = 3;
        
        if (port.getPktMatchingCriteria() != layerValue)
            fChanged = true;
        
        // An empty depth field always counts as a change. The isEmpty test on the next line also
        // keeps parseInt from seeing an empty string, which would throw NumberFormatException. For
        // example, a stored depth of 20 with text "20" is unchanged, and text "32" is changed.
        if (jTextFieldBufferDepth.getText().isEmpty()) fChanged = true;
        if (!jTextFieldBufferDepth.getText().isEmpty() && Integer.parseInt(jTextFieldBufferDepth.getText()) != port.getPktBufferDepth()) fChanged = true;
        
        return fChanged;
    }

    @Override
    public boolean updateData() {
        // Validation runs before any Port setter, so a rejected depth leaves the Port untouched,
        // and parseInt below only ever receives non-empty text.
        if (okToLeavePanel() == false) return false;

        // This is the same button-to-code mapping as anyFieldsChanged, and both must stay in step
        // with the constructor's decoding of 0 to 3.
        int layerValue = 0;
        if (jRadioButtonDedupDisabled.isSelected())
        	layerValue = 0;
        else if (jRadioButtonLayer2Only.isSelected())
        	layerValue = 1;
        else if (jRadioButtonLayer3Only.isSelected())
        	layerValue = 2;
        else
        	layerValue = 3;
        
        port.setPktMatchingCriteria(layerValue);
        // The depth is written even when criteria 0 is chosen, carrying whatever the greyed field
        // holds.
        port.setPktBufferDepth(Integer.parseInt(jTextFieldBufferDepth.getText()));
        
        return true;
    }
    
    @Override
    public boolean okToLeavePanel() {
        boolean isOk = true; 
        
        // The || short-circuits, so parseInt only sees non-empty text. Only the lower bound is
        // tested here, and it applies whichever button is selected, including Disabled. For
        // example, "8" fails with the dialog and "16" passes.
        if (jTextFieldBufferDepth.getText().isEmpty() || Integer.parseInt(jTextFieldBufferDepth.getText()) < 16) {
            JOptionPane.showMessageDialog(this, "Buffer Depth field must have an integer value from 16 to 1024", "ERROR", JOptionPane.ERROR_MESSAGE);
            isOk = false;
        }
        
        return isOk; 
    }

    /**
    * This method is called from within the constructor to initialize the form.
    */
    private void initComponents() {//GEN-BEGIN:initComponents
    	// Creates every control, attaches the handlers and builds a GroupLayout. All four radio
    	// buttons join one ButtonGroup, so selecting one clears the others. Disabled is
    	// preselected below, and the constructor relies on that as the fallback selection.
    	buttonGroupDeduplication = new ButtonGroup();
        jLabelDisabledDedupDescription = new JLabel();
        jLabelLayer3OnlyDedupDescription = new JLabel();
        jLabelBufferDepth = new JLabel();
        jLabel1 = new JLabel();
        jTextFieldBufferDepth = new ExtTextField();
        jLabelLayer2OnlyDedupDescription = new JLabel();
        jLabelBothLayer2AndLayer3DedupDescription = new JLabel();
        jRadioButtonDedupDisabled = new JRadioButton();
        jRadioButtonLayer2Only = new JRadioButton();
        jRadioButtonLayer3Only = new JRadioButton();
        jRadioButtonBothLayer2AndLayer3 = new JRadioButton();

        jLabelDisabledDedupDescription.setText("<html>No deduplication.  Packets forwarded to the PCE Port shall be looped back if no other PCE feature is enabled.</html>");
        
        jLabelLayer3OnlyDedupDescription.setText("<html>If an IPv4 frame is identified, ignore Layer 2 headers and drop packets if IPv4 frame is identical.  Non-IPv4 packets are not deduplicated.</html>");
        
        jLabelBufferDepth.setFont( new java.awt.Font("Tahoma", 1, 11));
        jLabelBufferDepth.setText("Buffer Depth ");

        jLabel1.setText("<html>The number of packets previously received that will be checked for duplicates (range: 16 to 1024  default: 20).</html>");

        jTextFieldBufferDepth.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldBufferDepthActionPerformed(evt);
            }
        });

        jLabelLayer2OnlyDedupDescription.setText("<html>Drop packets if the entire packet is identical.  Works for all Ethernet frame types.</html>");
        
        jLabelBothLayer2AndLayer3DedupDescription.setText("<html>If an IPv4 frame is identifed, ignore Layer 2 headers and drop duplicate packets if IPv4 frame is identical.  Non-IPv4 packets are dropped if the entire packet is identical.</html>");

        // All four buttons share the action command "dedupe", so they are told apart by their
        // separate listeners, not by command.
        buttonGroupDeduplication.add(jRadioButtonDedupDisabled);
        jRadioButtonDedupDisabled.setFont( new java.awt.Font("Tahoma", 1, 11));
        jRadioButtonDedupDisabled.setSelected(true);
        jRadioButtonDedupDisabled.setText("Disabled");
        jRadioButtonDedupDisabled.setActionCommand("dedupe");
        jRadioButtonDedupDisabled.setMargin(new java.awt.Insets(2, 0, 2, 2));
        jRadioButtonDedupDisabled.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonDedupDisabledActionPerformed(evt);
            }
        });

        buttonGroupDeduplication.add(jRadioButtonLayer2Only);
        jRadioButtonLayer2Only.setFont( new java.awt.Font("Tahoma", 1, 11));
        jRadioButtonLayer2Only.setText("Layer 2 Only");
        jRadioButtonLayer2Only.setActionCommand("dedupe");
        jRadioButtonLayer2Only.setMargin(new java.awt.Insets(2, 0, 2, 2));
        jRadioButtonLayer2Only.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonLayer2OnlyActionPerformed(evt);
            }
        });
        
        buttonGroupDeduplication.add(jRadioButtonLayer3Only);
        jRadioButtonLayer3Only.setFont( new java.awt.Font("Tahoma", 1, 11));
        jRadioButtonLayer3Only.setText("Layer 3 Only");
        jRadioButtonLayer3Only.setActionCommand("dedupe");
        jRadioButtonLayer3Only.setMargin(new java.awt.Insets(2, 0, 2, 2));
        jRadioButtonLayer3Only.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonLayer3OnlyActionPerformed(evt);
            }
        });
        
        buttonGroupDeduplication.add(jRadioButtonBothLayer2AndLayer3);
        jRadioButtonBothLayer2AndLayer3.setFont( new java.awt.Font("Tahoma", 1, 11));
        jRadioButtonBothLayer2AndLayer3.setText("Both Layer 2 and Layer 3");
        jRadioButtonBothLayer2AndLayer3.setActionCommand("dedupe");
        jRadioButtonBothLayer2AndLayer3.setMargin(new java.awt.Insets(2, 0, 2, 2));
        jRadioButtonBothLayer2AndLayer3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonBothLayer2AndLayer3ActionPerformed(evt);
            }
        });
       
        // In the horizontal layout the buttons form a left column and each description label is
        // indented 19 pixels beneath them. The depth label and a 60-pixel field follow, then the
        // help text.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jRadioButtonDedupDisabled)
                    .addComponent(jRadioButtonLayer2Only)
                    .addComponent(jRadioButtonLayer3Only)
                    .addComponent(jRadioButtonBothLayer2AndLayer3)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(19, 19, 19)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabelDisabledDedupDescription, GroupLayout.PREFERRED_SIZE, 522, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabelLayer2OnlyDedupDescription, GroupLayout.PREFERRED_SIZE, 514, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabelLayer3OnlyDedupDescription, GroupLayout.PREFERRED_SIZE, 522, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabelBothLayer2AndLayer3DedupDescription, GroupLayout.PREFERRED_SIZE, 512, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabelBufferDepth)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jTextFieldBufferDepth, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 522, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(18, Short.MAX_VALUE))
        );

        // Gives the four description labels one common width, the largest of their preferred
        // widths (522 over 514 and 512), so their wrapped HTML text breaks at the same column.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jLabelBothLayer2AndLayer3DedupDescription, jLabelDisabledDedupDescription, jLabelLayer2OnlyDedupDescription, jLabelLayer3OnlyDedupDescription});

        // The vertical layout fixes each description label's height (28, 16, 38 and 41 pixels) to
        // fit its wrapped text, and the depth label and field share a baseline row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jRadioButtonDedupDisabled)
                .addGap(1, 1, 1)
                .addComponent(jLabelDisabledDedupDescription, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jRadioButtonLayer2Only)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabelLayer2OnlyDedupDescription, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jRadioButtonLayer3Only)
                .addGap(1, 1, 1)
                .addComponent(jLabelLayer3OnlyDedupDescription, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jRadioButtonBothLayer2AndLayer3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabelBothLayer2AndLayer3DedupDescription, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                .addGap(9, 9, 9)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelBufferDepth)
                    .addComponent(jTextFieldBufferDepth, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }//GEN-END:initComponents

    private void jTextFieldBufferDepthActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldBufferDepthActionPerformed
    }//GEN-LAST:event_jTextFieldBufferDepthActionPerformed

    /**
     * Choosing Disabled greys the depth controls, and the other three handlers re-enable them. The
     * field's text is kept either way.
     */
    private void jRadioButtonDedupDisabledActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonDedupDisabledActionPerformed
        showBufferDepth(false);
    }//GEN-LAST:event_jRadioButtonDedupDisabledActionPerformed

    private void jRadioButtonLayer2OnlyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonLayer2OnlyActionPerformed
        showBufferDepth(true);
    }//GEN-LAST:event_jRadioButtonLayer2OnlyActionPerformed
    
    private void jRadioButtonLayer3OnlyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonLayer3OnlyActionPerformed
        showBufferDepth(true);
    }//GEN-LAST:event_jRadioButtonLayer3OnlyActionPerformed
    
    private void jRadioButtonBothLayer2AndLayer3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonBothLayer2AndLayer3ActionPerformed
        showBufferDepth(true);
    }//GEN-LAST:event_jRadioButtonBothLayer2AndLayer3ActionPerformed

    /**
     * Toggles the depth field and both of its labels as one unit. The text is not cleared, so
     * updateData still validates and writes it.
     */
    private void showBufferDepth(boolean val)
    {
        jLabel1.setEnabled(val);
        jTextFieldBufferDepth.setEnabled(val);
        jLabelBufferDepth.setEnabled(val);
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ButtonGroup buttonGroupDeduplication;
    
    private javax.swing.JRadioButton jRadioButtonDedupDisabled;
    private javax.swing.JRadioButton jRadioButtonLayer2Only;
    private javax.swing.JRadioButton jRadioButtonLayer3Only;
    private javax.swing.JRadioButton jRadioButtonBothLayer2AndLayer3;
    
    private javax.swing.JLabel jLabelLayer2OnlyDedupDescription;
    private javax.swing.JLabel jLabelBothLayer2AndLayer3DedupDescription;
    private javax.swing.JLabel jLabelDisabledDedupDescription;
    private javax.swing.JLabel jLabelLayer3OnlyDedupDescription;
    private javax.swing.JLabel jLabelBufferDepth;
    private javax.swing.JLabel jLabel1;
    private ExtTextField jTextFieldBufferDepth;
    
    // End of variables declaration//GEN-END:variables
    
    private Port port = null;
    private boolean multiRev = false; 
}
