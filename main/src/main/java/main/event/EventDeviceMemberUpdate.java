/*
 * Keeps SystemData, the device tree and the domain port tree in step with a device member that is
 * added (1), revised (2) or removed (3). A revise also refreshes the domain group tree. Afterwards
 * the member goes to the packet manager panel when one is open, and the working indicator is
 * cleared.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.DeviceMember;

public class EventDeviceMemberUpdate extends EventUpdateBase{
	public EventDeviceMemberUpdate(int evtType) {
		eventType = evtType;
	}
	
    public DeviceMember member = null;
    private int eventType = 0;
    
    public void runX() {
		if (GlobalVar.SystemData == null)
			return;
        switch (eventType) 
        {
        case 1:
            GlobalVar.SystemData.addDataObject(member);
            GlobalVar.appMain.getDeviceTree().Add(member);
            GlobalVar.appMain.getDomainPortTree().Add(member);
            break;
        case 2:
        	// isNameChanged is asked before reviseDataObject stores the new values. Its answer
        	// tells each of the three trees whether to relabel the node.
        	boolean name_changed = GlobalVar.SystemData.isNameChanged(member);
            GlobalVar.SystemData.reviseDataObject(member);
            GlobalVar.appMain.getDeviceTree().Revise(member, name_changed, false);
            GlobalVar.appMain.getDomainPortTree().Revise(member, name_changed, false, false);
            GlobalVar.appMain.getDomainGroupTree().Revise(member, name_changed);
            break;
        case 3:
        	// The stored member replaces the event's copy, so the trees, removeDataObject and the
        	// packet panel update after the switch all use the object SystemData holds.
        	member = GlobalVar.SystemData.getDeviceMember(member.getObjectId());
            GlobalVar.appMain.getDeviceTree().Remove(member);
            GlobalVar.appMain.getDomainPortTree().Remove(member);
            GlobalVar.SystemData.removeDataObject(member);
            break;
        default:
            break;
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
