/*
 * Keeps the SystemData cache and, when it is open, the remote execution manager panel in step with
 * remote execution profile changes: type 1 adds, type 2 revises, type 3 removes, and other types
 * change nothing. After each panel change the profile buttons are refreshed so their state matches
 * the new list.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.RemoteExecProfile;

public class EventRemoteExecProfileUpdate extends EventUpdateBase
{
    public RemoteExecProfile rep = null;
    private int eventType = 0;
    public EventRemoteExecProfileUpdate(int evtType)
    {
        super();
        eventType = evtType;
    }

    public void runX()
    {
        // With no SystemData loaded the event is dropped, and this early return also skips
        // turnOffWorking.
        if (GlobalVar.SystemData == null )
            return;

        switch (eventType)
        {
            case 1:
                GlobalVar.SystemData.addDataObject(rep);
                if (GlobalVar.RemExecMgrPnl != null)
                {
                    GlobalVar.RemExecMgrPnl.addRemoteExecProfile(rep);
                    GlobalVar.RemExecMgrPnl.updateRemoteExecButtons();
                }
                break;
            case 2:
                GlobalVar.SystemData.reviseDataObject(rep);
                // After revision the panel is given the stored copy fetched by id, so it shows
                // what the cache now holds rather than the event's object.
                RemoteExecProfile r = GlobalVar.SystemData.getRemoteExecProfile(rep.getObjectId());
                if (GlobalVar.RemExecMgrPnl != null)
                {
                    GlobalVar.RemExecMgrPnl.updateRemoteExecProfile(r);
                    GlobalVar.RemExecMgrPnl.updateRemoteExecButtons();
                }
                break;
            case 3:
                GlobalVar.SystemData.removeDataObject(rep);
                if (GlobalVar.RemExecMgrPnl != null)
                {
                    GlobalVar.RemExecMgrPnl.removeRemoteExecProfile(rep);
                    GlobalVar.RemExecMgrPnl.updateRemoteExecButtons();
                }
                break;
            default:
                break;
        }
        turnOffWorking();
    }

    public void turnOffWorking()
    {
        GlobalVar.appMain.showWorking(false);
    }

}
