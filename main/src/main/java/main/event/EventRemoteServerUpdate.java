/*
 * Mirrors remote server changes into the SystemData cache and into the remote execution manager
 * panel when that panel exists: type 1 adds, type 2 revises, type 3 removes, and unknown types
 * only clear the busy indicator. Each list change is followed by updateRemoteServerButtons so the
 * server buttons reflect the new contents.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.RemoteServer;

public class EventRemoteServerUpdate extends EventUpdateBase
{
    public RemoteServer remoteServer = null;
    private int eventType = 0;
    public EventRemoteServerUpdate(int evtType)
    {
        super();
        eventType = evtType;
    }

    public void runX()
    {
        // Returning here when SystemData is null leaves turnOffWorking uncalled.
        if (GlobalVar.SystemData == null )
            return;

        switch (eventType)
        {
            case 1:
                GlobalVar.SystemData.addDataObject(remoteServer);
                if (GlobalVar.RemExecMgrPnl != null)
                {
                    GlobalVar.RemExecMgrPnl.addRemoteServer(remoteServer);
                    GlobalVar.RemExecMgrPnl.updateRemoteServerButtons();
                }
                break;
            case 2:
                GlobalVar.SystemData.reviseDataObject(remoteServer);
                // The panel receives the revised copy held in SystemData, looked up by the event's
                // object id.
                RemoteServer rs = GlobalVar.SystemData.getRemoteServer(remoteServer.getObjectId());
                if (GlobalVar.RemExecMgrPnl != null)
                {
                    GlobalVar.RemExecMgrPnl.updateRemoteServer(rs);
                    GlobalVar.RemExecMgrPnl.updateRemoteServerButtons();
                }
                break;
            case 3:
                GlobalVar.SystemData.removeDataObject(remoteServer);
                if (GlobalVar.RemExecMgrPnl != null)
                {
                    GlobalVar.RemExecMgrPnl.removeRemoteServer(remoteServer);
                    GlobalVar.RemExecMgrPnl.updateRemoteServerButtons();
                }
                break;
            // An unrecognised type changes neither the cache nor the panel.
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
