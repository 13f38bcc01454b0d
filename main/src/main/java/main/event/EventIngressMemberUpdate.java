/*
 * Applies an add (1), revise (2) or remove (3) of an ingress member to the system data in
 * GlobalVar. The group tree, not a separate tree, shows the change. The member then goes to the
 * packet manager panel, if present, and the working indicator is cleared. The caller sets member
 * before the event runs.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.IngressMember;

public class EventIngressMemberUpdate extends  EventUpdateBase {
	
	public IngressMember member = null;
	
	private int  eventType = 0;
	
	public EventIngressMemberUpdate (int evtType) {
		this.eventType = evtType;
	}

    public void runX() {

    	if (GlobalVar.SystemData == null) return;
    	
		if (eventType  == 1) {
	    	
			GlobalVar.SystemData.addDataObject (member);
			GlobalVar.appMain.getGroupTree().Add(member);

		} else if (eventType  == 2) {
        	
			// Fetched before the revise so the stored position can be compared with the incoming
			// one. With no stored copy, the revise and tree update are skipped.
			IngressMember oldMember = (IngressMember) GlobalVar.SystemData.getDataObject(member.getObjectId(), member.getObjectType());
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
