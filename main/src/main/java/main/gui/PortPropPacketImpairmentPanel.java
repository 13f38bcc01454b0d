package main.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import project.api.constants.PortConstants;
import project.api.data.Port;

/**
 * Packet Impairment tab of the port dialog: the delay and loss the port applies, with the same
 * controls and mask bits as an impairment's settings. With several ports the values are applied
 * only when the Revise box is checked.
 */
public class PortPropPacketImpairmentPanel extends PropertiesPanel {

	public PortPropPacketImpairmentPanel(Port dPort, boolean multiRevise, boolean canRevise) {
		port = dPort;
		multiRev = multiRevise;
		m_canRevise = canRevise;

		controls = new ImpairmentSettingsPanel.Controls();
		controls.load(port.getImpairmentMask(), port.getImpairmentDelay(), port.getImpairmentLoss());
		jCheckBoxRevise = new JCheckBox("Revise");
		jCheckBoxRevise.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				controls.setEnabled(jCheckBoxRevise.isSelected());
			}
		});

		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(6, 6, 6, 6);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0; c.gridy = 0; c.weightx = 1;
		add(jCheckBoxRevise, c);
		c.gridy = 1;
		add(controls, c);
		c.gridy = 2; c.weighty = 1;
		add(new JPanel(), c);

		if (!multiRevise) {
			jCheckBoxRevise.setVisible(false);
		} else {
			controls.setEnabled(false);
		}
		if (!m_canRevise) {
			enableComponents(this, false);
		}
	}

	/**
	 * Entries that don't check out count as a change, so updateData reports them.
	 */
	public boolean anyFieldsChanged() {
		if (multiRev) {
			return jCheckBoxRevise.isSelected();
		}
		if (!controls.check()) {
			return true;
		}
		return controls.getMask() != port.getImpairmentMask()
				|| controls.getDelay() != port.getImpairmentDelay()
				|| controls.getLoss() != port.getImpairmentLoss();
	}

	@Override
	public boolean updateData() {
		if (multiRev && !jCheckBoxRevise.isSelected()) {
			return true;
		}
		if (!controls.check()) {
			setErrorString(controls.getError());
			JOptionPane.showMessageDialog(this, controls.getError(), "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		port.setImpairmentMask(controls.getMask());
		port.setImpairmentDelay((int)controls.getDelay());
		port.setImpairmentLoss((int)controls.getLoss());
		return true;
	}

	/**
	 * The revised-field bit of the packet impairment settings when Revise is checked, else 0.
	 */
	public long GetRevisedFields() {
		long ret = 0L;
		if (jCheckBoxRevise.isSelected()) {
			ret |= PortConstants.I_PORT_REVISE_FIELD_IMPAIRMENT_LOSS | PortConstants.I_PORT_REVISE_FIELD_IMPAIRMENT_DELAY;
		}
		return ret;
	}

	private Port port = null;
	private boolean multiRev = false;
	private ImpairmentSettingsPanel.Controls controls = null;
	private JCheckBox jCheckBoxRevise;
}
