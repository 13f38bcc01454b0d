package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.EnabledIfSystemProperty;

import project.api.LibraryAPI;
import project.api.data.Switch;

/**
 * The stand-in server (stubs/ipath) started as an external server (standin.externalServer=true,
 * set for this class's own test run in main/pom.xml): the logon says so, and the switch wizard
 * discovers the switches of its model table, two of which are added one after the other.
 */
@EnabledIfSystemProperty(named = "standin.externalServer", matches = "true")
class ExternalServerTest
{
	@Test
	void switchWizardDiscoversAndAddsTwoSwitches() throws Exception
	{
		// Started on the loopback address, as the README's start does.
		if (!GlobalVar.bServerReady)
			assertNull(UCMSClient.init(new String[] {"127.0.0.1", "50100"}));
		connect();
		// What LibConConnectCmd reads at the logon.
		LibraryAPI libApi = new LibraryAPI();
		assertNotNull(libApi.serverConnect("admin", "standin", GlobalVar.ServerIpAddress, GlobalVar.PFSCommandPort,
				GlobalVar.PFSPollPort, 1, GlobalVar.ActivePolling));
		GlobalVar.externalServer = libApi.getLocalUDbServ();
		assertTrue(GlobalVar.externalServer, "the server does not say it is an external server");
		load(0, true, true);
		// The trees LibConConnectRsp fills, which the events of a new switch add to.
		SwingUtilities.invokeAndWait(() -> {
			((BaseTreeModel) GlobalVar.appMain.getSystemTree().getModel()).setRoot(SystemTree.BuildAll());
			((DefaultTreeModel) GlobalVar.appMain.getPortTree().getModel()).setRoot(PortTree.BuildAll(1));
			((DefaultTreeModel) GlobalVar.appMain.getDomainPortTree().getModel()).setRoot(DomainPortTree.BuildAll());
			((DefaultTreeModel) GlobalVar.appMain.getDevicePortTree().getModel()).setRoot(PortTree.BuildAll(2));
		});

		String first = addDiscovered("ext-lab-1");
		String second = addDiscovered("ext-lab-2");
		assertTrue(!first.isEmpty() && !second.isEmpty() && !first.equals(second), first + " / " + second);
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/** Adds the discovered switch the wizard selects under the name, as a user does: its MAC. */
	private static String addDiscovered(String name) throws Exception
	{
		SwingUtilities.invokeLater(() -> new SwitchWizard());
		JDialog[] found = new JDialog[1];
		assertTrue(waitFor(() -> (found[0] = showing(JDialog.class, "Switch Configuration Wizard")) != null));
		JDialog wiz = found[0];
		SwitchWizardNamePanel names = (SwitchWizardNamePanel) GlobalVar.SwitchWizard.getSwitchWizName().getPanelComponent();
		JTable discovered = names.getDiscoverTable();
		assertTrue(waitFor(() -> discovered.isEnabled() && discovered.getSelectedRow() >= 0), "no switch discovered");
		String mac = discovered.getValueAt(discovered.getSelectedRow(), 4).toString();
		SwingUtilities.invokeAndWait(() -> names.getNameField().setText(name));
		for (int page = 0; page < 10 && button(wiz.getContentPane(), Wizard.NEXT_TEXT) != null; page++)
			DatabaseWizardManageTest.click(wiz, Wizard.NEXT_TEXT);
		DatabaseWizardManageTest.click(wiz, Wizard.FINISH_TEXT);
		assertTrue(waitFor(() -> GlobalVar.SystemData.getSwitch(name) != null && !wiz.isShowing()), name + " was not added");
		Switch swi = GlobalVar.SystemData.getSwitch(name);
		assertEquals(mac, swi.getMacAddress());
		return mac;
	}
}
