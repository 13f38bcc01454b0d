/*
 * Shows a filter's members as read-only text, one indented member per line, in a scroll pane that
 * fills the panel. The text is built once in the constructor from the filter's member list.
 */
package main.gui;

import java.util.ArrayList;

import project.api.data.Filter;
import project.api.data.FilterMember;

/**
 * Member panel
 */
public class FilterPropMemberPanel extends PropertiesPanel {
    /**
     * Constructor
     */
    public FilterPropMemberPanel(Filter dfilter) {
        initComponents();
        filter = dfilter;
        /**
         * Get members
         */
        ArrayList<FilterMember> members = filter.getMembers();
        /**
         * Construct the member string
         */
        for(int i = 0; i < members.size(); i++) {
            // Each member's toString becomes one line indented by three spaces and ended with
            // "\n\r"; with no members the area stays empty.
            textArea.insert("   " + members.get(i).toString() + "\n\r", textArea.getCaretPosition());
        }
        /**
         * Set caret possition
         */
        textArea.setCaretPosition(0);
    }    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        textArea = new javax.swing.JTextArea();

        jScrollPane1.setBorder(null);

        // The area takes the panel background colour and cannot be edited, so the member list
        // reads as plain text.
        textArea.setBackground(javax.swing.UIManager.getDefaults().getColor("Panel.background"));
        textArea.setColumns(20);
        textArea.setEditable(false);
        textArea.setRows(5);
        textArea.setBorder(null);
        jScrollPane1.setViewportView(textArea);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The scroll pane prefers 454 by 328 pixels and stretches without limit in both directions
        // as the panel grows.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 454, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 328, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 328, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Filter
     */
    private project.api.data.Filter filter = null;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea textArea;
    // End of variables declaration//GEN-END:variables
}
