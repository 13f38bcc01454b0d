/*
 * Sends a device-tree XML change with an action code and names to the server in
 * GlobalVar.serverHandle, on a worker thread. Success queues SetDeviceTreeRsp with the action;
 * failure queues an ErrorHandler tied to GlobalVar.appMain.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.DeviceAPI;

/**
 * There is no constructor taking a parent, so parent_window is never set here and errors are tied
 * to the main window instead.
 */
public class SetDeviceTreeCmd extends CmdBase {
	
	SetDeviceTreeRsp rspHandler;
	
	public void Execute(final String xml, final int action, final String name, final String oldname)
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				DeviceAPI dApi = new DeviceAPI();
				
				if (dApi.setDeviceTree(GlobalVar.serverHandle, xml, action, name, oldname))
				{
					rspHandler = new SetDeviceTreeRsp();
					rspHandler.action = action;
					SwingUtilities.invokeLater(rspHandler);
				}
				else
				{
					ErrorHandler errHandler = new ErrorHandler(dApi.getErrorString(), GlobalVar.appMain, false);
					SwingUtilities.invokeLater(errHandler);
				}
			
			}
		};
		
		runThread = new Thread(runCmd);
		runThread.start();

	}
}
