/*
 * Routes a statistics event for a port or subport to the statistics panels and the shared data.
 * Type 1 adds the source object to the realtime panel, type 2 stores the new statistics and
 * refreshes the realtime and statistics panels, and type 3 clears statistics on the source
 * subport, or on every subport of the source port, dropping each from the realtime panel unless it
 * is still in the statistics queue. For every type the packet manager panel then re-reads the
 * source object's statistics.
 */
package main.event;

import java.util.ArrayList;

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.PceStatistics;
import project.api.data.Port;
import project.api.data.Subport;

public class EventPceStatisticsUpdate extends EventUpdateBase
{
	public EventPceStatisticsUpdate(int evtType)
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
			if(GlobalVar.portRealtimeStatsPanel != null)
			{
				ArrayList<BaseObject> objs = new ArrayList<BaseObject>();
				// Source id and type are cast to int for the lookup; the list passed to the panel
				// holds just that one object.
				objs.add(GlobalVar.SystemData.getDataObject((int)statistics.getSourceId(), (int)statistics.getSourceType()));
				GlobalVar.portRealtimeStatsPanel.add(objs);
			}
		}
		else if(eventType == 2)
		{
			// An update of statistics
			GlobalVar.SystemData.addDataObject(statistics);
			if(GlobalVar.portRealtimeStatsPanel != null)
				GlobalVar.portRealtimeStatsPanel.reviseMember(true, GlobalVar.SystemData.getDataObject((int)statistics.getSourceId(), 
						(int)statistics.getSourceType()), 2);
			if(GlobalVar.StatisticsPanel != null)
				GlobalVar.StatisticsPanel.update(statistics);
		}
		else if(eventType == 3)
		{
			// Source types other than subport and port change nothing in this branch.
			if(statistics.getSourceType() == BaseObject.OBJ_TYPE_SUBPORT)
			{
				Subport sp = GlobalVar.SystemData.getSubport((int)statistics.getSourceId());
				if(sp != null)
				{
					sp.clearStatistics();
					if(GlobalVar.portRealtimeStatsPanel != null && !GlobalVar.SystemData.isInStatisticsQueue(sp))
						GlobalVar.portRealtimeStatsPanel.deleteMember(true, sp);
				}
			}
			else if(statistics.getSourceType() == BaseObject.OBJ_TYPE_PORT)
			{
				Port sp = GlobalVar.SystemData.getPort((int)statistics.getSourceId());
				if(sp != null)
				{
					// Statistics are cleared on the port's subports, not on the port itself.
					ArrayList<Subport> sps = sp.getSubports();
					for(int i = 0; i < sps.size(); i++)
					{
						sps.get(i).clearStatistics();
						// The queue check is made on each subport.
						if(GlobalVar.portRealtimeStatsPanel != null && !GlobalVar.SystemData.isInStatisticsQueue(sps.get(i)))
							GlobalVar.portRealtimeStatsPanel.deleteMember(true, sps.get(i));					
					}
				}
			}
		}
		
		if(GlobalVar.packetManagerPanel != null)
		{
			// Runs for every event type, including 3, so the panel sees the statistics just
			// cleared.
			BaseObject obj = GlobalVar.SystemData.getDataObject((int)statistics.getSourceId(), (int)statistics.getSourceType());
			GlobalVar.packetManagerPanel.reviseMemberStatistics(obj, true);
			GlobalVar.packetManagerPanel.updateMember(obj);
		}
		
		turnOffWorking();
	}
	
	@Override
	public void turnOffWorking()
	{
		GlobalVar.appMain.showWorking(false);
	}
	
	public PceStatistics statistics = null;
	private int eventType = 0;

}
