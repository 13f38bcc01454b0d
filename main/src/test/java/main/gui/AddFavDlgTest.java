/*
 * Each of the three tests connects, loads the main window, works the Favorites flow on the Swing
 * event thread, and removes the "Favorites.Links" preference in a finally block so no test sees
 * favorites left by another. A dialog is opened with invokeLater and then polled for by title with
 * waitFor. Its buttons are pressed inside invokeAndWait. The item helpers find a menu entry by its
 * text anywhere under the Favorites menu, including its submenus.
 */
package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.data.Packet;

/**
 * Favorites from the main window's Favorites menu against the stand-in server (stubs/ipath): Add
 * to Favorites with nothing shown asks for a connection set or topology; with a topology shown in
 * the Topology Manager it adds the topology to the menu, and its item opens it there again.
 */
class AddFavDlgTest
{
	@Test
	void aTopologyAddedToFavoritesOpensFromTheMenu() throws Exception
	{
		connect();
		load(0, true, true);
		UCMSClientLoginTest.behindTheLicence();
		// The preference is cleared first so the menu starts with no saved favorites.
		GlobalVar.userPreferences.remove("Favorites.Links");
		try
		{
			// reloadFavorites rebuilds the Favorites menu from the now empty preference.
			SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.reloadFavorites());
			// invokeLater and not invokeAndWait: the click shows a message dialog, and
			// invokeAndWait would not return until that dialog closed.
			SwingUtilities.invokeLater(() -> item("Add to Favorites...").doClick());
			JDialog[] info = new JDialog[1];
			// A lambda can capture only effectively final locals, so the dialog found by the poll
			// is kept in a one-element array.
			assertTrue(waitFor(() -> (info[0] = showing(JDialog.class, "INFORMATION")) != null));
			assertEquals("Please show a connection set or a topology first.",
					find(info[0].getContentPane(), JOptionPane.class, true).getMessage());
			SwingUtilities.invokeAndWait(() -> button(info[0], "OK").doClick());

			// The name gets a numeric suffix of at most five digits, so repeated runs against the
			// same server seldom reuse a name.
			String name = "fav" + System.nanoTime() % 100000;
			SwingUtilities.invokeLater(() -> new PacketWizard(null));
			JDialog[] wizard = new JDialog[1];
			assertTrue(waitFor(() -> (wizard[0] = showing(JDialog.class, "Topology Configuration Wizard")) != null));
			SwingUtilities.invokeAndWait(() -> {
				// The wizard's name page is found by its type, and its text field takes the
				// topology name before Finish is pressed.
				PacketPropNameDfltTextPanel page = find(wizard[0].getContentPane(), PacketPropNameDfltTextPanel.class, false);
				find(page, ExtTextField.class, false).setText(name);
				button(wizard[0], Wizard.FINISH_TEXT).doClick();
			});
			Packet[] packet = new Packet[1];
			// The new topology shows up in SystemData only after the server's event is applied, so
			// the test polls for it by name.
			assertTrue(waitFor(() -> (packet[0] = GlobalVar.SystemData.getPacket(name)) != null));
			// With a topology shown in the Topology Manager, Add to Favorites now opens the Add
			// Favorite dialog instead of the message.
			SwingUtilities.invokeAndWait(() -> new GuiActions.OpenTopologyManagerAction(packet[0], packet[0]).actionPerformed(null));

			SwingUtilities.invokeLater(() -> item("Add to Favorites...").doClick());
			JDialog[] add = new JDialog[1];
			assertTrue(waitFor(() -> (add[0] = showing(JDialog.class, "Add Favorite")) != null));
			SwingUtilities.invokeAndWait(() -> button(add[0], "OK").doClick());
			// Both must hold: the dialog is closed, and the menu has an item with the topology's
			// name.
			assertTrue(waitFor(() -> !add[0].isShowing() && item(name) != null), "the favorite is in the menu");

			SwingUtilities.invokeAndWait(() -> {
				// Tab 0 is selected first, so a Topology Manager selected afterwards can only have
				// come from the favorite's item.
				GlobalVar.appMain.GPATabbedPane.setSelectedIndex(0);
				item(name).doClick();
			});
			Component shown = GlobalVar.appMain.GPATabbedPane.getSelectedComponent();
			assertTrue(shown instanceof PacketManagerPanel);
			assertEquals(name, ((PacketManagerPanel) shown).getCurPacket().toString());
			SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
		}
		finally
		{
			// The finally block removes the favorite even when an assertion fails.
			GlobalVar.userPreferences.remove("Favorites.Links");
		}
	}

	@Test
	void okWithNoFolderSelectedAsksForOne() throws Exception
	{
		connect();
		load(0, true, true);
		GlobalVar.userPreferences.remove("Favorites.Links");
		try
		{
			// The node has a name and the topology type but no folder, so OK needs a folder
			// selected in the tree.
			FavoritesTreeNode node = new FavoritesTreeNode();
			node.setName("fav-topology");
			node.setType(FavoritesTreeNode.TYPE_TOPOLOGY);
			SwingUtilities.invokeLater(() -> new AddFavDlg(node).setVisible(true));
			JDialog[] add = new JDialog[1];
			assertTrue(waitFor(() -> (add[0] = showing(JDialog.class, "Add Favorite")) != null));
			// The user deselects the folder, then presses OK.
			SwingUtilities.invokeAndWait(() -> find(add[0].getContentPane(), FavoritesTree.class, true).clearSelection());
			// invokeLater, because OK shows a modal message.
			SwingUtilities.invokeLater(() -> button(add[0], "OK").doClick());
			JDialog[] info = new JDialog[1];
			assertTrue(waitFor(() -> (info[0] = showing(JDialog.class, "Favorites")) != null));
			assertEquals("Please select a folder.", find(info[0].getContentPane(), JOptionPane.class, true).getMessage());
			SwingUtilities.invokeAndWait(() -> button(info[0], "OK").doClick());
			// After the refusal the Add Favorite dialog stays open.
			assertTrue(add[0].isShowing());
			SwingUtilities.invokeAndWait(() -> {
				add[0].dispose();
				GlobalVar.appMain.dispose();
			});
		}
		finally
		{
			GlobalVar.userPreferences.remove("Favorites.Links");
		}
	}

	/**
	 * Saved favorites that fail to load, their stored text cut short, stay as they are: Organize
	 * Favorites offers no empty tree for OK to save over them.
	 */
	@Test
	void favoritesThatFailToLoadAreNotSavedOver() throws Exception
	{
		connect();
		load(0, true, false);
		try
		{
			FavoritesTreeNode root = new FavoritesTreeNode();
			root.setName("Favorites");
			root.setFolder(true);
			FavoritesTreeNode folder = new FavoritesTreeNode();
			folder.setName("fav-lab");
			folder.setFolder(true);
			root.add(folder);
			FavoritesTree saved = new FavoritesTree();
			saved.setModel(new DefaultTreeModel(root));
			saved.saveToFile();
			String text = GlobalVar.userPreferences.get("Favorites.Links", "");
			// The text is cut at the first "</object>" tag, so it no longer parses; saveToFile
			// must have written that tag, or substring(0, -1) throws.
			String damaged = text.substring(0, text.indexOf("</object>"));
			GlobalVar.userPreferences.put("Favorites.Links", damaged);

			// Organize Favorites, as its menu item opens it; if the dialog shows, the user presses OK.
			boolean[] notOpened = new boolean[1];
			// A constructor that throws because loading failed counts the same as a dialog that
			// shows; the test accepts either.
			SwingUtilities.invokeLater(() -> {
				try
				{
					new AddFavDlg(null).setVisible(true);
				}
				catch (RuntimeException notLoaded)
				{
					notOpened[0] = true;
				}
			});
			JDialog[] organize = new JDialog[1];
			assertTrue(waitFor(() -> notOpened[0] || (organize[0] = showing(JDialog.class, "Add Favorite")) != null));
			if (organize[0] != null)
				SwingUtilities.invokeAndWait(() -> button(organize[0], "OK").doClick());
			// In both cases the damaged text must remain the stored value.
			assertEquals(damaged, GlobalVar.userPreferences.get("Favorites.Links", ""), "the saved favorites were replaced");
			SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
		}
		finally
		{
			GlobalVar.userPreferences.remove("Favorites.Links");
		}
	}

	/** The Favorites menu's item with the text, or null. */
	private static JMenuItem item(String text)
	{
		// Only the first menu titled "Favorites" on the menu bar is searched.
		javax.swing.JMenuBar bar = GlobalVar.appMain.getJMenuBar();
		for (int m = 0; m < bar.getMenuCount(); m++)
			if (bar.getMenu(m) != null && bar.getMenu(m).getText().equals("Favorites"))
				return item(bar.getMenu(m), text);
		return null;
	}

	private static JMenuItem item(JMenu menu, String text)
	{
		for (int i = 0; i < menu.getItemCount(); i++)
		{
			JMenuItem it = menu.getItem(i);
			if (it != null && text.equals(it.getText()))
				return it;
			// The submenu is searched depth first; the first match is returned.
			if (it instanceof JMenu && item((JMenu) it, text) != null)
				return item((JMenu) it, text);
		}
		return null;
	}
}
