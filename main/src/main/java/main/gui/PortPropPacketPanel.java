/*
 * Edits the VLAN tag settings of a Port: whether received frames get a tag, the VLAN id and tag
 * type used, and whether egress tagging is on. init copies the port's values into the controls,
 * enableFields decides which controls may be edited, anyFieldsChanged compares the controls with
 * the port, and updateData writes them back. Whether a control is enabled combines four flags: the
 * requested state, vlanAllowed (cleared for xSL ports), the inherited m_canRevise and the ingress
 * check box. The constructor must set port and m_canRevise before calling init, because init reads
 * the port and ends by calling enableFields.
 */
package main.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import project.api.constants.PortConstants;
import project.api.data.Port;

/**
 * VLAN Tag tab of the port dialog: the tag added to frames received on the port (on or off, its
 * VLAN id and tag type) and egress tagging. With several ports the values are applied only when
 * the Revise box is checked.
 */
public class PortPropPacketPanel extends PropertiesPanel {

	/** Tag protocol identifiers offered for the added tag. */
	private static final int[] TAG_TYPES = {0x8100, 0x88A8, 0x9100, 0x9200};

	public PortPropPacketPanel(Port dPort, boolean multiRevise, boolean canRevise) {
		// Builds the widgets first, because the next lines configure vlanIdText and init fills
		// every control.
		initComponents();

		port = dPort;
		multiRev = multiRevise;
		// Must be assigned before init, since init ends in enableFields, which masks every control
		// with m_canRevise.
		m_canRevise = canRevise;

		// Accepts digits only, between 0 and 4095, which is the range of a VLAN id.
		vlanIdText.setDigitOnly(true);
		vlanIdText.setMinValue(0L);
		vlanIdText.setMaxValue(4095L);

		init();

		if (!multiRevise) {
			jCheckBoxRevise.setVisible(false);
		} else {
			// With several ports every field starts locked, and only the Revise box can unlock
			// them.
			enableFields(false);
		}

		if (!m_canRevise) {
			enableComponents(this, false);
		}
	}

	/**
	 * Loads the port's VLAN settings; the general tab calls this again after an interface change.
	 */
	public void init() {
		ingressTagCheck.setSelected(port.getIngressTagging() != 0);
		vlanIdText.setText(Integer.toString(port.getIngressPortTag()));
		// Clears the selection first, so that a port value missing from TAG_TYPES leaves no index
		// chosen. For example, a stored 0x9100 selects index 2, while 0x1234 matches nothing and
		// falls back to index 0 below.
		tagTypeCombo.setSelectedIndex(-1);
		for (int i = 0; i < TAG_TYPES.length; i++) {
			if (TAG_TYPES[i] == port.getTagTypeValue()) {
				tagTypeCombo.setSelectedIndex(i);
			}
		}
		if (tagTypeCombo.getSelectedIndex() == -1) {
			tagTypeCombo.setSelectedIndex(0);
		}
		egressTagCheck.setSelected(port.getEnableEgressTagging());
		// Recomputes the enabled state, because the ingress check box may have just changed, and
		// the VLAN id and tag type depend on it.
		enableFields(!multiRev || jCheckBoxRevise.isSelected());
	}

	/**
	 * VLAN tags are not set on xSL ports (type 4); the dialog hides this tab for them as well.
	 */
	public void enableDisableVLANSetting(int portType) {
		// The flag is kept so that later enableFields calls, from Revise or the ingress box, also
		// keep an xSL port's fields off.
		vlanAllowed = portType != PortConstants.I_PORT_LINETYPE_XSL;
		enableFields(vlanAllowed && (!multiRev || jCheckBoxRevise.isSelected()));
	}

	private void enableFields(boolean en) {
		// An enable request only takes effect when VLAN settings are allowed for the port type and
		// the user may revise.
		en = en && vlanAllowed && m_canRevise;
		ingressTagCheck.setEnabled(en);
		// The VLAN id and tag type describe the added tag, so they can be edited only while
		// tagging of received frames is checked.
		vlanIdText.setEnabled(en && ingressTagCheck.isSelected());
		tagTypeCombo.setEnabled(en && ingressTagCheck.isSelected());
		egressTagCheck.setEnabled(en);
	}

	private int getTagType() {
		int index = tagTypeCombo.getSelectedIndex();
		// If nothing is selected, the first tag type is used, the same fallback that init applies.
		return index == -1 ? TAG_TYPES[0] : TAG_TYPES[index];
	}

	public boolean anyFieldsChanged() {
		// With several ports there is no single port to compare against, so a checked Revise box
		// counts as the change.
		if (multiRev) {
			return jCheckBoxRevise.isSelected();
		}
		if ((port.getIngressTagging() != 0) != ingressTagCheck.isSelected()) return true;
		// A blank id counts as a change, so updateData runs and reports it. This check must also
		// come before parseInt, which throws on an empty string.
		if (vlanIdText.getText().isEmpty()) return true;
		if (Integer.parseInt(vlanIdText.getText()) != port.getIngressPortTag()) return true;
		if (getTagType() != port.getTagTypeValue()) return true;
		return port.getEnableEgressTagging() != egressTagCheck.isSelected();
	}

	@Override
	public boolean updateData() {
		// With Revise unchecked the port is left untouched, and true is returned so the dialog can
		// go on.
		if (multiRev && !jCheckBoxRevise.isSelected()) {
			return true;
		}
		if (ingressTagCheck.isSelected() && vlanIdText.getText().isEmpty()) {
			setErrorString("Must specify a VLAN ID!");
			JOptionPane.showMessageDialog(this, getErrorString(), "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		port.setIngressTagging(ingressTagCheck.isSelected() ? 1 : 0);
		if (!vlanIdText.getText().isEmpty()) {
			port.setIngressPortTag(Integer.parseInt(vlanIdText.getText()));
		}
		port.setTagTypeValue(getTagType());
		port.setEnableEgressTagging(egressTagCheck.isSelected());
		return true;
	}

	/**
	 * The revised-field bit of the VLAN tag settings when Revise is checked, else 0.
	 */
	public long GetRevisedFields() {
		// Returns 0x800000 when Revise is checked and 0 otherwise; the result does not depend on
		// multiRev.
		long ret = 0L;
		if (jCheckBoxRevise.isSelected()) {
			ret |= 0x800000L;
		}
		return ret;
	}

	private void initComponents() {
		jPanel1 = new JPanel(new GridBagLayout());
		jPanel2 = new JPanel(new GridBagLayout());
		ingressTagCheck = new JCheckBox("Add VLAN Tag to received frames");
		vlanIdText = new ExtTextField();
		tagTypeCombo = new JComboBox();
		egressTagCheck = new JCheckBox("Enable Egress Tagging");
		jCheckBoxRevise = new JCheckBox("Revise");

		// The labels are added in TAG_TYPES order, so a combo index maps straight back to its
		// value. For example, 0x88A8 becomes the label "0x88A8" at index 1.
		for (int i = 0; i < TAG_TYPES.length; i++) {
			tagTypeCombo.addItem("0x" + String.format("%04X", TAG_TYPES[i]));
		}
		vlanIdText.setColumns(6);

		// Clicking the ingress box re-evaluates the VLAN id and tag type. The request is still
		// masked by vlanAllowed and m_canRevise.
		ingressTagCheck.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				enableFields(true);
			}
		});
		// Toggling Revise locks or unlocks the whole set of fields.
		jCheckBoxRevise.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				enableFields(jCheckBoxRevise.isSelected());
			}
		});

		jPanel1.setBorder(BorderFactory.createTitledBorder("Ingress VLAN Tag"));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(4, 6, 4, 6);
		c.anchor = GridBagConstraints.WEST;
		// The ingress check box spans both columns, above its label and field pairs.
		c.gridx = 0; c.gridy = 0; c.gridwidth = 2;
		jPanel1.add(ingressTagCheck, c);
		c.gridy = 1; c.gridwidth = 1;
		jPanel1.add(new JLabel("VLAN ID:"), c);
		c.gridx = 1;
		jPanel1.add(vlanIdText, c);
		c.gridx = 0; c.gridy = 2;
		jPanel1.add(new JLabel("Tag Type:"), c);
		c.gridx = 1;
		jPanel1.add(tagTypeCombo, c);

		jPanel2.setBorder(BorderFactory.createTitledBorder("Egress"));
		c = new GridBagConstraints();
		c.insets = new Insets(4, 6, 4, 6);
		c.anchor = GridBagConstraints.WEST;
		jPanel2.add(egressTagCheck, c);

		setLayout(new GridBagLayout());
		c = new GridBagConstraints();
		c.insets = new Insets(6, 6, 6, 6);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0; c.gridy = 0; c.weightx = 1;
		add(jCheckBoxRevise, c);
		c.gridy = 1;
		add(jPanel1, c);
		c.gridy = 2;
		add(jPanel2, c);
		// An empty filler row takes all spare height, so the sections stay at the top.
		c.gridy = 3; c.weighty = 1;
		add(new JPanel(), c);
	}

	private Port port = null;
	private boolean multiRev = false;
	private boolean vlanAllowed = true;
	private JPanel jPanel1;
	private JPanel jPanel2;
	JCheckBox ingressTagCheck;
	ExtTextField vlanIdText;
	JComboBox tagTypeCombo;
	JCheckBox egressTagCheck;
	JCheckBox jCheckBoxRevise;
}
