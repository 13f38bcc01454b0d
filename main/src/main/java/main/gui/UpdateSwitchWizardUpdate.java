/*
 * A wizard step that wraps the update-or-restore choice panel; on Next it copies the chosen action
 * type into the wizard and moves on to the warning step only if the panel's check passes.
 */
package main.gui;

import java.util.ArrayList;

import project.api.data.Switch;

class UpdateSwitchWizardUpdate extends WizardPanelDescriptor {
	public final static String IDENTIFIER = "UPDATE_UPDATE_PANEL";

	public UpdateSwitchWizardUpdate(ArrayList<Switch> switches, UpdateSwitchWizard wiz) {
		super(IDENTIFIER, new UpdateSwitchWizardUpdatePanel(switches, wiz));
	}

	@Override
	public Object getNextPanelDescriptor() {
		return "UPDATE_WARN_PANEL";
	}

	@Override
	public Object getBackPanelDescriptor() {
		return null;
	}

	@Override
	public boolean nextButtonPressed() {
		
		boolean moveToNext = false;
		UpdateSwitchWizard wiz = (UpdateSwitchWizard) getWizard();
		UpdateSwitchWizardUpdatePanel panel = (UpdateSwitchWizardUpdatePanel) getPanelComponent();

		// Stored before the check, so the wizard holds the current choice even when the step is
		// refused.
		wiz.actionType = panel.getActionType();
		
		if ( panel.updateData() )
			moveToNext = true;
		
		return moveToNext;
	}

	@Override
	public void aboutToDisplayPanel() {
		
	}
}
