/*
 * Edits an impairment's delay and loss through a nested Controls panel that loads the stored
 * values into its widgets and converts the widgets back. updateData first runs check, which
 * validates the entries and computes a new mask, delay and loss, and only when that passes copies
 * all three into the impairment; on failure the impairment is left untouched.
 */
package main.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import project.api.data.Impairment;

/**
 * Settings of an impairment: a delay, and a loss given either as one frame out of N or as a
 * percent with four decimals (held in ten-thousandths of a percent). The impairment mask says which
 * of them are on: 0x01 delay, 0x02 loss out of N, 0x04 loss percent.
 */
public class ImpairmentSettingsPanel extends PropertiesPanel {

	public ImpairmentSettingsPanel(Impairment dImpairment, boolean multiRevise, boolean canRevise) {
		impairment = dImpairment;
		m_canRevise = canRevise;

		controls = new Controls();
		controls.load(impairment.getImpairmentMask(), impairment.getImpairmentDelay(), impairment.getImpairmentLoss());

		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(6, 6, 6, 6);
		c.anchor = GridBagConstraints.NORTH;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.weighty = 1;
		add(controls, c);

		if (!m_canRevise) {
			enableComponents(this, false);
		}
	}

	/**
	 * Writes the entries into the impairment; a blank or bad value is shown and returns false.
	 */
	@Override
	public boolean updateData() {
		// check must run first: the getters return what its latest run computed, so calling them
		// without it would write stale or zero values.
		if (!controls.check()) {
			JOptionPane.showMessageDialog(this, controls.getError(), "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		impairment.setImpairmentMask(controls.getMask());
		impairment.setImpairmentDelay(controls.getDelay());
		impairment.setImpairmentLoss(controls.getLoss());
		return true;
	}

	/**
	 * The delay and loss controls, shared with the port's packet impairment tab.
	 */
	static class Controls extends JPanel {
		Controls() {
			setLayout(new GridBagLayout());
			setBorder(BorderFactory.createTitledBorder("Impairment Settings"));
			delayText.setDigitOnly(true);
			delayText.setColumns(10);
			lossOutOfNText.setDigitOnly(true);
			lossOutOfNText.setColumns(10);
			lossPercentText.setColumns(10);

			lossGroup.add(noLossRadio);
			lossGroup.add(lossOutOfNRadio);
			lossGroup.add(lossPercentRadio);
			// No Loss starts selected so one loss option is chosen even before load runs.
			noLossRadio.setSelected(true);

			// Each checkbox or radio change re-runs enableFields, so only the text field of the
			// chosen option can be typed in.
			ActionListener changed = new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent evt) {
					enableFields();
				}
			};
			delayCheck.addActionListener(changed);
			noLossRadio.addActionListener(changed);
			lossOutOfNRadio.addActionListener(changed);
			lossPercentRadio.addActionListener(changed);

			GridBagConstraints c = new GridBagConstraints();
			c.insets = new Insets(4, 6, 4, 6);
			c.anchor = GridBagConstraints.WEST;
			c.gridx = 0; c.gridy = 0;
			add(delayCheck, c);
			c.gridx = 1;
			add(delayText, c);
			c.gridx = 2;
			add(new JLabel("microseconds"), c);
			c.gridx = 0; c.gridy = 1;
			add(noLossRadio, c);
			c.gridy = 2;
			add(lossOutOfNRadio, c);
			c.gridx = 1;
			add(lossOutOfNText, c);
			c.gridx = 2;
			add(new JLabel("frames (one lost)"), c);
			c.gridx = 0; c.gridy = 3;
			add(lossPercentRadio, c);
			c.gridx = 1;
			add(lossPercentText, c);
			c.gridx = 2;
			add(new JLabel("% (up to 4 decimals)"), c);
			// Sets the text fields' starting state: with the delay box clear and No Loss chosen,
			// all three fields are disabled.
			enableFields();
		}

		void load(int mask, long delay, long loss) {
			delayCheck.setSelected((mask & 1) == 1);
			delayText.setText(Long.toString(delay));
			// Out-of-N (0x02) is tested before percent (0x04), so a mask with both bits shows the
			// loss as out of N.
			if ((mask & 2) == 2) {
				lossOutOfNRadio.setSelected(true);
				lossOutOfNText.setText(Long.toString(loss));
			} else if ((mask & 4) == 4) {
				lossPercentRadio.setSelected(true);
				// The loss is in ten-thousandths of a percent: 12345 gives "1.2345"; for 50 the
				// fraction "50" becomes "000050".substring(2), that is "0050", giving "0.0050".
				String fraction = "" + (loss % 10000);
				lossPercentText.setText((loss / 10000) + "." + ("0000" + fraction).substring(fraction.length()));
			} else {
				noLossRadio.setSelected(true);
			}
			enableFields();
		}

		void enableFields() {
			// A field is editable only while the whole panel is enabled and its own option is
			// chosen.
			delayText.setEnabled(isEnabled() && delayCheck.isSelected());
			lossOutOfNText.setEnabled(isEnabled() && lossOutOfNRadio.isSelected());
			lossPercentText.setEnabled(isEnabled() && lossPercentRadio.isSelected());
		}

		/**
		 * Disabling the panel also disables the checkbox and radios, and enableFields then turns
		 * off every text field because isEnabled is now false.
		 */
		@Override
		public void setEnabled(boolean en) {
			super.setEnabled(en);
			delayCheck.setEnabled(en);
			noLossRadio.setEnabled(en);
			lossOutOfNRadio.setEnabled(en);
			lossPercentRadio.setEnabled(en);
			enableFields();
		}

		/**
		 * Checks the entries and computes the values; false with getError set on a problem.
		 */
		boolean check() {
			// The mask and loss are rebuilt from zero on each run, so an option that is no longer
			// chosen clears its bit.
			mask = 0;
			if (delayCheck.isSelected()) {
				if (delayText.getText().isEmpty()) {
					error = "Must specify a delay!";
					return false;
				}
				mask |= 1;
				delay = Long.parseLong(delayText.getText());
			} else {
				delay = 0;
			}
			loss = 0;
			if (lossOutOfNRadio.isSelected()) {
				if (lossOutOfNText.getText().isEmpty() || Long.parseLong(lossOutOfNText.getText()) < 1) {
					error = "Must specify the number of frames N (at least 1)!";
					return false;
				}
				mask |= 2;
				loss = Long.parseLong(lossOutOfNText.getText());
			} else if (lossPercentRadio.isSelected()) {
				String text = lossPercentText.getText();
				// One to three whole digits with an optional point and one to four decimals; a
				// leading point, a trailing point or a fifth decimal fails here.
				if (!text.matches("\\d{1,3}(\\.\\d{1,4})?")) {
					error = "Must specify the loss as a percent with up to 4 decimals!";
					return false;
				}
				String[] parts = text.split("\\.");
				long whole = Long.parseLong(parts[0]);
				// The decimals are right-padded to four places: "2.5" gives 2*10000 + 5000 =
				// 25000, and "2.0375" gives 20375.
				long fraction = parts.length > 1 ? Long.parseLong((parts[1] + "000").substring(0, 4)) : 0;
				loss = whole * 10000 + fraction;
				// 1000000 is 100.0000 percent; the pattern still admits up to 999.9999, so this
				// bound catches 100.0001 and above.
				if (loss > 1000000) {
					error = "The loss percent cannot be more than 100!";
					return false;
				}
				mask |= 4;
			}
			return true;
		}

		int getMask() { return mask; }
		long getDelay() { return delay; }
		long getLoss() { return loss; }
		String getError() { return error; }

		private int mask = 0;
		private long delay = 0;
		private long loss = 0;
		private String error = null;
		private JCheckBox delayCheck = new JCheckBox("Delay:");
		private ExtTextField delayText = new ExtTextField();
		private ButtonGroup lossGroup = new ButtonGroup();
		private JRadioButton noLossRadio = new JRadioButton("No Loss");
		private JRadioButton lossOutOfNRadio = new JRadioButton("Lose 1 frame out of");
		private JRadioButton lossPercentRadio = new JRadioButton("Lose percent:");
		private ExtTextField lossOutOfNText = new ExtTextField();
		private ExtTextField lossPercentText = new ExtTextField();
	}

	private Impairment impairment = null;
	private Controls controls = null;
}
