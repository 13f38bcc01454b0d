package main.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipath.cmds.AckAllAlarmsCmd;
import ipath.cmds.LoadSystemData;
import ipath.cmds.LoadSystemTables;
import ipath.cmds.LogonProgressHandler;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import main.event.EventMgr;
import main.event.EventMgrQueue;
import main.global.GlobalUtil;
import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.AlarmAPI;
import project.api.LibraryAPI;
import project.api.LicenseKeyAPI;
import project.api.SwitchAPI;
import project.api.UserAPI;
import project.api.constants.SwitchConstants;
import project.api.data.Alarm;
import project.api.data.Switch;
import project.api.data.System_Data;

/**
 * Acknowledging one system event with the panel's "Ack Event" button, and then all of them with
 * AckAllAlarmsCmd as the panel's "Ack All Events" does, reaches AlarmAPI on the stand-in server
 * (stubs/ipath); the server's alarm events then take the rows out of the system event panel.
 */
class AckAlarmCmdTest
{
	@Test
	void ackOneAndAckAllReachTheServerAndEmptyThePanel() throws Exception
	{
		logOnWithMainWindow();
		SysAlmPanel panel = GlobalVar.appMain.getSystemAlmPanel();
		BaseTableModel model = (BaseTableModel) panel.getCurrentTable().getModel();
		ArrayList<Alarm> before = new AlarmAPI().GetSystemAlarms(GlobalVar.serverHandle);
		assertNotNull(before);
		assertTrue(before.size() >= 2, "the stand-in server recorded too few system events to acknowledge");
		assertEquals(before.size(), model.getRowCount());

		// Acknowledge the first row, as a user selects it and presses "Ack Event".
		long acked = (Long) model.getValueAt(0, SysAlmPanel.SEQNBR_COL);
		SwingUtilities.invokeAndWait(() -> {
			BaseTable table = panel.getCurrentTable();
			table.getTableSelectionModel().setSelection(table.convertRowIndexToView(0), 1);
			button(panel, "Ack Event").doClick();
		});
		waitFor(() -> model.getRowCount() == before.size() - 1);
		for (Alarm a : new AlarmAPI().GetSystemAlarms(GlobalVar.serverHandle))
			assertFalse(a.getSeqNbr() == acked, "the acknowledged event is still current on the server");

		// Acknowledge every remaining event of the listed sources.
		ArrayList<String> names = new ArrayList<>();
		for (int row = 0; row < model.getRowCount(); row++)
			if (!names.contains(model.getValueAt(row, AlarmPanel.SOURCE_COL).toString()))
				names.add(model.getValueAt(row, AlarmPanel.SOURCE_COL).toString());
		SwingUtilities.invokeAndWait(() -> new AckAllAlarmsCmd(panel).execute(1, names.toArray(new String[0])));
		waitFor(() -> model.getRowCount() == 0);
		assertTrue(new AlarmAPI().GetSystemAlarms(GlobalVar.serverHandle).isEmpty());

		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/**
	 * What the logon does before and after LibConConnectRsp opens the main window: the user's
	 * settings, the system data, the event tables and the event callbacks.
	 */
	static void logOnWithMainWindow() throws Exception
	{
		assertNull(UCMSClient.init(new String[] {"localhost", "50100"}));
		LibraryAPI libApi = new LibraryAPI();
		int[] handles = libApi.serverConnect("admin", "standin", GlobalVar.ServerIpAddress, GlobalVar.PFSCommandPort,
				GlobalVar.PFSPollPort, 1, GlobalVar.ActivePolling);
		assertNotNull(handles, libApi.getErrorString());
		GlobalVar.serverHandle = handles[0];
		Switch lab = new Switch();
		lab.setObjectName("event-lab");
		lab.setModel(SwitchConstants.I_SWITCH_MODEL_3901);
		int hSwitch = new SwitchAPI().addSwitch(GlobalVar.serverHandle, lab);

		GlobalVar.licenseKey = new LicenseKeyAPI().GetLicenseKey(GlobalVar.serverHandle);
		UserAPI userApi = new UserAPI();
		GlobalVar.currentUser = userApi.getUser(GlobalVar.serverHandle, "admin");
		GlobalVar.userSecurity = userApi.getSecurity(GlobalVar.serverHandle, GlobalVar.currentUser.getSecurityLevel());
		GlobalVar.timeZoneSettings.setTimeZone(TimeZone.getTimeZone(GlobalVar.currentUser.getTimeZoneId()));
		GlobalVar.userPreferences = Preferences.userRoot().node("AckAlarmCmdTest");
		GlobalVar.SystemData = new System_Data(GlobalUtil.GetIntegerVersion(GlobalVar.UCMSVersion), GlobalVar.isTestStream);
		new LoadSystemData(new LogonProgressHandler()).build(hSwitch);

		SwingUtilities.invokeAndWait(() -> new UCMSClientMainFrame());
		new LoadSystemTables().Execute();
		GlobalVar.eventMgrQueue = new EventMgrQueue();
		GlobalVar.eventMgrQueue.start();
		(GlobalVar.evtMgr = new EventMgr()).registerForCallbacks(GlobalVar.serverHandle);
	}

	static AbstractButton button(Container c, String text)
	{
		for (Component child : c.getComponents())
		{
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container)
			{
				AbstractButton b = button((Container) child, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException
	{
		for (int wait = 0; wait < 100 && !done.getAsBoolean(); wait++)
			Thread.sleep(50);
		assertTrue(done.getAsBoolean());
	}
}
