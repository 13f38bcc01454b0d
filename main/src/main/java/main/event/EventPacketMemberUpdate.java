/*
 * Applies a packet-member change to the shared system data and, when the packet manager panel is
 * open, mirrors it there, with event type 1, 2 or 3 choosing add, revise or remove. Any other type
 * changes nothing but still clears the working indicator, while a null SystemData returns before
 * the indicator is cleared.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.PacketMember;

public class EventPacketMemberUpdate extends EventUpdateBase
{
	
	
	public EventPacketMemberUpdate(int evtType)
	{
		eventType = evtType;
	}


	@Override
	public void runX() 
	{
		if(GlobalVar.SystemData == null)
			return;
		
		if(eventType == 1)
		{
			GlobalVar.SystemData.addDataObject(member);
			if(GlobalVar.packetManagerPanel != null)
				GlobalVar.packetManagerPanel.addMember(member);
		}
		else if(eventType == 2)
		{
			GlobalVar.SystemData.reviseDataObject(member);
			if(GlobalVar.packetManagerPanel != null)
				GlobalVar.packetManagerPanel.reviseMember(member);
		}
		else if(eventType == 3)
		{
			GlobalVar.SystemData.removeDataObject(member);
			if(GlobalVar.packetManagerPanel != null)
				GlobalVar.packetManagerPanel.removeMember(member);
		}
		
		turnOffWorking();
	}
	
	@Override
	public void turnOffWorking()
	{
		GlobalVar.appMain.showWorking(false);
	}
	
	/**
	 * Set by the caller before runX; it is passed to SystemData and the panel as is, without
	 * checks.
	 */
	public PacketMember member = null;
	private int eventType = 0;

	

}
