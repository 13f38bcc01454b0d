/*
 * Deactivates a packet connection through PacketAPI on a new thread and routes the
 * MultiConnectResults by error code. Zero and the three connect codes go to PacketDeactivateRsp
 * along with every request argument, so that handler can re-issue this command. Any other code
 * stops the wait cursor and shows the API's error string.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.gui.CursorControl;
import main.gui.DevicePacketConnDlg;
import main.gui.PacketPanel;

import project.api.PacketAPI;
import project.api.constants.ConnectConstants;
import project.api.data.MultiConnectResults;

public class PacketDeactivateCmd extends CmdBase
{
	PacketDeactivateRsp rspHandler;
	
	public PacketDeactivateCmd(Object thisRef)
	{
		parent_window = thisRef;
	}
	
	public void Execute(final int handle, final int packetId,
			final int objType, final int objId, final int instance, final int connectState)
	{
		// Starts a new sequence at query index 0; PacketDeactivateRsp supplies its own index when
		// it re-runs the command.
		Execute(handle, packetId, objType, objId, instance, connectState, 0);
	}
	
	public void Execute(final int handle, final int packetId,
			final int objType, final int objId, final int instance, final int connectState,
			final int queryIndex)
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				// dpd selects the wait-cursor target. It is the connection dialog when that is the
				// parent; otherwise the parent is cast to PacketPanel.
				if (parent_window instanceof DevicePacketConnDlg)
				{
					dpd = (DevicePacketConnDlg)parent_window;
				}

				PacketAPI packetApi = new PacketAPI();
				
				MultiConnectResults results = packetApi.deactivatePacket(
						handle, packetId, objType, objId, instance, connectState, queryIndex);
				
				int Status = results.getErrorCode();
				
				// -300, -301 and -302 are handled by the response handler
				if (Status != ConnectConstants.I_ERR_CONNECT_FAIL &&
						Status != ConnectConstants.I_ERR_CONNECT_QUERY &&
						Status != ConnectConstants.I_ERR_CONNECT_FAIL_QUERY &&
						Status != 0)
				{
					if (dpd == null)
						CursorControl.stopWaitCursor((PacketPanel)parent_window);
					else
						CursorControl.stopWaitCursor(dpd);
					
					ErrorHandler errHandler = new ErrorHandler(
							packetApi.getErrorString(), 
							parent_window,
							false);
					SwingUtilities.invokeLater(errHandler);
				}else
				{
					rspHandler = new PacketDeactivateRsp(
						results);
					rspHandler.parentWindow = parent_window;
					rspHandler.objId = objId;
					rspHandler.objType = objType;
					rspHandler.instance = instance;
					rspHandler.handle = handle;
					rspHandler.packetId = packetId;
					// Uses the index read from the API after the call, not the queryIndex
					// argument, so a follow-up round continues from the server's position.
					rspHandler.queryIndex = (int) packetApi.getQueryIndex();
					SwingUtilities.invokeLater(rspHandler);
				}
			}
		};
		
		runThread = new Thread(runCmd);
		runThread.start();
	}

	/**
	 * Set inside the worker thread; null means the parent is handled as a PacketPanel.
	 */
	DevicePacketConnDlg dpd = null;
}
