/*
 * Defines menu actions for dashboard rows. CopyAction puts a port or subport on the global
 * clipboard. PasteAction reads the clipboard and sends a statistics-activation command to the
 * server for each qualifying subport. Each command carries a single heading that identifies the
 * subport.
 */
package main.gui.PacketManager;

import ipath.cmds.StatisticsActivateStatisticsCmd;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.Heading;
import project.api.data.Port;
import project.api.data.Subport;

public class DashboardActions {
	@SuppressWarnings("serial")
	public static class CopyAction extends AbstractAction {
		protected Object source_object = null;

		CopyAction(Object obj) {
			source_object = obj;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			if (source_object != null) {
				if (source_object instanceof Port) {
					GlobalVar.clipboard.put((Port) source_object);
				} else if (source_object instanceof Subport) {
					GlobalVar.clipboard.put((Subport) source_object);
				}
			}
		}
	}

	@SuppressWarnings("serial")
	public static class PasteAction extends AbstractAction {
		protected Object source_object = null;

		PasteAction(Object obj) {
			source_object = obj;
		}

		/**
		 * Ports on the clipboard take precedence; clipboard subports are used only when no ports
		 * are present.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			if (GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_PORT)) {
				ArrayList<BaseObject> ports = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_PORT);
				if (!ports.isEmpty()) {
					for (BaseObject port : ports) {
						ArrayList<Subport> subports = ((Port) port).getSubports();
						if (subports != null) {
							for (int j = 0; j < subports.size(); j++) {
								// A subport qualifies if its port is connected, it is connected
								// itself, or it transmits while unconnected. This sends one
								// command per subport.
								if (((Port) port).isConnected() || subports.get(j).isConnected() || (subports.get(j).isConnected() == false && subports.get(j).isTransmit())) {
									Heading[] heading = new Heading[1];
									heading[0] = new Heading();
									heading[0].setSourceId(subports.get(j).getObjectId());
									heading[0].setSourceType(BaseObject.OBJ_TYPE_SUBPORT);
									StatisticsActivateStatisticsCmd cmd = new StatisticsActivateStatisticsCmd(GlobalVar.appMain, false, false);
									cmd.Execute(GlobalVar.serverHandle, heading);
								}
							}
						}
					}
				}
			} else if (GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_SUBPORT)) {
				ArrayList<BaseObject> subports = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_SUBPORT);
				if (!subports.isEmpty()) {
					for (BaseObject subport : subports) {
						// The parent port is looked up in the system data. Subports whose port is
						// not found are skipped.
						Port port = GlobalVar.SystemData.getPort(((Subport) subport).getParent());
						if (port != null) {
							// This is the same qualifying rule as for pasted ports, evaluated from
							// the subport's side.
							if (((Subport) subport).isConnected() || port.isConnected() || (((Subport) subport).isConnected() == false && ((Subport) subport).isTransmit())) {
								Heading[] heading = new Heading[1];
								heading[0] = new Heading();
								heading[0].setSourceId(subport.getObjectId());
								heading[0].setSourceType(BaseObject.OBJ_TYPE_SUBPORT);
								StatisticsActivateStatisticsCmd cmd = new StatisticsActivateStatisticsCmd(GlobalVar.appMain, false, false);
								cmd.Execute(GlobalVar.serverHandle, heading);
							}
						}
					}
				}
			}
		}
	}
}
