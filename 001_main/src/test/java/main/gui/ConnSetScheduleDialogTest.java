package main.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.ConnectAPI;
import project.api.InitAPI;
import project.api.LibraryAPI;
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
		assertNull(new InitAPI().init("lib", "1"));
		int server = new LibraryAPI().serverConnect("admin", "standin", "localhost", 0, 0, 0, 0)[0];
		GlobalVar.serverHandle = server;
		assertEquals(0, new ConnectAPI().CreateConnSet(server, "nightly", "admin", true));

		ConnSetScheduleDialog[] dialog = new ConnSetScheduleDialog[1];
		SwingUtilities.invokeAndWait(() -> dialog[0] = new ConnSetScheduleDialog(null, true, new String[] {"nightly"}));
		// OK is enabled once the server's time has arrived.
		for (int wait = 0; wait < 100 && !dialog[0].jButtonOk.isEnabled(); wait++)
			Thread.sleep(50);

		GregorianCalendar chosen = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		chosen.clear();
		chosen.set(2031, Calendar.MAY, 6, 7, 8, 9);
		SwingUtilities.invokeAndWait(() -> {
			dialog[0].dateTimePickerSchedTime.setCalendar(chosen);
			dialog[0].jComboBoxFreq.setSelectedItem("Daily");
			dialog[0].jButtonOk.doClick();
		});

		TimeStamp expected = new TimeStamp();
		expected.setYear(2031 - 1980);
		expected.setMonth(5);
		expected.setDay(6);
		expected.setHour(7);
		expected.setMinute(8);
		expected.setSecond(9);

		ConnSetSchedule sent = null;
		for (int wait = 0; sent == null && wait < 100; wait++)
		{
			ConnSetSchedule[] schedules = new ConnectAPI().GetConnSetSchedules(server, "admin");
			if (schedules != null)
				for (ConnSetSchedule s : schedules)
					if (s.getObjectName().equals("nightly"))
						sent = s;
			Thread.sleep(50);
		}
		assertNotNull(sent);
		assertEquals(expected.getDate(), sent.getDate());
		assertEquals(expected.getTime(), sent.getTime());
		assertEquals(ConnSetScheduleDialog.DAILY, sent.getFrequency());
		assertEquals(ConnSetScheduleDialog.ACTIVATE, sent.getAction());
	}
}
