/*
 * Applies an add (1), revise (2) or remove (3) of a filter to the system data in GlobalVar and to
 * the filters tree. A revise also sends the filter to the packet manager panel and repaints every
 * connection table tab so they redraw with the new filter. A remove takes the filter out of the
 * panel. Any other event type changes nothing but still clears the working indicator.
 */
package main.event;

import java.util.ArrayList;

import main.global.GlobalVar;
import main.gui.ConnectionTable;

import project.api.data.Filter;

public class EventFilterUpdate extends EventUpdateBase {

	public Filter filter = null;
	
	private int  eventType = 0;
	
	public EventFilterUpdate (int evtType) {
		this.eventType = evtType;
	}

    public void runX() {

    	if (GlobalVar.SystemData == null) return;
    	
		if (eventType  == 1) {
	    	
			GlobalVar.SystemData.addDataObject (filter);
			GlobalVar.appMain.getFiltersTree().Add(filter);

		} else if (eventType  == 2) {
        	
			// Checked before reviseDataObject, which replaces the stored copy; the result tells
			// the tree's Revise whether the label changed.
			boolean name_changed = GlobalVar.SystemData.isNameChanged(filter);
			// filter is reassigned to the object reviseDataObject returns, and that object, not
			// the incoming one, is what the tree and panel receive.
			filter  = (Filter) GlobalVar.SystemData.reviseDataObject (filter);
			GlobalVar.appMain.getFiltersTree().Revise(filter, name_changed, false);

            if (GlobalVar.packetManagerPanel != null)
            	GlobalVar.packetManagerPanel.reviseMember(filter);

            // Every open connection table is repainted, not just the ones using this filter.
            if (GlobalVar.ConMgrPnl != null) {
            	ArrayList<ConnectionTable> tabConTbls = GlobalVar.ConMgrPnl.getTabConTbls();
            	int i;
            	for (i=0; i < tabConTbls.size(); i++ ) {
            		ConnectionTable conTable = tabConTbls.get(i);
            		conTable.repaint();
            	}
            }

		} else if (eventType  == 3) {
			
			GlobalVar.SystemData.removeDataObject (filter);
			GlobalVar.appMain.getFiltersTree().Remove(filter);

	        if (GlobalVar.packetManagerPanel != null)
	        	GlobalVar.packetManagerPanel.removeMember(filter);
		}

    	turnOffWorking ();
		return;
    }

    public void turnOffWorking () {
         GlobalVar.appMain.showWorking (false);
    }

}
