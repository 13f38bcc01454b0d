package main.gui;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import ipath.cmds.LoadSystemData;
import ipath.cmds.LoadSystemTables;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import main.event.EventMgr;
import main.event.EventMgrQueue;
import main.global.GlobalUtil;
import main.global.GlobalVar;
import main.gui.Common.CustomPopupMenu;

import project.api.LibraryAPI;
import project.api.LicenseKeyAPI;
import project.api.SwitchAPI;
import project.api.UserAPI;
import project.api.constants.SwitchConstants;
import project.api.data.BaseObject;
import project.api.data.Security;
import project.api.data.Switch;
import project.api.data.System_Data;

/**
 * What the GUI tests share: the logon to the stand-in server (stubs/ipath) as the program does it,
 * and finding and waiting for the windows and components they work with.
 */
final class GuiTestSupport
{
	/**
	 * The connection as admin: the server handle. Like the program, the start on the loopback
	 * address loads the library once; loading it again would pull it from under running commands.
	 */
	static int connect()
	{
		if (!GlobalVar.bServerReady)
			assertNull(UCMSClient.init(new String[] {"localhost", "50100"}));
		LibraryAPI libApi = new LibraryAPI();
		int[] handles = libApi.serverConnect("admin", "standin", GlobalVar.ServerIpAddress, GlobalVar.PFSCommandPort,
				GlobalVar.PFSPollPort, 1, GlobalVar.ActivePolling);
		assertNotNull(handles, libApi.getErrorString());
		return GlobalVar.serverHandle = handles[0];
	}

	/** A switch of model 3901 added on the server: its handle. */
	static int addSwitch(String name)
	{
		Switch swi = new Switch();
		swi.setObjectName(name);
		swi.setModel(SwitchConstants.I_SWITCH_MODEL_3901);
		return new SwitchAPI().addSwitch(GlobalVar.serverHandle, swi);
	}

	/**
	 * What LibConConnectCmd loads after connect(): the licence key, the user's settings and the
	 * system data, with the switch hSwitch unless it is 0 (no logon window shows the progress).
	 * Then the main window, if asked, and with events the event tables, queue and callbacks.
	 */
	static void load(int hSwitch, boolean mainWindow, boolean events) throws Exception
	{
		GlobalVar.licenseKey = new LicenseKeyAPI().GetLicenseKey(GlobalVar.serverHandle);
		UserAPI userApi = new UserAPI();
		GlobalVar.currentUser = userApi.getUser(GlobalVar.serverHandle, "admin");
		GlobalVar.userSecurity = userApi.getSecurity(GlobalVar.serverHandle, GlobalVar.currentUser.getSecurityLevel());
		GlobalVar.timeZoneSettings.setTimeZone(TimeZone.getTimeZone(GlobalVar.currentUser.getTimeZoneId()));
		GlobalVar.userPreferences = Preferences.userRoot().node("GuiTestSupport");
		GlobalVar.SystemData = new System_Data(GlobalUtil.GetIntegerVersion(GlobalVar.UCMSVersion), GlobalVar.isTestStream);
		if (hSwitch != 0)
			new LoadSystemData(null).build(hSwitch);
		if (mainWindow)
			SwingUtilities.invokeAndWait(() -> new UCMSClientMainFrame());
		// The earlier session's queue ends, as a log off ends it: events it still held would reach
		// this test's window and data, and their exceptions' modal display would block its dialogs.
		ConnectCmdTest.endPreviousQueue();
		// Without events, a queue that nothing runs takes the events that callbacks registered by an
		// earlier test (one logon, one JVM) still send, so none reaches this test's window.
		if (!events)
			GlobalVar.eventMgrQueue = new EventMgrQueue();
		if (events)
		{
			new LoadSystemTables().Execute();
			GlobalVar.eventMgrQueue = new EventMgrQueue();
			GlobalVar.eventMgrQueue.start();
			(GlobalVar.evtMgr = new EventMgr()).registerForCallbacks(GlobalVar.serverHandle);
		}
	}

	/**
	 * The popup menu that a user of a level with no rights, as the stand-in's Operator has, gets on
	 * the tree for the one member; the logged-on user's rights are put back after.
	 */
	static CustomPopupMenu menuWithoutRights(Object tree, BaseObject member) throws Exception
	{
		ArrayList<BaseObject> selected = new ArrayList<BaseObject>();
		selected.add(member);
		Security admin = GlobalVar.userSecurity;
		GlobalVar.userSecurity = new Security();
		CustomPopupMenu[] menu = new CustomPopupMenu[1];
		try
		{
			SwingUtilities.invokeAndWait(() -> menu[0] = new CustomPopupMenu(tree, selected, member));
		}
		finally
		{
			GlobalVar.userSecurity = admin;
		}
		return menu[0];
	}

	/** The first button in c with the text. */
	static AbstractButton button(Container c, String text)
	{
		return find(c, AbstractButton.class, b -> text.equals(b.getText()));
	}

	/**
	 * Next through a wizard's pages with their defaults, then Finish once: a second Finish while its
	 * command runs would send it again, and the refusal would show after the test.
	 */
	static void finishWizard(Window wizard) throws Exception
	{
		for (int page = 0; page < 8 && button(wizard, Wizard.NEXT_TEXT) != null; page++)
		{
			SwingUtilities.invokeAndWait(() -> button(wizard, Wizard.NEXT_TEXT).doClick());
			Thread.sleep(200);
		}
		SwingUtilities.invokeAndWait(() -> button(wizard, Wizard.FINISH_TEXT).doClick());
	}

	/** The first component of the type in c; with showing, the first that shows. */
	static <T extends Component> T find(Container c, Class<T> type, boolean showing)
	{
		return find(c, type, t -> !showing || t.isShowing());
	}

	static <T extends Component> T find(Container c, Class<T> type, Predicate<T> match)
	{
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child) && match.test(type.cast(child)))
				return type.cast(child);
			if (child instanceof Container)
			{
				T t = find((Container) child, type, match);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/** The showing window of the type. */
	static <T extends Window> T showing(Class<T> type)
	{
		return showing(type, null);
	}

	/** The showing window of the type with the title, any title if it is null. */
	static <T extends Window> T showing(Class<T> type, String title)
	{
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing() && (title == null || title.equals(((Dialog) w).getTitle())))
				return type.cast(w);
		return null;
	}

	/**
	 * Waits up to ten seconds for done to hold: whether it did. A check that throws, reading a table
	 * or the system data while the program's threads still change it, has not held yet.
	 */
	static boolean waitFor(BooleanSupplier done) throws InterruptedException
	{
		for (int wait = 0; wait < 200; wait++)
		{
			try
			{
				if (done.getAsBoolean())
					return true;
			}
			catch (RuntimeException changing)
			{
			}
			Thread.sleep(50);
		}
		return false;
	}
}
