/*
 * Shows a dialog with two mutually exclusive reconcile options and hands the answer back only
 * through the shared static GlobalVar.disconnectMode. The constructor builds and packs the
 * components, makes Ok the default button and centers the dialog on the screen. Ok writes 1 or 2
 * from the radio selection, while Cancel and the window's close box write 4; each path then
 * disposes the dialog. A caller that shows it modally can read the field once setVisible returns.
 */
package main.gui;

import main.global.GlobalVar;

/**
 * Asks how port connections are reconciled and leaves the choice in GlobalVar.disconnectMode.
 */
public class ReconcileConnectionDlg extends JDialogX {

    // Variables declaration - do not modify                     
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonOk;
    private javax.swing.JLabel jLabel1;
    /**
     * Only this button's state is read when Ok is pressed; the Disconnect button is never queried,
     * and its selection shows up only as this one being unselected.
     */
    private javax.swing.JRadioButton jRadioButtonClean;
    private javax.swing.JRadioButton jRadioButtonDisconnect;
    // End of variables declaration                   

    /**
     * Creates new form ReconcileConnectionDlg
     */
    public ReconcileConnectionDlg(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // This must come first, because the default-button step reads jButtonOk and the centering
        // reads the size that pack() sets.
        this.initComponents();

        // Pressing Enter triggers Ok.
        getRootPane().setDefaultButton(jButtonOk);
        // This uses the size of the default screen, not the parent frame, so the dialog centers on
        // the whole screen wherever the parent sits.
        java.awt.Dimension d = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Needs the size set by pack() in initComponents. For example, a 480x300 dialog on a
        // 1920x1080 screen lands at (720, 390).
        this.setLocation(d.width / 2 - this.getWidth() / 2, d.height / 2 - this.getHeight() / 2);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jButtonOk = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jRadioButtonClean = new javax.swing.JRadioButton();
        jRadioButtonDisconnect = new javax.swing.JRadioButton();
        jButtonCancel = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Without this listener, closing from the title bar would only dispose the dialog and
        // leave disconnectMode with whatever value it held before.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                OnClose(evt);
            }
        });
        setTitle("Reconcile Port Connections");
        setResizable(false);

        jButtonOk.setText("Ok");
        jButtonOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOkActionPerformed(evt);
            }
        });

        // The <p> tags force the label's line breaks.
        jLabel1.setText("<html>Reconcile Port Connectivity will reconnect all active ports.  To also <p>disconnect all inactive ports, select \"Disconnect inactive ports\" option<p> below.  Alternatively select \"Clean connections in switch first\"<p> to disconnect all connections.</html>");

        // Both radio buttons share one group, so only one can be selected; cleaning first is the
        // default.
        buttonGroup1.add(jRadioButtonClean);
        jRadioButtonClean.setSelected(true);
        jRadioButtonClean.setText("Clean connections in switch first");

        buttonGroup1.add(jRadioButtonDisconnect);
        jRadioButtonDisconnect.setText("Disconnect inactive ports");

        jButtonCancel.setText("Cancel");
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        // Horizontally, the label is fixed at 420 px with a 35 px indent. Ok shares a
        // trailing-aligned group with the Clean button, so its right edge sits at 35 + max(67,
        // Clean's width). Cancel starts 273 px from the left edge.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addGap(35, 35, 35)
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                .addComponent(jRadioButtonDisconnect)
                                                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 420, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                                        .addComponent(jButtonOk, javax.swing.GroupLayout.PREFERRED_SIZE, 67, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jRadioButtonClean))))
                                .addGroup(layout.createSequentialGroup()
                                        .addGap(273, 273, 273)
                                        .addComponent(jButtonCancel)))
                        .addContainerGap(35, Short.MAX_VALUE))
        );
        // Vertically, the label takes 92 px by default and may grow, followed by gaps of 18 px, an
        // unrelated-style gap, 29 px and 31 px. Cancel and Ok share a baseline row.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE)
                        .addGap(18, 18, 18)
                        .addComponent(jRadioButtonClean)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jRadioButtonDisconnect)
                        .addGap(29, 29, 29)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(jButtonCancel)
                                .addComponent(jButtonOk))
                        .addGap(31, 31, 31))
        );

        // This fixes the dialog's size from the layout's preferred sizes, which the constructor's
        // centering depends on.
        pack();
    }

    private void jButtonOkActionPerformed(java.awt.event.ActionEvent evt) {
        // 1 means clean connections in the switch first; 2 means disconnect inactive ports.
        if (jRadioButtonClean.isSelected()) {
            // The group starts with Clean selected and clicks cannot clear a selection, so when
            // Clean is off the else branch means Disconnect is chosen.
            GlobalVar.disconnectMode = 1;
        } else {
            GlobalVar.disconnectMode = 2;
        }
        // The field is written before dispose, so a caller blocked in a modal setVisible already
        // sees the choice when it resumes.
        dispose();
    }

    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {
        // 4 marks a cancelled dialog.
        GlobalVar.disconnectMode = 4;
        dispose();
    }

    /**
     * Closing the window gives the same result as Cancel, so every way out through a button or the
     * close box leaves a defined value.
     */
    private void OnClose(java.awt.event.WindowEvent evt) {
        GlobalVar.disconnectMode = 4;
        dispose();
    }
}
