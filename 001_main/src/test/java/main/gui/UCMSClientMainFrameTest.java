package main.gui;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipath.cmds.LoadSystemData;
import ipath.cmds.LogonProgressHandler;

import java.util.ArrayList;
import java.util.TimeZone;
import java.util.prefs.Preferences;

import javax.swing.SwingUtilities;

import main.global.GlobalUtil;
import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.LibraryAPI;
import project.api.LicenseKeyAPI;
import project.api.SwitchAPI;
import project.api.UserAPI;
import project.api.constants.SwitchConstants;
import project.api.data.Switch;
import project.api.data.System_Data;

/**
 * After logon and past the licence check (which the stand-in's refused licence holds every real
 * logon at), the main window opens with the stand-in server's switches in its system tree.
 */
class UCMSClientMainFrameTest
{
	@Test
	void theMainWindowShowsTheServersSwitchesInItsSystemTree() throws Exception
	{
		assertNull(UCMSClient.init(new String[] {"localhost", "50100"}));
		LibraryAPI libApi = new LibraryAPI();
		int[] handles = libApi.serverConnect("admin", "standin", GlobalVar.ServerIpAddress, GlobalVar.PFSCommandPort,
				GlobalVar.PFSPollPort, 1, GlobalVar.ActivePolling);
		assertNotNull(handles, libApi.getErrorString());
		GlobalVar.serverHandle = handles[0];
		Switch lab = new Switch();
		lab.setObjectName("main-window-lab");
		lab.setModel(SwitchConstants.I_SWITCH_MODEL_3901);
		int hSwitch = new SwitchAPI().addSwitch(GlobalVar.serverHandle, lab);
		assertNotEquals(0, hSwitch);

		// What LibConConnectCmd loads at logon, before LibConConnectRsp opens the main window.
		GlobalVar.licenseKey = new LicenseKeyAPI().GetLicenseKey(GlobalVar.serverHandle);
		UserAPI userApi = new UserAPI();
		GlobalVar.currentUser = userApi.getUser(GlobalVar.serverHandle, "admin");
		GlobalVar.userSecurity = userApi.getSecurity(GlobalVar.serverHandle, GlobalVar.currentUser.getSecurityLevel());
		GlobalVar.timeZoneSettings.setTimeZone(TimeZone.getTimeZone(GlobalVar.currentUser.getTimeZoneId()));
		GlobalVar.userPreferences = Preferences.userRoot().node("UCMSClientMainFrameTest");
		GlobalVar.SystemData = new System_Data(GlobalUtil.GetIntegerVersion(GlobalVar.UCMSVersion), GlobalVar.isTestStream);
		new LoadSystemData(new LogonProgressHandler()).build(hSwitch);

		SwingUtilities.invokeAndWait(() -> {
			new UCMSClientMainFrame();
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
