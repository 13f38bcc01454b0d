/*
 * Applies an add (1), revise (2) or remove (3) of an ingress to the system data in GlobalVar and
 * to the group tree. It then calls the packet manager panel's reviseMember for every event type
 * and clears the working indicator.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.Ingress;

public class EventIngressUpdate extends EventUpdateBase {

	public Ingress ingress = null;
	
	private int  eventType = 0;
	
	public EventIngressUpdate (int evtType) {
		this.eventType = evtType;
	}

    public void runX() {

    	if (GlobalVar.SystemData == null) return;

		if (eventType  == 1) {
	    	
			GlobalVar.SystemData.addDataObject (ingress);
			GlobalVar.appMain.getGroupTree().Add(ingress);

		} else if (eventType  == 2) {
        	
			// The name change is read before the revise replaces the stored copy. The
			// reviseDataObject return value is not used.
			boolean name_changed = GlobalVar.SystemData.isNameChanged(ingress);
			GlobalVar.SystemData.reviseDataObject (ingress);
			GlobalVar.appMain.getGroupTree().Revise(ingress, name_changed, false);

		} else if (eventType  == 3) {
			
			GlobalVar.SystemData.removeDataObject (ingress);
			GlobalVar.appMain.getGroupTree().Remove(ingress);
		}

        if (GlobalVar.packetManagerPanel != null)
        	GlobalVar.packetManagerPanel.reviseMember(ingress);

    	turnOffWorking ();
		return;
    }

    public void turnOffWorking () {
         GlobalVar.appMain.showWorking (false);
    }

}
