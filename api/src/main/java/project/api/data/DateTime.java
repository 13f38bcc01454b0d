/*
 * Holds a calendar date and a time of day as six separate integer fields, all zero until set, plus
 * a server name. toString formats them as day-month-year hour:minute, leaving out the seconds and
 * the server name. The copy constructor copies the six date and time fields but not the server
 * name, so a copy starts with an empty server name.
 */
package project.api.data;

import java.io.Serializable;

public class DateTime implements Serializable
{

	public DateTime()
	{

	}

	public DateTime(DateTime other)
	{
		year     = other.year;
		month    = other.month;
		day      = other.day;
		hour	= other.hour;
		minute	= other.minute;
		second	= other.second;
	}

	@Override
	public String toString()
	{
		String myMinute;

		// Only the minute is zero-padded; for example day 4, month 11, year 7, hour 9, minute 5
		// formats as "4-11-7 9:05".
		if (minute < 10)
		{
			myMinute = "0" + minute;
		}
		else
		{
			myMinute = "" + minute;
		}
		return "" + day + "-" + month + "-" + year + " " + hour + ":" + myMinute;
	}

	public int getYear() {

		return year;

	}

	public void setYear(int myYear) {

		this.year = myYear;

	}

	public int getMonth() {

		return month;

	}

	public void setMonth(int myMon) {

		month = myMon;

	}

	public int getDay() {

		return day;

	}

	public void setDay(int myDay) {

		day = myDay;

	}

	public int getHour() {

		return hour;

	}

	public void setHour(int myHour) {

		hour = myHour;

	}

	public int getMinute() {

		return minute;

	}

	public void setMinute(int myMin) {

		minute = myMin;

	}

	public int getSecond() {

		return second;

	}

	public void setSecond(int mySec) {

		second = mySec;

	}

	public String getServerName() {

		return serverName.toString();

	}

	/**
	 * Clears and refills the same buffer; a null name is stored as the text "null".
	 */
	public void setServerName(String name) {

		serverName.setLength(0);
		serverName.append(name);

	}

	private int year       = 0;
	private int month      = 0;
	private int day        = 0;
	private int hour       = 0;
	private int minute     = 0;
	private int second     = 0;
	private StringBuffer serverName = new StringBuffer(101); // Name of the server
	private static final long serialVersionUID = 1L;
}
