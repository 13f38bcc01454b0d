/*
 * Applies a probe change from the server to the client's SystemData cache: type 1 adds, type 2
 * revises and type 3 removes, after which the busy indicator is cleared.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.Probe;

public class EventProbeUpdate extends EventUpdateBase
{
    public Probe probe = null;
    private int eventType = 0;
    public EventProbeUpdate(int evtType)
    {
        super();
        eventType = evtType;
    }

    public void runX()
    {
        if (GlobalVar.SystemData == null )
            return;
        if (eventType == 1)
        {
            GlobalVar.SystemData.addDataObject(probe);
        }
        else if (eventType == 2)
        {
            GlobalVar.SystemData.reviseDataObject(probe);
            // The manager panel is given the copy held in SystemData after the revision, looked up
            // by object id, not the event's own probe object.
            Probe p = GlobalVar.SystemData.getProbe(probe.getObjectId());
            if (GlobalVar.ProbeMgrPnl != null)
                GlobalVar.ProbeMgrPnl.update(p);
        }
        else if (eventType == 3)
        {
            GlobalVar.SystemData.removeDataObject(probe);
        }
        turnOffWorking();
    }

    public void turnOffWorking()
    {
        GlobalVar.appMain.showWorking(false);
    }
}
