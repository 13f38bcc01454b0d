package main.gui;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.InitAPI;
import project.api.LibraryAPI;
import project.api.PacketAPI;
import project.api.UserAPI;
import project.api.data.Packet;

/**
 * The topology wizard creates the packet named on its page through PacketAPI, against the
 * stand-in server (stubs/ipath).
 */
class PacketWizardTest
{
	@Test
	void wizardCreatesThePacket() throws Exception
	{
		int server = RulePropDialogTest.logOn();

		// The wizard is modal, so it is opened from a later event and found among the windows.
		SwingUtilities.invokeLater(() -> new PacketWizard(null));
		JDialog[] wizard = new JDialog[1];
		for (int wait = 0; wizard[0] == null && wait < 200; wait++)
		{
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && "Topology Configuration Wizard".equals(((JDialog)w).getTitle()))
					wizard[0] = (JDialog)w;
		}
		assertNotNull(wizard[0]);

		SwingUtilities.invokeAndWait(() -> {
			PacketPropNameDfltTextPanel page = RulePropDialogTest.find(wizard[0].getContentPane(), PacketPropNameDfltTextPanel.class);
			RulePropDialogTest.find(page, ExtTextField.class).setText("lab-topology");
			findButton(wizard[0], Wizard.FINISH_TEXT).doClick();
		});

		Packet made = null;
		for (Packet p : new PacketAPI().getAllPackets(server))
			if (p.getObjectName().equals("lab-topology"))
				made = p;
		assertNotNull(made);
	}

	static JButton findButton(java.awt.Container parent, String text)
	{
		for (java.awt.Component c : parent.getComponents())
		{
			if (c instanceof JButton && text.equals(((JButton)c).getText()))
				return (JButton)c;
			if (c instanceof java.awt.Container)
			{
				JButton found = findButton((java.awt.Container)c, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
