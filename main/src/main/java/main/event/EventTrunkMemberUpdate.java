/*
 * Applies a trunk member change to system data: type 1 adds and type 3 removes. Type 2 revises
 * only when a member with the same id and object type is already stored, so revises for unknown
 * members are dropped. The working indicator is turned off afterwards.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.XSLTrunkMember;

public class EventTrunkMemberUpdate extends EventUpdateBase {
	public EventTrunkMemberUpdate(final int evtType) {
		eventType = evtType;
	}

	@Override
	public void runX() {
		if (GlobalVar.SystemData == null)
			return;

		if (eventType == 1)
			GlobalVar.SystemData.addDataObject(member);
		else if (eventType == 2) {
			final XSLTrunkMember oldMember = (XSLTrunkMember) GlobalVar.SystemData.getDataObject(member.getObjectId(), member.getObjectType());
			if (oldMember != null)
				GlobalVar.SystemData.reviseDataObject(member);
		} else if (eventType == 3)
			GlobalVar.SystemData.removeDataObject(member);

		turnOffWorking();
	}

	@Override
	public void turnOffWorking() {
		GlobalVar.appMain.showWorking(false);
	}

	public XSLTrunkMember member = null;
	private int eventType = 0;
}
