package project.api.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Date and time are packed one value per byte: the date field holds year, month and day from the
 * low byte up, and the time field holds hour, minute and second. compare orders on these bytes and
 * then on the sequence number.
 */
public class TimeStamp implements Comparator<TimeStamp>
{
	private	String		strTime;				// String representing date/time
	/**
	 * Bits 0–7 hold the year as an offset from 1980, bits 8–15 the month 1–12, and bits 16–23 the
	 * day of month.
	 */
	private long 			lDate;					// Lower 24 of date
	/**
	 * Bits 0–7 hold the hour 0–23, bits 8–15 the minute, and bits 16–23 the second.
	 */
	private long			lTime;					// Lower 24 of time
	private long			seqNbr = 0;
	
/*--------------------------------------------------------------------------*/
/**
 * Sets the text representation of the date/time
 * <p> 
 * 
 * @param sTime The text representation of the date/time
 */
public void setTimeText(String sTime)
{
	strTime = sTime;
}
/*--------------------------------------------------------------------------*/
/**
 * Gets the raw value of the time field.
 * The most significant byte of the value is reserved for API use.
 * The next three least significant bytes contains the value
 * <p> 
 */
public long getTime()
{
	return lTime;
}
/*--------------------------------------------------------------------------*/
/**
 * Sets the time field
 * <p> 
 */
public void setTime(long Time)
{
	lTime = Time;
}
/*--------------------------------------------------------------------------*/
/**
 * Gets the raw value of the date field.
 * The most significant byte of the value is reserved for API use.
 * The next three least significant bytes contains the value
 * <p> 
 */
public long getDate()
{
	return lDate;
}
/*--------------------------------------------------------------------------*/
/**
 * Sets the date field
 * <p> 
 */
public void setDate(long Date)
{
	lDate = Date;
}
/*--------------------------------------------------------------------------*/
/**
 * Gets the timestamp as a string
 * <p> 
 */
public String toString()
{
	return strTime;
}
/*--------------------------------------------------------------------------*/
/**
 * Gets the year, stored in the low byte of the date field
 * <p> 
 */
public int getYear()
{
	// The year is an offset from 1980, so 2024 reads back as 44. Only years 1980 to 2235 fit in
	// the byte.
	return ((int)lDate & 255) ;
}
/*--------------------------------------------------------------------------*/
/**
 * Sets the year, stored in the low byte of the date field
 * <p> 
 */
public void setYear(int year)
{
	// Only the year byte is cleared, so month, day and the upper bytes keep their values.
	lDate &= ~255;
	lDate |= (year & 255);
}
/*--------------------------------------------------------------------------*/
/**
 * Gets the month
 * <p> 
 */
public int getMonth()
{
	return ((int)lDate >> 8) & 255 ;
}
/*--------------------------------------------------------------------------*/
/**
 * Sets the month
 * <p> 
 */
public void setMonth(int month)
{
	// The int mask sign-extends to long, so every bit outside the month byte stays set and those
	// bits are kept.
	lDate &= ~(255 << 8);
	lDate |= ((month & 255) << 8);
}
/*--------------------------------------------------------------------------*/
/**
 * Gets the day
 * <p> 
 */
public int getDay()
{
	return ((int)lDate >> 16) & 255 ;
}
/*--------------------------------------------------------------------------*/
/**
 * Sets the day
 * <p> 
 */
public void setDay(int day)
{
	lDate &= ~(255 << 16);
	lDate |= ((day & 255) << 16);
}
/*--------------------------------------------------------------------------*/
/**
 * Gets the hour
 * <p> 
 */
public int getHour()
{
	return ((int)lTime) & 255 ;
}
/*--------------------------------------------------------------------------*/
/**
 * Sets the hour
 * <p> 
 */
public void setHour(int hour)
{
	lTime &= ~255;
	lTime |= (hour & 255);
}
/*--------------------------------------------------------------------------*/
/**
 * Gets the minute
 * <p> 
 */
public int getMinute()
{
	return ((int)lTime >> 8) & 255 ;
}
/*--------------------------------------------------------------------------*/
/**
 * Sets the minute
 * <p> 
 */
public void setMinute(int min)
{
	lTime &= ~(255 << 8);
	lTime |= ((min & 255) << 8);
}
/*--------------------------------------------------------------------------*/
/**
 * Gets the second
 * <p> 
 */
public int getSecond()
{
	return ((int)lTime >> 16) & 255 ;
}
/*--------------------------------------------------------------------------*/
/**
 * Sets the second
 * <p> 
 */
public void setSecond(int sec)
{
	lTime &= ~(255 << 16);
	lTime |= ((sec & 255) << 16);
}
/*--------------------------------------------------------------------------*/
/**
 * Gets the sequence number for comparison purposes
 * <p> 
 */
public long getSeqNbr()
{
	return seqNbr;
}
/*--------------------------------------------------------------------------*/
/**
 * Sets the sequence number for comparison purposes
 * <p> 
 */
public void setSeqNbr(long nbr)
{
	seqNbr = nbr;
}

/**
 * Sets the time from a text string that was formatted using the
 * format "hh:mm:ssa MM/dd/yy" in the timezone provided.
 * 
 * @param timeText The text representation of the date/time in the format hh:mm:ssa MM/dd/yy
 * @param tz The timeZone
 */
public void setFromText(String timeText, TimeZone tz)
{
	Date conDate;
	String DATE_FORMAT = "hh:mm:ssaa MM/dd/yy";
	// Locale.US keeps AM/PM parsing the same whatever the default locale is.
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.US);
	sdf.setTimeZone(tz);
	conDate = null;
	
	try {
		conDate = sdf.parse(timeText);
		GregorianCalendar cd1 = new GregorianCalendar(tz);
		cd1.setTime(conDate);
		
		// Calendar months run 0–11, but the packed field holds 1–12.
		setMonth(cd1.get(Calendar.MONTH)+1);
		// For example, 2024 is stored as 44.
		setYear(cd1.get(Calendar.YEAR)-1980);
		setDay(cd1.get(Calendar.DAY_OF_MONTH));
		setHour(cd1.get(Calendar.HOUR_OF_DAY));
		setMinute(cd1.get(Calendar.MINUTE));
		setSecond(cd1.get(Calendar.SECOND));
		
		// The stored text is the parsed value formatted again in tz, so its padding or spacing can
		// differ from the input.
		String conTime = sdf.format(conDate);
		this.setTimeText(conTime);
        	} catch (ParseException ex) {
			// On a parse failure only a log entry is written. The fields and the text keep their
			// previous values.
			Logger.getLogger(TimeStamp.class.getName()).log(Level.SEVERE, null, ex);
	    }
}

/**
 * Fields are compared from most to least significant. When every date and time byte matches, the
 * larger sequence number sorts later.
 */
@Override
public int compare(TimeStamp A, TimeStamp B)
{
	if (A.getYear() > B.getYear())
		return 1;
	else if (A.getYear() == B.getYear()) {
		if (A.getMonth() > B.getMonth())
			return 1;
		else if (A.getMonth() == B.getMonth()) {
			if (A.getDay() > B.getDay())
				return 1;
			else if (A.getDay() == B.getDay()) {
				if (A.getHour() > B.getHour())
					return 1;
				else if (A.getHour() == B.getHour()) {
					if (A.getMinute() > B.getMinute())
						return 1;
					else if (A.getMinute() == B.getMinute()) {
						if (A.getSecond() > B.getSecond())
							return 1;
						else if (A.getSecond() == B.getSecond()) {
							if (A.getSeqNbr() > B.getSeqNbr())
								return 1;
							else if (A.getSeqNbr() < B.getSeqNbr())
								return -1;
							else
								return 0;
						}
						else
							return -1;
					}
					else
						return -1;
				}
				else
					return -1;
			}
			else
				return -1;
		}
		else
			return -1;
	}
	else
		return -1;
}
/*---------------------------------------------------------------------------*/
}
