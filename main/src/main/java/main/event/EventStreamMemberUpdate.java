/*
 * Applies a stream member add, revise or remove to system data and the stream tree, then tells the
 * packet manager panel. For a revise, the stored member is fetched first so its position can be
 * compared with the incoming one. The tree is asked to reposition the member only when the two
 * positions differ.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.StreamMember;

public class EventStreamMemberUpdate extends EventUpdateBase {
	public EventStreamMemberUpdate(final int evtType) {
		eventType = evtType;
	}

	@Override
	public void runX() {
		if (GlobalVar.SystemData == null)
			return;

		if (eventType == 1) {
			GlobalVar.SystemData.addDataObject(member);
			GlobalVar.appMain.getStreamTree().Add(member);
		} else if (eventType == 2) {
			final StreamMember oldMember = (StreamMember) GlobalVar.SystemData.getDataObject(member.getObjectId(), member.getObjectType());
			// Must be computed before reviseDataObject. A missing stored member counts as
			// unchanged; stored position 2 against incoming 5 gives true.
			final boolean positionChanged = oldMember != null && oldMember.getPosition() != member.getPosition();
			GlobalVar.SystemData.reviseDataObject(member);
			GlobalVar.appMain.getStreamTree().Revise(member, false, positionChanged);
		} else if (eventType == 3) {
			GlobalVar.SystemData.removeDataObject(member);
			GlobalVar.appMain.getStreamTree().Remove(member);
		}

		// Runs after every event type, including types that match no branch above.
		if (GlobalVar.packetManagerPanel != null)
			GlobalVar.packetManagerPanel.updateMember(member);

		turnOffWorking();
	}

	@Override
	public void turnOffWorking() {
		GlobalVar.appMain.showWorking(false);
	}

	public StreamMember member = null;
	private int eventType = 0;
}
