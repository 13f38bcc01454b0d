package ipath.cmds;

import main.gui.CursorControl;
import main.gui.ReviseCLIPortDialog;

import project.api.data.SysParm;

/**	This class contains the server parms that was returned from an iPath appliance
 *	request to populate the CLI port dialog fields for updating settings.
 *
 */
public class GetSystemParmsRsp extends RspBase
	implements Runnable
{
	public Object parentWindow;
	public SysParm sysParms;

	/**
	 * Queued by the command on success, so it runs on the event thread. The parent must be a
	 * ReviseCLIPortDialog.
	 */
	public void run()
	{
		ensureEventThread();
		// process the response
		ReviseCLIPortDialog cliFrm = (ReviseCLIPortDialog)parentWindow;
        cliFrm.setSysParameters(sysParms);
        cliFrm.enableRevise(true);
        CursorControl.stopWaitCursor(cliFrm);
        // Now activate the component
        cliFrm.setVisible( true );
	}
}
