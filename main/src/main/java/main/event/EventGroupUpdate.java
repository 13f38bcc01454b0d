/*
 * Applies an add (1), revise (2) or remove (3) of a group to the system data in GlobalVar and to
 * the group tree. The group is then passed to the packet manager panel's reviseMember for every
 * event type, removal included. Finally the working indicator is cleared.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.Group;

public class EventGroupUpdate extends EventUpdateBase {

	public Group group = null;
	
	private int  eventType = 0;
	
	public EventGroupUpdate (int evtType) {
		this.eventType = evtType;
	}

    public void runX() {

    	if (GlobalVar.SystemData == null) return;
    	
		if (eventType  == 1) {
	    	
			GlobalVar.SystemData.addDataObject (group);
			GlobalVar.appMain.getGroupTree().Add(group);

		} else if (eventType  == 2) {
        	
			boolean name_changed = GlobalVar.SystemData.isNameChanged(group);
			// The name check runs before this revise. The returned object replaces group for the
			// tree and panel calls.
			group = (Group) GlobalVar.SystemData.reviseDataObject (group);
			GlobalVar.appMain.getGroupTree().Revise(group, name_changed, false);

		} else if (eventType  == 3) {
			
			GlobalVar.SystemData.removeDataObject (group);
			GlobalVar.appMain.getGroupTree().Remove(group);
		}

        if (GlobalVar.packetManagerPanel != null)
        	GlobalVar.packetManagerPanel.reviseMember(group);

    	turnOffWorking ();
		return;
    }

    public void turnOffWorking () {
         GlobalVar.appMain.showWorking (false);
    }

}
