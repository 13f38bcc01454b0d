package main.gui;

import javax.swing.Icon;

/**
 * A column header whose value is an icon (the alarm and chart columns set an ImageIcon as the
 * header value): the icon is shown without text. Any other value shows as text.
 */
public class IconHeaderRenderer extends HeaderRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	protected void setValue(Object value) {
		if (value instanceof Icon) {
			setIcon((Icon) value);
			setText("");
		} else {
			super.setValue(value);
		}
	}
}
