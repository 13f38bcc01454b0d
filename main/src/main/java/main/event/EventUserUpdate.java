/*
 * Applies a user add (1), revise (2) or remove (3) to system data. It then refreshes the security
 * configuration dialog if it is open, even for unmatched types, and turns off the working
 * indicator.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.User;

public class EventUserUpdate extends EventUpdateBase {
	public EventUserUpdate(final int evtType) {
		eventType = evtType;
	}

	@Override
	public void runX() {
		if (GlobalVar.SystemData == null)
			return;

		switch (eventType) {
		case 1:
			GlobalVar.SystemData.addDataObject(user);
			break;
		case 2:
			GlobalVar.SystemData.reviseDataObject(user);
			break;
		case 3:
			GlobalVar.SystemData.removeDataObject(user);
			break;
		}
		if (GlobalVar.SecurityCfgDialog != null)
			GlobalVar.SecurityCfgDialog.refresh();

		turnOffWorking();
	}

	@Override
	public void turnOffWorking() {
		GlobalVar.appMain.showWorking(false);
	}

	public User user = null;

	private int eventType = 0;
}
