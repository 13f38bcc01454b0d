/*
 * Revises one or more rules on a server through RuleAPI.reviseRules, following the same steps as
 * the delete command. Execute stores the handle and the rules, then calls runCommand.
 * processCommand shows the progress text and takes the error list that reviseRules returns as the
 * inherited errors. It passes that list to a GeneralCommandRsp on the event thread, then stops the
 * wait cursor and calls disposeOfParent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.RuleAPI;
import project.api.data.Rule;

//-----------------------------------------------------------------------
public class RuleReviseRuleCmd extends CmdBase {
//----------------------------------------------------------------------

	private String command_statement = "Revising rule(s) ...";
	private String error_statement = "Error revising rule(s)! See details for more information!";
	private ArrayList<Rule> rules = new ArrayList<Rule>();

	//----------------------------------------------------------------------
	public RuleReviseRuleCmd(boolean wait) {
	//----------------------------------------------------------------------

		super(wait);
	
	}

	//----------------------------------------------------------------------
	public RuleReviseRuleCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait) {
	//----------------------------------------------------------------------

		super(parent, closeOnError, closeOnSuccess, wait);
	
	}

	//----------------------------------------------------------------------
	public void Execute(int serverHandle, Rule rule) {
	//----------------------------------------------------------------------

		server = serverHandle;
		// The rule is added to any rules left from earlier single-rule calls on this object.
		rules.add(rule);
		runCommand();

	} // RuleReviseRuleCmd.Execute()


	//----------------------------------------------------------------------
	public void Execute(int serverHandle, ArrayList<Rule> ruleList) {
	//----------------------------------------------------------------------

		server = serverHandle;
		// The caller's list object is stored itself and replaces what was collected before.
		rules = ruleList;
		runCommand();

	} // RuleReviseRuleCmd.Execute()


	//----------------------------------------------------------------------
	public void processCommand() {
	//----------------------------------------------------------------------
	
		startWaitCursor(command_statement);
		RuleAPI ruleApi = new RuleAPI();
		// Assigning errors discards any earlier contents in favour of the errors reviseRules
		// returns.
		errors = ruleApi.reviseRules(server, rules);

		// change the thread context to the GUI thread
		// if errors close the window and display error dialog
		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));		

		stopWaitCursor();
		disposeOfParent();

	}

} // RuleReviseRuleCmd
