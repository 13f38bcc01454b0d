package main.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ipath.cmds.ConnectCmd;

import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.ConnectAPI;
import project.api.InitAPI;
import project.api.LibraryAPI;
import project.api.SwitchAPI;
import project.api.PortAPI;
import project.api.constants.ConnectConstants;
import project.api.constants.SwitchConstants;
import project.api.data.BaseObject;
import project.api.data.Connection;
import project.api.data.Port;
import project.api.data.Switch;

/**
 * The job ID and comment entered in ConnectionCommentsDialog are what the connect command sends
 * through ConnectAPI, against the stand-in server (stubs/ipath).
 */
class ConnectionCommentsDialogTest
{
	@Test
	void commentSavedOnAConnectionReachesConnectAPI() throws Exception
	{
		assertNull(new InitAPI().init("lib", "1"));
		int server = new LibraryAPI().serverConnect("admin", "standin", "localhost", 0, 0, 0, 0)[0];
		GlobalVar.serverHandle = server;
		Switch swi = new Switch();
		swi.setObjectName("comments-lab");
		swi.setModel(SwitchConstants.I_SWITCH_MODEL_3901);
		ArrayList<Port> ports = new PortAPI().getAllPorts(new SwitchAPI().addSwitch(server, swi));

		SwingUtilities.invokeAndWait(() -> {
			ConnectionCommentsDialog dialog = new ConnectionCommentsDialog(new JFrame(), false);
			dialog.jTextFieldJobId.setText("JOB-7");
			dialog.jTextFieldComment.setText("patched for the load test");
			dialog.jOkButton.doClick();
		});

		// As ConnectionManager.doConnect runs it after the dialog: one port-to-port connection.
		ConnectCmd cmd = new ConnectCmd(null, false, false);
		cmd.execute(new BaseObject[] {ports.get(0)}, new BaseObject[] {ports.get(1)},
				new ConnectionType[] {new ConnectionType("sS", 0)}, ConnectConstants.I_CONNECT_STATE,
				"Live Connections", GlobalVar.Connection_JobId, GlobalVar.Connection_Comment, false, 0, 0, "", 0);

		Connection made = null;
		for (int wait = 0; made == null && wait < 100; wait++)
		{
			for (Connection c : new ConnectAPI().GetAllActiveConnections(server, false))
				if (c.getLeftName().equals(ports.get(0).getObjectName()))
					made = c;
			Thread.sleep(50);
		}
		assertEquals("JOB-7", made.getJobId());
		assertEquals("patched for the load test", made.getComment());
	}
}
