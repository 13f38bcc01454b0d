/*
 * Reacts to an action on the reservation chart's date-time controls by keeping the end from
 * falling before the start and, when the start lies outside the chart's visible domain, moving the
 * chart to a one-day window starting there. All times are epoch milliseconds; the calendars use
 * the configured time zone.
 */
package main.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.GregorianCalendar;

import main.global.GlobalVar;

import org.jfree.data.Range;

final class SDTListener1 implements ActionListener
{
	private final ReservationMemberChartPanel parent;

	public SDTListener1(ReservationMemberChartPanel dlg)
	{
		parent = dlg;
	}

	public void actionPerformed(ActionEvent ae)
	{
		long start= parent.getStartDateTime();
		long end= parent.getEndDateTime();
		
		if (end < start)
		{
			// Example: start 10:00 and end 09:00 gives end 11:00, one hour (3,600,000 ms) after
			// start.
			end= start + 3600*1000;
			parent.setEndDateTime(end);
		}

		Range range= parent.getPlot().getDomainAxis().getRange();
		GregorianCalendar startRangeCal= new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
		GregorianCalendar endRangeCal= new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
		// The axis bounds are millisecond values held as doubles and truncated to long here.
		startRangeCal.setTimeInMillis((long) range.getLowerBound());
		endRangeCal.setTimeInMillis((long) range.getUpperBound());

		GregorianCalendar startCal= new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
		GregorianCalendar endCal= new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());

		// move the chart range to one day from startTime if startTime is out of chart range
		startCal.setTimeInMillis(start);
		if (startCal.getTimeInMillis() < startRangeCal.getTimeInMillis()
			|| startCal.getTimeInMillis() > endRangeCal.getTimeInMillis())
		{
			// 24L keeps the product in long arithmetic; the window is 86,400,000 ms from start.
			endCal.setTimeInMillis(start + 24L*3600*1000);
			parent.setTimeRange(startCal, endCal);
		}
	}
}
