/*
 * Listener through which valueChanged delivers table selection events.
 */
package main.gui;

import java.util.EventListener;

public interface TableSelectionListener extends EventListener{

	public void valueChanged(TableSelectionEvent e);
	
}
