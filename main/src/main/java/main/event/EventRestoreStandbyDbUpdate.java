/*
 * Toggles the main window's standby-database restore message from the restore state the server
 * reports, and ignores the event while a database restore or logoff is in progress.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.RestoreStandbyDbInfo;

public class EventRestoreStandbyDbUpdate extends EventUpdateBase
{
    public RestoreStandbyDbInfo restoreInfo = null;
    private int eventType = 0;

    public static final int RESTORE_STANDBY_DB_STATE_ACTIVE = 1;
    public static final int RESTORE_STANDBY_DB_STATE_COMPLETE = 2;

    public EventRestoreStandbyDbUpdate(int evtType)
    {
        super();
        eventType = evtType;
    }

    public void runX()
    {
        if (!GlobalVar.restoreInProgress && // not busy with restore database
            !GlobalVar.LogoffInProgress) // not busy with logoff
        {
            // Only type 1 acts: state 1 (active) shows the message, and any other value, such as 2
            // (complete), hides it.
            if (eventType == 1)
            {
                if (restoreInfo.getState() == RESTORE_STANDBY_DB_STATE_ACTIVE)
                    GlobalVar.appMain.showRestoreDbMsg(true);
                else
                    GlobalVar.appMain.showRestoreDbMsg(false);
            }
        }
        // Reached whether or not the guard passed.
        turnOffWorking();
    }

    public void turnOffWorking()
    {
        GlobalVar.appMain.showWorking(false);
    }
}
