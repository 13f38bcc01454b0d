package main.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.InitAPI;
import project.api.LibraryAPI;
import project.api.SwitchAPI;
import project.api.data.DateTime;

/**
 * The date and time entered in SetDateTimeDialog for the server are what SetDateTimeCmd sends,
 * read back from the stand-in server (stubs/ipath) through SwitchAPI.getDateTime.
 */
class SetDateTimeDialogTest
{
	@Test
	void enteredDateAndTimeAreSent() throws Exception
	{
		assertNull(new InitAPI().init("lib", "1"));
		int server = new LibraryAPI().serverConnect("admin", "standin", "localhost", 0, 0, 0, 0)[0];
		GlobalVar.serverHandle = server;

		SetDateTimeDialog[] dialog = new SetDateTimeDialog[1];
		SwingUtilities.invokeAndWait(() -> dialog[0] = new SetDateTimeDialog(null));
		SwingUtilities.invokeLater(() -> dialog[0].setVisible(true));
		// OK is enabled once the server's current time has arrived.
		AckAlarmCmdTest.waitFor(() -> dialog[0].okButton.isEnabled());

		GregorianCalendar chosen = new GregorianCalendar();
		chosen.clear();
		chosen.set(2031, Calendar.MAY, 6, 7, 8, 9);
		SwingUtilities.invokeAndWait(() -> {
			dialog[0].manualBtn.doClick();
			dialog[0].dateTimeSpinner.setValue(chosen.getTime());
			dialog[0].okButton.doClick();
		});

		DateTime sent = null;
		for (int wait = 0; wait < 100; wait++)
		{
			sent = new SwitchAPI().getDateTime(0, true);
			if (sent != null && sent.getYear() == 2031 - 1980)
				break;
			Thread.sleep(50);
		}
		assertNotNull(sent);
		// DateTime counts years from 1980 and months from 1.
		assertEquals(2031 - 1980, sent.getYear());
		assertEquals(5, sent.getMonth());
		assertEquals(6, sent.getDay());
		assertEquals(7, sent.getHour());
		assertEquals(8, sent.getMinute());
		// The seconds are left out: a server's clock runs on from the time it was set to.
	}
}
