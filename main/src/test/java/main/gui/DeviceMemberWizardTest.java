/*
 * Creates a device with two ports on the server and builds the device tree's popup menu for the
 * first port. Clicking its Configure item must open the port configuration wizard. The test checks
 * that Next with no interface chosen raises an error dialog. It then enters a name, picks the
 * second interface entry and clicks Next and then Finish. Finally it polls the server until that
 * port reports itself configured, and checks the port's name, its interface and that the wizard
 * has closed.
 */
package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipath.cmds.DeviceAddDeviceCmd;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import main.global.PortItemObjects;
import main.gui.Common.DeviceMemberPopupMenu;

import project.api.DeviceAPI;
import project.api.data.BaseObject;
import project.api.data.Device;
import project.api.data.DeviceMember;

/**
 * Configure on an unconfigured device port opens the device port configuration wizard; a port
 * without an interface is held on the first page, and Finish sends the name and interface with the
 * port configured, against the stand-in server (stubs/ipath).
 */
class DeviceMemberWizardTest
{
	@Test
	void configureOpensTheWizardThatConfiguresThePort() throws Exception
	{
		int server = connect();
		load(0, true, false);

		Device sent = new Device();
		sent.setObjectName("wizard-server");
		sent.setNewMemberCount(2);
		// The new device's id is not taken from the command; it is found by scanning every device
		// for the name, and if several match, the last one listed wins.
		new DeviceAddDeviceCmd(true).execute(server, sent);
		int deviceId = 0;
		for (Device d : new DeviceAPI().getAllDevice(server))
			if (d.getObjectName().equals("wizard-server"))
				deviceId = d.getObjectId();
		ArrayList<DeviceMember> ports = new DeviceAPI().getDeviceMembers(server, deviceId);
		// Two ports are expected because setNewMemberCount(2) was sent with the device.
		assertEquals(2, ports.size());

		// The device tree's popup for the first port, as a right click builds it.
		ArrayList<BaseObject> selected = new ArrayList<BaseObject>();
		selected.add(ports.get(0));
		// invokeLater rather than invokeAndWait, so the test thread stays free to poll for the
		// wizard while the click runs on the event thread.
		SwingUtilities.invokeLater(() -> {
			// Items are matched by their text; if none reads "Configure", nothing is clicked and
			// the wait below fails.
			for (Component c : new DeviceMemberPopupMenu(null, selected, ports.get(0)).getComponents())
				if (c instanceof JMenuItem && "Configure".equals(((JMenuItem) c).getText()))
					((JMenuItem) c).doClick();
		});
		// One-element arrays let the lambdas store a value that the test reads afterwards, since
		// captured locals must be effectively final.
		JDialog[] wizard = new JDialog[1];
		assertTrue(waitFor(() -> (wizard[0] = showing(JDialog.class, "Device Port Configuration Wizard")) != null));

		// Next with no interface chosen: the page says so and stays.
		SwingUtilities.invokeLater(() -> button(wizard[0], Wizard.NEXT_TEXT).doClick());
		JDialog[] message = new JDialog[1];
		assertTrue(waitFor(() -> (message[0] = showing(JDialog.class, "ERROR")) != null));
		assertNotNull(find(message[0].getContentPane(), JOptionPane.class, false));
		// The error dialog is disposed so that the wizard can be driven again.
		SwingUtilities.invokeAndWait(() -> message[0].dispose());

		// The name, the interface and Next run in one event-thread task, so both fields are set
		// before Next checks the page.
		SwingUtilities.invokeAndWait(() -> {
			DeviceMemberPropNamePanel page = find(wizard[0].getContentPane(), DeviceMemberPropNamePanel.class, false);
			find(page, ExtTextField.class, false).setText("wizard-eth0");
			// Index 1 picks the second entry; the interface assertion below expects it to match
			// PortItemObjects.scALL[1].
			find(page, JComboBox.class, false).setSelectedIndex(1);
			button(wizard[0], Wizard.NEXT_TEXT).doClick();
		});
		SwingUtilities.invokeAndWait(() -> button(wizard[0], Wizard.FINISH_TEXT).doClick());

		// deviceId is reassigned in the loop above, so the lambda needs this effectively final
		// copy.
		int id = deviceId;
		DeviceMember[] port = new DeviceMember[1];
		// The result of waitFor is not asserted here; the assertNotNull below reports a timeout
		// with a message.
		waitFor(() -> {
			for (DeviceMember m : new DeviceAPI().getDeviceMembers(server, id))
				if (m.getObjectId() == ports.get(0).getObjectId() && m.isConfigured())
					port[0] = m;
			return port[0] != null;
		});
		assertNotNull(port[0], "the port was not configured");
		assertEquals("wizard-eth0", port[0].getObjectName());
		assertEquals(PortItemObjects.scALL[1].getValue(), port[0].getInterface());
		assertTrue(waitFor(() -> !wizard[0].isShowing()));
	}
}
