package main.gui;

import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.DefaultTreeModel;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.PimAPI;
import project.api.ProbeAPI;
import project.api.SwitchAPI;
import project.api.UtilizationAPI;
import project.api.constants.SwitchConstants;
import project.api.data.CommandError;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Probe;
import project.api.data.ProbeMember;
import project.api.data.Sb2UtilizationStats;
import project.api.data.Switch;

/**
 * Port scanners (Lab Manager), against the stand-in server (stubs/ipath) running on its S-Blade 2
 * model: a new switch's scanners reach the client through their events, ports added to a scanner
 * arrive as its members, a port already scanned is refused with the server's text, and an
 * activated scanner reports what it collected, in its realtime statistics too; a blade's
 * utilization shows in full.
 */
class ProbeMgrPanelTest
{
	@Test
	void scannerOfAnSBlade2ScansItsPortsOnceActivated() throws Exception
	{
		int server = connect();
		System.setProperty("standin.ipath.model", "3903-SB2");
		try
		{
			load(0, true, true);
			// As LibConConnectCmd and LibConConnectRsp build it at logon.
			SwingUtilities.invokeAndWait(() -> ((DefaultTreeModel) GlobalVar.appMain.getDomainPortTree().getModel())
					.setRoot(DomainPortTree.BuildAll()));
			Switch swi = new Switch();
			swi.setObjectName("scan" + System.nanoTime() % 100000);
			swi.setModel(SwitchConstants.I_SWITCH_MODEL_3903);
			int hSwitch = new SwitchAPI().addSwitch(server, swi);
			Probe[] scanner = new Probe[2];
			assertTrue(waitFor(() -> (scanner[0] = GlobalVar.SystemData.getProbe(hSwitch, 1, 1, 1)) != null
					&& (scanner[1] = GlobalVar.SystemData.getProbe(hSwitch, 1, 1, 2)) != null
					&& GlobalVar.SystemData.getProbe(hSwitch, 1, 3, 8) != null));
			List<Port> ports = GlobalVar.SystemData.getAllPortsForPim(hSwitch, 1, 1);
			assertEquals(96, ports.size());

			// As the Easy button sends them: the ports in their positions.
			ProbeAPI api = new ProbeAPI();
			ArrayList<ProbeMember> members = new ArrayList<ProbeMember>();
			for (int i = 0; i < 2; i++)
			{
				ProbeMember m = new ProbeMember();
				m.setProbeId(scanner[0].getObjectId());
				m.setProbeAddress(scanner[0].getAddress());
				m.setMemberId(ports.get(i).getObjectId());
				m.setPosition(i);
				members.add(m);
			}
			assertTrue(api.addMembers(server, members, false).isEmpty());
			assertTrue(waitFor(() -> GlobalVar.SystemData.getProbe(scanner[0].getObjectId()).getMembers().size() == 2));

			// The same port to the second scanner: refused, naming the scanner that has it.
			members.get(0).setProbeId(scanner[1].getObjectId());
			List<CommandError> errors = api.addMembers(server, new ArrayList<ProbeMember>(members.subList(0, 1)), false);
			assertEquals(1, errors.size());
			assertTrue(errors.get(0).getErrorText().contains(scanner[0].getObjectName()), errors.get(0).getErrorText());

			// Scanners use the blade's utilization lanes: none at first, eight once its Properties give them.
			ArrayList<Probe> run = new ArrayList<Probe>();
			run.add(GlobalVar.SystemData.getProbe(scanner[0].getObjectId()));
			assertEquals(1, api.ActivateProbes(server, run).size());
			Pim blade = new Pim(GlobalVar.SystemData.getPim(hSwitch, 1, 1));
			blade.setUtlLane(8);
			assertTrue(new PimAPI().revisePim(hSwitch, blade, false).isEmpty());
			// The Port Scanner tab, as View > Port Scanner opens it, on the scanner's blade.
			SwingUtilities.invokeAndWait(() -> (GlobalVar.ProbeMgrPnl = new ProbeMgrPanel()).selectProbe(scanner[0]));
			ProbeMgrPanel panel = GlobalVar.ProbeMgrPnl;
			assertTrue(waitFor(() -> GlobalVar.SystemData.getPim(hSwitch, 1, 1).getUtlLane() == 8));
			assertTrue(api.ActivateProbes(server, run).isEmpty());
			assertTrue(waitFor(() -> GlobalVar.SystemData.getProbe(scanner[0].getObjectId()).isActive()));
			assertTrue(waitFor(() -> find(panel, JLabel.class, l -> l.getText().endsWith("40G(1) 10G(7)")) != null));
			// Blade Utilization: the scanner's lane, the first of the blade's last eight, in use.
			Sb2UtilizationStats util = new UtilizationAPI().GetSb2Util(GlobalVar.SystemData.getPim(hSwitch, 1, 1));
			assertEquals(1, util.getProbeUsed()[0]);
			assertTrue(util.getBridgeStats().get(8).isUsed() && !util.getBridgeStats().get(9).isUsed());
			List<ProbeMember> collected = api.getMembers(server, scanner[0].getObjectId());
			assertEquals(2, collected.size());
			for (ProbeMember m : collected)
			{
				assertTrue(m.isCollecting());
				assertEquals(0, m.getHighUtilization());
				assertEquals(GlobalVar.SystemData.getProbe(scanner[0].getObjectId()).getStartDate(), m.getLowDate());
			}
			// Statistics > Realtime, as the Statistics button opens it: each member's row names its port.
			SwingUtilities.invokeLater(() -> new ProbeRealtimeStatDialog(GlobalVar.appMain, true, run, (ProbeMgrPanel) null));
			ProbeRealtimeStatDialog[] realtime = new ProbeRealtimeStatDialog[1];
			assertTrue(waitFor(() -> (realtime[0] = showing(ProbeRealtimeStatDialog.class)) != null));
			assertEquals(ports.get(0).toString(), realtime[0].model.getValueAt(0, 1));
			assertEquals(ports.get(1).toString(), realtime[0].model.getValueAt(1, 1));
			SwingUtilities.invokeAndWait(() -> realtime[0].closeButton.doClick());

			// Blade Utilization in the blade's popup: the figures are drawn up to x 760 and y 430,
			// so the blank image they are drawn on must hold them.
			new GuiActions.Sb2UtilizationAction(GlobalVar.SystemData.getPim(hSwitch, 1, 1), null).execute();
			Sb2UtilizationDlg[] utilizationDialog = new Sb2UtilizationDlg[1];
			assertTrue(waitFor(() -> (utilizationDialog[0] = showing(Sb2UtilizationDlg.class)) != null));
			Icon image = find(utilizationDialog[0], Sb2UtilizationImage.class, false).getIcon();
			assertTrue(image.getIconWidth() > 760 && image.getIconHeight() > 430, image.getIconWidth() + "x" + image.getIconHeight());
			SwingUtilities.invokeAndWait(() -> utilizationDialog[0].dispose());
		}
		finally
		{
			GlobalVar.ProbeMgrPnl = null;
			System.clearProperty("standin.ipath.model");
		}
	}

	@Test
	void realtimeStatisticsClosedByTheWindowsCloseControlStopPolling() throws Exception
	{
		int server = connect();
		System.setProperty("standin.ipath.model", "3903-SB2");
		try
		{
			load(0, true, false);
			Switch swi = new Switch();
			swi.setObjectName("56rt" + System.nanoTime() % 100000);
			swi.setModel(SwitchConstants.I_SWITCH_MODEL_3903);
			int hSwitch = new SwitchAPI().addSwitch(server, swi);
			ArrayList<Probe> scanners = new ArrayList<Probe>();
			for (Probe p : new ProbeAPI().getAllProbes(server))
				if (p.getSwitchHandle() == hSwitch && scanners.isEmpty())
					scanners.add(p);
			assertEquals(1, scanners.size());
			SwingUtilities.invokeLater(() -> new ProbeRealtimeStatDialog(GlobalVar.appMain, true, scanners, (ProbeMgrPanel) null));
			ProbeRealtimeStatDialog[] realtime = new ProbeRealtimeStatDialog[1];
			assertTrue(waitFor(() -> (realtime[0] = showing(ProbeRealtimeStatDialog.class)) != null));
			// The title bar's close control, as the window manager sends it.
			SwingUtilities.invokeAndWait(() -> realtime[0].dispatchEvent(new WindowEvent(realtime[0], WindowEvent.WINDOW_CLOSING)));
			Field timer = ProbeRealtimeStatDialog.class.getDeclaredField("timer");
			timer.setAccessible(true);
			assertFalse(((Timer) timer.get(realtime[0])).isRunning(), "the closed dialog still polls the server");
		}
		finally
		{
			System.clearProperty("standin.ipath.model");
		}
	}
}
