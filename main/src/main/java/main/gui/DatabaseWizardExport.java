package main.gui;

import project.api.data.BackupFile;

/**
 * Export step: the user picks the directory the backup chosen in the manage step is copied to.
 */
class DatabaseWizardExport extends WizardPanelDescriptor
{
	public static final String IDENTIFIER = "DatabaseWizardExport";

	public DatabaseWizardExport(BackupFile backupFile)
	{
		super(IDENTIFIER, new DatabaseWizardExportPanel(backupFile));
	}

	public Object getNextPanelDescriptor()
	{
		return DatabaseWizardConfirm.IDENTIFIER;
	}

	public Object getBackPanelDescriptor()
	{
		return DatabaseWizardManage.IDENTIFIER;
	}

	public boolean nextButtonPressed()
	{
		DatabaseWizardExportPanel panel = (DatabaseWizardExportPanel) getPanelComponent();
		return panel.updateData();
	}

} // End class
