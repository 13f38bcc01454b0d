package main.gui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The document of an ExtPasswordField: any character is allowed (unlike ExtDocument), only the
 * length is limited. A paste longer than the room left is cut to fit; a typed character past the
 * limit is refused with a beep.
 */
@SuppressWarnings("serial")
class ExtDocumentPassword extends PlainDocument {

	private static final int NO_LIMIT = -1;

	private int limit = NO_LIMIT;

	/**
	 * Passing NO_LIMIT (-1) removes the length limit.
	 */
	public void setLimit(int count) {
		limit = count;
	}

	@Override
	public void insertString(int offset, String string, AttributeSet attributes) throws BadLocationException {
		if (string == null)
			return;
		if (limit != NO_LIMIT) {
			int room = limit - getLength();
			if (string.length() > room) {
				if (string.length() == 1 || room <= 0) {
					Toolkit.getDefaultToolkit().beep();
					return;
				}
				string = string.substring(0, room);
			}
		}
		super.insertString(offset, string, attributes);
	}
}
