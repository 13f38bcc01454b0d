/*
 * Checks the "Paste IP Address" popup item of an IP address box set to hex mode. An address is put
 * on the system clipboard and the box is shown in a frame. A right-button popup-trigger press on
 * the second octet opens the menu. The test finds the item among the showing windows, clicks it,
 * and expects the box to report the same dotted address.
 */
package main.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import main.gui.Controls.IPAddressBox;

import org.junit.jupiter.api.Test;

/**
 * The IP address box's Paste IP Address fills the four octets with the clipboard's address.
 */
class IPAddressBoxTest
{
	@Test
	void pasteIpAddressInHexModeKeepsTheAddress() throws Exception
	{
		// The clipboard is filled before the menu exists. The null owner means no callback if the
		// clipboard is taken away.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("10.20.30.40"), null);
		IPAddressBox box = new IPAddressBox();
		JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			box.setHexOnly(true);
			frame.add(box);
			frame.setSize(300, 80);
			frame.setVisible(true);
			// The popup-trigger flag with button 3 asks the field to open its popup menu.
			box.m_second.dispatchEvent(new MouseEvent(box.m_second, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3));
			JMenuItem paste = null;
			// A popup can live in its own window or in the frame's layered pane, so every showing
			// root pane container is searched and the first match is kept.
			for (Window w : Window.getWindows())
				if (paste == null && w instanceof RootPaneContainer && w.isShowing())
					paste = GuiTestSupport.find(((RootPaneContainer) w).getLayeredPane(), JMenuItem.class,
							i -> "Paste IP Address".equals(i.getText()));
			assertNotNull(paste);
			paste.doClick();
		});
		assertEquals("10.20.30.40", box.getIPAddress());
		// The frame is disposed on the event thread once the address has been read.
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}
}
