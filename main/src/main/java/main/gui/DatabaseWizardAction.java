/*
 * First step of the database wizard, where the user picks backup, restore or manage. When Next is
 * pressed it copies the panel's choice into the shared wizard's actionType. getNextPanelDescriptor
 * reads that same field to name the next step. A new backup is refused here when ten or more
 * backups already exist, except on a test stream, where DatabaseWizardBackup applies the limit
 * instead.
 */
package main.gui;

import javax.swing.JOptionPane;

import main.global.GlobalVar;

import project.api.data.BackupFile;

class DatabaseWizardAction extends WizardPanelDescriptor
{
	public static final String IDENTIFIER = "DatabaseWizardAction";

	/**
	 * Backup list given at construction; only its length is read, as the count of existing
	 * backups.
	 */
	BackupFile[] myBackupFiles;

	public DatabaseWizardAction(BackupFile[] backupFiles)
	{
		super(IDENTIFIER, new DatabaseWizardActionPanel());
		myBackupFiles = backupFiles;
	}

	public Object getNextPanelDescriptor()
	{
		DatabaseWizard wiz = (DatabaseWizard) getWizard();

		// 0 = backup, 1 = restore, otherwise manage
		if (wiz.actionType == 0)
			return DatabaseWizardBackup.IDENTIFIER;
		else if (wiz.actionType == 1)
			return "DatabaseWizardRestore";
		else
			return "DatabaseWizardManage";
	}

	public Object getBackPanelDescriptor()
	{
		// Null means there is no step before this one.
		return null;
	}

	public boolean nextButtonPressed()
	{
		boolean moveToNext = true;
		DatabaseWizardActionPanel panel = (DatabaseWizardActionPanel) getPanelComponent();
		// getNextPanelDescriptor reads the actionType written below, so its target follows the
		// choice made on this panel.
		DatabaseWizard wiz = (DatabaseWizard) getWizard();

		// Set action type
		wiz.actionType = panel.getActionType();

		// Cannot create a backup if the max backups already exist
    	if ( !GlobalVar.isTestStream && wiz.actionType == 0 && myBackupFiles.length >= 10)
    	{
    		// Example: with 10 existing files and Backup chosen off a test stream, the error shows
    		// and false is returned, so the wizard stays on this step.
    		JOptionPane.showMessageDialog(wiz.getDialog(),
    				"Maximum number of backups exist, one or \nmore must be deleted before creating a new one!",
    				"ERROR", JOptionPane.ERROR_MESSAGE);

            moveToNext = false;
    	}

        return moveToNext;
	}

} // End class
