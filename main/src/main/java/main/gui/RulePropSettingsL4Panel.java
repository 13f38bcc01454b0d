/*
 * Keeps the layer 4 page's port and TCP-flag widgets and the rule's RuleData in step, following
 * the same load and event pattern as the layer 3 page. The source and destination combos share one
 * port list from the filter parser. Each combo accepts either a list entry, from which only the
 * number in brackets is used, or typed text. While m_loadData is true, changes go through
 * fieldChanged and regenRuleL4 supplies this page's terms; permit-all and deny-all rules get no
 * terms and disabled controls.
 */
package main.gui;

import com.jidesoft.swing.AutoCompletionComboBox;

import java.awt.Color;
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
 * Layer 4 criteria of a rule: source and destination ports and TCP flags. Each checked field gives
 * one term of the rule text ("srcport R", "dstport R", or "port R" when the source range matches
 * either port, "tcpflags V/M"), joined with " && ".
 */
public class RulePropSettingsL4Panel extends RulePropSettingsPanel {

	/**
	 * initComponents runs first because it creates the widgets used below. m_loadData becomes true
	 * only at the end, so the events fired while loading are ignored.
	 */
	public RulePropSettingsL4Panel(JDialog parent, Rule dRule, boolean canRevise) {
		initComponents();

		m_myparent = parent;
		m_rule = dRule;
		m_canRevise = canRevise;

		tcpFlagsText.setTcpFlagsOnly(true);
		tcpFlagsMaskText.setTcpFlagsOnly(true);

		// Both combos need their entries before loadData, because selectPort can only select
		// entries that are already present.
		loadL4Ports();
		((AutoCompletionComboBox)srcPortCombo).setStrict(false);
		((AutoCompletionComboBox)dstPortCombo).setStrict(false);

		loadData();
		jBtn_apply.setEnabled(false);
		extTextArea_ruleText.removeAllNoNoChars();
		m_loadData = true;
	}

	/**
	 * Each parser entry is added to both models, so the two lists stay identical; a null array
	 * leaves them empty. The selection is then cleared on both, because DefaultComboBoxModel
	 * selects the first element added.
	 */
	private void loadL4Ports() {
		FilterParserAPI filterParserApi = new FilterParserAPI();
		String[] ports = filterParserApi.getL4Ports();
		if (ports != null) {
			for (int i = 0; i < ports.length; i++) {
				((DefaultComboBoxModel)srcPortCombo.getModel()).addElement(ports[i]);
				((DefaultComboBoxModel)dstPortCombo.getModel()).addElement(ports[i]);
			}
		}
		srcPortCombo.setSelectedIndex(-1);
		dstPortCombo.setSelectedIndex(-1);
	}

	/**
	 * Saves and restores m_loadData so that calls made while events are already suppressed stay
	 * suppressed. Each port range that is not in use is shown as an empty editor.
	 */
	public void loadData() {
		boolean old = m_loadData;
		m_loadData = false;
		RuleData data = m_rule.getRuleData();

		srcPortCheck.setSelected(data.getL4SrcPortInUse());
		selectPort(srcPortCombo, data.getL4SrcPortInUse() ? data.getL4SrcPortRange() : "");
		eitherPortCheck.setSelected(data.getIsL4SrcAndDstPort());
		dstPortCheck.setSelected(data.getL4DstPortInUse());
		selectPort(dstPortCombo, data.getL4DstPortInUse() ? data.getL4DstPortRange() : "");
		tcpFlagsCheck.setSelected(data.getTcpFlagsInUse());
		tcpFlagsText.setText(data.getTcpFlagsInUse() ? data.getTcpFlags() : "");
		tcpFlagsMaskText.setText(data.getTcpFlagsInUse() ? data.getTcpFlagsMask() : "");
		enableFields();

		m_loadData = old;
		if (!m_canRevise) {
			enableComponents(this, false);
		}
	}

	/**
	 * Selects the entry equal to the value, ignoring case, or the entry containing "(value)". For
	 * example, "80" selects "X (80)". An empty value clears the editor. An unmatched value is put
	 * in the editor with nothing selected, and getPortValue later reads it back from there.
	 */
	private void selectPort(JComboBox combo, String value) {
		combo.setSelectedIndex(-1);
		if (value == null || value.isEmpty()) {
			combo.getEditor().setItem("");
			return;
		}
		for (int i = 0; i < combo.getItemCount(); i++) {
			String item = (String)combo.getItemAt(i);
			if (item.equalsIgnoreCase(value) || item.toUpperCase().contains("(" + value.toUpperCase() + ")")) {
				combo.setSelectedIndex(i);
				return;
			}
		}
		combo.getEditor().setItem(value);
	}

	/**
	 * The number of a list entry written "name (n)", else the typed range or list.
	 */
	private String getPortValue(JComboBox combo) {
		String port;
		if (combo.getSelectedIndex() != -1) {
			port = (String)combo.getSelectedItem();
			// For example, a selected "X (443)" yields "443", the text between the first "(" and
			// the first ")"; an entry without brackets is returned whole.
			if (port.contains("(") && port.contains(")")) {
				port = port.substring(port.indexOf("(") + 1, port.indexOf(")"));
			}
		} else {
			// With nothing selected, the typed text is used, or "" for a null item; addTerm then
			// leaves the term out.
			Object item = combo.getEditor().getItem();
			port = item == null ? "" : item.toString();
		}
		return port.trim();
	}

	/**
	 * Permit-all and deny-all rules have no port criteria, so the controls are only disabled; any
	 * other rule is reloaded into them.
	 */
	public void initL4() {
		if (m_rule.getRuleData().getPermitType() == RuleConstants.I_RULE_PERMIT_TYPE_PERMIT_ALL || m_rule.getRuleData().getPermitType() == RuleConstants.I_RULE_PERMIT_TYPE_DENY_ALL) {
			enableControls(false);
		} else {
			enableControls(true);
			loadData();
		}
	}

	/**
	 * Events are off during the reset so that each change does not rebuild the rule text, and
	 * afterwards m_loadData is always true.
	 */
	public void clearValuesL4() {
		m_loadData = false;
		srcPortCheck.setSelected(false);
		eitherPortCheck.setSelected(false);
		dstPortCheck.setSelected(false);
		tcpFlagsCheck.setSelected(false);
		selectPort(srcPortCombo, "");
		selectPort(dstPortCombo, "");
		tcpFlagsText.setText("");
		tcpFlagsMaskText.setText("");
		enableFields();
		m_loadData = true;
	}

	/**
	 * Only the source and TCP-flags boxes are set directly. The "either" box, the destination box
	 * and the value fields follow through enableFields, which reads m_enabled. The rule text area
	 * follows only m_canRevise.
	 */
	private void enableControls(boolean val) {
		if (!m_canRevise) {
			val = false;
		}
		m_enabled = val;
		srcPortCheck.setEnabled(val);
		tcpFlagsCheck.setEnabled(val);
		enableFields();
		extTextArea_ruleText.setEnabled(m_canRevise);
	}

	@Override
	void enableFields() {
		srcPortCombo.setEnabled(m_enabled && srcPortCheck.isSelected());
		eitherPortCheck.setEnabled(m_enabled && srcPortCheck.isSelected());
		// With "either" the source range matches both ports, so the destination is unused.
		dstPortCheck.setEnabled(m_enabled && !(srcPortCheck.isSelected() && eitherPortCheck.isSelected()));
		dstPortCombo.setEnabled(dstPortCheck.isEnabled() && dstPortCheck.isSelected());
		tcpFlagsText.setEnabled(m_enabled && tcpFlagsCheck.isSelected());
		tcpFlagsMaskText.setEnabled(m_enabled && tcpFlagsCheck.isSelected());
	}

	/**
	 * Terms are appended in the order source port, destination port, TCP flags, and empty values
	 * are skipped. For example, entry "X (80)" with "either" ticked and flags V with mask M gives
	 * "port 80 && tcpflags V/M".
	 */
	public String regenRuleL4() {
		if (m_rule.getRuleData().getPermitType() == RuleConstants.I_RULE_PERMIT_TYPE_PERMIT_ALL || m_rule.getRuleData().getPermitType() == RuleConstants.I_RULE_PERMIT_TYPE_DENY_ALL) {
			enableControls(false);
			return "";
		}
		enableControls(true);

		StringBuffer text = new StringBuffer(200);
		if (srcPortCheck.isSelected()) {
			addTerm(text, eitherPortCheck.isSelected() ? "port" : "srcport", getPortValue(srcPortCombo), "");
		}
		// The "either" test is repeated because dstPortCheck can remain ticked while it is
		// disabled.
		if (dstPortCheck.isSelected() && !(srcPortCheck.isSelected() && eitherPortCheck.isSelected())) {
			addTerm(text, "dstport", getPortValue(dstPortCombo), "");
		}
		if (tcpFlagsCheck.isSelected()) {
			addTerm(text, "tcpflags", tcpFlagsText.getText(), tcpFlagsMaskText.getText());
		}
		return text.toString();
	}

	private void initComponents() {
		srcPortCheck = new JCheckBox("Source Port:");
		srcPortCombo = new AutoCompletionComboBox();
		eitherPortCheck = new JCheckBox("Source or Destination");
		dstPortCheck = new JCheckBox("Destination Port:");
		dstPortCombo = new AutoCompletionComboBox();
		tcpFlagsCheck = new JCheckBox("TCP Flags:");
		tcpFlagsText = new ExtTextField();
		tcpFlagsMaskText = new ExtTextField();
		extTextArea_ruleText = new ExtTextArea();
		jScrollPane1 = new JScrollPane();
		jBtn_apply = new JButton();
		jLabel11 = new JLabel("Rule Text:");

		// The combos are editable so that values outside the list can be typed.
		srcPortCombo.setEditable(true);
		dstPortCombo.setEditable(true);

		JPanel portPanel = new JPanel(new GridBagLayout());
		portPanel.setBorder(BorderFactory.createTitledBorder(null, "Ports", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, null, new Color(0, 153, 255)));
		RulePropSettingsL2Panel.addRow(portPanel, 0, srcPortCheck, srcPortCombo, null);
		GridBagConstraints c = new GridBagConstraints();
		// The "either" box goes in row 1 under the value column, between the source row (0) and
		// the destination row (2).
		c.gridx = 1; c.gridy = 1; c.anchor = GridBagConstraints.WEST;
		portPanel.add(eitherPortCheck, c);
		RulePropSettingsL2Panel.addRow(portPanel, 2, dstPortCheck, dstPortCombo, null);

		JPanel flagsPanel = new JPanel(new GridBagLayout());
		flagsPanel.setBorder(BorderFactory.createTitledBorder(null, "TCP", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, null, new Color(0, 153, 255)));
		RulePropSettingsL2Panel.addRow(flagsPanel, 0, tcpFlagsCheck, tcpFlagsText, tcpFlagsMaskText);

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
		// Check boxes and combos report changes through actions. Only the two flag fields also
		// react when they lose focus, so a flag edit counts even without Enter.
		srcPortCheck.addActionListener(changed);
		eitherPortCheck.addActionListener(changed);
		dstPortCheck.addActionListener(changed);
		tcpFlagsCheck.addActionListener(changed);
		srcPortCombo.addActionListener(changed);
		dstPortCombo.addActionListener(changed);
		tcpFlagsText.addActionListener(changed);
		tcpFlagsText.addFocusListener(focusLost);
		tcpFlagsMaskText.addActionListener(changed);
		tcpFlagsMaskText.addFocusListener(focusLost);

		extTextArea_ruleText.setColumns(20);
		extTextArea_ruleText.setLineWrap(true);
		extTextArea_ruleText.setRows(3);
		// While loading is over, each caret move compares the typed text with a rule rebuilt but
		// not stored (false, false), and Apply is enabled only when the two differ.
		extTextArea_ruleText.addCaretListener(new CaretListener() {
			@Override
			public void caretUpdate(CaretEvent evt) {
				if (m_loadData) {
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
		// The button is disabled only after the text has been validated and loaded into every
		// page; after an error it stays enabled.
		jBtn_apply.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				if (applyRuleText()) {
					jBtn_apply.setEnabled(false);
				}
			}
		});

		setLayout(new GridBagLayout());
		c = new GridBagConstraints();
		c.insets = new Insets(4, 6, 4, 6);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0; c.gridy = 0; c.gridwidth = 2; c.weightx = 1;
		add(portPanel, c);
		c.gridy = 1;
		add(flagsPanel, c);
		// The empty filler takes all extra height, which keeps both groups at the top of the page.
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
	 * The state last chosen by enableControls, which enableFields combines with each check box.
	 */
	private boolean m_enabled = true;

	JCheckBox srcPortCheck;
	JComboBox srcPortCombo;
	JCheckBox eitherPortCheck;
	JCheckBox dstPortCheck;
	JComboBox dstPortCombo;
	JCheckBox tcpFlagsCheck;
	ExtTextField tcpFlagsText;
	ExtTextField tcpFlagsMaskText;
	private JScrollPane jScrollPane1;
	private JLabel jLabel11;
}
