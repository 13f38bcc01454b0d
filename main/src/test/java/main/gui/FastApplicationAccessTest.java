package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipath.cmds.GetExternalToolsCmd;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.ExternalToolsApi;
import project.api.data.Application;

/**
 * Fast Application Access: a URL added under the root of Manage Fast Application Access, on a
 * server that stores no tools yet, is saved on the stand-in server (stubs/ipath) and listed in
 * the main window's Fast Application Access menu.
 */
class FastApplicationAccessTest
{
	@Test
	void aUrlAddedUnderTheRootIsSavedAndListedInTheMenu() throws Exception
	{
		// MouseEvent made ready before any window shows: made first on the event thread under a
		// modal dialog, it can wait for the X toolkit, which waits for it.
		Class.forName(MouseEvent.class.getName());
		int server = connect();
		load(0, true, true);
		AddAppDlg manage = manage();
		ApplicationsTree tree = find(manage, ApplicationsTree.class, true);

		// The root's popup menu: New > URL.
		AbstractButton newUrl = newItem(tree, new TreePath(tree.getModel().getRoot()), "URL");
		SwingUtilities.invokeLater(() -> newUrl.doClick());
		assertTrue(waitFor(() -> showing(AddAppDlg1.class) != null));
		AddAppDlg1 add = showing(AddAppDlg1.class);

		String name = "lab-wiki";
		SwingUtilities.invokeAndWait(() -> {
			find(add, ExtTextField.class, true).setText(name);
			find(add, ExtTextArea.class, true).setText("http://127.0.0.1/wiki");
		});
		SwingUtilities.invokeLater(() -> button(add, "OK").doClick());
		assertTrue(waitFor(() -> !add.isShowing()));
		assertTrue(waitFor(() -> new ExternalToolsApi().getExternalTools(server).contains(name)));
		// The tools' event rebuilds the menu with the new URL.
		assertTrue(waitFor(() -> menuItem(name) != null));

		GlobalVar.eventMgrQueue.interrupt();
		SwingUtilities.invokeAndWait(() -> {
			manage.dispose();
			GlobalVar.appMain.dispose();
		});
	}

	@Test
	void theFolderMadeInAFolderNamedLikeTheRootIsSavedInIt() throws Exception
	{
		Class.forName(MouseEvent.class.getName());
		connect();
		load(0, true, true);
		AddAppDlg manage = manage();
		ApplicationsTree tree = find(manage, ApplicationsTree.class, true);

		// A folder named like the root, under the root; then a folder in it.
		ApplicationsTreeNode root = (ApplicationsTreeNode) tree.getModel().getRoot();
		String rootName = ((Application) root.getUserObject()).getName();
		newFolder(tree, new TreePath(root), rootName);
		ApplicationsTreeNode folder = (ApplicationsTreeNode) root.getLastChild();
		newFolder(tree, new TreePath(folder.getPath()), "racks");

		ApplicationsTree stored = new ApplicationsTree();
		stored.loadModel(false);
		ApplicationsTreeNode storedFolder = (ApplicationsTreeNode) ((ApplicationsTreeNode) stored.getModel().getRoot()).getLastChild();
		assertEquals(rootName, ((Application) storedFolder.getUserObject()).getName());
		assertEquals(1, storedFolder.getChildCount());
		assertEquals("racks", ((Application) ((ApplicationsTreeNode) storedFolder.getChildAt(0)).getUserObject()).getName());

		GlobalVar.eventMgrQueue.interrupt();
		SwingUtilities.invokeAndWait(() -> {
			manage.dispose();
			GlobalVar.appMain.dispose();
		});
	}

	/** The Manage Fast Application Access dialog, opened from the menu the logon loads from the stored tools. */
	private static AddAppDlg manage() throws Exception
	{
		new GetExternalToolsCmd().Execute();
		assertTrue(waitFor(() -> menuItem("Manage Fast Application Access...") != null));
		SwingUtilities.invokeLater(() -> menuItem("Manage Fast Application Access...").doClick());
		assertTrue(waitFor(() -> showing(AddAppDlg.class) != null));
		return showing(AddAppDlg.class);
	}

	/** The item with the text in the New submenu of the popup menu of the node at path. */
	private static AbstractButton newItem(ApplicationsTree tree, TreePath path, String text) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			tree.makeVisible(path);
			Rectangle r = tree.getPathBounds(path);
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON3_DOWN_MASK, r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3));
		});
		JPopupMenu popup = null;
		for (Window w : Window.getWindows())
			if (popup == null && w.isShowing())
				popup = find(w, JPopupMenu.class, true);
		assertNotNull(popup);
		AbstractButton found = null;
		for (Component item : find(popup, JMenu.class, false).getMenuComponents())
			if (item instanceof AbstractButton && text.equals(((AbstractButton) item).getText()))
				found = (AbstractButton) item;
		return found;
	}

	/** New > Folder in the popup menu of the node at path, named name; waits until it is stored. */
	private static void newFolder(ApplicationsTree tree, TreePath path, String name) throws Exception
	{
		AbstractButton newFolder = newItem(tree, path, "Folder");
		String before = GlobalVar.ExternalToolsStr;
		SwingUtilities.invokeLater(() -> newFolder.doClick());
		JDialog[] ask = new JDialog[1];
		assertTrue(waitFor(() -> (ask[0] = showing(JDialog.class, "New Folder")) != null));
		SwingUtilities.invokeAndWait(() -> find(ask[0], ExtTextField.class, true).setText(name));
		SwingUtilities.invokeLater(() -> button(ask[0], "OK").doClick());
		assertTrue(waitFor(() -> !GlobalVar.ExternalToolsStr.equals(before)));
	}

	/**
	 * A local application that is waited for and writes more than a pipe holds (1 MB) ends long
	 * before its timeout of a minute: the main window's wait cursor stops.
	 */
	@Test
	void aWaitedLocalApplicationWithMuchOutputEnds() throws Exception
	{
		connect();
		load(0, true, false);
		Application app = new Application();
		app.setName("dump");
		app.setType(1);
		app.setCmdLine("head -c 1000000 /dev/zero");
		app.setWaitForCompletion(true);
		app.setTimeout(1);
		ApplicationsTreeNode node = new ApplicationsTreeNode();
		node.setUserObject(app);

		// As a click on the application in the Fast Application Access menu runs it.
		SwingUtilities.invokeAndWait(() -> AddAppDlg.AppActionPerformed(new ActionEvent(GlobalVar.appMain, ActionEvent.ACTION_PERFORMED, "dump"), node));
		assertTrue(GlobalVar.appMain.getGlassPane().isVisible());
		assertTrue(waitFor(() -> !GlobalVar.appMain.getGlassPane().isVisible()), "the application is still waited for");
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/** The item with the text in the main window's Fast Application Access menu. */
	private static AbstractButton menuItem(String text)
	{
		for (int m = 0; m < GlobalVar.appMain.getJMenuBar().getMenuCount(); m++)
		{
			JMenu menu = GlobalVar.appMain.getJMenuBar().getMenu(m);
			if (menu != null && menu.getText().equals("Fast Application Access"))
				for (Component item : menu.getMenuComponents())
					if (item instanceof AbstractButton && text.equals(((AbstractButton) item).getText()))
						return (AbstractButton) item;
		}
		return null;
	}
}
