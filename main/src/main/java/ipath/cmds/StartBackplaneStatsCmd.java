/*
 * Starts backplane statistics for a range of PIM addresses. A worker thread fetches the input
 * ports from PortAPI and maps each one by object id to the object held in GlobalVar.SystemData. It
 * queues StartBackplaneStatsRsp when at least one port matches, and otherwise reports an error.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.FloatablePanel;

import project.api.PortAPI;
import project.api.data.PimAddress;
import project.api.data.Port;

public class StartBackplaneStatsCmd extends CmdBase
{
	StartBackplaneStatsRsp rspHandler;
	
	public StartBackplaneStatsCmd(Object thisRef)
	{
		parent_window = thisRef;
	}

	public void Execute(final int handle, final int switchId,
		final PimAddress fromAddress, final PimAddress toAddress)
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				PortAPI portApi = new PortAPI();
				ArrayList<Port> ports = portApi.GetBackplaneInputPorts(handle, switchId, fromAddress, toAddress);
				ArrayList<Port> systemPorts = new ArrayList<Port>();

				for (Port port : ports)
				{
					// Ports unknown to SystemData are dropped. For example, if three ports come
					// back and two are known, the response gets those two.
					Port systemPort = GlobalVar.SystemData.getPort(port.getObjectId());
					if (null != systemPort)
					{
						systemPorts.add(systemPort);
					}
				}

				// Zero matches is an error even if the API did not fail, for example when every
				// port is missing from SystemData.
				if (systemPorts.size() > 0)
				{
					rspHandler = new StartBackplaneStatsRsp();
					rspHandler.parentWindow = parent_window;
					rspHandler.switchId = switchId;
					rspHandler.fromAddress = fromAddress;
					rspHandler.toAddress = toAddress;
					rspHandler.ports = systemPorts;
					SwingUtilities.invokeLater(rspHandler);
				}
				else
				{
					String errorMessage = portApi.getErrorString();

					// A null or empty error string is replaced by a fixed message, so the user
					// always sees some text.
					if ((null == errorMessage) || errorMessage.isEmpty())
					{
						errorMessage = "No input ports were found.";
					}

					// This cast requires the parent to be a FloatablePanel; the cursor is stopped
					// on the worker thread before the error is queued.
					CursorControl.stopWaitCursor((FloatablePanel)parent_window);

					ErrorHandler errHandler = new ErrorHandler(errorMessage, parent_window, false);
					SwingUtilities.invokeLater(errHandler);
				}
			}
		};
		
		runThread = new Thread(runCmd);
		runThread.start();
	}
}
