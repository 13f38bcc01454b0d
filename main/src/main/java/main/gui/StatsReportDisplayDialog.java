package main.gui;

import ipath.cmds.GetPortStatsCmd;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import main.global.GlobalVar;

import project.api.data.PortStat;

/**
 * Shows the statistics report for a set of ports over a period: per port its utilization chart
 * and the share of the period it was disconnected, in use and idle. GetPortStatsCmd fetches the
 * report and draws the charts, then hands the figures to buildPortInfo. Double-clicking a row
 * shows the port's large chart.
 */
public class StatsReportDisplayDialog extends JDialogX
{
	public static final int PORT_COL = 0;
	public static final int CHART_COL = 1;

	/**
	 * start and end are in seconds; idle is the utilization below which a port counts as idle.
	 */
	public StatsReportDisplayDialog(ArrayList<String> portNames, long start, long end, int idle)
	{
		super(GlobalVar.appMain, false);
		initComponents();
		SimpleDateFormat fmt = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
		setTitle("Statistics Report: " + fmt.format(new Date(start * 1000)) + " - " + fmt.format(new Date(end * 1000)));
		setSize(800, 500);
		setLocationRelativeTo(GlobalVar.appMain);
		setVisible(true);

		CursorControl.startWaitCursor(this);
		GetPortStatsCmd cmd = new GetPortStatsCmd(this);
		cmd.execute(portNames, start, end, idle);
	}

	/**
	 * Called by GetPortStatsRsp: one row per port, with the small chart the command saved for it.
	 */
	public void buildPortInfo(PortStat[] portStats)
	{
		model.setRowCount(0);
		for (PortStat stat : portStats)
		{
			String name = stat.getPortName();
			File chart = GetPortStatsCmd.chartFile(name, "small");
			// createImage reads the file each time; a later report on the same port overwrites it.
			Object chartCell = chart.exists() ? new ImageIcon(Toolkit.getDefaultToolkit().createImage(chart.getPath())) : "";
			model.addRow(new Object[] { name, chartCell, formatSeconds(stat.getCollectTimeInSeconds()),
					stat.getDisconnectPercent() + "%", stat.getInusePercent() + "%", stat.getIdlePercent() + "%" });
		}
	}

	/**
	 * Seconds as h:mm:ss, e.g. 3725 gives 1:02:05.
	 */
	static String formatSeconds(int seconds)
	{
		return String.format("%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
	}

	private void initComponents()
	{
		model = new DefaultTableModel(new Object[][] {},
				new String[] { "Port", "Utilization", "Collect Time", "Disconnected", "In Use", "Idle" }) {
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return false;
			}

			public Class<?> getColumnClass(int columnIndex) {
				// The chart cell holds an ImageIcon, which JTable draws as the image.
				return columnIndex == CHART_COL ? ImageIcon.class : Object.class;
			}
		};
		table = new JTable(model);
		// The small charts are 68 pixels high.
		table.setRowHeight(70);
		table.getColumnModel().getColumn(CHART_COL).setPreferredWidth(252);
		table.getTableHeader().setReorderingAllowed(false);
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				if (evt.getClickCount() == 2 && table.getSelectedRow() != -1)
					showBigChart((String) model.getValueAt(table.convertRowIndexToModel(table.getSelectedRow()), PORT_COL));
			}
		});

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
	}

	private void showBigChart(String portName)
	{
		File chart = GetPortStatsCmd.chartFile(portName, "big");
		if (chart.exists())
			JOptionPane.showMessageDialog(this, new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().createImage(chart.getPath()))), "Utilization: " + portName,
					JOptionPane.PLAIN_MESSAGE);
	}

	DefaultTableModel model;
	JTable table;
}
