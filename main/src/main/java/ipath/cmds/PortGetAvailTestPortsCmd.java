package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.PortAPI;
import project.api.data.Port;

/**
 * Do all the work to get all "test" ports available on the 
 * same locked fabric (this runs on the background worker
 * thread, not the eventThread).
 *
*/
public class PortGetAvailTestPortsCmd extends CmdBase
{
	public PortGetAvailTestPortsCmd(Object thisRef)
	{
		parent_window = thisRef;
	}

	/**
	 * connSetName must not be null because equals is called on it. x, y, row and col are only
	 * passed through to the response.
	 */
	public void Execute(final Port port, final Port port2, String connSetName,
						final int x, final int y, 
						final int row, final int col)
	{
		Runnable runCmd = new Runnable() {
			public void run()
			{
				PortAPI portApi = new PortAPI();
				// Uses the global server handle and both ports' interfaces. A null result leaves
				// availTestPorts null and the count at 0.
				Port[] availTestPorts = portApi.getAvailTestPorts(GlobalVar.serverHandle,
					port.getInterface(), port2.getInterface());
				rspHandler = new PortGetAvailTestPortsRsp();

				rspHandler.parentWindow = parent_window;
				rspHandler.connPort = port;
				rspHandler.connPort2 = port2;
				rspHandler.x = x;
				rspHandler.y = y;
				rspHandler.row = row;
				rspHandler.col = col;

				if(availTestPorts != null)
				{
					rspHandler.availTestPorts = availTestPorts;
					rspHandler.iAvailPortCount = availTestPorts.length;
				}
				else
					rspHandler.iAvailPortCount = 0;

				//get all test ports attached to the selected port
				//connSetName is the route name
				//port, port2 is the connection port pair
				Port[] attachTestPorts;
				// "Live Connections" or an empty name looks up test ports by the first port's name
				// on the server. Any other name looks them up on that port's switch for both ports
				// and the named set.
				if (connSetName.equals("Live Connections") ||
				    connSetName.equals(""))
				{
					attachTestPorts = portApi.getConnTestPorts(GlobalVar.serverHandle,
					    port.getObjectName());
				}
				else
				{
					attachTestPorts = portApi.getConnSetTestPorts(port.getSwitchHandle(),
					    port.getObjectName(), port2.getObjectName(), connSetName);
				}

				if(attachTestPorts != null)
				{
					rspHandler.attTestPorts = attachTestPorts;
					rspHandler.iAttPortCount = attachTestPorts.length;
				}
				else
					rspHandler.iAttPortCount = 0;

				// Both lookups finish before the single response is posted.
				SwingUtilities.invokeLater(rspHandler);
			}
		};

		runThread = new Thread(runCmd);
		runThread.start();
	}

//	Data
//	{
	PortGetAvailTestPortsRsp rspHandler;
//	}
}
