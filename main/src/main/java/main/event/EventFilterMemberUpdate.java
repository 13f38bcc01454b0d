/*
 * Applies an add (1), revise (2) or remove (3) of a filter member to the shared system data in
 * GlobalVar and to the filters tree. It then passes the member to the packet manager panel, if
 * that panel exists, and clears the working indicator. The caller sets member before the event
 * runs. With no system data loaded, the method returns at once and leaves the indicator unchanged.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.FilterMember;

public class EventFilterMemberUpdate extends  EventUpdateBase {
	
	public FilterMember member = null;
	
	private int  eventType = 0;
	
	public EventFilterMemberUpdate (int evtType) {
		this.eventType = evtType;
	}

    public void runX() {

    	if (GlobalVar.SystemData == null) return;
    	
		if (eventType  == 1) {
	    	
			GlobalVar.SystemData.addDataObject (member);
			GlobalVar.appMain.getFiltersTree().Add(member);

		} else if (eventType  == 2) {
        	
			// The stored copy is read before reviseDataObject replaces it, so its position can be
			// compared with the incoming one. If nothing is stored under this id and type, the
			// revise is skipped, but the panel update and indicator reset below still run.
			FilterMember oldMember = (FilterMember) GlobalVar.SystemData.getDataObject(member.getObjectId(), member.getObjectType());
			if (oldMember != null) {
				boolean positionChanged = (oldMember.getPosition() != member.getPosition());

				GlobalVar.SystemData.reviseDataObject (member);
				GlobalVar.appMain.getFiltersTree().Revise(member, false, positionChanged);
			}
			
		} else if (eventType  == 3) {
			
			GlobalVar.SystemData.removeDataObject (member);
			GlobalVar.appMain.getFiltersTree().Remove(member);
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
