package main.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Picks the 8 bits of an IPv4 DSCP/ECN byte or an IPv6 traffic class, shown and returned as a
 * string of eight binary digits ("00101110"): six DSCP bits chosen by their standard code point
 * names, then the two ECN bits. Cancel returns the value it was opened with.
 */
public class DscpDlg extends JDialog {

	/** Standard DSCP code points (RFC 2474, 2597, 3246) with their 6-bit values. */
	private static final String[] NAMES = {"CS0 (Default)", "CS1", "AF11", "AF12", "AF13", "CS2", "AF21", "AF22",
			"AF23", "CS3", "AF31", "AF32", "AF33", "CS4", "AF41", "AF42", "AF43", "CS5", "EF", "CS6", "CS7"};
	private static final int[] VALUES = {0, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28, 30, 32, 34, 36, 38, 40, 46, 48, 56};
	private static final String[] ECN = {"00 (Not ECT)", "01 (ECT 1)", "10 (ECT 0)", "11 (CE)"};

	public DscpDlg(JDialog parent, String value) {
		super(parent, true);
		m_value = value;
		initComponents();

		int bits = 0;
		if (value != null && value.matches("[01]{8}")) {
			bits = Integer.parseInt(value, 2);
		}
		dscpCombo.setSelectedIndex(-1);
		for (int i = 0; i < NAMES.length; i++) {
			dscpCombo.addItem(NAMES[i] + " - " + toBits(VALUES[i], 6));
		}
		for (int i = 0; i < 64; i++) {
			dscpCombo.addItem(toBits(i, 6));
		}
		// A named code point is preferred; any other value is picked from the plain list.
		int dscp = bits >> 2;
		int index = NAMES.length + dscp;
		for (int i = 0; i < VALUES.length; i++) {
			if (VALUES[i] == dscp) {
				index = i;
				break;
			}
		}
		dscpCombo.setSelectedIndex(index);
		ecnCombo.setSelectedIndex(bits & 3);

		pack();
		setLocationRelativeTo(parent);
	}

	private static String toBits(int value, int width) {
		String s = Integer.toBinaryString(value);
		while (s.length() < width) {
			s = "0" + s;
		}
		return s;
	}

	/**
	 * The chosen bits, or the value the dialog was opened with when it was cancelled.
	 */
	public String getValue() {
		return m_value;
	}

	private void okActionPerformed() {
		int index = dscpCombo.getSelectedIndex();
		int dscp = index < NAMES.length ? VALUES[index] : index - NAMES.length;
		m_value = toBits((dscp << 2) | ecnCombo.getSelectedIndex(), 8);
		dispose();
	}

	private void initComponents() {
		setTitle("DSCP");
		dscpCombo = new JComboBox();
		ecnCombo = new JComboBox(ECN);
		okButton = new JButton("OK");
		cancelButton = new JButton("Cancel");
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				okActionPerformed();
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		JPanel fields = new JPanel(new GridBagLayout());
		fields.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(4, 4, 4, 4);
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0; c.gridy = 0;
		fields.add(new JLabel("DSCP:"), c);
		c.gridx = 1; c.fill = GridBagConstraints.HORIZONTAL;
		fields.add(dscpCombo, c);
		c.gridx = 0; c.gridy = 1; c.fill = GridBagConstraints.NONE;
		fields.add(new JLabel("ECN:"), c);
		c.gridx = 1; c.fill = GridBagConstraints.HORIZONTAL;
		fields.add(ecnCombo, c);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);
		JPanel content = new JPanel(new BorderLayout());
		content.add(fields, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		getRootPane().setDefaultButton(okButton);
	}

	private String m_value = null;
	JComboBox dscpCombo;
	JComboBox ecnCombo;
	JButton okButton;
	JButton cancelButton;
}
