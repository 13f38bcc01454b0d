package main.gui;

import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.finishWizard;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.constants.SwitchConstants;
import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.Switch;

/**
 * A switch added through the New Switch wizard, as the Systems tree opens it, against the stand-in
 * server (stubs/ipath) running on model 3903: the wizard offers the server's model, and once the
 * switch's add event is applied the client holds its three blades' ports and subports once each,
 * every port under the id the client packs from its address.
 */
class SwitchWizardTest
{
	@Test
	void newSwitchOfTheServersModelIsHeldOnce() throws Exception
	{
		connect();
		System.setProperty("standin.ipath.model", "3903");
		try
		{
			load(0, true, true);
			// As LibConConnectCmd and LibConConnectRsp build it at logon.
			SwingUtilities.invokeAndWait(() -> ((javax.swing.tree.DefaultTreeModel) GlobalVar.appMain.getDomainPortTree().getModel())
					.setRoot(DomainPortTree.BuildAll()));
			SwingUtilities.invokeLater(() -> new SwitchWizard());
			JDialog[] dlg = new JDialog[1];
			assertTrue(waitFor(() -> (dlg[0] = showing(JDialog.class, "Switch Configuration Wizard")) != null));
			assertEquals(SwitchConstants.I_SWITCH_MODEL_3903, GlobalVar.switchModel);
			String name = "wiz" + System.nanoTime() % 100000;
			SwingUtilities.invokeAndWait(() -> find(dlg[0].getContentPane(), JTextField.class, true).setText(name));
			finishWizard(dlg[0]);
			Switch[] added = new Switch[1];
			assertTrue(waitFor(() -> {
				for (Switch s : GlobalVar.SystemData.getAllSwitches())
					if (s.getObjectName().equals(name))
						added[0] = s;
				return added[0] != null && !dlg[0].isShowing();
			}));
			int swi = added[0].getSwitchHandle();
			// The switch's add event has been applied on the event thread; later events would follow it.
			Thread.sleep(500);
			SwingUtilities.invokeAndWait(() -> {});
			assertEquals(SwitchConstants.I_SWITCH_MODEL_3903, added[0].getModel());
			assertEquals(3, GlobalVar.SystemData.getAllPimsForChassis(swi, 1).size());
			Set<Integer> ids = new HashSet<Integer>();
			for (Port p : GlobalVar.SystemData.getAllPortsForSwitch(swi))
			{
				assertTrue(ids.add(p.getObjectId()), "port held twice: " + p.getObjectName());
				assertEquals(p.getAddress().getObjectId(), p.getObjectId());
				assertNotNull(GlobalVar.SystemData.getPim(p.getParent()), "the blade of " + p.getObjectName());
			}
			assertEquals(3 * 48, ids.size());
			Set<Integer> subports = new HashSet<Integer>();
			for (Subport sp : GlobalVar.SystemData.getAllSubports(swi))
				assertTrue(subports.add(sp.getObjectId()), "subport held twice: " + sp.getObjectName());
			assertEquals(3 * 48 * 2, subports.size());
		}
		finally
		{
			System.clearProperty("standin.ipath.model");
		}
	}

	@Test
	void newSwitchHasAutoDiscoveryOn() throws Exception
	{
		connect();
		load(0, true, true);
		ConnectCmdTest.trees();
		SwingUtilities.invokeLater(() -> new SwitchWizard());
		JDialog[] dlg = new JDialog[1];
		assertTrue(waitFor(() -> (dlg[0] = showing(JDialog.class, "Switch Configuration Wizard")) != null));
		String name = "auto" + System.nanoTime() % 100000;
		SwingUtilities.invokeAndWait(() -> find(dlg[0].getContentPane(), JTextField.class, true).setText(name));
		finishWizard(dlg[0]);
		Switch[] added = new Switch[1];
		assertTrue(waitFor(() -> {
			for (Switch s : GlobalVar.SystemData.getAllSwitches())
				if (s.getObjectName().equals(name))
					added[0] = s;
			return added[0] != null;
		}));
		// The wizard turns auto discovery on for every new switch.
		assertEquals(1, added[0].getAutoDiscrepancy());
	}
}
