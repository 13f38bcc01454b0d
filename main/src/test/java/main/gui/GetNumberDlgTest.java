package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The number prompt of Add Device Ports: a number refused as out of range, after which the user
 * closes the window, is no answer; the caller gets the empty text of a cancel.
 */
class GetNumberDlgTest
{
	@Test
	void aRefusedNumberIsNotTheAnswerWhenTheWindowIsClosed() throws Exception
	{
		String[] answer = new String[1];
		SwingUtilities.invokeLater(() -> answer[0] = GetNumberDlg.getNumber("Add Device Ports", "Number of device ports to add", 1, 999));
		GetNumberDlg[] dlg = new GetNumberDlg[1];
		assertTrue(waitFor(() -> (dlg[0] = showing(GetNumberDlg.class)) != null));
		SwingUtilities.invokeLater(() -> {
			find(dlg[0].getContentPane(), ExtTextField.class, true).setText("0");
			button(dlg[0], "OK").doClick();
		});
		JDialog[] error = new JDialog[1];
		assertTrue(waitFor(() -> (error[0] = showing(JDialog.class, "ERROR")) != null));
		SwingUtilities.invokeAndWait(() -> button(error[0], "OK").doClick());
		SwingUtilities.invokeAndWait(() -> dlg[0].dispatchEvent(new WindowEvent(dlg[0], WindowEvent.WINDOW_CLOSING)));
		assertTrue(waitFor(() -> answer[0] != null));
		assertEquals("", answer[0]);
	}
}
