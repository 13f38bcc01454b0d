/*
 * Applies an add (1), revise (2) or remove (3) of a packet definition to the system data in
 * GlobalVar and to the packet definition tree. A revise also updates the stream tree and the
 * packet manager panel. Row 0 is expanded after an add, and its expanded state is kept across a
 * revise. The working indicator is cleared at the end.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.PacketDef;

public class EventPacketDefUpdate extends EventUpdateBase {

	public PacketDef packetdef = null;
	
	private int  eventType = 0;
	
	public EventPacketDefUpdate (int evtType) {
		this.eventType = evtType;
	}
	
	public  void runX() {
		
    	if (GlobalVar.SystemData == null) return;
		
		if (eventType  == 1) {
	    	
			GlobalVar.SystemData.addDataObject (packetdef);
			GlobalVar.appMain.getPacketDefTree().Add(packetdef);
	           
			// Expands the first row so the newly added definition is visible.
			GlobalVar.appMain.getPacketDefTree().expandRow(0);

		} else if (eventType  == 2) {
        	
			// Row 0's state is read before either tree is revised and restored afterwards only if
			// it was expanded.
			boolean isExpanded = GlobalVar.appMain.getPacketDefTree().isExpanded(0);

			boolean name_changed = GlobalVar.SystemData.isNameChanged(packetdef);
			GlobalVar.SystemData.reviseDataObject (packetdef);
			GlobalVar.appMain.getPacketDefTree().Revise(packetdef, name_changed);
			// The stream tree is revised with the same name-change flag, and its last argument is
			// false.
			GlobalVar.appMain.getStreamTree().Revise(packetdef, name_changed, false);

			if (isExpanded)
				GlobalVar.appMain.getPacketDefTree().expandRow(0);

            if (GlobalVar.packetManagerPanel != null)
            	GlobalVar.packetManagerPanel.updateMember(packetdef);

		} else if (eventType  == 3) {
			
			GlobalVar.SystemData.removeDataObject(packetdef);
			GlobalVar.appMain.getPacketDefTree().Remove(packetdef);
		}

    	turnOffWorking ();
		return;
	}
	
    public void turnOffWorking () {
         GlobalVar.appMain.showWorking (false);
    }

}
