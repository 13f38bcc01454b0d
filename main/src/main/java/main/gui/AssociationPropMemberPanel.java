/*
 * Read-only panel that lists an association's trunks as text inside a scroll pane. The constructor
 * builds the components first and then fills the text area, so initComponents must run before any
 * text is inserted.
 */
package main.gui;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import project.api.data.PacketAssociation;
import project.api.data.XSLTrunk;

/**
 *
 * This class use to show association's members in properties dialog;
 * 
 */
public class AssociationPropMemberPanel extends PropertiesPanel {

    /**
     * Stores the association and lists its trunks, one per line. The caret is set to 0 so the
     * scroll view starts at the top.
     */
    public AssociationPropMemberPanel(PacketAssociation pk) {
        initComponents();
        this.association = pk;
        
        for (XSLTrunk trunk : association.getTrunks())
            textArea.insert("   " + trunk.toString() + "\n\r", textArea.getCaretPosition());
        textArea.setCaretPosition(0);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

      jScrollPane1 = new JScrollPane();
      textArea = new JTextArea();

      jScrollPane1.setBorder(null);

      // The text area takes the panel background colour and has no border, so the list reads as
      // plain text rather than as an input field.
      textArea.setBackground(UIManager.getDefaults().getColor("Panel.background"));
      textArea.setColumns(20);
      textArea.setEditable(false);
      textArea.setRows(5);
      textArea.setBorder(null);
      jScrollPane1.setViewportView(textArea);

      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      // The text area has a preferred size of 454 by 328 and grows without limit in both
      // directions with the panel.
      layout.setHorizontalGroup(
          layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGap(0, 454, Short.MAX_VALUE)
          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE))
      );
      layout.setVerticalGroup(
          layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGap(0, 328, Short.MAX_VALUE)
          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 328, Short.MAX_VALUE))
      );
  }


    /**
     * Holds the association passed in; the shown code reads it only in the constructor.
     */
    private PacketAssociation association = null;

    private JScrollPane jScrollPane1;
    private JTextArea textArea;
}
