/*
 * Shows or hides the main window's reconcile-in-progress message for the named object, and ignores
 * the event while a database restore or logoff is under way.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.ReconcileInProgressInfo;

public class EventReconcileInProgressUpdate extends EventUpdateBase
{
    public ReconcileInProgressInfo reconcileInfo = null;
    private int eventType = 0;

    public static final int RECONCILE_IN_PROGRESS_STATE_ACTIVE = 1;
    public static final int RECONCILE_IN_PROGRESS_STATE_COMPLETE = 2;

    public EventReconcileInProgressUpdate(int evtType)
    {
        super();
        eventType = evtType;
    }

    public void runX()
    {
        if (!GlobalVar.restoreInProgress && // not busy with restore database
            !GlobalVar.LogoffInProgress) // not busy with logoff
        {
            // Only type 1 acts: state 1 (active) shows the message, and every other state,
            // including 2 (complete), hides it.
            if (eventType == 1)
            {
                if (reconcileInfo.getState() == RECONCILE_IN_PROGRESS_STATE_ACTIVE)
                    GlobalVar.appMain.showReconcileInProgressMsg(true, reconcileInfo.getObjectName());
                else
                    GlobalVar.appMain.showReconcileInProgressMsg(false, reconcileInfo.getObjectName());
            }
        }
        // Reached whether or not the guard let the update through, so the busy indicator is
        // cleared either way.
        turnOffWorking();
    }

    public void turnOffWorking()
    {
        GlobalVar.appMain.showWorking(false);
    }
}
