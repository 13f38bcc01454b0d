/*
 * Converts the server clock event into epoch milliseconds stored in GlobalVar.serverTime, then
 * refreshes the realtime statistics chart clock.
 */
package main.event;

import java.util.GregorianCalendar;
import java.util.TimeZone;

import main.global.GlobalVar;

import project.api.data.DateTime;

/*
This class updates the Server's time
*/
public class EventServerClockUpdate extends EventUpdateBase
{
    public DateTime dateTime = null;
    private int eventType = 0;
    public EventServerClockUpdate(int evtType)
    {
        super();
        eventType = evtType;
    }

    public void runX()
    {
        // Year is an offset from 1980 and month is 1-based, so year 44 and month 3 become 2024 and
        // calendar month index 2.
        GregorianCalendar gc = new GregorianCalendar(dateTime.getYear() + 1980, dateTime.getMonth() - 1,
            dateTime.getDay(), dateTime.getHour(), dateTime.getMinute(), dateTime.getSecond());
        // The fields are only turned into a time at getTimeInMillis, so setting UTC here makes
        // them read as UTC.
        gc.setTimeZone( TimeZone.getTimeZone("UTC") );
        GlobalVar.serverTime = gc.getTimeInMillis();
        // for realtime stats
        if (GlobalVar.portRealtimeStatsPanel != null)
        {
            GlobalVar.portRealtimeStatsPanel.getStatsTable().getMyChart().refreshClock();
        }
        turnOffWorking();
    }

    public void turnOffWorking()
    {
        GlobalVar.appMain.showWorking(false);
    }
}
