/*
 * Applies an add (1), revise (2) or remove (3) of a packet association carried in
 * associationEvent. Before the switch, the association's trunk list is rebuilt from the event's
 * trunk IDs using the XSLTrunk objects already held in GlobalVar.SystemData. System data and the
 * packet manager panel therefore get an association that refers to those system objects. No tree
 * is updated, only the panel if it is open. Any other event type goes straight to clearing the
 * working indicator.
 */
package main.event;

import java.util.ArrayList;

import main.global.GlobalVar;

import project.api.data.PacketAssociation;
import project.api.data.PacketAssociationEvent;
import project.api.data.XSLTrunk;

public class EventPacketAssociationUpdate extends EventUpdateBase {

	public PacketAssociationEvent associationEvent = null;
	
	private int eventType = 0;
	
	public EventPacketAssociationUpdate (int evtType) {
		this.eventType = evtType;
	}
	
	/**
	 * Set the system's trunk objects in the given packet association.
	 * 
	 * @param association the packet association.
	 * @param trunkIds trunk IDs in the packet association; IDs not found are skipped.
	 * @return the packet association with the trunk objects.
	 */
	private PacketAssociation SetPacketAssociationTrunks(PacketAssociation association,
	                                                     ArrayList<Integer> trunkIds) {
	    
	    // ID order is kept, a repeated ID adds the same trunk twice, and an empty ID list leaves
	    // the association with an empty trunk list.
	    ArrayList<XSLTrunk> systemTrunks = new ArrayList<XSLTrunk>();
	    
	    for (Integer trunkId : trunkIds) {
	    	XSLTrunk t = GlobalVar.SystemData.getXSLTrunk(trunkId);
	        if (t != null) {
	            systemTrunks.add(t);
	        }
	    }
	    
	    // The association is changed in place, and the same object is returned.
	    association.setTrunks(systemTrunks);
	    return association;
	}
	@Override
	public  void runX() {
	    
		if (GlobalVar.SystemData == null) return;
		
	    // associationEvent must be set before the event runs; it is read without a null check.
	    PacketAssociation association = associationEvent.getAssociation();
	    ArrayList<Integer> trunkIds = associationEvent.getTrunkIds();
	    association = SetPacketAssociationTrunks(association, trunkIds);

		switch(eventType) {
		
			case 1: 
				GlobalVar.SystemData.addDataObject (association);
		        if (GlobalVar.packetManagerPanel != null)
		        	GlobalVar.packetManagerPanel.addAssociation(association);
				break;

			case 2: 
				GlobalVar.SystemData.reviseDataObject (association);

		        if (GlobalVar.packetManagerPanel != null)
		        	GlobalVar.packetManagerPanel.reviseAssociation(association);
				
				break;

			case 3: 
				GlobalVar.SystemData.removeDataObject(association);

		        if (GlobalVar.packetManagerPanel != null)
		        	GlobalVar.packetManagerPanel.removeAssociation(association);
		        
				break;
			
			default:
				break;
		}

    	
    	turnOffWorking ();
	    return;
	}

	public void turnOffWorking() {
    	GlobalVar.appMain.showWorking (false);
	}
}
