/*
 * Shows read-only labels for the association's two ends and its state, plus an editable remarks
 * area, in a two-column GridBagLayout. When the owning dialog calls updateData, only the remarks
 * are written back. Everything shown is read from the association once, in the constructor, so
 * later changes to it are not reflected.
 */
package main.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import project.api.data.PacketAssociation;

/**
 * General tab of the association dialog: the two ends, whether the association is live, and its
 * remarks, which is what the dialog's revise command carries back.
 */
public class AssociationPropGeneralPanel extends PropertiesPanel {

	public AssociationPropGeneralPanel(JDialog parent, PacketAssociation pa, boolean multiRevise) {
		myparent = parent;
		association = pa;
		multiRev = multiRevise;

		remarksTextArea.setTextLimit(200);
		// Five visible rows that wrap at word boundaries; the scroll pane takes any text beyond
		// that.
		remarksTextArea.setRows(5);
		remarksTextArea.setLineWrap(true);
		remarksTextArea.setWrapStyleWord(true);
		remarksTextArea.setText(association.getRemarks());

		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(6, 6, 6, 6);
		c.anchor = GridBagConstraints.NORTHWEST;
		// A missing end gives an empty string, which name() turns into "-".
		addRow(c, 0, "From:", new JLabel(name(association.getFromParent() != null ? association.getFromParent().toString() : "")));
		addRow(c, 1, "To:", new JLabel(name(association.getToParent() != null ? association.getToParent().toString() : "")));
		addRow(c, 2, "State:", new JLabel(association.isConnection() ? "Connected" : "Associated"));
		addRow(c, 4, "Remarks:", new JScrollPane(remarksTextArea));
		// An empty filler with weighty 1 takes up the spare height, so the rows stay packed at the
		// top instead of spreading out.
		c.gridx = 0; c.gridy = 5; c.weighty = 1;
		add(new JPanel(), c);
	}

	private static String name(String s) {
		return s.isEmpty() ? "-" : s;
	}

	/**
	 * The label sits in column 0 at its natural width, and the value is stretched across column 1;
	 * the shared constraints are left with weightx 1 and horizontal fill.
	 */
	private void addRow(GridBagConstraints c, int row, String label, java.awt.Component value) {
		c.gridx = 0; c.gridy = row; c.weightx = 0; c.fill = GridBagConstraints.NONE;
		add(new JLabel(label), c);
		c.gridx = 1; c.weightx = 1; c.fill = GridBagConstraints.HORIZONTAL;
		add(value, c);
	}

	/**
	 * Writes the remarks into the association the dialog revises.
	 */
	@Override
	public boolean updateData() {
		// Trimmed so that leading and trailing blanks are not stored; nothing here can fail, so
		// the result is always true.
		association.setRemarks(remarksTextArea.getText().trim());
		return true;
	}

	private JDialog myparent = null;
	private PacketAssociation association = null;
	private boolean multiRev = false;
	ExtTextArea remarksTextArea = new ExtTextArea();
}
