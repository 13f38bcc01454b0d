/*
 * Dialog that wraps a HistoryStatsDspColPropPanel for a port table. It shows itself from the
 * constructor. OK applies the checkbox column changes, and Cancel only disposes of the dialog.
 */
package main.gui;

import main.global.GlobalImages;
import main.gui.PacketManager.DashboardUtilizationTable;

public class HistoryStatsPropDialog extends PropertiesDialog {

	/**
	 * Constructor.
	 */
	public HistoryStatsPropDialog(DashboardUtilizationTable table) {
		colPanel = new HistoryStatsDspColPropPanel(table);
		addProperty("Display", "Columns", GlobalImages.ledYellowIcon16,colPanel);
		this.setTitle("Port Historical Statistics Filter");
		this.setSize(700,600);
		setVisible(true);
	}
	
	public void onOk() {
		colPanel.updateData(); // Save off the data
		this.dispose();
	}
	
	public void onCancel() {
		this.dispose();
	}
	HistoryStatsDspColPropPanel colPanel = null;
}
