/*
 * Applies a threshold add (type 1), revise (2) or remove (3) to system data only, with no view
 * updates. It then turns off the working indicator; other types do nothing else.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.Threshold;

public class EventThresholdUpdate extends EventUpdateBase {
	public EventThresholdUpdate(final int evtType) {
		eventType = evtType;
	}

	@Override
	public void runX() {
		if (GlobalVar.SystemData == null)
			return;
		if (eventType == 1)
			GlobalVar.SystemData.addDataObject(threshold);
		else if (eventType == 2)
			GlobalVar.SystemData.reviseDataObject(threshold);
		else if (eventType == 3)
			GlobalVar.SystemData.removeDataObject(threshold);

		turnOffWorking();
	}

	@Override
	public void turnOffWorking() {
		GlobalVar.appMain.showWorking(false);
	}

	public Threshold threshold = null;

	private int eventType = 0;
}
