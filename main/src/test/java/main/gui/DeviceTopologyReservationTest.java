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
import ipath.cmds.DeviceReviseDeviceMemberCmd;
import ipath.cmds.LoadGroupData;
import ipath.cmds.LoadSystemData;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import com.lavantech.gui.comp.DateTimePicker;

import main.global.GlobalVar;
import main.global.PortItemObjects;

import org.jfree.chart.ChartPanel;
import org.jfree.data.category.CategoryDataset;
import org.junit.jupiter.api.Test;

import project.api.DeviceAPI;
import project.api.PacketAPI;
import project.api.data.Device;
import project.api.data.DeviceMember;
import project.api.data.Packet;
import project.api.data.PacketReservation;
import project.api.data.ReservationReport;

/**
 * Against the stand-in server (stubs/ipath): a device topology made in the topology wizard
 * holds two devices placed (and their ports reserved) through DeviceResvDialog; its Reservation
 * button reserves the topology for the times entered (an end before the start is refused), the
 * reservation shows in the reservation table with its user and is cancelled there; the
 * reservation report made in its wizard charts the ports' reserved share of its range.
 */
class DeviceTopologyReservationTest
{
	private static final long HOUR = 3600 * 1000L;

	@Test
	void deviceTopologyIsReservedListedReportedAndCancelled() throws Exception
	{
		int server = connect();
		load(0, true, false);

		// The topology wizard, with the Device type picked.
		SwingUtilities.invokeLater(() -> new PacketWizard(null));
		JDialog[] wizard = new JDialog[1];
		assertTrue(waitFor(() -> (wizard[0] = showing(JDialog.class, "Topology Configuration Wizard")) != null));
		SwingUtilities.invokeAndWait(() -> {
			find(wizard[0].getContentPane(), ExtTextField.class, false).setText("resv-topology");
			button(wizard[0], "Device").doClick();
			button(wizard[0], Wizard.FINISH_TEXT).doClick();
		});
		Packet topology = null;
		for (Packet p : new PacketAPI().getAllPackets(server))
			if (p.getObjectName().equals("resv-topology"))
				topology = p;
		assertNotNull(topology);
		assertEquals(1, topology.getPacketType(), "the wizard made no device topology");
		GlobalVar.SystemData.addDataObject(topology);
		int topologyId = topology.getPacketId();

		// Opened in the Topology Manager, the empty topology's canvas fills its view, where devices
		// are dropped or pasted.
		Packet shown = topology;
		SwingUtilities.invokeAndWait(() -> new GuiActions.OpenTopologyManagerAction(shown, shown).actionPerformed(null));
		PacketPanel panel = (PacketPanel) GlobalVar.packetManagerPanel.getActiveGraphicsPanel();
		JScrollPane view = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, panel.getCanvas());
		SwingUtilities.invokeAndWait(() -> {
			view.setSize(600, 400);
			view.validate();
		});
		assertEquals(view.getViewport().getHeight(), panel.getCanvas().getHeight(), "the empty canvas takes no drop or paste");

		// Two devices as the device wizard sends them, the first port of each configured as its
		// property dialog sends it, loaded as the logon loads them.
		List<DeviceMember> ports = new ArrayList<DeviceMember>();
		for (String name : new String[] {"resv-dev-a", "resv-dev-b"})
		{
			Device sent = new Device();
			sent.setObjectName(name);
			sent.setNewMemberCount(2);
			new DeviceAddDeviceCmd(true).execute(server, sent);
			for (Device d : new DeviceAPI().getAllDevice(server))
				if (d.getObjectName().equals(name))
				{
					DeviceMember port = new DeviceMember(new DeviceAPI().getDeviceMembers(server, d.getObjectId()).get(0));
					port.setObjectName(name + "-eth0");
					port.setConfigured(true);
					ArrayList<DeviceMember> revise = new ArrayList<DeviceMember>();
					revise.add(port);
					new DeviceReviseDeviceMemberCmd(true).execute(server, revise);
					ports.add(port);
				}
		}
		new LoadSystemData(null).getDevices();

		// Each device placed in the topology (as a drop or paste opens its dialog), its port
		// reserved for the times entered: a from T for 3 hours, b from T+1h for 4 hours.
		GregorianCalendar t = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		t.clear();
		t.set(2032, Calendar.MARCH, 1, 6, 0, 0);
		long start = t.getTimeInMillis();
		long[][] spans = {{start, start + 3 * HOUR}, {start + HOUR, start + 5 * HOUR}};
		for (int i = 0; i < 2; i++)
		{
			Device device = GlobalVar.SystemData.getDevice(ports.get(i).getDeviceId());
			long[] span = spans[i];
			SwingUtilities.invokeLater(() -> new DeviceResvDialog(topologyId, device, null, new Point(40, 60)));
			DeviceResvDialog[] dialog = new DeviceResvDialog[1];
			assertTrue(waitFor(() -> (dialog[0] = showing(DeviceResvDialog.class)) != null));
			SwingUtilities.invokeAndWait(() -> {
				ReservationMemberChartPanel chart = find(dialog[0].getContentPane(), ReservationMemberChartPanel.class, false);
				chart.setStartDateTime(span[0]);
				chart.setEndDateTime(span[1]);
				BaseTreeNode deviceNode = (BaseTreeNode)((BaseTreeNode)dialog[0].deviceCheckBoxTree1.getModel().getRoot()).getChildAt(0);
				dialog[0].deviceCheckBoxTree1.getCheckBoxTreeSelectionModel().addSelectionPath(new TreePath(deviceNode.getPath()));
				dialog[0].okButton.doClick();
			});
			assertTrue(waitFor(() -> !dialog[0].isShowing()));
		}
		for (int i = 0; i < 2; i++)
		{
			PacketReservation r = reservation(server, topologyId, ports.get(i).getObjectId());
			assertEquals(spans[i][0], r.getStartDateTime());
			assertEquals(spans[i][1], r.getEndDateTime());
			assertEquals("admin", r.getUserName());
		}

		// The topology's Reservation button lists the topology's reservations; New... opens the
		// reservation chart.
		SwingUtilities.invokeLater(() -> findWhere(panel, AbstractButton.class,
				b -> b.getToolTipText() != null && b.getToolTipText().contains("Reserve the current topology")).doClick());
		PacketReservationDlg[] list = new PacketReservationDlg[1];
		assertTrue(waitFor(() -> (list[0] = showing(PacketReservationDlg.class)) != null), "no Reservation button");
		SwingUtilities.invokeLater(() -> list[0].newButton.doClick());
		ReservationChartDlg[] chart = new ReservationChartDlg[1];
		assertTrue(waitFor(() -> (chart[0] = showing(ReservationChartDlg.class)) != null));

		// An end before the start is refused and nothing is sent; then the times are put right.
		SwingUtilities.invokeAndWait(() -> {
			chart[0].setStartDateTime(start + 30 * HOUR);
			chart[0].setEndDateTime(start + 29 * HOUR);
		});
		SwingUtilities.invokeLater(() -> button(chart[0], "OK").doClick());
		JDialog[] refused = new JDialog[1];
		assertTrue(waitFor(() -> (refused[0] = showing(JDialog.class, "ERROR")) != null), "an end before the start was taken");
		SwingUtilities.invokeAndWait(() -> button(refused[0], "OK").doClick());
		assertEquals(null, reservation(server, topologyId, 0));
		SwingUtilities.invokeAndWait(() -> {
			chart[0].setEndDateTime(start + 32 * HOUR);
			button(chart[0], "OK").doClick();
		});
		assertTrue(waitFor(() -> reservation(server, topologyId, 0) != null));
		assertEquals(start + 32 * HOUR, reservation(server, topologyId, 0).getEndDateTime());

		// The reservation table, with the reservations as the logon loads them, shows who reserved
		// it; Delete cancels it once confirmed.
		new LoadGroupData()
		{
			{
				getPacketReservations();
			}
		};
		SwingUtilities.invokeAndWait(() -> list[0].refresh());
		assertEquals(1, list[0].table.getRowCount());
		assertEquals("admin", list[0].table.getValueAt(0, 2));
		SwingUtilities.invokeLater(() -> list[0].deleteButton.doClick());
		JDialog[] confirm = new JDialog[1];
		assertTrue(waitFor(() -> (confirm[0] = showing(JDialog.class, "QUESTION")) != null));
		SwingUtilities.invokeAndWait(() -> button(confirm[0], "Yes").doClick());
		assertTrue(waitFor(() -> reservation(server, topologyId, 0) == null), "the reservation was not cancelled");
		SwingUtilities.invokeAndWait(() -> list[0].dispose());

		// The reservation report wizard, over T to T+6h, for both ports; its chart shows the share
		// of that range each port is reserved: a 3 of 6 hours, b 4 of 6.
		SwingUtilities.invokeLater(() -> new ReservationReportWizard());
		JDialog[] reportWizard = new JDialog[1];
		assertTrue(waitFor(() -> (reportWizard[0] = showing(JDialog.class, "Reservation Report Configuration Wizard")) != null));
		SwingUtilities.invokeAndWait(() -> {
			find(reportWizard[0].getContentPane(), ExtTextField.class, true).setText("resv-report");
			button(reportWizard[0], Wizard.NEXT_TEXT).doClick();
			List<DateTimePicker> range = all(reportWizard[0].getContentPane(), DateTimePicker.class, new ArrayList<DateTimePicker>());
			range.get(0).setDate(new java.util.Date(start));
			range.get(1).setDate(new java.util.Date(start + 6 * HOUR));
			button(reportWizard[0], Wizard.NEXT_TEXT).doClick();
			ReservationReportCheckBoxTree tree = find(reportWizard[0].getContentPane(), ReservationReportCheckBoxTree.class, true);
			BaseTreeNode root = (BaseTreeNode) tree.getModel().getRoot();
			for (int d = 0; d < root.getChildCount(); d++)
				for (int p = 0; p < root.getChildAt(d).getChildCount(); p++)
				{
					BaseTreeNode node = (BaseTreeNode) root.getChildAt(d).getChildAt(p);
					if (ports.get(0).getObjectId() == ((DeviceMember) node.getUserObject()).getObjectId()
							|| ports.get(1).getObjectId() == ((DeviceMember) node.getUserObject()).getObjectId())
						tree.getCheckBoxTreeSelectionModel().addSelectionPath(new TreePath(node.getPath()));
				}
			button(reportWizard[0], Wizard.FINISH_TEXT).doClick();
		});
		assertTrue(waitFor(() -> !reportWizard[0].isShowing()), "the report was not added");
		new LoadGroupData()
		{
			{
				getReservationReports();
			}
		};
		ReservationReport report = null;
		for (ReservationReport r : GlobalVar.SystemData.getAllReservationReports())
			if (r.getObjectName().equals("resv-report"))
				report = r;
		assertNotNull(report);
		int reportId = report.getObjectId();
		ReservationStatisticsPanel[] stats = new ReservationStatisticsPanel[1];
		SwingUtilities.invokeAndWait(() -> stats[0] = new ReservationStatisticsPanel(reportId));
		ChartPanel[] drawn = new ChartPanel[1];
		assertTrue(waitFor(() -> (drawn[0] = find(stats[0], ChartPanel.class, false)) != null), "no report chart");
		CategoryDataset bars = drawn[0].getChart().getCategoryPlot().getDataset();
		assertEquals(50, bars.getValue("bars", "resv-dev-a-eth0").intValue());
		assertEquals(67, bars.getValue("bars", "resv-dev-b-eth0").intValue());
	}

	/**
	 * A report's device filter by name and interface, opened from the report's criteria and
	 * changed to the interface alone: OK leaves no name in the report's filter.
	 */
	@Test
	void aNameUncheckedInTheReportFilterIsDropped() throws Exception
	{
		connect();
		load(0, false, false);
		ReservationReport report = new ReservationReport();
		report.setFilterName("lab");
		report.setFilterIfc("" + PortItemObjects.ifc10GEth.getValue());
		JDialog owner = new JDialog();
		ReservationReportSettingsPanel[] criteria = new ReservationReportSettingsPanel[1];
		SwingUtilities.invokeAndWait(() -> criteria[0] = new ReservationReportSettingsPanel(report, owner));
		try
		{
			// The filter button, with the filter icon; its dialog is modal.
			SwingUtilities.invokeLater(() -> findWhere(criteria[0], AbstractButton.class,
					b -> b.getIcon() instanceof ImageIcon && ((ImageIcon) b.getIcon()).getDescription().endsWith("Filter16.png")).doClick());
			JDialog[] filter = new JDialog[1];
			assertTrue(waitFor(() -> (filter[0] = showing(JDialog.class, "Device Filter Settings")) != null));
			SwingUtilities.invokeAndWait(() -> {
				// The name's check box is the upper of the two.
				JCheckBox name = null;
				for (Component c : filter[0].getContentPane().getComponents())
					if (c instanceof JCheckBox && (name == null || c.getY() < name.getY()))
						name = (JCheckBox) c;
				name.doClick();
				button(filter[0], "OK").doClick();
			});
			assertTrue(waitFor(() -> !filter[0].isShowing()));
			SwingUtilities.invokeAndWait(() -> criteria[0].updateData());
			assertEquals("", report.getFilterName());
			assertEquals("" + PortItemObjects.ifc10GEth.getValue(), report.getFilterIfc());
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> owner.dispose());
		}
	}

	/** The topology's reservation of that member (0: the topology's own) on the server, or null. */
	private static PacketReservation reservation(int server, int topologyId, int memberId)
	{
		for (PacketReservation r : new PacketAPI().getReservations(server))
			if (r.getPacketId() == topologyId && r.getMemberId() == memberId)
				return r;
		return null;
	}

	private static <T extends Component> T findWhere(Container c, Class<T> type, java.util.function.Predicate<T> match)
	{
		for (T t : all(c, type, new ArrayList<T>()))
			if (match.test(t))
				return t;
		return null;
	}

	/** Every component of the type in c, in order. */
	private static <T extends Component> List<T> all(Container c, Class<T> type, List<T> found)
	{
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				all((Container) child, type, found);
		}
		return found;
	}
}
