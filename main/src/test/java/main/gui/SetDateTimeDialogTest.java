package main.gui;

import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.SwitchAPI;
import project.api.data.DateTime;

/**
 * The date and time entered in SetDateTimeDialog for the server, in the user's time zone, are
 * what SetDateTimeCmd sends in UTC, read back from the stand-in server (stubs/ipath) through
 * SwitchAPI.getDateTime, and shown again in the user's time zone.
 */
class SetDateTimeDialogTest
{
	@Test
	void enteredDateAndTimeAreSent() throws Exception
	{
		// The machine's zone is neither UTC nor the user's.
		TimeZone machineZone = TimeZone.getDefault();
		TimeZone userZone = GlobalVar.timeZoneSettings.getTimeZone();
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try
		{
			connect();
			// As the logon sets it: nine hours ahead of UTC, without daylight saving.
			GlobalVar.timeZoneSettings.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));

			// The user types 06-May-2031 07:08:09 in the dialog's format.
			String typed = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss").format(
					new GregorianCalendar(2031, Calendar.MAY, 6, 7, 8, 9).getTime());
			SetDateTimeDialog dialog = open();
			SwingUtilities.invokeAndWait(() -> {
				dialog.manualBtn.doClick();
				dialog.dateTimeSpinner.setValue(((JSpinner.DateEditor) dialog.dateTimeSpinner.getEditor())
						.getFormat().parse(typed, new ParsePosition(0)));
				dialog.okButton.doClick();
			});

			DateTime[] sent = new DateTime[1];
			waitFor(() -> (sent[0] = new SwitchAPI().getDateTime(0, true)) != null && sent[0].getYear() == 2031 - 1980);
			assertNotNull(sent[0]);
			// Sent in UTC; DateTime counts years from 1980 and months from 1.
			assertEquals(2031 - 1980, sent[0].getYear());
			assertEquals(5, sent[0].getMonth());
			assertEquals(5, sent[0].getDay());
			assertEquals(22, sent[0].getHour());
			assertEquals(8, sent[0].getMinute());
			// The seconds are left out: a server's clock runs on from the time it was set to.

			SetDateTimeDialog again = open();
			String shown = ((JSpinner.DefaultEditor) again.dateTimeSpinner.getEditor()).getTextField().getText();
			SwingUtilities.invokeAndWait(again::dispose);
			assertTrue(shown.startsWith(typed.substring(0, 17)), shown);
		}
		finally
		{
			TimeZone.setDefault(machineZone);
			GlobalVar.timeZoneSettings.setTimeZone(userZone);
		}
	}

	private static SetDateTimeDialog open() throws Exception
	{
		SetDateTimeDialog[] dialog = new SetDateTimeDialog[1];
		SwingUtilities.invokeAndWait(() -> dialog[0] = new SetDateTimeDialog(null));
		SwingUtilities.invokeLater(() -> dialog[0].setVisible(true));
		// OK is enabled once the server's current time has arrived.
		assertTrue(waitFor(() -> dialog[0].okButton.isEnabled()));
		return dialog[0];
	}
}
