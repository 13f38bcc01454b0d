/*
 * Forwards a packet-schedule change to the schedule form alone, with event type 1, 2 or 3 choosing
 * add, revise or remove. The shared system data is not modified; it only has to be non-null for
 * anything to happen, including clearing the working indicator.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.PacketSchedule;

public class EventPacketScheduleUpdate extends EventUpdateBase
{
	public EventPacketScheduleUpdate(int evtType)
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
			if(GlobalVar.packetScheduleForm != null)
				GlobalVar.packetScheduleForm.addSchedule(schedule);					
		}
		else if(eventType == 2)
		{
			if(GlobalVar.packetScheduleForm != null)
				GlobalVar.packetScheduleForm.reviseSchedule(schedule);					
		}
		else if(eventType == 3)
		{
			if(GlobalVar.packetScheduleForm != null)
				GlobalVar.packetScheduleForm.removeSchedule(schedule);					
		}
		
		turnOffWorking();
	}
	
	@Override
	public void turnOffWorking()
	{
		GlobalVar.appMain.showWorking(false);
	}
	
	public PacketSchedule schedule = null;
	private int eventType = 0;

	

}
