/*
 * Port tab with a Revise box and, in a titled box, one slicing check box; the constructor loads
 * the port's flag into it and keeps a copy. With one port, Revise is hidden, a change means the
 * box differs from that copy, and updateData always writes it back. With several ports, the
 * slicing box starts disabled and the Revise listener enables it, and anyFieldsChanged, updateData
 * and GetRevisedFields all depend on Revise. Without the revise right, the whole panel is
 * disabled.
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

import project.api.constants.PortConstants;
import project.api.data.Port;

/**
 * Packet Slicing tab of the port dialog: whether frames leaving the port are cut short (sliced).
 * With several ports the choice is applied only when the Revise box is checked.
 */
public class PacketSlicingPanel extends PropertiesPanel {

	public PacketSlicingPanel(Port dPort, boolean multiRevise, boolean canRevise) {
		// Builds the check boxes first, since the lines below set their state.
		initComponents();

		port = dPort;
		multiRev = multiRevise;
		m_canRevise = canRevise;

		jCheckBoxSlicing.setSelected(port.isPacketSlicingSet());
		// Snapshot for anyFieldsChanged.
		packetSlicing = port.isPacketSlicingSet();

		if (!multiRevise) {
			jCheckBoxRevise.setVisible(false);
		} else {
			// Slicing stays disabled until Revise is checked.
			jCheckBoxSlicing.setEnabled(false);
		}

		// Comes after the mode setup, so a read-only user ends with everything disabled.
		if (!m_canRevise) {
			enableComponents(this, false);
		}
	}

	public boolean anyFieldsChanged() {
		if (multiRev) {
			// In multi-port mode, checking Revise counts as a change even if the slicing box still
			// matches this port.
			return jCheckBoxRevise.isSelected();
		}
		return packetSlicing != jCheckBoxSlicing.isSelected();
	}

	@Override
	public boolean updateData() {
		// One port always writes the box back; several ports write only with Revise checked.
		// Nothing is validated, so this never fails.
		if (!multiRev || jCheckBoxRevise.isSelected()) {
			port.setPacketSlicing(jCheckBoxSlicing.isSelected());
		}
		return true;
	}

	/**
	 * The revised-field bit of packet slicing when Revise is checked, else 0.
	 */
	public long GetRevisedFields() {
		long ret = 0L;
		// In single-port mode the hidden Revise box stays unchecked, so this returns 0.
		if (jCheckBoxRevise.isSelected()) {
			ret |= PortConstants.I_PORT_REVISE_FIELD_PACKET_SLICING;
		}
		return ret;
	}

	private void initComponents() {
		jPanel1 = new JPanel(new GridBagLayout());
		jCheckBoxSlicing = new JCheckBox("Enable Packet Slicing");
		jCheckBoxRevise = new JCheckBox("Revise");
		jLabel1 = new JLabel("<html>Frames leaving this port are sliced: only their leading bytes are sent.</html>");

		jCheckBoxRevise.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				// Checking Revise enables the slicing box, and unchecking it disables it again.
				jCheckBoxSlicing.setEnabled(jCheckBoxRevise.isSelected());
			}
		});

		jPanel1.setBorder(BorderFactory.createTitledBorder("Packet Slicing Settings"));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(4, 6, 4, 6);
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0; c.gridy = 0;
		jPanel1.add(jCheckBoxSlicing, c);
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
		// The empty filler takes all extra height and keeps the rows above at the top.
		c.gridy = 2; c.weighty = 1;
		add(new JPanel(), c);
	}

	private Port port = null;
	private boolean multiRev = false;
	private boolean packetSlicing = false;
	private JPanel jPanel1;
	JCheckBox jCheckBoxSlicing;
	JCheckBox jCheckBoxRevise;
	private JLabel jLabel1;
}
