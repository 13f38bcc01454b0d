package main.gui;

import static main.gui.GuiTestSupport.addSwitch;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipath.cmds.LoadSystemData;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

/**
 * The search box over the main window's systems tree: in its filter mode the tree shows only the
 * switches (and their parts) whose names match, and text that is no pattern yet leaves nothing
 * but the root, against the stand-in server (stubs/ipath).
 */
class TreeSearchBoxTest
{
	private static <T extends Component> ArrayList<T> all(Container c, Class<T> type, ArrayList<T> out)
	{
		for (Component k : c.getComponents())
		{
			if (type.isInstance(k))
				out.add(type.cast(k));
			if (k instanceof Container)
				all((Container) k, type, out);
		}
		return out;
	}

	private static ArrayList<String> switchesShown(SystemTree tree)
	{
		BaseTreeNode root = (BaseTreeNode) tree.getModel().getRoot();
		ArrayList<String> shown = new ArrayList<String>();
		for (int i = 0; i < root.getChildCount(); i++)
			shown.add(root.getChildAt(i).toString());
		return shown;
	}

	@Test
	void filterModeShowsOnlyWhatMatches() throws Exception
	{
		connect();
		int west = addSwitch("search-lab-west");
		load(addSwitch("search-lab-east"), true, false);
		new LoadSystemData(null).build(west);
		SwingUtilities.invokeAndWait(() -> {
			GlobalVar.appMain.setCurrentUser("admin");
			((BaseTreeModel) GlobalVar.appMain.getSystemTree().getModel()).setRoot(SystemTree.BuildAll());
			GlobalVar.appMain.setVisible(true);
		});

		TreeSearchBox box = find(GlobalVar.appMain.getContentPane(), TreeSearchBox.class, false);
		assertNotNull(box);
		ArrayList<SystemTree> trees = all(box.getParent(), SystemTree.class, new ArrayList<SystemTree>());
		assertEquals(2, trees.size());
		SystemTree filtered = trees.get(0) == GlobalVar.appMain.getSystemTree() ? trees.get(1) : trees.get(0);

		SwingUtilities.invokeAndWait(() -> {
			// The mode button turns the search into a filter.
			for (JButton b : all(box, JButton.class, new ArrayList<JButton>()))
				if (b.getToolTipText() != null && b.getToolTipText().contains("Click to filter"))
					b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1));
			find(box, ExtTextField.class, false).setText("search-lab-e");
		});
		// The card of the filtered copy (its scroll pane) is the one shown.
		assertTrue(filtered.getParent().getParent().isVisible());
		ArrayList<String> shown = switchesShown(filtered);
		assertTrue(shown.contains("search-lab-east"), shown.toString());
		assertTrue(!shown.contains("search-lab-west"), shown.toString());
		assertTrue(switchesShown(GlobalVar.appMain.getSystemTree()).contains("search-lab-west"));

		SwingUtilities.invokeAndWait(() -> find(box, ExtTextField.class, false).setText("search-lab-[e"));
		assertEquals(0, ((BaseTreeNode) filtered.getModel().getRoot()).getChildCount());

		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}
}
