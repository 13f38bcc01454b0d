package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.Controls.IPAddressBox;

import org.junit.jupiter.api.Test;

/**
 * The syslog settings, from Configure, Syslog: a server entered in the dialog is kept by the
 * stand-in server (stubs/ipath) and shown again, with its port, the next time the dialog opens.
 */
class SysLogDialogTest
{
	@Test
	void aSyslogServerEnteredIsShownAgain() throws Exception
	{
		connect();
		load(0, true, false);

		SysLogDialog dialog = open();
		SwingUtilities.invokeAndWait(() -> {
			// As the table's editors leave the first row.
			BaseTable table = dialog.getTable();
			table.setValueAt(Boolean.TRUE, 0, SysLogDialog.ENABLE_COL);
			((IPAddressBox) table.getValueAt(0, SysLogDialog.IPADDR_COL)).setValue("127.0.0.1");
			table.setValueAt(Integer.valueOf(5140), 0, SysLogDialog.PORT_COL);
			button(dialog, "OK").doClick();
		});
		assertTrue(waitFor(() -> !dialog.isShowing()));

		SysLogDialog again = open();
		SwingUtilities.invokeAndWait(() -> {
			BaseTable table = again.getTable();
			assertEquals(Boolean.TRUE, table.getValueAt(0, SysLogDialog.ENABLE_COL));
			assertEquals("127.0.0.1", ((IPAddressBox) table.getValueAt(0, SysLogDialog.IPADDR_COL)).getIPAddress());
			// The port shows its value, the number column the row's number.
			Component port = table.prepareRenderer(table.getCellRenderer(0, SysLogDialog.PORT_COL), 0, SysLogDialog.PORT_COL);
			assertEquals("5140", ((JLabel) port).getText());
			Component number = table.prepareRenderer(table.getCellRenderer(0, SysLogDialog.NBR_COL), 0, SysLogDialog.NBR_COL);
			assertEquals("1", ((JLabel) number).getText());
			again.dispose();
		});
	}

	/** Configure, Syslog...: the dialog once the server's settings fill it. */
	private static SysLogDialog open() throws Exception
	{
		JMenu configure = GlobalVar.appMain.getJMenuBar().getMenu(2);
		JMenuItem item = null;
		for (int i = 0; i < configure.getItemCount(); i++)
			if (configure.getItem(i) != null && "Syslog...".equals(configure.getItem(i).getText()))
				item = configure.getItem(i);
		JMenuItem syslog = item;
		// The dialog is modal: the click returns once it closes.
		SwingUtilities.invokeLater(() -> syslog.doClick());
		SysLogDialog[] dialog = new SysLogDialog[1];
		assertTrue(waitFor(() -> (dialog[0] = showing(SysLogDialog.class)) != null && button(dialog[0], "OK").isEnabled()));
		return dialog[0];
	}
}
