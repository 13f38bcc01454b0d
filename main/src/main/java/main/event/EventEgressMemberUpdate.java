/*
 * Adds, revises or removes an egress member in SystemData and the group tree, for event types 1, 2
 * and 3. The member then goes to an open packet manager panel, and the working indicator is
 * cleared.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.EgressMember;

public class EventEgressMemberUpdate extends EventUpdateBase{
	public EventEgressMemberUpdate(int evtType) {
		eventType = evtType;
	}
	
    public EgressMember member = null;
    private int eventType = 0;
    
    public void runX() {
		if (GlobalVar.SystemData == null)
			return;
        if (eventType == 1) {
            GlobalVar.SystemData.addDataObject(member);
            GlobalVar.appMain.getGroupTree().Add(member); 
        }
        else if (eventType == 2) {
        	// The stored copy is read before the revise so the positions can be compared. For
        	// example, a stored position of 2 and an event position of 3 give positionChanged
        	// true, which is passed to the tree's Revise. With no stored copy, neither SystemData
        	// nor the tree is revised.
        	EgressMember oldMember = (EgressMember)GlobalVar.SystemData.getDataObject(member.getObjectId(), member.getObjectType());
        	if (oldMember != null){
				boolean positionChanged = (oldMember.getPosition() != member.getPosition());
	            GlobalVar.SystemData.reviseDataObject(member);
	            GlobalVar.appMain.getGroupTree().Revise(member, false, positionChanged); 
        	}
        }
        else if (eventType == 3) {
            GlobalVar.SystemData.removeDataObject(member);
            GlobalVar.appMain.getGroupTree().Remove(member); 
        }
        if (GlobalVar.packetManagerPanel != null)
        {
        	GlobalVar.packetManagerPanel.updateMember(member);
        }
        turnOffWorking(); 
    }
	
	public void turnOffWorking(){
		GlobalVar.appMain.showWorking(false);		
	}

}
