/*
 * Document that caps the total text length: an insert that would push the content past maxLength
 * is dropped whole, not truncated.
 */
package main.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class jTextFieldMaxLength extends PlainDocument {
	private int maxLength;

	jTextFieldMaxLength(int maxLength) {
		super();
		this.maxLength = maxLength;
	}

	public void insertString(int offSet, String strng, AttributeSet attrbute)
			throws BadLocationException {
		if (strng == null) {
			return;
		} else {
			// Example: with maxLength 5 and 3 characters present, inserting "ab" succeeds but
			// "abc" is silently ignored.
			if (getLength() + strng.length() <= maxLength) {
				super.insertString(offSet, strng, attrbute);
			}
		}
	}

}
