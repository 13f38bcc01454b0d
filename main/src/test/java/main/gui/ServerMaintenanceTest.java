package main.gui;

import static main.gui.GuiTestSupport.addSwitch;
import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipath.cmds.UpdateCmd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.global.GlobalUtil;
import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.SwitchAPI;
import project.api.UpdateAPI;
import project.api.constants.SwitchConstants;
import project.api.data.BackupFile;
import project.api.data.PreviousUpdate;
import project.api.data.Switch;

/**
 * Maintenance against the stand-in server (stubs/ipath): a backup made in the database wizard and
 * restored after another switch was added brings back the switches the server held; the update
 * switch wizard reports every blade of a switch updated, and a restore there ends the restore in
 * progress; an update of the switch's own server with no switch loaded comes to its end.
 */
class ServerMaintenanceTest
{
	@Test
	void restoreBringsBackTheStateOfTheBackup() throws Exception
	{
		int server = connect();
		// The restore closes the main window it runs from: this test's own.
		load(0, true, false);
		int kept = addSwitch("restore-kept");

		JDialog backup = DatabaseWizardManageTest.open(new BackupFile[0]);
		DatabaseWizardManageTest.click(backup, Wizard.NEXT_TEXT);
		SwingUtilities.invokeAndWait(() -> find(backup, ExtTextField.class, true).setText("restore-state"));
		DatabaseWizardManageTest.click(backup, Wizard.NEXT_TEXT);
		DatabaseWizardManageTest.click(backup, Wizard.FINISH_TEXT);
		assertTrue(waitFor(() -> DatabaseWizardManageTest.named("restore-state") != null && !backup.isDisplayable()));

		int added = addSwitch("restore-added");
		assertTrue(new SwitchAPI().getSwitch(added) != null);

		// Restore that backup, chosen in the restore step's table as a user clicks its row.
		JDialog restore = DatabaseWizardManageTest.open(new project.api.BackupAPI().getBackupFiles(server));
		DatabaseWizardManageTest.click(restore, "Restore");
		DatabaseWizardManageTest.click(restore, Wizard.NEXT_TEXT);
		SwingUtilities.invokeAndWait(() -> {
			javax.swing.JTable table = find(restore, javax.swing.JTable.class, true);
			for (int row = 0; row < table.getRowCount(); row++)
				if ("restore-state".equals(table.getValueAt(row, 0).toString()))
					table.setRowSelectionInterval(row, row);
		});
		DatabaseWizardManageTest.click(restore, Wizard.NEXT_TEXT);
		DatabaseWizardManageTest.click(restore, Wizard.FINISH_TEXT);
		// The restore logs the client off; the server's switches are read through a new logon.
		assertTrue(waitFor(() -> connect() != 0 && new SwitchAPI().getSwitch(added) == null), "the switch added after the backup is still there");
		assertTrue(new SwitchAPI().getSwitch(kept) != null, "the switch the backup held is gone");
		// Half a minute after the restore (the server's restart) the notice asks for a new logon.
		JDialog[] notice = new JDialog[1];
		for (int wait = 0; wait < 4 && notice[0] == null; wait++)
			waitFor(() -> (notice[0] = showing(JDialog.class, "INFORMATION")) != null);
		assertNotNull(notice[0], "no restore notice");
		SwingUtilities.invokeAndWait(() -> button(notice[0], "OK").doClick());
		assertTrue(waitFor(() -> !restore.isDisplayable() && GlobalVar.loginFrame != null && GlobalVar.loginFrame.isShowing()));
		SwingUtilities.invokeAndWait(() -> GlobalVar.loginFrame.dispose());
		new project.api.BackupAPI().deleteBackupFile(GlobalVar.serverHandle, "restore-state");
	}

	@Test
	void switchUpdateReportsItsBladesUpdated() throws Exception
	{
		JDialog wiz = runUpdateSwitchWizard("update-lab", false);

		// The result for the switch's three blades: the notice of success, not the error details.
		JDialog[] notice = new JDialog[1];
		assertTrue(waitFor(() -> (notice[0] = showing(JDialog.class, "INFORMATION")) != null), "no notice of a successful update");
		JOptionPane pane = find(notice[0].getContentPane(), JOptionPane.class, false);
		assertTrue(pane.getMessage().toString().startsWith("Update was successfully completed"), pane.getMessage().toString());
		SwingUtilities.invokeAndWait(() -> {
			notice[0].dispose();
			wiz.dispose();
			GlobalVar.appMain.dispose();
		});
	}

	@Test
	void switchRestoreEndsTheRestoreInProgress() throws Exception
	{
		// A switch updated once before, which has a version to go back to.
		JDialog wiz = runUpdateSwitchWizard("rollback-lab", true);

		// The server reports no result for the switch: the restore's error details over the wizard,
		// then its end.
		JDialog[] report = new JDialog[1];
		assertTrue(waitFor(() -> {
			for (java.awt.Window w : wiz.getOwnedWindows())
				if (w.isShowing() && w instanceof JDialog && "Error".equals(((JDialog) w).getTitle()))
					report[0] = (JDialog) w;
			return report[0] != null;
		}), "no report of the restore");
		SwingUtilities.invokeAndWait(() -> report[0].dispose());
		assertTrue(waitFor(() -> !wiz.isDisplayable() && !GlobalVar.restoreInProgress), "the restore is still in progress");
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	@Test
	void anUpdateWithNoSwitchLoadedComesToItsEnd() throws Exception
	{
		int server = connect();
		load(0, true, false);
		File zip = File.createTempFile("TestStream_", ".zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
		{
			out.putNextEntry(new ZipEntry("release.log"));
			out.write("Version=05.02.000\nBuild=001\n".getBytes());
		}
		// The wizard as Maintenance > Update... opens it on the switch's server with no switch loaded.
		PreviousUpdate previous = new UpdateAPI().getPreviousUpdates(server);
		UpdateWizard[] wiz = new UpdateWizard[1];
		SwingUtilities.invokeLater(() -> new UpdateWizard(previous, GlobalVar.SystemData.getSwitch()) {
			@Override
			public JLabel getImageLabel()
			{
				wiz[0] = this;
				return super.getImageLabel();
			}
		});
		assertTrue(waitFor(() -> wiz[0] != null && wiz[0].getDialog().isShowing()));
		// What Finish starts, with the wizard's buttons off, but with closeOnSuccess off: a
		// completed update closes the client.
		SwingUtilities.invokeAndWait(() -> {
			wiz[0].setCancelButtonEnabled(false);
			new UpdateCmd(wiz[0], true, false).Execute(server, zip.getPath(), null, "05.02.000.001",
					find(wiz[0].getDialog(), UpdateWizardConfirmPanel.class, false).getProgPanel());
		});
		boolean ended = false;
		for (int wait = 0; wait < 3 && !ended; wait++)
			ended = waitFor(() -> button(wiz[0].getDialog(), Wizard.CANCEL_TEXT).isEnabled());
		assertTrue(ended, "the update never came to its end");
		// A transfer that fails is reported in the error dialog, closed here with the wizard.
		SwingUtilities.invokeAndWait(() -> {
			if (showing(JDialog.class, "Error") != null)
				showing(JDialog.class, "Error").dispose();
			wiz[0].getDialog().dispose();
			GlobalVar.appMain.dispose();
		});
		zip.delete();
	}

	/**
	 * A new 3903 switch of the given name loaded with events, and the Update Switch Wizard run on it
	 * to Finish: an update, or with restorePrevious (the switch given a previous version) a restore.
	 */
	private static JDialog runUpdateSwitchWizard(String name, boolean restorePrevious) throws Exception
	{
		connect();
		Switch swi = new Switch();
		swi.setObjectName(name);
		swi.setModel(SwitchConstants.I_SWITCH_MODEL_3903);
		int handle = new SwitchAPI().addSwitch(GlobalVar.serverHandle, swi);
		load(handle, true, true);

		ArrayList<Switch> selected = new ArrayList<Switch>();
		selected.add(GlobalVar.SystemData.getSwitch(handle));
		if (restorePrevious)
			selected.get(0).setPreviousVersion(GlobalUtil.GetIntegerVersion("05.01.000.024"));
		SwingUtilities.invokeLater(() -> new UpdateSwitchWizard(selected));
		JDialog[] found = new JDialog[1];
		assertTrue(waitFor(() -> (found[0] = showing(JDialog.class, "Update Switch Wizard")) != null));
		JDialog wiz = found[0];
		if (restorePrevious)
			SwingUtilities.invokeAndWait(() -> button(wiz, "Restore Previous Version").doClick());
		DatabaseWizardManageTest.click(wiz, Wizard.NEXT_TEXT);
		SwingUtilities.invokeAndWait(() -> find(wiz.getContentPane(), JCheckBox.class, true).doClick());
		DatabaseWizardManageTest.click(wiz, Wizard.NEXT_TEXT);
		DatabaseWizardManageTest.click(wiz, Wizard.FINISH_TEXT);
		return wiz;
	}
}
