/*
 * Collects a name prefix, a description and several lines of rule text in a modal dialog. It
 * checks every line with FilterParserAPI and sends all the rules in one RuleAddRuleCmd. When a
 * filter was given, the rules that the command returns are then added to that filter with
 * FilterAddMemberCmd, numbered up from the given position. The constructor shows the dialog
 * itself, and because the dialog is modal, the constructor returns only after the dialog is
 * disposed.
 */
package main.gui;

import ipath.cmds.FilterAddMemberCmd;
import ipath.cmds.RuleAddRuleCmd;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import main.global.GlobalVar;

import project.api.FilterParserAPI;
import project.api.data.Filter;
import project.api.data.FilterMember;
import project.api.data.Rule;

/**
 * Creates rules from typed rule text, one rule a line. The name is a prefix the server numbers;
 * the rules get the given type (0 global, 1 local, 2 template). With a filter, the new rules are
 * put into it one after the other from the given position.
 */
public class RuleStringDlg extends JDialog {

	public RuleStringDlg(Filter dFilter, int position, int type) {
		super(GlobalVar.appMain, true);
		filter = dFilter;
		pos = position;
		ruleType = type;

		initComponents();
		// The title names the filter only when there is one.
		setTitle(filter == null ? "Input Rule(s) String" : "Input Rule(s) String - " + filter.getObjectName());
		setSize(640, 420);
		setLocationRelativeTo(GlobalVar.appMain);
		setVisible(true);
	}

	/**
	 * Every line is checked before anything is sent; the first bad line is reported and nothing
	 * is created.
	 */
	void okActionPerformed() {
		// Every rule gets this same trimmed prefix, and an empty or all-blank name stops here
		// before any line is parsed.
		String prefix = nameTextField.getText().trim();
		if (prefix.isEmpty()) {
			JOptionPane.showMessageDialog(this, "Must specify a rule name!", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		FilterParserAPI filterParserApi = new FilterParserAPI();
		ArrayList<Rule> rules = new ArrayList<Rule>();
		// Each line is trimmed, so a trailing carriage return from pasted text is dropped. Blank
		// lines are skipped but still counted, so the line number in an error matches the line as
		// the user sees it in the text area.
		String[] lines = ruleTextArea.getText().split("\n");
		for (int i = 0; i < lines.length; i++) {
			String text = lines[i].trim();
			if (text.isEmpty()) {
				continue;
			}
			String error = filterParserApi.IsValidRule(text, true);
			if (error != null) {
				JOptionPane.showMessageDialog(this, "Line " + (i + 1) + ": " + error, "ERROR", JOptionPane.ERROR_MESSAGE);
				return;
			}
			Rule rule = new Rule();
			rule.setObjectName(prefix);
			rule.setDescription(descTextField.getText().trim());
			rule.setType(ruleType);
			rule.setRuleText(text);
			rules.add(rule);
		}
		// Reached when every line was blank.
		if (rules.isEmpty()) {
			JOptionPane.showMessageDialog(this, "Must specify at least one rule!", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}

		CursorControl.startWaitCursor(this);
		// From here on the window's close button does nothing, so the dialog cannot be closed
		// while the commands run.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// Whether a filter was given is passed on to the command.
		RuleAddRuleCmd cmd = new RuleAddRuleCmd(this, false, filter == null, true);
		cmd.Execute(GlobalVar.serverHandle, rules, true);

		if (filter != null) {
			ArrayList<FilterMember> members = new ArrayList<FilterMember>();
			// Positions follow the order of the returned rules: with pos 3 and three rules
			// returned, they become filter members at positions 3, 4 and 5.
			ArrayList<Rule> added = cmd.getReturnedObjects();
			for (int i = 0; i < added.size(); i++) {
				Rule r = added.get(i);
				members.add(new FilterMember(filter.getObjectId(), r.getObjectId(), r.getObjectType(), pos + i));
			}
			if (!members.isEmpty()) {
				FilterAddMemberCmd cmd2 = new FilterAddMemberCmd(this, false, true, false);
				cmd2.execute(GlobalVar.serverHandle, members);
			}
			CursorControl.stopWaitCursor(this);
			dispose();
		}
	}

	private void initComponents() {
		nameTextField = new ExtTextField();
		descTextField = new ExtTextField();
		ruleTextArea = new ExtTextArea();
		okButton = new JButton("OK");
		cancelButton = new JButton("Cancel");

		// The name is limited to 50 characters and the description to 249.
		nameTextField.setTextLimit(50);
		nameTextField.setBaseObjNameMode(true);
		descTextField.setTextLimit(249);
		ruleTextArea.setRows(10);
		ruleTextArea.setColumns(40);

		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				okActionPerformed();
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		JPanel fields = new JPanel(new GridBagLayout());
		// One constraints object is reused for every cell, and GridBagLayout copies it on each
		// add. Any field changed for one cell (weightx, fill) must therefore be set back before
		// the next, as is done for the second row's label.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(4, 4, 4, 4);
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0; c.gridy = 0;
		fields.add(new JLabel("Name:"), c);
		c.gridx = 1; c.weightx = 1; c.fill = GridBagConstraints.HORIZONTAL;
		fields.add(nameTextField, c);
		c.gridx = 0; c.gridy = 1; c.weightx = 0; c.fill = GridBagConstraints.NONE;
		fields.add(new JLabel("Description:"), c);
		c.gridx = 1; c.weightx = 1; c.fill = GridBagConstraints.HORIZONTAL;
		fields.add(descTextField, c);
		// The hint label spans both columns, and fill is still HORIZONTAL from the row above.
		c.gridx = 0; c.gridy = 2; c.gridwidth = 2;
		fields.add(new JLabel("Rule text, one rule a line (e.g. \"permit vlan 100\"):"), c);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);

		JPanel content = new JPanel(new BorderLayout(6, 6));
		content.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		content.add(fields, BorderLayout.NORTH);
		content.add(new JScrollPane(ruleTextArea), BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
	}

	private Filter filter = null;
	/**
	 * Position in the filter for the first new rule; it is only read when a filter is given.
	 */
	private int pos = 0;
	private int ruleType = 0;
	ExtTextField nameTextField;
	ExtTextField descTextField;
	ExtTextArea ruleTextArea;
	JButton okButton;
	JButton cancelButton;
}
