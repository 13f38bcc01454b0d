/*
 * Applies reservation remote execution changes to the SystemData cache and, when it is open, to
 * the remote execution manager panel: type 1 adds, type 2 revises, type 3 removes, and any other
 * type changes nothing. Each panel change is followed by updateReservationRemoteExecButtons so the
 * reservation buttons match the list.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.PacketReservationRemoteExec;

public class EventReservationRemoteExecUpdate extends EventUpdateBase
{
    public PacketReservationRemoteExec rre = null;
    private int eventType = 0;
    public EventReservationRemoteExecUpdate(int evtType)
    {
        super();
        eventType = evtType;
    }

    public void runX()
    {
        // With no SystemData there is nothing to update; this return also bypasses turnOffWorking.
        if (GlobalVar.SystemData == null )
            return;

        switch (eventType)
        {
            case 1:
                GlobalVar.SystemData.addDataObject(rre);
                if (GlobalVar.RemExecMgrPnl != null)
                {
                    GlobalVar.RemExecMgrPnl.addReservationRemoteExec(rre);
                    GlobalVar.RemExecMgrPnl.updateReservationRemoteExecButtons();
                }
                break;
            case 2:
                GlobalVar.SystemData.reviseDataObject(rre);
                // The panel is handed the stored object fetched by id after reviseDataObject, so
                // it shows what the cache now holds.
                PacketReservationRemoteExec r = GlobalVar.SystemData.getReservationRemoteExec(rre.getObjectId());
                if (GlobalVar.RemExecMgrPnl != null)
                {
                    GlobalVar.RemExecMgrPnl.updateReservationRemoteExec(r);
                    GlobalVar.RemExecMgrPnl.updateReservationRemoteExecButtons();
                }
                break;
            case 3:
                // Removal passes the event's own object to both the cache and the panel.
                GlobalVar.SystemData.removeDataObject(rre);
                if (GlobalVar.RemExecMgrPnl != null)
                {
                    GlobalVar.RemExecMgrPnl.removeReservationRemoteExec(rre);
                    GlobalVar.RemExecMgrPnl.updateReservationRemoteExecButtons();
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
