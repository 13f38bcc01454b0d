/*
 * Serializable list or combo item that displays its text and carries either a numeric value or one
 * or two strings.
 */
package main.gui;

import java.io.Serializable;

public class ItemObject implements Serializable {

	public ItemObject(String text, long value) {
		this.text = text;
		this.value = value;
	}

	public ItemObject(String text, String string1) {
		this.text = text;
		this.string1 = string1;
	}

	public ItemObject(String text, String string1, String string2) {
		this.text = text;
		this.string1 = string1;
		this.string2 = string2;
	}

	public long getValue() {
		return value;
	}

	/**
	 * Index 1 gives string1; any other index, 0 or 3 included, gives string2. Fields a constructor
	 * leaves unset stay "" or 0.
	 */
	public String getString(int index) {
		if (index == 1)
			return string1;
		else
			return string2;
	}

	@Override
	public String toString() {
		return text;
	}

	private String text = "";
	private long value = 0;
	private String string1 = "";
	private String string2 = "";

	private static final long serialVersionUID = 1L;

}
