package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipath.cmds.PacketDeletePacketCmd;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.PacketAPI;
import project.api.data.Packet;

/**
 * The topology wizard creates the packet named on its page through PacketAPI, against the
 * stand-in server (stubs/ipath); deleting a topology ends the busy state its command began.
 */
class PacketWizardTest
{
	@Test
	void wizardCreatesThePacket() throws Exception
	{
		int server = connect();
		load(0, true, false);

		// The wizard is modal, so it is opened from a later event and found among the windows.
		SwingUtilities.invokeLater(() -> new PacketWizard(null));
		JDialog[] wizard = new JDialog[1];
		waitFor(() -> (wizard[0] = showing(JDialog.class, "Topology Configuration Wizard")) != null);
		assertNotNull(wizard[0]);

		SwingUtilities.invokeAndWait(() -> {
			PacketPropNameDfltTextPanel page = find(wizard[0].getContentPane(), PacketPropNameDfltTextPanel.class, false);
			find(page, ExtTextField.class, false).setText("lab-topology");
			button(wizard[0], Wizard.FINISH_TEXT).doClick();
		});

		Packet made = null;
		for (Packet p : new PacketAPI().getAllPackets(server))
			if (p.getObjectName().equals("lab-topology"))
				made = p;
		assertNotNull(made);
	}

	@Test
	void deletingATopologyEndsTheBusyState() throws Exception
	{
		int server = connect();
		load(0, true, false);
		Packet topology = new Packet();
		topology.setObjectName("busy-topology");
		new PacketAPI().addPackets(server, new ArrayList<Packet>(List.of(topology)));
		ArrayList<Packet> gone = new ArrayList<Packet>();
		for (Packet p : new PacketAPI().getAllPackets(server))
			if (p.getObjectName().equals("busy-topology"))
				gone.add(p);
		assertTrue(gone.size() == 1);

		// As the Topology Manager's Delete does once the user confirms.
		new PacketDeletePacketCmd(false).Execute(server, gone);
		assertTrue(waitFor(() -> new PacketAPI().getAllPackets(server).stream().noneMatch(p -> p.getObjectName().equals("busy-topology"))));
		assertTrue(waitFor(() -> !GlobalVar.waitCursor), "the delete left the client busy");
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}
}
