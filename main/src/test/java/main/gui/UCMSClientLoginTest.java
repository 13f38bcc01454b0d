package main.gui;

import static main.gui.GuiTestSupport.addSwitch;
import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipath.cmds.LoadGroupData;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.data.Switch;

/**
 * The logon through the login window as the program opens it, against the stand-in server
 * (stubs/ipath): a wrong password is refused with the server's text and the window takes another
 * try; the right one loads the server's switches and reaches the licence warning and the licence
 * dialog, which stays in force (the test leaves it open: nothing goes on past it).
 */
class UCMSClientLoginTest
{
	@Test
	void aWrongPasswordIsRefusedAndTheRightOneReachesTheLicenceDialog() throws Exception
	{
		connect();
		String name = "logon" + System.nanoTime() % 100000;
		addSwitch(name);
		SwingUtilities.invokeAndWait(() -> {
			GlobalVar.loginFrame = new UCMSClientLogin();
			GlobalVar.loginFrame.setVisible(true);
			GlobalVar.loginFrame.setLoggedIn(false);
		});
		UCMSClientLogin login = GlobalVar.loginFrame;

		logOn(login, "wrong");
		JDialog refused = message("Error");
		assertEquals("Logon refused: the user name or password is not correct", optionPane(refused).getMessage());
		SwingUtilities.invokeAndWait(() -> button(refused, "OK").doClick());
		assertTrue(waitFor(() -> button(login, "Log On").isEnabled()));
		assertFalse(GlobalVar.logonComplete);

		logOn(login, "standin");
		JDialog warning = message("WARNING");
		assertTrue(((String) optionPane(warning).getMessage()).contains("LICENSE FILE IS MISSING OR INVALID"));
		assertTrue(GlobalVar.logonComplete);
		assertFalse(login.isDisplayable());
		boolean loaded = false;
		for (Switch s : GlobalVar.SystemData.getAllSwitches())
			loaded |= s.getObjectName().equals(name);
		assertTrue(loaded, "the server's switch " + name + " is loaded");
		SwingUtilities.invokeAndWait(() -> button(warning, "OK").doClick());

		EnterLicenseKeyDialog[] licence = new EnterLicenseKeyDialog[1];
		assertTrue(waitFor(() -> (licence[0] = showing(EnterLicenseKeyDialog.class)) != null));
		// No trial days are left: only a key, which the server refuses, would let the logon go on.
		assertFalse(button(licence[0], "Continue Evaluation").isEnabled());
		Thread.sleep(300);
		assertTrue(licence[0].isShowing());
		assertFalse(GlobalVar.appMain.isShowing(), "the main window shows only once a licence is accepted");
	}

	/**
	 * Where the other tests begin once the main window's data is loaded (GuiTestSupport.load):
	 * what LibConConnectRsp does once a licence is accepted, its trees from the loaded data, the main
	 * window shown, then LoadGroupData, which loads the rest and ends with the event tables.
	 */
	static void behindTheLicence() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			((DefaultTreeModel) GlobalVar.appMain.getSystemTree().getModel()).setRoot(SystemTree.BuildAll());
			((DefaultTreeModel) GlobalVar.appMain.getPortTree().getModel()).setRoot(PortTree.BuildAll(1));
			((DefaultTreeModel) GlobalVar.appMain.getDomainPortTree().getModel()).setRoot(DomainPortTree.BuildAll());
			((DefaultTreeModel) GlobalVar.appMain.getDevicePortTree().getModel()).setRoot(PortTree.BuildAll(2));
			GlobalVar.appMain.setVisible(true);
		});
		GlobalVar.eventLoadingComplete = false;
		new LoadGroupData().Execute();
		assertTrue(waitFor(() -> GlobalVar.eventLoadingComplete));
	}

	/** Types the password for admin in the login window and presses Log On. */
	private static void logOn(UCMSClientLogin login, String password) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			find(login.getContentPane(), ExtTextField.class, true).setText("admin");
			find(login.getContentPane(), JPasswordField.class, true).setText(password);
			button(login, "Log On").doClick();
		});
	}

	/** The message dialog with the title that shows. */
	private static JDialog message(String title) throws InterruptedException
	{
		JDialog[] dlg = new JDialog[1];
		assertTrue(waitFor(() -> (dlg[0] = showing(JDialog.class, title)) != null
				&& find(dlg[0].getContentPane(), JOptionPane.class, true) != null), title);
		return dlg[0];
	}

	private static JOptionPane optionPane(Window w)
	{
		JOptionPane pane = find(((JDialog) w).getContentPane(), JOptionPane.class, true);
		assertNotNull(pane);
		return pane;
	}
}
