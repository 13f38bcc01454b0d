/*
 * A modal dialog that collects a reporting period and an idle-utilization percentage for a list of
 * ports, then passes them to StatsReportDisplayDialog. The constructor stores the port list,
 * builds the controls, makes OK the default button and shows the dialog. Because the dialog is
 * modal, that call blocks until OK or Cancel disposes it. OK turns both spinner dates into whole
 * seconds and rejects a period that does not end after it starts. It then disposes this dialog
 * before opening the report.
 */
package main.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;

import main.global.GlobalVar;

/**
 * Asks for the period and idle threshold of a statistics report on the given ports, then opens
 * StatsReportDisplayDialog, which fetches and shows the report. Constructing the dialog shows it.
 */
public class StatsReportQueryDlg extends JDialogX
{
	/**
	 * 24 × 3600 × 1000 = 86,400,000 ms, subtracted from the current time to give the default
	 * start.
	 */
	private static final long MS_IN_DAY = 24L * 3600L * 1000L;

	public StatsReportQueryDlg(ArrayList<String> portNames)
	{
		super(GlobalVar.appMain, true);
		// This must be set before initComponents, because the ports label reads myPortNames.size()
		// and a null list would throw there.
		myPortNames = portNames;
		initComponents();
		// Set after initComponents, since okButton is created there; Enter then acts as OK.
		getRootPane().setDefaultButton(okButton);
		setTitle("Statistics Report");
		setLocationRelativeTo(GlobalVar.appMain);
		// The dialog is modal (true passed to super), so this call returns only after the dialog
		// is disposed.
		setVisible(true);
	}

	private void initComponents()
	{
		// The report covers the last day unless the user changes it.
		Date now = new Date();
		// Null bounds put no limit on the date; MINUTE is the calendar field the arrows step by
		// default.
		startSpinner = new JSpinner(new SpinnerDateModel(new Date(now.getTime() - MS_IN_DAY), null, null, java.util.Calendar.MINUTE));
		startSpinner.setEditor(new JSpinner.DateEditor(startSpinner, "dd-MMM-yyyy HH:mm:ss"));
		endSpinner = new JSpinner(new SpinnerDateModel(now, null, null, java.util.Calendar.MINUTE));
		endSpinner.setEditor(new JSpinner.DateEditor(endSpinner, "dd-MMM-yyyy HH:mm:ss"));
		// Starts at 1 and is limited to 0..100 in steps of 1, so the idle value read on OK stays
		// in that range.
		idleSpinner = new JSpinner(new SpinnerNumberModel(1, 0, 100, 1));

		// Only the number of ports is shown, not their names.
		JLabel portsLbl = new JLabel("Ports: " + myPortNames.size());
		JLabel startLbl = new JLabel("Start:");
		JLabel endLbl = new JLabel("End:");
		JLabel idleLbl = new JLabel("Idle below utilization (%):");
		okButton = new JButton("OK");
		JButton cancelButton = new JButton("Cancel");

		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				okButtonActionPerformed(evt);
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Cancel disposes without opening a report.
				dispose();
			}
		});
		// Closing the window acts like Cancel: no report is opened.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setAutoCreateContainerGaps(true);
		layout.setAutoCreateGaps(true);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(portsLbl)
			.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(startLbl)
					.addComponent(endLbl)
					.addComponent(idleLbl))
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(startSpinner, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
					.addComponent(endSpinner, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
					.addComponent(idleSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
			.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addComponent(okButton, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
				.addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
		);
		layout.setVerticalGroup(
			layout.createSequentialGroup()
			.addComponent(portsLbl)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(startLbl)
				.addComponent(startSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(endLbl)
				.addComponent(endSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(idleLbl)
				.addComponent(idleSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(okButton)
				.addComponent(cancelButton))
		);
		// The dialog is sized to the layout's preferred sizes; being non-resizable, it keeps that
		// size.
		pack();
	}

	/**
	 * The report takes its period in seconds.
	 */
	private void okButtonActionPerformed(ActionEvent evt)
	{
		// Integer division drops the milliseconds, e.g. 90,500 ms becomes 90 s.
		long start = ((Date) startSpinner.getValue()).getTime() / 1000;
		long end = ((Date) endSpinner.getValue()).getTime() / 1000;
		// The comparison is made after truncation, so two times within the same second count as
		// equal and are rejected.
		if (end <= start)
		{
			JOptionPane.showMessageDialog(this, "The end must be after the start!", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The model holds a Number, read as an int in 0..100.
		int idle = ((Number) idleSpinner.getValue()).intValue();
		// Disposing first lets the blocked constructor call return before the report dialog opens.
		dispose();
		new StatsReportDisplayDialog(myPortNames, start, end, idle);
	}

	private ArrayList<String> myPortNames;
	/**
	 * These fields are package-visible and are filled by initComponents.
	 */
	JSpinner startSpinner;
	JSpinner endSpinner;
	JSpinner idleSpinner;
	JButton okButton;
}
