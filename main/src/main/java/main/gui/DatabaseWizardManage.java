package main.gui;

import project.api.data.BackupFile;

/**
 * Manage step: the user picks a backup on the server and whether to edit, delete or export it.
 * Edit and export have a step of their own; delete goes straight to confirmation.
 */
class DatabaseWizardManage extends WizardPanelDescriptor
{
	public static final String IDENTIFIER = "DatabaseWizardManage";

	public DatabaseWizardManage(BackupFile[] backupFiles, BackupFile backupFile)
	{
		super(IDENTIFIER, new DatabaseWizardManagePanel(backupFiles, backupFile));
	}

	public Object getNextPanelDescriptor()
	{
		DatabaseWizard wiz = (DatabaseWizard) getWizard();

		// manageType: 0 = edit, 1 = delete, otherwise export
		if (wiz.manageType == 0)
			return DatabaseWizardEdit.IDENTIFIER;
		else if (wiz.manageType == 1)
			return DatabaseWizardConfirm.IDENTIFIER;
		else
			return DatabaseWizardExport.IDENTIFIER;
	}

	public Object getBackPanelDescriptor()
	{
		return DatabaseWizardAction.IDENTIFIER;
	}

	public boolean nextButtonPressed()
	{
		DatabaseWizardManagePanel panel = (DatabaseWizardManagePanel) getPanelComponent();
		DatabaseWizard wiz = (DatabaseWizard) getWizard();

		// updateData copies the chosen backup into the shared BackupFile; without a choice the
		// wizard stays here.
		if (!panel.updateData())
			return false;

		wiz.manageType = panel.getManageType();
		// The edit step may rename the backup; the server still knows it by this name.
		wiz.setOrigName(panel.getSelectedName());
		return true;
	}

} // End class
