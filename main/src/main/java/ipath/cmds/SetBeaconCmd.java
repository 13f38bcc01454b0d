/*
 * Turns the beacon on or off for a batch of ports on a worker thread. It gathers each port's
 * address and sends one setBeacon call. A true result queues SetBeaconRsp; false queues an
 * ErrorHandler with the API's error text.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.PortAPI;
import project.api.data.BaseObject;
import project.api.data.Port;
import project.api.data.PortAddress;

public class SetBeaconCmd extends CmdBase {
	SetBeaconRsp rspHandler;

	public SetBeaconCmd(Object thisRef) {
		parent_window = thisRef;
	}

	public void Execute(final BaseObject[] Obj1, final boolean bOn) {
		Runnable runCmd = new Runnable() {
			public void run() {
				// Every element of Obj1 must be a Port, and there must be at least one, because
				// the switch handle for the whole batch comes from Obj1[0].
				PortAddress[] portAddrs = new PortAddress[Obj1.length];
				for (int i = 0; i < Obj1.length; i++) {
					portAddrs[i] = ((Port) Obj1[i]).getAddress();
				}
				PortAPI portApi = new PortAPI();

				if (portApi.setBeacon(Obj1[0].getSwitchHandle(), portAddrs,
						bOn)) {
					rspHandler = new SetBeaconRsp();
					rspHandler.parentWindow = parent_window;
					SwingUtilities.invokeLater(rspHandler);
				} else {
					ErrorHandler errHandler = new ErrorHandler(portApi
							.getErrorString());
					SwingUtilities.invokeLater(errHandler);
				}

			}
		};

		runThread = new Thread(runCmd);
		runThread.start();

	}
}
