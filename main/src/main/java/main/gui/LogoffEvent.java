/*
 * Event object carrying only its source, fired to logoff listeners.
 */
package main.gui;

import java.util.EventObject;

public class LogoffEvent extends EventObject {
private static final long serialVersionUID = 1L;

	public LogoffEvent(Object source) {
		super(source);
	}
}
