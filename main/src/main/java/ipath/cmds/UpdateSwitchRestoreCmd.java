package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.UpdateSwitchWizard;
import main.gui.UpdateSwitchWizardConfirmPanel;

import project.api.UpdateAPI;
import project.api.data.UpdateResults;

/**
 * Create the objects needed to restore a previous image on switch.
 * The results of the restore are handled by {@link ipath.cmds.UpdateSwitchRsp}
 *
 */
public class UpdateSwitchRestoreCmd extends CmdBase {

	/**
	 * Stores the owner window and dispose flags; the worker thread copies them onto the response
	 * handler.
	 */
	public UpdateSwitchRestoreCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess) {
		parent_window = thisRef;
		disposeOnError =  closeOnError;
		disposeOnSuccess = closeOnSuccess;
	}
	/**
	 * Execute the command to restore a switch.
	 * @param hServer - server handle
	 * @param swiIds  - switch IDs
	 * @param p - panel control object
	 */
	public void Execute(final int hServer, final int[] swiIds, UpdateSwitchWizardConfirmPanel p) {
		
		// Restore switches on a new thread.
		// Once complete the UpdateSwitchRsp object is called to handle the results.
		Runnable runCmd = new Runnable() {
			public void run() {
				GlobalVar.restoreInProgress = true;
				GlobalVar.updSwiProg = p;
				UpdateSwitchWizard wiz = (UpdateSwitchWizard)parent_window;
				// Blocks closing the wizard while the restore runs; UpdateSwitchRsp sets
				// DISPOSE_ON_CLOSE again on the event thread.
				wiz.getDialog().setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				rspHandler = new UpdateSwitchRsp();
				rspHandler.parentWindow  =  parent_window;
				rspHandler.disposeOnSuccess = disposeOnSuccess;
				rspHandler.disposeOnError = disposeOnError;
				rspHandler.attemptedSwiIds = swiIds;
				// false makes the response handler use restore wording and call finishRestoreAll
				// instead of finishUpdateAll.
				rspHandler.update = false;
				rspHandler.panel = p;
				p.startRestoreProgress();
				// make API call to restore previous image on switch
				results = updateApi.restorePreviousUpdateOnSwitch(hServer, swiIds, false);
				String error = null;
				// if the command failed record the error
				if (results == null) {
					bError = true;
					error = updateApi.getErrorString();
				}
				rspHandler.results = results;
				rspHandler.bError = bError;
				rspHandler.errorStr = error;
				// The handler touches Swing, so it is queued on the event thread rather than run
				// on this worker thread.
				SwingUtilities.invokeLater(rspHandler);
		};
		};

		runThread = new Thread(runCmd);
		runThread.start();
	}
	
	// members
	UpdateSwitchRsp rspHandler = null;
	boolean bError = false;
	protected UpdateResults[] results = null;
	protected UpdateAPI updateApi = new UpdateAPI();

}
