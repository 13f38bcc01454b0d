/*
 * Applies the same add (1), revise (2) and remove (3) dispatch as the other update events, but to
 * a stream generator. Revise and remove are mirrored into the packet manager panel when it is
 * open. Any other type only turns off the working indicator.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.StreamGenerator;

public class EventStreamGeneratorUpdate extends EventUpdateBase {
	public EventStreamGeneratorUpdate(final int evtType) {
		eventType = evtType;
	}

	@Override
	public void runX() {
		if (GlobalVar.SystemData == null)
			return;

		if (eventType == 1)
			GlobalVar.SystemData.addDataObject(streamGenerator);
		else if (eventType == 2) {
			// The panel gets the object returned by reviseDataObject, not the one the event
			// carried.
			streamGenerator = (StreamGenerator) GlobalVar.SystemData.reviseDataObject(streamGenerator);
			if (GlobalVar.packetManagerPanel != null)
				GlobalVar.packetManagerPanel.reviseMember(streamGenerator);
		} else if (eventType == 3) {
			GlobalVar.SystemData.removeDataObject(streamGenerator);
			if (GlobalVar.packetManagerPanel != null)
				GlobalVar.packetManagerPanel.removeMember(streamGenerator);
		}

		turnOffWorking();
	}

	@Override
	public void turnOffWorking() {
		GlobalVar.appMain.showWorking(false);
	}

	public StreamGenerator streamGenerator = null;

	private int eventType = 0;
}
