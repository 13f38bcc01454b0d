/*
 * Drives the device wizard and the device tools page with GlobalVar.tsLabManager switched on; each
 * test turns the flag off again in finally. The first test clicks Next with no name and expects an
 * error dialog with a fixed message. It then enters a unique name, finishes the wizard and waits
 * until that device appears in the main window's Devices tree. The second test checks that a
 * DeviceToolsPanel reports no change until an application is added to it. Each test disposes the
 * main window that load opened.
 */
package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.finishWizard;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Enumeration;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.data.Application;
import project.api.data.Device;

/**
 * A device made through the Device Configuration Wizard, as the Devices tree's New Device opens it
 * in the Lab Manager, against the stand-in server (stubs/ipath): Next without a name is refused,
 * with one the wizard goes through its pages and the device shows in the Devices tree.
 */
class DeviceWizardTest
{
	@Test
	void aDeviceMadeThroughTheWizardShowsInTheDevicesTree() throws Exception
	{
		// Set before connect and load so the whole session runs with it; finally resets it because
		// the static field would otherwise carry into later tests.
		GlobalVar.tsLabManager = true;
		try
		{
			connect();
			load(0, true, true);
			UCMSClientLoginTest.behindTheLicence();

			SwingUtilities.invokeLater(() -> new DeviceWizard());
			JDialog[] dlg = new JDialog[1];
			assertTrue(waitFor(() -> (dlg[0] = showing(JDialog.class, "Device Configuration Wizard")) != null));
			// invokeLater, because the refused Next raises an error dialog that the test must find
			// while the click is still in progress.
			SwingUtilities.invokeLater(() -> button(dlg[0], Wizard.NEXT_TEXT).doClick());
			JDialog[] error = new JDialog[1];
			assertTrue(waitFor(() -> (error[0] = showing(JDialog.class, "ERROR")) != null));
			assertEquals("Must specify a device name!", find(error[0].getContentPane(), JOptionPane.class, true).getMessage());
			SwingUtilities.invokeAndWait(() -> button(error[0], "OK").doClick());

			// The time-based suffix gives names that differ between runs, so an earlier device of
			// the same name is unlikely to satisfy the tree check.
			String name = "dev" + System.nanoTime() % 100000;
			SwingUtilities.invokeAndWait(() -> find(dlg[0].getContentPane(), ExtTextField.class, true).setText(name));
			finishWizard(dlg[0]);
			// Both conditions are needed: the device node must appear and the wizard must have
			// closed.
			assertTrue(waitFor(() -> node(name) != null && !dlg[0].isShowing()));
			// The main window opened by load is disposed so that it does not stay showing into the
			// next test.
			SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
		}
		finally
		{
			GlobalVar.tsLabManager = false;
		}
	}

	@Test
	void theToolsPageCountsAnAddedToolAsAChange() throws Exception
	{
		GlobalVar.tsLabManager = true;
		try
		{
			connect();
			load(0, true, true);
			DeviceToolsPanel[] tools = new DeviceToolsPanel[1];
			SwingUtilities.invokeAndWait(() -> tools[0] = new DeviceToolsPanel(null, new Device(), true));
			// A freshly built panel must report no change before anything is added.
			assertFalse(tools[0].anyFieldsChanged());
			Application url = new Application(2);
			url.setName("lab-wiki");
			SwingUtilities.invokeAndWait(() -> tools[0].addApplication(url));
			// Adding an application alone must count as a change.
			assertTrue(tools[0].anyFieldsChanged());
			SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
		}
		finally
		{
			GlobalVar.tsLabManager = false;
		}
	}

	/** The node of the device named name in the Devices tree, or null. */
	private static DefaultMutableTreeNode node(String name)
	{
		// The whole tree is walked depth first, so a device at any depth is found. Nodes whose
		// user object is not a Device are skipped, and the first match is returned.
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) GlobalVar.appMain.getDeviceTree().getModel().getRoot();
		for (Enumeration<?> e = root.depthFirstEnumeration(); e.hasMoreElements();)
		{
			DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
			if (n.getUserObject() instanceof Device && ((Device) n.getUserObject()).getObjectName().equals(name))
				return n;
		}
		return null;
	}
}
