/*
 * Descriptor for the final step. Back returns to the choice step and Next means finish. Finish
 * picks between install and restore from the wizard's shared state.
 */
package main.gui;

import ipath.cmds.UpdateCmd;
import ipath.cmds.UpdateRestoreCmd;

import main.global.GlobalVar;

import project.api.data.PreviousUpdate;

class UpdateWizardConfirm extends WizardPanelDescriptor
{
	public static final String IDENTIFIER = "UPDATE_CONFIRM_PANEL";
	
		// Shows what will be installed or restored; pressing Finish runs the command
		// and reports its progress in the panel's progress area.
	public UpdateWizardConfirm(PreviousUpdate prevUpdate, StringBuffer newVersion, StringBuffer path, UpdateWizard wiz)
	{
		super(IDENTIFIER, new UpdateWizardConfirmPanel(prevUpdate, newVersion, path, wiz));
	}
	
	public Object getNextPanelDescriptor()
	{
		return FINISH;
	}
	
	public Object getBackPanelDescriptor()
	{
		return(UpdateWizardUpdate.IDENTIFIER);
	}
	
	/**
	 * Returning false keeps the wizard from advancing on its own; the buttons go off first so the
	 * command cannot be started a second time.
	 */
	public boolean nextButtonPressed()
	{
		UpdateWizard wiz = (UpdateWizard) getWizard();
		
			// Disable the buttons during the update'ing
		wiz.setBackButtonEnabled(false);
		wiz.setNextFinishButtonEnabled(false);
		wiz.setCancelButtonEnabled(false);

		// Value 0 installs from the stored path and version text; any other value restores the
		// stored previous update.
		if (wiz.actionType == 0)
		{
			if (wiz.myPath.length() > 0)
			{
				UpdateCmd cmd = new UpdateCmd(getWizard(), true, true);
				cmd.Execute(GlobalVar.serverHandle, wiz.myPath.toString(), wiz.mySwitch, wiz.myNewVersion.toString(),
							((UpdateWizardConfirmPanel) getPanelComponent()).getProgPanel());
			}
		}
		else
		{
			UpdateRestoreCmd cmd = new UpdateRestoreCmd(getWizard(), true, true);
			cmd.Execute(GlobalVar.serverHandle, wiz.myPrevUpdate,
						((UpdateWizardConfirmPanel) getPanelComponent()).getProgPanel());
		}

		return(false);
	}
	
	public void aboutToDisplayPanel()
	{
		UpdateWizardConfirmPanel panel = (UpdateWizardConfirmPanel) getPanelComponent();
		panel.setConfirmation();
	}
}
