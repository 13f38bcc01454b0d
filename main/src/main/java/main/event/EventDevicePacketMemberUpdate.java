/*
 * Adds or removes a member id on the device packet named by member's packet id, for event types 1
 * and 3. The member then goes to an open packet manager panel, and the working indicator is
 * cleared.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.DevicePacket;
import project.api.data.DevicePacketMember;

public class EventDevicePacketMemberUpdate extends EventUpdateBase{

	public EventDevicePacketMemberUpdate(int evtType) {
		eventType = evtType;
	}
	
    public DevicePacketMember member = null;
    private int eventType = 0;
    
    public void runX() {
		if (GlobalVar.SystemData == null)
			return;
		// dp is used without a null check, so the packet must already be in SystemData before a
		// member event for it arrives.
		DevicePacket dp = GlobalVar.SystemData.getDevicePacket(member.getDevicePacketId());
		switch (eventType) {
		case 1:
			dp.addMember(member.getId());
			break;
		case 3:
			dp.removeMember(member.getId());
			break;
		default:
			break;
		}
		
        if (GlobalVar.packetManagerPanel != null) {
        	GlobalVar.packetManagerPanel.updateMember(member);
        }
        
		turnOffWorking(); 
    }
	
	public void turnOffWorking(){
		GlobalVar.appMain.showWorking(false);		
	}


}
