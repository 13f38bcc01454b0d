/*
 * Sends one or more thresholds to the threshold API for revision and reports the result in the UI.
 * Either execute overload stores the server handle and the threshold list and then calls
 * runCommand. processCommand shows a wait cursor around the API call, queues a GeneralCommandRsp
 * with the returned errors on the Swing event thread, and disposes of the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.ThresholdApi;
import project.api.data.Threshold;

/**
 * This cmd executes the "revise thresholds" command and deals with the UI for it.
 */
public class ThresholdReviseThresholdCmd extends CmdBase {
	String command_statememt="Revising threshold(s) ...";
	String error_statement="Error revising threshold(s)! See details for more information!";
	private ArrayList<Threshold> thresholds = new ArrayList<Threshold>();

	public ThresholdReviseThresholdCmd(boolean wait) {
		super(wait);
	}

	public ThresholdReviseThresholdCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait) {
		super(parent, closeOnError, closeOnSuccess, wait);
	}

	public void execute(int serverHandle, Threshold threshold) {
		this.server = serverHandle;
		// This appends rather than replaces, so a second call on the same instance sends the
		// earlier thresholds again.
		this.thresholds.add(threshold);
		
		runCommand();
	}
	
	public void execute(int serverHandle, ArrayList<Threshold> thresholds) {
		this.server = serverHandle;
		this.thresholds = thresholds;
		
		runCommand();
	}

	@Override
	public void processCommand() {
		startWaitCursor(command_statememt);
		ThresholdApi tApi = new ThresholdApi();
		errors = tApi.reviseThresholds(server, thresholds);

		SwingUtilities.invokeLater(new GeneralCommandRsp(
				parent_window, errors, error_statement));
		stopWaitCursor();
		disposeOfParent();
	}

}
