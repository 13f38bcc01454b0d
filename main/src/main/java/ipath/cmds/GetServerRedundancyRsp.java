package ipath.cmds;

import main.gui.CursorControl;
import main.gui.IPConfigDlg;

import project.api.data.IPConfigParm;

/**	This class contains the server redundancy parms that were returned from an
 *	iPath appliance request to populate the IP config dialog fields.
 *
 */
public class GetServerRedundancyRsp extends RspBase
	implements Runnable
{
	public Object parentWindow;
	public IPConfigParm ipCfgParms;

	/**
	 * Queued by the command on success, so it runs on the event thread. The parent must be an
	 * IPConfigDlg.
	 */
	public void run()
	{
		ensureEventThread();
		// process the response
		IPConfigDlg cfgFrm = (IPConfigDlg)parentWindow;

		cfgFrm.setServerRedundancy(ipCfgParms.getServer1IP(),
			ipCfgParms.getServer2IP(), ipCfgParms.getTLS());
  		// Buttons are enabled only after the fetched values are shown.
  		cfgFrm.enableButtons(true);
		CursorControl.stopWaitCursor(cfgFrm);
	}		
}
