/*
 * Edits a rule's name, description, permit type and rule text inside a RulePropDialog, which
 * m_myparent is cast to wherever the dialog is needed. The dialog fills the panel through initName
 * and loadData, and updateData later writes name and description back. Apply, leaving the panel
 * with text other than a bare "permit " or "deny ", and a radio click all reach applyRuleText.
 * That method parses the text, stores it in the shared Rule and has the dialog push the rule to
 * every panel. m_loadData is false while controls are filled, so caret and radio events raised by
 * the filling do nothing.
 */
package main.gui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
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

/**
 * General tab of the rule dialog: name, description, the permit type and the rule text.
 * Permit types follow RuleData: 0 = permit all, 1 = deny all, 2 = permit, 3 = deny. The rule
 * text is the master copy; a change of permit type is made by rewriting the text's leading word
 * and applying the text to every panel, as the layer panels' Apply button does.
 */
public class RulePropNamePanel extends PropertiesPanel {

	/**
	 * m_myparent must be a RulePropDialog, because several methods cast it. Apply starts disabled
	 * until the typed rule text differs from the stored text.
	 */
	public RulePropNamePanel(JDialog parent, Rule dRule, boolean canRevise) {
		initComponents();

		m_myparent = parent;
		m_rule = dRule;
		m_canRevise = canRevise;

		nameTextField.setTextLimit(50);
		nameTextField.setBaseObjNameMode(true);
		descTextArea.setTextLimit(249);
		extTextArea_ruleText.removeAllNoNoChars();
		jBtn_apply.setEnabled(false);
	}

	/**
	 * Shows the rule's permit type; called for every panel by the dialog's InitAllPanels.
	 */
	public void initName() {
		// While this is false, permitTypeChanged returns at once. Restoring the radio selection
		// here, including after a failed change, therefore never rewrites the rule text again.
		m_loadData = false;
		switch (m_rule.getRuleData().getPermitType()) {
		case RuleConstants.I_RULE_PERMIT_TYPE_PERMIT_ALL:
			permitAllRadio.setSelected(true);
			break;
		case RuleConstants.I_RULE_PERMIT_TYPE_DENY_ALL:
			denyAllRadio.setSelected(true);
			break;
		case RuleConstants.I_RULE_PERMIT_TYPE_DENY_BY_CRITERIA:
			denyRadio.setSelected(true);
			break;
		// Permit by criteria and any unknown value both select Permit.
		default:
			permitRadio.setSelected(true);
			break;
		}
		m_loadData = true;
	}

	/**
	 * Loads name and description; the dialog calls this once, after the panels are built.
	 */
	public void loadData() {
		// The flag is cleared so the setText calls are not treated as edits. setDlgTitle runs
		// afterwards so the title shows the loaded name and, where the rule cannot be revised, the
		// read-only mark.
		m_loadData = false;
		nameTextField.setText(m_rule.getObjectName());
		descTextArea.setText(m_rule.getDescription());
		setDlgTitle();
		m_loadData = true;

		if (!m_canRevise) {
			enableComponents(this, false);
		}
	}

	public void clearValuesName() {
		m_loadData = false;
		m_loadData = true;
	}

	/**
	 * This only swaps the rule reference. With loadControls false, the radio buttons keep showing
	 * the old permit type until initName runs.
	 */
	public void updateRule(Rule newRule, boolean loadControls) {
		m_rule = newRule;
		if (loadControls) {
			initName();
		}
	}

	public void updateRuleText() {
		// Cleared around setText so the caret events it raises are ignored.
		m_loadData = false;
		extTextArea_ruleText.setText(m_rule.getRuleText());
		extTextArea_ruleText.setCaretPosition(0);
		m_loadData = true;
		// Apply is disabled because the text now equals the stored rule text.
		jBtn_apply.setEnabled(false);
	}

	/**
	 * Writes name and description into the rule, and, while this panel is shown, the typed rule
	 * text. Returns false with getError set on the first problem.
	 */
	@Override
	public boolean updateData() {
		// The name is trimmed before the empty check. A name of only spaces is therefore refused,
		// and the name stored here has no outer spaces.
		String name = nameTextField.getText().trim();
		if (name.isEmpty()) {
			m_errorText = "Must specify a rule name!";
			return false;
		}
		m_rule.setObjectName(name);
		m_rule.setDescription(descTextArea.getText().trim());

		// A bare "permit " or "deny " is neither parsed nor written here. Any other text is parsed
		// first. If it is invalid, the method returns false with the parser's message, but the
		// name and description are already set on m_rule.
		if (isSelected && !isBareText(extTextArea_ruleText.getText())) {
			FilterParserAPI filterParserApi = new FilterParserAPI();
			String error = filterParserApi.IsValidRule(extTextArea_ruleText.getText(), false);
			if (error != null) {
				m_errorText = error;
				return false;
			}
			m_rule.setRuleText(extTextArea_ruleText.getText());
		}
		((RulePropDialog)m_myparent).UpdateMasterRuleOnly(m_rule);
		return true;
	}

	public String getError() {
		return m_errorText;
	}

	@Override
	public boolean okToLeavePanel() {
		// Leaving with bare text is always allowed. Any other text must parse, and on success it
		// is applied to every panel before the switch.
		if (isBareText(extTextArea_ruleText.getText())) {
			return true;
		}
		return applyRuleText(extTextArea_ruleText.getText());
	}

	/**
	 * "permit " and "deny " with no term are stored without parsing, as the dialog does.
	 */
	private boolean isBareText(String text) {
		// String.matches tests the whole string. Only exactly "deny " or "permit " counts; "deny"
		// without the space, or "deny " followed by terms, does not.
		return text.matches("deny ") || text.matches("permit ");
	}

	/**
	 * Validates the text, stores it and hands the rule to every panel, reloading their controls.
	 */
	private boolean applyRuleText(String text) {
		RulePropDialog dialog = (RulePropDialog)m_myparent;
		if (isBareText(text)) {
			m_rule.setRuleText(text);
			// Bare text is not parsed, so the permit type is set directly: "permit " gives permit
			// by criteria (2) and "deny " gives deny by criteria (3).
			m_rule.getRuleData().setPermitType(text.startsWith("permit") ? RuleConstants.I_RULE_PERMIT_TYPE_PERMIT_BY_CRITERIA : RuleConstants.I_RULE_PERMIT_TYPE_DENY_BY_CRITERIA);
		} else {
			FilterParserAPI filterParserApi = new FilterParserAPI();
			String error = filterParserApi.IsValidRule(text, false);
			if (error != null) {
				dialog.SetErrorMsg(error);
				return false;
			}
			m_rule.setRuleText(text);
			// The parsed text is converted into the rule's data here, before any panel reloads
			// from it.
			m_rule.ConvertRuleToData();
		}
		// The order matters. Every panel receives the rule before InitAllPanels reloads controls
		// from it, and the rule texts are refreshed last. The error line is cleared only on
		// success.
		dialog.UpdateRuleToAllPanels(m_rule, true);
		dialog.InitAllPanels();
		dialog.UpdateRuleTextInAllPanels();
		dialog.ClearErrorMsg();
		return true;
	}

	/**
	 * Rewrites the leading permit word of the rule text for the chosen permit type. The terms of
	 * the layer panels are kept for permit and deny and dropped for permit all and deny all.
	 */
	private void permitTypeChanged(int permitType) {
		// Radio events raised while controls are being filled are ignored.
		if (!m_loadData) {
			return;
		}
		String text;
		if (permitType == RuleConstants.I_RULE_PERMIT_TYPE_PERMIT_ALL) {
			text = "permit all";
		} else if (permitType == RuleConstants.I_RULE_PERMIT_TYPE_DENY_ALL) {
			text = "deny all";
		} else {
			// The layer panels' text has its leading word replaced. For example, switching to Deny
			// with "permit srcmac A && vlan 5" gives "deny srcmac A && vlan 5". Switching from
			// "permit all" gives the bare "deny ", which applyRuleText stores without parsing.
			String terms = ((RulePropDialog)m_myparent).RegenRuleFromAllPanels(false);
			if (terms.startsWith("permit all") || terms.startsWith("deny all")) {
				terms = "";
			} else if (terms.startsWith("permit ")) {
				terms = terms.substring("permit ".length());
			} else if (terms.startsWith("deny ")) {
				terms = terms.substring("deny ".length());
			}
			text = (permitType == RuleConstants.I_RULE_PERMIT_TYPE_PERMIT_BY_CRITERIA ? "permit " : "deny ") + terms;
		}
		if (!applyRuleText(text)) {
			// The text did not parse: show the old choice again.
			initName();
		}
	}

	private void setDlgTitle() {
		String x = nameTextField.getText();
		// The read-only mark is added only to a non-empty name; an empty name gives the plain
		// title "Rule".
		String p = (m_canRevise == false) ? " (Read Only)" : "";

		if (x.isEmpty()) {
			m_myparent.setTitle("Rule");
		} else {
			m_myparent.setTitle("Rule - " + x + p);
		}
	}

	private void ruleTextChanged() {
		if (m_loadData) {
			// Apply is enabled only while the typed text differs from the rule's stored text, so
			// retyping the stored text disables it again.
			jBtn_apply.setEnabled(!extTextArea_ruleText.getText().equals(m_rule.getRuleText()));
		}
	}

	private void initComponents() {
		nameLbl = new JLabel("Name:");
		nameTextField = new ExtTextField();
		descLbl = new JLabel("Description:");
		descTextArea = new ExtTextArea();
		jScrollPane_desc = new JScrollPane();
		jPanel_permit = new JPanel();
		permitAllRadio = new JRadioButton("Permit All");
		denyAllRadio = new JRadioButton("Deny All");
		permitRadio = new JRadioButton("Permit");
		denyRadio = new JRadioButton("Deny");
		permitGroup = new ButtonGroup();
		ruleTextLbl = new JLabel("Rule Text:");
		extTextArea_ruleText = new ExtTextArea();
		jScrollPane_rule = new JScrollPane();
		jBtn_apply = new JButton();

		descTextArea.setColumns(20);
		descTextArea.setLineWrap(true);
		descTextArea.setRows(4);
		descTextArea.setWrapStyleWord(true);
		jScrollPane_desc.setViewportView(descTextArea);

		// The title follows the name on every caret move, whatever m_loadData is.
		nameTextField.addCaretListener(new CaretListener() {
			@Override
			public void caretUpdate(CaretEvent evt) {
				setDlgTitle();
			}
		});

		permitGroup.add(permitAllRadio);
		permitGroup.add(denyAllRadio);
		permitGroup.add(permitRadio);
		permitGroup.add(denyRadio);
		// Each radio button carries its own permit type in a PermitListener, so one handler serves
		// all four.
		permitAllRadio.addActionListener(new PermitListener(RuleConstants.I_RULE_PERMIT_TYPE_PERMIT_ALL));
		denyAllRadio.addActionListener(new PermitListener(RuleConstants.I_RULE_PERMIT_TYPE_DENY_ALL));
		permitRadio.addActionListener(new PermitListener(RuleConstants.I_RULE_PERMIT_TYPE_PERMIT_BY_CRITERIA));
		denyRadio.addActionListener(new PermitListener(RuleConstants.I_RULE_PERMIT_TYPE_DENY_BY_CRITERIA));

		jPanel_permit.setBorder(BorderFactory.createTitledBorder(null, "Action", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, null, new Color(0, 153, 255)));
		jPanel_permit.add(permitRadio);
		jPanel_permit.add(denyRadio);
		jPanel_permit.add(permitAllRadio);
		jPanel_permit.add(denyAllRadio);

		extTextArea_ruleText.setColumns(20);
		extTextArea_ruleText.setLineWrap(true);
		extTextArea_ruleText.setRows(3);
		extTextArea_ruleText.addCaretListener(new CaretListener() {
			@Override
			public void caretUpdate(CaretEvent evt) {
				ruleTextChanged();
			}
		});
		jScrollPane_rule.setViewportView(extTextArea_ruleText);

		jBtn_apply.setIcon(new ImageIcon(getClass().getResource("/main/Images/Update32.png"))); // NOI18N
		jBtn_apply.setText("Apply");
		jBtn_apply.setToolTipText("Apply Rule Text to the controls of every tab");
		jBtn_apply.setHorizontalTextPosition(SwingConstants.CENTER);
		jBtn_apply.setVerticalTextPosition(SwingConstants.BOTTOM);
		jBtn_apply.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				// If the text does not parse, Apply stays enabled and the dialog shows the error.
				if (applyRuleText(extTextArea_ruleText.getText())) {
					jBtn_apply.setEnabled(false);
				}
			}
		});

		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(4, 6, 4, 6);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;

		c.gridx = 0; c.gridy = 0; c.weightx = 0;
		add(nameLbl, c);
		c.gridx = 1; c.gridwidth = 2; c.weightx = 1;
		add(nameTextField, c);

		c.gridx = 0; c.gridy = 1; c.gridwidth = 1; c.weightx = 0;
		add(descLbl, c);
		c.gridx = 1; c.gridwidth = 2; c.weightx = 1;
		add(jScrollPane_desc, c);

		c.gridx = 0; c.gridy = 2; c.gridwidth = 3;
		add(jPanel_permit, c);

		// This empty filler has weighty 1 and takes the spare height, which pushes the rule text
		// and Apply to the bottom.
		c.gridx = 0; c.gridy = 3; c.gridwidth = 3; c.weighty = 1;
		add(new JPanel(), c);

		c.gridx = 0; c.gridy = 4; c.gridwidth = 3; c.weighty = 0;
		add(ruleTextLbl, c);
		c.gridx = 0; c.gridy = 5; c.gridwidth = 2; c.weightx = 1;
		add(jScrollPane_rule, c);
		// Apply sits in column 2, beside the rule text that spans columns 0 and 1.
		c.gridx = 2; c.gridwidth = 1; c.weightx = 0; c.fill = GridBagConstraints.NONE;
		add(jBtn_apply, c);
	}

	class PermitListener implements ActionListener {
		private int m_permitType;

		PermitListener(int permitType) {
			m_permitType = permitType;
		}

		@Override
		public void actionPerformed(ActionEvent evt) {
			permitTypeChanged(m_permitType);
		}
	}

	/**
	 * This is the object applyRuleText edits and hands to every panel; updateRule replaces it.
	 */
	private Rule m_rule = null;
	private JDialog m_myparent = null;
	/**
	 * This starts false and becomes true only when initName or loadData finishes. Radio and rule
	 * text events before the first load are therefore ignored.
	 */
	private boolean m_loadData = false;
	/**
	 * This holds the last message from updateData and is not cleared when a later call succeeds.
	 */
	private String m_errorText = null;

	private JLabel nameLbl;
	ExtTextField nameTextField;
	private JLabel descLbl;
	ExtTextArea descTextArea;
	private JScrollPane jScrollPane_desc;
	private JPanel jPanel_permit;
	JRadioButton permitAllRadio;
	JRadioButton denyAllRadio;
	JRadioButton permitRadio;
	JRadioButton denyRadio;
	private ButtonGroup permitGroup;
	private JLabel ruleTextLbl;
	ExtTextArea extTextArea_ruleText;
	private JScrollPane jScrollPane_rule;
	JButton jBtn_apply;
}
