/*
 * Applies reservation report changes to the SystemData cache and, when it exists, to the
 * reservation statistics panel: type 1 adds, type 2 revises, type 3 deletes, and other types
 * change nothing.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.ReservationReport;

public class EventReservationReportUpdate extends EventUpdateBase
{
    public ReservationReport report = null;
    private int eventType = 0;
    public EventReservationReportUpdate(int evtType)
    {
        super();
        eventType = evtType;
    }

    public void runX()
    {
        // A null SystemData drops the event and skips turnOffWorking.
        if (GlobalVar.SystemData == null )
            return;

        switch (eventType)
        {
            case 1:
                GlobalVar.SystemData.addDataObject(report);
                // The panel is given the event's own report object in every case, including
                // revision, not a copy read back from SystemData.
                if (GlobalVar.reservationStatsPanel != null)
                    GlobalVar.reservationStatsPanel.addReport(report);
                break;
            case 2:
                GlobalVar.SystemData.reviseDataObject(report);
                if (GlobalVar.reservationStatsPanel != null)
                    GlobalVar.reservationStatsPanel.reviseReport(report);
                break;
            case 3:
                GlobalVar.SystemData.removeDataObject(report);
                if (GlobalVar.reservationStatsPanel != null)
                    GlobalVar.reservationStatsPanel.deleteReport(report);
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
