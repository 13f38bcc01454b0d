package main.gui;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import project.api.data.Group;
import project.api.data.GroupMember;

/**
 * Connection Group Member Panel
 *
 */
public class GroupPropMemberPanel extends PropertiesPanel {

	/**
	 * Member panel construct
	 * 
	 * @param dGroup  Group object
	 */
	
	public GroupPropMemberPanel(Group dGroup) {
		initComponents();

		group = dGroup;

		// Add all group members to text area
		CopyOnWriteArrayList<GroupMember> gm = group.getMembers();
		// Each member becomes one indented line ending in "\n\r", inserted at the current caret.
		// An empty member list leaves the area blank.
		for (int i = 0; i < gm.size(); i++) {
			textArea.insert(
					"   " + gm.get(i).toString() + "\n\r",
					textArea.getCaretPosition());

		}
		// Make the caret at the beginning of text area
		textArea.setCaretPosition(0);
	}

	// <editor-fold defaultstate="collapsed"
	// desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		jScrollPane1 = new JScrollPane();
		textArea = new JTextArea();

		jScrollPane1.setBorder(null);

		// The background matches the panel and editing is off, so the list reads as plain text,
		// not an input box.
		textArea.setBackground(UIManager.getDefaults().getColor("Panel.background"));
		textArea.setColumns(20);
		textArea.setEditable(false);
		textArea.setRows(5);
		textArea.setBorder(null);
		jScrollPane1.setViewportView(textArea);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGap(0, 454, Short.MAX_VALUE)
				.addGroup(layout.createParallelGroup(Alignment.LEADING)
					.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGap(0, 328, Short.MAX_VALUE)
				.addGroup(layout.createParallelGroup(Alignment.LEADING)
					.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 328, Short.MAX_VALUE))
		);
	}// </editor-fold>//GEN-END:initComponents

	private Group group = null;

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JScrollPane jScrollPane1;
	private JTextArea textArea;
	// End of variables declaration//GEN-END:variables

}
