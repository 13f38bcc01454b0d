/*
 * Callback each registered listener implements to receive fired logoff events.
 */
package main.gui;

import java.util.EventListener;

interface LogoffEventListener extends EventListener {
	
	public void LogoffEventOccurred(LogoffEvent e);
}
