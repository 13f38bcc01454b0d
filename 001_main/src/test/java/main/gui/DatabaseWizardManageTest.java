package main.gui;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.AuditTrailAPI;
import project.api.BackupAPI;
import project.api.InitAPI;
import project.api.LibraryAPI;
import project.api.UserAPI;
import project.api.data.AuditTrail;
import project.api.data.BackupFile;

/**
 * The database wizard's steps, walked with its own buttons against the stand-in server
 * (stubs/ipath): a backup is made under the name entered, the manage step renames it, the export
 * step carries the chosen directory to the confirmation, and the restore step restores it.
 */
class DatabaseWizardManageTest
{
	@Test
	void backupManageExportAndRestoreStepsSendTheirFiles() throws Exception
	{
		assertNull(new InitAPI().init("lib", "1"));
		int server = new LibraryAPI().serverConnect("admin", "standin", "localhost", 0, 0, 0, 0)[0];
		GlobalVar.serverHandle = server;
		UserAPI userApi = new UserAPI();
		GlobalVar.userSecurity = userApi.getSecurity(server, userApi.getUser(server, "admin").getSecurityLevel());

		// Backup: the action step preselects Backup; name it and confirm.
		JDialog wiz = open(new BackupFile[0]);
		click(wiz, Wizard.NEXT_TEXT);
		SwingUtilities.invokeAndWait(() -> find(wiz, ExtTextField.class).setText("nightly"));
		click(wiz, Wizard.NEXT_TEXT);
		click(wiz, Wizard.FINISH_TEXT);
		waitFor(() -> named("nightly") != null && !wiz.isDisplayable());

		// Manage, edit: rename the backup.
		JDialog edit = open(new BackupAPI().getBackupFiles(server));
		click(edit, "Manage");
		click(edit, Wizard.NEXT_TEXT);
		click(edit, Wizard.NEXT_TEXT);
		SwingUtilities.invokeAndWait(() -> find(edit, DatabaseWizardEditPanel.class).nameField.setText("weekly"));
		click(edit, Wizard.NEXT_TEXT);
		click(edit, Wizard.FINISH_TEXT);
		waitFor(() -> named("weekly") != null && named("nightly") == null && !edit.isDisplayable());

		// Manage, export: the chosen directory reaches the confirmation of the export.
		String dir = new File(System.getProperty("java.io.tmpdir")).getPath();
		JDialog export = open(new BackupAPI().getBackupFiles(server));
		click(export, "Manage");
		click(export, Wizard.NEXT_TEXT);
		SwingUtilities.invokeAndWait(() -> find(export, DatabaseWizardManagePanel.class).exportBtn.doClick());
		click(export, Wizard.NEXT_TEXT);
		SwingUtilities.invokeAndWait(() -> find(export, DatabaseWizardExportPanel.class).exportLbl.setText(dir));
		click(export, Wizard.NEXT_TEXT);
		String confirmation = find(export, DatabaseWizardConfirmPanel.class).confirmLabel.getText();
		assertTrue(confirmation.contains("Export backup <b>weekly</b> to " + dir), confirmation);
		click(export, Wizard.CANCEL_TEXT);

		// Restore: the backup on the server is preselected.
		JDialog restore = open(new BackupAPI().getBackupFiles(server));
		click(restore, "Restore");
		click(restore, Wizard.NEXT_TEXT);
		click(restore, Wizard.NEXT_TEXT);
		click(restore, Wizard.FINISH_TEXT);
		// The restore logs the client off; the audit trail is read through a new logon.
		waitFor(() -> {
			int again = new LibraryAPI().serverConnect("admin", "standin", "localhost", 0, 0, 0, 0)[0];
			for (AuditTrail a : new AuditTrailAPI().GetAuditTrail(again))
				if (a.getTransTxt().contains("Restore") && a.getAuditText().contains("weekly"))
					return true;
			return false;
		});
		SwingUtilities.invokeLater(() -> restore.dispose());
	}

	/** Opens the wizard as the Database Manager menu item does; it is modal, so it runs later. */
	static JDialog open(BackupFile[] files) throws Exception
	{
		SwingUtilities.invokeLater(() -> new DatabaseWizard(files));
		JDialog[] found = new JDialog[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && "Database Manager".equals(((JDialog) w).getTitle()))
					found[0] = (JDialog) w;
			return found[0] != null;
		});
		return found[0];
	}

	static void click(JDialog dlg, String text) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			assertNotNull(AckAlarmCmdTest.button(dlg.getContentPane(), text), text);
			AckAlarmCmdTest.button(dlg.getContentPane(), text).doClick();
		});
	}

	/** The first showing component of the class in the dialog. */
	static <T extends Component> T find(Container c, Class<T> type)
	{
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child) && child.isShowing())
				return type.cast(child);
			if (child instanceof Container)
			{
				T t = find((Container) child, type);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	static BackupFile named(String name)
	{
		BackupFile[] files = new BackupAPI().getBackupFiles(GlobalVar.serverHandle);
		if (files != null)
			for (BackupFile f : files)
				if (f.getObjectName().equals(name))
					return f;
		return null;
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException
	{
		AckAlarmCmdTest.waitFor(done);
	}
}
