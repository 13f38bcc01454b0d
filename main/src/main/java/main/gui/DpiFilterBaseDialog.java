/*
 * The constructor copies the incoming value and mask lists and renders them as text with toText,
 * by field type. OK runs both texts back through toBytes and stores the results only if both
 * convert; the caller reads them afterwards through GetValueBytes and GetMaskBytes.
 */
package main.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;
import java.net.InetAddress;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import project.api.data.DpiProtocolEntry;

/**
 * Edits the value and mask bytes of one field of a DPI protocol: a number (decimal or hex, as the
 * field's format says), a MAC address, or an IPv4 or IPv6 address. The bytes come and go in
 * network order; a field holds as many bytes as it was opened with. Cancel keeps the bytes it was
 * opened with.
 */
public class DpiFilterBaseDialog extends JDialog {

	public DpiFilterBaseDialog(Frame parent, boolean modal, String fieldName, DpiProtocolEntry.DPI_TYPE_T type,
			DpiProtocolEntry.DPI_FORMAT_T format, ArrayList<Byte> values, ArrayList<Byte> masks) {
		super(parent, modal);
		m_type = type;
		m_format = format;
		// Copied, so the caller's lists are untouched; their sizes fix how many bytes toBytes must
		// produce for each field.
		m_values = new ArrayList<Byte>(values);
		m_masks = new ArrayList<Byte>(masks);

		initComponents();
		setTitle(fieldName);
		valueText.setText(toText(m_values));
		// An empty or all-zero mask is shown blank, so pressing OK with a value turns it into a
		// full 0xFF mask.
		maskText.setText(isZero(m_masks) ? "" : toText(m_masks));
		pack();
	}

	public ArrayList<Byte> GetValueBytes() {
		return m_values;
	}

	public ArrayList<Byte> GetMaskBytes() {
		return m_masks;
	}

	private static boolean isZero(ArrayList<Byte> bytes) {
		for (Byte b : bytes) {
			if (b.byteValue() != 0) {
				return false;
			}
		}
		return true;
	}

	private String toText(ArrayList<Byte> bytes) {
		byte[] raw = new byte[bytes.size()];
		for (int i = 0; i < raw.length; i++) {
			raw[i] = bytes.get(i);
		}
		switch (m_type) {
		case MAC_Addr: {
			StringBuffer s = new StringBuffer();
			for (int i = 0; i < raw.length; i++) {
				// Masked to 0..255 so negative bytes print as two hex digits, e.g. -1 gives FF.
				s.append(i > 0 ? ":" : "").append(String.format("%02X", raw[i] & 0xFF));
			}
			return s.toString();
		}
		case IPV4:
		case IPV6:
			try {
				// Only 4- or 16-byte fields render as an address; any other length shows blank.
				return raw.length == 4 || raw.length == 16 ? InetAddress.getByAddress(raw).getHostAddress() : "";
			} catch (Exception e) {
				return "";
			}
		default: {
			// Signum 1 reads the bytes as an unsigned big-endian number, e.g. {0x01, 0x00} gives
			// 256, or 0x100 in hex format.
			BigInteger n = new BigInteger(1, raw);
			return m_format == DpiProtocolEntry.DPI_FORMAT_T.Hex ? "0x" + n.toString(16).toUpperCase() : n.toString();
		}
		}
	}

	/**
	 * The bytes for the text, or null when it doesn't fit the field. Empty text is all zero.
	 */
	private ArrayList<Byte> toBytes(String text, int size) {
		byte[] raw = new byte[size];
		text = text.trim();
		if (!text.isEmpty()) {
			try {
				switch (m_type) {
				case MAC_Addr: {
					// Colons or hyphens separate the parts, and there must be exactly one part of
					// one or two hex digits per byte, e.g. 00:1b:2c for a 3-byte field.
					String[] parts = text.split("[:\\-]");
					if (parts.length != size) {
						return null;
					}
					for (int i = 0; i < size; i++) {
						if (!parts[i].matches("[0-9A-Fa-f]{1,2}")) {
							return null;
						}
						raw[i] = (byte)Integer.parseInt(parts[i], 16);
					}
					break;
				}
				case IPV4:
				case IPV6: {
					// Only literal addresses are taken; a name would start a lookup.
					if (!text.matches("[0-9.]+|[0-9A-Fa-f.]*:[0-9A-Fa-f:.]*")) {
						return null;
					}
					byte[] addr = InetAddress.getByName(text).getAddress();
					// The address family must match the field width, so a 4-byte IPv4 literal is
					// refused for a 16-byte field and the other way round.
					if (addr.length != size) {
						return null;
					}
					raw = addr;
					break;
				}
				default: {
					// A 0x or 0X prefix selects hex whatever the display format, otherwise
					// decimal; bad digits throw and end in the null below.
					BigInteger n = text.toLowerCase().startsWith("0x")
							? new BigInteger(text.substring(2), 16) : new BigInteger(text);
					// Negative values and values needing more bits than the field holds are
					// refused, e.g. 256 in a 1-byte field has bitLength 9, more than 8.
					if (n.signum() < 0 || n.bitLength() > size * 8) {
						return null;
					}
					byte[] b = n.toByteArray();
					// toByteArray may add a leading zero sign byte and may be shorter than the
					// field, so extra leading bytes are skipped and the rest copied to the right
					// end, leaving zeros on the left. For size 2, 0xFFFF gives {00, FF, FF}, from
					// 1, copied into raw[0..1]; 5 gives {05}, copied into raw[1].
					int from = Math.max(0, b.length - size);
					System.arraycopy(b, from, raw, size - (b.length - from), b.length - from);
					break;
				}
				}
			} catch (Exception e) {
				return null;
			}
		}
		ArrayList<Byte> bytes = new ArrayList<Byte>();
		for (byte b : raw) {
			bytes.add(b);
		}
		return bytes;
	}

	private void okActionPerformed() {
		ArrayList<Byte> values = toBytes(valueText.getText(), m_values.size());
		ArrayList<Byte> masks = toBytes(maskText.getText(), m_masks.size());
		// Nothing is stored unless both texts convert, so the dialog stays open with the previous
		// bytes.
		if (values == null || masks == null) {
			JOptionPane.showMessageDialog(this, "The value or mask is not a valid " + m_type + " for this field!",
					"ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// A value with no mask matches on every bit of the value.
		if (maskText.getText().trim().isEmpty() && !valueText.getText().trim().isEmpty()) {
			for (int i = 0; i < masks.size(); i++) {
				masks.set(i, (byte)0xFF);
			}
		}
		// Assigned only here, so the getters return new bytes only after a successful OK.
		m_values = values;
		m_masks = masks;
		dispose();
	}

	private void initComponents() {
		valueText = new ExtTextField();
		maskText = new ExtTextField();
		okButton = new JButton("OK");
		clearButton = new JButton("Clear");
		cancelButton = new JButton("Cancel");
		valueText.setColumns(24);
		maskText.setColumns(24);

		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				okActionPerformed();
			}
		});
		clearButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				// Clear only empties the fields; OK then stores an all-zero value and mask, while
				// Cancel still keeps the old bytes.
				valueText.setText("");
				maskText.setText("");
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
		fields.add(new JLabel("Value:"), c);
		c.gridx = 1;
		fields.add(valueText, c);
		c.gridx = 0; c.gridy = 1;
		fields.add(new JLabel("Mask:"), c);
		c.gridx = 1;
		fields.add(maskText, c);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(clearButton);
		buttons.add(cancelButton);
		JPanel content = new JPanel(new BorderLayout());
		content.add(fields, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		getRootPane().setDefaultButton(okButton);
	}

	private DpiProtocolEntry.DPI_TYPE_T m_type;
	private DpiProtocolEntry.DPI_FORMAT_T m_format;
	private ArrayList<Byte> m_values;
	private ArrayList<Byte> m_masks;
	ExtTextField valueText;
	ExtTextField maskText;
	JButton okButton;
	JButton clearButton;
	JButton cancelButton;
}
