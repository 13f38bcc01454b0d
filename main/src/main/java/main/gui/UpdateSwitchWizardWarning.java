/*
 * A wizard step between the choice and confirmation steps. Before it is shown, it sets the warning
 * panel to rollback or upgrade wording from the wizard's actionType, and it requires confirmation
 * from the panel, while Next itself always lets the user move on.
 */
package main.gui;

import java.util.ArrayList;

import project.api.data.Switch;

class UpdateSwitchWizardWarning extends WizardPanelDescriptor {
	public final static String IDENTIFIER = "UPDATE_WARN_PANEL";

	public UpdateSwitchWizardWarning(ArrayList<Switch> switches, UpdateSwitchWizard wiz) {
		super(IDENTIFIER, new UpdateSwitchWizardWarningPanel(true, wiz, switches));
	}

	@Override
	public Object getNextPanelDescriptor() {
		return "UPDATE_CONFIRM_PANEL";
	}

	@Override
	public Object getBackPanelDescriptor() {
		return "UPDATE_UPDATE_PANEL";
	}

	@Override
	public boolean nextButtonPressed() {
		
		boolean moveToNext = false;
		UpdateSwitchWizard wiz = (UpdateSwitchWizard) getWizard();
		UpdateSwitchWizardWarningPanel panel = (UpdateSwitchWizardWarningPanel) getPanelComponent();

		// Next is always accepted here.
		moveToNext = true;
		
		return moveToNext;
	}

	@Override
	public void aboutToDisplayPanel() {
		UpdateSwitchWizard wiz = (UpdateSwitchWizard) getWizard();
		UpdateSwitchWizardWarningPanel panel = (UpdateSwitchWizardWarningPanel) getPanelComponent();

		// actionType 1 is a restore, set by the first step; any other value shows the upgrade
		// wording.
		if ( wiz.actionType == 1 )
			panel.setRollback();
		else
			panel.setUpgrade();
		
		// update dialog to force them to click "I understand" to proceed to next screen.
		panel.setConfirmation();
	}

	@Override
	public boolean confirmationFromPanelNeeded() {
		return true;
	}
}
