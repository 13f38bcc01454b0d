/*
 * Adds a switch to a server on a new thread. It passes the outcome to SwiAddSwitchRsp on the Swing
 * event thread, together with the parent window, the success-disposal flag and the API's error
 * string.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.SwitchAPI;
import project.api.data.Switch;

public class SwiAddSwitchCmd extends CmdBase
{
	public SwiAddSwitchCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess)
	{
		this.parent_window = thisRef;
		this.disposeOnError = closeOnError;
		this.disposeOnSuccess = closeOnSuccess;
	}

	public void Execute(final int hServer, final Switch dSwitch)
	{
		Runnable runCmd = new Runnable()
		{
			@Override
		    public void run()
		    {
				SwitchAPI swiApi = new SwitchAPI();
				int rc = swiApi.addSwitch(hServer, dSwitch);
				// A return code of 0 counts as failure.
				if ( rc == 0 )
					bError = true;

				rspHandler = new SwiAddSwitchRsp();
				rspHandler.parentWindow = parent_window;
				rspHandler.disposeOnSuccess = disposeOnSuccess;
				rspHandler.bError = bError;
				rspHandler.errorStr = swiApi.getErrorString();

				SwingUtilities.invokeLater(rspHandler);
			}
		};

		runThread = new Thread(runCmd);
		runThread.start();
	}

	SwiAddSwitchRsp rspHandler = null;
	boolean bError = false;
}
