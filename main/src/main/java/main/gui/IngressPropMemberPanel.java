/*
 * Lists the members of one Ingress, one per line, in a read-only scrolling text area painted in
 * the panel background color.
 */
package main.gui;

import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import project.api.data.Ingress;
import project.api.data.IngressMember;

public class IngressPropMemberPanel extends PropertiesPanel {

	/** Creates new form IngressPropMemberPanel */
	public IngressPropMemberPanel(Ingress dingress) {
		initComponents();

		ingress = dingress;

		// Get members
		ArrayList<IngressMember> members = ingress.getMembers();
		// Each line is three spaces, the member's toString and a "\n\r" pair, inserted at the
		// current caret position.
		for (int i = 0; i < members.size(); i++)
			textArea.insert("   " + members.get(i).toString() + "\n\r",
					textArea.getCaretPosition());

		// Moving the caret back to 0 scrolls the view to the first member.
		textArea.setCaretPosition(0);

	}

	private void initComponents() {

		jScrollPane1 = new JScrollPane();
		textArea = new JTextArea();

		jScrollPane1.setBorder(null);

		// The Panel.background color from UIManager makes the text area blend into the panel
		// instead of looking like an input field.
		textArea.setBackground(UIManager.getDefaults().getColor(
				"Panel.background"));
		textArea.setColumns(20);
		textArea.setEditable(false);
		textArea.setRows(5);
		textArea.setBorder(null);
		jScrollPane1.setViewportView(textArea);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The scroll pane starts at 454 by 328 and stretches in both directions.
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 454, Short.MAX_VALUE)
				.addGroup(
						layout.createParallelGroup(
								GroupLayout.Alignment.LEADING).addComponent(
								jScrollPane1, GroupLayout.DEFAULT_SIZE, 454,
								Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 328, Short.MAX_VALUE)
				.addGroup(
						layout.createParallelGroup(
								GroupLayout.Alignment.LEADING).addComponent(
								jScrollPane1, GroupLayout.DEFAULT_SIZE, 328,
								Short.MAX_VALUE)));
	}

	// Private Variables
	private Ingress ingress = null;

	// Variables declaration
	private JScrollPane jScrollPane1;
	private JTextArea textArea;
	// End of variables declaration
}
