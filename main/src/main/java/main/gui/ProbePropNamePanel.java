/*
 * Edits a Probe's name, description and roving interval in seconds. The constructor sets the field
 * limits and fills the fields from the probe. updateData validates the entries and copies them
 * into the probe; on failure it sets the text that getError returns.
 */
package main.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import project.api.data.Probe;

/**
 * General tab of the scanner (probe) dialog: name, description and the roving interval, the time
 * in seconds spent on each member.
 */
public class ProbePropNamePanel extends PropertiesPanel {

	public ProbePropNamePanel(Probe dProbe, boolean canRevise) {
		initComponents();

		probe = dProbe;
		m_canRevise = canRevise;

		// The name is limited to 50 characters and the description to 249. The interval accepts
		// digits only, up to 86400 seconds. No minimum is set here, so 0 can be typed, and
		// updateData rejects it.
		nameTextField.setTextLimit(50);
		nameTextField.setBaseObjNameMode(true);
		descTextField.setTextLimit(249);
		collectTimeText.setDigitOnly(true);
		collectTimeText.setMaxValue(86400L);

		nameTextField.setText(probe.getObjectName());
		descTextField.setText(probe.getDescription());
		collectTimeText.setText(Integer.toString(probe.getCollectTime()));

		if (m_canRevise == false) {
			enableComponents(this, false);
		}
	}

	/**
	 * Writes the fields into the probe; false with getError set on the first problem.
	 */
	@Override
	public boolean updateData() {
		String name = nameTextField.getText().trim();
		// The name is trimmed first, so a name made only of spaces is rejected.
		if (name.isEmpty()) {
			errorText = "Invalid scanner name!";
			return false;
		}
		// The empty check must come first, because parseInt throws on an empty string. For
		// example, "0" parses to 0 and fails the check, while "30" passes.
		if (collectTimeText.getText().isEmpty() || Integer.parseInt(collectTimeText.getText()) < 1) {
			errorText = "The roving interval must be at least 1 second!";
			return false;
		}
		// The probe is written only after both checks pass, so a failed update leaves it
		// unchanged.
		probe.setObjectName(name);
		probe.setDescription(descTextField.getText().trim());
		probe.setCollectTime(Integer.parseInt(collectTimeText.getText()));
		return true;
	}

	/**
	 * Returns null until updateData has failed, and then the message from the most recent failure.
	 */
	public String getError() {
		return errorText;
	}

	private void initComponents() {
		nameTextField = new ExtTextField();
		descTextField = new ExtTextArea();
		collectTimeText = new ExtTextField();
		JScrollPane descScroll = new JScrollPane();

		descTextField.setColumns(20);
		descTextField.setLineWrap(true);
		descTextField.setRows(5);
		descTextField.setWrapStyleWord(true);
		descScroll.setViewportView(descTextField);
		collectTimeText.setColumns(8);

		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(6, 6, 6, 6);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.gridx = 0; c.gridy = 0;
		add(new JLabel("Name:"), c);
		c.gridx = 1; c.weightx = 1; c.fill = GridBagConstraints.HORIZONTAL; c.gridwidth = 2;
		add(nameTextField, c);
		c.gridx = 0; c.gridy = 1; c.weightx = 0; c.gridwidth = 1; c.fill = GridBagConstraints.NONE;
		add(new JLabel("Description:"), c);
		c.gridx = 1; c.weightx = 1; c.fill = GridBagConstraints.HORIZONTAL; c.gridwidth = 2;
		add(descScroll, c);
		c.gridx = 0; c.gridy = 2; c.weightx = 0; c.gridwidth = 1; c.fill = GridBagConstraints.NONE;
		add(new JLabel("Roving Interval:"), c);
		c.gridx = 1;
		add(collectTimeText, c);
		// The "secs" label takes the extra width, keeping the interval field at its eight columns.
		c.gridx = 2; c.weightx = 1;
		add(new JLabel("secs"), c);
		c.gridx = 0; c.gridy = 3; c.weighty = 1;
		add(new JPanel(), c);
	}

	private Probe probe = null;
	private String errorText = null;
	ExtTextField nameTextField;
	ExtTextArea descTextField;
	ExtTextField collectTimeText;
}
