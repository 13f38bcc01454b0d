/*
 * Saves the external-tools XML to the server in GlobalVar.serverHandle on a worker thread. Success
 * queues SetExternalToolsRsp with the parent and action; failure queues an ErrorHandler with the
 * parent and false.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.ExternalToolsApi;

public class SetExternalToolsCmd extends CmdBase {

	SetExternalToolsRsp rspHandler;

	public SetExternalToolsCmd(Object thisRef)
	{
		parent_window = thisRef;
	}

	public void Execute(final String xml, final int action, final String name, final String oldname)
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				ExternalToolsApi etApi = new ExternalToolsApi();
				
				if (etApi.setExternalTools(GlobalVar.serverHandle, xml, action, name, oldname))
				{
					rspHandler = new SetExternalToolsRsp();
					rspHandler.parentWindow = parent_window;
					// The action is passed on because SetExternalToolsRsp closes the dialog only
					// for some action values.
					rspHandler.action = action;
					SwingUtilities.invokeLater(rspHandler);
				}
				else
				{
					ErrorHandler errHandler = new ErrorHandler(etApi.getErrorString(), parent_window, false);
					SwingUtilities.invokeLater(errHandler);
				}

			}
		};
		
		runThread = new Thread(runCmd);
		runThread.start();

	}
}
