/*
 * Shows a scrollable column of check boxes that pick which alarm sources the alarm panel of the
 * selected status tab displays: one box for each switch, then "UnKnown Switch", then "Server".
 * CreateSwitchFilterCheckboxes sets each box from that alarm panel's current exclusions, and
 * updateData writes the boxes back as an excluded-switch array plus a server flag. Box positions
 * are shared state: indexes 0 to nbrSwitches-1 are switches, nbrSwitches is the unknown switch and
 * nbrSwitches+1 is the server. Both methods choose the alarm panel by the status tab selected when
 * they run: tab 0 gives the system alarm panel, any other tab the port alarm panel.
 */
package main.gui;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import main.global.GlobalVar;

import project.api.data.Switch;

public class AlmSrcPropPanel extends PropertiesPanel {

	public AlmSrcPropPanel() {
		// Must run before the check boxes are built, because CreateSwitchFilterCheckboxes adds
		// them to jPanel1, which is created here.
		initComponents();
		ArrayList<Switch> swis = GlobalVar.SystemData.getAllSwitches();
		this.Switches = swis.toArray(new Switch[swis.size()]);
		nbrSwitches = Switches.length;
		CreateSwitchFilterCheckboxes();
	}



	private void initComponents() {

		jScrollPane1 = new javax.swing.JScrollPane();
		jPanel1 = new javax.swing.JPanel();

		setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.X_AXIS));

		jScrollPane1.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
		jScrollPane1.setMinimumSize(new java.awt.Dimension(100, 100));
		jScrollPane1.setPreferredSize(new java.awt.Dimension(100, 100));
		jPanel1.setAlignmentX(0.0F);
		jPanel1.setMaximumSize(new java.awt.Dimension(2, 2));
		jPanel1.setMinimumSize(new java.awt.Dimension(2, 2));
		jPanel1.setPreferredSize(new java.awt.Dimension(100, 600));
		jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.Y_AXIS));
		jScrollPane1.setViewportView(jPanel1);

		add(jScrollPane1);

	}

	@Override
	public boolean updateData() {

		// The first status tab holds the system alarms, the other the port alarms
		AlarmPanel alarmPanel = null;
		int selTab = GlobalVar.appMain.getStatusTabbedPane().getSelectedIndex();
		if (selTab == 0) {
			alarmPanel = GlobalVar.appMain.getSystemAlmPanel();
		} else {
			alarmPanel = GlobalVar.appMain.getPortAlmPanel();
		}
		// One slot for each switch plus one for the unknown switch; the server is kept as a flag
		// on the alarm panel, not as an entry in this array.
		Switch[] excludedSwitches = new Switch[nbrSwitches + 1];
		nbrExcludedSwitches = 0;
		// Walks every box, including the server box at index nbrSwitches+1.
		for (int i = 0; i < nbrSwitches + 2; i++)
			if (!swiChkBox[i].isSelected()) {
				if (i < nbrSwitches) {
					excludedSwitches[nbrExcludedSwitches] = new Switch(Switches[i]);
				} else if (i == nbrSwitches) {
					excludedSwitches[nbrExcludedSwitches] = new Switch();
					// Uses the same name as the placeholder built in CreateSwitchFilterCheckboxes,
					// so the unknown source is stored in the same form it is checked in.
					excludedSwitches[nbrExcludedSwitches].setObjectName("Unknown");
				} else {
					alarmPanel.setServerExcluded(true);
				}
				// Only switch and unknown-switch entries are counted; the server box sets only the
				// flag.
				if (i <= nbrSwitches)
					nbrExcludedSwitches++;
			} else if (i > nbrSwitches) {
				alarmPanel.setServerExcluded(false);
			}
		alarmPanel.setExcludedSwitches(nbrExcludedSwitches, excludedSwitches);
		// True when at least one switch or the unknown switch is excluded; an unticked server box
		// on its own gives false.
		return ((nbrExcludedSwitches > 0) ? true : false);

	}

	/**
	 * cntSwi sets how many entries of switches get a box, so it must not exceed the array length.
	 */
	public void setSwitches(int cntSwi, Switch[] switches) {

		nbrSwitches = cntSwi;
		Switches = switches;
		CreateSwitchFilterCheckboxes();
	}

	public void CreateSwitchFilterCheckboxes() {

		AlarmPanel alarmPanel = null;
		int selTab = GlobalVar.appMain.getStatusTabbedPane().getSelectedIndex();
		if (selTab == 0) {
			alarmPanel = GlobalVar.appMain.getSystemAlmPanel();
		} else {
			alarmPanel = GlobalVar.appMain.getPortAlmPanel();
		}
		excludedSwitches = alarmPanel.getExcludedSwitches();
		nbrExcludedSwitches = alarmPanel.getNbrExcludedSwitches();
		// Two extra boxes after the switches: the unknown switch, then the server.
		swiChkBox = new JCheckBox[nbrSwitches + 2];

		for (int i = 0; i < nbrSwitches; i++) {

			swiChkBox[i] = new JCheckBox(Switches[i].getObjectName());
			// With no exclusion array on the alarm panel every box starts ticked.
			if ((excludedSwitches != null)
					&& alarmPanel.IsSwitchExcluded(excludedSwitches, Switches[i], nbrExcludedSwitches)) {
				swiChkBox[i].setSelected(false);
			} else {
				swiChkBox[i].setSelected(true);
			}
			jPanel1.add(swiChkBox[i]);
		}
		swiChkBox[nbrSwitches] = new JCheckBox("UnKnown Switch");
		Switch unknownSwitch = new Switch();
		unknownSwitch.setObjectName("Unknown");
		if ((excludedSwitches != null)
				&& alarmPanel.IsSwitchExcluded(excludedSwitches, unknownSwitch, nbrExcludedSwitches)) {
			swiChkBox[nbrSwitches].setSelected(false);
		} else {
			swiChkBox[nbrSwitches].setSelected(true);
		}
		jPanel1.add(swiChkBox[nbrSwitches]);

		swiChkBox[nbrSwitches + 1] = new JCheckBox("Server");
		Switch serverSwitch = new Switch();
		serverSwitch.setObjectName("Server");
		if ((excludedSwitches != null) && alarmPanel.IsServerExcluded()) {
			swiChkBox[nbrSwitches + 1].setSelected(false);
		} else {
			swiChkBox[nbrSwitches + 1].setSelected(true);
		}
		jPanel1.add(swiChkBox[nbrSwitches + 1]);

		java.awt.Dimension d = jPanel1.getPreferredSize();
		// Sizes the list for nbrSwitches + 4 rows of check box height; for example 3 switches with
		// 20-pixel boxes give 140 pixels. Index 0 exists even with no switches, since the
		// unknown-switch box then sits there.
		d.height = (int) swiChkBox[0].getPreferredSize().getHeight() * (nbrSwitches + 4);
		jPanel1.setPreferredSize(d);
		jPanel1.validate();
	}

	private int nbrSwitches = 0;
	private Switch[] Switches = null;
	private Switch[] excludedSwitches = null;
	private JCheckBox[] swiChkBox = null;
	private int nbrExcludedSwitches = 0;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JScrollPane jScrollPane1;

}
