package main.gui;

import static main.gui.GuiTestSupport.addSwitch;
import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Configure > CLI Port...: the Telnet and SSH ports entered in the Remote Access Configuration
 * dialog are kept by the stand-in server (stubs/ipath) and shown again when the dialog reopens.
 */
class CliPortTest
{
	@Test
	void cliPortsAreKeptAndReadBack() throws Exception
	{
		connect();
		// A server's own switch, which the dialog looks at for its REST settings.
		load(addSwitch("cli-lab"), false, false);
		ReviseCLIPortDialog dlg = open();
		SwingUtilities.invokeAndWait(() -> {
			for (String box : new String[] {"Enable Telnet Port:", "Enable SSH Port:"})
				if (!button(dlg.getContentPane(), box).isSelected())
					button(dlg.getContentPane(), box).doClick();
			field(dlg, "extTextFieldCliPort").setText("2323");
			field(dlg, "extTextFieldSshPort").setText("2222");
		});
		SwingUtilities.invokeLater(() -> button(dlg.getContentPane(), "OK").doClick());
		// The warning that open sessions end: go on.
		JDialog[] warning = new JDialog[1];
		assertTrue(waitFor(() -> (warning[0] = showing(JDialog.class, "WARNING")) != null));
		SwingUtilities.invokeAndWait(() -> button(warning[0].getContentPane(), "Yes").doClick());
		assertTrue(waitFor(() -> !dlg.isDisplayable()), "the dialog did not close on OK");

		ReviseCLIPortDialog again = open();
		assertEquals("2323", field(again, "extTextFieldCliPort").getText());
		assertEquals("2222", field(again, "extTextFieldSshPort").getText());
		assertTrue(button(again.getContentPane(), "Enable Telnet Port:").isSelected());
		assertTrue(button(again.getContentPane(), "Enable SSH Port:").isSelected());
		SwingUtilities.invokeAndWait(() -> again.dispose());
	}

	/**
	 * A CLI idle timeout of ten digits, more than the timeout's number holds, is refused with a
	 * message and the dialog stays open.
	 */
	@Test
	void aTenDigitCliTimeoutIsRefusedWithAMessage() throws Exception
	{
		connect();
		load(addSwitch("cli-timeout-lab"), false, false);
		ReviseCLIPortDialog dlg = open();
		SwingUtilities.invokeAndWait(() -> {
			JCheckBox terminate = (JCheckBox) member(dlg, "jCheckBoxCliTerminate");
			if (!terminate.isSelected())
				terminate.doClick();
			field(dlg, "extTextTimeOut").setText("9999999999");
		});
		SwingUtilities.invokeLater(() -> button(dlg.getContentPane(), "OK").doClick());
		JDialog[] error = new JDialog[1];
		assertTrue(waitFor(() -> (error[0] = showing(JDialog.class, "ERROR")) != null));
		assertEquals("CLI Access timeout is not valid!", find(error[0], JOptionPane.class, false).getMessage());
		SwingUtilities.invokeAndWait(() -> button(error[0].getContentPane(), "OK").doClick());
		assertTrue(dlg.isDisplayable());
		SwingUtilities.invokeAndWait(() -> dlg.dispose());
	}

	/** Opens the dialog as the menu item does: it shows once the server's settings arrive. */
	private static ReviseCLIPortDialog open() throws Exception
	{
		SwingUtilities.invokeLater(() -> new ReviseCLIPortDialog(null, true));
		ReviseCLIPortDialog[] found = new ReviseCLIPortDialog[1];
		assertTrue(waitFor(() -> (found[0] = showing(ReviseCLIPortDialog.class)) != null));
		return found[0];
	}

	private static ExtTextField field(ReviseCLIPortDialog dlg, String name)
	{
		return (ExtTextField) member(dlg, name);
	}

	private static Object member(ReviseCLIPortDialog dlg, String name)
	{
		try
		{
			Field f = ReviseCLIPortDialog.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(dlg);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}
}
