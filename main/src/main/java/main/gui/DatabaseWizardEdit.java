package main.gui;

import project.api.data.BackupFile;

/**
 * Edit step: the user changes the name and description of the backup chosen in the manage step.
 */
class DatabaseWizardEdit extends WizardPanelDescriptor
{
	public static final String IDENTIFIER = "DatabaseWizardEdit";

	public DatabaseWizardEdit(BackupFile[] backupFiles, BackupFile backupFile)
	{
		super(IDENTIFIER, new DatabaseWizardEditPanel(backupFiles, backupFile));
	}

	public Object getNextPanelDescriptor()
	{
		return DatabaseWizardConfirm.IDENTIFIER;
	}

	public Object getBackPanelDescriptor()
	{
		return DatabaseWizardManage.IDENTIFIER;
	}

	public void aboutToDisplayPanel()
	{
		// The backup is chosen in the manage step, so the fields are filled each time the step
		// shows.
		DatabaseWizardEditPanel panel = (DatabaseWizardEditPanel) getPanelComponent();
		DatabaseWizard wiz = (DatabaseWizard) getWizard();
		panel.loadData(wiz.getOrigName());
	}

	public boolean nextButtonPressed()
	{
		DatabaseWizardEditPanel panel = (DatabaseWizardEditPanel) getPanelComponent();
		return panel.updateData();
	}

} // End class
