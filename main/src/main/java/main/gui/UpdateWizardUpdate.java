package main.gui;

import project.api.data.PreviousUpdate;

class UpdateWizardUpdate extends WizardPanelDescriptor
{
	public static final String IDENTIFIER = "UPDATE_UPDATE_PANEL";
	
		// Lets the user choose between installing a new update package and restoring
		// the previous version; the choice is validated before going on to the confirmation panel.
	public UpdateWizardUpdate(PreviousUpdate prevUpdate, StringBuffer newVersion, StringBuffer path, UpdateWizard wiz)
	{
		super(IDENTIFIER, new UpdateWizardUpdatePanel(prevUpdate, newVersion, path, wiz));
	}
	
	public Object getNextPanelDescriptor()
	{
		return UpdateWizardConfirm.IDENTIFIER;
	} 
	
	public Object getBackPanelDescriptor()
	{
		// Null marks this as the first panel, with nothing to go back to.
		return null;
	}
	
	public boolean nextButtonPressed()
	{
		boolean moveToNext = false;
		UpdateWizard wiz = (UpdateWizard) getWizard();
		UpdateWizardUpdatePanel panel = (UpdateWizardUpdatePanel) getPanelComponent();
	
		// actionType is stored even when validation fails, so it always matches the current radio
		// selection.
		wiz.actionType = panel.getActionType();
		if (panel.updateData())
			moveToNext = true;

		return(moveToNext);
	}
	
	public void aboutToDisplayPanel()
	{
	}
}
