/*
 * A modal dialog that offers two radio choices and reports the chosen one to whichever panel
 * opened it. Exactly one of probePanel and probeMgrPanel is set, by the constructor that was used,
 * and setStatsType forwards to that one. OK sends the code and closes the dialog; Cancel only
 * closes it.
 */
package main.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import main.global.GlobalVar;

/**
 * Asks which statistics of the scanners to open: 1 realtime, 2 historical. The choice goes back
 * through the opener's setStatsType; Cancel leaves it at 0.
 */
public class ProbeStatsDlg extends JDialog {

	public ProbeStatsDlg(ProbePanel parent) {
		// Modal to the main window, so the opener's setVisible call returns only after dispose.
		super(GlobalVar.appMain, true);
		probePanel = parent;
		init();
	}

	public ProbeStatsDlg(ProbeMgrPanel parent) {
		super(GlobalVar.appMain, true);
		probeMgrPanel = parent;
		init();
	}

	private void init() {
		setTitle("Scanner Statistics");
		realtimeRadio = new JRadioButton("Realtime Statistics");
		historicalRadio = new JRadioButton("Historical Statistics");
		ButtonGroup group = new ButtonGroup();
		group.add(realtimeRadio);
		group.add(historicalRadio);
		// Realtime is preselected, so OK without touching the buttons reports 1.
		realtimeRadio.setSelected(true);

		okButton = new JButton("OK");
		cancelButton = new JButton("Cancel");
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				// The two radios share a group, so exactly one is selected and the code is 1 or 2.
				setStatsType(realtimeRadio.isSelected() ? 1 : 2);
				dispose();
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				// Cancel closes without calling setStatsType.
				dispose();
			}
		});

		JPanel choices = new JPanel(new GridLayout(2, 1));
		choices.setBorder(BorderFactory.createTitledBorder("View"));
		choices.add(realtimeRadio);
		choices.add(historicalRadio);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);
		JPanel content = new JPanel(new BorderLayout(6, 6));
		content.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		content.add(choices, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		// Pressing Enter acts as OK.
		getRootPane().setDefaultButton(okButton);
		pack();
		setLocationRelativeTo(GlobalVar.appMain);
	}

	private void setStatsType(int type) {
		// A ProbePanel opener takes precedence; otherwise the ProbeMgrPanel set by the other
		// constructor is used.
		if (probePanel != null) {
			probePanel.setStatsType(type);
		} else {
			probeMgrPanel.setStatsType(type);
		}
	}

	private ProbePanel probePanel = null;
	private ProbeMgrPanel probeMgrPanel = null;
	JRadioButton realtimeRadio;
	JRadioButton historicalRadio;
	JButton okButton;
	JButton cancelButton;
}
