/*
 * Collects a switch, a report type and a utilization range in a modal dialog and turns them into
 * one GetUtilStatsAvgCmd request. The switch list is read once from GlobalVar.SystemData when the
 * dialog is built. The start time is worked out only at OK, from the historical statistics panel's
 * time frame and GlobalVar.serverTime. After OK the dialog stays open, with OK disabled and a wait
 * cursor, until the command's response acts on it.
 */
package main.global;

import ipath.cmds.GetUtilStatsAvgCmd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;

import main.gui.CursorControl;

import project.api.data.Switch;

/**
 * Historical utilization report: for one switch, the ports whose utilization over the time frame
 * of the historical statistics panel lies between the minimum and maximum, sorted by the chosen
 * figure. GetUtilStatsAvgCmd fetches them and its response adds them to the historical table and
 * closes this dialog.
 */
public class GetUtilizationDlg extends JDialog
{
	/**
	 * Report types as GetUtilStatsAvgCmd takes them: 0 sorts on the high, 1 on the low and 2 on
	 * the average utilization.
	 */
	private static final String[] REPORT_TYPES = { "Highest Utilization", "Lowest Utilization", "Average Utilization" };

	public GetUtilizationDlg()
	{
		// Modal and owned by the main window, so the rest of the GUI is blocked while the report
		// is set up.
		super(GlobalVar.appMain, true);
		// Must run first: okButton is only created inside initComponents, and pack() there gives
		// the size that centering below relies on.
		initComponents();
		getRootPane().setDefaultButton(okButton);
		setTitle("Historical Utilization Report");
		setLocationRelativeTo(GlobalVar.appMain);
	}

	private void initComponents()
	{
		// Taken once; switches added or removed later do not appear until a new dialog is opened.
		ArrayList<Switch> switches = GlobalVar.SystemData.getAllSwitches();
		switchCombo = new JComboBox<Switch>(new DefaultComboBoxModel<Switch>(switches.toArray(new Switch[switches.size()])));
		// The selected index, not the text, is what goes to the command, so the order of
		// REPORT_TYPES must match the command's report codes.
		typeCombo = new JComboBox<String>(REPORT_TYPES);
		// Both spinners are limited to whole percents from 0 to 100; the defaults of 100 and 0
		// cover every port.
		maxSpinner = new JSpinner(new SpinnerNumberModel(100, 0, 100, 1));
		minSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));

		JLabel switchLbl = new JLabel("Switch:");
		JLabel typeLbl = new JLabel("Report:");
		JLabel maxLbl = new JLabel("Maximum utilization (%):");
		JLabel minLbl = new JLabel("Minimum utilization (%):");
		okButton = new JButton("OK");
		JButton cancelButton = new JButton("Cancel");

		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				okButtonActionPerformed(evt);
			}
		});
		// Cancel and the window's close box both dispose without sending anything.
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setAutoCreateContainerGaps(true);
		layout.setAutoCreateGaps(true);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(switchLbl)
					.addComponent(typeLbl)
					.addComponent(maxLbl)
					.addComponent(minLbl))
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(switchCombo, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
					.addComponent(typeCombo, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
					.addComponent(maxSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
					.addComponent(minSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
			.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addComponent(okButton, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
				.addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
		);
		layout.setVerticalGroup(
			layout.createSequentialGroup()
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(switchLbl)
				.addComponent(switchCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(typeLbl)
				.addComponent(typeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(maxLbl)
				.addComponent(maxSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(minLbl)
				.addComponent(minSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(okButton)
				.addComponent(cancelButton))
		);
		pack();
	}

	/**
	 * The report starts where the historical table's time frame starts, counted back from the
	 * server time in seconds, as the table's own refresh does.
	 */
	private void okButtonActionPerformed(ActionEvent evt)
	{
		// Spinner values come back as Number objects, hence the cast and intValue.
		int max = ((Number) maxSpinner.getValue()).intValue();
		int min = ((Number) minSpinner.getValue()).intValue();
		// Equal bounds are allowed; for example, min 60 and max 40 shows the error and leaves the
		// dialog open with nothing sent.
		if (min > max)
		{
			JOptionPane.showMessageDialog(this, "The minimum must not exceed the maximum!", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		Switch swi = (Switch) switchCombo.getSelectedItem();
		int seconds = GlobalVar.portHistoricalStatsPanel.stats_panel.getTimeFrameInSeconds();
		// serverTime is in milliseconds and is divided down to seconds first; for example,
		// serverTime 7,200,000 with a 3,600-second frame gives 3,600.
		long timestamp = (GlobalVar.serverTime / 1000) - seconds;

		// Disabled so neither a second click nor Enter, which goes to this default button, sends
		// another request while this one is pending.
		okButton.setEnabled(false);
		CursorControl.startWaitCursor(this);
		GetUtilStatsAvgCmd cmd = new GetUtilStatsAvgCmd(this);
		// Note the argument order: max comes before min.
		cmd.Execute(GlobalVar.serverHandle, swi.getSwitchHandle(), typeCombo.getSelectedIndex(), max, min, timestamp);
	}

	/**
	 * Package-private and set in initComponents; null until it has run.
	 */
	JComboBox<Switch> switchCombo;
	JComboBox<String> typeCombo;
	JSpinner maxSpinner;
	JSpinner minSpinner;
	JButton okButton;
}
