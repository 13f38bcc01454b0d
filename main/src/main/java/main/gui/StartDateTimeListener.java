package main.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.GregorianCalendar;

import main.global.GlobalVar;

import org.jfree.data.Range;

final class StartDateTimeListener implements ActionListener {
	
	/** The parent dialog. */
	private final ReservationChartDlg parent;
	
	/**
	 * A constructor to initialize the listener.
	 * 
	 * @param dlg  the parent dialog.
	 */
	public StartDateTimeListener(ReservationChartDlg dlg) {
		this.parent = dlg;	
	}

	/**
	 * Handles a start date time event.
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {
		long start = parent.getStartDateTime();
		long end = parent.getEndDateTime();
		if (end < start) {
			end = start + 60 * 60 * 1000;  // 1 hour later
			parent.setEndDateTime(end);		
		}
		parent.removeMarker();
		parent.addMarker(start, end);
		
		// The following code will change the display range to be one day of the specified start time 
		// if the start time is outside the display range
		Range range = parent.getPlot().getDomainAxis().getRange(); 
		
		GregorianCalendar startRangeCal = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
		GregorianCalendar endRangeCal = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
		
		startRangeCal.setTimeInMillis((long)range.getLowerBound());
		endRangeCal.setTimeInMillis((long)range.getUpperBound());
		
		GregorianCalendar startCal = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
        GregorianCalendar endCal = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
		startCal.setTimeInMillis(start);
		
        if(startCal.getTimeInMillis() < startRangeCal.getTimeInMillis() || startCal.getTimeInMillis() > endRangeCal.getTimeInMillis())
		{
           	endCal.setTimeInMillis(start + 86400000L); // plus 24 hours
        	parent.setTimeRange(startCal, endCal);
		}
	}
}
