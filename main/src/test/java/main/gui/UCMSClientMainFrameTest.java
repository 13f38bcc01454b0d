package main.gui;

import static main.gui.GuiTestSupport.addSwitch;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.load;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

/**
 * After logon and past the licence check (which the stand-in's refused licence holds every real
 * logon at), the main window opens with the stand-in server's switches in its system tree.
 */
class UCMSClientMainFrameTest
{
	@Test
	void theMainWindowShowsTheServersSwitchesInItsSystemTree() throws Exception
	{
		connect();
		int hSwitch = addSwitch("main-window-lab");
		assertNotEquals(0, hSwitch);

		// The logon up to the main window; then what LibConConnectRsp sets in it.
		load(hSwitch, true, false);
		SwingUtilities.invokeAndWait(() -> {
			GlobalVar.appMain.setCurrentUser("admin");
			((BaseTreeModel) GlobalVar.appMain.getSystemTree().getModel()).setRoot(SystemTree.BuildAll());
			GlobalVar.appMain.setVisible(true);
		});

		BaseTreeNode root = (BaseTreeNode) GlobalVar.appMain.getSystemTree().getModel().getRoot();
		ArrayList<String> shown = new ArrayList<>();
		for (int i = 0; i < root.getChildCount(); i++)
			shown.add(root.getChildAt(i).toString());
		assertTrue(shown.contains("main-window-lab"), shown.toString());

		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}
}
