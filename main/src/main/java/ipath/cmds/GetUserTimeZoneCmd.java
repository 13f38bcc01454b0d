package ipath.cmds;

import main.global.GlobalVar;

import project.api.UserAPI;
import project.api.data.TimeZoneSettings;

/**
 * Fetches the current user's time zone settings on a background thread and hands the result to the
 * Swing event thread.
 */
public class GetUserTimeZoneCmd extends CmdBase {
	public GetUserTimeZoneCmd(Object thisRef)	{
		parent_window = thisRef;
	}

	public void Execute() {
		Runnable runCmd = new Runnable() {
			@Override
			public void run() {
				UserAPI usrApi = new UserAPI();
				TimeZoneSettings timeZoneSettings = usrApi.getTimeZone(
						GlobalVar.serverHandle,
						GlobalVar.currentUser.getName());
				// A null result means the call failed, so the API error string is shown and
				// nothing is stored.
				if (timeZoneSettings != null) {
				    // Create a new response handler and set its data
					rspHandler = new GetUserTimeZoneRsp();
					rspHandler.parentWindow = parent_window;
					rspHandler.timeZoneSettings = timeZoneSettings;
					
					// Invoke the GUI response handler later
		         	javax.swing.SwingUtilities.invokeLater(rspHandler);
		        } else {
		             ErrorHandler errHandler = new ErrorHandler(usrApi.getErrorString());
		          	 javax.swing.SwingUtilities.invokeLater(errHandler);
		        }
		     }
		};
		
		// Create a thread using the runnable descriptor and start it
		runThread = new Thread(runCmd);
		runThread.start();
	}

	GetUserTimeZoneRsp rspHandler;
}
