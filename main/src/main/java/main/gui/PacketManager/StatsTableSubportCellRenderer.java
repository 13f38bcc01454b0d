/*
 * Renders Subport cells as the subport's name plus an icon built from its parent port, the port
 * that port connects to and the parent's Pim, all looked up in GlobalVar.SystemData. Any other
 * value renders blank.
 */
package main.gui.PacketManager;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import main.global.GlobalVar;

import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;

class StatsTableSubportCellRenderer extends DefaultTableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex) {
		super.getTableCellRendererComponent(table,  value,  isSelected,  hasFocus, rowIndex, vColIndex);
		if(value instanceof Subport) {
			Subport subport = (Subport)value;
			Port port = GlobalVar.SystemData.getPort(subport.getParent());
			// The icon is cleared first so that, when the parent port is not found, the cell shows
			// no icon and keeps the text super set.
			setIcon(null);
			if(port != null) {
				Port connToPort = GlobalVar.SystemData.getPort(port.getConnInfo().getConnectedToName());
				Pim pim = GlobalVar.SystemData.getPim(port);
				setIcon(subport.getIcon(false,port,connToPort,pim));
				setText(subport.getObjectName());
			}
		} else {
			setIcon(null);
			setText("");
		}
		
		return this;
	}
}
