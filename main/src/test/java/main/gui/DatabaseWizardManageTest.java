package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.BackupAPI;
import project.api.data.BackupFile;

/**
 * The database wizard's steps, walked with its own buttons against the stand-in server
 * (stubs/ipath): a backup is made under the name entered, the manage step renames it, the export
 * step carries the chosen directory to the confirmation (ServerMaintenanceTest restores).
 */
class DatabaseWizardManageTest
{
	@Test
	void backupManageAndExportStepsSendTheirFiles() throws Exception
	{
		int server = connect();
		load(0, false, false);

		// Backup: the action step preselects Backup; name it and confirm.
		JDialog wiz = open(new BackupFile[0]);
		click(wiz, Wizard.NEXT_TEXT);
		SwingUtilities.invokeAndWait(() -> find(wiz, ExtTextField.class, true).setText("nightly"));
		click(wiz, Wizard.NEXT_TEXT);
		click(wiz, Wizard.FINISH_TEXT);
		assertTrue(waitFor(() -> named("nightly") != null && !wiz.isDisplayable()));

		// Manage, edit: rename the backup.
		JDialog edit = open(new BackupAPI().getBackupFiles(server));
		click(edit, "Manage");
		click(edit, Wizard.NEXT_TEXT);
		click(edit, Wizard.NEXT_TEXT);
		SwingUtilities.invokeAndWait(() -> find(edit, DatabaseWizardEditPanel.class, true).nameField.setText("weekly"));
		click(edit, Wizard.NEXT_TEXT);
		click(edit, Wizard.FINISH_TEXT);
		assertTrue(waitFor(() -> named("weekly") != null && named("nightly") == null && !edit.isDisplayable()));

		// Manage, export: the chosen directory reaches the confirmation of the export.
		String dir = new File(System.getProperty("java.io.tmpdir")).getPath();
		JDialog export = open(new BackupAPI().getBackupFiles(server));
		click(export, "Manage");
		click(export, Wizard.NEXT_TEXT);
		SwingUtilities.invokeAndWait(() -> find(export, DatabaseWizardManagePanel.class, true).exportBtn.doClick());
		click(export, Wizard.NEXT_TEXT);
		SwingUtilities.invokeAndWait(() -> find(export, DatabaseWizardExportPanel.class, true).exportLbl.setText(dir));
		click(export, Wizard.NEXT_TEXT);
		String confirmation = find(export, DatabaseWizardConfirmPanel.class, true).confirmLabel.getText();
		assertTrue(confirmation.contains("Export backup <b>weekly</b> to " + dir), confirmation);
		click(export, Wizard.CANCEL_TEXT);
	}

	/**
	 * The export step asks before overwriting a file of the backup's name in the directory chosen;
	 * closing that question, as closing any question, answers No: the wizard stays on the step.
	 */
	@Test
	void closingTheOverwriteQuestionKeepsTheExportStep() throws Exception
	{
		connect();
		load(0, false, false);
		File dir = Files.createTempDirectory("export").toFile();
		assertTrue(new File(dir, "kept.zip").createNewFile());
		BackupFile kept = new BackupFile();
		kept.setObjectName("kept");

		JDialog export = open(new BackupFile[] {kept});
		try
		{
			click(export, "Manage");
			click(export, Wizard.NEXT_TEXT);
			SwingUtilities.invokeAndWait(() -> find(export, DatabaseWizardManagePanel.class, true).exportBtn.doClick());
			click(export, Wizard.NEXT_TEXT);
			SwingUtilities.invokeAndWait(() -> find(export, DatabaseWizardExportPanel.class, true).exportLbl.setText(dir.getPath()));
			// The question is modal, so Next is clicked later; it returns once the question closes.
			SwingUtilities.invokeLater(() -> button(export.getContentPane(), Wizard.NEXT_TEXT).doClick());
			JDialog[] question = new JDialog[1];
			assertTrue(waitFor(() -> (question[0] = showing(JDialog.class, "QUESTION")) != null));
			SwingUtilities.invokeAndWait(() -> question[0].dispatchEvent(new WindowEvent(question[0], WindowEvent.WINDOW_CLOSING)));
			assertTrue(waitFor(() -> !question[0].isShowing()));
			SwingUtilities.invokeAndWait(() -> {});
			assertNull(find(export, DatabaseWizardConfirmPanel.class, true), "the export went on to its confirmation");
			assertNotNull(find(export, DatabaseWizardExportPanel.class, true));
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> export.dispose());
		}
	}

	/**
	 * A damaged backup file picked with the restore step's Browse is reported and not kept: Next
	 * then asks for a backup instead of going on to restore it.
	 */
	@Test
	void aDamagedBackupFileIsReportedAndNotKept() throws Exception
	{
		connect();
		load(0, false, false);
		File damaged = File.createTempFile("damaged", ".zip");
		Files.writeString(damaged.toPath(), "not a zip");

		JDialog restore = open(new BackupFile[0]);
		try
		{
			click(restore, "Restore");
			click(restore, Wizard.NEXT_TEXT);
			// The export step has a Browse of its own: the restore step's is the one showing.
			SwingUtilities.invokeLater(() -> find(restore.getContentPane(), AbstractButton.class,
					b -> "Browse".equals(b.getText()) && b.isShowing()).doClick());
			JDialog[] chooser = new JDialog[1];
			assertTrue(waitFor(() -> (chooser[0] = showing(JDialog.class, "Select Backup")) != null));
			SwingUtilities.invokeLater(() -> {
				JFileChooser c = find(chooser[0], JFileChooser.class, false);
				c.setSelectedFile(damaged);
				c.approveSelection();
			});
			JDialog[] error = new JDialog[1];
			assertTrue(waitFor(() -> (error[0] = showing(JDialog.class, "ERROR")) != null), "the damaged file was not reported");
			SwingUtilities.invokeAndWait(() -> error[0].dispose());

			SwingUtilities.invokeLater(() -> button(restore.getContentPane(), Wizard.NEXT_TEXT).doClick());
			assertTrue(waitFor(() -> (error[0] = showing(JDialog.class, "ERROR")) != null));
			SwingUtilities.invokeAndWait(() -> error[0].dispose());
			assertNull(find(restore, DatabaseWizardConfirmPanel.class, true), "the restore went on to its confirmation");
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> restore.dispose());
			damaged.delete();
		}
	}

	/** Opens the wizard as the Database Manager menu item does; it is modal, so it runs later. */
	static JDialog open(BackupFile[] files) throws Exception
	{
		SwingUtilities.invokeLater(() -> new DatabaseWizard(files));
		JDialog[] found = new JDialog[1];
		assertTrue(waitFor(() -> (found[0] = showing(JDialog.class, "Database Manager")) != null));
		return found[0];
	}

	static void click(JDialog dlg, String text) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			assertNotNull(button(dlg.getContentPane(), text), text);
			button(dlg.getContentPane(), text).doClick();
		});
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
}
