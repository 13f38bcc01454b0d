/*
 * Adds, revises or removes a DPI protocol entry in SystemData alone, for event types 1, 2 and 3,
 * and updates no tree. Afterwards the working indicator is cleared, except when SystemData is
 * null, which returns at once.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.DpiProtocolEntry;

public class EventDpiProtocolEntryUpdate extends EventUpdateBase{
	public EventDpiProtocolEntryUpdate(int evtType) {
		eventType = evtType;
	}
	
    public DpiProtocolEntry dpi_protocol_entry = null;
    private int eventType = 0;
    
    public void runX() {
		if (GlobalVar.SystemData == null)
			return;

        if (eventType == 1) 
        {
            GlobalVar.SystemData.addDataObject(dpi_protocol_entry);
        }
        else if (eventType == 2) 
        {
            GlobalVar.SystemData.reviseDataObject(dpi_protocol_entry);
        }
        else if (eventType == 3) 
        {
            GlobalVar.SystemData.removeDataObject(dpi_protocol_entry);
        }
        
		turnOffWorking(); 
    }
	
	public void turnOffWorking(){
		GlobalVar.appMain.showWorking(false);		
	}

}
