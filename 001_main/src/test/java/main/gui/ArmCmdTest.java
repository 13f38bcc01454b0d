package main.gui;

import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.ConnectAPI;
import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.Port;

/**
 * Arm Alarm and Disarm Alarm of a connected port's popup (GuiActions, ArmCmd) set and clear the
 * port's armed status bit on the stand-in server (stubs/ipath), which the port's event brings back.
 */
class ArmCmdTest
{
	@Test
	void armAndDisarmAConnectedPortAreKept() throws Exception
	{
		int h = ConnectCmdTest.mainWindowWith("arm-lab");
		Port a = GlobalVar.SystemData.getPort(h, 1, 1, 1), b = GlobalVar.SystemData.getPort(h, 1, 1, 2);
		assertEquals(0, new ConnectAPI().ConnectPorts(GlobalVar.serverHandle, a.getName(), b.getName(), 1, "Live Connections", "", ""));
		assertTrue(waitFor(() -> GlobalVar.SystemData.getPort(a.getObjectId()).isConnected()));

		ArrayList<BaseObject> ports = new ArrayList<BaseObject>();
		ports.add(GlobalVar.SystemData.getPort(a.getObjectId()));
		SwingUtilities.invokeAndWait(() -> GuiActions.getArmAlarmAction(ports, true).actionPerformed(new ActionEvent(GlobalVar.appMain, 0, "Arm Alarm")));
		assertTrue(waitFor(() -> (GlobalVar.SystemData.getPort(a.getObjectId()).getStatusMask(false) & PortConstants.I_PORT_STATUS_ARMED) != 0));
		SwingUtilities.invokeAndWait(() -> GuiActions.getDisarmAlarmAction(ports, true).actionPerformed(new ActionEvent(GlobalVar.appMain, 0, "Disarm Alarm")));
		assertTrue(waitFor(() -> (GlobalVar.SystemData.getPort(a.getObjectId()).getStatusMask(false) & PortConstants.I_PORT_STATUS_ARMED) == 0));
		assertTrue(GlobalVar.SystemData.getPort(a.getObjectId()).isConnected());

		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}
}
