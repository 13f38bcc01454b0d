/*
 * Adds one reservation through PacketAPI on a new thread. Any errors it returns are reported
 * through GeneralCommandRsp on the Swing event thread; otherwise the parent dialog is closed.
 */
package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.gui.CursorControl;

import project.api.PacketAPI;
import project.api.data.PacketReservation;

public class PacketAddReservationCmd extends CmdBase
{
	private final String error_statement = "Error adding reservation! See details for more information!";

	public PacketAddReservationCmd(Object thisRef)
	{
		parent_window = thisRef;
	}
	
	public void Execute(final int handle, final PacketReservation reservation)
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				PacketAPI packetApi = new PacketAPI();
				
				errors = packetApi.addReservation(handle, reservation);
				if (!errors.isEmpty())
				{
					SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors,error_statement));

					stopWaitCursor();
					disposeOfParent();
				}
				else
				{
					// The success path casts parent_window to JDialog, so the parent passed to the
					// constructor must be a dialog.
					CursorControl.stopWaitCursor((JDialog)parent_window);
					((JDialog)parent_window).dispose();
				}
			}
		};
		
		runThread = new Thread(runCmd);
		runThread.start();
	}
}
