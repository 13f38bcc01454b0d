/*
 * JPanel subclass whose TabClosing always answers true and whose getPopup gives no menu.
 */
package main.gui;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class TabPanel extends JPanel {

	boolean TabClosing() {
		return true;
	}

	/**
	 * Returns null, so callers must handle a tab with no popup menu.
	 */
	JPopupMenu getPopup() {
		return null;
	}
}
