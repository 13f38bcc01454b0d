/*
 * Shows that the dialog's OK stores the job ID and comment in GlobalVar.Connection_JobId and
 * Connection_Comment, and that ConnectCmd sends those globals with a new connection. The
 * connection is then found among the server's active connections by its left port name. A second
 * test fills both globals through OK on one dialog. It then closes a second dialog with a
 * window-closing event and expects both globals to be empty strings.
 */
package main.gui;

import static main.gui.GuiTestSupport.addSwitch;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

import ipath.cmds.ConnectCmd;

import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.ConnectAPI;
import project.api.PortAPI;
import project.api.constants.ConnectConstants;
import project.api.data.BaseObject;
import project.api.data.Connection;
import project.api.data.Port;

/**
 * The job ID and comment entered in ConnectionCommentsDialog are what the connect command sends
 * through ConnectAPI, against the stand-in server (stubs/ipath).
 */
class ConnectionCommentsDialogTest
{
	@Test
	void commentSavedOnAConnectionReachesConnectAPI() throws Exception
	{
		int server = connect();
		// Only the first two ports of the new switch are used, as the two ends of one connection.
		ArrayList<Port> ports = new PortAPI().getAllPorts(addSwitch("comments-lab"));

		SwingUtilities.invokeAndWait(() -> {
			// The dialog is not modal, so pressing OK here returns at once without blocking the
			// event thread.
			ConnectionCommentsDialog dialog = new ConnectionCommentsDialog(new JFrame(), false);
			dialog.jTextFieldJobId.setText("JOB-7");
			dialog.jTextFieldComment.setText("patched for the load test");
			dialog.jOkButton.doClick();
		});

		// As ConnectionManager.doConnect runs it after the dialog: one port-to-port connection.
		ConnectCmd cmd = new ConnectCmd(null, false, false);
		// The two globals the dialog filled are passed as the job ID and comment, which is the
		// only link between the dialog and the command.
		cmd.execute(new BaseObject[] {ports.get(0)}, new BaseObject[] {ports.get(1)},
				new ConnectionType[] {new ConnectionType("sS", 0)}, ConnectConstants.I_CONNECT_STATE,
				"Live Connections", GlobalVar.Connection_JobId, GlobalVar.Connection_Comment, false, 0, 0, "", 0);

		Connection[] made = new Connection[1];
		// The connection shows on the server after the command returns, so active connections are
		// polled until one starts at the first port.
		waitFor(() -> {
			for (Connection c : new ConnectAPI().GetAllActiveConnections(server, false))
				if (c.getLeftName().equals(ports.get(0).getObjectName()))
					made[0] = c;
			return made[0] != null;
		});
		assertEquals("JOB-7", made[0].getJobId());
		assertEquals("patched for the load test", made[0].getComment());
	}

	/** Closed with the window's close button, the dialog clears an earlier connection's job ID and comment, as Cancel does. */
	@Test
	void closingTheDialogSendsNoEarlierComment() throws Exception
	{
		// Both dialogs are handled in one event-thread task, so the earlier OK has set the globals
		// before the second dialog closes.
		SwingUtilities.invokeAndWait(() -> {
			ConnectionCommentsDialog earlier = new ConnectionCommentsDialog(new JFrame(), false);
			earlier.jTextFieldJobId.setText("JOB-55");
			earlier.jTextFieldComment.setText("the earlier connection");
			earlier.jOkButton.doClick();
			ConnectionCommentsDialog dialog = new ConnectionCommentsDialog(new JFrame(), false);
			dialog.setVisible(true);
			// The closing event is sent straight to the dialog, taking the same path as the
			// window's close button.
			dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
		});
		assertEquals("", GlobalVar.Connection_JobId);
		assertEquals("", GlobalVar.Connection_Comment);
	}
}
