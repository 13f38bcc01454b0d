/*
 * Adds, revises or removes a DPI protocol in SystemData and the rules tree, for event types 1, 2
 * and 3, then clears the working indicator. Other types only clear the indicator.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.DpiProtocol;

public class EventDpiProtocolUpdate extends EventUpdateBase{
	public EventDpiProtocolUpdate(int evtType) {
		eventType = evtType;
	}
	
    public DpiProtocol dpi_protocol = null;
    private int eventType = 0;
    
    public void runX() {
		if (GlobalVar.SystemData == null)
			return;

        if (eventType == 1) 
        {
            GlobalVar.SystemData.addDataObject(dpi_protocol);
            GlobalVar.appMain.getRulesTree().Add(dpi_protocol);
        }
        else if (eventType == 2) 
        {
        	// The name check comes before reviseDataObject, and its result tells the rules tree
        	// whether the node's label must change. Unlike the domain event, the object returned
        	// by the revise is not kept.
        	boolean name_changed = GlobalVar.SystemData.isNameChanged(dpi_protocol);
            GlobalVar.SystemData.reviseDataObject(dpi_protocol);
            GlobalVar.appMain.getRulesTree().Revise(dpi_protocol, name_changed);
        }
        else if (eventType == 3) 
        {
            GlobalVar.SystemData.removeDataObject(dpi_protocol);
            GlobalVar.appMain.getRulesTree().Remove(dpi_protocol);
        }
        
		turnOffWorking(); 
    }
	
	public void turnOffWorking(){
		GlobalVar.appMain.showWorking(false);		
	}

}
