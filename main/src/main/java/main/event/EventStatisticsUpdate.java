/*
 * Routes a statistics event by type: type 1 adds the source object to the realtime statistics
 * panel, type 2 stores the statistics and refreshes that panel and the statistics panel, and type
 * 3 clears stored statistics on subports. Afterwards, for any type, the packet manager panel gets
 * the source object's revised statistics and the realtime table is resorted. Source objects are
 * found in SystemData by the statistics' source id and source type.
 */
package main.event;

import java.util.ArrayList;

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.Port;
import project.api.data.Statistics;
import project.api.data.Subport;

/**
 * This class applies statistics add, update and delete events to the client data and panels.
 */
public class EventStatisticsUpdate extends EventUpdateBase
{
    public Statistics statistics = null;
    private int eventType = 0;
    public EventStatisticsUpdate(int evtType)
    {
        super();
        eventType = evtType;
    }

    public void runX()
    {
        // A null SystemData ends the event here, before turnOffWorking.
        if (GlobalVar.SystemData == null )
            return;
        if(eventType == 1)
        {
            // set up stats list
            if (GlobalVar.portRealtimeStatsPanel != null)
            {
                // The panel's add takes a list, so the single source object is wrapped in a
                // one-element list.
                ArrayList<BaseObject> objs = new ArrayList<BaseObject>();
                objs.add(GlobalVar.SystemData.getDataObject((int)statistics.getSourceId(), (int)statistics.getSourceType()));
                GlobalVar.portRealtimeStatsPanel.add(objs);
            }

        }
        else if (eventType == 2)
        {
            // Type 2 stores the statistics object through addDataObject, not reviseDataObject.
            GlobalVar.SystemData.addDataObject(statistics);
            if (GlobalVar.portRealtimeStatsPanel != null)
                GlobalVar.portRealtimeStatsPanel.reviseMember(true, GlobalVar.SystemData.getDataObject((int)statistics.getSourceId(), (int)statistics.getSourceType()), 1);
            if (GlobalVar.StatisticsPanel != null)
                GlobalVar.StatisticsPanel.update(statistics);
        }
        else if (eventType == 3)
        {
            //clear the graph objects for the port or device
            if (statistics.getSourceType() == BaseObject.OBJ_TYPE_SUBPORT)
            {
                // Statistics are cleared on the subport, which then leaves the realtime panel
                // unless SystemData still has it queued for statistics.
                Subport sp = GlobalVar.SystemData.getSubport((int)statistics.getSourceId());
                if (sp != null)
                {
                    sp.clearStatistics();
                    if (GlobalVar.portRealtimeStatsPanel != null)
                        if (!GlobalVar.SystemData.isInStatisticsQueue(sp))
                            GlobalVar.portRealtimeStatsPanel.deleteMember(true, sp);
                }
            }
            else if (statistics.getSourceType() == BaseObject.OBJ_TYPE_PORT)
            {
                // For a port, every subport is cleared and dropped from the realtime panel in the
                // same way; a port with no subports changes nothing, and so does any other source
                // type.
                Port sp = GlobalVar.SystemData.getPort((int)statistics.getSourceId());
                if (sp != null)
                {
                    ArrayList<Subport> sps = sp.getSubports();
                    for (int i = 0; i < sps.size(); ++i)
                    {
                        sps.get(i).clearStatistics();
                        if (GlobalVar.portRealtimeStatsPanel != null)
                            if (!GlobalVar.SystemData.isInStatisticsQueue(sps.get(i)))
                                GlobalVar.portRealtimeStatsPanel.deleteMember(true, sps.get(i));
                    }
                }
            }
        }
        // Runs for every event type, including types other than 1 to 3.
        if (GlobalVar.packetManagerPanel != null)
        {
            BaseObject obj = GlobalVar.SystemData.getDataObject((int)statistics.getSourceId(), (int)statistics.getSourceType());
            GlobalVar.packetManagerPanel.reviseMemberStatistics(obj, true);
            GlobalVar.packetManagerPanel.updateMember(obj);
        }
        if (GlobalVar.portRealtimeStatsPanel != null)
            GlobalVar.portRealtimeStatsPanel.resortTable(true);

        turnOffWorking();
    }

    public void turnOffWorking()
    {
        GlobalVar.appMain.showWorking(false);
    }
}
