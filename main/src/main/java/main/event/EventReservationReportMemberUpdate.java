/*
 * Adds or removes one device member id on a reservation report already held in SystemData, found
 * by the member's report id; type 1 adds, type 3 removes, and type 2 or any other type leaves the
 * report unchanged.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.ReservationReport;
import project.api.data.ReservationReportDeviceMember;

public class EventReservationReportMemberUpdate extends EventUpdateBase
{
    public ReservationReportDeviceMember member = null;
    private int eventType = 0;
    public EventReservationReportMemberUpdate(int evtType)
    {
        super();
        eventType = evtType;
    }

    public void runX()
    {
        if (GlobalVar.SystemData == null )
            return;

        // The report lookup happens before the switch, so it runs for every event type, including
        // those that change nothing.
        ReservationReport rr = GlobalVar.SystemData.getReservationReport(member.getReportId());

        switch (eventType)
        {
            case 1:
                rr.addMember(member.getDeviceMemberId());
                break;
            case 3:
                rr.removeMember(member.getDeviceMemberId());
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
