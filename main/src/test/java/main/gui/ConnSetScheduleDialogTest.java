/*
 * Sets up a connection set named nightly on the server, builds the schedule dialog for it on the
 * event thread and waits until its OK button is enabled. It then sets a fixed UTC date and time
 * with Daily frequency and presses OK. Finally it polls the server's schedules for that set and
 * compares the sent date, time, frequency and action with a TimeStamp built by hand.
 */
package main.gui;

import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import project.api.ConnectAPI;
import project.api.data.ConnSetSchedule;
import project.api.data.TimeStamp;

/**
 * A schedule made in ConnSetScheduleDialog reaches the server through ScheduleConnSetCmd with the
 * chosen connection set, time and frequency, against the stand-in server (stubs/ipath).
 */
class ConnSetScheduleDialogTest
{
	@Test
	void scheduleIsSentWithTheChosenTimes() throws Exception
	{
		int server = connect();
		load(0, false, false);
		assertEquals(0, new ConnectAPI().CreateConnSet(server, "nightly", "admin", true));

		ConnSetScheduleDialog[] dialog = new ConnSetScheduleDialog[1];
		// The one-element array lets the lambda running on the event thread hand the dialog back
		// to the test thread.
		SwingUtilities.invokeAndWait(() -> dialog[0] = new ConnSetScheduleDialog(null, true, new String[] {"nightly"}));
		// OK is enabled once the server's time has arrived.
		waitFor(() -> dialog[0].jButtonOk.isEnabled());

		GregorianCalendar chosen = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		// clear() zeroes every field, milliseconds included, so only the six values set next reach
		// the schedule.
		chosen.clear();
		chosen.set(2031, Calendar.MAY, 6, 7, 8, 9);
		SwingUtilities.invokeAndWait(() -> {
			dialog[0].dateTimePickerSchedTime.setCalendar(chosen);
			dialog[0].jComboBoxFreq.setSelectedItem("Daily");
			dialog[0].jButtonOk.doClick();
		});

		TimeStamp expected = new TimeStamp();
		// TimeStamp counts years from 1980 (2031 becomes 51), and its month is 1-based, so
		// Calendar.MAY (4) is expected as 5.
		expected.setYear(2031 - 1980);
		expected.setMonth(5);
		expected.setDay(6);
		expected.setHour(7);
		expected.setMinute(8);
		expected.setSecond(9);

		ConnSetSchedule[] sent = new ConnSetSchedule[1];
		// The schedule reaches the server some time after OK, so the list is read again until
		// nightly shows; a null list counts as not yet.
		waitFor(() -> {
			ConnSetSchedule[] schedules = new ConnectAPI().GetConnSetSchedules(server, "admin");
			if (schedules != null)
				for (ConnSetSchedule s : schedules)
					if (s.getObjectName().equals("nightly"))
						sent[0] = s;
			return sent[0] != null;
		});
		// waitFor's result goes unchecked above, so a timeout shows up here as a null schedule.
		assertNotNull(sent[0]);
		assertEquals(expected.getDate(), sent[0].getDate());
		assertEquals(expected.getTime(), sent[0].getTime());
		assertEquals(ConnSetScheduleDialog.DAILY, sent[0].getFrequency());
		assertEquals(ConnSetScheduleDialog.ACTIVATE, sent[0].getAction());
	}
}
