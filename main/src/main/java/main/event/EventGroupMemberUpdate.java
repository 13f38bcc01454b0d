/*
 * Applies an add (1), revise (2) or remove (3) of a group member to the system data in GlobalVar
 * and to the group tree. It then passes the member to the packet manager panel, if present, and
 * clears the working indicator. The caller sets member before the event runs. With no system data
 * loaded, nothing happens.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.GroupMember;

public class EventGroupMemberUpdate extends EventUpdateBase {
	
	public GroupMember member = null;
	
	private int  eventType = 0;
	
	public EventGroupMemberUpdate (int evtType) {
		this.eventType = evtType;
	}

    public void runX() {

    	if (GlobalVar.SystemData == null) return;

		if (eventType  == 1) {
	    	
			GlobalVar.SystemData.addDataObject (member);
			GlobalVar.appMain.getGroupTree().Add(member);
			
		} else if (eventType  == 2) {
        	
			// The old stored copy is fetched before the revise so its position can be compared.
			// When it is missing, the revise is dropped, but the panel update below still runs.
			GroupMember oldMember = (GroupMember) GlobalVar.SystemData.getDataObject(member.getObjectId(), member.getObjectType());
			if (oldMember != null) {
				boolean positionChanged = (oldMember.getPosition() != member.getPosition());

				GlobalVar.SystemData.reviseDataObject (member);
				GlobalVar.appMain.getGroupTree().Revise(member, false, positionChanged);
			}
			
		} else if (eventType  == 3) {
			
			GlobalVar.SystemData.removeDataObject (member);
			GlobalVar.appMain.getGroupTree().Remove(member);
		}

        if (GlobalVar.packetManagerPanel != null)
        	GlobalVar.packetManagerPanel.updateMember(member);

    	turnOffWorking ();
		return;
    }

    public void turnOffWorking () {
         GlobalVar.appMain.showWorking (false);
    }

}
