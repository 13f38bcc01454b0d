/*
 * Sends one revised DPI protocol entry to the server through reviseEntry on a worker thread. On
 * failure the wait cursor is cleared, and an ErrorHandler that is told whether to close the parent
 * is posted to the event thread. On success the parent dialog is disposed only if disposeOnSuccess
 * is set.
 */
package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.gui.CursorControl;

import project.api.DpiProtocolAPI;
import project.api.data.DpiProtocolEntry;

public class DpiProtocolReviseEntryCmd extends CmdBase
{
	public DpiProtocolReviseEntryCmd (final Object thisRef, final boolean closeOnError, final boolean closeOnSuccess)
	{
		parent_window = thisRef;
		disposeOnError = closeOnError;
		disposeOnSuccess = closeOnSuccess;
	}
	
	public void Execute (final int hServer, final DpiProtocolEntry dProtocol)
	{
		Runnable runCmd = new Runnable()
		{ 
			public void run ()
			{ 
				ErrorHandler errHandler;
				
				DpiProtocolAPI protocol_api = new DpiProtocolAPI ();
				
				if (protocol_api.reviseEntry (hServer, dProtocol,true) != 0)
				{
					// Both branches cast parent_window to JDialog, so this command needs a dialog
					// as its parent.
					CursorControl.stopWaitCursor((JDialog) parent_window);
					errHandler = new ErrorHandler (protocol_api.getErrorString(), parent_window, disposeOnError);
					SwingUtilities.invokeLater(errHandler);
				}
				else
				{
					if (disposeOnSuccess)
					{
						CursorControl.stopWaitCursor((JDialog) parent_window);
						((JDialog) parent_window).dispose();
					}
				}
			}
		};
		
		runThread = new Thread (runCmd);
		runThread.start();
	}
}
