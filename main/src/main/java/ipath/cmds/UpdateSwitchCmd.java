package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.UpdateSwitchWizard;
import main.gui.UpdateSwitchWizardConfirmPanel;

import project.api.UpdateAPI;
import project.api.data.UpdateResults;

/**
 * Installs a new update on the given switches from a worker thread, then queues UpdateSwitchRsp
 * with the results.
 */
public class UpdateSwitchCmd extends CmdBase {
	public UpdateSwitchCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess) {
		parent_window = thisRef;
		disposeOnError = closeOnError;
		disposeOnSuccess = closeOnSuccess;
	}

	UpdateSwitchRsp rspHandler = null;
	boolean bError = false;
	protected UpdateResults[] results = null;
	protected UpdateAPI updateApi = new UpdateAPI();

	public void Execute(final int hServer, final int[]swiIds, final UpdateSwitchWizardConfirmPanel confirmPanel) {
		Runnable runCmd = new Runnable() {
			public void run() {
				UpdateSwitchWizard wiz = (UpdateSwitchWizard)parent_window;
				wiz.getDialog().setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				// Set before the update starts so other code can reach the dialog and progress
				// panel while it runs.
				GlobalVar.updateDlg = wiz.getDialog();
				GlobalVar.updateControllersInProgress = true; // being applied to controllers, not servers
				GlobalVar.updSwiProg = confirmPanel;
				rspHandler = new UpdateSwitchRsp();
				rspHandler.parentWindow = parent_window;
				rspHandler.disposeOnSuccess = disposeOnSuccess;
				rspHandler.disposeOnError = disposeOnError;
				rspHandler.attemptedSwiIds = swiIds;
				// pass in the panel so presentation can be updated to the actual switch/slot location information
				// when progress is happening and there is an error, to correspond to the data that is sent back
				rspHandler.panel = confirmPanel;
				
				// Send DiagSupport Key first, before starting the update process
				if (!updateApi.startUpdate( GlobalVar.serverHandle, true, false, 0, swiIds )) {
					// If starting fails, the same call is sent again with the first flag false
					// before reporting. The handler gets whatever results holds, which is null
					// unless an earlier run set it.
					updateApi.startUpdate( GlobalVar.serverHandle, false, false, 0, swiIds );
					rspHandler.results = results;
					rspHandler.bError = true;
					rspHandler.errorStr = updateApi.getErrorString();
					SwingUtilities.invokeLater(rspHandler);
					return;
				}
				confirmPanel.startUpdateProgress();
				results = updateApi.installNewUpdateOnSwitch(hServer, swiIds);
				String error = null;
				// Only a null result counts as an error, and the error text is passed only then.
				if(results == null){
					bError = true;
					error = updateApi.getErrorString();
				}
				rspHandler.results = results;
				rspHandler.bError = bError;
				rspHandler.errorStr = error;
				SwingUtilities.invokeLater(rspHandler);
			}
		};

		runThread = new Thread(runCmd);
		runThread.start();
	}
}
