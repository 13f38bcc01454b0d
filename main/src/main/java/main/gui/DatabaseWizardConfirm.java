/*
 * Last step of the wizard: it shows a confirmation for the chosen operation, runs it on Next, and
 * then goes to FINISH. The wizard's actionType and manageType pick one of five operations: backup,
 * restore, edit, delete or export. Both the Back target and the confirmation text are chosen from
 * the same mapping. nextButtonPressed runs the matching command with the wizard's backupFile and
 * the global server handle, first transferring the file by SFTP for restores from a path and for
 * exports.
 */
package main.gui;

import ipath.cmds.AuditMsgCmd;
import ipath.cmds.BackupCmd;
import ipath.cmds.BackupDeleteCmd;
import ipath.cmds.BackupEditCmd;
import ipath.cmds.RestoreCmd;

import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.data.BackupFile;

class DatabaseWizardConfirm extends WizardPanelDescriptor
{
	public static final String IDENTIFIER = "DatabaseWizardConfirm";

	public DatabaseWizardConfirm(BackupFile backupFile)
	{
		super(IDENTIFIER, new DatabaseWizardConfirmPanel(backupFile));
	}

	public Object getNextPanelDescriptor()
	{
		return FINISH;
	}

	public Object getBackPanelDescriptor()
	{
		DatabaseWizard wiz = (DatabaseWizard) getWizard();

		// actionType: 0 = backup, 1 = restore; manageType: 0 = edit, 1 = delete, otherwise export
		if (wiz.actionType == 0)
			return DatabaseWizardBackup.IDENTIFIER;
		else if (wiz.actionType == 1)
			return "DatabaseWizardRestore";
		else
		{
			// Inside manage, a delete goes back to DatabaseWizardManage, while edit and export
			// each have a step of their own.
			if (wiz.manageType == 0)
				return "DatabaseWizardEdit";
			else if (wiz.manageType == 1)
				return "DatabaseWizardManage";
			else // export
				return "DatabaseWizardExport";
		}
	}

	// This sets the confirmation panel data from the appropriate actions
	public void aboutToDisplayPanel()
	{
		DatabaseWizardConfirmPanel panel = (DatabaseWizardConfirmPanel) getPanelComponent();
		DatabaseWizard wiz = (DatabaseWizard) getWizard();
		String type;

		if (wiz.actionType == 0)
			type = DatabaseWizardBackup.IDENTIFIER;
		else if (wiz.actionType == 1)
			type = "DatabaseWizardRestore";
		else
		{
			if (wiz.manageType == 0)
				type = "DatabaseWizardEdit";
			else if (wiz.manageType == 1)
				type = "DatabaseWizardManage";
			else // export
				type = "DatabaseWizardExport";
		}

		// The panel gets the wizard's original name and a step identifier as the type, chosen by
		// the same mapping as getBackPanelDescriptor.
		panel.setOriginalFileName(wiz.getOrigName());
		panel.setConfirmation(type);
	}

	public boolean nextButtonPressed()
	{
		DatabaseWizard wiz = (DatabaseWizard) getWizard();

		// Show wait cursor
		CursorControl.startWaitCursor( wiz.getDialog() );

		// Closing the dialog is blocked while the command runs; this method resets neither this
		// setting nor the wait cursor.
		wiz.getDialog().setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		// Backup
		if (wiz.actionType == 0)
		{
			wiz.statusWrite("Database Backup in progress....please wait", GlobalImages.workingGif);
			BackupCmd cmd = new BackupCmd( getWizard(), false, true);
			cmd.execute(GlobalVar.serverHandle, wiz.backupFile);
		}

		// Restore
		else if (wiz.actionType == 1)
		{
			// A restore with a non-empty path first sends the named file from that path with
			// sftp.Put; with an empty path it goes straight to the restore.
			if ( ! wiz.backupFile.getPath().isEmpty())
			{
	        	// Transfer backup from destination location
			        wiz.statusWrite(
			        		"Transferring Backup file....please wait",
			        		GlobalImages.workingGif);
					SftpWrapper sftp = new SftpWrapper();
					String error = sftp.Put(wiz.backupFile.getObjectName(),
							wiz.backupFile.getPath(), 2);

					// Print error and return if it exists
					if ( error != null )
					{
						AuditMsgCmd auditCmd = new AuditMsgCmd();
						// On a failed transfer, the method audits, clears the status and shows the
						// error, then returns true without running the restore.
						auditCmd.Execute(3, "Failed to import backup from " +
								wiz.backupFile.getPath() + " " + wiz.backupFile.getObjectName());

				        wiz.statusClear();
						JOptionPane.showMessageDialog(getWizard().getDialog(),
							error, "ERROR",	JOptionPane.ERROR_MESSAGE);
						return true;
					}
					else // Successful transfer
					{
						// Add audit
						AuditMsgCmd auditCmd = new AuditMsgCmd();
						auditCmd.Execute(3,
								"Imported backup from " + wiz.backupFile.getPath());
					}
			} // End import if block

			// Perform Restore
	        wiz.statusWrite("Restoring Backup....please wait", GlobalImages.workingGif);
			RestoreCmd cmd = new RestoreCmd( getWizard(), false, true);
			// Runs after a successful transfer, or directly when no path was given.
			cmd.Execute(GlobalVar.serverHandle, wiz.backupFile);
		}

		// Management of backup files
		else
		{
			// Edit
			if (wiz.manageType == 0)
			{
				wiz.statusWrite("Editing Backup....please wait", GlobalImages.workingGif);
				BackupEditCmd cmd = new BackupEditCmd( getWizard(), false, true);
				// Edit passes both the original name from the wizard and the updated backupFile.
				cmd.execute(GlobalVar.serverHandle, wiz.getOrigName(), wiz.backupFile);
			}

			// Delete
			else if (wiz.manageType == 1)
			{
				wiz.statusWrite("Deleting Backup....please wait", GlobalImages.workingGif);
				BackupDeleteCmd cmd = new BackupDeleteCmd( getWizard(), false, true);
				// Delete needs only the backup's name.
				cmd.execute(GlobalVar.serverHandle, wiz.backupFile.getObjectName());
			}

			// Export
			else
			{
	        	// Transfer exported backup to destination location
		        wiz.statusWrite("Exporting Backup....please wait", GlobalImages.workingGif);
				SftpWrapper sftp = new SftpWrapper();
				// Export fetches the named backup with sftp.Get into the directory held in
				// backupFile's path. Its audits use level 0, where the import in the restore
				// branch uses 3.
				String error = sftp.Get(wiz.backupFile.getObjectName(),
						wiz.backupFile.getPath(), 2);

				// Print error if it exists
				if ( error != null )
				{
					// Add error audit
					AuditMsgCmd auditCmd = new AuditMsgCmd();
					auditCmd.Execute(0,
							"Failed to export backup to " + wiz.backupFile.getPath());

					JOptionPane.showMessageDialog(wiz.getDialog(), error, "ERROR", JOptionPane.ERROR_MESSAGE);
				}
				else
				{	// Add audit that backup was exported
					AuditMsgCmd auditCmd = new AuditMsgCmd();
					auditCmd.Execute(0, "Exported backup to " + wiz.backupFile.getPath());
				}

	        	// The export branch returns true whether the transfer failed or succeeded; backup,
	        	// restore, edit and delete fall through to false.
	        	return true;
			}
		}
		return false;
	}

} // End class
