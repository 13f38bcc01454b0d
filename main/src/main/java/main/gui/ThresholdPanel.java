/*
 * Edits one subport's utilization threshold in a Settings form and, on ok(), sends any change to
 * the server. The constructor loads the subport's current threshold into the form. ok() first
 * compares the form with that threshold. It then has Settings.apply build and validate a new one,
 * and has sortThreshold file it for adding or revising. Finally sendThresholds issues the matching
 * command. Settings keeps the message of its last failed apply, which ok() reads through getError.
 * setPropertiesDialog should be called before ok(), since that dialog is the parent of the error
 * box and of the commands.
 */
package main.gui;

import ipath.cmds.ThresholdAddThresholdCmd;
import ipath.cmds.ThresholdReviseThresholdCmd;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import main.global.GlobalVar;

import project.api.constants.ThresholdConstants;
import project.api.data.BaseObject;
import project.api.data.Subport;
import project.api.data.Threshold;

/**
 * Thresholds tab of the subport dialog: the utilization thresholds of one subport. ok() sends a
 * changed threshold to the server, adding one of the source's own (type 2) when the subport still
 * uses another, revising it otherwise.
 */
public class ThresholdPanel extends PropertiesPanel {

	public ThresholdPanel(Subport dSubport) {
		subport = dSubport;
		settings = new Settings("Threshold Settings");
		// subport.getThreshold() is dereferenced here, so the subport must already hold a
		// threshold.
		settings.load(subport.getThreshold());

		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(6, 6, 6, 6);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.NORTH;
		c.weightx = 1;
		c.weighty = 1;
		// With weighty 1 and anchor NORTH the form stays at the top of the tab, and HORIZONTAL
		// fill stretches it to the tab's width.
		add(settings, c);
	}

	public void setPropertiesDialog(PropertiesDialog propDia) {
		// Until this is called, propDialog is null, and ok() passes null as the parent.
		propDialog = propDia;
	}

	/**
	 * Returns false, showing the error, when the entries are blank or inconsistent; an unchanged
	 * threshold is not sent.
	 */
	public boolean ok() {
		Threshold threshold = subport.getThreshold();
		// When nothing changed, ok() succeeds without sending anything.
		if (!settings.anyFieldsChanged(threshold)) {
			return true;
		}
		Threshold nthreshold = settings.apply(threshold);
		if (nthreshold == null) {
			setErrorString(settings.getError());
			// The message is both stored on the panel and shown to the user; the dialog should
			// stay open because false is returned.
			JOptionPane.showMessageDialog(propDialog, settings.getError(), "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		ArrayList<Threshold> add = new ArrayList<Threshold>();
		ArrayList<Threshold> revise = new ArrayList<Threshold>();
		// Each call files exactly one threshold, so one list holds it and the other stays empty.
		sortThreshold(subport, threshold, nthreshold, add, revise);
		sendThresholds(propDialog, add, revise);
		return true;
	}

	/**
	 * Fills in the source of a new threshold and files it for adding (the source has no threshold
	 * of its own yet) or revising.
	 */
	static void sortThreshold(BaseObject source, Threshold old, Threshold nthreshold,
			ArrayList<Threshold> add, ArrayList<Threshold> revise) {
		nthreshold.setSourceId(source.getObjectId());
		nthreshold.setSourceType(source.getObjectType());
		// The old threshold's type decides the case. When it is not the custom type, the new
		// threshold becomes custom and is added as a new record. Otherwise it takes the old id and
		// revises that record.
		if (old.getThresholdType() != ThresholdConstants.I_THRESHOLD_TYPE_CUSTOM) {
			nthreshold.setThresholdType(ThresholdConstants.I_THRESHOLD_TYPE_CUSTOM);
			add.add(nthreshold);
		} else {
			// Carrying the old id makes the revise command update the same record.
			nthreshold.setThresholdId(old.getThresholdId());
			revise.add(nthreshold);
		}
	}

	/**
	 * An empty list sends no command; when both lists hold entries, the add command runs before
	 * the revise command.
	 */
	static void sendThresholds(Object parent, ArrayList<Threshold> add, ArrayList<Threshold> revise) {
		if (!add.isEmpty()) {
			ThresholdAddThresholdCmd cmd = new ThresholdAddThresholdCmd(parent, false, false, false);
			cmd.execute(GlobalVar.serverHandle, add);
		}
		if (!revise.isEmpty()) {
			ThresholdReviseThresholdCmd cmd = new ThresholdReviseThresholdCmd(parent, false, false, false);
			cmd.execute(GlobalVar.serverHandle, revise);
		}
	}

	/**
	 * The controls of one threshold: high event and reset, low event and reset (percent), and
	 * whether each pair is armed.
	 */
	static class Settings extends JPanel {
		Settings(String title) {
			setBorder(BorderFactory.createTitledBorder(null, title, TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, null, new Color(0, 153, 255)));
			setLayout(new GridBagLayout());

			// The field initializers have already run before the constructor body, so these
			// components exist here. Each one accepts only digits from 0 to 100.
			ExtTextField[] fields = {highAlarmText, highResetText, lowAlarmText, lowResetText};
			for (ExtTextField field : fields) {
				field.setDigitOnly(true);
				field.setMinValue(0L);
				field.setMaxValue(100L);
				field.setColumns(5);
			}
			highArmCheck.setText("Arm High Thresholds");
			lowArmCheck.setText("Arm Low Thresholds");

			// The grid rows are 0 high event, 1 high reset, 2 high arm box, 3 low event, 4 low
			// reset, 5 low arm box.
			addRow(0, "High Event", highAlarmText);
			addRow(1, "High Reset", highResetText);
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = 0; c.gridy = 2; c.gridwidth = 3; c.anchor = GridBagConstraints.WEST;
			add(highArmCheck, c);
			addRow(3, "Low Event", lowAlarmText);
			addRow(4, "Low Reset", lowResetText);
			// This reuses c (column 0, spanning all three columns), changing only the row.
			c.gridy = 5;
			add(lowArmCheck, c);
		}

		/**
		 * Each row puts its label in column 0, the field in column 1 and a "%" sign in column 2.
		 */
		private void addRow(int row, String label, ExtTextField field) {
			GridBagConstraints c = new GridBagConstraints();
			c.insets = new Insets(2, 4, 2, 4);
			c.anchor = GridBagConstraints.WEST;
			c.gridy = row;
			c.gridx = 0;
			add(new JLabel(label), c);
			c.gridx = 1;
			add(field, c);
			c.gridx = 2;
			add(new JLabel("%"), c);
		}

		void load(Threshold t) {
			highAlarmText.setText(Integer.toString(t.getHighAlarm()));
			highResetText.setText(Integer.toString(t.getHighAlarmReset()));
			lowAlarmText.setText(Integer.toString(t.getLowAlarm()));
			lowResetText.setText(Integer.toString(t.getLowAlarmReset()));
			highArmCheck.setSelected(t.isHighArmed());
			lowArmCheck.setSelected(t.isLowArmed());
		}

		void enableFields(boolean en) {
			highAlarmText.setEnabled(en);
			highResetText.setEnabled(en);
			lowAlarmText.setEnabled(en);
			lowResetText.setEnabled(en);
			highArmCheck.setEnabled(en);
			lowArmCheck.setEnabled(en);
		}

		/**
		 * A blank field counts as a change, so ok() reports it.
		 */
		boolean anyFieldsChanged(Threshold t) {
			// The checks short-circuit, so the first difference found returns true.
			return changed(highAlarmText, t.getHighAlarm()) || changed(highResetText, t.getHighAlarmReset())
					|| changed(lowAlarmText, t.getLowAlarm()) || changed(lowResetText, t.getLowAlarmReset())
					|| t.isHighArmed() != highArmCheck.isSelected() || t.isLowArmed() != lowArmCheck.isSelected();
		}

		private boolean changed(ExtTextField field, int value) {
			// isEmpty is tested first so that parseInt never sees an empty string. For example,
			// "80" against 80 is unchanged, while "" is always a change.
			return field.getText().isEmpty() || Integer.parseInt(field.getText()) != value;
		}

		/**
		 * A copy of the threshold with the entered values, or null with getError set.
		 */
		Threshold apply(Threshold t) {
			Threshold n = new Threshold(t);
			// If either field of a pair is blank while that pair is unarmed, the copy keeps both
			// of its old values and no error is raised.
			if (highAlarmText.getText().isEmpty() || highResetText.getText().isEmpty()) {
				if (highArmCheck.isSelected()) {
					error = "High event and reset cannot be blank!";
					return null;
				}
			} else {
				n.setHighAlarm(Integer.parseInt(highAlarmText.getText()));
				n.setHighAlarmReset(Integer.parseInt(highResetText.getText()));
			}
			if (lowAlarmText.getText().isEmpty() || lowResetText.getText().isEmpty()) {
				if (lowArmCheck.isSelected()) {
					error = "Low event and reset cannot be blank!";
					return null;
				}
			} else {
				n.setLowAlarm(Integer.parseInt(lowAlarmText.getText()));
				n.setLowAlarmReset(Integer.parseInt(lowResetText.getText()));
			}
			n.setHighArmed(highArmCheck.isSelected());
			n.setLowArmed(lowArmCheck.isSelected());

			// Same relations as the trunk threshold page.
			if (n.isHighArmed() && n.isLowArmed()) {
				if (n.getHighAlarm() <= n.getLowAlarm()) {
					error = "High alarm cannot be less than or equal to the low alarm";
					return null;
				}
				if (n.getHighAlarmReset() <= n.getLowAlarmReset()) {
					error = "High alarm reset cannot be less than or equal to the low alarm reset!";
					return null;
				}
			}
			// An armed high pair needs its reset below the event: 80/70 passes, 80/80 fails.
			if (n.isHighArmed() && n.getHighAlarm() <= n.getHighAlarmReset()) {
				error = "High alarm reset cannot be greater than or equal to the high alarm!";
				return null;
			}
			// An armed low pair needs its reset above the event: 20/30 passes, 20/20 fails.
			if (n.isLowArmed() && n.getLowAlarm() >= n.getLowAlarmReset()) {
				error = "Low alarm reset cannot be less than or equal to the low alarm!";
				return null;
			}
			return n;
		}

		String getError() {
			return error;
		}

		/**
		 * This stays null until an apply call fails; a later successful apply does not clear it.
		 */
		private String error = null;
		ExtTextField highAlarmText = new ExtTextField();
		ExtTextField highResetText = new ExtTextField();
		ExtTextField lowAlarmText = new ExtTextField();
		ExtTextField lowResetText = new ExtTextField();
		JCheckBox highArmCheck = new JCheckBox();
		JCheckBox lowArmCheck = new JCheckBox();
	}

	private Subport subport = null;
	private Settings settings = null;
	private PropertiesDialog propDialog = null;
}
