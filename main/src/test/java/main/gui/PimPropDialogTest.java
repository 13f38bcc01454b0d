package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.PimAPI;
import project.api.SwitchAPI;
import project.api.constants.SwitchConstants;
import project.api.data.Pim;
import project.api.data.Switch;

/**
 * The blade properties dialog (a blade's Properties), against the stand-in server (stubs/ipath).
 */
class PimPropDialogTest
{
	/**
	 * An S-Blade 2 of a switch in SFM Pro External Fabric Mode has one type to choose: a new count
	 * of utilization lanes, then OK, is sent to the server.
	 */
	@Test
	void newUtilizationLanesOfABladeWithOneTypeAreSaved() throws Exception
	{
		connect();
		System.setProperty("standin.ipath.model", "3903-SB2");
		try
		{
			Switch swi = new Switch();
			swi.setObjectName("blade-lanes-sb2");
			swi.setModel(SwitchConstants.I_SWITCH_MODEL_3903);
			swi.setSfmProExternalFabricMode(true);
			int hSwitch = new SwitchAPI().addSwitch(GlobalVar.serverHandle, swi);
			load(hSwitch, true, false);
			Pim pim = GlobalVar.SystemData.getPim(hSwitch, 1, 1);
			assertEquals(0, lanes(hSwitch));

			SwingUtilities.invokeLater(() -> new PimPropDialog(pim));
			JDialog[] dlg = new JDialog[1];
			assertTrue(waitFor(() -> (dlg[0] = showing(JDialog.class, "Blade Properties: " + pim.getObjectName())) != null));
			SwingUtilities.invokeAndWait(() -> {
				JComboBox<?> type = GuiTestSupport.find(dlg[0], JComboBox.class, false);
				assertEquals(1, type.getItemCount());
				GuiTestSupport.find(dlg[0], JComboBox.class, c -> c.getItemCount() == 9).setSelectedIndex(2);
				button(dlg[0], "OK").doClick();
			});
			assertTrue(waitFor(() -> lanes(hSwitch) == 2), "the new lanes were not sent");
		}
		finally
		{
			System.clearProperty("standin.ipath.model");
			SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
		}
	}

	/** The utilization lanes of blade 1.1 of the switch, as the server has them. */
	private static int lanes(int hSwitch)
	{
		for (Pim p : new PimAPI().getAllPims(hSwitch))
			if (p.getAddress().getChassisNumber() == 1 && p.getAddress().getPimNumber() == 1)
				return p.getUtlLane();
		return -1;
	}
}
