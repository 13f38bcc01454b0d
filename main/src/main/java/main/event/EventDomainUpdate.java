/*
 * Adds, revises or removes a domain in SystemData and mirrors the change in the domain group tree,
 * for event types 1, 2 and 3. The working indicator is cleared afterwards, unless SystemData is
 * null.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.Domain;

public class EventDomainUpdate extends EventUpdateBase {

	public EventDomainUpdate(int evtType) {
		eventType = evtType;
	}
			    
    public Domain domain = null;
    private int eventType = 0;

    public void runX() {
		if (GlobalVar.SystemData == null)
			return;
			
        if (eventType == 1) 
        {
            GlobalVar.SystemData.addDataObject(domain);
            GlobalVar.appMain.getDomainGroupTree().Add(domain);
        }
        else if (eventType == 2) 
        {
        	// Checked before the revise so the tree knows whether to relabel the node. domain is
        	// then replaced by the object reviseDataObject returns, and that object is what the
        	// tree receives.
        	boolean name_changed = GlobalVar.SystemData.isNameChanged(domain);
            domain = (Domain)GlobalVar.SystemData.reviseDataObject(domain);
            GlobalVar.appMain.getDomainGroupTree().Revise(domain, name_changed);
        }
        else if (eventType == 3) 
        {
            GlobalVar.SystemData.removeDataObject(domain);
            GlobalVar.appMain.getDomainGroupTree().Remove(domain);
        }
		turnOffWorking();  
    }
    
	public void turnOffWorking(){
		GlobalVar.appMain.showWorking(false);		
	}
}
