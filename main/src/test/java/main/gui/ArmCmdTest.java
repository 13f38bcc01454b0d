/*
 * Each test builds a main window over a newly added switch and runs a port action on the event
 * thread. It then polls SystemData until the server's port event changes the cached port. After
 * each wait the port is looked up again by object id, so the check reads the cached entry and not
 * the Port object taken before the action.
 */
package main.gui;

import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.Common.PortPopupMenu;

import org.junit.jupiter.api.Test;

import project.api.ConnectAPI;
import project.api.SwitchAPI;
import project.api.constants.SwitchConstants;
import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.Port;
import project.api.data.Switch;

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
		// ConnectPorts returns 0 on success; ports 1/1/1 and 1/1/2 are joined in the Live
		// Connections set.
		assertEquals(0, new ConnectAPI().ConnectPorts(GlobalVar.serverHandle, a.getName(), b.getName(), 1, "Live Connections", "", ""));
		assertTrue(waitFor(() -> GlobalVar.SystemData.getPort(a.getObjectId()).isConnected()));

		ArrayList<BaseObject> ports = new ArrayList<BaseObject>();
		ports.add(GlobalVar.SystemData.getPort(a.getObjectId()));
		SwingUtilities.invokeAndWait(() -> GuiActions.getArmAlarmAction(ports, true).actionPerformed(new ActionEvent(GlobalVar.appMain, 0, "Arm Alarm")));
		// The armed state is the I_PORT_STATUS_ARMED bit of the status mask; a non-zero AND means
		// it is set.
		assertTrue(waitFor(() -> (GlobalVar.SystemData.getPort(a.getObjectId()).getStatusMask(false) & PortConstants.I_PORT_STATUS_ARMED) != 0));
		SwingUtilities.invokeAndWait(() -> GuiActions.getDisarmAlarmAction(ports, true).actionPerformed(new ActionEvent(GlobalVar.appMain, 0, "Disarm Alarm")));
		assertTrue(waitFor(() -> (GlobalVar.SystemData.getPort(a.getObjectId()).getStatusMask(false) & PortConstants.I_PORT_STATUS_ARMED) == 0));
		// Disarming clears only that bit and leaves the connection in place.
		assertTrue(GlobalVar.SystemData.getPort(a.getObjectId()).isConnected());

		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/** Enable in the popup of a disabled HS-Bank port (the stand-in's HS-3200 starts its ports disabled) enables it; its popup then offers Enable no more. */
	@Test
	void enableADisabledHsBankPort() throws Exception
	{
		GuiTestSupport.connect();
		ConnectCmdTest.endPreviousQueue();
		Switch swi = new Switch();
		swi.setObjectName("odm-lab");
		swi.setModel(SwitchConstants.I_SWITCH_MODEL_HS_3200);
		int h = new SwitchAPI().addSwitch(GlobalVar.serverHandle, swi);
		GuiTestSupport.load(h, true, true);
		Port port = GlobalVar.SystemData.getPort(h, 1, 1, 5);
		// Precondition: port 1/1/5 starts disabled, or the Enable item would not be there to
		// click.
		assertTrue(port.isDisabled());
		SwingUtilities.invokeAndWait(() -> enable(port).doClick());
		assertTrue(waitFor(() -> !GlobalVar.SystemData.getPort(port.getObjectId()).isDisabled()));
		// A null result means the port's popup no longer offers Enable.
		SwingUtilities.invokeAndWait(() -> assertNull(enable(GlobalVar.SystemData.getPort(port.getObjectId()))));
		// Port 1/1/9 is still disabled, so Enable changed only the selected port.
		assertTrue(GlobalVar.SystemData.getPort(h, 1, 1, 9).isDisabled());
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/** Enable in the port's popup menu, or null. */
	private static AbstractButton enable(Port port)
	{
		ArrayList<Port> selected = new ArrayList<Port>();
		selected.add(port);
		// Only the popup's top-level components are checked; an Enable item inside a submenu would
		// not be found.
		for (Component c : new PortPopupMenu(null, selected, port).getComponents())
			if (c instanceof AbstractButton && "Enable".equals(((AbstractButton) c).getText()))
				return (AbstractButton) c;
		return null;
	}
}
