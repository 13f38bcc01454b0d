package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipath.cmds.GroupAddGroupCmd;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.data.Group;

/**
 * The audit trail of the main window against the stand-in server (stubs/ipath): a change made
 * through a command is listed with its user, the Filters dialog hides the entries of an unticked
 * user, and Export writes the listed entries to the file chosen and is itself listed.
 */
class AuditTrailPanelTest
{
	@Test
	void aChangeIsListedFilteredByUserAndExported() throws Exception
	{
		connect();
		load(0, true, true);
		UCMSClientLoginTest.behindTheLicence();
		AuditTrailPanel panel = GlobalVar.appMain.getAuditTrailPanel();

		String name = "audit" + System.nanoTime() % 100000;
		Group group = new Group(0);
		group.setObjectName(name);
		new GroupAddGroupCmd(false).execute(GlobalVar.serverHandle, group);
		int[] row = new int[1];
		assertTrue(waitFor(() -> (row[0] = modelRow(panel, name)) >= 0), "the change is listed");
		assertEquals("admin", panel.getTable().getModel().getValueAt(row[0], AuditTrailPanel.USER_COL));

		filter(panel, false);
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(-1, panel.getTable().convertRowIndexToView(modelRow(panel, name)), "admin's entries are hidden");
		filter(panel, true);
		assertTrue(panel.getTable().convertRowIndexToView(modelRow(panel, name)) >= 0);

		// Export shows whole on the panel's tool bar.
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.getStatusTabbedPane().setSelectedComponent(panel));
		javax.swing.JButton export = (javax.swing.JButton) button(panel, "Export");
		assertTrue(export.getWidth() > 0 && export.getVisibleRect().width == export.getWidth(), "Export is hidden");
		File file = File.createTempFile("audit", ".csv");
		file.deleteOnExit();
		SwingUtilities.invokeLater(() -> export.doClick());
		JDialog[] chooser = new JDialog[1];
		assertTrue(waitFor(() -> (chooser[0] = showing(JDialog.class, "Export to csv")) != null));
		SwingUtilities.invokeAndWait(() -> {
			JFileChooser fc = find(chooser[0].getContentPane(), JFileChooser.class, true);
			fc.setSelectedFile(file);
			fc.approveSelection();
		});
		assertTrue(waitFor(() -> modelRow(panel, "to file " + file.getName()) >= 0), "the export is listed");
		assertTrue(new String(Files.readAllBytes(file.toPath())).contains(name));
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/** Ticks or unticks admin in the Filters dialog opened from the tab's popup, then OK. */
	private static void filter(AuditTrailPanel panel, boolean shown) throws Exception
	{
		SwingUtilities.invokeLater(() -> ((JMenuItem) panel.CreateTabPopup().getComponent(0)).doClick());
		JDialog[] dlg = new JDialog[1];
		assertTrue(waitFor(() -> (dlg[0] = showing(JDialog.class, "Audit Trail Filter")) != null));
		SwingUtilities.invokeAndWait(() -> {
			((JCheckBox) button(dlg[0], "admin")).setSelected(shown);
			button(dlg[0], "OK").doClick();
		});
		assertTrue(waitFor(() -> !dlg[0].isShowing()));
	}

	/** The model row of the first entry whose text contains text, or -1. */
	private static int modelRow(AuditTrailPanel panel, String text)
	{
		javax.swing.table.TableModel model = panel.getTable().getModel();
		for (int r = 0; r < model.getRowCount(); r++)
			if (String.valueOf(model.getValueAt(r, AuditTrailPanel.TEXT_COL)).contains(text))
				return r;
		return -1;
	}
}
