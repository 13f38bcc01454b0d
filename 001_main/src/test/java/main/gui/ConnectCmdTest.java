package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipath.cmds.ConnectCmd;
import ipath.cmds.DisconnectCmd;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.SwitchAPI;
import project.api.constants.SwitchConstants;
import project.api.data.BaseObject;
import project.api.data.Port;
import project.api.data.Switch;

/**
 * Connecting two ports with ConnectCmd (state 1, as the Connection Manager does) connects them on
 * the stand-in server (stubs/ipath): the ports' events mark them connected with today's time and
 * the open Connection Manager's live table lists the connection. Connecting a connected port asks
 * first (the server's -301), and No leaves the connection; DisconnectCmd removes it again.
 */
class ConnectCmdTest
{
	@Test
	void connectAsksOnConflictAndDisconnectFrees() throws Exception
	{
		connect();
		// A switch of ports the Connection Manager takes (not a packet blade).
		Switch swi = new Switch();
		swi.setObjectName("conn-lab");
		swi.setModel(SwitchConstants.I_SWITCH_MODEL_3903);
		int h = new SwitchAPI().addSwitch(GlobalVar.serverHandle, swi);
		load(h, true, true);
		trees();
		// The user the logon names, whose connection sets the panel lists.
		GlobalVar.appMain.setCurrentUser("admin");
		ConMgrPanel[] panel = new ConMgrPanel[1];
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.GPATabbedPane.addTab("Connection Manager", panel[0] = new ConMgrPanel("", false)));
		Port a = GlobalVar.SystemData.getPort(h, 1, 1, 1), b = GlobalVar.SystemData.getPort(h, 1, 1, 2), c = GlobalVar.SystemData.getPort(h, 1, 1, 3);
		ConnectionType[] ports = {new ConnectionType("P", 0)};

		SwingUtilities.invokeAndWait(() -> new ConnectCmd(GlobalVar.appMain, false, false).execute(new BaseObject[] {a}, new BaseObject[] {b},
				ports, 1, "Live Connections", "", "", false, 0, 0, "", 0));
		assertTrue(waitFor(() -> GlobalVar.SystemData.getPort(a.getObjectId()).isConnected() && GlobalVar.SystemData.getPort(b.getObjectId()).isConnected()));
		Port connected = GlobalVar.SystemData.getPort(a.getObjectId());
		assertEquals(b.getName(), connected.getConnInfo().getConnectedToName());
		SimpleDateFormat day = new SimpleDateFormat("MM/dd/yy");
		day.setTimeZone(TimeZone.getTimeZone("UTC"));
		assertTrue(connected.getConnInfo().getConnDateTimeString().startsWith(day.format(new Date())), connected.getConnInfo().getConnDateTimeString());
		assertTrue(waitFor(() -> panel[0].getActiveTable() != null));
		BaseTableModel live = (BaseTableModel) panel[0].getActiveTable().getTable().getModel();
		assertTrue(waitFor(() -> live.findObject(a.getName(), 3) != -1));

		// a is busy: the server asks, and No leaves a connected to b and c free.
		SwingUtilities.invokeAndWait(() -> new ConnectCmd(GlobalVar.appMain, false, false).execute(new BaseObject[] {a}, new BaseObject[] {c},
				ports, 1, "Live Connections", "", "", false, 0, 0, "", 0));
		assertTrue(waitFor(() -> GuiTestSupport.showing(JDialog.class, "QUESTION") != null));
		SwingUtilities.invokeAndWait(() -> button(GuiTestSupport.showing(JDialog.class, "QUESTION"), "No").doClick());
		Thread.sleep(500);
		assertEquals(b.getName(), GlobalVar.SystemData.getPort(a.getObjectId()).getConnInfo().getConnectedToName());
		assertFalse(GlobalVar.SystemData.getPort(c.getObjectId()).isConnected());

		SwingUtilities.invokeAndWait(() -> new DisconnectCmd(GlobalVar.appMain, false, false).Execute(new BaseObject[] {a}, ports, 1,
				"Live Connections", false, -1, 0, 0, "", 0));
		assertTrue(waitFor(() -> !GlobalVar.SystemData.getPort(a.getObjectId()).isConnected() && !GlobalVar.SystemData.getPort(b.getObjectId()).isConnected()));
		assertTrue(waitFor(() -> live.findObject(a.getName(), 3) == -1));

		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/** The main window's system and port trees, built as the logon (LibConConnectCmd and its response) builds them. */
	static void trees() throws Exception
	{
		BaseTreeNode system = SystemTree.BuildAll(), ports = PortTree.BuildAll(1), domains = DomainPortTree.BuildAll(), devices = PortTree.BuildAll(2);
		SwingUtilities.invokeAndWait(() -> {
			((DefaultTreeModel) GlobalVar.appMain.getSystemTree().getModel()).setRoot(system);
			((DefaultTreeModel) GlobalVar.appMain.getPortTree().getModel()).setRoot(ports);
			((DefaultTreeModel) GlobalVar.appMain.getDomainPortTree().getModel()).setRoot(domains);
			((DefaultTreeModel) GlobalVar.appMain.getDevicePortTree().getModel()).setRoot(devices);
		});
	}
}
