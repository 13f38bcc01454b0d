/*
 * Keeps system data and the port views in step with a subport change. It snapshots the stored
 * subport, then applies add (1), revise (2 or 13) or remove (3). It then sets currentSubport to
 * the stored copy after the change, or to the snapshot if none remains. The incoming and current
 * subports go to the switch manager. Connection tables, dashboard, packet and stats panels are
 * refreshed for every event past the early returns.
 */
package main.event;

import java.util.ArrayList;

import main.global.GlobalVar;
import main.gui.ConnectionTable;

import project.api.data.Port;
import project.api.data.Subport;

public class EventSubportUpdate extends EventUpdateBase {
	public EventSubportUpdate(final int evtType) {
		eventType = evtType;
	}

	@Override
	public void runX() {
		if (GlobalVar.SystemData == null)
			return;
		// Optical subports above port number 96 are ignored.
		if (subport.isOptical() && subport.getAddress().getPortNumber() > 96)
			return;
		// Only assigned and read in the add branch.
		Port parent = null;

		// Captured before any change, so after a remove, when getSubport returns null, the switch
		// manager still gets the last stored subport.
		saveSubport = GlobalVar.SystemData.getSubport(subport.getObjectId());
		if (eventType == 1) {
			GlobalVar.SystemData.addDataObject(subport);
			parent = GlobalVar.SystemData.getPort(subport.getParent());
			// Trees learn of a new subport only when it is in a partition and its parent port
			// exists and is simplex capable. Otherwise it lives only in system data.
			if (subport.inPartition() && parent != null && parent.isSimplexCapable()) {
				GlobalVar.appMain.getSystemTree().Revise(subport, false, false, false, false);
				GlobalVar.appMain.getPortTree().Add(subport);
				GlobalVar.appMain.getDevicePortTree().Add(subport);
				GlobalVar.appMain.getDomainPortTree().Add(subport);
				GlobalVar.appMain.getGroupTree().Add(subport);
				GlobalVar.appMain.getDomainGroupTree().Add(subport);
			}
		} else if (eventType == 2 || eventType == 13) {
			// Subports not yet stored are skipped, so a revise arriving before its add changes
			// neither data nor trees. The shared refreshes below still run.
			if (GlobalVar.SystemData.getSubport(subport.getObjectId()) != null) {
				final boolean name_changed = GlobalVar.SystemData.isNameChanged(subport);
				GlobalVar.SystemData.reviseDataObject(subport);
				GlobalVar.appMain.getSystemTree().Revise(subport, name_changed, false, false, false);
				GlobalVar.appMain.getPortTree().Revise(subport, name_changed, false, false);
				GlobalVar.appMain.getDevicePortTree().Revise(subport, name_changed, false, false);
				GlobalVar.appMain.getDomainPortTree().Revise(subport, name_changed, false, false);
				GlobalVar.appMain.getDomainGroupTree().Revise(subport, name_changed);
				if (subport.isMappedToDevicePort())
					GlobalVar.appMain.getDeviceTree().Revise(GlobalVar.SystemData.getDeviceMember(subport.getDeviceMemberId()), false, false);

				// Passes the subport fetched after the revise, not the incoming object.
				if (GlobalVar.portRealtimeStatsPanel != null)
					GlobalVar.portRealtimeStatsPanel.getStatsTable().reviseRow(GlobalVar.SystemData.getSubport(subport.getObjectId()), 3);

				if (GlobalVar.devicePacketConnDlg != null)
					GlobalVar.devicePacketConnDlg.update();
			}
		} else if (eventType == 3) {
			GlobalVar.SystemData.removeDataObject(subport);
			GlobalVar.appMain.getSystemTree().Remove(subport);
			GlobalVar.appMain.getPortTree().Remove(subport);
			GlobalVar.appMain.getDevicePortTree().Remove(subport);
			GlobalVar.appMain.getDomainPortTree().Remove(subport);
			GlobalVar.appMain.getGroupTree().Remove(subport);
			GlobalVar.appMain.getDomainGroupTree().Remove(subport);
		}

		currentSubport = GlobalVar.SystemData.getSubport(subport.getObjectId());
		if (currentSubport == null)
			currentSubport = saveSubport;

		if (GlobalVar.ConMgrPnl != null) {
			final ArrayList<ConnectionTable> tabConTbls = GlobalVar.ConMgrPnl.getTabConTbls();
			for (int i = 0; i < tabConTbls.size(); i++) {
				final ConnectionTable conTable = tabConTbls.get(i);
				conTable.repaint();
			}
		}

		if (GlobalVar.DashPanel != null)
			GlobalVar.DashPanel.updateDash(subport.getSwitchHandle());

		if (GlobalVar.SwitchManagerPanel != null)
			GlobalVar.SwitchManagerPanel.Revise(subport, currentSubport);

		if (GlobalVar.packetManagerPanel != null)
			GlobalVar.packetManagerPanel.updateMember(subport);

		if (GlobalVar.portRealtimeStatsPanel != null) {
			GlobalVar.portRealtimeStatsPanel.update();
		}

		if (GlobalVar.portHistoricalStatsPanel != null)
			GlobalVar.portHistoricalStatsPanel.update();

		turnOffWorking();
	}

	@Override
	public void turnOffWorking() {
		GlobalVar.appMain.showWorking(false);
	}

	public Subport subport = null;
	public Subport saveSubport = null;
	public Subport currentSubport = null;

	private int eventType = 0;
}
