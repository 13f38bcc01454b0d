package main.gui;

import static main.gui.GuiTestSupport.addSwitch;
import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.PimAPI;
import project.api.PortAPI;
import project.api.ThresholdApi;
import project.api.data.Pim;
import project.api.data.Port;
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
		int server = connect();
		int swiHandle = addSwitch("port-lab");
		load(swiHandle, true, false);
		Port port = GlobalVar.SystemData.getAllPorts().get(0);

		SwingUtilities.invokeLater(() -> new PortPropDialog(port));
		PortPropDialog[] dialog = new PortPropDialog[1];
		waitFor(() -> (dialog[0] = showing(PortPropDialog.class)) != null && button(dialog[0], "OK").isEnabled());
		assertNotNull(dialog[0]);

		boolean stamped = !port.isNanoStampingSet();
		SwingUtilities.invokeAndWait(() -> {
			dialog[0].timeStampPanel.jCheckBoxNanoStamp.doClick();
			dialog[0].thresholdPanel.rxSettings.highAlarmText.setText("80");
			dialog[0].thresholdPanel.rxSettings.highResetText.setText("70");
			dialog[0].thresholdPanel.rxSettings.highArmCheck.setSelected(true);
			dialog[0].onOk();
		});

		Port[] revised = new Port[1];
		Threshold[] sent = new Threshold[1];
		waitFor(() -> {
			for (Port p : new PortAPI().getAllPorts(swiHandle))
				if (p.getObjectId() == port.getObjectId() && p.isNanoStampingSet() == stamped)
					revised[0] = p;
			for (Threshold t : new ThresholdApi().getThresholds(server))
				if (t.getHighAlarm() == 80)
					sent[0] = t;
			return revised[0] != null && sent[0] != null;
		});
		assertNotNull(revised[0]);
		assertNotNull(sent[0]);
		assertEquals(70, sent[0].getHighAlarmReset());
		assertTrue(sent[0].isHighArmed());
	}

	/**
	 * The T-Blade's engine port (76, on the stand-in's 3901-PCE) shows once the blade's Properties
	 * enable the engine; a delay set on its Impairment page shows when the page opens again.
	 */
	@Test
	void impairmentOfAnEnginePortIsKept() throws Exception
	{
		connect();
		System.setProperty("standin.ipath.model", "3901-PCE");
		try
		{
			ConnectCmdTest.endPreviousQueue();
			int swiHandle = addSwitch("pce-lab");
			load(swiHandle, true, true);
			ConnectCmdTest.trees();
			Port port = GlobalVar.SystemData.getPort(swiHandle, 1, 1, 76);
			assertNull(GlobalVar.appMain.getSystemTree().searchNode(null, port.getObjectId(), 3));
			Pim blade = new Pim(GlobalVar.SystemData.getPim(swiHandle, 1, 1));
			blade.setPCE(true);
			assertTrue(new PimAPI().revisePim(swiHandle, blade, false).isEmpty());
			assertTrue(waitFor(() -> GlobalVar.appMain.getSystemTree().searchNode(null, port.getObjectId(), 3) != null));
			PortPropDialog dialog = open(port);
			assertTrue(button(dialog, "<html><center>Packet Impairment</center></html>").isEnabled());
			SwingUtilities.invokeAndWait(() -> {
				button(dialog.packetImpairmentPanel, "Delay:").doClick();
				find(dialog.packetImpairmentPanel, ExtTextField.class, false).setText("250");
				dialog.onOk();
			});
			assertTrue(waitFor(() -> !dialog.isShowing() && GlobalVar.SystemData.getPort(port.getObjectId()).getImpairmentDelay() == 250));
			PortPropDialog again = open(GlobalVar.SystemData.getPort(swiHandle, 1, 1, 76));
			assertTrue(button(again.packetImpairmentPanel, "Delay:").isSelected());
			assertEquals("250", find(again.packetImpairmentPanel, ExtTextField.class, false).getText());
			SwingUtilities.invokeAndWait(() -> again.dispose());
		}
		finally
		{
			System.clearProperty("standin.ipath.model");
		}
	}

	private static PortPropDialog open(Port port) throws Exception
	{
		SwingUtilities.invokeLater(() -> new PortPropDialog(port));
		PortPropDialog[] dialog = new PortPropDialog[1];
		assertTrue(waitFor(() -> (dialog[0] = showing(PortPropDialog.class)) != null && button(dialog[0], "OK").isEnabled()));
		return dialog[0];
	}
}
