/*
 * Adds or removes an external tool name on the device that tool belongs to, for event types 1 and
 * 3, then clears the working indicator. Other types only clear the indicator.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.Device;
import project.api.data.DeviceExternalTool;

public class EventDeviceExternalToolUpdate extends EventUpdateBase{

	public EventDeviceExternalToolUpdate(int evtType) {
		eventType = evtType;
	}
	
    public DeviceExternalTool tool = null;
    private Device device = null;
    private int eventType = 0;
    
    public void runX() {
		if (GlobalVar.SystemData == null)
			return;
			
		// An unknown device id returns early and skips turnOffWorking, just as a null SystemData
		// does.
		device = GlobalVar.SystemData.getDevice(tool.getDeviceId());
		if (device == null) {
			return;
		}
		
		switch (eventType) {
		case 1:
			device.addExternalTool(tool.getExternalToolName());
			break;
		case 3:
			device.removeExternalTool(tool.getExternalToolName());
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
