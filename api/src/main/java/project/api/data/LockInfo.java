package project.api.data;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A direct Serializable rather than a BaseObject, so it carries no object id or type.
 */
public class LockInfo implements Serializable
{

	private static final long serialVersionUID = 1L;

	public LockInfo()
	{
	}
	/**
	 * copy constructor
	 *
	 * @param a
	 *            LockInfo to copy
	 */
	public LockInfo(LockInfo a)
	{
		// New buffers are made, so setters on the copy never change the original's name or
		// comment.
		lockedByName = new StringBuffer(a.lockedByName);
		LockComment = new StringBuffer(a.LockComment);
		startDate = a.startDate;
		startTime = a.startTime;
		expDate = a.expDate;
		expTime = a.expTime;
		lockOn = a.lockOn;
	}

	/**
	 * @return the locked By User Name
	 */
	public String getLockedByUserId()
	{
		return lockedByName.toString();
	}

	/**
	 * @param idName user name
	 */
	public void setLockedByUserId(String idName)
	{
		lockedByName.setLength(0);
		lockedByName.append(idName);
	}

	/**
	 * @return the Lock Comment
	 */
	public String getLockComment()
	{
		return LockComment.toString();
	}

	/**
	 * @param idName the comment
	 */
	public void setLockComment(String idName)
	{
		LockComment.setLength(0);
		LockComment.append(idName);
	}

	/**
	 * @return The Locked Date
	 */
	public long getStartDate()
	{
		return startDate;
	}

	/**
	 * @param mydate The Lock Date to set
	 */
	public void setStartDate(long mydate)
	{
		startDate = mydate;
	}

	/**
	 * @return The Lock expiration Date
	 */
	public long getExpDate()
	{
		return expDate;
	}

	/**
	 * @param mydate The Lock expiration Date to set
	 */
	public void setExpDate(long mydate)
	{
		expDate = mydate;
	}

	/**
	 * @return The Locked Time
	 */
	public long getStartTime()
	{
		return startTime;
	}

	/**
	 * @param mytime The Lock Time to set
	 */
	public void setStartTime(long mytime)
	{
		startTime = mytime;
	}

	/**
	 * @return The Lock expiration Time
	 */
	public long getExpTime()
	{
		return expTime;
	}

	/**
	 * @param mytime The Lock expiration Time to set
	 */
	public void setExpTime(long mytime)
	{
		expTime = mytime;
	}

	public String getConnDateTimeString()
	{
		return "";
	}

	public boolean getLockOn()
	{
		return lockOn;
	}

	public void setLockOn(boolean lock)
	{
		lockOn = lock;
	}

	/**
	 * Retrieves a string that represents the date and time of a start lock
	 *
	 * @return A string with date and time
	 */
	public String GetStartDateTimeTxt()
	{
		//convert the date and time stamps
		TimeStamp tmStmp = new TimeStamp();
		tmStmp.setTime(startTime);
		tmStmp.setDate(startDate);

		// A new calendar starts at the current instant. Only the fields set below affect the text,
		// because the format shows no seconds or milliseconds.
		GregorianCalendar calStart = new GregorianCalendar();
		// The stamp counts years from 1980 and months from 1, while Calendar months count from 0.
		// For example, a year of 45 and a month of 3 give March 2025, which is Calendar month 2.
		calStart.set(Calendar.YEAR, tmStmp.getYear() + 1980);
		calStart.set(Calendar.MONTH, tmStmp.getMonth() - 1);
		calStart.set(Calendar.DAY_OF_MONTH, tmStmp.getDay());
		calStart.set(Calendar.HOUR_OF_DAY, tmStmp.getHour());
		calStart.set(Calendar.MINUTE, tmStmp.getMinute());
		calStart.set(Calendar.SECOND, tmStmp.getSecond());

		// This produces text such as "05-Mar-2025 02:07 PM": a 12-hour clock with an AM/PM marker.
		// Month names and the marker follow the default locale.
		return String.format("%1$td-%1$tb-%1$tY %1$tI:%1$tM %Tp", calStart);
	}

	/**
	 * Retrieves a string that represents the date and time of a expiration lock
	 *
	 * @return A string with date and time
	 */
	public String GetExpirationDateTimeTxt()
	{
		String dateTxt;

		// both the date and time are zero when the lock never expires
		if (expTime == 0 && expDate == 0)
		{
			dateTxt = "Never";
		}
		else
		{
			//convert the date and time stamps
			TimeStamp tmStmp = new TimeStamp();
			tmStmp.setTime(expTime);
			tmStmp.setDate(expDate);

			GregorianCalendar calExp = new GregorianCalendar();
			// This uses the same 1980-based year and 1-based month conversion as the start time.
			calExp.set(Calendar.YEAR, tmStmp.getYear() + 1980);
			calExp.set(Calendar.MONTH, tmStmp.getMonth() - 1);
			calExp.set(Calendar.DAY_OF_MONTH, tmStmp.getDay());
			calExp.set(Calendar.HOUR_OF_DAY, tmStmp.getHour());
			calExp.set(Calendar.MINUTE, tmStmp.getMinute());
			calExp.set(Calendar.SECOND, tmStmp.getSecond());

			dateTxt = String.format("%1$td-%1$tb-%1$tY %1$tI:%1$tM %Tp", calExp);
		}

		return dateTxt;
	}

	/**
	 * This overloads rather than overrides equals(Object), so collections and equals(Object) calls
	 * still compare by identity. li must not be null.
	 */
	public boolean equals(LockInfo li)
	{
		if ((lockedByName.toString().equals(li.getLockedByUserId())) && (LockComment.toString().equals(li.getLockComment())) && (startDate == li.getStartDate()) && (startTime == li.getStartTime()) && (expDate == li.getExpDate()) && (expTime == li.getExpTime()) && (lockOn == li.getLockOn()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private StringBuffer lockedByName = new StringBuffer(51);
	private StringBuffer LockComment = new StringBuffer(81);
	private long startDate=0;
	private long startTime=0;
	private long expDate=0;
	private long expTime=0;
	private boolean lockOn = false;

}
