/*
 * Read-only text listing of blade inventory IDs for one switch, filled once when the panel is
 * constructed. It writes one line for each PIM per chassis and, for switches whose size is 3,
 * eight further lines.
 */
package main.gui;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import project.api.data.Switch;

public class SwitchPropBoardInventoryPanel extends PropertiesPanel {
	public SwitchPropBoardInventoryPanel(Switch dSwitch) {
		initComponents();
		swi = dSwitch;
		getBoardInventory();
	}

	private void getBoardInventory() {
		int numPim = swi.getNumberOfPimsPerChassis();

		// Blade numbers are 1-based: i = 0 writes "BLADE 1" using slot 1. Each line ends with
		// "\n\r" and is inserted at the caret.
		for (int i = 0; i < numPim; i++)
			textArea.insert("BLADE " + (i + 1) + "\t   " + swi.getInventoryID(5, 1, (i + 1)) + "\n\r", textArea.getCaretPosition());

		// Adds BLADE 13 to BLADE 20: i = 12 gives label and slot 13. It uses 6 instead of 5 as the
		// first argument to getInventoryID, and it is independent of numPim.
		if (swi.getSize() == 3) {
			for (int i = 12; i < 20; i++)
				textArea.insert("BLADE " + (i + 1) + "\t   " + swi.getInventoryID(6, 1, (i + 1)) + "\n\r", textArea.getCaretPosition());
		}

		// Moves the caret back to the start so the scroll pane opens at the top of the list.
		textArea.setCaretPosition(0);
	}

	private void initComponents() {
		jScrollPane1 = new JScrollPane();
		textArea = new JTextArea();

		setLayout(new BorderLayout());

		jScrollPane1.setBorder(null);
		// The text area uses the panel background colour and no border, so it looks like plain
		// panel text rather than an edit box.
		textArea.setBackground(UIManager.getDefaults().getColor("Panel.background"));
		textArea.setColumns(20);
		textArea.setEditable(false);
		textArea.setRows(5);
		textArea.setBorder(null);
		jScrollPane1.setViewportView(textArea);

		add(jScrollPane1, BorderLayout.CENTER);
	}

	private Switch swi = null;
	private JScrollPane jScrollPane1;
	private JTextArea textArea;
}
