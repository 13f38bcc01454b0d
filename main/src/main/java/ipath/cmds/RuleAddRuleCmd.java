/*
 * Adds one or more rules on a server through RuleAPI.addRules. Execute records the server handle,
 * rules and prefix flag and calls runCommand from CmdBase. processCommand sorts the mixed result
 * list into created Rule objects and CommandError entries. It hands the errors to a
 * GeneralCommandRsp queued on the event thread, then stops the wait cursor and calls
 * disposeOfParent. getReturnedObjects and getReturnedObject expose the created rules afterwards.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.RuleAPI;
import project.api.data.CommandError;
import project.api.data.Rule;

//-----------------------------------------------------------------------
public class RuleAddRuleCmd extends CmdBase {
//----------------------------------------------------------------------

	private String command_statement = "Adding rule(s) ...";
	private String error_statement = "Error adding rule(s)! See details for more information!";
	private ArrayList<Rule> members = new ArrayList<Rule>();
	/**
	 * Filled only by processCommand, so it stays empty until that has run.
	 */
	private ArrayList<Rule> new_members = new ArrayList<Rule>();
	private boolean bNameIsPrefix = false;

	//----------------------------------------------------------------------
	public RuleAddRuleCmd(boolean wait) {
	//----------------------------------------------------------------------

		super(wait);
	
	}

	//----------------------------------------------------------------------
	public RuleAddRuleCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait) {
	//----------------------------------------------------------------------

		super(parent, closeOnError, closeOnSuccess, wait);
	
	}

	//----------------------------------------------------------------------
	public void Execute(int serverHandle, Rule rule, boolean nameIsPrefix) {
	//----------------------------------------------------------------------

		server = serverHandle;
		// The rule is appended to members, which keeps any rules added by earlier calls on this
		// object.
		members.add(rule);
		bNameIsPrefix = nameIsPrefix;						// set to true if name is prefix
		runCommand();

	} // RuleAddRuleCmd.Execute()


	//----------------------------------------------------------------------
	public void Execute(int serverHandle, ArrayList<Rule> ruleList, boolean nameIsPrefix) {
	//----------------------------------------------------------------------

		server = serverHandle;
		// The caller's list object itself is stored, not copied, and replaces anything added
		// before.
		members = ruleList;
		bNameIsPrefix = nameIsPrefix;						// set to true if name is prefix
		runCommand();

	} // RuleAddRuleCmd.Execute()


	//----------------------------------------------------------------------
	public void processCommand() {
	//----------------------------------------------------------------------
	
		startWaitCursor(command_statement);
		RuleAPI ruleApi = new RuleAPI();
		ArrayList return_values = ruleApi.addRules(server, members, bNameIsPrefix);
		// Each returned entry is checked by type; entries that are neither Rule nor CommandError
		// are skipped.
		for (Object obj : return_values) {
			// Rule objects are returned when successful.
			if (obj instanceof Rule) {
				new_members.add((Rule) obj);
			// CommandError objects are returned when there are errors
			} else if (obj instanceof CommandError) {
				errors.add((CommandError) obj);
			}
		}

		// change the thread context to the GUI thread
		// if errors close the window and display error dialog
		SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));			

		stopWaitCursor();
		disposeOfParent();

	}


	public ArrayList<Rule> getReturnedObjects() {
		return new_members;
	}


	/**
	 * Returns the first created rule, or null when none was created or processCommand has not yet
	 * filled the list.
	 */
	public Rule getReturnedObject() {
		if (new_members.isEmpty()) {
			return null;
		}
		else {
			return new_members.get(0);
		}
	}
	
} // RuleAddRuleCmd
