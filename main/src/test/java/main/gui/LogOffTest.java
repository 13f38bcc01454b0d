package main.gui;

import static main.gui.GuiTestSupport.addSwitch;
import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import main.event.EventMgrQueue;
import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

/**
 * Log Off right after adding a switch, then log on again in the login window it opens
 * (LibConDisconnectCmd, LibConConnectCmd), against the stand-in server (stubs/ipath): the session's
 * event queue ends with it, and the next logon loads the switch and reaches the licence dialog with
 * a new queue, with no exception window from the old one.
 */
class LogOffTest
{
	@Test
	void logOffEndsTheSessionsEventQueueAndTheNextLogonLoadsTheSwitch() throws Exception
	{
		// MouseEvent made ready before the windows show (made first under a modal dialog, it can
		// wait for the X toolkit, which waits for it).
		Class.forName(MouseEvent.class.getName());
		connect();
		load(0, true, true);
		ConnectCmdTest.trees();
		SwingUtilities.invokeAndWait(() -> {
			GlobalVar.appMain.setCurrentUser("admin");
			GlobalVar.appMain.setVisible(true);
		});
		EventMgrQueue session = GlobalVar.eventMgrQueue;
		// The switch's events wait in the session's queue while it logs off.
		addSwitch("logoff-lab");

		int exceptionWindows = exceptionWindows();

		// File > Log Off, answered Yes: the login window opens again.
		SwingUtilities.invokeLater(() -> fileItem("Log Off").doClick());
		assertTrue(waitFor(() -> showing(JDialog.class, "QUESTION") != null));
		SwingUtilities.invokeLater(() -> button(showing(JDialog.class, "QUESTION"), "Yes").doClick());
		assertTrue(waitFor(() -> GlobalVar.loginFrame != null && GlobalVar.loginFrame.isShowing()));
		assertTrue(waitFor(() -> !session.isAlive()), "the logged-off session's event queue still runs");

		// Log On as admin: the new logon loads the switch and reaches the licence warning and the
		// licence dialog (which stays in force) with a new event queue; the old one applied nothing.
		UCMSClientLogin login = GlobalVar.loginFrame;
		SwingUtilities.invokeAndWait(() -> {
			find(login, ExtTextField.class, true).setText("admin");
			find(login, ExtPasswordField.class, true).setText("standin");
		});
		SwingUtilities.invokeLater(() -> button(login, "Log On").doClick());
		assertTrue(waitFor(() -> showing(JDialog.class, "WARNING") != null));
		assertTrue(GlobalVar.SystemData.getAllSwitches().stream().anyMatch(s -> s.getObjectName().equals("logoff-lab")));
		SwingUtilities.invokeLater(() -> button(showing(JDialog.class, "WARNING"), "OK").doClick());
		assertTrue(waitFor(() -> showing(EnterLicenseKeyDialog.class) != null));
		assertNotSame(session, GlobalVar.eventMgrQueue);
		assertTrue(GlobalVar.eventMgrQueue.isAlive());
		Thread.sleep(500);
		assertEquals(exceptionWindows, exceptionWindows(), "an exception window opened");
		// The new session's queue stops as a log off stops it; the licence dialog stays open.
		GlobalVar.eventMgrQueue.interrupt();
	}

	/** How many exception windows show. */
	private static int exceptionWindows()
	{
		int count = 0;
		for (Window w : Window.getWindows())
			if (w instanceof ExceptionDisplay && w.isShowing())
				count++;
		return count;
	}

	/** The main window's File menu item with the text. */
	private static AbstractButton fileItem(String text)
	{
		JMenu file = GlobalVar.appMain.getJMenuBar().getMenu(0);
		for (Component item : file.getMenuComponents())
			if (item instanceof AbstractButton && text.equals(((AbstractButton) item).getText()))
				return (AbstractButton) item;
		return null;
	}
}
