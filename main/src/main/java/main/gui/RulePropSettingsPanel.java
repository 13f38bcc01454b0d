package main.gui;

import javax.swing.JButton;
import javax.swing.JDialog;

import project.api.FilterParserAPI;
import project.api.data.Rule;

/**
 * What the layer 2, 3 and 4 pages of RulePropDialog share: the rule they edit, the rule text
 * shown under their fields and its Apply button. Changing a field regenerates the text from all
 * pages; typed text is validated through the filter parser and, once applied, loaded back into
 * every page.
 */
public abstract class RulePropSettingsPanel extends PropertiesPanel {

	/** Loads the page's fields from the rule. */
	public abstract void loadData();

	/** Enables each value field when its check box is ticked. */
	abstract void enableFields();

	public String regenRule(boolean updateRule, boolean updateDisplay) {
		String s = ((RulePropDialog)m_myparent).RegenRuleFromAllPanels(updateRule);
		if (updateDisplay) {
			m_loadData = false;
			extTextArea_ruleText.setText(s);
			m_loadData = true;
		}
		return s;
	}

	void fieldChanged() {
		if (m_loadData) {
			enableFields();
			regenRule(true, true);
		}
	}

	public void updateRule(Rule newRule, boolean loadControls) {
		m_rule = newRule;
		if (loadControls) {
			loadData();
		}
	}

	public void updateRuleText() {
		m_loadData = false;
		extTextArea_ruleText.setText(m_rule.getRuleText());
		extTextArea_ruleText.setCaretPosition(0);
		m_loadData = true;
		jBtn_apply.setEnabled(false);
	}

	/**
	 * While this panel is shown, the typed rule text is validated and stored in the rule.
	 */
	@Override
	public boolean updateData() {
		if (isSelected) {
			String text = extTextArea_ruleText.getText();
			if (text.matches("deny ") || text.matches("permit ")) {
				return true;
			}
			FilterParserAPI filterParserApi = new FilterParserAPI();
			String error = filterParserApi.IsValidRule(text, false);
			if (error == null) {
				m_rule.setRuleText(text);
				((RulePropDialog)m_myparent).UpdateMasterRuleOnly(m_rule);
			} else {
				m_errorText = error;
				return false;
			}
		}
		return true;
	}

	public String getError() {
		return m_errorText;
	}

	@Override
	public boolean okToLeavePanel() {
		String text = extTextArea_ruleText.getText();
		if (text.matches("deny ") || text.matches("permit ")) {
			return true;
		}
		return applyRuleText();
	}

	boolean applyRuleText() {
		FilterParserAPI filterParserApi = new FilterParserAPI();
		String error = filterParserApi.IsValidRule(extTextArea_ruleText.getText(), false);
		if (error != null) {
			((RulePropDialog)m_myparent).SetErrorMsg(error);
			return false;
		}
		m_rule.setRuleText(extTextArea_ruleText.getText());
		m_rule.ConvertRuleToData();
		((RulePropDialog)m_myparent).UpdateRuleToAllPanels(m_rule, true);
		((RulePropDialog)m_myparent).InitAllPanels();
		((RulePropDialog)m_myparent).UpdateRuleTextInAllPanels();
		return true;
	}

	/** Appends "keyword value[/mask]" to the rule text, after " && " when it holds a term. */
	void addTerm(StringBuffer text, String keyword, String value, String mask) {
		if (value.isEmpty()) {
			return;
		}
		if (text.length() > 0) {
			text.append(" && ");
		}
		text.append(keyword).append(" ").append(value);
		if (!mask.isEmpty()) {
			text.append("/").append(mask);
		}
	}

	Rule m_rule = null;
	JDialog m_myparent = null;
	boolean m_loadData = false;
	String m_errorText = null;

	ExtTextArea extTextArea_ruleText;
	JButton jBtn_apply;
}
