package main.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.TimeZone;
import java.util.prefs.Preferences;

import javax.swing.SwingUtilities;

import main.global.GlobalUtil;
import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.InitAPI;
import project.api.LibraryAPI;
import project.api.LicenseKeyAPI;
import project.api.RuleAPI;
import project.api.UserAPI;
import project.api.data.Rule;
import project.api.data.System_Data;

/**
 * Layer 2, 3 and 4 settings entered on the tabs of RulePropDialog make up the text of the rule
 * that RuleAddRuleCmd sends through RuleAPI, against the stand-in server (stubs/ipath).
 */
class RulePropDialogTest
{
	@SuppressWarnings("unchecked")
	static <T> T find(Container parent, Class<T> type)
	{
		for (Component c : parent.getComponents())
		{
			if (type.isInstance(c))
				return (T)c;
			if (c instanceof Container)
			{
				T found = find((Container)c, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * What the logon does before the main window opens: the user's settings and the system data,
	 * then the main window, which the commands report their progress in.
	 */
	static int logOn() throws Exception
	{
		assertNull(new InitAPI().init("lib", "1"));
		int server = new LibraryAPI().serverConnect("admin", "standin", "localhost", 0, 0, 0, 0)[0];
		GlobalVar.serverHandle = server;
		GlobalVar.licenseKey = new LicenseKeyAPI().GetLicenseKey(server);
		GlobalVar.currentUser = new UserAPI().getUser(server, "admin");
		GlobalVar.userSecurity = new UserAPI().getSecurity(server, GlobalVar.currentUser.getSecurityLevel());
		GlobalVar.timeZoneSettings.setTimeZone(TimeZone.getTimeZone(GlobalVar.currentUser.getTimeZoneId()));
		GlobalVar.userPreferences = Preferences.userRoot().node("RulePropDialogTest");
		GlobalVar.SystemData = new System_Data(GlobalUtil.GetIntegerVersion(GlobalVar.UCMSVersion), false);
		if (GlobalVar.appMain == null)
			SwingUtilities.invokeAndWait(() -> new UCMSClientMainFrame());
		return server;
	}

	@Test
	void layerSettingsReachRuleApiAsEntered() throws Exception
	{
		int server = logOn();

		Rule rule = new Rule();
		rule.setType(0);
		// The dialog is modal, so it is opened from a later event and found among the windows.
		SwingUtilities.invokeLater(() -> new RulePropDialog(rule));
		RulePropDialog[] dialog = new RulePropDialog[1];
		for (int wait = 0; dialog[0] == null && wait < 200; wait++)
		{
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof RulePropDialog && w.isShowing())
					dialog[0] = (RulePropDialog)w;
		}
		assertNotNull(dialog[0]);

		SwingUtilities.invokeAndWait(() -> {
			RulePropNamePanel name = find(dialog[0].getContentPane(), RulePropNamePanel.class);
			RulePropSettingsL2Panel l2 = find(dialog[0].getContentPane(), RulePropSettingsL2Panel.class);
			RulePropSettingsL3Panel l3 = find(dialog[0].getContentPane(), RulePropSettingsL3Panel.class);
			RulePropSettingsL4Panel l4 = find(dialog[0].getContentPane(), RulePropSettingsL4Panel.class);
			name.nameTextField.setText("web-rule");
			name.permitRadio.doClick();

			l2.srcMacCheck.doClick();
			l2.srcMacText.setText("00:11:22:33:44:55");
			l2.srcMacText.postActionEvent();
			l2.vlanCheck.doClick();
			l2.vlanText.setText("100-200");
			l2.vlanText.postActionEvent();
			l3.ttlCheck.doClick();
			l3.ttlText.setText("64");
			l3.ttlText.postActionEvent();
			l4.dstPortCombo.getEditor().setItem("80");
			l4.dstPortCheck.doClick();

			dialog[0].onOk();
		});

		Rule sent = null;
		for (Rule r : new RuleAPI().getRules(server))
			if (r.getObjectName().equals("web-rule"))
				sent = r;
		assertNotNull(sent);
		assertEquals("permit srcmac 00:11:22:33:44:55 && vlan 100-200 && ttl 64 && dstport 80", sent.getRuleText());
	}
}
