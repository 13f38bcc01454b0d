package main.gui;

import project.api.data.BackupFile;

/**
 * Restore step: the user picks a backup on the server or a backup file elsewhere. Back returns to
 * the action choice and Next goes to confirmation, which runs the restore.
 */
class DatabaseWizardRestore extends WizardPanelDescriptor
{
	public static final String IDENTIFIER = "DatabaseWizardRestore";

	public DatabaseWizardRestore(BackupFile[] backupFiles, BackupFile backupFile)
	{
		super(IDENTIFIER, new DatabaseWizardRestorePanel(backupFiles, backupFile));
	}

	public Object getNextPanelDescriptor()
	{
		return DatabaseWizardConfirm.IDENTIFIER;
	}

	public Object getBackPanelDescriptor()
	{
		return DatabaseWizardAction.IDENTIFIER;
	}

	public boolean nextButtonPressed()
	{
		// updateData copies the chosen backup into the shared BackupFile and returns false when
		// none is chosen, which keeps the wizard on this step.
		DatabaseWizardRestorePanel panel = (DatabaseWizardRestorePanel) getPanelComponent();
		return panel.updateData();
	}

} // End class
