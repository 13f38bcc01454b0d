/*
 * Adds, revises or removes a device packet in SystemData for event types 1, 2 and 3, without
 * touching any tree or panel. The working indicator is then cleared, unless SystemData is null.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.DevicePacket;

public class EventDevicePacketUpdate extends EventUpdateBase {

	public EventDevicePacketUpdate(int evtType) {
		eventType = evtType;
	}
	
    public DevicePacket devicePacket = null;
    private int eventType = 0;
    
    public void runX() {
		if (GlobalVar.SystemData == null)
			return;
        switch (eventType) 
        {
        case 1:
            GlobalVar.SystemData.addDataObject(devicePacket);
            break;
        case 2:
            // On a revise, devicePacket is replaced by the object that reviseDataObject returns.
            devicePacket = (DevicePacket)GlobalVar.SystemData.reviseDataObject(devicePacket);
            break;
        case 3:
            GlobalVar.SystemData.removeDataObject(devicePacket);
            break;
        default:
            break;
        }
        
		turnOffWorking(); 
    }
	
	public void turnOffWorking(){
		GlobalVar.appMain.showWorking(false);		
	}

}
