package main.gui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import project.api.data.BackupFile;

/**
 * Last wizard step: states what the wizard is about to do with the shared BackupFile, so the user
 * can go back or go ahead.
 */
public class DatabaseWizardConfirmPanel extends JPanel
{
	private BackupFile myBackupFile;
	private String origName = "";

	public DatabaseWizardConfirmPanel(BackupFile backupFile)
	{
		myBackupFile = backupFile;
		setLayout(new BorderLayout());
		confirmLabel = new JLabel();
		confirmLabel.setVerticalAlignment(SwingConstants.TOP);
		confirmLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(confirmLabel, BorderLayout.CENTER);
	}

	/**
	 * The name the backup has on the server before an edit.
	 */
	public void setOriginalFileName(String name)
	{
		origName = name;
	}

	/**
	 * type is the identifier of the step that chose the action: DatabaseWizardBackup,
	 * DatabaseWizardRestore, DatabaseWizardEdit, DatabaseWizardManage (delete) or
	 * DatabaseWizardExport.
	 */
	public void setConfirmation(String type)
	{
		String name = esc(myBackupFile.getObjectName());
		String path = esc(myBackupFile.getPath());
		StringBuilder text = new StringBuilder("<html>");

		if (type.equals(DatabaseWizardBackup.IDENTIFIER))
		{
			text.append("Create backup <b>").append(name).append("</b>");
			text.append("<p>Description: ").append(esc(myBackupFile.getDescription()));
			if (myBackupFile.getBackupLogs())
				text.append("<p>Debug logs are included.");
			if (!path.isEmpty())
				text.append("<p>The backup is exported to ").append(path).append(" when done.");
		}
		else if (type.equals(DatabaseWizardRestore.IDENTIFIER))
		{
			text.append("Restore backup <b>").append(name).append("</b>");
			if (!path.isEmpty())
				text.append(" from ").append(path);
			text.append("<p>The current database is replaced by the backup.");
		}
		else if (type.equals(DatabaseWizardEdit.IDENTIFIER))
		{
			text.append("Change backup <b>").append(esc(origName)).append("</b>");
			text.append("<p>Name: ").append(name);
			text.append("<p>Description: ").append(esc(myBackupFile.getDescription()));
		}
		else if (type.equals(DatabaseWizardManage.IDENTIFIER))
		{
			text.append("Delete backup <b>").append(name).append("</b> from the server.");
		}
		else if (type.equals(DatabaseWizardExport.IDENTIFIER))
		{
			text.append("Export backup <b>").append(name).append("</b> to ").append(path);
		}
		text.append("<p><p>Select \"Next\" to continue.</html>");
		confirmLabel.setText(text.toString());
	}

	/**
	 * Names and descriptions are user text shown as HTML.
	 */
	private static String esc(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	JLabel confirmLabel;
} // End class
