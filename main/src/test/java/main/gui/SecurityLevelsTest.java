package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipath.cmds.GetAAAParmsCmd;

import java.util.Arrays;
import java.util.function.UnaryOperator;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

import project.api.UserAPI;
import project.api.data.Security;

/**
 * Security on the stand-in server (stubs/ipath): in the Security Levels dialog the first level
 * after the three predefined ones is given a permission, renamed "Lab" and read back with it in
 * its place, then renamed back (the "Lab" level is gone); an Impairment permission is saved as
 * that right, not as Packet Definition's; the authentication dialog opens on the server's settings
 * with local logon enabled.
 */
class SecurityLevelsTest
{
	@Test
	void aLevelAfterThePredefinedOnesIsRevisedRenamedAndRemoved() throws Exception
	{
		int server = connect();
		JDialog parent = new JDialog();

		AccessLevelDialog dlg = open(parent);
		String spare = saveSpareLevelWith(dlg, root -> root.getFirstLeaf());
		rename(dlg, "Lab");
		SwingUtilities.invokeAndWait(() -> dlg.dispose());

		// Read back in a new dialog: "Lab" in the same place, with the permission it was given.
		AccessLevelDialog again = open(parent);
		JComboBox<?> readBack = find(again.getContentPane(), JComboBox.class, true);
		assertEquals("Lab", readBack.getItemAt(3));
		SwingUtilities.invokeAndWait(() -> readBack.setSelectedIndex(3));
		assertFalse(find(again.getContentPane(), JCheckBoxTree.class, true).getSelectedPaths().isEmpty(), "Lab lost its permission");
		rename(again, spare);
		SwingUtilities.invokeAndWait(() -> again.dispose());
		assertFalse(Arrays.asList(new UserAPI().getUserSecurityLevels(server)).contains("Lab"));
		new UserAPI().setSecurity(server, spare, new Security());
		parent.dispose();
	}

	@Test
	void anImpairmentPermissionIsSavedAsAnImpairmentRight() throws Exception
	{
		int server = connect();
		JDialog parent = new JDialog();
		AccessLevelDialog dlg = open(parent);
		String spare = saveSpareLevelWith(dlg, root -> {
			DefaultMutableTreeNode leaf = null;
			for (int i = 0; i < root.getChildCount(); i++)
				if (root.getChildAt(i).toString().equals("Impairment"))
					leaf = (DefaultMutableTreeNode) root.getChildAt(i).getChildAt(0);
			return leaf;
		});
		SwingUtilities.invokeAndWait(() -> dlg.dispose());
		Security saved = new UserAPI().getSecurity(server, spare);
		new UserAPI().setSecurity(server, spare, new Security());
		parent.dispose();
		assertTrue(saved.checkImpairmentSecurityBit(1), "Impairment Add was not saved");
		assertFalse(saved.checkPacketDefSecurityBit(1), "Impairment Add was saved as Packet Definition Add");
	}

	@Test
	void authenticationOpensWithLocalLogonEnabled() throws Exception
	{
		connect();
		new GetAAAParmsCmd().Execute();
		AuthPropDialog[] dialog = new AuthPropDialog[1];
		assertTrue(waitFor(() -> (dialog[0] = showing(AuthPropDialog.class)) != null));
		assertTrue(button(dialog[0].getContentPane(), "Local Auth").isSelected(), "local logon is not enabled");
		// The server's settings are valid as they are: OK keeps them.
		SwingUtilities.invokeAndWait(() -> button(dialog[0].getContentPane(), "OK").doClick());
		assertTrue(waitFor(() -> !dialog[0].isDisplayable()), "the dialog refused the server's own settings");
	}

	/** Opens the dialog as the user accounts dialog's button does; it is modal, so it runs later. */
	private static AccessLevelDialog open(JDialog parent) throws Exception
	{
		SwingUtilities.invokeLater(() -> new AccessLevelDialog(parent, true).setVisible(true));
		AccessLevelDialog[] found = new AccessLevelDialog[1];
		assertTrue(waitFor(() -> (found[0] = showing(AccessLevelDialog.class)) != null));
		return found[0];
	}

	/**
	 * Selects the first level after the predefined ones, ticks the permission that leaf picks from
	 * the tree's root, saves it and dismisses the notice: the level's name.
	 */
	private static String saveSpareLevelWith(AccessLevelDialog dlg, UnaryOperator<DefaultMutableTreeNode> leaf) throws Exception
	{
		JComboBox<?> levels = find(dlg.getContentPane(), JComboBox.class, true);
		String spare = (String) levels.getItemAt(3);
		JCheckBoxTree tree = find(dlg.getContentPane(), JCheckBoxTree.class, true);
		SwingUtilities.invokeAndWait(() -> {
			levels.setSelectedIndex(3);
			DefaultMutableTreeNode picked = leaf.apply((DefaultMutableTreeNode) tree.getModel().getRoot());
			tree.getCheckBoxTreeSelectionModel().addSelectionPath(new TreePath(picked.getPath()));
		});
		SwingUtilities.invokeLater(() -> button(dlg.getContentPane(), "Save").doClick());
		dismiss("INFORMATION");
		return spare;
	}

	/** Renames the selected level with the Rename button and its name dialog. */
	private static void rename(AccessLevelDialog dlg, String name) throws Exception
	{
		SwingUtilities.invokeLater(() -> button(dlg.getContentPane(), "Rename").doClick());
		JDialog[] ask = new JDialog[1];
		assertTrue(waitFor(() -> (ask[0] = showing(JDialog.class, "Rename Security Level")) != null));
		SwingUtilities.invokeAndWait(() -> {
			find(ask[0].getContentPane(), ExtTextField.class, true).setText(name);
			button(ask[0].getContentPane(), "OK").doClick();
		});
		assertTrue(waitFor(() -> name.equals(find(dlg.getContentPane(), JComboBox.class, true).getSelectedItem())));
	}

	private static void dismiss(String title) throws Exception
	{
		JDialog[] notice = new JDialog[1];
		assertTrue(waitFor(() -> (notice[0] = showing(JDialog.class, title)) != null), "no " + title + " notice");
		SwingUtilities.invokeAndWait(() -> notice[0].dispose());
	}
}
