/*
 * Deletes one or more rules on a server through RuleAPI.deleteRules. Execute records the server
 * handle and the rules and calls runCommand from CmdBase. processCommand starts the wait cursor
 * with the progress text and replaces the inherited errors with the list deleteRules returns. It
 * hands that list to a GeneralCommandRsp queued on the event thread, then stops the cursor and
 * calls disposeOfParent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.RuleAPI;
import project.api.data.Rule;

//-----------------------------------------------------------------------
public class RuleDeleteRuleCmd extends CmdBase {
//----------------------------------------------------------------------

	private String command_statement = "Deleting rule(s) ...";
	private String error_statement = "Error deleting rule(s)! See details for more information!";
	private ArrayList<Rule> rules = new ArrayList<Rule>();

	//----------------------------------------------------------------------
	public RuleDeleteRuleCmd(boolean wait) {
	//----------------------------------------------------------------------

		super(wait);
	
	}

	//----------------------------------------------------------------------
	public RuleDeleteRuleCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait) {
	//----------------------------------------------------------------------

		super(parent, closeOnError, closeOnSuccess, wait);
	
	}

	//----------------------------------------------------------------------
	public void Execute(int serverHandle, Rule rule) {
	//----------------------------------------------------------------------

		server = serverHandle;
		// Appends to rules, so rules from earlier single-rule calls on this object are sent too.
		rules.add(rule);
		runCommand();

	} // RuleDeleteRuleCmd.Execute()


	//----------------------------------------------------------------------
	public void Execute(int serverHandle, ArrayList<Rule> ruleList) {
	//----------------------------------------------------------------------

		server = serverHandle;
		// The caller's list is kept by reference and replaces earlier entries.
		rules = ruleList;
		runCommand();

	} // RuleDeleteRuleCmd.Execute()


	//----------------------------------------------------------------------
	public void processCommand() {
	//----------------------------------------------------------------------
	
		startWaitCursor(command_statement);
		RuleAPI ruleApi = new RuleAPI();
		// errors is overwritten, not appended to, so anything already in it is dropped.
		errors = ruleApi.deleteRules(server, rules);

		// change the thread context to the GUI thread
		// if errors close the window and display error dialog
		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));		

		stopWaitCursor();
		disposeOfParent();

	}

} // RuleDeleteRuleCmd
