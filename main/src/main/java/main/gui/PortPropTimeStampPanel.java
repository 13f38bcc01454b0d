/*
 * Edits a single flag, whether a Port stamps its frames with nanosecond time. The constructor
 * loads the flag into the check box and keeps a copy. anyFieldsChanged compares the box with that
 * copy, and updateData writes the box back to the port. With several ports, the Revise box gates
 * both editing and writing.
 */
package main.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import project.api.data.Port;

/**
 * Timestamp tab of the port dialog: whether the port adds a nanosecond time stamp to its frames.
 * With several ports the choice is applied only when the Revise box is checked.
 */
public class PortPropTimeStampPanel extends PropertiesPanel {

	public PortPropTimeStampPanel(Port dPort, boolean multiRevise, boolean canRevise) {
		initComponents();

		port = dPort;
		multiRev = multiRevise;
		m_canRevise = canRevise;

		// The port's current setting is read twice: once to fill the box and once for the
		// snapshot.
		jCheckBoxNanoStamp.setSelected(port.isNanoStampingSet());
		// Snapshot for anyFieldsChanged.
		nanoStamping = port.isNanoStampingSet();

		if (!multiRevise) {
			jCheckBoxRevise.setVisible(false);
		} else {
			jCheckBoxNanoStamp.setEnabled(false);
		}

		if (!m_canRevise) {
			enableComponents(this, false);
		}
	}

	public void setPropertiesDialog(PropertiesDialog propDia) {
		propDialog = propDia;
	}

	public boolean anyFieldsChanged() {
		if (multiRev) {
			// With several ports, a checked Revise box is the change.
			return jCheckBoxRevise.isSelected();
		}
		// Compares with the value loaded in the constructor, not with the port's current value.
		return nanoStamping != jCheckBoxNanoStamp.isSelected();
	}

	@Override
	public boolean updateData() {
		// Writes in single-port mode, or in multi-port mode only when Revise is checked; it never
		// fails.
		if (!multiRev || jCheckBoxRevise.isSelected()) {
			port.setNanoStamping(jCheckBoxNanoStamp.isSelected());
		}
		return true;
	}

	/**
	 * The revised-field bit of nanosecond time stamping when Revise is checked, else 0.
	 */
	public long GetRevisedFields() {
		long ret = 0L;
		if (jCheckBoxRevise.isSelected()) {
			// The bit is reported whenever Revise is checked, whatever the time stamp box holds.
			ret |= 0x20000000L;
		}
		return ret;
	}

	private void initComponents() {
		jPanel1 = new JPanel(new GridBagLayout());
		jCheckBoxNanoStamp = new JCheckBox("Enable Nanosecond Time Stamping");
		jCheckBoxRevise = new JCheckBox("Revise");
		jLabel1 = new JLabel("<html>Frames leaving this port carry the time, in nanoseconds, at which they were received.</html>");

		jCheckBoxRevise.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				jCheckBoxNanoStamp.setEnabled(jCheckBoxRevise.isSelected());
			}
		});

		jPanel1.setBorder(BorderFactory.createTitledBorder("Timestamp Settings"));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(4, 6, 4, 6);
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0; c.gridy = 0;
		jPanel1.add(jCheckBoxNanoStamp, c);
		c.gridy = 1; c.weightx = 1; c.fill = GridBagConstraints.HORIZONTAL;
		jPanel1.add(jLabel1, c);

		setLayout(new GridBagLayout());
		c = new GridBagConstraints();
		c.insets = new Insets(6, 6, 6, 6);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0; c.gridy = 0; c.weightx = 1;
		add(jCheckBoxRevise, c);
		c.gridy = 1;
		add(jPanel1, c);
		// An empty filler row takes the spare height, so the settings stay at the top.
		c.gridy = 2; c.weighty = 1;
		add(new JPanel(), c);
	}

	private Port port = null;
	private boolean multiRev = false;
	private boolean nanoStamping = false;
	private PropertiesDialog propDialog = null;
	private JPanel jPanel1;
	JCheckBox jCheckBoxNanoStamp;
	JCheckBox jCheckBoxRevise;
	private JLabel jLabel1;
}
