/*
 * Shows and edits the layer 2 criteria of the rule held in m_rule. loadData fills the check boxes
 * and fields from the rule's parsed RuleData, and regenRuleL2 turns the ticked rows back into rule
 * text. Each check box enables its own value and mask fields through enableFields, combined with a
 * layer-wide switch set by enableControls. For permit all and deny all, initL2 and regenRuleL2
 * disable the whole layer. Programmatic filling clears m_loadData and then restores it, so the
 * rule text listener does not react to it.
 */
package main.gui;

import com.jidesoft.swing.AutoCompletionComboBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import project.api.FilterParserAPI;
import project.api.constants.RuleConstants;
import project.api.data.Rule;
import project.api.data.RuleData;

/**
 * Layer 2 criteria of a rule: MAC addresses, Ethernet type and the two VLAN tags. Each checked
 * field gives one term of the rule text ("srcmac V/M", "dstmac V/M", "ethtype V/M", "vlan R",
 * "vlanpri R", "vlan2 R", "vlan2pri R"); the terms are joined with " && " and the dialog puts
 * them together with the other layers.
 */
public class RulePropSettingsL2Panel extends RulePropSettingsPanel {

	/**
	 * The combo must hold the Ethernet types before loadData, so that selectEthType can match a
	 * list entry. m_loadData is set true only at the end, after all filling.
	 */
	public RulePropSettingsL2Panel(JDialog parent, Rule dRule, boolean canRevise) {
		initComponents();

		m_myparent = parent;
		m_rule = dRule;
		m_canRevise = canRevise;

		srcMacText.setMacAddressOnly(true);
		srcMacMaskText.setMacAddressOnly(true);
		dstMacText.setMacAddressOnly(true);
		dstMacMaskText.setMacAddressOnly(true);
		ethTypeMaskText.setHexMaskOnly(true);

		loadEthTypes();
		((AutoCompletionComboBox)ethTypeCombo).setStrict(false);

		loadData();
		jBtn_apply.setEnabled(false);
		extTextArea_ruleText.removeAllNoNoChars();
		m_loadData = true;
	}

	private void loadEthTypes() {
		FilterParserAPI filterParserApi = new FilterParserAPI();
		String[] ethTypes = filterParserApi.getEthTypes();
		// If the parser returns null, the combo stays empty and every type has to be typed.
		if (ethTypes != null) {
			for (int i = 0; i < ethTypes.length; i++) {
				((DefaultComboBoxModel)ethTypeCombo.getModel()).addElement(ethTypes[i]);
			}
		}
		// No entry is selected at first, so getEthTypeValue falls back to the editor text.
		ethTypeCombo.setSelectedIndex(-1);
	}

	/**
	 * Fills the controls from the rule's parsed data.
	 */
	public void loadData() {
		// The earlier m_loadData is restored rather than set to true. loadData can therefore run
		// from the constructor or from initL2 without ending a caller's suppression early.
		boolean old = m_loadData;
		m_loadData = false;
		RuleData data = m_rule.getRuleData();

		load(srcMacCheck, data.getSrcMacInUse(), srcMacText, data.getSrcMac(), srcMacMaskText, data.getSrcMacMask());
		load(dstMacCheck, data.getDstMacInUse(), dstMacText, data.getDstMac(), dstMacMaskText, data.getDstMacMask());
		ethTypeCheck.setSelected(data.getEthTypeInUse());
		selectEthType(data.getEthTypeInUse() ? data.getEthType() : "");
		ethTypeMaskText.setText(data.getEthTypeInUse() ? data.getEthTypeMask() : "");
		load(vlanCheck, data.getVlanIdInUse(), vlanText, data.getVlanId(), null, null);
		load(vlanPriCheck, data.getVlanPriorityInUse(), vlanPriText, data.getVlanPriority(), null, null);
		load(vlan2Check, data.getVlanId2InUse(), vlan2Text, data.getVlanId2(), null, null);
		load(vlan2PriCheck, data.getVlanPriority2InUse(), vlan2PriText, data.getVlanPriority2(), null, null);
		enableFields();

		m_loadData = old;
		if (!m_canRevise) {
			enableComponents(this, false);
		}
	}

	/**
	 * An unticked criterion gets empty value and mask fields, so old text does not reappear when
	 * the box is ticked later. mask is null for the VLAN rows, which have no mask.
	 */
	private void load(JCheckBox check, boolean inUse, ExtTextField value, String val, ExtTextField mask, String maskVal) {
		check.setSelected(inUse);
		value.setText(inUse ? val : "");
		if (mask != null) {
			mask.setText(inUse ? maskVal : "");
		}
	}

	/**
	 * Selects the list entry that holds the value, by name or by "(0xHHHH)"; otherwise the value
	 * goes into the editor as typed text.
	 */
	private void selectEthType(String value) {
		// The selection is cleared first, so a value that matches no entry ends up only as editor
		// text, not beside an old selection.
		ethTypeCombo.setSelectedIndex(-1);
		if (value == null || value.isEmpty()) {
			ethTypeCombo.getEditor().setItem("");
			return;
		}
		for (int i = 0; i < ethTypeCombo.getItemCount(); i++) {
			String item = (String)ethTypeCombo.getItemAt(i);
			// The value matches either the whole entry, ignoring case, or a bracketed part after
			// both are upper-cased. For example, value "0x0800" matches an entry containing
			// "(0x0800)", because both become "(0X0800)".
			if (item.equalsIgnoreCase(value) || item.toUpperCase().contains("(" + value.toUpperCase() + ")")) {
				ethTypeCombo.setSelectedIndex(i);
				return;
			}
		}
		ethTypeCombo.getEditor().setItem(value);
	}

	/**
	 * The value written into the rule text: the hex number of a list entry, else the typed text.
	 */
	private String getEthTypeValue() {
		String etype;
		if (ethTypeCombo.getSelectedIndex() != -1) {
			etype = (String)ethTypeCombo.getSelectedItem();
			// The text between the first "(" and the first ")" is taken, so an entry containing
			// "(0x86DD)" gives "0x86DD", a form selectEthType matches again. An entry without both
			// brackets is used whole.
			if (etype.contains("(") && etype.contains(")")) {
				etype = etype.substring(etype.indexOf("(") + 1, etype.indexOf(")"));
			}
		} else {
			Object item = ethTypeCombo.getEditor().getItem();
			// An editor with no item yields "" rather than null.
			etype = item == null ? "" : item.toString();
		}
		return etype.trim();
	}

	public void initL2() {
		// For permit all and deny all the layer controls are disabled.
		if (m_rule.getRuleData().getPermitType() == RuleConstants.I_RULE_PERMIT_TYPE_PERMIT_ALL || m_rule.getRuleData().getPermitType() == RuleConstants.I_RULE_PERMIT_TYPE_DENY_ALL) {
			enableControls(false);
		} else {
			enableControls(true);
			// Controls are reloaded only for permit and deny. For the other two types the disabled
			// controls keep whatever they showed.
			loadData();
		}
	}

	public void clearValuesL2() {
		m_loadData = false;
		// m_loadData is cleared while the controls are reset and then set true, not restored to
		// its earlier value.
		JCheckBox[] checks = {srcMacCheck, dstMacCheck, ethTypeCheck, vlanCheck, vlanPriCheck, vlan2Check, vlan2PriCheck};
		for (JCheckBox check : checks) {
			check.setSelected(false);
		}
		ExtTextField[] fields = {srcMacText, srcMacMaskText, dstMacText, dstMacMaskText, ethTypeMaskText, vlanText, vlanPriText, vlan2Text, vlan2PriText};
		for (ExtTextField field : fields) {
			field.setText("");
		}
		// This also empties the combo editor, which the text-field loop does not reach.
		selectEthType("");
		enableFields();
		m_loadData = true;
	}

	/**
	 * Sets the Ethernet type for the IP version chosen on the layer 3 tab.
	 */
	public void setEthType(boolean ipV4) {
		// The Ethernet type row is ticked, IPv4 0x0800 or IPv6 0x86DD is selected and the mask is
		// cleared. The old m_loadData is restored, so this works whether or not a load is in
		// progress.
		boolean old = m_loadData;
		m_loadData = false;
		ethTypeCheck.setSelected(true);
		selectEthType(ipV4 ? "0x0800" : "0x86DD");
		ethTypeMaskText.setText("");
		enableFields();
		m_loadData = old;
	}

	private void enableControls(boolean val) {
		// For a read-only rule the check boxes stay disabled whatever val is. The rule text area
		// follows m_canRevise alone, so it stays editable for permit all and deny all.
		if (!m_canRevise) {
			val = false;
		}
		m_enabled = val;
		JCheckBox[] checks = {srcMacCheck, dstMacCheck, ethTypeCheck, vlanCheck, vlanPriCheck, vlan2Check, vlan2PriCheck};
		for (JCheckBox check : checks) {
			check.setEnabled(val);
		}
		enableFields();
		extTextArea_ruleText.setEnabled(m_canRevise);
	}

	@Override
	void enableFields() {
		srcMacText.setEnabled(m_enabled && srcMacCheck.isSelected());
		srcMacMaskText.setEnabled(m_enabled && srcMacCheck.isSelected());
		dstMacText.setEnabled(m_enabled && dstMacCheck.isSelected());
		dstMacMaskText.setEnabled(m_enabled && dstMacCheck.isSelected());
		ethTypeCombo.setEnabled(m_enabled && ethTypeCheck.isSelected());
		ethTypeMaskText.setEnabled(m_enabled && ethTypeCheck.isSelected());
		vlanText.setEnabled(m_enabled && vlanCheck.isSelected());
		vlanPriText.setEnabled(m_enabled && vlanPriCheck.isSelected());
		vlan2Text.setEnabled(m_enabled && vlan2Check.isSelected());
		vlan2PriText.setEnabled(m_enabled && vlan2PriCheck.isSelected());
	}

	/**
	 * Builds this layer's part of the rule text from the checked controls.
	 */
	public String regenRuleL2() {
		// This also resets enabling as a side effect. Permit all and deny all disable the layer
		// and give no terms; any other type enables it again.
		if (m_rule.getRuleData().getPermitType() == RuleConstants.I_RULE_PERMIT_TYPE_PERMIT_ALL || m_rule.getRuleData().getPermitType() == RuleConstants.I_RULE_PERMIT_TYPE_DENY_ALL) {
			enableControls(false);
			return "";
		}
		enableControls(true);

		// Rows are added in a fixed order: source MAC, destination MAC, Ethernet type, VLAN 1 ID
		// and priority, then VLAN 2 ID and priority. An unticked row adds nothing, so with no row
		// ticked the result is empty.
		StringBuffer text = new StringBuffer(200);
		if (srcMacCheck.isSelected()) {
			addTerm(text, "srcmac", srcMacText.getText(), srcMacMaskText.getText());
		}
		if (dstMacCheck.isSelected()) {
			addTerm(text, "dstmac", dstMacText.getText(), dstMacMaskText.getText());
		}
		if (ethTypeCheck.isSelected()) {
			addTerm(text, "ethtype", getEthTypeValue(), ethTypeMaskText.getText());
		}
		if (vlanCheck.isSelected()) {
			// The VLAN rows pass an empty mask because they have no mask field.
			addTerm(text, "vlan", vlanText.getText(), "");
		}
		if (vlanPriCheck.isSelected()) {
			addTerm(text, "vlanpri", vlanPriText.getText(), "");
		}
		if (vlan2Check.isSelected()) {
			addTerm(text, "vlan2", vlan2Text.getText(), "");
		}
		if (vlan2PriCheck.isSelected()) {
			addTerm(text, "vlan2pri", vlan2PriText.getText(), "");
		}
		return text.toString();
	}

	private void initComponents() {
		srcMacCheck = new JCheckBox("Source MAC:");
		srcMacText = new ExtTextField();
		srcMacMaskText = new ExtTextField();
		dstMacCheck = new JCheckBox("Destination MAC:");
		dstMacText = new ExtTextField();
		dstMacMaskText = new ExtTextField();
		ethTypeCheck = new JCheckBox("Ethernet Type:");
		ethTypeCombo = new AutoCompletionComboBox();
		ethTypeMaskText = new ExtTextField();
		vlanCheck = new JCheckBox("VLAN 1 ID:");
		vlanText = new ExtTextField();
		vlanPriCheck = new JCheckBox("VLAN 1 Priority:");
		vlanPriText = new ExtTextField();
		vlan2Check = new JCheckBox("VLAN 2 ID:");
		vlan2Text = new ExtTextField();
		vlan2PriCheck = new JCheckBox("VLAN 2 Priority:");
		vlan2PriText = new ExtTextField();
		extTextArea_ruleText = new ExtTextArea();
		jScrollPane1 = new JScrollPane();
		jBtn_apply = new JButton();
		jLabel11 = new JLabel("Rule Text:");

		// The combo is editable so that types missing from the list can be typed.
		ethTypeCombo.setEditable(true);

		JPanel macPanel = new JPanel(new GridBagLayout());
		macPanel.setBorder(BorderFactory.createTitledBorder(null, "MAC Addresses", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, null, new Color(0, 153, 255)));
		addRow(macPanel, 0, srcMacCheck, srcMacText, srcMacMaskText);
		addRow(macPanel, 1, dstMacCheck, dstMacText, dstMacMaskText);

		JPanel otherPanel = new JPanel(new GridBagLayout());
		otherPanel.setBorder(BorderFactory.createTitledBorder(null, "Other", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, null, new Color(0, 153, 255)));
		addRow(otherPanel, 0, ethTypeCheck, ethTypeCombo, ethTypeMaskText);
		addRow(otherPanel, 1, vlanCheck, vlanText, null);
		addRow(otherPanel, 2, vlanPriCheck, vlanPriText, null);
		addRow(otherPanel, 3, vlan2Check, vlan2Text, null);
		addRow(otherPanel, 4, vlan2PriCheck, vlan2PriText, null);

		// Ticking a box, pressing Enter in a field, changing the combo and leaving a field all
		// call fieldChanged.
		ActionListener changed = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				fieldChanged();
			}
		};
		FocusAdapter focusLost = new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent evt) {
				fieldChanged();
			}
		};
		JCheckBox[] checks = {srcMacCheck, dstMacCheck, ethTypeCheck, vlanCheck, vlanPriCheck, vlan2Check, vlan2PriCheck};
		for (JCheckBox check : checks) {
			check.addActionListener(changed);
		}
		ExtTextField[] fields = {srcMacText, srcMacMaskText, dstMacText, dstMacMaskText, ethTypeMaskText, vlanText, vlanPriText, vlan2Text, vlan2PriText};
		for (ExtTextField field : fields) {
			field.addActionListener(changed);
			field.addFocusListener(focusLost);
		}
		ethTypeCombo.addActionListener(changed);

		extTextArea_ruleText.setColumns(20);
		extTextArea_ruleText.setLineWrap(true);
		extTextArea_ruleText.setRows(3);
		extTextArea_ruleText.addCaretListener(new CaretListener() {
			@Override
			public void caretUpdate(CaretEvent evt) {
				if (m_loadData) {
					// Apply is enabled only outside programmatic filling, and only while the typed
					// text differs from what regenRule(false, false) returns.
					jBtn_apply.setEnabled(!extTextArea_ruleText.getText().equals(regenRule(false, false)));
				}
			}
		});
		jScrollPane1.setViewportView(extTextArea_ruleText);

		jBtn_apply.setIcon(new ImageIcon(getClass().getResource("/main/Images/Update32.png"))); // NOI18N
		jBtn_apply.setText("Apply");
		jBtn_apply.setToolTipText("Apply Rule Text to the controls above");
		jBtn_apply.setHorizontalTextPosition(SwingConstants.CENTER);
		jBtn_apply.setVerticalTextPosition(SwingConstants.BOTTOM);
		jBtn_apply.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				// If the text is not applied, Apply stays enabled so the user can try again.
				if (applyRuleText()) {
					jBtn_apply.setEnabled(false);
				}
			}
		});

		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(4, 6, 4, 6);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0; c.gridy = 0; c.gridwidth = 2; c.weightx = 1;
		add(macPanel, c);
		c.gridy = 1;
		add(otherPanel, c);
		// This filler has weighty 1 and takes the spare height, so the rule text and Apply sit at
		// the bottom.
		c.gridy = 2; c.weighty = 1;
		add(new JPanel(), c);
		c.gridy = 3; c.weighty = 0;
		add(jLabel11, c);
		c.gridy = 4; c.gridwidth = 1;
		add(jScrollPane1, c);
		c.gridx = 1; c.weightx = 0; c.fill = GridBagConstraints.NONE;
		add(jBtn_apply, c);
	}

	/**
	 * One criterion row: check box, value and, where the field takes one, "Mask:" and the mask.
	 */
	static void addRow(JPanel panel, int row, JCheckBox check, Component value, Component mask) {
		// Each row gets fresh constraints. The value has weight 1 and the mask 0.5, so extra width
		// is split two parts to the value for each part to the mask.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 4, 2, 4);
		c.anchor = GridBagConstraints.WEST;
		c.gridy = row;
		c.gridx = 0;
		panel.add(check, c);
		c.gridx = 1; c.weightx = 1; c.fill = GridBagConstraints.HORIZONTAL;
		panel.add(value, c);
		// The "Mask:" label and mask field are added only for rows that pass a mask; the VLAN rows
		// pass null.
		if (mask != null) {
			c.gridx = 2; c.weightx = 0; c.fill = GridBagConstraints.NONE;
			panel.add(new JLabel("Mask:"), c);
			c.gridx = 3; c.weightx = 0.5; c.fill = GridBagConstraints.HORIZONTAL;
			panel.add(mask, c);
		}
	}

	/**
	 * This is the layer-wide switch that enableControls sets and enableFields combines with each
	 * row's box. It starts true, so a newly built panel enables its ticked rows.
	 */
	private boolean m_enabled = true;

	JCheckBox srcMacCheck;
	ExtTextField srcMacText;
	ExtTextField srcMacMaskText;
	JCheckBox dstMacCheck;
	ExtTextField dstMacText;
	ExtTextField dstMacMaskText;
	JCheckBox ethTypeCheck;
	JComboBox ethTypeCombo;
	ExtTextField ethTypeMaskText;
	JCheckBox vlanCheck;
	ExtTextField vlanText;
	JCheckBox vlanPriCheck;
	ExtTextField vlanPriText;
	JCheckBox vlan2Check;
	ExtTextField vlan2Text;
	JCheckBox vlan2PriCheck;
	ExtTextField vlan2PriText;
	private JScrollPane jScrollPane1;
	private JLabel jLabel11;
}
