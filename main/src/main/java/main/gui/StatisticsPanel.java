/*
 * Keeps a read-only two-column table that each update call empties and refills, so it shows one
 * set of counters at a time. Two overloads share the table: one takes port or subport counters,
 * the other packet-capture engine counters. Each overload first checks that the counters belong to
 * the panel's source. A subport source that already holds statistics is shown at once from its
 * last entry.
 */
package main.gui;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import project.api.data.BaseObject;
import project.api.data.PceStatistics;
import project.api.data.Statistics;
import project.api.data.Subport;

/**
 * Shows the latest statistics counters of one source as name and value rows: the Statistics page
 * of the subport dialog. The statistics events hand each update to the panel
 * GlobalVar.StatisticsPanel names; those of other sources are ignored.
 */
public class StatisticsPanel extends PropertiesPanel
{
	public StatisticsPanel(BaseObject source)
	{
		this.source = source;
		// Cells cannot be edited; values are set only by update.
		model = new DefaultTableModel(new Object[][] {}, new String[] { "Statistic", "Value" }) {
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return false;
			}
		};
		table = new JTable(model);
		// Columns stay in Statistic, Value order.
		table.getTableHeader().setReorderingAllowed(false);
		setLayout(new BorderLayout());
		add(new JScrollPane(table), BorderLayout.CENTER);
		// The last entry of the subport's list is the one shown, and update still applies the
		// source check to it.
		if (source instanceof Subport && !((Subport) source).getStatistics().isEmpty())
			update(((Subport) source).getStatistics().get(((Subport) source).getStatistics().size() - 1));
	}

	private boolean isSource(long id, long type)
	{
		// An update counts only when both the id and the type equal the source's.
		return id == source.getObjectId() && type == source.getObjectType();
	}

	/**
	 * Port or subport counters.
	 */
	public void update(Statistics stats)
	{
		if (!isSource(stats.getSourceId(), stats.getSourceType()))
			return;
		// Earlier rows are removed first, so the table never mixes two updates; a PceStatistics
		// update replaces port counters, and the reverse.
		model.setRowCount(0);
		model.addRow(new Object[] { "Total Packets", stats.getTotalPackets() });
		model.addRow(new Object[] { "Total Octets", stats.getTotalOctets() });
		model.addRow(new Object[] { "Good Packets", stats.getGoodPackets() });
		model.addRow(new Object[] { "Good Octets", stats.getGoodOctets() });
		model.addRow(new Object[] { "Bad Packets", stats.getBadPackets() });
		model.addRow(new Object[] { "Bad Octets", stats.getBadOctets() });
		model.addRow(new Object[] { "Unicast Packets", stats.getRx_unicast_packets() });
		model.addRow(new Object[] { "Broadcast Packets", stats.getRx_broadcast_packets() });
		model.addRow(new Object[] { "Multicast Packets", stats.getRx_multicast_packets() });
		model.addRow(new Object[] { "FCS Errors", stats.getRx_fcs_packet_errors() });
		model.addRow(new Object[] { "Total Errors", stats.getTotalErrors() });
		model.addRow(new Object[] { "Current Utilization (%)", stats.getRx_current_utilization() });
	}

	/**
	 * Packet-capture engine counters.
	 */
	public void update(PceStatistics stats)
	{
		if (!isSource(stats.getSourceId(), stats.getSourceType()))
			return;
		model.setRowCount(0);
		model.addRow(new Object[] { "Rx Frames", stats.get_rx_frame() });
		model.addRow(new Object[] { "Rx Bad Frames", stats.get_rx_bad_frame() });
		model.addRow(new Object[] { "Rx Filtered Frames", stats.get_rx_filter_frame() });
		model.addRow(new Object[] { "Rx Discarded Frames", stats.get_rx_discard_frame() });
		model.addRow(new Object[] { "Rx Out of Buffers Discards", stats.get_rx_out_of_buffers_discard() });
		model.addRow(new Object[] { "Tx Frames", stats.get_tx_frame() });
		model.addRow(new Object[] { "Tx Discarded Frames", stats.get_tx_discard_frame() });
		model.addRow(new Object[] { "Frames Inspected", stats.get_pce_frames_inspected() });
	}

	/**
	 * Fixed at construction; every update is matched against it.
	 */
	private final BaseObject source;
	DefaultTableModel model;
	private JTable table;
}
