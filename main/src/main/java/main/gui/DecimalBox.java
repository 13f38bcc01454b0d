/*
 * Two-field numeric entry that shows a value as "a.b". The first field is set up with a text limit
 * of 2 and a maximum of 40, the second with a limit of 1 and a maximum of 9, with a dot label
 * between them. The same class serves as a table cell renderer, reusing itself and copying the
 * value from the model's DecimalBox, and as the editor component that DecimalBoxCellEditor builds
 * per edit. Losing focus ends editing through that editor. Arrow, Tab, period and digit keys move
 * focus between the fields, and a right-click popup pastes clipboard text through setValue().
 */
package main.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;

import main.global.GlobalImages;

/**
 * Creates a decimal text box as a compilation of 2 text boxes.
 */
public class DecimalBox extends Box implements ActionListener, KeyListener, MouseListener, TableCellRenderer, FocusListener {
	/**
	 * The selected border is rebuilt on every render with the current colour; the unselected
	 * border is built once, from the first colour seen, and reused afterwards.
	 */
	Border unselectedBorder = null;
	Border selectedBorder = null;
	boolean isBordered = true;
	Object parentWindow = null;
	/**
	 * Set by DecimalBoxCellEditor; focusLost() calls stopCellEditing() on it, so it must be set
	 * before the box can lose focus.
	 */
	DecimalBoxCellEditor decCellEditor = null;

	/**
	 * Creates a decimal text box which is a group of 2 text boxes.
	 */
	public DecimalBox() {
		// X_AXIS lays out the first field, the dot and the second field in one row.
		super(BoxLayout.X_AXIS);

		makeTextBoxes();
		// Disables Tab traversal on the first field so that keyReleased() receives Tab and moves
		// focus to the second field itself.
		doFocusTraversal();

		addFocusListener(this);

		doTheLayout();
	}

	/**
	 * Sets the parent object of this decimal box.
	 * 
	 * @param panel
	 *            The parent object of this decimal box.
	 */
	public void setParent(Object panel) {
		parentWindow = panel;
	}

	/**
	 * Sets the DecimalBoxCellEditor which is the editor for this DecimalBox.
	 * 
	 * @param editor
	 */
	public void setDecimalBoxCellEditor(DecimalBoxCellEditor editor) {
		decCellEditor = editor;
	}

	public void makeTextBoxes() {
		m_fields = new ArrayList<ExtTextField>();

		m_first = new ExtTextField();
		m_fields.add(m_first);

		m_second = new ExtTextField();
		m_fields.add(m_second);

		setTextboxBehavior();

		this.revalidate();
		this.repaint();
	}

	private void setTextboxBehavior() {
		m_first.setHorizontalAlignment(JTextField.CENTER);
		m_first.setTextLimit(2);
		m_first.setDigitOnly(true);
		m_first.setMaxValue(40L);
		m_first.setBorder(null);

		m_first.addKeyListener(this); // Used for focus traversal
		m_first.addMouseListener(this);

		m_second.setHorizontalAlignment(JTextField.CENTER);
		m_second.setTextLimit(1);
		m_second.setDigitOnly(true);
		m_second.setMaxValue(9L);
		m_second.setBorder(null);

		m_second.addKeyListener(this); // Used for focus traversal
		m_second.addMouseListener(this);
	}

	public void doTheLayout() {
		// The order here matches m_fields, with index 0 for the first field and index 1 for the
		// second.
		this.addMany(m_first, makeDot(), m_second);
	}

	@Override
	public void setEnabled(boolean enabled) {
		m_first.setEnabled(enabled);
		m_second.setEnabled(enabled);
	}

	private JLabel makeDot() {
		JLabel l = new JLabel(".");
		l.setOpaque(true);
		l.setBackground(Color.WHITE);
		return l;
	}

	public synchronized String getValue() {
		// Joins the field values with dots, with empty fields read as 0: "12" and "" give "12.0".
		// Any parse failure returns "".
		StringBuffer strValue = new StringBuffer(50);

		ArrayList<Byte> values = null;
		try {
			values = getBytes(true);
			for (int i = 0; i < values.size(); i++) {
				if (strValue.length() > 0) {
					strValue.append(".");
				}

				// & 0xFF undoes the signed byte cast, so a field holding "200" is stored as byte
				// -56 and printed as 200.
				int value = values.get(i).byteValue() & 0xFF;
				strValue.append(String.valueOf(value));
			}
		}
		catch (Exception ex) {
			return "";
		}
		return strValue.toString();
	}

	public ArrayList<Byte> getBytes(boolean returnZerosIfEmpty) {
		ArrayList<Byte> values = new ArrayList<>();
		for (ExtTextField field : m_fields) {
			if (field.getText().trim().length() != 0) {
				// Non-digit text throws NumberFormatException here, and the int is truncated to a
				// byte.
				values.add((byte) Integer.parseInt(field.getText().trim()));
			}
			else {
				if (returnZerosIfEmpty) {
					values.add((byte) 0);
				}
				else {
					// With returnZerosIfEmpty false, any empty field rejects the whole value.
					throw new NumberFormatException("Decimal not valid");
				}
			}
		}

		return values;
	}

	public void setValue(String val) {
		if (null != val) {
			// Splits on a literal dot, and exactly two parts fill the fields: "12.5" fills both,
			// while "12", "12." (trailing empties are dropped) and "1.2.3" clear both. null leaves
			// the fields unchanged.
			String[] parts = val.split("\\.");
			if (parts.length == 2) {
				m_first.setText(parts[0]);
				m_second.setText(parts[1]);
			}
			else {
				m_first.setText("");
				m_second.setText("");
			}
		}
	}

	public void setValue(ArrayList<Byte> values) {
		if (null != values) {
			if (values.size() == 2) {
				for (int i = 0; i < values.size(); i++) {
					// Prints each byte unsigned, as getValue() does, so a list of exactly two
					// bytes round-trips.
					int value = values.get(i).byteValue() & 0xFF;
					ExtTextField field = m_fields.get(i);
					field.setText(String.valueOf(value));
				}
			}
			else {
				m_first.setText("");
				m_second.setText("");
			}
		}

	}

	@Override
	public String toString() {
		return getValue();
	}

	/**
	 * Callback for the keyTyped event.
	 */
	@Override
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Callback for the keyPressed event.
	 */
	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getSource() == m_first) {
			if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
				// Right arrow with the caret at the end of the first field jumps to the second
				// field; left arrow at position 0 of the second field jumps back.
				if (m_first.getText().length() == m_first.getCaretPosition()) {
					m_second.requestFocusInWindow();
				}
			}
		}
		else if (e.getSource() == m_second) {
			if (e.getKeyCode() == KeyEvent.VK_LEFT) {
				if (m_second.getCaretPosition() == 0) {
					m_first.requestFocusInWindow();
				}
			}
		}
	}

	/**
	 * Checks if the string is blank.
	 */
	public boolean isBlank(String contents) {
		// Only the space character counts as blank, so "" and "   " give true but a tab gives
		// false.
		boolean fRet = true;
		for (int i = 0; i < contents.length() && fRet; i++) {
			if (contents.charAt(i) != ' ') {
				fRet = false;
			}
		}
		return fRet;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		if (e.getSource() == m_first) {
			// && binds tighter than ||: Tab, period and keypad decimal always move focus, but
			// digit keys only do when the first field holds 2 characters.
			if (e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_PERIOD || e.getKeyCode() == KeyEvent.VK_DECIMAL || e.getKeyCode() >= KeyEvent.VK_0 && e.getKeyCode() <= KeyEvent.VK_9 && m_first.getText().length() == 2 || e.getKeyCode() >= KeyEvent.VK_NUMPAD0 && e.getKeyCode() <= KeyEvent.VK_NUMPAD9 && m_first.getText().length() == 2) {
				m_second.requestFocusInWindow();
			}
		}
	}

	/**
	 * For the TableCellRenderer method
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object color, boolean isSelected, boolean hasFocus, int row, int column) {
		Color mycolor;
		// The border is drawn in the table's selection or normal background so the box blends with
		// its row.
		if (isSelected) {
			mycolor = table.getSelectionBackground();
		}
		else {
			mycolor = table.getBackground();
		}
		setBorders(mycolor, isSelected);

		BaseTableModel model = (BaseTableModel) table.getModel();
		// The table model must be a BaseTableModel whose cell holds a DecimalBox. Its value is
		// copied into this shared renderer instance, and view indices are converted first so
		// sorting or column moves still read the right cell.
		final DecimalBox decBox = (DecimalBox) (model.getValueAt(table.convertRowIndexToModel(row), table.convertColumnIndexToModel(column)));
		setValue(decBox.getValue());
		return this;
	}

	public void requestFocusAtStart() {
		m_first.requestFocus();
	}

	public void setTextFieldBorders() {
		this.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
	}

	public void setBorders(Color selectColor, boolean isSelected) {
		if (isBordered) {
			if (isSelected) {
				selectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, selectColor);
				this.setBorder(selectedBorder);
			}
			else {
				if (unselectedBorder == null) {
					unselectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, selectColor);
				}
				this.setBorder(unselectedBorder);
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	@Override
	public void focusGained(FocusEvent e) {
		m_first.requestFocusInWindow();
	}

	@Override
	public void focusLost(FocusEvent e) {
		// Ends the edit as soon as the box loses focus; this relies on decCellEditor having been
		// set.
		decCellEditor.stopCellEditing();
	}

	private void doFocusTraversal() {
		m_first.setFocusTraversalKeysEnabled(false);
		m_first.addKeyListener(this);
	}

	public void addMany(Component... components) {
		for (Component comp : components) {
			this.add(comp);
		}
	}

	@Override
	public void mouseClicked(MouseEvent me) {
	}

	@Override
	public void mousePressed(MouseEvent me) {
		showMenuIfPopupTrigger(me);
	}

	@Override
	public void mouseReleased(MouseEvent me) {
		showMenuIfPopupTrigger(me);
	}

	private void showMenuIfPopupTrigger(final MouseEvent me) {
		final DecimalBox box = this;
		if (me.isPopupTrigger()) {
			JPopupMenu menu = new JPopupMenu();
			final Action paste = new AbstractAction("Paste", GlobalImages.pasteIcon16) {
				@Override
				public void actionPerformed(ActionEvent e) {
					try {
						// Clipboard text goes through setValue(), so only "a.b" text with exactly
						// two parts fills the fields.
						String contents = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
						box.setValue(contents);
					}
					catch (UnsupportedFlavorException ex) {
						// Clipboard has no text; nothing is pasted
					}
					catch (IOException ex) {
						// Clipboard could not be read; nothing is pasted
					}
				}
			};
			menu.add(paste);
			menu.show(me.getComponent(), me.getX(), me.getY());
		}
	}

	@Override
	public void mouseEntered(MouseEvent me) {
	}

	@Override
	public void mouseExited(MouseEvent me) {
	}

	public ExtTextField m_first;
	public ExtTextField m_second;
	private ArrayList<ExtTextField> m_fields;
}
