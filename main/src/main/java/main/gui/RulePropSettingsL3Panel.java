/*
 * Keeps the layer 3 page's widgets and the rule's RuleData in step in both directions. The
 * constructor and loadData copy the rule into the widgets while m_loadData is false, so the
 * listeners ignore those changes. Once m_loadData is true, a user change goes through fieldChanged
 * in the base class, which re-enables fields and rebuilds the shared rule text from all pages;
 * regenRuleL3 supplies this page's terms. The IPv4/IPv6 radios go through ipVersionChanged
 * instead, which also updates the dialog.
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
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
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
 * Layer 3 criteria of a rule: IP addresses, time to live, IP protocol and DSCP. Each checked field
 * gives one term of the rule text ("srcip R", "dstip R", or "ip R" when the source range matches
 * either address, "ttl R", "proto V/M", "dscp V/M"), joined with " && ". Choosing IPv4 or IPv6
 * sets the Ethernet type on the layer 2 tab.
 */
public class RulePropSettingsL3Panel extends RulePropSettingsPanel {

	/**
	 * initComponents must run first because every widget used below is created there. m_loadData
	 * stays false until the last line, so events fired while loading are ignored. Apply starts
	 * disabled because nothing has been typed yet.
	 */
	public RulePropSettingsL3Panel(JDialog parent, Rule dRule, boolean canRevise) {
		initComponents();

		m_myparent = parent;
		m_rule = dRule;
		m_canRevise = canRevise;

		protoMaskText.setHexMaskOnly(true);

		// The list has to be filled before loadData, because selectProtocol can only select
		// entries that are already present.
		loadProtocols();
		((AutoCompletionComboBox)protoCombo).setStrict(false);

		loadData();
		jBtn_apply.setEnabled(false);
		extTextArea_ruleText.removeAllNoNoChars();
		m_loadData = true;
	}

	/**
	 * Adds the parser's protocol names to the combo, or none when the parser returns null.
	 * DefaultComboBoxModel selects the first element it is given, so the selection is cleared
	 * afterwards to leave no protocol chosen.
	 */
	private void loadProtocols() {
		FilterParserAPI filterParserApi = new FilterParserAPI();
		String[] protos = filterParserApi.getIpProtocols();
		if (protos != null) {
			for (int i = 0; i < protos.length; i++) {
				((DefaultComboBoxModel)protoCombo.getModel()).addElement(protos[i]);
			}
		}
		protoCombo.setSelectedIndex(-1);
	}

	/**
	 * The previous m_loadData is saved and restored rather than set to true, so a call made while
	 * loading is already suppressed stays suppressed. Each criterion that is not in use shows
	 * empty text. setSelected on a radio fires no ActionEvent, so choosing the version here does
	 * not reach ipVersionChanged.
	 */
	public void loadData() {
		boolean old = m_loadData;
		m_loadData = false;
		RuleData data = m_rule.getRuleData();

		srcIpCheck.setSelected(data.getSrcIpInUse());
		srcIpText.setText(data.getSrcIpInUse() ? data.getSrcIpRange() : "");
		dstIpCheck.setSelected(data.getDstIpInUse());
		dstIpText.setText(data.getDstIpInUse() ? data.getDstIpRange() : "");
		eitherIpCheck.setSelected(data.getIsSrcAndDstIp());
		// IPv6 addresses are written with colons, IPv4 with dots.
		if (srcIpText.getText().contains(":") || dstIpText.getText().contains(":")) {
			ipv6Radio.setSelected(true);
		} else {
			ipv4Radio.setSelected(true);
		}
		ttlCheck.setSelected(data.getTimeToLiveInUse());
		ttlText.setText(data.getTimeToLiveInUse() ? data.getTimeToLiveRange() : "");
		protoCheck.setSelected(data.getProtocolInUse());
		selectProtocol(data.getProtocolInUse() ? data.getProtocol() : "");
		protoMaskText.setText(data.getProtocolInUse() ? data.getProtocolMask() : "");
		dscpCheck.setSelected(data.getDscpInUse());
		dscpText.setText(data.getDscpInUse() ? data.getDscp() : "");
		dscpMaskText.setText(data.getDscpInUse() ? data.getDscpMask() : "");
		enableFields();

		m_loadData = old;
		// enableFields has just enabled some fields; a read-only rule then has every component on
		// the page turned off.
		if (!m_canRevise) {
			enableComponents(this, false);
		}
	}

	/**
	 * Chooses the list entry equal to the value, ignoring case, or the entry containing "(value)".
	 * For example, value "6" matches an entry "X (6)", because "X (6)" upper-cased contains "(6)".
	 * When nothing matches, the value goes into the editor as free text and no entry is selected,
	 * which is the case getProtocolValue reads back from the editor.
	 */
	private void selectProtocol(String value) {
		// Clearing first keeps an earlier selection from surviving when the new value is empty or
		// unlisted.
		protoCombo.setSelectedIndex(-1);
		if (value == null || value.isEmpty()) {
			protoCombo.getEditor().setItem("");
			return;
		}
		for (int i = 0; i < protoCombo.getItemCount(); i++) {
			String item = (String)protoCombo.getItemAt(i);
			if (item.equalsIgnoreCase(value) || item.toUpperCase().contains("(" + value.toUpperCase() + ")")) {
				protoCombo.setSelectedIndex(i);
				return;
			}
		}
		protoCombo.getEditor().setItem(value);
	}

	/**
	 * The number of a list entry written "name (n)", else the typed text.
	 */
	private String getProtocolValue() {
		String proto;
		if (protoCombo.getSelectedIndex() != -1) {
			proto = (String)protoCombo.getSelectedItem();
			// For example, "X (17)" yields "17", the text between the first "(" and the first ")".
			// An entry without both brackets is returned whole.
			if (proto.contains("(") && proto.contains(")")) {
				proto = proto.substring(proto.indexOf("(") + 1, proto.indexOf(")"));
			}
		} else {
			// With no entry selected, the typed text is used; a null editor item counts as empty,
			// and addTerm then skips the term.
			Object item = protoCombo.getEditor().getItem();
			proto = item == null ? "" : item.toString();
		}
		return proto.trim();
	}

	/**
	 * Permit-all and deny-all rules carry no layer 3 criteria, so the controls are only disabled
	 * and the rule is not reloaded into them.
	 */
	public void initL3() {
		if (m_rule.getRuleData().getPermitType() == RuleConstants.I_RULE_PERMIT_TYPE_PERMIT_ALL || m_rule.getRuleData().getPermitType() == RuleConstants.I_RULE_PERMIT_TYPE_DENY_ALL) {
			enableControls(false);
		} else {
			enableControls(true);
			loadData();
		}
	}

	/**
	 * m_loadData is switched off so each unticked box does not rebuild the rule text on its own.
	 * Unlike loadData, it is set back to true at the end whatever it was before. Resetting to IPv4
	 * fires no ActionEvent, so the dialog is not told about the version.
	 */
	public void clearValuesL3() {
		m_loadData = false;
		JCheckBox[] checks = {srcIpCheck, dstIpCheck, eitherIpCheck, ttlCheck, protoCheck, dscpCheck};
		for (JCheckBox check : checks) {
			check.setSelected(false);
		}
		ExtTextField[] fields = {srcIpText, dstIpText, ttlText, protoMaskText, dscpText, dscpMaskText};
		for (ExtTextField field : fields) {
			field.setText("");
		}
		selectProtocol("");
		ipv4Radio.setSelected(true);
		enableFields();
		m_loadData = true;
	}

	/**
	 * m_canRevise overrides the request. The value is kept in m_enabled for enableFields, which
	 * sets the enabled state of eitherIpCheck and of every value field. The rule text area follows
	 * only m_canRevise, so it stays editable for permit-all and deny-all rules.
	 */
	private void enableControls(boolean val) {
		if (!m_canRevise) {
			val = false;
		}
		m_enabled = val;
		JCheckBox[] checks = {srcIpCheck, dstIpCheck, ttlCheck, protoCheck, dscpCheck};
		for (JCheckBox check : checks) {
			check.setEnabled(val);
		}
		ipv4Radio.setEnabled(val);
		ipv6Radio.setEnabled(val);
		enableFields();
		extTextArea_ruleText.setEnabled(m_canRevise);
	}

	@Override
	void enableFields() {
		srcIpText.setEnabled(m_enabled && srcIpCheck.isSelected());
		// "Either" only changes how the source range is used, so it is offered only while the
		// source box is ticked.
		eitherIpCheck.setEnabled(m_enabled && srcIpCheck.isSelected());
		// With "either" the source range matches both directions, so the destination is unused.
		dstIpCheck.setEnabled(m_enabled && !(srcIpCheck.isSelected() && eitherIpCheck.isSelected()));
		dstIpText.setEnabled(dstIpCheck.isEnabled() && dstIpCheck.isSelected());
		ttlText.setEnabled(m_enabled && ttlCheck.isSelected());
		protoCombo.setEnabled(m_enabled && protoCheck.isSelected());
		protoMaskText.setEnabled(m_enabled && protoCheck.isSelected());
		dscpText.setEnabled(m_enabled && dscpCheck.isSelected());
		dscpMaskText.setEnabled(m_enabled && dscpCheck.isSelected());
	}

	/**
	 * Terms are appended in the order source, destination, TTL, protocol, DSCP, and addTerm drops
	 * any term whose value is empty. For example, source "A" with "either" ticked, and protocol
	 * "6" with mask "0f", gives "ip A && proto 6/0f". The destination is left out here even when
	 * its box is ticked.
	 */
	public String regenRuleL3() {
		if (m_rule.getRuleData().getPermitType() == RuleConstants.I_RULE_PERMIT_TYPE_PERMIT_ALL || m_rule.getRuleData().getPermitType() == RuleConstants.I_RULE_PERMIT_TYPE_DENY_ALL) {
			enableControls(false);
			return "";
		}
		enableControls(true);

		StringBuffer text = new StringBuffer(200);
		if (srcIpCheck.isSelected()) {
			addTerm(text, eitherIpCheck.isSelected() ? "ip" : "srcip", srcIpText.getText(), "");
		}
		// The "either" test is repeated because dstIpCheck can stay ticked while it is disabled.
		if (dstIpCheck.isSelected() && !(srcIpCheck.isSelected() && eitherIpCheck.isSelected())) {
			addTerm(text, "dstip", dstIpText.getText(), "");
		}
		if (ttlCheck.isSelected()) {
			addTerm(text, "ttl", ttlText.getText(), "");
		}
		if (protoCheck.isSelected()) {
			addTerm(text, "proto", getProtocolValue(), protoMaskText.getText());
		}
		if (dscpCheck.isSelected()) {
			addTerm(text, "dscp", dscpText.getText(), dscpMaskText.getText());
		}
		return text.toString();
	}

	/**
	 * Reacts only to user clicks made after loading. It passes true for IPv4, then rebuilds,
	 * stores and shows the rule text from all pages.
	 */
	private void ipVersionChanged() {
		if (m_loadData) {
			((RulePropDialog)m_myparent).setEthType(ipv4Radio.isSelected());
			regenRule(true, true);
		}
	}

	private void initComponents() {
		ipv4Radio = new JRadioButton("IPv4");
		ipv6Radio = new JRadioButton("IPv6");
		ipGroup = new ButtonGroup();
		srcIpCheck = new JCheckBox("Source IP:");
		srcIpText = new ExtTextField();
		eitherIpCheck = new JCheckBox("Source or Destination");
		dstIpCheck = new JCheckBox("Destination IP:");
		dstIpText = new ExtTextField();
		ttlCheck = new JCheckBox("Time To Live:");
		ttlText = new ExtTextField();
		protoCheck = new JCheckBox("Protocol:");
		protoCombo = new AutoCompletionComboBox();
		protoMaskText = new ExtTextField();
		dscpCheck = new JCheckBox("DSCP:");
		dscpText = new ExtTextField();
		dscpMaskText = new ExtTextField();
		extTextArea_ruleText = new ExtTextArea();
		jScrollPane1 = new JScrollPane();
		jBtn_apply = new JButton();
		jLabel11 = new JLabel("Rule Text:");

		// The combo is editable so that values missing from the list can be typed.
		protoCombo.setEditable(true);
		ipGroup.add(ipv4Radio);
		ipGroup.add(ipv6Radio);
		ipv4Radio.setSelected(true);

		JPanel ipPanel = new JPanel(new GridBagLayout());
		ipPanel.setBorder(BorderFactory.createTitledBorder(null, "IP Addresses", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, null, new Color(0, 153, 255)));
		JPanel versionPanel = new JPanel();
		versionPanel.add(ipv4Radio);
		versionPanel.add(ipv6Radio);
		GridBagConstraints c = new GridBagConstraints();
		// The version radios span all four columns of the first row; addRow places the source in
		// row 1 and the destination in row 3.
		c.gridx = 0; c.gridy = 0; c.gridwidth = 4; c.anchor = GridBagConstraints.WEST;
		ipPanel.add(versionPanel, c);
		RulePropSettingsL2Panel.addRow(ipPanel, 1, srcIpCheck, srcIpText, null);
		// The "either" box sits in row 2 under the value column, between the source and
		// destination rows.
		c.gridx = 1; c.gridy = 2; c.gridwidth = 1;
		ipPanel.add(eitherIpCheck, c);
		RulePropSettingsL2Panel.addRow(ipPanel, 3, dstIpCheck, dstIpText, null);

		JPanel otherPanel = new JPanel(new GridBagLayout());
		otherPanel.setBorder(BorderFactory.createTitledBorder(null, "Other", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, null, new Color(0, 153, 255)));
		RulePropSettingsL2Panel.addRow(otherPanel, 0, ttlCheck, ttlText, null);
		RulePropSettingsL2Panel.addRow(otherPanel, 1, protoCheck, protoCombo, protoMaskText);
		RulePropSettingsL2Panel.addRow(otherPanel, 2, dscpCheck, dscpText, dscpMaskText);

		ActionListener changed = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				fieldChanged();
			}
		};
		// Text fields take effect when Enter is pressed, which fires an action, or when focus
		// leaves them.
		FocusAdapter focusLost = new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent evt) {
				fieldChanged();
			}
		};
		JCheckBox[] checks = {srcIpCheck, dstIpCheck, eitherIpCheck, ttlCheck, protoCheck, dscpCheck};
		for (JCheckBox check : checks) {
			check.addActionListener(changed);
		}
		ExtTextField[] fields = {srcIpText, dstIpText, ttlText, protoMaskText, dscpText, dscpMaskText};
		for (ExtTextField field : fields) {
			field.addActionListener(changed);
			field.addFocusListener(focusLost);
		}
		protoCombo.addActionListener(changed);
		ActionListener version = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				ipVersionChanged();
			}
		};
		ipv4Radio.addActionListener(version);
		ipv6Radio.addActionListener(version);

		extTextArea_ruleText.setColumns(20);
		extTextArea_ruleText.setLineWrap(true);
		extTextArea_ruleText.setRows(3);
		// On every caret move after loading, the text is rebuilt from the controls without storing
		// or displaying it (false, false). Apply is enabled only while the typed text differs from
		// that result.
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
		// Apply stays enabled when the text fails validation, so the user can correct it and try
		// again.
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
		add(ipPanel, c);
		c.gridy = 1;
		add(otherPanel, c);
		// The empty panel takes all extra height (weighty 1), which keeps both groups at the top
		// of the page.
		c.gridy = 2; c.weighty = 1;
		add(new JPanel(), c);
		c.gridy = 3; c.weighty = 0;
		add(jLabel11, c);
		// The text area takes only column 0, so the Apply button can sit beside it in column 1
		// without stretching.
		c.gridy = 4; c.gridwidth = 1;
		add(jScrollPane1, c);
		c.gridx = 1; c.weightx = 0; c.fill = GridBagConstraints.NONE;
		add(jBtn_apply, c);
	}

	/**
	 * The state last chosen by enableControls; enableFields combines it with each check box.
	 */
	private boolean m_enabled = true;

	JRadioButton ipv4Radio;
	JRadioButton ipv6Radio;
	private ButtonGroup ipGroup;
	JCheckBox srcIpCheck;
	ExtTextField srcIpText;
	JCheckBox eitherIpCheck;
	JCheckBox dstIpCheck;
	ExtTextField dstIpText;
	JCheckBox ttlCheck;
	ExtTextField ttlText;
	JCheckBox protoCheck;
	JComboBox protoCombo;
	ExtTextField protoMaskText;
	JCheckBox dscpCheck;
	ExtTextField dscpText;
	ExtTextField dscpMaskText;
	private JScrollPane jScrollPane1;
	private JLabel jLabel11;
}
