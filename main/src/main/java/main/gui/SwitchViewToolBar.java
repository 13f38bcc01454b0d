/*
 * Shows a small bar with an arrow button and a label naming the side of a switch on display, and
 * flips a parent CardLayout panel between the normal and the large card for that side. The
 * constructor stores the switch, parent panel, direction and current view, builds the widgets, and
 * then sets the label. The click handler uses only the direction and the current view to pick a
 * card name. The parent panel must use a CardLayout holding cards named switch, rearview,
 * largeswitch and largerearview.
 */
package main.gui;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;

import project.api.data.Switch;

public class SwitchViewToolBar extends javax.swing.JPanel {
    private Switch swi;
    /**
     * Direction code: 1 means the rear side, and any other value is treated as the front, both for
     * the label text and for the card chosen on click.
     */
    private int toDirection;
    private JPanel cardLayout;
    private int currentView;     //0: switch view
                                 //1: large switch view
    /** Creates new form SwitchViewToolBar */
    public SwitchViewToolBar(Switch dSwi, JPanel dParent, int toDir, int curView) {
        swi = dSwi;
        cardLayout = dParent;
        toDirection = toDir;
        currentView = curView;
        initComponents();
        // The label is set after initComponents because initComponents always writes "Rear View";
        // doing this first would have the front label overwritten.
        if(toDirection != 1) {
            jLabel1.setText("Front View");
        } else {
            jLabel1.setText("Rear View");
        }
    }
    private void initComponents() {
        jButton1 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/RightArrow24.png")));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        
        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 14));
        jLabel1.setText("Rear View");
        
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButton1, javax.swing.GroupLayout.PREFERRED_SIZE, 37, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 70, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jButton1))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addComponent(jLabel1)))
            .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
    private void jButton1ActionPerformed(ActionEvent evt) {
        // The cast throws ClassCastException if the parent panel's layout is not a CardLayout.
        CardLayout cl = (CardLayout) (cardLayout.getLayout());
        // A click always jumps to the other size of the same side: from the large view (1) to the
        // normal card, and from any other value to the large card. Example: currentView 0 with
        // toDirection 1 shows "largerearview"; currentView 1 with toDirection 2 shows "switch".
        if(currentView == 1) {         //large switch
            if(toDirection == 1)
                cl.show(cardLayout, "rearview");
            else
                cl.show(cardLayout, "switch");
        } else {                       //small switch
            if(toDirection == 1)
                cl.show(cardLayout, "largerearview");
            else
                cl.show(cardLayout, "largeswitch");
        }
    }
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;                                           
}
