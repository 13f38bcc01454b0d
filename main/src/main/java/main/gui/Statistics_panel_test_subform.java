/*
 * Lays out one row of right-aligned labels: a direction tag, a Packets caption, and six cells
 * holding placeholder text. The public constructor builds and lays out the labels. The
 * package-private one leaves them unbuilt.
 */
package main.gui;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Statistics_panel_test_subform extends JPanel {

    private Object source = null;
    private JLabel code_errors;
    private JLabel direction;
    private JLabel fcs_errors;
    private JLabel framing_errors;
    private JLabel good;
    private JLabel packets;
    private JLabel speed;
    private JLabel utilization;

    public Statistics_panel_test_subform() {
        initComponents();
    }

    /**
     * This constructor ignores its argument and does not call initComponents, so every label field
     * stays null and the panel has no children.
     */
    Statistics_panel_test_subform(Object elm) {
    }

    private void initComponents() {

        direction = new JLabel();
        packets = new JLabel();
        good = new JLabel();
        fcs_errors = new JLabel();
        framing_errors = new JLabel();
        code_errors = new JLabel();
        utilization = new JLabel();
        speed = new JLabel();

        direction.setText("Tx:");

        // The value 4 is SwingConstants.RIGHT, so each cell's text is right-aligned within its
        // 74-pixel width.
        packets.setHorizontalAlignment(4);
        packets.setText("Packets:");

        good.setHorizontalAlignment(4);
        // The placeholder texts are never replaced anywhere in this class.
        good.setText("jLabel2");

        fcs_errors.setHorizontalAlignment(4);
        fcs_errors.setText("jLabel2");

        framing_errors.setHorizontalAlignment(4);
        framing_errors.setText("jLabel2");

        code_errors.setHorizontalAlignment(4);
        code_errors.setText("jLabel2");

        utilization.setHorizontalAlignment(4);
        utilization.setText("jLabel2");

        speed.setHorizontalAlignment(4);
        speed.setText("jLabel2");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // A flexible leading gap of at least 35 pixels pushes the row to the right edge. After it
        // come the direction tag and seven 74-pixel cells, with 18 pixels between neighbours.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap(35, Short.MAX_VALUE).addComponent(direction).addGap(18, 18, 18).addComponent(packets, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(good, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(fcs_errors, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(framing_errors, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(code_errors, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(utilization, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(speed, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)));
        // All eight labels share one baseline group, so the panel is a single line high.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(direction).addComponent(packets).addComponent(good).addComponent(fcs_errors).addComponent(framing_errors).addComponent(code_errors).addComponent(utilization).addComponent(speed)));

    }
}
