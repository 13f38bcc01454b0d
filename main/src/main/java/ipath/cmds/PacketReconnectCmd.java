/*
 * Reconnects packets for the given object ids through PacketAPI on a new thread, always against
 * GlobalVar.serverHandle. Zero and the three connect codes go to PacketReconnectRsp with the
 * request arguments. Any other code stops the wait cursor on the parent, which must be a JFrame,
 * clears the second status bar, and queues ErrorHandler with the API's error string.
 */
package ipath.cmds;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.PacketAPI;
import project.api.constants.ConnectConstants;
import project.api.data.MultiConnectResults;

public class PacketReconnectCmd extends CmdBase
{
	PacketReconnectRsp rspHandler;
	
	public PacketReconnectCmd(Object thisRef)
	{
		parent_window = thisRef;
	}

	public void Execute(final int swiPortMode, final int[] objIds, final int disconnectMode)
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				PacketAPI connectApi = new PacketAPI();
				
				MultiConnectResults results = connectApi.reconnectPacket(
						GlobalVar.serverHandle,
						swiPortMode,
						objIds,
						disconnectMode);
				
				int Status = results.getErrorCode();
				
				// -300, -301 and -302 are handled by the response handler
				if (Status != ConnectConstants.I_ERR_CONNECT_FAIL &&
						Status != ConnectConstants.I_ERR_CONNECT_QUERY &&
						Status != ConnectConstants.I_ERR_CONNECT_FAIL_QUERY &&
						Status != 0)
				{
					// This cast requires the parent to be a JFrame; any other parent throws
					// ClassCastException on this error path.
					CursorControl.stopWaitCursor((JFrame)parent_window);
					GlobalVar.appMain.statusBar2Clear();
					
					ErrorHandler errHandler = new ErrorHandler(
							connectApi.getErrorString(), 
							parent_window,
							false);
					SwingUtilities.invokeLater(errHandler);
				}else
				{
					rspHandler = new PacketReconnectRsp(
						results);
					rspHandler.parentWindow = parent_window;
					rspHandler.swiPortMode = swiPortMode;
					// The array is shared, not copied, so changes the caller makes before the
					// response runs are visible to the handler.
					rspHandler.objIds = objIds;
					rspHandler.disconnectMode = disconnectMode;
					SwingUtilities.invokeLater(rspHandler);
				}
			}
		};
		
		runThread = new Thread(runCmd);
		runThread.start();
	}
}
