/*
 * Applies a sticky note add (type 1), revise (2) or remove (3) to the shared system data, then
 * clears the application's working indicator. Revise and remove are also mirrored into the packet
 * manager panel when it is open; add is not, and any other type only clears the indicator.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.StickyNote;

public class EventStickyNoteUpdate extends EventUpdateBase {
	public EventStickyNoteUpdate(final int evtType) {
		eventType = evtType;
	}

	@Override
	public void runX() {
		if (GlobalVar.SystemData == null)
			return;
		switch (eventType) {
		case 2:
			// The field is replaced with whatever reviseDataObject returns, so the panel below
			// receives that object rather than the incoming one.
			stickyNote = (StickyNote) GlobalVar.SystemData.reviseDataObject(stickyNote);
			if (GlobalVar.packetManagerPanel != null)
				GlobalVar.packetManagerPanel.reviseMember(stickyNote);
			break;
		case 1:
			GlobalVar.SystemData.addDataObject(stickyNote);
			break;
		case 3:
			GlobalVar.SystemData.removeDataObject(stickyNote);
			if (GlobalVar.packetManagerPanel != null)
				GlobalVar.packetManagerPanel.removeMember(stickyNote);
			break;
		}
		turnOffWorking();
	}

	@Override
	public void turnOffWorking() {
		GlobalVar.appMain.showWorking(false);
	}

	public StickyNote stickyNote = null;

	private int eventType = 0;
}
