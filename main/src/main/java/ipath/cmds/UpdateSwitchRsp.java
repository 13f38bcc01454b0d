package ipath.cmds;

import ElriLio.ElriLioDialog;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.UpdateSwitchWizard;
import main.gui.UpdateSwitchWizardConfirmPanel;

import project.api.constants.PimConstants;
import project.api.constants.UpdateConstants;
import project.api.data.Pim;
import project.api.data.PimAddress;
import project.api.data.Switch;
import project.api.data.UpdateResults;

/**
 * <p>Title: UpdateSwitchRsp</p>
 *
 * <p>Description: This class is a post update/restore command class that is
 * responsible for processing and reporting back the results from an
 * update/restore command.</p>
 *
 */
public class UpdateSwitchRsp extends RspBase implements Runnable {

	// members
	/** the object that created the an instance of this object */
	public Object parentWindow;
	/** boolean to indicate if the update window should dispose of too */
	public boolean disposeOnSuccess;
	/** boolean to indicate if the update window should dispose of too */
	public boolean disposeOnError;
	/** boolean to indicate if an error occured in the update of the switches */
	public boolean bError = false;
	/** String indicating the reason for the error in the update */
	public String errorStr = null;
	/** update results reported back from the UpdateAPI */
	public UpdateResults[] results = null;
	/** did the installation fail */
	private boolean installFaliure = false;
	/** a message for the user indicating the overall results of the update */
	private String notice = null;
	/** the array of switch IDs that we attempted to update */
	int[] attemptedSwiIds;
	/** the update progress panel that is given the overall results */
	public UpdateSwitchWizardConfirmPanel panel = null;
	/** a boolean to indicate if an update was performed */
	public boolean update = true;
	
	/**
	 * <p>run</p>
	 *
	 * This method processes the results of an update command.  Each switch
	 * has one or more blades with error codes explaing the cause of a
	 * failure.  The method aggregates all this data and tabulates it to allow
	 * the user to easily view and understand the overall results of the
	 * update.
	 *
	 */
	public void run() {
		// You can only create and manipulate Swing components in the event-dispatching thread
		ensureEventThread();
		
		// enable the window to be closed
		((UpdateSwitchWizard)parentWindow).getDialog().setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		// clear the status message
		((UpdateSwitchWizard)parentWindow).statusClear();
		((UpdateSwitchWizard)parentWindow).setBackButtonEnabled(true);
		((UpdateSwitchWizard)parentWindow).setNextFinishButtonEnabled(true);
		((UpdateSwitchWizard)parentWindow).setCancelButtonEnabled(true);
		// The update flag picks which finish method runs on the panel held in
		// GlobalVar.updSwiProg; the restore command sets it to false.
		if (update) {
			GlobalVar.updSwiProg.finishUpdateAll();
		} else {
			GlobalVar.updSwiProg.finishRestoreAll();
		}
	
		// if there was an error then a message should be displayed
		if (bError) {
			((UpdateSwitchWizard)parentWindow).getDialog().setEnabled(true);
			// The error dialog is queued, so it appears after this handler returns; disposeOnError
			// decides whether the wizard dialog is closed with it.
			ErrorHandler errHandler = new ErrorHandler(errorStr,  ((UpdateSwitchWizard)parentWindow).getDialog(), disposeOnError);
			SwingUtilities.invokeLater(errHandler);
		}
		else if (disposeOnSuccess) {
			// Capacity assumes about 1000 characters per result; the buffer grows if more is
			// appended.
			StringBuffer details = new StringBuffer(1000 * results.length);
			// iterate over switch IDs
			for (int x=0; x<attemptedSwiIds.length; x++) {
				// get the switch object
				Switch swi = GlobalVar.SystemData.getSwitch(attemptedSwiIds[x]);
				UpdateResults updResults = null;
				// find the update result for this switch
				for (int y=0; y<results.length && updResults==null; y++) {
					if (attemptedSwiIds[x] == results[y].getSwitchId()) {
						updResults = results[y];
					}
				}
				// tabulate the results
				details.append("Switch: ").append(swi.getName()).append("\n");
				if (updResults== null) {
					// there was a problem no update was attempted
					details.append("Communication Error!\n\n");
					installFaliure = true;
				} else {
					// get update results per blade
					int[] brdResults = updResults.getResults();
					// construct an object with PIM number 1 in the first chassis
					PimAddress pimAddr = new PimAddress(1, 1);
					// iterate over each blade and dump out the result
					for (int j=0; j<swi.getNumberOfSlots(); j++) {
						// Slots are shown 1-based; positions after the twelfth are labelled SFM
						// and the rest Blade.
						details.append((j+1 > 12)? "SFM " : "Blade ").append(j+1)
						.append(": ").append(getText(brdResults[j]))
						.append("\n");
						// Only codes 1 (success) and 3 (blade not present) count as clean; any
						// other code marks the whole run as failed.
						if (brdResults[j] != UpdateConstants.I_UPDATE_STATUS_SUCCESS && brdResults[j] != UpdateConstants.I_UPDATE_STATUS_NOT_PRESENT) {
							installFaliure = true;
						}
						// The PIM lookup is done only for the first 12 slots, always in chassis 1,
						// with PIM number j+1.
						if (j<12) {
							pimAddr.setPimNumber(j+1);
							Pim pim = GlobalVar.SystemData.getPim(swi.getSwitchHandle(), pimAddr.getChassisNumber(), pimAddr.getPimNumber());
							// blades of this type take up the next slot as well, so skip it
							if (pim.getType() == PimConstants.I_PIM_TYPE_BOB) {
								// The extra increment skips the paired slot, so that slot's result
								// is neither printed nor checked.
								j++;
							}
						}
					}
					details.append("\n");
				}
			}
			
			// Any failed blade or missing switch result shows the detailed error dialog; otherwise
			// a single information message is shown.
			if (installFaliure) {
				if(update) {
					notice = "Update completed with errors! Please see details for more information.\n";
				} else {
					notice = "Restore completed with errors! Please see details for more information.\n";
				}
				StringBuffer buf = new StringBuffer(details.toString().length() + 100);
				buf.append("***If you need help troubleshooting these errors please contact NETSCOUT Support.***\n\n");
				buf.append(details.toString());
				ElriLioDialog.showErrorDialog(((UpdateSwitchWizard)parentWindow).getDialog(), notice, buf.toString());
			} else {
				if(update) {
					notice = "Update was successfully completed and the switch(es) are being restarted.\n";
				} else {
					notice = "Restore was successfully completed and the switch(es) are being restarted.\n";
				}
				JOptionPane.showMessageDialog(((UpdateSwitchWizard)parentWindow).getDialog(), notice, "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
			}
			
			// Cleared before the dialog is disposed, so the finished progress panel is no longer
			// reachable through GlobalVar.
			GlobalVar.updSwiProg = null;
			((UpdateSwitchWizard)parentWindow).getDialog().dispose();
		}
		// This runs on every path, including the error path and when disposeOnSuccess is false.
		panel.stop();
		// reset the update and restore in progress flags
		 GlobalVar.restoreInProgress = false;
		 GlobalVar.updateControllersInProgress = false;
		 GlobalVar.updateServerInProgress = false;
		 GlobalVar.updateDlg = null;
	}
	
	/**
	 * <p>getText</p>
	 *
	 * This method returns a string that corresponds to the error code numeric.
	 *
	 * @param val - the error code
	 * @return String - the error code explanation
	 */
	String getText(int val) {
		// Codes 0 and 1 change wording with the update flag; code 9 has no case and falls to the
		// default, e.g. 9 gives "Unknown error9".
		String text = null;
		switch (val) {
		case UpdateConstants.I_UPDATE_STATUS_NOT_UPDATED: {
			if(update) {
				text = "Not updated";
			} else {
				text = "Not restored";
			}
			break;
		}
		case UpdateConstants.I_UPDATE_STATUS_SUCCESS: {
			if(update) {
				text = "Updated successfully";
			} else {
				text = "Restored successfully";
			}
			break;
		}
		case UpdateConstants.I_UPDATE_STATUS_TIMEOUT: {
			text = "Time out:\n   Check that switches and servers are in a healthy state.";
			break;
		}
		case UpdateConstants.I_UPDATE_STATUS_NOT_PRESENT: {
			text = "Blade not present:\n   Check that the blade is plugged in.";
			break;
		}
		case UpdateConstants.I_UPDATE_STATUS_COMM_ERROR: {
			text = "Failed to communicate with blade:\n   Check that the blade is plugged in.\n   Check that the blade has power.\n   Check that the blade is operational.\n   Check the network connections.";
			break;
		}
		case UpdateConstants.I_UPDATE_STATUS_CARD_PREP_FAILED: {
			text = "Failed to communicate with management process:\n   Check that the UCSMgmt process is running";
			break;
		}
		case UpdateConstants.I_UPDATE_STATUS_COPY_FAILED: {
			text = "Copy failed:\n   Check that the blade is operational.\n   Check the network connections.\n   Once blade status is verified, please try again.";
			break;
		}
		case UpdateConstants.I_UPDATE_STATUS_UNZIP_FAILED: {
			text = "Unzip failed:\n   Check that the disk has enough space.\n   Check that the blade is plugged in.\n   Check that the blade has power.\n   Check that the blade is operational.\n   Check the network connections.";
			break;
		}
		case UpdateConstants.I_UPDATE_STATUS_INSTALLER_FAILED: {
			text = "Installer failed";
			break;
		}
		case UpdateConstants.I_UPDATE_STATUS_SYS_CMD_FAILED: {
			text = "System call failed";
			break;
		}
		case UpdateConstants.I_UPDATE_STATUS_INVALID_SW_VERSION: {
			text = "Invalid software version for blade type.";
			break;
		}
		case UpdateConstants.I_UPDATE_STATUS_REJECT_SW_VERSION: {
			text = "Invalid software version for this blade type.";
			break;
		}
		case UpdateConstants.I_UPDATE_STATUS_UNSUPPORTED_BLADE_TYPE: {
			text = "Installation skipped on unsupported blade type.";
			break;
		}
		case UpdateConstants.I_UPDATE_STATUS_SPACE_CHECK_FAILED: {
			text = "Storage space check failed:\n   Check that the disk has enough space.\n   Check that the blade is plugged in.\n   Check that the blade has power.\n   Check that the blade is operational.\n   Check the network connections.";
			break;
		}
		default: {
			text = "Unknown error" + val;
			break;
		}
		}
		return text;
	}
}
