package main.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.GregorianCalendar;

import main.global.GlobalVar;

import org.jfree.data.Range;

/**
 * The end-time counterpart of SDTListener1 on the reservation member chart.
 */
final class EDTListener1 implements ActionListener
{
	private final ReservationMemberChartPanel parent;

	public EDTListener1(ReservationMemberChartPanel dlg)
	{
		parent = dlg;
	}

	public void actionPerformed(ActionEvent ae)
	{
		long start= parent.getStartDateTime();
		long end= parent.getEndDateTime();

		// A start after the end is pulled back to one hour before the end, which is 3,600,000 ms.
		if (end < start)
		{
			start= end - 3600*1000;
			parent.setStartDateTime(start);
		}

		Range range= parent.getPlot().getDomainAxis().getRange();
		GregorianCalendar startRangeCal= new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
		GregorianCalendar endRangeCal= new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
		startRangeCal.setTimeInMillis((long) range.getLowerBound());
		endRangeCal.setTimeInMillis((long) range.getUpperBound());

		GregorianCalendar startCal= new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
		GregorianCalendar endCal= new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());

		// move the chart range to the day before endTime if endTime is out of chart range
		endCal.setTimeInMillis(end);
		if (endCal.getTimeInMillis() < startRangeCal.getTimeInMillis()
			|| endCal.getTimeInMillis() > endRangeCal.getTimeInMillis())
		{
			startCal.setTimeInMillis(end - 24L*3600*1000);
			parent.setTimeRange(startCal, endCal);
		}
	}
}
