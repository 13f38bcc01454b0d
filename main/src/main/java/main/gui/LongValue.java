/*
 * Pairs a long value with the text shown for it. toString returns that text, which defaults to the
 * number's decimal form.
 */
package main.gui;

public class LongValue {

	/** Creates a new instance of LongValue */
	public LongValue(long newValue) {
		value = newValue;
		// The value is boxed to Long here, so 42 displays as "42".
		displayValue = value.toString();
	}

	public LongValue(long newValue, String dispVal) {
		value = newValue;
		displayValue = dispVal;
	}
	
	public String getDisplayValue() {
		return displayValue;
	}

	public Long getValue() {
		return value;
	}
	
	public void setValue(long newValue) {
		value = newValue;
	}

	public String toString() {
		return displayValue;
	}

	private String displayValue = null;

	private Long value; 

}
