package main.gui;

import static main.gui.GuiTestSupport.addSwitch;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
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

	/**
	 * Configure > Reconcile Connections... closed with the window's close button (or Escape) is a
	 * cancel, as its Cancel button is: GlobalVar.disconnectMode holds 4, not an earlier choice.
	 */
	@Test
	void closingTheReconcileDialogCancelsItLikeCancel() throws Exception
	{
		connect();
		load(0, true, false);
		GlobalVar.disconnectMode = 1;
		SwingUtilities.invokeLater(() -> {
			JMenuBar bar = GlobalVar.appMain.getJMenuBar();
			for (int m = 0; m < bar.getMenuCount(); m++)
				if (bar.getMenu(m) != null && "Configure".equals(bar.getMenu(m).getText()))
					for (Component item : bar.getMenu(m).getMenuComponents())
						if (item instanceof JMenuItem && "Reconcile Connections...".equals(((JMenuItem) item).getText()))
							((JMenuItem) item).doClick();
		});
		ReconcileConnectionDlg[] dlg = new ReconcileConnectionDlg[1];
		assertTrue(waitFor(() -> (dlg[0] = showing(ReconcileConnectionDlg.class)) != null));
		SwingUtilities.invokeAndWait(() -> dlg[0].dispatchEvent(new WindowEvent(dlg[0], WindowEvent.WINDOW_CLOSING)));
		assertTrue(waitFor(() -> !dlg[0].isShowing()));
		assertEquals(4, GlobalVar.disconnectMode);
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}
}
