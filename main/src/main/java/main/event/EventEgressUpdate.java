/*
 * Adds, revises or removes an egress in SystemData and the group tree, for event types 1, 2 and 3.
 * The egress is then handed to an open packet manager panel through reviseMember for every type,
 * removal included.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.Egress;

public class EventEgressUpdate extends EventUpdateBase {

	public EventEgressUpdate(int evtType) {
		eventType = evtType;
	}
			    
    public Egress egress = null;
    private int eventType = 0;

    public void runX() {
		if (GlobalVar.SystemData == null)
			return;
			
        if (eventType == 1){
            GlobalVar.SystemData.addDataObject(egress);
            GlobalVar.appMain.getGroupTree().Add(egress);
        }
        else if (eventType == 2){
        	// Asked before the revise so the group tree knows whether the name changed. The third
        	// argument to Revise is always false here.
        	boolean name_changed = GlobalVar.SystemData.isNameChanged(egress);
            GlobalVar.SystemData.reviseDataObject(egress);
            GlobalVar.appMain.getGroupTree().Revise(egress, name_changed, false);
        }
        else if (eventType == 3){
            GlobalVar.SystemData.removeDataObject(egress);
            GlobalVar.appMain.getGroupTree().Remove(egress);
        }
        if (GlobalVar.packetManagerPanel != null)
        {
        	GlobalVar.packetManagerPanel.reviseMember(egress);
        }
        turnOffWorking();
    }
    
	public void turnOffWorking(){
		GlobalVar.appMain.showWorking(false);		
	}
}
