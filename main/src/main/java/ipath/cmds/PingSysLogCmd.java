package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.SysLogParmAPI;

/**
 * Do all the work to ping a specified syslog host IP Address 
 * (this runs on the background worker thread, not the eventThread).
 *
*/
public class PingSysLogCmd extends CmdBase
{
	public PingSysLogCmd(Object thisRef)
	{
		parent_window = thisRef;
	}
    
	public void Execute(final int ipAddr)
	{
		Runnable runCmd = new Runnable() {
			public void run()
			{
				SysLogParmAPI sysApi = new SysLogParmAPI();
				
				// Pings through the global server handle. On false the API's error string is
				// posted instead of a response.
				if(sysApi.pingSysLogParms(GlobalVar.serverHandle, ipAddr))
				{
					rspHandler = new PingSysLogRsp();
	
					// The response gets parentWindow, but its dialog is owned by the main window.
					rspHandler.parentWindow = parent_window;
					rspHandler.ipAddr = ipAddr;
	
					SwingUtilities.invokeLater(rspHandler);
				}
				else
				{
					ErrorHandler errHandler = new 
							ErrorHandler(sysApi.getErrorString());
					SwingUtilities.invokeLater(errHandler);
				}
			}
		};

		runThread = new Thread(runCmd);
		runThread.start();
	}

//	Data
//	{
	PingSysLogRsp rspHandler;
//	}
}
