/*
 * Revises a reservation on a background thread; errors go to GeneralCommandRsp, while success
 * closes the parent dialog.
 */
package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import project.api.PacketAPI;
import project.api.data.PacketReservation;

public class PacketReviseReservationCmd extends CmdBase
{
	private final String error_statement = "Error revising reservation! See details for more information!";
	
	// Constructor
	public PacketReviseReservationCmd(Object thisRef)
	{
		parent_window = thisRef;
	}
	
	public void Execute(final int handle, final PacketReservation reservation)
	{
		Runnable  runCmd = new Runnable()
		{
			public void run()
			{
				PacketAPI packetApi = new PacketAPI();
				
				errors = packetApi.reviseReservation(handle, reservation);
				
				// With errors, the response is queued and disposeOfParent decides about the
				// parent. With no errors the parent is cast to JDialog and disposed whatever the
				// dispose flags say, so the parent must be a JDialog.
				if (!errors.isEmpty())
				{
					SwingUtilities.invokeLater(new GeneralCommandRsp(
							parent_window, errors, error_statement));
					stopWaitCursor();
					disposeOfParent();
				}
				
				else ((JDialog) parent_window).dispose();
			}
		};
		
		runThread = new Thread(runCmd);
		runThread.start();
	}
}
