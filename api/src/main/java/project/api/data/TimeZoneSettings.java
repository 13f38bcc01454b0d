/*
 * Holds time zone settings as a BaseObject tagged with the timezone object type: a TimeZone, its
 * id, a daylight-savings flag and a UTC offset. Each value is set on its own, and no setter
 * updates the others.
 */
package project.api.data;

import java.util.TimeZone;

public class TimeZoneSettings extends BaseObject
{
	private TimeZone timeZone;
	private String timeZoneId;
	private boolean adjustDaylightSavings;
        private int utcOffset;                             // offset for timeZone
	private static final long serialVersionUID = 1L;

	public TimeZoneSettings()
	{
		setObjectType(OBJ_TYPE_TIMEZONE);
	}
	
	@Override
      	public String toString()
	{
		// Returns the fixed word whatever zone, id or offset has been set.
		return("System");
	}
	public boolean getAdjustDaylightSavings() {
		return adjustDaylightSavings;
	}
	public void setadjustDaylightSavings(boolean adj) {
		adjustDaylightSavings = adj;
	}
	public String getTimeZoneId() {
		return timeZoneId;
	}
	public void setTimeZoneId(String id) {
		timeZoneId = id;
	}
	public TimeZone getTimeZone() {
		return timeZone;
	}
	public void setTimeZone(TimeZone tz) {
		timeZone = tz;
	}
	public int getUTCOffset()
	{
		return(utcOffset);
	}

	public void setUTCOffset(int offset)
	{
		utcOffset = offset;
	}
}
