package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.SwitchAPI;
import project.api.data.Switch;

/**
 * Fetches one switch by handle on a worker thread. A non-null Switch is posted to the event thread
 * inside a SwiGetSwitchRsp; null posts an ErrorHandler with the API's error string. It takes no
 * parent window and touches no cursor.
 */
public class SwiGetSwitchCmd extends CmdBase {
		
	public void Execute(final int hSwitch)
	{
		final Runnable runCmd = new Runnable() {
            @Override
			public void run()
            {
            	SwitchAPI swiApi = new SwitchAPI();
           		Switch	  swi;
            	            	
            	if ((swi = swiApi.getSwitch(hSwitch)) != null)
            	{
                    rspHandler = new SwiGetSwitchRsp();
                    rspHandler.dSwitch = swi;
                    SwingUtilities.invokeLater(rspHandler);
                }
           		else
           		{
           			ErrorHandler errHandler = new ErrorHandler(swiApi.getErrorString());
        			SwingUtilities.invokeLater(errHandler);
           		}
            }
		};
		
		runThread = new Thread(runCmd);
		runThread.start();
	}
	
	SwiGetSwitchRsp rspHandler;
}
