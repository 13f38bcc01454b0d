/*
 * Adds app to the device that owns it for event type 1, or clears all of that device's
 * applications for type 3; other types change nothing. The caller must set app first.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.Application;
import project.api.data.Device;

public class EventDeviceAppUpdate extends EventUpdateBase{

	public EventDeviceAppUpdate(int evtType) {
		eventType = evtType;
	}
			    
    public Application app = null;
    private Device device = null;
    private int eventType = 0;

    public void runX() {
		if (GlobalVar.SystemData == null)
			return;
		
		// A null SystemData or an unknown device id returns before turnOffWorking, so the working
		// indicator is left as it was.
		device = GlobalVar.SystemData.getDevice(app.getDeviceId());
		if (device == null) {
			return;
		}
		
		switch (eventType) {
		case 1:
			device.addApp(app);
			break;
		case 3:
			device.removeAllApps();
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
