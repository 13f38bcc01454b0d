/*
 * Toolbar for a chassis view that switches cards in a parent panel using CardLayout. Up shows the
 * card named switch; back and forward show the cards for the neighbouring chassis numbers. The
 * constructor stores the switch, chassis number and parent panel. It disables back on the first
 * chassis and forward on the last, so the arrows never ask for a card below 1 or past the chassis
 * count.
 */
package main.gui;

import javax.swing.JPanel;

import project.api.data.Switch;

public class ChassisNavigationToolbar extends javax.swing.JPanel {

    /**
     * Chassis numbers run from 1 to the count the switch derives from its size; with a single
     * chassis both arrows are disabled. dParent must use CardLayout, because every button handler
     * casts its layout to CardLayout.
     */
    public ChassisNavigationToolbar(Switch dSwi, int dChassis, JPanel dParent) {

        // Get size of switch
        int swiSize = dSwi.getSize();

        initComponents();
        swi = dSwi;
        chassis = dChassis;
        cardLayout = dParent;

        // Determine if back and fwd browsing buttons are active depending on size of switch and current chassis
        if(dChassis == 1){ backButton.setEnabled(false); }
        if(dChassis == swi.getNumberOfChassisFromSize(swiSize)){ fwdButton.setEnabled(false); }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        upButton = new javax.swing.JButton();
        backButton = new javax.swing.JButton();
        fwdButton = new javax.swing.JButton();

        jToolBar1.setBorder(null);
        // Not floatable, so the toolbar cannot be dragged out of the panel; rollover highlights
        // buttons under the pointer.
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        // getResource returns null when the image is missing and ImageIcon then fails, so these
        // images must be on the classpath.
        upButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/UpArrow24.png"))); // NOI18N
        upButton.setToolTipText("View Switch");
        upButton.setFocusable(false);
        upButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        upButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        upButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                upButtonActionPerformed(evt);
            }
        });
        jToolBar1.add(upButton);

        backButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/LeftArrow24.png"))); // NOI18N
        backButton.setToolTipText("View Previous Chassis");
        backButton.setFocusable(false);
        backButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        backButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        backButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                backButtonActionPerformed(evt);
            }
        });
        jToolBar1.add(backButton);

        fwdButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/RightArrow24.png"))); // NOI18N
        fwdButton.setToolTipText("View Next Chassis");
        fwdButton.setFocusable(false);
        fwdButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        fwdButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        fwdButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fwdButtonActionPerformed(evt);
            }
        });
        jToolBar1.add(fwdButton);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jToolBar1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        // Fixes the toolbar height at 30 pixels.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jToolBar1, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
    }// </editor-fold>//GEN-END:initComponents

    private void upButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_upButtonActionPerformed

        // Show the switch JPanel with the cardLayout
        java.awt.CardLayout cl = (java.awt.CardLayout)(cardLayout.getLayout());
        // The card name must match the one used when the parent panel was filled.
        cl.show(cardLayout, "switch");


    }//GEN-LAST:event_upButtonActionPerformed

    private void backButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_backButtonActionPerformed

        // Show the previous chassis JPanel with the cardLayout
        java.awt.CardLayout cl = (java.awt.CardLayout)(cardLayout.getLayout());
        // For example, chassis 3 shows card chassis2. If no card has that name, CardLayout.show
        // does nothing.
        cl.show(cardLayout, "chassis" + (chassis - 1));

    }//GEN-LAST:event_backButtonActionPerformed

    private void fwdButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fwdButtonActionPerformed

        // Show the next chassis JPanel with the cardLayout
        java.awt.CardLayout cl = (java.awt.CardLayout)(cardLayout.getLayout());
        // For example, chassis 3 shows card chassis4; the constructor disables this button on the
        // last chassis.
        cl.show(cardLayout, "chassis" + (chassis + 1));

    }//GEN-LAST:event_fwdButtonActionPerformed

    // Make variables for Switch object, chassis number and Panel
    private int chassis = 0;
    private Switch swi = null;
    /**
     * Holds the parent panel whose CardLayout is driven, not a layout object.
     */
    private JPanel cardLayout = null;
    
    
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton backButton;
    private javax.swing.JButton fwdButton;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JButton upButton;
    // End of variables declaration//GEN-END:variables
}
