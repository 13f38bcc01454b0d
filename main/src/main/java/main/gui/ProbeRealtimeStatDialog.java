package main.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

import main.global.GlobalVar;

import project.api.ProbeAPI;
import project.api.data.Probe;
import project.api.data.ProbeMember;

/**
 * Realtime utilization of the members of active scanners, as ProbeAPI returns it: current, low,
 * average and high percent with the times of the low and high. The figures are fetched again
 * every few seconds while the dialog is open.
 */
public class ProbeRealtimeStatDialog extends JDialog {

	private static final int REFRESH_MS = 5000;

	public ProbeRealtimeStatDialog(JFrame owner, boolean modal, ArrayList<Probe> dProbes, ProbePanel parent) {
		super(owner, modal);
		init(dProbes);
	}

	public ProbeRealtimeStatDialog(JFrame owner, boolean modal, ArrayList<Probe> dProbes, ProbeMgrPanel parent) {
		super(owner, modal);
		init(dProbes);
	}

	private void init(ArrayList<Probe> dProbes) {
		probes = dProbes;
		setTitle("Scanner Realtime Statistics");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		model = new DefaultTableModel(new Object[] {"Scanner", "Member", "Current %", "Low %", "Low Time",
				"Average %", "High %", "High Time"}, 0) {
			@Override
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};
		table = new JTable(model);

		timer = new Timer(REFRESH_MS, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				refresh();
			}
		});
		closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(closeButton);
		JPanel content = new JPanel(new BorderLayout(6, 6));
		content.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		content.add(new JScrollPane(table), BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);

		refresh();
		timer.start();
		setSize(800, 400);
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	/**
	 * Reads the members of every scanner from the server and shows them.
	 */
	void refresh() {
		ProbeAPI probeApi = new ProbeAPI();
		model.setRowCount(0);
		for (Probe probe : probes) {
			ArrayList<ProbeMember> members = probeApi.getMembers(GlobalVar.serverHandle, probe.getObjectId());
			if (members == null) {
				continue;
			}
			Probe known = GlobalVar.SystemData.getProbe(probe.getObjectId());
			for (ProbeMember m : members) {
				// The member's name comes from the scanner as loaded, which holds the member objects.
				String name = m.toString();
				if (name.isEmpty() && known != null && known.getMember(m.getMemberId()) != null) {
					name = known.getMember(m.getMemberId()).toString();
				}
				model.addRow(new Object[] {probe.getObjectName(), name, m.getUtilization(), m.getLowUtilization(),
						m.GetLowDateTimeTxt(), m.getAvgUtilization(), m.getHighUtilization(), m.GetHighDateTimeTxt()});
			}
		}
	}

	@Override
	public void dispose() {
		timer.stop();
		super.dispose();
	}

	private ArrayList<Probe> probes = null;
	private Timer timer = null;
	DefaultTableModel model;
	JTable table;
	JButton closeButton;
}
