package main.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipath.cmds.LoadSystemData;

import java.awt.Window;

import javax.swing.SwingUtilities;

import main.global.GlobalUtil;
import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.InitAPI;
import project.api.LibraryAPI;
import project.api.LicenseKeyAPI;
import project.api.PortAPI;
import project.api.SwitchAPI;
import project.api.ThresholdApi;
import project.api.UserAPI;
import project.api.constants.SwitchConstants;
import project.api.data.Port;
import project.api.data.Switch;
import project.api.data.System_Data;
import project.api.data.Threshold;

/**
 * The time stamping and threshold settings entered in PortPropDialog go out through the port
 * configure command (PortAPI) and the threshold commands (ThresholdApi), against the stand-in
 * server (stubs/ipath).
 */
class PortPropDialogTest
{
	@Test
	void thresholdAndTimeStampReachTheServer() throws Exception
	{
		int server = RulePropDialogTest.logOn();
		Switch swi = new Switch();
		swi.setObjectName("port-lab");
		swi.setModel(SwitchConstants.I_SWITCH_MODEL_3901);
		int swiHandle = new SwitchAPI().addSwitch(server, swi);
		new LoadSystemData(null).build(swiHandle);
		Port port = GlobalVar.SystemData.getAllPorts().get(0);

		SwingUtilities.invokeLater(() -> new PortPropDialog(port));
		PortPropDialog[] dialog = new PortPropDialog[1];
		for (int wait = 0; (dialog[0] == null || !PacketWizardTest.findButton(dialog[0], "OK").isEnabled()) && wait < 200; wait++)
		{
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof PortPropDialog && w.isShowing())
					dialog[0] = (PortPropDialog)w;
		}
		assertNotNull(dialog[0]);

		boolean stamped = !port.isNanoStampingSet();
		SwingUtilities.invokeAndWait(() -> {
			dialog[0].timeStampPanel.jCheckBoxNanoStamp.doClick();
			dialog[0].thresholdPanel.rxSettings.highAlarmText.setText("80");
			dialog[0].thresholdPanel.rxSettings.highResetText.setText("70");
			dialog[0].thresholdPanel.rxSettings.highArmCheck.setSelected(true);
			dialog[0].onOk();
		});

		Port revised = null;
		Threshold sent = null;
		for (int wait = 0; (revised == null || sent == null) && wait < 100; wait++)
		{
			Thread.sleep(50);
			for (Port p : new PortAPI().getAllPorts(swiHandle))
				if (p.getObjectId() == port.getObjectId() && p.isNanoStampingSet() == stamped)
					revised = p;
			for (Threshold t : new ThresholdApi().getThresholds(server))
				if (t.getHighAlarm() == 80)
					sent = t;
		}
		assertNotNull(revised);
		assertNotNull(sent);
		assertEquals(70, sent.getHighAlarmReset());
		assertTrue(sent.isHighArmed());
	}
}
