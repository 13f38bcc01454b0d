/*
 * Removes one reservation through PacketAPI on a new thread. The wait cursor on the parent, which
 * must be a JDialog, is stopped in both outcomes. A nonzero return also queues ErrorHandler with
 * the API's error string and the base class disposeOnError flag.
 */
package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.gui.CursorControl;

import project.api.PacketAPI;
import project.api.data.PacketReservation;

public class PacketDeleteReservationCmd extends CmdBase
{
	public PacketDeleteReservationCmd(Object thisRef)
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
				
				// Unlike adding a reservation, success here leaves the dialog open.
				if( packetApi.removeReservation(handle, reservation) != 0)
				{
					CursorControl.stopWaitCursor((JDialog)parent_window);
					
					ErrorHandler errHandler = new ErrorHandler(
							packetApi.getErrorString(), 
							parent_window, 
							disposeOnError);
					SwingUtilities.invokeLater(errHandler);
				}else
				{
					// Stop modal wait cursor
					CursorControl.stopWaitCursor((JDialog)parent_window);
				}
			}
		};

		runThread = new Thread(runCmd);
		runThread.start();
	}
}
