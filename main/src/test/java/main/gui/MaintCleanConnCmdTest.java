/*
 * Checks that Clean Connections empties a switch. It opens the main window with switch "clean-lab"
 * and connects two port pairs through ConnectAPI. Once the client's port data shows them
 * connected, it runs MaintCleanConnCmd on the switch handle. It then waits for all four ports to
 * read free and confirms the server lists no active connection on a clean-lab port.
 */
package main.gui;

import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipath.cmds.MaintCleanConnCmd;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.ConnectAPI;
import project.api.data.Connection;
import project.api.data.Port;

/**
 * Clean Connections (switch popup, Utilities) through MaintCleanConnCmd removes every connection
 * of the switch on the stand-in server (stubs/ipath): its ports' events show them free.
 */
class MaintCleanConnCmdTest
{
	@Test
	void cleanConnectionsEmptiesTheSwitch() throws Exception
	{
		int h = ConnectCmdTest.mainWindowWith("clean-lab");
		Port[] p = new Port[4];
		for (int i = 0; i < 4; i++)
			p[i] = GlobalVar.SystemData.getPort(h, 1, 1, i + 1);
		// i = 0 joins p[0] with p[1], and i = 2 joins p[2] with p[3]. Each call must return 0.
		for (int i = 0; i < 4; i += 2)
			assertEquals(0, new ConnectAPI().ConnectPorts(GlobalVar.serverHandle, p[i].getName(), p[i + 1].getName(), 1, "Live Connections", "", ""));
		// Only p[3], the last port connected, is awaited, as the sign that the connect events have
		// reached the client.
		assertTrue(waitFor(() -> GlobalVar.SystemData.getPort(p[3].getObjectId()).isConnected()));

		SwingUtilities.invokeAndWait(() -> new MaintCleanConnCmd(GlobalVar.appMain, false, false).Execute(h, false));
		// Each poll fetches every port again by object id, so the check sees the state the events
		// have applied, not the copies in p.
		assertTrue(waitFor(() -> {
			for (Port port : p)
				if (GlobalVar.SystemData.getPort(port.getObjectId()).isConnected())
					return false;
			return true;
		}));
		// The server's own list is checked as well, matching port names by the "clean-lab."
		// prefix. The left name is the failure message.
		for (Connection c : new ConnectAPI().GetAllActiveConnections(GlobalVar.serverHandle, false))
			assertTrue(!c.getLeftName().startsWith("clean-lab.") && !c.getRightName().startsWith("clean-lab."), c.getLeftName());

		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}
}
