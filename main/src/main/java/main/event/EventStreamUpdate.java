/*
 * Applies a stream add, revise or remove to system data and the stream tree. Revise and remove are
 * also passed to the packet manager panel when it is open. On add the tree's first row is expanded
 * so the new stream is visible. On revise a name change is detected first, so the tree knows
 * whether to relabel the node.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.Stream;

public class EventStreamUpdate extends EventUpdateBase {
	public EventStreamUpdate(final int evtType) {
		eventType = evtType;
	}

	@Override
	public void runX() {
		if (GlobalVar.SystemData == null)
			return;

		if (eventType == 1) {
			GlobalVar.SystemData.addDataObject(stream);
			GlobalVar.appMain.getStreamTree().Add(stream);
			GlobalVar.appMain.getStreamTree().expandRow(0);
		} else if (eventType == 2) {
			// Checked before reviseDataObject, so it runs against the data as it stood before this
			// event.
			final boolean name_changed = GlobalVar.SystemData.isNameChanged(stream);
			stream = (Stream) GlobalVar.SystemData.reviseDataObject(stream);
			GlobalVar.appMain.getStreamTree().Revise(stream, name_changed, false);
			if (GlobalVar.packetManagerPanel != null)
				GlobalVar.packetManagerPanel.reviseMember(stream);
		} else if (eventType == 3) {
			GlobalVar.SystemData.removeDataObject(stream);
			GlobalVar.appMain.getStreamTree().Remove(stream);
			if (GlobalVar.packetManagerPanel != null)
				GlobalVar.packetManagerPanel.removeMember(stream);
		}

		turnOffWorking();
	}

	@Override
	public void turnOffWorking() {
		GlobalVar.appMain.showWorking(false);
	}

	public Stream stream = null;
	private int eventType = 0;
}
