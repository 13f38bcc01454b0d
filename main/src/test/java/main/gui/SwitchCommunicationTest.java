package main.gui;

import static main.gui.GuiTestSupport.addSwitch;
import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.Common.SwitchPopupMenu;

import org.junit.jupiter.api.Test;

import project.api.SwitchAPI;
import project.api.data.Switch;

/**
 * Stop and Start in the switch menu's Communication menu: Stop, once confirmed, ends the server's
 * communication with the switch (not available) and Start brings it back; stopping a stopped
 * switch is refused with the server's text. Switch Auto Configuration configures the switch's
 * ports from the prefix given.
 */
class SwitchCommunicationTest
{
	private static final String STOP = "This action will cause the communications between";

	@Test
	void stopAndStartTheSwitchsCommunication() throws Exception
	{
		connect();
		int hSwitch = addSwitch("communication-lab");
		load(hSwitch, false, false);
		Switch swi = GlobalVar.SystemData.getSwitch(hSwitch);

		choose(swi, "Stop");
		answer(STOP, "Yes");
		assertTrue(waitFor(() -> new SwitchAPI().getSwitch(hSwitch).isNotAvailable()));

		// Stopped already: the server's refusal is shown.
		choose(swi, "Stop");
		answer(STOP, "Yes");
		answer("Switch communication-lab is already stopped", "OK");

		// Start asks nothing.
		choose(swi, "Start");
		assertTrue(waitFor(() -> !new SwitchAPI().getSwitch(hSwitch).isNotAvailable()));
	}

	/**
	 * Configure > Switch Auto Configuration on the switch selected in the Systems tree, Yes with
	 * the port prefix AC, Start: the switch takes the prefix and its ports and subports are named
	 * from it, through their events.
	 */
	@Test
	void autoConfigurationNamesThePortsFromThePrefix() throws Exception
	{
		int h = ConnectCmdTest.mainWindowWith("autocfg-lab");
		SwingUtilities.invokeAndWait(() -> {
			GlobalVar.appMain.getSystemTree().setSelectionRow(1);
			for (int i = 0; i < GlobalVar.appMain.getJMenuBar().getMenuCount(); i++)
				for (Component c : GlobalVar.appMain.getJMenuBar().getMenu(i).getMenuComponents())
					if (c instanceof JMenuItem && "Switch Auto Configuration...".equals(((JMenuItem) c).getText()))
						SwingUtilities.invokeLater(() -> ((JMenuItem) c).doClick());
		});
		JDialog[] dlg = new JDialog[1];
		assertTrue(waitFor(() -> (dlg[0] = GuiTestSupport.showing(JDialog.class, "Start Switch: autocfg-lab")) != null));
		SwingUtilities.invokeAndWait(() -> {
			button(dlg[0], "Yes").doClick();
			GuiTestSupport.find(dlg[0], JTextField.class, true).setText("AC");
			button(dlg[0], "Start").doClick();
		});
		assertTrue(waitFor(() -> "AC".equals(GlobalVar.SystemData.getSwitch(h).getPortPrefix())
				&& "AC.3.48".equals(GlobalVar.SystemData.getPort(h, 1, 3, 48).getObjectName())));
		assertEquals("AC.1.1", GlobalVar.SystemData.getPort(h, 1, 1, 1).getObjectName());
		assertTrue(waitFor(() -> "AC.2.7.1".equals(GlobalVar.SystemData.getPort(h, 1, 2, 7).getSubport(0).getObjectName())));
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/** Clicks the item of the switch menu's Communication menu, as the user does. */
	private static void choose(Switch swi, String item) throws Exception
	{
		ArrayList<Switch> selected = new ArrayList<>();
		selected.add(swi);
		JMenuItem[] found = new JMenuItem[1];
		SwingUtilities.invokeAndWait(() -> {
			for (Component c : new SwitchPopupMenu(null, selected, swi).getComponents())
				if (c instanceof JMenu && "Communication".equals(((JMenu) c).getText()))
					for (int i = 0; i < ((JMenu) c).getItemCount(); i++)
						if (((JMenu) c).getItem(i) != null && item.equals(((JMenu) c).getItem(i).getText()))
							found[0] = ((JMenu) c).getItem(i);
		});
		assertNotNull(found[0], item);
		assertTrue(found[0].isEnabled());
		// The confirmation is modal: the click returns once it is answered.
		SwingUtilities.invokeLater(() -> found[0].doClick());
	}

	/** Presses the button of the option dialog whose message begins with the text. */
	private static void answer(String message, String text) throws Exception
	{
		JOptionPane pane = message(message);
		assertNotNull(pane, message);
		JDialog dialog = (JDialog) SwingUtilities.getWindowAncestor(pane);
		SwingUtilities.invokeAndWait(() -> button(dialog, text).doClick());
		assertTrue(waitFor(() -> !dialog.isShowing()));
	}

	/** The option pane whose message begins with the text, once it shows. */
	private static JOptionPane message(String text) throws Exception
	{
		JOptionPane[] pane = new JOptionPane[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && (pane[0] = GuiTestSupport.find((JDialog) w, JOptionPane.class, false)) != null
						&& String.valueOf(pane[0].getMessage()).startsWith(text))
					return true;
			pane[0] = null;
			return false;
		});
		return pane[0];
	}
}
