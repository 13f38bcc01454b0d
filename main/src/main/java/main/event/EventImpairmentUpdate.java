/*
 * Applies an add (1), revise (2) or remove (3) of an impairment to the system data in GlobalVar
 * and to the impairment tree. A revise also notifies the packet manager panel and repaints every
 * connection table tab. After any event type the panel gets updateMember and the working indicator
 * is cleared.
 */
package main.event;

import java.util.ArrayList;

import main.global.GlobalVar;
import main.gui.ConnectionTable;

import project.api.data.Impairment;

public class EventImpairmentUpdate extends EventUpdateBase {

	public Impairment impairment = null;
	
	private int  eventType = 0;
	
	public EventImpairmentUpdate (int evtType) {
		this.eventType = evtType;
	}

    public void runX() {

    	if (GlobalVar.SystemData == null) return;
    	
		if (eventType  == 1) {
	    	
			GlobalVar.SystemData.addDataObject (impairment);
			GlobalVar.appMain.getImpairmentTree().Add(impairment);

		} else if (eventType  == 2) {
        	
			boolean name_changed = GlobalVar.SystemData.isNameChanged(impairment);
			// The return value is ignored here, so the incoming impairment object, not the stored
			// one, is what the tree, panel and tables see.
			GlobalVar.SystemData.reviseDataObject (impairment);
			GlobalVar.appMain.getImpairmentTree().Revise(impairment, name_changed);

            if (GlobalVar.packetManagerPanel != null)
            	GlobalVar.packetManagerPanel.reviseMember(impairment);

    		// Repaints every open connection table tab so cells showing this impairment redraw.
    		if (GlobalVar.ConMgrPnl != null) {
            	ArrayList<ConnectionTable> tabConTbls = GlobalVar.ConMgrPnl.getTabConTbls();
            	int i;
            	for (i=0; i < tabConTbls.size(); i++ ) {
            		ConnectionTable conTable = tabConTbls.get(i);
            		conTable.repaint();
            	}            	
        	}		
			
		} else if (eventType  == 3) {
			
			GlobalVar.SystemData.removeDataObject (impairment);
			GlobalVar.appMain.getImpairmentTree().Remove(impairment);
		}

        // Runs for every event type, so a revise reaches the panel twice: through reviseMember
        // above and updateMember here.
        if (GlobalVar.packetManagerPanel != null)
        	GlobalVar.packetManagerPanel.updateMember(impairment);

    	turnOffWorking ();
		return;
    }

    public void turnOffWorking () {
         GlobalVar.appMain.showWorking (false);
    }

}
