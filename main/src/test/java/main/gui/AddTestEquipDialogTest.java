package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipath.cmds.DeleteConnSetConnCmd;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.PortAPI;
import project.api.constants.SwitchConstants;
import project.api.data.Port;

/**
 * The Connection Manager's test equipment dialog for a port outside the user's partition, against
 * the stand-in server (stubs/ipath): a double-click on an entry is refused with the message that
 * the dialog's buttons give, and the dialog stays usable.
 */
class AddTestEquipDialogTest
{
	/** A double-click on an attached entry leaves the dialog's controls and close button working. */
	@Test
	void aRefusedDisconnectLeavesTheDialogUsable() throws Exception
	{
		AddTestEquipDialog dlg = open("teq-attached-lab");
		doubleClick(dlg.getAttachedList());
		assertEquals(WindowConstants.DISPOSE_ON_CLOSE, dlg.getDefaultCloseOperation());
		assertTrue(dlg.getAttachedList().isEnabled() && dlg.getAvailableList().isEnabled());
		end(dlg);
	}

	/** A double-click on an available entry in active mode is refused, as Connect refuses it. */
	@Test
	void aDoubleClickOnAnAvailableEntryChecksThePartition() throws Exception
	{
		AddTestEquipDialog dlg = open("teq-available-lab");
		doubleClick(dlg.getAvailableList());
		end(dlg);
	}

	/**
	 * A delete from a stored set that the server refuses, sent as Remove sends it, is reported and
	 * leaves the entry listed (it was removed as if deleted).
	 */
	@Test
	void aRefusedDeleteFromTheSetIsReportedAndKeepsTheEntry() throws Exception
	{
		AddTestEquipDialog dlg = open("teq-51-lab");
		// The set holds no entry for the listed port, as when it is already gone.
		String name = ((Port) dlg.getAttachedList().getModel().getElementAt(0)).getObjectName();
		new DeleteConnSetConnCmd(dlg, false, false).execute(GlobalVar.serverHandle, "teq-51-set", new String[] {name},
				new String[] {dlg.getConnectedPort().getObjectName()}, new ConnectionType[] {new ConnectionType("P", 15)}, new int[] {0}, 0, 0, "", 0);
		JDialog[] error = new JDialog[1];
		assertTrue(waitFor(() -> (error[0] = showing(JDialog.class, "Error")) != null), "the refused delete was not reported");
		SwingUtilities.invokeAndWait(() -> button(error[0], "OK").doClick());
		assertEquals(1, dlg.getAttachedList().getModel().getSize());
		end(dlg);
	}

	/**
	 * The dialog for a new switch's first port, taken out of the partition, over a Connection
	 * Manager made as the main window's View menu makes it (Live Connections, active mode); the
	 * switch's second port in both lists.
	 */
	private static AddTestEquipDialog open(String switchName) throws Exception
	{
		connect();
		if (GlobalVar.eventMgrQueue != null)
			GlobalVar.eventMgrQueue.interrupt();
		int hSwitch = ConnectionManagerDropTest.addSwitch(switchName, SwitchConstants.I_SWITCH_MODEL_3903);
		load(hSwitch, true, true);
		SwingUtilities.invokeAndWait(() -> {
			GlobalVar.appMain.setCurrentUser("admin");
			GlobalVar.appMain.setVisible(true);
			new ConMgrPanel(null, false);
		});
		ConMgrPanel panel = GlobalVar.ConMgrPnl;
		assertTrue(waitFor(() -> panel.getActiveTable() != null));
		Port[] ports = new Port[2];
		for (int i = 0; i < 2; i++)
			ports[i] = GlobalVar.SystemData.getPort(new PortAPI().getAllPorts(hSwitch).get(i).getObjectName());
		ports[0].setInPartition(false);
		AddTestEquipDialog[] dlg = new AddTestEquipDialog[1];
		SwingUtilities.invokeAndWait(() -> {
			dlg[0] = new AddTestEquipDialog(0, 0, ports[0], 0, 3, panel);
			((DefaultListModel<Object>) (DefaultListModel<?>) dlg[0].getAttachedList().getModel()).addElement(ports[1]);
			((DefaultListModel<Object>) (DefaultListModel<?>) dlg[0].getAvailableList().getModel()).addElement(ports[1]);
		});
		assertEquals("Live Connections", panel.getActiveTable().getConnSetName());
		assertEquals(ConMgrPanel.MODE_ACTIVE, panel.getConnSetMode());
		return dlg[0];
	}

	/** A double-click on the list's first entry, refused with the partition message. */
	private static void doubleClick(JList<?> list) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(0));
		SwingUtilities.invokeLater(() -> list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, 2, 2, 2, false, MouseEvent.BUTTON1)));
		JDialog[] error = new JDialog[1];
		assertTrue(waitFor(() -> (error[0] = showing(JDialog.class, "ERROR")) != null), "the partition was not checked");
		SwingUtilities.invokeAndWait(() -> button(error[0], "OK").doClick());
	}

	private static void end(AddTestEquipDialog dlg) throws Exception
	{
		GlobalVar.eventMgrQueue.interrupt();
		SwingUtilities.invokeAndWait(() -> {
			dlg.dispose();
			GlobalVar.ConMgrPnl = null;
			GlobalVar.appMain.dispose();
		});
	}
}
