/*
 * Adds, revises or removes a probe member in the shared system data for event types 1, 2 and 3,
 * then has the open probe manager panel update the probe that owns the member, found by the
 * member's probe id. The panel update and clearing of the working indicator happen for any type,
 * including ones that change no data.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.ProbeMember;

public class EventProbeMemberUpdate extends EventUpdateBase
{
	public EventProbeMemberUpdate(int evtType)
	{
		eventType = evtType;
	}


	@Override
	public void runX() 
	{
		if(GlobalVar.SystemData == null)
			return;
		
		switch(eventType)
		{
			case 1:
				GlobalVar.SystemData.addDataObject(member);
				break;

			case 2:
				GlobalVar.SystemData.reviseDataObject(member);
				break;

			case 3:
				GlobalVar.SystemData.removeDataObject(member);
				break;
		}

		if(GlobalVar.ProbeMgrPnl != null)
			GlobalVar.ProbeMgrPnl.update(GlobalVar.SystemData.getProbe(member.getProbeId()));
		
		turnOffWorking();
	}
	
	@Override
	public void turnOffWorking()
	{
		GlobalVar.appMain.showWorking(false);
	}
	
	public ProbeMember member = null;
	private int eventType = 0;


}
