/*
 * Forwards trunk statistics to the trunk connection manager panel for type 2 events while that
 * panel is open. Other types, or a closed panel, only turn off the working indicator.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.TrunkStatistics;

public class EventTrunkStatisticsUpdate extends EventUpdateBase {
	public EventTrunkStatisticsUpdate(final int evtType) {
		eventType = evtType;
	}

	@Override
	public void runX() {
		if (GlobalVar.SystemData == null)
			return;

		if ((eventType == 2) && (GlobalVar.xSLTrunkConMgrPnl != null)) {
			GlobalVar.xSLTrunkConMgrPnl.updateStats(statistics);
		}

		turnOffWorking();
	}

	@Override
	public void turnOffWorking() {
		GlobalVar.appMain.showWorking(false);
	}

	public TrunkStatistics statistics = null;
	private int eventType = 0;
}
