package main.gui;

import static main.gui.GuiTestSupport.addSwitch;
import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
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
		SwingUtilities.invokeAndWait(() -> ((AbstractButton) button(warning[0].getContentPane(), "Yes")).doClick());
		assertTrue(waitFor(() -> !dlg.isDisplayable()), "the dialog did not close on OK");

		ReviseCLIPortDialog again = open();
		assertEquals("2323", field(again, "extTextFieldCliPort").getText());
		assertEquals("2222", field(again, "extTextFieldSshPort").getText());
		assertTrue(button(again.getContentPane(), "Enable Telnet Port:").isSelected());
		assertTrue(button(again.getContentPane(), "Enable SSH Port:").isSelected());
		SwingUtilities.invokeAndWait(() -> again.dispose());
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
		try
		{
			Field f = ReviseCLIPortDialog.class.getDeclaredField(name);
			f.setAccessible(true);
			return (ExtTextField) f.get(dlg);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}
}
