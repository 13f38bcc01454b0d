/*
 * Backup step, which wraps the name, description and export form. It goes forward to the confirm
 * step and back to the action step. On Next it applies a ten-backup limit on test streams for
 * non-export backups, then advances only if the panel's updateData accepts the form.
 */
package main.gui;

import javax.swing.JOptionPane;

import main.global.GlobalVar;

import project.api.data.BackupFile;

class DatabaseWizardBackup extends WizardPanelDescriptor
{
	public static final String IDENTIFIER = "DatabaseWizardBackup";

	BackupFile[] myBackupFiles;

	public DatabaseWizardBackup(BackupFile[] backupFiles, BackupFile backupFile)
	{
		super(IDENTIFIER, new DatabaseWizardBackupPanel(backupFiles, backupFile));
		myBackupFiles = backupFiles;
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
		boolean moveToNext = false;
		DatabaseWizardBackupPanel panel = (DatabaseWizardBackupPanel) getPanelComponent();
		DatabaseWizard wiz = (DatabaseWizard) getWizard();

    	// On a test stream with 10 or more backups, a backup that is not exported is refused
    	// before any form checks run.
    	if ( GlobalVar.isTestStream && (myBackupFiles.length >= 10) && !panel.isExport() )
    	{
    		JOptionPane.showMessageDialog(wiz.getDialog(),
    				"Maximum number of backups exist, one or \nmore must be deleted before creating a new one!",
    				"ERROR", JOptionPane.ERROR_MESSAGE);

    		return moveToNext;
    	}

		if (panel.updateData() == true )
			moveToNext = true;

		return moveToNext;
	}

} // End class
